/*
 * Signals a failed currency parse or validation, carrying an optional error key string beside the
 * message; the formatter's parseCurrency, for example, throws it with the NOT_NUMERIC key when
 * neither BigDecimal nor the locale format can read the input.
 */
package oracle.retail.stores.commerceservices.common.currency;

public class CurrencyServiceException extends Exception
{
    /**
     * REQUIRED_N0T_FOUND
     */
    public static final String REQUIRED_N0T_FOUND = "error.required";
    /**
     * NOT_NUMERIC
     */
    public static final String NOT_NUMERIC = "error.notNumeric";
    /**
     * INVALID_DECIMAL_FORMAT
     */
    public static final String INVALID_DECIMAL_FORMAT = "error.invalid.DecimalFormat";
    /**
     * INVALID_COMMA_FORMAT
     */
    public static final String INVALID_COMMA_FORMAT = "error.invalid.CommaFormat";    
    /**
     * INVALID_JAPAN_FORMAT
     */
    public static final String INVALID_JAPAN_FORMAT =  "error.invalid.JapanFormat";    
    
    /**
     * NOT_DECIMAL
     */
    public static final String NOT_DECIMAL = "error.notDecimal";    
    
    /**
     * key
     */
    private String key;
    
    /** 
     * Constructor
     */
    public CurrencyServiceException()
    {
        super();
    }

    /**
     * Constructor, 
     * @param msg String
     */
    public CurrencyServiceException(String msg)
    {
        super(msg);
    }

    /**
     * Constructor, 
     * @param msg String
     * @param key
     */
    public CurrencyServiceException(String msg, String key)
    {
        super(msg);
        // Only this constructor sets the key, so callers can pick an error message by key rather
        // than by the message text.
        this.key = key;
    }
    
    /**
     * @return String key
     */
    public String getKey()
    {
        // Null when one of the other two constructors was used.
        return key;
    }
    
   
}
