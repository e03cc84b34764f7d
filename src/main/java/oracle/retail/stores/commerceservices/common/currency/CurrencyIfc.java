package oracle.retail.stores.commerceservices.common.currency;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Locale;

/**
 * A monetary amount tied to a CurrencyTypeIfc. The arithmetic methods are declared to return new
 * objects, so callers should use the result rather than expect the receiver to change. ZERO,
 * NEGATIVE and POSITIVE share their numbers with signum(), and EQUALS, GREATER_THAN and LESS_THAN
 * share theirs with compareTo. Code that compares results to these constants with == works only if
 * implementations return exactly -1, 0 or 1, not merely any value of that sign. The rounding mode
 * is an int holding one of the legacy BigDecimal ROUND_ constants, not a java.math.RoundingMode.
 * clone is redeclared public so a copy can be taken through the interface, since Object.clone is
 * protected.
 */
public interface CurrencyIfc extends Serializable, Cloneable, Comparable<CurrencyIfc>
{
    /**
     * ZERO indicator
     */
    static final int ZERO = 0;
    /**
     * NEGATIVE indicator
     */
    static final int NEGATIVE = -1;
    /**
     * POSITIVE indicator
     */
    static final int POSITIVE = 1;
    /**
     * EQUALS indicates that two items are "equal", when compared by an interface.
     */
    int EQUALS = 0;
    /**
     * GREATER_THAN indicates that the first item is "greater than" the second, when compared by an interface.
     */
    int GREATER_THAN = 1;
    /**
     * LESS_THAN indicates that the first item is "less than" the second, when compared by an interface.
     */
    int LESS_THAN = -1;


    /**
     * @return a new CurrencyIfc object who base value is the absolute value of this object
     */
    CurrencyIfc abs();

    /**
     * Creates a new CurrencyIfc object who value is the sum of this instance and the aCurrencyIfc parameter
     * 
     * @param aCurrencyIfc
     *            Object to add.
     * @return a new CurrencyIfc object.
     */
    CurrencyIfc add(CurrencyIfc aCurrencyIfc);

    /**
     * @return a new CurrencyIfc object who value is a copy of this object
     */
    public Object clone();

    /**
     * @param divisor
     *            the divisor
     * @return a new CurrencyIfc object who value is this object divided by divisor
     */
    CurrencyIfc divide(BigDecimal divisor);

    /**
     * @param divisor
     *            the divisor
     * @param scale
     *            int
     * @return a new CurrencyIfc object who value is this object divided by divisor
     */
    CurrencyIfc divide(BigDecimal divisor, int scale, int roundType);

    /**
     * @param divisor
     *            must not be zero or an exception will be thrown
     * @return a new CurrencyIfc object who value is this object divided by divisor
     */
    CurrencyIfc divide(CurrencyIfc divisor);

    /**
     * @return the base amount of this currency
     */
    CurrencyIfc getBaseAmount();

    /**
     * @return the conversion rate from this currency's type to the base currency type
     */
    BigDecimal getBaseConversionRate();

    /**
     * @return String containing the conversion fee percentage as a string
     */
    String getConversionFeeString();

    /**
     * Returns the country code as a string
     * 
     * @return Country code
     */
    String getCountryCode();

    /**
     * Returns the currency code as a string
     * 
     * @return Currency code
     */
    String getCurrencyCode();

    /**
     * @return the BigDecimal value for this monetary amount
     */
    BigDecimal getDecimalValue();

    /**
     * @return String Array containing the denomination names
     */
    String[] getDenominationNames();
    
    /**
     * Returns a String array containing the localized denomination names that
     * have been properly formatted for display purposes. 
     * <P>
     * If an exception is encountered while formatting the amount, it will be
     * logged and a best effort will be made to return the array with the 
     * default values.
     * 
     * @param locale Locale to use when formatting the amount
     * @return the localized denomination display names
     */
    public String [] getDenominationDisplayNames(Locale locale);

    /**
     * @param denominationName
     * @return String Denomination value
     */
    String getDenominationValue(String denominationName);

    /**
     * @return String array containing the denomination values
     */
    String[] getDenominationValues();

    /**
     * @return String name or definition of this currency
     */
    String getDescription();

    /**
     * @return this monetary amount as a double
     */
    double getDoubleValue();

    /**
     * @return the number of decimal places used by the BigDecimal to hold this money amount
     */
    int getScale();

    /**
     * @return String the string value
     */
    String getStringValue();

    /**
     * @return the type of this currency
     */
    CurrencyTypeIfc getType();

