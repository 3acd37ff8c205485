/*
 * Supplies the short circuits that Marshaller.marshal looks up by object class. When one reports
 * true for an object, the object is still rendered but gets no node id and is not put in the
 * already-seen map. Later sightings of that object are therefore drawn again rather than linked.
 */
package ca.almetia.jcommons.marshaller;

import ca.almetia.factorygen.Registrar;
import ca.almetia.jcommons.marshaller.type.IShortCircuit;
import ca.almetia.jcommons.marshaller.type.ListShortCircuit;
import ca.almetia.jcommons.marshaller.type.MapShortCircuit;
import ca.almetia.jcommons.marshaller.type.SimpleShortCircuit;
import ca.almetia.jcommons.marshaller.type.StringShortCircuit;

import java.util.Iterator;

public class ShortCircuitFactory extends Registrar {

	private static ShortCircuitFactory instance = null;

	protected ShortCircuitFactory() {
		super();

		addRegistrant(new StringShortCircuit());
		addRegistrant(new SimpleShortCircuit());
		addRegistrant(new ListShortCircuit());

		addRegistrant(new MapShortCircuit());
	}

	/**
	 * return singleton instance of ShortCircuitFactory.
	 */
	static public synchronized ShortCircuitFactory getInstance() {
		if (instance == null) {
			instance = new ShortCircuitFactory();
		}
		return instance;
	}

	public IShortCircuit getRegistrant(Object clazz) {
		return (IShortCircuit) getRegistrantProtected(clazz);
	}

	/**
	 * Each Marshaller builds its own instance instead of calling getInstance, so clearing affects
	 * only that Marshaller.
	 */
	public void clearAllRegistrants() {
		for (Iterator it = this.getRegistrantIterator(); it.hasNext();) {
			it.next();
			it.remove();
		}
	}
}
