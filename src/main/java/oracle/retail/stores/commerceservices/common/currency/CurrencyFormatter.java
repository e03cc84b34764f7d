package oracle.retail.stores.commerceservices.common.currency;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Currency;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.retail.stores.common.utility.BigDecimalConstants;
import oracle.retail.stores.common.utility.LocaleMap;

import org.apache.log4j.Logger;

/**
 * Formats and parses monetary amounts per locale with the currency symbol removed. Formatters
 * built inside a call belong to that call only. The parse formatters and the formatted zero
 * strings live in static maps shared by all instances.
 */
public class CurrencyFormatter implements CurrencyFormatterIfc
{
    static final long serialVersionUID = -7935645732242166809L;

    /**
     * logger
     */
    private static final Logger logger = Logger.getLogger(CurrencyFormatter.class);

    /**
     * Holds one symbol-free parse formatter per locale. Each is built on first use by
     * getDecimalFormatWithoutSymbol and then reused by every caller.
     */
    private static Map<Locale,DecimalFormat> decimalFormatWithoutSymbolMap;
    /**
     * Formatted zero amounts, keyed by locale alone. Once a zero has been formatted for a locale,
     * that string is returned for the locale whatever the currency type.
     */
    private static Map<Locale,String> formattedZeroAmountCurrencies;

    /**
     * Creates a CurrencyIfc
     * 
     * @param amount
     *            the amount
     * @param type
     *            the currency type
     * @return a subclass of CurrencyIfc
     */
    public CurrencyIfc createCurrency(BigDecimal amount, CurrencyTypeIfc type)
    {
        return new CurrencyDecimal(type, amount);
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
        return createCurrency(BigDecimalConstants.ZERO_AMOUNT, type);
    }

    /**
     * This method formats the CurrencyIfc object.
     * 
     * @param currency
     *            the currency object
     * @param locale
     *            the Locale
     * @return the formatted string.
     */
    public String formatCurrency(CurrencyIfc currency, Locale locale)
    {
        return formatCurrency(currency.getDecimalValue(), locale, currency.getType());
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
        // Uses the locale's default fraction digits and grouping. The pattern is not sanitized, so
        // the locale's own grouping separator is kept and only the symbol is stripped.
        DecimalFormat cf = (DecimalFormat)NumberFormat.getCurrencyInstance(locale);
        return formatWithoutSymbol(value, cf);
    }

    /**
     * This method formats values for a given locale.
     * 
     * @param value
     *            the number
     * @param locale
     *            Locale.
     * @param groupingAllowed
     *            indicates if grouping should be used or not for the formatted string
     * @return the formatted value
     */
    public String formatCurrency(Number value, Locale locale, boolean groupingAllowed)
    {
        DecimalFormat cf = (DecimalFormat)NumberFormat.getCurrencyInstance(locale);
        cf.setGroupingUsed(groupingAllowed);
        return formatWithoutSymbol(value, cf);
    }

    /**
     * This method formats values for a given locale and sets the currency fraction digits to the given value.
     * 
     * @param value
     *            the number
     * @param locale
     *            Locale.
     * @return the formatted value
     */
    public String formatCurrency(Number value, Locale locale, int fractionDigits)
    {
        return formatCurrency(value, locale, fractionDigits, true);
    }

    /**
     * This method formats values for a given locale and sets the currency fraction digits to the given value.
     * 
     * @param value
     *            the amount to be formatted
     * @param locale
     *            Locale.
     * @param fractionDigits
     *            int the number of fraction digits to appear in the returned string
     * @return the formatted value
     */
    public String formatCurrency(String value, Locale locale, int fractionDigits)
    {
        return formatCurrency(value, locale, fractionDigits, true);
    }

    /**
     * This method formats values for a given locale.
     * 
     * @param value
     *            the number
     * @param locale
     *            Locale.
     * @param fractionDigits
     *            the number of fraction digits to show; ignored unless positive
     * @param groupingAllowed
     *            indicates if grouping should be used or not for the formatted string
     * @return the formatted value
     */
    public String formatCurrency(Number value, Locale locale, int fractionDigits, boolean groupingAllowed)
    {
        DecimalFormat cf = (DecimalFormat)NumberFormat.getCurrencyInstance(locale);
        cf.setGroupingUsed(groupingAllowed);

        // Zero or a negative value keeps the locale's default fraction digits, so this overload
        // cannot ask for no fraction digits. Equal minimum and maximum both pad and cut, e.g. with
        // 2, 5 becomes 5.00 and 1.234 becomes 1.23.
        if (fractionDigits > 0)
        {
            cf.setMinimumFractionDigits(fractionDigits);
            cf.setMaximumFractionDigits(fractionDigits);
        }

        return formatWithoutSymbol(value, cf);
    }

