package ca.almetia.jcommons.marshaller.type;

import ca.almetia.jcommons.freemind.maputil.MapUtils;
import ca.almetia.jcommons.freemind.xml.Node;
import ca.almetia.jcommons.marshaller.Marshaller;

/**
 * This marshaller marshals entries from a Map copy.
 * 
 * @see ca.almetia.jcommons.marshaller.type.IMarshaller
 */
public class EntryMarshaller implements IMarshaller
{
	/**
	 * The registration keys used to register with the marshaller. They are:
	 * <ul>
	 * <li>ca.almetia.jcommons.marshaller.type.Entry</li>
	 * </ul>
	 * 
	 * @return the registration keys used by this marshaller
	 */
	public Object[] getRegistrationKeys ()
	{
		Class localCache = EntryMarshaller.entryCache;
		if (localCache == null)
		{
			try
			{
				// This is the package's own Entry type, which MapMarshaller builds, not
				// java.util.Map.Entry.
				localCache = Class.forName("ca.almetia.jcommons.marshaller.type.Entry");
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			EntryMarshaller.entryCache = localCache;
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
	public void marshal (Marshaller marshaller, Node node, Object o) throws NoSuchFieldException, IllegalAccessException, ClassNotFoundException
	{
		// The key is written first and the value second, each under its own child. The child is
		// labelled with the runtime class name plus " key" or " value", e.g. the name for Integer
		// followed by " key". A null key or value is labelled Object and written as "null".
		Entry e = (Entry) o;

		// write out the key
		String fqcn = marshaller.fqcnWithNull(Object.class, e.getKey()) + " key";
		Node child = MapUtils.makeNode(fqcn);
		MapUtils.addChild(node, child);
		marshaller.marshal(child, e.getKey());

		// write out the value
		fqcn = marshaller.fqcnWithNull(Object.class, e.getValue()) + " value";
		child = MapUtils.makeNode(fqcn);
		MapUtils.addChild(node, child);
		marshaller.marshal(child, e.getValue());
		return;
	}

	static Class entryCache;
}
