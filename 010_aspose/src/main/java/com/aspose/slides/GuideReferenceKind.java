package com.aspose.slides;

/**
 Wrapper for <see cref="T:System.Long"/>s describing certain kinds of guide references.
 */
final class GuideReferenceKind extends com.aspose.slides.p6a2feef8.convert.EnumBase
{
    /**
     * Values 1 to 11 must match the addConstant entries in GuideReferenceConstants, where CIRCLE
     * appears as "Circle" with 1.
     */
    public static final long CIRCLE = 1;

    /** 
 Reference to the width of the shape.
 */

    public static final long WIDTH = 2;

    /** 
 Reference to the height of the shape.
 */

    public static final long HEIGHT = 3;

    /** 
 Reference to the smaller of <see cref="F:com.aspose.slides.GuideReferenceKind.WIDTH"/> and <see cref="F:com.aspose.slides.GuideReferenceKind.HEIGHT"/>.
 */

    public static final long SMALL_SIDE = 4;

    /** 
 Reference to the larger of <see cref="F:com.aspose.slides.GuideReferenceKind.WIDTH"/> and <see cref="F:com.aspose.slides.GuideReferenceKind.HEIGHT"/>.
 */

    public static final long LARGE_SIDE = 5;

    /** 
 Reference to the horizontal center of the shape.
 */

    public static final long HORIZONTAL_CENTER = 6;

    /** 
 Reference to the vertical center of the shape.
 */

    public static final long VERTICAL_CENTER = 7;

    /** 
 Reference to the left position of the shape.
 */

    public static final long LEFT = 8;

    /** 
 Reference to the top position of the shape.
 */

    public static final long TOP = 9;

    /** 
 Reference to the right position of the shape.
 */

    public static final long RIGHT = 10;

    /** 
 Reference to the bottom position of the shape.
 */

    public static final long BOTTOM = 11;

    /**
     * The names are registered once, when the class is first initialized. A new constant here
     * needs a matching entry in GuideReferenceConstants.
     */
    static
    {
        register(new GuideReferenceConstants(GuideReferenceKind.class, Long.class));
    }

    /** 
     The constructor is private to prevent the compiler from generating the default one.
    
     
     */
    private GuideReferenceKind()
    {
    }
}
