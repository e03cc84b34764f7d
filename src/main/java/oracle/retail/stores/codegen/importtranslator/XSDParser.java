package oracle.retail.stores.codegen.importtranslator;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Extends a SAX parser utility classto parse an Xml Schema Document into an Element Model.
 * This class handles limited constructs of the XSD.
 * <ul><li>complexType</li>
 * <li>element - do not convert xs types</li>
 * <li>attribute types</li>
 * <li>group</li>
 *</ul>
 * <br>Abstract elements might not be handled well by this parser.
 * It doesn't support several other constructs.
 * <p>
 * The ElementModel produced by this parser can be used to generate a SAX-based parser.
 */
public class XSDParser extends DefaultHandler
{
    /** The xml schema file read by this parser. */
    private final File xsdFile;
    /** A writer used to hold characters as the parser reads an element. */
    private CharArrayWriter text;

    /** An XML parser instance */
    private SAXParser parser;
    /** the model instance */
    private ElementModel model;
    /** the stack maintained by SAX operations */
    private Stack<Type> stack;
    /** The stack of data items used for attributes */
    private Stack<Attribute> attributeStack;
    /** the most recent Type encountered */
    private Type last;
    /** A map of attribute group name to model element. */
    private Map<String, Element> attributeGroups;
    /** The stack size at the start of each open complexType or simpleType. */
    private Stack<Integer> typeStack;
    /** Refs to groups and attribute groups defined later, each copying its definition in. */
    private Stack<Runnable> forwardRefs;

    /**
     * Constructs the parser to parse the given xsdFile.
     * @param xsdFile the name of the file to parse.
     */
    public XSDParser(File xsdFile)
    {
        // Each parser builds its own model. An included schema is parsed into a separate model and
        // merged afterwards.
        text = new CharArrayWriter();
        parser = new SAXParser();
        model = new ElementModel();
        stack = new Stack<Type>();
        attributeStack = new Stack<Attribute>();
        attributeGroups = new HashMap<String, Element>(1);
        typeStack = new Stack<Integer>();
        forwardRefs = new Stack<Runnable>();
        this.xsdFile = xsdFile;
    }

    /**
     * Returns the characters read in the current element.
     * @return the characters read in the current element.
     */
    public String getText()
    {
        // Holds only the characters received since the most recent start tag.
        return text.toString().trim();
    }


