package ca.almetia.jcommons.marshaller.type;

/**
 * This short circuit handles all of the following types with a resolution of
 * true. All of these simple objects are listed below.
 * 
 * <ul>
 * <li>Boolean.class</li>
 * <li>boolean.class</li>
 * <li>Byte.class</li>
 * <li>byte.class</li>
 * <li>Character.class</li>
 * <li>char.class</li>
 * <li>Double.class</li>
 * <li>double.class</li>
 * <li>Float.class</li>
 * <li>float.class</li>
 * <li>Integer.class</li>
 * <li>int.class</li>
 * <li>Short.class</li>
 * <li>short.class</li>
 * <li>Long.class</li>
 * <li>long.class</li>
 * </ul>
 * 
 * @see ca.almetia.jcommons.marshaller.type.IShortCircuit
 */
public class SimpleShortCircuit implements IShortCircuit
{
	/**
	 * The registration keys used to register with the marshaller. They are:
	 * <ul>
	 * <li>java.lang.Boolean</li>
	 * <li>java.lang.Byte</li>
	 * <li>java.lang.Character</li>
	 * <li>java.lang.Double</li>
	 * <li>java.lang.Float</li>
	 * <li>java.lang.Integer</li>
	 * <li>java.lang.Long</li>
	 * <li>java.lang.Short</li>
	 * </ul>
	 * and the matching primitive types.
	 * 
	 * @return the registration keys used by this marshaller
	 */
	public Object[] getRegistrationKeys ()
	{
		// This list matches SimpleMarshaller's keys except for String, which StringShortCircuit
		// registers separately. Each wrapper is resolved once and cached.
		Class localCache = 	SimpleShortCircuit.booleanCache;
		if (localCache == null)
		{
			try
			{
				localCache = 	Class.forName("java.lang.Boolean");
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			SimpleShortCircuit.booleanCache = 	localCache;
		}

		// Primitive classes come from class literals, because Class.forName cannot resolve
		// primitive names. They need no cache.
		Class localCache1 = 	boolean.class;

		Class localCache2 = 	SimpleShortCircuit.byteCache;
		if (localCache2 == null)
		{
			try
			{
				localCache2 = 	Class.forName("java.lang.Byte");
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			SimpleShortCircuit.byteCache = 	localCache2;
		}

		Class localCache3 = 	byte.class;

		Class localCache4 = 	SimpleShortCircuit.characterCache;
		if (localCache4 == null)
		{
			try
			{
				localCache4 = 	Class.forName("java.lang.Character");
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			SimpleShortCircuit.characterCache = 	localCache4;
		}

		Class localCache5 = 	char.class;

		Class localCache6 = 	SimpleShortCircuit.doubleCache;
		if (localCache6 == null)
		{
			try
			{
				localCache6 = 	Class.forName("java.lang.Double");
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			SimpleShortCircuit.doubleCache = 	localCache6;
		}

		Class localCache7 = 	double.class;

		Class localCache8 = 	SimpleShortCircuit.floatCache;
		if (localCache8 == null)
		{
			try
			{
				localCache8 = 	Class.forName("java.lang.Float");
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			SimpleShortCircuit.floatCache = 	localCache8;
		}

		Class localCache9 = 	float.class;

		Class localCache10 = 	SimpleShortCircuit.integerCache;
		if (localCache10 == null)
		{
			try
			{
				localCache10 = 	Class.forName("java.lang.Integer");
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			SimpleShortCircuit.integerCache = 	localCache10;
		}

		Class localCache11 = 	int.class;

		Class localCache12 = 	SimpleShortCircuit.shortCache;
		if (localCache12 == null)
		{
			try
			{
				localCache12 = 	Class.forName("java.lang.Short");
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			SimpleShortCircuit.shortCache = 	localCache12;
		}

		Class localCache13 = 	short.class;

		Class localCache14 = 	SimpleShortCircuit.longCache;
		if (localCache14 == null)
		{
			try
			{
				localCache14 = 	Class.forName("java.lang.Long");
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			SimpleShortCircuit.longCache = 	localCache14;
		}

		Class localCache15 = 	long.class;

		// There are 16 keys: eight wrapper and primitive pairs, with String left out.
		return new Object[]
		{ localCache, localCache1, localCache2, localCache3, localCache4, localCache5, localCache6, localCache7, localCache8, localCache9, localCache10, localCache11, localCache12, localCache13, localCache14, localCache15 };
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

	static Class longCache;

	static Class shortCache;

	static Class integerCache;

	static Class floatCache;

	static Class doubleCache;

	static Class characterCache;

	static Class byteCache;

	static Class booleanCache;
}
