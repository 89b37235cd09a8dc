/*
 * Builds a new Bouncy Castle RSA engine for a name of the form algorithm/mode/padding, bare or
 * wrapped in PKCS#1 v1.5 or OAEP padding according to the padding part; names it does not accept
 * give null.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.globalization.CultureInfo;

import org.bouncycastle.crypto.AsymmetricBlockCipher;
import org.bouncycastle.crypto.encodings.OAEPEncoding;
import org.bouncycastle.crypto.encodings.PKCS1Encoding;
import org.bouncycastle.crypto.engines.RSABlindedEngine;

/**
 * The asymmetric block cipher of a name "algorithm[/mode[/padding]]": the RSA engine bare or under
 * PKCS#1 v1.5 or OAEP padding; null for any other name.
 */
final class AlgorithmLookup
{
    private AlgorithmLookup()
    {
    }

    static AsymmetricBlockCipher find(String algorithm)
    {
        // Upper-cased without locale rules; split with limit -1 keeps trailing empty parts, so
        // "RSA//" gives three parts with an empty padding, and more than three parts returns null;
        // the middle part is never examined.
        String[] parts = StringUtil.toUpperWithCulture(algorithm, CultureInfo.getInvariant()).split("/", -1);
        if (parts.length > 3 || !parts[0].equals(StringCodec.decodeString("")))
            return null;

        // One or two parts means no padding part and the bare engine, as does an empty third part;
        // the padding checks run in order, so the first match decides.
        String padding = parts.length == 3 ? parts[2] : "";
        if (padding.length() == 0 || padding.equals(StringCodec.decodeString("")))
            return new RSABlindedEngine();
        if (padding.equals(StringCodec.decodeString("")))
            return new PKCS1Encoding(new RSABlindedEngine());
        if (padding.equals(StringCodec.decodeString("")))
            return new OAEPEncoding(new RSABlindedEngine());
        return null;
    }
}
