/*
 * JUnit 3 tests that pass strings, objects, lists, sets, maps and arrays of up to four dimensions
 * through a Marshaller and check the FreeMind Map it builds. Most tests read nodes back through
 * MapUtils: getRightNode(map, n) counts from 1, getRightNode(map) is the same node as n = 1,
 * getChild(node, n) also counts from 1, and getTEXT() gives a node's label. Other tests write the
 * map to a file under target/ with Map.marshal and compare it line by line with a stored file
 * under resources/test/ through verifyFilesAreIdentical. Each test builds its own Marshaller, so
 * tests share no state; both relative paths depend on the working directory.
 */
package ca.almetia.jcommons.marshaller.test;

import ca.almetia.jcommons.freemind.maputil.MapUtils;
import ca.almetia.jcommons.freemind.xml.Map;
import ca.almetia.jcommons.freemind.xml.Node;
import ca.almetia.jcommons.marshaller.Marshaller;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import junit.framework.TestCase;

/**
 * Has no setUp or tearDown, so every test is self-contained and may run in any order.
 */
public class MarshallerTest extends TestCase {
	
	/**
	 * JUnit 3 creates each test case reflectively, which needs this public no-argument
	 * constructor.
	 */
	public MarshallerTest() {
		
	}
	
	/**
	 * The root node's label is the type of the marshalled value. FQCN_ALWAYS gives
	 * java.lang.String, while FQCN_NEVER drops the package and gives String.
	 */
	public void testFqcn() throws Exception {
		Marshaller marshaller = new Marshaller(Marshaller.FQCN_ALWAYS,Marshaller.SHOW_ACTUAL_TYPE);
		
		Map map = marshaller.marshal("Foo");
		
		assertEquals("java.lang.String", map.getNode().getTEXT());
		
		marshaller = new Marshaller(Marshaller.FQCN_NEVER,Marshaller.SHOW_ACTUAL_TYPE);
		map = marshaller.marshal("Foo");
		assertEquals("String", map.getNode().getTEXT());
	}
	
	/**
	 * For a String, the root holds the type and the first right node holds the value itself.
	 */
	public void testString() throws Exception {
		Marshaller marshaller = new Marshaller(Marshaller.FQCN_ALWAYS,Marshaller.SHOW_ACTUAL_TYPE);
		
		Map map = marshaller.marshal("Foo");
		
		Node node = MapUtils.getRightNode(map);
		
		assertEquals("Foo", node.getTEXT());
	}
	
	public void testIntegerVsIntType() throws Exception {
		// The anonymous class has one boxed field and one primitive field, so the two kinds of
		// field label can be compared.
		Object object = new Object() {
			private Integer one = new Integer(1);
			private int two = 2;
			public String toString() {
				return new StringBuffer("Object:  ").append(one).append(", ").append(two).toString();
			}
		};
		Marshaller marshaller = new Marshaller(Marshaller.FQCN_NEVER, Marshaller.SHOW_ACTUAL_TYPE);
		Map map = marshaller.marshal(object);
		
		// Fields are read at positions 1 and 3; position 2 is not asserted. The labels show
		// modifier, simple type and name, with the primitive field labelled int rather than
		// Integer.
		Node node = MapUtils.getRightNode(map, 1);
		assertEquals("private Integer one", node.getTEXT());
		
		node = MapUtils.getRightNode(map, 3);
		assertEquals("private int two", node.getTEXT());
	}
	
	/**
	 * List elements become right nodes labelled "[index] Type", each with its value as first
	 * child. Index 0 sits at node 1, so node n holds element n - 1; for example, node 3 holds "[2]
	 * String" with child "three".
	 */
	public void testArrayList() throws Exception {
		Marshaller marshaller = new Marshaller(Marshaller.FQCN_NEVER, Marshaller.SHOW_ACTUAL_TYPE);
		ArrayList arrayList = new ArrayList();
		arrayList.add("one");
		arrayList.add("two");
		arrayList.add("three");
		
		Map map = marshaller.marshal(arrayList);
		
		Node node = MapUtils.getRightNode(map);
		assertEquals("[0] String", node.getTEXT());
		assertEquals("one", MapUtils.getChild(node, 1).getTEXT());
		
		node = MapUtils.getRightNode(map, 2);
		assertEquals("[1] String", node.getTEXT());
		assertEquals("two", MapUtils.getChild(node, 1).getTEXT());
		
		node = MapUtils.getRightNode(map, 3);
		assertEquals("[2] String", node.getTEXT());
		assertEquals("three", MapUtils.getChild(node, 1).getTEXT());

		// A second call on the same Marshaller writes the list again, not a link into the first map.
		map = marshaller.marshal(arrayList);
		assertEquals("[0] String", MapUtils.getRightNode(map).getTEXT());
	}
	
