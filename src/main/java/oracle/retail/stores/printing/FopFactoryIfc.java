package oracle.retail.stores.printing;

import org.apache.fop.apps.FopFactory;
import org.springframework.core.io.Resource;

/**
 *  factory class to process format objects
 */
public interface FopFactoryIfc
{
    /** Key for finding FopFactoryIfc in Spring bean configuration */
    public static final String FOP_FACTORY_BEAN_KEY = "application_FormattingObjectsProcessorFactory";

    /**
     * @return FOP_FACTORY
     */
    public FopFactory getFopFactory();

    /**
     * Load FOP Configuration from Spring Resource
     *
     * @param resource Spring Resource
     */
    public void setConfiguration(Resource resource);
}
