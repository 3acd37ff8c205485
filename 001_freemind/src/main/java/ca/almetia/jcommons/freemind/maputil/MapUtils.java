package ca.almetia.jcommons.freemind.maputil;

import ca.almetia.jcommons.freemind.xml.Arrowlink;
import ca.almetia.jcommons.freemind.xml.Map;
import ca.almetia.jcommons.freemind.xml.Node;
import ca.almetia.jcommons.freemind.xml.NodeItem;
import ca.almetia.jcommons.freemind.xml.types.NodeItemFOLDEDType;
import ca.almetia.jcommons.freemind.xml.types.NodeItemPOSITIONType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Frequently used convenience utilities for manipulating {@link Node}s, {@link Map}s, 
 * and the {@link NodeItem}s that contain them.
 * 
 */
public class MapUtils {
	private static final NodeItemComparator NODE_ITEM_COMPARATOR = new NodeItemComparator();

	private MapUtils() {
	}

	/**
	 * Sorts <code>map</code> using the
	 * default {@link NodeItemComparator} which in turn uses a 
	 * case-sensitive alphabetical {@link StringComparator}.
	 *  
	 * @param map
	 */
	public static void sortMap(Map map) {
		sortNode(map.getNode());
	}

	/**
	 * Sorts <code>map</code> using the
	 * specified {@link NodeItemComparator}.
	 *  
	 * @param map
	 */
	public static void sortMap(Map map, NodeItemComparator nodeItemComparator) {
		SortNodeApplicator sortNodeApplicator = new SortNodeApplicator(nodeItemComparator);
		
		// Postorder sorts each node's children after their own subtrees. The applicator always
		// returns SEARCH_CONTINUE, so every node gets sorted.
		apply(map, TRAVERSAL_DFS_POSTORDER, sortNodeApplicator);
	}
	
	/**
	 * Sorts <code>node</code> using the
	 * default {@link NodeItemComparator} which in turn uses a 
	 * case-sensitive alphabetical {@link StringComparator}.
	 *  
	 * @param node
	 */
	public static void sortNode(Node node) {
		SortNodeApplicator sortNodeApplicator = new SortNodeApplicator(NODE_ITEM_COMPARATOR);
		
		// A null first argument marks node as the top of the traversal.
		apply(null, node, TRAVERSAL_DFS_POSTORDER, sortNodeApplicator);
	}

	/**
	 * Sorts <code>node</code> using the
	 * specified {@link NodeItemComparator}.
	 *  
	 * @param node
	 */
	public static void sortNode(Node node, NodeItemComparator nodeItemComparator) {
		SortNodeApplicator sortNodeApplicator = new SortNodeApplicator(nodeItemComparator);
		
		apply(null, node, TRAVERSAL_DFS_POSTORDER, sortNodeApplicator);
	}
	
	/**
	 * Instantiates node with given text and {@link ca.almetia.jcommons.freemind.xml.types.NodeItemPOSITIONType#RIGHT}.  
	 * 
	 * @param text
	 * @return
	 */
	public static Node makeNode(String text) {
		return makeNode(text, NodeItemPOSITIONType.RIGHT);
	}

	/**
	 * Instantiates node with given text and {@link ca.almetia.jcommons.freemind.xml.types.NodeItemPOSITIONType}.  
	 * 
	 * @param text
	 * @return
	 */
	public static Node makeNode(String text, NodeItemPOSITIONType position) {
		Node node = new Node();
		node.setTEXT(text);
		node.setPOSITION(position);
		return node;
	}
	
	/**
	 * Adds a parent-child relationship between the two supplied nodes.
	 * 
	 * @param parent
	 * @param child
	 */
	public static void addChild(Node parent, Node child) {
		NodeItem nodeItem = new NodeItem();
		nodeItem.setNode(child);
		parent.addNodeItem(nodeItem);
	}

	/**
	 * Creates an arrowlink from the given node.
	 * 
	 * @param node
	 * @param id
	 */
	public static void addLink(Node node, String id) {
		Arrowlink arrowlink = new Arrowlink();
		arrowlink.setDESTINATION(id);
		NodeItem nodeItem = new NodeItem();
		nodeItem.setArrowlink(arrowlink);
		node.addNodeItem(nodeItem);
	}

	/**
	 * Folds all subtrees of the given {@link Map} that contain more than <code>maxNodeChildren</code> nodes.
	 * Skips leaf nodes.
	 * 
	 * @param map
	 * @param maxNodeChildren
	 */
	public static void closeLargeNodes(Map map, int maxNodeChildren) {
		// The returned count is dropped; only the folding is kept.
		countAndCloseLargeNodes(map.getNode(), maxNodeChildren);
	}

