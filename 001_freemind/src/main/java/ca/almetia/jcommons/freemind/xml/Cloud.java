package ca.almetia.jcommons.freemind.xml;

/**
 * XML-bound cloud element. Nothing reads or writes its attributes, so it has no members.
 */
public class Cloud implements java.io.Serializable {
}
