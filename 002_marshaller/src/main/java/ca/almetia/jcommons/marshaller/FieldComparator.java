package ca.almetia.jcommons.marshaller;

import java.lang.reflect.Field;
import java.util.Comparator;

/**
 * Comparator for Fields which compares by field name.
 */
public class FieldComparator implements Comparator {

	/**
	 * Orders by name only; same-named fields from different classes compare equal.
	 */
	public int compare(Object a, Object b) {
		Field fieldA = (Field) a;
		Field fieldB = (Field) b;

		return fieldA.getName().compareTo(fieldB.getName());
	}
}
