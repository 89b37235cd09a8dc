/*
 * Gives byte-typed access to a RectBuffer whose storage holds bytes: each element and stream
 * accessor forwards to the storage returned by getByteStorage. getRectangularRange clips a
 * viewport to the buffer's region, turns the clip into a row-major offset range, opens that range
 * and wraps it in a tile iterator chosen by autoFlush. The static copy helpers all funnel into
 * copyRange, which unwraps ByteRectBuffer arguments to their storage and then picks a bulk,
 * self-copying or per-element path by storage type.
 */
package com.belvovio.parser.internal.buffer;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.drawing.imaging.impl.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.drawing.imaging.impl.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.arrays.ByteArray;
import com.belvovio.parser.internal.core.drawing.imaging.impl.managed.ArrayStorage;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.imaging.pixels.BufferUtils;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.drawing.imaging.impl.storage.ByteArrayStorage;
import com.belvovio.parser.internal.core.drawing.imaging.impl.storage.Storage;
import com.belvovio.parser.internal.c.a.i.t.tiles.ByteTileIterator;
import com.belvovio.parser.internal.c.a.i.t.tiles.ByteTileIterator2;
import com.belvovio.parser.internal.c.a.i.t.tiles.EmptyIterator;
import com.belvovio.parser.internal.c.a.i.t.util2.Context;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.core.drawing.imaging.system.collections.Generic.IEnumerable;
import com.belvovio.parser.internal.io2.Stream;

public class ByteRectBuffer extends RectBuffer<Byte> implements ByteBuffer2
{
	public ByteRectBuffer(Context resources, MemoryScope affinity,
		long length, boolean allowFallback, Byte defaultValue)
	{
		super(byte.class, resources, affinity, length, allowFallback, defaultValue);
	}

	public ByteRectBuffer(Context resources, MemoryScope affinity,
		Rectangle2 bounds, boolean allowFallback, Byte defaultValue)
	{
		super(byte.class, resources, affinity, bounds, allowFallback, defaultValue);
	}

	public static void copy(ByteBuffer2 sourceBuffer,
		ByteRectBuffer destinationBuffer, long length)
	{
		// Copies from offset 0 to offset 0; the destination reaches copyRange as a ByteBuffer2 and
		// is unwrapped there.
		copyRange(sourceBuffer, 0, destinationBuffer, 0, length);
	}

	@Override
	public byte getByte(int index)
	{
		return getByteStorage().getByte(index);
	}

	@Override
	public void setByte(int index, byte value)
	{
		getByteStorage().setByte(index, value);
	}

	@Override
	public final byte getByteAt(long index)
	{
		return getByteStorage().getByteAt(index);
	}

	@Override
	public final void setByteAt(long index, byte value)
	{
		getByteStorage().setByteAt(index, value);
	}

	/**
	 * Casts super.getStorage() rather than this.getStorage(), because getStorage below is
	 * overridden to call this method and would otherwise recurse without end.
	 */
	public ByteBuffer2 getByteStorage()
	{
		return (ByteBuffer2)super.getStorage();
	}

	@Override
	public IEnumerable<ArrayBlock<Byte>> getRectangularRange(Rectangle2 viewPort, boolean autoFlush)
	{
		Rectangle2 selfRegion = this.getRegion();
		// Rectangular access needs the region that the bounds constructor copies in; a region
		// reported empty rejects the call.
		if (selfRegion.isEmpty())
		{
			throw new NotSupportedException2(
				"Current buffer does not support operations with rectangular areas.");
		}

		// Works on a copy so intersectWith never changes the caller's viewport.
		Rectangle2 clipRect = viewPort.copy();
		if (!clipRect.intersects(selfRegion))
			return new EmptyIterator<ArrayBlock<Byte>>();

		clipRect.intersectWith(selfRegion);
		// A clip equal to the whole region is served by openAll, without tiling.
		if (Rectangle2.areEqual(clipRect, selfRegion))
			return this.openAll(true);

		// Example with region left 0, top 0, right 10, width 10 and clip left 2, top 3, right 6,
		// bottom 5: firstRowOffset = 10*3+2 = 32 and lastRowOffset = 10*5+6-10 = 46, so openRange
		// gets offset 32 and length 14.
		int firstRowOffset = selfRegion.getWidth() * (clipRect.getTop() - selfRegion.getTop()) + clipRect.getLeft() - selfRegion.getLeft();
		int lastRowOffset = selfRegion.getWidth() * (clipRect.getBottom() - selfRegion.getTop()) + clipRect.getRight() - selfRegion.getRight();

		// The range is always opened with autoFlush true and iotSafe false; the caller's autoFlush
		// only picks the iterator below, and only ByteTileIterator receives the context.
		IEnumerable<ArrayBlock<Byte>> blocks = this.openRange(firstRowOffset, (long) lastRowOffset - firstRowOffset, true, false);
		if (autoFlush)
		{
			return new ByteTileIterator(clipRect, selfRegion, blocks.getEnumerator(), getContext());
		}
		else
		{
			return new ByteTileIterator2(clipRect, selfRegion, blocks.getEnumerator());
		}
	}

