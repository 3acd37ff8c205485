package ca.almetia.jcommons.freemind.maputil;

import ca.almetia.jcommons.freemind.xml.Node;

/**
 * Action performed on a single node.
 * 
 */
public interface INodeApplicator {
	/**
	 * Applicators return this to let a DFS descend into children and keep visiting siblings.
	 */
	public static final int SEARCH_CONTINUE    = 0;
	public static final int SEARCH_TRIM        = 1;
	public static final int SEARCH_STOP        = 2;

	/**
	 * Apply method.
	 * 
	 * @param parentNode Current node's parent node.
	 * @param node Current node
	 * 
	 * @return Action to perform at end of traversal.  May be SEARCH_CONTINUE, SEARCH_TRIM or SEARCH_STOP
	 */
	public int apply(Node parentNode, Node node);
}
