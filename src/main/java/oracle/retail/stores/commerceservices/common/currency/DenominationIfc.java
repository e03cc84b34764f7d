package oracle.retail.stores.commerceservices.common.currency;

import java.io.Serializable;
import java.util.Locale;

import oracle.retail.stores.common.utility.LocalizedTextIfc;

/**
 * Interface for the denomination.
 */
public interface DenominationIfc extends Serializable
{

    /**
     * Returns the currency id.
     * 
     * @return id of the currency
     */
    public abstract int getCurrencyId();

    /**
     * Returns the denomination id.
     * 
     * @return id of denomination
     */
    public abstract int getDenominationId();

    /**
     * Returns the denomination name.
     * 
     * @return internal name of denomination
     */
    public abstract String getDenominationName();

    /**
     * Gets the denomination display name for the given locale using the best match property 
     * map to return the most appropriate resource.
     * 
     * @param locale locale of the display names
     * @return display name for the given locale
     */
    public abstract String getDenominationDisplayName(Locale locale);

    /**
     * Gets the localized text for all denomination display names
     * 
     * @return denomination display names
     */
    public abstract LocalizedTextIfc getLocalizedDenominationDisplayNames();

    /**
     * Returns the denomination value.
     * 
     * @return value of denomination
     */
    public abstract String getDenominationValue();

    /**
     * Returns the denomination display priority.
     * 
     * @return priority to display denomination
     */
    public abstract int getDisplayPriority();

}
