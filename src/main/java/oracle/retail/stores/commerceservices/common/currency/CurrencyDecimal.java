package oracle.retail.stores.commerceservices.common.currency;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

import oracle.retail.stores.common.utility.BigDecimalConstants;
import oracle.retail.stores.common.utility.LocaleMap;

import org.apache.log4j.Logger;

/**
 *  This class represents a monetary currency amount.
 *  It holds the amount information as a BigDecimal value.
 */
public class CurrencyDecimal extends AbstractCurrency
{
    /**
     * decimalValue carries its own scale. That scale can differ from the type's scale after
     * setScale, setStringValueForTax, add or subtract, and getScale reports the value's scale.
     */
    private static final long serialVersionUID = -2029239168833510120L;

    private static final Logger logger = Logger
            .getLogger(CurrencyDecimal.class);

    /**
     * Static representation of the zero value.
     */
    public static final BigDecimal BIG_ZERO_TWO = BigDecimalConstants.ZERO_AMOUNT;

    /**
     * Default string value of zero.
     */
    protected static final String defaultZeroString = "0.00";

    static CurrencyServiceIfc currencyService = null;

    /**
     * Currency Amount.
     */
    protected BigDecimal decimalValue;

    /**
     * Formatted currency string.
     */
    protected String formattedDecimal = null;

    /**
     * The rounding mode to use if rounding off decimals.
     */
    protected int roundingMode = BigDecimal.ROUND_HALF_UP;

    /**
     * Returns the currency service, looking it up on first use.
     */
    protected static CurrencyServiceIfc getCurrencyService()
    {
        // The lookup happens only while the field is null; later calls from any instance reuse the
        // same service.
        if(currencyService == null)
        {
            currencyService = CurrencyServiceLocator.getCurrencyService();
        }
        return currencyService;
    }

    /**
     * Private constructor for cloning
     */
    private CurrencyDecimal()
    {
    }

    /**
     *  Constructor accepting a currency type, base amount and rounding mode
     *  @param type             currency type
     *  @param baseAmount       base amount
     *  @param roundingMode     rounding mode
     */
    private CurrencyDecimal(CurrencyTypeIfc type, CurrencyIfc baseAmount, int roundingMode)
    {
        // decimalValue is left null here. Every caller of this constructor assigns it right after
        // construction.
        this.baseAmount = baseAmount;
        this.type = type;
        this.roundingMode = roundingMode;
    }

    /**
     * @param type
     */
    public CurrencyDecimal(CurrencyTypeIfc type)
    {
        // type must be assigned first, because setZero reads its scale.
        this.type = type;
        this.setZero();
    }

    /**
     * @param type
     * @param value
     */
    public CurrencyDecimal(CurrencyTypeIfc type, BigDecimal value)
    {
        this.type = type;
        // roundingMode already holds ROUND_HALF_UP from its initializer, so with scale 2 a value
        // of 1.005 becomes 1.01. A null value throws NullPointerException.
        this.decimalValue = value.setScale(type.getScale(), roundingMode);
    }


    /**
     *  Get the decimal value.
     *  @return BigDecimal of the currency value.
     */
    protected static BigDecimal getDecimalValue (CurrencyIfc currency)
    {
        return (currency.getDecimalValue());
    }

    /**
     *    Gets the scale of decimal places represented.  Each number has
     *    a scale AND a precision.  The scale is the number of digits to
     *    the right of the decimal
     *    @return int scale
     */
    @Override
    public int getScale()
    {
        // This is the scale of the stored value, which may differ from type.getScale().
        return decimalValue.scale();
    }

    /**
     *    Sets the scale of decimal places represented.  The value is rounded
     *    to get the proper scaling.
     *    @param scale number of decimal places
     */
    public void setScale(int scale)
    {
        // Lowering the scale rounds with this instance's roundingMode; raising it only appends
        // zeros.
        decimalValue = decimalValue.setScale(scale, roundingMode);
    }

