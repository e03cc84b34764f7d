package oracle.retail.stores.codegen.importtranslator;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a data element, with its children and attributes, in an XML Schema Definition.
 */
public class Element extends Type
{
    /** a list of names of child elements. */
    private List<String> childNames;
    /** A list of attributes in this element. */
    private List<Attribute> attributes;

    /**
     * Constructs a data element with a name and type.
     * @param owner the model containing this element
     * @param name the name of this data element
     * @param type the type of this data element
     */
    public Element(ElementModel owner, String name, String type)
    {
        // The superclass constructor registers this element in the model's ordered list and in its
        // name index.
        super(owner, name, type);

        // Children are kept by name and resolved through the model only when asked for, so a child
        // may be declared after its parent.
        childNames = new ArrayList<String>();
        attributes = new ArrayList<Attribute>();
    }

    /**
     * Adds an attribute to the list of attributes.
     * 
     * @param att the attribute to add to the list.
     */
    public void addAttribute(Attribute att)
    {
        attributes.add(att);
    }

    /**
     * Adds to the list of children.
     * 
     * @param name the name of the xml element to add to the list of children.
     */
    public void addElement(String name)
    {
        childNames.add(name);
    }

    /**
     * Returns the list of attributes in this element.
     * @return a list of Attribute objects.
     */
    public List<Attribute> getAttributes()
    {
        return attributes;
    }

    /**
     * Returns a list of names of attributes.
     * @return a list of names of attributes in this element.
     */
    public List<String> getAttributeNames()
    {
        // Lists names in insertion order, keeping duplicates.
        List<String> names = new ArrayList<String>(attributes.size());
        for (Attribute attr : attributes)
        {
            names.add(attr.getName());
        }
        return names;
    }

    /**
     * Returns the list of children of this element.
     * @return a list of children of this element.
     */
    public List<Element> getChildren()
    {
        // This is a fresh list on each call. A child name with no element in the model yields a
        // null entry.
        ArrayList<Element> result = new ArrayList<Element>(childNames.size());
        for (String childName : childNames)
        {
            result.add(getModel().getElement(childName));
        }
        return result;
    }

    /**
     * Returns a list of names of child elements in this element.
     * @return a list of names of child elements in this element.
     */
    public List<String> getChildrenNames()
    {
        // Returns the live list, not a copy, so changes made through it alter this element.
        return childNames;
    }

    /**
     * Indicates whether this element has attributes. 
     * @return true if this element has attributes; false otherwise.
     */
    public boolean hasAttributes()
    {
        return attributes.size() > 0;
    }

        /**
         * Indicates whether this element has children.
         * @return true if this element has children; false otherwise.
         */
        public boolean hasChildren()
        {
            return childNames.size() > 0;
        }

    /**
     * Returns true if this element or its children or attributes include the "ChangeType" field.
     * @return whether this element or its children or attributes include the "ChangeType" field.
     */
    public boolean hasChangeType()
    {
        // Child names and attribute names are both compared case-insensitively with CHANGE_TYPE.
        if (isChangeTypeAmongChildren())
        {
            return true;
        }
        else if (isChangeTypeAmongAttributes())
        {
            return true;
        }
        return false;
    }

    /**
     * Determines whether this element has child elements that will generate DTO elements.
     * It will exclude groups, but include any element that has a primitive data type.
     * Child elements that have other elements as children should generate their own DTO.
     * @return true if this element should have a "child" DTO object generated for it. 
     */
    public boolean hasSimpleChildren()
    {
        // A child counts only if its own XML type maps directly to a Java type. Groups have a null
        // type, and complex or named types have no direct mapping. Named simple types are not
        // resolved here, unlike in Attribute.
        for (String childName : childNames)
        {
            Element child = getModel().getElement(childName);
            if (child == null)
            {
                // A child missing from the model is reported on stderr and skipped, so generation
                // continues.
                System.err.println(this + ": child " + childName + " is not in the model.");
                continue;
            }
            if (child.getJavaType() != null)
            {
                return true;
        }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
     @Override
        public String toString()
        {
            StringBuilder buff = new StringBuilder("Element[");
            buff.append("name=");
            buff.append(getName());
            buff.append(",type=");
            buff.append(getType());
            buff.append(",children=");
            buff.append(getChildrenNames());
            buff.append(",attributes=");
            buff.append(getAttributeNames());
            buff.append("]");

            return buff.toString();
        }

    protected boolean isChangeTypeAmongChildren()
    {
        for (String childName : childNames)
        {
            // Case-insensitive, so "changetype" also matches.
            if (CHANGE_TYPE.equalsIgnoreCase(childName))
            {
                return true;
            }
        }
        return false;
    }

    protected boolean isChangeTypeAmongAttributes()
    {
        for (Attribute attr : attributes)
        {
            if (CHANGE_TYPE.equalsIgnoreCase(attr.getName()))
            {
                return true;
            }
        }
        return false;
    }
}
