/*
 * Registers with EnumBase an enumeration of the PNG color type codes, mapping five names to the
 * numbers the PNG format uses in its color type field.
 */
package com.belvovio.parser.internal.core.graphics.imaging.formats.png;

import com.belvovio.parser.internal.core.graphics.imaging.lang.EnumBase;

public final class PngColorType extends EnumBase
{
	/**
	 * Runs once when the class loads, so the descriptor exists before any lookup by this type.
	 */
	static
	{
		EnumBase.register(new PngColorTypeDescriptor());
	}

	/**
	 * No instances are made; the class only keys its registered constants.
	 */
	private PngColorType()
	{
	}

	private static final class PngColorTypeDescriptor extends EnumBase.EnumDescriptor
	{
		PngColorTypeDescriptor()
		{
			// Codes 1 and 5 are not defined by PNG and so are absent.
			super(PngColorType.class, Integer.class);
			addConstant("Grayscale", 0L);
			addConstant("Truecolor", 2L);
			addConstant("IndexedColor", 3L);
			addConstant("GrayscaleWithAlpha", 4L);
			addConstant("TruecolorWithAlpha", 6L);
		}
	}
}
