/*
 * Clips a color value in place through a gamut mapping context built on a bisection mapper;
 * LutTransform runs it before its LUT stages.
 */
package com.aspose.email.internal.colortransform;

import com.aspose.email.internal.gamut.BisectGamutMapper;
import com.aspose.email.internal.gamut.GamutMapper;
import com.aspose.email.internal.gamut.GamutMappingContext;
import com.aspose.email.internal.gamut.GamutMappingContextImpl;

class Pipeline
{
	private GamutMapper base = new BisectGamutMapper();
	private GamutMappingContext stage = new GamutMappingContextImpl(base);

	public Pipeline()
	{
	}

	public final void apply(float[] value)
	{
		stage.clipColor(value, null);
	}
}
