/*
 * Represents one mind map node. Its string attributes (colours, ID, link, style, text, encrypted
 * content) and the enumerated FOLDED and POSITION values are null when unset. Each numeric
 * attribute (CREATED, MODIFIED, HGAP, VGAP, VSHIFT) is a primitive, so it is paired with a has
 * flag that records whether it was set. Child content is an ordered list of NodeItem entries, and
 * because an entry can carry another Node, the nodes form a tree. The mark field stores any object
 * a caller attaches and is touched only by its getter and setter.
 */
package ca.almetia.jcommons.freemind.xml;

import ca.almetia.jcommons.freemind.xml.types.NodeItemFOLDEDType;
import ca.almetia.jcommons.freemind.xml.types.NodeItemPOSITIONType;

public class Node implements java.io.Serializable {
	private String _BACKGROUND_COLOR;

	private String _COLOR;

	private NodeItemFOLDEDType _FOLDED;

	private String _ID;

	private String _LINK;

	private NodeItemPOSITIONType _POSITION;

	private String _STYLE;

	private String _TEXT;

	private long _CREATED;

	/**
	 * True only after setCREATED; a node that was never set reports false and getCREATED returns
	 * 0. The other has flags follow the same rule.
	 */
	private boolean _has_CREATED;

	private long _MODIFIED;

	private boolean _has_MODIFIED;

	private int _HGAP;

	private boolean _has_HGAP;

	private int _VGAP;

	private boolean _has_VGAP;

	private int _VSHIFT;

	private boolean _has_VSHIFT;

	private String _ENCRYPTED_CONTENT;

	/**
	 * Created in the constructor and never replaced, so it is never null; insertion order is the
	 * order of the child entries.
	 */
	private java.util.Vector _items;

	private Object mark;

	static Class nodeClass;

	public Node() {
		super();
		this._items = new java.util.Vector();
	}

	public void addNodeItem(NodeItem vNodeItem)
			throws java.lang.IndexOutOfBoundsException {
		this._items.addElement(vNodeItem);
	}

	/**
	 * Valid indexes run from 0 to the current size inclusive; inserting at size appends, and
	 * larger or negative values make the Vector throw ArrayIndexOutOfBoundsException.
	 */
	public void addNodeItem(int index, NodeItem vNodeItem)
			throws java.lang.IndexOutOfBoundsException {
		this._items.insertElementAt(vNodeItem, index);
	}

	public void deleteCREATED() {
		this._has_CREATED = false;
	}

	/**
	 * Clears only the flag and leaves the stored number as it is: after setHGAP(5) and then
	 * deleteHGAP, hasHGAP is false but getHGAP still returns 5. The other delete methods behave
	 * the same way.
	 */
	public void deleteHGAP() {
		this._has_HGAP = false;
	}

	public void deleteMODIFIED() {
		this._has_MODIFIED = false;
	}

	public void deleteVGAP() {
		this._has_VGAP = false;
	}

	public void deleteVSHIFT() {
		this._has_VSHIFT = false;
	}

	/**
	 * Both views read the live list; the iterator is fail-fast, so changing the list while
	 * iterating makes it throw ConcurrentModificationException.
	 */
	public java.util.Enumeration enumerateNodeItem() {
		return this._items.elements();
	}

	public java.util.Iterator iterateNodeItems() {
		return this._items.iterator();
	}

	public String getBACKGROUND_COLOR() {
		return this._BACKGROUND_COLOR;
	}

	public String getCOLOR() {
		return this._COLOR;
	}

	public long getCREATED() {
		return this._CREATED;
	}

	public String getENCRYPTED_CONTENT() {
		return this._ENCRYPTED_CONTENT;
	}

	public NodeItemFOLDEDType getFOLDED() {
		return this._FOLDED;
	}

	public int getHGAP() {
		return this._HGAP;
	}

	public String getID() {
		return this._ID;
	}

	public String getLINK() {
		return this._LINK;
	}

	public long getMODIFIED() {
		return this._MODIFIED;
	}

	public NodeItem getNodeItem(int index)
			throws java.lang.IndexOutOfBoundsException {
		// With three items, index 3 fails with the range "[0..2]"; an empty list reports
		// "[0..-1]".
		if (index < 0 || index >= _items.size()) {
			throw new IndexOutOfBoundsException(
					"getNodeItem: Index value '" + index
							+ "' not in range [0.." + (_items.size() - 1) + "]");
		}

		return (NodeItem) _items.elementAt(index);
	}

	/**
	 * Copies the entries into a new array, so resizing or reordering the array does not affect the
	 * node, although the NodeItem objects themselves are shared.
	 */
	public NodeItem[] getNodeItem() {
		int size = _items.size();
		NodeItem[] mArray = new NodeItem[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (NodeItem) _items.elementAt(index);
		}
		return mArray;
	}