	/**
	 * An empty collection gives a single "(empty)" node rather than no right nodes at all.
	 */
	public void testEmptyArrayList() throws Exception {
		Marshaller marshaller = new Marshaller(Marshaller.FQCN_NEVER, Marshaller.SHOW_ACTUAL_TYPE);
		ArrayList arrayList = new ArrayList();
		
		Map map = marshaller.marshal(arrayList);
		
		Node node = MapUtils.getRightNode(map);
		assertEquals("(empty)", node.getTEXT());
	}
	
	/**
	 * Set elements carry only a type label, with no index, and appear in iteration order. TreeSet
	 * sorts its strings, so the expected order is "one", "three", "two", not the order they were
	 * added.
	 */
	public void testTreeSet() throws Exception {
		Marshaller marshaller = new Marshaller(Marshaller.FQCN_NEVER, Marshaller.SHOW_ACTUAL_TYPE);
		Set treeSet = new TreeSet();
		treeSet.add("one");
		treeSet.add("two");
		treeSet.add("three");
		
		Map map = marshaller.marshal(treeSet);
		
		Node node = MapUtils.getRightNode(map);
		assertEquals("String", node.getTEXT());
		assertEquals("one", MapUtils.getChild(node, 1).getTEXT());
		
		node = MapUtils.getRightNode(map, 2);
		assertEquals("String", node.getTEXT());
		assertEquals("three", MapUtils.getChild(node, 1).getTEXT());
		
		node = MapUtils.getRightNode(map, 3);
		assertEquals("String", node.getTEXT());
		assertEquals("two", MapUtils.getChild(node, 1).getTEXT());
	}

	/**
	 * The "(empty)" placeholder applies to a Set just as it does to a List.
	 */
	public void testEmptyTreeSet() throws Exception {
		Marshaller marshaller = new Marshaller(Marshaller.FQCN_NEVER, Marshaller.SHOW_ACTUAL_TYPE);
		Set treeSet = new TreeSet();
		
		Map map = marshaller.marshal(treeSet);
		
		Node node = MapUtils.getRightNode(map);
		assertEquals("(empty)", node.getTEXT());
	}
	
	public void testLinkedList() throws Exception {
		Marshaller marshaller = new Marshaller(Marshaller.FQCN_NEVER, Marshaller.SHOW_ACTUAL_TYPE);
		LinkedList linkedList = new LinkedList();
		linkedList.add("one");
		linkedList.add("two");
		linkedList.add("three");
		
		Map map = marshaller.marshal(linkedList);
		
		// FileWriter fails if the target/ directory does not exist.
		BufferedWriter bw = new BufferedWriter(new FileWriter("target/linked-list.mm"));		
		map.marshal(bw);
		// Closing the writer flushes the buffered output before the file is read back for
		// comparison.
		bw.close();
				
		verifyFilesAreIdentical("resources/test/linked-list.mm", "target/linked-list.mm");
	}
	
	/**
	 * The test can pass against a fixed file only if the entries come out in the same order on
	 * every run, even though HashMap iteration order is unspecified.
	 */
	public void testHashMap() throws Exception {
		Marshaller marshaller = new Marshaller(Marshaller.FQCN_NEVER, Marshaller.SHOW_ACTUAL_TYPE);
		HashMap hashMap = new HashMap();
		hashMap.put("a", "one");
		hashMap.put("b", "two");
		hashMap.put("c", "three");
		
		Map map = marshaller.marshal(hashMap);
		
		BufferedWriter bw = new BufferedWriter(new FileWriter("target/hashmap.mm"));		
		map.marshal(bw);
		bw.close();
				
		verifyFilesAreIdentical("resources/test/hashmap.mm", "target/hashmap.mm");
	}
	
