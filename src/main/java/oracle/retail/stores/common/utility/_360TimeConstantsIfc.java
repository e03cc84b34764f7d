package oracle.retail.stores.common.utility;

/**
 * Constants used by _360Time.
 */
public  interface _360TimeConstantsIfc 
{
    /**
     * revision number supplied by source-code-control system
     */
    String revisionNumber = "$Revision: /rgbustores_13.4x_generic_branch/1 $";
    /**
     * One day in milliseconds
     */
    public static final long MILLISECONDS_IN_DAY = 86400000L; // 24 H * 60 M / H * 60 S / M * 1000 Ms / S

    // Type constants
    public static final int TYPE_DATE_TIME = 0;
    public static final int TYPE_DATE_ONLY = 1;
    /**
     * The no-argument and hour/minute/second constructors of _360Time set TYPE_TIME_ONLY.
     */
    public static final int TYPE_TIME_ONLY = 2;
    public static final int TYPE_DATE_YEAR_OPTIONAL = 3;
}
