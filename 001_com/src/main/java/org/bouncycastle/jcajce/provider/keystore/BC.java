package org.bouncycastle.jcajce.provider.keystore;

/**
 * Holds one constant, decoded by BC$PKCS12.c when the class initializes.
 */
public class BC
{
    private static final String PREFIX = BC$PKCS12.c("");
}
