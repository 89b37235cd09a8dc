/*
 * Delegate that decides whether an RGB triple is inside a gamut.
 */
package com.aspose.email.internal.gamut;

import com.aspose.email.system.MulticastDelegate;

public abstract class GamutTest extends MulticastDelegate
{
	GamutTest()
	{
	}

	public abstract boolean isInGamut(float[] rgb);
}