    /**
     *  Adds two currency amounts together and returns the new currency amount.
     *  @param addCurrency amount to add to this currency amount.
     *  @return currency amount.
     */
    @Override
    public CurrencyIfc add(CurrencyIfc addCurrency)
    {
        // There is no rounding: the result's scale is the larger operand scale, so 1.50 + 0.125 =
        // 1.625. The result keeps this amount's type, base amount and rounding mode. The other
        // operand's type is ignored.
        CurrencyDecimal sum = new CurrencyDecimal(type, baseAmount, roundingMode);
        sum.decimalValue = getDecimalValue().add(addCurrency.getDecimalValue());
        return sum;
    }

    /**
     *   Subtracts two currency amounts together and returns the new currency amount.
     *   @param subCurrency amount to subtract from this currency amount.
     *   @return currency amount.
     */
    @Override
    public CurrencyIfc subtract(CurrencyIfc subCurrency)
    {
        // Same rules as add: no rounding, the larger scale wins, and this amount's type is kept.
        CurrencyDecimal difference = new CurrencyDecimal(type, baseAmount, roundingMode);
        difference.decimalValue =  getDecimalValue().subtract(subCurrency.getDecimalValue());
        return difference;
    }
    /**
     *   Multiplies two currency amounts together and returns the new currency amount.
     *   If the currency is multiplied by another currency value, that value is treated
     *   as a factor.
     *   @param multCurrency currency amount to multiply this currency amount.
     *   @return currency amount.
     */
    @Override
    public CurrencyIfc multiply(CurrencyIfc multCurrency)
    {
        // Only the other amount's number is used; its type is ignored.
        BigDecimal multDecimal = multCurrency.getDecimalValue();
        return multiply(multDecimal);
    }
    /**
     *   Multiplies two currency amounts together and returns the new currency amount.
     *   @param multCurrency currency amount to multiply this currency amount.
     *   @return currency amount.
     */
    @Override
    public CurrencyIfc multiply(BigDecimal multCurrency)
    {
        BigDecimal d = getDecimalValue();
        // The product is rounded back to this amount's scale. For example, 3.33 x 0.5 = 1.665
        // becomes 1.67 under ROUND_HALF_UP.
        return multiply(multCurrency, d.scale(), roundingMode);
    }

    /**
     *   Multiplies two currency amounts together and returns the new currency amount.
     *   @param multCurrency currency amount to multiply this currency amount.
     *   @return currency amount.
     */
    @Override
    public CurrencyIfc multiply(BigDecimal multCurrency, int scale, int roundingMode)
    {
        // The roundingMode passed in, not this instance's, is used for the rounding and is also
        // stored in the product.
        CurrencyDecimal product = new CurrencyDecimal(type, baseAmount, roundingMode);

        // Multiply
        BigDecimal d = getDecimalValue();
        BigDecimal unscaledProduct = d.multiply(multCurrency);
    
        // Set to expected scale
        product.decimalValue = unscaledProduct.setScale(scale, roundingMode);
        
        return product;
    }

    /**
     *   Prorates the currency value by prorateAmount/totalamount
     *   @param prorateAmount the amount to calculate a value for.
     *   @param totalAmount the total amount.
     *   @return currency amount.
     */
    @Override
    public CurrencyIfc prorate (CurrencyIfc prorateAmount, CurrencyIfc totalAmount)
    {
        return prorate(prorateAmount.getDecimalValue(), totalAmount.getDecimalValue());
    }

    /**
     *   Prorates the currency value by decimalToProrate/totalDecimal
     *   @param decimalToProrate the amount to calculate a value for.
     *   @param totalDecimal the total amount.
     *   @return currency amount.
     */
    @Override
    public CurrencyIfc prorate (BigDecimal decimalToProrate, BigDecimal totalDecimal)
    {
        // The result always has this amount's scale. For example, 10.00 prorated by 1.00 of 3.00
        // gives 10.0000 / 3.00 = 3.3333, which rounds to 3.33.
        CurrencyIfc c = null;
        
        // Divide by zero handling.
        if (totalDecimal.signum() == 0)
        {
            // A zero total would make the division throw ArithmeticException, so a zero amount is
            // returned instead.
            c = getCloneWithZeroAmount();
        }
        // Special handling to prevent unnecessary rounding in the cases
        // where the values match.
        else if (decimalToProrate.compareTo(totalDecimal) == 0)
        {
            // Prorating by the whole total returns an unchanged copy, so no rounding is applied.
            c = (CurrencyIfc)this.clone();
        }
        else
        {
            BigDecimal numerator = decimalToProrate.multiply(getDecimalValue());
            // This division keeps the numerator's scale and always rounds half up, whatever
            // roundingMode is. setScale then rounds the result to this amount's scale.
            BigDecimal quotient = numerator.divide(totalDecimal, BigDecimal.ROUND_HALF_UP);
            BigDecimal prorated = quotient.setScale(getScale(), roundingMode);
            c = (CurrencyDecimal)this.clone();
            // setStringValue keeps the clone's current scale, which is the same as prorated's.
            c.setStringValue(prorated.toString());
        }
        
        return c;
    }



