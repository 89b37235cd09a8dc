/*
 * Computes a keyed hash in two passes over one named hash transform. finish resets the state and
 * feeds the key, XORed with 0x36 and padded to the block size, into a lazily built inner engine;
 * processBlocks runs finish first when stage is 0, then streams data in. takeOutput closes the
 * inner hash, hashes the key XORed with 0x5c followed by that inner result, resets the transform
 * and wipes both temporary buffers. setAlgorithm has to run before setKey and the hashing methods,
 * since they use the transform it creates.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.internal.cryptography.BlockHasher;
import com.aspose.email.internal.util.ArrayHelper;
import com.aspose.email.system.exceptions.ObjectDisposedException;

public abstract class HmacBase extends KeyedCipherTransform {
	private boolean disposed2 = false;

	protected HmacBase() {
		super();
	}

	private String algorithmName;
	private CipherTransform hash;
	private BlockHasher innerEngine;
	private int blockSize2 = 64;

	public int getBlockSize() {
		return blockSize2;
	}

	protected void setBlockSize(int value) {
		blockSize2 = value;
	}

	public void setAlgorithm(String name) {
		algorithmName = name;
		hash = CipherTransform.createByName(algorithmName);
	}

	@Override
	public byte[] getKey() {
		return super.getKey().clone();
	}

	@Override
	public void setKey(byte[] value) {
		// Keys longer than the block size are replaced by their hash so that they fit the
		// block-size buffer in xorPad; shorter keys are cloned.
		if (value != null && value.length > getBlockSize()) {
			super.setKey(hash.transformAll(value));
		} else {
			super.setKey(value.clone());
		}
	}

	BlockHasher getInnerEngine() {
		if (innerEngine == null) {
			// Built once, with the block size shifted right by 3 (64 gives 8); later block size
			// changes do not rebuild it.
			innerEngine = new BlockHasher(hash, getBlockSize() >> 3);
		}

		return innerEngine;
	}

	private byte[] xorPad(byte[] key, byte paddingByte) {
		byte[] xorBuffer = new byte[getBlockSize()];

		for (int i = 0; i < key.length; i++) {
			xorBuffer[i] = (byte) ((key[i] & 0xff ^ paddingByte & 0xff));
		}
		// Positions past the key hold the pad byte itself, the same as a zero key byte XORed with
		// the pad.
		for (int i = key.length; i < getBlockSize(); i++) {
			xorBuffer[i] = paddingByte;
		}

		return xorBuffer;
	}

	@Override
	protected void markDisposed(boolean disposing) {
		if (!disposed2) {
			super.markDisposed(disposing);
		}
	}

	@Override
	protected void processBlocks(byte[] data, int offset, int length) {
		if (disposed2) {
			throw new ObjectDisposedException(StringTableH.get(""));
		}

		// Stage 0 marks a fresh run, so the first block after construction or after takeOutput
		// restarts the inner hash with the key pad.
		if (stage == 0) {
			finish();
			stage = 1;
		}

		getInnerEngine().hashCore(data, offset, length);
	}

	@Override
	protected byte[] takeOutput() {
		if (disposed2) {
			throw new ObjectDisposedException(ResourceStrings.get(""));
		}

		stage = 0;
		getInnerEngine().hashFinal();

		byte[] innerHash = hash.getOutput();

		byte[] k_opad = xorPad(getKey(), (byte) 0x5c);
		// The transform is reset before the outer pass and again after the result is read, so the
		// next run starts from a clean state.
		hash.finish();
		hash.transformBlock(k_opad, 0, k_opad.length, k_opad, 0);
		hash.transformCopy(innerHash, 0, innerHash.length);
		byte[] result = hash.getOutput();
		hash.finish();

		ArrayHelper.clear(k_opad, 0, k_opad.length);
		ArrayHelper.clear(innerHash, 0, innerHash.length);
		return result;
	}

	@Override
	public void finish() {
		if (disposed2) {
			throw new ObjectDisposedException(StringTableH.get(""));
		}

		stage = 0;
		getInnerEngine().initialize();

		byte[] k_ipad = xorPad(getKey(), (byte) 0x36);
		hash.finish();

		getInnerEngine().hashData(k_ipad);
		ArrayHelper.clear(k_ipad, 0, k_ipad.length);
	}

	public static HmacBase createDefault() {
		return HmacBase.create(StringTableH.get(""));
	}

	public static HmacBase create(String algName) {
		return (HmacBase) AlgorithmRegistry.create(algName);
	}
}
