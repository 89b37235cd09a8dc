/*
 * Builds 4x5 float colour matrices and tags each with an integer kind: 0 when copied from caller
 * values, 1 for saturation, 2 for hue rotation and 3 for the shared luminance table. Each static
 * factory creates an instance, fills its matrix and kind, and returns it, and callers read them
 * back through getMatrix and getKind. In every matrix the factories build, the alpha row is left
 * unchanged or zero and the fifth column is zero.
 */
package com.aspose.imaging.colormatrix;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.Bitmap;

public class ColorMatrix
{
	private float[][]matrix;

	private Bitmap colorSpace = null;

	/**
	 * Matches the factory that built the instance; a default instance keeps 0 and a null matrix.
	 */
	private int kind;

	/**
	 * Input passes only if ArrayUtil2 reports four rows and each row reports five values. Any
	 * other shape, or null, returns a default instance with a null matrix. Values are copied
	 * element by element into a new array, so later changes to the caller's rows do not reach this
	 * matrix.
	 */
	public static ColorMatrix fromMatrix(float[][]values)
	{
		if (values != null && ArrayUtil2.fromJagged(values, 1, true).getLength() == 4)
		{
			float[][] matrix = new float[4][5];
			for (int j = 0; j < 4; ++j)
			{
				float[] M = values[j];
				if (M == null || ArrayUtil2.fromFloats(M).getLength() != 5)
					return new ColorMatrix();

				for (int i = 0; i < 5; ++i)
					matrix[j][i] = M[i];
			}
			ColorMatrix colorMatrix = new ColorMatrix();
			colorMatrix.kind = 0;
			colorMatrix.matrix = matrix;
			return colorMatrix;
		}
		return new ColorMatrix();
	}

	public Bitmap getColorSpace()
	{
		return colorSpace;
	}

	public void setColorSpace(Bitmap colorSpace)
	{

	}

	public static ColorMatrix identity()
	{
		ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.kind = 3;
		// Hands out the static table itself, so writes through getMatrix change it for every later
		// caller.
		colorMatrix.matrix = luminanceMatrix;
		return colorMatrix;
	}

	public int getKind()
	{
		return kind;
	}

	/**
	 * May be null when fromMatrix rejected its input.
	 */
	public float[][] getMatrix()
	{
		return matrix;
	}

	private static float[][] luminanceMatrix = 
	{
		{ 0.0f, 0.0f, 0.0f, 0.0f, 0.0f },
		{ 0.0f, 0.0f, 0.0f, 0.0f, 0.0f },
		{ 0.0f, 0.0f, 0.0f, 0.0f, 0.0f },
		{ 0.2125f, 0.7154f, 0.0721f, 0.0f, 0.0f }
	};

	/**
	 * With amount 1 the diagonal becomes 0.213+0.787=1 and the off-diagonals become 0, giving no
	 * change. With amount 0 every colour row becomes 0.213, 0.715, 0.072, so all three outputs
	 * share one weighted value.
	 */
	public static ColorMatrix saturation(float amount)
	{
		ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.kind = 1;
		colorMatrix.matrix = new float[][]
		{			{
				0.213f + 0.787f * amount,
				0.715f - 0.715f * amount,
				0.072f - 0.072f * amount,
				0.0f,
				0.0f
			},
			{
				0.213f - 0.213f * amount,
				0.715f + 0.285f * amount,
				0.072f - 0.072f * amount,
				0.0f,
				0.0f
			},
			{
				0.213f - 0.213f * amount,
				0.715f - 0.715f * amount,
				0.072f + 0.928f * amount,
				0.0f,
				0.0f
			},
			{
				0.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f
			}
		};
		return colorMatrix;
	}

	/**
	 * With angle 0, cos is 1 and sin is 0, so row one becomes 1, 0, 0 and row two becomes 0, 1, 0,
	 * leaving colours unchanged.
	 */
	public static ColorMatrix hueRotation(float angle)
	{
		ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.kind = 2;
		float cosA = (float)MathHelper.cos(angle);
		float sinA = (float)MathHelper.sin(angle);
		colorMatrix.matrix = new float[][]
		{
			{
				0.213f + cosA * 0.787f - sinA * 0.213f,
				0.715f - cosA * 0.715f - sinA * 0.715f,
				0.072f - cosA * 0.072f + sinA * 0.928f
				,0.0f
				,0.0f
				},
			{
				0.213f - cosA * 0.213f + sinA * 0.143f,
				0.715f + cosA * 0.285f + sinA * 0.14f
				,0.072f - cosA * 0.072f - sinA * 0.283f
				,0.0f
				,0.0f
				},
			{
				0.213f - cosA * 0.213f - sinA * 0.787f,
				0.715f - cosA * 0.715f + sinA * 0.715f,
				0.072f + cosA * 0.928f + sinA * 0.072f
				,0.0f
				,0.0f
				},
			{
				0.0f
				,0.0f
				,0.0f
				,1.0f
				,0.0f
			}
		};
		return colorMatrix;
	}

}
