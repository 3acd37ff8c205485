package ca.almetia.jcommons.freemind.xml.types;

/**
 * Enumerated values of a node's POSITION attribute. Castor's EnumFieldHandler reads them through
 * valueOf and writes them through toString.
 */
public class NodeItemPOSITIONType implements java.io.Serializable {
	private static java.util.Hashtable memberTable = new java.util.Hashtable();

	public static final NodeItemPOSITIONType LEFT = new NodeItemPOSITIONType("left");

	public static final NodeItemPOSITIONType RIGHT = new NodeItemPOSITIONType("right");

	private String stringValue;

	private NodeItemPOSITIONType(String value) {
		super();
		this.stringValue = value;
		memberTable.put(value, this);
	}

	/**
	 * Throws IllegalArgumentException for a string that names no value.
	 */
	public static NodeItemPOSITIONType valueOf(String string) {
		Object obj = memberTable.get(string);
		if (obj == null) {
			throw new IllegalArgumentException("'" + string + "' is not a valid NodeItemPOSITIONType");
		}
		return (NodeItemPOSITIONType) obj;
	}

	public String toString() {
		return this.stringValue;
	}

}
