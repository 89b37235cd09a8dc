/*
 * Models a spot light at a position aimed at a target: the constructor precomputes a unit aim
 * vector and the cone cutoff cosine, and computeIntensity returns a cone-limited, gloss-shaped
 * intensity while writing the unit vector toward the light. The other methods write those two
 * results into caller arrays.
 */
package com.aspose.imaging.colormatrix;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.ColorValue;

public class PointLight2 extends AbstractColor
{
	private float x;
	private float y;
	private float z;
	private float targetX;
	private float targetY;
	private float targetZ;
	private float gloss;
	private float angle;

	private float cosCutoff;
	private final float[] direction = new float[3];

	public PointLight2(float x, float y, float z, float lookAtX, float lookAtY, float lookAtZ, float gloss, float angle, ColorValue color)
	{
		super(color.toArgb());
		this.x = x;
		this.y = y;
		this.z = z;
		this.targetX = lookAtX;
		this.targetY = lookAtY;
		this.targetZ = lookAtZ;
		this.gloss = gloss;
		this.angle = angle;
		// The constant is pi/180, so angle is given in degrees and measured from the aim axis.
		cosCutoff = (float)MathHelper.cos(0.017453292519943295 * angle);
		direction[0] = lookAtX - x;
		direction[1] = lookAtY - y;
		direction[2] = lookAtZ - z;
		
		// The target must differ from the position, or the zero length turns the components into
		// NaN.
		float norm = (float) 1F / (float) MathHelper.sqrt(direction[0] * direction[0] + 
			direction[1] * direction[1] + direction[2] * direction[2]);
		
		direction[0] *= norm;
		direction[1] *= norm;
		direction[2] *= norm;
	}

	// returns the intensity value and writes the unit direction
	// towards the light to outVector
	public float computeIntensity(float x, float y, float z, float[] outVector)
	{
		float dx = this.x - x;
		float dy = this.y - y;
		float dz = this.z - z;
		float norm = 1f / (float) MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
		x = dx * norm;
		y = dy * norm;
		z = dz * norm;
		
		// Cosine between the aim vector and the ray from the light to the point.
		float factor = -(x * direction[0] + y * direction[1] + z * direction[2]);
		outVector[0] = x;
		outVector[1] = y;
		outVector[2] = z;

		if (factor <= cosCutoff)
			return 0f;

		// Six squarings give (cosCutoff/factor)^64, so 1 - factor rises from 0 at the cone edge;
		// with a 30 degree angle it is about 0.9999 on the axis.
		factor = cosCutoff / factor;
		factor = factor * factor;	// ^2
		factor = factor * factor;	// ^4
		factor = factor * factor;	// ^8
		factor = factor * factor;	// ^16
		factor = factor * factor;	// ^32
		factor = factor * factor;	// ^64
		
		return (1f - factor) * (float) MathHelper.pow(-(x * direction[0] + y * direction[1] + z * direction[2]), gloss);
	}

	@Override
	public boolean isAreaLight()
	{
		return false;
	}

	public float getX()
	{
		return x;
	}

	public float getY()
	{
		return y;
	}
	
	public float getZ()
	{
		return z;
	}

	public float getTargetX()
	{
		return targetX;
	}

	public float getTargetY()
	{
		return targetY;
	}
	
	public float getTargetZ()
	{
		return targetZ;
	}

	public float getGloss()
	{
		return gloss;
	}

	public float getAngle()
	{
		return angle;
	}

	public void scaleByIntensity(float x, float y, float z, float[] outVector)
	{
		float intensity = computeIntensity(x, y, z, outVector);
		outVector[0] *= intensity;
		outVector[1] *= intensity;
		outVector[2] *= intensity;
	}

	/**
	 * Slots 0 to 2 get the direction and slot 3 the intensity.
	 */
	public void storeIntensity(float x, float y, float z, float[] outVector)
	{
		outVector[3] = computeIntensity(x, y, z, outVector);
	}
	
	/**
	 * x advances by dX from x0, y stays y0 and z comes from points[i][3]; a null results gets a
	 * new count-by-4 array.
	 */
	public float[][] storeIntensityBatch(float x0, float y0, float dX, int count, float[][] points, float[][] results)
	{
		float[][] result = results;
		if (result == null)
		{
			result = FloatArrays.allocate(count, 4);
		}
		
		for (int i = 0; i < count; i++)
		{
			storeIntensity(x0, y0, points[i][3], result[i]);
			x0 += dX;
		}
		return result;
	}

}
