package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.imaging.lib.system.Exceptions;
import com.belvovio.parser.internal.core.t.TargetAnnotation;
import com.belvovio.parser.internal.arrays.ArrayBase;
import com.belvovio.parser.internal.buffer.ByteBuffer2;
import com.belvovio.parser.internal.buffer.ByteRectBuffer;
import com.belvovio.parser.internal.buffer.IntBuffer;
import com.belvovio.parser.internal.buffer.IntRectBuffer;
import com.belvovio.parser.internal.buffer.RectBuffer;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.imaging.lib.system.storage.Storage;

/// <summary>
/// Provides functionality to help work with buffers of any type.
/// </summary>
public final class BufferUtils {
	private static int lastValue;
	
	@TargetAnnotation
	public static int getLastValue() {
		return lastValue;
	}
	
	/// <summary>
	/// Copies region of the source buffer.
	/// </summary>
	/// <param name="src">The source buffer.</param>
	/// <param name="width">The width of the source buffer.</param>
	/// <param name="height">The height of the source buffer.</param>
	/// <param name="dst">The destination buffer.</param>
	/// <param name="rect">2D Region.</param>
	/// <param name="isCopy">Maybe copy or move is taking place. For move optimized version leads to the execution path without byte copy.</param>
	/// <returns>The buffer holding the region.</returns>
	public static byte[] copyRegion(byte[] src, int width, int height, byte[] dst, Rectangle2 rect, boolean isCopy) {
		// deduce the region
		int right = rect.getRight();
		int left = rect.getLeft();
		int top = rect.getTop();
		int bottom = rect.getBottom();
		
		// dst must hold at least newWidth * newHeight elements; src is read row-major with rows of
		// width elements, and rect must lie inside width x height.
		int newWidth = rect.getWidth();
		int newHeight = rect.getHeight();
		
		// process request
		if (left == 0 && right == width && top == 0 && bottom == height) {
			// skip full region move to return old stub
			if (isCopy) {
				// Full region with copy requested: the whole width * height block goes into dst in
				// one call.
				System.arraycopy(src, 0, dst, 0, width * height);
				return dst;
			} else {
				// Full region as a move returns src itself without touching dst, so the result
				// aliases the source array.
				return src;
			}
		} else if (left == 0 && right == width) {
			// Full-width band: the rows are contiguous in src, so one copy from the start of row
			// top is enough. E.g. width 10, top 2, height 3 copies 30 elements starting at index
			// 20.
			System.arraycopy(src, top * width, dst, 0, newWidth * newHeight);
		} else {
			// Partial rows: each source row starts width elements after the previous one, while
			// destination rows are packed newWidth apart. E.g. width 10, left 3, top 2 gives
			// offset 23, and row 1 is read from 33.
			int offset = top * width + left;
			for (int i = 0; i < newHeight; i++) {
				System.arraycopy(src, offset + i * width, dst, i * newWidth, newWidth);
			}
		}
		
		return dst;
	}
	
	/// <summary>
	/// Copies all elements of an array into another array.
	/// </summary>
	/// <param name="src">The source array.</param>
	/// <param name="dst">The destination array.</param>
	/// <param name="length">The length in elements to copy.</param>
	/// <remarks><paramref name="length"/> must fit in the destination buffer.</remarks>
	public static void copyArray(Object src, Object dst, long length) {
		// src and dst must be arrays of compatible component types, as System.arraycopy requires;
		// length is narrowed to int.
		System.arraycopy(src, 0, dst, 0, (int) length);
	}
	
	/// <summary>
	/// Copies all elements of an array into another array, starting from the specified position.
	/// </summary>
	/// <param name="src">The source array.</param>
	/// <param name="srcIndex">The zero-based index of the source array element.</param>
	/// <param name="dst">The destination array.</param>
	/// <param name="dstIndex">The zero-based index of the destination array element.</param>
	/// <param name="length">The length in elements to copy.</param>
	public static void copyArrayAt(Object src, long srcIndex, Object dst, long dstIndex, long length) {
		// All three long arguments are narrowed to int before the copy, so they must be within int
		// range.
		System.arraycopy(src, (int) srcIndex, dst, (int) dstIndex, (int) length);
	}
	
	/// <summary>
	/// Disposes buffer object if it implements <see cref="Disposable"/> interface.
	/// </summary>
	/// <param name="buffer">The buffer.</param>
	public static void disposeIfDisposable(Storage<?> buffer) {
		// Buffers that are not Disposable are left alone; a null buffer is not an instance, so it
		// is ignored too.
		if (buffer instanceof Disposable) {
			((Disposable) (buffer)).dispose();
		}
	}
	
	/// <summary>
	/// Copies all elements of a buffer into another buffer.
	/// </summary>
	/// <param name="src">The source buffer.</param>
	/// <param name="dst">The destination buffer.</param>
	/// <param name="length">The length in elements to copy.</param>
	/// <remarks><paramref name="length"/> must fit in the destination buffer.</remarks>
	public static <T> void copy(Storage<T> src, Storage<T> dst, long length) {
		BufferUtils.copyElements(src, 0, dst, 0, length);
	}
	
