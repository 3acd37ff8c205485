/*
 * Holds the array converters that Marshaller uses to turn a primitive array into a String array
 * before rendering it. Marshaller.convertToStringArray asks the shared instance for the converter
 * keyed by the array's innermost component class, which for an int[][] is int.class. It then calls
 * convertArray with the dimension count, here 2.
 */
package ca.almetia.jcommons.marshaller;

import ca.almetia.factorygen.Registrar;
import ca.almetia.jcommons.marshaller.array.BooleanArrayConverter;
import ca.almetia.jcommons.marshaller.array.ByteArrayConverter;
import ca.almetia.jcommons.marshaller.array.CharArrayConverter;
import ca.almetia.jcommons.marshaller.array.DoubleArrayConverter;
import ca.almetia.jcommons.marshaller.array.FloatArrayConverter;
import ca.almetia.jcommons.marshaller.array.IArrayConverter;
import ca.almetia.jcommons.marshaller.array.IntArrayConverter;
import ca.almetia.jcommons.marshaller.array.LongArrayConverter;
import ca.almetia.jcommons.marshaller.array.ShortArrayConverter;

public class ArrayConverterFactory extends Registrar {

	/**
	 * Built on the first getInstance call; because that method is synchronized, two threads cannot
	 * both build and register converters.
	 */
	private static ArrayConverterFactory instance = null;

	protected ArrayConverterFactory() {
		super();

		addRegistrant(new BooleanArrayConverter());
		addRegistrant(new ByteArrayConverter());
		addRegistrant(new CharArrayConverter());
		addRegistrant(new DoubleArrayConverter());
		addRegistrant(new FloatArrayConverter());
		addRegistrant(new IntArrayConverter());
		addRegistrant(new LongArrayConverter());
		addRegistrant(new ShortArrayConverter());
	}

	/**
	 * return singleton instance of ArrayConverterFactory.
	 */
	static public synchronized ArrayConverterFactory getInstance() {
		if (instance == null) {
			instance = new ArrayConverterFactory();
		}
		return instance;
	}

	public IArrayConverter getRegistrant(Object arrayClass) {
		return (IArrayConverter) getRegistrantProtected(arrayClass);
	}
}
