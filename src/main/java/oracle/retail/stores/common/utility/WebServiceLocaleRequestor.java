/*
 * Serializable holder for a WebServiceLocale array. The getter returns and the setter stores the
 * same array reference, which is null until it is set.
 */
package oracle.retail.stores.common.utility;

import java.io.Serializable;

public class WebServiceLocaleRequestor implements Serializable
{
    private static final long serialVersionUID = -1L;

    private WebServiceLocale[] locales = null;

    public WebServiceLocale[] getLocales()
    {
        return locales;
    }

    public void setLocales(WebServiceLocale[] locales)
    {
        this.locales = locales;
    }
}
