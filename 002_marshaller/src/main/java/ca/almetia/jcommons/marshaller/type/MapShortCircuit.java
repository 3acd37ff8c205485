package ca.almetia.jcommons.marshaller.type;

import java.util.Map;

/**
 * This short circuit prevents empty maps from being serialized to the
 * serialized format.
 * 
 * <p>
 * Affected classes include: HashMap, Hashtable, IdentityHashMap, TreeMap, and
 * WeakHashMap.
 * </p>
 * 
 * @see ca.almetia.jcommons.marshaller.type.IShortCircuit
 */
public class MapShortCircuit implements IShortCircuit
{
	/**
	 * The registration keys used to register with the marshaller. They are:
	 * <ul>
	 * <li>java.util.HashMap</li>
	 * <li>java.util.Hashtable</li>
	 * <li>java.util.IdentityHashMap</li>
	 * <li>java.util.TreeMap</li>
	 * <li>java.util.WeakHashMap</li>
	 * </ul>
	 * 
	 * @return the registration keys used by this marshaller
	 */
	public Object[] getRegistrationKeys ()
	{
		// Each Map class is resolved once and cached. The fields are declared in a different order
		// from this lookup order, which has no effect.
		Class localCache = 	MapShortCircuit.hashMapCache;
		if (localCache == null)
		{
			try
			{
				localCache = 	Class.forName("java.util.HashMap");
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			MapShortCircuit.hashMapCache = 	localCache;
		}

		Class localCache1 = 	MapShortCircuit.hashtableCache;
		if (localCache1 == null)
		{
			try
			{
				localCache1 = 	Class.forName("java.util.Hashtable");
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			MapShortCircuit.hashtableCache = 	localCache1;
		}

		Class localCache2 = 	MapShortCircuit.identityHashMapCache;
		if (localCache2 == null)
		{
			try
			{
				localCache2 = 	Class.forName("java.util.IdentityHashMap");
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			MapShortCircuit.identityHashMapCache = 	localCache2;
		}

		Class localCache3 = 	MapShortCircuit.treeMapCache;
		if (localCache3 == null)
		{
			try
			{
				localCache3 = 	Class.forName("java.util.TreeMap");
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			MapShortCircuit.treeMapCache = 	localCache3;
		}

		Class localCache4 = 	MapShortCircuit.weakHashMapCache;
		if (localCache4 == null)
		{
			try
			{
				localCache4 = 	Class.forName("java.util.WeakHashMap");
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			MapShortCircuit.weakHashMapCache = 	localCache4;
		}

		// The five keys mirror MapMarshaller's registration, so every Map class it marshals is
		// covered here too.
		return new Object[]
		{ localCache, localCache1, localCache2, localCache3, localCache4 };
	}

	/**
	 * Determines whether the given marshalled object should be short circuited.
	 * 
	 * @param o the object to examine.
	 * @return true if marshaller should not operate on this object.
	 */
	public boolean isShortCircuit (Object o)
	{
		// This returns true only for an empty map. A null argument gets past the cast but fails
		// with a NullPointerException at isEmpty.
		Map m = (Map) o;
		return m.isEmpty();
	}

	static Class hashMapCache;

	static Class identityHashMapCache;

	static Class weakHashMapCache;

	static Class treeMapCache;

	static Class hashtableCache;
}
