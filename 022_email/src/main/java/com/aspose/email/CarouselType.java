/*
 * Declares two integer constants, Carousel (0) and Slides (1), and registers them with the shared
 * enum registry as a flagged enum type.
 */
package com.aspose.email;

public final class CarouselType extends com.aspose.email.system.Enum
{
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(CarouselType.class, Integer.class) {{
            addConstant(StringDecoder.decode(new byte[]{}), 0L);
            addConstant(StringDecoder.decode(new byte[]{}), 1L);
        }});
    }
    private CarouselType() { }

    public static final int Carousel = 0;
    public static final int Slides = 1;
}
