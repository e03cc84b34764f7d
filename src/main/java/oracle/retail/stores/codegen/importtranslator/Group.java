package oracle.retail.stores.codegen.importtranslator;

/**
 * Represents a named group of data elements in an XML Schema Definition.
 */
public class Group extends Element
{

    /**
     * Constructs a data element with a name.
     * @param owner the model containing this element.
     * @param name the name of this data element.
     */
    public Group(ElementModel owner, String name)
    {
        // A group has no XML type, so getJavaType returns null and a group never counts as a
        // simple child.
        super(owner, name, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        StringBuilder buff = new StringBuilder("Group[");
        buff.append("name=");
        buff.append(getName());
        buff.append(",children=");
        buff.append(getChildrenNames());
        buff.append("]");

        return buff.toString();
    }

}
