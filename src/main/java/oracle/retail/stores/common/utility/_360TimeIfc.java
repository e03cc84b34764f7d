package oracle.retail.stores.common.utility;

import java.io.Serializable;
import java.util.GregorianCalendar;

/**
 * Interface for the _360Time class.
 */
public interface _360TimeIfc extends _360DateIfc, Serializable
{
    /**
     * revision number supplied by source-code-control system
     */
    String revisionNumber = "$Revision: /rgbustores_13.4x_generic_branch/1 $";

    //  Interface methods

    /**
     * Returns duplicated object of _360Time.
     *
     * @return Object duplicated object of _360Time object
     */
    public Object clone();

    /**
     * Sets all the fields of the _360Time object via
     * a GregorianCalendar.
     *
     * @param cal source GregorianCalendar
     */
    public void fromGregorianCalendar(GregorianCalendar cal);

    /**
     * Overrides, Java's Object  equality
     *
     * @param t Object to be compared
     * @return true if equal, false otherwise
     */
    public boolean equals(Object t);


    /**
     * Returns a verbose representation of this class
     *
     * @return verbose string representation of this class
     */
    public String toVerboseString();

    /**
     * Convenience returns the class in String representation
     * Default formating (time dependant)
     *
     * @return String representation of the _360Time class
     */
    public String toString();

    /**
     * Convenience returns the class revision string.
     *
     * @return String class revision string
     */
    public String getRevisionNumber();
}
