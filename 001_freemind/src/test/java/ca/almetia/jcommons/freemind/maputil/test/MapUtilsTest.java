package ca.almetia.jcommons.freemind.maputil.test;

import ca.almetia.jcommons.freemind.maputil.INodeApplicator;
import ca.almetia.jcommons.freemind.maputil.MapUtils;
import ca.almetia.jcommons.freemind.maputil.NodeComparator;
import ca.almetia.jcommons.freemind.maputil.NodeItemComparator;
import ca.almetia.jcommons.freemind.maputil.SearchNodeApplicator;
import ca.almetia.jcommons.freemind.xml.Map;
import ca.almetia.jcommons.freemind.xml.Node;
import ca.almetia.jcommons.freemind.xml.types.NodeItemFOLDEDType;
import ca.almetia.jcommons.freemind.xml.types.NodeItemPOSITIONType;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import junit.framework.TestCase;

import org.exolab.castor.xml.XMLException;

/**
 * Unit tests for MapUtils operations.
 * 
 */
public class MapUtilsTest extends TestCase {

    /**
     * @throws IOException
     * @throws XMLException
     */
    public void testMindMapMarshalAsFile() throws IOException, XMLException {
        // Marshals the map through Castor to the module's target folder, which the build makes
        // before the tests run. The test only checks that
        // marshalling completes; it never reads the file back.
        Node rootNode = MapUtils.makeNode("root");

        Map map = new Map();
        map.setVersion("0.8.0");
        map.setNode(rootNode);

        Node rightChild1 = MapUtils.makeNode("right child 1");
        Node rightChild2 = MapUtils.makeNode("right child 2");
        // Nodes made without a position are found by getRightNode below, so they count as right
        // nodes.
        Node leftChild1 = MapUtils.makeNode("left child 1",
                                            NodeItemPOSITIONType.LEFT);
        Node leftChild2 = MapUtils.makeNode("left child 2",
                                            NodeItemPOSITIONType.LEFT);

        MapUtils.addChild(rootNode, rightChild1);
        MapUtils.addChild(rootNode, rightChild2);
        MapUtils.addChild(rootNode, leftChild1);
        MapUtils.addChild(rootNode, leftChild2);

        BufferedWriter bw = new BufferedWriter(new FileWriter(
                "target/sample-map.mm"));
        map.marshal(bw);
        // close flushes the BufferedWriter. Without it, the marshalled map can stay in the buffer
        // and leave the file short or empty.
        bw.close();
    }

    public void testMakeNodeAndGetNode() {
        Node rootNode = MapUtils.makeNode("root");

        Map map = new Map();
        map.setNode(rootNode);

        Node rightChild1 = MapUtils.makeNode("right child 1");
        Node rightChild2 = MapUtils.makeNode("right child 2");
        Node leftChild1 = MapUtils.makeNode("left child 1",
                                            NodeItemPOSITIONType.LEFT);
        Node leftChild2 = MapUtils.makeNode("left child 2",
                                            NodeItemPOSITIONType.LEFT);

        // Right and left children are added interleaved. The asserts below therefore show that
        // getRightNode and getLeftNode count only the children on their own side.
        MapUtils.addChild(rootNode, rightChild1);
        MapUtils.addChild(rootNode, leftChild1);
        MapUtils.addChild(rootNode, rightChild2);
        MapUtils.addChild(rootNode, leftChild2);

        // Indexes are 1-based, and the form without an index returns the same node as index 1.
        assertEquals(rightChild1, MapUtils.getRightNode(map));
        assertEquals(rightChild1, MapUtils.getRightNode(map, 1));
        assertEquals(rightChild2, MapUtils.getRightNode(map, 2));

        assertEquals(leftChild1, MapUtils.getLeftNode(map));
        assertEquals(leftChild1, MapUtils.getLeftNode(map, 1));
        assertEquals(leftChild2, MapUtils.getLeftNode(map, 2));
    }

