package oracle.retail.stores.common.utility;

import java.util.HashMap;
import java.util.Map;

/**
 * This class provides additional functionality beyond the use of the commons-lang
 * StringUtils.java.
 * 
 * This class is utilized throughout the application but should be avoided in core
 * processing. Bottom line is, if full advantage of the underlying commons-lang
 * StringUtils.java can be made, this class should not be utilized. This class provides a
 * wrapper class so multi-inheritance can be used (since Java does not use it outside of
 * interfaces) and the package hierarchy can be managed.
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils
{

    /**
     * Returns true if the <code>searchFor</code> appears as a full word. So in other
     * words, "whatever" should not return true when searching for "what".
     *
     * @param searchIn The string to be searched.
     * @param searchFor The string to be found.
     * @param delimiter the delimiter on which to delimit (such as a space ' ').
     */
    public static boolean contains
    (
        String searchIn,
        String searchFor,
        char delimiter
        )
    {
        // Matches whole tokens only. Example with ' ': searching "what" in "whatever what" first
        // hits index 0, which is rejected because 'e' follows. The search resumes at 4 and hits
        // index 9, which is preceded by ' ' and ends at the string end, so the result is true. An
        // empty or null source returns false.
        boolean found = false;
        // Source string is empty, no need to parse it.
        if (!isEmpty(searchIn))
        {
            boolean moreToParse = true;
            int startPos = 0;
            while (moreToParse && !found &&
                startPos < searchIn.length())
            {
                int indexOf = indexOf(searchIn, searchFor, startPos);
                // The substring was found.
                if (indexOf != -1)
                {
                    int prevChar = indexOf - 1;
                    int nextChar = indexOf + searchFor.length();
                    boolean isFoundAtBeginning = prevChar < 0;
                    boolean isFoundAtEnd = nextChar == searchIn.length();
                    boolean isBeginingDelimited =
                        (isFoundAtBeginning) ||
                        (delimiter == searchIn.charAt(prevChar));
                    boolean isEndDelimited =
                        (isFoundAtEnd) ||
                        (delimiter == searchIn.charAt(nextChar));
                    found = isBeginingDelimited && isEndDelimited;
                    startPos = nextChar;
                }
                else
                {
                    // No more of this word, move to the next.
                    startPos = indexOf(searchIn, delimiter, startPos) + 1;
                    // No delimiter remains (indexOf gave -1, plus one is 0), so parsing stops.
                    if (startPos == 0)
                    {
                        moreToParse = false;
                    }
                }
            }
        }
        return found;
    }

    /**
     * Creates a <code>Map</code> from the given string; with the map entry key/value
     * pairs determined by the <code>keyValueDelimiter</code>.
     * <p>
     * An example <code>Map</code> string format sample: a=1,b=2,c=3
     *
     * @param keyValuePairs source string
     * @param pairDelimiter entry delimiter
     * @param keyValueDelimiter key/value delimiter
     * @return A map built from the source string
     */
    public static Map<String, String> createMap
    (
        String keyValuePairs,
        String pairDelimiter,
        String keyValueDelimiter
        )
    {
        Map<String, String> hash = new HashMap<String, String>(1);
        // The commons-lang split treats each character of the delimiter string as a separator and
        // drops empty tokens, so "a=1,,b=2" still yields two pairs.
        String[] pairs = split(keyValuePairs, pairDelimiter);
        for (String pair : pairs)
        {
            String[] parts = split(pair, keyValueDelimiter);
            // Every pair must contain the key/value delimiter, otherwise parts[1] throws. Extra
            // parts are ignored ("a=1=2" maps a to "1"), and a repeated key keeps the last value.
            hash.put(parts[0],parts[1]);
        }

        return hash;
    }
    
    public static String trimLeading(String str, char remove) 
    {
        // Null, or a string made only of the removed character, returns "" rather than null; "007"
        // with '0' returns "7".
        String trimmedValue = null;
        int index;
        
        // advance past every leading occurrence of the character to remove
        for (index = 0; 
             str != null && index < str.length() && str.charAt(index) == remove; 
             index++)
        {
            
        }
        
        if (str != null && index != str.length())
        {
            trimmedValue = str.substring(index);
        }
        else
        {
            trimmedValue = "";
        }
        
        return trimmedValue;
    }
    
    /** 
     * Verify a string contains a number
     * @param text
     * 
     * @return contains a number or not
     */
    public static boolean isNumeric(String text) {
      // Only Character.isDigit is checked, so signs and decimal points fail. An empty string
      // returns true, and null throws NullPointerException.
      boolean numeric = true;
      int len = text.length();
      for (int i = 0; i < len; i++) {
        if (!Character.isDigit(text.charAt(i))) {
          numeric = false;
          break;
        }
      }
      
      return numeric;        
    }
}
