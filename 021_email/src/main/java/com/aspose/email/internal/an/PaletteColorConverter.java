/*
 * Hands the whole block conversion to a ColorConverter, passing the source and destination color
 * spaces kept by the base class together with the offsets and sizes it receives.
 */
package com.aspose.email.internal.an;

import com.aspose.email.internal.am.ColorSpace;
import com.aspose.email.internal.am.BitmapData;
import com.aspose.email.internal.am.ColorConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class PaletteColorConverter extends FormatConverter {
	private final ColorConverter colorConverter;
	public PaletteColorConverter(int startY, int startX, int width, ColorSpace colorSpace,
			BitmapData bitmapData, ColorSpace destinationColorSpace, int stride, ColorConverter colorConverter) {
		super(startY, startX, width, colorSpace,
				bitmapData.copy(), destinationColorSpace, stride);
		// This check runs after the base constructor, so bitmapData.copy() has already been called
		// when it throws; the factory creates this class only with a non-null converter.
		if (colorConverter == null) {
			throw new ArgumentNullException("colorConverter");
		}
		this.colorConverter = colorConverter;
	}

	@Override
	protected void convertRows(byte[] sourceBytes, int sourceOffset, int startX, int width, int height,
			byte[] destinationBytes, int destinationOffset, int destinationStride) {
		colorConverter.convert(sourceColorSpace,
				sourceBytes, sourceOffset,
				startX, width, height,
				destinationColorSpace,
				destinationBytes, destinationOffset);
	}
}
