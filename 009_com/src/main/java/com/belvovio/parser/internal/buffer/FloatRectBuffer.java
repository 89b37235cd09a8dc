/*
 * Float counterpart of the typed rect buffers: float getters and setters forward to the storage
 * from getFloatStorage. getRectangularRange clips a viewport to the region, opens the matching
 * row-major range and wraps it in FloatTileReader or FloatTileIterator. Only the length
 * constructor exists here, so the region is never copied from bounds and stays the Rectangle2 that
 * RectBuffer creates in its field initializer.
 */
package com.belvovio.parser.internal.buffer;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.drawing.imaging.impl.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.core.drawing.imaging.impl.storage.Storage;
import com.belvovio.parser.internal.c.a.i.t.tiles.EmptyIterator;
import com.belvovio.parser.internal.c.a.i.t.tiles.FloatTileIterator;
import com.belvovio.parser.internal.c.a.i.t.tiles.FloatTileReader;
import com.belvovio.parser.internal.c.a.i.t.util2.Context;
import com.belvovio.parser.internal.core.drawing.imaging.system.collections.Generic.IEnumerable;

public class FloatRectBuffer extends RectBuffer<Float> implements FloatBuffer
{
	public FloatRectBuffer(Context resources, MemoryScope affinity,
		long length, boolean allowFallback, Float defaultValue)
	{
		super(float.class, resources, affinity, length, allowFallback, defaultValue);
	}

	@Override
	public float getFloat(int index)
	{
		return getFloatStorage().getFloat(index);
	}

	@Override
	public void setFloat(int index, float value)
	{
		getFloatStorage().setFloat(index, value);
	}

	@Override
	public float getFloatAt(long index)
	{
		return getFloatStorage().getFloatAt(index);
	}

	/**
	 * Casts super.getStorage(), since the getStorage override below calls back into this method.
	 */
	public FloatBuffer getFloatStorage()
	{
		return (FloatBuffer)super.getStorage();
	}

	@Override
	public final IEnumerable<ArrayBlock<Float>> getRectangularRange(Rectangle2 viewPort, boolean autoFlush)
	{
		Rectangle2 selfRegion = this.getRegion();
		if (selfRegion.isEmpty())
		{
			throw new NotSupportedException2(
				"Current buffer does not support operations with rectangular areas.");
		}

		Rectangle2 clipRect = viewPort.copy();
		// No overlap yields an empty iterator rather than an exception.
		if (!clipRect.intersects(selfRegion))
			return new EmptyIterator<ArrayBlock<Float>>();

		clipRect.intersectWith(selfRegion);
		if (Rectangle2.areEqual(clipRect, selfRegion))
			return this.openAll(true);

		// Offsets count elements row by row from the region's top-left corner, using the region
		// width as the row stride.
		int firstRowOffset = selfRegion.getWidth() * (clipRect.getTop() - selfRegion.getTop()) + clipRect.getLeft() - selfRegion.getLeft();
		int lastRowOffset = selfRegion.getWidth() * (clipRect.getBottom() - selfRegion.getTop()) + clipRect.getRight() - selfRegion.getRight();

		IEnumerable<ArrayBlock<Float>> blocks = this.openRange(firstRowOffset, (long) lastRowOffset - firstRowOffset, true, false);
		// autoFlush picks FloatTileReader, which also gets the context; otherwise
		// FloatTileIterator is used. The range itself is opened the same way in both cases.
		if (autoFlush)
		{
			return new FloatTileReader(clipRect, selfRegion, blocks.getEnumerator(), getContext());
		}
		else
		{
			return new FloatTileIterator(clipRect, selfRegion, blocks.getEnumerator());
		}
	}

	@Override
	public Storage getStorage()
	{
		return getFloatStorage();
	}
}
