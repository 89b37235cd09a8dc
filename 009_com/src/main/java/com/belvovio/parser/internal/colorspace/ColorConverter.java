/*
 * Contract for turning one source sample into red, green and blue bytes.
 */
package com.belvovio.parser.internal.colorspace;

import com.belvovio.parser.internal.postscript2.PsString;

public interface ColorConverter {
	void convert(PsString[] dataSources, int dataSourceIndex, byte[] red, byte[] green, byte[] blue);
}
