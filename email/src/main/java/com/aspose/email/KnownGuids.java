/*
 * Holds eighteen shared GuidGenerator constants, each built once during class initialization from
 * a string that ResourceStringDecoder.decode returns. The class is package-private, so although
 * the fields are public they are reachable only from code in com.aspose.email.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;

/// <summary>
/// Contains constant GUID values.
/// </summary>
class KnownGuids
{
    /**
     * Static fields initialize in declaration order, so this one is built first; if decode or the
     * GuidGenerator constructor throws for any field, class initialization fails and every later
     * use of KnownGuids throws NoClassDefFoundError.
     */
    public static final GuidGenerator constantA = new GuidGenerator(ResourceStringDecoder.decode(new byte[] {}));

    /**
     * Each field makes its own decode call and its own GuidGenerator, so no two constants share
     * one instance.
     */
    public static final GuidGenerator constantB = new GuidGenerator(ResourceStringDecoder.decode(new byte[] {}));

    public static final GuidGenerator constantC = new GuidGenerator(ResourceStringDecoder.decode(new byte[] {}));

    public static final GuidGenerator constantD = new GuidGenerator(ResourceStringDecoder.decode(new byte[] {}));

    public static final GuidGenerator constantE = new GuidGenerator(ResourceStringDecoder.decode(new byte[] {}));

    public static final GuidGenerator constantF = new GuidGenerator(ResourceStringDecoder.decode(new byte[] {}));

    public static final GuidGenerator constantG = new GuidGenerator(ResourceStringDecoder.decode(new byte[] {}));

    public static final GuidGenerator constantH = new GuidGenerator(ResourceStringDecoder.decode(new byte[] {}));

    public static final GuidGenerator constantI = new GuidGenerator(ResourceStringDecoder.decode(new byte[] {}));

    public static final GuidGenerator constantJ = new GuidGenerator(ResourceStringDecoder.decode(new byte[] {}));

    public static final GuidGenerator constantK = new GuidGenerator(ResourceStringDecoder.decode(new byte[] {}));

    public static final GuidGenerator constantL = new GuidGenerator(ResourceStringDecoder.decode(new byte[] {}));

    public static final GuidGenerator constantM = new GuidGenerator(ResourceStringDecoder.decode(new byte[] {}));

    public static final GuidGenerator constantN = new GuidGenerator(ResourceStringDecoder.decode(new byte[] {}));

    public static final GuidGenerator constantO = new GuidGenerator(ResourceStringDecoder.decode(new byte[] {}));

    public static final GuidGenerator constantP = new GuidGenerator(ResourceStringDecoder.decode(new byte[] {}));

    public static final GuidGenerator constantQ = new GuidGenerator(ResourceStringDecoder.decode(new byte[] {}));

    /**
     * Being final, these references can't be reassigned after class initialization.
     */
    public static final GuidGenerator constantR = new GuidGenerator(ResourceStringDecoder.decode(new byte[] {}));
}
