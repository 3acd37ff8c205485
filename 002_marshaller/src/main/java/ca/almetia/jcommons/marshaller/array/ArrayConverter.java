package ca.almetia.jcommons.marshaller.array;

import java.lang.reflect.Array;

/**
 * ArrayConverter
 * <p>
 * Standardized abstract implementation of an array converting class.  Along with providing some base functionality
 * such as default, constructor and empty string array, it primarily contains a {@link #createStringArray(int, int)}
 * method which can be utilized to create an array containing string elements based on the dimension and length
 * parameters.
 * </p>
 */
public abstract class ArrayConverter
implements IArrayConverter
{
    /**
     * Zero-length type template for List.toArray. An empty list gets back this shared instance
     * itself, which is harmless because it holds no elements.
     */
    protected final static String[] EMPTY_STRING_ARRAY = new String[0];

    public ArrayConverter()
    {
        super();
    }
    
    /**
     * The createStringArray creates a base string array used to store string values based on the specified dimension
     * and component length.
     * 
     * @param dimension the base array dimension.
     * @param length the length of the array.
     * @return a base string array with the specified dimensions.
     * @throws ClassNotFoundException
     */
    protected Object createStringArray(final int dimension, final int length) throws ClassNotFoundException
    {
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < dimension - 1; i++)
        {
            sb.append("[");            
        }
        
        // The descriptor names the component type, so the result has one more level than the "["
        // count. Dimension 3 and length 4 give "[[Ljava.lang.String;" and a String[4][][].
        sb.append("Ljava.lang.String;");
        final Class clazz = Class.forName(sb.toString());
        return Array.newInstance(clazz, length);
    }
}