    public void testCountAndCloseLargeNodes() {
        Node rootNode = MapUtils.makeNode("root");

        Map map = new Map();
        map.setNode(rootNode);

        Node child1 = MapUtils.makeNode("one");
        Node child2 = MapUtils.makeNode("two");

        MapUtils.addChild(rootNode, child1);
        MapUtils.addChild(rootNode, child2);

        MapUtils.addChild(child1, MapUtils.makeNode("three"));
        MapUtils.addChild(child1, MapUtils.makeNode("four"));
        MapUtils.addChild(child1, MapUtils.makeNode("five"));

        // run method
        MapUtils.closeLargeNodes(map, 2);

        // The root has exactly two children and stays unfolded. child1 has three children and is
        // folded, and child2 has none. Only nodes with more children than the limit are folded.
        assertEquals(null, rootNode.getFOLDED());
        assertEquals(NodeItemFOLDEDType.TRUE, child1.getFOLDED());
        assertEquals(null, child2.getFOLDED());
    }

    //
    // unit tests for node sorting
    //

    public void testSortMap() {
        // create source map
        Node rootNode = MapUtils.makeNode("root");

        Map map = new Map();
        map.setNode(rootNode);

        Node nodeA = MapUtils.makeNode("a");
        MapUtils.addChild(rootNode, nodeA);
        MapUtils.addChild(rootNode, MapUtils.makeNode("c"));
        MapUtils.addChild(rootNode, MapUtils.makeNode("b"));

        // nodeA's children are added in the same unsorted order as the top level. The child
        // asserts therefore show that sortMap also sorts below the root.
        MapUtils.addChild(nodeA, MapUtils.makeNode("a"));
        MapUtils.addChild(nodeA, MapUtils.makeNode("c"));
        MapUtils.addChild(nodeA, MapUtils.makeNode("b"));

        // run method
        MapUtils.sortMap(map);

        // assertions - top nodes
        assertEquals("a", MapUtils.getRightNode(map, 1).getTEXT());
        assertEquals("b", MapUtils.getRightNode(map, 2).getTEXT());
        assertEquals("c", MapUtils.getRightNode(map, 3).getTEXT());

        // assertions - children
        assertEquals("a", MapUtils.getChild(nodeA, 1).getTEXT());
        assertEquals("b", MapUtils.getChild(nodeA, 2).getTEXT());
        assertEquals("c", MapUtils.getChild(nodeA, 3).getTEXT());
    }

    public void testSortMapWithNodeComparator() {
        // create source map
        Node rootNode = MapUtils.makeNode("root");

        Map map = new Map();
        map.setNode(rootNode);

        MapUtils.addChild(rootNode, MapUtils.makeNode("103"));
        MapUtils.addChild(rootNode, MapUtils.makeNode("1"));
        MapUtils.addChild(rootNode, MapUtils.makeNode("2"));

        // run method - default algorithm
        MapUtils.sortMap(map);

        // The default order compares text as strings, so "103" sorts before "2" because '1' is
        // less than '2'.
        assertEquals("1", MapUtils.getRightNode(map, 1).getTEXT());
        assertEquals("103", MapUtils.getRightNode(map, 2).getTEXT());
        assertEquals("2", MapUtils.getRightNode(map, 3).getTEXT());

        // custom algorithm - treat node text as an integer
        NodeComparator cmp = new NodeComparator() {
            // new Integer(String) throws NumberFormatException for text that is not a decimal
            // integer, so every node this comparator sees must have numeric text.
            public int compare(Node nodeA, Node nodeB) {
                Integer a = new Integer(nodeA.getTEXT());
                Integer b = new Integer(nodeB.getTEXT());
                return a.compareTo(b);
            }
        };

        // NodeItemComparator wraps the NodeComparator so that it can be passed to sortMap.
        NodeItemComparator nodeItemComparator = new NodeItemComparator(cmp);

        // run method - custom algorithm
        MapUtils.sortMap(map, nodeItemComparator);
        // Numeric order puts 2 before 103, the reverse of the string order above.
        assertEquals("1", MapUtils.getRightNode(map, 1).getTEXT());
        assertEquals("2", MapUtils.getRightNode(map, 2).getTEXT());
        assertEquals("103", MapUtils.getRightNode(map, 3).getTEXT());
    }

