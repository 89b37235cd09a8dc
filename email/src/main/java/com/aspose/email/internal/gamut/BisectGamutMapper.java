/*
 * Pulls an out-of-gamut RGB color back inside the gamut, keeping its hue. It works in LCh and
 * searches lightness for two gamut-boundary points that bracket the line from the color to a
 * per-hue anchor lightness on the neutral axis. It then writes the line's crossing of their chord
 * back into the array.
 */
package com.aspose.email.internal.gamut;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.color2.LabConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class BisectGamutMapper implements GamutMapper
{
	@Override
	public final void mapToGamut(float[] rgb, GamutTest gamutTest, GamutMappingContext gamutMappingContext)
	{
		// In-gamut input returns untouched, so the context is only required when mapping actually
		// happens.
		if (gamutTest.isInGamut(rgb))
		{
			return;
		}

		if (gamutMappingContext == null)
			throw new ArgumentNullException("gamutMappingContext");

		// Converts a copy, so the caller's array is only overwritten at the very end.
		float[] lab = new float[3];
		System.arraycopy(rgb, 0, lab, 0, lab.length);
		LabConverter.toLab(lab);

		float[] lch = LabConverter.labToLch(lab);
		float l0 = lch[0];
		float c0 = lch[1];
		float h0 = lch[2];
		float lMid = gamutMappingContext.getLimit(h0);
		// Despite the name, this is the angle in degrees of (c0, l0) seen from (0, lMid), the
		// target each boundary probe is compared against.
		float radianAngle = (float)(MathHelper.atan2(c0, lMid - l0) * 180 / Math.PI);
		double ang;
		float tolerance = 0.005f;

		float c1 = -1, l1 = -1;
		float c2 = -1, l2 = -1;
		float l1C;
		float l2C = lMid;
		float l;
		float tmpC;

		l = l0;
		tmpC = gamutMappingContext.getMaxChroma(h0, l);
		// A negative maximum chroma leaves the color unmapped.
		if (tmpC < 0)
		{
			return;
		}

		// bisect
		while (true)
		{
			// Angle of the boundary point at the current lightness, seen from the same anchor.
			ang = (float) MathHelper.atan2(tmpC, lMid - l) * 180.0 / Math.PI;
			double angDiff = ang - radianAngle;

			// Below the target, lightness moves up by half its distance to the previous probe;
			// above it, lightness moves down.
			if (angDiff <= 0)
			{
				if (MathHelper.abs(angDiff) <= tolerance)
				{
					c1 = tmpC;
					l1 = l;

					// Stops only once boundary points within tolerance exist on both sides of the
					// target angle.
					if (c2 >= 0)
					{
						break;
					}
				}

				l1C = l2C;
				l2C = l;

				l += (float) (MathHelper.abs(l1C - l) / 2.0);
			}
			else
			{
				if (MathHelper.abs(angDiff) <= tolerance)
				{
					c2 = tmpC;
					l2 = l;

					if (c1 >= 0)
					{
						break;
					}
				}

				l1C = l2C;
				l2C = l;

				l -= (float) (MathHelper.abs(l1C - l) / 2.0);
			}

			tmpC = gamutMappingContext.getMaxChroma(h0, l);
		}

		// Line through (c0, l0) and (0, lMid), intersected with the chord through the two boundary
		// points to get chroma cX.
		double m1 = (lMid - l0) / (0.0 - c0);
		double b1 = l0 - (m1 * c0);
		double m2 = (l2 - l1) / (c2 - c1);
		double b2 = l1 - (m2 * c1);
		double cX = (b1 - b2) / (m2 - m1);

		lch[0] = (float)((m1 * cX) + b1);
		lch[1] = (float)cX;
		lch[2] = h0;
		float[] rgbR = LabConverter.lchToLab(lch);
		LabConverter.toRgb(rgbR);
		System.arraycopy(rgbR, 0, rgb, 0, rgbR.length);
	}
}
