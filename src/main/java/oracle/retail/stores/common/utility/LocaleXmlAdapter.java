package oracle.retail.stores.common.utility;

import java.io.Serializable;
import java.util.Locale;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * JAXB XML Adapter class to map a Locale to a LocaleType.
 * 
 */
public class LocaleXmlAdapter extends XmlAdapter<LocaleXmlAdapter.LocaleType, Locale>
{
    /**
     * Unmarshals a LocaleType to a Locale.
     * 
     * @see javax.xml.bind.annotation.adapters.XmlAdapter#unmarshal(java.lang.Object)
     */
    @Override
    public Locale unmarshal(LocaleType localeType) throws Exception
    {
        // Locale's constructor throws NullPointerException for a null part, so an absent
        // (optional) country or variant attribute is passed as an empty string.
        return new Locale(localeType.language, localeType.country == null ? "" : localeType.country,
                localeType.variant == null ? "" : localeType.variant);
    }

    /**
     * Marshals a Locale to LocaleType.
     * 
     * @see javax.xml.bind.annotation.adapters.XmlAdapter#marshal(java.lang.Object)
     */
    @Override
    public LocaleType marshal(Locale locale) throws Exception
    {
        LocaleType localeType = new LocaleType();
        // A null locale marshals to a LocaleType with all fields null, not to null.
        if (locale != null)
        {
            localeType.setCountry(locale.getCountry());
            localeType.setLanguage(locale.getLanguage());
            localeType.setVariant(locale.getVariant());
        }
        return localeType;

    }

    /** XML representation of a Locale. */
    public static class LocaleType implements Serializable
    {

        /** notations defined for version control. */
        private static final long serialVersionUID = 3527061831322758351L;

        /**
         * Language code
         */
        private String language;

        /** Country code */
        private String country;

        /** Variant code */
        private String variant;

        /**
         * no params constructor
         */
        public LocaleType()
        {

        }

        /**
         * Creates a {@code LocaleType} object for the {@code locale}.
         * 
         * @param locale to define
         */
        public LocaleType(Locale locale)
        {
            // The locale must be non-null; its three parts are copied as they are.
            this(locale.getLanguage(), locale.getCountry(), locale.getVariant());
        }

        /**
         * @param language to define
         * @param country to define
         * @param variant to define
         */
        public LocaleType(String language, String country, String variant)
        {
            // Values are stored as given, without null checks.
            setLanguage(language);
            setCountry(country);
            setVariant(variant);
        }

        /**
         * Returns the language code
         * 
         * @return the language code
         */
        @XmlAttribute(required = true)
        public String getLanguage()
        {
            // JAXB reads the attribute annotations on these getters. Language is marked required;
            // country and variant are optional.
            return language;
        }

        /**
         * Sets the language
         * 
         * @param language to set
         */
        public void setLanguage(String language)
        {
            this.language = language;
        }

        /**
         * Returns the country code
         * 
         * @return country code
         */
        @XmlAttribute
        public String getCountry()
        {
            return country;
        }

        /**
         * Sets the country
         * 
         * @param country
         */
        public void setCountry(String country)
        {
            this.country = country;
        }

        /**
         * Returns the variant
         * 
         * @return variant
         */
        @XmlAttribute
        public String getVariant()
        {
            return variant;
        }

        /**
         * Sets the variant
         * 
         * @param variant
         */
        public void setVariant(String variant)
        {
            this.variant = variant;
        }
    }
}