	/**
	 * Helper method for {@link #closeLargeNodes(Map,int)}.
	 * 
	 * @param node
	 * @param maxNodeChildren
	 * @return
	 */
	public static int countAndCloseLargeNodes(Node node, int maxNodeChildren) {
		// An already folded node counts as one terminal, and its subtree is neither visited nor
		// changed.
		if (NodeItemFOLDEDType.TRUE.equals(node.getFOLDED())) {
			return 1;
		}

		int count = 0;
		Iterator nodeItemIter = node.iterateNodeItems();
		while(nodeItemIter.hasNext()) {
			NodeItem nodeItem = (NodeItem) nodeItemIter.next();
			Node child = nodeItem.getNode();
			if (child != null) {
				count += countAndCloseLargeNodes(child, maxNodeChildren);
			}
		}
		// For example, with maxNodeChildren 3 and four leaf children, count is 4, so the node
		// folds and reports 1 to its parent.
		if (count > maxNodeChildren) {
			node.setFOLDED(NodeItemFOLDEDType.TRUE);
			return 1;
		} else if (count == 0){
			return 1;
		}
		return count;
	}

	/**
	 * Returns the first child on the right (position = right or null) of the
	 * root node of the given map.
	 * 
	 * @param map
	 * @return
	 */
	public static Node getRightNode(Map map) {
		return getRightNode(map, 1);
	}

	/**
	 * Returns the n<sup>th</sup> child on the right (position = right or null) of the
	 * root node of the given map.
	 * 
	 * @param map
	 * @param childNum n
	 * @return
	 */
	public static Node getRightNode(Map map, int childNum) {
		Node node = map.getNode();
		int count = 0;
		// childNum is 1-based; zero or negative values never match and yield null.
		for (Iterator nodeItemIter = node.iterateNodeItems(); nodeItemIter.hasNext();) {
			NodeItem nodeItem = (NodeItem) nodeItemIter.next();
			Node child = nodeItem.getNode();
			// A missing POSITION counts as right, matching makeNode's default.
			if (child != null 
			&& (child.getPOSITION() == null 
				|| NodeItemPOSITIONType.RIGHT.equals(child.getPOSITION()))) {
				if (++count == childNum) {
					return child;
				}
			} 
		}
		return null;
	}

	/**
	 * Returns the first child on the left (position = left ) of the
	 * root node of the given map.
	 * 
	 * @param map
	 * @return
	 */
	public static Node getLeftNode(Map map) {
		return getLeftNode(map, 1);
	}


	/**
	 * Returns the n<sup>th</sup> child on the left (position = left ) of the
	 * root node of the given map.
	 * 
	 * @param map
	 * @param childNum n
	 * @return
	 */
	public static Node getLeftNode(Map map, int childNum) {
		Node node = map.getNode();
		int count = 0;
		for (Iterator nodeItemIter = node.iterateNodeItems(); nodeItemIter.hasNext();) {
			NodeItem nodeItem = (NodeItem) nodeItemIter.next();
			Node child = nodeItem.getNode();
			// Unlike getRightNode, a null POSITION never counts as left.
			if (child != null 
			&& (NodeItemPOSITIONType.LEFT.equals(child.getPOSITION()))) {
				if (++count == childNum) {
					return child;
				}
			} 
		}
		return null;
	}

	/** 
	 * Returns the n<sup>th</sup> child node of <code>parent</code>.
	 * 
	 * @param parent
	 * @param childNum
	 * @return
	 */
	public static Node getChild(Node parent, int childNum) {
		int count = 0;
		for (Iterator nodeItemIter = parent.iterateNodeItems(); nodeItemIter.hasNext();) {
			NodeItem nodeItem = (NodeItem) nodeItemIter.next();
			Node child = nodeItem.getNode();
			// Only NodeItems holding a Node are counted; arrowlinks and other items are skipped.
			// childNum is 1-based.
			if (child != null && ++count == childNum) {
				return child;
			}
 		}
		return null;
	}


	/** Depth-first search.  */
	public static final int TRAVERSAL_DFS_PREORDER    = 1;
	/** Depth-first search, postorder traversal.  */
	public static final int TRAVERSAL_DFS_POSTORDER   = 2;
	/** Breadth-first search.  */
	public static final int TRAVERSAL_BFS             = 3;
	/** Depth-first search.  INodeApplicator is called twice -- in pre-order and post-order.  */
	public static final int TRAVERSAL_DFS_PRE_AND_POSTORDER = 4;


