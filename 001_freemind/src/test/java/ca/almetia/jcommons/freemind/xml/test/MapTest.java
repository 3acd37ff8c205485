/*
 * Round-trips a small FreeMind map through the Castor descriptors. It reads the map with an extra
 * font element inserted, then checks attributes, enumerated values and items, and validates. It
 * then writes the map back, compares the result with the original text, and shows that removing
 * the root node makes the map invalid.
 */
package ca.almetia.jcommons.freemind.xml.test;

import ca.almetia.jcommons.freemind.maputil.MapUtils;
import ca.almetia.jcommons.freemind.xml.Map;
import ca.almetia.jcommons.freemind.xml.Node;
import ca.almetia.jcommons.freemind.xml.NodeItem;
import ca.almetia.jcommons.freemind.xml.types.NodeItemFOLDEDType;
import ca.almetia.jcommons.freemind.xml.types.NodeItemPOSITIONType;

import java.io.StringReader;
import java.io.StringWriter;

import junit.framework.TestCase;

/**
 * Reads and writes a map in FreeMind's format through the Castor descriptors.
 */
public class MapTest extends TestCase {

	/**
	 * MAP is both the input and the expected output, so it must match the marshalled text exactly:
	 * attribute order, self-closed empty elements and no whitespace between elements.
	 */
	private static final String MAP = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<map version=\"0.8.0\"><node ID=\"root\" TEXT=\"root\" CREATED=\"1154\" HGAP=\"7\">"
			+ "<node FOLDED=\"true\" ID=\"link1\" LINK=\"#link2\" POSITION=\"left\" TEXT=\"child\">"
			+ "<arrowlink DESTINATION=\"link1\"/><icon BUILTIN=\"idea\"/>"
			+ "<node POSITION=\"right\" TEXT=\"grandchild\"/></node>"
			+ "<node FOLDED=\"false\" POSITION=\"right\" TEXT=\"rich\"><richcontent><html><body>b</body></html></richcontent>"
			+ "</node></node></map>";

	public void testUnmarshalMarshalAndValidate() throws Exception {
		// Font has no fields and is skipped when read, so the child still has three items and the
		// font never reaches the output.
		Map map = Map.unmarshal(new StringReader(MAP.replaceFirst("<node POSITION", "<font NAME=\"x\"/><node POSITION")));
		assertEquals("0.8.0", map.getVersion());
		Node root = map.getNode();
		assertEquals("root", root.getID());
		assertEquals(1154, root.getCREATED());
		assertEquals(7, root.getHGAP());
		// MODIFIED is absent from the root, so its has-method is false.
		assertFalse(root.hasMODIFIED());

		Node child = MapUtils.getLeftNode(map);
		assertSame(NodeItemFOLDEDType.TRUE, child.getFOLDED());
		assertSame(NodeItemPOSITIONType.LEFT, child.getPOSITION());
		assertEquals("#link2", child.getLINK());
		NodeItem[] items = child.getNodeItem();
		// The items are arrowlink, icon and grandchild, in document order; the inserted font is
		// not among them.
		assertEquals(3, items.length);
		assertEquals("link1", items[0].getArrowlink().getDESTINATION());
		assertEquals("idea", items[1].getIcon().getBUILTIN());
		assertEquals("grandchild", items[2].getNode().getTEXT());

		Node rich = MapUtils.getRightNode(map);
		assertSame(NodeItemFOLDEDType.FALSE, rich.getFOLDED());
		// The html element's body child is kept as anyObject.
		assertNotNull(rich.getNodeItem(0).getRichcontent().getHtml().getAnyObject());
		assertTrue(map.isValid());

		StringWriter out = new StringWriter();
		map.marshal(out);
		assertEquals(MAP, out.toString());

		map.setNode(null);
		// MapDescriptor marks node as required, so validation fails without it.
		assertFalse(map.isValid());
	}
}
