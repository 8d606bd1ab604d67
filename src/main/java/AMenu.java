/*
 * Draws and drives the main menu on a full-screen 240x320 canvas: the midlet adds labels with
 * appendItem, and paint shows each as a button row with a label image, or instead a quit prompt or
 * a Help or About screen. showNotify loads every image and starts a thread that repaints every 50
 * ms; hideNotify clears menuThread and threadFlag and wakes that thread so it ends, then drops the
 * images. Keys, and taps on the two bottom button areas, go through keyPressed, which reads and
 * writes shared state on the midlet (exitFlag, resumeOption, game) and uses StillScreen and
 * backtoMenu to track whether an info screen is up.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AMenu extends Canvas implements Runnable{
    Skelton midlet;
    Image backgd, block, buttonbg, menuBtnSelect, menuBtnUnselect;
    Image selectbt, exitbt, yesbt, nobt, okbt, txtResume, txtNewGame, txtAbout, txtHelp, txtSound;
    Image soundOn, soundOff, soundSelect, logo;
    int width, height;
    /**
     * StartY is the top of the first row and displace the extra gap between rows; count is how
     * many slots of item are in use.
     */
    int startX, StartY, count;
    int currentSelect, displace;
    /**
     * StillScreen makes paint show the Help or About screen instead of the list, and backtoMenu
     * makes the next select key leave that screen. threadFlag lets the repaint thread draw;
     * imageCreated is set only after every load in createImage succeeds.
     */
    boolean imageCreated, soundPlay, StillScreen, backtoMenu, threadFlag;
    /**
     * Holds up to ten labels; paint, drawScreen and keyPressed compare them with == against the
     * literals "Resume", "New Game", "Help", "About Us" and "Sound", which matches when appendItem
     * was given those same literals.
     */
    String[] item = new String[10];
    ScreenCanvas sc;
    Thread menuThread;

    public AMenu(Skelton midlet) {
        this.midlet = midlet;
        setValue();
        // Within this class the ScreenCanvas is used only for its setMessage word wrap on the Help
        // screen.
        sc = new ScreenCanvas(midlet);
    }

    protected void showNotify() {
        System.out.println(" sh nt of menu called");
        setFullScreenMode(true);
        // Images are cleared first so that createImage, which loads only null fields, reloads
        // every image on each show.
        nullImage();
        createImage();
        threadFlag = true;
        // A thread is started only when none is set; hideNotify sets menuThread to null, so the
        // next show creates a fresh one.
        if (menuThread == null) {
            menuThread = new Thread(this);
            menuThread.start();
        }
        midlet.playSound(5);
    }

    protected void hideNotify() {
        menuThread = null;
        StillScreen = false;
        backtoMenu = false;
        threadFlag = false;
        // Wakes a repaint thread that went to wait after its loop check, so that it ends.
        synchronized (this) {
            notifyAll();
        }
        nullImage();
    }

    public void setValue() {
        // Used at construction and when leaving an info screen, so returning from Help or About
        // puts the selection back on the first row, sets soundPlay to true and sets count to 0,
        // leaving the labels to be appended again.
        height = 320;
        width = 240;
        startX = 35;
        count = 0;
        StartY = 100;
        displace = 20;
        currentSelect = 0;
        StillScreen = false;
        soundPlay = true;
        backtoMenu = false;
    }

    void nullImage() {
        backgd = null;
        block = null;
        buttonbg = null;
        selectbt = null;
        exitbt = null;
        yesbt = null;
        nobt = null;
        okbt = null;
        menuBtnSelect = null;
        menuBtnUnselect = null;
        soundOn = null;
        soundOff = null;
        soundSelect = null;
        txtResume = null;
        txtNewGame = null;
        txtAbout = null;
        txtHelp = null;
        txtSound = null;
        logo = null;
    }

    void createImage() {
        try {
            imageCreated = false;
            if (backgd == null) {
                backgd = Image.createImage("/ui/bg.jpg");
            }
            if (block == null) {
                block = Image.createImage("/ui/data.png");
            }
            if (buttonbg == null) {
                buttonbg = Image.createImage("/ui/small/s_button.png");
            }
            if (selectbt == null) {
                selectbt = Image.createImage("/ui/small/select.png");
            }
            if (exitbt == null) {
                exitbt = Image.createImage("/ui/small/exit.png");
            }
            if (yesbt == null) {
                yesbt = Image.createImage("/ui/small/yes.png");
            }
            if (nobt == null) {
                nobt = Image.createImage("/ui/small/no.png");
            }
            if (okbt == null) {
                okbt = Image.createImage("/ui/small/ok.png");
            }
            if (menuBtnUnselect == null) {
                menuBtnUnselect = Image.createImage("/ui/unselect.png");
            }
            if (menuBtnSelect == null) {
                menuBtnSelect = Image.createImage("/ui/select.png");
            }
            if (txtResume == null) {
                txtResume = Image.createImage("/ui/resume.png");
            }
            if (txtNewGame == null) {
                txtNewGame = Image.createImage("/ui/new-game.png");
            }
            if (txtAbout == null) {
                txtAbout = Image.createImage("/ui/about.png");
            }
            if (txtHelp == null) {
                txtHelp = Image.createImage("/ui/help.png");
            }
            if (soundOn == null) {
                soundOn = Image.createImage("/ui/sound-on.png");
            }
            if (soundOff == null) {
                soundOff = Image.createImage("/ui/sound-off.png");
            }
            if (logo == null) {
                logo = Image.createImage("/ui/logo.jpg");
            }

            // Reached only if no load threw; otherwise the flag stays false and the list branch of
            // paint draws nothing.
            imageCreated = true;
        } catch (Exception e) {
            System.out.println("ex in paint of Menu");
        }

    }

    public void paint(Graphics g) {
        // The quit prompt takes priority over an info screen, which takes priority over the list.
        if (midlet.exitFlag) {
            if (backgd != null) {
                g.drawImage(backgd, 0, 0, 0);
            }
            if (block != null) {
                g.drawImage(block, width / 2, height / 2, Graphics.VCENTER | Graphics.HCENTER);
            }
            g.setColor(0xffffff);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
            g.drawString("Do You Want to Quit?", width / 2, height / 2, Graphics.TOP | Graphics.HCENTER);
            g.drawImage(buttonbg, 0, height - buttonbg.getHeight(), 0);
            g.drawImage(buttonbg, width - buttonbg.getWidth(), height - buttonbg.getHeight(), 0);
            g.drawImage(yesbt, buttonbg.getWidth() / 2, height - buttonbg.getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
            g.drawImage(nobt, width - buttonbg.getWidth() / 2, height - buttonbg.getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
        } else if (StillScreen) {
            drawScreen(g);
        } else if (imageCreated) {
            if (backgd != null) {
                g.drawImage(backgd, 0, 0, 0);
            }
            // Row i has its top at StartY + i * (displace + button height); with a 40 px button,
            // row 2 starts at 100 + 2 * 60 = 220. Each label is drawn 4 px (7 - 3) below its
            // button's top.
            for (int i = 0; i < count; i++) {
                if (currentSelect == i) {
                    g.drawImage(menuBtnSelect, width / 2, StartY + i * (displace + menuBtnUnselect.getHeight()), Graphics.HCENTER | Graphics.TOP);
                } else {
                    g.drawImage(menuBtnUnselect, width / 2, StartY + i * (displace + menuBtnUnselect.getHeight()), Graphics.HCENTER | Graphics.TOP);
                }
                // The Resume label image appears only while the midlet's resumeOption is set; the
                // row's button is drawn either way.
                if (midlet.resumeOption && item[i] == "Resume") {
                    g.drawImage(txtResume, width / 2, StartY + i * (displace + menuBtnUnselect.getHeight()) + 7 - 3, Graphics.HCENTER | Graphics.TOP);
                }
                if (item[i] == "New Game") {
                    g.drawImage(txtNewGame, width / 2, StartY + i * (displace + menuBtnUnselect.getHeight()) + 7 - 3, Graphics.HCENTER | Graphics.TOP);
                }
                if (item[i] == "Help") {
                    g.drawImage(txtHelp, width / 2, StartY + i * (displace + menuBtnUnselect.getHeight()) + 7 - 3, Graphics.HCENTER | Graphics.TOP);
                }
                if (item[i] == "About Us") {
                    g.drawImage(txtAbout, width / 2, StartY + i * (displace + menuBtnUnselect.getHeight()) + 7 - 3, Graphics.HCENTER | Graphics.TOP);
                }
                if (item[i] == "Sound") {
                    if (soundPlay) {
                        g.drawImage(soundOn, width / 2, StartY + i * (displace + menuBtnUnselect.getHeight()) + 7 - 3, Graphics.HCENTER | Graphics.TOP);
                    } else {
                        g.drawImage(soundOff, width / 2, StartY + i * (displace + menuBtnUnselect.getHeight()) + 7 - 3, Graphics.HCENTER | Graphics.TOP);
                    }
                }
            }

            // The bottom corners hold the Select and Exit soft-key images; pointerPressed uses the
            // same buttonbg bounds to map taps to LSK and RSK.
            g.drawImage(buttonbg, 0, height - buttonbg.getHeight(), 0);
            g.drawImage(buttonbg, width - buttonbg.getWidth(), height - buttonbg.getHeight(), 0);
            g.drawImage(selectbt, buttonbg.getWidth() / 2, height - buttonbg.getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
            g.drawImage(exitbt, width - buttonbg.getWidth() / 2, height - buttonbg.getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
        }
    }

    void appendItem(String item1) {
        // At most ten labels fit in item; an eleventh append throws
        // ArrayIndexOutOfBoundsException. Append order is the on-screen order.
        item[count] = item1;
        count++;
    }

    void drawScreen(Graphics g) {
        // The screen is chosen from the label under the current selection, which keyPressed does
        // not move while StillScreen is set.
        if (item[currentSelect] == "Help") {
            if (backgd != null) {
                g.drawImage(backgd, 0, 0, 0);
            }
            if (block != null) {
                g.drawImage(block, width / 2, height / 2, Graphics.VCENTER | Graphics.HCENTER);
            }
            g.drawImage(txtHelp, width / 2, 86, Graphics.HCENTER | Graphics.TOP);
            g.setColor(0xffffff);
            sc.setMessage("Use left and right arrow keys to turn and do different fight actions using 0-9 keys to kill your enemy.", g);
            g.drawImage(buttonbg, 0, height - buttonbg.getHeight(), 0);
            g.drawImage(okbt, buttonbg.getWidth() / 2, height - buttonbg.getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
        } else if (item[currentSelect] == "About Us") {
            if (backgd != null) {
                g.drawImage(backgd, 0, 0, 0);
            }
            if (block != null) {
                g.drawImage(block, width / 2, height / 2, Graphics.VCENTER | Graphics.HCENTER);
            }
            // The About screen paints black over the background and block just drawn, then the
            // logo at the top left.
            g.setColor(0x000000);
            g.fillRect(0, 0, width, height);
            g.drawImage(logo, 0, 0, 0);
            g.drawImage(buttonbg, 0, height - buttonbg.getHeight(), 0);
            g.drawImage(okbt, buttonbg.getWidth() / 2, height - buttonbg.getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
        }

    }

    public int size() {
        return count;
    }

    public void delete(int index) {
        // Shifts later labels down one slot and clears the last; deleting index 0 from [New Game,
        // Help, Sound] leaves [Help, Sound] with count 2.
        if (index >= 0 && index < count && count > 0) {
            for (int i = index; i < count - 1; i++) {
                item[i] = item[i + 1];
            }
            item[count - 1] = null;
            count--;
            this.repaint();
        }
    }

    protected void pointerPressed(int x, int y) {
        // Taps strictly inside the bottom-left button area act as the left soft key, and the
        // bottom-right area as the right soft key.
        if (x > 0 && x < buttonbg.getWidth() && y < height && y > (height - buttonbg.getHeight())) {
            keyPressed(midlet.LSK);
        }
        if (x > width - buttonbg.getWidth() && x < width && y < height && y > (height - buttonbg.getHeight())) {
            keyPressed(midlet.RSK);
        }

    }

    protected void keyPressed(int keyCode) {
        // The select action depends on state: with the quit prompt up it ends the midlet, on an
        // info screen it resets the menu and sends the ok command, otherwise it acts on the
        // selected label.
        if (keyCode == midlet.LSK || keyCode==midlet.fire) {
            if (midlet.exitFlag) {
                midlet.destroyApp(true);

            } else if (backtoMenu) {
                setValue();
                midlet.commandAction(midlet.ok, this);
            } else {
                if (item[currentSelect] == "New Game") {
                    midlet.game.level = 1;
                    midlet.commandAction(midlet.select, this);
                } else if (item[currentSelect] == "Resume") {
                    midlet.game.resumeGame();
                    midlet.display.setCurrent(midlet.game);
                } else if (item[currentSelect] != "Sound") {
                    StillScreen = true;
                    backtoMenu = true;
                }
                if (item[currentSelect] == "Sound") {
                    if (!soundPlay) {
                        soundPlay = true;
                        midlet.playSound(5);
                    } else if (soundPlay) {
                        soundPlay = false;
                        midlet.stopSound(5);
                    }
                }

            }
        }

        if (keyCode == midlet.RSK) {
            // The right soft key shows or hides the quit prompt, but does nothing while an info
            // screen is up.
            if (!StillScreen) {
                if (midlet.exitFlag) {
                    midlet.exitFlag = false;
                } else {
                    midlet.exitFlag = true;
                }

            }
        }

        // Every key, soft keys and fire included, also goes through this game-action mapping after
        // the checks above.
        int action = getGameAction(keyCode);
        switch (action) {
            case Canvas.UP:
                if (currentSelect > 0 && !StillScreen) {
                    currentSelect--;
                }
                break;
            case Canvas.DOWN:
                // Selection is kept within 0 to count - 1; it does not wrap around, and it does not
                // move while an info screen is showing.
                if (currentSelect < count - 1 && !StillScreen) {
                    currentSelect++;
                }
                break;
            case Canvas.LEFT:
                // Left and right start or stop sound 5 whatever row is selected; only the
                // soundPlay flag, which picks the on or off image, depends on the Sound row.
                if (item[currentSelect] == "Sound") {
                    soundPlay = true;
                }
                midlet.playSound(5);
                break;
            case Canvas.RIGHT:
                if (item[currentSelect] == "Sound") {
                    soundPlay = false;
                }
                midlet.stopSound(5);
                break;
        }
        System.out.println(" " + currentSelect);

    }

    public void run() {
        // Repaints while shown, otherwise waits until notified
        while (Thread.currentThread() == menuThread) {
            // At 50 ms per pass the menu repaints about 20 times a second, which is how changes
            // made in keyPressed reach the screen.
            if (threadFlag) {
                try {
                    Thread.sleep(50);
                    repaint();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                try{
                    synchronized(this){
                        // Checked again under the lock: if hideNotify has already cleared
                        // menuThread and notified, a wait here would never be woken, so the loop
                        // ends instead.
                        if (Thread.currentThread() == menuThread) {
                            this.wait();
                        }
                    }
                }catch (Exception e) {
                }
            }
        }
    }
}
