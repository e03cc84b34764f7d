package oracle.retail.stores.common.utility;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * BestMatchLocaleInDepth is a simple POJO to hold matching Locale and the depth of the match.
 *
 */
public class BestMatchLocaleInDepth 
{

	/**
	 * Cache of shared instances, keyed first by depth and then by locale. Entries are never
	 * removed.
	 */
	private static final Map<Integer, Map<Locale, BestMatchLocaleInDepth>> cache = new HashMap<Integer, Map<Locale, BestMatchLocaleInDepth>>(0);
	private Locale bestMatchLocale = null;
	private int depth = 0;
	
	/**
	 * Constructor.
	 * @param lcl Locale the Locale found to best match to some runtime Locale to locate a resource. 
	 * @param depth int a count which indicates how much information in some Locale was dropped to arrive at the match.
	 */
	private BestMatchLocaleInDepth(Locale lcl, int depth)
	{
		this.bestMatchLocale = lcl;
		this.depth = depth;
	}

	/**
	 * @return the Locale. The Locale is a match for some baseName a search on which returns the item of interest.
	 */
	public Locale getBestMatchLocale() {
		return bestMatchLocale;
	}

	/**
	 * @return the depth.
	 */
	public int getDepth() {
		return depth;
	}

	/**
	 * Compares the locale of objects held in this and the supplied BestMatchLocaleInDepth objects.
	 * @param obj BestMatchLocaleInDepth
	 * @return whether or not the locales are equivalent. 
	 */
	public boolean isSameLocale(BestMatchLocaleInDepth obj) 
	{
		// Throws NullPointerException if this instance holds a null locale.
		return this.bestMatchLocale.equals(obj.getBestMatchLocale());
	}
	
	/**
	 * Determines which of this or the supplied BestMatchLocaleInDepth object represents the more precise result.
	 * @param obj BestMatchLocaleInDepth
	 * @return whether this is the more precise result vs. the supplied instance.
	 */
	public boolean isDeeper(BestMatchLocaleInDepth obj)
	{
		// Equal depths give false both ways, so a tie never counts as deeper.
		return (this.depth > obj.depth);
	}
	
	/**
	 * Returns the cached instance for the given locale and depth, creating and
	 * caching it first if needed.
	 *
	 * @param lcl Locale key.
	 * @param depth the depth of the match.
	 * @return the shared instance.
	 */
	public static synchronized BestMatchLocaleInDepth getInstance(Locale lcl, int depth) 
	{
		// Repeated calls with an equal locale and depth return the same object.
		Map<Locale, BestMatchLocaleInDepth> locales = cache.get(depth);
		if (locales == null) {
			locales = new HashMap<Locale, BestMatchLocaleInDepth>(1);
			cache.put(depth, locales);
		}
		// A null locale is a permitted HashMap key and gets its own cached instance.
		BestMatchLocaleInDepth bmid = locales.get(lcl);
		if (bmid == null) {
			bmid = new BestMatchLocaleInDepth(lcl, depth);
			locales.put(lcl, bmid);
		}
		return bmid;
	}
}
