package oracle.retail.stores.common.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Word search, map parsing, trimming and digit checks of StringUtils.
 */
public class StringUtilsTest
{
    /**
     * A word is found only where delimiters or the ends of the text surround it.
     */
    @Test
    public void findsWholeWords()
    {
        assertTrue(StringUtils.contains("whatever what", "what", ' '));
        assertTrue(StringUtils.contains("a,bb,c", "bb", ','));
        assertFalse(StringUtils.contains("whatever somewhat", "what", ' '));
        assertFalse(StringUtils.contains("", "what", ' '));
    }

    /**
     * Pairs become map entries, leading characters are trimmed, and only digits are numeric.
     */
    @Test
    public void parsesAndTrims()
    {
        Map<String, String> expected = new HashMap<String, String>();
        expected.put("a", "1");
        expected.put("b", "2");
        assertEquals(expected, StringUtils.createMap("a=1,,b=2", ",", "="));
        assertEquals("7", StringUtils.trimLeading("007", '0'));
        assertEquals("", StringUtils.trimLeading("000", '0'));
        assertTrue(StringUtils.isNumeric("0123"));
        assertFalse(StringUtils.isNumeric("12.5"));
    }
}
