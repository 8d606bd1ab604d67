/*
 * Keeps the settings and a saved game in the record store "LAK" as three records: 1 holds a sound
 * byte, 2 a vibration byte, and 3 the scores, names, resume flags and fields of midlet.game packed
 * by compressToByte. readParamsFromDB fills these fields from the store or, when it has fewer than
 * three records, resets them with initParam and writes them back; saveParamsToDB writes them out.
 * dbFlag, set by saveParamsToDB, tells insertData whether to add or overwrite. Packing and
 * unpacking use midlet.game directly, so it must be set before a whole save or any read, or the
 * resulting exception is only logged.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

public class GameParam {

    public boolean soundoff;
    public boolean vibrationoff;
    public boolean ispaused;
    public boolean isResumable;
    /**
     * Five high scores, each paired with the entry at the same index in name; both are packed into
     * record 3.
     */
    public int[] maxscore = new int[5];
    /**
     * Every entry must be non-null when packing, since writeUTF cannot encode null; initParam
     * fills each with "****".
     */
    public String[] name = new String[5];
    Skelton midlet;
    /**
     * True when the store held fewer than three records at the start of the current save, so
     * records are appended rather than overwritten.
     */
    boolean dbFlag;

    public GameParam(Skelton midlet) {
        this.midlet = midlet;
        System.out.println("game---- "+midlet.game);
        
    }

    //------------COMPRESS AND EXPANDING PART------------
    byte[] compressToByte() {
        ByteArrayOutputStream out1 = null;
        DataOutputStream out = null;
        byte data[] = null;
        try {
            out1 = new ByteArrayOutputStream();
            out = new DataOutputStream(out1);

            // now will store maxscore
            for (int i = 0; i < 5; i++) {
                out.writeInt(maxscore[i]);
            }
            // Layout is five ints, five UTF strings, 18 booleans and 15 ints; with the default
            // "****" names that is 20 + 5 * 6 + 18 + 60 = 128 bytes, as writeUTF adds a two-byte
            // length before each string.
            for (int i = 0; i < 5; i++) {
                out.writeUTF(name[i]);
            }
            System.out.println("Param me remusmable " + isResumable);
            out.writeBoolean(isResumable);
            out.writeBoolean(ispaused);
            out.writeBoolean(midlet.game.isLeftSide);
            out.writeBoolean(midlet.game.isWalking);
            out.writeBoolean(midlet.game.showBird);
            out.writeBoolean(midlet.game.drawEnemyOne);
            out.writeBoolean(midlet.game.drawEnemyTwo);
            out.writeBoolean(midlet.game.drawEnemyThree);
            out.writeBoolean(midlet.game.drawEnemyFour);
            out.writeBoolean(midlet.game.drawEnemyFive);
            out.writeBoolean(midlet.game.isenemy1fromLeft);
            out.writeBoolean(midlet.game.isenemy2fromLeft);
            out.writeBoolean(midlet.game.isenemy3fromLeft);
            out.writeBoolean(midlet.game.isenemy4fromLeft);
            out.writeBoolean(midlet.game.isenemy5fromLeft);
            out.writeBoolean(midlet.game.chooseBird);
            out.writeBoolean(midlet.game.showBird);
            out.writeBoolean(midlet.game.showBird1);
            out.writeInt(midlet.game.level);
            out.writeInt(midlet.game.playerX);
            out.writeInt(midlet.game.enemy1X);
            out.writeInt(midlet.game.enemy2X);
            out.writeInt(midlet.game.enemy3X);
            out.writeInt(midlet.game.enemy4X);
            out.writeInt(midlet.game.enemy5X);
            out.writeInt(midlet.game.noOfEnemiesDead);
            out.writeInt(midlet.game.birdX);
            out.writeInt(midlet.game.birdY);
            out.writeInt(midlet.game.birdCounter);
            out.writeInt(midlet.game.bgx1);
            out.writeInt(midlet.game.bgx2);
            out.writeInt(midlet.game.birdSide);
            out.writeInt(midlet.game.threadtime);
            // On any exception data stays null and is returned; insertData then fails on
            // data.length and only logs it.
            data = out1.toByteArray();
        } catch (Exception e) {
            System.out.println("compdb  " + e + "compreess to byte");
        } finally {
            try {
                out.close();
            } catch (Exception exc) {
            }
            try {
                out1.close();
            } catch (Exception exc) {
                System.out.println("compdb  " + exc);
            }

        }
        return data;
    }

    void expandToVars(byte[] data) {

        DataInputStream in = null;
        try {

            in = new DataInputStream(new ByteArrayInputStream(data));
            // A record shorter than this layout ends in an EOFException, which is logged, and the
            // fields not yet reached keep their current values.
            for (int i = 0; i < 5; i++) {
                maxscore[i] = in.readInt();
            }
            for (int i = 0; i < 5; i++) {
                name[i] = in.readUTF();
            }

            isResumable = in.readBoolean();
            ispaused = in.readBoolean();
            midlet.game.isLeftSide = in.readBoolean();
            midlet.game.isWalking = in.readBoolean();
            midlet.game.showBird = in.readBoolean();
            midlet.game.drawEnemyOne = in.readBoolean();
            midlet.game.drawEnemyTwo = in.readBoolean();
            midlet.game.drawEnemyThree = in.readBoolean();
            midlet.game.drawEnemyFour = in.readBoolean();
            midlet.game.drawEnemyFive = in.readBoolean();
            midlet.game.isenemy1fromLeft = in.readBoolean();
            midlet.game.isenemy2fromLeft = in.readBoolean();
            midlet.game.isenemy3fromLeft = in.readBoolean();
            midlet.game.isenemy4fromLeft = in.readBoolean();
            midlet.game.isenemy5fromLeft = in.readBoolean();
            midlet.game.chooseBird = in.readBoolean();
            midlet.game.showBird = in.readBoolean();
            midlet.game.showBird1 = in.readBoolean();
            // read in the same order as compressToByte writes
            midlet.game.level = in.readInt();
            midlet.game.playerX = in.readInt();
            midlet.game.enemy1X = in.readInt();
            midlet.game.enemy2X = in.readInt();
            midlet.game.enemy3X = in.readInt();
            midlet.game.enemy4X = in.readInt();
            midlet.game.enemy5X = in.readInt();
            midlet.game.noOfEnemiesDead = in.readInt();
            midlet.game.birdX = in.readInt();
            midlet.game.birdY = in.readInt();
            midlet.game.birdCounter = in.readInt();
            midlet.game.bgx1 = in.readInt();
            midlet.game.bgx2 = in.readInt();
            midlet.game.birdSide = in.readInt();
            midlet.game.threadtime = in.readInt();


        } catch (Exception e) {
            System.out.println("ex in expand to var" + e);
        } finally {
            try {
                in.close();
            } catch (Exception e) {
            }
        }
    }

