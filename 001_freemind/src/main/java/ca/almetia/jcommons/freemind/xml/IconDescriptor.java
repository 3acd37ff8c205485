package ca.almetia.jcommons.freemind.xml;

import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;

/**
 * Castor descriptor for the icon element and its BUILTIN attribute.
 */
public class IconDescriptor extends XMLClassDescriptorImpl {

	public IconDescriptor() {
		super(Icon.class, "icon");
		addFieldDescriptor(AccessorFieldHandler.describe(Icon.class, "BUILTIN", String.class,
				NodeType.Attribute));
	}
}
