package oracle.retail.stores.common.utility;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * Whole-number division, remainders and fixed-width formatting of BigDecimalExt.
 */
public class BigDecimalExtTest
{
    /**
     * The quotient is truncated toward zero and the remainder keeps the dividend's sign.
     */
    @Test
    public void dividesToWholeNumbers()
    {
        assertEquals(new BigDecimal(3), new BigDecimalExt("7.5").divideInteger(new BigDecimal(2)));
        assertEquals(new BigDecimal("1.5"), new BigDecimalExt("7.5").remainder(new BigDecimal(2)));
        assertEquals(new BigDecimal(-3), new BigDecimalExt(-7).divideInteger(new BigDecimal(2)));
        assertEquals(new BigDecimal(-1), new BigDecimalExt(-7).remainder(new BigDecimal(2)));
    }

    /**
     * Integer digits are zero-padded, fraction digits rounded, and unspecified counts give one
     * optional fraction digit.
     */
    @Test
    public void formatsDigits()
    {
        assertEquals("005.68", new BigDecimalExt("5.678").format(3, 2));
        assertEquals("06", new BigDecimalExt("5.7").format(2, 0));
        assertEquals("5", new BigDecimalExt("5.0").format(-1, -1));
        assertEquals("12.3", new BigDecimalExt("12.34").format(-1, -1));
    }
}
