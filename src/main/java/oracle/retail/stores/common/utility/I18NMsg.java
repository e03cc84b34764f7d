package oracle.retail.stores.common.utility;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The I18NMsg class is to provide a message object which will be thrown out to
 * the product code. This just maintains the values for arguments needed for
 * instantiating message resource bundle.
 */
public class I18NMsg implements Serializable
{

    static final long serialVersionUID = -2394492207397857108L;
    /**
     * Default string representation of error message.
     * <P>
     *******************************************************************************************/
    protected String defaultMsg = null;
    /**
     * Name of resoure bundle to pull internationalized string from.
     * <P>
     *******************************************************************************************/
    protected String rscBundleName;
    /**
     * Error key of error message. Corresponds to language-specific
     * localized error message in a certain resource bundle.
     * <P>
     *******************************************************************************************/
    protected String msgKey;
    /**
     * Array of objects that will be used as replacement variables
     * to the error message.
     * <P>
     *******************************************************************************************/
    protected Object[] formatArgs;
    /**
     * Component code id of error message.
     * <P>
     *******************************************************************************************/
    protected int componentId;
    /**
     * Product ID of error message.
     * <P>
     *******************************************************************************************/
    protected int productId;

    /**
     * I18NMsg Constructor.
     * <P>
     *
     * @param errKey java.util.Bundle friendly message key to look up the
     *               language-specific message to return.
     *******************************************************************************************/
    protected I18NMsg(String bundleName, String errKey, Object[] args, int moduleId,
                      int prdId, ClassLoader loader)
    {
        // All fields must be set before getMsg runs below, since it reads them. defaultMsg is
        // still null during that call. So if the bundle name is null or no bundle loads,
        // defaultMsg stays null, and later fallbacks return null.
        rscBundleName = bundleName;
        msgKey = errKey;
        formatArgs = args;
        componentId = moduleId;
        productId = prdId;

        // Get the default string representation of the error message
        defaultMsg = getMsg(loader);
    }

    /**
     * Gets the String Representation of the error message.
     * <P>
     * <B>Pre-Condition(s)</B>
     * <UL>
     * <LI>None.
     * </UL>
     * <B>Post-Condition(s)</B>
     * <UL>
     * <LI>None.
     * </UL>
     * @param locale the locale to use; the default locale is used when null.
     * @return Error message as a string
     *******************************************************************************************/
    public String getMsg(Locale locale, ClassLoader loader)
    {
        // If there is no resource bundle, we've only got the default string to show
        if (rscBundleName == null)
        {
            // With no bundle name there is nothing to look up.
            return defaultMsg;
        }

        // Use the supplied locale, or the default locale when none is given.
        Locale loc = (locale != null) ? locale : LocaleMap.getLocale("locale_Default");

        ResourceBundle messages = null;
        try
        {
            // The loader is either the loader for the component itself or the customer loader
            messages = (loader == null)
                       ? ResourceBundle.getBundle(rscBundleName, loc)
                       : ResourceBundle.getBundle(rscBundleName, loc, loader);
        }
        catch (MissingResourceException e)
        {
            // With no loader, the lookup already used the caller's class loader, so a retry would
            // not help.
            if (loader == null)
            {
                // No point trying again if the loader was null.
                loc = null;
                return defaultMsg;
            }
            else
            {
                // We were passed a class loader and it don't load. Let's try
                // it with no class loader.
                try
                {
                    // Retries with the caller's class loader after the supplied loader found no
                    // bundle.
                    messages = ResourceBundle.getBundle(rscBundleName, loc);
                }
                catch (MissingResourceException ee)
                {
                    loc = null;
                    return defaultMsg;
                }
            }
        }

        // Create a formatter for this message's locale
        MessageFormat formatter = new MessageFormat("");
        // The formatter takes the resolved locale, so numbers and dates in the arguments are
        // formatted for it. A key missing from the bundle makes getString throw
        // MissingResourceException, which is not caught here. A null key is looked up as "null".
        formatter.setLocale(loc);

        // Looks up the appropriate message for this I18NMessage's locale
        String pattern = messages.getString(String.valueOf(msgKey));

        // Set the MessageFormatter to the appropriate String pattern
        formatter.applyPattern(pattern);

        // Converts the args to the proper string format here using the locale
        String locStr = formatter.format(formatArgs);

        formatter = null;
        pattern = null;
        messages = null;
        loc = null;

        // Placeholders with no matching argument stay as {n} in the result. This includes every
        // placeholder when formatArgs is null.
        return locStr;
    }

    /**
     * Gets the String Representation of the error message.
     * <P>
     * <B>Pre-Condition(s)</B>
     * <UL>
     * <LI>None.
     * </UL>
     * <B>Post-Condition(s)</B>
     * <UL>
     * <LI>None.
     * </UL>
     * @param locale the locale to use; the default locale is used when null.
     * @return Error message as a string
     *******************************************************************************************/
    public String getMsg(Locale locale)
    {
        // A null loader means the bundle is looked up with the caller's class loader only.
        return getMsg(locale, null);
    }

    public String getMsg(ClassLoader loader)
    {
        // A null locale means the locale_Default entry from LocaleMap applies.
        return getMsg(null, loader);
    }

    /**
     * Gets the String Representation of the error message.
     * <P>
     * <B>Pre-Condition(s)</B>
     * <UL>
     * <LI>None.
     * </UL>
     * <B>Post-Condition(s)</B>
     * <UL>
     * <LI>None.
     * </UL>
     * @return Error message as a string
     *******************************************************************************************/
    public String getMsg()
    {
        // Uses the default locale and no explicit loader.
        return getMsg(null, null);
    }

    /**
     * Gets the array of arguments that are passed to the message format
     * string.
     * <P>
     *
     * @return Object[] An array of objects that will be used as
     *         arguments to the message format string.
     *******************************************************************************************/
    public Object[] getMsgArgs()
    {
        // Returns the stored array itself, so changing its elements changes later formatted
        // messages.
        return formatArgs;
    }

    /**
    * Get the language independant error message key for this message
    * @return The datakey for the message
    *******************************************************************************************/
    public String getMsgKey()
    {
        return msgKey;
    }
}
