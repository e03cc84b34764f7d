package oracle.retail.stores.common.utility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Loads a Spring context whose L10N configurer reads a properties file into the application
 * configuration bean.
 */
public class L10NApplicationPropertyResourceConfigurerTest
{
    /**
     * Placeholders are resolved, and each "country.Setting" key lands in that country's formats
     * bean; keys that name no setting are left out.
     */
    @Test
    public void fillsApplicationConfiguration()
    {
        try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(
                "oracle/retail/stores/common/utility/l10nContext.xml"))
        {
            ApplicationConfigurationBean config = context.getBean(ApplicationConfigurationBean.APPLICATION_CONFIGURATION_BEAN,
                    ApplicationConfigurationBean.class);
            assertEquals("NorthAmerica", config.getRegion());
            assertEquals("^[^@]+@[^@]+$", config.getEmailValidationRegex());
            assertEquals(2, config.getL10nFormatBeansMap().size());

            L10NFormatsBean canada = new L10NFormatsBean();
            canada.setCountryCode("CA");
            canada.setPhoneMask("(###) ###-####");
            canada.setPostalCodeMask("U#U #U#");
            canada.setPostalCodeValidationRegex("^[A-Z][0-9][A-Z] [0-9][A-Z][0-9]$");
            assertEquals(canada, config.getL10NFormatBean("CA"));

            L10NFormatsBean us = config.getL10NFormatBean("US");
            assertEquals("#####", us.getPostalCodeMask());
            assertEquals("####", us.getPostalCode2Mask());
            assertEquals("", us.getPhoneMask());
        }
    }
}