	public void testHashMapOfClasses() throws Exception {
		Marshaller marshaller = new Marshaller(Marshaller.FQCN_NEVER, Marshaller.SHOW_ACTUAL_TYPE);
		HashMap hashMap = new HashMap();
		hashMap.put(String.class, "String");
		hashMap.put(Integer.class, "Integer");
		hashMap.put(Long.class, "Long");
		
		// Entries are checked in the order Integer, Long, String. Class keys are not Comparable,
		// so the entries are sorted by the keys' toString(), whatever order the HashMap holds
		// them in.
		Map map = marshaller.marshal(hashMap);
		// Each map entry becomes an "Entry" node. Its child 1 is "<KeyType> key" and its child 2
		// is "<ValueType> value", and each of those holds the rendered key or value as its own
		// first child.
		Node node1 = MapUtils.getRightNode(map);
		assertEquals("Entry", node1.getTEXT());
		Node child1 = MapUtils.getChild(node1, 1);
		assertEquals("Class key", child1.getTEXT());
		Node child2 = MapUtils.getChild(node1, 2);
		assertEquals("String value", child2.getTEXT());
		// Under FQCN_NEVER, a Class key renders as its simple name, which here matches the value
		// string exactly.
		assertEquals("Integer", MapUtils.getChild(child1, 1).getTEXT());
		assertEquals("Integer", MapUtils.getChild(child2, 1).getTEXT());
		
		
		Node node2 = MapUtils.getRightNode(map, 2);
		assertEquals("Entry", node2.getTEXT());
		child1 = MapUtils.getChild(node2, 1);
		assertEquals("Class key", child1.getTEXT());
		child2 = MapUtils.getChild(node2, 2);
		assertEquals("String value", child2.getTEXT());
		assertEquals("Long", MapUtils.getChild(child1, 1).getTEXT());
		assertEquals("Long", MapUtils.getChild(child2, 1).getTEXT());
		
		
		Node node3 = MapUtils.getRightNode(map, 3);
		assertEquals("Entry", node3.getTEXT());
		child1 = MapUtils.getChild(node3, 1);
		assertEquals("Class key", child1.getTEXT());
		child2 = MapUtils.getChild(node3, 2);
		assertEquals("String value", child2.getTEXT());
		assertEquals("String", MapUtils.getChild(child1, 1).getTEXT());
		assertEquals("String", MapUtils.getChild(child2, 1).getTEXT());
				
	}
	
	/**
	 * A one-dimensional char array is shown as a single joined string, "abc", not as indexed
	 * elements, and a left node labelled "toString()" appears beside it.
	 */
	public void testCharArray() throws Exception {
		Marshaller marshaller = new Marshaller(Marshaller.FQCN_NEVER, Marshaller.SHOW_ACTUAL_TYPE);
		char[] charArray = "abc".toCharArray();
		Map map = marshaller.marshal(charArray);
		assertEquals("abc", MapUtils.getRightNode(map).getTEXT());
		assertEquals("toString()", MapUtils.getLeftNode(map).getTEXT());
	}
	
	/**
	 * Each row of a 2D char array becomes a "[i]" node whose child holds that row joined into a
	 * string. This is unlike 2D int arrays, which become one HTML table.
	 */
	public void test2DCharArray() throws Exception {
		Marshaller marshaller = new Marshaller(Marshaller.FQCN_NEVER, Marshaller.SHOW_ACTUAL_TYPE);
		char[] charArray1 = "abc".toCharArray();
		char[] charArray2 = "def".toCharArray();
		char[] charArray3 = "ghi".toCharArray();
		
		char[][] charArray = new char[][]{charArray1,charArray2,charArray3};
		
		Map map = marshaller.marshal(charArray);
		assertEquals("toString()", MapUtils.getLeftNode(map).getTEXT());
		
		Node right = MapUtils.getRightNode(map);
		assertEquals("[0]", right.getTEXT());
		// getNodeItem counts from 0, while MapUtils.getChild is called with 1 for the first child
		// elsewhere in this class.
		assertEquals("abc", right.getNodeItem(0).getNode().getTEXT());
		
		right = MapUtils.getRightNode(map, 2);
		assertEquals("[1]", right.getTEXT());
		assertEquals("def", right.getNodeItem(0).getNode().getTEXT());
		
		right = MapUtils.getRightNode(map, 3);
		assertEquals("[2]", right.getTEXT());
		assertEquals("ghi", right.getNodeItem(0).getNode().getTEXT());
	}
	
