/*
 * Holds the BUILTIN string of an icon element and wraps Castor's entry points: marshal writes the
 * object to a Writer or a SAX ContentHandler, unmarshal reads one from a Reader, and validate runs
 * Castor's Validator on it. isValid reduces validate to a boolean.
 */
package ca.almetia.jcommons.freemind.xml;

public class Icon implements java.io.Serializable {
	private String _BUILTIN;

	/**
	 * Cached Icon class, looked up by name on the first unmarshal call and reused afterwards.
	 */
	static Class iconClass;

	public Icon() {
		super();
	}

	public String getBUILTIN() {
		return this._BUILTIN;
	}

	/**
	 * Only a ValidationException becomes false; any other runtime exception from validation still
	 * propagates to the caller.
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

	public void setBUILTIN(String BUILTIN) {
		this._BUILTIN = BUILTIN;
	}

	public static Icon unmarshal(java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		Class c = iconClass;
		if (c == null) {
			try {
				c = Class.forName("ca.almetia.jcommons.freemind.xml.Icon");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			iconClass = c;
		}
		return (Icon) org.exolab.castor.xml.Unmarshaller.unmarshal(c, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
