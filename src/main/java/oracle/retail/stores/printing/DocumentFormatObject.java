package oracle.retail.stores.printing;

import javax.xml.transform.Source;

/**
 * Pairs an XML source with the XSLT that DfoRenderer uses to turn it into formatting objects.
 */
public class DocumentFormatObject
{
    private Source xslt;

    private Source xml;

    /**
     * The argument order is xml first, then xslt.
     */
    public DocumentFormatObject(Source xml, Source xslt)
    {
        setXml(xml);
        setXslt(xslt);
    }

    /**
     * @return the xslt
     */
    public Source getXslt()
    {
        return xslt;
    }

    /**
     * @param xslt the xslt to set
     */
    public void setXslt(Source xslt)
    {
        this.xslt = xslt;
    }

    /**
     * @return the xml
     */
    public Source getXml()
    {
        return xml;
    }

    /**
     * @param xml the xml to set
     */
    public void setXml(Source xml)
    {
        this.xml = xml;
    }
}
