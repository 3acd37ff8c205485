/*
 * Marshals an Example into a mind map and writes it to example.mm in the temp directory. It then
 * reads the file back with Map.unmarshal. For each node matching the regular expression "private
 * .*", it prints the node's text and the text of its child at index 1.
 */
package ca.almetia.jcommons.example;

import ca.almetia.jcommons.freemind.maputil.MapUtils;
import ca.almetia.jcommons.freemind.maputil.SearchNodeApplicator;
import ca.almetia.jcommons.freemind.xml.Map;
import ca.almetia.jcommons.freemind.xml.Node;
import ca.almetia.jcommons.marshaller.Marshaller;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The README's example: renders a book as a mind map, writes it to a .mm file, reads the file
 * back and finds the book's fields in it.
 */
public class Example {
	private String title = "Mind maps";
	private int year = 2026;
	private ArrayList authors = new ArrayList();

	public static void main(String[] args) throws Exception {
		Example book = new Example();
		book.authors.add("Ada");
		book.authors.add("Grace");
		Map map = new Marshaller(Marshaller.FQCN_NEVER, Marshaller.SHOW_ACTUAL_TYPE).marshal(book);

		File file = new File(System.getProperty("java.io.tmpdir"), "example.mm");
		Writer out = new FileWriter(file);
		map.marshal(out);
		// Closing flushes the writer, so the file is complete before it is read back.
		out.close();

		Reader in = new FileReader(file);
		Map read = Map.unmarshal(in);
		in.close();

		System.out.println("Wrote and read " + file);
		ArrayList found = MapUtils.search(read, SearchNodeApplicator.SEARCH_REGEXP, "private .*");
		for (Iterator it = found.iterator(); it.hasNext();) {
			Node node = (Node) it.next();
			System.out.println("found: " + node.getTEXT() + " -> " + MapUtils.getChild(node, 1).getTEXT());
		}
	}
}
