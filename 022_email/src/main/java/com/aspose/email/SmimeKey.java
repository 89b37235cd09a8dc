/*
 * Holds an optional private key and an X.509 certificate chain, built from base64 key text,
 * certificate streams or password-protected key stores. Each file-path overload opens the file and
 * delegates to its stream form, and each loader rethrows failures as RuntimeException. The
 * key-store loaders zero the caller's password array afterwards. Associated addresses are derived
 * lazily from the first certificate's subject name and cached.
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
 * Container for keys and certificates.
 */
public class SmimeKey {
	private final PrivateKey privateKey;
	private final X509Certificate[] certificateChain;
	private List<String> associatedAddresses;

	/**
	 * The varargs array is stored as given, not copied, and its first element is what
	 * getCertificate returns.
	 */
	public SmimeKey(PrivateKey privateKey, X509Certificate... certificateChain) {
		this.privateKey = privateKey;
		this.certificateChain = certificateChain;
	}

	public SmimeKey(X509Certificate... certificateChain) {
		this.privateKey = null;
		this.certificateChain = certificateChain;
	}

	// region loadPrivateKey
	public static SmimeKey loadPrivateKey(InputStream key) {
		try {
			StringBuilder sb = new StringBuilder();
			String keyLine;

			// Lines beginning with the decoded prefix are dropped and the rest are trimmed and
			// joined, so a base64 body split over lines becomes one string. Closing the reader
			// also closes the caller's stream.
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(key))) {
				while ((keyLine = reader.readLine()) != null) {
					if (!keyLine.startsWith(StringDecoder.charset(new byte[]{}))) {
						sb.append(keyLine.trim());
					}
				}
			}
			byte[] keyBytes = Base64Encoder.decode(sb.toString());
			// The decoded bytes are read as a PKCS#8 key by a factory whose algorithm comes from a
			// decoded name.
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
			KeyFactory keyFactory = KeyFactory.getInstance(StringDecoder.charset(new byte[]{}));
			PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
			// No certificates are passed, so the chain is an empty array and only the private key
			// is meaningful here.
			return new SmimeKey(privateKey);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static SmimeKey loadPrivateKey(String keyPath) {
		try (FileInputStream stream = new FileInputStream(keyPath)) {
			return loadPrivateKey(stream);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	// endregion

	// region loadCertificate
	public static SmimeKey loadCertificate(InputStream crt) {
		try {
			CertificateFactory fact = CertificateFactory.getInstance(StringDecoder.charset(new byte[]{}));
			// One certificate is read from the stream and becomes a one-element chain with no
			// private key.
			return new SmimeKey((X509Certificate) fact.generateCertificate(crt));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static SmimeKey loadCertificate(String crtPath) {
		try (FileInputStream crt = new FileInputStream(crtPath)) {
			return loadCertificate(crt);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	// endregion

	// region loadPFX
	public static SmimeKey loadPFX(String pfxPath, final char[] password) {
		return loadPFX(pfxPath, null, password);
	}

	public static SmimeKey loadPFX(String pfxPath, final String alias, final char[] password) {
		try (FileInputStream pfx = new FileInputStream(pfxPath)) {
			return loadPFX(pfx, alias, password);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static SmimeKey loadPFX(InputStream is, final char[] password) {
		return loadPFX(is, null, password);
	}

	public static SmimeKey loadPFX(InputStream is, final String alias, final char[] password) {
		try {
			KeyStore keyStore = KeyStore.getInstance(StringDecoder.charset(new byte[]{}),
					PalCryptographyBC.getProvider());
			keyStore.load(is, password);

			// An empty alias counts as none, so it falls back to scanning every alias.
			if (alias == null || alias.isEmpty()) {
				return loadFromStore(keyStore, password);
			} else {
				return loadFromStoreAlias(keyStore, alias, password);
			}
		} catch (Exception e) {
			throw new RuntimeException(StringDecoder.charset(new byte[]{}), e);
		} finally {
			// Runs whether loading succeeds or throws, so a non-null password array is zeroed
			// before this method exits.
			wipePassword(password);
		}
	}

	private static SmimeKey loadFromStore(KeyStore keyStore, char[] password) {
		X509Certificate cert = null;
		PrivateKey privateKey = null;
		try {
			// Aliases are visited in the store's order. Each key entry's private key is taken, and
			// the loop stops at the first entry whose certificate is X.509, keeping that pair.
			for (Enumeration<String> aliases = keyStore.aliases(); aliases.hasMoreElements();) {
				String keyAlias = aliases.nextElement();
				if (keyStore.isKeyEntry(keyAlias)) {

					KeyStore.PrivateKeyEntry keyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(keyAlias,
							new KeyStore.PasswordProtection(password));
					privateKey = keyEntry.getPrivateKey();

					Certificate c = keyStore.getCertificate(keyAlias);
					if (c instanceof X509Certificate) {
						cert = (X509Certificate) c;
						break;
					}
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(StringDecoder.charset(new byte[]{}), e);
		}
		// If no key entry has an X.509 certificate, this is an error. The result holds only that
		// single certificate, not its chain.
		if (cert == null)
			throw new RuntimeException(StringDecoder.charset(new byte[]{}));
		return new SmimeKey(privateKey, cert);
	}

	private static SmimeKey loadFromStoreAlias(KeyStore keyStore, String alias, char[] password) {
		try {
			if (!hasKeyEntry(keyStore, alias)) {
				// Unlike the scanning path, an alias that is missing or not a key entry yields
				// null instead of throwing.
				return null;
			}
			PrivateKey privateKey = (PrivateKey) keyStore.getKey(alias, password);
			Certificate[] certs = keyStore.getCertificateChain(alias);
			return new SmimeKey(privateKey, toX509Array(certs));
		} catch (Exception e) {
			throw new RuntimeException(StringDecoder.charset(new byte[]{}), e);
		}
	}

	/**
	 * Casts each entry. A certificate that is not X.509 raises ClassCastException, which
	 * loadFromStoreAlias rethrows wrapped.
	 */
	private static X509Certificate[] toX509Array(Certificate[] certs) {
		X509Certificate[] x509Certs = new X509Certificate[certs.length];
		for (int i = 0, len = certs.length; i != len; i++) {
			x509Certs[i] = (X509Certificate) certs[i];
		}
		return x509Certs;
	}

	private static boolean hasKeyEntry(KeyStore keyStore, String alias) {
		try {
			return keyStore.isKeyEntry(alias);
		} catch (Exception e) {
			throw new RuntimeException(StringDecoder.charset(new byte[]{}), e);
		}
	}

	/**
	 * Overwrites each char with zero in place, and leaves a null array untouched.
	 */
	private static void wipePassword(char[] password) {
		if (null != password) {
			for (int i = 0, len = password.length; i < len; i++) {
				password[i] = 0;
			}
		}
	}
	// endregion

	public PrivateKey getPrivateKey() {
		return privateKey;
	}

	public X509Certificate getCertificate() {
		return certificateChain[0];
	}

	/**
	 * Returns a copy of the array so callers cannot replace stored entries, though the certificate
	 * objects themselves are shared.
	 */
	public X509Certificate[] getCertificateChain() {
		return certificateChain != null ? certificateChain.clone() : null;
	}

	/**
	 * Gets a collection of email addresses associated with this key's certificate.
	 *
	 * @return Associated email addresses
	 */
	public List<String> getAssociatedAddresses() {
		// Built on the first call and cached, so later calls return the same unmodifiable list.
		if (associatedAddresses == null) {
			loadAssociatedAddresses();
		}
		return associatedAddresses;
	}

	private void loadAssociatedAddresses() {
		List<String> addresses = new ArrayList<>();
		X509Certificate certificate = getCertificate();
		if (null != certificate) {
			Principal principal = certificate.getSubjectDN();
			String title = null;
			if (null != principal) {
				title = principal.getName();
				StringTokenizer tokenizer = new StringTokenizer(title, ",");
				while (tokenizer.hasMoreTokens()) {
					String nextToken = tokenizer.nextToken();
					if (nextToken.startsWith("")) {
						addresses.add(nextToken.substring(2));
					}
				}
			}
		}
		associatedAddresses = Collections.unmodifiableList(addresses);
	}

}
