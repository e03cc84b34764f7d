package oracle.retail.stores.common.utility;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Holds localized versions of a text string for a set of locales.<br>
 * <br>
 * <p>
 * <B>Note: No locale arrays are required to start this class, initially.</B>
 * <p>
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
 * <p>The text map is created by initialize, which replaces any existing map with one holding
 * the default text for every given locale, when the default text is not empty.
 * If a text method is called and the text map is not initialized yet, it will be initialized
 * with a capacity for the supported locales (by LocaleMap).
 * </p>
 */
public class LocalizedText implements LocalizedTextIfc
{

    // class tracking for serializable object
    private static final long serialVersionUID = 1365463460284619410L;

    /** Map indexed by locale that contains a text value */
    protected Map<Locale, String> localizedTextMap;

    /** Defines the locale text to be put into the map by default */
    protected Locale defaultLocale;
    
    // ---------------------------------------------------------------------
    /**
     * Initializes fields.
     * 
     * @param locales Locale array that defines what locales to support
     * @param defaultText The text string to be put in the map by default for
     *            each locale supported. Note, if this text is blank or null, no
     *            text map is initialized.
     */
    public void initialize(java.util.Locale[] locales, String defaultText)
    {
        // Only build the map when there is default text
        if (!StringUtils.isEmpty(defaultText))
        {
            // Set the size to the number of locales provided.
            localizedTextMap = new HashMap<Locale, String>(locales.length);

            // Add all the locales to the map, with the initialized text.
            for (Locale lcl : locales)
            {
                // Interning makes every locale here, and every other LocalizedText built with
                // equal default text, share one String instance. An empty or null defaultText
                // skips this block and keeps any existing map, and locales is read only when there
                // is text. Duplicate locales collapse into one entry.
                localizedTextMap.put(lcl, defaultText.intern());
            }
        }
    }

    // ---------------------------------------------------------------------
    /**
     * Returns true if there is a mapping for a locale.
     * 
     * @param locale locale to test
     * @return true if there is a mapping for a locale.
     */
    public boolean containsLocale(Locale locale)
    {
        // Goes through getTextMap, so even a read creates the map when it is still null.
        return getTextMap().containsKey(locale);
    }

    // ---------------------------------------------------------------------
    /**
     * Gets location specific text.
     * 
     * @param locale used to identify the text string desired
     * @return the respective text for this locale; may return null if not
     *         found for this locale
     */
    public String getText(Locale locale)
    {
        // Null means either no mapping or a mapping to null; containsLocale tells the two apart.
        return getTextMap().get(locale);
    }

    // ---------------------------------------------------------------------
    /**
     * Returns an Set of index keys used in this attribute collection.
     * 
     * @return Set of keys
     */
    @XmlTransient
    public Set<Locale> getLocales()
    {
        // Live key set of the map; removing a locale from it removes its text.
        return getTextMap().keySet();
    }

    // ---------------------------------------------------------------------
    /**
     * Associates the specified value with the specified locale in this text
     * collection.
     * 
     * @param locale locale that maps to a text value; may be null
     * @param localizedText associated with this locale; may be null
     * @return previous value associated with specified locale; null if there
     *         was no mapping for locale.
     */
    public String putText(Locale locale, String localizedText)
    {
        // HashMap accepts a null locale and a null text, as the contract above allows.
        return getTextMap().put(locale, localizedText);
    }

    // ---------------------------------------------------------------------
    /**
     * Returns text value for the default locale.
     * 
     * @return the default locale's text value
     */
    public String getText()
    {
        String returnValue = null;

        // With no default locale the map is not touched and null is returned.
        if (getDefaultLocale() != null)
        {
            returnValue = getTextMap().get(getDefaultLocale());
        }

        return returnValue;
    }

    // ---------------------------------------------------------------------
    /**
     * Sets the default locale.
     * 
     * @param locale locale to set as default; may be null
     */
    public void setDefaultLocale(Locale locale)
    {
        // Not checked against the map; getText() returns null until text is put for this locale.
        defaultLocale = locale;
    }

