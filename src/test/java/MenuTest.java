/*
 * Exercises the welcome screen, the AMenu main menu and the screens it opens in the running
 * MIDlet. Tests press keys and tap on those objects directly, then check their fields, the music
 * player and screen pixels. Each test starts from Host.menu, which reopens the menu with the top
 * item chosen, so no test depends on the menu state another left. The last test quits and restarts
 * the MIDlet to check that the level survives in the record store.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.Test;

/** The welcome screen, the main menu and what it opens, in the running MIDlet. */
public class MenuTest {
    /**
     * SELECTED and UNSELECTED are menu item colours. YES is the left bar's colour while the quit
     * dialog is open.
     */
    static final int SELECTED = 0xf39c12, UNSELECTED = 0x7f8c8d, YES = 0x27ae60;

    @Test
    public void welcomeScreenOpensTheMenuOnAKeyOrATap() throws Exception {
        Skelton m = Host.midlet();
        // Window 0 is the welcome screen. It is opened twice so that both a tap and a digit key
        // are tried.
        m.showWindow(0);
        Host.shows(m.welcome);
        Host.showsColour(120, 160, 0x2a4d69);
        m.welcome.pointerPressed(120, 160);
        Host.shows(m.mainmenu);
        m.showWindow(0);
        Host.shows(m.welcome);
        m.welcome.keyPressed(Canvas.KEY_NUM5);
        Host.shows(m.mainmenu);
    }

    @Test
    public void menuOffersResumeOnlyForAPausedGameAndUpDownStopAtTheEnds() throws Exception {
        Skelton m = Host.midlet();
        AMenu menu = Host.menu(false);
        // Without a paused game the menu ends with Sound. With one, Resume comes first and Sound
        // drops off, leaving four items either way.
        assertArrayEquals(new String[] {"New Game", "About Us", "Help", "Sound"}, Arrays.copyOf(menu.item, menu.count));
        menu = Host.menu(true);
        assertArrayEquals(new String[] {"Resume", "New Game", "About Us", "Help"}, Arrays.copyOf(menu.item, menu.count));
        // Up at the top stays on item 0, and five downs stop at item 3. The chosen item shows at y
        // 102 for item 0 and y 282 for item 3.
        menu.keyPressed(m.up);
        assertEquals(0, menu.currentSelect);
        Host.showsColour(62, 102, SELECTED);
        for (int i = 0; i < 5; i++) {
            menu.keyPressed(m.down);
        }
        assertEquals(3, menu.currentSelect);
        Host.showsColour(62, 282, SELECTED);
        Host.showsColour(62, 102, UNSELECTED);
    }

    @Test
    public void deleteShiftsLaterItemsDownAndIgnoresANegativeIndexEvenInAFullMenu() throws Exception {
        AMenu menu = Host.menu(false);
        // A negative index must change nothing, so count stays at 4 and six appends bring it to
        // the full ten.
        menu.delete(-1);
        for (int i = 4; i < 10; i++) {
            menu.appendItem("Help");
        }
        menu.delete(1);
        // Deleting index 1 moves every later item down one place and leaves the freed last slot
        // null.
        assertEquals(9, menu.count);
        assertArrayEquals(new String[] {"New Game", "Help", "Sound", "Help", "Help", "Help", "Help", "Help", "Help",
                null}, menu.item);
    }

    @Test
    public void tapsOnTheBottomBarsActAsTheSoftKeys() throws Exception {
        Skelton m = Host.midlet();
        AMenu menu = Host.menu(false);
        // A tap at x 230 on the bottom bar acts as the right soft key and toggles the quit dialog.
        // A tap at x 30 acts as the left soft key and, with no dialog open, starts a new game.
        menu.pointerPressed(230, 310);
        assertTrue(m.exitFlag);
        Host.showsColour(30, 310, YES);
        menu.pointerPressed(230, 310);
        assertFalse(m.exitFlag);
        menu.pointerPressed(30, 310);
        Host.shows(m.formScreen);
    }

