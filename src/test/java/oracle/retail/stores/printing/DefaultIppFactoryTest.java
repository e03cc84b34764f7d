package oracle.retail.stores.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.xml.transform.stream.StreamSource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.core.io.ClassPathResource;

/**
 * Renders a receipt XML through its XSLT with FOP and looks up the CUPS queue that .ci/run adds.
 */
public class DefaultIppFactoryTest
{
    /** The CUPS queue that .ci/run adds. */
    private static final String QUEUE = "retail-test";

    /** Holds the rendered files. */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The receipt comes out as a PDF and as a PNG of the page's size; the font configuration then
     * maps the XSLT's font to Courier (an uncompressed PDF) and doubles the PNG's resolution.
     */
    @Test
    public void rendersXmlWithXsltToPdfAndPngWithFontConfig() throws Exception
    {
        DefaultIppFactory factory = new DefaultIppFactory();
        String pdf = new String(Files.readAllBytes(render(factory, "application/pdf").toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-"));
        assertFalse(pdf.contains("/Courier"));
        assertEquals(144, ImageIO.read(render(factory, "image/png")).getWidth());

        factory.setFontConfig("fop.xml");
        pdf = new String(Files.readAllBytes(render(factory, "application/pdf").toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.contains("/BaseFont /Courier"));
        assertTrue(pdf.contains("Store 42 total 12.50"));
        assertEquals(288, ImageIO.read(render(factory, "image/png")).getWidth());

        try
        {
            render(factory, "application/x-unknown");
            fail("rendered an unknown type");
        }
        catch (FopRendererException expected)
        {
            assertTrue(expected.getMessage().contains("application/x-unknown"));
        }
    }

    /**
     * ApacheFopFactory takes the same configuration as a Spring resource; a missing one keeps it.
     */
    @Test
    public void apacheFopFactoryReadsConfiguration()
    {
        ApacheFopFactory factory = new ApacheFopFactory();
        factory.setConfiguration(new ClassPathResource("oracle/retail/stores/printing/fop.xml"));
        assertEquals(144f, factory.getFopFactory().getTargetResolution(), 0f);
        factory.setConfiguration(new ClassPathResource("missing.xml"));
        assertEquals(144f, factory.getFopFactory().getTargetResolution(), 0f);
    }

    /**
     * The CUPS queue is found by its name for PDF; an unknown name is refused.
     */
    @Test
    public void findsCupsQueueByNameAndType()
    {
        DefaultIppFactory factory = new DefaultIppFactory();
        assertEquals(QUEUE, factory.getPrinterService(QUEUE, Locale.getDefault(), "application/pdf").getName());
        try
        {
            factory.getPrinterService("no-such-printer", Locale.getDefault(), "application/pdf");
            fail("found an unknown printer");
        }
        catch (UnsupportedOperationException expected)
        {
            assertTrue(expected.getMessage().contains("no-such-printer"));
        }
    }

    /**
     * Renders receipt.xml with receipt.xsl into a new file of the given type.
     */
    private File render(IppFactoryIfc factory, String mimeType) throws Exception
    {
        File output = folder.newFile();
        DocumentFormatObject dfo = new DocumentFormatObject(
                new StreamSource(getClass().getResource("receipt.xml").toString()),
                new StreamSource(getClass().getResource("receipt.xsl").toString()));
        factory.getFORenderer(dfo, output, mimeType).render();
        return output;
    }
}
