<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
    <xsl:template match="/receipt">
        <fo:root>
            <fo:layout-master-set>
                <fo:simple-page-master master-name="slip" page-width="2in" page-height="1in">
                    <fo:region-body/>
                </fo:simple-page-master>
            </fo:layout-master-set>
            <fo:page-sequence master-reference="slip">
                <fo:flow flow-name="xsl-region-body">
                    <fo:block font-family="Receipt"><xsl:value-of select="store"/> total <xsl:value-of select="total"/></fo:block>
                </fo:flow>
            </fo:page-sequence>
        </fo:root>
    </xsl:template>
</xsl:stylesheet>
