/*
 * Holds 31 package-level string constants, ConstantA through ConstantAe, each produced by
 * StringDecoder.decode from its own byte array. As static final fields of one class, they are all
 * decoded once, in declaration order, when the class is first initialized, and every later read
 * returns that same String.
 */
package com.aspose.email;

class StringConstants
{
    /**
     * Reading any one constant initializes the whole class, so all 31 decodings run on that first
     * access. An exception from StringDecoder.decode at that point surfaces as
     * ExceptionInInitializerError, and every later use of the class then fails with
     * NoClassDefFoundError.
     */
    static final String ConstantA = StringDecoder.decode(new byte[] {});
    static final String ConstantB = StringDecoder.decode(new byte[] {});
    static final String ConstantC = StringDecoder.decode(new byte[] {});
    static final String ConstantD = StringDecoder.decode(new byte[] {});
    static final String ConstantE = StringDecoder.decode(new byte[] {});
    static final String ConstantF = StringDecoder.decode(new byte[] {});
    static final String ConstantG = StringDecoder.decode(new byte[] {});
    static final String ConstantH = StringDecoder.decode(new byte[] {});
    static final String ConstantI = StringDecoder.decode(new byte[] {});
    static final String ConstantJ = StringDecoder.decode(new byte[] {});
    static final String ConstantK = StringDecoder.decode(new byte[] {});
    static final String ConstantL = StringDecoder.decode(new byte[] {});
    static final String ConstantM = StringDecoder.decode(new byte[] {});
    static final String ConstantN = StringDecoder.decode(new byte[] {});
    static final String ConstantO = StringDecoder.decode(new byte[] {});
    static final String ConstantP = StringDecoder.decode(new byte[] {});
    static final String ConstantQ = StringDecoder.decode(new byte[] {});
    static final String ConstantR = StringDecoder.decode(new byte[] {});
    static final String ConstantS = StringDecoder.decode(new byte[] {});
    static final String ConstantT = StringDecoder.decode(new byte[] {});
    static final String ConstantU = StringDecoder.decode(new byte[] {});
    static final String ConstantV = StringDecoder.decode(new byte[] {});
    static final String ConstantW = StringDecoder.decode(new byte[] {});

    static final String ConstantX = StringDecoder.decode(new byte[] {});

    static final String ConstantY = StringDecoder.decode(new byte[] {});

    static final String ConstantZ = StringDecoder.decode(new byte[] {});

    static final String ConstantAa = StringDecoder.decode(new byte[] {});

    static final String ConstantAb = StringDecoder.decode(new byte[] {});


    static final String ConstantAc = StringDecoder.decode(new byte[] {});
    static final String ConstantAd = StringDecoder.decode(new byte[] {});
    static final String ConstantAe = StringDecoder.decode(new byte[] {});
}
