/*
 * Checks RandomNum.next over four ranges, including the single value 1..1, that each result stays
 * within min and max inclusive and that both ends turn up in 1000 draws.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RandomNumTest {
    @Test
    public void resultsStayWithinMinAndMaxAndReachBoth() {
        RandomNum random = new RandomNum();
        int[][] ranges = {{0, 2}, {0, 1}, {1, 1}, {1, 4}};
        for (int[] range : ranges) {
            boolean[] seen = new boolean[range[1] + 1];
            for (int i = 0; i < 1000; i++) {
                int n = random.next(range[0], range[1]);
                assertTrue(n + " outside " + range[0] + ".." + range[1], n >= range[0] && n <= range[1]);
                seen[n] = true;
            }
            assertTrue(seen[range[0]] && seen[range[1]]);
        }
    }
}
