package oracle.retail.stores.common.utility;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import oracle.retail.stores.common.jaxb.LocaleAdapter;

/**
 * Holds all Locale instances required for a request. It also maintains the
 * default locale and the locale that results are sorted by when more than one
 * locale is allowed for each result.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class LocaleRequestor implements Serializable, Cloneable
{
    private static final long serialVersionUID = -1L;
    /**
     * Held as a set, so duplicate locales collapse and equals ignores the order they were given
     * in.
     */
    @XmlJavaTypeAdapter(LocaleAdapter.class)
    private Set<Locale> locales = new HashSet<Locale>();
    @XmlJavaTypeAdapter(LocaleAdapter.class)
    private Locale defaultLocale;
    @XmlJavaTypeAdapter(LocaleAdapter.class)
    private Locale sortByLocale;

    /**
     * Constructor; intended for Clone
     */
    protected LocaleRequestor()
    {

    }

    /**
     * Standard initialization for when there is only one locale.
     * 
     * @param locale Locale to initialize
     */
    public LocaleRequestor(Locale locale)
    {
        // With one locale, that locale is both the default and the sort-by locale.
        this(new Locale[] { locale });
    }

    /**
     * Constructor; the first locale becomes the default.
     * 
     * @param locales Locale array to initialize
     */
    public LocaleRequestor(Locale[] locales)
    {
        this(locales, 0);
    }

    /**
     * @param locales Locale array to initialize
     * @param defaultLocaleIndx default locale index
     */
    public LocaleRequestor(Locale[] locales, int defaultLocaleIndx)
    {
        // Add the locales to the set
        for (int i = 0; i < locales.length; i++)
        {
            // The array must be non-empty and defaultLocaleIndx within its bounds, or the default
            // lookup after this loop throws ArrayIndexOutOfBoundsException.
            this.locales.add(locales[i]);
        }

        // Initially, set the default locale value and sort by
        // locale to the element of the provided locale array at the given index
        defaultLocale = locales[defaultLocaleIndx];
        sortByLocale = defaultLocale;
    }

    /**
     * @return Returns the defaultLocale
     */
    public Locale getDefaultLocale()
    {
        return defaultLocale;
    }

    /**
     * Convenient method to check if the the given locale is the default.
     * 
     * @param lcl
     * @return boolean (true) if the given locale is the default; (false)
     *         otherwise
     */
    public boolean isDefaultLocale(Locale lcl)
    {
        // lcl must not be null; a null argument throws NullPointerException rather than returning
        // false.
        return lcl.equals(getDefaultLocale());
    }

    /**
     * @param defLocale The defaultLocale to set.
     */
    public void setDefaultLocale(Locale defLocale)
    {
        // An exact match in the set ends the search; otherwise the last best-match locale seen
        // wins. If neither is in the set, the default is left unchanged, so a locale outside the
        // set is never stored.
        Locale bestLocale = LocaleMap.getBestMatch(defLocale);

        // Check that the locale array contains the provided default locale.
        for (Locale lcl : getLocales())
        {
            // See if the default locale matches a locale in the request, or its
            // "best match" locale. If an exact match does exist, always take it...
            if (lcl.equals(defLocale))
            {
                defaultLocale = lcl;
                break;
            }

            // No exact match... try for best match
            if (lcl.equals(bestLocale))
            {
                // No break here, so an exact match later in the iteration still replaces this one.
                defaultLocale = lcl;
            }
        }
    }

    /**
     * @return Returns the locales.
     */
    public Set<Locale> getLocales()
    {
        // Returns the live set; changes made through it affect this requestor.
        return locales;
    }

    /**
     * @return Returns the sortByLocale.
     */
    public Locale getSortByLocale()
    {
        return sortByLocale;
    }

    /**
     * @param sortByLocale The sortByLocale to set.
     */
    public void setSortByLocale(Locale sortByLocale)
    {
        // Same rules as setDefaultLocale: a locale not in the set leaves sortByLocale unchanged.
        Locale bestLocale = LocaleMap.getBestMatch(sortByLocale);

        // Check that the locale array contains the provided sort by locale.
        for (Locale lcl : getLocales())
        {
            // See if the sortByLocale matches a locale in the request, or its
            // "best match" locale. If an exact match does exist, always take
            // it...
            if (lcl.equals(sortByLocale))
            {
                this.sortByLocale = lcl;
                break;
            }

            // No exact match... set best match, but keep looking for exact
            if (lcl.equals(bestLocale))
            {
                this.sortByLocale = lcl;
            }
        }
    }

    /**
     * Creates and returns a copy of this object.
     */
    public Object clone()
    {
        // The protected constructor leaves both locales null until setCloneAttributes fills them.
        LocaleRequestor newLocaleRequestor = new LocaleRequestor();
        setCloneAttributes(newLocaleRequestor);

        return newLocaleRequestor;
    }

    /**
     * A method that sets attributes to itself. This allows the data hierarchy
     * to perform a setCloneAttributes regardless of what type the reference is
     * for.
     * 
     * @param newClass LocaleRequestor to clone
     */
    protected void setCloneAttributes(LocaleRequestor newClass)
    {
        if (newClass != null)
        {
            Set<Locale> locales = getLocales();
            Locale defLocale = getDefaultLocale();
            Locale sortByLocale = getSortByLocale();

            for (Locale lcl : locales)
            {
                // The copy gets its own set holding the same Locale objects, so adding to one does
                // not change the other.
                newClass.locales.add(lcl);
            }

            newClass.defaultLocale = defLocale;
            newClass.sortByLocale = sortByLocale;
        }
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj)
    {
        boolean equals = false;

        // instanceof accepts subclasses, so a subclass instance can equal a LocaleRequestor.
        if (obj != null && obj instanceof LocaleRequestor)
        {
            LocaleRequestor requestor = (LocaleRequestor)obj;

            if (this.defaultLocale.equals(requestor.getDefaultLocale()) && this.sortByLocale.equals(requestor.getSortByLocale())
                    && this.locales.equals(requestor.getLocales()))
            {
                equals = true;
            }
        }

        return equals;
    }

    /**
     * Returns a hash code built from the same fields as equals.
     *
     * @return the hash code
     */
    public int hashCode()
    {
        return Objects.hash(defaultLocale, sortByLocale, locales);
    }

}
