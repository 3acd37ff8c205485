package ca.almetia.jcommons.freemind.xml;

/**
 * XML-bound html element of a richcontent. Its one child element, whatever its name, is kept
 * as anyObject (see HtmlDescriptor).
 */
public class Html implements java.io.Serializable {
	private Object _anyObject;

	public Html() {
		super();
	}

	public Object getAnyObject() {
		return this._anyObject;
	}

	public void setAnyObject(Object anyObject) {
		this._anyObject = anyObject;
	}

}
