package oracle.retail.stores.domain.utility;

/**
 * Defines the gender codes and their descriptions.
 *
 */
public class Gender
{
    /** Revision number **/
    public static final String revisionNumber = "$Revision: /main/12 $";

    /**
     * Flags for describing the gender.
     */
    public static final int GENDER_UNSPECIFIED = 0;
    /**
     * These codes double as indexes into GENDER_DESCRIPTOR, so they must stay 0, 1 and 2 in the
     * same order as the array entries.
     */
    public static final int GENDER_FEMALE = 1;
    public static final int GENDER_MALE = 2;

    /**
     * String describing each of the genders, indexed by gender code.
     */
    public static final String[] GENDER_DESCRIPTOR = { "Unspecified", "Female", "Male" };

    /**
     * getGenderCode
     * 
     * @param genderString the string value for the gender
     * @return int the corresponding code for the gender
     */
    public static int getGenderCode(String genderString) {
        // A null string and any string that matches no description both fall through to
        // GENDER_UNSPECIFIED. Matching ignores case, so "FEMALE" gives 1.
        if (genderString != null) {
            for (int i = 0; i < GENDER_DESCRIPTOR.length; i++) {
                if (genderString.equalsIgnoreCase(GENDER_DESCRIPTOR[i])) {
                    return i;
                }
            }
        }
        return (GENDER_UNSPECIFIED);
    }
    
    // ---------------------------------------------------------------------
    /**
     * Returns the revision number of the class.
     * <P>
     * 
     * @return String representing revision number of class.
     */
    // ---------------------------------------------------------------------
    public static String getRevisionNumber()
    {
        return revisionNumber;
    }

    // ---------------------------------------------------------------------
    /**
     * get the array containing the description of gender values.
     * <p>
     *
     * @return array of string with descriptions of different types.
     * @see #GENDER_FEMALE
     */
    // ---------------------------------------------------------------------
    public static String[] getGenderValues()
    {
        // This is the shared static array, not a copy, so callers must not write into it or every
        // later getGenderCode lookup changes.
        return ( GENDER_DESCRIPTOR );
    }
}
