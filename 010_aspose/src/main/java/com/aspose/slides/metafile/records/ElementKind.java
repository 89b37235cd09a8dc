/*
 * Lists int codes 0 to 4 plus ELEMENT_NONE, and registers them with EnumBase through
 * ElementKindInfo as the class initializes.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class ElementKind extends EnumBase
{
    //region Constants

    public final static int ELEMENT_GROUP = 0x00;
    public final static int ELEMENT_IMAGE = 0x01;
    public final static int ELEMENT_TEXT = 0x02;
    public final static int ELEMENT_SHAPE = 0x03;
    public final static int ELEMENT_TABLE = 0x04;
    /**
     * At -1 this sits outside the 0 to 4 range of the others, so it never equals one of them.
     */
    public final static int ELEMENT_NONE = -1;

    //endregion

    //region Constructor

    static
    {
        register(new ElementKindInfo(ElementKind.class, Integer.class));
    }

    private ElementKind()
    {
    }

    //endregion
}
