package oracle.retail.stores.common.utility;

import java.io.Serializable;

/**
 * One locale of a {@link WebServiceLocaleRequestor}'s request.
 */
public class WebServiceLocale implements Serializable
{
    /** serialVersionUID */
    private static final long serialVersionUID = -6314772291848512206L;
}
