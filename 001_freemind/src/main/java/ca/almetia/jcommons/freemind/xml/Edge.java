package ca.almetia.jcommons.freemind.xml;

/**
 * XML-bound edge element. Nothing reads or writes its attributes, so it has no members.
 */
public class Edge implements java.io.Serializable {
}
