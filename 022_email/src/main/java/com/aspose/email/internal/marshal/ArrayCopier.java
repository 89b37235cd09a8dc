/*
 * Copies elements between Java arrays and the array-backed memory block that a Pointer refers to.
 * The public byte helpers add the block's offset to any index the caller gives and pass the result
 * to writeElements or readElements. Those methods check for nulls and require an ArrayMemoryBlock.
 * They validate ranges through checkWriteArgs or checkReadArgs. They then either convert between
 * an int[] and a byte[] as little-endian words using NIO buffers, or copy the boxed arrays through
 * the convert package's ArrayCopier. An ArgumentException from that copy is rethrown as
 * AccessViolationException.
 */
package com.aspose.email.internal.marshal;

import com.aspose.email.internal.memory.ArrayMemoryBlock;
import com.aspose.email.internal.memory.MemoryBlock;
import com.aspose.email.internal.platform.PlatformInfo;
import com.aspose.email.internal.runtime.Pointer;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.AccessViolationException;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

/**
 * Copies data between arrays and the memory blocks that pointers refer to.
 */
public class ArrayCopier {

	/**
	 * Writes length bytes from source, starting at startSourceIndex, to the place in the backing
	 * array where the pointer currently points. The element size is 1, so every count is a byte
	 * count.
	 */
	public static void writeBytes(byte[] source, int startSourceIndex, Pointer destination, int length) {
		if(destination == null || destination.getBlock() == null)
            throw new ArgumentNullException();
        // The block's offset is passed as the destination index, which makes the write start at
        // the pointer's current position rather than at element 0.
        writeElements(source, 1, startSourceIndex, destination, destination.getBlock().getOffset(), length);
	}

	public static void readBytes(Pointer source, byte[] destination, int startDestinationIndex, int length) {
		if(source == null || source.getBlock() == null)
            throw new ArgumentNullException();
        
        readElements(source, source.getBlock().getOffset(), destination, 1, startDestinationIndex, length);
	}

	/**
	 * Reads the byte at offset plus sourceIndex. For example, a block offset of 10 and a
	 * sourceIndex of 3 read array element 13 into a one-element buffer.
	 */
	public static byte readByte(Pointer source, int sourceIndex) {
		if(source == null || source.getBlock() == null)
            throw new ArgumentNullException();
        
        byte[] dst = new byte[1];
        readElements(source, source.getBlock().getOffset() + sourceIndex, dst, 1, 0, 1);
        return dst[0];
	}
	
	/**
	 * Wraps b in a one-element array and writes it at the pointer's offset plus i, using the same
	 * path as the bulk write.
	 */
	public static void writeByte(Pointer destination, int i, byte b) {
		if(destination == null || destination.getBlock() == null)
            throw new ArgumentNullException();
		writeElements(new byte[]{b}, sizeOf(byte.class), 0, destination, destination.getBlock().getOffset() + i, 1);
	}
	
	/**
	 * Returns byte sizes for primitive and wrapper types. Pointer counts as 8 bytes like long,
	 * char as 2 and boolean as 1. Any other class throws NotSupportedException.
	 */
	public static int sizeOf(Class type){
		if(type == Pointer.class || type == Long.TYPE || type == Long.class)
            return 8;
        else if(type == Integer.TYPE || type == Integer.class)
            return 4;
        else if(type == Short.TYPE || type == Short.class)
            return 2;
        else if(type == Byte.TYPE || type == Byte.class)
            return 1;
        else if(type == Character.TYPE || type == Character.class)
            return 2;
        else if(type == Boolean.TYPE || type == Boolean.class)
            return 1;
        else if(type == Float.TYPE || type == Float.class)
            return 4;
        else if(type == Double.TYPE || type == Double.class)
            return 8;
        else
            throw new NotSupportedException(type + " type is not supported");
	}
	
	/**
	 * The null pointer check comes before the source check, so a call where both are null reports
	 * the destination.
	 */
	private static void writeElements(Object source, int sourceElementSize, int startSourceIndex, Pointer destination, int startDestinationIndex, int length){
        if(destination == null || destination.isNull())
            throw new ArgumentNullException("Destination cannot be null");
        if(source == null)
            throw new ArgumentNullException("Source cannot be null");
        MemoryBlock tdestination = destination.getBlock();
        if(!(tdestination instanceof ArrayMemoryBlock))
            throw new ArgumentException("invalid type of destination" , "destination");
        ArrayMemoryBlock rdestination = (ArrayMemoryBlock)tdestination;
        // In this special case each int becomes four little-endian bytes. For example, 0x01020304
        // is stored as 04 03 02 01.
        if(rdestination.getArray() instanceof byte[] && source instanceof int[]){
            int[] osrcs = (int[])source;
            byte[] odsts = (byte[])rdestination.getArray();
            checkWriteArgs(startSourceIndex, startDestinationIndex, length, tdestination, rdestination, osrcs.length, odsts.length);
            // The window starts at startDestinationIndex and spans length times the element size.
            // For example, 3 ints with size 4 cover 12 bytes. The IntBuffer view writes straight
            // into odsts, so nothing needs to be copied back.
            ByteBuffer buffer = ByteBuffer.wrap(odsts, startDestinationIndex, length * sourceElementSize);
            IntBuffer ibuffer = buffer.order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
            ibuffer.put(osrcs, startSourceIndex, length);
        }else{
            // In the general case the source index and the length are multiplied by
            // sourceElementSize, but the destination index is used as given.
            Array rsrc = Array.boxing(source);
            Array rdst = Array.boxing(tdestination.getArray());
            checkWriteArgs(startSourceIndex, startDestinationIndex, length, tdestination, rdestination, rsrc.getLength(), rdst.getLength());
            
            try
            {
            	com.aspose.email.internal.convert.ArrayCopier.copy(rsrc, startSourceIndex * sourceElementSize, rdst, startDestinationIndex, length * sourceElementSize);
            }
            catch(ArgumentException iae)
            {
                // The original ArgumentException is replaced rather than wrapped, so its message
                // is not kept.
                throw new AccessViolationException("Cannot write. Address inaccessible");
            }
        }
	}
	
