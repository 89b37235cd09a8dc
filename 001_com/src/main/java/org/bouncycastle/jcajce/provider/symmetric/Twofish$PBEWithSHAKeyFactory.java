/*
 * PBE secret key factory set up with no OID, cipher use enabled, scheme code 2, digest code 1, a
 * 256-bit key and a 128-bit IV.
 */
package org.bouncycastle.jcajce.provider.symmetric;

import org.bouncycastle.jcajce.provider.symmetric.util.PBESecretKeyFactory;

public class Twofish$PBEWithSHAKeyFactory
    extends PBESecretKeyFactory
{
    public Twofish$PBEWithSHAKeyFactory()
    {
        super(Rijndael$CAST5$CBC.H(""), null, true, 2, 1, 256, 128);
    }
}
