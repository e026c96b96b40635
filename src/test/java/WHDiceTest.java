/*
 * Tests that drive a WHDice window through its two text fields. Each roll sets the dice count and
 * threshold, fires a field's action, and reads only the text that action appended to the output
 * area. The helpers split that text into a line of faces followed by a success count. The tests
 * check counts, face ranges, high thresholds, scatter output and the field labels.
 */
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

public class WHDiceTest {

    WHDice d = new WHDice();

    @After
    public void dispose() { d.dispose(); }

    /** Enter in the field with the given texts; returns the lines appended to the text area. */
    String[] roll(JTextField field, String dice, String threshold) {
        // The area keeps growing across rolls, so the earlier length marks where this call's
        // output begins.
        int before = d.t.getText().length();
        d.t1.setText(dice);
        d.t2.setText(threshold);
        field.postActionEvent();
        // The -1 limit keeps trailing empty entries, so the last element is the final line as
        // written, even when it is empty.
        return d.t.getText().substring(before).split("\n", -1);
    }

    /** The faces on the line before the last, checked for their count and range. */
    int[] faces(String[] lines, int dice) {
        String shown = lines[lines.length - 2].trim();
        // With zero dice the faces line is blank, so an empty array is returned instead of
        // parseInt failing on "".
        int[] faces = shown.isEmpty() ? new int[0]
                : Arrays.stream(shown.split(" ")).mapToInt(Integer::parseInt).toArray();
        assertEquals(dice, faces.length);
        assertTrue(Arrays.stream(faces).allMatch(f -> f >= 1 && f <= 6));
        return faces;
    }

    /** The count on the last line, "N successes.". */
    int successes(String[] lines) {
        String last = lines[lines.length - 1];
        assertTrue(last, last.matches("\\d+ successes\\."));
        return Integer.parseInt(last.split(" ")[0]);
    }

    @Test
    public void rollCountsFacesAtOrAboveThreshold() {
        String[] lines = roll(d.t1, "30", "4");
        assertEquals(Arrays.stream(faces(lines, 30)).filter(f -> f >= 4).count(), successes(lines));

        // With a blank threshold, all 5 dice are expected to count as successes.
        lines = roll(d.t2, "5", "");
        faces(lines, 5);
        assertEquals(5, successes(lines));

        // A negative count expects no faces and 0 successes.
        lines = roll(d.t1, "-3", "4");
        faces(lines, 0);
        assertEquals(0, successes(lines));
    }

    @Test
    public void thresholdsAboveSixHitOnlySixes() {
        for (int threshold = 7; threshold <= 9; threshold++) {
            String[] lines = roll(d.t1, "40", threshold + "");
            assertTrue(String.join("\n", lines).contains("[ " + threshold + "+ means "));
            int[] faces = faces(lines, 40);
            // Only an upper bound is checked: successes can never exceed the number of sixes.
            assertTrue(successes(lines) <= Arrays.stream(faces).filter(f -> f == 6).count());
        }
    }

    @Test
    public void zeroOrUnparsableDiceScatter() {
        Pattern scatter = Pattern.compile("Hit!|Miss\\.\nScatter dice result: (\\d+) degrees, \\((\\d+)\"\\)");
        for (String dice : new String[] {"0", "x"}) {
            // Trimming lets the pattern match the whole output, either "Hit!" alone or "Miss."
            // followed by a scatter line.
            Matcher m = scatter.matcher(String.join("\n", roll(d.t1, dice, "4")).trim());
            assertTrue(dice, m.matches());
            // Group 1 is null when the "Hit!" branch matched, so there are no degrees or distance
            // to check.
            if (m.group(1) != null) {
                assertTrue(Integer.parseInt(m.group(1)) < 360);
                assertTrue(m.group(2).matches("2|4|6|8|10"));
            }
        }
    }

    @Test
    public void labelsFollowTheFields() {
        d.t1.setText("3");
        d.t2.setText("5");
        // The handler is called directly with a null event, so it must read the fields rather than
        // the event.
        d.keyReleased(null);
        assertEquals("Number of Dice: 3", d.l1.getText());
        assertEquals("Threshold: 5+", d.l2.getText());
        d.t1.setText("0");
        d.keyReleased(null);
        assertEquals("Number of Dice: Scatter", d.l1.getText());
    }
}
