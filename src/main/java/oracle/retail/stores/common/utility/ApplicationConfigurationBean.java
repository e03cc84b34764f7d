package oracle.retail.stores.common.utility;

import java.util.HashMap;
import java.util.Map;

/**
 * ApplicationConfigurationBean holds attributes regarding the application.
 * POJO.
 * 
 * 
 */
public class ApplicationConfigurationBean 
{
    /** The bean name */
    public static final String APPLICATION_CONFIGURATION_BEAN =
        "application_ApplicationConfigurationBean";

    /** The Regular exp for Email */
    private String emailValidationRegex;

    /** The Country name */
    private String region;

    /** The customer store ID */
    private String customerStoreId;

    /** The customer workstation ID */
    private String customerWorkstationId;

    /** The customer ID digit */
    private String customerIdDigit;

    /** The PAN mask */
    private String panMask;

    /** Number of first digits of credit card to show */
    private String numberOfCardFirstDigits;

    /** Number of last digits of credit card to show */
    private String numberOfCardLastDigits;

    /** Number of first digits of MICR remove */
    private String numberOfMicrFirstDigits;

    /** Number of last digits of MICR remove */
    private String numberOfMicrLastDigits;

    /** eXternal Customer is enable. */
    private Boolean xcEnable;

    /** Wild Card is enable for eXternal Customer. */
    private Boolean xcCustomerWildCard;

    /** Ignore case is enable for eXternal Customer. */
    private Boolean xcCustomerIgnoreCase;

    /** Enable is for eXternal Customer. */
    private Boolean xcCustomerEnable;

    /** The POJO that is/may be overloaded in the localization configuration bean */
    private Map<String, L10NFormatsBean> l10nFormatBeansMap = new HashMap<String, L10NFormatsBean>(0);


    /**
     * Return the email validation regex string.
     *
     * @return the regex string
     */
    public String getEmailValidationRegex()
    {
        // Returned as configured. The pattern is not checked or compiled here.
        return emailValidationRegex;
    }

    /**
	 * Get the regional geography setting (Europe or US or other future re-configured domain groupings)
	 *
	 * @return the region code as defined in the Localization configuration.
	 */
    public String getRegion()
    {
        return region;
    }

	/**
	 * Get the localization configuration for the supplied country.
	 *
	 * @param country
	 * @return L10NFormatsBean, or null if none is held for the country.
	 */
	public L10NFormatsBean getL10NFormatBean(String country) 
	{
		// The country must match the map key exactly. An unknown country gives null, and a null
		// map makes this throw NullPointerException.
		return l10nFormatBeansMap.get(country);
	}

	/**
	 * Returns map of currently held country localization beans.
	 *
	 * @return the countryLocalizationBeansMap
	 */
	public Map<String, L10NFormatsBean> getL10nFormatBeansMap() {
		// Returns the live map, not a copy, so changes made through it change what
		// getL10NFormatBean finds.
		return l10nFormatBeansMap;
	}

	/**
	 * Sets map of countryLocalizationBeans.
	 * 
	 * @param formatBeansMap the formatBeans to set
	 */
	public void setL10nFormatBeansMap(Map formatBeansMap) 
	{
		// The raw Map replaces the initial empty map as given, without a copy or an element type
		// check. A value that is not an L10NFormatsBean fails only when it is read as one.
		this.l10nFormatBeansMap = formatBeansMap;
	}	

    /**
     * Set region name.
     *
     * @param string region name.
     */
    public void setRegion(String string)
    {
        // Stored as given. Nothing here checks it against the configured format beans.
        region = string;
    }

    /**
     * Set the email regular exp string.
     *
     * @param email regex string.
     */
    public void setEmailValidationRegex(String email)
    {
        emailValidationRegex = email;
    }

    /**
     * Gets the customer store ID.
     *
     * @return customer store ID.
     */
    public String getCustomerStoreId()
    {
        // Held as a string, so any leading zeros in the configured value are kept.
        return customerStoreId;
    }

    /**
     * Sets the customer store ID
     *
     * @param id the customer store ID.
     */
    public void setCustomerStoreId(String id)
    {
        customerStoreId = id;
    }

    /**
     * Gets the customer workstation ID.
     *
     * @return customer workstation ID.
     */
    public String getCustomerWorkstationId()
    {
        return customerWorkstationId;
    }

    /**
     * Sets the customer workstation ID.
     *
     * @param id the customer workstation ID.
     */
    public void setCustomerWorkstationId(String id)
    {
        customerWorkstationId = id;
    }

    /**
     * Gets the customer ID digit.
     *
     * @return customer ID digit.
     */
    public String getCustomerIdDigit()
    {
        // Kept as a string, like the store and workstation IDs.
        return customerIdDigit;
    }