    /**
     * Formats the amount as a String in the given locale using groupings and fraction digits unless overridden.
     * 
     * @param value
     *            the amount to be formatted
     * @param locale
     *            Locale.
     * @param fractionDigits
     *            int the number of fraction digits to appear in the returned string
     * @param groupingAllowed
     *            boolean specifies if grouping separators may appear in the returned string
     * @return Formatted string
     */
    public String formatCurrency(String value, Locale locale, int fractionDigits, boolean groupingAllowed)
    {
        DecimalFormat cf = (DecimalFormat)NumberFormat.getCurrencyInstance(locale);
        cf.setGroupingUsed(groupingAllowed);

        if (fractionDigits > 0)
        {
            cf.setMinimumFractionDigits(fractionDigits);
            cf.setMaximumFractionDigits(fractionDigits);
        }

        // Text that parses neither way is formatted as zero, because valueOf logs the failure
        // instead of throwing.
        BigDecimal d = valueOf(value);

        return formatWithoutSymbol(d, cf);
    }

    /**
     * Formats the given amount for a given locale.
     * 
     * @param amount
     *            the amount to be formatted
     * @param locale
     *            the Locale of the display format, ex. Locale.JAPANESE
     * @return the localized amount
     */
    public String formatCurrency(String amount, Locale locale)
    {
        BigDecimal decimalValue = valueOf(amount);
        return formatCurrency(decimalValue, locale);
    }

    /**
     * This method formats the CurrencyIfc object for the given Locale and displays the ISO currency code.
     * 
     * @param currency
     *            the currency object
     * @param locale
     *            the Locale
     * @return the formatted string.
     */
    public String formatCurrencyWithISOCode(CurrencyIfc currency, Locale locale)
    {
        return formatCurrencyWithISOCode(currency.getDecimalValue(), locale, currency.getType());
    }

    /**
     * This method formats values for a given Locale and currency Type and includes the ISO currency code in the string
     * return. Ex. 116.32 NTD
     * 
     * @param amount
     *            the amount
     * @param locale
     *            the locale to use for formatting
     * @param type
     *            CurrencyTypeIfc object
     * @return the formatted value
     */
    public String formatCurrencyWithISOCode(Number amount, Locale locale, CurrencyTypeIfc type)
    {
        // Uses the type's scale and currency, then appends a space and the code, e.g. 116.32 NTD.
        String formattedAmount = formatCurrency(amount, locale, type);
        return formattedAmount + " " + type.getCurrencyCode();
    }

    /**
     * Formats the amount as a String in the given locale and appends the ISO currency code of the given type.
     *  
     */
    public String formatCurrencyWithISOCode(String amount, Locale locale, CurrencyTypeIfc type)
    {
        // Unlike the Number overload, this uses the locale's default fraction digits rather than
        // the type's scale.
        String formattedAmount = formatCurrency(amount, locale);
        return formattedAmount + " " + type.getCurrencyCode();
    }

    /**
     * Returns a <CODE>DecimalFormat</CODE> suitable for the specified language.
     *  
     */
    public DecimalFormat getCurrencyFormat(Locale locale)
    {
        // A fresh instance on each call, still carrying the currency symbol and the locale's
        // grouping separator.
        return (DecimalFormat)NumberFormat.getCurrencyInstance(locale);
    }

    /**
     * This method formats the CurrencyIfc object as a price code.
     */
    public String formatCurrencyAsPriceCode(CurrencyIfc currency)
    {
        return PriceCodeConverter.getInstance().convertPriceToPriceCode(currency);
    }

    /**
     * Returns a BigDecimal containing the number signified by the String
     * 
     */
    public BigDecimal parseCurrency(String amount, Locale locale) throws CurrencyServiceException
    {
        BigDecimal amountDecimal = null;
        try
        {
            // Plain decimal text is tried first so its exact digits and scale are kept, e.g.
            // "12.5" stays 12.5 until the scale check below.
            amountDecimal = new BigDecimal(amount);
        }
        catch (NumberFormatException nfe)
        {
            if(logger.isDebugEnabled()) logger.debug("Unable to create BigDecimal with \"" + amount + "\". Using formatter...");
        }

        // Fetched even when the plain parse succeeded, because its fraction digits drive the scale
        // check below.
        DecimalFormat cf = getDecimalFormatWithoutSymbol(locale);

        if (amountDecimal == null)
        {
            try
            {
                // The cached format is shared by every caller for this locale, and DecimalFormat
                // is not thread-safe, so parsing locks on the instance.
                synchronized (cf)
                {
                    Number nbr = cf.parse(amount);
                    amountDecimal = BigDecimal.valueOf(nbr.doubleValue());
                }
            }
            catch (NumberFormatException | ParseException e)
            {
                // BigDecimal.valueOf(double) throws NumberFormatException for an infinite or NaN
                // result, so both kinds of failure map to NOT_NUMERIC.
                throw new CurrencyServiceException("Error parsing \"" + amount + "\": " + e,
                        CurrencyServiceException.NOT_NUMERIC);
            }
        }

        // Only widens the scale. A value with fewer digits than the locale minimum is padded to
        // the maximum, e.g. 5 becomes 5.00 with two digits. Because the scale only grows, setScale
        // never has to round.
        if (amountDecimal.scale() < cf.getMinimumFractionDigits() && cf.getMaximumFractionDigits() > 0)
        {
            if(logger.isDebugEnabled()) logger.debug("Having to switch scale to " + cf.getMaximumFractionDigits());
            amountDecimal = amountDecimal.setScale(cf.getMaximumFractionDigits());
        }

        return amountDecimal;
    }

