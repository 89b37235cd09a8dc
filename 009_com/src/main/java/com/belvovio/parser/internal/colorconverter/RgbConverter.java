/*
 * Copies one RGB sample unchanged into element zero of the output arrays, taking red, green and
 * blue from three separate component sources at the same offset.
 */
package com.belvovio.parser.internal.colorconverter;

import com.belvovio.parser.internal.colorspace.ColorConverter;
import com.belvovio.parser.internal.core.lib.impl.engine.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.postscript2.PsString;

public class RgbConverter implements ColorConverter {
	@Override
	public final void convert(PsString[] dataSources, int dataOffset, byte[] red, byte[] green, byte[] blue) {
		if (dataSources == null)
			throw new ArgumentNullException2("dataSources");

		red[0] = dataSources[0].byteAt(dataOffset);
		green[0] = dataSources[1].byteAt(dataOffset);
		blue[0] = dataSources[2].byteAt(dataOffset);
	}
}
