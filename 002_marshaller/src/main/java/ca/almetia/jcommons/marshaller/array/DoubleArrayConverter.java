/*
 * Converts a double array nested to the given depth into a String array of the same depth, with
 * each value written as Java's decimal text for a double. Depth 1 is converted directly, and
 * deeper arrays recurse one level at a time into String arrays built by the inherited
 * createStringArray.
 */
package ca.almetia.jcommons.marshaller.array;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * DoubleArrayConverter
 * <p>
 * Implementation for the double primitive type when using marshallers that need to convert arrays.
 * </p>
 */
public class DoubleArrayConverter extends ArrayConverter
{
    /** 
     * {@inheritDoc}
     */
    public Object[] getRegistrationKeys()
    {
        return new Object[]{double.class};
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
                final double[] doubleArray = (double[]) array;
                final ArrayList result = new ArrayList();
                for (int i = 0; i < doubleArray.length; i++)
                {
                    final double element = doubleArray[i];
                    // Appending the double gives the same text as String.valueOf, so 1.0 becomes
                    // "1.0" and 2.5E10 stays in that exponent form.
                    result.add(new StringBuffer().append(element).toString());
                }
                
                retVal = result.toArray(ArrayConverter.EMPTY_STRING_ARRAY);
                break;
            default:
                final int length = Array.getLength(array);
                // At dimension 2 this builds String[length][], whose slots receive each row's
                // String[]; a null row or a wrong dimension makes a call throw.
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