    /**
     * Get a DecimalFormat for a Locale
     * 
     * @param locale
     *            Locale instance
     * @return DecimalFormat
     */
    private DecimalFormat getDecimalFormatWithoutSymbol(Locale locale)
    {
        DecimalFormat cf = getDecimalFormatWithoutSymbolMap().get(locale);
        if (cf == null)
        {
            cf = (DecimalFormat)NumberFormat.getCurrencyInstance(locale);
            // Sanitized once before caching, so later parses accept amounts typed without a
            // currency symbol.
            sanitizeFormat(cf);

            getDecimalFormatWithoutSymbolMap().put(locale, cf);
        }
        return cf;
    }

    /**
     * Adjustments needed for the currency formatting used when formatting currency.
     * 
     * @param cf
     *            DecimalFormat
     */
    protected void sanitizeFormat(DecimalFormat cf)
    {

        // The localized pattern uses the locale's own separator characters, so it must be put back
        // with applyLocalizedPattern, not applyPattern.
        String pattern = cf.toLocalizedPattern();

        // The positive and negative subpatterns are cleaned separately.
        String[] splitPatterns = pattern.split(";");
        StringBuffer patternWithoutSymbolBuf = new StringBuffer();

        for (int i = 0; i < splitPatterns.length; i++)
        {

            StringBuffer subpatternBuffer = new StringBuffer(splitPatterns[i]);

            for (int j = 0; j < subpatternBuffer.length(); j++)
            {
                char c = subpatternBuffer.charAt(j);
                // currency sign placeholder of the pattern
                if (c == '\u00a4')
                {
                    subpatternBuffer.deleteCharAt(j);
                }
            }

            String patternWithoutSymbol = subpatternBuffer.toString().trim();

            // Only the first part gets the separator back, e.g. "¤#,##0.00;-¤#,##0.00" becomes
            // "#,##0.00;-#,##0.00".
            if (i == 0)
            {
                patternWithoutSymbol = patternWithoutSymbol.concat(";");
            }

            patternWithoutSymbolBuf.append(patternWithoutSymbol);
        }
        cf.applyLocalizedPattern(patternWithoutSymbolBuf.toString().trim());
        DecimalFormatSymbols dfs = cf.getDecimalFormatSymbols();

        // In the case where the grouping separator is not 0x20(space)
        // change it to be 0x20(space).
        // There are following separators that need to be changed to 0x20(space).
        // 0x00A0(NO-BREAK SPACE), 0x00E1(LATIN SMALL LETTER A WITH ACUTE),
        // 0x00F0(LATIN SMALL LETTER ETH)
        int groupingSeparator = dfs.getGroupingSeparator();
        // For these locales, grouped output and parse input then use an ordinary space between
        // digit groups.
        if ((groupingSeparator == 0x00F0) || (groupingSeparator == 0x00E1) || (groupingSeparator == 0x00A0))
        {
            dfs.setGroupingSeparator(' ');
            cf.setDecimalFormatSymbols(dfs);
        }
    }

