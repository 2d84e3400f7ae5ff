package vn.lanvetra.english.mics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilTest {

    @Test
    public void splitStringGivesTheDayFlagsFromElementOne() {
        assertArrayEquals(new String[]{"", "1", "0", "0", "0", "1", "0", "0"}, Util.splitString("1000100"));
    }

    @Test
    public void timesAreShownWithPaddedMinutes() {
        assertEquals("07:05", Util.integerToTime(7, 5));
        assertEquals("2:05", Util.secondsToString(125));
    }
}
