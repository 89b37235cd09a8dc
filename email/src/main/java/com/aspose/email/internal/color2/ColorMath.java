package com.aspose.email.internal.color2;

import com.aspose.email.internal.convert.FloatUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.errors.SingularMatrixException;
import com.aspose.email.internal.icc.ColorSpaceType;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.NotSupportedException;

public class ColorMath
{

	/**
	 * True when value lies strictly between 0.9999999 and 1.0000001, so exactly 1.0f passes and
	 * NaN never does. Tone curves use it to treat a stored gamma near 1 as identity.
	 */
	public static boolean isApproximatelyOne(float value)
	{
		return value > 0.9999999f && value < 1.0000001f;
	}

	/**
	 *  Clamp negative numbers in a floating point to zero. 
	 * 
	 *  Numbers positive or NaN are left as-is. 
	 * 
	 */
	public static float clampNegative(float value)
	{
		// NaN and -0.0f both fail the < test, so they come back unchanged.
		return (value < 0.0f) ? 0.0f : value;
	}

	/// <summary>
	/// Clamp floating point value to 0..1 range.
	/// </summary>
	/// <param name="value">Floating point value to be clamped</param>
	/// <returns>The resulting clamped value</returns>
	public static float clampUnit(float value)
	{
		// Negative infinity is caught here and returns 0, and positive infinity is caught by the >
		// 1 test. NaN fails every comparison, so only the explicit check below maps it to 0.
		if (value < 0) return 0;
		if (FloatUtils.isNaN(value)) return 0;
		if (value > 1) return 1;
		if (FloatUtils.isPositiveInfinity(value)) return 1;
		if (Float.isInfinite(value)) return 1;
		if (FloatUtils.isNegativeInfinity(value)) return 1;
		return value;
	}

	/// <summary>
	/// Clamp the first three array values to the 0..1 range
	/// </summary>
	/// <param name="array">Array to be clamped, in-place</param>
	public static void clampArray(float[] array)
	{
		// Clamp the domain elements between 0 and 1.0
		for (int index = 0; index < 3; index++)
		{
			// Only indices 0 to 2 are touched. The array needs at least three elements, and any
			// further elements keep their values.
			array[index] = clampUnit(array[index]);
		}
	}

	/// <summary>
	/// Checks whether two colorspaces are considered equal: they are identical,
	/// both are XYZ or Lab, or both are CMYK or four-colour.
	/// </summary>
	/// <param name="colorSpace1">One of the colorspaces</param>
	/// <param name="colorSpace2">Another colorspace</param>
	/// <returns>True if colorspaces are considered to be equal.</returns>
	public static boolean isSameColorSpace(long colorSpace1, long colorSpace2)
	{
		// Identical signatures always match. Otherwise both must fall in the same group as defined
		// by isXyzLike, or both in the group defined by isLabLike.
		return colorSpace1 == colorSpace2 ||
				ColorMath.isXyzLike(colorSpace1) && ColorMath.isXyzLike(colorSpace2) ||
				ColorMath.isLabLike(colorSpace1) && ColorMath.isLabLike(colorSpace2);
	}

	/// <summary>
	/// Checks whether the colorspace is XYZ or Lab.
	/// </summary>
	/// <param name="xyzLike">ColorSpace signature</param>
	/// <returns>True if colorspace is XYZ or Lab; otherwise, false.</returns>
	public static boolean isXyzLike(long xyzLike)
	{
		// Signatures are 32-bit values held in a long. A value with bits set above bit 31 never
		// matches.
		return xyzLike == 0x58595A20L /* XyzSignature */ || xyzLike == 0x4C616220L /* LabSignature */;
	}

	/// <summary>
	/// Checks whether the colorspace is CMYK or four-colour.
	/// </summary>
	/// <param name="labLike">ColorSpace signature</param>
	/// <returns>True if colorspace is CMYK or four-colour; otherwise, false.</returns>
	public static boolean isLabLike(long labLike)
	{
		return labLike == 0x434D594BL /* CmykSignature */ || labLike == 0x34434C52L /* four-colour signature */;
	}

	/// <summary>
	/// Method that converts colorspace constants to the number of channels for that colorspace
	/// </summary>
	/// <param name="space">ColorSpace that belongs to the collection of ColorSpace signatures</param>
	/// <returns>The number of channels of the asked colorspace</returns>

