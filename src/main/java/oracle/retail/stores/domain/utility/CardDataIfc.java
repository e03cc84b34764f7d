package oracle.retail.stores.domain.utility;

/**
 * The CardDataIfc contains card related information.
 * 
 */
public interface CardDataIfc
{

    /**
     * @return the cardToken
     */
    public String getCardToken();

    /**
     * @param cardToken the cardToken to set
     */
    public void setCardToken(String cardToken);
    
    /**
     * @return the leadingCardNumber
     */
    public String getLeadingCardNumber();

    /**
     * @param leadingCardNumber the leadingCardNumber to set
     */
    public void setLeadingCardNumber(String leadingCardNumber);

    /**
     * @return the trailingCardNumber
     */
    public String getTrailingCardNumber();

    /**
     * @param trailingCardNumber the trailingCardNumber to set
     */
    public void setTrailingCardNumber(String trailingCardNumber);
    
    /**
     * Creates clone instance of this object.
     */
    public Object clone();
}
