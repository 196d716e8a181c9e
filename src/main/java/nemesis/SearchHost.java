package nemesis;

import android.widget.EditText;

/** A result list searched by name: the search field, the list's adapter and the query last typed. */
public final class SearchHost {
    public final EditText queryInput;
    public final ResultListAdapter adapter;
    public String query;

    public SearchHost(EditText queryInput, ResultListAdapter adapter) {
        this.queryInput = queryInput;
        this.adapter = adapter;
        this.query = "";
    }

    public final void setQuery(String query) {
        this.query = query;
    }

    public final void onQueryChanged(String query) {
        new ResultFilter(adapter).filter(query);
        setQuery(query);
    }
}
