/*
 * Turns a type signature into a new, unread tag object. The caller must then call read, whose
 * validateType checks the stream's signature again. Both readCurves methods obtain their curves
 * here through TagBase.create.
 */
package com.belvovio.parser.internal.c.a.i.t.curvetags;

import com.belvovio.parser.internal.core.graphics.imaging.common.helpers.CurveHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.graphics.imaging.common.Exceptions.NotSupportedException2;

final class TagFactory   {

    // Maps a four-character tag type signature to its tag class.
    public static TagBase create(int tagType) {
        switch (tagType) {
            case 0x63686164: return new Sf32Tag();
            case 0x63757276: return new CurveTag();
            case 0x70617261: return new ParametricCurveTag();
            case 0x58595A20: return new XyzTag();
            case 0x6D667431: return new Lut8Tag();
            case 0x6D667432: return new Lut16Tag();
            case 0x6D414220: return new LutAToBTag();
            case 0x6D424120: return new LutBToATag();
            case 0x73663332: return new Sf32Tag();
            case 0x73696720: return new SignatureTag();
        
			default:
				// Unknown signatures fail at once, with CurveHelper.tagTypeName's name for the
				// type in the message.
				throw new NotSupportedException2(StringHelper.formatWithArgs("Tag type {0} is not supported", new Object[]{CurveHelper.tagTypeName(tagType)}));
        }
    }

}
