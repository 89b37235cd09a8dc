package com.belvovio.parser.internal.imaging.common.core.support.icc;

import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.exceptions.NotSupportedException2;

/**
 * Provides tag factory methods.
 */
class TagFactory
{
    /**
     * Creates a tag of a given type.
     *
     * @param tagType Tag type signature
     * @return Tag
     */
    public static TagBase createTag(int tagType)
    {
        switch (tagType)
        {
            case 0x70617261: // 'para'
                return new ParametricCurveTag();
            case 0x63757276: // 'curv'
                return new CurveTag();
            case 0x6D667432: // 'mft2'
                return new Matrix16Tag();
            case 0x6D667431: // 'mft1'
                return new MatrixTag();
            case 0x6D424120: // 'mBA '
                return new LutBaseTag();
            case 0x58595A20: // 'XYZ '
                return new XyzTag();
            case 0x6D414220: // 'mAB '
                return new ColorantOrderTag();
            default:
                throw new NotSupportedException2(InternalStrings.format("Tag type {0} is not supported", new Object[] { ColorUtil.tagToString(tagType) }));
        }
    }
}
