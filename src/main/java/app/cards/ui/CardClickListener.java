/*
 * On a tap, the listener first checks that the activity has leftDone set and rightDone unset. It
 * then sets the card at its position in rightAdapter and a random card in leftAdapter to state 1.
 * Finally it compares the two cards and posts the result to the activity's handler, one second
 * later.
 */
package app.cards.ui;

import android.view.View;

import com.zalnolio.truely.afun.ui.CardGameActivity;

import java.util.Random;

import listener.CardCallbacks;
import model.Card;
import task.ActivityTask;

public final class CardClickListener implements View.OnClickListener {
	public final CardAdapter adapter;

	public final int position;

	public CardClickListener(CardAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		ItemListAdapter.Callbacks callbacks = adapter.callbacks;
		if(callbacks != null) {
			CardGameActivity activity = ((CardCallbacks)callbacks).activity;
			if(activity.leftDone && !activity.rightDone) {
				// This is set before any other step, so later taps do nothing while rightDone
				// stays true.
				activity.rightDone = true;
				((Card)activity.rightAdapter.getItem(position)).state = 1;
				activity.rightAdapter.notifyItemChanged(position);
				if(activity.leftAdapter.getItemCount() > 0) {
					int drawnIndex = new Random().nextInt(activity.rightAdapter.getItemCount());
					((Card)activity.leftAdapter.getItem(drawnIndex)).state = 1;
					activity.leftAdapter.notifyItemChanged(drawnIndex);
					Card drawnCard = (Card)activity.leftAdapter.getItem(drawnIndex);
					Card pickedCard = (Card)activity.rightAdapter.getItem(position);
					int pickedGroup = pickedCard.group;
					int drawnGroup = drawnCard.group;
					// Decide whether the picked card beats the drawn one
					boolean pickedWins = false;
					// In the same group, the picked card wins only with a strictly higher rank.
					// Across groups, a drawn group of 0 always beats the picked card, and a picked
					// group of 0 always wins. Otherwise a rank tie goes to the picked card only if
					// the drawn group is at least the picked group. For example, picked group 2
					// rank 5 beats drawn group 3 rank 5, and the reverse loses.
					if(pickedGroup == drawnGroup) {
						if(pickedCard.rank > drawnCard.rank) {
							pickedWins = true;
						}
					}
					else if(drawnGroup != 0) {
						if(pickedGroup == 0) {
							pickedWins = true;
						}
						else {
							int pickedRank = pickedCard.rank;
							int drawnRank = drawnCard.rank;
							pickedWins = drawnGroup >= pickedGroup ? pickedRank >= drawnRank : pickedRank > drawnRank;
						}
					}
					activity.handler.postDelayed(new ActivityTask(activity, pickedWins, 1), 1000L);
				}
			}
		}
	}
}
