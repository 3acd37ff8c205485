/*
 * Folds each subtree holding more than maxChildren leaf or folded descendants, keeping per-node
 * counts in the node mark. Each node needs a call before and after its children, as MapUtils's
 * pre-and-post-order depth-first traversal makes.
 */
package ca.almetia.jcommons.freemind.maputil;

import ca.almetia.jcommons.freemind.xml.Node;
import ca.almetia.jcommons.freemind.xml.NodeItem;
import ca.almetia.jcommons.freemind.xml.types.NodeItemFOLDEDType;

public class FoldLargeNodes implements INodeApplicator {

	private int maxChildren;
	private static final Integer VISITED = new Integer(-1); 
	private static final Integer ONE = new Integer(1);
	
	public FoldLargeNodes(int maxChildren) {
		this.maxChildren = maxChildren;
	}

	/**
	 * First visit stores -1 as the mark
	 */
	public int apply(Node parentNode, Node node) {

		// Counted as one; SEARCH_TRIM skips the subtree and the second call.
		if (isFolded(node) || isLeaf(node)) {
			node.setMark(ONE);
			return SEARCH_TRIM;
		}
		
		// Second call: sum children's marks. With maxChildren 2, three leaf children give 3, so
		// the node folds and counts as 1.
		if (VISITED.equals(node.getMark())) {
			int children = countChildren(node);
			if (children <= maxChildren) {
				node.setMark(new Integer(children));
			} else {
				node.setFOLDED(NodeItemFOLDEDType.TRUE);
				node.setMark(ONE);
			}
		} else {
			node.setMark(VISITED);
		}
		
		return SEARCH_CONTINUE;
	}

	/**
	 * Counts terminal nodes.
	 * 
	 * @param node
	 * @return
	 */
	protected int countChildren(Node node) {
		int count = 0;
		NodeItem[] nodeItemArray = node.getNodeItem();
		for (int i=0; i < nodeItemArray.length; i++) {
			NodeItem nodeItem = nodeItemArray[i];
			Node child = nodeItem.getNode();
			if (child != null) {
				// Each child's postorder call has already stored an Integer here.
				count += ((Integer)child.getMark()).intValue();
			}
		}
		return count;
	}

	protected boolean isLeaf(Node node) {
		NodeItem[] nodeItemArray = node.getNodeItem();
		for (int i=0; i < nodeItemArray.length; i++) {
			NodeItem nodeItem = nodeItemArray[i];
			if (nodeItem.getNode() != null) {
				return false;
			}
		}
		return true;
	}
	
	protected boolean isFolded(Node node) {
		return NodeItemFOLDEDType.TRUE.equals(node.getFOLDED());
	}
}
