package oracle.retail.stores.commerceservices.common.currency;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

import oracle.retail.stores.commerceservices.AbstractService;

/**
 * This class is a concrete class available to access instances of
 * CurrencyFormatterIfc and CurrencyValidatorIfc.
 */
public class CurrencyService extends AbstractService implements CurrencyServiceIfc
{   
    private static final long serialVersionUID = -7293961255458526295L;

    protected CurrencyFormatterIfc currencyFormatter;
    protected CurrencyValidatorIfc currencyValidator;
    
    /**
     * Constructor
     *
     * @param currencyFormatter the formatter to delegate to
     * @param currencyValidator the validator to delegate to
     */
    public CurrencyService(CurrencyFormatterIfc currencyFormatter,
                           CurrencyValidatorIfc currencyValidator)
    {
        // Both collaborators are stored as given. validate calls go to the validator and every
        // other call to the formatter, so each must be non-null before any call that uses it, or
        // that call throws NullPointerException.
        this.currencyFormatter = currencyFormatter;
        this.currencyValidator = currencyValidator;
    }
    
    /**
     * Checks for validity of the input string.
     * 
     * @param input
     *            input String to check for validity.
     * @param locale -
     *            locale to be used to instantiate the NumberFormat instance.
     * @throws CurrencyServiceException
     */
    public void validate(String input, Locale locale) 
        throws CurrencyServiceException
    {
        // Any CurrencyServiceException from the validator passes through unchanged.
        currencyValidator.validate(input, locale);
    }


    /**
     * Checks for validity of the input string against the given pattern
     * @param input String used to check for validity.
     * @param locale - Locale to be used to instantiate the NumberFormat instance.
     * @param pattern - String representing the logical checks to perform on the input
     * @throws CurrencyServiceException
     */
    public void validate(String input, Locale locale, String pattern) 
        throws CurrencyServiceException
    {
        currencyValidator.validate(input, locale, pattern);
    }

    /**
     * Creates a CurrencyIfc
     * 
     * @param amount
     *            the monetary amount
     * @param type
     *            the currency type
     * @return a subclass of CurrencyIfc
     */
    public CurrencyIfc createCurrency(BigDecimal amount, CurrencyTypeIfc type)
    {
        return currencyFormatter.createCurrency(amount, type);
    }

    /**
     * Creates a default CurrencyIfc
     * 
     * @param type
     *            the currency type
     * @return a subclass of CurrencyIfc
     */
    public CurrencyIfc createCurrency(CurrencyTypeIfc type)
    {
        return currencyFormatter.createCurrency(type);
    }
    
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
        throws CurrencyServiceException
    {
        // Parse failures from the formatter pass through unchanged, with their key set.
        return currencyFormatter.parseCurrency(amount, locale);
    }

    /**
     * This method formats values for a given locale.
     * 
     * @param value
     *            the number
     * @param locale
     *            Locale.
     * @return the formatted value
     */
    public String formatCurrency(Number value, Locale locale)
    {
        return currencyFormatter.formatCurrency(value, locale);
    }
    
    /**
     * This method formats values for a given locale.
     * 
     * @param currency
     *            the CurrencyIfc
     * @param locale
     *            Locale.
     * @return the formatted value
     */
    public String formatCurrency(CurrencyIfc currency, Locale locale)
    {
        return currencyFormatter.formatCurrency(currency, locale);
    }

    /**
     * This method formats values for a given locale.
     * 
     * @param amount
     *            the amount
     * @param locale
     *            Locale.
     * @return the formatted value
     */
    public String formatCurrency(String amount, Locale locale)
    {
        return currencyFormatter.formatCurrency(amount, locale);
    }

    /**
     * This method formats values for a given locale and sets the currency fraction digits to the 
     * given value.
     * 
     * @param value
     *            the number
     * @param locale
     *            Locale.
     * @param fractionDigits
     *            int the maximum number of fraction digits to display for the formatted amount
     * @return the formatted value
     */
    public String formatCurrency(Number value, Locale locale, int fractionDigits)
    {
        // With CurrencyFormatter, a fractionDigits of zero or less keeps the locale default.
        return currencyFormatter.formatCurrency(value, locale, fractionDigits);
    }
    
    

