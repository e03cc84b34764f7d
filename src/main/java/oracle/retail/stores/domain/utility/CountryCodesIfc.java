/*
 * Collects two-letter ISO-3166 country codes as String constants, so callers can name a country by
 * field rather than by a literal. Every field is a compile-time constant, so its value is copied
 * into each class that uses it when that class is compiled, and a changed value reaches a caller
 * only after the caller is recompiled. The names come in two groups, one per country and then
 * alias names that reuse a value already given, so one code can have several names and a code
 * cannot be turned back into a single name. Extending Serializable adds no state to an
 * implementing object, because interface fields are static and static fields are not written
 * during serialization. Six of the values, US, CA, MX, GB, JP and EU, are also keys in
 * CountryCodeMap's descriptor map; every other code has no entry there.
 */
package oracle.retail.stores.domain.utility;

import java.io.Serializable;

/**
 * This interface defines a list of ISO-3166 two-letter country codes.
 *
 */
public interface CountryCodesIfc extends Serializable
{
    /**
     * revision number supplied by source code control
     */
    public static final String revisionNumber = "$Revision: /rgbustores_13.4x_generic_branch/1 $";

    /**
     * Fields declared in an interface are public, static and final whether or not the modifiers
     * are written, so each one is read as CountryCodesIfc.COUNTRY_AFGHANISTAN without an instance
     * and can never be reassigned.
     */
    public static final String COUNTRY_AFGHANISTAN = "AF";
    public static final String COUNTRY_ALBANIA = "AL";
    public static final String COUNTRY_ALGERIA = "DZ";
    public static final String COUNTRY_AMERICAN_SAMOA = "AS";
    public static final String COUNTRY_ANDORRA = "AD";
    public static final String COUNTRY_ANGOLA = "AO";
    public static final String COUNTRY_ANGUILLA = "AI";
    public static final String COUNTRY_ANTARCTICA = "AQ";
    public static final String COUNTRY_ARGENTINA = "AR";
    public static final String COUNTRY_ARMENIA = "AM";
    public static final String COUNTRY_ARUBA = "AW";
    public static final String COUNTRY_AUSTRALIA = "AU";
    public static final String COUNTRY_AUSTRIA = "AT";
    public static final String COUNTRY_AZERBAIJAN = "AZ";
    public static final String COUNTRY_BAHAMAS = "BS";
    public static final String COUNTRY_BAHRAIN = "BH";
    public static final String COUNTRY_BANGLADESH = "BD";
    public static final String COUNTRY_BARBADOS = "BB";
    public static final String COUNTRY_BELARUS = "BY";
    public static final String COUNTRY_BELGIUM = "BE";
    public static final String COUNTRY_BELIZE = "BZ";
    public static final String COUNTRY_BENIN = "BJ";
    public static final String COUNTRY_BERMUDA = "BM";
    public static final String COUNTRY_BHUTAN = "BT";
    public static final String COUNTRY_BOLIVIA = "BO";
    public static final String COUNTRY_BOSNIA_AND_HERZEGOWINA = "BA";
    public static final String COUNTRY_BOTSWANA = "BW";
    public static final String COUNTRY_BOUVET_ISLAND = "BV";
    public static final String COUNTRY_BRAZIL = "BR";
    public static final String COUNTRY_BRITISH_INDIAN_OCEAN_TERRITORY = "IO";
    public static final String COUNTRY_BRUNEI_DARUSSALAM = "BN";
    public static final String COUNTRY_BULGARIA = "BG";
    public static final String COUNTRY_BURKINA_FASO = "BF";
    public static final String COUNTRY_BURUNDI = "BI";
    public static final String COUNTRY_CAMBODIA = "KH";
    public static final String COUNTRY_CAMEROON = "CM";
    /**
     * CountryCodeMap.getCountryDescriptor(COUNTRY_CANADA) looks up "CA" and returns "Canadian",
     * and getCountryCode("Canadian") returns "CA" again, so this value makes the round trip
     * through both maps as long as neither map has been replaced through its setter.
     */
    public static final String COUNTRY_CANADA = "CA";
    public static final String COUNTRY_CAPE_VERDE = "CV";
    public static final String COUNTRY_CAYMAN_ISLANDS = "KY";
    public static final String COUNTRY_CENTRAL_AFRCIAN_REPUBLIC = "CF";
    public static final String COUNTRY_CHAD = "TD";
    public static final String COUNTRY_CHILE = "CL";
    public static final String COUNTRY_CHINA = "CN";
    public static final String COUNTRY_CHRISTMAS_ISLAND = "CX";
    public static final String COUNTRY_COCOS_ISLANDS = "CC";
    public static final String COUNTRY_COLOMBIA = "CO";
    public static final String COUNTRY_COMOROS = "KM";
    public static final String COUNTRY_CONGO = "CG";
    public static final String COUNTRY_COOK_ISLANDS = "CK";
    public static final String COUNTRY_COSTA_RICA = "CR";
    public static final String COUNTRY_COTE_DIVOIRE = "CI";
    public static final String COUNTRY_CROATIA = "HR";
    public static final String COUNTRY_CUBA = "CU";
    public static final String COUNTRY_CYPRUS = "CY";
    public static final String COUNTRY_CZECH_REPUBLIC = "CZ";
    public static final String COUNTRY_DENMARK = "DK";
    public static final String COUNTRY_DJIBOUTI = "DJ";
    public static final String COUNTRY_DOMINICA = "DM";
    public static final String COUNTRY_DOMINICAN_REPUBLIC = "DO";
    public static final String COUNTRY_EAST_TIMOR = "TP";
    public static final String COUNTRY_ECUADOR = "EC";
    public static final String COUNTRY_EGYPT = "EG";
    public static final String COUNTRY_EL_SALVADOR = "SV";
    public static final String COUNTRY_EQUATORIAL_GUINEA = "GQ";
    public static final String COUNTRY_ERITREA = "ER";
    public static final String COUNTRY_ESTONIA = "EE";
    public static final String COUNTRY_ETHIOPIA = "ET";
    public static final String COUNTRY_FALKLAND_ISLANDS = "FK";
    public static final String COUNTRY_FAROE_ISLANDS = "FO";
    public static final String COUNTRY_FIJI = "FJ";
    public static final String COUNTRY_FINLAND = "FI";
    /**
     * "FR" has no entry in CountryCodeMap's descriptor map as its static initializer fills it, so
     * getCountryDescriptor(COUNTRY_FRANCE) gets null from the map and returns "FR" itself; the
     * same fallback applies to every constant here except the six whose values that initializer
     * puts in the map.
     */
    public static final String COUNTRY_FRANCE = "FR";
    /**
     * This value differs from COUNTRY_FRANCE, so COUNTRY_FRANCE.equals("FX") is false and code
     * that treats both as one country has to test each constant.
     */
    public static final String COUNTRY_FRANCE_METROPOLITAN = "FX";
    public static final String COUNTRY_FRENCH_GUIANA = "GF";
    public static final String COUNTRY_FRENCH_POLYNESIA = "PF";
    public static final String COUNTRY_FRENCH_SOUTHERN_TERRITORIES = "TF";
    public static final String COUNTRY_GABON = "GA";
    public static final String COUNTRY_GAMBIA = "GM";
    public static final String COUNTRY_GEORGIA = "GE";
    /**
     * The code for Germany is "DE", which does not follow the English name, so a code should be
     * taken from its constant rather than built from a country name; COUNTRY_SPAIN ("ES") and
     * COUNTRY_SWITZERLAND ("CH") follow the same pattern.
     */
    public static final String COUNTRY_GERMANY = "DE";
    public static final String COUNTRY_GHANA = "GH";
    public static final String COUNTRY_GIBRALTAR = "GI";
    public static final String COUNTRY_GREECE = "GR";
    public static final String COUNTRY_GREENLAND = "GL";
    public static final String COUNTRY_GRENADA = "GD";
    public static final String COUNTRY_GUADELOUPE = "GP";
    public static final String COUNTRY_GUAM = "GU";
    public static final String COUNTRY_GUATEMALA = "GT";
    public static final String COUNTRY_GUINEA = "GN";
    public static final String COUNTRY_GUINEA_BISSAU = "GW";
    public static final String COUNTRY_GUYANA = "GY";
    public static final String COUNTRY_HAITI = "HT";
    public static final String COUNTRY_HEARD_AND_MCDONALD_ISLANDS = "HM";
    public static final String COUNTRY_HONDURAS = "HN";
    public static final String COUNTRY_HONG_KONG = "HK";
    public static final String COUNTRY_HUNGARY = "HU";
    public static final String COUNTRY_ICELAND = "IS";
    public static final String COUNTRY_INDIA = "IN";
    public static final String COUNTRY_INDONESIA = "ID";
    public static final String COUNTRY_IRAN = "IR";
    public static final String COUNTRY_IRAQ = "IQ";
    public static final String COUNTRY_IRELAND = "IE";
    public static final String COUNTRY_ISRAEL = "IL";
    public static final String COUNTRY_ITALY = "IT";
    public static final String COUNTRY_JAMAICA = "JM";
    /**
     * CountryCodeMap maps "JP" to the descriptor "Japanese", and getCountryCode("Japanese")
     * returns this same value.
     */
    public static final String COUNTRY_JAPAN = "JP";
    public static final String COUNTRY_JORDAN = "JO";
    public static final String COUNTRY_KAZAKHSTAN = "KZ";
    public static final String COUNTRY_KENYA = "KE";
    public static final String COUNTRY_KIRIBATI = "KI";
    /**
     * COUNTRY_DEMOCRATIC_PEOPLES_REPUBLIC_OF_KOREA and COUNTRY_NORTH_KOREA below hold the same
     * "KP", so a String switch may use only one of the three as a case label, because a second
     * label with an equal constant value does not compile.
     */
    public static final String COUNTRY_KOREA_DEMOCRATIC_PEOPLES_REPUBLIC_OF = "KP";
    /**
     * COUNTRY_REPUBLIC_OF_KOREA and COUNTRY_SOUTH_KOREA below also hold "KR", so a code read from
     * storage matches all three names and cannot tell which one was used to write it.
     */
    public static final String COUNTRY_KOREA_REPUBLIC_OF = "KR";
    public static final String COUNTRY_KUWAIT = "KW";
    public static final String COUNTRY_KYRGYZSTAN = "KG";
    public static final String COUNTRY_LAO_PEOPLES_DEMOCRATIC_REPUBLIC = "LA";
    public static final String COUNTRY_LATVIA = "LV";
    public static final String COUNTRY_LEBANON = "LB";
    public static final String COUNTRY_LESOTHO = "LS";
    public static final String COUNTRY_LIBERIA = "LR";
    public static final String COUNTRY_LIBYAN_ARAB_JAMAHIRIYA = "LY";
    public static final String COUNTRY_LIECHTENSTEIN = "LI";
    public static final String COUNTRY_LITHUANIA = "LT";
    public static final String COUNTRY_LUXEMBOURG = "LU";
    public static final String COUNTRY_MACAU = "MO";
    public static final String COUNTRY_MACEDONIA = "MK";
    public static final String COUNTRY_MADAGASCAR = "MG";
    public static final String COUNTRY_MALAWI = "MW";
    public static final String COUNTRY_MALAYSIA = "MY";
    public static final String COUNTRY_MALDIVES = "MV";
    public static final String COUNTRY_MALI = "ML";
    public static final String COUNTRY_MALTA = "MT";
    public static final String COUNTRY_MARSHALL_ISLANDS = "MH";
    public static final String COUNTRY_MARTINIQUE = "MQ";
    public static final String COUNTRY_MAURITANIA = "MR";
    public static final String COUNTRY_MAURITIUS = "MU";
    public static final String COUNTRY_MAYOTTE = "YT";
    /**
     * Mapped by CountryCodeMap to "Mexican"; getCountryCode("Mexican") yields "MX", equal to this
     * value.
     */
    public static final String COUNTRY_MEXICO = "MX";
    public static final String COUNTRY_MICRONESIA = "FM";
    public static final String COUNTRY_MOLDOVA = "MD";
    public static final String COUNTRY_MONACO = "MC";
    public static final String COUNTRY_MONGOLIA = "MN";
    public static final String COUNTRY_MONTSERRAT = "MS";
    public static final String COUNTRY_MOROCCO = "MA";
    public static final String COUNTRY_MOZAMBIQUE = "MZ";
    public static final String COUNTRY_MYANMAR = "MM";
    public static final String COUNTRY_NAMIBIA = "NA";
    public static final String COUNTRY_NAURU = "NR";
    public static final String COUNTRY_NEPAL = "NP";
    public static final String COUNTRY_NETHERLANDS = "NL";
    public static final String COUNTRY_NETHERLANDS_ANTILLES = "AN";
    public static final String COUNTRY_NEW_CALEDONIA = "NC";
    public static final String COUNTRY_NEW_ZEALAND = "NZ";
    public static final String COUNTRY_NICARAGUA = "NI";
    public static final String COUNTRY_NIGER = "NE";
    public static final String COUNTRY_NIGERIA = "NG";
    public static final String COUNTRY_NIUE = "NU";
    public static final String COUNTRY_NORFOLK_ISLAND = "NF";
    public static final String COUNTRY_NORTHERN_MARIANA_ISLANDS = "MP";
    public static final String COUNTRY_NORWAY = "NO";
    public static final String COUNTRY_OMAN = "OM";
    public static final String COUNTRY_PAKISTAN = "PK";
    public static final String COUNTRY_PALAU = "PW";
    public static final String COUNTRY_PANAMA = "PA";
    public static final String COUNTRY_PAPUA_NEW_GUINEA = "PG";
    public static final String COUNTRY_PARAGUAY = "PY";
    public static final String COUNTRY_PERU = "PE";
    public static final String COUNTRY_PHILIPPINES = "PH";
    public static final String COUNTRY_PITCAIRN = "PN";
    public static final String COUNTRY_POLAND = "PL";
    public static final String COUNTRY_PORTUGAL = "PT";
    public static final String COUNTRY_PUERTO_RICO = "PR";
    public static final String COUNTRY_QATAR = "QA";
    public static final String COUNTRY_REUNION = "RE";
    public static final String COUNTRY_ROMANIA = "RO";
    public static final String COUNTRY_RUSSIAN_FEDERATION = "RU";
    public static final String COUNTRY_RWANDA = "RW";
    public static final String COUNTRY_SAINT_KITTS_AND_NEVIS = "KN";
    public static final String COUNTRY_SAINT_LUCIA = "LC";
    public static final String COUNTRY_SAINT_VINCENT_AND_THE_GRENADINES = "VC";
    public static final String COUNTRY_SAMOA = "WS";
    public static final String COUNTRY_SAN_MARINO = "SM";
    public static final String COUNTRY_SAO_TOME_AND_PRINCIPE = "ST";
    public static final String COUNTRY_SAUDI_ARABIA = "SA";
    public static final String COUNTRY_SENEGAL = "SN";
    public static final String COUNTRY_SEYCHELLES = "SC";
    public static final String COUNTRY_SIERRA_LEONE = "SL";
    public static final String COUNTRY_SINGAPORE = "SG";
    public static final String COUNTRY_SLOVAKIA = "SK";
    public static final String COUNTRY_SLOVENIA = "SI";
    public static final String COUNTRY_SOLOMON_ISLANDS = "SB";
    public static final String COUNTRY_SOMALIA = "SO";
    public static final String COUNTRY_SOUTH_AFRICA = "ZA";
    public static final String COUNTRY_SOUTH_GEORGIA_AND_THE_SOUTH_SANDWICH_ISLANDS = "GS";
    public static final String COUNTRY_SPAIN = "ES";
    public static final String COUNTRY_SRI_LANKA = "LK";
    public static final String COUNTRY_ST_HELENA = "SH";
    public static final String COUNTRY_ST_PIERRE_AND_MIQUELON = "PM";
    public static final String COUNTRY_SUDAN = "SD";
    public static final String COUNTRY_SURINAME = "SR";
    public static final String COUNTRY_SVALBARD_AND_JAN_MAYEN_ISLANDS = "SJ";
    public static final String COUNTRY_SWAZILAND = "SZ";
    public static final String COUNTRY_SWEDEN = "SE";
    /**
     * "CH" comes from neither the English nor the French name of the country, so the short name
     * COUNTRY_SWITZERLAND is the way to reach it.
     */
    public static final String COUNTRY_SWITZERLAND = "CH";
    public static final String COUNTRY_SYRIAN_ARAB_REPUBLIC = "SY";
    public static final String COUNTRY_TAIWAN_PROVINCE_OF_CHINA = "TW";
    public static final String COUNTRY_TAJIKISTAN = "TJ";
    public static final String COUNTRY_TANZANIA = "TZ";
    public static final String COUNTRY_THAILAND = "TH";
    public static final String COUNTRY_TOGO = "TG";
    public static final String COUNTRY_TOKELAU = "TK";
    public static final String COUNTRY_TONGA = "TO";
    public static final String COUNTRY_TRINIDAD_AND_TOBAGO = "TT";
    public static final String COUNTRY_TUNISIA = "TN";
    public static final String COUNTRY_TURKEY = "TR";
    public static final String COUNTRY_TURKMENISTAN = "TM";
    public static final String COUNTRY_TURKS_AND_CAICOS_ISLANDS = "TC";
    public static final String COUNTRY_TUVALU = "TV";
    public static final String COUNTRY_UGANDA = "UG";
    public static final String COUNTRY_UKRAINE = "UA";
    public static final String COUNTRY_UNITED_ARAB_EMIRATES = "AE";
    /**
     * The code is "GB", not "UK": CountryCodeMap maps "GB" to the descriptor "U.K." and "U.K."
     * back to "GB", while getCountryCode("UK") finds no key and returns the empty string.
     */
    public static final String COUNTRY_UNITED_KINGDOM = "GB";
    /**
     * A code taken from input should be tested with COUNTRY_UNITED_STATES.equals(code), since ==
     * is true only for the same String object; CountryCodeMap's HashMap lookup is also
     * case-sensitive, so getCountryDescriptor("US") returns "U.S." while
     * getCountryDescriptor("us") returns "us" unchanged.
     */
    public static final String COUNTRY_UNITED_STATES = "US";
    public static final String COUNTRY_UNITED_STATES_MINOR_OUTLYING_ISLANDS = "UM";
    public static final String COUNTRY_URUGUAY = "UY";
    public static final String COUNTRY_UZBEKISTAN = "UZ";
    public static final String COUNTRY_VANUATU = "VU";
    public static final String COUNTRY_VATICAN = "VA";
    public static final String COUNTRY_VENEZUELA = "VE";
    public static final String COUNTRY_VIET_NAM = "VN";
    public static final String COUNTRY_BRITISH_VIRGIN_ISLANDS = "VG";
    public static final String COUNTRY_US_VIRGIN_ISLANDS = "VI";
    public static final String COUNTRY_WALLIS_AND_FUTUNA_ISLANDS = "WF";
    public static final String COUNTRY_WESTERN_SAHARA = "EH";
    public static final String COUNTRY_YEMEN = "YE";
    /**
     * Like most values here, "YU" has no entry in CountryCodeMap, so getCountryDescriptor returns
     * "YU" itself and getCountryCode never produces it.
     */
    public static final String COUNTRY_YUGOSLAVIA = "YU";
    public static final String COUNTRY_ZAIRE = "ZR";
    public static final String COUNTRY_ZAMBIA = "ZM";
    /**
     * This ends the one-name-per-country group; the fields below reuse codes for other spellings,
     * except where a value appears only there.
     */
    public static final String COUNTRY_ZIMBABWE = "ZW";