    /**
     * The amounts in the parameters are used to determine the range of the desired
     * proration as opposed to a single prorationMeasure.  Included is a description
     * of the desired method. Given the following:
     *
     * <br> 1. a granularAmount - the current amount up for proration
     * <br> 2. a beforeAmount - the sum of the previously prorated amounts
     * <br> 3. an numTotal - the sum of the all the granularAmounts
     * <br>
     * <br> Steps to derive the proration amount:
     * <br> 1. calculate a proration value "granularProration" for the granularAmount by
     *               granularProration = (numerator/denominator) * done
     * <br>                 where granularProration is the calculated value and
     * <br>                 this is the clone that is being prorated by.
     * <br>
     * <br> 2. calculate the sum of the previous prorated values by substituting the
     *              beforeAmount for the granularAmount in step 1. This will yield "beforeProration".
     * <br>
     * <br> 3. calculate the sum of the previous prorated values plus the current granular amount
     *              by substuting the 'beforeAmount + granularAmount' for the granularAmount in step 1.
     *              This will yield "afterGranularProrataion
     * <br>
     * <br> Step 4: determine the current granularProration value by subtracting "before" from
     *              "afterGranularProrataion"
     * <br>
     * <p>The advantage of using this approach is that all of the previous prorated dollars should
     * <br>once again, sum up to the original total.
     */
    @Override
    public CurrencyIfc prorate (BigDecimal decimalToProrate, BigDecimal proratedDecimal, BigDecimal totalDecimal)
    {
        // Example: 10.00 split into three shares of 1 out of 3. Share one is 3.33 - 0.00 = 3.33,
        // share two is 6.67 - 3.33 = 3.34, and share three is 10.00 - 6.67 = 3.33. Together they
        // sum to exactly 10.00, because the last upper bound takes the equal-total path.
        CurrencyIfc beforeAmount = prorate (proratedDecimal, totalDecimal);
        CurrencyIfc afterAmount = prorate (proratedDecimal.add(decimalToProrate), totalDecimal);
        CurrencyIfc prorateAmount = afterAmount.subtract(beforeAmount);

        return prorateAmount;
    }

    /**
     *   Divides two currency amounts together and returns the new currency amount.
     *   @param divCurrency currency amount to divide by this currency amount.
     *   @return currency amount.
     */
    @Override
    public CurrencyIfc divide (CurrencyIfc divCurrency)
    {
        return divide(divCurrency.getDecimalValue());
    }

    /**
     *   Divides two currency amounts together and returns the new currency amount.
     *   @param divCurrency currency amount to divide by this currency amount.
     *   @return currency amount.
     */
    @Override
    public CurrencyIfc divide(BigDecimal divCurrency)
    {
        BigDecimal d = getDecimalValue();
        // The quotient keeps this amount's scale, so 10.00 / 3 = 3.33.
        return divide(divCurrency, d.scale(), roundingMode);
    }

    /**
     *   Divides two currency amounts together and returns the new currency amount.
     *   @param divCurrency currency amount to divide by this currency amount.
     *   @return currency amount.
     */
    @Override
    public CurrencyIfc divide (BigDecimal divCurrency, int scale, int roundingMode)
    {
        CurrencyDecimal quotient = new CurrencyDecimal(type, baseAmount, roundingMode);
        BigDecimal dividend = getDecimalValue();
        // A zero divisor yields BigDecimal.ZERO at scale 0 instead of throwing
        // ArithmeticException.
        quotient.decimalValue = BigDecimal.ZERO.compareTo(divCurrency) != 0 ? dividend.divide (divCurrency, scale, roundingMode) :
                                                                         BigDecimal.ZERO;
        return quotient;
    }


