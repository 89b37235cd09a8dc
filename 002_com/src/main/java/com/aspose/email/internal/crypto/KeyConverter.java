/*
 * Converts key material, attribute collections and signer identifiers between the library's own
 * crypto types and Bouncy Castle types. DSA and RSA parameter holders become Bouncy Castle key
 * pairs, and keyPairFromAny picks one of the two paths by the runtime type of the key object.
 * toAttributeTable and fromAttributeTable map provider entries to CMS attributes and back,
 * carrying each value as DER bytes. encodeValue turns a signer id into a CertificateId, tagged by
 * which kind of identifier the signer carries. All methods are static and keep no state between
 * calls.
 */
package com.aspose.email.internal.crypto;

import com.aspose.email.internal.certificates.PublicKeyHolder;
import com.aspose.email.internal.cms.SignerIdBuilder;
import com.aspose.email.internal.crypto3.AsymmetricAlgorithm;
import com.aspose.email.internal.crypto3.AsymmetricKeyBase;
import com.aspose.email.internal.crypto3.DsaParams;
import com.aspose.email.internal.crypto3.KeyParameters;
import com.aspose.email.internal.crypto3.NamePair;
import com.aspose.email.internal.crypto3.ProviderEntry;
import com.aspose.email.internal.crypto3.ProviderEntryCollection;
import com.aspose.email.internal.crypto3.RecipientCollection;
import com.aspose.email.internal.crypto3.SymmetricAlgorithm2;
import com.aspose.email.internal.crypto3.TextDecoder;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.core.ByteFormatter;
import com.aspose.email.internal.keys.CryptoKey;
import com.aspose.email.internal.keys.CryptoKeyReader;
import com.aspose.email.internal.pki.IssuerSerial;
import com.aspose.email.internal.runtime.Converter2;
import com.aspose.email.internal.cms2.CertificateId;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.CryptographicException;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Map;
import java.util.Set;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.params.DSAParameters;
import org.bouncycastle.crypto.params.DSAPrivateKeyParameters;
import org.bouncycastle.crypto.params.DSAPublicKeyParameters;
import org.bouncycastle.crypto.params.DSAValidationParameters;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;

public final class KeyConverter {
    /**
     * Hands the holder's raw key to a new CryptoKeyReader and returns whatever that reader builds
     * from it.
     */
    public static CryptoKey toCryptoKey(PublicKeyHolder publicKey) {
        return new CryptoKeyReader().read(publicKey.getKey());
    }

    /**
     * Calls exportKey(true) on the key, takes a snapshot of the DsaParams it returns, and builds
     * the pair through dsaKeyPairFromParams. The result is therefore always a DSA key pair.
     */
    public static AsymmetricCipherKeyPair ecKeyPairFromParams(AsymmetricKeyBase privateKey) {
        return dsaKeyPairFromParams(privateKey.exportKey(true).snapshot());
    }

    public static AsymmetricCipherKeyPair dsaKeyPairFromParams(DsaParams parameters) {
        // Validation parameters are attached only when a seed is present, and the counter is used
        // only in that case.
        DSAValidationParameters validationParameters =
                (parameters.seed != null) ? new DSAValidationParameters(parameters.seed, parameters.counter) : null;
        // Each byte array is read as an unsigned big-endian number, so a leading 0xFF byte gives
        // 255 rather than -1. The sign never flips, whatever the high bit is.
        DSAParameters dsaParams = new DSAParameters(
                new BigInteger(1, parameters.p),
                new BigInteger(1, parameters.q),
                new BigInteger(1, parameters.g),
                validationParameters);
        // The public and private halves share one DSAParameters instance, so p, q and g are the
        // same objects on both sides.
        return new AsymmetricCipherKeyPair(new DSAPublicKeyParameters(
                new BigInteger(1, parameters.y),
                dsaParams),
                new DSAPrivateKeyParameters(
                        new BigInteger(1, parameters.x),
                        dsaParams));
    }

    public static AsymmetricCipherKeyPair cspKeyPairFromParams(AsymmetricAlgorithm privateKey) {
        // Exports the parameters with true, copies them, and converts the copy, so the conversion
        // works on its own KeyParameters object.
        return rsaKeyPairFromParams(privateKey.exportParameters(true).copy());
    }

    public static AsymmetricCipherKeyPair rsaKeyPairFromParams(KeyParameters parameters) {
        BigInteger modulus, exponent;
        modulus = new BigInteger(1, parameters.Modulus);
        exponent = new BigInteger(1, parameters.Exponent);
        // The false flag marks the first element as a public key, built from the modulus and
        // public exponent only. The second element adds the private exponent and the CRT values
        // (P, Q, DP, DQ, InverseQ), all read as unsigned big-endian numbers.
        return new AsymmetricCipherKeyPair(
                new RSAKeyParameters(false, modulus, exponent),
                new RSAPrivateCrtKeyParameters(
                        modulus, exponent,
                        new BigInteger(1, parameters.D),
                        new BigInteger(1, parameters.P),
                        new BigInteger(1, parameters.Q),
                        new BigInteger(1, parameters.DP),
                        new BigInteger(1, parameters.DQ),
                        new BigInteger(1, parameters.InverseQ)));
    }
    
