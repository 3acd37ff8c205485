package ca.almetia.jcommons.marshaller.type;

import ca.almetia.jcommons.freemind.maputil.MapUtils;
import ca.almetia.jcommons.freemind.xml.Node;
import ca.almetia.jcommons.marshaller.Marshaller;

/**
 * Marshalls Class objects. Writes out the class name as given by the
 * marshaller.
 * 
 * @see ca.almetia.jcommons.marshaller.type.IMarshaller
 */
public class ClassMarshaller implements IMarshaller
{
	/**
	 * The registration keys used to register with the marshaller. They are:
	 * <ul>
	 * <li>java.lang.Class</li>
	 * </ul>
	 * 
	 * @return the registration keys used by this marshaller
	 */
	public Object[] getRegistrationKeys ()
	{
		// Looked up once and cached in a static field, as in the other marshallers of this
		// package.
		Class localCache = ClassMarshaller.classCache;
		if (localCache == null)
		{
			try
			{
				localCache = Class.forName("java.lang.Class");
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			ClassMarshaller.classCache = localCache;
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
		// A Class is written as one leaf holding its name. Its fields and members are never
		// visited, so no recursive marshal call follows.
		Class klass = (Class) o;
		String fqcn = marshaller.fqcn(klass);
		Node child = MapUtils.makeNode(fqcn);
		// Only one child is added under the given node.
		MapUtils.addChild(node, child);
		return;
	}

	static Class classCache;
}
