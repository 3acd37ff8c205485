package ca.almetia.jcommons.marshaller.type;

import ca.almetia.factorygen.IRegistrant;
import ca.almetia.jcommons.freemind.xml.Node;
import ca.almetia.jcommons.marshaller.Marshaller;

/**
 * This interface represents a Marshaller for a given type of object. Each
 * implementation of this interface must produce a small section in the graph
 * for a given object of the type specified.
 *
 * @see ca.almetia.factorygen.IRegistrant
 */
public interface IMarshaller extends IRegistrant
{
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
	void marshal (Marshaller marshaller, Node node, Object o) throws NoSuchFieldException, IllegalAccessException, ClassNotFoundException;
}
