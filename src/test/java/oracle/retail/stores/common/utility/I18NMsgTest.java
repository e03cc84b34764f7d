package oracle.retail.stores.common.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Locale;

import org.junit.Test;

/**
 * Builds messages from a test resource bundle through an I18NMsgFactory and throws them.
 */
public class I18NMsgTest
{
    /** The bundle of the test messages. */
    private static final String BUNDLE = "oracle.retail.stores.common.utility.testMessages";

    /**
     * A message factory as a component declares one.
     */
    private static class TestMsgFactory extends I18NMsgFactory
    {
        /**
         * A factory of the customer product reading the test bundle.
         */
        TestMsgFactory()
        {
            super(CUSTOMER_PRODUCT_ID, CUSTOMER_COMPONENT_ID, BUNDLE);
        }

        /**
         * Returns the message for the key, filled with the arguments.
         */
        I18NMsg get(String bundle, String key, Object... args)
        {
            return bundle == null ? getMO(getClass().getClassLoader(), key, args) : getMO(null, bundle, key, args);
        }
    }

    /**
     * The message is formatted for the asked locale, and an exception carrying it reports it.
     */
    @Test
    public void formatsMessageFromBundle()
    {
        I18NMsg msg = new TestMsgFactory().get(null, "ITEM_NOT_FOUND", "1234", 5);
        assertEquals("Item 1234 was not found in store 5.", msg.getMsg(Locale.ENGLISH));
        assertEquals("Article 1234 introuvable dans le magasin 5.", msg.getMsg(Locale.FRANCE));

        Exception cause = new IllegalStateException("lookup failed");
        I18NException e = new I18NException(msg, cause);
        assertEquals("Article 1234 introuvable dans le magasin 5.", e.getMessage(Locale.FRENCH));
        assertEquals("Item 1234 was not found in store 5.", e.getMessage(Locale.ENGLISH, getClass().getClassLoader()));
        assertSame(msg, e.getMsgObject());
        assertSame(cause, e.getCausedByException());
    }

    /**
     * A message whose bundle cannot be found has no text, and neither has its exception.
     */
    @Test
    public void missingBundleGivesNoText()
    {
        I18NMsg msg = new TestMsgFactory().get("no.such.Bundle", "ITEM_NOT_FOUND");
        assertNull(msg.getMsg(Locale.ENGLISH));
        assertNull(new I18NException(msg).getMessage());
    }
}
