/*
 * Registers four PSD compression names with the consecutive short codes 0 to 3 in the shared enum
 * helper from the static initializer. The private constructor keeps callers from creating
 * instances.
 */
package com.belvovio.parser.internal.imaging.formats.psd;

import com.belvovio.parser.internal.runtime.EnumHelper;

/**
* Types of Compression
*/
public final class CompressionMethod extends EnumHelper
{
	static
	{
		register(new CompressionMethodValues());
	}

	private CompressionMethod()
	{
	}

	private final static class CompressionMethodValues extends ValueEnumInfo
	{
		CompressionMethodValues()
		{
			super(CompressionMethod.class, Short.class);
			addConstant("Raw", 0L);
			addConstant("RLE", 1L);
			addConstant("ZipWithoutPrediction", 2L);
			addConstant("ZipWithPrediction", 3L);
		}
	}
}
