/*
 * Supplies per-class marshallers to Marshaller.marshal for each non-null object it has not already
 * linked. When getRegistrant returns a marshaller for the object's class, that marshaller fills
 * the node; otherwise Marshaller falls back to its own reflective walk over fields, accessors or
 * arrays. Marshaller's constructors use this shared instance unless a factory is passed in.
 */
package ca.almetia.jcommons.marshaller;

import ca.almetia.factorygen.Registrar;
import ca.almetia.jcommons.marshaller.type.ArrayListMarshaller;
import ca.almetia.jcommons.marshaller.type.ClassMarshaller;
import ca.almetia.jcommons.marshaller.type.EntryMarshaller;
import ca.almetia.jcommons.marshaller.type.IMarshaller;
import ca.almetia.jcommons.marshaller.type.MapMarshaller;
import ca.almetia.jcommons.marshaller.type.SetMarshaller;
import ca.almetia.jcommons.marshaller.type.SimpleMarshaller;

public class MarshallerFactory extends Registrar {

	private static MarshallerFactory instance = null;

	protected MarshallerFactory() {
		super();

		addRegistrant(new ArrayListMarshaller());
		addRegistrant(new ClassMarshaller());
		addRegistrant(new EntryMarshaller());
		addRegistrant(new MapMarshaller());
		addRegistrant(new SetMarshaller());
		addRegistrant(new SimpleMarshaller());
	}

	/**
	 * return singleton instance of MarshallerFactory.
	 */
	static public synchronized MarshallerFactory getInstance() {
		if (instance == null) {
			instance = new MarshallerFactory();
		}
		return instance;
	}

	public IMarshaller getRegistrant(Object clazz) {
		return (IMarshaller) getRegistrantProtected(clazz);
	}
}
