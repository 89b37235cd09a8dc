/*
 * Base for transforms that take input in pieces and produce one result: subclasses supply
 * processBlocks to absorb data, takeOutput to produce the result, and finish to reset for the next
 * run. Each public entry point validates its arguments, feeds processBlocks, then calls takeOutput
 * and finish, storing the result in output so getOutput can return it later. The disposed flag,
 * set by markDisposed, blocks transformRange and transformStream once closed.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.runtime.GcHelper;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.CryptographicUnexpectedOperationException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.Stream;

public abstract class CipherTransform implements CryptoTransform {
    /**
     * Holds the last computed result; null until a full transform has run.
     */
    byte[] output;
    protected int blockSize;
    protected int stage;

    private boolean disposed = false;

    protected CipherTransform() {
    }

    @Override
    public boolean isReusable() {
        return true;
    }

    public void close() {
        markDisposed(true);
    }

    public byte[] transformAll(byte[] data) {
        if (data == null)
            throw new ArgumentNullException(StringTableH.decode(""));
        return transformRange(data, 0, data.length);
    }

    public byte[] transformRange(byte[] data, int start, int length) {
        if (disposed)
            throw new ObjectDisposedException(StringCipher.decrypt(""));

        if (data == null)
            throw new ArgumentNullException(StringCipher.decrypt(""));

        if (start < 0)
            throw new ArgumentOutOfRangeException(StringCipher.decrypt(""), StringCipher.decrypt(""));

        if (length < 0)
            throw new ArgumentException(StringCipher.decrypt(""), StringCipher.decrypt(""));

        // Written as a subtraction so the comparison stays within int range; for example a 10-byte
        // array with start 8 and length 3 gives 8 > 7 and is rejected.
        if (start > (data.length - length))
            throw new ArgumentException(StringCipher.decrypt(""), com.aspose.email.internal.common.Messages.get(StringCipher.decrypt("")));

        processBlocks(data, start, length);
        output = takeOutput();
        // Resets the subclass so the same instance can run another transform, which is why
        // isReusable returns true.
        finish();
        return output;
    }

    public byte[] transformStream(Stream stream) {
        if (disposed)
            throw new ObjectDisposedException(StringTableH.decode(""));
        int BSIZE = 4096;
        byte[] buffer = new byte[BSIZE];
        // Reads up to 4096 bytes per call and stops at the first read returning zero or less; the
        // stream is left open.
        int read = stream.read(buffer, 0, BSIZE);
        while (read > 0) {
            processBlocks(buffer, 0, read);
            read = stream.read(buffer, 0, BSIZE);
        }

        output = takeOutput();
        finish();
        return output;
    }

    public static CipherTransform createByName(String name) {
        return (CipherTransform) AlgorithmRegistry.create(name);
    }

    /**
     * Throws until transformRange, transformStream or transformCopy has stored a result.
     */
    public byte[] getOutput() {
        if (output == null) {
            throw new CryptographicUnexpectedOperationException(com.aspose.email.internal.common.Messages.get(AesCore.decryptString("")));
        }
        return output;
    }

    protected abstract void processBlocks(byte[] buffer, int start, int length);

    protected abstract byte[] takeOutput();

    public int getBlockSize() {
        return blockSize;
    }

    public abstract void finish();

    protected void markDisposed(boolean disposing) {
        disposed = true;
    }

    @Override
    public void dispose() {
        markDisposed(true);
        GcHelper.suppressFinalize(this);
    }

    @Override
    public int transformBlock(byte[] inputBuffer, int inputOffset, int inputCount, byte[] outputBuffer, int outputOffset) {
        if (inputBuffer == null)
            throw new ArgumentNullException(ResourceStrings.decode(""));

        if (inputOffset < 0)
            throw new ArgumentOutOfRangeException(ResourceStrings.decode(""), ResourceStrings.decode(""));

        if (inputCount < 0)
            throw new ArgumentException(ResourceStrings.decode(""));

        if ((inputOffset < 0) || (inputOffset > (inputBuffer.length - inputCount)))
            throw new ArgumentException(ResourceStrings.decode(""));

        if (outputBuffer != null) {
            if (outputOffset < 0)
                throw new ArgumentOutOfRangeException(ResourceStrings.decode(""), ResourceStrings.decode(""));

            // Room is checked for inputCount bytes starting at outputOffset.
            if (outputOffset > (outputBuffer.length - inputCount))
                throw new ArgumentException(ResourceStrings.decode(""), com.aspose.email.internal.common.Messages.get(ResourceStrings.decode("")));
        }

        // The input is absorbed into the running computation, and the same bytes are copied
        // unchanged into outputBuffer when one is given; the return value is always inputCount. No
        // result is taken, so the computation stays open for further calls.
        processBlocks(inputBuffer, inputOffset, inputCount);
        if (outputBuffer != null) {
            ArrayCopier.copy(Array.boxing(inputBuffer), inputOffset, Array.boxing(outputBuffer), outputOffset, inputCount);
        }
        return inputCount;
    }

    @Override
    public byte[] transformCopy(byte[] data, int start, int length) {
        if (data == null)
            throw new ArgumentNullException(AesCore.decryptString(""));

        if (length < 0)
            throw new ArgumentException(AesCore.decryptString(""));

        if (start > (data.length - length))
            throw new ArgumentException(AesCore.decryptString(""), com.aspose.email.internal.common.Messages.get(AesCore.decryptString("")));

        // The caller gets a copy of the input slice, while the computed result is kept in output
        // for getOutput.
        byte[] copy = new byte[length];
        ArrayCopier.copy(Array.boxing(data), start, Array.boxing(copy), 0, length);
        processBlocks(data, start, length);
        output = takeOutput();
        finish();
        return copy;
    }

    @Override
    public String toString() {
        String tmp = TypeHelper.getType(this).getName();
        // Keeps only the simple class name, the part after the last '.', and adds it after a fixed
        // prefix.
        return ResourceStrings.decode("") + tmp.substring(tmp
                .lastIndexOf((char) 46) + 1);
    }
}
