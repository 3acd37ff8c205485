package ca.almetia.jcommons.freemind.xml;

/**
 * XML-bound richcontent element, holding one html element.
 */
public class Richcontent implements java.io.Serializable {
	private Html _html;

	public Richcontent() {
		super();
	}

	public Html getHtml() {
		return this._html;
	}

	public void setHtml(Html html) {
		this._html = html;
	}

}
