package ca.almetia.jcommons.freemind.maputil;

import ca.almetia.jcommons.freemind.xml.Node;

/**
 * Default {@link Node} comparator.  Can be overridden by users wanting to sort
 * by the positions of child nodes, for example.
 * 
 */
public class NodeComparator {
	private static final StringComparator STRING_COMPARATOR = new StringComparator();
	/**
	 * Default comparator.  Uses {@link StringComparator#compare(String, String)}.
	 * 
	 */
	public NodeComparator() {
	}

	/**
	 * Uses {@link StringComparator#compare(String, String)} to
	 * compare the TEXT values of <code>node1</code> and 
	 * <code>node2</code>.
	 * 
	 * @return a negative integer, zero, or a positive integer if
	 *         <code>node1</code> is less than, equal to, or
	 *         greater than <code>node2</code>, respectively.
	 */
	public int compare(Node node1, Node node2) {
		// A node without TEXT, such as a rich-content node, compares as empty text. Nodes with
		// equal text compare as 0.
		String text1 = node1.getTEXT() == null ? "" : node1.getTEXT();
		String text2 = node2.getTEXT() == null ? "" : node2.getTEXT();
		return STRING_COMPARATOR.compare(text1, text2);
	}

}
