package oracle.retail.stores.common.utility;

/**
 *  Holds locale constant values
 */
public interface LocaleMapConstantsIfc
{
    /**
     * Prefix identifying the default RB locale
     */
    String DEFAULT = "locale_Default";

    /**
     * Prefix identifying supported RB locales
     */
    String SUPPORTED_LOCALES = "supported_locales";

    /**
     * Topic name for the layout locale.
     */
    String TOPIC_LAYOUTLOCALE = "LayoutLocale";
}
