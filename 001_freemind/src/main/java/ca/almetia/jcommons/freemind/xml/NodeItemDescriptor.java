package ca.almetia.jcommons.freemind.xml;

import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;

/**
 * Castor descriptor for NodeItem, a choice of one child element of a node. Cloud, edge, font and
 * hook have nothing to write and are skipped when read.
 */
public class NodeItemDescriptor extends XMLClassDescriptorImpl {

	public NodeItemDescriptor() {
		super(NodeItem.class, "node-item");
		this.setCompositorAsChoice();
		addElement("arrowlink", Arrowlink.class);
		addElement("icon", Icon.class);
		addElement("node", Node.class);
		addElement("richcontent", Richcontent.class);
	}

	private void addElement(String xmlName, Class type) {
		addFieldDescriptor(AccessorFieldHandler.describe(NodeItem.class, xmlName, type,
				NodeType.Element));
	}
}