	/**
	 * A 3D char array becomes one HTML table. Each 2D slice is a row and each char[] is a cell
	 * holding its joined string, so 2 slices of 3 rows give 2 table rows of 3 cells each, with
	 * every row followed by a newline.
	 */
	public void test3DCharArray() throws Exception {
		Marshaller marshaller = new Marshaller(Marshaller.FQCN_NEVER, Marshaller.SHOW_ACTUAL_TYPE);
		char[] charArray1 = "abc".toCharArray();
		char[] charArray2 = "def".toCharArray();
		char[] charArray3 = "ghi".toCharArray();
		
		char[][] charArray = new char[][]{charArray1,charArray2,charArray3};
		
		char[] charArray4 = "jkl".toCharArray();
		char[] charArray5 = "mno".toCharArray();
		char[] charArray6 = "pqr".toCharArray();
		
		char[][] charArray7 = new char[][]{charArray4,charArray5,charArray6};
		
		char[][][] charArray8 = new char[][][]{charArray,charArray7};
		
		Map map = marshaller.marshal(charArray8);
		assertEquals("<html><table border='1'><tr><td>abc</td><td>def</td><td>ghi</td></tr>\n<tr><td>jkl</td><td>mno</td><td>pqr</td></tr>\n</table></html>", MapUtils.getRightNode(map).getTEXT());
	}
	
	/**
	 * Primitive elements are labelled only "[i]", without a type name, and each value is the
	 * node's first child.
	 */
	public void testIntArray() throws Exception {
		Marshaller marshaller = new Marshaller(Marshaller.FQCN_NEVER, Marshaller.SHOW_ACTUAL_TYPE);
		int[] intArray = new int[]{1,2,3};
		Map map = marshaller.marshal(intArray);
		
		assertEquals("[0]", MapUtils.getRightNode(map,1).getTEXT());
		assertEquals("[1]", MapUtils.getRightNode(map,2).getTEXT());
		assertEquals("[2]", MapUtils.getRightNode(map,3).getTEXT());
		
		assertEquals("1", MapUtils.getChild(MapUtils.getRightNode(map,1),1).getTEXT());
		assertEquals("2", MapUtils.getChild(MapUtils.getRightNode(map,2),1).getTEXT());
		assertEquals("3", MapUtils.getChild(MapUtils.getRightNode(map,3),1).getTEXT());
	}
	
	/**
	 * A 2D primitive array becomes one HTML table, with one <tr> per row and one <td> per element,
	 * and a newline after each row. {{1,2},{3,4},{5,6}} gives 3 rows of 2 cells.
	 */
	public void test2DIntArray() throws Exception {
		Marshaller marshaller = new Marshaller(Marshaller.FQCN_NEVER, Marshaller.SHOW_ACTUAL_TYPE);
		int[][] intArray = new int[][]{{1,2},{3,4},{5,6}};
		Map map = marshaller.marshal(intArray);
		assertEquals("<html><table border='1'><tr><td>1</td><td>2</td></tr>\n<tr><td>3</td><td>4</td></tr>\n<tr><td>5</td><td>6</td></tr>\n</table></html>", MapUtils.getRightNode(map).getTEXT());
	}
	
