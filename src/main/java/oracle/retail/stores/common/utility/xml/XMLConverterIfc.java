package oracle.retail.stores.common.utility.xml;

import oracle.retail.stores.foundation.utility.xml.XMLConversionException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Provides access to low-level XMLConverter functions. These functions are
 * useful for XMLReader/XMLWriter classes that need access beyond the scope of the
 * the simple wrappers XMLReaderIfc/XMLWriterIfc classes provide.
 * <p>
 * 
 * @see XMLReaderIfc
 * @see XMLWriterIfc
 */
public interface XMLConverterIfc extends XMLConversionConstantsIfc
{
    /**
     * All DOM manipulations make reference to this node.
     * 
     * @return The current element internally referenced.
     */
    public Element getCurrentElement();

    /**
     * Use this to create an instance of the helper object for most all
     * write() and translateTo methods in the implementing class.
     * 
     * @param object
     *            The instance at hand.
     * @param document
     *            The root Document parse tree.
     * @exception XMLConversionException
     *                All exceptions are encapsulated in a XMLConversionException
     */
    public Element getDOMElement(Object object, Document document) throws XMLConversionException;

    /**
     * Retrieve the JavaBean property object being asked for within the currently
     * referenced element.
     * 
     * @param element
     *            The parent element that has the property wanted. It can be an
     *            ancestor, not necessarily the currently referenced element.
     * @return The requested Object is returned. If the wanted object cannot be
     *         found and exception will be thrown.
     * @exception XMLConversionException
     *                All exceptions are encapsulated in a XMLConversionException
     */
    public Object getPropertyObject(Element element) throws XMLConversionException;

    /**
     * Generate a new element described by the name,type, and value passed in
     * and add it to the end of the referenced element.
     * 
     * @param name
     *            The key name of the JavaBean property.
     * @param type
     *            The java reserved keyword class name of the object, e.g.
     *            "boolean".
     * @param attribute
     *            The boolean value of the property.
     * @param document
     *            The root Document parse tree.
     * @return A pointer to a reference of the newly created element. The
     *         currently referenced element will remain unchanged.
     * @exception XMLConversionException
     *                All exceptions are encapsulated in a XMLConversionException
     */
    public Element createPropertyElement(String name, String type, boolean attribute, Document document) throws XMLConversionException;

    /**
     * Generate a new element described by the name,type, and value passed in
     * and add it to the end of the referenced element.
     * 
     * @param name
     *            The key name of the JavaBean property.
     * @param type
     *            The java reserved keyword class name of the object, e.g.
     *            "boolean".
     * @param attribute
     *            The string value of the property.
     * @param document
     *            The root Document parse tree.
     * @return A pointer to a reference of the newly created element. The
     *         currently referenced element will remain unchanged.
     * @exception XMLConversionException
     *                All exceptions are encapsulated in a XMLConversionException
     */
    public Element createPropertyElement(String name, String type, String attribute, Document document) throws XMLConversionException;

    /**
     * Creates a place holder object for holding a collection or array.
     * 
     * @param collectionName
     *            The name of the Collection or Map.
     * @param document
     *            The root Document parse tree.
     * @return the collection element
     * @throws XMLConversionException
     *             All exceptions are encapsulated in a XMLConversionException
     */
    public Element createCollectionElement(String collectionName, Document document) throws XMLConversionException;

    /**
     * Generate a new object element for the object passed in and add it to
     * the end of the referenced element.
     * 
     * @param object
     *            The object to be represented by the element.
     * @param document
     *            The root Document parse tree.
     * @return A pointer to a reference of the newly created element. The
     *         currently referenced element will remain unchanged.
     * @exception XMLConversionException
     *                All exceptions are encapsulated in a XMLConversionException
     */
    public Element createObjectElement(Object object, Document document) throws XMLConversionException;

    /**
     * Retrieve a field that has been defined as an object.
     * 
     * @param element
     *            The parent element that has the object being asked for.
     * @return The requested Object is returned. If the wanted object cannot be
     *         found and exception will be thrown.
     * @exception XMLConversionException
     *                All exceptions are encapsulated in a XMLConversionException
     */
    public Object getObject(Element element) throws XMLConversionException;

    /**
     * Retrieve all of the child elements from the passed element and return
     * them in an array.
     * 
     * @param element
     *            The the parent.
     * @return An array containing all the child elements of the passed in
     *         element. If there are zero children a null array is returned.
     * @exception XMLConversionException
     *                All exceptions are encapsulated in a XMLConversionException
     */
    public Element[] getChildElements(Element element) throws XMLConversionException;

    /**
     * Retrieve all same name child elements from the passed element and return
     * them in an array.
     * 
     * @param element
     *            The the parent.
     * @param elementKey
     *            The name of the children elements.
     * @return An array containing all the child elements of the passed in
     *         element. If there are zero children a null array is returned.
     * @exception XMLConversionException
     *                All exceptions are encapsulated in a XMLConversionException
     */
    public Element[] getChildElements(Element element, String elementKey) throws XMLConversionException;

    /**
     * Extract the textual data from the passed element. If the content is text
     * return it in a string object. If the text is primitive numeric it will be
     * converted back to that numeric value and then returned as a string object.
     * 
     * @param element
     *            The element contain the the wanted data.
     * @return The extracted textual data contain in the element.
     * @exception XMLConversionException
     *                All exceptions are encapsulated in a XMLConversionException
     */
    public String getElementText(Element element) throws XMLConversionException;

    /**
     * Use this to set the textual data for the passed element. Setting the text in the case when the element is contained in the DOM
     * Document tree.
     * 
     * @param element the element to update
     * @param text the text to set
     * @throws XMLConversionException
     *             All exceptions are encapsulated in a XMLConversionException
     */
    public void setElementText(Element element, String text) throws XMLConversionException;
}
