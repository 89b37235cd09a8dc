/*
 * Static array helpers: row and deep copies, predicate and fold loops over int arrays through the
 * two callback interfaces, and string formatting by array type. They also load class-path
 * resources, either as raw bytes or as nested byte arrays stored with little-endian length
 * prefixes.
 */
package com.belvovio.parser.internal.c.a.i.t.util;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.ImageException2;
import com.belvovio.parser.internal.components.graphics.imaging.internals.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.core.t.TargetAnnotation;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Arrays;

public final class ArrayUtils
{

    /**
     * The destination needs at least as many rows as the source, each at least as long as its
     * source row, or arraycopy throws.
     */
    public static void copyMatrix( float[][] source, float[][] destination )
    {
        for( int i = 0; i < source.length; i++ )
        {
            System.arraycopy( source[i], 0, destination[i], 0, source[i].length );
        }
    }

    public static <T extends ValueHolder<T>> T[] cloneArray( T[] items )
    {
        // clone keeps the runtime component type of items, so the final cast back to T[] holds.
        // Each slot is then replaced by the element's own Clone result, and null stays null.
        ValueHolder[] copy = (ValueHolder[])items.clone();
        for( int i = 0; i < items.length; i++ )
        {
            copy[i] = items[i] != null ? items[i].Clone() : null;
        }
        return (T[])copy;
    }

    /**
     * Returns true for an empty array and stops at the first value the matcher rejects.
     */
    public static boolean allMatch( int[] values, IntMatcher matcher )
    {
        for( int value : values )
        {
            if( !matcher.matches( value ) )
                return false;
        }

        return true;
    }

    /**
     * Folds left to right starting from the first element: {3, 5, 2} with an adding combiner gives
     * (3+5)+2 = 10. The array must not be empty, since values[0] is read unconditionally.
     */
    public static int reduceInts( int[] values, IntCombiner combiner )
    {
        int result = values[0];
        for( int i = 1; i < values.length; i++ )
        {
            result = combiner.combine( result, values[i] );
        }

        return result;
    }

    /**
     * Returns the index of the first match, or -1 when nothing matches or the array is empty.
     */
    public static int indexOfMatch( int[] values, IntMatcher matcher )
    {
        for( int i = 0; i < values.length; i++ )
        {
            if( matcher.matches( values[i] ) )
                return i;
        }

        return -1;
    }

    public interface IntMatcher
    {
        boolean matches( int i );
    }

    public interface IntCombiner
    {
        int combine( int i1, int i2 );
    }


    /**
     * Arrays of any non-primitive type go through the Object[] cast, so a non-array argument
     * throws ClassCastException. Null fails every instanceof test, passes the cast and yields
     * "null".
     */
    public static String arrayToString( Object array )
    {
        if( array instanceof byte[] )
            return Arrays.toString( (byte[])array );
        else if( array instanceof short[] )
            return Arrays.toString( (short[])array );
        else if( array instanceof int[] )
            return Arrays.toString( (int[])array );
        else if( array instanceof long[] )
            return Arrays.toString( (long[])array );
        else if( array instanceof char[] )
            return Arrays.toString( (char[])array );
        else if( array instanceof float[] )
            return Arrays.toString( (float[])array );
        else if( array instanceof double[] )
            return Arrays.toString( (double[])array );
        else if( array instanceof boolean[] )
            return Arrays.toString( (boolean[])array );
        else
            return Arrays.toString( (Object[])array );
    }

    public static byte[] readResourceBytes( String name )
    {
        // The name is resolved relative to TargetAnnotation's package unless it starts with a
        // slash.
        java.io.InputStream resourceStream = TargetAnnotation.class.getResourceAsStream( name );
        if( resourceStream == null )
            throw new InvalidOperationException2( "Cannot find resource '" + name + "'." );

        try
        {
            // The buffer is sized from available(). The loop below fills it until that many bytes
            // are read or read reports end of stream.
            int length = resourceStream.available();
            byte[] result = new byte[length];

            int del = 0;
            int cnt = result.length;
            int offset = 0;
            do
            {

                del = resourceStream.read( result, offset, cnt );
                cnt -= del;
                offset += del;
            } while( del >= 0 && cnt > 0 );

            return result;
        }
        catch( Exception e )
        {
            // Any failure while reading is reported as ImageException2. Errors from close are
            // swallowed so they never replace the result or that exception.
            throw new ImageException2( "Invalid resource '" + name + "'." );
        }
        finally
        {
            try
            {
                resourceStream.close();
            }
            catch( IOException e )
            {
            }
        }
    }

    public static Object readResourceObject( String name )
    {
        java.io.InputStream resourceStream = TargetAnnotation.class.getResourceAsStream( name );

        if( resourceStream == null )
            throw new InvalidOperationException2( "Cannot find resource '" + name + "'." );

        java.io.DataInputStream reader = new java.io.DataInputStream( resourceStream );
        try
        {
            Object result = readArray( reader, -1 );

            return result;
        }
        catch( Exception e )
        {
            throw new ImageException2( "Cannot find resource '" + name + "'.", e );
        }
        finally
        {
            try
            {
                reader.close();
            }
            catch( IOException e )
            {
            }
            try
            {
                resourceStream.close();
            }
            catch( IOException e )
            {
            }
        }
    }

    // reverses the byte order of a 32-bit value
    private static int swapBytes( int v )
    {
        // Example: 0x11223344 becomes 0x44332211. Each mask keeps exactly one byte per term.
        return ( v & 0xFF ) << 24 | ( v >> 8 & 0xFF ) << 16 | ( v >> 16 & 0xFF ) << 8 | ( v >>> 24 & 0xFF );
    }

    // reads a nested byte array of the given rank; a rank of -1 is read from the stream first
    private static Object readArray( java.io.DataInputStream reader, int rank ) throws IOException, ClassNotFoundException
    {
        if( rank == -1 )
        {
            int value = reader.readInt();
            // readInt reads big-endian, so the swap means the stored ints are little-endian.
            rank = swapBytes( value );
        }
        int value = reader.readInt();
        int length = swapBytes( value );

        // For rank 3 the loop prefixes two brackets, giving "[[B", the class of byte[][], and
        // newInstance then makes a byte[][][] of that length. Rank 1 keeps byte.class and yields a
        // flat byte[].
        Class<?> cls = byte.class;
        StringBuilder b = new StringBuilder( "B" );
        if( rank > 1 )
        {
            for( int i = 0; i < rank - 1; i++ )
            {
                b.insert( 0, '[' );
            }
            cls = Class.forName( b.toString() );
        }

        Object result = Array.newInstance( cls, length );

        if( length == 0 )
            return result;

        for( int i = 0; i < length; i++ )
        {
            // Each element is either a single byte or a sub-array read recursively with its own
            // length prefix, so the stream is a depth-first run of lengths and bytes.
            if( rank == 1 )
                Array.set( result, i, reader.readByte() );
            else
                Array.set( result, i, readArray( reader, rank - 1 ) );
        }

        return result;
    }
}