	/**
	 * A 3D int array gives one table per 2D slice. The first slice is the right node's text and
	 * the second slice is that node's first child, so the slices are chained from parent to child
	 * rather than placed side by side.
	 */
	public void test3DIntArray() throws Exception {
		Marshaller marshaller = new Marshaller(Marshaller.FQCN_NEVER, Marshaller.SHOW_ACTUAL_TYPE);
		int[][] intArray = new int[][]{{1,2},{3,4},{5,6}};
		int[][] intArray2 = new int[][]{{7,8},{9,10},{11,12}};
		int[][][] intArray3 = new int[][][]{intArray,intArray2};
		Map map = marshaller.marshal(intArray3);
		Node right = MapUtils.getRightNode(map);
		assertEquals("<html><table border='1'><tr><td>1</td><td>2</td></tr>\n<tr><td>3</td><td>4</td></tr>\n<tr><td>5</td><td>6</td></tr>\n</table></html>", right.getTEXT());
		assertEquals("<html><table border='1'><tr><td>7</td><td>8</td></tr>\n<tr><td>9</td><td>10</td></tr>\n<tr><td>11</td><td>12</td></tr>\n</table></html>", MapUtils.getChild(right,1).getTEXT());
	}
	
	/**
	 * Each top-level element of a 4D array gets a node labelled with its index followed by three
	 * empty bracket pairs. Below that node, its 3D element is rendered as chained tables, just as
	 * in test3DIntArray.
	 */
	public void test4DIntArray() throws Exception {
		Marshaller marshaller = new Marshaller(Marshaller.FQCN_NEVER, Marshaller.SHOW_ACTUAL_TYPE);
		int[][] intArray = new int[][]{{1,2},{3,4},{5,6}};
		int[][] intArray2 = new int[][]{{7,8},{9,10},{11,12}};
		int[][][] intArray3 = new int[][][]{intArray,intArray2};
		
		int[][] intArray4 = new int[][]{{13,14},{15,16},{17,18}};
		int[][] intArray5 = new int[][]{{19,20},{21,22},{23,24}};
		int[][][] intArray6 = new int[][][]{intArray4,intArray5};		
		int[][][][] intArray7 = new int[][][][]{intArray3,intArray6};
		
		Map map = marshaller.marshal(intArray7);
		
		Node right1 = MapUtils.getRightNode(map);
		// "[0][][][]" is index 0 plus one empty pair for each of the three remaining dimensions.
		assertEquals("[0][][][]", right1.getTEXT());
		
		Node right1Child1 = MapUtils.getChild(right1,1);
		assertEquals("<html><table border='1'><tr><td>1</td><td>2</td></tr>\n<tr><td>3</td><td>4</td></tr>\n<tr><td>5</td><td>6</td></tr>\n</table></html>", right1Child1.getTEXT());
		assertEquals("<html><table border='1'><tr><td>7</td><td>8</td></tr>\n<tr><td>9</td><td>10</td></tr>\n<tr><td>11</td><td>12</td></tr>\n</table></html>", MapUtils.getChild(right1Child1,1).getTEXT());
		
		Node right2 = MapUtils.getRightNode(map,2);
		assertEquals("[1][][][]", right2.getTEXT());
		
		Node right2Child1 = MapUtils.getChild(right2,1);
		assertEquals("<html><table border='1'><tr><td>13</td><td>14</td></tr>\n<tr><td>15</td><td>16</td></tr>\n<tr><td>17</td><td>18</td></tr>\n</table></html>", right2Child1.getTEXT());
		assertEquals("<html><table border='1'><tr><td>19</td><td>20</td></tr>\n<tr><td>21</td><td>22</td></tr>\n<tr><td>23</td><td>24</td></tr>\n</table></html>", MapUtils.getChild(right2Child1,1).getTEXT());
	}
	
	/**
	 * short values produce the same table text as the int case in test2DIntArray.
	 */
	public void test2DShortArray() throws Exception {
		Marshaller marshaller = new Marshaller(Marshaller.FQCN_NEVER, Marshaller.SHOW_ACTUAL_TYPE);
		short[][] shortArray = new short[][]{{1,2},{3,4},{5,6}};
		Map map = marshaller.marshal(shortArray);
		assertEquals("<html><table border='1'><tr><td>1</td><td>2</td></tr>\n<tr><td>3</td><td>4</td></tr>\n<tr><td>5</td><td>6</td></tr>\n</table></html>", MapUtils.getRightNode(map).getTEXT());
	}
	
