/*
 * Converts a char array nested to the given depth into Strings, turning each innermost char row
 * into one String, so the result has one level fewer than the input. Depth 1 yields a String,
 * depth 2 yields a String[], and deeper arrays recurse level by level.
 */
package ca.almetia.jcommons.marshaller.array;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * CharArrayConverter
 * <p>
 * Implementation for the char primitive type when using marshallers that need to convert arrays.
 * Each innermost char array is converted into a single String.
 * </p>
 */
public class CharArrayConverter extends ArrayConverter
{
    /** 
     * {@inheritDoc}
     */
    public Object[] getRegistrationKeys()
    {
        return new Object[]{char.class};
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
                final char[] charArray1 = (char[]) array;
                // For example, {'h','i'} becomes "hi".
                retVal = new String(charArray1);
                break;
            case 2:

                final ArrayList list = new ArrayList();
                final char[][] charArray2 = (char[][]) array;
                for (int i = 0; i < charArray2.length; i++)
                {
                    // Each row goes through the depth-1 case, so {{'a','b'},{'c'}} becomes
                    // {"ab","c"}.
                    final String str = (String) convertArray(charArray2[i], 1);
                    list.add(str);
                }
                
                retVal = list.toArray(ArrayConverter.EMPTY_STRING_ARRAY);
                break;
            default:
                final int length = Array.getLength(array);
                // Passing dimension - 1 accounts for the collapsed char level: at dimension 3 this
                // builds String[length][], which holds the String[] results of the depth-2 case.
                final Object stringArray = createStringArray(dimension - 1, length);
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
