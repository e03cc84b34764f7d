package oracle.retail.stores.commerceservices.common.currency;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Describes a currency. In CurrencyFormatter, getScale sets the fraction digits and a non-empty
 * getCurrencyCode must be an ISO 4217 code known to java.util.Currency, or formatting throws
 * IllegalArgumentException. A null or empty code keeps the locale's currency. The same code is
 * appended when formatting with an ISO code.
 */
public interface CurrencyTypeIfc extends Serializable
{
    /**
     * Redeclared public because Object.clone is protected, so callers can copy a type through this
     * interface.
     */
    public Object clone();

    /**
     * Indicates whether some other object is "equal to" this one.
     * 
     * @param obj
     *            the reference object with which to compare.
     * @return true if this object is the same as the obj argument; false otherwise.
     */
    public boolean equals(Object obj);

    /**
     * Returns the conversion fee as a string.
     * 
     * @return String
     */
    public String getConversionFeeString();

    /**
     * Returns the conversion rate to the base currency
     * 
     * @return conversion rate
     */
    public BigDecimal getConversionToBase();

    /**
     * Returns the country code for this class
     * 
     * @return country code
     */
    public String getCountryCode();

    /**
     * Returns the currency code for this class
     * 
     * @return currency code
     */
    public String getCurrencyCode();

    /**
     * Returns the currency id for this class
     * 
     * @return currency id
     */
    public int getCurrencyId();
    
    /**
     * Returns the currency number
     * 
     * @return currency number
     */
    public String getCurrencyNumber();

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
     * Return the currency denomination names
     * 
     * @return String[]
     */
    public String[] getDenominationNames();

    /**
     * Returns a Collection of denominations for the currency.
     */
    public Collection<DenominationIfc> getDenominations();
    
    /**
     * Returns the denomination value for the given name
     * 
     * @param denominationName
     *            name
     * @return String
     */
    public String getDenominationValue(String denominationName);

    /**
     * Returns the currency denomination values
     * 
     * @return String[]
     */
    public String[] getDenominationValues();

    /**
     * Returns the description for this class
     * 
     * @return description
     */
    public String getDescription();

    /**
     * Retrieves the localized denomination names indexed by locale.
     * 
     * @return Hashtable
     */
    public Hashtable<Locale, String[]> getLocalizedDenominationDisplayNames();

    /**
     * Returns the nationality for this class
     * 
     * @return nationality
     */
    public String getNationality();

    /**
     * Returns the scale for this class
     * 
     * @return the scale
     */
    public int getScale();

    /**
     * Indicates if this currency is the Base.
     * 
     * @return true if the currency is the base, otherwise false
     */
    public boolean isBaseFlag();

    /**
     * Returns a string representation of this object.
     * 
     * @return a string representation of this object.
     */
    public String toString();
}