	/**
	 * Checks run in order: non-negative length, non-negative source start, source range,
	 * destination range, and then the block offset.
	 */
	private static void checkWriteArgs(int startSourceIndex, int startDestinationIndex, int length, MemoryBlock destination, ArrayMemoryBlock rdestination, int srcElementsNumber, int dstElementsNumber){
		if(length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
		if(startSourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceStartIndex", "Non-negative number required.");
		// Writing the test as start > count - length instead of start + length > count keeps the
		// sum from overflowing, because length was already found non-negative.
		if(startSourceIndex > srcElementsNumber - length)
            throw new ArgumentOutOfRangeException("Source array was not long enough");
		if(startDestinationIndex > dstElementsNumber - length)
            throw new AccessViolationException("Source array was not long enough");
		// The remaining room is multiplied by the block's element size. With 16 elements, a length
		// of 4 and an element size of 1, any offset above 12 is rejected.
		if(destination.getOffset() > (dstElementsNumber - length) * rdestination.getElementSize())
            throw new ArgumentOutOfRangeException("Destination array was not long enough");
	}
	
	/**
	 * Mirrors writeElements with the pointer as the source, so the same ArrayMemoryBlock
	 * requirement and exception mapping apply.
	 */
	private static void readElements(Pointer source, int startSourceIndex, Object destination, int destElementSize, int startDestinationIndex, int length){
        if(source == null || source.isNull())
            throw new ArgumentNullException("Destination cannot be null");
        if(destination == null)
            throw new ArgumentNullException("Source cannot be null");
        MemoryBlock tsource = source.getBlock();
        if(!(tsource instanceof ArrayMemoryBlock))
            throw new ArgumentException("invalid type of source", "source");
        ArrayMemoryBlock rsource = (ArrayMemoryBlock)tsource;
        // Decodes four little-endian bytes per int. For example, the bytes 04 03 02 01 become
        // 0x01020304.
        if(tsource.getArray() instanceof byte[] && destination instanceof int[]){
            byte[] osrcs = (byte[])tsource.getArray();
            int[] odsts = (int[])destination;
            checkReadArgs(startSourceIndex, startDestinationIndex, length, tsource, rsource, osrcs.length, odsts.length);
            // The window is always length * 4 bytes from startSourceIndex; destElementSize is not
            // used in this branch.
            ByteBuffer buffer = ByteBuffer.wrap(osrcs, startSourceIndex, length * 4);
            IntBuffer ibuffer = buffer.order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
            ibuffer.get(odsts, startDestinationIndex, length);
        }else{
            // Here the source index is used as given, while the destination index and the length
            // are multiplied by destElementSize.
            Array rsrc = Array.boxing(tsource.getArray());
            Array rdst = Array.boxing(destination);
            checkReadArgs(startSourceIndex, startDestinationIndex, length, tsource, rsource, rsrc.getLength(), rdst.getLength());

            try
            {
            	com.aspose.email.internal.convert.ArrayCopier.copy(rsrc, startSourceIndex, rdst, startDestinationIndex * destElementSize, length * destElementSize);
            }
            catch(ArgumentException iae)
            {
                throw new AccessViolationException("Cannot read. Address inaccessible");
            }
        }
	}
	
	/**
	 * Uses the same checks as the write path, except that the non-negative index check applies to
	 * the destination start instead of the source start.
	 */
	private static void checkReadArgs(int startSourceIndex, int startDestinationIndex, int length, MemoryBlock source, ArrayMemoryBlock rsource, int srcElementsNumber, int dstElementsNumber){
		if(length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
		if(startSourceIndex > srcElementsNumber - length)
            throw new ArgumentOutOfRangeException("Source array was not long enough");
		if(startDestinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationStartIndex", "Non-negative number required.");
		if(startDestinationIndex > dstElementsNumber - length)
            throw new ArgumentOutOfRangeException("Destination array was not long enough");
		if(source.getOffset() > (srcElementsNumber - length) * rsource.getElementSize())
            throw new ArgumentOutOfRangeException("Source array was not long enough");
	}
    
    /**
     * Platform specific word size in bytes.
	 */
	public static int getPlatformWordSize(){
		// sizeOf does not use this value; it always gives Pointer 8 bytes.
		return PlatformInfo.getWordSize();
	}
}
