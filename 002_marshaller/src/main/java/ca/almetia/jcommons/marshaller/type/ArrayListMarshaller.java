package ca.almetia.jcommons.marshaller.type;

import ca.almetia.jcommons.freemind.maputil.MapUtils;
import ca.almetia.jcommons.freemind.xml.Node;
import ca.almetia.jcommons.marshaller.Marshaller;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Marshalls ArrayList objects. ArrayLists are special in order to preserve
 * the index of all of the items.
 *
 * @see ca.almetia.jcommons.marshaller.type.IMarshaller
 */
public class ArrayListMarshaller implements IMarshaller
{
	/**
	 * The registration keys used to register with the marshaller. They are:
	 * <ul>
	 * <li>java.util.ArrayList</li>
	 * </ul>
	 *
	 * @return the registration keys used by this marshaller
	 */
	public Object[] getRegistrationKeys ()
	{
		// The Class is looked up once and then kept in a static field, so later calls skip
		// Class.forName. If two threads race here, both store the same Class object.
		Class localCache = ArrayListMarshaller.arrayListCache;
		if (localCache == null)
		{
			try
			{
				localCache = Class.forName("java.util.ArrayList");
			}
			catch (ClassNotFoundException cnfe)
			{
				// The checked exception is rethrown as an Error, so callers never have to handle a
				// lookup failure for a core class.
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			ArrayListMarshaller.arrayListCache = localCache;
		}

		return new Object[] { localCache };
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
		ArrayList ar = (ArrayList) o;

		Iterator i = ar.iterator();
		int count = 0;
		// An empty list still gets a single "(empty)" child, so its node is never left without
		// children.
		if (!i.hasNext())
		{
			Node child = MapUtils.makeNode("(empty)");
			MapUtils.addChild(node, child);
		}
		else
		{
			while (i.hasNext())
			{
				Object fieldValue = i.next();
				// The label keeps the element's position, starting at 0. For example, the third
				// element holding a String is labelled "[2] " followed by the marshaller's name
				// for String. A null element takes the java.lang.Object name from fqcnWithNull.
				Node child = MapUtils.makeNode("[" + count + "] " + marshaller.fqcnWithNull(Object.class, fieldValue));
				MapUtils.addChild(node, child);
				marshaller.marshal(child, fieldValue);
				// The count advances once per element, so labels always match iteration order.
				count++;
			}
		}
		return;
	}

	static Class arrayListCache;
}
