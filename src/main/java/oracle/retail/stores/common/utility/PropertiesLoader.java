package oracle.retail.stores.common.utility;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Loads properties from a class path resource or, when there is none of that name, from a file.
 */
public class PropertiesLoader implements PropertiesLoaderIfc
{
    /**
     * Loads the named resource through the class loader, else the file of that name.
     *
     * @param name the resource or file name
     * @param cl the class loader to look in
     * @return the loaded properties
     */
    @Override
    public Properties loadProperties(String name, ClassLoader cl)
    {
        Properties props = new Properties();
        try (InputStream in = (cl.getResource(name) != null) ? cl.getResourceAsStream(name) : new FileInputStream(name))
        {
            props.load(in);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException("Cannot load properties " + name, e);
        }
        return props;
    }

    /**
     * Loads the named resource through this class's loader, else the file of that name.
     *
     * @param name the resource or file name
     * @return the loaded properties
     */
    @Override
    public Properties loadProperties(String name)
    {
        return loadProperties(name, getClass().getClassLoader());
    }
}
