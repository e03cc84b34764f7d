/*
 * Tests the SAX import generator end to end, and the element model that XSDParser builds from a
 * schema. The first test runs SAXParserGenerator.main on the sample schema, compiles every file it
 * wrote, loads the classes in a new class loader and parses the sample document with the generated
 * translator. A proxy stands in for the generated DAO interface and records each call it gets. The
 * other two tests parse schemas straight into an ElementModel and compare its child, attribute,
 * type and name lists.
 */
package oracle.retail.stores.codegen.importtranslator;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.tools.ToolProvider;
import javax.xml.parsers.SAXParserFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Generates the SAX import of the README's sample XSD, compiles it and runs it over the sample
 * document; reads the sample XSD's model.
 */
public class SAXParserGeneratorTest
{
    /** The sample XSD, shared with the README. */
    private static final String SAMPLE_XSD = "samples/item_import.xsd";

    /** The folder the generated sources and classes go to. */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The generated set compiles, and run over the sample document it hands the DAO DTOs that
     * hold the document's values.
     */
    @Test
    public void generatedImportHandsDocumentValuesToDao() throws Exception
    {
        File out = folder.newFolder("src");
        SAXParserGenerator.main(new String[] {SAMPLE_XSD, "sample.item", out.getPath()});

        // Files.walk holds the folder open until its stream is closed, hence the try; the full
        // paths are kept because javac takes them as arguments.
        List<String> sources;
        try (Stream<Path> files = Files.walk(out.toPath()))
        {
            sources = files.filter(Files::isRegularFile).map(Path::toString).collect(Collectors.toList());
        }
        // The TreeSet sorts the relative names, so the check does not depend on the order in which
        // Files.walk visits the files.
        TreeSet<String> names = new TreeSet<String>();
        for (String source : sources)
        {
            names.add(out.toPath().relativize(new File(source).toPath()).toString());
        }
        assertEquals("[sample/item/ItemHandler.java, sample/item/ItemImportHandler.java, "
                + "sample/item/ItemImportTags.java, sample/item/ItemImportTranslator.java, "
                + "sample/item/TaxHandler.java, sample/item/dao/ItemImportDAO.java, "
                + "sample/item/dto/ItemDTO.java, sample/item/dto/TaxDTO.java]", names.toString());

        // Classes are compiled to their own folder, which later is the only URL of the class
        // loader.
        File classes = folder.newFolder("classes");
        List<String> args = new ArrayList<String>(Arrays.asList("-d", classes.getPath()));
        args.addAll(sources);
        // The system compiler returns 0 only when every source compiled; the null streams send its
        // messages to the standard streams.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));

        List<String> calls = new ArrayList<String>();
        // The loader reaches the test's classes through its parent, and the try closes it once
        // parsing is over.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {classes.toURI().toURL()}))
        {
            Class<?> daoClass = loader.loadClass("sample.item.dao.ItemImportDAO");
            // Each DAO call arrives with its DTO as the first argument and is recorded as the
            // method name followed by the values of that DTO's getters, in the order of the array
            // below. For example, a tax with getExemptAttribute false and getRate 7.25 is recorded
            // as "importTax false 7.25".
            Object dao = Proxy.newProxyInstance(loader, new Class<?>[] {daoClass}, (proxy, method, dto) ->
            {
                StringBuilder call = new StringBuilder(method.getName());
                for (String property : new String[] {"CodeAttribute", "QuantityAttribute", "Description", "Price",
                    "Effective", "ExemptAttribute", "Rate"})
                {
                    // One property list serves every DTO type: getMethod throws
                    // NoSuchMethodException for the properties that a class lacks, and those are
                    // skipped.
                    try
                    {
                        Object value = dto[0].getClass().getMethod("get" + property).invoke(dto[0]);
                        call.append(' ').append(value);
                    }
                    catch (NoSuchMethodException e)
                    {
                        // not a property of this DTO
                    }
                }
                calls.add(call.toString());
                return null;
            });
            // The translator takes the DAO in its constructor and is a DefaultHandler, so the SAX
            // parser can drive it.
            DefaultHandler translator = (DefaultHandler)loader.loadClass("sample.item.ItemImportTranslator")
                    .getConstructor(daoClass).newInstance(dao);
            SAXParserFactory.newInstance().newSAXParser().parse(new File("samples/item_import.xml"), translator);
        }

        // The calls must come in this order, not merely as a set. GregorianCalendar months start
        // at 0, so 2 is March, and dates are built in the default time zone, like the values the
        // DTOs hold.
        assertEquals(Arrays.asList("importTax false 7.25",
                "importItem 1001 12 Pen & cap 2.5 " + new GregorianCalendar(2024, 2, 1).getTime(),
                "importTax true 0.0",
                "importItem 1002 0 Notebook 4.75 " + new GregorianCalendar(2024, 2, 15).getTime()), calls);
    }

