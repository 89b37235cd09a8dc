/*
 * Contract for moving an RGB triple into a gamut, in place.
 */
package com.aspose.email.internal.gamut;

public interface GamutMapper
{
	void mapToGamut(float[] rgb, GamutTest gamutTest, GamutMappingContext gamutMappingContext);
}