	public static byte colorSpaceChannels(long space)
	{
		// The int cast keeps only the low 32 bits, so a long with higher bits set is matched on
		// its low word. Any other signature throws NotSupportedException.
		switch ((int)space)
		{
			case 0x58595A20: // XyzSignature
			case 0x4C616220: // LabSignature
			case 0x52474220: // RgbSignature
				return 3;

			case 0x47524159: // GraySignature
				return 1;

			case 0x434D594B: // CmykSignature
				return 4;

			default:
				throw new NotSupportedException(StringUtil.format("Not supported ColorSpace: {0}", new Object[]{EnumExtensions.toString(ColorSpaceType.class, space)}));
		}
	}

	/**
	 * Invert a 3×3 matrix in place. Returns false if singular.
	 */
	public static boolean invertMatrix3x3(float[] m)
	{
		// m is a row-major 3×3 matrix with element (r,c) at r*3+c. The aXY values are 2×2 minors,
		// and det expands along the first row. All minors are taken before any write, so m can be
		// overwritten in place. For diag(2,4,5): a11 = 20, det = 40, and m[0] becomes 0.5.
		float a11 = m[4] * m[8] - m[7] * m[5];
		float a12 = m[3] * m[8] - m[6] * m[5];
		float a13 = m[3] * m[7] - m[6] * m[4];
		float a21 = m[1] * m[8] - m[7] * m[2];
		float a22 = m[0] * m[8] - m[6] * m[2];
		float a23 = m[0] * m[7] - m[6] * m[1];
		float a31 = m[1] * m[5] - m[4] * m[2];
		float a32 = m[0] * m[5] - m[3] * m[2];
		float a33 = m[0] * m[4] - m[3] * m[1];
		float det = m[0] * a11 - m[1] * a12 + m[2] * a13;
		// Only an exact zero is rejected, and m is left unchanged when false is returned. A nearly
		// singular matrix yields very large entries.
		if (det == 0.0f) return false;
		float[] cofactors = new float[9];
		cofactors[0] = a11;
		cofactors[1] = -a12;
		cofactors[2] = a13;
		cofactors[3] = -a21;
		cofactors[4] = a22;
		cofactors[5] = -a23;
		cofactors[6] = a31;
		cofactors[7] = -a32;
		cofactors[8] = a33;
		// Cofactor (r,c) is stored at (c,r), which forms the adjugate divided by det.
		m[0] = cofactors[0] / det;
		m[1] = cofactors[3] / det;
		m[2] = cofactors[6] / det;
		m[3] = cofactors[1] / det;
		m[4] = cofactors[4] / det;
		m[5] = cofactors[7] / det;
		m[6] = cofactors[2] / det;
		m[7] = cofactors[5] / det;
		m[8] = cofactors[8] / det;
		return true;
	}

	/**
	 * Only rows and columns 1 to 3 of source are used. The result has the source's dimensions, and
	 * its row and column 0 stay 0.0.
	 */
	public static double[][] invertMatrix4x4(double[][] source)
	{
		double[][] inverse = new double[Array.boxing(source, 2).getLength(0)][Array.boxing(source, 2).getLength(1)];
		double det = source[1][1] * source[2][2] * source[3][3] - source[1][1] * source[2][3] * source[3][2] - source[1][2] * source[2][1] * source[3][3] + source[1][2] * source[2][3] * source[3][1] + source[1][3] * source[2][1] * source[3][2] - source[1][3] * source[2][2] * source[3][1];
		// Both comparisons fail for 0.0, -0.0 and NaN, so all three throw.
		if (!(det > 0.0) && !(det < 0.0))
			throw new SingularMatrixException("Determinant of source matrix is 0.0");
		double temp_var;
		temp_var = source[2][2] * source[3][3] - source[2][3] * source[3][2];
		double temp_var2;
		temp_var2 = -1.0 * (source[2][1] * source[3][3] - source[2][3] * source[3][1]);
		double temp_var3;
		temp_var3 = source[2][1] * source[3][2] - source[2][2] * source[3][1];
		double temp_var4;
		temp_var4 = -1.0 * (source[1][2] * source[3][3] - source[1][3] * source[3][2]);
		double temp_var5;
		temp_var5 = source[1][1] * source[3][3] - source[1][3] * source[3][1];
		double temp_var6;
		temp_var6 = -1.0 * (source[1][1] * source[3][2] - source[1][2] * source[3][1]);
		double temp_var7;
		temp_var7 = source[1][2] * source[2][3] - source[1][3] * source[2][2];
		double temp_var8;
		temp_var8 = -1.0 * (source[1][1] * source[2][3] - source[1][3] * source[2][1]);
		double temp_var9;
		temp_var9 = source[1][1] * source[2][2] - source[1][2] * source[2][1];
		inverse[1][1] = temp_var / det;
		inverse[1][2] = temp_var4 / det;
		inverse[1][3] = temp_var7 / det;
		inverse[2][1] = temp_var2 / det;
		inverse[2][2] = temp_var5 / det;
		inverse[2][3] = temp_var8 / det;
		inverse[3][1] = temp_var3 / det;
		inverse[3][2] = temp_var6 / det;
		inverse[3][3] = temp_var9 / det;
		return inverse;
	}

