package oracle.retail.stores.common.jaxb;

import java.util.Locale;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import oracle.retail.stores.common.utility.LocaleUtilities;

/**
 * This class is an Adapter to support the marshalling and unmarshalling of java.util.Locale.
 *
 */
public class LocaleAdapter extends XmlAdapter<String, Locale> {

	/**
	 * @see javax.xml.bind.annotation.adapters.XmlAdapter#unmarshal(java.lang.Object)
	 */
	@Override
	public Locale unmarshal(String localeText) throws Exception {

		// Parsing is left to LocaleUtilities. It must read back what marshal writes, such as
		// en_US.
		return LocaleUtilities.getLocaleFromString(localeText);
	}

	/**
	 * @see javax.xml.bind.annotation.adapters.XmlAdapter#marshal(java.lang.Object)
	 */
	@Override
	public String marshal(Locale lcl) throws Exception {

		// Expects a non-null Locale; a null one throws NullPointerException here.
		return lcl.toString();
	}


}
