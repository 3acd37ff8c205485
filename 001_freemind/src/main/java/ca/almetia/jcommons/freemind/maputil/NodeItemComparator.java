package ca.almetia.jcommons.freemind.maputil;

import ca.almetia.jcommons.freemind.xml.Node;
import ca.almetia.jcommons.freemind.xml.NodeItem;

import java.util.Comparator;

/**
 * Default {@link NodeItem} comparator.  Compares two {@link NodeItem}s
 * using the given {@link NodeComparator}.  The default {@link NodeComparator}
 * uses a case-sensitive alphabetical comparison of the TEXT attributes
 * of each node.
 * 
 */
public class NodeItemComparator implements Comparator {
	private NodeComparator nodeComparator;

	/**
	 * Instantiates comparator that orders nodes alphabetically, using {@link NodeComparator}.
	 *
	 */
	public NodeItemComparator() {
		nodeComparator = new NodeComparator();
	}

	/** Instantiates comparator that uses the given {@link NodeComparator}.  
	 */
	public NodeItemComparator(NodeComparator nodeComparator) {
		this.nodeComparator = nodeComparator;
	}

	/**
	 * Uses the specified {@link NodeComparator#compare(Node, Node)} to
	 * compare the nodes of <code>nodeItem1</code> and 
	 * <code>nodeItem2</code>.
	 * 
	 * For example:<br>
	 * <ul>
	 * <li> compare("a", "b") returns -1</li>
	 * <li> compare("a", "a") returns 0</li>
	 * <li> compare("b", "a") returns 1</li>
	 * </ul>
	 * 
	 * @return a negative integer, zero, or a positive integer if
	 *         <code>nodeItem1</code> is less than, equal to, or
	 *         greater than <code>nodeItem2</code>, respectively.
	 */
	public int compare(Object arg1, Object arg2) {
		Node node1 = ((NodeItem)arg1).getNode();
		Node node2 = ((NodeItem)arg2).getNode();
		// Arrowlinks and other non-node items cannot be ordered. SortNodeApplicator filters them
		// out before sorting, so only direct callers reach this.
		if (node1 == null || node2 == null) {
			throw new IllegalArgumentException("Only NodeItems that represent a Node can be compared.");
		}
		
		// Item order follows node order exactly; nothing else in the NodeItem affects the result.
		return nodeComparator.compare(node1, node2);
	}
}
