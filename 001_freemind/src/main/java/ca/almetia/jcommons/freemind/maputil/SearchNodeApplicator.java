/*
 * Collects, in visit order, nodes whose TEXT matches a search text by substring, exact equality or
 * whole-string regular expression. MapUtils.search runs it preorder over a map, then reads the
 * list from getMatchedNodes; a match never stops the traversal.
 */
package ca.almetia.jcommons.freemind.maputil;

import ca.almetia.jcommons.freemind.xml.Node;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchNodeApplicator implements INodeApplicator {
	public static final int SEARCH_CONTAINS = 1;
	public static final int SEARCH_EXACT_MATCH = 2;
	public static final int SEARCH_REGEXP = 3;

	private int searchType;
	private String needle;
	private Pattern pattern;
	private ArrayList foundNodes = new ArrayList();
	
	
	public SearchNodeApplicator(int searchType, String searchText) {
		this.searchType = searchType;
		if (searchType == SEARCH_REGEXP) {
			// An invalid pattern fails here in the constructor rather than during traversal;
			// needle stays null in this mode.
			pattern = Pattern.compile(searchText);
		} else {
			needle = searchText;
		}
	}
	
	public int apply(Node parentNode, Node node) {
		if (search(node.getTEXT())) {
			foundNodes.add(node);
		}
		return INodeApplicator.SEARCH_CONTINUE;
	}

	private boolean search(String haystack) {
		if (haystack == null) {
			return false;
		}
		
		switch (searchType) {
		case SEARCH_CONTAINS:
			if (haystack.indexOf(needle) > -1) {
				return true;
			}
			return false; 

		case SEARCH_EXACT_MATCH:
			return haystack.equals(needle);
			
		case SEARCH_REGEXP:
			Matcher matcher = pattern.matcher(haystack);
			return matcher.matches();
			
		}
		// An unknown searchType is reported only when the first node with text is visited, not at
		// construction.
		throw new IllegalArgumentException("Invalid searchType: " + " " + searchType);
	}

	public ArrayList getMatchedNodes() {
		return foundNodes;
	}
	
}
