/*
 * Builds the welcome canvas, game canvas, menu, parameter store and form screen, loads the stored
 * params, and opens on the welcome screen. A key press or tap there calls resumeMidlet, which
 * copies param.isResumable into resumeOption and shows the rebuilt menu through showWindow(1).
 * commandAction routes the soft-key commands: Select opens the form, Back or Ok returns to the
 * menu, the game Ok starts the game, and End shuts down. playSound and stopSound manage the Player
 * fields, and destroyApp saves the params before exit.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class Skelton extends MIDlet implements CommandListener {
    Display display;
    WelcomeCanvas welcome;
    GameCanvas game;
    GameParam param;
    AMenu mainmenu;
    Player wel,bkgnd,level,over,congs,die;
    ScreenCanvas formScreen;
    /**
     * ok and gameok have the same label, type and priority, and commandAction tells them apart
     * only by object identity, so each screen must add the right one to get the right action.
     */
    Command ok= new  Command("Ok",Command.OK,2);
    Command gameok= new  Command("Ok",Command.OK,2);
    Command back=new Command("Back",Command.CANCEL,1);
    Command exit=new Command("Exit",Command.CANCEL,2);
    Command select=new Command("Select",Command.OK,1);
    Command end=new Command("End",Command.EXIT,0);
    int up=-1;
    int down=-2;
    int left=-3;
    int right=-4;
    int LSK=-6;
    int RSK=-7;
    int fire=-5;
    boolean exitFlag=false;
    boolean resumeOption=false;
    int count=0;
    /**
     * The order of steps matters: param must exist before readParamsFromDB is called on it, and
     * the welcome screen is shown last, after every screen it can lead to has been built.
     */
    public Skelton() {
        display=Display.getDisplay(this);
        game=new GameCanvas(this);
        welcome=new WelcomeCanvas(this);
        mainmenu=new AMenu(this);
        param=new GameParam(this);
        param.readParamsFromDB();
       formScreen=new ScreenCanvas(this);
        showWindow(0);
    }
    /**
     * Sets resumeOption to the same value as param.isResumable, then shows the menu, whose items
     * depend on that flag.
     */
    public void resumeMidlet(){
        if(param.isResumable){
            resumeOption=true;
        }else if(param.isResumable==false){
              resumeOption=false;
        }
        System.out.println(" This is Resume midlet "+resumeOption+"isresumable "+param.isResumable);
        showWindow(1);
    }
    /**
     * Empties the list by deleting index 0 once per original item, then appends the items again.
     * With resumeOption true it holds Resume, New Game, About Us and Help; with false it holds New
     * Game, About Us, Help and Sound. Sound therefore never appears together with Resume.
     */
    void makeMenu(){
        System.out.println("this is make menu method");
        count=0;
        int size=mainmenu.size();
        for(int i=0;i<size;i++){
            mainmenu.delete(0);
        }
        if(resumeOption){
            mainmenu.appendItem("Resume");
        }
        mainmenu.appendItem("New Game");
        mainmenu.appendItem("About Us");
        mainmenu.appendItem("Help");
        if(resumeOption==false)
            mainmenu.appendItem("Sound");
                     }
    
     /**
      * The lifecycle calls this after the constructor has read the stored params, so any stored
      * isResumable is replaced with false here; resumeMidlet reads the flag later.
      */
     protected void startApp() {
       param.isResumable=false;
    }

    /**
     * Pauses the game only when param.ispaused is not already set, so the game is not paused
     * twice.
     */
    protected void pauseApp() {
        if(!param.ispaused){
           game.pauseGame();
        }
    }

    /**
     * ispaused is set before saving, so a later pauseApp will not pause the game again. The
     * sleep's exception is ignored, so saving still runs if the sleep is interrupted.
     */
    protected void destroyApp(boolean unconditional) {
        param.ispaused=true;
        try{Thread.sleep(50);}catch(Exception ee){}
         param.saveParamsToDB();
        notifyDestroyed();
    }
    public void showWindow(int id) {
        switch(id) {
            case 0: display.setCurrent(welcome);break;
            // The host hides the current screen after showing the next one, so setting the menu
            // again while it shows would hide it: then only the list is rebuilt.
            case 1: makeMenu();if(display.getCurrent()!=mainmenu)display.setCurrent(mainmenu);break;
        }
    }
    /**
     * End is checked apart from the else chain. destroyApp already calls notifyDestroyed, and
     * because end is its own object, none of the later branches match it. Exit only sets exitFlag
     * and leaves the current screen in place.
     */
    public void commandAction(Command c, Displayable d) {
        if(c==end){
            destroyApp(true);
            notifyDestroyed();
        }
        if(c==select){
                System.out.println("select of cmd action of skelton called");
            display.setCurrent(formScreen);
       }else if(c==back||c==ok){
           System.out.println("I m In Skelton button ok");
            showWindow(1);
        }else if(c==gameok){
            game.startGame();
          display.setCurrent(game);
        }else if(c==exit){
            exitFlag=true;
         }
    }
    /**
     * Does nothing unless mainmenu.soundPlay is true. Each handled id first stops every other id,
     * and only id 5 starts a player, so ids 1, 6, 7 and 8 serve to silence the rest.
     */
    public void playSound(int i)
    {
        try
        {
            if(mainmenu.soundPlay==true){
                switch(i)
            {
                  case 5:
                {
                    stopSound(2);
                    stopSound(3);
                    stopSound(4);
                    stopSound(1);
                    stopSound(6);
                    stopSound(7);
                    stopSound(8);
                    // The background player is created once and reused. stopSound(5) closes it and
                    // sets it to null, so the next call here builds a fresh one from the MIDI
                    // resource.
                    if(bkgnd==null){
                    bkgnd=Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/sound/bgsound.mid")),"audio/midi");
                   }
                    // The player is set up and started only when it is not already playing,
                    // because setLoopCount is not allowed on a started player. A loop count of -1
                    // repeats the music until it is stopped.
                    if(bkgnd.getState()==Player.STARTED){
                    }else{
                    bkgnd.setLoopCount(-1);
                    bkgnd.start();
                   }
                }
                break;

                case 6:
                {
                    stopSound(2);
                    stopSound(3);
                    stopSound(4);
                    stopSound(5);
                    stopSound(1);
                    stopSound(7);
                    stopSound(8);
                }
                break;
                case 8:
                {
                    stopSound(2);
                    stopSound(3);
                    stopSound(4);
                    stopSound(5);
                    stopSound(6);
                    stopSound(7);
                    stopSound(1);
                }
                break;
                case 7:
                {
                    stopSound(2);
                    stopSound(3);
                    stopSound(4);
                    stopSound(5);
                    stopSound(6);
                    stopSound(1);
                    stopSound(8);
                }
                break;
                case 1:
                {
                    stopSound(2);
                    stopSound(3);
                    stopSound(4);
                    stopSound(5);
                    stopSound(6);
                    stopSound(7);
                    stopSound(8);
                }
                break;
                }
            }
        }
       catch(Exception e)
        {
             System.out.println("eeeeee-----"+e);
        }
    }
    /**
     * Stops the player for an id and drops it so it can be collected (the music player is closed
     * first); ids 1 to 3 all go to the welcome player, and ids 6 and 7 match no case.
     */
    public void stopSound(int i)
    {
        // If stop throws, the catch below swallows the exception before the field is set to null,
        // so that player stays referenced.
        try
        {
            switch(i)
            {
                case 1:
                    if(wel!=null)
                    {
                  System.out.println("come in well to stop sound");
                     wel.stop();
                     wel=null;
                     System.gc();
                    }

                    break;
                    case 2:
                    if(wel!=null)
                    {
                 System.out.println("come in well to stop sound");
                     wel.stop();
                     wel=null;
                     System.gc();
                    }
                    break;
                    case 3:
                      if(wel!=null)
                    {
                System.out.println("come in well to stop sound");
                     wel.stop();
                     wel=null;
                     System.gc();
                    }
                    break;
                case 4:
                    if(level!=null)
                    {
                     level.stop();
                     level=null;
                     System.gc();
                    }
                       break;
              case 5:
                    if(bkgnd!=null)
                    {
                     bkgnd.stop();
                     bkgnd.close();
                     bkgnd=null;
                     System.gc();
                    }
                    break;
                case 8:
                    if(die!=null)
                    {
                    die.stop();
                    die=null;
                    System.gc();
                    }
                    break;
            }
        }
        catch(Exception e)
        {

        }
    }
  
}
