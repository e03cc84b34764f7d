package oracle.retail.stores.common.utility;

import java.math.BigDecimal;

/**
 * BigDecimal values used across the currency code.
 */
public interface BigDecimalConstants
{
    /** Zero as an amount: 0.00, at scale 2. */
    public static final BigDecimal ZERO_AMOUNT = new BigDecimal("0.00");
}
