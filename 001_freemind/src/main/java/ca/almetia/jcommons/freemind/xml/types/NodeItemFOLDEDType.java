package ca.almetia.jcommons.freemind.xml.types;

/**
 * Enumerated values of a node's FOLDED attribute. Castor's EnumFieldHandler reads them through
 * valueOf and writes them through toString.
 */
public class NodeItemFOLDEDType implements java.io.Serializable {
	private static java.util.Hashtable memberTable = new java.util.Hashtable();

	public static final NodeItemFOLDEDType TRUE = new NodeItemFOLDEDType("true");

	public static final NodeItemFOLDEDType FALSE = new NodeItemFOLDEDType("false");

	private String stringValue;

	private NodeItemFOLDEDType(String value) {
		super();
		this.stringValue = value;
		memberTable.put(value, this);
	}

	/**
	 * Throws IllegalArgumentException for a string that names no value.
	 */
	public static NodeItemFOLDEDType valueOf(String string) {
		Object obj = memberTable.get(string);
		if (obj == null) {
			throw new IllegalArgumentException("'" + string + "' is not a valid NodeItemFOLDEDType");
		}
		return (NodeItemFOLDEDType) obj;
	}

	public String toString() {
		return this.stringValue;
	}

}
