package oracle.retail.stores.common.utility;

/**
 * The I18NMsgFactory is a factory class to create I18NMsg objects without the
 * need to have the knowledge of the object itself.
 */

public abstract class I18NMsgFactory
{
    /**
     * CO package ID
     */
    public static final int CO_PRODUCT_ID = 1;

    /**
     * Customer product ID.
     */
    public static final int CUSTOMER_PRODUCT_ID = 800;

    /**
     * Customer component ID.
     */
    public static final int CUSTOMER_COMPONENT_ID = 999;

    /**
     * The resource bundle used by this factory
     */
    private String rscBundleName;

    /**
     * Product ID of this factory.
     */
    private int productId;

    /**
     * Component ID of this factory.
     */
    private int componentId;

    /**
     * Base constructor for the I18NMsgFactory.
     *
     * @param prdId
     *            The product id value for this I18NMsgFactory.
     * @param compId
     *            The component id value for this I18NMsgFactory.
     * @param bundleName
     *            The base resource bundle name the given factory should load
     *            messages from.
     */
    protected I18NMsgFactory(int prdId, int compId, String bundleName)
    {
        // Set once here. Every message this factory creates carries this product and component ID.
        productId = prdId;
        rscBundleName = bundleName;
        componentId = compId;
    }

    /**
     * Generalizes the extraction of resource bundle strings to a method which
     * can be used by all I18NMsgFactory subclasses.
     *
     * @param loader
     *            The class loader to use when resolving the resource to return.
     * @param msgKey
     *            the message key to use to identify the contents of the
     *            resource to return.
     * @param args
     *            The string arguments to insert into the message.
     * @return A message object.
     */
    protected I18NMsg getMO(ClassLoader loader, String msgKey, Object[] args)
    {
        // Uses the factory's own bundle name. The other overload lets a subclass name a different
        // bundle.
        return getMO(loader, rscBundleName, msgKey, args);
    }

    /**
     * Creates a message object for the given resource bundle, key and
     * arguments.
     *
     * @param loader
     *            The class loader to use when resolving the resource to return.
     * @param bundleName The java class key used for looking up the resource bundle
     * @param errKey The error key used to identify the message text.
     * @param args The array of objects passed in as variable substitution parameters
     *             to the message body held in the resource bundle.
     * @return A message object.
    *******************************************************************************************/
    protected I18NMsg getMO(ClassLoader loader, String bundleName, String errKey, Object[] args)
    {
        // The new message resolves its default text during construction with this loader. If
        // neither this loader nor the caller's loader finds the bundle, that text stays null.
        return new I18NMsg(bundleName, errKey, args, componentId, productId, loader);
    }

}
