/*
 * Holds an X.509 certificate chain and an optional private key for S/MIME use. Static loaders
 * build instances from a text key file, from a single certificate, or from a PKCS#12 store. Every
 * loader rethrows failures as RuntimeException. The PKCS#12 path loads a KeyStore, then takes
 * either the first usable key entry or a named alias, and in all cases zeroes the caller's
 * password array afterwards. Addresses are derived on first request from the subject name of the
 * first certificate and cached.
 */
package com.aspose.email;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Contains a certificate chain and, optionally, its private key.
 */
public class SmimeKey
{
    private final PrivateKey privateKey;
    private final X509Certificate[] certificateChain;
    /**
     * Stays null until getAssociatedAddresses first runs loadAssociatedAddresses.
     */
    private List<String> associatedAddresses;

    /**
     * The varargs array is stored as given; only getCertificateChain hands out a copy.
     */
    public SmimeKey(PrivateKey privateKey, X509Certificate... certificateChain)
    {
        this.privateKey = privateKey;
        this.certificateChain = certificateChain;
    }

    /**
     * Certificate-only key; getPrivateKey returns null.
     */
    public SmimeKey(X509Certificate... certificateChain)
    {
        this.privateKey = null;
        this.certificateChain = certificateChain;
    }

    /**
     * Reads the stream line by line and drops lines that begin with the resource-decoded prefix.
     * The trimmed remaining lines are joined and base64-decoded into PKCS#8 bytes, and the private
     * key is generated with the KeyFactory algorithm named by the resource string.
     */
    public static SmimeKey loadPrivateKey(InputStream stream)
    {
        try
        {
            StringBuilder base64Key = new StringBuilder();
			String textFileContent = null;
			// Try-with-resources closes the reader and, through it, the caller's stream.
			try (BufferedReader input = new BufferedReader(new InputStreamReader(stream)))
            {
                while ((textFileContent = input.readLine()) != null)
                {
                    if (!textFileContent.startsWith(
                        ResourceStringDecoder.decode(new byte[] {})
                    ))
                    {
                        base64Key.append(textFileContent.trim());
                    }
                }
            }

			byte[] pkcs8KeyBytes = Base64Codec.decodeString(base64Key.toString());
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(pkcs8KeyBytes);
            KeyFactory kf = KeyFactory.getInstance(
                ResourceStringDecoder.decode(new byte[] {})
            );
            // The private key goes to the varargs constructor with no certificates, so the chain
            // is an empty array.
            return new SmimeKey(kf.generatePrivate(keySpec));
        }
        catch (Exception ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static SmimeKey loadPrivateKey(String keyPath)
    {
        // The file stream is closed when the call returns, whether or not loading succeeded.
        try (InputStream stream = new FileInputStream(keyPath))
        {
            return loadPrivateKey(stream);
        }
        catch (Exception ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static SmimeKey loadCertificate(InputStream stream)
    {
        try
        {
            CertificateFactory cf = CertificateFactory.getInstance(
                ResourceStringDecoder.decode(new byte[] {})
            );
            // Parses one certificate and casts it to X509Certificate. The stream is left open for
            // the caller.
            return new SmimeKey((X509Certificate)cf.generateCertificate(stream));
        }
        catch (Exception ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static SmimeKey loadCertificate(String crtPath)
    {
        try (InputStream stream = new FileInputStream(crtPath))
        {
            return loadCertificate(stream);
        }
        catch (Exception ex)
        {
            throw new RuntimeException(ex);
        }
    }



    public static SmimeKey loadPFX(String pfxPath, char[] password)
    {
        // A null alias makes the loader pick the first key entry.
        return loadPFX(pfxPath, null, password);
    }

    /**
     * Loads key and certificate from a file containing PKCS#12 store
     *
     * @param pfxPath path to PKCS#12 store file
     * @param alias alias of entry to get certificate from store
     * @param password password to PKCS#12 store
     * @return smime key/certificate pair
     */
    public static SmimeKey loadPFX(String pfxPath, String alias, char[] password)
    {
        try (InputStream stream = new FileInputStream(pfxPath))
        {
            return loadPFX(stream, alias, password);
        }
        catch (Exception ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static SmimeKey loadPFX(InputStream stream, char[] password)
    {
        return loadPFX(stream, null, password);
    }

    /**
     * Loads key and certificate from a stream containing PKCS#12 store
     *     
     * @param stream PKCS#12 store as stream
     * @param alias alias of entry to get certificate from store
     * @param password password to PKCS#12 store
     * @return smime key/certificate pair
     */
    public static SmimeKey loadPFX(InputStream stream, String alias, char[] password)
    {
        try
        {
			// The store type comes from a resource string, and the provider from
			// PalCryptographyBC.
			KeyStore store = KeyStore.getInstance(ResourceStringDecoder.decode(new byte[]{}), PalCryptographyBC.getAvailableProvider());
            store.load(stream, password);
            // Either a null or an empty alias selects the first key entry in the store.
            if (alias == null || alias.isEmpty())
            {
                return fromFirstKeyEntry(store, password);
            }

            return fromAlias(store, alias, password);
        }
        catch (Exception e)
        {
            throw new RuntimeException(
                ResourceStringDecoder.decode(new byte[] {}), e);
        }
        finally
        {
            // The finally block zeroes the password even when loading fails, so callers cannot
            // reuse the array after this call.
            clearPassword(password);
        }
    }

    /**
     * Walks the aliases in the store's enumeration order. It stops at the first key entry whose
     * certificate is an X509Certificate, and the result holds only that single certificate, not
     * its chain.
     */
    private static SmimeKey fromFirstKeyEntry(KeyStore keyStore, char[] password)
    {
        PrivateKey privateKey = null;
        X509Certificate cert = null;
        try
        {
            Enumeration<String> aliases = keyStore.aliases();
            while (aliases.hasMoreElements())
            {
                String alias = aliases.nextElement();
                if (keyStore.isKeyEntry(alias))
                {
                    KeyStore.ProtectionParameter protectionParameter = new KeyStore.PasswordProtection(password);
                    KeyStore.Entry keyEntry = keyStore.getEntry(alias, protectionParameter);
                    // The entry is cast to PrivateKeyEntry. Any other entry type raises
                    // ClassCastException, which the catch below wraps.
                    privateKey = ((KeyStore.PrivateKeyEntry)keyEntry).getPrivateKey();
                    final Certificate certificate = keyStore.getCertificate(alias);
                    if (certificate instanceof X509Certificate)
                    {
                        cert = (X509Certificate)certificate;
                        break;
                    }
                }
            }
        }
        catch (Exception e)
        {
            throw new RuntimeException(
                ResourceStringDecoder.decode(new byte[] {}), e);
        }

        // Thrown when no key entry has an X.509 certificate, including an empty store.
        if (cert == null)
        {
            throw new RuntimeException(
                ResourceStringDecoder.decode(new byte[] {})
            );
        }

        return new SmimeKey(privateKey, cert);
    }

    private static SmimeKey fromAlias(KeyStore keyStore, String alias, char[] password)
    {
        try
        {
            // An alias that is missing, or that is not a key entry, yields null rather than an
            // exception.
            if (!hasKeyEntry(keyStore, alias))
            {
                return null;
            }

            PrivateKey privateKey = (PrivateKey)keyStore.getKey(alias, password);
            // Unlike the first-entry path, this path keeps the whole certificate chain for the
            // alias.
            Certificate[] chain = keyStore.getCertificateChain(alias);
            return new SmimeKey(privateKey, toX509Certificates(chain));
        }
        catch (Exception e)
        {
            throw new RuntimeException(
                ResourceStringDecoder.decode(new byte[] {}), e);
        }
    }

    /**
     * Casts each element in place. A certificate that is not X.509 throws ClassCastException,
     * which fromAlias wraps.
     */
    private static X509Certificate[] toX509Certificates(Certificate[] chain)
    {
        X509Certificate[] certificateChain = new X509Certificate[chain.length];
        int length = chain.length;
        for (int i = 0; i < length; i++)
        {
            certificateChain[i] = (X509Certificate)chain[i];
        }

        return certificateChain;
    }

    private static boolean hasKeyEntry(KeyStore keyStore, String alias)
    {
        try
        {
            return keyStore.isKeyEntry(alias);
        }
        catch (Exception e)
        {
            throw new RuntimeException(
                ResourceStringDecoder.decode(new byte[] {}), e);
        }
    }

    /**
     * Overwrites every character with '\0'. A null array is ignored.
     */
    private static void clearPassword(char[] password)
    {
        if (null != password)
        {
			for (int i = 0; i < password.length; i++)
				password[i] = '\0';
        }
    }

    public PrivateKey getPrivateKey()
    {
        return privateKey;
    }

    public X509Certificate getCertificate()
    {
        // Returns element zero of the stored chain.
        return certificateChain[0];
    }

    public X509Certificate[] getCertificateChain()
    {
        // Returns a shallow clone, so callers can reorder or replace elements without touching
        // this key's array.
        return certificateChain != null ? certificateChain.clone() : null;
    }

    public List<String> getAssociatedAddresses()
    {
        // Runs the derivation once; later calls return the cached list.
        if (associatedAddresses == null)
            loadAssociatedAddresses();

        return associatedAddresses;
    }

    private void loadAssociatedAddresses()
    {
        List<String> list = new ArrayList<String>();
        X509Certificate cer = this.getCertificate();

        if (null != cer)
        {
            Principal dN = cer.getSubjectDN();

            if (null != dN)
            {
                String name = dN.getName();
                // Splits the subject name on commas. Each token then has its first two characters
                // removed by substring(2).
                StringTokenizer tokenizer = new StringTokenizer(name, ",");

                while (tokenizer.hasMoreTokens())
                {
                    String term = tokenizer.nextToken();
                    if (term.startsWith(""))
                    {
                        list.add(term.substring(2));
                    }
                }
            }
        }

        // Wrapped as unmodifiable, so callers cannot change the cached list.
        this.associatedAddresses = Collections.unmodifiableList(list);
    }
}
