package com.belvovio.parser.internal.imaging.common.core.support.icc;

/**
 * Tag of type 'mAB '.
 */
class ColorantOrderTag extends LutBaseTag
{
    /**
     * Creates the tag with the LUT16 flag cleared.
     */
    public ColorantOrderTag()
    {
        this.isLut16 = false;
    }

    @Override
    protected void validateType()
    {
        if (this.tagType != 0x6D414220) // 'mAB '
        {
            throw new IccDataException();
        }
    }

}
