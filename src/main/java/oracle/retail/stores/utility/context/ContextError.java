package oracle.retail.stores.utility.context;

import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.annotation.XmlAttribute;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Context-bound errors.
 *
 */
public class ContextError
{
    public static final int UNKNOWN_TYPE = -1;

    /**
     * This is a process-wide store keyed by context equality, not identity. Entries persist until
     * clearErrors removes them, so each context that records errors should be cleared.
     * ConcurrentHashMap rejects null keys, so a null context throws NullPointerException.
     */
    private static final ConcurrentHashMap<Object, Vector<ContextError>> contextErrors
            = new ConcurrentHashMap<Object, Vector<ContextError>>();

    /**
     * Convenience method to store an error.
     *
     * @param context an arbitrary object.
     * @param errorCode the error code.
     * @param errorMessage the error message.
     */
    public static void addError(Object context, String errorCode, String errorMessage)
    {
        addError(context, errorCode, errorMessage, UNKNOWN_TYPE);
    }

    /**
     * Convenience method to store an error.
     *
     * @param context an arbitrary object.
     * @param errorCode the error code.
     * @param errorMessage the error message.
     * @param errorType the error type.
     */
    public static void addError(Object context, String errorCode, String errorMessage, int errorType)
    {
        addError(context, new ContextError(errorCode, errorMessage, errorType));
    }

    /**
     * Stores an error.
     *
     * @param context an arbitrary object.
     * @param error the error to store.
     */
    public static void addError(Object context, ContextError error)
    {
        // A context's first error creates its Vector. Later errors are appended in call order, and
        // duplicates are kept.
        Vector<ContextError> errors = contextErrors.get(context);

        if (errors == null)
        {
            errors = new Vector<ContextError>();
            // putIfAbsent keeps the Vector that another thread stored first, so its error stays.
            Vector<ContextError> stored = contextErrors.putIfAbsent(context, errors);
            if (stored != null)
            {
                errors = stored;
            }
        }

        errors.add(error);
    }

    /**
     * Retrieves stored errors and clears them from the store.
     *
     * @param context an arbitrary object.
     * @return A collection of <tt>ContextError</tt> objects or null if none are stored.
     */
    public static Vector<ContextError> clearErrors(Object context)
    {
        // Returns null, not an empty Vector, when nothing is stored.
        return contextErrors.remove(context);
    }

    /**
     * Retrieves stored errors.
     *
     * @param context an arbitrary object.
     * @return A collection of <tt>ContextError</tt> objects or null if none are stored.
     */
    public static Vector<ContextError> getErrors(Object context)
    {
        // Returns the stored Vector itself, so errors added later appear in it. Returns null if
        // none are stored.
        return contextErrors.get(context);
    }

    /**
     * Checks if a context specific error code was registered.
     *
     * @param context an arbitrary object.
     * @param errorCode the error code to check.
     * @return true if the error code exists for the specific context.
     */
    public static boolean hasError(Object context, String errorCode)
    {
        Vector<ContextError> errors = getErrors(context);

        if (errors != null)
        {
            // Codes are matched exactly and case-sensitively, stopping at the first match.
            for (ContextError error : errors)
            {
                if (error.getErrorCode().equals(errorCode))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Only the constructors set these fields, and there are no setters, so an instance does not
     * change after creation.
     */
    private String errorCode;
    private String errorMessage;
    private int    errorType;

    /**
     * Hidden default constructor.
     */
    private ContextError()
    {
    }

    /**
     * Instantiates a new <tt>ContextError</tt> object.
     *
     * @param errorCode The error code of this error.
     * @param errorMessage The error message describing this error.
     */
    public ContextError(String errorCode, String errorMessage)
    {
        // UNKNOWN_TYPE (-1) marks an error created without a type.
        this(errorCode, errorMessage, UNKNOWN_TYPE);
    }

    /**
     * Instantiates a new <tt>ContextError</tt> object.
     *
     * @param errorCode The error code of this error.
     * @param errorMessage The error message describing this error.
     * @param errorType The type of this error. Errors may be grouped by type.
     */
    public ContextError(String errorCode, String errorMessage, int errorType)
    {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorType = errorType;
    }

    /**
     * Retrieves the error code for this error.
     *
     * @return the error code for this error.
     */
    @XmlAttribute
    public String getErrorCode()
    {
        return errorCode;
    }

    /**
     * Retrieves the error message for this error.
     *
     * @return the error message for this error.
     */
    @XmlAttribute
    public String getErrorMessage()
    {
        return errorMessage;
    }

    /**
     * Retrieves the error type for this error. Errors may be grouped by type.
     *
     * @return the error type for this error.
     */
    @XmlAttribute
    public int getErrorType()
    {
        return errorType;
    }

    /**
     * Outputs the property string values.
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        ToStringBuilder builder = new ToStringBuilder(this);

        builder.append("errorCode", errorCode);
        builder.append("errorMessage", errorMessage);
        builder.append("errorType", errorType);

        return builder.toString();
    }
}
