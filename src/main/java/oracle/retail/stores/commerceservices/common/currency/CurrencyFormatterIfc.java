package oracle.retail.stores.commerceservices.common.currency;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * This Interface declares the methods that must be implemented to provide common
 * formatting of Currency values that will be used generically across all stores.
 * 
 *  
 */
public interface CurrencyFormatterIfc extends Serializable
{
    /**
     * Creates a CurrencyIfc
     * 
     * @param amount
     *            the monetary amount
     * @param type
     *            the currency type
     * @return a subclass of CurrencyIfc
     */
    public CurrencyIfc createCurrency(BigDecimal amount, CurrencyTypeIfc type);

    /**
     * Creates a default CurrencyIfc
     * 
     * @param type
     *            the currency type
     * @return a subclass of CurrencyIfc
     */
    public CurrencyIfc createCurrency(CurrencyTypeIfc type);

    /**
     * Casts the string to BigDecimal
     * 
     * @param amount
     *            String
     * @param locale
     *            Locale
     * @return BigDecimal
     * @throws CurrencyServiceException
     */
    public BigDecimal parseCurrency(String amount, Locale locale) throws CurrencyServiceException;

    /**
     * This method formats values for a given locale.
     * 
     * @param value
     *            the number
     * @param locale
     *            Locale.
     * @return the formatted value
     */
    public String formatCurrency(Number value, Locale locale);

    /**
     * Formats the given currency amount for the given locale.
     * 
     * @param amount
     *            the amount to format
     * @param locale
     *            the locale to use for formatting
     * @return the formatted value
     */
    public String formatCurrency(String amount, Locale locale);

    /**
     * Formats the given CurrencyIfc object for the given locale.
     * 
     * @param currency
     *            the currency object
     * @param locale
     *            the locale
     * @return the formatted value
     */
    public String formatCurrency(CurrencyIfc currency, Locale locale);

    /**
     * This method formats values for a given locale.
     * 
     * @param value
     *            the number
     * @param locale
     *            Locale.
     * @param groupingAllowed
     *            boolean indicates if grouping should be used or not for the formatted string
     * @return the formatted value
     */
    public String formatCurrency(Number value, Locale locale, boolean groupingAllowed);

    /**
     * This method formats values for a given locale and sets the currency fraction digits to the given value.
     * 
     * @param value
     *            the number
     * @param locale
     *            Locale.
     * @param fractionDigits
     *            int the maximum number of fraction digits to display for the formatted amount
     * @return the formatted value
     */
    public String formatCurrency(Number value, Locale locale, int fractionDigits);

    /**
     * This method formats values for a given locale and sets the currency fraction digits to the given value.
     * 
     * @param value
     *            String
     * @param locale
     *            Locale.
     * @param fractionDigits
     *            int the maximum number of fraction digits to display for the formatted amount
     * @return the formatted value
     */
    public String formatCurrency(String value, Locale locale, int fractionDigits);

    /**
     * Formats the given currency amount for the given locale and specifies a scale and whether or not groupings should
     * be used.
     * 
     * @param value
     *            the number
     * @param locale
     *            the locale
     * @param fractionDigits
     *            the number of fraction digits to display for the formatted amount
     * @param groupingAllowed
     *            indicates whether grouping separators should be used as part of the formatted amount
     * @return the formatted value
     */
    public String formatCurrency(Number value, Locale locale, int fractionDigits, boolean groupingAllowed);

    /**
     * This method formats the CurrencyIfc object for the given Locale and displays the ISO currency code.
     * 
     * @param currency
     *            the currency object
     * @param locale
     *            the locale
     * @return the formatted value
     */
    public String formatCurrencyWithISOCode(CurrencyIfc currency, Locale locale);

    /**
     * This method formats values for a given Locale and currency Type and includes the ISO currency code in the string
     * returned. Ex. 116.32 NTD
     * 
     * @param amount
     *            the number
     * @param locale
     *            the locale
     * @param type
     *            CurrencyTypeIfc object
     * @return the formatted value
     */
    public String formatCurrencyWithISOCode(Number amount, Locale locale, CurrencyTypeIfc type);

    /**
     * Formats the given currency amount for the given locale and includes the ISO currency code in the string returned.
     * 
     * @param amount
     *            the amount to format
     * @param locale
     *            the locale
     * @return the formatted value
     */
    public String formatCurrencyWithISOCode(String amount, Locale locale, CurrencyTypeIfc type);

    /**
     * This method returns a <CODE>DecimalFormat</CODE> suitable for use with the specified Locale.
     * 
     * @param locale
     *            Locale.
     * @return the DecimalFormat instance to use
     */
    public DecimalFormat getCurrencyFormat(Locale locale);

    /**
     * This method formats values for as a price code.
     * 
     * @param currency
     *            the currency to be converted.
     * @return the formatted value
     */
    public String formatCurrencyAsPriceCode(CurrencyIfc currency);

    /**
     * This method creates a formatted currency string from a percent value or in the case where the percentage is a
     * whole number, it returns the whole number without any formatting.
     * 
     * @param percentValue
     * @param locale
     *            the locale used when the value is not a whole number
     * @return the currency string or the unformatted whole number.
     */
    public String formatPercentageAsCurrencyOrWholeNumber(BigDecimal percentValue, Locale locale);
}
