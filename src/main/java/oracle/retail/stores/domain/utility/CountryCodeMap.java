package oracle.retail.stores.domain.utility;

import java.util.HashMap;

/**
 * This HashMap has everything needed to translate country descriptors to
 * country codes and back again
 */
public class CountryCodeMap
{

    /**
     * revision number supplied by source code control
     */
    public static String revisionNumber = "$Revision: /main/12 $";

    /**
     * The internal map of country codes to country descriptors
     */
    private static HashMap countryDescriptorMap = new HashMap(1);

    /**
     * The internal map of country descriptors to country codes
     */
    private static HashMap countryCodeMap = new HashMap(1);

    /**
     * Static initializer of country code map
     */
    static
    {
        // Add known and default country codes and descriptors
        countryDescriptorMap.put("US", "U.S.");
        // The two maps mirror each other: a code added here needs its descriptor added to
        // countryCodeMap below, or getCountryCode returns "" for that descriptor. "EU" matches
        // EUROPEAN_MONETARY_UNION in CountryCodesIfc.
        countryDescriptorMap.put("CA", "Canadian");
        countryDescriptorMap.put("MX", "Mexican");
        countryDescriptorMap.put("EU", "E.U.");
        countryDescriptorMap.put("GB", "U.K.");
        countryDescriptorMap.put("JP", "Japanese");
        countryCodeMap.put("U.S.", "US");
        countryCodeMap.put("Canadian", "CA");
        countryCodeMap.put("Mexican", "MX");
        countryCodeMap.put("E.U.", "EU");
        countryCodeMap.put("U.K.", "GB");
        countryCodeMap.put("Japanese", "JP");
    }

    /**
     *
     * Protected constructor; the maps are accessed through static methods.
     */
    protected CountryCodeMap()
    {
    }

    /**
     * Get the country descriptor given a country code.
     *
     * @param countryCode String containing the ISO-3166 country code
     * @return country descriptor
     */
    public static String getCountryDescriptor(String countryCode)
    {
        String val = (String)countryDescriptorMap.get(countryCode);
        if (val == null)
        {
            // An unknown code is returned unchanged, e.g. "FR" gives "FR".
            val = countryCode;
        }
        return val;
    }

    /**
     * Get the country code given a country descriptor.
     *
     * @param countryDescriptor String containing the country descriptor.
     * @return ISO-3166 country code
     */

    public static String getCountryCode(String countryDescriptor)
    {
        String val = (String)countryCodeMap.get(countryDescriptor);
        if (val == null)
        {
            // Unlike getCountryDescriptor, an unknown descriptor gives "" instead of the input,
            // e.g. "French" gives "".
            val = "";
        }
        return val;
    }


    /**
     *  Get the country code Map
     *
     *
     * @return countryCodeMap
     * The hash map object needed
     */
    public static HashMap getCountryCodeMap()
    {
            // Returns the shared map itself; entries put through it affect every later lookup.
            return countryCodeMap;
    }

    /**
     *  Get the country description
     *
     *
     * @return countryDescriptorMap
     * The hash map object needed
     */
    public static HashMap getCountryDescriptorMap()
    {
            return countryDescriptorMap;
    }


    /**
     *  Set the country_code map
     * @param countryCodeMap needed
     */
    public static void setCountryCodeMap(HashMap countryCodeMap)
    {
            // Replaces only this direction; set the descriptor map too to keep both in step. A
            // null map makes getCountryCode throw NullPointerException.
            CountryCodeMap.countryCodeMap = countryCodeMap;
    }

    /**
     *  Set the country descriptor map accordingly
     * @param countryDescriptorMap The hash map object needed
     */
    public static void setCountryDescriptorMap(HashMap countryDescriptorMap)
    {
            CountryCodeMap.countryDescriptorMap = countryDescriptorMap;
    }
}
