package oracle.retail.stores.commerceservices.common.currency;

import java.io.Serializable;

/**
 * This interface is used to manage lists of valid currency types.
 */
public interface CurrencyTypeListIfc extends Serializable
{
    /**
     * Gets the base currency type.
     * 
     * @return CurrencyTypeIfc object instance for the base currency
     */
    public CurrencyTypeIfc getBaseCurrencyType();
    
    /**
     * Sets the base currency type.
     * 
     * @param value CurrencyTypeIfc object instance for the base currency
     */
    public void setBaseCurrencyType(CurrencyTypeIfc value);

    /**
     * Gets the alternate currency types.
     * 
     * @return CurrencyTypeIfc object instance array of alternate currencies
     */
    public CurrencyTypeIfc[] getAlternateCurrencyTypes();

    /**
     * Sets the alternate currency types.
     * 
     * @param values CurrencyTypeIfc object instance array of alternate currencies
     */
    public void setAlternateCurrencyTypes(CurrencyTypeIfc[] values);
    
    /**
     * Adds the alternate currency type to the list.
     * 
     * @param value CurrencyTypeIfc object to be added to the list
     */
    public void addAlternateCurrencyType(CurrencyTypeIfc value);

    /**
     * Clears all alternate currency types from the list.
     */
    public void clearAlternateCurrencyTypes();
}
