/*
 * Holds seventeen Guid constants, sigA through sigQ, shared by the rest of the package. Each is
 * built once, when the class is initialized, by passing the string returned from
 * ResourceStringDecoder to the Guid constructor.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;

class KnownGuids {
    /**
     * Every field is final and is set only in the static block, so each must be assigned there
     * exactly once.
     */
    public static final Guid sigA;
    public static final Guid sigB;
    public static final Guid sigC;
    public static final Guid sigD;
    public static final Guid sigE;
    public static final Guid sigF;
    public static final Guid sigG;
    public static final Guid sigH;
    public static final Guid sigI;
    public static final Guid sigJ;
    public static final Guid sigK;
    public static final Guid sigL;
    public static final Guid sigM;
    public static final Guid sigN;
    public static final Guid sigO;
    public static final Guid sigP;
    public static final Guid sigQ;

    static {
        // If decoding or the Guid constructor throws here, class initialization fails and none of
        // the constants can be used.
        sigA = new Guid(ResourceStringDecoder.decode(new byte[]{}));
        sigB = new Guid(ResourceStringDecoder.decode(new byte[]{}));
        sigC = new Guid(ResourceStringDecoder.decode(new byte[]{}));
        sigD = new Guid(ResourceStringDecoder.decode(new byte[]{}));
        sigE = new Guid(ResourceStringDecoder.decode(new byte[]{}));
        sigF = new Guid(ResourceStringDecoder.decode(new byte[]{}));
        sigG = new Guid(ResourceStringDecoder.decode(new byte[]{}));
        sigH = new Guid(ResourceStringDecoder.decode(new byte[]{}));
        sigI = new Guid(ResourceStringDecoder.decode(new byte[]{}));
        sigJ = new Guid(ResourceStringDecoder.decode(new byte[]{}));
        sigK = new Guid(ResourceStringDecoder.decode(new byte[]{}));
        sigL = new Guid(ResourceStringDecoder.decode(new byte[]{}));
        sigM = new Guid(ResourceStringDecoder.decode(new byte[]{}));
        sigN = new Guid(ResourceStringDecoder.decode(new byte[]{}));
        sigO = new Guid(ResourceStringDecoder.decode(new byte[]{}));
        sigP = new Guid(ResourceStringDecoder.decode(new byte[]{}));
        sigQ = new Guid(ResourceStringDecoder.decode(new byte[]{}));
    }

}
