package oracle.retail.stores.commerceservices.common.currency;

import java.io.Serializable;
import java.util.Locale;

/**
 * Defines the contract for all classes that peform currency validation.
 */
public interface CurrencyValidatorIfc extends Serializable
{
    /**
     * Validates a string to determine if it is a valid formatted value. 
     *
     * @param   input A string to format to currency.
     * @param   locale The Locale of the string to be formatted.
     * @throws CurrencyServiceException This error is thrown if the input is not valid
     */
    public void validate(String input, Locale locale) throws CurrencyServiceException;

    /**
     * Validates a string to determine if it is a valid formatted value. 
     *
     * @param   input A string to format to currency.
     * @param   locale The Locale of the string to be formatted.
     * @param   pattern The pattern to use to format the currency string
     * @throws CurrencyServiceException This error is thrown if the input is not numeric
     */
    public void validate(String input, Locale locale, String pattern) throws CurrencyServiceException;

}