    /**
     *    Sets the amount value, keeping the current scale if one is set.
     */
    @Override
    public void setDecimalValue(BigDecimal value)
    {
        // The first value sets the scale, and later values are rounded to it. This rounding is
        // always half up, not roundingMode, so 1.005 stored into a scale-2 amount gives 1.01. A
        // null value throws NullPointerException once a value is set.
        if(decimalValue == null)
        {
            decimalValue = value;
        }
        else if(decimalValue.scale() == value.scale())
        {
            decimalValue = value;
        }
        else
        {
            decimalValue = value.setScale(decimalValue.scale(), BigDecimal.ROUND_HALF_UP);
        }
    }

    /**
     *  Get the decimal value.
     *  @return BigDecimal of the currency value.
     */
    @Override
    public BigDecimal getDecimalValue()
    {
        return decimalValue;
    }

    /**
     *   Sets amount value for Currency.  This string should include the numerical
     *   value of the string only and not the currency designator.
     *
     *   @param  value    Amount value for currency.
     */
    @Override
    public void setStringValue(String value)
    {
        // Null or empty input leaves the amount unchanged. Otherwise decimalValue must already be
        // set, because its scale is reused.
        if ((value != null) && (value.length() != 0))
        {
            int scale = decimalValue.scale();
            BigDecimal d = BigDecimalConstants.ZERO_AMOUNT;
            boolean parseFailed = false;
            
            try
            {
                // The plain numeric form, such as "12.50", is tried first. Text that BigDecimal
                // rejects goes to the currency service's parser with the default locale.
                d = new BigDecimal(value);
            }
            catch (Exception e)
            {
                parseFailed = true;
            }
            
            if (parseFailed)
            {
                try
                {
                    // If this parse also fails, d keeps the zero constant, so the amount becomes
                    // zero at the current scale.
                    d = getCurrencyService().parseCurrency(value, LocaleMap.getLocale("locale_Default"));
                }
                catch (CurrencyServiceException cse)
                {
                    // The error is logged only; the value falls back to zero.
                    logger.error("Error setting the string value " + value + " for CurrencyDecimal; resetting it to 0.00",
                            cse);
                }
            }
            
            // Set to expected scale
            decimalValue = d.setScale(scale, roundingMode);
        }
    }

    /**
     * This method is used when the scale required is different.
     * This would be required for computing tax where the tax will be saved upto 3 decimal places(scale)
     * but is displayed rounded upto 2 decimal places.
     * 
     * @param value
     * @param scale
     */
    @Override
    public void setStringValueForTax(String value, int scale)
    {
        // Parses the same way as setStringValue, but the caller's scale replaces the current one.
        // With scale 3, 0.125 is kept instead of becoming 0.13.
        if ((value != null) && (value.length() != 0))
        {
            BigDecimal d = BigDecimalConstants.ZERO_AMOUNT;
            boolean parseFailed = false;
            
            try
            {
                d = new BigDecimal(value);
            }
            catch (Exception e)
            {
                parseFailed = true;
            }
            
            if (parseFailed)
            {
                try
                {
                    d = getCurrencyService().parseCurrency(value, LocaleMap.getLocale("locale_Default"));
                }
                catch (CurrencyServiceException cse)
                {
                    // The error is logged only; the value falls back to zero.
                    logger.error("Error setting the string value " + value + " for CurrencyDecimal; resetting it to 0.00",
                            cse);
                }
            }
            
            // Set to expected scale
            decimalValue = d.setScale(scale, roundingMode);
        }
    }

    /**
     *   Gets amount value for Currency.  This string should include the numerical
     *   value of the string only and not the currency designator.
     *
     *   @return  value    Amount value for currency.
     */
    @Override
    public String getStringValue()
    {
        return decimalValue.toString();
    }

    /**
     *   Sets amount value for Currency.
     *   @param   value    Amount value for currency.
     */
    @Override
    public void setDoubleValue(double value)
    {
        // Set to expected scale
        int scale = decimalValue.scale();
        // new BigDecimal(double) holds the exact binary value, so 0.1 becomes
        // 0.1000000000000000055511151231257827... Rounding to the current scale is what turns it
        // into 0.10.
        BigDecimal d = new BigDecimal(value);
        decimalValue = d.setScale(scale, roundingMode);
    }

