/*
 * Full-screen splash canvas that shows /ui/front.jpg and passes control to the menu on any key or
 * tap. showNotify loads the image and starts a thread that repaints every 200 ms; hideNotify
 * clears the thread field, which ends that loop, and drops the image.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class WelcomeCanvas  extends Canvas implements Runnable{
    Thread th;
    Skelton mid;
    int height,width;
    Image background;
    public WelcomeCanvas(Skelton parent){
        setFullScreenMode(true);
        setvalues();
        mid=parent;
    }
    /**
     * Uses a fixed size of 240 by 320 rather than the canvas's own dimensions.
     */
    private void setvalues(){
        width=240;height=320;
    }
     protected void showNotify(){
         setFullScreenMode(true);
        createImage();
        System.out.println("Show notify method called welcum");
       if(th==null){
            th=new Thread(this);
            th.start();
        }
     }
     private void createImage(){
         try{
             background=Image.createImage("/ui/front.jpg");
         }catch(Exception e){
             System.out.println("Ex in create image of welcum");
         }
     }
    
     protected void hideNotify(){
       System.out.println("Hide notify method called welcum");
        th=null;
        background=null;
    }
     int f=2;
    public void paint(Graphics g){
        g.drawImage(background,0,0,0);
    }
    /**
     * Loops only while th still refers to this thread, so clearing th in hideNotify ends the loop,
     * and showNotify can then start a new thread.
     */
    public void run(){
         while(Thread.currentThread()==th ) {
            try{Thread.sleep(200);
        repaint();}catch(InterruptedException ex){ex.printStackTrace();}
        }
    }
    /**
     * A tap is handled as a key press, so it also calls resumeMidlet.
     */
    protected void pointerPressed(int x, int y) {
        System.out.println("pointer pressed ");
        keyPressed(-1);
    }
    protected void keyPressed(int keyCode){
        mid.resumeMidlet();
    }
}
