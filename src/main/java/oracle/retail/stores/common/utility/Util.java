package oracle.retail.stores.common.utility;

import java.util.Objects;

/**
 * General helpers shared across the utilities: line ends, empty and equality checks,
 * unicode escapes and revision strings.
 */
public class Util
{
    /** revision number supplied by source-code-control system */
    public static final String revisionNumber = "$Revision: /main/1 $";

    /** The platform's line separator. */
    public static final String EOL = System.lineSeparator();

    /**
     * Returns true if the string is null or "".
     *
     * @param value the string to check
     * @return true if the string holds nothing
     */
    public static boolean isEmpty(String value)
    {
        return value == null || value.length() == 0;
    }

    /**
     * Compares two objects, either of which may be null. Arrays are compared by content.
     *
     * @param obj1 first object
     * @param obj2 second object
     * @return true if both are null or equal
     */
    public static boolean isObjectEqual(Object obj1, Object obj2)
    {
        return Objects.deepEquals(obj1, obj2);
    }

    /**
     * Decodes the \\uXXXX escapes in a string; other text is kept as it is.
     *
     * @param value the string holding escapes, or null
     * @return the decoded string, or null for null
     */
    public static String convertUnicode(String value)
    {
        if (value == null)
        {
            return null;
        }
        StringBuilder builder = new StringBuilder(value.length());
        int i = 0;
        while (i < value.length())
        {
            char c = value.charAt(i);
            if (c == '\\' && i + 5 < value.length() && value.charAt(i + 1) == 'u'
                    && value.substring(i + 2, i + 6).matches("[0-9a-fA-F]{4}"))
            {
                builder.append((char)Integer.parseInt(value.substring(i + 2, i + 6), 16));
                i += 6;
            }
            else
            {
                builder.append(c);
                i++;
            }
        }
        return builder.toString();
    }

    /**
     * Takes the revision out of a source-control revision string: "$Revision: /main/3 $" gives
     * "/main/3". A string in no such form is returned as it is.
     *
     * @param revisionNumber the revision string
     * @return the revision
     */
    public static String parseRevisionNumber(String revisionNumber)
    {
        String revision = revisionNumber;
        if (revision != null)
        {
            revision = revision.replaceFirst("^\\$Revision:\\s*", "").replaceFirst("\\s*\\$$", "");
        }
        return revision;
    }

    /**
     * Starts a class's verbose string: its name, revision and hash code, then a line end.
     *
     * @param className the name to show
     * @param revision the revision to show
     * @param hashCode the hash code to show
     * @return the header, for the caller to append to
     */
    public static StringBuilder classToStringHeader(String className, String revision, int hashCode)
    {
        StringBuilder builder = new StringBuilder("Class:  ");
        builder.append(className).append(" (Revision ").append(revision).append(") @").append(hashCode).append(EOL);
        return builder;
    }
}
