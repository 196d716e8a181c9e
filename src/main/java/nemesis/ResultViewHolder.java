package nemesis;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.playfivecity.game.R;

/** A row of the result list (layout tab_item). */
public final class ResultViewHolder extends RecyclerView.ViewHolder {
    public final TextView rankView;
    public final TextView idView;
    public final TextView nameView;
    public final TextView scoreView;

    public ResultViewHolder(View itemView) {
        super(itemView);
        this.rankView = (TextView) itemView.findViewById(R.id.tab_rank);
        this.idView = (TextView) itemView.findViewById(R.id.tab_id);
        this.nameView = (TextView) itemView.findViewById(R.id.tab_name);
        this.scoreView = (TextView) itemView.findViewById(R.id.tab_score);
    }
}
