package ca.almetia.jcommons.freemind.xml;

import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;

/**
 * Castor descriptor for the arrowlink element and its DESTINATION attribute.
 */
public class ArrowlinkDescriptor extends XMLClassDescriptorImpl {

	public ArrowlinkDescriptor() {
		super(Arrowlink.class, "arrowlink");
		addFieldDescriptor(AccessorFieldHandler.describe(Arrowlink.class, "DESTINATION", String.class,
				NodeType.Attribute));
	}
}
