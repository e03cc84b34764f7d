/*
 * Holds one FopFactory per instance and applies to it a user configuration read from a Spring
 * Resource. setConfiguration opens the resource, parses it with Avalon's
 * DefaultConfigurationBuilder, then hands the result to the factory. Each failure along the way is
 * logged rather than thrown, and the factory then keeps its prior configuration.
 */
package oracle.retail.stores.printing;

import java.io.IOException;
import java.io.InputStream;

import org.apache.avalon.framework.configuration.Configuration;
import org.apache.avalon.framework.configuration.DefaultConfigurationBuilder;
import org.apache.fop.apps.FopFactory;
import org.apache.log4j.Logger;
import org.springframework.core.io.Resource;

public class ApacheFopFactory implements FopFactoryIfc
{
    /** Thread-safe FopFactory */
    private final FopFactory FOP_FACTORY = FopFactory.newInstance();

    private static final Logger logger = Logger.getLogger(ApacheFopFactory.class);

    /* (non-Javadoc)
     * @see oracle.retail.stores.printing.FopFactoryIfc#getFopFactory()
     */
    public FopFactory getFopFactory()
    {
        // Returns the same instance every time, so configuration applied through setConfiguration
        // affects every later caller of this object.
        return FOP_FACTORY;
    }

    /*
     * (non-Javadoc)
     *
     * @see oracle.retail.stores.printing.FopFactoryIfc#setConfiguration(org.springframework.core.io.Resource)
     */
    public void setConfiguration(Resource resource)
    {
        if (resource != null)
        {
            // try-with-resources closes the stream after parsing and applying; an IOException from
            // opening or closing lands in the catch below.
            try (final InputStream is = resource.getInputStream())
            {
                final Configuration userConfig = loadUserConfiguration(is);

                // A null result means parsing failed and was already logged, so the factory is
                // left unchanged.
                if (userConfig != null)
                {
                    setUserConfig(userConfig);
                }
            }
            catch (IOException e)
            {
                final StringBuilder errMsg = new StringBuilder("Failed to get InputStream for FOP User Configuration:");

                // The URL is only extra detail for the log; if it cannot be resolved, the message
                // is logged without it.
                try
                {
                    errMsg.append(resource.getURL());
                }
                catch (IOException ignore)
                {
                    // ignore
                }
                
                logger.error(errMsg, e);
            }
        }
        else
        {
            logger.error("Invalid Resource");
        }
    }

    /**
     * @param userConfiguration FOP User Configuration
     */
    private void setUserConfig(Configuration userConfiguration)
    {
        try
        {
            // Any exception the factory raises for the new configuration is caught and logged
            // together with that configuration.
            FOP_FACTORY.setUserConfig(userConfiguration);
        }
        catch (Exception e)
        {
            final StringBuilder errMsg = new StringBuilder("Failed to configure FOP Factory with User Configuration:");
                
            errMsg.append(userConfiguration);
                        
            logger.error(errMsg, e);
        }
    }
    
    /**
     * Load FOP User Configuration from InputStream
     *
     * @param inputStream
     * @return FOP User Configuration
     */
    private Configuration loadUserConfiguration(InputStream inputStream)
    {
        final DefaultConfigurationBuilder cfgBuilder = new DefaultConfigurationBuilder();
        Configuration cfg = null;

        try
        {
            cfg = cfgBuilder.build(inputStream);
        }
        catch (Exception e)
        {
            logger.error("Failed to load FOP User Configuration", e);
        }
        return cfg;
    }
}
