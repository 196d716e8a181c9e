package nemesis;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Locale;

/** Keeps the adapter's entries whose name holds the typed text. */
public final class ResultFilter extends Filter {
    public final ResultListAdapter adapter;

    public ResultFilter(ResultListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected final FilterResults performFiltering(CharSequence constraint) {
        ArrayList<ResultEntry> matches = new ArrayList<>();
        String text = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
        for (ResultEntry entry : adapter.filteredItems) {
            if (text.isEmpty() || (entry.name != null && entry.name.toLowerCase(Locale.ROOT).contains(text))) {
                matches.add(entry);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final void publishResults(CharSequence constraint, FilterResults results) {
        adapter.items.clear();
        adapter.items.addAll((ArrayList<ResultEntry>) results.values);
        adapter.notifyDataSetChanged();
    }
}
