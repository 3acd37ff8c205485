package ca.almetia.jcommons.freemind.maputil;

import ca.almetia.jcommons.freemind.xml.Node;

public class UnfoldAllNodes implements INodeApplicator {


	public UnfoldAllNodes() {
	}

	/**
	 * <ul>
	 *  <li>Sets the fold attribute to NULL</li>
	 * </ul>
	 * 
	 * @return SEARCH_CONTINUE (0) always
	 */
	public int apply(Node parentNode, Node node) {
		// A null FOLDED is not TRUE, so fold checks treat the node as open.
		node.setFOLDED(null);
		return SEARCH_CONTINUE;
	}

}
