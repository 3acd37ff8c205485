package ca.almetia.jcommons.marshaller.type;

import java.util.List;

/**
 * This short circuit handles all implementations of List. It will return true
 * if the list is empty.
 * 
 * <p>
 * Affected classes include: ArrayList, LinkedList, and Vector.
 * </p>
 * 
 * @see ca.almetia.jcommons.marshaller.type.IShortCircuit
 */
public class ListShortCircuit implements IShortCircuit
{
	/**
	 * The registration keys used to register with the marshaller. They are:
	 * <ul>
	 * <li>java.util.ArrayList</li>
	 * <li>java.util.LinkedList</li>
	 * <li>java.util.Vector</li>
	 * </ul>
	 *
	 * @return the registration keys used by this marshaller
	 */
	public Object[] getRegistrationKeys ()
	{
		// Each of the three classes is resolved and cached on its own, so one cached field never
		// depends on another.
		Class localCache = 	ListShortCircuit.arrayListCache;
		if (localCache == null)
		{
			try
			{
				localCache = 	Class.forName("java.util.ArrayList");
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			ListShortCircuit.arrayListCache = 	localCache;
		}

		Class localCache1 = 	ListShortCircuit.linkedListCache;
		if (localCache1 == null)
		{
			try
			{
				localCache1 = 	Class.forName("java.util.LinkedList");
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			ListShortCircuit.linkedListCache = 	localCache1;
		}

		Class localCache2 = 	ListShortCircuit.vectorCache;
		if (localCache2 == null)
		{
			try
			{
				localCache2 = 	Class.forName("java.util.Vector");
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			ListShortCircuit.vectorCache = 	localCache2;
		}

		// Only these three concrete classes are returned; other List implementations are not among
		// the keys.
		return new Object[]
		{ localCache, localCache1, localCache2 };
	}

	/**
	 * Determines whether the given marshalled object should be short circuited.
	 * 
	 * @param o the object to examine.
	 * @return true if marshaller should not operate on this object.
	 */
	public boolean isShortCircuit (Object o)
	{
		// The cast holds for all three registered classes, since each implements List. An empty
		// list gives true; any list with elements gives false.
		List l = (List) o;
		return l.isEmpty();
	}

	static Class vectorCache;

	static Class arrayListCache;

	static Class linkedListCache;
}
