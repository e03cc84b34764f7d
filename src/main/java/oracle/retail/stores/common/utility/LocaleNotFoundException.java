package oracle.retail.stores.common.utility;

/**
 * Thrown when a locale, or the list of supported locales, has not been loaded.
 */
public class LocaleNotFoundException extends Exception
{
    /** serialVersionUID */
    private static final long serialVersionUID = 4135873190362472418L;

    /**
     * Constructor.
     *
     * @param message what was not found
     */
    public LocaleNotFoundException(String message)
    {
        super(message);
    }
}