    /**
     *   Gets amount value as a double type.  NOTE: this will break accuracy
     *   @return  double Amount value for currency.
     */
    @Override
    public double getDoubleValue()
    {
        return decimalValue.doubleValue();
    }

    /**
     *   Gets amount value as an unscaled int value.  NOTE: this will break accuracy.
     *   Returns 0 if the value does not fit into an int.
     *   @return  value    Amount value for currency.
     */
    public int getUnscaledValue()
    {
        int value;
        try
        {
            // Removes the decimal point from the plain string: "12.34" gives 1234 and "-0.05"
            // gives -5. Values beyond int range fail to parse and give 0. So do values printed in
            // exponent form, such as "1E+3".
            String decimalStrValue = getStringValue();
            int index = decimalStrValue.indexOf('.');
            String strValue;
            if (index == -1)
                strValue = decimalStrValue;
            else
                strValue = decimalStrValue.substring(0,index) + decimalStrValue.substring(index + 1);

            value = Integer.parseInt(strValue);
        }
        catch (NumberFormatException nfe)
        {
            value = 0;
        }
        catch (IndexOutOfBoundsException ioobe)
        {
            value = 0;
        }
        return value;
    }

    /**
     * Sets the rounding mode used for decimal operations.
     * @param value
     */
    @Override
    public void setRoundingMode(int value)
    {
        this.roundingMode = value;
    }
    /**
     * Returns the rounding mode used for decimal operations.
     * @return the rounding mode
     */
    @Override
    public int getRoundingMode()
    {
        return this.roundingMode;
    }

    /**
     * Returns a copy of this currency with the amount negated.
     */
    @Override
    public CurrencyIfc negate()
    {
        // The copy shares type and base amount; only the value is replaced.
        CurrencyDecimal c = (CurrencyDecimal)this.clone();
        c.decimalValue = decimalValue.negate();
        return c;
    }

    /**
     * Get the absolute value of a currency.
     */
    @Override
    public CurrencyIfc abs()
    {
        CurrencyDecimal c = (CurrencyDecimal)this.clone();
        c.decimalValue = decimalValue.abs();
        return c;
    }

    /**
     * Returns:  -1 if value is negative, +1 if value is positive, and 0 if
     * the value of the currency is zero.
     * @return -1, +1, or 0
     */
    @Override
    public int signum()
    {
        return decimalValue.signum();
    }

    /**
     * Sets the currency amount to zero at the scale of the currency type
     */
    @Override
    public void setZero()
    {
        // Scale 2 reuses the shared ZERO_AMOUNT constant, which is a BigDecimal and so cannot be
        // changed by any instance. Other scales build zero explicitly, so scale 3 gives 0.000.
        if(this.getType().getScale() == 2)
        {
            decimalValue = BigDecimalConstants.ZERO_AMOUNT;
        }
        else
        {
            decimalValue = BigDecimal.ZERO.setScale(this.getType().getScale());
        }
    }

    /**
     * Returns a cloned instance of this currency with a zero amount.
     */
    protected CurrencyDecimal getCloneWithZeroAmount()
    {
        // The copy keeps type and rounding mode but takes the type's scale, not this value's
        // scale.
        CurrencyDecimal c = (CurrencyDecimal)this.clone();
        c.setZero();
        return c;
    }

    /**
     * Clones this object and returns the cloned object.
     */
    @Override
    public Object clone()
    {
        // The no-argument constructor leaves every field unset, and setCloneAttributes fills them
        // in. Because newClass is declared as CurrencyDecimal, the CurrencyDecimal overload is
        // chosen and all four fields are copied.
        CurrencyDecimal newClass = new CurrencyDecimal();

        // set new cloned object fields
        this.setCloneAttributes(newClass);

        return newClass;
    }

