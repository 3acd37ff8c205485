package ca.almetia.jcommons.marshaller.type;

import ca.almetia.factorygen.IRegistrant;

/**
 * Marshaller implementers may determine whether they should short circuit the
 * marshalling of an object.
 */
public interface IShortCircuit extends IRegistrant
{
	/**
	 * Determines whether the given marshalled object should be short circuited.
	 *
	 * @param o the object to examine.
	 * @return true if marshaller should not operate on this object.
	 */
	public boolean isShortCircuit (Object o);
}
