package ca.almetia.jcommons.marshaller.array;

import ca.almetia.factorygen.IRegistrant;

/**
 * IArrayConverter
 * <p>
 * The IArrayConverter is a specialized interface used to convert an array containing primitive types
 * into an array of strings with the structure given by the specified dimension parameter.  This allows
 * marshallers to handle arrays of primitives as string arrays.
 * </p>
 * <p>Multi-dimensional arrays storing char primitives convert each innermost char array into a single String.
 * </p>
 */
public interface IArrayConverter
extends IRegistrant
{
    /**
     * The dimension must equal the array's nesting depth. An int[][] passed with 2 returns a
     * String[][], while a char[][] returns a String[].
     */
    public Object convertArray(final Object array, final int dimension) throws ClassNotFoundException;
}
