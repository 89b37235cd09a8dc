/*
 * Maps a tag type signature to a new tag object that has not yet read anything; the caller must
 * still call read on it.
 */
package com.aspose.email.internal.icc.tags;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.color2.ColorMath;
import com.aspose.email.system.exceptions.NotSupportedException;

class TagTypeFactory
{

	public static TagType create(int tagTypeSign)
	{
		switch (tagTypeSign)
		{
			case 0x6d667431: // Lut8Type
				return new Lut8Type();
			case 0x6d667432: // Lut16Type
				return new Lut16Type();
			case 0x6D414220: // LutAtoBType
				return new LutAtoBType();
			case 0x6D424120: // LutBtoAType
				return new LutBtoAType();
			case 0x63757276: // CurveType
				return new CurveTagType();
			case 0x70617261: // ParametricCurveType
				return new ParametricCurveType();
			case 0x58595A20: // XyzType
				return new XyzTag();
			// This signature shares the S15Fixed16ArrayType class.
			case 0x63686164:
			case 0x73663332: // S15Fixed16ArrayType
				return new S15Fixed16ArrayTagType();
			case 0x73696720: // SignatureType
				return new SignatureTagType();
			default:
				// The name comes from ColorMath.tagTypeName, which throws its own
				// NotSupportedException, with a different message, for signatures it has no name
				// for.
				throw new NotSupportedException(StringUtil.format("Tag type {0} is not supported", new Object[]{ColorMath.tagTypeName(tagTypeSign)}));
		}
	}
}
