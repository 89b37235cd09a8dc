/*
 * Quantizer contract: quantize int pixel data within bounds, reset, and deep clone.
 */
package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;

interface Quantizer extends DeepCloneable2
{
	void quantize(int[] data, Rectangle2 bounds, Point2 startingPixel, Point2 target);

	void reset();
}
