package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.common.ObjectUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.codec.LongRowCallback;
import com.aspose.email.internal.drawing.Point2;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.reflection.TypeCaster;

/**
 Wraps another sink, validating the arguments before passing the 64-bit pixels on.
*/
public class LongPixelSink extends DisposableObject implements LongRowCallback
{
	private final LongRowCallback next;
	/**
	 The image associated with the current sink class.
	*/
	private final RasterImage image;

	/**
	 Initializes a new instance of the {@link LongPixelSink } class
	*/
	public LongPixelSink(RasterImage image, LongRowCallback next)
	{
		this.next = next;
		this.image = image;
		initialize();
	}

	/**
	 Always throws, as this sink does not accept 32-bit data.

	 @param region The processed region.
	 @param pixels The pixels.
	 @param startPoint Location of the origin of the pixel array.
	 @param endPoint Location of the last point of the pixel array.
	*/
	@Override
	public final void onRow(Rectangle2 region, int[] pixels, Point2 startPoint, Point2 endPoint)
	{
		// Only onLongRow carries data through this sink. Any 32-bit row makes it throw
		// NotSupportedException.
		throw new com.aspose.email.system.exceptions.NotSupportedException(StringHelper.concat("The processor ", ObjectUtils.getType(this).getName(), " doesn't work with 32-bit data."));
	}

	/**
	 Validates the arguments and passes the pixel data to the innermost wrapped sink.
	*/
	@Override
	public final void onLongRow(Rectangle2 region, long[] pixels, Point2 startPoint, Point2 endPoint)
	{
		// first make sure the pixel buffer is there
		if (pixels == null)
		{
			// Same checks as IntPixelSink.onRow, applied to 64-bit pixels. The points must be the
			// region's location and its (right, bottom) corner, and the array needs at least width
			// times height items.
			throw new com.aspose.email.system.exceptions.ArgumentNullException("pixels");
		}

		// check the start and end points are correct
		if (Point2.notEquals(startPoint, region.getLocation()))
		{
			throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("start", "Start point should correspond to rectangle location. Other values currently not supported.");
		}
		if (Point2.notEquals(endPoint, new Point2(region.getRight(), region.getBottom())))
		{
			throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("end", "End point should correspond to rectangle right bottom point. Other values currently not supported.");
		}

		// make sure the pixel array has enough items
		int pixelCount = region.getWidth() * region.getHeight();
		// Items beyond width times height are allowed and passed on.
		if (pixels.length < pixelCount)
		{
			throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("pixels", StringHelper.concat("The pixels array cannot have less values than specified rectangle. Expected at least ", Int32Parser.toString(pixelCount), " integer values."));
		}

		// skip nested wrappers
		LongRowCallback current = this.next;
		// Nested LongPixelSinks are skipped, so only this outermost sink validates. The first
		// other target receives the row once.
		while (TypeCaster.isInstance(current, LongPixelSink.class))
		{
			current = ((LongPixelSink) TypeCaster.cast(current, LongPixelSink.class)).next;
		}

		current.onLongRow(region.toRectangle(), pixels, startPoint.toPoint(), endPoint.toPoint());
	}

	/**
	 Releases resources held by this sink.
	*/
	@Override
	protected void releaseResources()
	{
		super.releaseResources();
	}

	/**
	 Additional initialization; does nothing.
	*/
	private void initialize()
	{
	}
}
