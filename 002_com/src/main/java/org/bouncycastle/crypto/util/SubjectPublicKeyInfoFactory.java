/*
 * Converts a public key parameter object into an X.509 SubjectPublicKeyInfo structure by testing
 * its runtime type in the order RSA, DSA, EC and building the matching algorithm identifier and
 * key encoding. Any other type ends in an IOException.
 */
package org.bouncycastle.crypto.util;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.RSAPublicKey;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X962Parameters;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.x9.X9ECPoint;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.DSAPublicKeyParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECNamedDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.RSAKeyParameters;

public class SubjectPublicKeyInfoFactory
{
    /**
     * Create a SubjectPublicKeyInfo public key.


     * @param key the key object to be used in the construction
     * @return a SubjectPublicKeyInfo instance
     * @throws java.io.IOException on an error encoding the key
     */
    public static SubjectPublicKeyInfo createSubjectPublicKeyInfo(
        AsymmetricKeyParameter    key)
        throws IOException
    {
        if (key instanceof RSAKeyParameters)
        {
            RSAKeyParameters _k = (RSAKeyParameters)key;
            // For RSA, rsaEncryption is used with an explicit ASN.1 NULL parameter, and the key
            // holds the modulus and the value returned by getExponent.
            return new SubjectPublicKeyInfo(
                new AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption, DERNull.INSTANCE),
                new RSAPublicKey(_k.getModulus(), _k.getExponent()));
        }
        if (key instanceof DSAPublicKeyParameters)
        {
            DSAPublicKeyParameters _k = (DSAPublicKeyParameters)key;
            // For DSA, the identifier carries no domain parameters and the key is only Y, encoded
            // as an INTEGER.
            return new SubjectPublicKeyInfo(
                new AlgorithmIdentifier(X9ObjectIdentifiers.id_dsa),
                new ASN1Integer(_k.getY()));
        }
        if (key instanceof ECPublicKeyParameters)
        {
            ECPublicKeyParameters k = (ECPublicKeyParameters)key;

            ECDomainParameters keyParams = k.getParameters();

            X962Parameters params;
            // The X.962 parameter takes one of three forms: NULL when the key has no domain
            // parameters, the curve OID when they are named, and otherwise the full curve,
            // generator, order, cofactor and seed.
            if (keyParams == null)
            {
                params = new X962Parameters(DERNull.INSTANCE);
            }
            else if (keyParams instanceof ECNamedDomainParameters)
            {
                params = new X962Parameters(((ECNamedDomainParameters)keyParams).getName());
            }
            else
            {
                X9ECParameters ecP = new X9ECParameters(keyParams.getCurve(),
                                                         keyParams.getG(), keyParams.getN(), keyParams.getH(), keyParams.getSeed());

                params = new X962Parameters(ecP);
            }

            // X9ECPoint encodes the point Q as an octet string, and its raw bytes become the key
            // bits.
            ASN1OctetString p = (ASN1OctetString)(new X9ECPoint(k.getQ())).toASN1Primitive();
            return new SubjectPublicKeyInfo(
                new AlgorithmIdentifier(X9ObjectIdentifiers.id_ecPublicKey, params),
                p.getOctets());
        }
        else
        {
            // The message text comes from decryptString, whose output depends on this class and
            // method being the caller.
            throw new IOException(SubjectPublicKeyInfoFactory$PublicKeyFactory.decryptString(""));
        }
    }
}
