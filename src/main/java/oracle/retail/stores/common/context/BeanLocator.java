package oracle.retail.stores.common.context;

import org.springframework.beans.factory.access.BeanFactoryLocator;
import org.springframework.beans.factory.access.BeanFactoryReference;
import org.springframework.context.ApplicationContext;
import org.springframework.context.access.ContextSingletonBeanFactoryLocator;

/**
 * The BeanLocator is the entry point to obtain Spring beans based on the Context to which the bean belongs.
 * The context is obtained using a BeanFactoryLocator and based on a key, is each context.
 *
 */
public class BeanLocator {

	/**
	 * Path of the Spring file that defines the contexts. With no prefix, Spring searches every
	 * classpath entry for it.
	 */
	private static final String CONTEXTS = "config/context/Contexts.xml";
	
	/**
	 * Each key must match the name of a context bean in Contexts.xml. useBeanFactory fails for an
	 * unknown key.
	 */
	public static final String PERSISTENCE_CONTEXT_KEY   = "PersistenceContextKey";
	public static final String SERVICE_CONTEXT_KEY       = "ServiceContextKey";
	public static final String APPLICATION_CONTEXT_KEY   = "ApplicationContextKey";
	public static final String TRANSFORMER_CONTEXT_KEY   = "TransformerContextKey";
	public static final String DEVICE_CONTEXT_KEY = "DeviceContextKey";
	
	/**
	 * Gets the Bean located in the context specified by the contextKey
	 * @param contextKey the context key.
	 * @param beanId the bean id
	 * @return the bean.
	 */
	public static Object getBean(String contextKey, String beanId) {
		// Spring keeps one locator per resource location, so the contexts are built on first use
		// and shared by later calls.
		BeanFactoryLocator locator = ContextSingletonBeanFactoryLocator.getInstance(CONTEXTS);
		BeanFactoryReference beanFactoryRef = locator.useBeanFactory(contextKey);
		// The bean under the key must be an ApplicationContext, or this cast throws
		// ClassCastException.
		ApplicationContext context = (ApplicationContext) beanFactoryRef.getFactory();
		// An unknown bean id throws an exception rather than returning null.
		return context.getBean(beanId);
	}
	
	/**
	 * Gets the Bean located in the Persistence context
	 * @param beanId the bean id
	 * @return the bean.
	 */
	public static Object getPersistenceBean(String beanId) {
		return getBean(PERSISTENCE_CONTEXT_KEY, beanId);
	}
	
	/**
	 * Gets the Bean located in the Service context
	 * @param beanId the bean id
	 * @return the bean.
	 */
	public static Object getServiceBean(String beanId) {
		return getBean(SERVICE_CONTEXT_KEY, beanId);
	}
	
	/**
	 * Gets the Bean located in the Application context
	 * @param beanId the bean id
	 * @return the bean.
	 */
	public static Object getApplicationBean(String beanId) {
		return getBean(APPLICATION_CONTEXT_KEY, beanId);
	}
	
	/**
	 * Gets the Bean located in the Transformer context
	 * @param beanId the bean id
	 * @return the bean.
	 */
	public static Object getTransformerBean(String beanId) {
		return getBean(TRANSFORMER_CONTEXT_KEY, beanId);
	}
	
	/**
	 * Gets the Bean located in the Device context
	 * @param beanId the bean id
	 * @return the bean.
	 */
	public static Object getDeviceBean(String beanId) {
		return getBean(DEVICE_CONTEXT_KEY, beanId);
	}
}