    @Test
    public void helpShowsItsWrappedTextOnOneCentreAndLeftSoftKeyGoesBack() throws Exception {
        Skelton m = Host.midlet();
        AMenu menu = Host.menu(false);
        // Two downs from New Game reach Help.
        menu.keyPressed(m.down);
        menu.keyPressed(m.down);
        menu.keyPressed(m.LSK);
        Host.showsColour(120, 90, 0x16a085);
        final int[][][] lines = new int[1][][];
        // A one-element array lets the lambda hand the lines out. The wait ends once the sixth of
        // eight rows from y 110 has text.
        Host.waitFor("the help text", () -> (lines[0] = Host.textLines(Host.screen(), 110, 8))[5] != null);
        int left = 240, right = 0;
        for (int[] line : lines[0]) {
            if (line != null) {
                // A line's left plus right is twice its centre, which avoids rounding. All centres
                // must lie within 2 pixels of each other and within about 3 of x 118.
                left = Math.min(left, line[0] + line[1]);
                right = Math.max(right, line[0] + line[1]);
            }
        }
        assertTrue("line centres from " + left / 2 + " to " + right / 2, right - left <= 4 && Math.abs(left / 2 - 118) <= 3);
        menu.keyPressed(m.LSK);
        // StillScreen false means the menu has left the help page.
        assertFalse(menu.StillScreen);
        Host.showsColour(62, 102, SELECTED);
    }

    @Test
    public void aboutUsShowsTheLogoOnBlackAndLeftSoftKeyGoesBack() throws Exception {
        Skelton m = Host.midlet();
        AMenu menu = Host.menu(false);
        menu.keyPressed(m.down);
        menu.keyPressed(m.LSK);
        Host.showsColour(120, 50, 0xd4a017);
        // Rows 100 to 299 must be entirely black, ignoring alpha.
        Host.waitFor("black below the logo down to the soft key bar", () -> {
            int[] screen = Host.screen();
            for (int i = 100 * 240; i < 300 * 240; i++) {
                if ((screen[i] & 0xffffff) != 0) {
                    return false;
                }
            }
            return true;
        });
        menu.keyPressed(m.LSK);
        Host.showsColour(62, 102, SELECTED);
    }

    @Test
    public void soundItemAndLeftRightSwitchTheLoopingMusic() throws Exception {
        final Skelton m = Host.midlet();
        AMenu menu = Host.menu(false);
        // Three downs reach Sound. Each left soft key flips soundPlay, and the player's state must
        // follow it.
        for (int i = 0; i < 3; i++) {
            menu.keyPressed(m.down);
        }
        for (int i = 0; i < 2; i++) {
            boolean wasOn = menu.soundPlay;
            menu.keyPressed(m.LSK);
            assertEquals(!wasOn, menu.soundPlay);
            assertEquals(menu.soundPlay, playing(m));
        }
        // On the Sound item, right turns sound off and left turns it back on.
        menu.keyPressed(m.right);
        assertFalse(menu.soundPlay || playing(m));
        menu.keyPressed(m.left);
        assertTrue(menu.soundPlay && playing(m));
        // A media time above zero shows the music is actually advancing.
        Host.waitFor("the music to play", () -> m.bkgnd.getMediaTime() > 0);
        Host.showsColour(120, 290, 0x2ecc71);
    }

    /**
     * Music counts as playing only when a player exists and is in the STARTED state.
     */
    static boolean playing(Skelton m) {
        return m.bkgnd != null && m.bkgnd.getState() == Player.STARTED;
    }

    @Test
    public void quitDialogOpensAndClosesAndItsLeftSoftKeySavesAndEnds() throws Exception {
        Skelton m = Host.midlet();
        AMenu menu = Host.menu(false);
        // The right soft key opens the quit dialog, closes it on the second press and opens it
        // again on the third.
        menu.keyPressed(m.RSK);
        Host.showsColour(30, 310, YES);
        menu.keyPressed(m.RSK);
        Host.showsColour(30, 310, SELECTED);
        menu.keyPressed(m.RSK);
        // Level 4 is set just before the left soft key confirms the quit, so the restart must find
        // it saved.
        m.game.level = 4;
        menu.keyPressed(m.LSK);
        Skelton next = Host.restart();
        assertNotSame(m, next);
        assertNotNull(next);
        // The next start opens on the welcome screen with the game at level 4.
        Host.shows(next.welcome);
        assertEquals(4, next.game.level);
    }
}
