/*
 * Marks each node with its depth, 0 at the root, from the parent's mark, so parents must be
 * visited before their children.
 */
package ca.almetia.jcommons.freemind.maputil;

import ca.almetia.jcommons.freemind.xml.Node;

public class SetMarkToLevel implements INodeApplicator {

	public int apply(Node parentNode, Node node) {
		if (parentNode == null) {
			node.setMark(new Integer(0));
		} else {
			int level = ((Integer)parentNode.getMark()).intValue() + 1;
			node.setMark(new Integer(level));
		}
		
		return SEARCH_CONTINUE;
	}

}
