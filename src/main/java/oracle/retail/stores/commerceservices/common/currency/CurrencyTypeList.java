package oracle.retail.stores.commerceservices.common.currency;

import java.util.Objects;
import java.util.Vector;

import oracle.retail.stores.common.utility.Util;
import oracle.retail.stores.common.utility.xml.XMLConverterIfc;
import oracle.retail.stores.foundation.utility.xml.XMLConversionException;

import org.w3c.dom.Element;

/**
 * Holds one base currency type and an ordered list of alternates. addAlternateCurrencyType skips
 * duplicates, but setAlternateCurrencyTypes keeps the array exactly as given.
 */
public class CurrencyTypeList implements CurrencyTypeListIfc
{
    /** serialVersionUID */
    private static final long serialVersionUID = 8078773824052988000L;

    /**
     * Base currency type
     */
    protected CurrencyTypeIfc baseCurrencyType = null;

    /**
     * Vector of Alternate currency types
     */
    protected Vector<CurrencyTypeIfc> alternateCurrencyTypesVector = new Vector<CurrencyTypeIfc>();

    /**
     * Gets the base currency type.
     * 
     * @return CurrencyTypeIfc object instance for the base currency
     * @see CurrencyTypeListIfc#getBaseCurrencyType()
     */
    public CurrencyTypeIfc getBaseCurrencyType()
    {
        return baseCurrencyType;
    }

    /**
     * Sets the base currency type.
     * 
     * @param value CurrencyTypeIfc object instance for the base currency
     * @see CurrencyTypeListIfc#setBaseCurrencyType(CurrencyTypeIfc)
     */
    public void setBaseCurrencyType(CurrencyTypeIfc value)
    {
        baseCurrencyType = value;
    }

    /**
     * Gets the alternate currency types.
     * 
     * @return CurrencyTypeIfc object instance array of alternate currencies
     * @see CurrencyTypeListIfc#getAlternateCurrencyTypes()
     */
    public CurrencyTypeIfc[] getAlternateCurrencyTypes()
    {
        // A new array is built on each call, so a caller editing it never changes this list. An
        // empty list gives a zero-length array rather than null.
        CurrencyTypeIfc[] c = new CurrencyType[alternateCurrencyTypesVector.size()];
        alternateCurrencyTypesVector.copyInto(c);
        return c;
    }

    /**
     * Sets the alternate currency types.
     * 
     * @param value CurrencyTypeIfc object instance array of alternate currencies
     * @see CurrencyTypeListIfc#setAlternateCurrencyTypes(CurrencyTypeIfc[])
     */
    public void setAlternateCurrencyTypes(CurrencyTypeIfc[] value)
    {
        // A null array throws NullPointerException here. Duplicates and null entries in the array
        // are kept, unlike addAlternateCurrencyType.
        int length = value.length;
        alternateCurrencyTypesVector = new Vector<CurrencyTypeIfc>(length);
        for (int i = 0; i < length; i++)
        {
            alternateCurrencyTypesVector.addElement(value[i]);
        }
    }

    /**
     * Adds the alternate currency type to the list.
     * 
     * @param value CurrencyTypeIfc object to be added to the list
     * @see CurrencyTypeListIfc#addAlternateCurrencyType(CurrencyTypeIfc)
     */
    public void addAlternateCurrencyType(CurrencyTypeIfc value)
    {
        // contains() compares with equals(), so an equal but distinct instance is not added again.
        // The first insertion keeps its position.
        if (!alternateCurrencyTypesVector.contains(value))
        {
            alternateCurrencyTypesVector.add(value);
        }
    }

    /**
     * Clears all alternate currency types from the list.
     * 
     * @see CurrencyTypeListIfc#clearAlternateCurrencyTypes()
     */
    public void clearAlternateCurrencyTypes()
    {
        // A new vector replaces the old one, so arrays already returned by
        // getAlternateCurrencyTypes are unaffected.
        alternateCurrencyTypesVector = new Vector<CurrencyTypeIfc>();
    }

