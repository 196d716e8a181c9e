package nemesis;

import java.util.logging.Logger;

/** Where events are raised to, and the loggers of the parts that raise them. */
public final class EventConfig {
    public final Object target;

    public EventConfig(Object target) {
        this.target = target;
    }

    public Logger createLogger(String name) {
        return Logger.getLogger(name);
    }
}