    /**
     * Parses the XSD Document into an ElementModel. 
     * @return the ElementModel 
     * @throws SAXException if this is thrown by the SAXParser
     * @throws IOException if this is thrown by the SAXParser
     */
    public ElementModel parse() throws SAXException, IOException
    {
        FileInputStream fis = new FileInputStream(xsdFile);
        try
        {
            // Do not resolve external entities or load external DTDs.
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // Only the content callbacks are used. Error callbacks keep the parser's defaults.
            parser.setContentHandler(this);
            parser.parse(new InputSource(fis));
        }
        finally
        {
            fis.close();
        }
        // Each call parses into the same model instance, so parsing twice adds everything again.
        return model;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startDocument() throws SAXException
    {
        // We don't do anything with the document content.
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void endDocument() throws SAXException
    {
        // Refs to groups and attribute groups defined later in the file take their definitions
        // now, the latest ref first, so the places kept for earlier refs stay right.
        while (!forwardRefs.empty())
        {
            forwardRefs.pop().run();
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
    {
        // Reset on every start tag, so text from an earlier sibling or parent is discarded.
        text.reset();
        // Tags are matched by suffix, ignoring the namespace prefix, so "xs:" and "xsd:" both
        // work. Matching is case-sensitive, so "anyAttribute" and "attributeGroup" do not match
        // "attribute".
        if (qName.endsWith("attribute"))
        {
            doAttribute(attributes);
        }
        else if (qName.endsWith("attributeGroup"))
        {
            doAttributeGroup(attributes);
        }
        else if (qName.endsWith("complexType") || qName.endsWith("simpleType"))
        {
            doType(attributes);
        }
        else if (qName.endsWith("element"))
        {
            doElement(attributes);
        }
        else if (qName.endsWith("extension"))
        {
            doExtension(attributes);
        }
        else if (qName.endsWith("group"))
        {
            doGroup(attributes);
        }
        else if (qName.endsWith("restriction"))
        {
            doRestriction(attributes);
        }
        else if (qName.endsWith("include"))
        {
            doInclude(attributes);
        }
        // else ignore tag
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        // Every element, group and attributeGroup start pushes exactly one entry, which this pops.
        // last is cleared so a later restriction or extension cannot apply to a closed
        // declaration.
        if (qName.endsWith("element") || qName.endsWith("group") || qName.endsWith("attributeGroup"))
        {
            stack.pop();
            last = null;
        }
        else if (qName.endsWith("attribute"))
        {
            // This mirrors doAttribute, which pushes only when the element stack is non-empty.
            if (!stack.empty())
            {
                attributeStack.pop();
                last = null;
            }
        }
        else if (qName.endsWith("complexType") || qName.endsWith("simpleType"))
        {
            // Pops the element that doType pushed for a named type, if it pushed one.
            if (stack.size() > typeStack.pop())
            {
                stack.pop();
            }
        }
        // else ignore tag
    }

    /**
     * Writes a subset of the characters to the text writer.
     * @param ch the character buffer
     * @param start the start
     * @param length the length of the segment of the buffer to write.
     */
    @Override
    public void characters(char[] ch, int start, int length)
    {
        // SAX may split one text node across several calls, so the chunks are appended.
        text.write(ch, start, length);
    }

    /**
     * Converts an attribute element into an attribute element in the model.
     * @param attributes the attributes
     */
    protected void doAttribute(Attributes attributes)
    {
        // Top-level attributes, declared outside any element, are ignored entirely.
        if (!stack.empty())
        {
            String name = attributes.getValue("name");
            String type = attributes.getValue("type");
            // Only use="required" sets the flag. An absent value or "optional" gives false.
            boolean required = "required".equals(attributes.getValue("use"));

            Attribute attribute = new Attribute(model, name, type, required);
            // The enclosing declaration on top of the stack receives the attribute. An
            // attributeGroup placeholder can be on top here too.
            Element previous = (Element)stack.peek();
            previous.addAttribute(attribute);

            attributeStack.push(attribute);
            last = attribute;
        }
    }

    protected void doAttributeGroup(Attributes attributes)
    {
        String name = attributes.getValue("name");
        Element attributeGroup = null;
        if (name != null)
        {
            // A named group becomes a placeholder element, so nested attribute declarations attach
            // to it through the stack.
            attributeGroup = new Element(model, name, "attributeGroup");
            // The element is used to map named groups. It should not be in the model.
            model.remove(attributeGroup);
            attributeGroups.put(name, attributeGroup);
        }
        else
        {
            String ref = attributes.getValue("ref");
            // The group is defined earlier in this file or in an included one, whose groups are
            // added to this map, or later in this file.
            attributeGroup = attributeGroups.get(ref);
            Element previous = (Element)stack.peek();
            if (attributeGroup == null)
            {
                // A group defined later is copied in at the end of the document, at this place.
                // Until then an empty placeholder, kept out of the model, stands for it.
                int index = previous.getAttributes().size();
                forwardRefs.push(() -> previous.getAttributes().addAll(index, attributeGroups.get(ref).getAttributes()));
                attributeGroup = new Element(model, ref, "attributeGroup");
                model.remove(attributeGroup);
            }
            for (Attribute attr : attributeGroup.getAttributes())
            {
                previous.addAttribute(attr);
            }
        }
        // The group is pushed in both branches so endElement's pop stays matched.
        stack.push(attributeGroup);
        last = attributeGroup;
    }

    /**
     * An extension of an element typically means that the type of the base element 
     * is implicitly extended with elements.
     * The implementation in this parser is a little awkward - the additional elements and attributes
     * are created in a new element based on the extension's base type.
     * @param attributes the attributes
     */
    protected void doExtension(Attributes attributes)
    {
        // If last is an element, it gains a child named after its own type, and a new element of
        // that name with the base type is created. For example, "Item" of type "ItemType"
        // extending "BaseType" gets child "ItemType". Otherwise, as for an element with no type
        // whose own anonymous type extends the base, last's type is simply replaced by the base.
        String base = attributes.getValue("base");
        if (last instanceof Element && last.getType() != null)
        {
            ((Element)last).addElement(last.getType());
            new Element(model, last.getType(), base);
        }
        else
        {
            last.setType(base);
        }
    }

    /**
     * Adds a new element to the model and manages the stack of nested elements. 
     * @param attributes the attributes
     */
    protected void doElement(Attributes attributes)
    {
        String name = attributes.getValue("name");
        String ref = attributes.getValue("ref");
        String type = attributes.getValue("type");
        if (name == null)
        {
            // A ref supplies the name, so name is non-null whenever either attribute is present.
            name = ref;
        }

        // Declarations named ANY are not recorded as children.
        if (!stack.empty() && !name.equals("ANY"))
        {
        	try
        	{
            Element previous = (Element)stack.peek();
            previous.addElement(name);
        	}
        	catch (RuntimeException e)
        	{
        		e.printStackTrace();
        		throw e;
        	}
        }

        // An element of an already known named type reuses that element; a differently
        // named element of the same type is still added to the model.
        Element element = null;
        // Types starting with "xs" are treated as built-in. Any other type looks for an element
        // already declared with that type.
        if (type != null && !type.startsWith("xs"))
        {
            element = model.getElementByType(type);
            if ( element != null)
            {
                if (!name.equals(element.getName()))
                {
                    // The new same-typed element is only registered. The earlier element is the
                    // one pushed, so declarations nested here attach to it.
                    new Element(model, name, type);
                }
            }
        }

        if (element == null)
        {
            // A ref is recorded only as a child name. The placeholder below is still appended to
            // the model's element list, and the name index keeps the latest one.
            if (ref == null)
            {
        element = new Element(model, name, type);
    }
            else
        {
            // A reference gets a placeholder element so the stack stays balanced.
                element = new Element(model, "dummy", "notype");
        }
        }

        // Exactly one push per element declaration, matched by the pop in endElement.
        stack.push(element);
        last = element;
    }

    /**
     * Converts a group ref or name to an element-like model class.
     * Use of this class is to let the rest of the code deal the same way with it.
     * @param attributes the attributes
     */
    protected void doGroup(Attributes attributes)
    {
        String name = attributes.getValue("name");
        String ref = attributes.getValue("ref");

        Element group = null;

        // A group ref copies the referenced group's child names into the enclosing element. The
        // group is in the model when declared earlier or included; otherwise it is declared later.
        if (ref != null)
        {
            if (!stack.empty())
            {
                group = model.getElement(ref);
                Element previous = (Element)stack.peek();
                if (group == null)
                {
                    // A group declared later is copied in at the end of the document, at this
                    // place. Until then an empty placeholder, kept out of the model, stands for it.
                    int index = previous.getChildrenNames().size();
                    forwardRefs.push(() -> previous.getChildrenNames().addAll(index, model.getElement(ref).getChildrenNames()));
                    group = new Group(model, ref);
                    model.remove(group);
                }
                for (String childName : group.getChildrenNames())
                {
                    previous.addElement(childName);
                }
            }
        }

        if (group == null)
        {
            // A named group is appended to the model's element list, so a group declared before
            // any element becomes index 0, the root.
            group = new Group(model, name != null ? name : ref);
        }

        stack.push(group);

        last = group;
    }

    /**
     * Sets the preceding tag's type to the base type of the restriction.
     * @param attributes the attributes
     */
    protected void doRestriction(Attributes attributes)
    {
        // last is null right after any end tag, so such a restriction is ignored.
        if (last != null)
        {
            String type = attributes.getValue("base");
            // For example, simpleType "AmountType" restricted to "xs:decimal" stores "xs:decimal",
            // so attributes of type AmountType map to double.
            last.setType(type);
        }
    }

    /**
     * Adds a complex type to the XSD model, and manages the stack.
     * @param attributes the attributes
     */
    protected void doType(Attributes attributes)
    {
        typeStack.push(stack.size());
        String name = attributes.getValue("name");
        // Anonymous types leave last on the enclosing declaration, so a nested restriction or
        // extension applies to it.
        if (name != null)
        {
            Type type = model.getElementByType(name);
            if (type instanceof Element)
            {
                // An element declared earlier with this type is pushed so nested declarations
                // attach to it.
                stack.push(type);
            }
            else
            {
                type = model.getType(name);
                if (type == null)
                {
                    // A named type is created only once. Later declarations with the same name
                    // reuse the existing Type.
                    type = new Type(model, name, null);
                }
            }
            last = type;
        }
    }

    /**
     * Includes the information in an XML Schema with the same target namespace.
     * @param attributes the attributes
     * @throws SAXException if it's thrown by {@link XSDParser#parse()}
     */
    protected void doInclude(Attributes attributes) throws SAXException
    {
        String schemaLocation = attributes.getValue("schemaLocation");
        if (schemaLocation != null)
        {
            try
            {
                // schemaLocation is resolved against the directory of the including file.
                XSDParser parser = new XSDParser(new File(xsdFile.getParentFile(), schemaLocation));
                ElementModel included = parser.parse();
                // The included attribute groups are kept too; as in the model, the first wins.
                parser.attributeGroups.forEach(attributeGroups::putIfAbsent);
                // Merged at the point of the include tag, so included elements precede any
                // declared later in this file, which can change which element index 0 holds.
                model.include(included);
            }
            catch (IOException e)
            {
                // Wrapped because SAX callbacks may throw only SAXException.
                throw new SAXException("Unable to include " + schemaLocation, e);
            }
        }
    }
}
