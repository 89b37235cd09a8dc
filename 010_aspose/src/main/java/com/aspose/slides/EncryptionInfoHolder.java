/*
 * Keeps a document's encryption settings, either set from outside or derived from a password.
 * initFromPassword hashes a salted password repeatedly with SHA-1 and stores the salt, the hash
 * and fixed algorithm settings in a CryptoSettings. isEncrypted reports whether any settings are
 * held, clear drops them, and writeTo hands them to an EncryptionWriter.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.CryptoSettings;
import com.aspose.slides.chartxml.EncryptionWriter;
import com.aspose.slides.p6a2feef8.convert.ArrayHelper;
import com.aspose.slides.compat.system.ArrayWrapper;
import com.aspose.slides.p6a2feef8.convert.ByteConverter;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.compat.system.security.crypto.HashEngine;
import com.aspose.slides.compat.system.security.crypto.RandomSource;
import com.aspose.slides.compat.system.security.crypto.Sha1HashEngine;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

class EncryptionInfoHolder
{
	private CryptoSettings encryptionInfo;

	public boolean isEncrypted()
	{
		return (encryptionInfo != null);
	}

	/**
	 * Hashes 16 random salt bytes followed by the UTF-16LE password once. It then hashes 100000
	 * more times, each round taking the previous hash followed by the 4-byte round counter. Salt
	 * and final hash are stored as Base64. Each call draws new salt, so the same password gives a
	 * different stored hash.
	 */
	public void initFromPassword(String password)
	{
		byte[] salt = new byte[16];
		new RandomSource().nextBytes(salt);
		byte[] passwordBytes = CodePageEncoding.getUtf16LittleEndian().getBytes(password);
		byte[] arrays = new byte[(salt.length + passwordBytes.length)];
		ArrayHelper.copy(ArrayWrapper.asArray(salt), 0, ArrayWrapper.asArray(arrays), 0, salt.length);
		ArrayHelper.copy(ArrayWrapper.asArray(passwordBytes), 0, ArrayWrapper.asArray(arrays), salt.length, passwordBytes.length);
		long spinCount = 100000L;
		HashEngine hashEngine = new Sha1HashEngine();
		byte[] intermediateHash = hashEngine.transform(arrays);
		byte[] joinedIterator = new byte[4];
		// The mask treats the spin count as an unsigned 32-bit value; 100000 passes through
		// unchanged.
		for (int i = 0; i < (spinCount & 0xffffffffL); i++)
		{
			intermediateHash = hashEngine.transform(concatBytes(ByteConverter.getInt32Bytes(i), intermediateHash));
		}
		encryptionInfo = new CryptoSettings();
		encryptionInfo.setProviderType(2);
		encryptionInfo.setAlgorithmClass(1);
		encryptionInfo.setAlgorithmType(1);
		encryptionInfo.setAlgorithmSid(4L);
		encryptionInfo.setSpinCount(spinCount);
		encryptionInfo.setSaltData(CultureUtil.toBase64(salt));
		encryptionInfo.setHashData(CultureUtil.toBase64(intermediateHash));
	}

	public void clear()
	{
		encryptionInfo = null;
	}

	/**
	 * Places b first and a after it, the reverse of the argument order. With the counter bytes as
	 * a, each round hashes the previous hash followed by the counter.
	 */
	private byte[] concatBytes(byte[] a, byte[] b)
	{
		byte[] arrays = new byte[(a.length + b.length)];
		ArrayHelper.copy(ArrayWrapper.asArray(b), 0, ArrayWrapper.asArray(arrays), 0, b.length);
		ArrayHelper.copy(ArrayWrapper.asArray(a), 0, ArrayWrapper.asArray(arrays), b.length, a.length);
		return arrays;
	}

	public void setEncryptionInfo(CryptoSettings encryptionInfo)
	{
		this.encryptionInfo = encryptionInfo;
	}

	/**
	 * Passes the held settings as they are, which is null before any are set and after clear.
	 */
	public void writeTo(EncryptionWriter writer)
	{
		writer.write(encryptionInfo);
	}
}
