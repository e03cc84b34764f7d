/*
 * Renders one DocumentFormatObject into a file. Its XSLT transforms its XML, and the transformer's
 * output is fed as SAX events into an Apache FOP instance that writes the requested format to the
 * file. The renderer is configured once in its constructor, and render does all the work, wrapping
 * any failure in FopRendererException.
 */
package oracle.retail.stores.printing;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;

import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;

public class DfoRenderer implements FoRendererIfc
{

    private File output;

    private String format;

    private DocumentFormatObject dfo;

    private FopFactory fopFactory;

    public DfoRenderer(FopFactory fopFactory,
                       DocumentFormatObject dfo,
                       File output,
                       String format)
    {
        this.output = output;
        this.format = format;
        this.dfo = dfo;
        this.fopFactory = fopFactory;
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.retail.stores.printing.FoRendererIfc#render()
     */
    public void render() throws FopRendererException
    {
        OutputStream out = null;
        try
        {
            // FileOutputStream creates the file, or truncates an existing one, before rendering
            // starts.
            out = new BufferedOutputStream(new FileOutputStream(output));

            Fop fop = fopFactory.newFop(format, out);
            TransformerFactory factory = TransformerFactory.newInstance();
            Source xslt = dfo.getXslt();
            Transformer transformer = factory.newTransformer(xslt);

            // The SAXResult routes the transformer's output events straight into FOP's handler, so
            // no intermediate FO document is stored.
            Result res = new SAXResult(fop.getDefaultHandler());
            transformer.transform(dfo.getXml(), res);
            // Closing flushes the buffered bytes, so a failure to write them is reported too.
            out.close();
        }
        catch (Exception e)
        {
            // For example, a null output makes the stream constructor throw, giving "Render
            // Failure. Output = null, Format = application/pdf" for format application/pdf, with
            // the original exception as cause.
            StringBuilder errMsg = new StringBuilder("Render Failure.");
            errMsg.append(" Output = ");
            errMsg.append(output != null ? output.getAbsolutePath() : output);
            errMsg.append(", Format = ");
            errMsg.append(format);
            
            // Every exception, runtime ones included, leaves render as this checked type.
            throw new FopRendererException(errMsg.toString(), e);
        }
        finally
        {
            try
            {
                if (out != null)
                {
                    // After a failure this closes the file; after success the stream is already
                    // closed and this does nothing.
                    out.close();
                }
            }
            catch (IOException ignore)
            {
                // no action
            }
        }
    }
}
