package oracle.retail.stores.report.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

/**
 * Runs the report importer's command line on the README's sample import files.
 */
public class ReportImportTest
{
    /** The catalog folder */
    @Rule
    public TemporaryFolder catalog = new TemporaryFolder();

    /**
     * The sample's two reports share one data model, copied once; the daily report's layout has two
     * locales; each report's definition records its data model, layouts, output types, role and parameters.
     */
    @Test
    public void importsSampleIntoCatalog() throws Exception
    {
        Path sample = sample("ReportImport.xml");
        Path root = catalog.getRoot().toPath();
        ReportImportUtility.main(new String[] {sample.toString(), root.toString()});

        String[][] copies = {{"datamodels/StoreSales.xml", "Sales/StoreSales/StoreSales.xml"},
            {"layouts/DailySales_en_US.rtf", "Sales/DailySalesLayout/en_US/DailySales_en_US.rtf"},
            {"layouts/DailySales_fr_FR.rtf", "Sales/DailySalesLayout/fr_FR/DailySales_fr_FR.rtf"},
            {"layouts/SalesSummary_en_US.rtf", "Sales/SalesSummaryLayout/en_US/SalesSummary_en_US.rtf"}};
        for (String[] copy : copies)
        {
            assertArrayEquals(copy[1], Files.readAllBytes(sample.resolveSibling(copy[0])),
                    Files.readAllBytes(root.resolve(copy[1])));
        }

        XPath xpath = XPathFactory.newDefaultInstance().newXPath();
        Document daily = definition(root, "Sales/DailySales");
        assertEquals(copies[0][1], xpath.evaluate("/Report/DataModel/@document", daily));
        assertEquals("jdbc/StoreDB", xpath.evaluate("/Report/DataModel/@defaultDataSource", daily));
        assertEquals(copies[1][1], xpath.evaluate("/Report/Layout/LayoutLocale[@locale='en_US']/@document", daily));
        assertEquals(copies[2][1], xpath.evaluate("/Report/Layout/LayoutLocale[@locale='fr_FR']/@document", daily));
        assertEquals("StoreManager true true false true false Sales Ventes du jour",
                xpath.evaluate("concat(/Report/@role, ' ', /Report/@html, ' ', /Report/@pdf, ' ', /Report/@rtf, ' ',"
                        + " /Report/@excel, ' ', /Report/@xml, ' ', /Report/UIParameters/@section, ' ',"
                        + " /Report/ReportImportI18N[@locale='fr_FR']/@displayName)", daily));
        assertEquals("StoreID BusinessDate", xpath.evaluate("concat(/Report/Parameters/Parameter[1]/@name, ' ',"
                + " /Report/Parameters/Parameter[2]/@name)", daily));
        assertEquals("04241", xpath.evaluate("/Report/Parameters/Parameter[@name='StoreID']/@defaultValue", daily));

        Document summary = definition(root, "Sales/SalesSummary");
        assertEquals(copies[0][1], xpath.evaluate("/Report/DataModel/@document", summary));
        assertEquals(copies[3][1], xpath.evaluate("/Report/Layout/LayoutLocale/@document", summary));
        assertEquals("1 Administrator false true true false true",
                xpath.evaluate("concat(count(/Report/Layout/LayoutLocale), ' ', /Report/@role, ' ', /Report/@html,"
                        + " ' ', /Report/@pdf, ' ', /Report/@rtf, ' ', /Report/@excel, ' ', /Report/@xml)", summary));
        assertEquals("StoreID false", xpath.evaluate("concat(/Report/Parameters/Parameter/@name, ' ',"
                + " /Report/Parameters/Parameter/@viewable)", summary));
    }

    /**
     * The broken sample's undeclared dataModelRef, and a missing document, are refused with a message
     * naming them; the exception leaves main (so the JVM exits non-zero), and nothing is written.
     */
    @Test
    public void refusesUndeclaredDataModelRefAndMissingDocument() throws Exception
    {
        Path missing = catalog.newFolder("in").toPath().resolve("Missing.xml");
        Files.writeString(missing, "<ReportImport><DataModels><DataModel name='M' document='m.xml'/></DataModels>"
                + "</ReportImport>");
        Path out = catalog.newFolder("out").toPath();
        String[][] refusals = {{sample("BrokenImport.xml").toString(), "dataModelRef \"EmployeeHours\""},
            {missing.toString(), "DataModel M: document " + missing.resolveSibling("m.xml")}};
        for (String[] refusal : refusals)
        {
            try
            {
                ReportImportUtility.main(new String[] {refusal[0], out.toString()});
                fail("imported " + refusal[0]);
            }
            catch (IllegalArgumentException e)
            {
                assertTrue(e.getMessage(), e.getMessage().contains(refusal[1]));
            }
        }
        assertEquals(0, out.toFile().list().length);
    }

    /**
     * Returns the path of a sample import file.
     * @param name the file name
     * @return the path
     */
    private Path sample(String name) throws Exception
    {
        return Paths.get(getClass().getResource("/reportimport/" + name).toURI());
    }

    /**
     * Parses a report's definition in the catalog.
     * @param root the catalog folder
     * @param report the report's category/name
     * @return the definition
     */
    private Document definition(Path root, String report) throws Exception
    {
        return DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder()
                .parse(root.resolve(report).resolve(ReportImport.REPORT_DEFINITION).toFile());
    }
}
