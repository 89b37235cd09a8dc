/*
 * Bridges the program's own PKCS, certificate and key types to the Java security API, with Bouncy
 * Castle as the provider looked up by name. Signer attributes move both ways: toSignedDataSet
 * packs each signer's issuer key and attributes into ASN.1 signer info, and fromSignedDataSet
 * unpacks them by re-encoding each item. Certificates and RSA private keys are built through the
 * standard CertificateFactory and KeyFactory, and signature data is rendered as per-byte text
 * tagged by which field supplied it. All methods are static and keep no state beyond the two
 * provider-name fields.
 */
package com.belvovio.parser.internal.crypto.pkcs.util;

import com.belvovio.parser.internal.crypto.publickey.PublicKeyHolder;
import com.belvovio.parser.internal.crypto.encoding.EncodedValue;
import com.belvovio.parser.internal.crypto.asn1.AlgorithmIdentifier;
import com.belvovio.parser.internal.crypto.asn1.ByteEncoder;
import com.belvovio.parser.internal.crypto.asn1.ContentInfoSet;
import com.belvovio.parser.internal.crypto.asn1.EncodedItem;
import com.belvovio.parser.internal.crypto.asn1.ItemList;
import com.belvovio.parser.internal.crypto.pkcs.structures.SignedDataSet;
import com.belvovio.parser.internal.crypto.pkcs.structures.SignerInfo;
import com.belvovio.parser.internal.crypto.format.NumericConverter;
import com.belvovio.parser.internal.crypto.x509.SubjectKeyIdentifier;
import com.belvovio.parser.internal.crypto.signatures.SignatureData;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.Attribute2;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.AttributeCollection;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.AttributeSetBuilder;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.DsaPrivateKey;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.IssuerKey;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.KeyInfo;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.PrivateKeyInfo;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.RsaKeyParams;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.SignerEntry;
import com.belvovio.parser.internal.conversion.ByteConverter;
import com.belvovio.parser.internal.encoding.unicode.TextBuffer;
import com.belvovio.parser.internal.exceptions.CryptographicException2;
import com.belvovio.parser.internal.exceptions.NotImplementedException2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.util.Map;

final class BouncyCastleHelper {
    /**
     * Provider names checked by getProviderName, with the FIPS one tried first.
     */
    private static String providerBcFips = "BCFIPS";
    private static String providerBc = "BC";

    /**
     * Returns the first registered provider, so "BCFIPS" wins when both are installed; with
     * neither installed it throws rather than returning null.
     */
    public static String getProviderName() {
        if (java.security.Security.getProvider(providerBcFips) != null)
            return providerBcFips;

        if (java.security.Security.getProvider(providerBc) != null)
            return providerBc;

        throw new CryptographicException2("Cannot find factory provider for Bouncy Castle");
    }

    /**
     * Wraps the raw public key bytes unchanged in a subject key identifier.
     */
    public static SubjectKeyIdentifier toSubjectKeyInfo(PublicKeyHolder publicKey) {
        return SubjectKeyIdentifier.ofBytes(publicKey.getKeyBytes());
    }

    /**
     * A null collection gives null here, while fromSignedDataSet maps null to an empty collection.
     */
    public static SignedDataSet toSignedDataSet(AttributeCollection attributes) {
        if (attributes == null)
            return null;

        ItemList signers = new ItemList();

        // Each signer becomes one SignerInfo whose algorithm identifier carries the issuer key's
        // encoding and whose content set holds that signer's attributes in iteration order.
        for (SignerEntry signer : attributes) {
            Iterable<Attribute2> attrValues = signer.getAttributes();
            ItemList items = new ItemList();

            for (Attribute2 item : attrValues) {
                try {
                    items.add(ByteEncoder.encode(item.getEncoded()));
                } catch (IOException e) {
                    // Only the message of the I/O failure is kept; the cause is not attached.
                    throw new CryptographicException2(e.getMessage());
                }
            }

            signers.add(new SignerInfo(new AlgorithmIdentifier(signer.getIssuerKey().getEncoded()),
                    new ContentInfoSet(items)));
        }

        return new SignedDataSet(signers);
    }

    /**
     * Inverse of toSignedDataSet: each signer-info map entry yields one SignerEntry, the key's
     * encoding becoming the issuer key and each content item's encoding one attribute.
     */
    public static AttributeCollection fromSignedDataSet(SignedDataSet signedData) throws IOException, IOException {
        // Null input yields an empty collection, not null.
        if (signedData == null)
            return new AttributeCollection();

        AttributeCollection entries = new AttributeCollection();

        for (Map.Entry<AlgorithmIdentifier, SignerInfo> signedInfo : signedData.getSignerInfos().entrySet()) {
            AlgorithmIdentifier certificateIdentifier = signedInfo.getKey();
            IssuerKey issuer = new IssuerKey(certificateIdentifier.getEncoded());
            AttributeSetBuilder value = new AttributeSetBuilder();

            for (EncodedItem item : signedInfo.getValue().getContentInfo().getItems()) {
                value.add(new Attribute2(item.getValue().getEncoded()));
            }

            entries.add(new SignerEntry(issuer, value));
        }

        return entries;
    }

