package com.aspose.email;

/**
 Identifies a carousel type.


 Value Description



 Carousel = 0

 Contact cards only appear in a picker with a single card picture at a time.



 Slides = 1

 Contact cards appear in a picker in a row of thumbnails.
 */
public final class CarouselType extends com.aspose.email.system.Enum {
    /**
     Contact cards only appear in a picker with a single card picture at a time.
     */
    public final static int Carousel = 0;
    /**
     Contact cards appear in a picker in a row of thumbnails.
     */
    public final static int Slides = 1;

    static {
        register(new FlaggedEnum(CarouselType.class, Integer.class) {{
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
        }});
    }

    private CarouselType() {
    }
}
