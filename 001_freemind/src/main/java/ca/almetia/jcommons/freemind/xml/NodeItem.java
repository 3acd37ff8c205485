/*
 * Holds one child entry of a node: an arrowlink, cloud, edge, font, hook, icon, nested node or
 * rich content. Each setter stores its value in its own field and also in _choiceValue, so
 * getChoiceValue returns whatever was set most recently. Setters do not clear the other fields, so
 * after setIcon and then setFont, getIcon still returns the icon while the choice value is the
 * font.
 */
package ca.almetia.jcommons.freemind.xml;

public class NodeItem implements java.io.Serializable {
	private Arrowlink _arrowlink;

	private Cloud _cloud;

	private Edge _edge;

	private Font _font;

	private Hook _hook;

	private Icon _icon;

	private Node _node;

	private Richcontent _richcontent;

	/**
	 * The last value passed to any setter, whatever its kind; callers can use it without knowing
	 * which kind was set. Passing null to a setter also resets it to null.
	 */
	private Object _choiceValue;

	public NodeItem() {
		super();
	}

	public Arrowlink getArrowlink() {
		return this._arrowlink;
	}

	public Object getChoiceValue() {
		return this._choiceValue;
	}

	public Cloud getCloud() {
		return this._cloud;
	}

	public Edge getEdge() {
		return this._edge;
	}

	public Font getFont() {
		return this._font;
	}

	public Hook getHook() {
		return this._hook;
	}

	public Icon getIcon() {
		return this._icon;
	}

	public Node getNode() {
		return this._node;
	}

	public Richcontent getRichcontent() {
		return this._richcontent;
	}

	public void setArrowlink(Arrowlink arrowlink) {
		this._arrowlink = arrowlink;
		this._choiceValue = arrowlink;
	}

	public void setCloud(Cloud cloud) {
		this._cloud = cloud;
		this._choiceValue = cloud;
	}

	public void setEdge(Edge edge) {
		this._edge = edge;
		this._choiceValue = edge;
	}

	public void setFont(Font font) {
		this._font = font;
		this._choiceValue = font;
	}

	public void setHook(Hook hook) {
		this._hook = hook;
		this._choiceValue = hook;
	}

	public void setIcon(Icon icon) {
		this._icon = icon;
		this._choiceValue = icon;
	}

	/**
	 * A nested Node placed here makes this entry a subtree, which is how the node hierarchy is
	 * built.
	 */
	public void setNode(Node node) {
		this._node = node;
		this._choiceValue = node;
	}

	public void setRichcontent(Richcontent richcontent) {
		this._richcontent = richcontent;
		this._choiceValue = richcontent;
	}

}
