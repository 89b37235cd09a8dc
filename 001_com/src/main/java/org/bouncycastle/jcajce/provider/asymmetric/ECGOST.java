/*
 * Holds one private constant, PREFIX, set once at class load from X509$RSA.y.
 */
package org.bouncycastle.jcajce.provider.asymmetric;

public class ECGOST
{
    private static final String PREFIX = X509$RSA.y("");
}
