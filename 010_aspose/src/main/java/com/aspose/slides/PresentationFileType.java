/*
 * Six int constants, Pptx 0 to Potm 5, registered with EnumBase through an IntegerEnumDescriptor
 * when the class loads; the private constructor blocks instances.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class PresentationFileType extends EnumBase
{
    static {
        register(new IntegerEnumDescriptor(PresentationFileType.class, Integer.class));
    }

    private PresentationFileType()
    {
    }

    public static final int Pptx = 0;
    public static final int Pptm = 1;
    public static final int Ppsx = 2;
    public static final int Ppsm = 3;
    public static final int Potx = 4;
    public static final int Potm = 5;

}
