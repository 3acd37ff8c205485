package ca.almetia.jcommons.marshaller.type;

import ca.almetia.jcommons.freemind.maputil.MapUtils;
import ca.almetia.jcommons.freemind.xml.Node;
import ca.almetia.jcommons.marshaller.Marshaller;

import java.util.Iterator;
import java.util.Set;

/**
 * Marshaller for all Set objects.
 *
 * @see ca.almetia.jcommons.marshaller.type.IMarshaller
 */
public class SetMarshaller implements IMarshaller
{
	/**
	 * The registration keys used to register with the marshaller. They are:
	 * <ul>
	 * <li>java.util.HashSet</li>
	 * <li>java.util.LinkedHashSet</li>
	 * <li>java.util.TreeSet</li>
	 * </ul>
	 *
	 * @return the registration keys used by this marshaller
	 */
	public Object[] getRegistrationKeys ()
	{
		// Each Set class is resolved once and cached in its own static field.
		Class localCache = SetMarshaller.hashSetCache;
		if (localCache == null)
		{
			try
			{
				localCache = Class.forName("java.util.HashSet");
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			SetMarshaller.hashSetCache = localCache;
		}

		Class localCache1 = SetMarshaller.linkedHashSetCache;
		if (localCache1 == null)
		{
			try
			{
				localCache1 = Class.forName("java.util.LinkedHashSet");
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			SetMarshaller.linkedHashSetCache = localCache1;
		}

		Class localCache2 = SetMarshaller.treeSetCache;
		if (localCache2 == null)
		{
			try
			{
				localCache2 = Class.forName("java.util.TreeSet");
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			SetMarshaller.treeSetCache = localCache2;
		}

		return new Object[] { localCache, localCache1, localCache2 };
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
	public void marshal (Marshaller marshaller, Node node, Object o) throws NoSuchFieldException, IllegalAccessException, ClassNotFoundException
	{
		Set set = (Set) o;
		Iterator i = set.iterator();
		// An empty set gets a single "(empty)" child.
		if (!i.hasNext())
		{
			Node child = MapUtils.makeNode("(empty)");
			MapUtils.addChild(node, child);
		}
		else
		{
			// No index is put in the label, because a set has no positions. Output order is the
			// set's own iteration order: insertion order for LinkedHashSet, sorted order for
			// TreeSet, and unspecified for HashSet.
			while (i.hasNext())
			{
				Object fieldValue = i.next();
				// Each element must be non-null, because getClass is called on it.
				String fqcn = marshaller.fqcn(fieldValue.getClass());
				Node child = MapUtils.makeNode(fqcn);
				MapUtils.addChild(node, child);
				marshaller.marshal(child, fieldValue);
			}
		}
		return;
	}

	static Class hashSetCache;

	static Class linkedHashSetCache;

	static Class treeSetCache;
}
