/*
 * Plays levels in the running MIDlet through its real game loop and screen, checking results by
 * polling fields and pixels with Host.waitFor. The static helpers read the current enemy's fields
 * by indexing a freshly built array with enemyType, so they follow whichever of the five enemy
 * slots is active. Tests start from Host.newGame, which goes through the menu and the level intro.
 * finishLevel forces a level to end by marking all its enemies dead.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** A level played in the running MIDlet, from the level intro to its end screens. */
public class GameTest {
    /**
     * Colours expected at the screen centre on the three end screens, matched within Host's
     * per-channel tolerance rather than exactly.
     */
    static final int LEVEL_COMPLETE = 0xe67e22, WINNER = 0xf1c40f, GAME_OVER = 0xe74c3c;

    static boolean anyEnemy(GameCanvas g) {
        return g.drawEnemyOne || g.drawEnemyTwo || g.drawEnemyThree || g.drawEnemyFour || g.drawEnemyFive;
    }

    /**
     * The array is rebuilt on each call, so the x is read from the slot enemyType selects at that
     * moment.
     */
    static int enemyX(GameCanvas g) {
        return new int[] {g.enemy1X, g.enemy2X, g.enemy3X, g.enemy4X, g.enemy5X}[g.enemyType];
    }

    static int enemyLife(GameCanvas g) {
        return new int[] {g.e1LifeCount, g.e2LifeCount, g.e3LifeCount, g.e4LifeCount, g.e5LifeCount}[g.enemyType];
    }

    static boolean enemyWalks(GameCanvas g) {
        return new boolean[] {g.enemy1Walk, g.enemy2Walk, g.enemy3Walk, g.enemy4Walk, g.enemy5Walk}[g.enemyType];
    }

    /**
     * A true isenemyNfromLeft flag goes with an enemy that entered at the right edge, as
     * GameRulesTest checks.
     */
    static boolean enemyAtRight(GameCanvas g) {
        return new boolean[] {g.isenemy1fromLeft, g.isenemy2fromLeft, g.isenemy3fromLeft, g.isenemy4fromLeft,
                g.isenemy5fromLeft}[g.enemyType];
    }

    @Test
    public void newGameShowsTheLevelOneIntroAndItsLeftSoftKeyStartsTheLevel() throws Exception {
        Skelton m = Host.midlet();
        // New Game from the top item, with nothing to resume, opens the level intro on formScreen
        // at level 1.
        Host.menu(false).keyPressed(m.LSK);
        Host.shows(m.formScreen);
        assertEquals(1, m.game.level);
        // The intro counts as drawn once white text appears in the first and fifth of seven
        // 20-pixel rows starting at y 85.
        Host.waitFor("the title and the message", () -> {
            int[][] text = Host.textLines(Host.screen(), 85, 7);
            return text[0] != null && text[4] != null;
        });
        m.formScreen.keyPressed(m.LSK);
        Host.shows(m.game);
        assertTrue(m.param.isResumable);
        // Three colours sampled at x 120 show that the level scene has replaced the intro.
        Host.showsColour(120, 100, 0x87ceeb);
        Host.showsColour(120, 300, 0x7f6a4f);
        Host.showsColour(120, 230, 0x1e90ff);
    }

    @Test
    public void heroWalksUntilAnEnemyComesAndTheyFightUntilItDiesAndTheNextComes() throws Exception {
        Skelton m = Host.midlet();
        final GameCanvas game = Host.newGame(1);
        // The road scrolls left while the hero walks, so roadx1 must have dropped by the time an
        // enemy appears.
        int road = game.roadx1;
        Host.waitFor("an enemy", () -> anyEnemy(game));
        assertTrue(game.roadx1 < road);
        Host.waitFor("the enemy to stop", () -> !enemyWalks(game));
        // A walking enemy stops within 60 pixels of the hero.
        assertTrue(Math.abs(enemyX(game) - game.playerX) <= 60);
        final int life = game.heroLifeCount;
        Host.waitFor("an attack on the hero", () -> game.heroLifeCount < life);
        // The left key sets isLeftSide false and the right key sets it true. The hero is then
        // turned toward the side the enemy came from.
        game.keyPressed(m.left);
        assertFalse(game.isLeftSide);
        game.keyPressed(m.right);
        assertTrue(game.isLeftSide);
        game.keyPressed(enemyAtRight(game) ? m.right : m.left);
        // Key 1 is pressed repeatedly until the enemy loses exactly one life, because a press
        // during a running attack is ignored.
        while (enemyLife(game) > 0) {
            final int enemyLife = enemyLife(game);
            Host.waitFor("a hit", () -> {
                game.keyPressed(Canvas.KEY_NUM1);
                return enemyLife(game) == enemyLife - 1;
            });
        }
        // The dead count rises only once the enemy has cleared from the screen, and then the next
        // enemy follows.
        Host.waitFor("the enemy to die", () -> game.noOfEnemiesDead == 1 && !anyEnemy(game));
        Host.waitFor("the next enemy", () -> anyEnemy(game));
    }

    /**
     * Marks every enemy of the level dead and waits for the game loop to set levelCompleteFlag.
     */
    static void finishLevel(final GameCanvas game) throws Exception {
        game.noOfEnemiesDead = game.noOfEnemyInLevel;
        Host.waitFor("the level's end", () -> game.levelCompleteFlag);
    }

