package nemesis;

import java.util.ArrayList;
import java.util.List;

/** The answer of a campaign fetch: the campaigns the device may show. */
public final class FetchResponse {
    public final ArrayList<ResponseItem> items = new ArrayList<>();

    public List<ResponseItem> getItems() {
        return items;
    }
}
