package ca.almetia.factorygen;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Stand-in for ca.almetia.factorygen.Registrar, a library of the same maker that no package
 * registry serves; written from its callers here. A registry of {@link IRegistrant}s, each held
 * under every one of its registration keys.
 */
public class Registrar {
	private HashMap registry = new HashMap();

	protected Registrar() {
	}

	/**
	 * Registers the registrant under each of its keys, replacing any registrant held there.
	 */
	public void addRegistrant(IRegistrant registrant) {
		Object[] keys = registrant.getRegistrationKeys();
		for (int i = 0; i < keys.length; i++) {
			registry.put(keys[i], registrant);
		}
	}

	/**
	 * @return the registrant registered under exactly this key, or null
	 */
	protected Object getRegistrantProtected(Object key) {
		return registry.get(key);
	}

	/**
	 * Walks the registrants, once for each key; remove() takes that key out of the registry.
	 */
	public Iterator getRegistrantIterator() {
		return registry.values().iterator();
	}
}
