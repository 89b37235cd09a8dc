/*
 * Expands one gray sample from the single component source into equal red, green and blue bytes,
 * each stored in element zero of its output array.
 */
package com.belvovio.parser.internal.colorconverter;

import com.belvovio.parser.internal.colorspace.ColorConverter;
import com.belvovio.parser.internal.core.lib.impl.engine.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.postscript2.PsString;

public class GrayConverter implements ColorConverter {
	@Override
	public final void convert(PsString[] dataSources, int dataOffset, byte[] red, byte[] green, byte[] blue) {
		if (dataSources == null)
			throw new ArgumentNullException2("dataSources");

		byte gray = dataSources[0].byteAt(dataOffset);
		red[0] = gray;
		green[0] = gray;
		blue[0] = gray;
	}
}
