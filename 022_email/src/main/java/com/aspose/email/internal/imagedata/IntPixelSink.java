package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.codec.RowCallback;
import com.aspose.email.internal.drawing.Point2;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.reflection.TypeCaster;

/**
 Wraps another sink, validating the arguments before passing the pixels on.
*/
public class IntPixelSink extends DisposableObject implements RowCallback
{
	private final RowCallback next;
	/**
	 The image associated with the current sink class.
	*/
	private final RasterImage image;

	/**
	 Initializes a new instance of the {@link IntPixelSink } class
	*/
	public IntPixelSink(RasterImage image, RowCallback next)
	{
		this.next = next;
		this.image = image;
		initialize();
	}

	/**
	 Validates the arguments and passes the pixel data to the innermost wrapped sink.

	 @param region The processed region.
	 @param pixels Pixel array. Same dimensions as the region.
	 @param startPoint Location of the origin of the pixel array.
	 @param endPoint Location of the last point of the pixel array.
	*/
	@Override
	public final void onRow(Rectangle2 region, int[] pixels, Point2 startPoint, Point2 endPoint)
	{
		// first make sure the pixel buffer is there
		if (pixels == null)
		{
			// Only this outermost sink validates. Wrapped IntPixelSinks are bypassed below, so
			// their checks never run.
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
		// The array may hold more than width times height items. The extra items are passed on
		// untouched.
		if (pixels.length < pixelCount)
		{
			throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("pixels", StringHelper.concat("The pixels array cannot have less values than specified rectangle. Expected at least ", Int32Parser.toString(pixelCount), " integer values."));
		}

		// skip nested wrappers
		RowCallback current = this.next;
		// A chain of IntPixelSinks collapses to the first target that is not one. That target
		// receives the row exactly once.
		while (TypeCaster.isInstance(current, IntPixelSink.class))
		{
			current = ((IntPixelSink) TypeCaster.cast(current, IntPixelSink.class)).next;
		}

		// The points are passed on as given, already proven equal to the region's corners.
		current.onRow(region.toRectangle(), pixels, startPoint.toPoint(), endPoint.toPoint());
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