    public static AsymmetricCipherKeyPair keyPairFromAny(SymmetricAlgorithm2 privateKey) {
        // The AsymmetricKeyBase check comes first, so an object that matches both types takes the
        // DSA path.
        if (Converter2.is(privateKey, AsymmetricKeyBase.class)) {
            return ecKeyPairFromParams((AsymmetricKeyBase)privateKey);
        } else if (Converter2.is(privateKey, AsymmetricAlgorithm.class)) {
            return cspKeyPairFromParams((AsymmetricAlgorithm)privateKey);
        } else {
            // Any key that matches neither type is rejected with an ArgumentException.
            throw new ArgumentException(MessageStringCipher.decrypt(""), MessageStringCipher.decrypt(""));
        }
    }

    // ProviderEntryCollection to AttributeTable
    public static AttributeTable toAttributeTable(ProviderEntryCollection collection) {
        // A null collection gives a null table here, whereas fromAttributeTable turns null into an
        // empty collection.
        if (collection == null) {
            return null;
        }
        ASN1EncodableVector tbl = new ASN1EncodableVector();
        // Each entry becomes one Attribute. Its OID is parsed from the provider's address string,
        // and its values form a DER set.
        for (ProviderEntry entry : (Iterable<ProviderEntry>) collection) {
            ASN1EncodableVector options = new ASN1EncodableVector();
            for (TextDecoder option : (Iterable<TextDecoder>) entry.getOptions()) {
                try {
                    // Each option's bytes must hold one DER-encoded ASN.1 object. A parse failure
                    // stops the whole conversion with a CryptographicException that carries the
                    // IOException message.
                    options.add(ASN1Primitive.fromByteArray(option.getData()));
                } catch (IOException ioException) {
                    throw new CryptographicException(ioException.getMessage());
                }
            }
            // The ASN1ObjectIdentifier constructor rejects an address that is not a dotted OID
            // string.
            Attribute mappedEntry = new Attribute(
                    new ASN1ObjectIdentifier(entry.getProvider().getAddress()),
                    new DERSet(options));
            tbl.add(mappedEntry);
        }
        return new AttributeTable(tbl);
    }

    // AttributeTable to ProviderEntryCollection
    public static ProviderEntryCollection fromAttributeTable(AttributeTable collection) throws IOException {
        // A null table yields a new empty collection, so callers never receive null.
        if (collection == null) {
            return new ProviderEntryCollection();
        }
        ProviderEntryCollection outputCollection = new ProviderEntryCollection();
        // Entries are visited in the order of the table's hashtable, which need not match the
        // order in which the attributes were added.
        for (Map.Entry<ASN1ObjectIdentifier, Attribute> entry
                : (Set<Map.Entry<ASN1ObjectIdentifier, Attribute>>) collection.toHashtable().entrySet()) {
            NamePair key = new NamePair(entry.getKey().getId());
            RecipientCollection options = new RecipientCollection();
            // Each attribute value is re-encoded to its ASN.1 bytes and wrapped in a TextDecoder,
            // the reverse of the parsing in toAttributeTable.
            for (ASN1Encodable value : entry.getValue().getAttrValues().toArray()) {
                options.addItem(new TextDecoder(value.toASN1Primitive().getEncoded()));
            }
            ProviderEntry outputEntry = new ProviderEntry(key, options);
            // Entries go in through addOrMerge rather than a plain add.
            outputCollection.addOrMerge(outputEntry);
        }
        return outputCollection;
    }

    public static CertificateId encodeValue(SignerIdBuilder id) {
        int i, j;
        TextBuilder builder;
        // A subject key identifier takes precedence over issuer and serial and yields a
        // CertificateId with type 2. Each remaining byte is formatted through ByteFormatter and
        // appended in order.
        if (id.getSubjectKeyIdentifier() != null) {
            j = 2;
            builder = new TextBuilder();
            // The first two bytes of the identifier are skipped.
            for (i = j; i < id.getSubjectKeyIdentifier().length; i++) {
                builder.append(ByteFormatter.format(id.getSubjectKeyIdentifier()[i], StringCipher.decrypt("")));
            }
            return new CertificateId(j, builder.toString());
        } else if (id.getIssuer() != null && id.getSerialNumber() != null) {
            j = 1;
            builder = new TextBuilder();
            // The serial's two's-complement bytes are formatted one by one. A positive serial
            // whose high bit is set gains a leading zero byte; for example, 128 gives the bytes
            // 0x00 0x80, so two formatted bytes are appended.
            for (i = 0; i < id.getSerialNumber().toByteArray().length; i++) {
                builder.append(ByteFormatter.format(id.getSerialNumber().toByteArray()[i], StringCipher.decrypt("")));
            }
            // Type 1 pairs the issuer's string form with the formatted serial, boxed as an
            // IssuerSerial.
            return new CertificateId(j, 
                    Converter2.box(new IssuerSerial(id.getIssuer().toString(), builder.toString())));
        } else {
            // A signer id with no key identifier and without both issuer and serial is not handled
            // and raises NotImplementedException.
            throw new NotImplementedException();
        }
    }
}