    /**
     * Copies all fields of this currency into the clone.
     */
    protected void setCloneAttributes(CurrencyDecimal clone)
    {
        // References are copied, so type and base amount are shared with the original.
        // decimalValue is shared too, but BigDecimal cannot change.
        clone.baseAmount = baseAmount;
        clone.type = type;
        clone.roundingMode = roundingMode;
        clone.decimalValue = decimalValue;
    }

    /**
     * Returns true if the amounts, currency codes and base conversion
     * rates match.
     * @return boolean
     */
    @Override
    public boolean equals(Object obj)
    {
        // short circuit
        if (obj == this)
            return true;

        // compareTo ignores scale, so 1.0 and 1.00 are equal here, unlike with BigDecimal.equals.
        // Any other class compares unequal, including another CurrencyIfc implementation.
        boolean isEqual = false;

        if (obj instanceof CurrencyDecimal)
        {
            CurrencyDecimal c = (CurrencyDecimal)obj;

            // check amount
            isEqual = (this.decimalValue.compareTo(c.decimalValue) == 0);

            // check for matching currency code for equality
            isEqual = (isEqual && (this.getCurrencyCode().equals(c.getCurrencyCode())));

            // check for matching base conversion rate for equality
            isEqual = (isEqual && (0 == this.getBaseConversionRate().compareTo(c.getBaseConversionRate())));
        }

        return isEqual;
    }

    /**
     * This formats the money into the minor currency format of the locale
     *
     * @param locale
     */
    @Override
    public String toFormattedString(Locale locale)
    {
        return getCurrencyService().formatCurrency(this, locale);
    }
    
    /**
     * This method returns the formatted representation of the currency value.  
     * This formats the currency into the minor currency format of the 
     * default locale.
     */
    @Override
    public String toFormattedString()
    {
        return (toFormattedString(LocaleMap.getLocale("locale_Default"))); 
    }

    /**
     * This formats the money into the minor currency format of the default
     * locale. A trailing space is added to non-negative values if negative
     * values are shown with parentheses.
     */
    @Override
    public String toGroupFormattedString()
    {
        return (toGroupFormattedString(LocaleMap.getLocale("locale_Default")));
    }

    /**
     * This formats the money into the minor currency format of the locale.
     * A trailing space is added to non-negative values if negative values
     * are shown with parentheses.
     * 
     * @param locale
     */
    @Override
    public String toGroupFormattedString(Locale locale)
    {
        // format to a string
        String formattedCurrency = getCurrencyService().formatCurrency(this, locale);

        // resolve potential space to add to end of formatted output
        DecimalFormat df = getCurrencyService().getCurrencyFormat(locale);
        // When negatives are shown in parentheses, the extra space lets a positive amount line up
        // with the closing parenthesis of a negative one.
        String negativePrefix = df.getNegativePrefix();

        // add space at end only if negative values are prepended with ( and the
        // value is not negative
        if (negativePrefix.startsWith("(") && signum() >= 0)
        {
            formattedCurrency += " ";
        }
        return (formattedCurrency);
    }

    /**
     * This formats the money into the minor currency format of the locale which
     * includes the ISO Currency Code.
     * 
     * @param locale Locale locale in which to display the currency.
     */
    @Override
    public String toISOFormattedString(Locale locale)
    {
        return getCurrencyService().formatCurrencyWithISOCode(this, locale);
    }
    
    /**
     * This formats the money into the minor currency format of the default locale which
     * includes the ISO currency code.
     */
    @Override
    public String toISOFormattedString()
    {
        return getCurrencyService().formatCurrencyWithISOCode(this, LocaleMap.getLocale("locale_Default"));
    }

    /**
     * This method returns the amount as a Price Code String.
     * 
     * @return The amount without currency information.
     */
    @Override
    public String toPriceCodeString()
    {
        return getCurrencyService().formatCurrencyAsPriceCode(this);
    }
    
    /**
     * Returns the plain numeric value.
     */
    @Override
    public String toString()
    {
        return getStringValue();
    }


    /**
     * CompareTo() of Comparable interface.  Compares the amounts of the
     * two currencies.
     * @param o the object to be compared
     */
    @Override
    public int compareTo(CurrencyIfc o)
    {
        // Only amounts are compared. This can return 0 for amounts that equals rejects because
        // their codes or rates differ.
        return decimalValue.compareTo(o.getDecimalValue());
    }
}
