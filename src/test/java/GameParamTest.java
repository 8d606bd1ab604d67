/*
 * Checks the first start of the MIDlet after the "LAK" record store is deleted: the store is made
 * with three records, two one-byte records holding 1 and a third equal to the compressed game
 * parameters, and the new parameters start paused with "****" as the fifth name.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** The settings and game state saved in the record store "LAK". */
public class GameParamTest {
    @Test
    public void aNewRecordStoreGetsTheDefaultsOnStart() throws Exception {
        Host.menu(false);
        // Ending the running MIDlet first lets Host.restart, which waits for the current MIDlet to
        // change, start a new one against the deleted store.
        Host.midlet().destroyApp(true);
        RecordStore.deleteRecordStore("LAK");
        Skelton next = Host.restart();
        RecordStore db = RecordStore.openRecordStore("LAK", false);
        assertEquals(3, db.getNumRecords());
        assertArrayEquals(new byte[] {1}, db.getRecord(1));
        assertArrayEquals(new byte[] {1}, db.getRecord(2));
        assertArrayEquals(next.param.compressToByte(), db.getRecord(3));
        db.closeRecordStore();
        assertEquals("****", next.param.name[4]);
        assertTrue(next.param.ispaused);
    }
}
