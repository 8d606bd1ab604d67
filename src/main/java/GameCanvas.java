/*
 * Runs a side-scrolling fighting game on a full-screen MIDP canvas, where each game paint both
 * draws a frame and advances the game state. A background thread started in showNotify sleeps
 * threadtime milliseconds and then calls repaint. Each paint drives the scrolling background, a
 * passing bird, the active enemy and the hero's attack, then calls backAnim, which spawns enemies
 * and detects the end of a level. A finished enemy attack takes one hero life, a finished hero
 * attack takes one life from an enemy standing in range, and a new enemy appears only after the
 * previous one's death animation ends. When lives run out or enough enemies have died, paint
 * switches to drawEndGame and menu images replace the game images, while pause and resumability go
 * through flags in midlet.param.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas implements Runnable {

	/**
	 * Read by run on every loop pass. Setting it to null or to a new thread ends the old run loop,
	 * and volatile makes that write visible to the loop's thread.
	 */
	volatile Thread gameThread;
	/**
	 * The owning MIDlet. It supplies the shared param flags, the display, the soft-key codes,
	 * sound playback and resumeMidlet.
	 */
	Skelton midlet;
	/**
	 * Drives the random choices here: enemy type and side, each enemy's next attack, and the
	 * bird's side.
	 */
	RandomNum random_num;
	ScreenCanvas sc;

	/**
	 * Button background drawn in the bottom corners. During play the pause icon is centred in the
	 * right-hand one.
	 */
	Image buttonbg;
	Image pausebt;
	/**
	 * The plain images are used when birdSide is 0 and the bird flies toward smaller x from 230.
	 * The "r" images are used when birdSide is 1 and it flies toward larger x from 0. Only the
	 * image for the current flight is loaded.
	 */
	Image bird1, bird2, bird1r, bird2r;
	/**
	 * birdCounter counts paints since the last flight ended. birdImgSize is the frame index into a
	 * three-frame strip and cycles 0..2.
	 */
	int birdSide, birdCounter, birdX, birdY, birdImgSize;
	/**
	 * showBird and showBird1 mark which bird kind is flying. chooseBird picks the kind for the
	 * next flight and flips after each flight, so the two kinds alternate.
	 */
	boolean showBird, showBird1, chooseBird;
	Image heroStand, heroWalk, heroDead;
	/**
	 * Attack strips indexed by playAction. The hero image loaders size this array to 3, 4 or 6 by
	 * level band.
	 */
	Image heroFight[];

	/**
	 * Frame of the life bar drawn at the top-left. lifeGreen is one pip drawn into it for each
	 * remaining hero life.
	 */
	Image lifeBar;
	Image lifeGreen;
	/**
	 * Horizontal centre of the hero. levelSetting fixes it at width / 2 = 120; the background
	 * scrolls instead of the hero moving.
	 */
	int playerX;
	/**
	 * Ground line. Hero and enemy sprites are drawn with their bottom edge at this y unless an
	 * offset is added.
	 */
	int PlayerBaseY;
	int playerImgSize;
	/**
	 * Hero facing. True scrolls the background toward negative x and loads strips from /hero/;
	 * false scrolls the other way and loads /hero/right/. decreaseEnemyLife also compares it with
	 * the enemy's side flag to decide whether a hit lands.
	 */
	boolean isLeftSide;
	/**
	 * True while the hero waits for the next enemy: the walking strip is shown and the background
	 * scrolls. backAnim clears it when it spawns an enemy.
	 */
	boolean isWalking = true;
	int holdcounter = 0;
	/**
	 * Horizontal offset shared by the enemy draw methods. Each branch sets it from isLeftSide
	 * before using it.
	 */
	int mx;
	int my = 25;
	int ffive;
	/**
	 * Remaining hero lives. Each completed enemy attack subtracts one, and backAnim declares game
	 * over at 0 or below.
	 */
	int heroLifeCount;

	/**
	 * Set by pauseGame. After the inner repaint loop in run exits, run saves the params, calls
	 * resumeMidlet and clears this flag.
	 */
	boolean saving;
	/**
	 * Gate for paint and for repainting in run. It is false while createGameImage is loading and
	 * true afterwards, even if a load threw.
	 */
	boolean imageCreated;
	/**
	 * Set in showNotify and cleared in hideNotify. run only enters its repaint loop while it is
	 * true.
	 */
	boolean threadFlag = false;
	int width;
	int height;
	/**
	 * Milliseconds run sleeps between repaints. At 250 the game advances about four frames per
	 * second.
	 */
	int threadtime;
	/**
	 * Current level. It selects the hero sprite set and attack count, and levelSetting's enemy
	 * count and starting life.
	 */
	int level;

	/**
	 * x positions of the two sky copies and the two road copies. moveValue is how many pixels both
	 * layers move per walking frame.
	 */
	int bgx1;
	int baseBgHeight;
	int roadx1;
	int itemX1, itemX2;
	int bgx2;
	int roadx2;
	int moveValue;

	/**
	 * True while no enemy is on screen, so backAnim may spawn one. It is cleared at spawn and set
	 * again when an enemy's death animation ends.
	 */
	boolean drawnextEnemy;
	/**
	 * Counts waiting frames since the last death. A new enemy is spawned once it exceeds
	 * waitForEnemyCount.
	 */
	int counter;
	int waitForEnemyCount;
	// enemy
	boolean drawEnemyOne;
	/**
	 * drawEnemyOne to drawEnemyFive each mark one enemy type as active. paint draws only flagged
	 * enemies, and checkAndCreateEnemy skips flagged types.
	 */
	boolean drawEnemyTwo;
	boolean drawEnemyThree;
	boolean drawEnemyFour;
	boolean drawEnemyFive;
	/**
	 * The level is won once noOfEnemiesDead reaches noOfEnemyInLevel with lives left. Each enemy
	 * adds one to the dead count at the end of its death animation.
	 */
	int noOfEnemyInLevel;
	int noOfEnemiesDead;

	// enemy type one
	boolean isenemy1fromLeft;
	/**
	 * For enemy one, isenemy1fromLeft true means it starts at x = width, walks toward smaller x
	 * and uses /enemy1/ images. False means it starts at x 0, walks toward larger x and uses
	 * /enemy1/l/. enemy1Walk stays true until the enemy reaches its stop point.
	 */
	boolean enemy1Walk;
	/**
	 * Centre x of the enemy sprite; it changes only while the enemy walks.
	 */
	int enemy1X;
	/**
	 * Frame index 0..7 into the eight-frame walk strip.
	 */
	int enemy1walkimgsize;
	/**
	 * Frame index into the current attack strip or the death strip. decreaseEnemyLife resets it to
	 * 0 when lives reach exactly 0.
	 */
	int e1ImgSize;
	/**
	 * When true, the next fighting paint picks a new attack at random and loads its strip.
	 */
	boolean doNextAction;
	/**
	 * Current attack. 0 means idle, and a standing pose is shown until the next attack is picked.
	 */
	int e1action;
	/**
	 * Counts paints during the idle wait and during the death animation; both phases share it.
	 */
	int e1holdcounter;
	int e1x;
	/**
	 * Hero hits still needed to kill this enemy. generateEnemy sets it to 5 for this type.
	 */
	int e1LifeCount;

	// enemy type two
	boolean isenemy2fromLeft;
	/**
	 * Enemy two uses the same field layout as enemy one. It stops below x 180 or above x 60 and
	 * starts with 7 lives.
	 */
	boolean enemy2Walk;
	int enemy2X;
	int enemy2walkimgsize;
	int e2ImgSize;
	boolean doNextActione2;
	int e2action;
	int e2holdcounter;
	int e2x;
	int e2LifeCount;

	// enemy type three
	boolean isenemy3fromLeft;
	/**
	 * Enemy three has a six-frame walk strip, stops below 170 or above 70, and starts with 9
	 * lives.
	 */
	boolean enemy3Walk;
	int enemy3X;
	int enemy3walkimgsize;
	int e3ImgSize;
	boolean doNextActione3;
	int e3action;
	int e3holdcounter;
	int e3x;
	int e3LifeCount;

	// enemy type four
	boolean isenemy4fromLeft;
	/**
	 * Enemy four stops below 160 or above 80, shows enemy4stand while idle, and starts with 9
	 * lives.
	 */
	boolean enemy4Walk;
	int enemy4X;
	int enemy4walkimgsize;
	int e4ImgSize;
	boolean doNextActione4;
	int e4action;
	int e4holdcounter;
	int e4x;
	int e4LifeCount;

	// enemy type five
	boolean isenemy5fromLeft;
	/**
	 * Enemy five has the same stop points as enemy four, also shows a stand image while idle, and
	 * starts with 9 lives.
	 */
	boolean enemy5Walk;
	int enemy5X;
	int enemy5walkimgsize;
	int e5ImgSize;
	boolean doNextActione5;
	int e5action;
	int e5holdcounter;
	int e5x;
	int e5LifeCount;
	/**
	 * images for items drawing Background
	 */
	Image bgSky, road, waterAnim;
	Image building[];
	Image cloud[];
	Image Items[];

	// menu images
	Image backgd;
	/**
	 * End-screen images. createMenuImages loads them when a level ends, and nullMenuImages drops
	 * them when game images load.
	 */
	Image block;
	Image okButton;
	Image yesButton;
	Image noButton;
	Image nextButton;
	Image levelComplete;
	Image levelImg;
	Image winnerImg;
	Image gameOverimg;

	// enemy type one
	Image enemy1walk, enemy1stand, enemy1dead;
	/**
	 * nullEnemyimages drops all per-type enemy images before each spawn. Each fight array is sized
	 * when the enemy is created, and an entry is loaded each time that attack is picked.
	 */
	Image enemy1fight[];
	// enemy type two
	Image enemy2walk, enemy2stand, enemy2dead;
	Image enemy2fight[];
	// enemy type three
	Image enemy3walk, enemy3stand, enemy3dead;
	Image enemy3fight[];
	// enemy type four
	Image enemy4walk, enemy4stand, enemy4dead;
	Image enemy4fight[];
	// enemy type five
	Image enemy5walk, enemy5stand, enemy5dead;
	Image enemy5fight[];

	int totalWidthItems;
	// flags
	boolean levelCompleteFlag;
	/**
	 * levelCompleteFlag and gameOverFlag switch paint to drawEndGame. backAnim sets them;
	 * startGame and the soft-key handlers clear them.
	 */
	boolean gameOverFlag;

	/**
	 * Ends the retry loop in checkAndCreateEnemy.
	 */
	boolean gotEnemy;
	/**
	 * 0 to 4 select enemy one to five in generateEnemy.
	 */
	int enemyType;
	/**
	 * 0 starts the enemy at the right edge, 1 at x 0.
	 */
	int enemySide;
	/**
	 * Extra x offset of enemy two's companion strip during its first attack. It starts at 0 or 40
	 * by facing and moves 7 pixels per frame.
	 */
	int bloodx;

	/**
	 * Sets full-screen mode and the fixed screen constants. Images are not loaded here; showNotify
	 * loads them when the canvas is shown.
	 */
	public GameCanvas(Skelton parent) {
		this.setFullScreenMode(true);
		midlet = parent;
		random_num = new RandomNum();
		sc = new ScreenCanvas(parent);
		setValue();
		System.out.println("Gamecanvas Constructor");
	}

	/**
	 * Acts only when the game is not already paused. Setting ispaused makes run leave its inner
	 * repaint loop, and saving makes run then save the params and hand control back through
	 * resumeMidlet.
	 */
	public void pauseGame() {
		if (!midlet.param.ispaused) {
			saving = true;
			midlet.param.ispaused = true;
			System.out.println("pauseGame me  " + midlet.param.isResumable);
		}
	}

	/**
	 * Layout uses these constants rather than getWidth and getHeight, so every position in this
	 * class assumes a 240 by 320 screen.
	 */
	void setValue() {
		width = 240;
		height = 320;
		threadtime = 250;

	}

	/**
	 * Drops the background images so they can be collected. Hero, enemy and UI images are left
	 * untouched.
	 */
	void nullImage() {
		bgSky = null;
		road = null;
		waterAnim = null;

	}

	/**
	 * Loads the gameplay images after dropping the menu images. paint draws nothing while
	 * imageCreated is false. A failing createImage skips the remaining loads in the try block, and
	 * imageCreated still becomes true afterwards.
	 */
	void createGameImage() {
		nullMenuImages();
		imageCreated = false;
		try {

			bgSky = Image.createImage("/bg.png");
			road = Image.createImage("/base.png");

			// The hero strips follow the current facing, so a facing chosen before the canvas was
			// hidden is kept when it is shown again.
			if (isLeftSide) {
				createLeftImages();

			} else {
				createRightImages();
			}

			// nullMenuImages cleared buttonbg just above, so it is reloaded on every call. The
			// other three UI images survive between calls.
			if (buttonbg == null) {
				buttonbg = Image.createImage("/ui/small/s_button.png");
			}

			if (pausebt == null) {
				pausebt = Image.createImage("/ui/small/pause.png");
			}
			if (lifeBar == null) {
				lifeBar = Image.createImage("/ui/lifebar.png");
			}
			if (lifeGreen == null) {
				lifeGreen = Image.createImage("/ui/life.png");
			}
		} catch (Exception e) {

			System.out.println("ex in createimage");
		}
		imageCreated = true;
	}

	/**
	 * buttonbg is cleared here as well, although gameplay draws it; createGameImage reloads it.
	 */
	void nullMenuImages() {
		nextButton = null;
		backgd = null;
		block = null;
		buttonbg = null;
		yesButton = null;
		noButton = null;
		okButton = null;
		levelComplete = null;
		levelImg = null;
		winnerImg = null;
		gameOverimg = null;
	}

	/**
	 * Prepares an end screen. It frees the enemy and background images, then loads each menu image
	 * that is still null. buttonbg stays loaded from gameplay and is reused. A failure stops the
	 * remaining loads and is only logged.
	 */
	void createMenuImages() {
		nullEnemyimages();
		nullImage();

		try {

			if (nextButton == null) {
				nextButton = Image.createImage("/ui/small/next.png");
			}
			if (backgd == null) {
				backgd = Image.createImage("/ui/bg.jpg");
			}
			if (block == null) {
				block = Image.createImage("/ui/data.png");
			}

			if (buttonbg == null) {
				buttonbg = Image.createImage("/ui/small/s_button.png");
			}

			if (yesButton == null) {
				yesButton = Image.createImage("/ui/small/yes.png");
			}

			if (noButton == null) {
				noButton = Image.createImage("/ui/small/no.png");
			}

			if (okButton == null) {
				okButton = Image.createImage("/ui/small/ok.png");
			}

			if (levelComplete == null) {
				levelComplete = Image.createImage("/ui/levelCompleteIText.png");
			}

			if (levelImg == null) {
				levelImg = Image.createImage("/ui/Levels.png");
			}

			if (winnerImg == null) {
				winnerImg = Image.createImage("/ui/winner.png");
			}
			if (gameOverimg == null) {
				gameOverimg = Image.createImage("/ui/game-over.png");
			}
		} catch (Exception e) {

			System.out.println("Ex in create img of menu GC");
		}
	}

	/**
	 * Loads hero strips for the left facing from /hero/ by level band. Levels up to 2 use 12 and
	 * 11 for stand and walk and 13..15 for three attacks. Levels 3 and 4 use 17, 16 and 18..21,
	 * and higher levels use 2, 1 and 3..8. For level 3 the loop loads /hero/18.png to /hero/21.png
	 * into heroFight[0..3].
	 */
	void createLeftImages() {
		try {
			// Stand and walk are cleared first, so the null checks below always pass and both
			// images are reloaded on each call.
			heroStand = null;
			heroWalk = null;
			heroDead = null;

			if (level <= 2) {
				if (heroStand == null) {
					heroStand = Image.createImage("/hero/12.png");

				}
				if (heroWalk == null) {
					heroWalk = Image.createImage("/hero/11.png");
				}
				heroFight = new Image[3];
				for (int i = 0; i < heroFight.length; i++) {
					heroFight[i] = Image.createImage("/hero/" + (i + 13)
							+ ".png");
				}
			} else if (level <= 4) {
				if (heroStand == null) {
					heroStand = Image.createImage("/hero/17.png");
				}

				if (heroWalk == null) {
					heroWalk = Image.createImage("/hero/16.png");
				}
				heroFight = new Image[4];
				for (int i = 0; i < heroFight.length; i++) {
					heroFight[i] = Image.createImage("/hero/" + (i + 18)
							+ ".png");
				}
			} else {
				if (heroStand == null) {
					heroStand = Image.createImage("/hero/2.png");
				}

				if (heroWalk == null) {
					heroWalk = Image.createImage("/hero/1.png");
				}
				heroFight = new Image[6];
				for (int i = 0; i < heroFight.length; i++) {
					heroFight[i] = Image.createImage("/hero/" + (i + 3)
							+ ".png");
				}
			}

		} catch (Exception e) {

			System.out.println("ex in createimage");
		}
	}

	/**
	 * Uses the same file numbers and level bands as createLeftImages, read from /hero/right/ for
	 * the right facing.
	 */
	void createRightImages() {
		try {
			heroStand = null;
			heroWalk = null;
			heroDead = null;

			if (level <= 2) {
				if (heroStand == null) {
					heroStand = Image.createImage("/hero/right/12.png");

				}
				if (heroWalk == null) {
					heroWalk = Image.createImage("/hero/right/11.png");
				}
				heroFight = new Image[3];
				for (int i = 0; i < heroFight.length; i++) {
					heroFight[i] = Image.createImage("/hero/right/"
							+ (i + 13) + ".png");
				}
			} else if (level <= 4) {
				if (heroStand == null) {
					heroStand = Image.createImage("/hero/right/17.png");
				}

				if (heroWalk == null) {
					heroWalk = Image.createImage("/hero/right/16.png");
				}
				heroFight = new Image[4];
				for (int i = 0; i < heroFight.length; i++) {
					heroFight[i] = Image.createImage("/hero/right/"
							+ (i + 18) + ".png");
				}
			} else {
				if (heroStand == null) {
					heroStand = Image.createImage("/hero/right/2.png");
				}

				if (heroWalk == null) {
					heroWalk = Image.createImage("/hero/right/1.png");
				}
				heroFight = new Image[6];
				for (int i = 0; i < heroFight.length; i++) {
					heroFight[i] = Image.createImage("/hero/right/"
							+ (i + 3) + ".png");
				}
			}

		} catch (Exception e) {

			System.out.println("ex in createimage");
		}
	}

	/**
	 * Loads enemy one's walk and death strips for side 0 from /enemy1/ and sizes its fight array
	 * to 2. drawEnemy1 fills the array when an attack is picked.
	 */
	void createLeftEnemy1() {
		try {
			if (enemy1walk == null) {
				enemy1walk = Image.createImage("/enemy1/1.png");
			}
			if (enemy1dead == null) {
				enemy1dead = Image.createImage("/enemy1/4.png");
			}
			enemy1fight = new Image[2];

		} catch (Exception e) {
			System.out.println("ex in createimage");
		}
	}

	/**
	 * Side-1 variant of createLeftEnemy1, reading from /enemy1/l/.
	 */
	void createRightEnemy1() {
		try {
			if (enemy1walk == null) {
				enemy1walk = Image.createImage("/enemy1/l/1.png");
			}
			if (enemy1dead == null) {
				enemy1dead = Image.createImage("/enemy1/l/4.png");
			}
			enemy1fight = new Image[2];

		} catch (Exception e) {
			System.out.println("ex in createimage");
		}
	}

	/**
	 * Enemy two, side 0: walk strip 0.png and death strip 2.png. Its two fight slots hold an
	 * attack strip and its companion "b" strip.
	 */
	void createLeftEnemy2() {
		try {
			if (enemy2walk == null) {
				enemy2walk = Image.createImage("/enemy2/0.png");
			}
			if (enemy2dead == null) {
				enemy2dead = Image.createImage("/enemy2/2.png");
			}
			enemy2fight = new Image[2];

		} catch (Exception e) {
			System.out.println("ex in createimage");
		}
	}

	/**
	 * Side-1 variant of createLeftEnemy2, reading from /enemy2/l/.
	 */
	void createRightEnemy2() {
		try {
			if (enemy2walk == null) {
				enemy2walk = Image.createImage("/enemy2/l/0.png");
			}
			if (enemy2dead == null) {
				enemy2dead = Image.createImage("/enemy2/l/2.png");
			}
			enemy2fight = new Image[2];

		} catch (Exception e) {
			System.out.println("ex in createimage");
		}
	}

	/**
	 * Enemy three, side 0. Its fight array has a single slot.
	 */
	void createLeftEnemy3() {
		try {
			if (enemy3walk == null) {
				enemy3walk = Image.createImage("/enemy3/0.png");
			}
			if (enemy3dead == null) {
				enemy3dead = Image.createImage("/enemy3/2.png");
			}
			enemy3fight = new Image[1];

		} catch (Exception e) {
			System.out.println("ex in createimage");
		}
	}

	/**
	 * Side-1 variant of createLeftEnemy3, reading from /enemy3/l/.
	 */
	void createRightEnemy3() {
		try {
			if (enemy3walk == null) {
				enemy3walk = Image.createImage("/enemy3/l/0.png");
			}
			if (enemy3dead == null) {
				enemy3dead = Image.createImage("/enemy3/l/2.png");
			}
			enemy3fight = new Image[1];

		} catch (Exception e) {
			System.out.println("ex in createimage");
		}
	}

	/**
	 * Enemy four also loads a standing image, drawn whole between attacks. The four fight slots
	 * match the four attacks drawEnemy4 can pick.
	 */
	void createLeftEnemy4() {
		try {
			if (enemy4walk == null) {
				enemy4walk = Image.createImage("/enemy4/1.png");
			}
			if (enemy4dead == null) {
				enemy4dead = Image.createImage("/enemy4/6.png");
			}
			if (enemy4stand == null) {
				enemy4stand = Image.createImage("/enemy4/0.png");

			}
			enemy4fight = new Image[4];

		} catch (Exception e) {
			System.out.println("ex in createimage");
		}
	}

	/**
	 * Side-1 variant of createLeftEnemy4, reading from /enemy4/l/.
	 */
	void createRightEnemy4() {
		try {
			if (enemy4walk == null) {
				enemy4walk = Image.createImage("/enemy4/l/1.png");
			}
			if (enemy4dead == null) {
				enemy4dead = Image.createImage("/enemy4/l/6.png");
			}
			if (enemy4stand == null) {
				enemy4stand = Image.createImage("/enemy4/l/0.png");

			}
			enemy4fight = new Image[4];

		} catch (Exception e) {
			System.out.println("ex in createimage");
		}
	}

	/**
	 * Enemy five loads a standing image and gets three fight slots for its three attacks.
	 */
	void createLeftEnemy5() {
		try {
			if (enemy5walk == null) {
				enemy5walk = Image.createImage("/enemy5/1.png");
			}
			if (enemy5dead == null) {
				enemy5dead = Image.createImage("/enemy5/5.png");
			}
			if (enemy5stand == null) {
				enemy5stand = Image.createImage("/enemy5/0.png");

			}
			enemy5fight = new Image[3];

		} catch (Exception e) {
			System.out.println("ex in createimage");
		}
	}

	/**
	 * Side-1 variant of createLeftEnemy5, reading from /enemy5/l/.
	 */
	void createRightEnemy5() {
		try {
			if (enemy5walk == null) {
				enemy5walk = Image.createImage("/enemy5/l/1.png");
			}
			if (enemy5dead == null) {
				enemy5dead = Image.createImage("/enemy5/l/5.png");
			}
			if (enemy5stand == null) {
				enemy5stand = Image.createImage("/enemy5/l/0.png");

			}
			enemy5fight = new Image[3];

		} catch (Exception e) {
			System.out.println("ex in createimage");
		}
	}

	/**
	 * Called before every spawn, so only the new enemy's images are held. The fight arrays are
	 * dropped too and recreated by the create methods.
	 */
	void nullEnemyimages() {
		// enemy three
		enemy3walk = null;
		enemy3stand = null;
		enemy3dead = null;

		// enemy two
		enemy2walk = null;
		enemy2stand = null;
		enemy2dead = null;

		// enemy one
		enemy1walk = null;
		enemy1stand = null;
		enemy1dead = null;

		// enemy four
		enemy4walk = null;
		enemy4stand = null;
		enemy4dead = null;

		// enemy five
		enemy5walk = null;
		enemy5stand = null;
		enemy5dead = null;

		enemy1fight = null;
		enemy2fight = null;
		enemy3fight = null;
		enemy4fight = null;
		enemy5fight = null;
	}

	/**
	 * Runs when the canvas becomes visible. It reloads the game images, lets run repaint, and
	 * starts a thread only if none is current. hideNotify nulls gameThread, so each show after a
	 * hide starts a fresh thread.
	 */
	protected void showNotify() {
		nullImage();
		nullMenuImages();
		createGameImage();
		threadFlag = true;
		if (gameThread == null) {
			System.out.println("thread created in ShowNotify of gc");
			gameThread = new Thread(this);
			gameThread.start();
		}

		midlet.playSound(5);

	}

	/**
	 * Nulling gameThread makes the running loop's identity check fail, so that thread returns.
	 * Background and menu images are then dropped to free memory.
	 */
	protected void hideNotify() {
		System.out.println("HideNotify of GC");
		gameThread = null;
		threadFlag = false;
		nullImage();
		nullMenuImages();
	}

	void checkLevelComplete() {

	}

	/**
	 * Starts play at the current level. It marks the game resumable, unpauses, clears both end
	 * flags and resets level state through levelSetting, but does not change level itself.
	 */
	public void startGame() {
		midlet.param.isResumable = true;
		System.out.println("Start game" + midlet.param.isResumable);
		midlet.param.ispaused = false;
		levelCompleteFlag = false;
		gameOverFlag = false;
		levelSetting();
	}

	/**
	 * Clearing ispaused lets run re-enter its inner repaint loop, because its outer loop keeps
	 * checking while the thread is current.
	 */
	public void resumeGame() {
		System.out.println("Game Resume called");
		midlet.param.ispaused = false;
	}

	/**
	 * Resets all per-level state for the current level. It drops the background images through
	 * nullImage, so createGameImage must reload them before the next game paint. The soft-key
	 * callers here switch to another screen right after calling it.
	 */
	public void levelSetting() {
		nullImage();
		setValue();
		// chooseBird true makes the first flight use the first bird kind, once birdCounter reaches
		// 30 paints.
		birdX = 230;
		birdY = 30;
		birdImgSize = 0;
		showBird = false;
		showBird1 = false;
		chooseBird = true;
		birdCounter = 0;

		// The road copies sit side by side at 0 and 240, and the sky copies sit 480 apart at 0 and
		// -480, so both layers cover the screen while scrolling.
		bgx1 = 0;
		itemX1 = 0;
		itemX2 = 569;
		baseBgHeight = 210;
		roadx1 = 0;
		bgx2 = -480;
		roadx2 = 240;
		moveValue = 4;
		isLeftSide = true;

		// The hero is placed at x 120 with feet on y 250, idle (playAction -1) and facing left.
		// Hero images are not reloaded here; the next createGameImage loads them for this facing.
		playerX = (width / 2);
		PlayerBaseY = 250;
		playAction = -1;

		// Enemies one and two resume walking at frame 5 of their walk strips, the others at frame
		// 0. generateEnemy replaces the life counts set here when each enemy spawns.
		enemy1walkimgsize = 5;
		e1ImgSize = 0;
		doNextAction = false;
		e1action = 0;
		e1holdcounter = 0;
		e1LifeCount = 5;

		enemy2walkimgsize = 5;
		e2ImgSize = 0;
		doNextActione2 = false;
		e2action = 0;
		e2holdcounter = 0;
		e2LifeCount = 5;

		enemy3walkimgsize = 0;
		e3ImgSize = 0;
		doNextActione3 = false;
		e3action = 0;
		e3holdcounter = 0;
		e3LifeCount = 5;

		enemy4walkimgsize = 0;
		e4ImgSize = 0;
		doNextActione4 = false;
		e4action = 0;
		e4holdcounter = 0;
		e4LifeCount = 5;

		enemy5walkimgsize = 0;
		e5ImgSize = 0;
		doNextActione5 = false;
		e5action = 0;
		e5holdcounter = 0;
		e5LifeCount = 5;

		// counter 0 with waitForEnemyCount 10 delays the first spawn by twelve backAnim calls.
		counter = 0;
		waitForEnemyCount = 10;
		drawEnemyFive = false;
		drawEnemyFour = false;
		drawEnemyThree = false;
		drawEnemyTwo = false;
		drawEnemyOne = false;
		drawnextEnemy = true;
		noOfEnemiesDead = 0;

		// Enemy count and hero life per level; for example, level 4 gives 9 enemies and 13 lives.
		// A level outside 1..6 keeps whatever values these fields held before.
		switch (level) {
		case 1:
			noOfEnemyInLevel = 3;
			heroLifeCount = 11;
			break;
		case 2:
			noOfEnemyInLevel = 5;
			heroLifeCount = 11;
			break;
		case 3:
			noOfEnemyInLevel = 7;
			heroLifeCount = 11;
			break;
		case 4:
			noOfEnemyInLevel = 9;
			heroLifeCount = 13;
			break;
		case 5:
			noOfEnemyInLevel = 12;
			heroLifeCount = 15;
			break;
		case 6:
			noOfEnemyInLevel = 15;
			heroLifeCount = 15;
			break;
		}

	}

	/**
	 * Axis-aligned rectangle overlap test with inclusive edges, so rectangles that only touch
	 * count as colliding. For example, px 0, pw 10 and hx 10 give 10 <= 10 on the x axis.
	 */
	boolean isCollision(int px, int py, int pw, int ph, int hx, int hy, int hw,
			int hh) {
		if (((px <= hx + hw) && (hx <= px + pw))
				&& ((py <= hy + hh) && (hy <= py + ph))) {
			return true;
		}
		return false;
	}

	/**
	 * Draws the win or game-over screen. Both show the background, the data block, the "Fight
	 * Again ?" prompt and two buttons in the bottom corners. The win screen's right button is
	 * "next" and the game-over one is "no", matching the right soft key's actions in keyPressed.
	 */
	void drawEndGame(Graphics g) {
		// fillRect uses whatever colour was last set on g.
		g.fillRect(0, 0, width, height);
		if (levelCompleteFlag) {

			if (backgd != null) {
				g.drawImage(backgd, 0, 0, 0);
			}
			if (block != null) {
				g.drawImage(block, width / 2, height / 2, Graphics.HCENTER
						| Graphics.VCENTER);
			}

			// Levels up to 4 show the level-complete text and the level number, taken as frame
			// level - 1 of a five-frame strip drawn at (155, 125); level 3 draws frame 2. Higher
			// levels show the winner image instead.
			if (level <= 4) {
				g.drawImage(levelComplete, width / 2, height / 2,
						Graphics.HCENTER | Graphics.VCENTER);
				cropImage(g, levelImg, levelImg.getWidth() / 5, levelImg
						.getHeight(), 155, 125, level - 1);
			} else {
				g
						.drawImage(winnerImg, width / 2, height / 2,
								Graphics.HCENTER | Graphics.VCENTER);
			}
			g.setColor(0xffffff);
			g.setFont(Font
					.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
			g.drawString("Fight Again ?", width / 2, 210,
					Graphics.TOP | Graphics.HCENTER);
			// Button backgrounds go in the two bottom corners with their icons centred on them.
			// The left and right soft keys act on these two choices.
			g.drawImage(buttonbg, 0, height - buttonbg.getHeight(), 0);
			g.drawImage(buttonbg, width - buttonbg.getWidth(), height
					- buttonbg.getHeight(), 0);

			g.drawImage(yesButton, (buttonbg.getWidth() / 2), height
					- (buttonbg.getHeight() / 2), Graphics.HCENTER
					| Graphics.VCENTER);

			g.drawImage(nextButton, width - (buttonbg.getWidth() / 2), height
					- (buttonbg.getHeight() / 2), Graphics.HCENTER
					| Graphics.VCENTER);

		} else if (gameOverFlag) {
			if (backgd != null) {
				g.drawImage(backgd, 0, 0, 0);
			}

			if (block != null) {
				g.drawImage(block, width / 2, height / 2, Graphics.HCENTER
						| Graphics.VCENTER);
			}

			g.drawImage(gameOverimg, width / 2, 90, Graphics.TOP
					| Graphics.HCENTER);

			g.setColor(0xffffff);
			g.setFont(Font
					.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
			g.drawString("Fight Again ?", width / 2, 213, Graphics.TOP
					| Graphics.HCENTER);
			g.drawImage(buttonbg, 0, height - buttonbg.getHeight(), 0);
			g.drawImage(buttonbg, width - buttonbg.getWidth(), height
					- buttonbg.getHeight(), 0);
			g.drawImage(yesButton, (buttonbg.getWidth() / 2), height
					- (buttonbg.getHeight() / 2), Graphics.HCENTER
					| Graphics.VCENTER);
			g.drawImage(noButton, width - (buttonbg.getWidth() / 2), height
					- (buttonbg.getHeight() / 2), Graphics.HCENTER
					| Graphics.VCENTER);

		}
	}

	/**
	 * Does nothing until createGameImage has finished. An exception while drawing is caught and
	 * logged; it ends that frame's drawing and updates at the failing step, and the canvas keeps
	 * running.
	 */
	public void paint(Graphics g) {
		if (imageCreated) {
			try {
				// Order matters here: background first, then the bird, then enemies, then the
				// player, so the player is painted over an enemy standing at close range.
				if (!gameOverFlag && !levelCompleteFlag) {
					drawBackGround(g);
					createAnimationBird(g);
					drawAnimationBird(g);

					if (drawEnemyOne) {
						drawEnemy1(g);
					}
					if (drawEnemyTwo) {
						drawEnemy2(g);
					}
					if (drawEnemyThree) {
						drawEnemy3(g);
					}
					if (drawEnemyFour) {
						drawEnemy4(g);
					}
					if (drawEnemyFive) {
						drawEnemy5(g);
					}
					drawPlayer(g);
					// Runs after drawing so the spawn and end checks see the life and death
					// changes made during this frame.
					backAnim();
				} else {
					drawEndGame(g);
				}
			} catch (Exception e) {
				System.out.println("ex in game paint " + e);
			}
		}
	}

	/**
	 * Spawns enemies and decides the level's end, once per game paint. While enemies remain and
	 * the hero lives, it waits before each spawn: counter starts at 0 and increments while it is
	 * at most 10. The twelfth call after a death therefore spawns, about three seconds at 250 ms.
	 */
	void backAnim() {
		System.out.println("noOfEnemiesDead " + noOfEnemiesDead
				+ " noOfEnemyInLevel" + noOfEnemyInLevel + "heroLifeCount"
				+ heroLifeCount);
		if (noOfEnemiesDead < noOfEnemyInLevel && heroLifeCount > 0) {
			if (drawnextEnemy) {
				if (counter > waitForEnemyCount) {
					// The hero stops walking and its frame index restarts, so the next strip
					// starts at frame 0 when the enemy arrives.
					isWalking = false;
					playerImgSize = 0;
					nullEnemyimages();
					checkAndCreateEnemy();
					drawnextEnemy = false;
					counter = 0;
				} else {
					counter++;
					// Set on each waiting frame, so the hero walks again after a fight.
					isWalking = true;
				}
			}
		} else {
			// Lives are tested first, so if the last enemy dies in the same frame the hero runs
			// out of lives, the result is game over.
			if (heroLifeCount <= 0) {
				// level fail
				if (!gameOverFlag) {
					gameOverFlag = true;
					createMenuImages();
				}
			} else {
				System.out.println("You WON");
				// level complete
				if (!levelCompleteFlag) {
					levelCompleteFlag = true;
					createMenuImages();
				}
			}
		}
	}

	/**
	 * Picks an enemy type by drawing random_num.next(0, 2) until it hits a type whose draw flag is
	 * off, then draws a side and creates that enemy. backAnim calls it only while drawnextEnemy is
	 * true, which holds only while no enemy is active.
	 */
	void checkAndCreateEnemy() {
		System.out.println("In check and create");
		gotEnemy = false;
		while (!gotEnemy) {
			enemyType = random_num.next(0, 2);
			if (enemyType == 0) {
				if (!drawEnemyOne) {
					gotEnemy = true;
				}
			}
			if (enemyType == 1) {
				if (!drawEnemyTwo) {
					gotEnemy = true;
				}
			}
			if (enemyType == 2) {
				if (!drawEnemyThree) {
					gotEnemy = true;
				}
			}
			if (enemyType == 3) {
				if (!drawEnemyFour) {
					gotEnemy = true;
				}
			}
			if (enemyType == 4) {
				if (!drawEnemyFive) {
					gotEnemy = true;
				}
			}
		}
		// Side 0 starts the enemy at the right edge and side 1 at x 0; generateEnemy handles only
		// these two values.
		enemySide = random_num.next(0, 1);
		generateEnemy();
		System.out.println("Enemy generated is " + enemyType + " side "
				+ enemySide);
	}

	/**
	 * Activates the chosen enemy: it sets the draw and walk flags, its lives, its start x, and
	 * loads its side's images. Lives are 5 for type one, 7 for type two and 9 for types three to
	 * five. On side 0, types one and two start at x = width (240) and the others at 230; on side 1
	 * all start at 0.
	 */
	void generateEnemy() {
		System.out.println("In Generate");
		// enemy side 0 left 1 right
		if (enemyType == 0) {
			drawEnemyOne = true;
			enemy1Walk = true;
			e1LifeCount = 5;
			if (enemySide == 0) {
				isenemy1fromLeft = true;
				enemy1X = width;
				createLeftEnemy1();
			} else if (enemySide == 1) {
				isenemy1fromLeft = false;
				enemy1X = 0;
				createRightEnemy1();
			}
		}
		if (enemyType == 1) {
			drawEnemyTwo = true;
			enemy2Walk = true;
			e2LifeCount = 7;
			if (enemySide == 0) {
				isenemy2fromLeft = true;
				enemy2X = width;
				createLeftEnemy2();
			} else if (enemySide == 1) {
				isenemy2fromLeft = false;
				enemy2X = 0;
				createRightEnemy2();
			}
		}
		if (enemyType == 2) {
			drawEnemyThree = true;
			enemy3Walk = true;
			e3LifeCount = 9;
			if (enemySide == 0) {
				isenemy3fromLeft = true;
				enemy3X = 230;
				createLeftEnemy3();
			} else if (enemySide == 1) {
				isenemy3fromLeft = false;
				enemy3X = 0;
				createRightEnemy3();
			}
		}

		if (enemyType == 3) {
			drawEnemyFour = true;
			enemy4Walk = true;
			e4LifeCount = 9;
			if (enemySide == 0) {
				isenemy4fromLeft = true;
				enemy4X = 230;
				createLeftEnemy4();
			} else if (enemySide == 1) {
				isenemy4fromLeft = false;
				enemy4X = 0;
				createRightEnemy4();
			}
		}

		if (enemyType == 4) {
			drawEnemyFive = true;
			enemy5Walk = true;
			e5LifeCount = 9;
			if (enemySide == 0) {
				isenemy5fromLeft = true;
				enemy5X = 230;
				createLeftEnemy5();
			} else if (enemySide == 1) {
				isenemy5fromLeft = false;
				enemy5X = 0;
				createRightEnemy5();
			}
		}
	}

	void timeCalculate() {
	}

	/**
	 * Advances and draws enemy one in three phases: walking to its stop point, fighting while
	 * lives remain, then a death animation that frees the slot for the next spawn. Each call draws
	 * one frame and moves that phase's counters on by one.
	 */
	void drawEnemy1(Graphics g) {
		System.out.println("drawenemy 1");
		if (enemy1Walk) {
			cropImage(g, enemy1walk, enemy1walk.getWidth() / 8, enemy1walk
					.getHeight(), enemy1X - (enemy1walk.getWidth() / 8) / 2,
					PlayerBaseY - enemy1walk.getHeight(), enemy1walkimgsize);

			if (isenemy1fromLeft) {
				// From 240 the enemy moves 4 pixels per paint while x >= 170, so it stops at 168
				// after 18 moves. From 0 it moves while x <= 75 and stops at 76 after 19 moves.
				// Stopping sets doNextAction, so the first attack is picked on the next paint.
				if (enemy1X >= 170) {
					enemy1X = enemy1X - 4;
					enemy1walkimgsize++;
					if (enemy1walkimgsize > 7) {
						enemy1walkimgsize = 0;
					}
				} else {
					enemy1Walk = false;
					doNextAction = true;
				}
			} else {
				if (enemy1X <= 75) {
					enemy1X = enemy1X + 4;
					enemy1walkimgsize++;
					if (enemy1walkimgsize > 7) {
						enemy1walkimgsize = 0;
					}
				} else {
					enemy1Walk = false;
					doNextAction = true;
				}
			}
		} else {
			if (e1LifeCount > 0) {
				// Each time an attack is picked, its strip is loaded from file action + 1 into
				// slot action - 1, and the frame index restarts at 0.
				if (doNextAction) {
					e1action = random_num.next(1, 2);
					try {
						if (isenemy1fromLeft) {
							enemy1fight[e1action - 1] = Image
									.createImage("/enemy1/" + (e1action + 1)
											+ ".png");
						} else {
							enemy1fight[e1action - 1] = Image
									.createImage("/enemy1/l/" + (e1action + 1)
											+ ".png");
						}
					} catch (Exception e) {

					}
					e1ImgSize = 0;
					doNextAction = false;
				}
				// Attack 1 plays a six-frame strip: e1ImgSize runs 0..5, and when it passes 5 the
				// attack ends and the hero loses one life.
				if (e1action == 1) {
					if (isLeftSide) {
						mx = -8;
					} else {
						mx = 8;
					}
					cropImage(g, enemy1fight[0], enemy1fight[0].getWidth() / 6,
							enemy1fight[0].getHeight(), (enemy1X
									- (enemy1fight[0].getWidth() / 6) / 2),
							PlayerBaseY - enemy1fight[0].getHeight(), e1ImgSize);
					e1ImgSize++;
					if (e1ImgSize > 5) {
						e1ImgSize = 0;
						e1action = 0;
						heroLifeCount--;
					}
				} else if (e1action == 2) {
					if (isLeftSide) {
						mx = -5;
					} else {
						mx = 5;
					}
					cropImage(g, enemy1fight[1], enemy1fight[1].getWidth() / 3,
							enemy1fight[1].getHeight(), (enemy1X
									- (enemy1fight[1].getWidth() / 3) / 2),
							PlayerBaseY - enemy1fight[1].getHeight(), e1ImgSize);
					e1ImgSize++;
					if (e1ImgSize > 2) {
						e1ImgSize = 0;
						e1action = 0;
						heroLifeCount--;
					}
				} else if (e1action == 3) {
					cropImage(g, enemy1fight[2], enemy1fight[2].getWidth() / 3,
							enemy1fight[2].getHeight(), (enemy1X
									- (enemy1fight[2].getWidth() / 3) / 2),
							PlayerBaseY - enemy1fight[2].getHeight(), e1ImgSize);
					e1ImgSize++;
					if (e1ImgSize > 2) {
						e1ImgSize = 0;
						e1action = 0;
						heroLifeCount--;
					}
				} else if (e1action == 4) {
					if (isLeftSide) {
						mx = -20;
					} else {
						mx = 20;
					}

					cropImage(g, enemy1fight[3], enemy1fight[3].getWidth() / 6,
							enemy1fight[3].getHeight(), (enemy1X
									- (enemy1fight[3].getWidth() / 6) / 2 + mx),
							PlayerBaseY - enemy1fight[3].getHeight(), e1ImgSize);
					e1ImgSize++;
					if (e1ImgSize > 5) {
						e1ImgSize = 0;
						e1action = 0;
						heroLifeCount--;
					}
				}

				else if (e1action == 5) {
					if (isLeftSide) {
						mx = 10;
					} else {
						mx = -10;
					}

					cropImage(g, enemy1fight[4], enemy1fight[4].getWidth() / 4,
							enemy1fight[4].getHeight(), (enemy1X
									- (enemy1fight[4].getWidth() / 6) / 2),
							PlayerBaseY - enemy1fight[4].getHeight(), e1ImgSize);
					e1ImgSize++;
					if (e1ImgSize > 3) {
						e1ImgSize = 0;
						e1action = 0;
						heroLifeCount--;
					}
				} else {
					cropImage(g, enemy1walk, enemy1walk.getWidth() / 8,
							enemy1walk.getHeight(),
							(enemy1X - (enemy1walk.getWidth() / 8) / 2),
							PlayerBaseY - enemy1walk.getHeight(), 4);

					e1holdcounter++;
					if (e1holdcounter > 5) {
						doNextAction = true;
						e1holdcounter = 0;
					}
				}
			} else {
				System.out.println(" " + e1ImgSize + "  " + e1holdcounter
						+ " draw1 " + drawEnemyOne);
				cropImage(g, enemy1dead, enemy1dead.getWidth() / 3, enemy1dead
						.getHeight(), enemy1X
						- (enemy1dead.getWidth() / 3) / 2, PlayerBaseY
						- enemy1dead.getHeight(), e1ImgSize);
				if (e1ImgSize > 1) {
					if (e1holdcounter > 7) {
						e1ImgSize = 0;
						drawEnemyOne = false;
						e1holdcounter = 0;
						drawnextEnemy = true;
						noOfEnemiesDead++;
					} else {
						e1holdcounter++;
					}
				} else {
					if (e1holdcounter > 1) {
						e1ImgSize++;
						e1holdcounter = 0;
					} else {
						e1holdcounter++;
					}
				}

			}
		}

	}

	/**
	 * Runs the same three phases as drawEnemy1 for enemy two. Its attacks pair each enemy strip
	 * with a second "b" strip.
	 */
	void drawEnemy2(Graphics g) {
		System.out.println("drawenemy 2");
		if (enemy2Walk) {
			cropImage(g, enemy2walk, enemy2walk.getWidth() / 8, enemy2walk
					.getHeight(), (enemy2X - (enemy2walk.getWidth() / 8) / 2),
					PlayerBaseY - enemy2walk.getHeight(), enemy2walkimgsize);

			if (isenemy2fromLeft) {
				// From 240 the enemy moves while x >= 180 and stops at 176 after 16 moves. From 0
				// it moves while x <= 60 and stops at 64 after 16 moves.
				if (enemy2X >= 180) {
					enemy2X = enemy2X - 4;
					enemy2walkimgsize++;
					if (enemy2walkimgsize > 7) {
						enemy2walkimgsize = 0;
					}
				} else {
					enemy2Walk = false;
					doNextActione2 = true;
				}
			} else {
				if (enemy2X <= 60) {
					enemy2X = enemy2X + 4;
					enemy2walkimgsize++;
					if (enemy2walkimgsize > 7) {
						enemy2walkimgsize = 0;
					}
				} else {
					enemy2Walk = false;
					doNextActione2 = true;
				}
			}
		} else {
			if (e2LifeCount > 0) {
				if (doNextActione2) {
					// Each pick loads strip N into slot N - 1 and strip "bN" into slot N. For
					// action 1 that puts 1.png in slot 0 and b1.png in slot 1.
					e2action = random_num.next(1, 1);
					try {
						if (isenemy2fromLeft) {
							enemy2fight[e2action - 1] = Image
									.createImage("/enemy2/" + (e2action)
											+ ".png");
							enemy2fight[e2action] = Image
									.createImage("/enemy2/b" + (e2action)
											+ ".png");
						} else {
							enemy2fight[e2action - 1] = Image
									.createImage("/enemy2/l/" + (e2action)
											+ ".png");
							enemy2fight[e2action] = Image
									.createImage("/enemy2/l/b" + (e2action)
											+ ".png");
						}
					} catch (Exception e) {

					}
					e2ImgSize = 0;
					doNextActione2 = false;
					// bloodx starts at 0 when facing left or 40 when facing right. Attack 1 then
					// moves it 7 pixels per frame: 0, -7, -14 or 40, 47, 54 over its three frames.
					if (isLeftSide) {
						bloodx = 0;
					} else {
						bloodx = 40;
					}
				}

				// Draws the "b" strip first, 15 pixels lower and offset by bloodx, then the enemy
				// strip shifted by mx on top of it. After three frames the hero loses one life.
				if (e2action == 1) {
					if (isLeftSide) {
						mx = -10;
					} else {
						mx = 10;
					}

					cropImage(g, enemy2fight[1], enemy2fight[1].getWidth() / 3,
							enemy2fight[1].getHeight(), (enemy2X
									- (enemy2fight[0].getWidth() / 3) / 2)
									+ bloodx, PlayerBaseY
									- enemy2fight[0].getHeight() + 15,
							e2ImgSize);
					cropImage(g, enemy2fight[0], enemy2fight[0].getWidth() / 3,
							enemy2fight[0].getHeight(),
							(enemy2X - (enemy2fight[0].getWidth() / 3) / 2)
									+ mx, PlayerBaseY
									- enemy2fight[0].getHeight(), e2ImgSize);
					if (isLeftSide) {
						bloodx = bloodx - 7;
					} else {
						bloodx = bloodx + 7;
					}

					e2ImgSize++;
					if (e2ImgSize > 2) {
						e2ImgSize = 0;
						e2action = 0;
						heroLifeCount--;
					}
				} else if (e2action == 2) {
					if (isLeftSide) {
						mx = -15;
					} else {
						mx = 15;
					}
					cropImage(g, enemy2fight[1], enemy2fight[1].getWidth() / 2,
							enemy2fight[1].getHeight(), (enemy2X
									- (enemy2fight[1].getWidth() / 2) / 2) + mx,
							PlayerBaseY - enemy2fight[1].getHeight() - 10,
							e2ImgSize);
					e2ImgSize++;
					if (e2ImgSize > 1) {
						e2ImgSize = 0;
						e2action = 0;
						heroLifeCount--;
					}
				} else if (e2action == 3) {
					cropImage(g, enemy2fight[2], enemy2fight[2].getWidth() / 2,
							enemy2fight[2].getHeight(),
							(enemy2X - (enemy2fight[2].getWidth() / 2) / 2),
							PlayerBaseY - enemy2fight[2].getHeight() - 20,
							e2ImgSize);
					e2ImgSize++;
					if (e2ImgSize > 1) {
						e2ImgSize = 0;
						e2action = 0;
						heroLifeCount--;
					}
				}

				else if (e2action == 4) {
					if (isLeftSide) {
						mx = -15;
					} else {
						mx = 15;
					}
					cropImage(g, enemy2fight[3], enemy2fight[3].getWidth() / 2,
							enemy2fight[3].getHeight(), (enemy2X
									- (enemy2fight[3].getWidth() / 2) / 2) + mx,
							PlayerBaseY - enemy2fight[3].getHeight(), e2ImgSize);
					e2ImgSize++;
					if (e2ImgSize > 1) {
						e2ImgSize = 0;
						e2action = 0;
						heroLifeCount--;
					}
				} else {

					// Idle pose is walk frame 5; six idle paints pass before the next attack.
					cropImage(g, enemy2walk, enemy2walk.getWidth() / 8,
							enemy2walk.getHeight(), (enemy2X - (enemy2walk
									.getWidth() / 8) / 2), PlayerBaseY
									- enemy2walk.getHeight(), 5);

					e2holdcounter++;
					if (e2holdcounter > 5) {
						doNextActione2 = true;
						e2holdcounter = 0;
					}

				}

			} else {

				// The death animation uses the same timing as enemy one's, and its strip is offset
				// by e2x.
				if (isLeftSide) {
					mx = 15;
				} else {
					mx = -15;
				}

				cropImage(g, enemy2dead, enemy2dead.getWidth() / 2, enemy2dead
						.getHeight(), (enemy2X
						- (enemy2dead.getWidth() / 2) / 2 + e2x),
						PlayerBaseY - enemy2dead.getHeight(), e2ImgSize);
				if (e2ImgSize > 1) {
					if (e2holdcounter > 7) {
						e2ImgSize = 0;
						drawEnemyTwo = false;
						e2holdcounter = 0;
						drawnextEnemy = true;
						noOfEnemiesDead++;
					} else {
						e2holdcounter++;
					}
				} else {
					if (e2holdcounter > 1) {
						e2ImgSize++;
						e2holdcounter = 0;
					} else {
						e2holdcounter++;
					}
				}
			}
		}

	}

	/**
	 * Runs the same three phases for enemy three, with a six-frame walk strip.
	 */
	void drawEnemy3(Graphics g) {
		System.out.println("drawenemy 3" + e3LifeCount);
		if (enemy3Walk) {
			cropImage(g, enemy3walk, enemy3walk.getWidth() / 6, enemy3walk
					.getHeight(), (enemy3X - (enemy3walk.getWidth() / 6) / 2),
					PlayerBaseY - enemy3walk.getHeight(), enemy3walkimgsize);

			if (isenemy3fromLeft) {
				// From 230 the enemy stops at 166 after 16 moves. From 0 it moves while x <= 70
				// and stops at 72 after 18 moves.
				if (enemy3X >= 170) {
					enemy3X = enemy3X - 4;
					enemy3walkimgsize++;
					if (enemy3walkimgsize > 5) {
						enemy3walkimgsize = 0;
					}
				} else {
					enemy3Walk = false;
					doNextActione3 = true;
				}
			} else {
				if (enemy3X <= 70) {
					enemy3X = enemy3X + 4;
					enemy3walkimgsize++;
					if (enemy3walkimgsize > 5) {
						enemy3walkimgsize = 0;
					}
				} else {
					enemy3Walk = false;
					doNextActione3 = true;
				}
			}
		} else {
			if (e3LifeCount > 0) {
				if (doNextActione3) {
					// Loads the picked strip into slot action - 1. The frame index is not reset
					// here; it is already 0 because the previous attack ended by zeroing it.
					e3action = random_num.next(1, 1);
					try {

						if (isenemy3fromLeft) {
							enemy3fight[e3action - 1] = Image
									.createImage("/enemy3/" + (e3action)
											+ ".png");
						} else {
							enemy3fight[e3action - 1] = Image
									.createImage("/enemy3/l/" + (e3action)
											+ ".png");
						}
					} catch (Exception e) {

					}
					doNextActione3 = false;
				}
				// Attack 1 plays a two-frame strip shifted by mx. Attacks 2 to 4 use 3, 6 and 2
				// frames, with attack 3 raised 5 pixels and attack 4 raised 10.
				if (e3action == 1) {
					if (isLeftSide) {
						mx = -10;
					} else {
						mx = 10;
					}
					cropImage(g, enemy3fight[0], enemy3fight[0].getWidth() / 2,
							enemy3fight[0].getHeight(), (enemy3X
									- (enemy3fight[0].getWidth() / 2) / 2 + mx),
							PlayerBaseY - enemy3fight[0].getHeight(), e3ImgSize);
					e3ImgSize++;
					if (e3ImgSize > 1) {
						e3ImgSize = 0;
						e3action = 0;
						heroLifeCount--;
					}
				} else if (e3action == 2) {
					if (isLeftSide) {
						mx = 10;
					} else {
						mx = -10;
					}
					cropImage(g, enemy3fight[1], enemy3fight[1].getWidth() / 3,
							enemy3fight[1].getHeight(), (enemy3X
									- (enemy3fight[1].getWidth() / 3) / 2 + mx),
							PlayerBaseY - enemy3fight[1].getHeight(), e3ImgSize);
					e3ImgSize++;
					if (e3ImgSize > 2) {
						e3ImgSize = 0;
						e3action = 0;
						heroLifeCount--;
					}
				} else if (e3action == 3) {
					cropImage(g, enemy3fight[2], enemy3fight[2].getWidth() / 6,
							enemy3fight[2].getHeight(), (enemy3X
									- (enemy3fight[2].getWidth() / 6) / 2),
							PlayerBaseY - enemy3fight[2].getHeight() - 5,
							e3ImgSize);
					e3ImgSize++;
					if (e3ImgSize > 5) {
						e3ImgSize = 0;
						e3action = 0;
						heroLifeCount--;
					}
				}

				else if (e3action == 4) {
					if (isLeftSide) {
						mx = -15;
					} else {
						mx = 15;
					}
					cropImage(g, enemy3fight[3], enemy3fight[3].getWidth() / 2,
							enemy3fight[3].getHeight(), (enemy3X
									- (enemy3fight[3].getWidth() / 2) / 2) + mx,
							PlayerBaseY - enemy3fight[3].getHeight() - 10,
							e3ImgSize);
					e3ImgSize++;
					if (e3ImgSize > 1) {
						e3ImgSize = 0;
						e3action = 0;
						heroLifeCount--;
					}
				} else {

					// Idle pose is walk frame 3; the next attack is requested after four idle
					// paints.
					cropImage(g, enemy3walk, enemy3walk.getWidth() / 6,
							enemy3walk.getHeight(), (enemy3X - (enemy3walk
									.getWidth() / 6) / 2), PlayerBaseY
									- enemy3walk.getHeight(), 3);

					e3holdcounter++;
					if (e3holdcounter > 3) {
						doNextActione3 = true;
						e3holdcounter = 0;
					}

				}
			} else {
				// The death strip is drawn 15 pixels lower, with the same timing as enemy one.
				cropImage(g, enemy3dead, enemy3dead.getWidth() / 2, enemy3dead
						.getHeight(), (enemy3X
						- (enemy3dead.getWidth() / 2) / 2), PlayerBaseY
						- enemy3dead.getHeight() + 15, e3ImgSize);
				if (e3ImgSize > 1) {
					if (e3holdcounter > 7) {
						e3ImgSize = 0;
						drawEnemyThree = false;
						e3holdcounter = 0;
						drawnextEnemy = true;
						noOfEnemiesDead++;
					} else {
						e3holdcounter++;
					}
				} else {
					if (e3holdcounter > 1) {
						e3ImgSize++;
						e3holdcounter = 0;
					} else {
						e3holdcounter++;
					}
				}
			}

		}

	}

	/**
	 * Runs the same three phases for enemy four, which shows its stand image while idle.
	 */
	void drawEnemy4(Graphics g) {
		System.out.println("drawenemy 4" + e4LifeCount);
		if (enemy4Walk) {
			cropImage(g, enemy4walk, enemy4walk.getWidth() / 6, enemy4walk
					.getHeight(), (enemy4X - (enemy4walk.getWidth() / 6) / 2),
					PlayerBaseY - enemy4walk.getHeight(), enemy4walkimgsize);
			if (isenemy4fromLeft) {
				// From 230 the enemy stops at 158 after 18 moves. From 0 it moves while x <= 80
				// and stops at 84 after 21 moves.
				if (enemy4X >= 160) {
					enemy4X = enemy4X - 4;
					enemy4walkimgsize++;
					if (enemy4walkimgsize > 5) {
						enemy4walkimgsize = 0;
					}
				} else {
					enemy4Walk = false;
					doNextActione4 = true;
				}
			} else {
				if (enemy4X <= 80) {
					enemy4X = enemy4X + 4;
					enemy4walkimgsize++;
					if (enemy4walkimgsize > 5) {
						enemy4walkimgsize = 0;
					}
				} else {
					enemy4Walk = false;
					doNextActione4 = true;
				}
			}
		} else {
			if (e4LifeCount > 0) {
				if (doNextActione4) {
					// Picks attack 1 to 4 and loads file action + 1 into slot action - 1; for
					// example, action 4 loads 5.png into slot 3.
					e4action = random_num.next(1, 4);
					try {

						if (isenemy4fromLeft) {
							enemy4fight[e4action - 1] = Image
									.createImage("/enemy4/" + (e4action + 1)
											+ ".png");
						} else {
							enemy4fight[e4action - 1] = Image
									.createImage("/enemy4/l/" + (e4action + 1)
											+ ".png");
						}
					} catch (Exception e) {

					}
					doNextActione4 = false;
				}
				// Attacks 1 to 4 have 2, 3, 4 and 2 frames; only attack 4 is shifted by mx.
				if (e4action == 1) {
					cropImage(g, enemy4fight[0], enemy4fight[0].getWidth() / 2,
							enemy4fight[0].getHeight(), (enemy4X
									- (enemy4fight[0].getWidth() / 2) / 2),
							PlayerBaseY - enemy4fight[0].getHeight(), e4ImgSize);
					e4ImgSize++;
					if (e4ImgSize > 1) {
						e4ImgSize = 0;
						e4action = 0;
						heroLifeCount--;
					}
				} else if (e4action == 2) {
					cropImage(g, enemy4fight[1], enemy4fight[1].getWidth() / 3,
							enemy4fight[1].getHeight(), (enemy4X
									- (enemy4fight[1].getWidth() / 3) / 2),
							PlayerBaseY - enemy4fight[1].getHeight(), e4ImgSize);
					e4ImgSize++;
					if (e4ImgSize > 2) {
						e4ImgSize = 0;
						e4action = 0;
						heroLifeCount--;
					}
				} else if (e4action == 3) {
					cropImage(g, enemy4fight[2], enemy4fight[2].getWidth() / 4,
							enemy4fight[2].getHeight(), (enemy4X
									- (enemy4fight[2].getWidth() / 4) / 2),
							PlayerBaseY - enemy4fight[2].getHeight(), e4ImgSize);
					e4ImgSize++;
					if (e4ImgSize > 3) {
						e4ImgSize = 0;
						e4action = 0;
						heroLifeCount--;
					}
				}

				else if (e4action == 4) {
					if (isLeftSide) {
						mx = -15;
					} else {
						mx = 15;
					}
					cropImage(g, enemy4fight[3], enemy4fight[3].getWidth() / 2,
							enemy4fight[3].getHeight(), (enemy4X
									- (enemy4fight[3].getWidth() / 2) / 2 + mx),
							PlayerBaseY - enemy4fight[3].getHeight(), e4ImgSize);
					e4ImgSize++;
					if (e4ImgSize > 1) {
						e4ImgSize = 0;
						e4action = 0;
						heroLifeCount--;
					}
				} else {

					// Idle draws the whole stand image centred on enemy4X, and the next attack
					// comes after four idle paints.
					g.drawImage(enemy4stand,
							(enemy4X - enemy4stand.getWidth() / 2),
							(PlayerBaseY - enemy4stand.getHeight()), 0);
					e4holdcounter++;
					if (e4holdcounter > 3) {
						doNextActione4 = true;
						e4holdcounter = 0;
					}

				}

			} else {
				// The death strip is shifted 10 pixels in a direction set by facing, with the same
				// timing as enemy one.
				if (isLeftSide) {
					mx = 10;
				} else {
					mx = -10;
				}

				cropImage(g, enemy4dead, enemy4dead.getWidth() / 2, enemy4dead
						.getHeight(), (enemy4X
						- (enemy4dead.getWidth() / 2) / 2 + mx),
						PlayerBaseY - enemy4dead.getHeight(), e4ImgSize);
				if (e4ImgSize > 1) {
					if (e4holdcounter > 7) {
						e4ImgSize = 0;
						drawEnemyFour = false;
						e4holdcounter = 0;
						drawnextEnemy = true;
						noOfEnemiesDead++;
					} else {
						e4holdcounter++;
					}
				} else {
					if (e4holdcounter > 1) {
						e4ImgSize++;
						e4holdcounter = 0;
					} else {
						e4holdcounter++;
					}
				}
			}
		}
	}

	/**
	 * Runs the same three phases for enemy five, which has a stand image and three attacks.
	 */
	void drawEnemy5(Graphics g) {
		System.out.println("drawenemy 5" + e5LifeCount);
		if (enemy5Walk) {
			cropImage(g, enemy5walk, enemy5walk.getWidth() / 6, enemy5walk
					.getHeight(), (enemy5X - (enemy5walk.getWidth() / 6) / 2),
					PlayerBaseY - enemy5walk.getHeight(), enemy5walkimgsize);
			if (isenemy5fromLeft) {
				// Uses the same stop points and number of moves as enemy four.
				if (enemy5X >= 160) {
					enemy5X = enemy5X - 4;
					enemy5walkimgsize++;
					if (enemy5walkimgsize > 5) {
						enemy5walkimgsize = 0;
					}
				} else {
					enemy5Walk = false;
					doNextActione5 = true;
				}
			} else {
				if (enemy5X <= 80) {
					enemy5X = enemy5X + 4;
					enemy5walkimgsize++;
					if (enemy5walkimgsize > 5) {
						enemy5walkimgsize = 0;
					}
				} else {
					enemy5Walk = false;
					doNextActione5 = true;
				}
			}
		} else {
			if (e5LifeCount > 0) {
				if (doNextActione5) {
					// Attacks 1 to 3 load file action + 1. Their strips have 3, 7 and 3 frames.
					e5action = random_num.next(1, 3);
					try {

						if (isenemy5fromLeft) {
							enemy5fight[e5action - 1] = Image
									.createImage("/enemy5/" + (e5action + 1)
											+ ".png");
						} else {
							enemy5fight[e5action - 1] = Image
									.createImage("/enemy5/l/" + (e5action + 1)
											+ ".png");
						}
					} catch (Exception e) {

					}
					doNextActione5 = false;
				}

				if (e5action == 1) {
					cropImage(g, enemy5fight[0], enemy5fight[0].getWidth() / 3,
							enemy5fight[0].getHeight(), (enemy5X
									- (enemy5fight[0].getWidth() / 3) / 2),
							PlayerBaseY - enemy5fight[0].getHeight(), e5ImgSize);
					e5ImgSize++;
					if (e5ImgSize > 2) {
						e5ImgSize = 0;
						e5action = 0;
						heroLifeCount--;
					}
				} else if (e5action == 2) {
					cropImage(g, enemy5fight[1], enemy5fight[1].getWidth() / 7,
							enemy5fight[1].getHeight(), (enemy5X
									- (enemy5fight[1].getWidth() / 7) / 2),
							PlayerBaseY - enemy5fight[1].getHeight(), e5ImgSize);
					e5ImgSize++;
					if (e5ImgSize > 6) {
						e5ImgSize = 0;
						e5action = 0;
						heroLifeCount--;
					}
				} else if (e5action == 3) {
					cropImage(g, enemy5fight[2], enemy5fight[2].getWidth() / 3,
							enemy5fight[2].getHeight(), (enemy5X
									- (enemy5fight[2].getWidth() / 3) / 2),
							PlayerBaseY - enemy5fight[2].getHeight(), e5ImgSize);
					e5ImgSize++;
					if (e5ImgSize > 2) {
						e5ImgSize = 0;
						e5action = 0;
						heroLifeCount--;
					}
				}

				else {

					// Idle draws the stand image; the next attack comes after four idle paints.
					g.drawImage(enemy5stand,
							(enemy5X - enemy5stand.getWidth() / 2),
							(PlayerBaseY - enemy5stand.getHeight()), 0);
					e5holdcounter++;
					if (e5holdcounter > 3) {
						doNextActione5 = true;
						e5holdcounter = 0;
					}

				}

			} else {

				// The death strip has three frames, with the same timing as enemy one.
				cropImage(g, enemy5dead, enemy5dead.getWidth() / 3, enemy5dead
						.getHeight(), (enemy5X
						- (enemy5dead.getWidth() / 3) / 2), PlayerBaseY
						- enemy5dead.getHeight(), e5ImgSize);
				if (e5ImgSize > 1) {
					if (e5holdcounter > 7) {
						e5ImgSize = 0;
						drawEnemyFive = false;
						e5holdcounter = 0;
						drawnextEnemy = true;
						noOfEnemiesDead++;
					} else {
						e5holdcounter++;
					}
				} else {
					if (e5holdcounter > 1) {
						e5ImgSize++;
						e5holdcounter = 0;
					} else {
						e5holdcounter++;
					}
				}
			}

		}
	}

	void drawpanel(Graphics g) {

	}

	/**
	 * Maps taps in the bottom rows (y from 301 to 319) to soft keys through keyPressed. x 1..59
	 * acts as LSK and x 181..239 as RSK.
	 */
	protected void pointerPressed(int x, int y) {
		if (x > 0 && x < 60 && y < height && y > 300) {
			keyPressed(midlet.LSK);
		}
		if (x > 180 && x < width && y < height && y > 300) {
			keyPressed(midlet.RSK);
		}

	}

	/**
	 * LSK and RSK handle the end-screen and pause choices. Two key codes turn the hero around. The
	 * digit keys, KEY_NUM0 to KEY_NUM9, start attacks.
	 */
	protected void keyPressed(int keyCode) {
		// On an end screen the left key resets the same level and returns to formScreen, so the
		// level is played again.
		if (keyCode == midlet.LSK) {
			System.out.println("GameCanva Left Key Press By alex");
			if (levelCompleteFlag) {
				levelSetting();
				levelCompleteFlag = false;
				gameOverFlag = false;
				midlet.display.setCurrent(midlet.formScreen);
			}
			// If the level-complete branch ran, it already cleared both flags, so this check fails
			// and only one branch runs per press.
			if (gameOverFlag) {
				levelSetting();
				levelCompleteFlag = false;
				gameOverFlag = false;
				midlet.display.setCurrent(midlet.formScreen);
			}
		}
		if (keyCode == midlet.RSK) {
			if (levelCompleteFlag) {
				// After a win the level rises by one up to 5, then wraps: from level 5 the next
				// level is 1.
				if (level < 5) {
					level++;
				} else {
					level = 1;
				}
				levelSetting();

				levelCompleteFlag = false;
				gameOverFlag = false;
				midlet.display.setCurrent(midlet.formScreen);
			} else if (gameOverFlag) {
				midlet.param.isResumable = false;
				midlet.resumeMidlet();
			} else {
				System.out.println("Right key pressss"
						+ midlet.param.isResumable);
				// During play the right key pauses the game.
				if (!levelCompleteFlag && !gameOverFlag) {
					pauseGame();
				}
			}
		}

		// Key code -4 sets the left facing and -3 the right facing, reloading the hero strips on
		// each press.
		switch (keyCode) {
		case -4:
			isLeftSide = true;
			createLeftImages();
			break;
		case -3:
			isLeftSide = false;
			createRightImages();
			break;
		default:
			break;
		}
		// Attack keys set playAction only when it is -1, so a press during an attack is ignored
		// until the current strip ends. The level bands match heroFight's size: three attacks up
		// to level 2, four up to level 4, and six above.
		if (level <= 2) {
			switch (keyCode) {
			case KEY_NUM0:
			case KEY_NUM1:
			case KEY_NUM4:
			case KEY_NUM7:
				if (playAction != 0) {
					if (playAction == -1) {
						playAction = 0;
					}
				}
				break;
			case KEY_NUM2:
			case KEY_NUM5:
			case KEY_NUM8:
				if (playAction != 1) {
					if (playAction == -1) {
						playAction = 1;
					}
				}
				break;
			case KEY_NUM3:
			case KEY_NUM6:
			case KEY_NUM9:
				if (playAction != 2) {
					if (playAction == -1) {
						playAction = 2;
					}
				}
				break;
			}
		} else if (level <= 4) {
			switch (keyCode) {
			case KEY_NUM0:
			case KEY_NUM2:
			case KEY_NUM6:
				if (playAction != 1) {
					if (playAction == -1) {
						playAction = 1;
					}
				}
				break;
			case KEY_NUM1:
			case KEY_NUM5:
			case KEY_NUM9:
				if (playAction != 0) {
					if (playAction == -1) {
						playAction = 0;
					}
				}
				break;
			case KEY_NUM3:
			case KEY_NUM7:
				if (playAction != 2) {
					if (playAction == -1) {
						playAction = 2;
					}
				}
				break;
			case KEY_NUM4:
			case KEY_NUM8:
				if (playAction != 3) {
					if (playAction == -1) {
						playAction = 3;
					}
				}
				break;
			}
		} else {
			// From level 5 up, six attacks are mapped; for example, KEY_NUM5 picks playAction 4,
			// the six-frame strip in heroFight[4].
			switch (keyCode) {
			case KEY_NUM0:
			case KEY_NUM4:
				if (playAction != 3) {
					if (playAction == -1) {
						playAction = 3;
					}
				}
				break;
			case KEY_NUM1:
			case KEY_NUM7:
				if (playAction != 0) {
					if (playAction == -1) {
						playAction = 0;
					}
				}
				break;
			case KEY_NUM2:
			case KEY_NUM8:
				if (playAction != 1) {
					if (playAction == -1) {
						playAction = 1;
					}
				}
				break;
			case KEY_NUM3:
			case KEY_NUM9:
				if (playAction != 2) {
					if (playAction == -1) {
						playAction = 2;
					}
				}
				break;

			case KEY_NUM5:
				if (playAction != 4) {
					if (playAction == -1) {
						playAction = 4;
					}
				}
				break;
			case KEY_NUM6:
				if (playAction != 5) {
					if (playAction == -1) {
						playAction = 5;
					}
				}
				break;

			}
		}
	}

	protected void keyReleased(int keyCode) {
		switch (keyCode) {
		}
	}

	/**
	 * -1 means idle, and 0..5 index heroFight. keyPressed sets it only from -1, and drawPlayer
	 * resets it to -1 when the strip ends. It stays pending while the hero walks, because
	 * drawPlayer ignores it then.
	 */
	int playAction;
	/**
	 * Frame count of the current attack strip, set per attack and level band.
	 */
	int noOfImg;

	/**
	 * Draws the hero: the six-frame walking strip while isWalking, otherwise the strip for
	 * playAction or the stand image. An attack lands only after its last frame, when
	 * decreaseEnemyLife runs.
	 */
	void drawPlayer(Graphics g) {
		System.out.println("DrawPlayer " + isWalking + " " + playAction);
		if (isWalking) {
			cropImage(g, heroWalk, heroWalk.getWidth() / 6, heroWalk
					.getHeight(), playerX - heroWalk.getWidth() / 6 / 2,
					PlayerBaseY - heroWalk.getHeight(), playerImgSize);
			playerImgSize++;
			if (playerImgSize > 5) {
				playerImgSize = 0;
			}
		} else {

			// Attack 0 has 4 frames at levels up to 2 and above 4, and 2 frames at levels 3 and 4.
			// With 4 frames, playerImgSize runs 0..3 and the hit lands on the fourth paint.
			if (playAction == 0) {
				if (level <= 2) {
					noOfImg = 4;
				} else if (level <= 4) {
					noOfImg = 2;
				} else {
					noOfImg = 4;
				}

				cropImage(g, heroFight[0], heroFight[0].getWidth() / noOfImg,
						heroFight[0].getHeight(), playerX
								- (heroFight[0].getWidth() / noOfImg) / 2,
						PlayerBaseY - heroFight[0].getHeight(), playerImgSize);
				playerImgSize++;
				if (playerImgSize > (noOfImg - 1)) {
					playerImgSize = 0;
					playAction = -1;
					decreaseEnemyLife();
				}
			} else if (playAction == 1) {
				// Every level band gives attack 1 two frames.
				if (level <= 2) {
					noOfImg = 2;
				} else if (level <= 4) {
					noOfImg = 2;
				} else {
					noOfImg = 2;
				}

				cropImage(g, heroFight[1], heroFight[1].getWidth() / noOfImg,
						heroFight[1].getHeight(), playerX
								- (heroFight[1].getWidth() / noOfImg) / 2,
						PlayerBaseY - heroFight[1].getHeight(), playerImgSize);
				playerImgSize++;
				if (playerImgSize > (noOfImg - 1)) {
					playerImgSize = 0;
					playAction = -1;
					decreaseEnemyLife();
				}
			}

			else if (playAction == 2) {
				// Attack 2 has three frames up to level 2 and two frames otherwise.
				if (level <= 2) {
					noOfImg = 3;
				} else if (level <= 4) {
					noOfImg = 2;
				} else {
					noOfImg = 2;
				}
				cropImage(g, heroFight[2], heroFight[2].getWidth() / noOfImg,
						heroFight[2].getHeight(), playerX
								- (heroFight[2].getWidth() / noOfImg) / 2,
						PlayerBaseY - heroFight[2].getHeight(), playerImgSize);
				playerImgSize++;
				if (playerImgSize > (noOfImg - 1)) {
					playerImgSize = 0;
					playAction = -1;
					decreaseEnemyLife();
				}
			} else if (playAction == 3) {
				// Attack 3 is reachable from level 3: it has four frames up to level 4 and three
				// above.
				if (level <= 4) {
					noOfImg = 4;
				} else {
					noOfImg = 3;
				}

				cropImage(g, heroFight[3], heroFight[3].getWidth() / noOfImg,
						heroFight[3].getHeight(), playerX
								- (heroFight[3].getWidth() / noOfImg) / 2,
						PlayerBaseY - heroFight[3].getHeight(), playerImgSize);
				playerImgSize++;
				if (playerImgSize > (noOfImg - 1)) {
					playerImgSize = 0;
					playAction = -1;
					decreaseEnemyLife();
				}
			}

			else if (playAction == 4) {

				// Attacks 4 and 5 are reachable only from level 5 and have six and five frames.
				cropImage(g, heroFight[4], heroFight[4].getWidth() / 6,
						heroFight[4].getHeight(), playerX
								- (heroFight[4].getWidth() / 6) / 2,
						PlayerBaseY - heroFight[4].getHeight(), playerImgSize);
				playerImgSize++;
				if (playerImgSize > 5) {
					playerImgSize = 0;
					playAction = -1;
					decreaseEnemyLife();
				}
			} else if (playAction == 5) {

				cropImage(g, heroFight[5], heroFight[5].getWidth() / 5,
						heroFight[5].getHeight(), playerX
								- (heroFight[5].getWidth() / 5) / 2,
						PlayerBaseY - heroFight[5].getHeight(), playerImgSize);
				playerImgSize++;
				if (playerImgSize > 4) {
					playerImgSize = 0;
					playAction = -1;
					decreaseEnemyLife();
				}
			}

			else {
				g.drawImage(heroStand, playerX - heroStand.getWidth() / 2,
						PlayerBaseY - heroStand.getHeight(), 0);
			}

		}

	}

	/**
	 * Applies one hero hit to each active enemy that stands past its stop point on the side the
	 * hero faces. For enemy one with isenemy1fromLeft true, the hit needs enemy1X < 170, which
	 * holds only after it has stopped, and isLeftSide true. When a count reaches exactly 0, the
	 * frame index resets so the death animation starts at frame 0.
	 */
	void decreaseEnemyLife() {
		if (drawEnemyOne) {
			if (isenemy1fromLeft) {
				if (enemy1X < 170 && isLeftSide) {
					e1LifeCount--;
				}
			} else {
				if (enemy1X > 70 && !isLeftSide) {
					e1LifeCount--;
				}
			}
			if (e1LifeCount == 0) {
				e1ImgSize = 0;
			}
		}
		if (drawEnemyTwo) {
			if (isenemy2fromLeft) {
				if (enemy2X < 180 && isLeftSide) {
					e2LifeCount--;
				}
			} else {
				if (enemy2X > 60 && !isLeftSide) {
					e2LifeCount--;
				}
			}
			if (e2LifeCount == 0) {
				e2ImgSize = 0;
			}
		}
		if (drawEnemyThree) {
			if (isenemy3fromLeft) {
				if (enemy3X < 170 && isLeftSide) {
					e3LifeCount--;
				}
			} else {
				if (enemy3X > 70 && !isLeftSide) {
					e3LifeCount--;
				}
			}
			if (e3LifeCount == 0) {
				e3ImgSize = 0;
			}
		}
		if (drawEnemyFour) {
			if (isenemy4fromLeft) {
				if (enemy4X < 160 && isLeftSide) {
					e4LifeCount--;
				}
			} else {
				if (enemy4X > 80 && !isLeftSide) {
					e4LifeCount--;
				}
			}
			if (e4LifeCount == 0) {
				e4ImgSize = 0;
			}
		}
		if (drawEnemyFive) {
			if (isenemy5fromLeft) {
				if (enemy5X < 160 && isLeftSide) {
					e5LifeCount--;
				}
			} else {
				if (enemy5X > 80 && !isLeftSide) {
					e5LifeCount--;
				}
			}
			if (e5LifeCount == 0) {
				e5ImgSize = 0;
			}
		}
	}

	int waterImgSize = 0;

	/**
	 * Scrolls and draws the backdrop, then the pause button and the life bar. The background moves
	 * only while isWalking, 4 pixels per paint, in a direction set by facing.
	 */
	void drawBackGround(Graphics g) {
		if (isLeftSide) {
			if (isWalking) {
				// Road copies wrap by the screen width before moving. With roadx1 at -240 and
				// roadx2 at 0, roadx1 jumps to 240, and both then move to 236 and -4, still 240
				// apart.
				if (roadx1 <= -width) {
					roadx1 = width;
				}
				if (roadx2 <= -width) {
					roadx2 = width;
				}

				bgx1 = bgx1 - moveValue;
				bgx2 = bgx2 - moveValue;
				roadx1 = roadx1 - moveValue;
				roadx2 = roadx2 - moveValue;

				// The sky copies wrap at ±480, the range set up by bgx2 = -480 in levelSetting; a
				// wrap moves a copy by both widths, so the two stay 480 apart.
				if (bgx1 <= -480) {
					bgx1 = bgx1 + 960;
				}
				if (bgx2 <= -480) {
					bgx2 = bgx2 + 960;
				}

			}
		} else {
			if (isWalking) {
				if (roadx1 >= width) {
					roadx1 = -width;
				}
				if (roadx2 >= width) {
					roadx2 = -width;
				}

				bgx1 = bgx1 + moveValue;
				bgx2 = bgx2 + moveValue;
				roadx1 = roadx1 + moveValue;
				roadx2 = roadx2 + moveValue;
				if (bgx1 >= 480) {
					bgx1 = bgx1 - 960;
				}
				if (bgx2 >= 480) {
					bgx2 = bgx2 - 960;
				}
			}
		}

		g.drawImage(bgSky, bgx1, 0, 0);
		g.drawImage(bgSky, bgx2, 0, 0);

		g.drawImage(road, roadx1, height - road.getHeight(), 0);
		g.drawImage(road, roadx2, height - road.getHeight(), 0);

		// The pause icon sits in the bottom-right button, the area pointerPressed maps to RSK.
		g.drawImage(buttonbg, width - buttonbg.getWidth(), height
				- buttonbg.getHeight(), 0);
		g.drawImage(pausebt, width - (buttonbg.getWidth() / 2), height
				- (buttonbg.getHeight() / 2), Graphics.HCENTER
				| Graphics.VCENTER);

		g.drawImage(lifeBar, 0, 0, 0);

		// At most 11 pips are drawn, starting at x 43, y 15 and spaced by the pip width. A life of
		// 13 shows 11 pips, and the row only shortens once life drops below 11.
		if (heroLifeCount > 11) {

			for (int i = 0; i < 11; i++) {
				g.drawImage(lifeGreen, 43 + (lifeGreen.getWidth() * i), 15, 0);
			}
		} else {
			for (int i = 0; i < heroLifeCount; i++) {
				g.drawImage(lifeGreen, 43 + (lifeGreen.getWidth() * i), 15, 0);
			}
		}
	}

	/**
	 * Facing right, an item counts as visible while its right edge is at or past x 0. Facing left,
	 * it counts while its left edge is at or before the screen width.
	 */
	boolean isItemVisible(Image img, int imgX) {

		if (imgX + img.getWidth() >= 0 && !isLeftSide) {
			return true;
		} else if (imgX <= width && isLeftSide) {
			return true;
		}
		return false;
	}

	/**
	 * Updates the bird state and draws nothing, despite taking g. At exactly 30 paints it picks a
	 * side, drops the old bird images and loads the one for this flight; from 31 on it sets the
	 * show flag each paint. The flight ends when birdX passes -20 or 250, which resets the counter
	 * and flips chooseBird.
	 */
	void createAnimationBird(Graphics g) {
		birdCounter++;
		if (birdCounter >= 30) {
			if (birdCounter == 30) {
				bird1 = null;
				bird1r = null;
				bird2 = null;
				bird2r = null;
				birdSide = random_num.next(0, 1);
				if (birdSide == 0) {
					birdX = 230;
					birdY = 30;
				}
				if (birdSide == 1) {
					birdX = 0;
					birdY = 30;
				}
				if (chooseBird) {
					if (birdSide == 0) {
						try {
							if (bird1 == null) {
								bird1 = Image.createImage("/Anim/bird1.png");
							}
						} catch (Exception e) {
						}
					} else if (birdSide == 1) {
						try {
							if (bird1r == null) {
								bird1r = Image.createImage("/Anim/bird1r.png");
							}
						} catch (Exception e) {

						}
					}
				} else {
					if (birdSide == 0) {
						try {
							if (bird2 == null) {
								bird2 = Image.createImage("/Anim/bird2.png");
							}
						} catch (Exception e) {

						}
					} else if (birdSide == 1) {
						try {
							if (bird2r == null) {
								bird2r = Image.createImage("/Anim/bird2r.png");
							}
						} catch (Exception e) {

						}
					}
				}
			} else {
				if (chooseBird) {
					showBird = true;
				} else {
					showBird1 = true;
				}
			}

		}

		if (showBird) {
			if (birdSide == 0) {
				// Moving 5 pixels per paint, a bird starting at 230 passes -20 after 51 moves. One
				// starting at 0 passes 250 after 51 moves as well.
				birdX = birdX - 5;
				birdImgSize++;
				if (birdImgSize > 2) {
					birdImgSize = 0;
				}
				if (birdX < -20) {
					showBird = false;
					chooseBird = false;
					birdCounter = 0;
				}
			} else {
				birdX = birdX + 5;
				birdImgSize++;
				if (birdImgSize > 2) {
					birdImgSize = 0;
				}
				if (birdX > 250) {
					showBird = false;
					chooseBird = false;
					birdCounter = 0;
				}
			}

		}
		if (showBird1) {
			if (birdSide == 0) {
				birdX = birdX - 5;
				birdImgSize++;
				if (birdImgSize > 2) {
					birdImgSize = 0;
				}
				if (birdX < -20) {
					showBird1 = false;
					chooseBird = true;
					birdCounter = 0;
				}
			} else {
				birdX = birdX + 5;
				birdImgSize++;
				if (birdImgSize > 2) {
					birdImgSize = 0;
				}
				if (birdX > 250) {
					showBird1 = false;
					chooseBird = true;
					birdCounter = 0;
				}
			}

		}

	}

	/**
	 * Draws the flying bird's current frame from its three-frame strip. The second kind flies 20
	 * pixels lower.
	 */
	void drawAnimationBird(Graphics g) {
		if (showBird) {
			if (birdSide == 0) {
				if (bird1 == null) {
					System.out.println("Bird 1 is null");
				} else {
					cropImage(g, bird1, bird1.getWidth() / 3, bird1.getHeight(),
							birdX, birdY, birdImgSize);
				}
			}
			if (birdSide == 1) {
				if (bird1r == null) {
					System.out.println("Bird 1 R is null");
				} else {
					cropImage(g, bird1r, bird1r.getWidth() / 3, bird1r
							.getHeight(), birdX, birdY, birdImgSize);
				}
			}
		}
		if (showBird1) {
			if (birdSide == 0) {
				cropImage(g, bird2, bird2.getWidth() / 3, bird2.getHeight(),
						birdX, birdY + 20, birdImgSize);
			}
			if (birdSide == 1) {
				cropImage(g, bird2r, bird2r.getWidth() / 3, bird2r.getHeight(),
						birdX, birdY + 20, birdImgSize);
			}
		}
	}

	/* draws frame "no" of a horizontal sprite strip, clipped to one frame */
	public void cropImage(Graphics g, Image img, int frameWidth, int frameHeight,
			int x, int y, int no) {
		// Draws frame "no" of a strip whose frames are frameWidth wide by clipping to one frame
		// and shifting the whole strip left. With frameWidth = 40 and no = 2, the strip is drawn
		// at x - 80, so only its third frame falls inside the clip.
		g.setClip(x, y, frameWidth, frameHeight);
		g.drawImage(img, x - no * (frameWidth), y, 0);
		// Restores the full-screen clip; otherwise later draws in this paint would be limited to
		// this sprite's rectangle.
		g.setClip(0, 0, width, height);
	}

	/* draws frame "no" of a vertical sprite strip, clipped to one frame */
	public void cropImageH(Graphics g, Image img, int frameWidth, int frameHeight,
			int x, int y, int no) {
		g.setClip(x, y, frameWidth, frameHeight);
		// This is the vertical form of cropImage: frame "no" is reached by shifting the strip up
		// by no * frameHeight.
		g.drawImage(img, x, y - no * frameHeight, 0);
		g.setClip(0, 0, width, height);
	}

	public void run() {
		// The outer loop ends once gameThread points at another thread or at null, which
		// hideNotify causes.
		while (Thread.currentThread() == gameThread) {
			// While threadFlag is false or the game is paused, the outer loop keeps re-checking
			// these flags without sleeping.
			if (threadFlag) {
				// While not paused, this inner loop keeps sleeping and repainting. It leaves when
				// ispaused turns true or hideNotify lets the next showNotify start a new loop.
				while (!midlet.param.ispaused && Thread.currentThread() == gameThread) {
					try {
						if (imageCreated) {
							// Sleeps before each repaint and repaints only after the images exist.
							Thread.sleep(threadtime);
							repaint();
						}
					} catch (Exception e) {
						System.out.println("ex in Game run " + e);
					}
				}
				// Runs once per pause. The inner loop has exited because ispaused is true, so the
				// params are saved and the MIDlet takes over before saving is cleared.
				if (saving) {
					midlet.param.saveParamsToDB();
					midlet.resumeMidlet();
					saving = false;
				}
			}
		}
	}

}
