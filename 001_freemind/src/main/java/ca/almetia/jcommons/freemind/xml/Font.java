package ca.almetia.jcommons.freemind.xml;

/**
 * XML-bound font element. Nothing reads or writes its attributes, so it has no members.
 */
public class Font implements java.io.Serializable {
}