	/// <summary>
	/// Copies all elements of a buffer into another buffer, starting from the specified position.
	/// </summary>
	/// <param name="src">The source buffer.</param>
	/// <param name="srcIndex">The zero-based index of the source buffer element.</param>
	/// <param name="dst">The destination buffer.</param>
	/// <param name="dstIndex">The zero-based index of the destination buffer element.</param>
	/// <param name="length">The length in elements to copy.</param>
	public static <T> void copyElements(Storage<T> src, long srcIndex, Storage<T> dst, long dstIndex, long length) {
		if (src == null) {
			throw new Exceptions.ArgumentNullException2("sourceBuffer");
		}
		if (dst == null) {
			throw new Exceptions.ArgumentNullException2("destinationBuffer");
		}
		// A RectBuffer is unwrapped first, so the storage behind it decides which copy path is
		// taken.
		Object dataSrc = getUnderlyingData(src);
		Object dataDst = getUnderlyingData(dst);
		
		// choose more optimized way of copying data if both buffers are arrays
		if (dataSrc.getClass().isArray() && dataDst.getClass().isArray()) {
			// Array path: bounds are enforced only by System.arraycopy, not by validateRange.
			copyArrayAt(dataSrc, srcIndex, dataDst, dstIndex, length);
			return;
		} else if (dataSrc instanceof ArrayBase) {
			// src buffer is of type ArrayBase use its implementation
			((ArrayBase) (dataSrc)).copyTo(srcIndex, dst, dstIndex, length);
			return;
		} else if (dataDst instanceof ArrayBase) {
			// dst buffer is of type ArrayBase use its implementation
			((ArrayBase) (dataDst)).copyFrom(dstIndex, src, srcIndex, length);
			return;
		}
		
		// Slowest path, element by element through get/set. Both ranges are validated before the
		// first write, so a bad range leaves dst untouched.
		int index = (int) (srcIndex);
		int dstIndx = (int) (dstIndex);
		
		// go with the slowest way
		// check bounds source and destination buffers
		validateRange(src, index, (int) (length));
		validateRange(dst, dstIndx, (int) (length));
		
		// copy every element from src buffer into dst one
		while (length-- > 0) {
			dst.set(dstIndx++, src.get(index++));
		}
	}
	
	/**
	 * Returns the object that actually holds the elements: the buffer's data, or the storage
	 * behind a RectBuffer.
	 */
	private static <T> Object getUnderlyingData(Storage<T> buffer) {
		Object data = buffer.getData();
		// a rectangular buffer wraps the storage that actually holds the data
		if (data instanceof RectBuffer) {
			data = ((RectBuffer) (data)).getStorage2();
		}
		return data;
	}
	
	/**
	 * Checks against size(). A zero length is accepted even when index equals size.
	 */
	private static <T> void validateRange(Storage<T> buffer, int index, int length) {
		if (index < 0) {
			throw new Exceptions.ArgumentOutOfRangeException2("offset", "offset is less than the lower bound of the buffer.");
		}
		if (length < 0) {
			throw new Exceptions.ArgumentOutOfRangeException2("count", "count is less than zero.");
		}
		if (index + length > buffer.size()) {
			throw new Exceptions.ArgumentException2("count", "count is greater than the number of elements from offset to the end of the buffer.");
		}
	}
	
	/**
	 * Same rules as validateRange, but on long values and against length().
	 */
	public static void checkBounds(Storage<?> buffer, long index, long length) {
		if (index < 0) {
			throw new Exceptions.ArgumentOutOfRangeException2("offset", "offset is less than the lower bound of the buffer.");
		}
		if (length < 0) {
			throw new Exceptions.ArgumentOutOfRangeException2("count", "count is less than zero.");
		}
		if (index + length > buffer.length()) {
			throw new Exceptions.ArgumentException2("count", "count is greater than the number of elements from offset to the end of the buffer.");
		}
	}
	
	/// <summary>
	/// Extracts the underlying <see cref="T:System.Byte[]"/> array from <paramref name="buffer"/> if any;
	/// </summary>
	/// <param name="buffer">One-length array holding the <see cref="ByteBuffer2"/> element; a rectangular buffer is replaced by its original buffer.</param>
	/// <returns><see cref="T:System.Byte[]"/> underlying array of <paramref name="buffer"/> or <see langword="null"/> if extracting is impossible.</returns>
	public static byte[] extractByteArray(ByteBuffer2[] buffer) {
		// if buffer holds RectBuffer extract its original ByteBuffer
		if (TypeHelper.isInstance(buffer[0], ByteRectBuffer.class)) {
			// The one-element array acts as an out parameter: buffer[0] is replaced by the
			// unwrapped storage even when null is returned.
			buffer[0] = ((ByteRectBuffer) buffer[0]).getByteStorage();
		}
		// null when the buffer is not backed by a byte array.
		return buffer[0].hasArray() ? (byte[]) buffer[0].getArray() : null;
	}
	
	/// <summary>
	/// Extracts the underlying <see cref="T:System.Int32[]"/> array from <paramref name="buffer"/> if any;
	/// </summary>
	/// <param name="buffer">One-length array holding the <see cref="IntBuffer"/> element; a rectangular buffer is replaced by its original buffer.</param>
	/// <returns><see cref="T:System.Int32[]"/> underlying array of <paramref name="buffer"/> or <see langword="null"/> if extracting is impossible.</returns>
	public static int[] extractIntArray(IntBuffer[] buffer) {
		// if buffer holds RectBuffer extract its original IntBuffer
		if (TypeHelper.isInstance(buffer[0], IntRectBuffer.class)) {
			// As in extractByteArray, the caller's element is replaced by the unwrapped storage.
			buffer[0] = ((IntRectBuffer) buffer[0]).getIntStorage();
		}
		return buffer[0].hasArray() ? (int[]) buffer[0].getArray() : null;
	}
}
