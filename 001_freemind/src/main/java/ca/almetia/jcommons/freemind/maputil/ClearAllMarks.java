package ca.almetia.jcommons.freemind.maputil;

import ca.almetia.jcommons.freemind.xml.Node;

public class ClearAllMarks implements INodeApplicator {


	public ClearAllMarks() {
	}

	/**
	 * <ul>
	 *  <li>Sets the mark to NULL</li>
	 * </ul>
	 * 
	 * @return SEARCH_CONTINUE (0) always
	 */
	public int apply(Node parentNode, Node node) {
		// A null mark lets a later applicator start from unmarked nodes.
		node.setMark(null);
		return SEARCH_CONTINUE;
	}

}