    // Aliases - these are here so that common forms of abbreviating
    // chronically long country names can be resolved back to ISO-3166 codes.
    public static final String COUNTRY_ANTIGUA = "AG";
    /**
     * Holds the same "BA" as COUNTRY_BOSNIA_AND_HERZEGOWINA, so the two names can be used in place
     * of each other wherever a code is compared or stored, and a value change made to one must
     * also be made to the other to keep them equal.
     */
    public static final String COUNTRY_BOSNIA = "BA";
    /**
     * Same "BN" as COUNTRY_BRUNEI_DARUSSALAM, so either name compares equal to a stored code.
     */
    public static final String COUNTRY_BRUNEI = "BN";
    /**
     * Third name for "KP", together with COUNTRY_KOREA_DEMOCRATIC_PEOPLES_REPUBLIC_OF and
     * COUNTRY_NORTH_KOREA.
     */
    public static final String COUNTRY_DEMOCRATIC_PEOPLES_REPUBLIC_OF_KOREA = "KP";
    public static final String COUNTRY_NORTH_KOREA = "KP";
    public static final String COUNTRY_REPUBLIC_OF_KOREA = "KR";
    /**
     * Shares "KR" with COUNTRY_KOREA_REPUBLIC_OF and COUNTRY_REPUBLIC_OF_KOREA; only one of the
     * three may appear as a label in a single switch.
     */
    public static final String COUNTRY_SOUTH_KOREA = "KR";
    public static final String COUNTRY_LAOS = "LA";
    /**
     * Same "LY" as COUNTRY_LIBYAN_ARAB_JAMAHIRIYA.
     */
    public static final String COUNTRY_LIBYA = "LY";
    public static final String COUNTRY_NEW_GUINEA = "PG";
    /**
     * Same "RU" as COUNTRY_RUSSIAN_FEDERATION, so RUSSIA.equals(RUSSIAN_FEDERATION) is true.
     */
    public static final String COUNTRY_RUSSIA = "RU";
    public static final String COUNTRY_SAINT_KITTS = "KN";
    public static final String COUNTRY_SAINT_VINCENT = "VC";
    public static final String COUNTRY_SOUTH_GEORGIA = "GS";
    public static final String COUNTRY_SYRIA = "SY";
    /**
     * Same "TW" as COUNTRY_TAIWAN_PROVINCE_OF_CHINA.
     */
    public static final String COUNTRY_TAIWAN = "TW";
    /**
     * Same "VN" as COUNTRY_VIET_NAM; since Java compares compile-time constant Strings by their
     * interned values, even COUNTRY_VIETNAM == COUNTRY_VIET_NAM holds, though equals is still the
     * test to use for codes read at run time.
     */
    public static final String COUNTRY_VIETNAM = "VN";

    /**
     * Code for the European Monetary Union.
     */
    public static final String EUROPEAN_MONETARY_UNION = "EU";

}
