/*
 * Describes to Castor's XML binding how the Html class maps to an element named "html": one field,
 * "_anyObject", typed as Object, that takes any child element. Castor reads and writes that field
 * through an anonymous handler, which casts the target to Html and calls getAnyObject or
 * setAnyObject. The marshaller and unmarshaller query the getters here for the Java class, the XML
 * name and the namespace. Both class lookups are resolved once and cached in static fields.
 */
package ca.almetia.jcommons.freemind.xml;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.ClassDescriptor;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.mapping.FieldHandler;
import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

public class HtmlDescriptor extends XMLClassDescriptorImpl {
	private boolean elementDefinition;

	private String nsPrefix;

	private String nsURI;

	private String xmlName;

	private XMLFieldDescriptor identity;

	/**
	 * Cache for the Object class, filled by the first constructor call and reused by later
	 * instances; htmlClass works the same way for getJavaClass.
	 */
	static Class objectClass;

	static Class htmlClass;

	public HtmlDescriptor() {
		super();
		this.xmlName = "html";
		this.elementDefinition = true;
		// Declares the element's children as a sequence compositor, the content model Castor
		// applies when validating and marshalling.
		this.setCompositorAsSequence();
		XMLFieldDescriptorImpl desc = null;
		FieldHandler handler = null;
		FieldValidator fieldValidator = null;

		// -- _anyObject
		Class c = objectClass;
		if (c == null) {
			try {
				c = Class.forName("java.lang.Object");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			objectClass = c;
		}
		desc = new XMLFieldDescriptorImpl(c, "_anyObject", null,
				NodeType.Element);

		// setValue wraps any failure, such as a ClassCastException when the target is not an Html,
		// in an IllegalStateException; newInstance returns null, so the handler never builds the
		// field's value itself.
		handler = new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				Html target = (Html) object;
				return target.getAnyObject();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					Html target = (Html) object;
					target.setAnyObject(value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent) {
				return null;
			}
		};
		desc.setHandler(handler);
		// The "*" pattern lets a child element of any name bind to _anyObject; because the field
		// is single-valued, it holds at most one such child.
		desc.setMatches("*");
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		// -- validation code for: _anyObject
		fieldValidator = new FieldValidator();
		desc.setValidator(fieldValidator);
	}

	public AccessMode getAccessMode() {
		return null;
	}

	public ClassDescriptor getExtends() {
		return null;
	}

	public FieldDescriptor getIdentity() {
		return identity;
	}

	public Class getJavaClass() {
		Class c = htmlClass;
		if (c == null) {
			try {
				c = Class.forName("ca.almetia.jcommons.freemind.xml.Html");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			htmlClass = c;
		}
		return c;
	}

	public String getNameSpacePrefix() {
		return nsPrefix;
	}

	public String getNameSpaceURI() {
		return nsURI;
	}

	/**
	 * The descriptor itself serves as the type validator, using the checks inherited from
	 * XMLClassDescriptorImpl.
	 */
	public TypeValidator getValidator() {
		return this;
	}

	public String getXMLName() {
		return xmlName;
	}

	public boolean isElementDefinition() {
		return elementDefinition;
	}
}
