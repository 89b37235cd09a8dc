/*
 * Per-hue gamut data: boundary chroma, limit value, and clipping.
 */
package com.aspose.email.internal.gamut;

public interface GamutMappingContext
{
	void clipColor(float[] rgb, GamutTest gamutTest);
	float getMaxChroma(float hue, float lightness);
	float getLimit(float hue);
}