    /**
     * Test {@link MapUtils#sortNode(Node)}.
     * 
     */
    public void testSortNode() {
        // create source map
        Node rootNode = MapUtils.makeNode("root");

        // This node is never set on a Map, so sortNode is exercised on a bare node.
        MapUtils.addChild(rootNode, MapUtils.makeNode("a"));
        MapUtils.addChild(rootNode, MapUtils.makeNode("c"));
        MapUtils.addChild(rootNode, MapUtils.makeNode("b"));

        // run method
        MapUtils.sortNode(rootNode);

        // assertions - top nodes
        assertEquals("a", MapUtils.getChild(rootNode, 1).getTEXT());
        assertEquals("b", MapUtils.getChild(rootNode, 2).getTEXT());
        assertEquals("c", MapUtils.getChild(rootNode, 3).getTEXT());

        // A node without TEXT, such as a rich-content node, sorts first.
        MapUtils.addChild(rootNode, new Node());
        MapUtils.sortNode(rootNode);
        assertNull(MapUtils.getChild(rootNode, 1).getTEXT());
        assertEquals("c", MapUtils.getChild(rootNode, 4).getTEXT());
    }

    public void testSortNodeWithNodeComparator() {
        // create source map
        Node rootNode = MapUtils.makeNode("root");

        MapUtils.addChild(rootNode, MapUtils.makeNode("103"));
        MapUtils.addChild(rootNode, MapUtils.makeNode("1"));
        MapUtils.addChild(rootNode, MapUtils.makeNode("2"));

        // run method - default algorithm
        MapUtils.sortNode(rootNode);

        // This is the same string order as in the sortMap test: "103" comes before "2".
        assertEquals("1", MapUtils.getChild(rootNode, 1).getTEXT());
        assertEquals("103", MapUtils.getChild(rootNode, 2).getTEXT());
        assertEquals("2", MapUtils.getChild(rootNode, 3).getTEXT());

        // custom algorithm - treat node text as an integer
        NodeComparator cmp = new NodeComparator() {
            public int compare(Node nodeA, Node nodeB) {
                Integer a = new Integer(nodeA.getTEXT());
                Integer b = new Integer(nodeB.getTEXT());
                return a.compareTo(b);
            }
        };
        NodeItemComparator nodeItemComparator = new NodeItemComparator(cmp);

        // run method - custom algorithm
        MapUtils.sortNode(rootNode, nodeItemComparator);
        assertEquals("1", MapUtils.getChild(rootNode, 1).getTEXT());
        assertEquals("2", MapUtils.getChild(rootNode, 2).getTEXT());
        assertEquals("103", MapUtils.getChild(rootNode, 3).getTEXT());
    }

    //
    // Node traversal, search and replace unit tests
    //

    /**
     * Tests multilevel pre-order traversal by
     * {@link MapUtils#apply(Map,int,INodeApplicator)}. The traversal order can
     * be determined by checking that the integer value of each node is less
     * than that of its immediate successor.
     * 
     */
    public void testApplyDFSPreOrder() {
        // fixture
        //
        //       0
        //      /\
        //     /  \
        //    1    4  
        //   / \   /\
        //  2  3  5 6
        //  

        Node[] nodes = new Node[7];
        // Each node's text equals its array index, from "0" to "6", and verifyOrder relies on
        // that.
        for (int i = 0; i < nodes.length; i++)
            nodes[i] = MapUtils.makeNode("" + i);

        Map map = new Map();
        map.setNode(nodes[0]);

        MapUtils.addChild(nodes[0], nodes[1]);
        MapUtils.addChild(nodes[0], nodes[4]);
        MapUtils.addChild(nodes[1], nodes[2]);
        MapUtils.addChild(nodes[1], nodes[3]);
        MapUtils.addChild(nodes[4], nodes[5]);
        MapUtils.addChild(nodes[4], nodes[6]);

        // arguments to MapUtils.apply(Map,int,INodeApplicator)
        int traversal = MapUtils.TRAVERSAL_DFS_PREORDER;
        SearchNodeApplicator applicator = new SearchNodeApplicator(SearchNodeApplicator.SEARCH_CONTAINS, "");

        // run method
        MapUtils.apply(map, traversal, applicator);

        ArrayList matchedNodes = applicator.getMatchedNodes();
        verifyOrder(matchedNodes);

        // SEARCH_STOP at node 2 ends the whole walk, so nodes 3 to 6 are not visited.
        final ArrayList visited = new ArrayList();
        MapUtils.apply(map, traversal, new INodeApplicator() {
            public int apply(Node parentNode, Node node) {
                visited.add(node);
                return "2".equals(node.getTEXT()) ? SEARCH_STOP : SEARCH_CONTINUE;
            }
        });
        assertEquals(3, visited.size());
    }

