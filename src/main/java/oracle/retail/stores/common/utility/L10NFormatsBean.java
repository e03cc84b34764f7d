package oracle.retail.stores.common.utility;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * The L10NFormatsBean is used to store locale specific settings in the Spring ApplicationConfigurationBean class. This
 * bean would typically map to values in the POS Configuration.properties file via the Spring
 * L10NApplicationPropertyResourceConfigurer class.
 */
public class L10NFormatsBean
{
    /**
     * Null until setCountryCode is called. The format fields start empty, so an unset format reads
     * as "" rather than null.
     */
    String countryCode; 
    String phoneMask = "";   
    String phoneValidationRegex = "";   
    String postalCodeMask = "";
    String postalCode2Mask = "";
    String postalCodeValidationRegex = "";

    /**
     * Returns the country code.
     * @return String
     */
    public String getCountryCode()
    {
        return countryCode;
    }

    /**
     * Set the country code.
     * @param countryCode String
     */
    public void setCountryCode(String countryCode)
    {
        this.countryCode = countryCode;
    }

    /**
     * Gets the phone validation Regular Expression.
     * @return String
     */
    public String getPhoneValidationRegex()
    {
        return phoneValidationRegex;
    }

    /**
     * Sets the phone validation Regular Expression. 
     * @param regex String
     */
    public void setPhoneValidationRegex(String regex)
    {
        this.phoneValidationRegex = regex;
    }

    /**
     * Gets the postalCode validation Regular Expression
     * @return String
     */
    public String getPostalCodeValidationRegex()
    {
        return postalCodeValidationRegex;
    }

    /**
     * Sets the postalCode validation Regular Expression.
     * @param regex String
     */
    public void setPostalCodeValidationRegex(String regex)
    {
        this.postalCodeValidationRegex = regex;
    }

    /**
     * Returns the UI mask for the phone.
     * @return String
     */
    public String getPhoneMask()
    {
        return phoneMask;
    }

    /**
     * Sets UI mask for the phone.
     * @param phoneMask String
     */
    public void setPhoneMask(String phoneMask)
    {
        this.phoneMask = phoneMask;
    }

    /**
     * Gets the Zip/Postal Code mask.
     * @return String
     */
    public String getPostalCodeMask()
    {
        return postalCodeMask;
    }

    /**
     * Sets the Zip/Postal Code mask.
     * @param postalCodeMask String
     */
    public void setPostalCodeMask(String postalCodeMask)
    {
        this.postalCodeMask = postalCodeMask;
    }

    /**
     * Gets the post extension code mask.
     * @return String
     */
    public String getPostalCode2Mask()
    {
        return postalCode2Mask;
    }

    /**
     * Sets the post extension code mask
     * @param postalCode2Mask String
     */
    public void setPostalCode2Mask(String postalCode2Mask)
    {
        this.postalCode2Mask = postalCode2Mask;
    }

    /**
     * Hashes only countryCode while equals compares every field. This stays consistent because
     * equal beans always share a country code.
     */
    @Override
    public int hashCode()
    {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(countryCode);
        return builder.toHashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean returnCode = true;
        if (this == obj)
        {
            return true;
        }
        // Requires the exact same class, so a subclass instance never equals an L10NFormatsBean.
        if (obj == null || !obj.getClass().equals(this.getClass()))
        {
            returnCode = false;           
        }
        else
        {
            L10NFormatsBean that = (L10NFormatsBean)obj;
            EqualsBuilder builder = new EqualsBuilder();
            // EqualsBuilder treats two nulls as equal, so two beans with no country code can still
            // match on this field.
            builder.append(this.countryCode, that.countryCode);
            builder.append(this.phoneMask, that.phoneMask);
            builder.append(this.phoneValidationRegex, that.phoneValidationRegex);
            builder.append(this.postalCodeMask, that.postalCodeMask);
            builder.append(this.postalCode2Mask, that.postalCode2Mask);
            builder.append(this.postalCodeValidationRegex, that.postalCodeValidationRegex);
            return builder.isEquals();
        }
        return returnCode;
    }

    @Override
    public String toString()
    {
        ToStringBuilder builder = new ToStringBuilder(this);
        // Object.toString adds the class name and identity hash, so two equal beans still print
        // differently.
        builder.append(super.toString());
        builder.append("countryCode", countryCode);
        builder.append("phoneMask",phoneMask);
        builder.append("phoneValidationRegex", phoneValidationRegex);
        builder.append("postalCodeMask", postalCodeMask);
        builder.append("postalCode2Mask", postalCode2Mask);
        builder.append("postalCodeValidationRegex", postalCodeValidationRegex);
        return builder.toString();
    }

}
