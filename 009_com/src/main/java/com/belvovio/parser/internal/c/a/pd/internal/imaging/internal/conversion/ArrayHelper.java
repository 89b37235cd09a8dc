/*
 * Static helpers for arrays: row-wise float matrix copying, element-wise cloning of option arrays,
 * int predicates and folds, printing of any array, and loading classpath resources either as raw
 * bytes or as nested byte arrays. Deserialization goes through readSerializedArray, which opens
 * the resource, and then readArray, which reads little-endian headers through swapEndian and
 * recurses once for each extra dimension. Both resource loaders resolve names against
 * CcittReader's class, wrap read failures in XmpProcessingException, and close their streams while
 * ignoring errors from close.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.conversion;

import com.belvovio.parser.internal.c.a.pd.internal.xmp.XmpProcessingException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.CcittReader;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ResourceNotFoundException;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.Arrays;

public final class ArrayHelper
{
	/**
	 * Copies values into the existing rows of dst rather than replacing those rows. dst needs at
	 * least src.length rows, each at least as long as the matching src row, or arraycopy throws.
	 */
	public static void copyMatrix(float[][] src, float[][] dst)
	{
		for (int i = 0; i < src.length; i++)
		{
			System.arraycopy(src[i], 0, dst[i], 0, src[i].length);
		}
	}
	public static <T extends com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.lang.OptionsBase<T>> T[] cloneAll(T[] options)
	{
		// clone keeps the runtime element type, so the cast holds. Its shallow entries are then
		// overwritten with the result of each element's Clone, and null entries stay null.
		T[] result = (T[])options.clone();
		for (int i = 0; i < options.length; i++)
		{
			result[i] = options[i] != null ? options[i].Clone() : null;
		}
		return result;
	}
	/**
	 * Stops at the first rejected value; an empty array returns true.
	 */
	public static boolean allMatch(int[] ints, IntFilter predicate)
	{
		for (int i : ints)
		{
			if (!predicate.accept(i))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Left fold seeded with the first element: for {1, 2, 3} with addition it yields (1 + 2) + 3 =
	 * 6. A single element is returned without calling the combiner, and an empty array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int reduceInts(int[] ints, IntCombiner combiner)
	{
		int result = ints[0];
		for (int i = 1; i < ints.length; i++)
		{
			result = combiner.combine(result, ints[i]);
		}

		return result;
	}

	/**
	 * Returns the first matching index, or -1 when nothing matches, including for an empty array.
	 */
	public static int indexOfMatch(int[] ints, IntFilter predicate)
	{
		for (int i = 0; i < ints.length; i++)
		{
			if (predicate.accept(ints[i]))
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Arrays.toString has one overload per primitive array type, so each type is tested in turn.
	 * Anything else is cast to Object[], which throws ClassCastException for a non-array, and
	 * nested arrays print through their own toString rather than being expanded.
	 */
	public static String toArrayString(Object array)
	{
		if (array instanceof byte[])
		{
			return Arrays.toString((byte[])array);
		}
		else if (array instanceof short[])
		{
			return Arrays.toString((short[])array);
		}
		else if (array instanceof int[])
		{
			return Arrays.toString((int[])array);
		}
		else if (array instanceof long[])
		{
			return Arrays.toString((long[])array);
		}
		else if (array instanceof char[])
		{
			return Arrays.toString((char[])array);
		}
		else if (array instanceof float[])
		{
			return Arrays.toString((float[])array);
		}
		else if (array instanceof double[])
		{
			return Arrays.toString((double[])array);
		}
		else if (array instanceof boolean[])
		{
			return Arrays.toString((boolean[])array);
		}

		return Arrays.toString((Object[])array);
	}

	public static byte[] readResourceBytes(String resourceName)
	{
		InputStream inputStream = CcittReader.class.getResourceAsStream(resourceName);
		if (inputStream == null)
		{
			throw new ResourceNotFoundException("Cannot find resource '" + resourceName + "'.");
		}
		try
		{
			// The buffer is sized from available() when the stream opens. The loop then reads
			// until the buffer is full or read reports end of stream with -1.
			byte[] buffer = new byte[inputStream.available()];
			int bytesRead = 0;
			int offset = 0;
			int totalSize = buffer.length;

			do
			{
				bytesRead = inputStream.read(buffer, offset, totalSize);
				totalSize -= bytesRead;
				offset += bytesRead;
			}
			while (bytesRead >= 0 && totalSize > 0);
			return buffer;
		}
		catch (Exception ex)
		{
			throw new XmpProcessingException("Invalid resource '" + resourceName + "'.");
		}
		finally
		{
			try
			{
				inputStream.close();
			}
			catch (IOException exc)
			{
			}
		}
	}

	/**
	 * Passing -1 makes readArray take the rank from the stream's first header.
	 */
	public static Object readSerializedArray(String resourceName)
	{
		InputStream inputStream = CcittReader.class.getResourceAsStream(resourceName);
		if (inputStream == null)
		{
			throw new ResourceNotFoundException("Cannot find resource '" + resourceName + "'.");
		}

		DataInputStream dataStream = new DataInputStream(inputStream);
		try
		{
			return readArray(dataStream, -1);
		}
		catch (Exception e)
		{
			throw new XmpProcessingException("Cannot find resource '" + resourceName + "'.", e);
		}
		finally
		{
			try
			{
				dataStream.close();
			}
			catch (IOException exc)
			{
			}
			try
			{
				inputStream.close();
			}
			catch (IOException exc)
			{
			}
		}
	}

	private static int swapEndian(int value)
	{
		// Reverses the four bytes, so a little-endian value read by the big-endian readInt gets
		// its real value back: bytes 02 00 00 00 read as 0x02000000 and swap to 2.
		return ((value & 0xFF) << 24) |
				(((value >> 8) & 0xFF) << 16) |
				(((value >> 16) & 0xFF) << 8) |
				((value >>> 24) & 0xFF);
	}

	// Reads a byte array of the given rank stored with little-endian rank and length headers
	private static Object readArray(DataInputStream dataStream, int rank) throws IOException, ClassNotFoundException
	{
		if (rank == -1)
		{
			// Read rank and swap
			rank = swapEndian(dataStream.readInt());
		}

		// Read length and swap 
		int length = swapEndian(dataStream.readInt());

		// Construct element type
		Class<?> elemType = Byte.TYPE;
		// Each rank above 1 adds a leading '[' to the JVM name "B": rank 3 gives "[[B", so the
		// elements are byte[][] and the result is byte[length][][].
		StringBuilder typeName = new StringBuilder("B");

		if (rank > 1)
		{
			for (int i = 0; i < rank - 1; i++)
			{
				typeName.insert(0, '[');
			}

			elemType = Class.forName(typeName.toString());
		}

		Object array = Array.newInstance(elemType, length);

		// Return empty arrays
		if (length == 0)
		{
			return array;
		}

		for (int i = 0; i < length; i++)
		{
			// Rank 1 reads length raw bytes. Higher ranks recurse, and each sub-array reads its
			// own length header, so rows may differ in length; for example, rank 2 with length 2
			// reads two rank-1 arrays, each prefixed by its own length.
			if (rank == 1)
			{
				Array.set(array, i, dataStream.readByte());
			}
			else
			{
				Object elemArray = readArray(dataStream, rank - 1);
				Array.set(array, i, elemArray);
			}
		}

		return array;
	}

	public interface IntCombiner
	{
		int combine(int a, int b);
	}

	public interface IntFilter
	{
		boolean accept(int i);
	}
}
