package oracle.retail.stores.common.utility;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

/**
 * Internationalized exception Base class. All Exceptions throughout the cmponent
 * and product should be based on this Base class. This is the parent class of
 * application exception. The object of this class would be used including the
 * arguments which form the arguments for the message to be thrown out.
 */

public class I18NException extends Exception
{
    static final long serialVersionUID = -1755545376419748875L;

    /**
     * Set only through setErrorKey and separate from the key in the I18NMsg. getErrorKey returns
     * null unless a subclass sets it.
     */
    private String msgKey;

    /**
     * An object of I18NMsg class
     */
    private I18NMsg errorI18NMsg = null;

    /**
     * holds time at which exception occurred
     */
    private long time;

    // the underlying cause and its stack trace
    private Throwable causedBy = null;

    /**
     * Text of the cause's stack trace, captured at construction. The printStackTrace overrides
     * append it.
     */
    private String causedByStackTrace = null;

    /**
     * Constructor for I18NException without an underlying cause.
     * 
     * @param i18NObj
     *            An object of I18NMsg class.
     */
    public I18NException(I18NMsg i18NObj)
    {
        this(i18NObj, null);
    }

    /**
     * Constructor for I18NException which allows embedding of underlying cause
     * exception.
     * 
     * @param i18nMsgObj
     *            The i8n message object to wrap.
     * @param ex
     *            The underlying causing exception.
     */
    public I18NException(I18NMsg i18nMsgObj, Throwable ex)
    {
        // Built with no message or cause. Throwable.getCause() therefore stays null and the cause
        // is held only in causedBy.
        super();

        // Construction time in epoch milliseconds, not the time the exception is thrown.
        time = System.currentTimeMillis();
        causedBy = ex;
        errorI18NMsg = i18nMsgObj;

        // Called from the constructor, so an override runs before the subclass's own field
        // initializers and must not rely on them.
        buildCausedByStackTrace();
    }

    /**
     * Build a string containing the stack trace of the causing exception. This
     * method is protected to allow server side exceptions to override and
     * not perform the operation.
     */
    protected void buildCausedByStackTrace()
    {
        if (causedBy == null)
        {
            causedByStackTrace = null;
        }
        else
        {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);

            causedBy.printStackTrace(pw);

            causedByStackTrace = sw.toString();
        }
    }

    /**
     * Retrieve the original causedBy exception.
     * 
     * @return The Throwable causing exception.
     */
    public Throwable getCausedByException()
    {
        return causedBy;
    }

    /**
     * Returns the time at which the exception occurred
     * 
     * @return long
     */
    public long getTime()
    {
        return time;
    }

    /**
     * Returns the message to be thrown to the user. The default locale
     * and no explicit class loader are used.
     * 
     * @return The message.
     */
    @Override
    public String getMessage()
    {
        // Without an I18NMsg, this falls back to Throwable's message. That message is null, since
        // none was passed to super.
        if (errorI18NMsg == null)
        {
            return super.getMessage();
        }
        else
        {
            return errorI18NMsg.getMsg();
        }
    }

    /**
     * Returns the message to be thrown to the user in the specified locale.
     * No explicit class loader is used.
     * 
     * @param loc
     *            The locale for formating the message's output.
     * @return The message.
     */
    public String getMessage(Locale loc)
    {
        if (errorI18NMsg == null)
        {
            // The locale is ignored when no I18NMsg is held.
            return getMessage();
        }
        else
        {
            return errorI18NMsg.getMsg(loc);
        }
    }

    /**
     * Returns the message to be thrown to the user using the passed class
     * loader. The default locale will be used.
     * 
     * @param loader
     *            The class loader for the message.
     * @return The message.
     */
    public String getMessage(ClassLoader loader)
    {
        // Same fallback as getMessage(). The loader is used only by the I18NMsg.
        if (errorI18NMsg != null)
        {
            return errorI18NMsg.getMsg(loader);
        }
        return super.getMessage();
    }

    /**
     * Returns the message to be thrown to the user in the specified locale using
     * the passed class loader.
     * 
     * @param loc
     *            The locale for formating the message's output.
     * @param loader
     *            The class loader for the message.
     * @return The message.
     */
    public String getMessage(Locale loc, ClassLoader loader)
    {
        if (errorI18NMsg == null)
        {
            return getMessage();
        }
        else
        {
            return errorI18NMsg.getMsg(loc, loader);
        }
    }

    /**
     * Get the message object being held...useful for obtaining the error key,
     * etc.
     * 
     * @return I18NMsg
     */
    public I18NMsg getMsgObject()
    {
        return errorI18NMsg;
    }

    /**
     * Allows subclass to set the msgKey. I18NException only handles a
     * java.util.ResourceBundle string MessageFormat string as it's message key.
     * 
     * @param errKey
     *            The new new error key.
     */
    protected void setErrorKey(String errKey)
    {
        msgKey = errKey;
    }

    /**
     * Allows subclass to return it's own error code when the exception is asked
     * to throw an undeclared exception to it's parent class or some other form
     * of exception that doesn't understand what I18NException is.
     * 
     * @return The value of the unknown error code. If the method returns null
     *         then the defaulted ID will be used.
     */
    protected String getUnknownErrorCode()
    {
        // Null here, meaning the defaulted ID applies. Subclasses may return their own code.
        return null;
    }

    /**
     * Gets the error identifier.
     * 
     * @return The error key.
     */
    public String getErrorKey()
    {
        return msgKey;
    }

    /**
     * Overridden method to print the original stack trace of the causing
     * exception if it exists.
     */
    @Override
    public void printStackTrace()
    {
        super.printStackTrace();

        // Printed only when a cause was given. The nested trace follows this exception's own
        // trace.
        if (causedByStackTrace != null)
        {
            System.err.println("The nested exception is:");
            System.err.println(causedByStackTrace);
        }
    }

    /**
     * Overridden method to print the original stack trace of the causing
     * exception if it exists.
     */
    @Override
    public void printStackTrace(PrintStream ps)
    {
        super.printStackTrace(ps);

        if (causedByStackTrace != null)
        {
            ps.println("The nested exception is:");
            ps.println(causedByStackTrace);
        }
    }

    /**
     * Overridden method to print the original stack trace of the causing
     * exception if it exists.
     */
    @Override
    public void printStackTrace(PrintWriter pw)
    {
        super.printStackTrace(pw);

        if (causedByStackTrace != null)
        {
            pw.println("The nested exception is:");
            pw.println(causedByStackTrace);
        }
    }

}
