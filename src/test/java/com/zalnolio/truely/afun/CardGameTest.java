/*
 * Drives CardGameActivity and the win and lose screens under Robolectric. A media info provider
 * counts each voice clip set up, the main looper is advanced one second at a time so that posted
 * screen changes run, and Started.screen reports which activity was launched. The tests cover a
 * full round, the win rule over single picks, and the buttons on both result screens.
 */
package com.zalnolio.truely.afun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnolio.truely.afun.ui.CardGameActivity;
import com.zalnolio.truely.afun.ui.IntroActivity;
import com.zalnolio.truely.afun.ui.LoseActivity;
import com.zalnolio.truely.afun.ui.WinActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import app.cards.ui.CardClickListener;
import model.Card;
import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class CardGameTest {
    /**
     * JUnit creates a new test instance for each method, so every test gets a freshly set-up game.
     */
    private final CardGameActivity game = Robolectric.buildActivity(CardGameActivity.class).setup().get();

    /**
     * A one-element array lets the provider lambda increment the count.
     */
    private final int[] played = new int[1];

    @Before
    public void countVoices() {
        // Each data source a player asks about counts as one played clip and gets default media
        // info, so players accept any asset.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played[0]++;
            return new ShadowMediaPlayer.MediaInfo();
        });
    }

    private String next() {
        // Idles the main looper through one second of virtual time so that posts due within it run
        // before the started screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Started.screen(game);
    }

    /**
     * Sums state over both rows; cards start at 0 and turn 1 when revealed, so the sum is the
     * number of face-up cards.
     */
    private int faceUp() {
        int up = 0;
        for (Object card : game.leftAdapter.items) up += ((Card) card).state;
        for (Object card : game.rightAdapter.items) up += ((Card) card).state;
        return up;
    }

    @Test
    public void aRoundDealsRevealsAndOpensTheResult() {
        // Both rows together must show six distinct image paths, and no card is face up before
        // play.
        Set<Object> cards = new HashSet<>(game.leftAdapter.items);
        cards.addAll(game.rightAdapter.items);
        assertEquals(6, cards.stream().map(card -> ((Card) card).imagePath).distinct().count());
        assertEquals(0, faceUp());

        RecyclerView right = game.findViewById(R.id.right_reclyer);
        // The card at position 1 of the right row is the one picked throughout this round.
        View card = right.findViewHolderForAdapterPosition(1).itemView;
        card.performClick();
        assertEquals(0, faceUp());
        // Before ready is pressed, a pick reveals nothing and starts no screen.
        assertNull(next());

        // Pressing ready hides the button and shows the tip, which enables picks.
        game.findViewById(R.id.ready).performClick();
        assertEquals(View.GONE, game.findViewById(R.id.ready).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.tip).getVisibility());
        card.performClick();
        // One pick turns two cards face up: the picked right card, checked at index 1, and one
        // more card.
        assertEquals(2, faceUp());
        assertEquals(1, ((Card) game.rightAdapter.getItem(1)).state);
        String result = next();
        // The outcome depends on the dealt cards, so either result screen is accepted.
        assertTrue(WinActivity.class.getName().equals(result) || LoseActivity.class.getName().equals(result));

        // Once the round is decided, clicking the same card or another one changes nothing and
        // starts no screen.
        card.performClick();
        right.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(2, faceUp());
        assertNull(next());
    }

    /** Plays one pick of the picked card against a left row of three copies of the drawn card. */
    private boolean pickedWins(int pickedGroup, int pickedRank, int drawnGroup, int drawnRank) {
        // Sets both flags so that the single pick below is accepted.
        game.leftDone = true;
        game.rightDone = false;
        game.leftAdapter.items.clear();
        game.rightAdapter.items.clear();
        // Three identical cards per row make the comparison the same whichever left card is
        // revealed.
        for (int i = 0; i < 3; i++) {
            game.leftAdapter.items.add(new Card("", drawnGroup, drawnRank));
            game.rightAdapter.items.add(new Card("", pickedGroup, pickedRank));
        }
        // Clicks position 0 of the right row directly, and the null view shows the listener does
        // not need the clicked view.
        new CardClickListener(game.rightAdapter, 0).onClick(null);
        String result = next();
        assertTrue(result, WinActivity.class.getName().equals(result) || LoseActivity.class.getName().equals(result));
        return WinActivity.class.getName().equals(result);
    }

    @Test
    public void theRuleDecidesEachPick() {
        // The cases fix the rule: in the same group the higher rank wins and a tie loses, a
        // group-0 card beats a suited one, and at equal rank group 1 beats group 2.
        assertTrue(pickedWins(2, 9, 2, 8));
        assertFalse(pickedWins(2, 8, 2, 8));
        assertFalse(pickedWins(3, 13, 0, 0));
        assertTrue(pickedWins(0, 0, 4, 13));
        assertTrue(pickedWins(1, 5, 2, 5));
        assertFalse(pickedWins(2, 5, 1, 5));
    }

    @Test
    public void winScreenPlaysSharesAndPlaysAgain() {
        WinActivity win = Robolectric.buildActivity(WinActivity.class).setup().get();
        // Opening the win screen with the voice flag at its default of 1 sets up exactly one clip.
        assertEquals(1, played[0]);
        win.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(win).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Intent.createChooser places the send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(win.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));
        win.findViewById(R.id.play_game).performClick();
        assertEquals(CardGameActivity.class.getName(), Started.screen(win));
        win.findViewById(R.id.back).performClick();
        assertTrue(win.isFinishing());

        // With voice off, a second win screen sets up no clip, so the count stays at 1.
        AppUtils.setVoiceFlag(win, 0);
        Robolectric.buildActivity(WinActivity.class).setup();
        assertEquals(1, played[0]);
    }

    @Test
    public void loseScreenPlaysIntroducesAndPlaysAgain() {
        LoseActivity lose = Robolectric.buildActivity(LoseActivity.class).setup().get();
        // The lose screen also sets up one clip on opening.
        assertEquals(1, played[0]);
        lose.findViewById(R.id.introduce).performClick();
        assertEquals(IntroActivity.class.getName(), Started.screen(lose));
        lose.findViewById(R.id.play_game).performClick();
        assertEquals(CardGameActivity.class.getName(), Started.screen(lose));
        lose.findViewById(R.id.back).performClick();
        assertTrue(lose.isFinishing());
    }
}
