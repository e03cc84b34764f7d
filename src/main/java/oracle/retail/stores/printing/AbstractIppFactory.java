/*
 * Maps a MIME type string to the input-stream DocFlavor used for print service lookups, leaving
 * printer lookup and rendering to subclasses.
 */
package oracle.retail.stores.printing;

import javax.print.DocFlavor;

public abstract class AbstractIppFactory implements IppFactoryIfc
{

    /*
     * (non-Javadoc)
     *
     * @see oracle.retail.stores.printing.IppFactoryIfc#getFlavor(java.lang.String)
     */
    public DocFlavor getFlavor(String mimeType)
    {
        // Both sides are lowercased before comparing, so matching ignores case; for example
        // "Image/PNG" becomes "image/png" and yields the PNG flavor. A null mimeType throws
        // NullPointerException here.
        mimeType = mimeType.toLowerCase();
        if (("application/pdf".toLowerCase()).equals(mimeType))
        {
            return DocFlavor.INPUT_STREAM.PDF;
        }
        else if (("application/x-pcl".toLowerCase()).equals(mimeType))
        {
            return DocFlavor.INPUT_STREAM.PCL;
        }
        else if (("application/vnd.hp-PCL".toLowerCase()).equals(mimeType))
        {
            // Both PCL spellings resolve to the same PCL flavor; any type not listed falls through
            // to AUTOSENSE.
            return DocFlavor.INPUT_STREAM.PCL;
        }
        else if (("application/postscript".toLowerCase()).equals(mimeType))
        {
            return DocFlavor.INPUT_STREAM.POSTSCRIPT;
        }
        else if (("image/png".toLowerCase()).equals(mimeType))
        {
            return DocFlavor.INPUT_STREAM.PNG;
        }
        else if (("image/jpeg".toLowerCase()).equals(mimeType))
        {
            return DocFlavor.INPUT_STREAM.JPEG;
        }
        else if (("image/gif".toLowerCase()).equals(mimeType))
        {
            return DocFlavor.INPUT_STREAM.GIF;
        }
        // return AUTOSENSE if we don't know the type
        return DocFlavor.INPUT_STREAM.AUTOSENSE;
    }
}
