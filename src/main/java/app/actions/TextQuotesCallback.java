/*
 * Result callback for the text quotes list. It casts the delivered result to an ArrayList, stores
 * it in the shared MainActivity.textQuotes field and asks the activity to redraw through
 * showQuotes. Every mode value follows this same path, so the mode does not change the outcome.
 */
package app.actions;

import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.TextQuotesListActivity;

import app.callbacks.ResultCallback;

import java.util.ArrayList;

public final class TextQuotesCallback extends ResultCallback {

    public final int mode;
    public final TextQuotesListActivity activity;

    public TextQuotesCallback(TextQuotesListActivity activity, int mode) { super(); this.mode = mode; this.activity = activity; }

    @Override public final void onResult(Object result) {
        switch (mode) {
            // A result that is not an ArrayList throws ClassCastException here. A null result
            // passes the cast and is stored as null.
            case 0: setQuotes((ArrayList) result); break;
            case 1: setQuotes((ArrayList) result); break;
            case 2: setQuotes((ArrayList) result); break;
            case 3: setQuotes((ArrayList) result); break;
            default: setQuotes((ArrayList) result);
        }
    }

    /**
     * The result replaces MainActivity.textQuotes before showQuotes runs, so the list is shown
     * from that shared field.
     */
    public final void setQuotes(ArrayList quotes) {
        switch (mode) {
            case 0:
                MainActivity.textQuotes = quotes;
                activity.showQuotes();
                break;
            case 1:
                MainActivity.textQuotes = quotes;
                activity.showQuotes();
                break;
            case 2:
                MainActivity.textQuotes = quotes;
                activity.showQuotes();
                break;
            case 3:
                MainActivity.textQuotes = quotes;
                activity.showQuotes();
                break;
            default:
                MainActivity.textQuotes = quotes;
                activity.showQuotes();
        }
    }

}
