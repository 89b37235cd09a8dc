/*
 * Holds one constant, PREFIX, set once at class initialization from X509$DSTU4145.L.
 */
package org.bouncycastle.jcajce.provider.asymmetric;

public class ElGamal
{
    private static final String PREFIX = X509$DSTU4145.L("");
}
