package ca.almetia.jcommons.freemind.xml;

/**
 * XML-bound hook element. Nothing reads or writes its attributes, so it has no members.
 */
public class Hook implements java.io.Serializable {
}