    /**
     * This method formats values for a given locale.
     * 
     * @param amount
     *            the number
     * @param locale
     *            the Locale
     * @param type
     *            the currency type
     * @return the formatted value
     */
    protected String formatCurrency(Number amount, Locale locale, CurrencyTypeIfc type)
    {
        // BigDecimal.equals compares scale as well as value, so only a zero with the same scale as
        // ZERO_AMOUNT takes the cache path. Other Number types never do.
        boolean equalsZero = BigDecimalConstants.ZERO_AMOUNT.equals(amount);
        if (equalsZero && getFormattedZeroAmountCurrenciesMap().containsKey(locale))
        {
            return getFormattedZeroAmountCurrenciesMap().get(locale);
        }

        DecimalFormat cf = (DecimalFormat)NumberFormat.getCurrencyInstance(locale);
        // Sanitized so the grouping separator is an ordinary space. The symbol itself is stripped
        // afterwards in formatWithoutSymbol.
        sanitizeFormat(cf);

        // The type's scale replaces the locale default, e.g. scale 0 prints no fraction digits.
        cf.setMinimumFractionDigits(type.getScale());
        cf.setMaximumFractionDigits(type.getScale());

        String currencyCode = type.getCurrencyCode();

        if ((currencyCode != null) && (currencyCode.length() > 0))
        {
            // Currency.getInstance throws IllegalArgumentException for a code that is not a known
            // ISO 4217 code. setCurrency leaves the fraction digits set above unchanged.
            Currency currency = Currency.getInstance(currencyCode);
            cf.setCurrency(currency);
        }

        String formatted = formatWithoutSymbol(amount, cf);
        if (equalsZero)
        {
            // Stored only after a successful format, so the first zero formatted for a locale
            // fixes the string for that locale.
            getFormattedZeroAmountCurrenciesMap().put(locale, formatted.trim());
        }

        return formatted;
    }

    /**
     * This method formats a number with the decimal format and removes the currency symbol.
     * 
     * @param amount
     *            the amount to be formatted
     * @param cf
     *            the decimal format
     * @return the formatted amount
     */
    protected String formatWithoutSymbol(Number amount, DecimalFormat cf)
    {
        // The symbol is read from this format, so it matches the currency chosen by setCurrency.
        String symbol = cf.getDecimalFormatSymbols().getCurrencySymbol();

        String formattedAmount = cf.format(amount);
        int symbolIndex = formattedAmount.indexOf(symbol);

        int symbolLength = symbol.length();

        if (symbolIndex != -1)
        {
            // Removes only the first occurrence. A leading or trailing symbol is cut off, and one
            // inside is spliced out, e.g. "-$5.00" becomes "-5.00".
            if (formattedAmount.startsWith(symbol))
            {
                formattedAmount = formattedAmount.substring(symbolLength);
            }
            else if (formattedAmount.endsWith(symbol))
            {
                formattedAmount = formattedAmount.substring(0, formattedAmount.length() - symbolLength);
            }
            else
            {
                formattedAmount = formattedAmount.substring(0, symbolIndex)
                        + formattedAmount.substring(symbolIndex + symbolLength);
            }
        }

        // Trimming drops the space some locales put between the symbol and the number.
        return formattedAmount.trim();
    }

    /**
     * peer of BigDecimal.valueOf() but also understands NumberFormat.parse()
     * 
     * @param value
     *            String
     * @return BigDecimal
     */
    private BigDecimal valueOf(String value)
    {
        // Zero is the result when neither parse succeeds.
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
                // Falls back to the locale configured under "locale_Default", not a locale chosen
                // by the caller.
                d = parseCurrency(value, LocaleMap.getLocale("locale_Default"));
            }
            catch (CurrencyServiceException cse)
            {
                logger.error("Error setting the string value " + value + " for CurrencyDecimal; resetting it to 0.00",
                        cse);
            }
        }
        return d;
    }

    protected static synchronized Map<Locale,DecimalFormat> getDecimalFormatWithoutSymbolMap()
    {
        // Created once under the class lock; a concurrent map, since every thread parsing
        // currency reads and fills it.
        if (decimalFormatWithoutSymbolMap == null)
        {
            decimalFormatWithoutSymbolMap = new ConcurrentHashMap<Locale,DecimalFormat>(1);
        }

        return decimalFormatWithoutSymbolMap;
    }

    protected static synchronized Map<Locale,String> getFormattedZeroAmountCurrenciesMap()
    {
        if (formattedZeroAmountCurrencies == null)
        {
            formattedZeroAmountCurrencies = new ConcurrentHashMap<Locale,String>(1);
        }

        return formattedZeroAmountCurrencies;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * oracle.retail.stores.commerceservices.common.currency.CurrencyFormatterIfc#formatPercentageAsCurrencyOrWholeNumber
     * (java.math.BigDecimal, java.util.Locale)
     */
    public String formatPercentageAsCurrencyOrWholeNumber(BigDecimal percentValue, Locale locale)
    {
        String percentageString = "0";

        try
        {
            // intValueExact throws for a non-zero fraction or a value outside int range, e.g.
            // 15.00 gives "15" but 12.5 is formatted as currency.
            int percentage = percentValue.intValueExact();
            percentageString = Integer.toString(percentage);
        }
        catch (ArithmeticException ae)
        {
            percentageString = formatCurrency(percentValue, locale);
        }

        return percentageString;
    }

}
