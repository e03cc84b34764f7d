/*
 * Holds the shared string constants of the DAO code generator: the settings file name, the dotted
 * keys under which settings are stored, a default value for each, and a second set of underscored
 * keys. DAOUtils implements this interface and builds every system property and ini entry as
 * EU_SETTINGS, a dot, then a property key. It falls back to the matching DEFAULTS value when the
 * ini file has no entry. List-valued defaults join their entries with DELIM.
 */
package oracle.retail.stores.codegen.dao;

/**
 *      Defines all the Property keys
 *
 */
interface DAOConstants
{

    /**
     *	Name of ini file
     */
    static public final String INI_FILE_NAME  = "daogen.ini";

    /**
     * Separator inside list-valued settings; the database, driver and URL defaults are built with
     * it, so changing it changes each of those stored strings.
     */
    static public final String DELIM          = ";";

    /**
     * Prefix of every stored key; the databases setting, for example, is kept as
     * eu.settings.databases.
     */
    static public final String EU_SETTINGS    = "eu.settings";

    // Property Keys
    static public final String DATABASES_PROPERTY    = "databases";
    static public final String OWNERS_PROPERTY       = "owners";
    static public final String USERS_PROPERTY        = "users";
    static public final String FOLDER_PROPERTY       = "folder";
    static public final String URLS_PROPERTY         = "urls";
    static public final String DRIVERS_PROPERTY      = "drivers";
    static public final String PACKAGES_PROPERTY     = "packages";
    static public final String SUPERCLASSES_PROPERTY = "superclasses";

    static public final String OPTION_PREFIX_ONLY_PROPERTY  = "option.prefix.only";
    static public final String OPTION_BEAN_ONLY_PROPERTY  = "option.bean.only";
    static public final String OPTION_NO_PREFIX_ON_CLASSNAME_PROPERTY = "option.no.prefix.classname";

    /**
     * Three database names, joined by DELIM.
     */
    static public final String DEFAULTS_DATABASES    = "ORACLE" + DELIM  + "CLOUDSCAPE" + DELIM  + "DB2";
    static public final String DEFAULTS_DRIVERS      = "oracle.jdbc.driver.OracleDriver" + DELIM + "COM.cloudscape.core.JDBCDriver"
    							   + DELIM + "COM.cloudscape.core.RmiJdbcDriver" + DELIM + "COM.ibm.db2.jdbc.app.DB2Driver";
    /**
     * Option flags are stored as strings, so each default here is the text false.
     */
    static public final String DEFAULTS_OPTION_PREFIX_ONLY = Boolean.FALSE.toString();
    static public final String DEFAULTS_OPTION_BEAN_ONLY   = Boolean.FALSE.toString();
    static public final String DEFAULTS_OPTION_NO_PREFIX_ON_CLASSNAME = Boolean.FALSE.toString();
    /**
     * DAOMetaData upper-cases the owner and compares it, ignoring case, with Any Owner, so this
     * default reads tables from any schema.
     */
    static public final String DEFAULTS_OWNERS       = "Any owner";
    static public final String DEFAULTS_PACKAGES     = "oracle.retail.stores.commerceservices.importdata.CHANGEME.dao";
    static public final String DEFAULTS_SUPERCLASSES = "BaseOracleBean";

    /**
     * Four JDBC URLs joined by DELIM, the default for the urls setting.
     */
    static public final String DEFAULTS_URLS         = "jdbc:oracle:thin:@dbhost1.example:1521:rh410g"   +
                                                       DELIM                                      +
                                                       "jdbc:oracle:thin:@localhost:1521:XE"        +
                                                       DELIM                                      +
                                                       "jdbc:oracle:thin:@dbhost2.example:1521:eqa10g" +
                                                       DELIM                                      +
                                                       "jdbc:oracle:thin:@dbhost3.example:1521:gqa10g";
    static public final String DEFAULTS_FOLDER       = "../../commerceservices/shared/src";
    static public final String DEFAULTS_USER         = "user";

    /**
     * Underscored keys, separate from the dotted property keys above; FOLDER_KEY has the same
     * value as FOLDER_PROPERTY.
     */
    static public final String DATABASE_KEY       = "database";
    static public final String DRIVER_KEY         = "driver";
    static public final String URL_KEY            = "url";
    static public final String OWNER_KEY          = "owner";
    static public final String USER_KEY           = "user";
    static public final String PASSWORD_KEY       = "password";
    static public final String PREFIX_KEY         = "prefix";
    static public final String FOLDER_KEY         = "folder";
    static public final String PACKAGE_KEY        = "package";
    static public final String SUPERCLASS_KEY     = "superclass";
    static public final String EXCLUDED_LIST_KEY  = "excluded_list";
    static public final String OPTION_PREFIX_ONLY_KEY  = "option_prefix_only";
    static public final String OPTION_BEAN_ONLY_KEY  = "option_bean_only";
    /**
     * Unlike its property counterpart, option.no.prefix.classname, this key differs by more than
     * its separators, so one cannot be derived from the other by swapping dots for underscores.
     */
    static public final String OPTION_NO_PREFIX_ON_CLASSNAME_KEY = "option_no_prefix_on_classname";

} //--> EOF
