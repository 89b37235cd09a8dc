/*
 * Holds one private prefix string that is decoded when the class initializes.
 */
package org.bouncycastle.jcajce.provider.asymmetric;

public class DSA
{
    private static final String PREFIX = ElGamal$RSA.decryptString("");
}
