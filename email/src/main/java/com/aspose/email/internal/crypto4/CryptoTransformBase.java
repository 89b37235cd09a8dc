/*
 * Abstract base for transforms that take input in pieces through processBlocks and produce a
 * result through doFinal. The one-shot methods transformRange, transform and transformStream check
 * their arguments, feed the data, store the doFinal result in output, call reset and return that
 * result. The block-style methods transformBlock and transformFinalBlock also feed processBlocks
 * but hand the input bytes back unchanged; the doFinal result is only reachable through getOutput.
 * close and dispose set a flag that makes transformRange and transformStream throw.
 */
package com.aspose.email.internal.crypto4;

import com.aspose.email.internal.resources.ResourceStrings;
import com.aspose.email.internal.convert.ArrayUtils;
import com.aspose.email.internal.runtime.GarbageCollector;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.CryptographicUnexpectedOperationException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.Stream;

public abstract class CryptoTransformBase implements Cipher2 {
    /**
     * The base class never assigns this, so getBlockSize returns 0 unless a subclass sets it.
     */
    protected int blockSize;
    /**
     * The base never changes this; KeyedCryptoTransform refuses setKey while it is non-zero.
     */
    protected int state;
    /**
     * Holds the last doFinal result and stays null until the first finalizing call, which is why
     * getOutput throws before then.
     */
    byte[] output;
    private boolean disposed = false;

    protected CryptoTransformBase() {
    }

    @Override
    public boolean canReuse() {
        // Reuse works because every finalizing method calls reset after doFinal.
        return true;
    }

    public void close() {
        markDisposed(true);
    }

    // public 3 methods

    public byte[] transform(byte[] data) {
        if (data == null)
            throw new ArgumentNullException(StringDecryptor.decrypt(""));

        return transformRange(data, 0, data.length);
    }

    public byte[] transformRange(byte[] data, int start, int length) {
        if (disposed)
            throw new ObjectDisposedException(StringDecryptor.decrypt(""));
        if (data == null)
            throw new ArgumentNullException(StringDecryptor.decrypt(""));
        if (start < 0)
            throw new ArgumentOutOfRangeException(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        if (length < 0)
            throw new ArgumentException(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // Written as a subtraction so that start + length cannot overflow. For example, length 10
        // and start 5 on a 12-byte array gives 5 > 2, so it throws.
        if (start > data.length - length)
            throw new ArgumentException(StringDecryptor.decrypt(""), ResourceStrings.get(StringDecryptor.decrypt("")));

        processBlocks(data, start, length);
        // doFinal must run before reset so the result is captured before the accumulated state is
        // cleared.
        output = doFinal();
        reset();
        return output;
    }

    public byte[] transformStream(Stream inputStream) {
        if (disposed)
            throw new ObjectDisposedException(Strings.decrypt(""));

        // Reads 4096-byte chunks until read returns zero or less. A short last chunk is handled
        // because only the count actually read is passed on. The stream is left open.
        int bufferSize = 4096;
        byte[] data = new byte[4096];

        int length = inputStream.read(data, 0, bufferSize);
        while (length > 0) {
            processBlocks(data, 0, length);
            length = inputStream.read(data, 0, bufferSize);
        }
        output = doFinal();
        reset();
        return output;
    }

    public static CryptoTransformBase create(String algName) {
        return (CryptoTransformBase) NumberUtil.create(algName);
    }

    public byte[] getOutput() {
        if (output == null)
            throw new CryptographicUnexpectedOperationException(ResourceStrings.get(StringTableB.decrypt("")));
        return output;
    }

    protected abstract void processBlocks(byte[] data, int start, int length);

    protected abstract byte[] doFinal();

    public int getBlockSize() {
        return blockSize;
    }

    public abstract void reset();

    /**
     * The base only sets the flag and ignores the argument; KeyedCryptoTransform overrides this to
     * wipe its key first.
     */
    protected void markDisposed(boolean disposing) {
        disposed = true;
    }

    @Override
    public void dispose() {
        markDisposed(true);
        GarbageCollector.suppressFinalize(this);
    }


    @Override public int transformBlock(
            byte[] inputBuffer,
            int inputOffset,
            int inputCount,
            byte[] outputBuffer,
            int outputOffset) {
        if (inputBuffer == null) {
            throw new ArgumentNullException(Strings.decrypt(""));
        } else if (inputOffset < 0) {
            throw new ArgumentOutOfRangeException(
                    Strings.decrypt(""),
                    Strings.decrypt(""));
        } else if (inputCount < 0) {
            throw new ArgumentException(Strings.decrypt(""));
        } else if ((inputOffset < 0) || (inputOffset > inputBuffer.length - inputCount)) {
            throw new ArgumentException(Strings.decrypt(""));
        }

        // A null outputBuffer is allowed; the bytes are then only fed to processBlocks and nothing
        // is copied.
        if (outputBuffer != null) {
            if (outputOffset < 0) {
                throw new ArgumentOutOfRangeException(
                        Strings.decrypt(""),
                        Strings.decrypt(""));
            } else if (outputOffset > outputBuffer.length - inputCount) {
                throw new ArgumentException(
                        Strings.decrypt(""),
                        ResourceStrings.get(
                                Strings.decrypt("")));
            }
        }

        processBlocks(inputBuffer, inputOffset, inputCount);

        if (outputBuffer != null) {
            // Copies the input unchanged, so the caller gets back the bytes it passed in, not a
            // transformed form.
            ArrayUtils.copy(
                    Array.boxing(inputBuffer),
                    inputOffset,
                    Array.boxing(outputBuffer),
                    outputOffset,
                    inputCount);
        }

        return inputCount;
    }

    @Override public byte[] transformFinalBlock(
            byte[] inputBuffer,
            int inputOffset,
            int inputCount) {
        if (inputBuffer == null) {
            throw new ArgumentNullException(StringTableA.decrypt(""));
        } else if (inputCount < 0) {
            throw new ArgumentException(StringTableA.decrypt(""));
        } else if (inputOffset > inputBuffer.length - inputCount) {
            throw new ArgumentException(
                    StringTableA.decrypt(""),
                    ResourceStrings.get(StringTableA.decrypt("")));
        }

        // The slice is copied before processBlocks runs, and this copy is what gets returned. The
        // doFinal result goes only to output.
        byte[] outputBuffer = new byte[inputCount];
        ArrayUtils.copy(
                Array.boxing(inputBuffer),
                inputOffset,
                Array.boxing(outputBuffer),
                0,
                inputCount);

        processBlocks(inputBuffer, inputOffset, inputCount);
        output = doFinal();

        reset();

        return outputBuffer;
    }

    @Override public String toString() {
        // Keeps the text after the last dot, so "a.b.Foo" becomes "Foo".
        String t = getClass()
                .getName()
                .substring(getClass().getName().lastIndexOf('.') + 1);
        return Strings.decrypt("") + t;
    }
}
