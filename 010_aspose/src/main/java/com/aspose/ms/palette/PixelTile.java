/*
 * Collects quantized pixel blocks into a PixelBuffer sized at construction. On reset it hands that
 * buffer to the owner's cache and drops its own reference. Because reset clears the field, dispose
 * releases the buffer only if reset was never called.
 */
package com.aspose.ms.palette;

import com.aspose.ms.graphics.raster.formats.memory.PixelBuffer;

class PixelTile extends DisposableBase implements Quantizer
{
	private final ImageBase owner;
	private PixelBuffer buffer;

	public PixelTile(ImageBase owner, int width, int height)
	{
		buffer = new PixelBuffer(width, height);
		this.owner = owner;
	}

	@Override
	public void quantize(int[] data, Rectangle2 area, Point2 start, Point2 bounds)
	{
		buffer.write(area.copy(), data);
	}

	@Override
	public void reset()
	{
		owner.replaceCache(buffer);
		buffer = null;
	}

	@Override
	protected void onDispose()
	{
		if (buffer != null)
		{
			buffer.dispose();
		}
		super.onDispose();
	}
}