    /**
     * @return the rounding method used when operating upon this object.
     */
    int getRoundingMode();

    /**
     * @param multiplier
     *            the multiplier
     * @return a new CurrencyIfc object who value is this object multiplied by multiplier
     */
    CurrencyIfc multiply(BigDecimal multiplier);

    /**
     * @param multiplier
     *            the multiplier
     * @param scale
     *            int the scale to return
     * @return a new CurrencyIfc object who value is this object multiplied by multiplier
     */
    CurrencyIfc multiply(BigDecimal multiplier, int scale, int roundType);

    /**
     * @param currency
     *            Object to multiply
     * @return a new CurrencyIfc object
     */
    CurrencyIfc multiply(CurrencyIfc currency);

    /**
     * @return a new CurrencyIfc who base value is the negative of this object
     */
    CurrencyIfc negate();

    /**
     * @param numerator
     * @param denominator
     * @return a new CurrencyIfc object who value is the prorated amount of this object the results of dividing
     *         numerator by denominator returned
     */
    CurrencyIfc prorate(CurrencyIfc numerator, CurrencyIfc denominator);
    
    /**
     * @param numerator
     * @param denominator
     * @param maximumProrated
     * @return a new CurrencyIfc object who value is the prorated amount of this object the results of dividing
     *         numerator by denominator returned
     */
    CurrencyIfc prorate(BigDecimal numerator, BigDecimal denominator, BigDecimal maximumProrated);
    
    /**
     * @param numerator
     * @param denominator
     * @return a new CurrencyIfc object who value is the prorated amount of this object the results of dividing
     *         numerator by denominator returned
     */
    CurrencyIfc prorate(BigDecimal numerator, BigDecimal denominator);    
    
    /**
     * Sets the base amount of this currency
     */
    void setBaseAmount(CurrencyIfc baseAmount);
    
    /**
     * This method accepts a BigDecimal object to represent the value of this object.
     * 
     * @param value
     *            BigDecimal object containing the amount to set.
     */
    void setDecimalValue(BigDecimal value);

    /**
     * This method accepts a double to represent the value of this object.
     * 
     * @param value
     *            double containing the amount to set.
     */
    void setDoubleValue(double value);

    /**
     * This method accepts a string to represent the value of this object.
     */
    void setStringValue(String stringValue);

    /**
     * Set the string value for tax calculation.
     * 
     * @param stringValue
     *            String
     * @param scale
     *            int
     */
    void setStringValueForTax(String stringValue, int scale);

    /**
     * Sets the currency type
     * 
     * @param type
     *            CurrencyTypeIfc
     */
    void setType(CurrencyTypeIfc type);

    /**
     * Resets this object's value to ZERO
     */
    void setZero();

    /**
     * @param roundingMode
     * @see java.math.BigDecimal#ROUND_UP
     * @see java.math.BigDecimal#ROUND_DOWN
     * @see java.math.BigDecimal#ROUND_CEILING
     * @see java.math.BigDecimal#ROUND_FLOOR
     * @see java.math.BigDecimal#ROUND_HALF_UP
     * @see java.math.BigDecimal#ROUND_HALF_DOWN
     * @see java.math.BigDecimal#ROUND_HALF_EVEN
     * @see java.math.BigDecimal#ROUND_UNNECESSARY
     */
    void setRoundingMode(int roundingMode);

    /**
     * Demand from BigDecimal
     * 
     * @return int representation of the sign of this object
     */
    int signum();

    /**
     * @param aCurrencyIfc
     *            subtrahend
     * @return the difference between this money value and the subtrahend
     */
    CurrencyIfc subtract(CurrencyIfc aCurrencyIfc);

    /**
     * This method formats the CurrencyIfc object. This uses the default locale
     */
    String toFormattedString();

    /**
     * This method formats the CurrencyIfc object.
     */
    String toFormattedString(Locale locale);

    /**
     * This method formats the CurrencyIfc object and includes the currency code.
     */
    String toGroupFormattedString();

    /**
     * This method formats the CurrencyIfc object and includes the currency code.
     */
    public String toGroupFormattedString(Locale locale);

    /**
     * This method formats the CurrencyIfc object and includes the currency code.
     */
    public String toISOFormattedString(Locale locale);

    /**
     * This method formats the CurrencyIfc object.
     */
    String toISOFormattedString();

    /**
     * This method formats the CurrencyIfc object with a price code suffix.
     * 
     * @return formatted string
     */
    String toPriceCodeString();
}