	public void test2DBooleanArray() throws Exception {
		Marshaller marshaller = new Marshaller(Marshaller.FQCN_NEVER, Marshaller.SHOW_ACTUAL_TYPE);
		// The rows are allocated one at a time, but each has length 2, so the table is still 3 by
		// 2 and each cell prints true or false.
		boolean[][] v = new boolean[3][];
		v[0] = new boolean[2]; v[0][0] = true; v[0][1] = false;
		v[1] = new boolean[2]; v[1][0] = false; v[1][1] = true;
		v[2] = new boolean[2]; v[2][0] = true; v[2][1] = false;
		
		Map map = marshaller.marshal(v);
		assertEquals("<html><table border='1'><tr><td>true</td><td>false</td></tr>\n<tr><td>false</td><td>true</td></tr>\n<tr><td>true</td><td>false</td></tr>\n</table></html>", MapUtils.getRightNode(map).getTEXT());
	}

	public void testObjectArray() throws Exception {
		Object[] stringArray = new Object[4];
		stringArray[0]="0";
		stringArray[1]="1";
		stringArray[2]="2";
		// A null slot has no runtime type, so it is expected to be labelled Object and to show the
		// text "null".
		stringArray[3]=null;
		Marshaller marshaller = new Marshaller(Marshaller.FQCN_NEVER,Marshaller.SHOW_ACTUAL_TYPE);
		Map map = marshaller.marshal(stringArray);
		assertEquals("[0] String",MapUtils.getRightNode(map,1).getTEXT());
		assertEquals("[1] String",MapUtils.getRightNode(map,2).getTEXT());
		assertEquals("[2] String",MapUtils.getRightNode(map,3).getTEXT());
		assertEquals("[3] Object",MapUtils.getRightNode(map,4).getTEXT());
		
		assertEquals("0",MapUtils.getChild(MapUtils.getRightNode(map,1),1).getTEXT());
		assertEquals("1",MapUtils.getChild(MapUtils.getRightNode(map,2),1).getTEXT());
		assertEquals("2",MapUtils.getChild(MapUtils.getRightNode(map,3),1).getTEXT());
		assertEquals("null",MapUtils.getChild(MapUtils.getRightNode(map,4),1).getTEXT());

		// In a 2D array, a null element is shown as "null" in its table cell.
		map = marshaller.marshal(new String[][]{{"a", null}});
		assertEquals("<html><table border='1'><tr><td>a</td><td>null</td></tr>\n</table></html>", MapUtils.getRightNode(map).getTEXT());
	}
	/**
	 * Unlike ArrayList, the Vector's elements are expected under its third right node rather than
	 * directly on the right nodes.
	 */
	public void testVector() throws Exception {
		Vector vector = new Vector();
		vector.add("0");
		vector.add("1");
		vector.add("2");
		Marshaller marshaller = new Marshaller(Marshaller.FQCN_NEVER,Marshaller.SHOW_ACTUAL_TYPE);
		Map map = marshaller.marshal(vector);
		Node objectArray = MapUtils.getRightNode(map,3);
		assertEquals("[0] String",MapUtils.getChild(objectArray,1).getTEXT());
		assertEquals("[1] String",MapUtils.getChild(objectArray,2).getTEXT());
		assertEquals("[2] String",MapUtils.getChild(objectArray,3).getTEXT());
		// A fourth slot that was never added is present and null, so only the first four slots are
		// checked.
		assertEquals("[3] Object",MapUtils.getChild(objectArray,4).getTEXT());
		
		assertEquals("0",MapUtils.getChild(MapUtils.getChild(objectArray,1),1).getTEXT());
		assertEquals("1",MapUtils.getChild(MapUtils.getChild(objectArray,2),1).getTEXT());
		assertEquals("2",MapUtils.getChild(MapUtils.getChild(objectArray,3),1).getTEXT());
		assertEquals("null",MapUtils.getChild(MapUtils.getChild(objectArray,4),1).getTEXT());
	}
	
