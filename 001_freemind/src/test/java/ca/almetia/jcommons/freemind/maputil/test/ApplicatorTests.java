package ca.almetia.jcommons.freemind.maputil.test;

import ca.almetia.jcommons.freemind.maputil.ClearAllMarks;
import ca.almetia.jcommons.freemind.maputil.FoldLargeNodes;
import ca.almetia.jcommons.freemind.maputil.INodeApplicator;
import ca.almetia.jcommons.freemind.maputil.MapUtils;
import ca.almetia.jcommons.freemind.maputil.SetMarkToLevel;
import ca.almetia.jcommons.freemind.maputil.UnfoldAllNodes;
import ca.almetia.jcommons.freemind.xml.Map;
import ca.almetia.jcommons.freemind.xml.Node;
import ca.almetia.jcommons.freemind.xml.types.NodeItemFOLDEDType;

import junit.framework.TestCase;

/**
 * Each test builds its own tree with MapUtils.addChild, so no node state carries from one test to
 * the next.
 */
public class ApplicatorTests extends TestCase {

    //
    // incremental structure test - incrementally build and then 
    // destroy a structure.
    //

    /**
     * Perform a breadth-first traversal adding node marks
     * to each level of the map. Then perform the same traversal,
     * clearing all marks.
     * 
     */
    public void testMarkLevelAndClearAllMarks() {
        
        //       0
        //      /\
        //     /  \
        //    1   2  
        //   / \ / \
        //  3  4 5 6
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

        // incrementally add marks to each successively deeper
        // level of the map. 
        
        int traversal = MapUtils.TRAVERSAL_BFS;
        INodeApplicator applicator = new SetMarkToLevel();
        MapUtils.apply(map, traversal, applicator);
        // SetMarkToLevel stores each node's level as its mark: the root gets 0, its children 1 and
        // its grandchildren 2.
        assertEquals(new Integer(0), nodes[0].getMark());
        assertEquals(new Integer(1), nodes[1].getMark());
        assertEquals(new Integer(1), nodes[2].getMark());
        assertEquals(new Integer(2), nodes[3].getMark());
        assertEquals(new Integer(2), nodes[4].getMark());
        assertEquals(new Integer(2), nodes[5].getMark());
        assertEquals(new Integer(2), nodes[6].getMark());
        
        // incrementally descend the structure starting at the top
        // and go until the desired level, clearing the marks of the
        // traversed nodes.

        applicator = new ClearAllMarks();
        // This uses the same map and traversal as the marking pass, so every mark set above must
        // now be cleared. A cleared mark reads back as null.
        MapUtils.apply(map, traversal, applicator);
        
        assertNull(nodes[0].getMark());
        assertNull(nodes[1].getMark());
        assertNull(nodes[2].getMark());
        assertNull(nodes[3].getMark());
        assertNull(nodes[4].getMark());
        assertNull(nodes[5].getMark());
        assertNull(nodes[6].getMark());
        
        // repeat the litmus test by performing a preorder
        // traversal of the same structure.

        traversal = MapUtils.TRAVERSAL_DFS_PREORDER;
        applicator = new SetMarkToLevel();
        MapUtils.apply(map, traversal, applicator);
        // The expected marks are the same as in the breadth-first run, so the level 2 nodes still
        // read 2 after this traversal.
        assertEquals(new Integer(0), nodes[0].getMark());
        assertEquals(new Integer(1), nodes[1].getMark());
        assertEquals(new Integer(1), nodes[2].getMark());
        assertEquals(new Integer(2), nodes[3].getMark());
        assertEquals(new Integer(2), nodes[4].getMark());
        assertEquals(new Integer(2), nodes[5].getMark());
        assertEquals(new Integer(2), nodes[6].getMark());
    }
    
    //
    // aggregate tests
    //
    
    public void testFoldLargeNodes() {
        //       0
        //      /\
        //     /  \
        //    1    5  
        //   / \   /\
        //  2  3  6 7
        //  4        8
        //

        Node[] nodes = new Node[9];
        for (int i = 0; i < nodes.length; i++)
            nodes[i] = MapUtils.makeNode("" + i);

        Map map = new Map();
        map.setNode(nodes[0]);

        MapUtils.addChild(nodes[0], nodes[1]);
        MapUtils.addChild(nodes[0], nodes[5]);
        MapUtils.addChild(nodes[1], nodes[2]);
        MapUtils.addChild(nodes[1], nodes[3]);
        MapUtils.addChild(nodes[1], nodes[4]);
        MapUtils.addChild(nodes[5], nodes[6]);
        MapUtils.addChild(nodes[5], nodes[7]);
        MapUtils.addChild(nodes[5], nodes[8]);

        // fold all large nodes
        int traversal = MapUtils.TRAVERSAL_DFS_PRE_AND_POSTORDER;
        // Nodes 1 and 5 each have three children, more than the limit of 2, so they are folded.
        // The root has exactly two children and stays unfolded, so folding needs strictly more
        // children than the limit.
        INodeApplicator applicator = new FoldLargeNodes(2);
        MapUtils.apply(map, traversal, applicator);
        assertNull(nodes[0].getFOLDED());
        assertEquals(NodeItemFOLDEDType.TRUE, nodes[1].getFOLDED());
        assertNull(nodes[2].getFOLDED());
        assertNull(nodes[3].getFOLDED());
        assertNull(nodes[4].getFOLDED());
        assertEquals(NodeItemFOLDEDType.TRUE, nodes[5].getFOLDED());
        assertNull(nodes[6].getFOLDED());
        assertNull(nodes[7].getFOLDED());
        assertNull(nodes[8].getFOLDED());
    }

    //
    // aggregate tests
    //
    
    public void testUnfoldAllNodes() {
        //       0
        //      /\
        //     /  \
        //    1    5  
        //   / \   /\
        //  2  3  6 7
        //  4        8
        //

        Node[] nodes = new Node[9];
        for (int i = 0; i < nodes.length; i++)
            nodes[i] = MapUtils.makeNode("" + i);

        Map map = new Map();
        map.setNode(nodes[0]);

        MapUtils.addChild(nodes[0], nodes[1]);
        MapUtils.addChild(nodes[0], nodes[5]);
        MapUtils.addChild(nodes[1], nodes[2]);
        MapUtils.addChild(nodes[1], nodes[3]);
        MapUtils.addChild(nodes[1], nodes[4]);
        MapUtils.addChild(nodes[5], nodes[6]);
        MapUtils.addChild(nodes[5], nodes[7]);
        MapUtils.addChild(nodes[5], nodes[8]);

        // precondition
        nodes[1].setFOLDED(NodeItemFOLDEDType.TRUE);
        // Only nodes 1 and 5 start out folded. Every other node starts with FOLDED null.
        nodes[5].setFOLDED(NodeItemFOLDEDType.TRUE);
        
        // unfold all nodes
        int traversal = MapUtils.TRAVERSAL_DFS_POSTORDER;
        INodeApplicator applicator = new UnfoldAllNodes();
        MapUtils.apply(map, traversal, applicator);
        
        for (int i = 0; i < nodes.length; i++) {
            Node node = nodes[i];
            // Unfolding leaves FOLDED null rather than setting it to FALSE, so the same null check
            // covers nodes that were folded and nodes that never were.
            assertNull(node.getFOLDED());
        }
    }
    
}
