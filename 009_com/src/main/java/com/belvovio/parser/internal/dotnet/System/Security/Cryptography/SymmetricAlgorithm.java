/*
 * Abstract base for symmetric ciphers that keeps the key, IV, sizes, mode and padding and checks
 * values on the way in. setIV needs an IV whose bit length equals blockSize, setKey a bit length
 * allowed by legalKeySizes, and setMode and setPadding values defined in CipherMode and
 * PaddingMode. getKey and getIV have the subclass generate a value on first use and return clones.
 * The default encryptor and decryptor pass those clones to the abstract factory methods. Disposing
 * wipes the key once.
 */
package com.belvovio.parser.internal.dotnet.System.Security.Cryptography;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.Security.Cryptography.CryptographicException;
import com.belvovio.parser.internal.dotnet.runtime.ms.System.ArrayHelper;
import com.belvovio.parser.internal.dotnet.runtime.ms.System.Enum;
import com.belvovio.parser.internal.dotnet.runtime.ms.System.GC;
import com.belvovio.parser.internal.dotnet.runtime.ms.System.IDisposable;
import com.belvovio.parser.internal.dotnet.runtime.ms.System.Objects2;
import com.belvovio.parser.internal.dotnet.runtime.ms.core.System.Security.Cryptography.Messages;

public abstract class SymmetricAlgorithm implements IDisposable {

    protected int blockSize;
    protected byte[] iv;
    protected int keySize;
    protected byte[] key;
    protected KeySizes[] legalBlockSizes;
    protected KeySizes[] legalKeySizes;
    protected int feedbackSize;
    /**
     * Mode and padding are plain ints, checked against CipherMode and PaddingMode only in their
     * setters.
     */
    protected int mode = 1;
    protected int padding = 2;
    // Let dispose occur only once
    private boolean disposed = false;

    protected SymmetricAlgorithm() {
    }

    @Override
    public void dispose() {
        dispose(true);
        GC.suppressFinalize(this);
    }

    /**
     * Does the same key wipe as dispose but without the GC.suppressFinalize call.
     */
    public void clear() {
        dispose(true);
    }

    /**
     * Passes the key to ArrayHelper.clearBytes with 0x00 before dropping the reference; the
     * disposed flag makes later calls do nothing. The IV is left as is, and a later getKey
     * generates a new key because key is null.
     */
    protected void dispose(boolean disposing) {
        if (!disposed) {
            if (key != null) {
                ArrayHelper.clearBytes(key, 0x00, key.length);
                key = null;
            }
            disposed = true;
        }
    }

    public int getBlockSize() {
        return blockSize;
    }

    public int getFeedbackSize() {
        return feedbackSize;
    }

    /**
     * Asks the subclass for an IV when none is set, so generateIV must leave iv non-null; the
     * clone keeps callers from changing the stored IV.
     */
    public byte[] getIV() {
        if (iv == null)
            generateIV();
        return (byte[]) iv.clone();
    }

    public void setIV(byte[] value) {
        if (value == null)
            throw new ArgumentNullException("value");
        // Shifting by 3 turns bytes into bits, so a 16-byte IV passes only when blockSize is 128.
        if ((value.length << 3) != blockSize)
            throw new CryptographicException(Messages.getText("IV length is different than block size"));
        iv = (byte[]) value.clone();
    }

    /**
     * Like getIV, this generates on demand through the subclass and hands back a copy.
     */
    public byte[] getKey() {
        if (key == null)
            generateKey();
        return (byte[]) key.clone();
    }

    public void setKey(byte[] value) {
        if (value == null)
            throw new ArgumentNullException("value");
        // keySize and key change only after the legality check passes, so a rejected key leaves
        // the previous key and size in place.
        int bitLength = value.length << 3;
        if (!KeySizes.isLegalSize(legalKeySizes, bitLength))
            throw new CryptographicException(Messages.getText("Key size not supported by algorithm"));
        keySize = bitLength;
        key = (byte[]) value.clone();
    }

    public int getKeySize() {
        return keySize;
    }

    public KeySizes[] getLegalKeySizes() {
        return legalKeySizes;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        if (!Enum.isDefined(CipherMode.class, value))
            throw new CryptographicException(Messages.getText("Cipher mode not available"));
        mode = value;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int value) {
        if (!(Enum.isDefined(PaddingMode.class, value)))
            throw new CryptographicException(Messages.getText("Padding mode not available"));
        padding = value;
    }

    /**
     * Goes through getKey and getIV, so a missing key or IV is generated here first and copies
     * rather than the stored arrays reach createEncryptor.
     */
    public ICryptoTransform createDefaultEncryptor() {
        return createEncryptor(getKey(), getIV());
    }

    public abstract ICryptoTransform createEncryptor(byte[] rgbKey, byte[] rgbIV);

    public ICryptoTransform createDefaultDecryptor() {
        return createDecryptor(getKey(), getIV());
    }

    public abstract ICryptoTransform createDecryptor(byte[] rgbKey, byte[] rgbIV);

    public abstract void generateIV();

    public abstract void generateKey();

    @Override
    public String toString() {
        // Same naming rule as elsewhere: the text after the last dot of the type name is appended
        // to the System.Security.Cryptography prefix.
        String name = Objects2.getType(this).getName()
                .substring(Objects2.getType(this).getName().lastIndexOf('.') + 1);
        return "System.Security.Cryptography." + name;
    }
}
