/*
 * Converts an int array nested to the given depth into a String array of the same depth, with each
 * value written in decimal. Depth 1 is converted directly, and deeper arrays recurse one level at
 * a time into String arrays built by the inherited createStringArray.
 */
package ca.almetia.jcommons.marshaller.array;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * IntArrayConverter
 * <p>
 * Implementation for the int primitive type when using marshallers that need to convert arrays.
 * </p>
 */
public class IntArrayConverter extends ArrayConverter
{
    /** 
     * {@inheritDoc}
     */
    public Object[] getRegistrationKeys()
    {
        return new Object[]{int.class};
    }
    
    /** 
     * {@inheritDoc}
     */
    public Object convertArray(final Object array, final int dimension) throws ClassNotFoundException
    {
        Object retVal = null;
        
        switch (dimension)
        {
            case 1:
                final int[] intArray = (int[]) array;
                final ArrayList result = new ArrayList();
                for (int i = 0; i < intArray.length; i++)
                {
                    final int element = intArray[i];
                    // For example, -42 becomes "-42".
                    result.add(new StringBuffer().append(element).toString());
                }
                
                // Passing the zero-length array only fixes the result type as String[]; on empty
                // input that shared instance is itself returned.
                retVal = result.toArray(ArrayConverter.EMPTY_STRING_ARRAY);
                break;
            default:
                final int length = Array.getLength(array);
                // For example, int[][]{{1,2},{3}} at dimension 2 gives String[2][] holding
                // {"1","2"} and {"3"}.
                final Object stringArray = createStringArray(dimension, length);
                for (int i = 0; i < length; i++)
                {
                    final Object subArray = Array.get(array, i);
                    final Object convertedSubArray = convertArray(subArray, dimension - 1);
                    Array.set(stringArray, i, convertedSubArray);
                }
                
                retVal = stringArray;
        }
        return retVal;
    }
}
