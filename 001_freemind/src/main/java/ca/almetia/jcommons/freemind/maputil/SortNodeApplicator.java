package ca.almetia.jcommons.freemind.maputil;

import ca.almetia.jcommons.freemind.xml.Node;
import ca.almetia.jcommons.freemind.xml.NodeItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class SortNodeApplicator implements INodeApplicator {
	private NodeItemComparator nodeItemComparator;

	public SortNodeApplicator(NodeItemComparator nodeItemComparator) {
		this.nodeItemComparator = nodeItemComparator;
	}

	public int apply(Node parentNode, Node node) {
		sortNode(node);
		return SEARCH_CONTINUE;
	}

	private void sortNode(Node node) {
		// TODO What about nodeItems that are, for example,icons?  Does this mess up the order?
		//      Maybe insert all non-Node nodeItems as the first item?
		ArrayList childNodes = new ArrayList();
		Iterator nodeItemIter = node.iterateNodeItems();
		while (nodeItemIter.hasNext()) {
			NodeItem nodeItem = (NodeItem) nodeItemIter.next();
			if (nodeItem.getNode() != null) {
				childNodes.add(nodeItem);
				// The iterator must support remove. Child nodes are pulled out, and arrowlinks and
				// other items stay in place.
				nodeItemIter.remove();
			}
		}
		Collections.sort(childNodes, nodeItemComparator);
		
		nodeItemIter = childNodes.iterator();
		while (nodeItemIter.hasNext()) {
			NodeItem nodeItem = (NodeItem) nodeItemIter.next();
			// Sorted children go after the remaining items. Collections.sort is stable, so nodes
			// with equal TEXT keep their original order.
			node.addNodeItem(nodeItem);
		}
	}


}
