package ca.almetia.factorygen;

/**
 * Stand-in for ca.almetia.factorygen.IRegistrant, a library of the same maker that no package
 * registry serves; written from its callers here. Something a {@link Registrar} holds, found by
 * any of its registration keys.
 */
public interface IRegistrant {
	/**
	 * @return the keys this registrant is registered under
	 */
	public Object[] getRegistrationKeys();
}
