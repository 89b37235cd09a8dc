package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
 * Integer constants for where a gradient starts; NotDefined (-1) means no direction is set. The
 * class only holds constants, and the private constructor prevents instances.
 */
public final class GradientDirection extends EnumBase {
    
    /**
     No gradient direction is specified.
    */
    public static final int NotDefined = -1;
    
    /**
     The gradient starts from the first corner.
    */
    public static final int FromCorner1 = 0;
    
    /**
     The gradient starts from the second corner.
    */
    public static final int FromCorner2 = 1;
    
    /**
     The gradient starts from the third corner.
    */
    public static final int FromCorner3 = 2;
    
    /**
     The gradient starts from the fourth corner.
    */
    public static final int FromCorner4 = 3;
    
    /**
     The gradient starts from the center.
    */
    public static final int FromCenter = 4;
    
    static {
        EnumBase.register(new com.aspose.slides.GradientDirectionEnum(GradientDirection.class, Integer.class));
    }
    private GradientDirection() {
    }
}
