package oracle.retail.stores.commerceservices.common.utility;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Abstract class which supports enumeration style objects.
 */
public abstract class AbstractEnum implements Serializable
{                                       // begin class AbstractEnum 
    /**
     * Serial version UID
     */
    static final long serialVersionUID = 3601754419290353679L;

    /**
     * Map of enum class to its list of instances
     */
	// These resources use a specific serialization approach involving readResolve().
	private static Map map = new HashMap(1);

    /**
     * Name of the enum instance
     */
	private String name;

    /**
     * ordinal
     */
	private int ordinal;

    // ---------------------------------------------------------------------
    /**
    * Constructor that attaches to end of list for class of object.
    * @param name String
    */
    // ---------------------------------------------------------------------
    protected AbstractEnum(String name)
    {                                   // begin Constructor()
		this.name = name;
	
		// Lists are keyed by the concrete class, so each subclass numbers its own instances from
		// zero.
		List list = listForClass(getClass());
		list.add(this);
		// The ordinal is the position just taken, i.e. the construction order within the class.
		// Reordering instance creation changes the ordinals.
		ordinal = list.size() - 1;
    }                                   // end Constructor()


    // ---------------------------------------------------------------------
    /**
    * Return string representation of enum.
    * @return String
    */
    // ---------------------------------------------------------------------
    public String toString()
    {                                   // begin toString()
        return name;
    }                                   // end toString()


    // ---------------------------------------------------------------------
    /**
    * Return boolean flag indicates object equality test results.
    * @param o Object
    * @return boolean
    */
    // ---------------------------------------------------------------------
    public boolean equals(Object o)
    {                                   // begin equals()
        // Equality needs the same concrete class and the same name. Ordinals are not compared.
        boolean returnValue;

        // If this object is null or not the same class, forget it.
        if (o != null && o.getClass() == getClass())
        {                               // begin null check and class equality
            // If the object itself, then return true.
            if (o == this)
            {
                returnValue = true;
            }
            else
            {
                // Compare the name values. Return test results.
                returnValue = ((AbstractEnum)o).name.equals(name);
            }
        }
        else
        {
            returnValue = false;
        }

        return returnValue;
    }                                   // end equals()


    // ---------------------------------------------------------------------
    /**
    * Hashcode implementation using name string hashcode.
    * @return int
    */
    // ---------------------------------------------------------------------
    public int hashCode()
    {                                   // begin hashCode()
        // Consistent with equals, which also uses only the name.
        return name.hashCode();
    }                                   // end hashCode()
    

    // ---------------------------------------------------------------------
    /**
    * Get zero based ordinal index of enumerator.
    * @return int
    */
    // ---------------------------------------------------------------------
    public int getOrdinal()
    {                                   // begin getOrdinal()
		return ordinal;
    }                                   // end getOrdinal()


    // ---------------------------------------------------------------------
    /**
    * Support serialization of Abstract Enum objects.
    * @return Object
    * @throws ObjectStreamException
    */
    // ---------------------------------------------------------------------
    protected Object readResolve()
		throws ObjectStreamException
    {                                   // begin readResolve()
        // Deserialization returns the registered instance at the stored ordinal, so identity
        // checks keep working after a round trip. This holds only while both sides construct the
        // class's instances in the same order.
        return getFromOrdinal(ordinal, null, getClass());
    }                                   // end readResolve()


    // ---------------------------------------------------------------------
    /**
    * Get return value which matches name in string compared to name
    * of enum instance.
    * @param name String
    * @param defaultValue AbstractEnum
    * @param searchClass Class
    * @return AbstractEnum
    */
    // ---------------------------------------------------------------------
    protected static AbstractEnum getFromName(String name, AbstractEnum defaultValue, Class searchClass)
    {                                   // begin getFromName()
		// Exact, case-sensitive match, and the first registered instance wins. A null name matches
		// nothing, so the default is returned.
		AbstractEnum returnValue = defaultValue;

		Iterator iterator = listForClass(searchClass).iterator();
		while (iterator.hasNext())
		{
			Object next = iterator.next();
			if (next.toString().equals(name))
			{
				returnValue = (AbstractEnum)next;
				break;
			}
		}
		return returnValue;
    }                                   // end getFromName()
    

    // ---------------------------------------------------------------------
    /**
    * Get return value which matches name in string compared to start of 
    * the name of enum instance, leading to greedy matching.
    * @param name String
    * @param defaultValue AbstractEnum
    * @param searchClass Class
    * @return AbstractEnum
    */
    // ---------------------------------------------------------------------
    protected static AbstractEnum getFromNameStartsWith(String name, AbstractEnum defaultValue, Class searchClass)
    {                                   // begin getFromNameStartsWith()
		AbstractEnum returnValue = defaultValue;
		
		if (name != null)
		{
			Iterator iterator = listForClass(searchClass).iterator();
			while (iterator.hasNext())
			{
				Object next = iterator.next();
				// The first registered name that is a prefix of the input wins, so order matters.
				// If "AB" is registered before "ABC", "ABCD" resolves to "AB".
				if (name.startsWith(next.toString()))
				{
					returnValue = (AbstractEnum)next;
					break;
				}
			}
		}
		return returnValue;
    }                                   // end getFromNameStartsWith()
    

    // ---------------------------------------------------------------------
    /**
    * Method gets the enum instance at the given ordinal for the search class,
    * or the default value if that entry is null.
    * @param ordinal int
    * @param defaultValue AbstractEnum
    * @param searchClass Class
    * @return AbstractEnum
    */
    // ---------------------------------------------------------------------
    protected static AbstractEnum getFromOrdinal(int ordinal, AbstractEnum defaultValue, Class searchClass)
    {                                   // begin getFromOrdinal()
        // An ordinal outside the list makes List.get throw. The default covers only a null entry.
        AbstractEnum value = (AbstractEnum)listForClass(searchClass).get(ordinal);

        return value == null ? defaultValue : value;
    }                                   // end getFromOrdinal()
    

    // ---------------------------------------------------------------------
    /**
    * Internal method to lazy allocate enum list for search class.
    * @param searchClass Class
    * @return List
    */
    // ---------------------------------------------------------------------
    protected static List listForClass(Class searchClass)
    {                                   // begin listForClass()
        // The first lookup for a class also creates and stores its empty list.
        List list = (List)map.get(searchClass);

        if (list == null)
        {                               // begin null pointer check
            list = new ArrayList();
            map.put(searchClass, list);
        }                               // end null pointer check

        return list;
    }                                   // end listForClass()
    

    // ---------------------------------------------------------------------
    /**
    * Method gets count of enum instances for class.
    * @param searchClass Class
    * @return int
    */
    // ---------------------------------------------------------------------
    protected static int getCountForClass(Class searchClass)
    {                                   // begin getCountForClass()
        // Counts the instances constructed so far for the class.
        return ((List)map.get(searchClass)).size();
    }                                   // end getCountForClass()
    
    
}                                       // end class AbstractEnum
