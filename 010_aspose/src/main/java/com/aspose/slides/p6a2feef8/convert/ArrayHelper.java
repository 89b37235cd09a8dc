/*
 * Copies a range of bytes between two wrapped primitive arrays, even when their element types
 * differ, and reports an array's size in bytes. copy checks its arguments, finds each array's
 * element type and size, and then either moves whole elements with System.arraycopy or passes the
 * bytes through PrimitiveArrayBuffer byte views and writes them back into the destination. Offsets
 * and count are measured in bytes, which is why copyElements divides them by the element size.
 */
package com.aspose.slides.p6a2feef8.convert;

import com.aspose.slides.internal.interop.system.ElementType2;
import com.aspose.slides.internal.interop.system.PrimitiveArrayBuffer;

import java.nio.ByteBuffer;

public class ArrayHelper {

	public static void copy(ArrayUtil2 src, int srcOffset, ArrayUtil2 dst, int dstOffset, int count) {
		if (src == null)
			throw new ArgumentNullException3("src");
		if (dst == null)
			throw new ArgumentNullException3("dst");
		if (srcOffset < 0)
			throw new ArgumentOutOfRangeException("srcOffset", "Non-negative number required.");
		if (dstOffset < 0)
			throw new ArgumentOutOfRangeException("dstOffset", "Non-negative number required.");
		if (count < 0)
			throw new ArgumentOutOfRangeException("count", "Non-negative number required.");

		Object srcArray = ArrayUtil2.getArray(src);
		Object dstArray = ArrayUtil2.getArray(dst);
		ElementType2 srcType = PrimitiveArrayBuffer
				.elementTypeOf(PrimitiveArrayBuffer.componentTypeOf(srcArray));
		ElementType2 dstType = PrimitiveArrayBuffer
				.elementTypeOf(PrimitiveArrayBuffer.componentTypeOf(dstArray));
		int srcSize = PrimitiveArrayBuffer.elementSizeOf(srcType);
		int dstSize = PrimitiveArrayBuffer.elementSizeOf(dstType);
		
		// Special case
		if (srcType.equals(dstType) &&
			(srcType.equals(ElementType2.ByteObject) || srcType.equals(ElementType2.BytePrimitive) ||
			(((srcOffset % srcSize) == 0) && ((dstOffset % dstSize) == 0))))
		{
			// When both arrays have the same element type and either hold bytes or have
			// element-aligned offsets, whole elements can be moved directly. For example, with int
			// arrays, srcOffset 8, dstOffset 4 and count 12, the call copies 3 ints from index 2
			// to index 1.
			copyElements(srcArray, srcOffset, dstArray, dstOffset, count, srcSize);
			return;
		}

		// Otherwise, when the types differ or the offsets are unaligned, both arrays are wrapped
		// as byte views of count bytes that start at their offsets.
		PrimitiveArrayBuffer srcBuffer = PrimitiveArrayBuffer
				.wrap(srcArray, srcOffset, count, srcType, srcSize);
		PrimitiveArrayBuffer dstBuffer = PrimitiveArrayBuffer
				.wrap(dstArray, dstOffset, count, dstType, dstSize);

		ByteBuffer srcBuf = srcBuffer.getBuffer();
		ByteBuffer dstBuf = dstBuffer.getBuffer();

		// Each wrapped buffer may begin at its own offset, so the position inside it is the
		// requested offset minus that start.
		dstBuf.position(dstOffset - dstBuffer.getOffset());
		srcBuf.position(srcOffset - srcBuffer.getOffset());

		for (int i = 0; i < count; i++)
			dstBuf.put(srcBuf.get());

		// Writes the bytes that were placed in the destination view back into the destination
		// array.
		dstBuffer.copyFromBuffer();
	}

	private static void copyElements(Object srcArray, int srcOffset, Object dstArray, int dstOffset, int count, int elementSize) {
		PrimitiveArrayBuffer.checkBounds(srcArray, srcOffset, count, elementSize);
		PrimitiveArrayBuffer.checkBounds(dstArray, dstOffset, count, elementSize);
		System.arraycopy(srcArray, srcOffset/elementSize, dstArray, dstOffset/elementSize, count/elementSize);
	}

	public static int getPrimitiveSize(ArrayUtil2 array) {
		if (array == null)
			throw new ArgumentNullException3("array");
		int size = computePrimitiveSize(array);
		if (size < 0)
			throw new ArgumentException("Object must be an array of primitives.");
		return size;
	}

	/**
	 * Walks nested array classes down to the innermost component type. A non-primitive element
	 * kind gives -1, which getPrimitiveSize turns into an ArgumentException. Otherwise the result
	 * is length times element size, so 5 ints give 20.
	 */
	private static int computePrimitiveSize(ArrayUtil2 array) {
		Class cls = ArrayUtil2.getArray(array).getClass();
		while (cls.isArray())
			cls = cls.getComponentType();
		ElementType2 kind = PrimitiveArrayBuffer.elementTypeOf(cls);
		if (kind == ElementType2.Object)
			return -1;
		return array.getLength() * PrimitiveArrayBuffer.elementSizeOf(kind);
	}

}
