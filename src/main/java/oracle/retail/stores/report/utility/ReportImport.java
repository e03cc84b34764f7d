package oracle.retail.stores.report.utility;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Imports the data models, layouts, reports and parameters that an import file declares into a
 * report catalog folder, which stands for the report server. Each data model's document is copied
 * to category/name/ and each layout locale's document to category/name/locale/ in the catalog;
 * each report gets the definition file category/name/report.xml, which records its data model,
 * its layout per locale, its output types, its role, its UI parameters, its translations and its
 * parameters. Everything is resolved before anything is written, so a refused import (an
 * undeclared reference or a missing document) leaves the catalog as it was.
 */
public class ReportImport implements ImportXMLIfc
{
    /**
     * Usage line printed when the arguments are missing
     */
    public static final String USAGE = "Usage: " + ReportImportUtility.class.getName()
            + " <import file> <catalog folder>";

    /**
     * Name of the definition file in a report's catalog folder
     */
    public static final String REPORT_DEFINITION = "report.xml";

    /**
     * Imports the import file args[0] into the catalog folder args[1].
     * @param args the import file and the catalog folder
     * @throws IllegalArgumentException when the file refers to an object it does not declare or
     *         names a document that does not exist
     * @throws IllegalStateException when a file cannot be read or written
     */
    public void execute(String[] args)
    {
        if (args == null || args.length < 2)
        {
            System.err.println(USAGE);
            return;
        }
        try
        {
            Path importFile = Paths.get(args[0]).toAbsolutePath();
            Path catalog = Paths.get(args[1]);
            DocumentBuilder builder = DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder();
            Element root = builder.parse(importFile.toFile()).getDocumentElement();
            if (!TAG_REPORTIMPORT.equals(root.getTagName()))
            {
                throw new IllegalArgumentException(args[0] + " is not a " + TAG_REPORTIMPORT + " file");
            }
            Document records = builder.newDocument();
            Map<Path, Path> copies = new LinkedHashMap<>();
            List<String> lines = new ArrayList<>();

            Map<String, Element> dataModels = new HashMap<>();
            for (Element dataModel : items(root, TAG_DATAMODELS, TAG_DATAMODEL))
            {
                Element record = record(records, dataModel, ATTR_CATEGORY, ATTR_NAME, ATTR_DEFAULTDATASOURCE);
                stage(importFile, catalog, dataModel, record, folder(catalog, record), copies,
                        TAG_DATAMODEL + " " + dataModel.getAttribute(ATTR_NAME));
                dataModels.put(record.getAttribute(ATTR_NAME), record);
                lines.add("Imported data model " + catalog.relativize(folder(catalog, record)));
            }

            Map<String, Element> layouts = new HashMap<>();
            for (Element layout : items(root, TAG_LAYOUTS, TAG_LAYOUT))
            {
                Element record = record(records, layout, ATTR_CATEGORY, ATTR_NAME, ATTR_TYPE);
                List<String> locales = new ArrayList<>();
                for (Element layoutLocale : children(layout, TAG_LAYOUTLOCALE))
                {
                    Element localeRecord = (Element)record.appendChild(record(records, layoutLocale, ATTR_LOCALE));
                    stage(importFile, catalog, layoutLocale, localeRecord,
                            folder(catalog, record).resolve(layoutLocale.getAttribute(ATTR_LOCALE)), copies,
                            TAG_LAYOUT + " " + layout.getAttribute(ATTR_NAME) + " " + layoutLocale.getAttribute(ATTR_LOCALE));
                    locales.add(layoutLocale.getAttribute(ATTR_LOCALE));
                }
                layouts.put(record.getAttribute(ATTR_NAME), record);
                lines.add("Imported layout " + catalog.relativize(folder(catalog, record)) + " " + locales);
            }

            Map<String, List<Element>> parameters = new LinkedHashMap<>();
            for (Element parameter : items(root, TAG_PARAMETERS, TAG_PARAMETER))
            {
                parameters.computeIfAbsent(parameter.getAttribute(ATTR_REPORTREF), k -> new ArrayList<>())
                        .add(record(records, parameter, ATTR_NAME, ATTR_DISPLAYNAME, ATTR_PARAMETERTYPE,
                                ATTR_DEFAULTVALUE, ATTR_VIEWABLE, ATTR_REQUIRED));
            }

            Map<Path, Document> definitions = new LinkedHashMap<>();
            for (Element report : items(root, TAG_REPORTS, TAG_REPORT))
            {
                Document definition = builder.newDocument();
                Element record = (Element)definition.appendChild(record(definition, report, ATTR_CATEGORY, ATTR_NAME,
                        ATTR_ROLE, ATTR_HTML, ATTR_PDF, ATTR_RTF, ATTR_EXCEL, ATTR_XML));
                record.appendChild(definition.importNode(reference(dataModels, report, ATTR_DATAMODELREF), true));
                record.appendChild(definition.importNode(reference(layouts, report, ATTR_LAYOUTREF), true));
                for (Element uiParameters : children(report, TAG_UIParameters))
                {
                    record.appendChild(record(definition, uiParameters, ATTR_SECTION));
                }
                for (Element i18n : children(report, TAG_ReportImportI18N))
                {
                    record.appendChild(record(definition, i18n, ATTR_LOCALE, ATTR_DISPLAYNAME));
                }
                Node parameterFolder = record.appendChild(definition.createElement(TAG_PARAMETERS));
                for (Element parameter : Objects.requireNonNullElse(parameters.remove(record.getAttribute(ATTR_NAME)),
                        List.<Element>of()))
                {
                    parameterFolder.appendChild(definition.importNode(parameter, true));
                }
                definitions.put(folder(catalog, record).resolve(REPORT_DEFINITION), definition);
                lines.add("Imported report " + catalog.relativize(folder(catalog, record)));
            }
            if (!parameters.isEmpty())
            {
                throw new IllegalArgumentException(TAG_PARAMETER + " " + ATTR_REPORTREF + " \""
                        + parameters.keySet().iterator().next() + "\" names no report that the import file declares");
            }

            for (Map.Entry<Path, Path> copy : copies.entrySet())
            {
                Files.createDirectories(copy.getKey().getParent());
                Files.copy(copy.getValue(), copy.getKey(), StandardCopyOption.REPLACE_EXISTING);
            }
            Transformer transformer = TransformerFactory.newDefaultInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            for (Map.Entry<Path, Document> definition : definitions.entrySet())
            {
                Files.createDirectories(definition.getKey().getParent());
                transformer.transform(new DOMSource(definition.getValue()), new StreamResult(definition.getKey().toFile()));
            }
            lines.forEach(System.out::println);
        }
        catch (IOException | SAXException | ParserConfigurationException | TransformerException e)
        {
            throw new IllegalStateException("Cannot import " + args[0] + " into " + args[1] + ": " + e, e);
        }
    }

