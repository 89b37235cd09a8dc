/*
 * Passes 64-bit pixel blocks on to the innermost sink that is not a proxy, after checking that
 * they cover the whole source rectangle. Chains of these proxies are unwrapped rather than called
 * in turn, so only the final sink receives the data, and the 32-bit entry point always throws.
 */
package com.belvovio.parser.internal.c.a.s.internal.pixels;

import com.belvovio.parser.internal.drawing.pen.ImageSource;
import com.belvovio.parser.internal.drawing.pen.Point2;
import com.belvovio.parser.internal.imaging.lib.core.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.imaging.lib.core.internal.codecs.PixelSink;
import com.belvovio.parser.internal.imaging.lib.core.ms.System.Int32Parser;
import com.belvovio.parser.internal.imaging.lib.core.ms.System.ObjectUtil;
import com.belvovio.parser.internal.imaging.lib.core.ms.System.StringHelper;
import com.belvovio.parser.internal.imaging.lib.core.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.imaging.lib.core.exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.imaging.lib.core.exceptions.NotSupportedException;

public class PixelProcessorProxy extends Disposable implements PixelSink {
	
	private final PixelSink inner;
	private final PixelProcessor processor;

	public PixelProcessorProxy(PixelProcessor processor, PixelSink inner) {
		this.inner = inner;
		this.processor = processor;
		initialize();
	}
	
	@Override
	public final void processInts(ImageSource source, int[] pixels, Point2 start, Point2 end) {
		
		throw new NotSupportedException(
				StringHelper.concatAll(
					"The processor ", ObjectUtil.getType(this).getName(),
						" doesn't work with 32-bit data."));
	}

	@Override
	public final void processLongs(ImageSource source, long[] pixels, Point2 start, Point2 end) {

		if (pixels == null)
			throw new ArgumentNullException("pixels");
		// Only whole-rectangle blocks are accepted: start must equal the source's location and end
		// must equal its right-bottom corner.
		if (Point2.notEquals(start, source.getLocation()))
			throw new ArgumentOutOfRangeException("start",
					"Start point should correspond to rectangle location. Other values currently not supported.");
		if (Point2.notEquals(end, new Point2(source.getRight(), source.getBottom())))
			throw new ArgumentOutOfRangeException("end",
					"End point should correspond to rectangle right bottom point. Other values currently not supported.");

		// Example: a 4 by 3 source needs at least 12 values, and a longer array is accepted.
		int count = source.getWidth() * source.getHeight();
		if (pixels.length < count)
			throw new ArgumentOutOfRangeException("pixels",
					StringHelper.concatAll(
							"The pixels array cannot have less values than specified rectangle. Expected at least ",
							Int32Parser.toString(count), " integer values."));

		
		PixelSink sink = inner;
		// Follows inner links through any nested proxies and stops at the first sink that is not
		// one.
		while (TypeHelper.isInstance(sink, PixelProcessorProxy.class)) {
			sink = ((PixelProcessorProxy)TypeHelper.cast(sink, PixelProcessorProxy.class)).inner;
		}
		
		// Hands over the source's getSource() result and the points converted by toPoint.
		sink.processLongs(source.getSource(), pixels, start.toPoint(), end.toPoint());
		
	}

	@Override
	protected void releaseManaged() {
		super.releaseManaged();
	}

	
	private void initialize() {
	}

}