    /**
     * Parses one X.509 certificate with the platform's default factory; any failure, including
     * non-certificate bytes, surfaces as CryptographicException2 with only the original message.
     */
    public static X509Certificate parseCertificate(byte[] encoded) {
        CertificateFactory cts;
        try {
            cts = CertificateFactory.getInstance("X.509");
            return (X509Certificate) cts.generateCertificate(new ByteArrayInputStream(encoded));
        } catch (Throwable e) {
            throw new CryptographicException2(e.getMessage());
        }
    }

    /**
     * Only PrivateKeyInfo is converted, into an RSA key in CRT form; DsaPrivateKey throws, and any
     * other type, including null, returns null.
     */
    public static PrivateKey toPrivateKey(KeyInfo privateKey) {
        if (privateKey instanceof PrivateKeyInfo) {
            RsaKeyParams params = ((PrivateKeyInfo) privateKey).getRsaParams(true);
            // Parameters arrive as unsigned big-endian bytes, so each is padded first to keep
            // BigInteger from reading a set high bit as a sign.
            BigInteger modulus = new BigInteger(stripLeadingZero(params.modulus));
            BigInteger publicExponent = new BigInteger(stripLeadingZero(params.publicExponent));
            BigInteger privateExponent = new BigInteger(stripLeadingZero(params.privateExponent));
            BigInteger prime1 = new BigInteger(stripLeadingZero(params.prime1));
            BigInteger prime2 = new BigInteger(stripLeadingZero(params.prime2));
            BigInteger exponent1 = new BigInteger(stripLeadingZero(params.exponent1));
            BigInteger exponent2 = new BigInteger(stripLeadingZero(params.exponent2));
            BigInteger coefficient = new BigInteger(stripLeadingZero(params.coefficient));

            RSAPrivateCrtKeySpec spec = new RSAPrivateCrtKeySpec(modulus, publicExponent, privateExponent, prime1, prime2,
                    exponent1, exponent2, coefficient);
            try {
                // The KeyFactory comes from the default provider search, not from getProviderName.
                return KeyFactory.getInstance("RSA").generatePrivate(spec);
            } catch (Throwable e) {
                throw new CryptographicException2(e.getMessage());
            }
        } else if (privateKey instanceof DsaPrivateKey) {
            throw new NotImplementedException2("DSA to java private key conversion is not implemented.");
        }

        return null;
    }

    // Prepends a zero byte when the high bit is set, so BigInteger reads the value as positive.
    private static byte[] stripLeadingZero(byte[] bytes) {
        int length = bytes.length;
        // For {0x80} the result is {0x00, 0x80}, read by BigInteger as 128 instead of -128; a
        // first byte below 0x80 leaves the array as is. An empty array throws here because
        // bytes[0] is read.
        if (bytes[0] < 0) {
            byte[] newValue = new byte[bytes.length + 1];
            System.arraycopy(bytes, 0, newValue, 1, length);
            bytes = newValue;
        }

        return bytes;
    }

    /**
     * The raw signature takes priority: its bytes are formatted one by one with "X2", joined, and
     * returned with tag 2. Otherwise, when both algorithm and signature value exist, the value's
     * bytes are formatted the same way and converted together with the algorithm text, tagged 1;
     * with neither, it throws.
     */
    public static TypedValue toSignatureResult(SignatureData signatureData) {
        if (signatureData.getRawSignature() != null) {
            TextBuffer buffer = new TextBuffer();
            for (int index = 0; index < signatureData.getRawSignature().length; index++)
                buffer.append(ByteConverter.formatByte(signatureData.getRawSignature()[index], "X2"));
            return new TypedValue(2, buffer.toString());
        } else if (signatureData.getAlgorithm() != null && signatureData.getSignatureValue() != null) {
            TextBuffer buffer = new TextBuffer();
            for (int index = 0; index < signatureData.getSignatureValue().toByteArray().length; index++)
                buffer.append(ByteConverter.formatByte(signatureData.getSignatureValue().toByteArray()[index], "X2"));
            String raw = buffer.toString();
            return new TypedValue(1, NumericConverter.convert(new EncodedValue(signatureData.getAlgorithm()
                    .toString(), raw)));
        }

        throw new NotImplementedException2();
    }
}
