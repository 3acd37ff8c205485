/*
 * Root of a mind map document: it holds a version string and the single top-level Node, from which
 * the rest of the tree hangs through that node's items. Marshal, unmarshal, validate and isValid
 * follow the same Castor pattern as the other bound classes, so unmarshal is the usual way to load
 * a whole map from a Reader.
 */
package ca.almetia.jcommons.freemind.xml;

public class Map implements java.io.Serializable {
	private String _version;

	/**
	 * The one top-level node; child nodes are reached through its NodeItem list, not stored here.
	 */
	private Node _node;

	static Class mapClass;

	public Map() {
		super();
	}

	public Node getNode() {
		return this._node;
	}

	public String getVersion() {
		return this._version;
	}

	/**
	 * Returns false only on a ValidationException; other exceptions still escape.
	 */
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

	public void setNode(Node node) {
		this._node = node;
	}

	public void setVersion(String version) {
		this._version = version;
	}

	public static Map unmarshal(java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The class is found by name once and cached in mapClass before Castor unmarshals into it.
		Class c = mapClass;
		if (c == null) {
			try {
				c = Class.forName("ca.almetia.jcommons.freemind.xml.Map");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			mapClass = c;
		}
		return (Map) org.exolab.castor.xml.Unmarshaller.unmarshal(c, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
