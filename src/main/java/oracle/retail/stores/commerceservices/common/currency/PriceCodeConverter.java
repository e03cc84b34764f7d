package oracle.retail.stores.commerceservices.common.currency;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * The PriceCodeConverter instantiates a map structure in which each of the 10
 * base units of price (0-9) and their respective price code (B, C, D, F, G, H,
 * J, K, L and M) are defined.
 * <P>
 * 
 * The method <code>convertPriceCodeToPrice(priceCode)</code>
 * contains the algorithm used to convert a price code back to its original
 * price.
 */
public class PriceCodeConverter
{
    /** Revision number */
    public static final String revisionNumber = "$Revision: /main/14 $";

     /**
      * priceCodeMap holds a standard set of values for price codes and their
      * corresponding digit values
      */
    private Map<Character, Character> priceCodeMap = null;

    /**
     * instance is the singleton PriceCodeConverter
     */
    private static PriceCodeConverter instance = null;

    /**
     * The PriceCodeConverter constructor instantiates a map structure in which
     * each of the 10 base units of price (0-9) and their respective price code
     * (B, C, D, F, G, H, J, K, L and M) are defined.
     */
    protected PriceCodeConverter()
    {
        // The map must exist before any conversion. Outside subclasses, instances come from
        // getInstance.
        initialize();
    }

    /**
     * Gets a reference to a singleton price code converter.
     * 
     * @return PriceCodeConverter
     */
    public static PriceCodeConverter getInstance()
    {
        // If the instance is null, create a new price code converter
        // and assign it to the instance variable. Then return the current instance
        if (instance == null)
        {
            // Created on the first call; later calls return the same object.
            instance = new PriceCodeConverter();
        }

        return instance;
    }

    /**
     * This method contains the algorithm used to convert a price code back to
     * its original price.
     * 
     * @param priceCode The code to be converted into a price.
     * @return BigDecimal The price represented by the passed in price code.
     */
    public BigDecimal convertPriceCodeToPrice(String priceCode)
    {
        // break the priceCode into its chars
        char[] chPriceCode = priceCode.toCharArray();

        // Create a temporary string containing the converted price code,
        // without the decimal point.
        StringBuffer tmpPriceCode = new StringBuffer("");

        // Iterate through the chars in the array, looking for the
        // matching price code, and adding it to the end of the temporary price
        // code.
        for (int i = 0; i < chPriceCode.length; i++)
            tmpPriceCode.append(priceCodeMap.get(Character.valueOf(chPriceCode[i])));

        // Put the expanded price code into a BigDecimal form
        BigDecimal price = new BigDecimal(tmpPriceCode.toString());

        // Move the decimal point to the left 2 places
        price = price.movePointLeft(2);

        // return the expanded, converted price
        return price;
    }

    /**
     * This method converts a price to its associated price code.
     * 
     * @param price A BigDecimal representation of the price.
     * @return String The associated price code.
     */
    public String convertPriceToPriceCode(BigDecimal price)
    {
        // Only the digits of toString() are kept. 12.50 gives "1250", which encodes to "CDHB" and
        // decodes back to 12.50. 12.5 gives "CDH", which decodes to 1.25, so the round trip needs
        // a scale of 2.
        return convertToPriceCode(price.toString());
    }

    /**
     * This method converts a CurrencyIfc value to its associated price
     * code.
     * 
     * @param price A CurrencyIfc representation of the price.
     * @return String The associated price code.
     */
    public String convertPriceToPriceCode(CurrencyIfc price)
    {
        return convertToPriceCode(price.getStringValue());
    }
    
    /**
     * This method converts the given price (which is a String in numeric format) 
     * to its associated price code. 
     * @param priceToConvert price in String format to be converted.
     * @return The associated price code. 
     */
    protected String convertToPriceCode(String priceToConvert)
    {
        // Sign and decimal point are dropped, so "-3.00" encodes to "FBB" and decodes to 3.00.
        char[] chPrice = priceToConvert.toCharArray();

        StringBuffer priceCode = new StringBuffer();

        for (int i = 0; i < chPrice.length; i++)
        {
            // Bypass non-numeric entries (primarily the decimal point)
            if (Character.isDigit(chPrice[i]))
            {
                // Only digits reach this line, and each has a letter mapping.
                priceCode.append(priceCodeMap.get(Character.valueOf(chPrice[i])));
            }
        }

        return priceCode.toString();
    }


    /**
     * Initializes the Price Code Converter.
     * 
     * Sets up the priceCodeMap which is used to convert a number to a
     * character and back.
     */
    public void initialize()
    {
        // One map holds both directions. The letter keys and digit keys never overlap, so lookups
        // cannot collide.
        priceCodeMap = new HashMap<Character, Character>(20);

        // Setup the key-pairs for converting the
        // standard 48-57 digit value back from the
        // price code.

        // BCDFGHJKLM corresponds to 0123456789
        priceCodeMap.put(Character.valueOf('B'), Character.valueOf('0'));
        priceCodeMap.put(Character.valueOf('C'), Character.valueOf('1'));
        priceCodeMap.put(Character.valueOf('D'), Character.valueOf('2'));
        priceCodeMap.put(Character.valueOf('F'), Character.valueOf('3'));
        priceCodeMap.put(Character.valueOf('G'), Character.valueOf('4'));
        priceCodeMap.put(Character.valueOf('H'), Character.valueOf('5'));
        priceCodeMap.put(Character.valueOf('J'), Character.valueOf('6'));
        priceCodeMap.put(Character.valueOf('K'), Character.valueOf('7'));
        priceCodeMap.put(Character.valueOf('L'), Character.valueOf('8'));
        priceCodeMap.put(Character.valueOf('M'), Character.valueOf('9'));

        // These are the reverse mappings used when encoding a price. Calling initialize again
        // rebuilds the same map.
        priceCodeMap.put(Character.valueOf('0'), Character.valueOf('B'));
        priceCodeMap.put(Character.valueOf('1'), Character.valueOf('C'));
        priceCodeMap.put(Character.valueOf('2'), Character.valueOf('D'));
        priceCodeMap.put(Character.valueOf('3'), Character.valueOf('F'));
        priceCodeMap.put(Character.valueOf('4'), Character.valueOf('G'));
        priceCodeMap.put(Character.valueOf('5'), Character.valueOf('H'));
        priceCodeMap.put(Character.valueOf('6'), Character.valueOf('J'));
        priceCodeMap.put(Character.valueOf('7'), Character.valueOf('K'));
        priceCodeMap.put(Character.valueOf('8'), Character.valueOf('L'));
        priceCodeMap.put(Character.valueOf('9'), Character.valueOf('M'));
    }

    /**
     * Returns a string representation of this object.
     * 
     * @return String representation of object
     */
    public String toString()
    {
        // build a String
        StringBuilder strResult = new StringBuilder();
        // Prints the runtime class name, so subclasses report their own name.
        strResult.append("Class: ")
                 .append(getClass().getName())
                 .append(" Revision: ")
                 .append(revisionNumber)
                 .append("\n");

        return strResult.toString();
    }

}
