/*
 * Holds 46 string constants, constantA through constantZ and constantAUpper through
 * constantTUpper, each produced by XorStringDecoder.decode from a byte array. Because they are
 * static final, every value is computed once, when the class is first initialized, and is then
 * shared by all callers.
 */
package com.aspose.email;

/**
 * Has only static fields, so callers read the constants without creating an instance.
 */
class HeaderNameConstants
{
    /**
     * Field initializers run in declaration order during class initialization. An exception thrown
     * by decode here would surface as an ExceptionInInitializerError and leave the class unusable.
     */
    public static final String constantA = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantB = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantC = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantD = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantE = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantF = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantG = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantH = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantI = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantJ = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantK = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantL = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantM = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantN = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantO = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantP = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantQ = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantR = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantS = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantT = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantU = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantV = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantW = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantX = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantY = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantZ = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantAUpper = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantBUpper = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantCUpper = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantDUpper = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantEUpper = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantFUpper = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantGUpper = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantHUpper = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantIUpper = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantJUpper = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantKUpper = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantLUpper = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantMUpper = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantNUpper = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantOUpper = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantPUpper = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantQUpper = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantRUpper = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantSUpper = 
        XorStringDecoder.decode(new byte[] {});

    public static final String constantTUpper = 
        XorStringDecoder.decode(new byte[] {});
}