	/// <summary>
	/// Method that converts tag type constants to the names of the corresponding tag types.
	/// </summary>
	/// <param name="tagType">int32, representing an unsigned int32 element of ICC profile.</param>
	/// <returns>The name of the tag type.</returns>
	public static String tagTypeName(int tagType)
	{
		// Maps a tag type code to a readable name for messages. Codes not listed throw
		// NotSupportedException rather than returning a fallback.
		switch (tagType)
		{
			case 0x63757276: // CurveType
				return "CurveType";
			case 0x70617261: // ParametricCurveType
				return "ParametricCurveType";
			case 0x58595A20: // XyzType
				return "XyzType (XyzArrayType)";

			// LUT-based profiles
			case 0x6d667431: // Lut8Type
				return "Lut8Type";
			case 0x6d667432: // Lut16Type
				return "Lut16Type";
			case 0x6D414220: // LutAtoBType
				return "LutAtoBType";
			case 0x6D424120: // LutBtoAType
				return "LutBtoAType";

			// Other Types
			case 0x6D6C7563: // MultiLocalizedUnicodeType
				return "MultiLocalizedUnicodeType";
			case 0x70736964: // ProfileSequceIdType
				return "ProfileSequceIdType";
			case 0x70736571: // ProfileSequenceDescType
				return "ProfileSequenceDescType";
			case 0x72637332: // ResponseCurveSet16Type
				return "ResponseCurveSet16Type";

			case 0x6D706574: // MultiProcessElementType
				return "MultiProcessElementType";
			case 0x6E636C32: // NamedColor2Type
				return "NamedColor2Type";
			case 0x76696577: // ViewingConditionsType
				return "ViewingConditionsType";
			case 0x6D656173: // MeasurementType
				return "MeasurementType";
			case 0x63726469: // CrdInfoType
				return "CrdInfoType";
			case 0x7363726E: // ScreeningType
				return "ScreeningType";
			case 0x62666420: // UcrBgType
				return "UcrBgType";
			case 0x6368726D: // ChromaticityType
				return "ChromaticityType";
			case 0x64657673: // DeviceSettingsType
				return "DeviceSettingsType";

			case 0x73696720: // SignatureType
				return "SignatureType";

			// Number format types
			case 0x75663332: // U16Fixed16ArrayType
				return "U16Fixed16ArrayType";
			case 0x73663332: // S15Fixed16ArrayType
				return "S15Fixed16ArrayType";

			case 0x74657874: // Text
				return "TextType";
			case 0x64657363: // Text Description type
				return "TextDescriptionType";

			case 0x636C726F: // ColorantOrderType
				return "ColorantOrderType";
			case 0x636C7274: // ColorantTableType
				return "ColorantTableType";

			case 0x64617461: // DataType
				return "DataType";
			case 0x6474696D: // DateTimeType
				return "DateTimeType";
			case 0x64696374: // DictType
				return "DictType";

			case 0x75693038: // UInt8ArrayType
				return "UInt8ArrayType";
			case 0x75693136: // UInt16ArrayType
				return "UInt16ArrayType";
			case 0x75693332: // UInt32ArrayType
				return "UInt32ArrayType";
			case 0x75693634: // UInt64ArrayType
				return "UInt64ArrayType";

			default:
				throw new NotSupportedException("Invalid TagTypeSignature");
		}
	}

	/// <summary>
	/// Method that converts profile class constants to the names of the corresponding profile classes.
	/// </summary>
	/// <param name="profileClass">ColorSpace, that can be one of the ProfileClassSignature elements.</param>
	/// <returns>The name of the provided profile class.</returns>

	public static String profileClassName(long profileClass)
	{
		// The cast keeps only the low 32 bits of profileClass. Unlisted classes throw.
		switch ((int)profileClass)
		{
			case 0x61627374: // AbstractClass
				return "AbstractClass";

			case 0x73706163: // ColorSpaceClass
				return "ColorSpaceClass";

			case 0x6c696e6b: // LinkClass
				return "LinkClass";

			case 0x6D6E7472: // DisplayClass
				return "DisplayClass";

			case 0x73636E72: // InputClass
				return "InputClass";

			case 0x6E6D636C: // NamedColorClass
				return "NamedColorClass";

			case 0x70727472: // OutputClass
				return "OutputClass";

			default:
				throw new NotSupportedException("Invalid ProfileClassSignature");
		}
	}
}
