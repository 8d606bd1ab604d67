import java.util.Random;

/**
 * Random whole numbers for the game: enemy type, the side an enemy or bird comes from, and the
 * enemy's next attack.
 */
public class RandomNum {
    Random random = new Random();

    // Returns a number from min to max, both ends included
    public int next(int min, int max) {
        // Needs max >= min; otherwise the bound is not positive and nextInt throws.
        return min + random.nextInt(max - min + 1);
    }
}
