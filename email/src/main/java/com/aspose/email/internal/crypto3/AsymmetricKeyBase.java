/*
 * Converts asymmetric key parameters between DsaParams and XML text, leaving key storage and use
 * to subclasses through exportKey, importKey and verifyHash. fromXmlString reads each base64
 * element into a DsaParams, imports a snapshot and then clears the private value x. toXmlString
 * exports a snapshot and writes the elements in a fixed order. Every tag text comes from
 * AesCore.decryptString, whose result depends on the calling method, so those calls must stay in
 * the methods that make them.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.util.ArrayHelper;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.b.ValueConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public abstract class AsymmetricKeyBase extends SymmetricAlgorithm2 {

	protected AsymmetricKeyBase() {
	}

	public static AsymmetricKeyBase createDefault() {
		return createByName(StringTableH.decode(""));
	}

	public static AsymmetricKeyBase createByName(String name) {
		// The registry's result is cast, so a name that maps to another kind of object throws
		// ClassCastException.
		return (AsymmetricKeyBase) AlgorithmRegistry.create(name);
	}

	public abstract DsaParams exportKey(boolean includePrivate);

	/**
	 * Zeroes only the private value x, in place; a null x is skipped.
	 */
	void releaseKeyData(DsaParams kp) {
		if (kp.x != null) {
			ArrayHelper.clear(kp.x, 0, kp.x.length);
		}
	}

	@Override
	public void fromXmlString(String xmlString) {
		if (xmlString == null) {
			throw new ArgumentNullException(AesCore.decryptString(""));
		}

		DsaParams kp = new DsaParams();
		try {
			kp.p = extractBase64Element(xmlString, AesCore.decryptString(""));
			kp.q = extractBase64Element(xmlString, AesCore.decryptString(""));
			kp.g = extractBase64Element(xmlString, AesCore.decryptString(""));
			kp.j = extractBase64Element(xmlString, AesCore.decryptString(""));
			kp.y = extractBase64Element(xmlString, AesCore.decryptString(""));

			kp.x = extractBase64Element(xmlString, AesCore.decryptString(""));

			kp.seed = extractBase64Element(xmlString, AesCore.decryptString(""));

			// The counter may be shorter than four bytes. Copying it into a zero-filled four-byte
			// buffer restores the trailing zeros that toXmlString drops.
			byte[] usageBytes = extractBase64Element(xmlString, AesCore.decryptString(""));

			if (usageBytes != null) {
				byte[] paddedBytes = new byte[4];
				ArrayCopier.copy(Array.boxing(usageBytes), 0, Array.boxing(paddedBytes), 0, usageBytes.length);

				kp.counter = BitConverter.readInt32(paddedBytes, 0);
			}

			importKey(kp.snapshot());
		} catch (com.aspose.email.system.exceptions.Exception wce) {
			releaseKeyData(kp.snapshot());
			throw wce;
		} finally {
			// The finally block clears x whether the import succeeds or fails.
			releaseKeyData(kp.snapshot());
		}
	}

	public abstract void importKey(DsaParams keyData);

	@Override
	public String toXmlString(boolean includePrivate) {
		StringBuilder sb = new StringBuilder();
		DsaParams kp = exportKey(includePrivate).snapshot();
		try {
			sb.append(AesCore.decryptString(""));
			sb.append(AesCore.decryptString(""));
			sb.append(ValueConverter.toBase64String(kp.p));
			sb.append(AesCore.decryptString(""));

			sb.append(AesCore.decryptString(""));
			sb.append(ValueConverter.toBase64String(kp.q));
			sb.append(AesCore.decryptString(""));

			sb.append(AesCore.decryptString(""));
			sb.append(ValueConverter.toBase64String(kp.g));
			sb.append(AesCore.decryptString(""));

			sb.append(AesCore.decryptString(""));
			sb.append(ValueConverter.toBase64String(kp.y));
			sb.append(AesCore.decryptString(""));

			// j is optional, and the counter element is written only together with seed.
			if (kp.j != null) {
				sb.append(AesCore.decryptString(""));
				sb.append(ValueConverter.toBase64String(kp.j));
				sb.append(AesCore.decryptString(""));
			}

			if (kp.seed != null) {
				sb.append(AesCore.decryptString(""));
				sb.append(ValueConverter.toBase64String(kp.seed));
				sb.append(AesCore.decryptString(""));

				sb.append(AesCore.decryptString(""));
				// A zero counter has no non-zero byte to keep, so it gets its own decoded text
				// instead of base64.
				if (kp.counter != 0) {

					byte[] bytes = BitConverter.getBytes(kp.counter);

					// drop trailing zero bytes of the counter
					int paddingOffset = bytes.length;
					// The counter is non-zero, so the loop stops at some non-zero byte and
					// paddingOffset stays at least 1. For example, bytes 2C 01 00 00 leave
					// paddingOffset at 2.
					while (bytes[paddingOffset - 1] == 0x00) {
						paddingOffset--;
					}

					sb.append(ValueConverter.toBase64String(java.util.Arrays.copyOfRange(bytes, 0, paddingOffset)));
				} else {
					sb.append(AesCore.decryptString(""));
				}
				sb.append(AesCore.decryptString(""));
			}

			if (kp.x != null) {
				sb.append(AesCore.decryptString(""));
				sb.append(ValueConverter.toBase64String(kp.x));
				sb.append(AesCore.decryptString(""));
			} else if (includePrivate) {
				throw new ArgumentException(AesCore.decryptString(""));
			}
			sb.append(AesCore.decryptString(""));
		} catch (RuntimeException re) {
			// On failure, the exported private value is cleared before the exception propagates.
			releaseKeyData(kp.snapshot());
			throw re;
		}
		return sb.toString();
	}

	public abstract boolean verifyHash(byte[] hash, byte[] signature);
}
