package oracle.retail.stores.common.jaxb;

import java.sql.Timestamp;
import java.util.Date;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * This class is an Adapter to support the marshalling and unmarshalling of java.sql.Timestamp.
 *
 */
public class TimestampAdapter extends XmlAdapter<Date, Timestamp> {

	/**
	 * @see javax.xml.bind.annotation.adapters.XmlAdapter#unmarshal(java.lang.Object)
	 */
	@Override
	public Timestamp unmarshal(Date dt) throws Exception 
	{
		// Only the millisecond value is carried over. A null Date throws NullPointerException.
		return new Timestamp(dt.getTime());
	}

	/**
	 * @see javax.xml.bind.annotation.adapters.XmlAdapter#marshal(java.lang.Object)
	 */
	@Override
	public Date marshal(Timestamp ts) throws Exception 
	{
		// Sub-millisecond nanos of the Timestamp are dropped, because only the millisecond value
		// reaches the Date.
		return new Date(ts.getTime());
	}

}
