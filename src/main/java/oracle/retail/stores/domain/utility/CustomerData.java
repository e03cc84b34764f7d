package oracle.retail.stores.domain.utility;

import java.io.Serializable;
import java.util.Objects;

import oracle.retail.stores.common.utility.Util;

/**
 * Class containing customer information.
 *
 */
public class CustomerData implements Serializable, CustomerDataIfc
{
    /**
         * serial version UID
         */
    static final long serialVersionUID = 1L;

    /**
     * revision number
     */
    public static String revisionNumber = "$Revision: /main/3 $";


    /**
     * Customer ID
     */
    protected String customerID = "";

    /**
     * customer first name
     */
    protected String firstName = "";

    /**
     * customer last name
     */
    protected String lastName = "";

    /**
     * Customer company name, if any.
     */
    protected String companyName = "";

    /**
     * Customer telephone
     */
    protected String phoneNumber = "";

    /**
     * empty constructor
     */
    public CustomerData()
    {
    }

    /**
     * Use this constructor if the data is from customer lookup by ID.
     *
     * @param id Customer ID
     */
    public CustomerData(String id)
    {
        // Only the ID is set; first name, last name, company and phone keep their "" defaults. A
        // null id is stored as given.
        customerID = id;
    }

    /**
     * Use this constructor if the data is from customer lookup by last and
     * first name.
     *
     * @param fname Customer first name
     * @param lname Customer last name
     * @param companyName Customer company
     * @param phoneNumber Telephone #
     */
    public CustomerData(String fname, String lname, String companyName, String phoneNumber)
    {
        // customerID keeps its "" default here. Any null argument replaces the matching "" default
        // with null.
        firstName   = fname;
        lastName    = lname;
        this.companyName = companyName;
        this.phoneNumber = phoneNumber;
    }

    /**
     * returns the customer ID
     *
     * @return id
     */
    public String getCustomerID()
    {
        return customerID;
    }

    /**
     * sets customer ID to the id provided
     *
     * @param id
     */
    public void setCustomerID(String id)
    {
        customerID = id;
    }

    /**
     * Gets the first name.
     *
     * @return String containing the customer first name.
     */
    public String getFirstName()
    {
        return firstName;
    }


    /**
     * Gets the last name.
     *
     * @return String containing the customer last name.
     */
    public String getLastName()
    {
        return lastName;
    }

    /**
     * Sets the customer first name
     *
     * @param firstName customer's first name
     */
    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    /**
     * Sets the customer's last name
     *
     * @param lastName customer's last name
     */
    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    /**
     * Returns the company name.
     *
     * @return String containing the customer company name.
     */
    public String getCompanyName()
    {
        return companyName;
    }

    /**
     * Sets the company
     *
     * @param companyName company's name
     */
    public void setCompanyName(String companyName)
    {
        this.companyName = companyName;
    }

    /**
     * Returns the phone number.
     *
     * @return String containing the customer phone number.
     */
    public String getPhoneNumber()
    {
        return phoneNumber;
    }

    /**
     * Sets the phone number
     *
     * @param value customer's phone number
     */
    public void setPhoneNumber(String value)
    {
        phoneNumber = value;
    }

    /**
     * Creates clone instance of this object.
     *
     * @return Object clone.
     */
    public Object clone()
    {
        // The no-arg constructor leaves every field "", and setCloneAttributes then overwrites all
        // five, so the clone carries this object's values, nulls included.
        CustomerData c = new CustomerData();
        setCloneAttributes(c);

        return c;
    }

    /**
     * Copies this object's attributes to the given clone.
     *
     * @param newClass Object of class that will be cloned.
     */
    public void setCloneAttributes(CustomerData newClass)
    {
        // Copies through the getters, so a subclass that overrides one supplies the copied value.
        // Strings are immutable, so sharing the references is enough.
        newClass.setCustomerID(this.getCustomerID());
        newClass.setFirstName(this.getFirstName());
        newClass.setLastName(this.getLastName());
        newClass.setCompanyName(this.getCompanyName());
        newClass.setPhoneNumber(this.getPhoneNumber());
    }

    /**
     * Returns true if the objects are equal; false otherwise.
     * @param obj
     * @return true if the objects are equal; false otherwise.
     */
    public boolean equals(Object obj)
    {
        // The initial value is always overwritten by one of the branches below.
        boolean isEqual = true;
        if (obj instanceof CustomerData)
        {
            CustomerData c = (CustomerData)obj;
            // All five fields must match. Because unset fields default to "", an object built with
            // the ID constructor equals a no-arg one given the same ID and nothing else.
            if (   Util.isObjectEqual(this.getCustomerID(), c.getCustomerID())
                && Util.isObjectEqual(this.getFirstName(), c.getFirstName())
                && Util.isObjectEqual(this.getLastName(), c.getLastName())
                && Util.isObjectEqual(this.getCompanyName(), c.getCompanyName())
                && Util.isObjectEqual(this.getPhoneNumber(), c.getPhoneNumber())
            )
            {
                isEqual = true;
            }
            else
            {
                isEqual = false;
            }
        }
        else
        {
            // instanceof is false for null, so null and any object that is not a CustomerData
            // compare unequal.
            isEqual = false;
        }
        return(isEqual);
    }

    /**
     * Returns a hash code built from the five fields that equals compares, so equal objects hash
     * alike.
     * @return the hash code
     */
    public int hashCode()
    {
        return Objects.hash(getCustomerID(), getFirstName(), getLastName(), getCompanyName(), getPhoneNumber());
    }

    /**
     * Returns a string more suitable for display.
     * <p>
     * @return display representation of object
     */
    public String toString()
    {
        // build result string
        StringBuilder strResult = Util.classToStringHeader("CustomerInfo",
                                              getRevisionNumber(),
                                              hashCode());
        // hashCode() is built from the five fields, so two equal instances print the same value
        // after "@". Each value is wrapped in [] so an empty string shows as [] and a null as
        // [null].
        strResult.append("CustomerID:                                 ")
           .append("[").append(getCustomerID()).append("]").append(Util.EOL)
           .append("FirstName:                                 ")
           .append("[").append(getFirstName()).append("]").append(Util.EOL)
           .append("LastName:                                 ")
           .append("[").append(getLastName()).append("]").append(Util.EOL)
           .append("CompanyName:                                 ")
           .append("[").append(getCompanyName()).append("]").append(Util.EOL)
           .append("phoneNumber:                                 ")
           .append("[").append(getPhoneNumber()).append("]").append(Util.EOL);
        // return string
        return strResult.toString();
    }

    /**
     * Returns the revision number of the class.
     * @return String representation of revision number
     */
    public String getRevisionNumber()
    {
        // return string
        return Util.parseRevisionNumber(revisionNumber);
    }
} // end class CustomerData
