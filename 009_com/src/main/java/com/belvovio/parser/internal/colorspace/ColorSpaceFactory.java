/*
 * Maps a color space name to a new converter instance on every call, rejecting null or empty names
 * and any name outside the three device spaces.
 */
package com.belvovio.parser.internal.colorspace;

import com.belvovio.parser.internal.colorconverter.CmykConverter;
import com.belvovio.parser.internal.colorconverter.GrayConverter;
import com.belvovio.parser.internal.colorconverter.RgbConverter;
import com.belvovio.parser.internal.core.lib.impl.engine.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.lib.impl.engine.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public final class ColorSpaceFactory {
	/**
	 * The switch in create depends on this order: index 0 is RGB, 1 is CMYK and 2 is Gray, so
	 * reordering these names changes which converter each name returns.
	 */
	public static final KeywordIndex colorSpaceNames = new KeywordIndex("DeviceRGB", "DeviceCMYK", "DeviceGray");

	public static ColorConverter create(String colorSpaceName) {
		if (StringHelper.isNullOrEmpty(colorSpaceName))
			throw new ArgumentException2("colorSpaceName");

		switch (colorSpaceNames.indexOf(colorSpaceName)) {
		case 0:
			return new RgbConverter();

		case 1:
			return new CmykConverter();

		case 2:
			return new GrayConverter();

		default:
			throw new NotSupportedException2(StringHelper.formatWithArgs("Color space '{0}' is not supported", new Object[]{colorSpaceName}));
		}
	}
}
