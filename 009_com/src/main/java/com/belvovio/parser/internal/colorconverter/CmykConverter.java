/*
 * Converts one CMYK sample, read from four separate component sources at the same offset, into RGB
 * bytes stored in element zero of each output array.
 */
package com.belvovio.parser.internal.colorconverter;

import com.belvovio.parser.internal.colorspace.ColorConverter;
import com.belvovio.parser.internal.core.lib.impl.engine.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.postscript2.PsString;

public class CmykConverter implements ColorConverter {
	@Override
	public final void convert(PsString[] dataSources, int dataOffset, byte[] red, byte[] green, byte[] blue) {
		if (dataSources == null)
			throw new ArgumentNullException2("dataSources");

		byte c = dataSources[0].byteAt(dataOffset);
		byte m = dataSources[1].byteAt(dataOffset);
		byte y = dataSources[2].byteAt(dataOffset);
		byte k = dataSources[3].byteAt(dataOffset);

		// Masking with 0xff reads each byte as 0..255, and the sum is clamped before subtracting,
		// so c=50, k=30 gives 255-80=175, while c=100, k=200 sums to 300, clamps to 255 and gives
		// 0.
		red[0] = (byte)(0xff - MathHelper.min(0xff, (c & 0xff) + (k & 0xff)));
		green[0] = (byte)(0xff - MathHelper.min(0xff, (m & 0xff) + (k & 0xff)));
		blue[0] = (byte)(0xff - MathHelper.min(0xff, (y & 0xff) + (k & 0xff)));
	}
}
