package com.aspose.email;

/**
 Specifies the types of layout that is used to show images.
 */
public final class CarouselType extends com.aspose.email.system.Enum {
    /**
     Carousel layout type.
     */
    public static final int Carousel = 0;

    /**
     Slides carousel type.
     */
    public static final int Slides = 1;

    private CarouselType() {
    }

    static {
        com.aspose.email.system.Enum.register(new FlaggedEnum(CarouselType.class, Integer.class) {
            {
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 0L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L);
            }
        });
    }
}
