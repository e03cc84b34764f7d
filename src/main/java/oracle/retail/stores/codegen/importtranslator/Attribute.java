package oracle.retail.stores.codegen.importtranslator;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a data element which is an attribute contained in another element.
 */
public class Attribute extends Type
{
    public static final String ATTR_SUFFIX = "Attribute";

        private boolean required;

        private List<String> values;

    /**
     * Constructs a data element with a name.
     * @param owner the model which contains this attribute
     * @param name the name of this data element
     * @param type the xml type of this data element
     * @param required indicates whether this attribute is required on the element.
     */
    public Attribute(ElementModel owner, String name, String type, boolean required)
    {
        // The superclass constructor registers this object with the owner model, but
        // ElementModel.add skips attributes, so an attribute is reachable only through the element
        // it is added to.
        super(owner, name, type);
        this.required = required;
        values = new ArrayList<String>();
    }

        /**
         * Returns whether this attribute is required.
         * @return required indicates whether this attribute is required on the element.
         */
        public boolean isRequired()
        {
            return required;
        }

        public void addValue(String value)
        {
            values.add(value);
        }

        /**
         * Returns the live list, so callers see later additions; after setValues, a previously
         * returned list no longer receives them.
         */
        public List<String> getValues()
        {
            return values;
        }

        public void setValues(List<String> values)
        {
            this.values = values;
        }

        /**
     * {@inheritDoc}
     */
    @Override
    public String getJavaType()
    {
        // Falls back to a named type in the model. For example, a simpleType "AmountType"
        // restricted to "xs:decimal" yields "double". The result is null if neither lookup
        // resolves.
        String javaType = super.getJavaType();
        if (javaType == null)
        {
            // The type may be a named type in the model; use its java type.
            String type = getType();
            Type namedType = getModel().getType(type);
            if (namedType != null)
            {
                return namedType.getJavaType();
            }
        }
        return javaType;
    }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getDisplayName()
    {
            // ChangeType, matched case-insensitively, keeps the plain display name. Every other
            // attribute is suffixed, so "Code" becomes "CodeAttribute".
            if (getName().equalsIgnoreCase("ChangeType"))
            {
                return super.getDisplayName();
            }
        return super.getDisplayName() + ATTR_SUFFIX;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getFieldName()
    {
        // Unlike the display name, the field name is always suffixed, ChangeType included, so
        // "ChangeType" becomes "changeTypeAttribute".
        return super.getFieldName() + ATTR_SUFFIX;
    }

    /**
     * {@inheritDoc}
     */
    @Override
        public String toString()
        {
            StringBuilder buff = new StringBuilder("Attribute[");
            buff.append("name=");
            buff.append(getName());
            buff.append(",type=");
            buff.append(getType());
            buff.append(",required=");
            buff.append(required);
            buff.append(",values=");
            buff.append(getValues());
            buff.append("]");

            return buff.toString();
        }
}
