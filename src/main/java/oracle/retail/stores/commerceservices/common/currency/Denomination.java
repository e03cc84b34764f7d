package oracle.retail.stores.commerceservices.common.currency;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import oracle.retail.stores.common.utility.LocaleMap;
import oracle.retail.stores.common.utility.LocalizedText;
import oracle.retail.stores.common.utility.LocalizedTextIfc;

/**
 * Data holder for one denomination. Display names are stored and read under the LocaleMap
 * best-match locale.
 */
public class Denomination implements Serializable, DenominationIfc
{

    /** serialVersionUID */
    private static final long serialVersionUID = 6341608211882432413L;

    /**
     * currency id
     */
    private int currencyId;

    /**
     * denomination id
     */
    private int denominationId;

    /**
     * denomination name
     */
    private String denominationName;

    /**
     * Localized denomination display names
     */
    private LocalizedTextIfc denominationDisplayNames = new LocalizedText();

    /**
     * denomination value
     */
    private String denominationValue;

    /**
     * display priority
     */
    private int displayPriority;

    /**
     * Returns the currency id.
     * 
     * @return id of the currency
     */
    public int getCurrencyId()
    {
        return currencyId;
    }

    /**
     * Returns the denomination id.
     * 
     * @return id of denomination
     */
    public int getDenominationId()
    {
        return denominationId;
    }

    /**
     * Returns the denomination name.
     * 
     * @return internal name of denomination
     */
    public String getDenominationName()
    {
        return denominationName;
    }

    /**
     * Gets the denomination display name for the given locale using the best match property 
     * map to return the most appropriate resource.
     * 
     * @param locale locale of the display names
     * @return display name for the given locale
     */
    public String getDenominationDisplayName(Locale locale)
    {
        // Uses the same best-match mapping as setDenominationDisplayName, so a name set with a
        // locale is found again with that locale.
        return denominationDisplayNames.getText(LocaleMap.getBestMatch(locale));
    }

    /**
     * Gets the localized text for all denomination display names
     * 
     * @return denomination display names
     */
    public LocalizedTextIfc getLocalizedDenominationDisplayNames()
    {
        return denominationDisplayNames;
    }

    /**
     * Returns the denomination value.
     * 
     * @return value of denomination
     */
    public String getDenominationValue()
    {
        return denominationValue;
    }

    /**
     * Returns the denomination display priority.
     * 
     * @return priority to display denomination
     */
    public int getDisplayPriority()
    {
        return displayPriority;
    }

    /**
     * Sets the currency id.
     * 
     * @param currencyId id for currency
     */
    public void setCurrencyId(int currencyId)
    {
        this.currencyId = currencyId;
    }

    /**
     * Sets the denomination id.
     * 
     * @param denominationId id for denomination
     */
    public void setDenominationId(int denominationId)
    {
        this.denominationId = denominationId;
    }

    /**
     * Sets the denomination name.
     * 
     * @param denominationName internal name to use for denomination
     */
    public void setDenominationName(String denominationName)
    {
        this.denominationName = denominationName;
    }

    /**
     * @param locale locale of the display name being set
     * @param displayName name to be displayed for denomination
     */
    public void setDenominationDisplayName(Locale locale, String displayName)
    {
        // The text is stored under the best-match locale, not the locale passed in.
        denominationDisplayNames.putText(LocaleMap.getBestMatch(locale), displayName);
    }

    /**
     * Sets the localized denomination display names
     * 
     * @param values localized denomination display names
     */
    public void setLocalizedDenomiationDisplayNames(LocalizedTextIfc values)
    {
        // This keeps the caller's object, not a copy, so later setDenominationDisplayName calls
        // also change it.
        denominationDisplayNames = values;
    }

    /**
     * Add the localized values to the denomination display names.
     * 
     * @param values localized denomination display names
     */
    public void addLocalizedDenomiationDisplayNames(LocalizedTextIfc values)
    {
        // Entries are copied under their own locales without best-match mapping, and they
        // overwrite existing text for the same locale. A null argument throws
        // NullPointerException.
        Iterator<Locale> locales = values.getLocales().iterator();
        while (locales.hasNext())
        {
            Locale locale = locales.next();
            String localizedText = values.getText(locale);
            denominationDisplayNames.putText(locale, localizedText);
        }
    }

    /**
     * Sets the denomination value.
     * 
     * @param denominationValue value of denomination
     */
    public void setDenominationValue(String denominationValue)
    {
        this.denominationValue = denominationValue;
    }

    /**
     * Sets the denomination display priority.
     * 
     * @param displayPriority priority to display denomination
     */
    public void setDisplayPriority(int displayPriority)
    {
        this.displayPriority = displayPriority;
    }

    /**
     * Compares this object to a second object to establish equality. This method considers two Denomination 
     * objects to be equal if their currencyId, denominationName, denominationValue and localized
     * display names are equivalent. 
     * 
     * @param obj Object to be compared to this object.
     * @return boolean result of equality comparison.
     */
    public boolean equals(Object obj)
    {
        boolean isEqual = false;

        if (obj instanceof Denomination)
        {
            Denomination d = (Denomination)obj;

            // denominationId and displayPriority play no part in equality. A name or value not set
            // on either side compares as null.
            isEqual = (currencyId == d.getCurrencyId());
            isEqual = isEqual && Objects.equals(denominationName, d.getDenominationName());
            isEqual = isEqual && Objects.equals(denominationValue, d.getDenominationValue());
            isEqual = isEqual && denominationDisplayNames.equals(d.getLocalizedDenominationDisplayNames());
        }

        return isEqual;
    }

    /**
     * Returns a hash code built from the currency id, name and value that equals compares.
     * 
     * @return the hash code
     */
    public int hashCode()
    {
        return Objects.hash(currencyId, denominationName, denominationValue);
    }

    /**
     * Produces a string representation of this object.
     * 
     * @return String representation of this object.
     */
    public String toString()
    {
        // build a String representation of this object
        StringBuilder value = new StringBuilder("Denomination[name=");

        value.append(denominationName);
        value.append(",currencyId=");
        value.append(currencyId);
        value.append(",value=");
        value.append(denominationValue);
        value.append(",displayName=");
        value.append(denominationDisplayNames);

        // return final result
        return value.toString();
    }

}
