package oracle.retail.stores.commerceservices.common.currency;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import oracle.retail.stores.common.utility.Util;

import org.apache.log4j.Logger;

/**
 * A currency: its ISO 4217 code, fraction digits, rate to the base currency and denominations.
 * Two types are equal when their values are.
 */
public class CurrencyType implements CurrencyTypeIfc, Cloneable
{
    /** serialVersionUID */
    private static final long serialVersionUID = 3419635712350417382L;

    /** logger */
    private static final Logger logger = Logger.getLogger(CurrencyType.class);

    /** currency id */
    protected int currencyId;

    /** ISO 4217 currency code */
    protected String currencyCode;

    /** ISO country code */
    protected String countryCode;

    /** ISO 4217 currency number */
    protected String currencyNumber;

    /** description */
    protected String description;

    /** nationality */
    protected String nationality;

    /** number of fraction digits */
    protected int scale;

    /** true for the base currency */
    protected boolean baseFlag;

    /** conversion rate to the base currency */
    protected BigDecimal conversionToBase = BigDecimal.ONE;

    /** conversion fee */
    protected String conversionFeeString;

    /** denominations, in the order given */
    protected List<DenominationIfc> denominations = new ArrayList<DenominationIfc>();

    /**
     * Returns a copy with its own denomination list; the denominations themselves are shared.
     *
     * @return the copy
     */
    public Object clone()
    {
        try
        {
            CurrencyType clone = (CurrencyType)super.clone();
            clone.denominations = new ArrayList<DenominationIfc>(denominations);
            return clone;
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Compares all values; the conversion rates are compared ignoring their scale.
     *
     * @param obj the reference object with which to compare.
     * @return true if obj is a CurrencyType with the same values
     */
    public boolean equals(Object obj)
    {
        boolean isEqual = false;
        if (obj instanceof CurrencyType)
        {
            CurrencyType c = (CurrencyType)obj;
            isEqual = currencyId == c.currencyId && scale == c.scale && baseFlag == c.baseFlag
                    && Util.isObjectEqual(currencyCode, c.currencyCode)
                    && Util.isObjectEqual(countryCode, c.countryCode)
                    && Util.isObjectEqual(currencyNumber, c.currencyNumber)
                    && Util.isObjectEqual(description, c.description)
                    && Util.isObjectEqual(nationality, c.nationality)
                    && Util.isObjectEqual(conversionFeeString, c.conversionFeeString)
                    && conversionToBase.compareTo(c.conversionToBase) == 0
                    && denominations.equals(c.denominations);
        }
        return isEqual;
    }

    /**
     * Returns a hash code built from the identifying values.
     *
     * @return the hash code
     */
    public int hashCode()
    {
        return Objects.hash(currencyId, currencyCode, countryCode, scale);
    }

    /**
     * Returns the conversion fee as a string.
     *
     * @return String
     */
    public String getConversionFeeString()
    {
        return conversionFeeString;
    }

    /**
     * Sets the conversion fee.
     *
     * @param value the conversion fee
     */
    public void setConversionFeeString(String value)
    {
        conversionFeeString = value;
    }

    /**
     * Returns the conversion rate to the base currency; 1 unless set.
     *
     * @return conversion rate
     */
    public BigDecimal getConversionToBase()
    {
        return conversionToBase;
    }

    /**
     * Sets the conversion rate to the base currency.
     *
     * @param value conversion rate, not null
     */
    public void setConversionToBase(BigDecimal value)
    {
        conversionToBase = value;
    }

    /**
     * Returns the country code.
     *
     * @return country code
     */
    public String getCountryCode()
    {
        return countryCode;
    }

    /**
     * Sets the country code.
     *
     * @param value country code
     */
    public void setCountryCode(String value)
    {
        countryCode = value;
    }

    /**
     * Returns the ISO 4217 currency code.
     *
     * @return currency code
     */
    public String getCurrencyCode()
    {
        return currencyCode;
    }

    /**
     * Sets the ISO 4217 currency code.
     *
     * @param value currency code
     */
    public void setCurrencyCode(String value)
    {
        currencyCode = value;
    }

    /**
     * Returns the currency id.
     *
     * @return currency id
     */
    public int getCurrencyId()
    {
        return currencyId;
    }

    /**
     * Sets the currency id.
     *
     * @param value currency id
     */
    public void setCurrencyId(int value)
    {
        currencyId = value;
    }

    /**
     * Returns the currency number.
     *
     * @return currency number
     */
    public String getCurrencyNumber()
    {
        return currencyNumber;
    }

    /**
     * Sets the currency number.
     *
     * @param value currency number
     */
    public void setCurrencyNumber(String value)
    {
        currencyNumber = value;
    }

    /**
     * Returns each denomination's display name for the locale. A denomination without one, or a
     * failure (logged), leaves the denomination name in its place.
     *
     * @param locale Locale of the display names
     * @return the localized denomination display names
     */
    public String[] getDenominationDisplayNames(Locale locale)
    {
        String[] names = getDenominationNames();
        try
        {
            for (int i = 0; i < names.length; i++)
            {
                String displayName = denominations.get(i).getDenominationDisplayName(locale);
                if (displayName != null)
                {
                    names[i] = displayName;
                }
            }
        }
        catch (Exception e)
        {
            logger.error("Could not get the denomination display names for " + locale, e);
        }
        return names;
    }

    /**
     * Returns the denomination names.
     *
     * @return String[]
     */
    public String[] getDenominationNames()
    {
        String[] names = new String[denominations.size()];
        for (int i = 0; i < names.length; i++)
        {
            names[i] = denominations.get(i).getDenominationName();
        }
        return names;
    }

    /**
     * Returns the denominations.
     *
     * @return the denominations
     */
    public Collection<DenominationIfc> getDenominations()
    {
        return denominations;
    }

    /**
     * Sets the denominations; their order is the order of the name and value arrays.
     *
     * @param values the denominations
     */
    public void setDenominations(Collection<DenominationIfc> values)
    {
        denominations = new ArrayList<DenominationIfc>(values);
    }

    /**
     * Returns the value of the denomination with the given name.
     *
     * @param denominationName name
     * @return the value, or null if no denomination has that name
     */
    public String getDenominationValue(String denominationName)
    {
        for (DenominationIfc denomination : denominations)
        {
            if (denomination.getDenominationName().equals(denominationName))
            {
                return denomination.getDenominationValue();
            }
        }
        return null;
    }

    /**
     * Returns the denomination values.
     *
     * @return String[]
     */
    public String[] getDenominationValues()
    {
        String[] values = new String[denominations.size()];
        for (int i = 0; i < values.length; i++)
        {
            values[i] = denominations.get(i).getDenominationValue();
        }
        return values;
    }

    /**
     * Returns the description.
     *
     * @return description
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * Sets the description.
     *
     * @param value description
     */
    public void setDescription(String value)
    {
        description = value;
    }

    /**
     * Returns the denomination display names for each locale the denominations have text in.
     *
     * @return Hashtable
     */
    public Hashtable<Locale, String[]> getLocalizedDenominationDisplayNames()
    {
        Hashtable<Locale, String[]> table = new Hashtable<Locale, String[]>();
        for (DenominationIfc denomination : denominations)
        {
            for (Locale locale : denomination.getLocalizedDenominationDisplayNames().getLocales())
            {
                table.put(locale, getDenominationDisplayNames(locale));
            }
        }
        return table;
    }

    /**
     * Returns the nationality.
     *
     * @return nationality
     */
    public String getNationality()
    {
        return nationality;
    }

    /**
     * Sets the nationality.
     *
     * @param value nationality
     */
    public void setNationality(String value)
    {
        nationality = value;
    }

    /**
     * Returns the number of fraction digits.
     *
     * @return the scale
     */
    public int getScale()
    {
        return scale;
    }

    /**
     * Sets the number of fraction digits.
     *
     * @param value the scale
     */
    public void setScale(int value)
    {
        scale = value;
    }

    /**
     * Indicates if this currency is the base.
     *
     * @return true if the currency is the base, otherwise false
     */
    public boolean isBaseFlag()
    {
        return baseFlag;
    }

    /**
     * Sets whether this currency is the base.
     *
     * @param value true for the base currency
     */
    public void setBaseFlag(boolean value)
    {
        baseFlag = value;
    }

    /**
     * Returns a string representation of this object.
     *
     * @return a string representation of this object.
     */
    public String toString()
    {
        StringBuilder strResult = new StringBuilder("Class:  CurrencyType @").append(hashCode()).append(Util.EOL);
        strResult.append("currencyId:                         [").append(currencyId).append("]").append(Util.EOL)
                .append("currencyCode:                       [").append(currencyCode).append("]").append(Util.EOL)
                .append("countryCode:                        [").append(countryCode).append("]").append(Util.EOL)
                .append("currencyNumber:                     [").append(currencyNumber).append("]").append(Util.EOL)
                .append("description:                        [").append(description).append("]").append(Util.EOL)
                .append("nationality:                        [").append(nationality).append("]").append(Util.EOL)
                .append("scale:                              [").append(scale).append("]").append(Util.EOL)
                .append("baseFlag:                           [").append(baseFlag).append("]").append(Util.EOL)
                .append("conversionToBase:                   [").append(conversionToBase).append("]").append(Util.EOL)
                .append("conversionFeeString:                [").append(conversionFeeString).append("]").append(Util.EOL)
                .append("denominations:                      ").append(denominations).append(Util.EOL);
        return strResult.toString();
    }
}
