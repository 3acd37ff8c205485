/*
 * Converts a boolean array nested to the given depth into a String array of the same depth, with
 * each element written as "true" or "false". Depth 1 is converted directly, and deeper arrays
 * recurse one level at a time into String arrays built by the inherited createStringArray.
 */
package ca.almetia.jcommons.marshaller.array;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * BooleanArrayConverter
 * <p>
 * Implementation for the boolean primitive type when using marshallers that need to convert arrays.
 * </p>
 */
public class BooleanArrayConverter extends ArrayConverter
{
    /** 
     * {@inheritDoc}
     */
    public Object[] getRegistrationKeys()
    {
        return new Object[]{boolean.class};
    }
    
    /** 
     * {@inheritDoc}
     */
    public Object convertArray(final Object array, final int dimension) throws ClassNotFoundException
    {
        Object retVal = null;
        
        // The dimension must match the array's real depth, or the cast or a reflective Array call
        // throws.
        switch (dimension)
        {
            case 1:
                final boolean[] booleanArray = (boolean[]) array;
                final ArrayList result = new ArrayList();
                for (int i = 0; i < booleanArray.length; i++)
                {
                    final boolean element = booleanArray[i];
                    result.add(new StringBuffer().append(element).toString());
                }
                
                // On empty input the list fits in the shared zero-length array, so that constant
                // itself is returned.
                retVal = result.toArray(ArrayConverter.EMPTY_STRING_ARRAY);
                break;
            default:
                final int length = Array.getLength(array);
                // At dimension 2 this builds String[length][], so {{true,false},{true}} becomes
                // {{"true","false"},{"true"}}.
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
