/*
 * Builds the Castor descriptor that binds Node to the node element. Fourteen attributes go through
 * AccessorFieldHandler, with the two enumerated ones wrapped in EnumFieldHandler. One multivalued
 * container field then carries the node's items, read and written through NodeItemDescriptor.
 * While reading, Castor calls setValue once for each child element, and each call appends a
 * NodeItem. While writing, it fetches the whole item array at once.
 */
package ca.almetia.jcommons.freemind.xml;

import ca.almetia.jcommons.freemind.xml.types.NodeItemFOLDEDType;
import ca.almetia.jcommons.freemind.xml.types.NodeItemPOSITIONType;

import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.handlers.EnumFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 * Castor descriptor for the node element: its upper-case attributes, then its items, each
 * written as its own child element.
 */
public class NodeDescriptor extends XMLClassDescriptorImpl {

	public NodeDescriptor() {
		super(Node.class, "node");
		// This order matches the attribute order in MapTest's expected output, so reordering these
		// calls could change the marshalled text.
		addAttribute("BACKGROUND_COLOR", String.class);
		addAttribute("COLOR", String.class);
		addAttribute("FOLDED", NodeItemFOLDEDType.class);
		addAttribute("ID", String.class);
		addAttribute("LINK", String.class);
		addAttribute("POSITION", NodeItemPOSITIONType.class);
		addAttribute("STYLE", String.class);
		addAttribute("TEXT", String.class);
		// These are primitive, so their Node has-methods decide presence: an unset one reads as
		// null and is left out of the output.
		addAttribute("CREATED", long.class);
		addAttribute("MODIFIED", long.class);
		addAttribute("HGAP", int.class);
		addAttribute("VGAP", int.class);
		addAttribute("VSHIFT", int.class);
		addAttribute("ENCRYPTED_CONTENT", String.class);

		// -- _items: a container, so each NodeItem is unwrapped into its one child element
		XMLFieldDescriptorImpl desc = new XMLFieldDescriptorImpl(NodeItem.class, "_items", null,
				NodeType.Element);
		// getValue returns every item, while setValue adds a single item per call, so reading
		// appends items in document order.
		desc.setHandler(new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				return ((Node) object).getNodeItem();
			}

			public void setValue(Object object, Object value) throws IllegalStateException,
					IllegalArgumentException {
				((Node) object).addNodeItem((NodeItem) value);
			}

			// This is the empty NodeItem that Castor fills from one child element before passing
			// it to setValue.
			public Object newInstance(Object parent) {
				return new NodeItem();
			}
		});
		desc.setContainer(true);
		desc.setClassDescriptor(new NodeItemDescriptor());
		// Multivalued lets a node hold any number of items.
		desc.setMultivalued(true);
		desc.setValidator(new FieldValidator());
		addFieldDescriptor(desc);
	}

	/**
	 * FOLDED and POSITION are read through their types' valueOf and written through toString.
	 */
	private void addAttribute(String xmlName, Class type) {
		XMLFieldDescriptorImpl desc = AccessorFieldHandler.describe(Node.class, xmlName, type,
				NodeType.Attribute);
		if (!type.isPrimitive() && !String.class.equals(type)) {
			// The accessor handler stays underneath, so Node's get and set methods are still
			// called with the converted value object.
			desc.setHandler(new EnumFieldHandler(type, desc.getHandler()));
		}
		addFieldDescriptor(desc);
	}
}
