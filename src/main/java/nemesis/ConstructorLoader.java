package nemesis;

import java.lang.reflect.Constructor;

/** Loads the constructor of an optional extension class; ClassNotFoundException when the extension is absent. */
public interface ConstructorLoader {
    Constructor<?> loadConstructor() throws Exception;
}
