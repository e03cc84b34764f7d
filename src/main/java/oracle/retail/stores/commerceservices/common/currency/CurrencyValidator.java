package oracle.retail.stores.commerceservices.common.currency;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * CurrencyValidator is used as the default validator for currency input.
 */
public class CurrencyValidator implements CurrencyValidatorIfc
{
    /**
     * Default constructor for CurrencyValidator. 
     */  
    public CurrencyValidator()
    {
    }


    /**
     * Validates Japan currency formats, or just numeric strings, to determine if they are suitable for input.
     * The following rules are used:
     *
     * <li> For Japan, the value may contain only digits and the '-' character.</li>
     * <li> Otherwise, the value may contain only digits and the characters '.', ',', '-', '(' and ')'.</li>
     * <li> If the locale's decimal separator is a period, the value may not contain a ',' and
     * may contain no more than one period.</li>
     * <li> If the locale's decimal separator is a comma, the value must contain exactly one
     * comma-separated decimal part and may not contain a '.'.</li>
     *
     * @param   input A string to be validated. Null input cannot be parsed.
     * @param   locale The locale of the string to validate. Null input cannot be parsed.
     * @throws CurrencyServiceException if the input is not valid for the locale
     */
    public void validate(String input, Locale locale) throws CurrencyServiceException
    {
        // Only the country is checked, so a Japanese-language locale without country JP takes the
        // general branch. A null locale or null input throws NullPointerException.
        if (locale.getCountry().equals("JP"))
        {
            // No separators are allowed for JP, so "1,000" and "10.5" are rejected.
            if (!isNumeric(input, getJapanValidChars()))
            {
                throw new CurrencyServiceException (input + " must be a japan number.",
                                                    "error.invalid.JapanFormat");
            }
        }
        else
        {
            // General Rule: Accept only positive/negative numbers.
            if (!isNumeric(input, getValidChars()))
            {
                throw new CurrencyServiceException (input + " must be a number.",
                                                    "error.notNumeric");
            }

            // The cast assumes the locale's number format is a DecimalFormat.
            DecimalFormat nf = (DecimalFormat) NumberFormat.getNumberInstance (locale);
            DecimalFormatSymbols dfs = nf.getDecimalFormatSymbols();

            // Locales whose separator is neither '.' nor ',' pass after the character check alone.
            String decimalSep = String.valueOf(dfs.getDecimalSeparator());

            // General Rule: If the decimal separator is a period, check for token count in string.
            if (decimalSep.equals("."))
            {
                // If more than one period is in the number, throw an error.
                StringTokenizer st = new StringTokenizer(input, String.valueOf(decimalSep));

                if (st.countTokens() != 22 && input.indexOf(".") != input.lastIndexOf("."))
                {
                    throw new CurrencyServiceException (input + " must be a decimal seperated number.",
                                                        "error.invalid.DecimalFormat");
                }

                // General Rule: the ',' is not allowed for decimal separated formatting.
                st = new StringTokenizer(input, ",");

                // StringTokenizer counts only non-empty tokens, so "1,000" gives 2 and fails. A
                // comma only at the start or end, as in "12,", leaves one token and passes.
                if (st.countTokens() != 1)
                {
                    throw new CurrencyServiceException (input + " must be a decimal seperated number.",
                                                        "error.invalid.DecimalFormat");
                }
            }
            else if (decimalSep.equals(","))
            {
                // General Rule: only look for one decimal separator in the amount.
                StringTokenizer st = new StringTokenizer(input, String.valueOf(decimalSep));

                // Exactly two non-empty tokens are required: "12,50" passes, "1250" gives 1 and
                // fails, and "1,000,50" gives 3 and fails.
                if (st.countTokens() != 2)
                {
                    throw new CurrencyServiceException (input + " must be a comma seperated number.",
                                                        "error.invalid.CommaFormat");
                }

                // General Rule: the '.' is not allowed for comma separated formatting.
                st = new StringTokenizer(input, ".");

                // Any period between digits, as in "1.000,50", yields more than one token and
                // fails.
                if (st.countTokens() != 1)
                {
                    throw new CurrencyServiceException (input + " must be a comma seperated number.",
                                                        "error.invalid.CommaFormat");
                }

            }
        }

    }

    /**
     * Validates a string to determine if it is a valid formatted value. 
     *
     * @param   input A string to format to currency.
     * @param   locale The Locale of the string to be formatted.
     * @param   pattern The pattern to use to format the currency string
     * @throws CurrencyServiceException This error is thrown if the input is not numeric
     */
    public void validate(String input, Locale locale, String pattern) throws CurrencyServiceException
    {
        // Any exception, including a bad pattern or a failed cast, is reported as
        // error.notNumeric.
        try
        {
            // Attempt to get a double. If we fail, the input is not numeric
            Double currency = new Double (input);
            // Attempt to create a DecimalFormat for the currency and the locale
            DecimalFormat format = (DecimalFormat) NumberFormat.getCurrencyInstance (locale);
            // applyPattern throws IllegalArgumentException for a malformed pattern, which the
            // catch reports as not numeric.
            format.applyPattern(pattern);
            // Attempt to format the currency
            format.format (currency);
        }
        catch (Exception e)
        {
            throw new CurrencyServiceException (input + " must be a number.",
                                                "error.notNumeric");
        }
    }

    /**
     * Performs a check to determine if the characters in the desired value
     * possesses a value contained within the valid character set. If any
     * character is not determined to be valid, the method returns false.  
     * @param input The input string to test
     * @param validChars String of valid characters to compare.
     * @return boolean result of validating for Numbers.
     */
    private boolean isNumeric(String input, String validChars)
    {
        // assume true
        boolean blnResult = true;
        // Leading and trailing whitespace is tolerated here. Callers still tokenize the untrimmed
        // input.
        input = input.trim();

        // A string with zero length is not a number
        if( input.length() == 0 )
        { 
            // An empty or whitespace-only string is rejected.
            return false; 
        }

        // Walk through the string and find any character values not
        // contained within the valid character string. Return if it's not.
        for (int i = 0; (i < (input).length()) && (blnResult); i++)
        {
            char strChar = (input).charAt(i);
            // Characters are checked one at a time; their order and count are not, so "--1" or
            // "()" pass this check.
            if (validChars.indexOf(strChar) == -1)
            { 
                blnResult = false; 
            }
        }
        // Return
        return blnResult;
    }

    /**
     * Returns a string containing valid characters for Japan.
     * @return String of valid chars.
     */
    private String getJapanValidChars()
    {
        return "0123456789-";
    }

    /**
     * Returns a string containing valid characters.
     * @return String of valid chars.
     */
    private String getValidChars()
    {
        // The repeated commas add nothing: the accepted set is digits, '.', ',', '-', '(' and ')'.
        return "0123456789.,-,(,)";
    }

}
