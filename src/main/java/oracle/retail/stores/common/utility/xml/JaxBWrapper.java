package oracle.retail.stores.common.utility.xml;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

/**
 * This class represents wrapper to work with JAXB. It is singleton object that caches JAXB context instances to avoid the heavy cost of
 * initialization subsequently. It provides methods to get marshalling and unmarshalling instances for a given jaxb context path. It maintains
 * one context object per context path.
 * 
 */
public final class JaxBWrapper
{

    //My jaxb Wrapper instance
    private static JaxBWrapper myJaxBWrapper;

    //context instance holder; concurrent, since every thread of the application shares it.
    private Map<String, JAXBContext> jaxbContextMap = new ConcurrentHashMap<String, JAXBContext>(2);

    /**
     * This is static method that creates myJaxBWrapper instance and returns the instance.
     * 
     * @return The JaxBWrapper instance.
     */
    public static synchronized JaxBWrapper getJaxBWrapperInstance()
    {

        // Created on the first call; later calls return the same instance and share its context
        // cache.
        if (myJaxBWrapper == null)
        {
            myJaxBWrapper = new JaxBWrapper();
        }
        return myJaxBWrapper;
    }

    /**
     * Private instance; ensure singleton.
     */
    private JaxBWrapper()
    {
    }

    /**
     * API to initialize the jaxb context
     * 
     * @param jaxbContext the context path
     */
    public void initializeJAXBContext(String jaxbContext)
    {
        JAXBContext jc;
        try
        {
            // Always builds a new context and replaces any cached one for this path, unlike
            // getJAXBContext, which reuses it.
            jc = JAXBContext.newInstance(jaxbContext);
            jaxbContextMap.put(jaxbContext, jc);
        }
        catch (JAXBException e)
        {
            throw new RuntimeException("Exception occured creating JAXB instance for context=" + jaxbContext, e);
        }
    }

    /**
     * This API returns the JAXB Context instance for corresponding jaxb context string passed into it
     * 
     * @param jaxbContext - String based on which the JAXB Context instance is obtained .
     * @return JAXBContext instance
     */
    private JAXBContext getJAXBContext(String jaxbContext)
    {
        JAXBContext jc = null;

        if (jaxbContextMap.containsKey(jaxbContext))
        {
            jc = jaxbContextMap.get(jaxbContext);
        }

        // On a cache miss the context is built once and stored, so later calls for the same path
        // skip the costly creation.
        if (jc == null)
        {
            try
            {
                jc = JAXBContext.newInstance(jaxbContext);
                jaxbContextMap.put(jaxbContext, jc);
            }
            catch (JAXBException e)
            {
                throw new RuntimeException("Exception occured creating JAXB instance for context=" + jaxbContext, e);
            }
        }
        return jc;
    }

    /**
     * A wrapper method around newUnmarshalInstance without the schema validation.
     * 
     * @param jaxbContext the context path
     * @return gets the unmarshaller instance of JAXB based on the context.
     * @throws JAXBException
     */
    public Unmarshaller getUnMarshallInstance(String jaxbContext) throws JAXBException
    {
        // "novalidation" is a marker value that skips schema setup; it is compared ignoring case.
        return newUnmarshalInstance(jaxbContext, "novalidation");
    }

    /**
     * Constructs an unmarshalling instance. Unless the schema location is "novalidation", the unmarshaller validates against the schema
     * found at that location on the context class loader.
     * 
     * @param jaxbContext - String based on which the JAXBContext instance is obtained.
     * @param schemaLocation - String location of the xsd file
     * @return javax.xml.bind.Unmarshaller
     */
    private Unmarshaller newUnmarshalInstance(String jaxbContext, String schemaLocation)
    {
        try
        {
            final JAXBContext context = getJAXBContext(jaxbContext);
            final Unmarshaller result = context.createUnmarshaller();

            if (!schemaLocation.equalsIgnoreCase("novalidation"))
            {
                SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
                URI uri;
                try
                {
                    // The schema is looked up as a resource on the context class loader; a missing
                    // resource makes getResource return null, and the exception that follows is
                    // wrapped below.
                    uri = Thread.currentThread().getContextClassLoader().getResource(schemaLocation).toURI();
                    Schema s = schemaFactory.newSchema(toStreamSources(uri));
                    result.setSchema(s);
                }
                catch (Exception e)
                {
                    // Any failure while loading the schema is rethrown unchecked, so no
                    // unmarshaller is returned without its schema.
                    throw new RuntimeException(e);
                }
            }

            // A new unmarshaller is made on each call; only the context is cached, since
            // unmarshallers are not thread-safe.
            return result;
        }
        catch (JAXBException e)
        {
            throw new RuntimeException("Exception occured creating JAXB unmarshaller for context=" + jaxbContext, e);
        }
    }

    /**
     * Constructs a marshalling instance for the given context. The schema location is not used.
     * 
     * @param jaxbContext the context path
     * @param schemaLocation unused
     * @return javax.xml.bind.Marshaller
     */
    private Marshaller newMarshalInstance(String jaxbContext, String schemaLocation)
    {
        try
        {
            final JAXBContext context = getJAXBContext(jaxbContext);
            // A new marshaller per call; schemaLocation plays no part here.
            final Marshaller result = context.createMarshaller();
            return result;
        }
        catch (JAXBException e)
        {
            throw new RuntimeException("Exception occured creating JAXB unmarshaller for context=" + jaxbContext, e);
        }
    }

    /**
     * This is a wrapper method around newMarshalInstance without the schema validation.
     * 
     * @param jaxbContext the context path
     * @return gets the Marshaller instance of JAXB based on the context.
     * @throws JAXBException
     */
    public Marshaller getMarshallInstance(String jaxbContext) throws JAXBException
    {
        // JAXB failures reach the caller wrapped in RuntimeException rather than as the declared
        // JAXBException.
        return newMarshalInstance(jaxbContext, "novalidation");
    }

    /**
     * This method obtain stream sources from passed in URI.
     * 
     * @param stream - The URI based on which the streamsource is obtained.
     * @return array of Source objects.
     */
    static Source[] toStreamSources(URI stream)
    {
        // A one-element array; newSchema combines all given sources into a single schema.
        return (new Source[]
        { new StreamSource(stream.toString()) });
    }

}
