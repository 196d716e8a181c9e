package nemesis;

import android.view.View;

import com.jalnozo.devtech.NvEventQueueActivity;

/** A click on a result row sends the engine the command for that player. */
public final class ResultClickListener implements View.OnClickListener {
    public final ResultEntry entry;
    public final String name;

    public ResultClickListener(ResultEntry entry, String name) {
        this.entry = entry;
        this.name = name;
    }

    @Override
    public final void onClick(View view) {
        NvEventQueueActivity.sendChatMessageStr(StringDecoder.decode("", "") + entry.id);
    }
}
