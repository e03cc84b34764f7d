package oracle.retail.stores.domain.utility;

/**
 * Interface for accessing customer information.
 *
 */
public interface CustomerDataIfc
{

	/**
	 * Gets the customer ID.
	 */
    public String getCustomerID();
    
    /**
     * CustomerData stores the given ID unchanged, null included.
     */
    public void setCustomerID(String id);
    
    /**
     * Get the first name.
     */    
    public String getFirstName();
    
    /**
     * Get the last name.
     */        
    public String getLastName();

    public void setFirstName(String value);
    
    /**
     * Sets the last name.
     */       
    public void setLastName(String value);

    /**
     * Get the company name.
     */       
    public String getCompanyName();
    
    /**
     * Sets the company name.
     */    
    public void setCompanyName(String value);
    /**
     * CustomerData keeps the phone number as free text; nothing here checks its format.
     */
    public String getPhoneNumber();
    public void setPhoneNumber(String value);
}
