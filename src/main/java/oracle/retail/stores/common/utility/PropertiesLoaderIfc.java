package oracle.retail.stores.common.utility;

import java.util.Properties;

/**
 * Defines the "Properties Loader" pattern.<br>
 * <br>
 * <p>
 * Implementations of this interface are responsible for loading Properties from
 * external sources.
 */
public interface PropertiesLoaderIfc
{
    /**
     * Returns a Properties object for the specified name using the class loader
     * passed in.
     * 
     * @param name of the property
     * @param cl class loader instance used to load the property file
     * @return Properties loaded properties
     */
    Properties loadProperties(String name, ClassLoader cl);

    /**
     * Returns a Properties object for the specified name using default class
     * loader.
     * 
     * @param name name of the property that is expected to return a known type
     *            of object.
     * @return Properties loaded properties
     */
    Properties loadProperties(String name);
}
