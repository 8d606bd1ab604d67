/*
 * Shows the level intro on a full-screen 240x320 canvas: background, the level number from
 * midlet.game and a word-wrapped message, with an OK button in the bottom-left corner. showNotify
 * reloads the images and, on first show, starts a thread that repaints every 200 ms for as long as
 * scthread refers to it. The left soft key, or a tap on that button, sends the gameok command to
 * the midlet. setMessage also serves other canvases, which pass in their own Graphics.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ScreenCanvas extends Canvas implements Runnable {

    Skelton midlet;
    Thread scthread;
    int width, height;
    boolean imageCreated;
    int startX, StartY, displace;
    String title;
    Image backgd, buttonbg, okButton, block;

    public ScreenCanvas(Skelton midlet) {
        this.setFullScreenMode(true);
        this.midlet = midlet;

    }

    protected void showNotify() {
        System.out.println("show notify of screencanvas");
        nullImage();
        createImage();
        // Images are dropped on hide and reloaded on each show.
        setValue();
        if (scthread == null) {
            scthread = new Thread(this);
            scthread.start();
        }
    }

    protected void hideNotify() {
        nullImage();
    }

    void setValue() {

        width = 240;
        height = 320;

    }

    void nullImage() {
        backgd = null;
        block = null;
        buttonbg = null;
        okButton = null;
    }

    void createImage() {

        imageCreated = false;
        try {
            if (backgd == null) {
                backgd = Image.createImage("/ui/bg.jpg");
            }
            if (block == null) {
                block = Image.createImage("/ui/data.png");
            }
            if (buttonbg == null) {
                buttonbg = Image.createImage("/ui/small/s_button.png");
            }
            if (okButton == null) {
                okButton = Image.createImage("/ui/small/ok.png");
            }
        } catch (Exception e) {
            System.out.println("ex in create img of screen canvas");
        }

        imageCreated = true;
    }

    public void paint(Graphics g) {
        if (imageCreated) {
            g.fillRect(0, 0, width, height);
            g.drawImage(backgd, 0, 0, 0);
            if (block != null) {
                g.drawImage(block, width / 2, height / 2, Graphics.VCENTER | Graphics.HCENTER);
            }
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
            g.setColor(0xffffff);
            // The level is read from midlet.game at every repaint, so it follows changes made
            // while this screen is up.
            g.drawString("Level " + midlet.game.level, width / 2, 85, Graphics.TOP | Graphics.HCENTER);
            g.drawImage(buttonbg, 0, height - buttonbg.getHeight(), 0);
            g.drawImage(okButton, buttonbg.getWidth() / 2, height - buttonbg.getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
            setMessage("Fighting needs spirit to fight, Kill your enmies before they kill you. Are You Ready to Begin ? ", g);

        }

    }

    /**
     * Keeps str in title and draws it centred at y 63 in the bold medium system font.
     */
    void setTitle(String str, Graphics g) {
        this.title = str;
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        g.drawString(title, this.width / 2, 63, Graphics.TOP | Graphics.HCENTER);
    }

    // Word-wraps the message, starting a new line once a line exceeds 17 characters
    void setMessage(String message, Graphics g) {
        startX = 35;
        StartY = 110;
        displace = 0;
        // The added trailing space makes the loop flush the last word into line; only spaces split
        // words.
        message = message + " ";
        char[] arr = message.toCharArray();
        int linesize = 0;
        String word = "";
        String line = "";
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] == ' ') {
                int size = word.length();
                linesize += size + 1;
                // Counts characters, not pixels: each word adds its length plus one. For "Use left
                // and right" the count goes 4, 9, 13, then 19 > 17, so "Use left and " is drawn at
                // y 110 and "right " starts the next line at y 130 with a count of 6.
                if (linesize > 17) {
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    // Lines are centred at x 120, half the 240 px width; a first word longer than
                    // 17 characters draws an empty line before it.
                    g.drawString(line, 120, StartY + displace, Graphics.TOP | Graphics.HCENTER);
                    linesize = size + 1;
                    line = "";
                    displace += 20;
                }
                line += word + " ";
                word = "";
            } else {
                word += arr[i];
            }
        }
        // Draws whatever remains as the last line, which may be empty.
        g.drawString(line, 120, StartY + displace, Graphics.TOP | Graphics.HCENTER);
    }

    protected void pointerPressed(int x, int y) {
        if (x > 0 && x < buttonbg.getWidth() && y < height && y > (height - buttonbg.getHeight())) {
            keyPressed(midlet.LSK);
        }

    }

    protected void keyPressed(int keyCode) {
        // Only the left soft key is handled; a tap in the bottom-left button area reaches here
        // through pointerPressed.
        if (keyCode == midlet.LSK) {
            midlet.commandAction(midlet.gameok, this);
        }


    }

    public void run() {
        // Runs until scthread is changed; hideNotify leaves it set, so the same thread keeps going
        // across shows.
        while (Thread.currentThread() == scthread) {
            try {
                Thread.sleep(200);
                repaint();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }
}
