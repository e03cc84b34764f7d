package oracle.retail.stores.commerceservices.common.currency;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;

/**
 * The currency service from its locator, CurrencyDecimal amounts of a CurrencyType, and
 * CurrencyTypeList.
 */
public class CurrencyServiceTest
{
    /**
     * Builds a currency type with one denomination.
     *
     * @param code the ISO 4217 code
     * @param rate the rate to the base currency
     * @return the type
     */
    private static CurrencyType type(String code, String rate)
    {
        Denomination penny = new Denomination();
        penny.setDenominationName("Penny");
        penny.setDenominationValue("0.01");
        penny.setDenominationDisplayName(Locale.US, "1 cent");
        CurrencyType type = new CurrencyType();
        type.setCurrencyCode(code);
        type.setScale(2);
        type.setConversionToBase(new BigDecimal(rate));
        type.setDenominations(Arrays.<DenominationIfc>asList(penny));
        return type;
    }

    /**
     * The located service validates, parses, formats and gives price codes in en_US.
     */
    @Test
    public void serviceFromLocator() throws Exception
    {
        CurrencyServiceIfc service = CurrencyServiceLocator.getCurrencyService();
        service.validate("12.50", Locale.US);
        try
        {
            service.validate("1,000", Locale.US);
            fail("a grouped number is no decimal amount");
        }
        catch (CurrencyServiceException e)
        {
            assertEquals(CurrencyServiceException.INVALID_DECIMAL_FORMAT, e.getKey());
        }
        assertEquals(new BigDecimal("1234.50"), service.parseCurrency("1,234.5", Locale.US));
        assertEquals(new BigDecimal("1234.55"), service.parseCurrency("1,234.55", Locale.US));
        CurrencyType usd = type("USD", "1");
        assertEquals("(1,234.50)", service.formatCurrency(service.createCurrency(new BigDecimal("-1234.5"), usd), Locale.US));
        assertEquals("CDHB", service.formatCurrencyAsPriceCode(service.createCurrency(new BigDecimal("12.50"), usd)));
    }

    /**
     * A USD amount adds, prorates 10.00 in three shares that sum back, formats, and reads its
     * denominations from the type.
     */
    @Test
    public void currencyDecimalOfCurrencyType()
    {
        CurrencyDecimal ten = new CurrencyDecimal(type("USD", "1"), new BigDecimal("10"));
        CurrencyIfc sum = ten.add(new CurrencyDecimal(type("USD", "1"), new BigDecimal("2.5")));
        assertEquals(new BigDecimal("12.50"), sum.getDecimalValue());

        BigDecimal one = BigDecimal.ONE;
        BigDecimal three = new BigDecimal("3");
        assertEquals("3.33", ten.prorate(one, BigDecimal.ZERO, three).toString());
        assertEquals("3.34", ten.prorate(one, one, three).toString());
        assertEquals("3.33", ten.prorate(one, new BigDecimal("2"), three).toString());

        assertEquals("12.50", sum.toFormattedString(Locale.US));
        assertEquals("0.01", ten.getDenominationValue("Penny"));
        assertArrayEquals(new String[] {"1 cent"}, ten.getDenominationDisplayNames(Locale.US));
    }

    /**
     * A list keeps its base and skips an alternate equal to one it holds; lists built alike are
     * equal, and a different rate makes them differ.
     */
    @Test
    public void currencyTypeList()
    {
        CurrencyTypeList list = new CurrencyTypeList();
        list.setBaseCurrencyType(type("USD", "1"));
        list.addAlternateCurrencyType(type("CAD", "0.74"));
        list.addAlternateCurrencyType(type("CAD", "0.7400"));
        assertEquals("USD", list.getBaseCurrencyType().getCurrencyCode());
        assertEquals(1, list.getAlternateCurrencyTypes().length);

        CurrencyTypeList alike = new CurrencyTypeList();
        alike.setBaseCurrencyType(type("USD", "1"));
        alike.setAlternateCurrencyTypes(new CurrencyTypeIfc[] {type("CAD", "0.74")});
        assertNotSame(list.getBaseCurrencyType(), alike.getBaseCurrencyType());
        assertEquals(list, alike);
        assertEquals(list.getBaseCurrencyType().hashCode(), alike.getBaseCurrencyType().hashCode());

        alike.setAlternateCurrencyTypes(new CurrencyTypeIfc[] {type("CAD", "0.75")});
        assertEquals(false, list.equals(alike));
    }
}