    /**
     * Sets the customer ID digit.
     *
     * @param string customer ID digit.
     */
    public void setCustomerIdDigit(String string)
    {
        customerIdDigit = string;
    }

    /**
     * Gets the regex pattern to mask a pan number.
     *
     * @return pan mask string.
     */
    public String getPanMask()
    {
        // Only stored here. This class never applies the mask itself.
        return panMask;
    }

    /**
     * Sets the regex pattern to mask a pan number.
     *
     * @param string the pan mask string.
     */
    public void setPanMask(String string)
    {
        this.panMask = string;
    }

    /**
     * Gets the number of digits to show from the first part of a credit card
     *
     * @return string
     */
    public String getNumberOfCardFirstDigits()
    {
        // The digit counts are kept as strings exactly as configured. Callers must parse them, and
        // a non-numeric value is not rejected here.
        return numberOfCardFirstDigits;
    }

    /**
     * Sets the number of digits to show from the first part of a credit card
     *
     * @param numberOfCardFirstDigits
     */
    public void setNumberOfCardFirstDigits(String numberOfCardFirstDigits)
    {
        this.numberOfCardFirstDigits = numberOfCardFirstDigits;
    }

    /**
     * Gets the number of digits to show from the last part of a credit card
     *
     * @return string
     */
    public String getNumberOfCardLastDigits()
    {
        return numberOfCardLastDigits;
    }

    /**
     * Sets the number of digits to show from the last part of a credit card
     *
     * @param numberOfCardLastDigits
     */
    public void setNumberOfCardLastDigits(String numberOfCardLastDigits)
    {
        this.numberOfCardLastDigits = numberOfCardLastDigits;
    }

    /**
     * Gets the number of first digits to remove for MICR number
     *
     * @return string
     */
    public String getNumberOfMicrFirstDigits()
    {
        // Unlike the card counts, the MICR counts give digits to remove, not digits to show.
        return numberOfMicrFirstDigits;
    }

    /**
     * Sets the number of first digits to remove for MICR number
     *
     * @param numberOfMicrFirstDigits
     */
    public void setNumberOfMicrFirstDigits(String numberOfMicrFirstDigits)
    {
        this.numberOfMicrFirstDigits = numberOfMicrFirstDigits;
    }

    /**
     * Gets the number of last digits to remove for MICR number
     *
     * @return string
     */
    public String getNumberOfMicrLastDigits()
    {
        return numberOfMicrLastDigits;
    }

    /**
     * Sets the number of last digits to remove for MICR number
     *
     * @param numberOfMicrLastDigits
     */
    public void setNumberOfMicrLastDigits(String numberOfMicrLastDigits)
    {
        this.numberOfMicrLastDigits = numberOfMicrLastDigits;
    }

    /**
     * Get eXternal Customer Enable flag.
     *
     * @return is eXternal Customer eabled.
     */
    public Boolean getXcEnable()
    {
        // Boolean wrapper that stays null until set, so unboxing an unset flag throws
        // NullPointerException.
        return xcEnable;
    }

    /**
     * Set eXternal Customer enable flag.
     *
     * @param value for XcEnable flag.
     */
    public void setXcEnable(Boolean value)
    {
        // Accepts null, which leaves the flag unset rather than false.
        this.xcEnable = value;
    }

    /**
     * Get Wild Card flag for eXternal Customer.
     *
     * @return Wild Card eabled for the eXternal Customer.
     */
    public Boolean getXcCustomerWildCard()
    {
        // Like the other eXternal Customer flags, this may be null when not configured.
        return xcCustomerWildCard;
    }

    /**
     * Set Wild Card flag for eXternal Customer.
     *
     * @param value for XcCustomerWildCard flag.
     */
    public void setXcCustomerWildCard(Boolean value)
    {
        this.xcCustomerWildCard = value;
    }

    /**
     * Get Ignore Case flag for eXternal Customer.
     *
     * @return Ignore Case eabled for the eXternal Customer.
     */
    public Boolean getXcCustomerIgnoreCase()
    {
        return xcCustomerIgnoreCase;
    }

    /**
     * Set Ignore Case flag for eXternal Customer.
     *
     * @param value for XcCustomerIgnoreCase flag.
     */
    public void setXcCustomerIgnoreCase(Boolean value)
    {
        this.xcCustomerIgnoreCase = value;
    }

    /**
     * Get Enable flag for eXternal Customer.
     *
     * @return Enable eabled for the eXternal Customer.
     */
    public Boolean getXcCustomerEnable()
    {
        return xcCustomerEnable;
    }

    /**
     * Set Enable flag for eXternal Customer.
     *
     * @param value for XcCustomerEnable flag.
     */
    public void setXcCustomerEnable(Boolean value)
    {
        this.xcCustomerEnable = value;
    }
}
