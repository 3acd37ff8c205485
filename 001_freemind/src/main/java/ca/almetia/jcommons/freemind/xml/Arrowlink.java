package ca.almetia.jcommons.freemind.xml;

/**
 * XML-bound arrowlink element: a link from its node to the node whose ID is DESTINATION.
 */
public class Arrowlink implements java.io.Serializable {
	private String _DESTINATION;

	public Arrowlink() {
		super();
	}

	public String getDESTINATION() {
		return this._DESTINATION;
	}

	public void setDESTINATION(String DESTINATION) {
		this._DESTINATION = DESTINATION;
	}

}
