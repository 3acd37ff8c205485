package ca.almetia.jcommons.marshaller.type;

import ca.almetia.jcommons.freemind.maputil.MapUtils;
import ca.almetia.jcommons.freemind.xml.Node;
import ca.almetia.jcommons.marshaller.Marshaller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/**
 * This is the MapMarshaller class in which the Map family of classes are
 * serialized to. They are serialized by determining their entries and
 * marshalling the entries to nodes. Entries are written in sorted order when
 * they are sortable.
 *
 * @see ca.almetia.jcommons.marshaller.type.IMarshaller
 */
public class MapMarshaller implements IMarshaller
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
		// Each Map class is resolved once and cached in its own static field.
		Class localCache = MapMarshaller.hashMapCache;
		if (localCache == null)
		{
			try
			{
				localCache = Class.forName("java.util.HashMap");
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			MapMarshaller.hashMapCache = localCache;
		}

		Class localCache1 = MapMarshaller.hashtableCache;
		if (localCache1 == null)
		{
			try
			{
				localCache1 = Class.forName("java.util.Hashtable");
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			MapMarshaller.hashtableCache = localCache1;
		}

		Class localCache2 = MapMarshaller.identityHashMapCache;
		if (localCache2 == null)
		{
			try
			{
				localCache2 = Class.forName("java.util.IdentityHashMap");
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			MapMarshaller.identityHashMapCache = localCache2;
		}

		Class localCache3 = MapMarshaller.treeMapCache;
		if (localCache3 == null)
		{
			try
			{
				localCache3 = Class.forName("java.util.TreeMap");
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			MapMarshaller.treeMapCache = localCache3;
		}

		Class localCache4 = MapMarshaller.weakHashMapCache;
		if (localCache4 == null)
		{
			try
			{
				localCache4 = Class.forName("java.util.WeakHashMap");
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			MapMarshaller.weakHashMapCache = localCache4;
		}

		// These keys are the same five classes that MapShortCircuit lists.
		return new Object[] { localCache, localCache1, localCache2, localCache3, localCache4 };
	}

	/**
	 * Marshalling method. Marshals the object to the given node.
	 *
	 * @param marshaller the instance of the marshaller
	 * @param node the node to marshal to.
	 * @param o the object to marshal.
	 * @throws NoSuchFieldException when reflection is performed on the object.
	 * @throws IllegalAccessException when reflection is performed on the object.
	 * @throws ClassNotFoundException when building nodes during the
	 *            marshalling process.
	 */
	@SuppressWarnings("unchecked")
	public void marshal (Marshaller marshaller, Node node, Object o) throws NoSuchFieldException, IllegalAccessException, ClassNotFoundException
	{
		Map map = (Map) o;

		// get all entries from the map and sort them
		ArrayList sorted = new ArrayList();
		// Entries are copied into Entry objects so that the copies, not the map's own entries, are
		// what gets sorted and marshalled.
		Iterator i = map.entrySet().iterator();
		// An empty map gets a single "(empty)" child, like the list and set marshallers.
		if (!i.hasNext())
		{
			Node child = MapUtils.makeNode("(empty)");
			MapUtils.addChild(node, child);
		}
		else
		{
			while (i.hasNext())
			{
				Map.Entry entry = (Map.Entry) i.next();
				Entry toAdd = new Entry();
				toAdd.setKey(entry.getKey());
				toAdd.setValue(entry.getValue());
				sorted.add(toAdd);
			}
			// sort if they are sortable
			try
			{
				// Sorting fails at runtime when the copied entries cannot be compared with one
				// another. The failure is caught and the entries are still written, in whatever
				// order the list holds at that point.
				Collections.sort(sorted);
			}
			catch (RuntimeException re)
			{}
			i = sorted.iterator();
			while (i.hasNext())
			{
				Entry entry = (Entry) i.next();
				// The label is always the marshaller's name for Entry, since every element here is
				// an Entry. The key and value labels are added one level further down.
				String fqcn = marshaller.fqcn(entry.getClass());
				Node child = MapUtils.makeNode(fqcn);
				MapUtils.addChild(node, child);
				// This recursion reaches the Entry type that EntryMarshaller lists as its key,
				// which writes the key child and then the value child.
				marshaller.marshal(child, entry);
			}
		}
		return;
	}

	static Class hashMapCache;

	static Class hashtableCache;

	static Class identityHashMapCache;

	static Class treeMapCache;

	static Class weakHashMapCache;
}