	public void testWithTestObjectNullListAndNullArray() throws Exception {
		TestObject testObject = new TestObject();
		// REFERENCE_PUBLIC_GETTERS is passed as a third option. TestObject is marshalled without
		// setting its list or array, and the output must match the stored testObject.mm.
		Marshaller marshaller = new Marshaller(Marshaller.FQCN_NEVER, Marshaller.SHOW_ACTUAL_TYPE, Marshaller.REFERENCE_PUBLIC_GETTERS);
		Map map = marshaller.marshal(testObject);
		BufferedWriter bw = new BufferedWriter(new FileWriter("target/testObject.mm"));		
		map.marshal(bw);
		bw.close();
		
		verifyFilesAreIdentical("resources/test/testObject.mm","target/testObject.mm");
	}

	public void testWithTestObjectWithListAndArray() throws Exception {
		Marshaller marshaller = new Marshaller(Marshaller.FQCN_NEVER, Marshaller.SHOW_ACTUAL_TYPE, Marshaller.REFERENCE_PUBLIC_GETTERS);
		TestObject testObject = new TestObject();
		List list = new ArrayList();
		list.add("Foo");
		list.add(new Integer(1));
		// The list mixes a String, an Integer and a null, so the stored file covers a null inside
		// a collection.
		list.add(null);
		testObject.setList(list);
		// Slot 2 of the three-slot array is never assigned and stays null, which covers a null
		// inside an array.
		Object[] array = new Object[3];
		array[0] = "Foo";
		array[1] = new Integer(1);
		testObject.setArray(array);
		
		Map map = marshaller.marshal(testObject);
		BufferedWriter bw = new BufferedWriter(new FileWriter("target/testObject-with-list-and-array.mm"));		
		map.marshal(bw);
		bw.close();
		
		verifyFilesAreIdentical("resources/test/testObject-with-list-and-array.mm","target/testObject-with-list-and-array.mm");
	}
	
	public void testWithTestObjectWithListAndZeroLengthArray() throws Exception {
		Marshaller marshaller = new Marshaller(Marshaller.FQCN_NEVER, Marshaller.SHOW_ACTUAL_TYPE, Marshaller.REFERENCE_PUBLIC_GETTERS);
		TestObject testObject = new TestObject();
		List list = new ArrayList();
		list.add("Foo");
		list.add(new Integer(1));
		list.add(null);
		testObject.setList(list);
		// A zero-length array checks the output for an array with no slots, next to the same
		// three-element list.
		Object[] array = new Object[0];
		testObject.setArray(array);
		
		Map map = marshaller.marshal(testObject);
		BufferedWriter bw = new BufferedWriter(new FileWriter("target/testObject-with-list-and-zero-length-array.mm"));		
		map.marshal(bw);
		bw.close();
		
		verifyFilesAreIdentical("resources/test/testObject-with-list-and-zero-length-array.mm","target/testObject-with-list-and-zero-length-array.mm");
	}

	public void testHashMapOfKeysThatCannotBeCompared() throws Exception {
		Marshaller marshaller = new Marshaller(Marshaller.FQCN_NEVER, Marshaller.SHOW_ACTUAL_TYPE);
		HashMap hashMap = new HashMap();
		hashMap.put("a", "one");
		hashMap.put(new Integer(2), "two");
		// A String and an Integer cannot be sorted, so the entries are written unsorted.
		Map map = marshaller.marshal(hashMap);
		// Only the labels are checked, because the order of the two entries is not asserted.
		assertEquals("Entry", MapUtils.getRightNode(map, 1).getTEXT());
		assertEquals("Entry", MapUtils.getRightNode(map, 2).getTEXT());

		// A null key and a null value are labelled Object and written as "null".
		hashMap = new HashMap();
		// HashMap allows a single null key, and this entry's value is null as well.
		hashMap.put(null, null);
		Node entry = MapUtils.getRightNode(marshaller.marshal(hashMap));
		assertEquals("Object key", MapUtils.getChild(entry, 1).getTEXT());
		assertEquals("null", MapUtils.getChild(MapUtils.getChild(entry, 1), 1).getTEXT());
		assertEquals("Object value", MapUtils.getChild(entry, 2).getTEXT());
		assertEquals("null", MapUtils.getChild(MapUtils.getChild(entry, 2), 1).getTEXT());
	}

