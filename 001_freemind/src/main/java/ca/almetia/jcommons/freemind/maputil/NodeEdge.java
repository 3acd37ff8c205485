package ca.almetia.jcommons.freemind.maputil;

import ca.almetia.jcommons.freemind.xml.Node;

/**
 * A node and the parent it was reached from, as queued by a breadth-first walk.
 */
public class NodeEdge {
	private Node parentNode;
	private Node node;

	public NodeEdge(Node parentNode, Node node) {
		this.parentNode = parentNode;
		this.node = node;
	}

	public Node getParentNode() {
		return parentNode;
	}

	public Node getNode() {
		return node;
	}
}
