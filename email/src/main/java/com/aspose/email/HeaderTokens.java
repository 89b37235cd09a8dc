/*
 * Holds string constants built once in the class's static initializer.
 */
package com.aspose.email;

class HeaderTokens {
    
    static final String tokenH;
    static final String tokenG;
    static final String tokenF;
    static final String tokenE;
    static final String tokenD;
    static final String tokenC;
    static final String tokenB;
    static final String tokenA;

    static {
        tokenA = zblm.a(new byte[]{});
        tokenB = zblm.a(new byte[]{});
        tokenC = zblm.a(new byte[]{});
        tokenD = zblm.a(new byte[]{});
        tokenE = zblm.a(new byte[]{});
        // tokenF is joined from tokenD, a separator string and tokenE, so both must be assigned
        // before this line.
        tokenF = tokenD + zblm.a(new byte[]{}) + tokenE;
        tokenG = zblm.a(new byte[]{});
        tokenH = zblm.a(new byte[]{});
    }
    
}
