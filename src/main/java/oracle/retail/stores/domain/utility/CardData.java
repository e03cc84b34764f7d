package oracle.retail.stores.domain.utility;

import java.io.Serializable;
import java.util.Objects;

import oracle.retail.stores.common.utility.Util;

/**
 * Class containing card data: the card token and the leading and trailing
 * digits of the card number.
 * 
 */
public class CardData implements Serializable, CardDataIfc
{
    /**
     * The SerialVersionUID
     */
    private static final long serialVersionUID = 6340513993530113974L;
    /**
     * The CardToken
     */
    private String cardToken;
    /**
     * The leading digits of the card number
     */
    private String leadingCardNumber;
    /**
     * The trailing digits of the card number
     */
    private String trailingCardNumber;


    /**
     * @return the cardToken
     */
    public String getCardToken()
    {
        return this.cardToken;
    }

    /**
     * @param cardToken the cardToken to set
     */
    public void setCardToken(String cardToken)
    {
        this.cardToken = cardToken;
    }

    /**
     * @return the leadingCardNumber
     */
    public String getLeadingCardNumber()
    {
        return this.leadingCardNumber;
    }

    /**
     * @param leadingCardNumber the leadingCardNumber to set
     */
    public void setLeadingCardNumber(String leadingCardNumber)
    {
        this.leadingCardNumber = leadingCardNumber;
    }

    /**
     * @return the trailingCardNumber
     */
    public String getTrailingCardNumber()
    {
        return this.trailingCardNumber;
    }

    /**
     * @param trailingCardNumber the trailingCardNumber to set
     */
    public void setTrailingCardNumber(String trailingCardNumber)
    {
        this.trailingCardNumber = trailingCardNumber;
    }

    /**
     * Creates clone instance of this object.
     */
    public Object clone()
    {
        // Builds through the no-arg constructor instead of super.clone(), so the copy is always a
        // plain CardData even when called on a subclass.
        CardData c = new CardData();
        setCloneAttributes(c);
        return c;
    }

    /**
     * Copies this object's attributes to the given clone.
     * 
     * @param newClass Object of class that will be cloned.
     */
    public void setCloneAttributes(CardData newClass)
    {
        // Copies the three references as they are; Strings are immutable, so the clone shares no
        // state that can change, and null fields stay null.
        newClass.setCardToken(this.cardToken);
        newClass.setLeadingCardNumber(this.leadingCardNumber);
        newClass.setTrailingCardNumber(this.trailingCardNumber);
    }

    /**
     * Returns true if the objects are equal; false otherwise.
     * 
     * @param obj
     * @return true if the objects are equal; false otherwise.
     */
    public boolean equals(Object obj)
    {
        boolean isEqual = true;
        // instanceof is false for null, so null and any non-CardData argument compare unequal; a
        // subclass instance can still compare equal.
        if (obj instanceof CardData)
        {
            CardData c = (CardData)obj;
            // All three fields must match; the token alone does not decide equality.
            if (Util.isObjectEqual(getCardToken(), c.getCardToken())
                    && Util.isObjectEqual(getLeadingCardNumber(), c.getLeadingCardNumber())
                    && Util.isObjectEqual(getTrailingCardNumber(), c.getTrailingCardNumber()))
            {
                isEqual = true;
            }
            else
            {
                isEqual = false;
            }
        }
        else
        {
            isEqual = false;
        }
        return isEqual;
    }

    /**
     * Returns a hash code built from the three fields that equals compares, so equal objects hash
     * alike.
     * 
     * @return the hash code
     */
    public int hashCode()
    {
        return Objects.hash(getCardToken(), getLeadingCardNumber(), getTrailingCardNumber());
    }

    /**
     * Returns a string more suitable for display.
     * <P>
     * 
     * @return display representation of object
     */
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("CardData [");
        // Fields follow one another with no separator, and a null field appears as the text
        // "null".
        builder.append("cardToken=").append(cardToken);
        builder.append("leadingCardNumber=").append(leadingCardNumber);
        builder.append("trailingCardNumber=").append(trailingCardNumber);
        builder.append("]");
        return builder.toString();
    }
}
