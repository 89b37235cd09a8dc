package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.core.imaging.lib.system.Exceptions;
import com.belvovio.parser.internal.core.imaging.lib.system.binary.BinaryConverter;

///Implements functionality to handle byte conversions.
public final class ByteConverter {
	//Converts the double to array of bytes.
	//@param value The value.
	//@return The array of bytes.
	
	public static byte[] doubleToBytes(double value) {
		// Byte order here is whatever BinaryConverter.instance uses, not the explicit
		// most-significant-first order of the integer writers below.
		byte[] bytes = new byte[8];
		BinaryConverter.instance.writeDouble(value, bytes, 0);
		return bytes;
	}
	
	public static byte[] longToBytes(long value) {
		byte[] bytes = new byte[8];
		// Most significant byte first. E.g. 0x0102030405060708L gives 01 02 03 04 05 06 07 08.
		bytes[0] = (byte) (value >> 56 & 0xff);
		bytes[1] = (byte) (value >> 48 & 0xff);
		bytes[2] = (byte) (value >> 40 & 0xff);
		bytes[3] = (byte) (value >> 32 & 0xff);
		bytes[4] = (byte) (value >> 24 & 0xff);
		bytes[5] = (byte) (value >> 16 & 0xff);
		bytes[6] = (byte) (value >> 8 & 0xff);
		bytes[7] = (byte) (value & 0xff);
		return bytes;
	}
	
	public static byte[] intToBytes(int value) {
		byte[] bytes = new byte[4];
		// Most significant byte first. E.g. 0x12345678 gives 12 34 56 78.
		bytes[0] = (byte) (value >> 24 & 0xff);
		bytes[1] = (byte) (value >> 16 & 0xff);
		bytes[2] = (byte) (value >> 8 & 0xff);
		bytes[3] = (byte) (value & 0xff);
		return bytes;
	}
	
	public static byte[] uint32ToBytes(long value) {
		byte[] bytes = new byte[4];
		// Only the low 32 bits are written and higher bits are dropped. E.g. 0x100000001L gives 00
		// 00 00 01.
		bytes[0] = (byte) (value >> 24 & 0xff);
		bytes[1] = (byte) (value >> 16 & 0xff);
		bytes[2] = (byte) (value >> 8 & 0xff);
		bytes[3] = (byte) (value & 0xff);
		return bytes;
	}
	
	public static byte[] shortToBytes(short value) {
		byte[] bytes = new byte[2];
		// No mask is needed on the high byte because the cast to byte keeps only the low 8 bits of
		// the sign-extended shift. E.g. -2 gives FF FE.
		bytes[0] = (byte) (value >> 8);
		bytes[1] = (byte) (value & 0xff);
		return bytes;
	}
	
	public static byte[] uint16ToBytes(int value) {
		byte[] bytes = new byte[2];
		// Values above 0xFFFF lose their upper bits. E.g. 0x12345 gives 23 45.
		bytes[0] = (byte) (value >> 8 & 0xff);
		bytes[1] = (byte) (value & 0xff);
		return bytes;
	}
	
	//@param value The value to convert.
	//@param bytes The target array of bytes.
	//@param startIndex The start index.
	public static void writeInt(int value, byte[] bytes, int startIndex) {
		// There is no range check here. If fewer than four bytes remain from startIndex,
		// ArrayIndexOutOfBoundsException is thrown after the earlier bytes have already been
		// written.
		bytes[startIndex] = (byte) (value >> 24 & 0xff);
		bytes[startIndex + 1] = (byte) (value >> 16 & 0xff);
		bytes[startIndex + 2] = (byte) (value >> 8 & 0xff);
		bytes[startIndex + 3] = (byte) (value & 0xff);
	}
	
