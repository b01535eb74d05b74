/*
 * Adapter callbacks tied to CardGameActivity; the class declares no methods of its own and only
 * holds the activity.
 */
package listener;

import com.zalnolio.truely.afun.ui.CardGameActivity;

import app.cards.ui.ItemListAdapter;

public final class CardCallbacks implements ItemListAdapter.Callbacks {
    public final CardGameActivity activity;

    public CardCallbacks(CardGameActivity activity) {
        this.activity = activity;
    }
}
