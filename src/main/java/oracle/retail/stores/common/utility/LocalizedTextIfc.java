package oracle.retail.stores.common.utility;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Interface for i18n localized text.
 * <P>
 * Example usage:
 * 
 * <pre>
 *   <code>
 *    // Get the locales
 *    Locale default  = new Locale("eng", "USA", "var");
 *    Locale test     = new Locale("deu", "Deu", "");
 *    Locale test2    = new Locale("fra", "fra", "");
 *    
 *    // Construct a string impl for these columns.
 *    LocalizedTextIfc col      = DomainGateway.getFactory().getLocalizedText();
 *
 *    col.initialize(new Locale[]{default, test, test2}, "UNKNOWN");
 *    col.setDefaultLocale(default);
 *    
 *    // Display Seperate text out values.
 *    System.out.println("Text = " + col.getText());
 *    System.out.println("LocalizedText text  = " + col.getText(default));
 *    System.out.println("LocalizedText text  = " + col.getText(test));
 *    System.out.println("LocalizedText text  = " + col.getText(test2));
 *    </code>
 * </pre>
 * 
 * Expected Output: <br>
 * 
 * <pre>
 *        
 *         <code>
 *           Text = UNKNOWN
 *           LocalizedText text  = UNKNOWN
 *           LocalizedText text  = UNKNOWN
 *           LocalizedText text  = UNKNOWN
 *    </code>
 * </pre>
 * 
 * Now, add text to the text object. <br>
 * <br>
 * Example usage: <br>
 * 
 * <pre>
 *        
 *         <code>
 *           col.putText(test, &quot;German&quot;);
 *           col.putText(test2, &quot;U S&quot;);
 *           col.putText(default, &quot;English&quot;);
 *           
 *           //Display the contents:
 *           System.out.println(&quot;Text = &quot; + col.getText());
 *           System.out.println(&quot;LocalizedText text  = &quot; + col.getText(default));
 *           System.out.println(&quot;LocalizedText text  = &quot; + col.getText(test));
 *           System.out.println(&quot;LocalizedText text  = &quot; + col.getText(test2));
 *        
 *    </code>
 * </pre>
 * 
 * Output:
 * 
 * <pre>
 *           
 *         <code>
 *           Text = English
 *           LocalizedText text  = English
 *           LocalizedText text  = German
 *           LocalizedText text  = U S
 *    </code>
 * </pre>
 * 
 * 
 * @see java.io.Serializable
 */
public interface LocalizedTextIfc extends Serializable, Cloneable, Comparable
{
    /**
     * Initializes localized text for the given locales.<br>
     * 
     * @param locales Array of locales used to support this text string.
     * @param localizedText The text string to be put in this map as the default
     *            text for each locale in the array.<br>
     * <br>
     */
    public void initialize(Locale[] locales, String localizedText);

    /**
     * Returns true if there is a mapping for a locale.
     * 
     * @param locale locale to test
     * @return true if there is a mapping for a locale.
     */
    public boolean containsLocale(Locale locale);

    /**
     * Gets locale sensitive text string.
     * 
     * @param locale used to identify the text string desired
     * @return the respective text for this locale; may be null
     */
    public String getText(Locale locale);

    /**
     * Returns an Set of index keys used in this attribute collection.
     * 
     * @return Set of keys
     */
    public Set<Locale> getLocales();

    /**
     * Associates the specified value with the specified locale in this text
     * collection.
     * 
     * @param locale locale that maps to a text value; may be null
     * @param localizedText associated with this locale; may be null
     * @return previous value associated with specified locale; null if there
     *         was no mapping for locale.
     */
    public String putText(Locale locale, String localizedText);

    /**
     * Returns text value for the default locale.
     * 
     * @return the default locale's text value
     */
    public String getText();

    /**
     * Sets the default locale under use. <br>
     * This method exists for compatibility with JAXB which doesn't like to
     * serial objects without setter methods.
     * 
     * @param locale locale to set as default.
     */
    public void setDefaultLocale(Locale locale);

    /**
     * Returns default locale.
     * 
     * @return the default locale text
     */
    public Locale getDefaultLocale();

    /**
     * Returns size of text map.
     * 
     * @return size of map
     */
    public int size();
    
    /**
     * Returns a set view of the mappings of this attribute collection.
     * <p>
     * @return a set view of the mappings contained in this map.
     */
    public Set<Map.Entry<Locale,String>> entrySet();

    /**
     * Creates and returns a copy of this object.
     * 
     * @return a new object that has the same attribute values as this one.
     * @see java.lang.Object#clone()
     */
    public Object clone();
}
