/*
 * Extends Spring placeholder processing so that, after placeholders are resolved, properties keyed
 * as a country code, a dot and a field name are copied into L10NFormatsBean objects held by every
 * ApplicationConfigurationBean in the factory. The constructor caches the bean's setters once.
 * processProperties then finds a setter for each key through getSetterMethod, creates a bean per
 * country code when needed and invokes the setter by reflection.
 */
package oracle.retail.stores.common.utility;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;

/**
 * The L10NApplicationPropertyResourceConfigurer class adds the Pos Configuration.properties file settings for L10N formatting to the standard Spring PropertyPlaceHolderConfigurer.
 */
public class L10NApplicationPropertyResourceConfigurer extends PropertyPlaceholderConfigurer 
{
    protected java.lang.reflect.Method[] setterMethods;
    protected Logger logger =  Logger.getLogger(getClass());

    /**
     * Constructor. Sets up the setter methods so they don't have to be searched for every time the super
     * class processProperties method is called.
     */
    public L10NApplicationPropertyResourceConfigurer()
    {
        List<java.lang.reflect.Method> setters = new ArrayList<java.lang.reflect.Method>(); 

        // Put all the setter methods in an array
        java.lang.reflect.Method methods[] = L10NFormatsBean.class.getMethods();

        for (int i = 0;i < methods.length; i++)
        {
            String name = methods[i].getName();
            if (name.startsWith("set"))
            {
                setters.add(methods[i]);
            }
        }

        // The array is cached once per instance because getSetterMethod scans it for every dotted
        // key in every processProperties call. It includes setCountryCode as well.
        setterMethods = setters.toArray(new java.lang.reflect.Method[setters.size()]);
    }

    /**
     * Overrides the super class method and adds the properties to the ApplicationConfigurationBean.
     * 
     * @param beanFactory BeanFactory
     * @param props Properties
     */
    @Override
    protected void processProperties(ConfigurableListableBeanFactory beanFactory, Properties props)
    throws BeansException
    {
        try
        {
            // Placeholders are resolved first. A failure there is logged and rethrown, so no L10N
            // beans are filled.
            super.processProperties(beanFactory, props);            
        }
        catch (BeansException be)
        {
            logger.error(be);
            throw be;
        }

        Collection<ApplicationConfigurationBean> appConfigBeans = beanFactory.getBeansOfType(ApplicationConfigurationBean.class).values();
        for (ApplicationConfigurationBean appConfig : appConfigBeans)
        {
            Map<String, L10NFormatsBean> beans = appConfig.getL10nFormatBeansMap();
            java.lang.reflect.Method method;
            for (Enumeration<Object> e = props.keys(); e.hasMoreElements();)
            {
                String key = (String)e.nextElement();
                if (key.contains("."))
                {
                    // Only the first two dot-separated parts are used: "US.PhoneMask" gives
                    // country "US" and setter name "setPhoneMask", and any third part is ignored.
                    String[] section = key.split("\\.");
                    // A null method means no setter matches, so keys that are not L10N settings
                    // are skipped.
                    method = getSetterMethod("set"+section[1]);
                    if (method != null)
                    {
                        // A bean for each country code is created on first use and put into the
                        // configuration bean's map, so later keys for the same country update that
                        // same bean.
                        L10NFormatsBean bean = beans.get(section[0]);
                        if (bean == null)
                        {
                            bean = new L10NFormatsBean();
                            bean.setCountryCode(section[0]);
                            beans.put(section[0], bean);
                        }
                        String value = props.getProperty(key);
                        if (value != null)
                        {
                            try
                            {
                                // Every setter found takes a single String. A reflection failure
                                // is only logged, and the remaining keys are still processed.
                                method.invoke(bean, value);
                            }
                            catch (Exception e2)
                            {
                                logger.error(e2);
                            }
                        }
                    }
                }
            }
            // Logs each resulting bean, one entry per country code, only when info logging is
            // enabled.
            if (logger.isInfoEnabled())
            {
                Collection<L10NFormatsBean> l10NFormatsBeans = beans.values();
                for (L10NFormatsBean formatsBean : l10NFormatsBeans)
                {
                    logger.info(formatsBean);
                }
            }
        }
    }

    /**
     * Searches the setter method array to find a matching setter.
     * 
     * @param setterName String setterMethoName
     * @return java.lang.reflect.Method
     */
    protected java.lang.reflect.Method getSetterMethod(String setterName)
    {
        java.lang.reflect.Method method = null;
        // Find the setter 
        for (int i = 0; i < setterMethods.length; i++)
        {
            // This is a case-insensitive prefix test: the requested name must start with the
            // setter's name, so "setphonemask" and "setPhoneMaskX" both match setPhoneMask. The
            // first match in the array wins.
            if (setterName.toUpperCase().startsWith(setterMethods[i].getName().toUpperCase()))
            {
                method = setterMethods[i];
                break;
            }
        }
        return method;
    }
}
