package ca.almetia.jcommons.freemind.xml;

import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 * Castor descriptor for the map element: a version attribute and the one root node.
 */
public class MapDescriptor extends XMLClassDescriptorImpl {

	public MapDescriptor() {
		super(Map.class, "map");
		addFieldDescriptor(AccessorFieldHandler.describe(Map.class, "version", String.class,
				NodeType.Attribute));

		// A map without its node is not valid.
		XMLFieldDescriptorImpl desc = AccessorFieldHandler.describe(Map.class, "node", Node.class,
				NodeType.Element);
		desc.setRequired(true);
		addFieldDescriptor(desc);
	}
}
