package oracle.retail.stores.printing;

import java.io.File;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;

/**
 * interface to find print services and log mime types
 */
public interface IppFactoryIfc
{

    /**
     * @param fo
     * @param output
     * @param mimeType
     * @return {@link FoRendererIfc} based on given {@code DocumentFormatObject} and {@code MimeType}
     */
    FoRendererIfc getFORenderer(DocumentFormatObject fo, File output, String mimeType);

    /**
     * @param name
     * @param locale
     * @param mimeType
     * @return {@link PrintService} matching given {@code mimeType}
     */
    PrintService getPrinterService(String name, Locale locale, String mimeType);

    /**
     * @param mimeType
     * @return {@link DocFlavor} matching specified mime type.
     */
    DocFlavor getFlavor(String mimeType);

    /**
     * @param fontConfigFile
     * Load FOP Font Configuration
     */
    public void setFontConfig(String fontConfigFile);
}
