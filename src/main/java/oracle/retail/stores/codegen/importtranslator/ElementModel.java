package oracle.retail.stores.codegen.importtranslator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Represents a model of the data elements contained in an XML Schema Definition.
 */
public class ElementModel
{

    /**
     * Named non-element types in insertion order. getType searches them linearly by name.
     */
    private List<Type> types = new ArrayList<Type>();

    /**
     * Elements in insertion order. Index 0 is the root returned by getRootElement.
     */
    private List<Element> elements = new ArrayList<Element>();

    /**
     * Name index. When two elements share a name, the later one wins here, while the list keeps
     * both.
     */
    private Map<String, Element> elementsNamed = new HashMap<String, Element>(1);

    /**
     * Constructs an empty model.
     */
    public ElementModel()
    {
    }

    /**
     * Includes the given model in this one.
     * @param include the model to be included in this one.
     */
    public void include(ElementModel include)
    {
        // The first definition wins: an included type or element is added only when no type or
        // element of the same name exists. Included elements are appended after the ones already
        // present.
        for (Type includeType : include.types)
        {
            if (getType(includeType.getName()) == null)
            {
                add(includeType);
            }
        }
        for (Element includeElement : include.elements)
        {
            if (getElement(includeElement.getName()) == null)
            {
                add(includeElement);
            }
        }
    }

    /**
     * Adds an element to the model.
     * @param type the element to be added to the model.
     */
    public void add(Type type)
    {
        // Called from Type's constructor, so every new Type registers itself here. Attributes are
        // never stored.
        if (type instanceof Element)
        {
            elements.add((Element)type);
            elementsNamed.put(type.getName(), (Element)type);
        }
        else
        {
            if (!(type instanceof Attribute))
            {
                types.add(type);
            }
            // Don't add Attributes of Elements or Groups.
        }
    }

    /**
     * Removes an element from the model.
     * @param type the element to be removed.
     * @return true if the given type could be removed; false if otherwise. 
     */
    public boolean remove(Type type)
    {
        if (type instanceof Element)
        {
            // The name mapping is dropped even if another element with the same name is still in
            // the list.
            elementsNamed.remove(type.getName());
            return elements.remove(type);
        }
        else if (type instanceof Attribute)
        {
            // Attributes are never stored, so there is nothing to remove.
            return false;
        }
        else
        {
            return types.remove(type);
        }
    }

    /**
     * Returns the root element.
     * @return the root element.
     */
    public Element getRootElement()
    {
        // Throws IndexOutOfBoundsException when the model has no elements.
        return elements.get(0);
    }

    /**
     * Returns the named element.
     * @param name the name of the element.
     * @return the named element.
     */
    public Element getElement(String name)
    {
        return elementsNamed.get(name);
    }

    /**
     * Returns the element with the given type.
     * @param type the type of the element.
     * @return the element with the given type.
     */
    public Element getElementByType(String type)
    {
        // Returns the first element in insertion order with an equal type. A null type always
        // gives null.
        if (type != null)
        {
            Iterator<Element> iter = elements.iterator();
            while (iter.hasNext())
            {
                Element element = iter.next();
                if (type.equals(element.getType()))
                {
                    return element;
                }
            }
        }
        return null;
    }

    /**
     * Returns the type with the given name.
     * @param type the name of the element.
     * @return the type with the given name.
     */
    public Type getType(String type)
    {
        if (type != null)
        {
            Iterator<Type> iter = types.iterator();
            while (iter.hasNext())
            {
                Type namedType = iter.next();
                if (type.equals(namedType.getName()))
                {
                    return namedType;
                }
            }
        }
        return null;
    }

    /**
     * Returns the number of elements.
     * @return the number of elements.
     */
    public int size()
    {
        return elements.size();
    }

    /**
     * Returns the element with the given index in the model.
     * @param id the element id
     * @return the element with the given index.
     */
    public Element get(int id)
    {
        return elements.get(id);
    }

    /**
     * Returns the names of the elements in this model, sorted by name.
     * @return the names of the elements.
     */
    public List<String> getNames()
    {
        // Each name appears once, even when several elements share it. Arrays.asList returns a
        // fixed-size list.
        String[] names = elementsNamed.keySet().toArray(new String[elementsNamed.size()]);
        Arrays.sort(names);
        return Arrays.asList(names);
    }

    /**
     * Returns all attributes in the elements in the model. Eliminates duplicates by name.
     * @return all attributes in the elements in the model.
     */
    public Collection<Attribute> getAttributes()
    {
        // Using map, so that duplicates are eliminated by name.
        Map<String, Attribute> result = new HashMap<String, Attribute>(elements.size());
        for(Element element : elements)
        {
            for(Attribute attr : element.getAttributes())
            {
                // The last element's attribute of a given name wins. If two elements both declare
                // "Code", the one from the later element is kept.
                result.put(attr.getName(), attr);
            }
        }

        // This step is solely to put the attributes in a consistent order.
        return (new TreeMap<String, Attribute>(result)).values();
    }

}
