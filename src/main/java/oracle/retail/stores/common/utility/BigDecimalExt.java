package oracle.retail.stores.common.utility;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Extends {@link BigDecimal} to add various methods such as {@link BigDecimalExt#divideInteger(BigDecimal)} that we use
 * often.
 */
public class BigDecimalExt extends BigDecimal implements Serializable
{

    /** * Constant <code>serialVersionUID=5141745045906310095L</code> */
    private static final long    serialVersionUID  = 5141745045906310095L;

    /** * Constant <code> <CODE>MAX_INT_DIGITS = 309</CODE></code> */
    private static final int     MAX_INT_DIGITS    = 309;

    /** * Constant <code> <CODE>MAX_FRAC_DIGITS = 340</CODE></code> */
    private static final int     MAX_FRAC_DIGITS   = 340;

    /** * Constant <code> <CODE>DIGITS_NOT_SPECIFIED = -1</CODE></code> */
    private static final int     DIGITS_NOT_SPECIFIED = -1;

    /** Word: decimal point Phrase: "." */
    private static final String MASK_DECIMAL_POINT      = ".";

    /** Word: digit Phrase: "#" */
    private static final String MASK_OPTIONAL_DIGIT     = "#";

    /** Word: digit Phrase: "0" */
    private static final String MASK_REQUIRED_DIGIT     = "0";

    /**
     * BigDecimal[String].
     * 
     * @param strValue String
     */
    public BigDecimalExt(String strValue)
    {
        super(strValue);
    }

    public BigDecimalExt(long lValue)
    {
        super(lValue);
    }

    /*************************************************************************
     * /* Returns the remainder of invoking this BigDecimal by the argument.
     * Equivalent to the expression (this.subtract(this.divideInteger(divisor).multiply(divisor)))
     * 
     * @param divisor BigDecimal
     * @return BigDecimal
     *************************************************************************/
    @Override
    public BigDecimal remainder(BigDecimal divisor)
    {
        // The quotient is truncated toward zero, so the remainder takes this value's sign: 7 rem 2
        // is 1 and -7 rem 2 is -1. A zero divisor throws ArithmeticException.
        BigDecimal quotient = divideInteger(divisor);
        BigDecimal remainder = subtract(quotient.multiply(divisor));
        return remainder;
    }

    /**
     * Divides dvisor into another BigDecimal. Returns the quotient truncated to a whole number.
     * 
     * @param divisor BigDecimal
     * @return BigDecimal
     */
    public BigDecimal divideInteger(BigDecimal divisor)
    {
        //
        // BigDecimal Truncates to Long
        //
        return new BigDecimal(divide(divisor, ROUND_DOWN).longValue());
    }

    /*************************************************************************
     * /* Returns a formatted string, so many digits to the left and so many to the right of the decimal.
     * 
     * @param iIntDigits Number of digits to the left of the decimal place which will be displayed.
     * @param iFracDigits Number of digits to the right of the decimal place which will be displayed.
     * @return String
     *************************************************************************/
    public String format(int iIntDigits, int iFracDigits)
    {
        // create & format our left & right masks
        //
        DecimalFormat formatter = new DecimalFormat(getFormatMask(iIntDigits, iFracDigits));

        // Formats the double value, so digits beyond double precision are not kept. For example,
        // format(3, 2) on 5.678 gives 005.68.
        return (formatter.format(doubleValue()));
    }

    /*************************************************************************
     * Returns the number of digits that should be shown to the left of the decimal place.
     * 
     * @param nDigits int
     * @return int
     *************************************************************************/
    private int getIntegerDigits(int nDigits)
    {
        // Any count outside 0..308 falls back to 309. This includes negatives, apart from -1,
        // which the caller handles first.
        int nDigitSize = MAX_INT_DIGITS;

        if (nDigits >= 0 && nDigits < MAX_INT_DIGITS)
        {
            nDigitSize = nDigits;
        }

        return nDigitSize;
    }

    /*************************************************************************
     * /* Returns the number of digits that should be shown to the right of the decimal place.
     * 
     * @param nDigits int
     * @return int
     *************************************************************************/
    private int getFractionDigits(int nDigits)
    {
        // Counts outside 0..339 fall back to 340.
        int nDigitSize = MAX_FRAC_DIGITS;

        if (nDigits >= 0 && nDigits < MAX_FRAC_DIGITS)
        {
            nDigitSize = nDigits;
        }

        return nDigitSize;
    }

    /**
     * Create a new format mask
     * 
     * @param iIntDigits int
     * @param iFracDigits int
     * @return String
     */
    private String getFormatMask(int iIntDigits, int iFracDigits)
    {
        // init
        //
        StringBuffer maskBuffer = new StringBuffer();

        // left digits
        //
        if (iIntDigits == DIGITS_NOT_SPECIFIED)
        {
            // With no count, the mask is #0: at least one integer digit and no zero padding.
            maskBuffer.append(MASK_OPTIONAL_DIGIT);
            maskBuffer.append(MASK_REQUIRED_DIGIT);
        }
        else
        {
            // add the number digits specified
            //
            int iIntLength = getIntegerDigits(iIntDigits);
            // Every integer position is required, so short values are zero-padded. A count of 3
            // prints 5 as 005.
            for (int i = 0; i < iIntLength; i++)
            {
                maskBuffer.append(MASK_REQUIRED_DIGIT);
            }
        }

        // right digits
        //
        if (iFracDigits == DIGITS_NOT_SPECIFIED)
        {
            // With no count, the mask adds .# : at most one fraction digit, shown only when
            // nonzero. 5.0 prints 5 and 5.25 prints 5.2.
            maskBuffer.append(MASK_DECIMAL_POINT);
            maskBuffer.append(MASK_OPTIONAL_DIGIT);
        }
        else
        {
            int iFracLength = getFractionDigits(iFracDigits);

            // A zero count adds no decimal point, so format(2, 0) on 5.7 gives 06.
            if (iFracLength > 0)
            {
                maskBuffer.append(MASK_DECIMAL_POINT);

                for (int i = 0; i < iFracLength; i++)
                {
                    maskBuffer.append(MASK_REQUIRED_DIGIT);
                }
            }
        }

        return maskBuffer.toString();
    }
}
