/*
 * Decodes PREFIX during class initialization, where the caller method is <clinit>.
 */
package org.bouncycastle.pqc.jcajce.provider;

public class McEliece
{
    private static final String PREFIX = McEliece$BouncyCastlePQCProvider.decryptString("");
}
