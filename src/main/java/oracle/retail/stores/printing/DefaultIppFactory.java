/*
 * Builds FO renderers backed by one static FopFactory shared by all instances, loads that
 * factory's font configuration, and finds a print service by printer name and document flavor.
 * Because the factory is static, a setFontConfig call on any instance changes the output of
 * renderers from every instance. getPrinterService uses the superclass's getFlavor to turn the
 * MIME type into a lookup flavor.
 */
package oracle.retail.stores.printing;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashAttributeSet;
import javax.print.attribute.standard.PrinterName;

import org.apache.fop.apps.FopFactory;
import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

public class DefaultIppFactory extends AbstractIppFactory implements IppFactoryIfc
{
    /** reusable Fop Factory */
    private final static FopFactory FOP_FACTORY = FopFactory.newInstance();

    private static final Logger logger = Logger.getLogger(DefaultIppFactory.class);

    public FoRendererIfc getFORenderer(DocumentFormatObject fo,
                                       File output,
                                       String mimeType)
    {
        // The MIME type is passed on as the renderer's FOP output format.
        return new DfoRenderer(FOP_FACTORY, fo, output, mimeType);
    }

    @Override
    public void setFontConfig(String fontConfigFile)
    {
        try
        {
            File userConfigFile = new File(fontConfigFile);
            // A path that exists on disk wins. Otherwise the name is looked up as a class
            // resource, which Class.getResource resolves relative to this class's package unless
            // it starts with a slash. A null fontConfigFile throws NullPointerException, which is
            // not caught here.
            if (userConfigFile.exists())
            {
                FOP_FACTORY.setUserConfig(userConfigFile);
            }
            else
            {
                URL fontConfigFileURL = getClass().getResource(fontConfigFile);
                
                if (fontConfigFileURL == null)
                {
                    logger.warn("Unable to locate FOP font Configuration from resource: " + fontConfigFile);
                }
                else
                {
                    FOP_FACTORY.setUserConfig(fontConfigFileURL.toString());
                }
            }
        }
        catch (IOException ioe)
        {
            logger.warn("Failed to set FOP font Configuration", ioe);
        }
        catch (SAXException sae)
        {
            logger.warn("Failed to set FOP font Configuration", sae);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see oracle.retail.stores.printing.IppFactoryIfc#getPrinterService(java.lang.String, java.util.Locale,
     *      java.lang.String)
     */
    public PrintService getPrinterService(String name, Locale locale, String mimeType)
    {
        DocFlavor flavor = getFlavor(mimeType);
        AttributeSet aset = new HashAttributeSet();
        aset.add(new PrinterName(name, locale));
        // Only services matching both the printer name and the flavor are returned; an
        // unrecognized MIME type such as text/plain maps to AUTOSENSE.
        PrintService[] services = PrintServiceLookup.lookupPrintServices(flavor, aset);

        if (services == null || services.length == 0)
        {
            String message = "Unable to find Printer named '" + name + "' that supports DocFlavor MIME Type = '" + flavor.getMimeType() + "'";
            logger.warn(message);
            // No match is signalled by an unchecked exception, not by a null return.
            throw new UnsupportedOperationException(message);
        }

        // The debug check skips walking every service's flavors when debug logging is off.
        if (logger.isDebugEnabled())
        {
            logSupportedFlavors(services);
        }

        // With several matches, the first one returned by the lookup is used.
        return services[0];
    }

    private void logSupportedFlavors(PrintService[] services)
    {
        for (PrintService printService : services)
        {
            logger.debug(printService.getName());
            DocFlavor[] supportedFlavors = printService.getSupportedDocFlavors();
            for (DocFlavor supportedFlavor : supportedFlavors)
            {
                logger.debug(supportedFlavor.getMimeType() + " " + supportedFlavor.getMediaType() + " " + supportedFlavor.getMediaSubtype() + " "
                        + supportedFlavor.getRepresentationClassName());
            }
        }
    }

}
