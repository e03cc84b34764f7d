package oracle.retail.stores.codegen.importtranslator;

import org.apache.velocity.util.StringUtils;

/**
 * Makes the Java type and field name available to the velocity templates for a data element in an XML Schema Definition. 
 */
public class Type
{
    /** Standard use case name for "ChangeType" */
    public static final String CHANGE_TYPE = "ChangeType";
    /** this object instance's hook to its model */
    private ElementModel owner;

    /** the type of this data element */
    private String type;

    /** the name of this data element */
    private String name;

    /**
     * Constructs a data element with a name and type.
     * @param owner the model containing this element.
     * @param name the name of this data element.
     * @param type the type of this data element.
     */
    public Type(ElementModel owner, String name, String type)
    {
        // The name must be set before registering, because ElementModel.add indexes elements by
        // name.
        this.owner = owner;
        this.name = name;
        this.type = type;
        // Registration happens before any subclass constructor body runs. add reads only the class
        // and name, which are already set.
        this.owner.add(this);
    }

    /**
     * Returns the model in which this data element appears.
     * @return teh model in which this data element appears.
     */
    public ElementModel getModel()
    {
        return owner;
    }

    /**
     * Returns the name of this data element.
     * @return the name of this data element.
     */
    public String getName()
    {
        return name;
    }

    /**
     * Returns the XML type of this data element.
     * @return the XML type of this data element.
     */
    public String getType()
    {
        return type;
    }

    /**
     * Returns the java type of the object represented by this data element.
     * @return the java type of the object represented by this data element.
     */
    public String getJavaType()
    {
        // A null type, as for groups and complex elements, yields null. Matching is by suffix, so
        // "xs:int" and "xsd:int" both give "int". Matching is also case-sensitive, so
        // "xs:positiveInteger" matches nothing and gives null.
        if (type == null)
        {
            // do nothing - return null for elements.
        }
        else if (type.endsWith("int") || type.endsWith("integer"))
        {
            return "int";
        }
        else if (type.endsWith("decimal"))
        {
            return "double";
        }
        else if (type.endsWith("boolean"))
        {
            return "boolean";
        }
        else if (type.endsWith("string"))
        {
            return "String";
        }
        else if (type.endsWith("date") || type.endsWith("dateTime"))
        {
            return "java.util.Date";
        }
        return null;
    }

    /**
     * Returns the display name with which to label this data element.
     * @return the display name with which to label this data element.
     */
    public String getDisplayName()
    {
        // For example, "item-code" becomes "item_code" and then "ItemCode".
        String displayName = name.replace('-', '_');
        return StringUtils.removeAndHump(displayName);
    }

    /**
     * Returns the field name with which to label this data element.
     * @return the field name with which to label this data element.
     */
    public String getFieldName()
    {
        // For example, "item-code" becomes "itemCode". An empty name throws
        // StringIndexOutOfBoundsException at charAt(0).
        String fieldName = name.replace('-', '_');
        fieldName = StringUtils.removeAndHump(fieldName);
        // For fields, we want the first letter lower case.
        char firstChar = Character.toLowerCase(fieldName.charAt(0));
        return firstChar + fieldName.substring(1);
    }

    /**
     * Sets the data type of this element.
     * @param type the string name of the data's type.
     */
    public void setType(String type)
    {
        // The parser calls this when a restriction or extension supplies a base type after
        // construction.
        this.type = type;
    }

    /**
     * {@inheritDoc}
     */
     @Override
     public String toString()
    {
        StringBuilder buff = new StringBuilder("Type[");
        buff.append("name=");
        buff.append(name);
        buff.append(",type=");
        buff.append(type);
        buff.append("]");

        return buff.toString();
    }

}