    /**
     * A named type pops what it pushed, so the global element after the named simpleType is no
     * child of the element that uses that type.
     */
    @Test
    public void namedTypesLeaveNothingOnTheStack() throws Exception
    {
        // Parses the sample schema directly, with no generation step.
        ElementModel model = new XSDParser(new File(SAMPLE_XSD)).parse();

        // Children are listed in declaration order, and Price has none of its own.
        assertEquals(Arrays.asList("Description", "Price", "Effective", "Tax"), model.getElement("Item").getChildrenNames());
        assertEquals(Arrays.asList(), model.getElement("Price").getChildrenNames());
        assertEquals("double", model.getElement("Price").getJavaType());
        assertEquals(Arrays.asList(), model.getElement("Note").getChildrenNames());
    }

    /**
     * Groups and attribute groups referenced before their definitions, or defined in an included
     * schema, give their children and attributes at the place of the ref; an element with no type
     * whose anonymous type extends a base takes that base as its type.
     */
    @Test
    public void refsAndExtensionsReachTheModel() throws Exception
    {
        String head = "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">";
        Files.write(folder.newFile("audit.xsd").toPath(), (head + "<xs:attributeGroup name=\"Audit\">"
                + "<xs:attribute name=\"User\" type=\"xs:string\"/></xs:attributeGroup></xs:schema>").getBytes("UTF-8"));
        File xsd = folder.newFile("order.xsd");
        Files.write(xsd.toPath(), (head + "<xs:include schemaLocation=\"audit.xsd\"/>"
                + "<xs:element name=\"Order\"><xs:complexType><xs:sequence>"
                + "<xs:element name=\"Id\" type=\"xs:int\"/><xs:group ref=\"Line\"/><xs:element name=\"Note\" type=\"xs:string\"/>"
                + "</xs:sequence><xs:attributeGroup ref=\"Stamp\"/><xs:attributeGroup ref=\"Audit\"/></xs:complexType></xs:element>"
                + "<xs:element name=\"Amount\"><xs:complexType><xs:simpleContent><xs:extension base=\"xs:decimal\">"
                + "<xs:attribute name=\"Currency\" type=\"xs:string\"/></xs:extension></xs:simpleContent></xs:complexType></xs:element>"
                + "<xs:group name=\"Line\"><xs:sequence><xs:element name=\"Sku\" type=\"xs:string\"/>"
                + "<xs:element name=\"Qty\" type=\"xs:int\"/></xs:sequence></xs:group>"
                + "<xs:attributeGroup name=\"Stamp\"><xs:attribute name=\"Time\" type=\"xs:dateTime\"/></xs:attributeGroup>"
                + "</xs:schema>").getBytes("UTF-8"));

        // audit.xsd is written beside order.xsd, so the relative schemaLocation of the include
        // finds it.
        ElementModel model = new XSDParser(xsd).parse();

        // The Line group, defined after Order, expands where it is referenced: Sku and Qty fall
        // between Id and Note.
        assertEquals(Arrays.asList("Id", "Sku", "Qty", "Note"), model.getElement("Order").getChildrenNames());
        // Attributes follow the order of the refs: Stamp, defined later in this file, comes before
        // Audit, which comes from the include.
        assertEquals(Arrays.asList("Time", "User"), model.getElement("Order").getAttributeNames());
        assertEquals(Arrays.asList(), model.getElement("Amount").getChildrenNames());
        assertEquals(Arrays.asList("Currency"), model.getElement("Amount").getAttributeNames());
        // The simpleContent extension of xs:decimal gives Amount the Java type double.
        assertEquals("double", model.getElement("Amount").getJavaType());
        // The names are sorted and include the group Line, but no attribute or attribute group
        // name.
        assertEquals(Arrays.asList("Amount", "Id", "Line", "Note", "Order", "Qty", "Sku"), model.getNames());
    }
}
