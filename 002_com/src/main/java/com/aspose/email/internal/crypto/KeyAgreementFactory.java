/*
 * Builds Bouncy Castle key agreement objects for an algorithm given either as an object identifier
 * or as a name. A static table maps two X9 single-pass scheme OIDs to mechanism names.
 * createAgreement upper-cases the input, looks it up, and falls back to the upper-cased input when
 * it has no mapping. The resulting mechanism selects an EcdhWithKdfAgreement or an
 * EcMqvWithKdfAgreement, each built with a SHA-1 based KEK generator. Any other mechanism raises
 * UnsupportedAlgorithmException.
 */
package com.aspose.email.internal.crypto;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.IDictionary;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.crypto.BasicAgreement;
import org.bouncycastle.crypto.agreement.kdf.ECDHKEKGenerator;
import org.bouncycastle.crypto.digests.SHA1Digest;

public final class KeyAgreementFactory {

	/**
	 * Keyed by dotted OID strings and filled once in the static block; the values come from
	 * StringCipher.decrypt.
	 */
	private static final IDictionary algorithmNames = com.aspose.email.internal.collections.DictionaryFactory.create();

	static {
		/*
		 * Initializes the {@code M:KeyAgreementFactory.algorithmNames} field.
		 */

		algorithmNames.set_Item(X9ObjectIdentifiers.dhSinglePass_stdDH_sha1kdf_scheme.getId(),
				StringCipher.decrypt(""));
		algorithmNames.set_Item(X9ObjectIdentifiers.mqvSinglePass_sha1kdf_scheme.getId(),
				StringCipher.decrypt(""));

	}

	/**
	 * Creates the agreement.
	 *
	 * @param {@link
	 *            ASN1ObjectIdentifier} oid the oid
	 * @param {@link
	 *            String} provider the provider
	 * @return {@link BasicAgreement}
	 */
	public static BasicAgreement createAgreement(ASN1ObjectIdentifier oid, String provider) {
		// Passes the dotted string form on, so both overloads share one lookup.
		return createAgreement(oid.getId(), provider);
	}

	/**
	 * Creates the agreement.
	 *
	 * @param {@link
	 *            String} algorithm the algorithm
	 * @param {@link
	 *            String} provider the provider
	 * @return {@link BasicAgreement}
	 */
	public static BasicAgreement createAgreement(String algorithm, String provider) {
		// Upper-casing with the invariant culture makes name lookups case-insensitive; OID strings
		// hold only digits and dots, so they are unaffected.
		String upperAlgorithm = StringUtils.toUpper(algorithm, CultureInfo.getInvariantCulture());
		String mechanism = (String) algorithmNames.get_Item(upperAlgorithm);
		if (mechanism == null) {
			// Unmapped input passes through unchanged, which lets callers give a mechanism name
			// directly.
			mechanism = upperAlgorithm;
		}

		// Two mechanism names lead to the same agreement type; each call creates a new generator
		// and digest, so agreements share no digest state.
		if (StringDecoder.decode("").equals(mechanism)
				|| StringDecoder.decode("").equals(mechanism)) {
			return new com.aspose.email.internal.agreement.EcdhWithKdfAgreement(provider,
					new ECDHKEKGenerator(new SHA1Digest()));
		}

		else if (StringDecoder.decode("").equals(mechanism)) {
			return new com.aspose.email.internal.agreement.EcMqvWithKdfAgreement(provider,
					new ECDHKEKGenerator(new SHA1Digest()));
		}

		// The message quotes the algorithm as the caller gave it, not the upper-cased form.
		throw new UnsupportedAlgorithmException(
				StringUtils.concat(new String[] { StringDecoder.decode(""), algorithm, StringDecoder.decode("") }));
	}
}
