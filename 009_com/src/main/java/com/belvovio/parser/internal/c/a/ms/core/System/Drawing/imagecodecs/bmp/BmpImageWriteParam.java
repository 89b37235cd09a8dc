/*
 * Builds BMP write parameters that permit compression, start in the default compression mode and
 * preselect the first entry of CcittReader.compressionTypes.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.bmp;

import java.util.Locale;

import javax.imageio.ImageWriteParam;

public class BmpImageWriteParam extends ImageWriteParam
{

	public BmpImageWriteParam()
	{
		this(null);
	}

	public BmpImageWriteParam(Locale locale)
	{
		super(locale);

		this.canWriteCompressed = true;
		this.compressionMode = MODE_DEFAULT;
		this.compressionType = CcittReader.compressionTypes[0];
	}
}