    /**
     * This method formats values for a given locale and sets the currency fraction digits to the 
     * given value.
     * 
     * @param value
     *            String
     * @param locale
     *            Locale.
     * @param fractionDigits
     *            int the maximum number of fraction digits to display for the formatted amount
     * @return the formatted value
     */
    public String formatCurrency(String value, Locale locale, int fractionDigits)
    {
        return currencyFormatter.formatCurrency(value, locale, fractionDigits);
    }
    /**
     * This method formats values for a given locale.
     * 
     * @param value
     *            the number
     * @param locale
     *            Locale.
     * @return the formatted value
     */
    public String formatCurrency(Number value, Locale locale, boolean groupingAllowed)
    {
        return currencyFormatter.formatCurrency(value, locale, groupingAllowed);
    }
    
    /**
     * This method formats values for a given locale and sets the currency fraction digits to the 
     * given value.
     * 
     * @param value
     *            the number
     * @param locale
     *            Locale.
     * @param fractionDigits
     *            int the number of fraction digits to appear in the returned string
     * @param groupingAllowed
     *            boolean specifies if grouping separators may appear in the returned string
     * @return the formatted value
     */
    public String formatCurrency(Number value, Locale locale, int fractionDigits, boolean groupingAllowed)
    {
        return currencyFormatter.formatCurrency(value, locale, fractionDigits, groupingAllowed);
    }
    
    
    /**
     * This method returns a <CODE>DecimalFormat</CODE> instance suitable for formatting in the specified
     * language.
     * 
     * @return the DecimalFormat instance
     */
    public DecimalFormat getCurrencyFormat(Locale locale)
    {
        // With CurrencyFormatter, this is a fresh instance that still includes the currency
        // symbol.
        return currencyFormatter.getCurrencyFormat(locale);
    }
    
    /**
     * This method formats values for a given locale and includes the ISO code in the formatted
     * string return
     * 
     * @param amount
     *            the number
     * @param locale
     *            the locale
     * @return the formatted value
     */
    public String formatCurrencyWithISOCode(Number amount, Locale locale, CurrencyTypeIfc type)
    {
        // Appends a space and the type's currency code to the amount formatted at the type's
        // scale.
        return currencyFormatter.formatCurrencyWithISOCode(amount, locale, type);
    }
    

    /**
     * Formats the amount as a String in the given locale and includes the ISO currency code.
     * @param amount String 
     * @param locale
     * @param type CurrencyTypeIfc
     * @return the formatted value
     */
    public String formatCurrencyWithISOCode(final String amount, final Locale locale, CurrencyTypeIfc type)
    {
        // The String form formats at the locale's default fraction digits rather than the type's
        // scale.
        return currencyFormatter.formatCurrencyWithISOCode(amount, locale, type);
    }
    
    /**
     * @param currency CurrencyIfc
     * @param locale Locale
     * @return String
     */
    public String formatCurrencyWithISOCode(CurrencyIfc currency, Locale locale)
    {
        return currencyFormatter.formatCurrencyWithISOCode(currency, locale);
    }

    /**
     * @param currency CurrencyIfc
     * @return String
     */    
    public String formatCurrencyAsPriceCode(CurrencyIfc currency)
    {
        return currencyFormatter.formatCurrencyAsPriceCode(currency);
    }
    
    /*
     * (non-Javadoc)
     * @see oracle.retail.stores.commerceservices.common.currency.CurrencyServiceIfc#formatPercentageAsCurrencyOrWholeNumber(java.math.BigDecimal, java.util.Locale)
     */
    public String formatPercentageAsCurrencyOrWholeNumber(BigDecimal percentValue, Locale locale)
    {
        // A whole-number percentage comes back as bare digits, anything else as a symbol-free
        // currency string.
        return currencyFormatter.formatPercentageAsCurrencyOrWholeNumber(percentValue, locale);
    }

}
