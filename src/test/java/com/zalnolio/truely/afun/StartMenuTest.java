/*
 * Opens StartMenuActivity with a real MusicService binder wired into Robolectric. The tests check
 * the version text and that music plays while voice is on. They check that the voice button turns
 * voice and music off and on together, that the menu buttons start the intro and the game, and
 * that exit and intro's back finish their screens.
 */
package com.zalnolio.truely.afun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalnolio.truely.afun.service.MusicService;
import com.zalnolio.truely.afun.ui.CardGameActivity;
import com.zalnolio.truely.afun.ui.IntroActivity;
import com.zalnolio.truely.afun.ui.StartMenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class StartMenuTest {
    private StartMenuActivity menu;

    @Before
    public void openMenu() {
        // Gives every data source default media info so that the shadow players accept any source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Robolectric hands a bound service's binder over only when told which one it is
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class),
                Robolectric.setupService(MusicService.class).onBind(null));
        // Built after the binder is registered, so the menu's bind receives the MusicService
        // binder.
        menu = Robolectric.buildActivity(StartMenuActivity.class).setup().get();
        // Idling delivers onServiceConnected, which stores musicService and starts the music
        // because the voice flag defaults to 1.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheVersionAndPlaysMusic() {
        assertEquals("Version 1.0", ((TextView) menu.findViewById(R.id.version)).getText().toString());
        assertTrue(menu.musicService.mediaPlayer.isPlaying());
    }

    @Test
    public void voiceButtonTurnsVoiceAndMusicOffAndOn() {
        View voice = menu.findViewById(R.id.voice_btn);
        // Voice starts on, so the button starts activated; each click flips the saved flag, the
        // activated state and the player together.
        assertTrue(voice.isActivated());
        voice.performClick();
        assertEquals(0, AppUtils.getVoiceFlag(menu));
        assertFalse(voice.isActivated());
        assertFalse(menu.musicService.mediaPlayer.isPlaying());
        voice.performClick();
        assertEquals(1, AppUtils.getVoiceFlag(menu));
        assertTrue(voice.isActivated());
        assertTrue(menu.musicService.mediaPlayer.isPlaying());
    }

    @Test
    public void buttonsOpenTheirScreensAndIntroBackCloses() {
        menu.findViewById(R.id.game_intro).performClick();
        assertEquals(IntroActivity.class.getName(), Started.screen(menu));
        menu.findViewById(R.id.play_game).performClick();
        assertEquals(CardGameActivity.class.getName(), Started.screen(menu));
        menu.findViewById(R.id.exit_btn).performClick();
        // Exit finishes the menu instead of starting another screen.
        assertTrue(menu.isFinishing());

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.findViewById(R.id.back).performClick();
        assertTrue(intro.isFinishing());
    }
}
