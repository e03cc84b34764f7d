package oracle.retail.stores.common.utility.xml;

/**
 * Constants for XML conversion, including tag names for collections,
 * maps and map entries.
 * <p>
 * 
 */
public interface XMLConversionConstantsIfc
{
    /**
     * Tag names that indicates the translateTo/From methods of XMLReaderIfc/XMLWriterIfc interfaces.
     */
    public static final String TAG_INSTANCE = "OBJECT";

    /**
     * Instance reference element.
     */
    public static final String TAG_INSTANCEREF = "OBJECTREF";

    /**
     * Tag for primitive types.
     */
    public static final String TAG_ELEMENT = "ELEMENT";

    /**
     * Tag for collection of elements.
     */
    public static final String TAG_ELEMENTS = "ELEMENTS";

    /**
     * Tag for the JavaBean property being converted.
     */
    public static final String TAG_PROPERTY = "PROPERTY";

    /**
     * Tag for class not having translateTo/From tags.
     */
    public static final String TAG_UNKNOWN = "UNKNOWN";

    /**
     * Tag for the key in the key/value pair collection.
     */
    public static final String TAG_KEY = "KEY";

    /**
     * Tag for the value in the key/value pair collection.
     */
    public static final String TAG_VALUE = "VALUE";

    /**
     * Tag for the key/value pair collection.
     */
    public static final String TAG_KEYVALUEPAIR = "KEYVALUEPAIR";
    
    /**
     * The following attributes are constants for tags
     */

    /**
     * attribute specifying instance id
     */
    public static final String ATTR_INSTANCEID = "iid";

    /**
     * attribute specifying the element is null
     */
    public static final String ATTR_NULL = "null";

    /**
     * attribute specifying the class name.
     */
    public static final String ATTR_CLASS = "class";

    /**
     * attribute specifying the field name.
     */
    public static final String ATTR_NAME = "name";

    /**
     * attribute specifying field contents originate in the indicated node.
     */
    public static final String ATTR_NODEID = "nodeid";

    /**
     * attribute specifying the field is an array
     */
    public static final String ATTR_ARRAY = "array";

    /**
     * attribute specifying the index number of the array element.
     */
    public static final String ATTR_INDEX = "index";

    /**
     * attribute specifying the property name/key
     */
    public static final String ATTR_PROPNAME = "propname";

    /**
     * attribute specifying the property type
     */
    public static final String ATTR_PROPTYPE = "proptype";

    /**
     * attribute specifying the property value
     */
    public static final String ATTR_PROPVALUE = "propvalue";

    /**
     * attributer specifying the property element without a type
     */
    public static final String ATTR_OBJECT = "object";

    /**
     * attribute specifying the element type
     */
    public static final String ATTR_TYPE = "type";
    
    /**
     * The following attributes are constants for ATTR_TYPE
     */    

    public static final String PRIMITIVE_DOUBLE = "double";
    /**
     * This value, PRIMITIVE_DOUBLE above and the rest of this group are the Java keyword spellings
     * of primitive types. They are used as ATTR_TYPE values and match the type argument of
     * createPropertyElement, for example "boolean".
     */
    public static final String PRIMITIVE_FLOAT = "float";
    public static final String PRIMITIVE_BYTE = "byte";
    public static final String PRIMITIVE_INT = "int";
    public static final String PRIMITIVE_LONG = "long";
    public static final String PRIMITIVE_BOOLEAN = "boolean";
    public static final String PRIMITIVE_CHAR = "char";
    public static final String PRIMITIVE_SHORT = "short";
    
    /**
     * Name of the method called on objects to receive data from XML.
     */
    public static final String XMLREADER_METHOD = "translateFromElement";

    /**
     * Name of the method called on objects to send data to XML.
     */
    public static final String XMLWRITER_METHOD = "translateToElement";
    
    // Constants of assistance in serialization
    public static final String ID_HEADER = "ID_";
    /**
     * Boolean flags are the lowercase single letters y and n, not "true" and "false".
     */
    public static final String TRUE_FLAG = "y";
    public static final String FALSE_FLAG = "n";
    
    /**
     * Same text as ATTR_OBJECT; "object" can be read as an attribute name or as a type value
     * depending on where it appears.
     */
    public static final String TYPE_OBJECT = "object";
    
}
