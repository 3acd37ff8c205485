package ca.almetia.jcommons.marshaller.type;

/**
 * This short circuit prevents marshalling of all String objects.
 *
 * @see ca.almetia.jcommons.marshaller.type.IShortCircuit
 */
public class StringShortCircuit implements IShortCircuit
{
	/**
	 * The registration keys used to register with the marshaller. They are:
	 * <ul>
	 * <li>java.lang.String</li>
	 * </ul>
	 *
	 * @return the registration keys used by this marshaller
	 */
	public Object[] getRegistrationKeys ()
	{
		// Resolved once and cached in a static field.
		Class localCache = StringShortCircuit.stringCache;
		if (localCache == null)
		{
			try
			{
				localCache = Class.forName("java.lang.String");
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			StringShortCircuit.stringCache = localCache;
		}

		// String is the only key here. Every String is short-circuited whatever its contents,
		// including the empty string.
		return new Object[] { localCache };
	}

	/**
	 * Determines whether the given marshalled object should be short circuited.
	 *
	 * @param o the object to examine.
	 * @return true if marshaller should not operate on this object.
	 */
	public boolean isShortCircuit (Object o)
	{
		// always short circuit
		return true;
	}

	static Class stringCache;
}