    // ---------------------------------------------------------------------
    /**
     * Returns default locale.
     * 
     * @return the default locale text
     */
    @XmlJavaTypeAdapter(LocaleXmlAdapter.class)
    public Locale getDefaultLocale()
    {
        return defaultLocale;
    }

    // ---------------------------------------------------------------------
    /**
     * Returns size of text map.
     * 
     * @return size of map
     */
    public int size()
    {
        return getTextMap().size();
    }
    
    // ---------------------------------------------------------------------
    /**
     * Returns a set view of the mappings of this attribute collection.
     * <p>
     * @return a set view of the mappings contained in this map.
     */
    public Set<Map.Entry<Locale,String>> entrySet()
    {
        return getTextMap().entrySet();
    }

    // ---------------------------------------------------------------------
    /**
     * Returns the map containing locale/text mappings.
     * <P>
     * Creates the map sized for the supported languages if it is null.
     * 
     * @return the map containing locale/text mappings
     */
    @XmlJavaTypeAdapter(LocaleMapXmlAdapter.class)
    protected Map<Locale, String> getTextMap()
    {
        if (localizedTextMap == null)
        {
            // Fallback capacity when the supported locales can't be looked up, since
            // LocaleNotFoundException is swallowed below.
            int initialCapacity = 1;
            try
            {
                // Try to use the supported locales list to determine the size.
                Locale[] locales = LocaleMap.getSupportedLocales();
                // HashMap rounds the capacity up to a power of two and grows past three quarters
                // full. Three supported locales give a table of 4, which holds 3 entries before
                // resizing.
                initialCapacity = locales.length;
            }
            catch (LocaleNotFoundException e)
            {
            }

            localizedTextMap = new HashMap<Locale, String>(initialCapacity);
        }
        return localizedTextMap;
    }

    // ---------------------------------------------------------------------
    /**
     * Sets the map containing locale/text mappings; JAXB unmarshals the texts through it.
     * 
     * @param textMap the map containing locale/text mappings
     */
    protected void setTextMap(Map<Locale, String> textMap)
    {
        localizedTextMap = textMap;
    }

    // ---------------------------------------------------------------------
    /**
     * Creates and returns a copy of this object.
     * 
     * @return a new object that has the same attribute values as this one.
     * @see java.lang.Object#clone()
     */
    public Object clone()
    {
        LocalizedText clone = new LocalizedText();
        setCloneAttributes(clone);
        return clone;
    }

    // ---------------------------------------------------------------------
    /**
     * This method "sets" attributes of clone object passed into it from
     * current object's attributes. The text map is copied shallowly.
     * 
     * @param clone the object that will be receiving its attributes from the
     *            original one.
     */
    protected void setCloneAttributes(LocalizedText clone)
    {
        if (clone != null)
        {
            // The default locale is always copied; the map only when this object has one,
            // otherwise the copy keeps null for it.
            clone.defaultLocale = defaultLocale;
            if (this.localizedTextMap != null)
            {
                // HashMap.clone copies the table but shares keys and values. Every map this class
                // creates is a HashMap, which the cast relies on. Locale and String are immutable,
                // so puts on the copy leave this object unchanged.
                clone.localizedTextMap = (Map<Locale, String>)((HashMap<Locale, String>)localizedTextMap).clone();
            }
        }
    }

    // ---------------------------------------------------------------------
    /**
     * Determines if two objects are equal in value.
     * 
     * @param obj object to compare with this object
     * @return true if objects are equal, otherwise false
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj)
    {
        // check for reference equality.
        if (obj == this)
        {
            return true;
        }

        boolean equals = false;

        // Make sure we're comparing apples with apples.
        if (obj instanceof LocalizedText)
        {
            // Reads the fields directly, so comparing never creates a map. Only the default locale
            // and the text map take part.
            LocalizedText other = (LocalizedText)obj;

            // Just check significant attributes on equality
            equals = Util.isObjectEqual(defaultLocale, other.defaultLocale)
                    && Util.isObjectEqual(localizedTextMap, other.localizedTextMap);
        }

        return equals;
    }

    // ---------------------------------------------------------------------
    /**
     * Returns a hash code built from the same fields as equals.
     * 
     * @return the hash code
     */
    public int hashCode()
    {
        return Objects.hash(defaultLocale, localizedTextMap);
    }

