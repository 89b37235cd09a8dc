/*
 * Implements the RC4 stream cipher as both the algorithm and its own CryptoTransform. setKey
 * copies the key and runs keySchedule, which fills sBox and resets the counters i and j.
 * processBlocks then advances i, j and sBox for each byte and XORs the input with the keystream
 * byte. Encryption and decryption are the same operation, and because the state carries over
 * between calls, data must go through one instance in order. releaseKey wipes the key and sBox,
 * after which the instance can no longer transform.
 */
package com.belvovio.parser.internal.core.platform.base.impl.crypto;

import com.belvovio.parser.internal.core.platform.base.impl.conversion.NumericConverter;
import com.belvovio.parser.internal.core.platform.base.impl.cryptography.CryptoTransform;
import com.belvovio.parser.internal.conversion.Disposer;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.core.platform.base.system.exceptions.ArgumentException;
import com.belvovio.parser.internal.core.platform.base.system.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.platform.base.system.exceptions.ArgumentOutOfRangeException;

/**
 * Stream cipher supporting 40-2048 bits key with 8 bit increments.
 */
public class Rc4Cipher extends KeyedCipherBase
    implements CryptoTransform {
    /**
     * Owned copy of the caller's key, also assigned to the inherited key field; releaseKey zeroes
     * it.
     */
    private byte[] key2;
    private byte[] sBox = new byte[256];
    /**
     * Keystream counters kept between transform calls; keySchedule and releaseKey reset both to 0.
     */
    private byte i;
    private byte j;
    /**
     * Ensures releaseKey wipes only once, whether it is reached from finalize or from elsewhere.
     */
    private boolean disposed2 = false;

    @Override
    protected void finalize() throws Throwable {
        // Wipes key material if the object is collected before it was released.
        releaseKey(true);

        super.finalize();
    }

    @Override
    protected void releaseKey(boolean bDisposing) {
        if (!disposed2) {
            i = 0;
            j = 0;
            if (key2 != null) {
                SystemArray.clearRange(SystemArray.wrap(key2), 0, key2.length);
                key2 = null;
            }

            SystemArray.clearRange(SystemArray.wrap(sBox), 0, sBox.length);
            sBox = null;

            // Finalization is suppressed after the wipe, since finalize would only call releaseKey
            // again.
            Disposer.suppressFinalize(this);
            disposed2 = true;
        }
    }

    @Override
    public byte[] getKey() {
        // With no key set, one is built with keySize >> 3 bytes, for example 16 bytes for the
        // default 128 bits.
        if (key == null) {
            generateKey();
        }

        return (byte[]) key.clone();
    }

    @Override
    public void setKey(byte[] value) {
        if (value == null) {
            throw new ArgumentNullException("Key");
        }

        // The clone keeps later changes to the caller's array out of the key; keySchedule then
        // restarts the keystream.
        key2 = (byte[]) value.clone();
        key = key2;

        keySchedule(key2);
    }

    @Override
    public boolean canReuseTransform() {
        // Returns false because every transform call advances i, j and sBox.
        return false;
    }

    @Override
    public CryptoTransform createDecryptor(byte[] rgbKey, byte[] rgbIV) {
        // Rekeys this instance and returns it as the transform; rgbIV is not used.
        setKey(rgbKey);

        return this;
    }

    @Override
    public CryptoTransform createEncryptor(byte[] rgbKey, byte[] rgbIV) {
        setKey(rgbKey);

        return createDefaultDecryptor();
    }

    @Override
    public void generateIV() {
        setIV(new byte[0]);
    }

    @Override
    public void generateKey() {
        key = KeyBuilder.build(keySize >> 3);
    }

    /**
     * RC4 key schedule. sBox starts as 0..255; then for each position, swapIdx += key[keyIdx] +
     * sBox[i] and the two entries swap, with keyIdx cycling through the key. A 5-byte key, for
     * example, uses key bytes 0,1,2,3,4,0,1 and so on. The sums are built as ints and narrowed
     * back to bytes through NumericConverter.
     */
    private void keySchedule(byte[] key) {
        byte keyIdx = 0;
        byte swapIdx = 0;

        for (int i = 0; i < 256; i++) {
            sBox[i] = NumericConverter.toByte(Integer.valueOf(i), 9);
        }

        // The loop variable is scoped to the loop, so here i names the field, and these lines
        // reset the keystream counters.
        i = 0;
        j = 0;

        for (int i = 0; i < 256; i++) {
            swapIdx = NumericConverter.toByte(Integer.valueOf(
                NumericConverter.toInt(Byte.valueOf(key[NumericConverter.toInt(Byte.valueOf(keyIdx), 6)]), 6)
                + NumericConverter.toInt(Byte.valueOf(sBox[i]), 6)
                + NumericConverter.toInt(Byte.valueOf(swapIdx), 6)), 9);

            byte t = sBox[i];
            sBox[i] = sBox[NumericConverter.toInt(Byte.valueOf(swapIdx), 6)];
            sBox[NumericConverter.toInt(Byte.valueOf(swapIdx), 6)] = t;

            keyIdx = NumericConverter.toByte(
                Integer.valueOf((NumericConverter.toInt(Byte.valueOf(keyIdx), 6) + 1) % key.length), 9);
        }
    }

    /**
     * Rejects a null buffer, a negative offset or count, and a range past the end. The offset is
     * compared with length minus count so that offset + count cannot overflow: with length 10 and
     * count 4, offset 7 fails because 7 > 6.
     */
    private void checkInput(byte[] inputBuffer, int inputOffset, int inputCount) {
        if (inputBuffer == null) {
            throw new ArgumentNullException("inputBuffer");
        }

        if (inputOffset < 0) {
            throw new ArgumentOutOfRangeException("inputOffset", "< 0");
        }

        if (inputCount < 0) {
            throw new ArgumentOutOfRangeException("inputCount", "< 0");
        }

        if (inputOffset > inputBuffer.length - inputCount) {
            throw new ArgumentException("inputBuffer", "Overflow");
        }
    }

    @Override
    public int transformBlock(byte[] inputBuffer, int inputOffset, int inputCount,
                 byte[] outputBuffer, int outputOffset) {
        checkInput(inputBuffer, inputOffset, inputCount);

        if (outputBuffer == null) {
            throw new ArgumentNullException("outputBuffer");
        }

        if (outputOffset < 0) {
            throw new ArgumentOutOfRangeException("outputOffset", "< 0");
        }

        // The output needs inputCount bytes from outputOffset, checked the same overflow-free way.
        if (outputOffset > outputBuffer.length - inputCount) {
            throw new ArgumentException("outputBuffer", "Overflow");
        }

        return processBlocks(inputBuffer, inputOffset,
            inputCount, outputBuffer, outputOffset);
    }

    /**
     * For each byte: i += 1, j += sBox[i], sBox[i] and sBox[j] swap, and the output is the input
     * XOR sBox[sBox[i] + sBox[j]]. The loop variable shadows the field, which is why the state is
     * always written as this.i. The method returns inputCount.
     */
    private int processBlocks(byte[] inputBuffer, int inputOffset, int inputCount,
                              byte[] outputBuffer, int outputOffset) {
        for (int i = 0; i < inputCount; i++) {
            this.i = NumericConverter.toByte(Integer.valueOf(NumericConverter.toInt(Byte.valueOf(this.i), 6) + 1), 9);
            this.j = NumericConverter.toByte(Integer.valueOf(
                NumericConverter.toInt(Byte.valueOf(this.sBox[NumericConverter.toInt(Byte.valueOf(this.i), 6)]), 6)
                    + NumericConverter.toInt(Byte.valueOf(this.j), 6)), 9);

            byte t = this.sBox[NumericConverter.toInt(Byte.valueOf(this.i), 6)];
            this.sBox[NumericConverter.toInt(Byte.valueOf(this.i), 6)] =
                this.sBox[NumericConverter.toInt(Byte.valueOf(this.j), 6)];
            this.sBox[NumericConverter.toInt(Byte.valueOf(this.j), 6)] = t;

            byte t2 = NumericConverter.toByte(Integer.valueOf(
                NumericConverter.toInt(Byte.valueOf(this.sBox[NumericConverter.toInt(Byte.valueOf(this.i), 6)]), 6)
                    +
                    NumericConverter.toInt(Byte.valueOf(this.sBox[NumericConverter.toInt(Byte.valueOf(this.j), 6)]), 6)), 9);

            byte x = NumericConverter.toByte(Integer.valueOf(
                NumericConverter.toInt(Byte.valueOf(inputBuffer[inputOffset + i]), 6)
                    ^
                    NumericConverter.toInt(Byte.valueOf(this.sBox[NumericConverter.toInt(Byte.valueOf(t2), 6)]), 6)), 9);

            outputBuffer[outputOffset + i] = x;
        }

        return inputCount;
    }

    @Override
    public byte[] transformFinalBlock(byte[] inputBuffer, int inputOffset, int inputCount) {
        checkInput(inputBuffer, inputOffset, inputCount);

        // Creates a new array of exactly inputCount bytes; the keystream continues from earlier
        // calls and is not reset.
        byte[] outputBuffer = new byte[inputCount];

        processBlocks(inputBuffer, inputOffset, inputCount, outputBuffer, 0);

        return outputBuffer;
    }
}