    /**
     * Tests multilevel post-order traversal by
     * {@link MapUtils#apply(Map,int,INodeApplicator)}. The traversal order can
     * be determined by checking that the integer value of each node is less
     * than that of its immediate successor.
     * 
     */
    public void testApplyDFSPostOrder() {
        // fixture
        //
        //          6
        //         /\
        //        /  \
        //       2    5  
        //      /\    /\
        //     0  1  3 4
        //  

        Node[] nodes = new Node[7];
        for (int i = 0; i < nodes.length; i++)
            nodes[i] = MapUtils.makeNode("" + i);

        Map map = new Map();
        map.setNode(nodes[6]);

        MapUtils.addChild(nodes[2], nodes[0]);
        MapUtils.addChild(nodes[2], nodes[1]);
        MapUtils.addChild(nodes[5], nodes[3]);
        MapUtils.addChild(nodes[5], nodes[4]);
        MapUtils.addChild(nodes[6], nodes[2]);
        MapUtils.addChild(nodes[6], nodes[5]);

        // arguments to MapUtils.apply(Map,int,INodeApplicator)
        int traversal = MapUtils.TRAVERSAL_DFS_POSTORDER;
        SearchNodeApplicator applicator = new SearchNodeApplicator(SearchNodeApplicator.SEARCH_CONTAINS, "");

        // run method
        MapUtils.apply(map, traversal, applicator);

        ArrayList matchedNodes = applicator.getMatchedNodes();
        verifyOrder(matchedNodes);
    }

    /**
     * Tests multilevel breadth-first traversal by
     * {@link MapUtils#apply(Map,int,INodeApplicator)}. The traversal order can
     * be determined by checking that the integer value of each node is less
     * than that of its immediate successor.
     * 
     */
    public void testApplyBFS() {
        // fixture
        //
        //          0
        //         /\
        //        /  \
        //       1    2  
        //      /\    /\
        //     3  4  5 6
        //  

        Node[] nodes = new Node[7];
        for (int i = 0; i < nodes.length; i++)
            nodes[i] = MapUtils.makeNode("" + i);

        Map map = new Map();
        map.setNode(nodes[0]);

        MapUtils.addChild(nodes[0], nodes[1]);
        MapUtils.addChild(nodes[0], nodes[2]);
        MapUtils.addChild(nodes[1], nodes[3]);
        MapUtils.addChild(nodes[1], nodes[4]);
        MapUtils.addChild(nodes[2], nodes[5]);
        MapUtils.addChild(nodes[2], nodes[6]);

        // arguments to MapUtils.apply(Map,int,INodeApplicator)
        int traversal = MapUtils.TRAVERSAL_BFS;
        SearchNodeApplicator applicator = new SearchNodeApplicator(SearchNodeApplicator.SEARCH_CONTAINS, "");

        // run method
        MapUtils.apply(map, traversal, applicator);
        ArrayList matchedNodes = applicator.getMatchedNodes();
        verifyOrder(matchedNodes);
    }

    /**
     * Tests string search operations performed by
     * {@link MapUtils#search(Map,int,String)}.
     * 
     */
    public void testSearchContains() {
        // fixture
        //
        //
        //         0
        //         |
        //         6   
        //        /\
        //       2  5  
        //      /  /\
        //     1  3 4
        //  

        Node[] nodes = new Node[7];
        for (int i = 0; i < nodes.length; i++)
            nodes[i] = MapUtils.makeNode("" + i);

        Map map = new Map();
        map.setNode(nodes[0]);

        MapUtils.addChild(nodes[0], nodes[6]);
        MapUtils.addChild(nodes[6], nodes[2]);
        MapUtils.addChild(nodes[6], nodes[5]);
        MapUtils.addChild(nodes[2], nodes[1]);
        MapUtils.addChild(nodes[5], nodes[3]);
        MapUtils.addChild(nodes[5], nodes[4]);

        // arguments to MapUtils.search(Map,int,String)
        int searchType = SearchNodeApplicator.SEARCH_CONTAINS;
        String pattern = "3";
        // Every node text is a single digit, so only node "3" contains "3" and exactly one match
        // is expected.
        ArrayList matchedNodes = MapUtils.search(map, searchType, pattern);
        assertEquals(1, matchedNodes.size());
        assertEquals("3", ((Node) matchedNodes.get(0)).getTEXT());
    }