    /**
     * Returns the child elements of the given tag that the given folder tags under root hold.
     * @param root the import file's root element
     * @param folderTag the folder tag, e.g. DataModels
     * @param tag the tag of the items, e.g. DataModel
     * @return the items, in file order
     */
    protected List<Element> items(Element root, String folderTag, String tag)
    {
        List<Element> items = new ArrayList<>();
        for (Element folder : children(root, folderTag))
        {
            items.addAll(children(folder, tag));
        }
        return items;
    }

    /**
     * Returns the child elements of the given tag.
     * @param parent the parent element
     * @param tag the tag
     * @return the children, in file order
     */
    protected List<Element> children(Element parent, String tag)
    {
        List<Element> children = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
        {
            if (node.getNodeType() == Node.ELEMENT_NODE && tag.equals(node.getNodeName()))
            {
                children.add((Element)node);
            }
        }
        return children;
    }

    /**
     * Creates in the given document an element of the source's tag with those of the given
     * attributes that the source has.
     * @param document the document the record belongs to
     * @param source the element of the import file
     * @param attributes the attributes to record
     * @return the record
     */
    protected Element record(Document document, Element source, String... attributes)
    {
        Element record = document.createElement(source.getTagName());
        for (String attribute : attributes)
        {
            if (source.hasAttribute(attribute))
            {
                record.setAttribute(attribute, source.getAttribute(attribute));
            }
        }
        return record;
    }

    /**
     * Returns the catalog folder of a data model, layout or report record: category/name.
     * @param catalog the catalog folder
     * @param record the record
     * @return the folder
     */
    protected Path folder(Path catalog, Element record)
    {
        return catalog.resolve(record.getAttribute(ATTR_CATEGORY)).resolve(record.getAttribute(ATTR_NAME));
    }

    /**
     * Stages the copy of the source's document (relative to the import file) into the target
     * folder, and records the copy's path in the catalog as the record's document.
     * @param importFile the import file
     * @param catalog the catalog folder
     * @param source the element of the import file naming the document
     * @param record the record of the element
     * @param folder the catalog folder to copy the document into
     * @param copies the copies staged: catalog file to document
     * @param label the element's kind and name, for the message when the document is missing
     * @throws IllegalArgumentException when the document does not exist
     */
    protected void stage(Path importFile, Path catalog, Element source, Element record, Path folder,
            Map<Path, Path> copies, String label)
    {
        Path document = importFile.resolveSibling(source.getAttribute(ATTR_DOCUMENT));
        if (!Files.isRegularFile(document))
        {
            throw new IllegalArgumentException(label + ": " + ATTR_DOCUMENT + " " + document + " does not exist");
        }
        Path target = folder.resolve(document.getFileName());
        copies.put(target, document);
        record.setAttribute(ATTR_DOCUMENT, catalog.relativize(target).toString());
    }

    /**
     * Returns the record that the report's reference attribute names.
     * @param records the declared records by name
     * @param report the report element
     * @param attribute the reference attribute, dataModelRef or layoutRef
     * @return the record
     * @throws IllegalArgumentException when the file declares no such record
     */
    protected Element reference(Map<String, Element> records, Element report, String attribute)
    {
        Element record = records.get(report.getAttribute(attribute));
        if (record == null)
        {
            throw new IllegalArgumentException(TAG_REPORT + " " + report.getAttribute(ATTR_NAME) + ": " + attribute
                    + " \"" + report.getAttribute(attribute) + "\" names nothing that the import file declares");
        }
        return record;
    }
}
