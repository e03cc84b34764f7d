package oracle.retail.stores.domain.utility;

/**
 * Defines card type codes.
 * 
 * 
 */
public class CardTypeCodesIfc
{
     /**
     * The card type code for unknown.
     */
    public static final String UNKNOWN = "Unknown";

    /**
     * The card type code for American Express.
     */
    public static final String AMEX = "AmEx";

    /**
     * The card type code for Visa.
     */
    public static final String VISA = "Visa";

    /**
     * The card type code for MasterCard.
     */
    public static final String MASTER_CARD = "MasterCard";

    /**
     * The card type code for Discover.
     */
    public static final String DISCOVER = "Discover";

    /**
     * The card type code for Diners Club.
     */
    public static final String DINERS_CLUB = "Diners";

    /**
     * The card type code for House card.
     */
    public static final String HOUSE_CARD = "HouseCard";

    /**
     * The card type code for JCB.
     */
    public static final String JCB = "JCB";
    
    /**
     * The card type code for Gift Card.
     */
    public static final String GIFT_CARD = "GiftCard";
}