	public void testByteArrayAndShortArrayLongerThanShortIndex() throws Exception {
		Marshaller marshaller = new Marshaller(Marshaller.FQCN_NEVER, Marshaller.SHOW_ACTUAL_TYPE);
		// byte elements print as decimal numbers and use the same "[i]" labels as int arrays; node
		// i holds element i - 1.
		Map map = marshaller.marshal(new byte[]{1,2,3});
		for (int i = 1; i <= 3; i++) {
			assertEquals("[" + (i - 1) + "]", MapUtils.getRightNode(map,i).getTEXT());
			assertEquals("" + i, MapUtils.getChild(MapUtils.getRightNode(map,i),1).getTEXT());
		}

		// Short.MAX_VALUE + 2 is 32769 elements, so the last index is 32768, one past the short
		// range. Node 32769 must read "[32768]", which checks that such indexes are labelled
		// correctly.
		map = marshaller.marshal(new short[Short.MAX_VALUE + 2]);
		assertEquals("[32768]", MapUtils.getRightNode(map,32769).getTEXT());
	}

	/**
	 * Once every short-circuit registrant is cleared, the same String no longer gets a full node
	 * each time it appears; the second occurrence becomes a link to the first.
	 */
	public void testSecondStringIsLinkedWhenShortCircuitsAreCleared() throws Exception {
		Marshaller marshaller = new Marshaller(Marshaller.FQCN_NEVER, Marshaller.SHOW_ACTUAL_TYPE);
		marshaller.getShortCircuitFactory().clearAllRegistrants();
		ArrayList arrayList = new ArrayList();
		arrayList.add("one");
		// Both literals are the same interned String instance, so the second element is the
		// identical object.
		arrayList.add("one");

		Map map = marshaller.marshal(arrayList);
		Node first = MapUtils.getRightNode(map, 1);
		Node second = MapUtils.getRightNode(map, 2);
		assertEquals("one", MapUtils.getChild(first, 1).getTEXT());
		// The link is "#" plus the first node's ID. An arrowlink in the second node's first item
		// points to that same ID, and the linked node has no value child of its own.
		assertEquals("#" + first.getID(), second.getLINK());
		assertEquals(first.getID(), second.getNodeItem(0).getArrowlink().getDESTINATION());
		assertNull(MapUtils.getChild(second, 1));
	}

	/**
	 * convertToLowerCamelCase returns null for null and "" for "", and lowers only the first
	 * character, so "FooBar" becomes "fooBar".
	 */
	public void testStaticHelpers() {
		assertNull(Marshaller.convertToLowerCamelCase(null));
		assertEquals("", Marshaller.convertToLowerCamelCase(""));
		assertEquals("n", Marshaller.convertToLowerCamelCase("N"));
		assertEquals("fooBar", Marshaller.convertToLowerCamelCase("FooBar"));

		// htmlEntityEncode returns "" for null. Per the expected string, it uses named entities
		// for < and >, numeric entities for space, & and /, and leaves letters and digits
		// unchanged.
		assertEquals("", Marshaller.htmlEntityEncode(null));
		assertEquals("&lt;b&gt;a&#32;1&#38;&lt;&#47;b&gt;", Marshaller.htmlEntityEncode("<b>a 1&</b>"));
	}

	/**
	 * Reads both files in step and fails at the first line that differs, reporting that line's
	 * number. readLine strips line terminators, so files that differ only in their line endings
	 * still match.
	 */
	private void verifyFilesAreIdentical(String f1, String f2)
		throws FileNotFoundException, IOException {
		BufferedReader br1 = new BufferedReader(new FileReader(f1));
		BufferedReader br2 = new BufferedReader(new FileReader(f2));
		
		String l1 = null, l2 = null;
		// The counter is incremented before each read, so reported line numbers start at 1.
		int l = 0;
		try {
		while (true) {
			l++;
			l1 = br1.readLine();
			l2 = br2.readLine();
			
			// The loop ends without failing only when both files run out on the same line.
			if (l1 == null && l2 == null) break;
			// This is reached with one null only when one file has ended before the other, because
			// the case where both are null has already broken out of the loop.
			assertTrue("One file is shorter than the other.", l1 != null && l2 != null);
			assertEquals(new StringBuffer("Match failed on line ").append(l).append(".").toString(),l1,l2);
			
		}
		} finally {
			br1.close();
			br2.close();
		}
	}
	
}
