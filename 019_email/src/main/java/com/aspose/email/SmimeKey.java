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
 * Contains key pair and X.509 certificates chain related to it, which can be used for S/MIME
 * operations.
 */
public class SmimeKey
{
	private final PrivateKey privateKey;

	private final X509Certificate[] certificateChain;

	private List<String> associatedAddresses;

	/**
	 * Initializes a new instance of the SmimeKey class
	 *
	 * @param privateKey       Key, associated with the certificate(s).
	 * @param certificateChain X.509 certificates chain related to it.
	 */
	public SmimeKey(PrivateKey privateKey, X509Certificate... certificateChain)
	{
		this.privateKey = privateKey;
		this.certificateChain = certificateChain;
	}

	/**
	 * Initializes a new instance of the SmimeKey class
	 *
	 * @param certificateChain X.509 certificates chain.
	 */
	public SmimeKey(X509Certificate... certificateChain)
	{
		this.privateKey = null;
		this.certificateChain = certificateChain;
	}

	/**
	 * Loads a private key from a formatted PEM(ASCII-Armor) file
	 *
	 * @param stream Input stream of the private key.
	 * @return a SmimeKey instance
	 */
	public static SmimeKey loadPrivateKey(InputStream stream)
	{
		try
		{
			StringBuilder buffer = new StringBuilder();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream)))
			{
				String line;
				while ((line = reader.readLine()) != null)
				{
					if (!line.startsWith(StringDecoder.decode(new byte[]{})))
					{
						buffer.append(line.trim());
					}
				}
			}

			byte[] binaryData = Base64Encoder.decode(buffer.toString());

			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(binaryData);

			KeyFactory factory = KeyFactory.getInstance(StringDecoder.decode(new byte[]{}));

			PrivateKey key = factory.generatePrivate(keySpec);

			return new SmimeKey(key);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Loads a private key from a formatted PEM(ASCII-Armor) file
	 *
	 * @param keyPath Path to the file, containing the private key.
	 * @return a new SmimeKey instance
	 */
	public static SmimeKey loadPrivateKey(String keyPath)
	{
		try (FileInputStream fis = new FileInputStream(keyPath))
		{
			return loadPrivateKey(fis);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Loads certificate details from an X509 (.cer) certificate.
	 *
	 * @param stream Input stream of the certificate.
	 * @return a new SmimeKey instance
	 */
	public static SmimeKey loadCertificate(InputStream stream)
	{
		try
		{
			CertificateFactory certFactory = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}));
			return new SmimeKey((X509Certificate) certFactory.generateCertificate(stream));
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Loads certificate details from an X509 (.cer) certificate.
	 *
	 * @param crtPath Path to the file, containing certificate.
	 * @return a new SmimeKey instance
	 */
	public static SmimeKey loadCertificate(String crtPath)
	{
		try (FileInputStream fis = new FileInputStream(crtPath))
		{
			return loadCertificate(fis);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Loads certificate details from a formatted PFX file
	 *
	 * @param pfxPath  Path to the file containing certificate.
	 * @param password Access password to the certificate.
	 * @return a new SmimeKey instance
	 */
	public static SmimeKey loadPFX(String pfxPath, char[] password)
	{
		return loadPFX(pfxPath, null, password);
	}

	/**
	 * Loads certificate details from a formatted PFX file
	 *
	 * @param pfxPath  Path to the file containing certificate.
	 * @param alias    Alias of the entry in store.
	 * @param password Access password to the certificate.
	 * @return a new SmimeKey instance
	 */
	public static SmimeKey loadPFX(String pfxPath, String alias, char[] password)
	{
		try (FileInputStream fis = new FileInputStream(pfxPath))
		{
			return loadPFX(fis, alias, password);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Loads certificate details from a formatted PFX file
	 *
	 * @param stream   Input stream of the PFX data.
	 * @param password Access password to the certificate.
	 * @return a new SmimeKey instance
	 */
	public static SmimeKey loadPFX(InputStream stream, char[] password)
	{
		return loadPFX(stream, null, password);
	}

	/**
	 * Loads certificate details from a formatted PFX file
	 *
	 * @param stream   Input stream
	 * @param alias    Alias of the entry in store.
	 * @param password Access password to the certificate.
	 * @return a new SmimeKey instance
	 */
	public static SmimeKey loadPFX(InputStream stream, String alias, char[] password)
	{
		try
		{
			KeyStore keyStore = KeyStore.getInstance(StringDecoder.decode(new byte[]{}),
					PalCryptographyBC.findAvailableProvider());
			keyStore.load(stream, password);

			if (alias == null || alias.isEmpty())
			{
				return findKeyEntry(keyStore, password);
			}
			else
			{
				return loadAliasEntry(keyStore, alias, password);
			}
		}
		catch (Exception e)
		{
			throw new RuntimeException(StringDecoder.decode(new byte[]{}), e);
		}
		finally
		{
			clearPassword(password);
		}
	}

	private static SmimeKey findKeyEntry(KeyStore keyStore, char[] password)
	{
		X509Certificate certificate = null;
		PrivateKey privateKey = null;

		try
		{
			Enumeration aliases = keyStore.aliases();
			while (aliases.hasMoreElements())
			{
				String next = (String) aliases.nextElement();
				if (keyStore.isKeyEntry(next))
				{
					KeyStore.PasswordProtection protection = new KeyStore.PasswordProtection(password);
					KeyStore.PrivateKeyEntry keyEntry = (KeyStore.PrivateKeyEntry) keyStore
							.getEntry(next, protection);
					privateKey = keyEntry.getPrivateKey();
					Certificate cert = keyStore.getCertificate(next);
					if (cert instanceof X509Certificate)
					{
						certificate = (X509Certificate) cert;
						break;
					}
				}
			}
		}
		catch (Exception e)
		{
			throw new RuntimeException(StringDecoder.decode(new byte[]{}), e);
		}

		if (certificate == null)
		{
			throw new RuntimeException(StringDecoder.decode(new byte[]{}));
		}

		return new SmimeKey(privateKey, certificate);
	}

	private static SmimeKey loadAliasEntry(KeyStore keyStore, String alias, char[] password)
	{
		try
		{
			if (!hasKeyEntry(keyStore, alias))
			{
				return null;
			}

			PrivateKey privateKey = (PrivateKey) keyStore.getKey(alias, password);
			Certificate[] chain = keyStore.getCertificateChain(alias);
			return new SmimeKey(privateKey, toX509Array(chain));
		}
		catch (Exception e)
		{
			throw new RuntimeException(StringDecoder.decode(new byte[]{}), e);
		}
	}

	private static X509Certificate[] toX509Array(Certificate[] certs)
	{
		X509Certificate[] result = new X509Certificate[certs.length];
		for (int i = 0, l = certs.length; i < l; i++)
		{
			result[i] = (X509Certificate) certs[i];
		}

		return result;
	}

	private static boolean hasKeyEntry(KeyStore keyStore, String alias)
	{
		try
		{
			return keyStore.isKeyEntry(alias);
		}
		catch (Exception e)
		{
			throw new RuntimeException(StringDecoder.decode(new byte[]{}), e);
		}
	}

	private static void clearPassword(char[] password)
	{
		if (null != password)
		{
			for (int i = 0, l = password.length; i < l; i++)
			{
				password[i] = 0;
			}
		}
	}

	/**
	 * Gets Key, associated with the certificate(s).
	 */
	public PrivateKey getPrivateKey()
	{
		return privateKey;
	}

	/**
	 * Gets the first certificate from the chain
	 */
	public X509Certificate getCertificate()
	{
		return certificateChain[0];
	}

	public X509Certificate[] getCertificateChain()
	{
		if (certificateChain != null)
		{
			return certificateChain.clone();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Returns the list of associated addresses from the certificate
	 * Returned list is read only
	 */
	public List<String> getAssociatedAddresses()
	{
		if (associatedAddresses == null)
		{
			loadAssociatedAddresses();
		}
		return associatedAddresses;
	}

	private void loadAssociatedAddresses()
	{
		String part;
		List<String> addresses = new ArrayList<String>();
		X509Certificate certificate = getCertificate();
		if (null != certificate)
		{
			Principal subject = certificate.getSubjectDN();
			if (null != subject)
			{
				String name = subject.getName();
				StringTokenizer tokenizer = new StringTokenizer(name, ",");
				while (tokenizer.hasMoreTokens())
				{
					part = tokenizer.nextToken();
					if (part.startsWith(""))
					{
						addresses.add(part.substring(2));
					}
				}
			}
		}
		associatedAddresses = Collections.unmodifiableList(addresses);
	}
}