	/// <summary>
	/// Writes an unsigned integer into a byte array by its start index.
	/// </summary>
	/// <param name="value">The value to convert.</param>
	/// <param name="bytes">The target array of bytes.</param>
	/// <param name="startIndex">The start index.</param>
	public static void writeUint32(long value, byte[] bytes, int startIndex) {
		bytes[startIndex] = (byte) (value >> 24 & 0xff);
		bytes[startIndex + 1] = (byte) (value >> 16 & 0xff);
		bytes[startIndex + 2] = (byte) (value >> 8 & 0xff);
		bytes[startIndex + 3] = (byte) (value & 0xff);
	}
	
	/// <summary>
	/// Writes a float into a byte array by its start index.
	/// </summary>
	/// <param name="value">The value to convert.</param>
	/// <param name="bytes">The target array of bytes.</param>
	/// <param name="startIndex">The start index.</param>
	public static void writeFloat(float value, byte[] bytes, int startIndex) {
		BinaryConverter.instance.writeFloat(value, bytes, startIndex);
	}
	
	/// <summary>
	/// Writes a short into a byte array by its start index.
	/// </summary>
	/// <param name="value">The value to convert.</param>
	/// <param name="bytes">The target array of bytes.</param>
	/// <param name="startIndex">The start index.</param>
	public static void writeShort(short value, byte[] bytes, int startIndex) {
		// As in writeInt, there is no range check, and the two bytes are written most significant
		// first.
		bytes[startIndex] = (byte) (value >> 8);
		bytes[startIndex + 1] = (byte) (value & 0xff);
	}
	
	/// <summary>
	/// Writes an unsigned short into a byte array by its start index.
	/// </summary>
	/// <param name="value">The value to convert.</param>
	/// <param name="bytes">The target array of bytes.</param>
	/// <param name="startIndex">The start index.</param>
	public static void writeUint16(int value, byte[] bytes, int startIndex) {
		bytes[startIndex] = (byte) (value >> 8);
		bytes[startIndex + 1] = (byte) (value & 0xff);
	}
	
	/// <summary>
	/// Reads the Int64 from byte array by its start index.
	/// </summary>
	/// <param name="bytes">The array of bytes.</param>
	/// <param name="startIndex">The start index.</param>
	/// <returns>The result signed integer.</returns>
	public static long readInt64(byte[] bytes, int startIndex) {
		if (bytes == null) {
			throw new Exceptions.ArgumentNullException2("bytes");
		}
		
		// The range is checked before any byte is read; eight bytes are needed from startIndex.
		if (startIndex < 0 || startIndex + 8 > bytes.length) {
			throw new Exceptions.ArgumentOutOfRangeException2("index", "The index falls outside the bytes array.");
		}
		
		// Each byte is masked with 0xff so that sign extension of a negative byte does not set the
		// higher bits. E.g. FF followed by seven 00 bytes gives 0xFF00000000000000L.
		return (long) (((long)((long) bytes[startIndex] & 0xff) << 56) | ((long)((long) bytes[startIndex + 1] & 0xff) << 48) | ((long)((long) bytes[startIndex + 2] & 0xff) << 40) | ((long)((long) bytes[startIndex + 3] & 0xff) << 32) | ((long)((long) bytes[startIndex + 4] & 0xff) << 24) | ((long)((long) bytes[startIndex + 5] & 0xff) << 16) | ((long)( (long)bytes[startIndex + 6] & 0xff) << 8) | (bytes[startIndex + 7] & 0xff));
	}
	
	/// <summary>
	/// Reads the Int32 from byte array by its start index.
	/// </summary>
	/// <param name="bytes">The array of bytes.</param>
	/// <param name="startIndex">The start index.</param>
	/// <returns>The result signed integer.</returns>
	public static int readInt32(byte[] bytes, int startIndex) {
		if (bytes == null) {
			throw new Exceptions.ArgumentNullException2("bytes");
		}
		
		if (startIndex < 0 || startIndex + 4 > bytes.length) {
			throw new Exceptions.ArgumentOutOfRangeException2("index", "The index falls outside the bytes array.");
		}
		
		// The result can be negative. E.g. 80 00 00 01 gives Integer.MIN_VALUE + 1.
		return (int)(((int)(bytes[startIndex] & 0xff) << 24) | ((int)(bytes[startIndex + 1] & 0xff) << 16) | ((int)(bytes[startIndex + 2] & 0xff) << 8) | (bytes[startIndex + 3] & 0xff));
	}
	
