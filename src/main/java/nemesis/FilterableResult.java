package nemesis;

import java.util.List;

/** A parsed manifest that can be narrowed to the given stream keys. */
public interface FilterableResult {
    Object copyWith(List<?> streamKeys);
}