    /**
     * Tests string search operations performed by
     * {@link MapUtils#search(Map,int,String)}.
     * 
     */
    public void testSearchExactMatch() {
        // fixture
        //
        //
        //         0
        //         |
        //         6   
        //        /\
        //       2  5  
        //      /  /\
        //     1  3 4
        //  

        Node[] nodes = new Node[7];
        for (int i = 0; i < nodes.length; i++)
            nodes[i] = MapUtils.makeNode("" + i);

        Map map = new Map();
        map.setNode(nodes[0]);

        MapUtils.addChild(nodes[0], nodes[6]);
        MapUtils.addChild(nodes[6], nodes[2]);
        MapUtils.addChild(nodes[6], nodes[5]);
        MapUtils.addChild(nodes[2], nodes[1]);
        MapUtils.addChild(nodes[5], nodes[3]);
        MapUtils.addChild(nodes[5], nodes[4]);

        // arguments to MapUtils.search(Map,int,String)
        int searchType = SearchNodeApplicator.SEARCH_EXACT_MATCH;
        String pattern = "3";
        ArrayList matchedNodes = MapUtils.search(map, searchType, pattern);
        assertEquals(1, matchedNodes.size());
        assertEquals("3", ((Node) matchedNodes.get(0)).getTEXT());
    }

    /**
     * Tests regexp search operations performed by
     * {@link MapUtils#search(Map,int,String)}.
     * 
     */
    public void testSearchRegex() {
        // fixture
        //
        //
        //         0
        //         |
        //         6   
        //        /\
        //       2  5  
        //      /  /\
        //     1  3 4
        //  

        Node[] nodes = new Node[7];
        for (int i = 0; i < nodes.length; i++)
            nodes[i] = MapUtils.makeNode("" + i);

        Map map = new Map();
        map.setNode(nodes[0]);

        MapUtils.addChild(nodes[0], nodes[6]);
        MapUtils.addChild(nodes[6], nodes[2]);
        MapUtils.addChild(nodes[6], nodes[5]);
        MapUtils.addChild(nodes[2], nodes[1]);
        MapUtils.addChild(nodes[5], nodes[3]);
        MapUtils.addChild(nodes[5], nodes[4]);

        // arguments to MapUtils.search(Map,int,String)
        int searchType = SearchNodeApplicator.SEARCH_REGEXP;
        // The character class matches the texts "0" to "3", which are four nodes in all.
        String pattern = "[0-3]";
        ArrayList matchedNodes = MapUtils.search(map, searchType, pattern);
        assertEquals(4, matchedNodes.size());

        // order is irrelevant - the matched nodes must be distinct
        HashSet matchedNodeSet = new HashSet();
        // Copying into a HashSet drops repeated entries. A set size still equal to 4 shows that no
        // node was reported twice.
        for (Iterator iter = matchedNodes.iterator(); iter.hasNext();) {
            Node node = (Node) iter.next();
            matchedNodeSet.add(node);
        }

        assertEquals(4, matchedNodeSet.size());
    }

    //
    // test helper methods
    //

    /**
     * Utility method which asserts that, for each successively larger index in
     * the specified list, the value of this node object is less than that of
     * the next node. i.e. that the list is sorted by increasing text value.
     * 
     * 
     * @param nodeList
     *            A list of MindMap nodes.
     */
    private void verifyOrder(ArrayList nodeList) {
        // This asserts that the node at index i has text exactly i, so the list must start at "0"
        // with no gaps. For example, texts 0, 2 fail at index 1 even though they increase. An
        // empty list passes without any assertion.
        for (int i = 0; i < nodeList.size(); i++) {
            Node n = (Node) nodeList.get(i);
            assertEquals(i, Integer.parseInt(n.getTEXT()));
        }
    }

}
