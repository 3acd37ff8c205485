package ca.almetia.jcommons.freemind.maputil;

/**
 * Case-sensitive alphabetical String comparator.
 * 
 */
public class StringComparator {
	public StringComparator() {
	}

	/**
	 * Simply returns <code>string1.compareTo(string2)</code>.</br>
	 * 
	 * 
	 * @return a negative integer, zero, or a positive integer if
	 *         <code>string1</code> is less than, equal to, or
	 *         greater than <code>string2</code>,
	 *         respectively.
	 */
	public int compare(String string1, String string2) {
		// Case-sensitive by UTF-16 code unit, so "Zebra" sorts before "apple".
		return string1.compareTo(string2);
	}

}
