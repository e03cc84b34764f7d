package oracle.retail.stores.commerceservices.common.currency;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Shared state for currency amounts: the currency type and an optional base amount. Most getters
 * delegate to type, so type must be set before they are called, or a NullPointerException follows.
 */
abstract public class AbstractCurrency implements CurrencyIfc {

	private static final long serialVersionUID = 6008687774007666201L;

	/**
	 *    Base amount is the base currency value represented by
	 *    this currency amount, if it was not originally in the
	 *    base currency.
	 */
	protected CurrencyIfc baseAmount = null;

	/**
	 *    Conversion fee string.
	 */
	protected String conversionFeeString = null;
	
		/**
	 *    Currency type.
	 */
	protected CurrencyTypeIfc type;

	/**
	 * Subclasses return their own copy. CurrencyDecimal shares the type and base amount between
	 * the original and the copy.
	 */
	@Override
	public abstract Object clone();

	/**
	 *    Return the base currency amount.
	 *    @return base currency amount
	 */
	@Override
	public CurrencyIfc getBaseAmount()
	{
		// Stays null unless a constructor, a clone or setBaseAmount supplied one.
		return(baseAmount);
	}

	/**
	 *    Returns the base conversion rate.
	 *    @return base conversion rate
	 */
	@Override
	public BigDecimal getBaseConversionRate()
	{
		// The rate comes from the type, not from this amount, so all amounts of one type report
		// the same rate.
		return(type.getConversionToBase());
	}

	/**
	 *    Get Currency  Conversion Fee String
	 *    @return String
	 */
	@Override
	public String getConversionFeeString()
	{
		return(type.getConversionFeeString());
	}

	/**
	 *   get 2 character ISO Country Code
	 *   Returns the ISO Country Code for the Country that this currency is in.
	 *   @return 2 character ISO Country Code
	 */
	@Override
	public String getCountryCode()
	{
		return(type.getCountryCode());
	}

	/**
	 * Get denomination names.
	 * @return Array of strings one for each denomination name that is associated
	 *         with this currency type.
	 */
	@Override
	public String[] getDenominationNames()
	{
		return(type.getDenominationNames());
	}

	/**
	 * Get denomination display names.
	 * @return Array of strings one for each display name that is associated with this currency type
	 */
	@Override
	public String[] getDenominationDisplayNames(Locale locale)
	{
		return(type.getDenominationDisplayNames(locale));
	}

	/**
	 * Get denomination value.
	 * @return The denomination value that is associated with the denominationName provided.
	 */
	@Override
	public String getDenominationValue(String denominationName) 
	{
		return(type.getDenominationValue(denominationName));
	}

	/**
	 * Get denomination values.
	 * @return The denomination values that are associated with each denomination name
	 */
	@Override
	public String[] getDenominationValues()
	{
		return(type.getDenominationValues());
	}

	/**
	 *   Get Currency Description
	 *   @return Currency Description
	 */
	@Override
	public String getDescription()
	{
		return(type.getDescription());
	}

	/**
	     * Get Currency Code.
	     * Returns the ISO Currency Code for the currency that this currency amount
	     * is represented in.  The 3 letter ISO standard currency codes should be used.
	     *  @return 3 character ISO Nation Currency code
	     */
	@Override
	public String getCurrencyCode()
	{
		return(type.getCurrencyCode());
	}


	/**
	 * Returns the number of fractional digits used by this type of currency.
	 * 
	 * @return the number of fractional digits
	 */
	@Override
	public int getScale()
	{
		return(type.getScale());
	}

	/**
	 * Returns the type of this currency
	 * @return the currency type
	 */
	@Override
	public CurrencyTypeIfc getType()
	{
		return(type);
	}

	/**
	 * Set the amount value for the base currency.
	 * @param value Indicates the currency amount value.
	 */
	@Override
	public void setBaseAmount(CurrencyIfc value)
	{
		baseAmount = value;
	}
	
	/**
	 * Helper method to set the attributes of this Class to the new class
	 * provided.  All of the attributes are copied by reference, so it will
	 * be shared between the original and new classes.
	 * 
	 * @param newClass
	 */
	public void setCloneAttributes(AbstractCurrency newClass)
	{
		// Null fields are skipped, so the target keeps any values it already had for them. Only
		// type and base amount are copied here; the amount itself is left to the subclass.
		if(baseAmount != null)
		{
			newClass.setBaseAmount(baseAmount);
		}
		if(type != null)
		{
			newClass.setType(type);
		}
	}
	
	/**
	 *    Set Currency Type.
	 *    @param type currency type.
	 */
	@Override
	public void setType(CurrencyTypeIfc type)
	{
		// Replacing the type changes the result of every getter that delegates to it.
		this.type = type;
	}
	
	/**
	 * Returns the string representation of this class
	 * @return String representation
	 */
	public String superclassToString()
	{
		// instantiate a string buffer to hold the result
		StringBuilder strResult = new StringBuilder();

		// get the system-dependent line separator
		String EOL = System.getProperty("line.separator");

		// Reads type directly, so type must be non-null here.
		strResult.append("Class:  AbstractCurrency (Revision ").append(
				") @").append(hashCode()).append(EOL).append(
				"isoCode:                            [").append(
				type.getCurrencyCode()).append("]").append(EOL).append(
				"nationality:                        [").append(
				type.getNationality()).append("]").append(EOL).append(
				"conversion fee string:              [").append(
				conversionFeeString).append("]").append(EOL).append(
				"base conversion rate:               [").append(
				type.getConversionToBase()).append("]").append(EOL);

		return (strResult.toString());
	}

	/**
	 *    toString() Returns String Value of object.  For currency this is the numeric value
	 *    only
	 */
	@Override
	public String toString()
	{
		// Returns only the numeric part, without a currency code or symbol.
		return(getStringValue());
	}
}