    /**
     * Compares this object to a second object to establish equality. This method
     * considers two CurrencyTypeList objects to be equal if their base currency types and 
     * alternate currency types lists are equal.
     * 
     * @param obj Object to be compared to this object.
     * @return boolean result of equality comparison.
     */
    public boolean equals(Object obj)
    {
        boolean isEqual = false;

        // Only CurrencyTypeList instances, including subclasses, can compare equal. Any other
        // CurrencyTypeListIfc implementation gives false.
        if (obj instanceof CurrencyTypeList)
        {
            CurrencyTypeList c = (CurrencyTypeList)obj;

            if (Util.isObjectEqual(this.getBaseCurrencyType(), c.getBaseCurrencyType()) &&
                Util.isObjectEqual(this.getAlternateCurrencyTypes(), c.getAlternateCurrencyTypes()))
            {
                isEqual = true;
            }
            else
            {
                isEqual = false;
            }
        }

        return isEqual;
    }

    /**
     * Returns a hash code built from the base and alternate currency types that equals compares.
     * 
     * @return the hash code
     */
    public int hashCode()
    {
        return Objects.hash(baseCurrencyType, alternateCurrencyTypesVector);
    }

    /**
     * Creates a String representation of this object.
     * 
     * @return a String representation of the current value of this object
     */
    public String toString()
    {
        // result string
        StringBuilder strResult = new StringBuilder("Class:  CurrencyTypeList (Revision ");

        // The value printed after the "Revision" label is hashCode(), not a revision string.
        strResult.append(hashCode()).append(Util.EOL);

        // base currency types section
        if (baseCurrencyType == null)
        {
            strResult.append("baseCurrencyType:                   [null]").append(Util.EOL);
        }
        else
        {
            strResult.append("baseCurrencyType:").append(Util.EOL).append(baseCurrencyType.toString());
        }

        // alternate currency type section
        CurrencyTypeIfc[] alternates = this.getAlternateCurrencyTypes();

        if (alternates == null)
        {
            strResult.append("alternateCurrencyTypes:             [null]").append(Util.EOL);
        }
        else
            if (alternates.length == 0)
            {
                strResult.append("alternateCurrencyTypes:                 ").append("[none]").append(Util.EOL);
            }
            else
            {
                // step through the array of alternate currency types, printing each one
                for (int i = 0; i < alternates.length; i++)
                {
                    // Alternates are numbered from 1 in the output.
                    strResult.append("Alternate Currency Type ").append(i + 1).append(Util.EOL).append(alternates[i].toString()).append(Util.EOL);
                }
            }

        return strResult.toString();
    }

    /**
     * Method called by the XMLConversionService to populate the instance
     * variables from the Element DOM object passed in.
     * <p>
     * The object searches across the current Element's child nodes for all
     * PROPERTY Elements. For each PROPERTY Element that is found, the name of
     * the property is read and, for the base and alternate currency types,
     * its value is stored in this object.
     * 
     * @param converter XMLConverterIfc service that provides support for DOM
     *            objects as XML
     * @throws XMLConversionException if there is an error accessing the data
     */
    public void translateFromElement(XMLConverterIfc converter) throws XMLConversionException
    {
        // Every failure, including a ClassCastException from a property object of an unexpected
        // type, is rethrown as XMLConversionException carrying only the message text.
        try
        {
            Element top = converter.getCurrentElement();

            Element[] properties = converter.getChildElements(top, "PROPERTY");

            for (int i = 0; i < properties.length; i++)
            {
                Element element = properties[i];

                String name = element.getAttribute("name");
                // Unknown property names are ignored. If a name appears more than once, the last
                // one wins.
                if ("baseCurrencyType".equals(name))
                {
                    baseCurrencyType = (CurrencyTypeIfc)converter.getPropertyObject(element);
                }
                else if ("alternateCurrencyTypes".equals(name))
                {
                    CurrencyTypeIfc[] currencyTypes = (CurrencyTypeIfc[])converter.getPropertyObject(element);
                    // This replaces any existing alternates rather than merging with them. A null
                    // array from the converter ends as XMLConversionException.
                    this.setAlternateCurrencyTypes(currencyTypes);
                }
            }
        }
        catch (Exception e)
        {
            throw new XMLConversionException(e.toString());
        }
    }

}
