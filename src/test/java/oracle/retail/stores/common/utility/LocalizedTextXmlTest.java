package oracle.retail.stores.common.utility;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Timestamp;
import java.util.Locale;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

import oracle.retail.stores.common.jaxb.TimestampAdapter;
import oracle.retail.stores.common.utility.xml.JaxBWrapper;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Marshals LocalizedText and LocaleRequestor to XML through JaxBWrapper and reads them back.
 */
public class LocalizedTextXmlTest
{
    /** The JAXB context path. */
    private static final String CONTEXT = "oracle.retail.stores.common.utility";

    /**
     * Loads the supported locales that LocaleRequestor matches against.
     */
    @BeforeClass
    public static void loadLocales()
    {
        new LocaleMapLoader().loadLocaleMap("locales.properties");
    }

    /**
     * Marshals the object and unmarshals the XML back as the given type.
     */
    private static <T> T roundTrip(Object object, Class<T> type) throws Exception
    {
        JaxBWrapper wrapper = JaxBWrapper.getJaxBWrapperInstance();
        StringWriter xml = new StringWriter();
        wrapper.getMarshallInstance(CONTEXT).marshal(object, xml);
        return wrapper.getUnMarshallInstance(CONTEXT).unmarshal(new StreamSource(new StringReader(xml.toString())), type).getValue();
    }

    /**
     * The texts of every locale and the default locale survive the round trip, and the copy has
     * the original's hash code.
     */
    @Test
    public void localizedTextReadsBack() throws Exception
    {
        LocalizedText text = new LocalizedText();
        text.initialize(new Locale[] {Locale.US, Locale.CANADA_FRENCH}, "UNKNOWN");
        text.putText(Locale.CANADA_FRENCH, "Inconnu");
        text.putText(new Locale("es", "MX", "XX"), "Desconocido");
        text.setDefaultLocale(Locale.US);

        LocalizedText read = roundTrip(new JAXBElement<LocalizedText>(new QName("text"), LocalizedText.class, text),
                LocalizedText.class);
        assertEquals(text, read);
        assertEquals(text.hashCode(), read.hashCode());
        assertEquals("Inconnu", read.getText(Locale.CANADA_FRENCH));
        assertEquals("UNKNOWN", read.getText());
    }

    /**
     * A locale written with its language alone, as its optional country and variant allow, reads
     * as that language.
     */
    @Test
    public void localeOfLanguageAloneReads() throws Exception
    {
        String xml = "<text><defaultLocale language=\"fr\"/><textMap><item><locale language=\"fr\"/>"
                + "<string>Inconnu</string></item></textMap></text>";
        LocalizedText read = JaxBWrapper.getJaxBWrapperInstance().getUnMarshallInstance(CONTEXT)
                .unmarshal(new StreamSource(new StringReader(xml)), LocalizedText.class).getValue();
        assertEquals(Locale.FRENCH, read.getDefaultLocale());
        assertEquals("Inconnu", read.getText());
    }

    /**
     * The locales, default and sort-by locale of a requestor survive the round trip; a default
     * outside its locales is narrowed to the best supported match among them, and the copy has
     * the original's hash code. A timestamp passes its adapter unchanged.
     */
    @Test
    public void localeRequestorReadsBack() throws Exception
    {
        LocaleRequestor requestor = new LocaleRequestor(new Locale[] {Locale.US, Locale.FRENCH, new Locale("es", "MX", "XX")});
        requestor.setDefaultLocale(Locale.FRANCE);
        requestor.setSortByLocale(new Locale("es", "MX", "XX"));
        assertEquals(Locale.FRENCH, requestor.getDefaultLocale());

        LocaleRequestor read = roundTrip(requestor, LocaleRequestor.class);
        assertEquals(requestor, read);
        assertEquals(requestor.hashCode(), read.hashCode());
        assertEquals(new Locale("es", "MX", "XX"), read.getSortByLocale());

        Timestamp time = Timestamp.valueOf("2026-03-07 14:05:09.123");
        TimestampAdapter adapter = new TimestampAdapter();
        assertEquals(time, adapter.unmarshal(adapter.marshal(time)));
    }
}