    @Test
    public void levelCompleteReplaysOrGoesOnAndFromTheWinnerBackToLevelOne() throws Exception {
        Skelton m = Host.midlet();
        GameCanvas game = Host.newGame(1);
        finishLevel(game);
        Host.showsColour(120, 160, LEVEL_COMPLETE);
        // A tap on the left bar at x 30 replays the level through its intro.
        game.pointerPressed(30, 310);
        Host.shows(m.formScreen);
        m.formScreen.keyPressed(m.LSK);
        Host.shows(game);
        // Enemies per level, from 1 to 5. A tap at x 210 moves on to the next level, and after the
        // winner screen of level 5 it returns to level 1.
        int[] enemies = {3, 5, 7, 9, 12};
        for (int level = 1; level <= 5; level++) {
            assertEquals(level, game.level);
            assertEquals(enemies[level - 1], game.noOfEnemyInLevel);
            finishLevel(game);
            Host.showsColour(120, 160, level < 5 ? LEVEL_COMPLETE : WINNER);
            game.pointerPressed(210, 310);
            Host.shows(m.formScreen);
            m.formScreen.keyPressed(m.LSK);
            Host.shows(game);
        }
        assertEquals(1, game.level);
        int road = game.roadx1;
        // With threadtime at 250, one second allows about four road steps of up to 6 pixels, so
        // the replays must not have sped the road up.
        Thread.sleep(1000);
        assertTrue("one step each 250 ms after replays", road - game.roadx1 <= 6 * 4);
    }

    @Test
    public void heroWithoutLifeShowsGameOverThenTriesAgainOrGoesToTheMenu() throws Exception {
        Skelton m = Host.midlet();
        final GameCanvas game = Host.newGame(2);
        // Zero life makes the loop show game over. Its left soft key goes through the intro to the
        // same level with life refilled to 11.
        game.heroLifeCount = 0;
        Host.showsColour(120, 100, GAME_OVER);
        game.keyPressed(m.LSK);
        Host.shows(m.formScreen);
        m.formScreen.keyPressed(m.LSK);
        Host.shows(game);
        assertEquals(2, game.level);
        assertEquals(11, game.heroLifeCount);
        game.heroLifeCount = 0;
        Host.waitFor("game over", () -> game.gameOverFlag);
        // The right soft key on game over returns to a menu whose first item is New Game, so
        // Resume is no longer offered.
        game.keyPressed(m.RSK);
        Host.shows(m.mainmenu);
        assertEquals("New Game", m.mainmenu.item[0]);
    }

    @Test
    public void rightSoftKeyPausesAndSavesAndResumeGoesOnWhereItStopped() throws Exception {
        Skelton m = Host.midlet();
        final GameCanvas game = Host.newGame(1);
        Host.waitFor("a few steps", () -> game.counter >= 3);
        // The value 251 marks the state that the right soft key's pause must save.
        game.threadtime = 251;
        game.keyPressed(m.RSK);
        Host.shows(m.mainmenu);
        assertEquals("Resume", m.mainmenu.item[0]);
        game.threadtime = 250;
        RecordStore db = RecordStore.openRecordStore("LAK", false);
        // Expanding record 3 with a GameParam tied to the MIDlet writes the saved 251 back into
        // the canvas, over the 250 set just before.
        GameParam saved = new GameParam(m);
        saved.expandToVars(db.getRecord(3));
        db.closeRecordStore();
        assertTrue(saved.isResumable && saved.ispaused);
        assertEquals(251, game.threadtime);
        // Resume is pressed only after the paused loop's thread has ended, so one loop at most
        // moves the sky.
        Host.waitFor("the game loop to end", () -> !gameLoopRuns());
        final int sky = game.bgx1;
        m.mainmenu.keyPressed(m.LSK);
        Host.shows(game);
        assertFalse(m.param.ispaused);
        // After resume, bgx1 must lie within 8 pixels left of where the pause left it, not back at
        // its start.
        assertTrue("goes on from " + sky + ", not " + game.bgx1, game.bgx1 <= sky && game.bgx1 >= sky - 8);
        Host.waitFor("the next step", () -> game.bgx1 < sky);
    }

    /**
     * Detects the game loop by looking for a GameCanvas.run frame in the stack of any live thread.
     */
    static boolean gameLoopRuns() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.toString().contains("GameCanvas.run")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void birdsCrossTheSkyOneAfterTheOther() throws Exception {
        final GameCanvas game = Host.newGame(1);
        // Large life keeps the hero alive, and a 40 ms tick speeds the loop so the birds come
        // sooner.
        game.heroLifeCount = 1000;
        game.threadtime = 40;
        Host.waitFor("a bird", () -> game.showBird);
        final int x = game.birdX;
        Host.waitFor("the bird to fly", () -> game.birdX != x && birdOnScreen(37, 0x111111));
        Host.waitFor("the other bird", () -> game.showBird1 && birdOnScreen(57, 0x800000));
    }

    /**
     * True if any pixel on row y has exactly this colour, ignoring alpha.
     */
    static boolean birdOnScreen(int y, int colour) {
        int[] screen = Host.screen();
        for (int x = 0; x < 240; x++) {
            if ((screen[y * 240 + x] & 0xffffff) == colour) {
                return true;
            }
        }
        return false;
    }
}
