/*
 * Int-typed view of a RectBuffer: element accessors forward to the storage from getIntStorage, and
 * getRectangularRange tiles the part of a viewport that falls inside the region. The static copy
 * helpers move ints between buffers and int arrays through copyRange. copyRange unwraps
 * IntRectBuffer arguments, then uses one bulk array copy when both sides are ArrayStorage, lets an
 * IntArray side copy itself, and otherwise copies element by element after bounds checks.
 */
package com.belvovio.parser.internal.buffer;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.drawing.imaging.impl.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.drawing.imaging.impl.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.arrays.IntArray;
import com.belvovio.parser.internal.core.drawing.imaging.impl.managed.ArrayStorage;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.imaging.pixels.BufferUtils;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.drawing.imaging.impl.storage.Storage;
import com.belvovio.parser.internal.c.a.i.t.tiles.EmptyIterator;
import com.belvovio.parser.internal.c.a.i.t.tiles.IntScanIterator;
import com.belvovio.parser.internal.c.a.i.t.tiles.IntTileReader;
import com.belvovio.parser.internal.c.a.i.t.util2.Context;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.core.drawing.imaging.system.collections.Generic.IEnumerable;

public class IntRectBuffer extends RectBuffer<Integer> implements IntBuffer
{
	public IntRectBuffer(Context resources, MemoryScope affinity,
		long length, boolean allowFallback, Integer defaultValue)
	{
		super(int.class, resources, affinity, length, allowFallback, defaultValue);
	}

	public IntRectBuffer(Context resources, MemoryScope affinity,
		Rectangle2 bounds, boolean allowFallback, Integer defaultValue)
	{
		super(int.class, resources, affinity, bounds, allowFallback, defaultValue);
	}

	@Override
	public int getInt(int index)
	{
		return getIntStorage().getInt(index);
	}

	@Override
	public void setInt(int index, int value)
	{
		getIntStorage().setInt(index, value);
	}

	@Override
	public int getIntAt(long index)
	{
		return getIntStorage().getIntAt(index);
	}

	@Override
	public void setIntAt(long index, int value)
	{
		getIntStorage().setIntAt(index, value);
	}

	/**
	 * Uses super.getStorage(), because the getStorage override below calls this method and would
	 * recurse otherwise.
	 */
	public IntBuffer getIntStorage()
	{
		return (IntBuffer)super.getStorage();
	}

	@Override
	public final IEnumerable<ArrayBlock<Integer>> getRectangularRange(Rectangle2 viewPort, boolean autoFlush)
	{
		Rectangle2 selfRegion = this.getRegion();
		if (selfRegion.isEmpty())
		{
			throw new NotSupportedException2(
				"Current buffer does not support operations with rectangular areas.");
		}

		// The overlap test runs on the viewport itself; the copy is made only when tiling will
		// proceed, and intersectWith then changes just that copy.
		if (!viewPort.intersects(selfRegion))
			return new EmptyIterator<ArrayBlock<Integer>>();

		Rectangle2 clipRect = viewPort.copy();
		clipRect.intersectWith(selfRegion);
		// A clip covering the whole region opens everything without tiling.
		if (Rectangle2.areEqual(clipRect, selfRegion))
			return this.openAll(true);

		// Example with region left 4, top 2, right 12, width 8 and clip left 6, top 3, right 9,
		// bottom 5: firstRowOffset = 8*1+6-4 = 10, lastRowOffset = 8*3+9-12 = 21, so the range is
		// offset 10, length 11.
		int firstRowOffset = selfRegion.getWidth() * (clipRect.getTop() - selfRegion.getTop()) + clipRect.getLeft() - selfRegion.getLeft();
		int lastRowOffset = selfRegion.getWidth() * (clipRect.getBottom() - selfRegion.getTop()) + clipRect.getRight() - selfRegion.getRight();

		// The long cast keeps the subtraction in long. The range is opened with autoFlush true and
		// iotSafe false whatever the caller passed.
		IEnumerable<ArrayBlock<Integer>> blocks = this.openRange(firstRowOffset, (long) lastRowOffset - firstRowOffset, true, false);
		// autoFlush picks IntTileReader, which also gets the context, and otherwise
		// IntScanIterator.
		if (autoFlush)
		{
			return new IntTileReader(clipRect, selfRegion, blocks.getEnumerator(), getContext());
		}
		else
		{
			return new IntScanIterator(clipRect, selfRegion, blocks.getEnumerator());
		}
	}

	public static void copyRange(IntBuffer sourceBuffer, long sourceOffset,
		IntBuffer destinationBuffer, long destinationOffset, long length)
	{
		// Null checks come before unwrapping. The bulk path narrows offsets and length to int, and
		// an IntArray source is tested before an IntArray destination.
		if (sourceBuffer == null)
			throw new ArgumentNullException2("sourceBuffer");
		if (destinationBuffer == null)
			throw new ArgumentNullException2("destinationBuffer");

		//unwrap buffers, if bufferRect
		if (TypeHelper.IsInstance(sourceBuffer, IntRectBuffer.class))
			sourceBuffer = ((IntRectBuffer)(sourceBuffer)).getIntStorage();

		if (TypeHelper.IsInstance(destinationBuffer, IntRectBuffer.class))
			destinationBuffer = ((IntRectBuffer)(destinationBuffer)).getIntStorage();

		//do actual copy operation
		if (TypeHelper.IsInstance(sourceBuffer, ArrayStorage.class) && TypeHelper.IsInstance(destinationBuffer, ArrayStorage.class))
			NetArray.copyObjectRange(sourceBuffer.getArray(), (int)sourceOffset, destinationBuffer.getArray(), (int)destinationOffset, (int)length);
		else if (TypeHelper.IsInstance(sourceBuffer, IntArray.class))
			((IntArray)(sourceBuffer)).copyTo(sourceOffset, destinationBuffer, destinationOffset, length);
		else if (TypeHelper.IsInstance(destinationBuffer, IntArray.class))
			((IntArray)(destinationBuffer)).copyFrom(destinationOffset, sourceBuffer, sourceOffset, length);
		else
		{
			// Generic path: both ranges are checked before the element loop, and a length of 0
			// copies nothing.
			BufferUtils.checkBounds(sourceBuffer, sourceOffset, length);
			BufferUtils.checkBounds(destinationBuffer, destinationOffset, length);

			while (length-- > 0)
			{
				destinationBuffer.setIntAt(destinationOffset++, sourceBuffer.getIntAt(sourceOffset++));
			}
		}
	}

	public static void copyFromArray(int[] sourceBuffer, long sourceOffset,
		IntBuffer destinationBuffer, long destinationOffset, long length)
	{
		// The int array is wrapped in ArrayStorage, so an array paired with another ArrayStorage
		// side takes the bulk path. A null array reaches copyRange as null and is reported as
		// sourceBuffer.
		copyRange(
			sourceBuffer != null ? new ArrayStorage(sourceBuffer) : null, sourceOffset,
			destinationBuffer, destinationOffset, length);
	}

	public static void copyToArray(IntBuffer sourceBuffer, long sourceOffset,
		int[] destinationBuffer, long destinationOffset, long length)
	{
		// Same wrapping for the destination; null is reported as destinationBuffer.
		copyRange(sourceBuffer, sourceOffset,
			destinationBuffer != null ? new ArrayStorage(destinationBuffer) : null, destinationOffset, length);
	}

	@Override
	public Storage getStorage()
	{
		return getIntStorage();
	}
}