	/// <summary>
	/// Reads the float from byte array by its start index.
	/// </summary>
	/// <param name="bytes">The array of bytes.</param>
	/// <param name="startIndex">The start index.</param>
	/// <returns>The result float.</returns>
	public static float readFloat(byte[] bytes, int startIndex) {
		if (bytes == null) {
			throw new Exceptions.ArgumentNullException2("bytes");
		}
		
		if (startIndex < 0 || startIndex + 4 > bytes.length) {
			throw new Exceptions.ArgumentOutOfRangeException2("index", "The index falls outside the bytes array.");
		}

		return BinaryConverter.instance.readFloat(bytes, startIndex);
	}
	
	/// <summary>
	/// Reads the UInt32 from byte array by its start index.
	/// </summary>
	/// <param name="bytes">The array of bytes.</param>
	/// <param name="startIndex">The start index.</param>
	/// <returns>The result unsigned integer.</returns>
	public static long readUint32(byte[] bytes, int startIndex) {
		if (bytes == null) {
			throw new Exceptions.ArgumentNullException2("bytes");
		}
		
		if (startIndex < 0 || startIndex + 4 > bytes.length) {
			// The message reports startIndex + 4, the end position that overran the array.
			throw new Exceptions.ArgumentOutOfRangeException2("index", String.format("The index %d falls outside the bytes array (length : %d).", Integer.valueOf(startIndex + 4), Integer.valueOf(bytes.length)));
		}
		
		// The OR is computed as an int and may come out negative; masking the widened value with
		// 0xFFFFFFFFL restores the unsigned value. E.g. FF FF FF FF gives 4294967295.
		return (long)((((bytes[startIndex] & 0xff) << 24) | ((bytes[startIndex + 1] & 0xff) << 16) | ((bytes[startIndex + 2] & 0xff) << 8) | (bytes[startIndex + 3] & 0xff)) & 0xFFFFFFFFL);
	}
	
	/// <summary>
	/// Reads the Int16 from byte array by its start index.
	/// </summary>
	/// <param name="bytes">The array of bytes.</param>
	/// <param name="startIndex">The start index.</param>
	/// <returns>The result signed integer.</returns>
	public static short readInt16(byte[] bytes, int startIndex) {
		if (bytes == null) {
			throw new Exceptions.ArgumentNullException2("bytes");
		}
		
		if (startIndex < 0 || startIndex + 2 > bytes.length) {
			throw new Exceptions.ArgumentOutOfRangeException2("index", "The index falls outside the bytes array.");
		}
		
		// Sign comes from the first byte. E.g. FF FE gives -2.
		return (short)(((int)(bytes[startIndex] & 0xff) << 8) | (bytes[startIndex + 1] & 0xff));
	}
	
	/// <summary>
	/// Reads the UInt16 from byte array by its start index.
	/// </summary>
	/// <param name="bytes">The array of bytes.</param>
	/// <param name="startIndex">The start index.</param>
	/// <returns>The result unsigned integer.</returns>
	public static int readUint16(byte[] bytes, int startIndex) {
		if (bytes == null) {
			throw new Exceptions.ArgumentNullException2("bytes");
		}
		
		if (startIndex < 0 || startIndex + 2 > bytes.length) {
			throw new Exceptions.ArgumentOutOfRangeException2("index", "The index falls outside the bytes array.");
		}
		
		// The result is always in 0..65535. E.g. FF FE gives 65534.
		return (int)(((int) (bytes[startIndex] & 0xff) << 8) | (bytes[startIndex + 1] & 0xff));
	}
}