	/**
	 * Returns a {@link List} of {@link Node}s that match <code>searchText</code>
	 * using <code>searchType</code> criteria.
	 * <p>
	 * @param searchType Must be one of {@link SearchNodeApplicator#SEARCH_CONTAINS}, {@link SearchNodeApplicator#SEARCH_EXACT_MATCH}, or {@link SearchNodeApplicator#SEARCH_REGEXP}
	 * @param searchText
	 * @return
	 */
	public static ArrayList search(Map map, int searchType, String searchText) {
		SearchNodeApplicator applicator = new SearchNodeApplicator(searchType, searchText);
		// Preorder visits a parent before its children, so matches are listed parent first, then
		// children in item order.
		apply(map, TRAVERSAL_DFS_PREORDER, applicator);
		return applicator.getMatchedNodes();
	}

	/**
	 * Top-level apply call.  Invokes {@link #apply(Node, Node, int, INodeApplicator)}
	 * using <code>null</code> for the <code>#parentNode</code> parameter.
	 * 
	 * @param map
	 * @param traversal
	 * @param applicator
	 */
	public static void apply(Map map, int traversal, INodeApplicator applicator) {
		switch (traversal) {
		case TRAVERSAL_DFS_POSTORDER:
		case TRAVERSAL_DFS_PREORDER: 
		case TRAVERSAL_DFS_PRE_AND_POSTORDER:
			applyDFS(null, map.getNode(), traversal, applicator);
			break;
		case TRAVERSAL_BFS:
			applyBFS(null, map.getNode(), applicator);
			break;
		default:
			// An unknown traversal is rejected before any node is visited.
			throw new IllegalArgumentException("Invalid traversal type: " + " " + traversal);

		}
	}

	/**
	 * Top-level apply method.
	 * 
	 * @param parentNode parent node of <code>node</code>, or null at the top of the map
	 * @param node  node the traversal starts at
	 * @param traversal
	 * @param applicator
	 */
	public static void apply(Node parentNode, Node node, int traversal, INodeApplicator applicator) {
		switch (traversal) {
		case TRAVERSAL_DFS_POSTORDER:
		case TRAVERSAL_DFS_PREORDER: 
		case TRAVERSAL_DFS_PRE_AND_POSTORDER:
			applyDFS(parentNode, node, traversal, applicator);
			break;
		case TRAVERSAL_BFS:
			applyBFS(parentNode, node, applicator);
			break;
		default:
			throw new IllegalArgumentException("Invalid traversal type: " + " " + traversal);

		}
	}


	/**
	 * Returns true to keep visiting the remaining siblings. False ends the rest of the traversal
	 * back up through every caller.
	 */
	private static boolean applyDFS(Node grandParentNode, Node parentNode, int traversal, INodeApplicator applicator) {

		if (traversal == TRAVERSAL_DFS_PREORDER 
		|| traversal == TRAVERSAL_DFS_PRE_AND_POSTORDER) {
			int search = applicator.apply(grandParentNode, parentNode);
			if (search == INodeApplicator.SEARCH_STOP) {
				return false;
			} else if (search == INodeApplicator.SEARCH_TRIM) {
				return true;
			}
		}
		NodeItem [] nodeItemArray = parentNode.getNodeItem();
		for (int i=0; i < nodeItemArray.length; i++) {
			NodeItem item = nodeItemArray[i];
			Node node = item.getNode();
			// A false result from any child ends this node too, including its postorder call.
			if (node != null && ! applyDFS(parentNode, node, traversal, applicator)) {
				return false;
			}
		}

		if (traversal == TRAVERSAL_DFS_POSTORDER 
		|| traversal == TRAVERSAL_DFS_PRE_AND_POSTORDER) {
			int search = applicator.apply(grandParentNode, parentNode);
			if (search == INodeApplicator.SEARCH_STOP) {
				return false;
			} 
		}
		return true;
	}



	private static void applyBFS(Node grandParentNode, Node parentNode, INodeApplicator applicator) {
		// Queue - FIFO
		LinkedList queue = new LinkedList();
		// The root edge carries the caller's parentNode, so the first apply call sees it as the
		// parent.
		queue.add(new NodeEdge(grandParentNode, parentNode));

		while (! queue.isEmpty()) {
			// remove(0) takes the oldest entry, which gives level-by-level order.
			NodeEdge nodeEdge = (NodeEdge) queue.remove(0);
			Node node = nodeEdge.getNode();
			// The return value is ignored, so SEARCH_TRIM cannot prune a BFS and every reachable
			// node is visited.
			applicator.apply(nodeEdge.getParentNode(), node);

			NodeItem[] nodeItemArray = node.getNodeItem();
			for (int i=0; i < nodeItemArray.length; i++) {
				NodeItem item = nodeItemArray[i];
				Node childNode = item.getNode();
				if (childNode != null) {
					queue.add(new NodeEdge(node, childNode));
				}
			}
		}

	}

}