	public int getNodeItemCount() {
		return this._items.size();
	}

	public NodeItemPOSITIONType getPOSITION() {
		return this._POSITION;
	}

	public String getSTYLE() {
		return this._STYLE;
	}

	public String getTEXT() {
		return this._TEXT;
	}

	public int getVGAP() {
		return this._VGAP;
	}

	public int getVSHIFT() {
		return this._VSHIFT;
	}

	public boolean hasCREATED() {
		return this._has_CREATED;
	}

	public boolean hasHGAP() {
		return this._has_HGAP;
	}

	public boolean hasMODIFIED() {
		return this._has_MODIFIED;
	}

	public boolean hasVGAP() {
		return this._has_VGAP;
	}

	public boolean hasVSHIFT() {
		return this._has_VSHIFT;
	}

	public boolean isValid() {
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	public void marshal(java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}

	public void marshal(org.xml.sax.ContentHandler handler)
			throws java.io.IOException, org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	public void removeAllNodeItem() {
		this._items.removeAllElements();
	}

	/**
	 * Reads the entry before removing it so it can be returned; later entries shift down one
	 * place. A bad index makes the Vector throw ArrayIndexOutOfBoundsException.
	 */
	public NodeItem removeNodeItem(int index) {
		java.lang.Object obj = this._items.elementAt(index);
		this._items.removeElementAt(index);
		return (NodeItem) obj;
	}

	public void setBACKGROUND_COLOR(String BACKGROUND_COLOR) {
		this._BACKGROUND_COLOR = BACKGROUND_COLOR;
	}

	public void setCOLOR(String COLOR) {
		this._COLOR = COLOR;
	}

	/**
	 * Stores the value and sets the presence flag together; every numeric setter does both.
	 */
	public void setCREATED(long CREATED) {
		this._CREATED = CREATED;
		this._has_CREATED = true;
	}

	public void setENCRYPTED_CONTENT(String ENCRYPTED_CONTENT) {
		this._ENCRYPTED_CONTENT = ENCRYPTED_CONTENT;
	}

	public void setFOLDED(NodeItemFOLDEDType FOLDED) {
		this._FOLDED = FOLDED;
	}

	public void setHGAP(int HGAP) {
		this._HGAP = HGAP;
		this._has_HGAP = true;
	}

	public void setID(String ID) {
		this._ID = ID;
	}

	public void setLINK(String LINK) {
		this._LINK = LINK;
	}

	public void setMODIFIED(long MODIFIED) {
		this._MODIFIED = MODIFIED;
		this._has_MODIFIED = true;
	}

	public void setNodeItem(int index, NodeItem vNodeItem)
			throws java.lang.IndexOutOfBoundsException {
		// Same bounds check as the indexed getter; the entry is replaced in place and no other
		// entry moves.
		if (index < 0 || index >= _items.size()) {
			throw new IndexOutOfBoundsException(
					"setNodeItem: Index value '" + index
							+ "' not in range [0.." + (_items.size() - 1) + "]");
		}

		_items.setElementAt(vNodeItem, index);
	}

	/**
	 * Clears the list before copying, so the array's contents replace the old entries entirely; a
	 * null array throws NullPointerException after the clear.
	 */
	public void setNodeItem(NodeItem[] nodeItemArray) {
		_items.removeAllElements();
		for (int i = 0; i < nodeItemArray.length; i++) {
			_items.addElement(nodeItemArray[i]);
		}
	}

	public void setPOSITION(NodeItemPOSITIONType POSITION) {
		this._POSITION = POSITION;
	}

	public void setSTYLE(String STYLE) {
		this._STYLE = STYLE;
	}

	public void setTEXT(String TEXT) {
		this._TEXT = TEXT;
	}

	public void setVGAP(int VGAP) {
		this._VGAP = VGAP;
		this._has_VGAP = true;
	}

	public void setVSHIFT(int VSHIFT) {
		this._VSHIFT = VSHIFT;
		this._has_VSHIFT = true;
	}

	/**
	 * Getter for property mark.
	 * 
	 * @return Value of property mark.
	 */
	public java.lang.Object getMark() {
		return mark;
	}

	/**
	 * Setter for property mark.
	 * 
	 * @param mark
	 *            New value of property mark.
	 */
	public void setMark(java.lang.Object mark) {
		this.mark = mark;
	}

	public static Node unmarshal(java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// Looks up the Node class by name once and caches it for later unmarshal calls.
		Class c = nodeClass;
		if (c == null) {
			try {
				c = Class.forName("ca.almetia.jcommons.freemind.xml.Node");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			nodeClass = c;
		}
		return (Node) org.exolab.castor.xml.Unmarshaller.unmarshal(c, reader);
	}

	/**
	 * Runs Castor's Validator against the descriptor constraints for this class and throws
	 * ValidationException on the first failure.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
