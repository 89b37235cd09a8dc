/*
 * Holds seventeen Guid constants, each built from a decoded string when the class is first
 * initialized. They are shared by every caller as static final fields.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;

class KnownGuids
{
    /**
     * Because these are static initializers, all seventeen are created together the first time any
     * member of the class is touched.
     */
    public static final Guid constantA = new Guid(XorStringDecoder.decode(new byte[] {}));
    public static final Guid constantB = new Guid(XorStringDecoder.decode(new byte[] {}));
    public static final Guid constantC = new Guid(XorStringDecoder.decode(new byte[] {}));
    public static final Guid constantD = new Guid(XorStringDecoder.decode(new byte[] {}));
    public static final Guid constantE = new Guid(XorStringDecoder.decode(new byte[] {}));
    public static final Guid constantF = new Guid(XorStringDecoder.decode(new byte[] {}));
    public static final Guid constantG = new Guid(XorStringDecoder.decode(new byte[] {}));
    public static final Guid constantH = new Guid(XorStringDecoder.decode(new byte[] {}));
    public static final Guid constantI = new Guid(XorStringDecoder.decode(new byte[] {}));
    public static final Guid constantJ = new Guid(XorStringDecoder.decode(new byte[] {}));
    public static final Guid constantK = new Guid(XorStringDecoder.decode(new byte[] {}));
    public static final Guid constantL = new Guid(XorStringDecoder.decode(new byte[] {}));
    public static final Guid constantM = new Guid(XorStringDecoder.decode(new byte[] {}));
    public static final Guid constantN = new Guid(XorStringDecoder.decode(new byte[] {}));
    public static final Guid constantO = new Guid(XorStringDecoder.decode(new byte[] {}));
    public static final Guid constantP = new Guid(XorStringDecoder.decode(new byte[] {}));
    public static final Guid constantQ = new Guid(XorStringDecoder.decode(new byte[] {}));
}
