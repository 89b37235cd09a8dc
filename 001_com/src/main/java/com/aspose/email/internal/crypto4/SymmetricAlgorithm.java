/*
 * Base for symmetric ciphers: its constructor sets defaults of a 256-bit key and a 128-bit block
 * and IV, and one legal range each for key and block sizes. getInstance resolves a name kept in a
 * string table through getInstanceByName.
 */
package com.aspose.email.internal.crypto4;

public abstract class SymmetricAlgorithm extends SymmetricAlgorithmBase {
	public static SymmetricAlgorithm getInstance() {
		return getInstanceByName(StringTableB.decode(""));
	}
	
	public static SymmetricAlgorithm getInstanceByName(String algorithmName) {
		// The object built for the name is cast, so a result of another type fails with
		// ClassCastException.
		return (SymmetricAlgorithm)NumberUtil.createFromName(algorithmName);
	}
	
	protected SymmetricAlgorithm() {
		super.keySize = 256;
		super.blockSize = 128;
		super.ivSize = 128;
		super.legalKeySizes = new KeySizeRange[1];
		super.legalKeySizes[0] = new KeySizeRange(128, 256, 64);
		super.legalBlockSizes = new KeySizeRange[1];
		super.legalBlockSizes[0] = new KeySizeRange(128, 256, 64);
	}
}