    // ---------------------------------------------------------------------
    /**
     * Same as toString().
     * 
     * @return String representing the object
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuilder builder = new StringBuilder("LocalizedText[");
        builder.append("defaultLocale=" + defaultLocale);
        builder.append(",localizedTextMap=" + localizedTextMap);
        builder.append("]");
        return builder.toString();
    }

    // ----------------------------------------------------------------------
    /**
     * Compares the texts for the best match of the UI locale.
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Object o)
    {
        // The UI locale is looked up by this key and narrowed to its best supported match before
        // either text is read.
        Locale uiLocale = LocaleMap.getLocale("UI_LOCALE_KEY");
        Locale bestMatch = LocaleMap.getBestMatch(uiLocale);
        // Get a LocalizedTextIfc for this object.
        LocalizedTextIfc localizedText = (LocalizedTextIfc)o;
        // This object must hold text for the best match and o must be a LocalizedTextIfc, or this
        // throws. String.compareTo orders by UTF-16 code units, not locale collation, so "Zebra"
        // sorts before "apple".
        return localizedTextMap.get(bestMatch).compareTo(localizedText.getText(bestMatch));
    }
    
    /**
     * JAXB Adapter class for LocalizedText.
     */
    public static class LocaleMapXmlAdapter extends XmlAdapter<LocaleStringPair[], Map<Locale, String>>
    {

        /**
         * unmarshals from LocaleStringPair[] to Map<Locale,String>
         * @param strings array
         * @return the map
         */
        public Map<Locale, String> unmarshal(LocaleStringPair[] strings) throws Exception
        {
            if (strings != null)
            {
                // A null array unmarshals to a null map, which getTextMap replaces with an empty
                // one on first use.
                Map<Locale, String> localeMap = new HashMap<Locale, String>(strings.length);

                for (LocaleStringPair locString : strings)
                {
                    // A pair without a string keeps its null text, as putText allows. A repeated
                    // locale keeps its last text.
                    localeMap.put(locString.getLocale(),
                            locString.getString() == null ? null : locString.getString().intern());
                }
                return localeMap;
            }
            return null;
        }

        /**
         * marshals from Map<Locale,String> to LocaleStringPair[]
         * @param localeMap
         * @return array
         */
        public LocaleStringPair[] marshal(Map<Locale, String> localeMap) throws Exception
        {
            if (localeMap != null)
            {
                LocaleStringPair[] strings = new LocaleStringPair[localeMap.size()];
                // Starts at -1 because of the pre-increment, so the first pair lands at index 0.
                // Pair order follows HashMap key order, which is unspecified.
                int i = -1;
                for (Locale locale : localeMap.keySet())
                {
                    strings[++i] = new LocaleStringPair(locale, localeMap.get(locale));
                }
                return strings;
            }
            // A null map marshals to a null array.
            return null;
        }

    }

    /**
     * Holds the locale and string pair
     */
    public static class LocaleStringPair
    {
        /** Utility locale */
        private Locale locale;

        /** Utility string */
        private String string;

        /**
         * Default constructor
         */
        public LocaleStringPair()
        {

        }

        /**
         * Constructor to get locale and string
         * 
         * @param locale to set in
         * @param string to set in
         */
        public LocaleStringPair(Locale locale, String string)
        {
            // XML form of one map entry; the locale is marshalled through LocaleXmlAdapter.
            this.locale = locale;
            this.string = string;
        }

        /**
         * Returns the locale
         * 
         * @return the local
         */
        @XmlJavaTypeAdapter(LocaleXmlAdapter.class)
        public Locale getLocale()
        {
            return locale;
        }

        /**
         * Sets the locale
         * 
         * @param locale to be set
         */
        public void setLocale(Locale locale)
        {
            this.locale = locale;
        }

        /**
         * Returns the string
         * 
         * @return string
         */
        public String getString()
        {
            return string;
        }

        /**
         * Sets the string
         * 
         * @param string to set
         */
        public void setString(String string)
        {
            this.string = string;
        }
    }

}