//------------DATABASE PART----------------   
    private void insertData(RecordStore db, byte[] data, int id) {
        try {
            // new store: append records; otherwise overwrite the record with this id
            if (dbFlag) {
                // On a fresh store addRecord hands out ids 1, 2 and 3 in call order, so in this
                // branch the id argument is matched only by the order of calls in saveParamsToDB.
                db.addRecord(data, 0, data.length);
            } else {
                db.setRecord(id, data, 0, data.length);
            }
        } catch (RecordStoreNotFoundException exc) {
            System.out.println("Ex1 in insertData for id=" + id);
        } catch (Exception e) {
            System.out.println("Ex2 in insertData for id=" + id);
        }
    }

    public void saveSettings() {
        // Writes records 1 and 2 only; on an empty store this leaves two records, so the next
        // readParamsFromDB still resets to defaults.
        saveParamsToDB(false);
    }

    public void saveParamsToDB() {
        saveParamsToDB(true);
    }

    /**
     * Record 1 holds the sound flag, record 2 vibration, and record 3 the game state, which is
     * written only when whole is true.
     */
    public void saveParamsToDB(boolean whole) {
        // One buffer is reused for both flag records; 1 stores the feature as on, 0 as off.
        byte data[] = new byte[1];
        try {

            RecordStore db = RecordStore.openRecordStore("LAK", true);
            int count = db.getNumRecords();
            // Fewer than three records means the layout is not complete, so every record in this
            // save is added; with three or more, records 1 to 3 are overwritten in place.
            if (count < 3) {
                dbFlag = true;

            } else {
                dbFlag = false;
            }
            //-----saving soundoff------
            if (!soundoff) {
                data[0] = 1;
            } else {
                data[0] = 0;
            }
            insertData(db, data, 1);
            //-----saving vibration-----
            if (!vibrationoff) {
                data[0] = 1;
            } else {
                data[0] = 0;
            }
            insertData(db, data, 2);

            if (whole) {
                insertData(db, compressToByte(), 3);
            }

            db.closeRecordStore();


        } catch (Exception e) {
            System.out.println("ex in saveParamsToDB " + e);
        }
    }

    public void readParamsFromDB() {
        try {

            RecordStore db = RecordStore.openRecordStore("LAK", true);
            int count = db.getNumRecords();
            // A missing or partial store is treated as a first run: defaults are set and a whole
            // save creates all three records.
            if (count < 3) {
                db.closeRecordStore();
                initParam();
                saveParamsToDB();
                return;
            }

            byte[] data = db.getRecord(1);

            // Any byte other than 1 is read as off.
            if (data[0] == 1) {
                soundoff = false;
            } else {
                soundoff = true;
            }
            data = db.getRecord(2);
            if (data[0] == 1) {
                vibrationoff = false;
            } else {
                vibrationoff = true;
            }
            expandToVars(db.getRecord(3));
            db.closeRecordStore();
        } catch (Exception e) {
            System.out.println("ex in readParamsFromDB " + e);
        }
    }

    public void defaultParam() {
        // Only the paused flag gets a default here; initParam calls this and then sets the rest.
        ispaused = true;

    }

    public void initParam() {
        // Resets scores, names, isResumable and both settings, but leaves the fields of
        // midlet.game as they are.
        defaultParam();
        isResumable = false;
        maxscore[0] = 0;
        maxscore[1] = 0;
        maxscore[2] = 0;
        maxscore[3] = 0;
        maxscore[4] = 0;
        name[0] = "****";
        name[1] = "****";
        name[2] = "****";
        name[3] = "****";
        name[4] = "****";
        soundoff = false;
        vibrationoff = false;
    }
}
