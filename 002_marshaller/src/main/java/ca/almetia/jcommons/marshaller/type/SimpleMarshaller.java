package ca.almetia.jcommons.marshaller.type;

import ca.almetia.jcommons.freemind.maputil.MapUtils;
import ca.almetia.jcommons.freemind.xml.Node;
import ca.almetia.jcommons.marshaller.Marshaller;

/**
 * This marshaller is for simple types, that is those types whose string
 * representation is their value.
 * 
 * Register with Boolean.class, boolean.class, Byte.class, byte.class,
 * Character.class, char.class, Double.class, double.class, Float.class,
 * float.class, Integer.class, int.class, Short.class, short.class, Long.class,
 * long.class, and String.class.
 * 
 * @see ca.almetia.jcommons.marshaller.type.IMarshaller
 */
public class SimpleMarshaller implements IMarshaller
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
	 * <li>java.lang.String</li>
	 * </ul>
	 * and the matching primitive types.
	 *
	 * @return the registration keys used by this marshaller
	 */
	public Object[] getRegistrationKeys ()
	{
		// Wrapper classes are resolved by name and cached. Primitive classes come from class
		// literals, because Class.forName cannot load a primitive name such as "int".
		Class localCache = 	SimpleMarshaller.booleanCache;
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
			SimpleMarshaller.booleanCache = 	localCache;
		}

		// Each primitive class follows its wrapper, so the keys alternate wrapper, primitive,
		// wrapper, primitive.
		Class localCache1 = 	boolean.class;

		Class localCache2 = 	SimpleMarshaller.byteCache;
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
			SimpleMarshaller.byteCache = 	localCache2;
		}

		Class localCache3 = 	byte.class;

		Class localCache4 = 	SimpleMarshaller.characterCache;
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
			SimpleMarshaller.characterCache = 	localCache4;
		}

		Class localCache5 = 	char.class;

		Class localCache6 = 	SimpleMarshaller.doubleCache;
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
			SimpleMarshaller.doubleCache = 	localCache6;
		}

		Class localCache7 = 	double.class;

		Class localCache8 = 	SimpleMarshaller.floatCache;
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
			SimpleMarshaller.floatCache = 	localCache8;
		}

		Class localCache9 = 	float.class;

		Class localCache10 = 	SimpleMarshaller.integerCache;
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
			SimpleMarshaller.integerCache = 	localCache10;
		}

		Class localCache11 = 	int.class;

		Class localCache12 = 	SimpleMarshaller.shortCache;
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
			SimpleMarshaller.shortCache = 	localCache12;
		}

		Class localCache13 = 	short.class;

		Class localCache14 = 	SimpleMarshaller.longCache;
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
			SimpleMarshaller.longCache = 	localCache14;
		}

		Class localCache15 = 	long.class;

		Class localCache16 = 	SimpleMarshaller.stringCache;
		if (localCache16 == null)
		{
			try
			{
				localCache16 = 	Class.forName("java.lang.String");
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			SimpleMarshaller.stringCache = 	localCache16;
		}

		// There are 17 keys: eight wrapper and primitive pairs, then String, which has no
		// primitive partner.
		return new Object[]
		{ localCache, localCache1, localCache2, localCache3, localCache4, localCache5, localCache6, localCache7, localCache8, localCache9, localCache10, localCache11, localCache12, localCache13, localCache14, localCache15, localCache16 };
	}

	/**
	 * Marshalling method. Marshals the object to the given node.
	 *
	 * @param marshaller the instance of the marshaller.
	 * @param node the node to marshal to.
	 * @param o the object to marshal.
	 */
	public void marshal (Marshaller marshaller, Node node, Object o)
	{
		// The value becomes a single leaf holding toString(); for example, Integer 42 gives a node
		// "42". Nothing is marshalled below it. The argument must be non-null. The throws clause
		// of the interface is dropped because nothing here uses reflection, and Java allows an
		// implementation to narrow it.
		MapUtils.addChild(node, MapUtils.makeNode(o.toString()));
	}

	static Class stringCache;

	static Class longCache;

	static Class shortCache;

	static Class integerCache;

	static Class floatCache;

	static Class doubleCache;

	static Class characterCache;

	static Class byteCache;

	static Class booleanCache;
}
