package oracle.retail.stores.domain.utility;

/**
 * This interface contains constants for locale or localization objects.
 */
public interface LocaleConstantsIfc
{
    /**
     * Revision number.
     */
    public static final String revisionNumber = "$Revision: /rgbustores_13.4x_generic_branch/1 $";

    /**
     * The {@link java.util.Locale Locale} resource bundle key for locale related resources.
     */
    public static final String DEFAULT_LOCALE = "locale_Default";

    /**
     * The {@link java.util.Locale Locale} resource bundle key for journal resources.
     */
    public static final String JOURNAL = "locale_Journaling";

    /**
     * The {@link java.util.Locale Locale} resource bundle key for receipt resources.
     */
    public static final String RECEIPT = "locale_Receipts";

    /**
     * The {@link java.util.Locale Locale} resource bundle key for pole display resources.
     */
    public static final String POLE_DISPLAY = "locale_PoleDisplay";

    /**
     * The {@link java.util.Locale Locale} resource bundle key for report resources.
     */
    public static final String REPORTS = "locale_Reports";

    /**
     * The {@link java.util.Locale Locale} resource bundle key for device resources.
     */
    public static final String DEVICES = "locale_Devices";

    /**
     * The {@link java.util.Locale Locale} resource bundle key for base currency resources.
     */
    public static final String BASE_CURRENCY = "locale_BaseCurrency";

    /**
     * The {@link java.util.Locale Locale} resource bundle key for alternate currency resources.
     */
    public static final String ALT_CURRENCY = "locale_AlternateCurrency";

    /**
     * The {@link java.util.Locale Locale} resource bundle key for database item resources.
     */
    public static final String DATABASE = "locale_Database";

    /**
     * The {@link java.util.Locale Locale} key for user interface resources.
     */
    public static final String USER_INTERFACE = "UI_LOCALE_KEY";

    /** The name of the property that is used to format percentage format in screens. **/    
    public static final String PERCENTAGE_FORMAT_PROPERTY = "PercentageFormat";

    /** The name of the property that is used to format currency format in screens. **/    
    public static final String CURRENCY_FORMAT_PROPERTY = "CurrencyFormat";

    /** The name of the property that is used to format decimal value format in screens. **/    
    public static final String DECIMAL_FORMAT_PROPERTY = "DecimalFormat";

    /** The name of the property that is used to format whole number format in screens. **/    
    public static final String WHOLE_NUMBER_FORMAT_PROPERTY = "WholeNumberFormat";
    
    /**
     * The name of the property that is used to change amount format used for displaying integer part in grouped format.
     */
    public static final String CURRENCY_GROUP_FORMAT_PROPERTY = "CurrencyDisplayFormat";
    
    /** The default percentage format. **/    
    public static final String DEFAULT_PERCENTAGE_FORMAT = "#0.###%";

    /** The default decimal format. **/    
    public static final String DEFAULT_DECIMAL_FORMAT = "#0.00;(#0.00)";

    /** The default whole number format. **/    
    public static final String DEFAULT_WHOLE_NUMBER_FORMAT = "#0;(#0)";

    /** The default integer format. **/    
    public static final String DEFAULT_INTEGER_FORMAT = "#0;-#0";

    /** The default year format. **/    
    public static final String DEFAULT_YEAR_FORMAT = "yyyy";

    /** The name of the four digit year format property. **/    
    public static final String FULL_YEAR_FORMAT = "Year4Format";

    public static final String DASH = "-";

    static public final String Y = "y";

    
    /**
     * Each of these keys begins with a dot, so it reads as a suffix joined to a key prefix rather
     * than a complete property name on its own.
     */
    static public final String PHONE_MASK = ".PhoneMask";
    static public final String POSTAL_MASK = ".PostalCodeMask";
    static public final String POSTAL_VALID_CHARS = ".PostalValidChars";
    static public final String POSTAL_INVALID_CHARS = ".PostalInvalidChars";
    /**
     * Lookups match this text exactly, so changing the value means changing every place the
     * property is defined to the same spelling.
     */
    static public final String POSTAL_CODE_DELIMITER = ".PostaCodeDelimiter";
    static public final String EXT_POSTAL_MASK = ".ExtPostalCodeMask";
    /**
     * The constant names and their key texts differ here. Code refers to the constant name, while
     * configuration must use the key text.
     */
    static public final String POSTAL_CODE_REQUIRED = ".PostalCode";
    static public final String EXT_POSTAL_CODE_ENABLED = ".ExtPostalCode";
    static public final String ADDRESS_ORDER = ".AddressOrder";
    static public final String ADDRESS_DELIMITER = ".AddressDelimiter";

    /**
     * These identifiers use the language_COUNTRY form that Locale.toString produces. For example,
     * "fr_CA" is language fr with country CA.
     */
    public static final String LOCALE_EN_US = "en_US";
    public static final String LOCALE_ES_PR = "es_PR";
    public static final String LOCALE_FR_CA = "fr_CA";
    
}
