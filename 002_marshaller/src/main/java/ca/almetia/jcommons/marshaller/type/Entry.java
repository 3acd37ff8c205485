package ca.almetia.jcommons.marshaller.type;

/**
 * A copy of one map entry, as MapMarshaller sorts and EntryMarshaller writes it. Entries order by
 * key: a Comparable key by its own compareTo, any other key by its toString().
 */
public class Entry implements Comparable
{
	private Object key;

	private Object value;

	public Object getKey ()
	{
		return key;
	}

	public void setKey (Object key)
	{
		this.key = key;
	}

	public Object getValue ()
	{
		return value;
	}

	public void setValue (Object value)
	{
		this.value = value;
	}

	/**
	 * Throws ClassCastException for keys that cannot be compared with each other, such as a
	 * String and an Integer.
	 */
	public int compareTo (Object o)
	{
		Object otherKey = ((Entry) o).getKey();
		if (key instanceof Comparable)
		{
			return ((Comparable) key).compareTo(otherKey);
		}
		return key.toString().compareTo(otherKey.toString());
	}
}