	public static void copyRange(ByteBuffer2 sourceBuffer, long sourceOffset,
		ByteBuffer2 destinationBuffer, long destinationOffset, long length)
	{
		// Null arguments are rejected first. After unwrapping, two array-backed sides get one bulk
		// copy with offsets and length narrowed to int. Otherwise a ByteArray source copies itself
		// out, and it is tested first, so it wins when both sides are ByteArray. Failing that, a
		// ByteArray destination copies in, and anything else falls to the loop below.
		if (sourceBuffer == null)
			throw new ArgumentNullException2("sourceBuffer");
		if (destinationBuffer == null)
			throw new ArgumentNullException2("destinationBuffer");

		//unwrap buffers, if bufferRect
		if (TypeHelper.IsInstance(sourceBuffer, ByteRectBuffer.class))
			sourceBuffer = ((ByteRectBuffer)(sourceBuffer)).getByteStorage();

		// Unwrapping both sides lets the type tests below see the real storage instead of the
		// wrapper.
		if (TypeHelper.IsInstance(destinationBuffer, ByteRectBuffer.class))
			destinationBuffer = ((ByteRectBuffer)(destinationBuffer)).getByteStorage();

		//do actual copy operation
		if (TypeHelper.IsInstance(sourceBuffer, ArrayStorage.class) && TypeHelper.IsInstance(destinationBuffer, ArrayStorage.class))
			NetArray.copyObjectRange(sourceBuffer.getArray(), (int)sourceOffset, destinationBuffer.getArray(), (int)destinationOffset, (int)length);
		else if (TypeHelper.IsInstance(sourceBuffer, ByteArray.class))
			((ByteArray)(sourceBuffer)).copyTo(sourceOffset, destinationBuffer, destinationOffset, length);
		else if (TypeHelper.IsInstance(destinationBuffer, ByteArray.class))
			((ByteArray)(destinationBuffer)).copyFrom(destinationOffset, sourceBuffer, sourceOffset, length);
		else
		{
			// Both ranges are bounds-checked before the first element is written.
			BufferUtils.checkBounds(sourceBuffer, sourceOffset, length);
			BufferUtils.checkBounds(destinationBuffer, destinationOffset, length);

			// Post-increments walk both offsets together; a length of 0 copies nothing.
			while (length-- > 0)
			{
				destinationBuffer.setByteAt(destinationOffset++, sourceBuffer.getByteAt(sourceOffset++));
			}
		}
	}

	public static void copyFromArray(byte[] sourceBuffer, long sourceOffset,
		ByteBuffer2 destinationBuffer, long destinationOffset, long length)
	{
		// A null array becomes a null storage so copyRange reports it under the name sourceBuffer.
		copyRange(sourceBuffer != null ? new ByteArrayStorage(sourceBuffer) : null, sourceOffset,
			destinationBuffer, destinationOffset, length);
	}

	public static void copyToArray(ByteBuffer2 sourceBuffer, long sourceOffset,
		byte[] destinationBuffer, long destinationOffset, long length)
	{
		// Likewise a null array is reported as destinationBuffer.
		copyRange(sourceBuffer, sourceOffset,
			destinationBuffer != null ? new ByteArrayStorage(destinationBuffer) : null, destinationOffset, length);
	}

	@Override
	public final void copyTo(Stream stream, long offset, long length)
	{
		getByteStorage().copyTo(stream, offset, length);
	}

	@Override
	public final int readFrom(Stream stream, long offset, long length)
	{
		return getByteStorage().readFrom(stream, offset, length);
	}

	/**
	 * Does nothing when the length is unchanged; ByteArrayStorage is resized, ByteArray is
	 * truncated, and any other storage kind is left as is.
	 */
	public void setLength4(long value)
	{
		if (value == this.longLength())
		{
			return;
		}

		ByteBuffer2 buffer = this.getByteStorage();
		if ((buffer instanceof ByteArrayStorage))
		{
			((ByteArrayStorage)buffer).setLength(value);
		}
		else if ((buffer instanceof ByteArray))
		{
			((ByteArray)buffer).truncate(value);
		}
	}

	@Override
	public Storage getStorage()
	{
		return this.getByteStorage();
	}
}
