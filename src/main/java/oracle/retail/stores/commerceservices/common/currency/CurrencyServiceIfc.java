package oracle.retail.stores.commerceservices.common.currency;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

import oracle.retail.stores.commerceservices.ServiceIfc;

/**
 * This interface declares the methods that must be implemented
 * to provide common formatting of Currency values that will be
 * used generically across all stores.
 *  
 *  
 */
public interface CurrencyServiceIfc extends ServiceIfc
{
    /**
        Currency service type.
    **/
    public static final String SERVICE_CURRENCY = "service_CurrencyService";
    
    // The following methods delegate to the validator

    /**
     * Checks for validity of the input string.
     * 
     * @param input
     *            input String to check for validity.
     * @param locale -
     *            locale to be used to instantiate the NumberFormat instance.
     * @throws CurrencyServiceException
     */
    public void validate(String input, Locale locale) throws CurrencyServiceException;


    /**
     * Checks for validity of the input string against the given pattern
     * @param input String used to check for validity.
     * @param locale - Locale to be used to instantiate the NumberFormat instance.
     * @param pattern - String representing the logical checks to perform on the input
     * @throws CurrencyServiceException
     */
    public void validate(String input, Locale locale, String pattern) throws CurrencyServiceException;

    // The following methods delegate to the formatter

    /**
     * Creates a CurrencyIfc
     * 
     * @param amount
     *            BigDecimal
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
    public BigDecimal parseCurrency(String amount, Locale locale)
            throws CurrencyServiceException;

    /**
     * Returns a <CODE>DecimalFormat</CODE> suitable for the specified language.
     *  
     */
    public DecimalFormat getCurrencyFormat(Locale locale);

    /**
     * This method formats values for a given Locale and currency Type and
     * includes the ISO currency code in the string return
     * 
     * @param amount
     *            the number
     * @param locale
     *            the locale
     * @param type
     *            CurrencyTypeIfc object
     * @return the formatted value
     */
    public String formatCurrencyWithISOCode(Number amount, Locale locale,
            CurrencyTypeIfc type);

    /**
     * Formats the amount as a String in the given locale and includes the
     * ISO currency code.
     * @param amount String 
     * @param locale
     * @param type CurrencyTypeIfc
     * @return the formatted value
     */
    public String formatCurrencyWithISOCode(String amount, Locale locale,
            CurrencyTypeIfc type);

    /**
     * @param currency CurrencyIfc
     * @param locale Locale
     * @return String
     */
    public String formatCurrencyWithISOCode(CurrencyIfc currency, Locale locale);
    
    /**
     * This method formats values for a given locale and sets the currency
     * fraction digits to the given value.
     * 
     * @param value
     *            the number
     * @param locale
     *            Locale.
     * @param fractionDigits int the number of fraction digits to appear in the returned string
     * @return the formatted value
     */
    public String formatCurrency(Number value, Locale locale, int fractionDigits);    

    /**
     * This method formats values for a given locale and sets the currency
     * fraction digits to the given value.
     * 
     * @param value
     *            the number
     * @param locale
     *            Locale.
     * @param fractionDigits int the number of fraction digits to appear in the returned string
     * @return the formatted value
     */
    public String formatCurrency(String value, Locale locale, int fractionDigits);        
    
    /**
     * This method formats values for a given locale.
     * 
     * @param value
     *            the number
     * @param locale
     *            Locale.
     * @return the formatted value
     */    
    public String formatCurrency(Number value, Locale locale, boolean groupingAllowed);
    
    
    /**
     * Formats the given currency amount for the given locale and specifies a scale and whether or not groupings 
     * should be used.
     * 
     * 
     * @param value
     *            the number
     * @param locale
     *            the locale
     * @param fractionDigits
     *            the fraction digits to show
     * @param groupingAllowed
     *            indicates whether or not groups should be used in the formatted value
     * @return the formatted value
     */
    public String formatCurrency(Number value, Locale locale, int fractionDigits, boolean groupingAllowed);

    /**
     * Formats the given currency amount for the given locale.
     * 
     * @param amount
     *            the amount to format
     * @param locale
     *            the locale
     * @return the formatted value
     */
    public String formatCurrency(String amount, Locale locale);
    
    /**
     * This method formats values for a given locale.
     * 
     * @param value
     *            the currency
     * @param locale
     *            Locale.
     * @return the formatted value
     */
    public String formatCurrency(CurrencyIfc value, Locale locale);    
    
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
     * This method formats the CurrencyIfc object with a price code suffix.
     * 
     * @param currency
     *            CurrencyIfc.
     * @return the formatted value
     */
    public String formatCurrencyAsPriceCode(CurrencyIfc currency);
    
    /**
     * This method creates a formatted currency string from a percent value or in the case 
     * where the percentage is a whole number, it returns the whole number without any 
     * formatting.
     * 
     * @param percentValue
     * @param locale the locale used when the value is not a whole number
     * @return the currency string or the unformatted whole number.
     */
    public String formatPercentageAsCurrencyOrWholeNumber(BigDecimal percentValue, Locale locale);

}
