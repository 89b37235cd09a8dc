/*
 * Base class for symmetric ciphers that stores key, IV, sizes and modes for subclasses. Setters
 * check the value against the legal size tables or the mode enums before storing it. Getters
 * create a missing key or IV through the subclass generators and return copies. The parameterless
 * encryptor and decryptor factories pass those copies on to the abstract overloads. Changing the
 * block or key size discards the IV or key, so the next read regenerates one of the new size.
 */
package com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography;

import com.belvovio.parser.internal.ported.dotnet.framework.runtime.resources.ErrorMessages;
import com.belvovio.parser.internal.c.a.e.system.Disposable;
import com.belvovio.parser.internal.ported.dotnet.framework.system.EnumUtil;
import com.belvovio.parser.internal.conversion.ArrayHelper;
import com.belvovio.parser.internal.conversion.Disposer;
import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.CryptographicException2;

public abstract class SymmetricAlgorithm implements Disposable {
    protected int blockSize;
    protected byte[] iv;
    protected int keySize;
    protected byte[] key;
    protected KeySizes[] legalBlockSizes;
    protected KeySizes[] legalKeySizes;
    protected int feedbackSize;
    protected int cipherMode = 1;
    protected int paddingMode = 2;

    /**
     * Set by the first releaseKey call; after that, releaseKey, clear and dispose no longer wipe
     * anything.
     */
    private boolean disposed = false;

	//===============================
	// Constructor
	//===============================

    protected SymmetricAlgorithm()
	{
	}
    

	//===============================
	// Disposable and Clearable
	//===============================
    
    @Override
    public void dispose() {
        // The key bytes are wiped before the object is passed to Disposer.
        releaseKey(true);
        Disposer.release(this);
    }
    
    public void clear()
	{
		releaseKey(true);
	}
    
    protected void releaseKey(boolean disposing) {
		if (!disposed)
		{
			if (key != null)
			{
				// Zeroing the array before dropping the reference keeps the key bytes from
				// lingering in memory.
				ArrayHelper.clearBytes(key, 0, key.length);
				key = null;
			}
			disposed = true;
		}
	}


	//===============================
	// Properties
	//===============================
    
	// -- block size (bits)

    public int getBlockSize() {
        return blockSize;
    }
    
    public void setBlockSize(int value) {
        if (!KeySizes.isLegal(legalBlockSizes, value))
            throw new CryptographicException2(ErrorMessages.get("block size not supported by algorithm"));
        // Setting the same size keeps the current IV; a new size drops it because its length no
        // longer matches.
        if (blockSize != value) {
            blockSize = value;
            iv = null;
        }
    }


	// -- feedback size (bits)
    
    public int getFeedbackSize() {
        return feedbackSize;
    }


	// -- initialization vector (IV)
    
    public byte[] getIV() {
        if (iv == null)
			generateIV();
        // Returning a clone means callers cannot change the stored IV through the returned array.
        return (byte[])iv.clone();
    }

    public void setIV(byte[] value) {
        if (value == null)
            throw new ArgumentNullException2("value");
        
        // Bytes are converted to bits; for example, a 16-byte IV gives 16 << 3 = 128, which must
        // equal blockSize.
        if (value.length << 3 != blockSize)
            throw new CryptographicException2(ErrorMessages.get("IV length is different than block size"));
        
        // Storing a clone keeps the caller's later edits to its array out of this object.
        iv = (byte[])value.clone();
    }


	// -- key
    
    public byte[] getKey() {
    	if (key == null)
			generateKey();
		return (byte[])key.clone();
    }

    public void setKey(byte[] value) {
        if (value == null)
            throw new ArgumentNullException2("value");
        
        // For example, a 32-byte key gives 256 bits, and that value is checked against
        // legalKeySizes.
        int keySizeBits = value.length << 3;
        if (!KeySizes.isLegal(legalKeySizes, keySizeBits))
            throw new CryptographicException2(ErrorMessages.get("Key size not supported by algorithm"));
        
        // must keep keySize in sync with key
        keySize = keySizeBits;
        key = (byte[])value.clone();
    }
    
    public int getKeySize() {
        return keySize;
    }

    public void setKeySize(int value) {
        if (KeySizes.isLegal(legalKeySizes, value)) {
        	// must keep keySize in sync with key - so null out current key (if any)
            keySize = value;
            // Dropping the old key keeps keySize and key consistent; getKey will then generate a
            // key of the new size.
            key = null;
        }
        else {
        	throw new CryptographicException2(ErrorMessages.get("Key size not supported by algorithm"));
        }
    }


	// -- legal key sizes
    
    public KeySizes[] getLegalKeySizes() {
        return legalKeySizes;
    }


	// -- cipher mode
    
    public int getCipherMode() {
    	return cipherMode;
    }
    
    public void setCipherMode(int value) {
        // Only values defined in CipherMode are accepted; anything else is rejected before the
        // field changes.
        if (!EnumUtil.isDefined(CipherMode.class, value))
            throw new CryptographicException2(ErrorMessages.get("Cipher mode not available"));
        
        cipherMode = value;
    }
    
    
	// -- padding mode
    
    public int getPaddingMode() {
    	return paddingMode;
    }
    
    public void setPaddingMode(int value) {
        // Only values defined in PaddingMode are accepted.
        if (!EnumUtil.isDefined(PaddingMode.class, value))
            throw new CryptographicException2(ErrorMessages.get("Padding mode not available"));
        
        paddingMode = value;
    }


	//===============================
	// Methods
	//===============================
    
    public ICryptoTransform createEncryptor()
    {
        // Going through the getters means a missing key or IV is generated first, and the
        // transform receives copies.
        return createEncryptor(getKey(), getIV());
    }
    
    public abstract ICryptoTransform createEncryptor(byte[] rgbKey, byte[] rgbIV);
    
    public ICryptoTransform createDecryptor()
    {
        return createDecryptor(getKey(), getIV());
    }
    
    public abstract ICryptoTransform createDecryptor(byte[] rgbKey, byte[] rgbIV);

    public abstract void generateIV();

    public abstract void generateKey();

    public static SymmetricAlgorithm create(String algName)
    {
        // The cast throws ClassCastException if the factory returns an object that is not a
        // SymmetricAlgorithm.
        return (SymmetricAlgorithm) AlgorithmFactory.createFromName(algName);
    }

    @Override
    public String toString()
    {
        // As in AlgorithmInfo, only the simple runtime type name is appended, so subclasses report
        // their own name.
        String s = ObjectHelper.typeOf(this).getName().substring(ObjectHelper.typeOf(this).getName().lastIndexOf('.') + 1);
        return "System.Security.Cryptography." + s;
    }
    
}
