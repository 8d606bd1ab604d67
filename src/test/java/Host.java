import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEDeviceDisplay;

/**
 * Test helper: runs Skelton in MicroEmulator's headless host, once for all tests, and reads the
 * screen the host paints.
 */
final class Host {
    private static Skelton midlet;

    interface Condition {
        boolean holds() throws Exception;
    }

    /**
     * One headless host serves all tests; synchronized so concurrent first calls start only one.
     */
    static synchronized Skelton midlet() throws Exception {
        if (midlet == null) {
            Headless.main(new String[] {"--usesystemclassloader", "--device",
                    "org/microemu/device/large/device.xml", "Skelton"});
            midlet = (Skelton) MIDletBridge.getCurrentMIDlet();
        }
        return midlet;
    }

    /** Starts the MIDlet again in the same host and record store, as the phone's next start. */
    static synchronized Skelton restart() throws Exception {
        final Skelton old = midlet();
        // The old MIDlet must be gone first, or getCurrentMIDlet could still return it.
        waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != old);
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        return midlet = (Skelton) MIDletBridge.getCurrentMIDlet();
    }

    static void waitFor(String what, Condition condition) throws Exception {
        // Polls every 10 ms and fails after 30 s.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(10);
        }
    }

    static void shows(final Displayable screen) throws Exception {
        waitFor(screen + " to show", () -> midlet().display.getCurrent() == screen);
    }

    /** The main menu as the program opens it, with or without a game to resume, top item chosen. */
    static AMenu menu(boolean resumable) throws Exception {
        Skelton m = midlet();
        // resumeMidlet reads isResumable to choose the menu items; exitFlag is cleared so the quit
        // dialog is closed.
        m.param.isResumable = resumable;
        m.exitFlag = false;
        m.resumeMidlet();
        shows(m.mainmenu);
        // Up moves the selection to item 0; the highlight at 62,102 then confirms the repaint.
        while (m.mainmenu.currentSelect > 0) {
            m.mainmenu.keyPressed(m.up);
        }
        showsColour(62, 102, 0xf39c12);
        return m.mainmenu;
    }

    /** New Game from the menu, then the level intro's left soft key at the given level. */
    static GameCanvas newGame(int level) throws Exception {
        Skelton m = midlet();
        menu(false).keyPressed(m.LSK);
        shows(m.formScreen);
        // Set after the intro shows and before its left soft key, so the game starts at this
        // level.
        m.game.level = level;
        m.formScreen.keyPressed(m.LSK);
        shows(m.game);
        return m.game;
    }

    /** The screen as the host last painted it, 240 pixels a row; black before its first paint. */
    static int[] screen() {
        Image screen = ((J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay()).getDisplayImage();
        // The screen is 240 by 320; left as zeros when there is no image yet.
        int[] rgb = new int[240 * 320];
        if (screen != null) {
            screen.getRGB(rgb, 0, 240, 0, 0, 240, 320);
        }
        return rgb;
    }

    static int pixel(int x, int y) {
        // Drops the alpha byte.
        return screen()[y * 240 + x] & 0xffffff;
    }

    /**
     * The white text in the 20 pixel rows from y down, one {left, right} pair a row that has text.
     */
    static int[][] textLines(int[] screen, int y, int rows) {
        int[][] lines = new int[rows][];
        for (int row = 0; row < rows; row++) {
            // The indices from the start of the row's 20 pixel band to its end.
            for (int i = (y + row * 20) * 240; i < (y + row * 20 + 20) * 240; i++) {
                if (near(screen[i], 0xffffff)) {
                    int x = i % 240;
                    lines[row] = lines[row] == null ? new int[] {x, x}
                            : new int[] {Math.min(x, lines[row][0]), Math.max(x, lines[row][1])};
                }
            }
        }
        return lines;
    }

    /** Waits until the screen shows a colour near rgb at x, y (placeholder JPEGs are not exact). */
    static void showsColour(final int x, final int y, final int rgb) throws Exception {
        waitFor(Integer.toHexString(rgb) + " at " + x + "," + y, () -> near(pixel(x, y), rgb));
    }

    static boolean near(int a, int b) {
        for (int shift = 0; shift < 24; shift += 8) {
            // Each of the three colour channels may differ by up to 12.
            if (Math.abs((a >> shift & 0xff) - (b >> shift & 0xff)) > 12) {
                return false;
            }
        }
        return true;
    }
}
