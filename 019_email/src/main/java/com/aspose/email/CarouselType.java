/*
 * Two int constants, Carousel 0 and Slides 1, registered with the Enum system at class load so
 * that names and values line up.
 */
package com.aspose.email;

/**
 
 Carousel type.
*/
public final class CarouselType extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(CarouselType.class, Integer.class) {
            {
                addConstant(zblm.a(new byte[]{}), 0L);
                addConstant(zblm.a(new byte[]{}), 1L);
            }
        });
    }

    private CarouselType() {
    }

    /**
     Carousel.
    */
    public static final int Carousel = 0;

    /**
     Slides.
    */
    public static final int Slides = 1;
}
