/*
 * Tests that CardData and CustomerData clones are separate objects that are equal by value and
 * hash alike, until a field of the copy changes. It also tests that country and gender lookups
 * translate in both directions, with fallbacks for unknown input. Each test builds its own
 * objects, and no state is shared.
 */
package oracle.retail.stores.domain.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

/**
 * Copies and compares card and customer data, and translates country and gender codes.
 */
public class DomainUtilityTest
{
    /**
     * A clone equals its original, and hashes alike, until one of its fields changes.
     */
    @Test
    public void clonesCompareByValue()
    {
        CardData card = new CardData();
        card.setCardToken("tok-881");
        card.setLeadingCardNumber("411111");
        card.setTrailingCardNumber("1111");
        // clone returns Object, hence the cast.
        CardData cardCopy = (CardData)card.clone();
        assertNotSame(card, cardCopy);
        assertEquals(card, cardCopy);
        assertEquals(card.hashCode(), cardCopy.hashCode());
        // Changing only the trailing number breaks equality, which shows that this field takes
        // part in equals.
        cardCopy.setTrailingCardNumber("1112");
        assertFalse(card.equals(cardCopy));

        CustomerData customer = new CustomerData("Ann", "Lee", "Lee Ltd", "555-0100");
        customer.setCustomerID("C42");
        CustomerData customerCopy = (CustomerData)customer.clone();
        assertEquals(customer, customerCopy);
        assertEquals(customer.hashCode(), customerCopy.hashCode());
        customerCopy.setLastName("Li");
        assertFalse(customer.equals(customerCopy));
        String text = customer.toString();
        // The first place the full header appears must also be the last "Class:" in the text, so a
        // second class block would fail. The whole text is the failure message.
        assertEquals(text, text.indexOf("Class:  CustomerInfo (Revision /main/3) @"), text.lastIndexOf("Class:"));
    }

    /**
     * Codes and descriptors translate both ways; unknown ones give the code itself or "".
     */
    @Test
    public void translatesCodes()
    {
        assertEquals("U.K.", CountryCodeMap.getCountryDescriptor(CountryCodesIfc.COUNTRY_UNITED_KINGDOM));
        // This is a round trip: the descriptor of "JP", looked up again, gives back "JP".
        assertEquals("JP", CountryCodeMap.getCountryCode(CountryCodeMap.getCountryDescriptor("JP")));
        // "FR" has no descriptor here, so the code itself comes back.
        assertEquals("FR", CountryCodeMap.getCountryDescriptor("FR"));
        // An unknown descriptor gives "" rather than a code.
        assertEquals("", CountryCodeMap.getCountryCode("French"));

        assertEquals(Gender.GENDER_FEMALE, Gender.getGenderCode("FEMALE"));
        // Indexing the values array by GENDER_MALE and translating that text back gives
        // GENDER_MALE. This ties the array's order to the code values.
        assertEquals(Gender.GENDER_MALE, Gender.getGenderCode(Gender.getGenderValues()[Gender.GENDER_MALE]));
        // Unrecognised text falls back to GENDER_UNSPECIFIED.
        assertEquals(Gender.GENDER_UNSPECIFIED, Gender.getGenderCode("other"));
    }
}
