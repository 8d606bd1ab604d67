/*
 * Calls single GameCanvas methods directly while the main menu shows and checks the rules behind a
 * level: how enemies are created by type and side, which enemy a finished attack hits, which digit
 * keys start attacks at each level, and that a dead hero wins over a finished level. Each test
 * sets the canvas fields it relies on by hand before calling the method under test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** The rules a level rests on, checked on the game canvas while the menu shows. */
public class GameRulesTest {
    /**
     * Opens the menu with nothing to resume and returns the MIDlet's GameCanvas, whose fields the
     * tests then set directly.
     */
    static GameCanvas idleGame() throws Exception {
        Host.menu(false);
        return Host.midlet().game;
    }

    @Test
    public void enemiesComeInAtEitherEdgeWithTheLifeOfTheirTypeOneAtATime() throws Exception {
        GameCanvas game = idleGame();
        // Expected starting life for enemy types 0, 1 and 2, indexed by enemyType.
        int[] life = {5, 7, 9};
        boolean[][] seen = new boolean[3][2];
        for (int i = 0; i < 200; i++) {
            // Clearing the three flags means each call of checkAndCreateEnemy starts with none of
            // types 0 to 2 on screen.
            game.drawEnemyOne = game.drawEnemyTwo = game.drawEnemyThree = false;
            game.checkAndCreateEnemy();
            int type = game.enemyType, side = game.enemySide;
            seen[type][side] = true;
            assertEquals(life[type], GameTest.enemyLife(game));
            // Side 0 sets the enemy's isenemyNfromLeft flag and places it at the right edge, x 240
            // or 230 for type 2; side 1 places it at x 0.
            assertEquals(side == 0, GameTest.enemyAtRight(game));
            assertEquals(side == 1 ? 0 : type == 2 ? 230 : 240, GameTest.enemyX(game));
        }
        // After 200 draws every type must have come from both sides.
        for (boolean[] sides : seen) {
            assertTrue(sides[0] && sides[1]);
        }
        // With types 0 and 1 already on screen, type 2 is the only one left to create.
        game.drawEnemyOne = game.drawEnemyTwo = true;
        game.drawEnemyThree = false;
        game.checkAndCreateEnemy();
        assertEquals(2, game.enemyType);
    }

    @Test
    public void aFinishedAttackHitsOnlyAnEnemyInReachThatTheHeroFaces() throws Exception {
        GameCanvas game = idleGame();
        game.drawEnemyOne = true;
        game.drawEnemyTwo = game.drawEnemyThree = game.drawEnemyFour = game.drawEnemyFive = false;
        game.e1LifeCount = 5;
        game.e1ImgSize = 2;
        game.isenemy1fromLeft = true;
        // At x 200 with the flag set, the enemy is still entering from the right and out of reach,
        // so its life stays at 5.
        game.enemy1X = 200;
        game.isLeftSide = true;
        game.decreaseEnemyLife();
        assertEquals("still coming in from the right", 5, game.e1LifeCount);
        // At x 166 the enemy is in reach, yet a hit lands only when isLeftSide points the hero at
        // it.
        game.enemy1X = 166;
        game.isLeftSide = false;
        game.decreaseEnemyLife();
        assertEquals("behind the hero", 5, game.e1LifeCount);
        game.isLeftSide = true;
        game.decreaseEnemyLife();
        assertEquals(4, game.e1LifeCount);
        // Coming from the other side at x 79, the enemy is hit only once isLeftSide is false.
        game.isenemy1fromLeft = false;
        game.enemy1X = 79;
        game.decreaseEnemyLife();
        assertEquals("behind the hero", 4, game.e1LifeCount);
        game.isLeftSide = false;
        // A hit at life 1 takes it to 0 and resets e1ImgSize, so the death animation starts at
        // frame 0.
        game.e1LifeCount = 1;
        game.decreaseEnemyLife();
        assertEquals(0, game.e1LifeCount);
        assertEquals("dying starts at its first frame", 0, game.e1ImgSize);
    }

    @Test
    public void digitKeysStartOnlyTheAttacksOfTheLevelAndNoneWhileOneRuns() throws Exception {
        GameCanvas game = idleGame();
        // Each row pairs a level with its number of attacks: 3 at level 1, 4 at level 3 and 6 at
        // level 5. createLeftImages sizes heroFight to match.
        int[][] levelAndAttacks = {{1, 3}, {3, 4}, {5, 6}};
        for (int[] row : levelAndAttacks) {
            game.level = row[0];
            game.createLeftImages();
            assertEquals(row[1], game.heroFight.length);
            boolean[] seen = new boolean[row[1]];
            // Every digit key must start an attack in range, and over the ten keys every attack of
            // the level must be reached.
            for (int key = Canvas.KEY_NUM0; key <= Canvas.KEY_NUM9; key++) {
                // A playAction of -1 means no attack is running, so the key is free to start one.
                game.playAction = -1;
                game.keyPressed(key);
                assertTrue("level " + row[0] + " key " + key, game.playAction >= 0 && game.playAction < row[1]);
                seen[game.playAction] = true;
            }
            for (boolean attack : seen) {
                assertTrue("level " + row[0], attack);
            }
        }
        // While attack 1 runs, a digit key leaves playAction unchanged.
        game.playAction = 1;
        game.keyPressed(Canvas.KEY_NUM1);
        assertEquals(1, game.playAction);
    }

    @Test
    public void heroWithoutLifeLosesEvenWhenTheLastEnemyDiesTheSameFrame() throws Exception {
        GameCanvas game = idleGame();
        game.levelCompleteFlag = game.gameOverFlag = false;
        // All three enemies die in the same frame that the hero reaches zero life. backAnim must
        // choose game over and leave levelCompleteFlag false.
        game.noOfEnemiesDead = game.noOfEnemyInLevel = 3;
        game.heroLifeCount = 0;
        game.backAnim();
        assertTrue(game.gameOverFlag);
        assertFalse(game.levelCompleteFlag);
    }
}
