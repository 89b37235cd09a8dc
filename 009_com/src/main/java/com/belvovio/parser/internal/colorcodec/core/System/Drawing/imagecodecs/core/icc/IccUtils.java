/*
 * Stateless helpers for the ICC code: float tolerance and clamping, grouping and channel counts of
 * color-space signatures, in-place 3x3 matrix inversion, and names for tag-type and profile-class
 * signatures. Lookups throw NotSupportedException for any signature they do not list.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

import com.belvovio.parser.exceptions.System.NotSupportedException;
import com.belvovio.parser.internal.compat.api.ms.System.Strings;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

class IccUtils
{
	/**
	 * True only strictly inside (0.9999999, 1.0000001); ParametricCurve uses it to treat an
	 * exponent near 1 as identity.
	 */
	public static boolean isUnity(float x)
	{
		return x > 0.9999999F && x < 1.0000001F;
	}

	public static float clampMinZero(float x)
	{
		if (x < 0.0)
		{
			x = 0.0F;
		}

		return x;
	}

	/**
	 * NaN comes back unchanged, since both comparisons are false for it.
	 */
	public static float clampUnit(float x)
	{
		if (x < 0.0)
		{
			x = 0.0F;
		}
		else if (x > 1.0)
		{
			x = 1.0F;
		}

		return x;
	}

	/**
	 * Clamps only indices 0 to 2; the array needs at least three entries, and any beyond are left
	 * untouched.
	 */
	public static void clampArray(float[] a)
	{
		for (int i = 0; i < 3; i++)
		{
			a[i] = clampUnit(a[i]);
		}
	}

	/**
	 * Beyond exact equality, two spaces match when both are in the Lab/XYZ pair or both in the
	 * 4CLR/CMYK pair, so Lab matches XYZ.
	 */
	public static boolean isSameSpace(int cs1, int cs2)
	{
		if (cs1 == cs2)
		{
			return true;
		}

		if (isXyzOrLabSpace(cs1) && isXyzOrLabSpace(cs2))
		{
			return true;
		}

		if ((isCmykFamily(cs1) && isCmykFamily(cs2)))
		{
			return true;
		}
		return false;
	}

	public static boolean isXyzOrLabSpace(int cs)
	{
		switch (cs)
		{
			case 1281450528:
			case 1482250784:
				return true;
		}

		return false;
	}

	public static boolean isCmykFamily(int cs)
	{
		switch (cs)
		{
			case 876825682:
			case 1129142603:
				return true;
		}

		return false;
	}

	/**
	 * Only the five listed signatures have a count; every other signature throws.
	 */
	public static byte getSpaceChannels(int cs)
	{
		switch (cs)
		{
			case 1196573017: // Gray
				return 1;
			case 1281450528:
			case 1380401696:
			case 1482250784:
				return 3;
			case 1129142603:
				return 4;
		}
		throw new NotSupportedException(Strings.format("Not supported ColorSpace: {0}", TypeCast.cloneIfCloneable(Integer.valueOf(cs))));
	}

	/**
	 * Inverts the nine-float matrix in place by dividing its adjugate by the determinant; e.g.
	 * diag(2,4,5) gives det 40 and d[0] = 20/40 = 0.5. Only an exactly zero det returns false with
	 * d unchanged, so nearly singular input still divides.
	 */
	public static boolean invertMatrix3(float[] d)
	{
		float mA = d[4] * d[8];
		float mB = d[7] * d[5];
		float mC = d[3] * d[8];
		float mD = d[6] * d[5];
		float mE = d[3] * d[7];
		float mF = d[6] * d[4];
		float det = d[0] * (mA - mB) - d[1] * (mC - mD) + d[2] * (mE - mF);
		if (det == 0F)
		{
			return false;
		}
		float[] t = new float[9];
		t[0] = (mA - mB);
		t[1] = -(mC - mD);
		t[2] = (mE - mF);
		t[3] = -(d[1] * d[8] - d[7] * d[2]);
		t[4] = (d[0] * d[8] - d[6] * d[2]);
		t[5] = -(d[0] * d[7] - d[6] * d[1]);
		t[6] = (d[1] * d[5] - d[4] * d[2]);
		t[7] = -(d[0] * d[5] - d[3] * d[2]);
		t[8] = (d[0] * d[4] - d[3] * d[1]);
		d[0] = t[0] / det;
		d[1] = t[3] / det;
		d[2] = t[6] / det;
		d[3] = t[1] / det;
		d[4] = t[4] / det;
		d[5] = t[7] / det;
		d[6] = t[2] / det;
		d[7] = t[5] / det;
		d[8] = t[8] / det;
		return true;
	}

	/**
	 * 1482250784 names both this tag type and the XYZ color space elsewhere in this package.
	 */
	public static String getTagTypeName(int tagId)
	{
		switch (tagId)
		{
			case 1650877472:
				return "UcrBgType";
			case 1667789421:
				return "ChromaticityType";
			case 1668051567:
				return "ColorantOrderType";
			case 1668051572:
				return "ColorantTableType";
			case 1668441193:
				return "CrdInfoType";
			case 1668641398:
				return "CurveType";
			case 1684108385:
				return "DataType";
			case 1684371059:
				return "DeviceSettingsType";
			case 1685350765:
				return "DateTimeType";
			case 1684628340:
				return "DictType";
			case 1832993312:
				return "LutAtoBType";
			case 1833058592:
				return "LutBtoAType";
			case 1835360627:
				return "MeasurementType";
			case 1835430961:
				return "Lut8Type";
			case 1835430962:
				return "Lut16Type";
			case 1835824483:
				return "MultiLocalizedUnicodeType";
			case 1836082548:
				return "MultiProcessElementType";
			case 0x6E636C32:
				return "NamedColor2Type";
			case 1885434465:
				return "ParametricCurveType";
			case 1886610801:
				return "ProfileSequenceDescType";
			case 1886611812:
				return "ProfileSequceIdType";
			case 1919120178:
				return "ResponseCurveSet16Type";
			case 1935897198:
				return "ScreeningType";
			case 1936077618:
				return "S15Fixed16ArrayType";
			case 1936287520:
				return "SignatureType";
			case 1952807028:
				return "TextType";
			case 1684370275:
				return "TextDescriptionType";
			case 1969632050:
				return "U16Fixed16ArrayType";
			case 1969827896:
				return "UInt8ArrayType";
			case 1969828150:
				return "UInt16ArrayType";
			case 1969828658:
				return "UInt32ArrayType";
			case 1969829428:
				return "UInt64ArrayType";
			case 1986618743:
				return "ViewingConditionsType";
			case 1482250784:
				return "XyzType (XyzArrayType)";
		}
		throw new NotSupportedException("Invalid TagTypeSignature");
	}

	/**
	 * Same lookup for profile-class signatures; unlisted values throw.
	 */
	public static String getProfileClassName(int v2)
	{
		switch (v2)
		{
			case 1935896178:
				return "InputClass";
			case 1886549106:
				return "OutputClass";
			case 1835955314:
				return "DisplayClass";
			case 1633842036:
				return "AbstractClass";
			case 1818848875:
				return "LinkClass";
			case 1936744803:
				return "ColorSpaceClass";
			case 1852662636:
				return "NamedColorClass";
		}
		throw new NotSupportedException("Invalid ProfileClassSignature");
	}
}
