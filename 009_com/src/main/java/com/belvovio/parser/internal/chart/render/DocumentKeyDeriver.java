package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.chart.render.exceptions.InvalidLengthException;
import com.belvovio.parser.internal.exceptions2.NotSupportedException2;
import com.belvovio.parser.internal.chart.render.internal.crypto.AesCipher;
import com.belvovio.parser.internal.chart.render.internal.crypto.CipherTransform;
import com.belvovio.parser.internal.chart.render.internal.crypto.CryptoStream;
import com.belvovio.parser.internal.chart.render.internal.crypto.HashAlgorithm;
import com.belvovio.parser.internal.chart.render.internal.crypto.HashFactory;
import com.belvovio.parser.internal.chart.render.internal.crypto.KeyDerivation;
import com.belvovio.parser.internal.chart.render.internal.crypto.Sha1Hash;
import com.belvovio.parser.internal.chart.render.internal.crypto.Sha256Hash;
import com.belvovio.parser.internal.chart.render.internal.encoding.TextEncodings;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.chart.render.internal.util.AttributeNames;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

/**
 * The class is used to decrypt data with a key derived from a password.
 */
class DocumentKeyDeriver
{
    // Start key, which is generated from a password and used for
    // derivation process
    private byte[] startKey;
    // Password bytes
    private byte[] passwordBytes;
    // Number of iterations used in derivation algorithm
    private int iterationCount;
    // Size of derived key
    private int derivedKeySize;
    // Name of a hash algorithm used start key generation
    private String startKeyGenerationName;
    /**
     * The possible values of the names of hash algorithms,
     * which can be used to generate the start key and checksum.
     */
    private static final AttributeNames hashAlgorithms = new AttributeNames("urn:oasis:names:tc:opendocument:xmlns:manifest:1.0#sha256-1k", "SHA1/1K", "urn:oasis:names:tc:opendocument:xmlns:manifest:1.0#sha1-1k", "http://www.w3.org/2000/09/xmldsig#sha256", "SHA1", "http://www.w3.org/2000/09/xmldsig#sha1");


    // **************************************
    // Properties
    // **************************************
    /**
     * Gets or sets the number of iterations used in
     * the derivation algorithm.
     */
    public final int getIterationCount()
    {
        return iterationCount;
    }
    /**
     * Gets or sets the number of iterations used in
     * the derivation algorithm.
     */
    public final void setIterationCount(int value)
    {
        // Zero and negative counts are rejected. The constructor sets the default of 1024 through
        // this setter.
        if (value <= 0)
        {
            throw new ArgumentOutOfRangeException("value", "The value of iteration count must be a positive number.");
        }

        iterationCount = value;
    }

    /**
     * Gets or sets the size of the derived key.
     */
    public final int getDerivedKeySize()
    {
        return derivedKeySize;
    }
    /**
     * Gets or sets the size of the derived key.
     */
    public final void setDerivedKeySize(int value)
    {
        // Size is in bytes and becomes the AES key size in bits times eight, so the default 32
        // gives a 256-bit key.
        if (value <= 0)
        {
            throw new ArgumentOutOfRangeException("value", "The value of derived key size must be a positive number.");
        }

        derivedKeySize = value;
    }

    /**
     * Gets or sets the name of a hash algorithm used
     * for start key generation.
     */
    public final String getStartKeyGenerationName()
    {
        return startKeyGenerationName;
    }
    /**
     * Gets or sets the name of a hash algorithm used
     * for start key generation.
     */
    public final void setStartKeyGenerationName(String value)
    {
        // The name is not checked against the supported list here; an unsupported name fails only
        // when the start key is first generated.
        if (value == null)
            throw new ArgumentNullException("value");
        if (StringHelper.equals(value, StringHelper.EMPTY))
        {
            throw new ArgumentOutOfRangeException("value");
        }

        startKeyGenerationName = value;
    }

    // **************************************
    // Ctors
    // **************************************
    /**
     * Initializes a new instance of the DocumentKeyDeriver class with
     * a specified password.
     * @param password Password to generate the start key.
     */
    public DocumentKeyDeriver(String password)
    {
        // Check and set the password
        if (StringHelper.isNullOrEmpty(password))
        {
            throw new ArgumentException3("The argument is null or empty.", "password");
        }

        // Only the iteration count goes through its setter; the other defaults are assigned
        // directly.
        setIterationCount(1024);
        startKeyGenerationName = "SHA1";
        derivedKeySize = 32;
        passwordBytes = TextEncodings.getStandard().getBytes(password);
    }

    // **************************************
    // Public methods
    // **************************************
    /**
     * Computes the checksum of a data stream.
     * @param stream Stream with data.
     * @param checksumType Type of the checksum.
     * @return Checksum of the specified stream.
     */
    public final byte[] computeChecksum(BaseStream stream, String checksumType)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }
        if (checksumType == null)
        {
            throw new ArgumentNullException("checksumType");
        }

        if (StringHelper.equals(checksumType, StringHelper.EMPTY))
        {
            throw new ArgumentException3("The argument is empty.", "checksumType");
        }

        byte[] hash = null;
        // Only the first min(length, 1024) bytes are hashed: a 5000-byte stream hashes 1024 bytes,
        // a 300-byte stream all 300.
        int checksumSize = DocumentKeyDeriver.getChecksumSize(stream, checksumType);
        byte[] checksumBytes = new byte[checksumSize];
        stream.read(checksumBytes, 0, checksumSize);
        // Rewound to the start so the caller can read the whole stream after the checksum.
        stream.seek(0L, 0);
        // Indices follow hashAlgorithms: 0 is the sha256-1k name (SHA-256), 1 and 2 the two SHA1
        // 1K names (SHA-1). getChecksumSize already rejects every other name.
        switch (hashAlgorithms.indexOf(checksumType))
        {
            case 0:
            {
                Sha256Hash hashSha256 = HashFactory.createSha256();
                try
                {
                    hash = hashSha256.computeHash(checksumBytes);
                }
                finally
                {
                    if (hashSha256 != null)
                        hashSha256.dispose();
                }
                break;
            }
            case 1:
            case 2:
            {
                Sha1Hash sha1Hash = new Sha1Hash();
                try
                {
                    hash = sha1Hash.computeHash(checksumBytes);
                }
                finally
                {
                    if (sha1Hash != null)
                        sha1Hash.dispose();
                }
                break;
            }
            default:
            {
                throw new NotSupportedException2(StringHelper.format("Checksum type '{0}' is not supported.", new Object[]{checksumType}));
            }
        }

        return hash;
    }

    /**
     * Decrypts encrypted data.
     * @param encryptedData Encrypted data to be decrypted.
     * @param salt Salt used for derivation algorithm.
     * @param initVector Initialization vector used for decryption algorithm.
     * @return Stream with decrypted data.
     */
    public final BaseStream decrypt(byte[] encryptedData, byte[] salt, byte[] initVector)
    {
        // Salt and IV lengths are checked before any key work is done.
        validateParameters(encryptedData, salt, initVector);

        // Derive a key
        byte[] derivedKey = deriveKey(salt);

        MemoryStream decryptedStream = new MemoryStream();

        MemoryStream encryptedStream = new MemoryStream(encryptedData);
        try
        {
            AesCipher decAlgorithm = new AesCipher();
            try
            {
                decAlgorithm.setMode(1);
                decAlgorithm.setPadding(5);
                decAlgorithm.setBlockSize(128);
                // Key size is given in bits, e.g. a 32-byte derived key sets 256.
                decAlgorithm.setKeySize(derivedKey.length * 8);
                decAlgorithm.setKey(derivedKey);
                decAlgorithm.setIV(initVector);
                CipherTransform decTransform = decAlgorithm.createDecryptor();
                try
                {
                    // The nested finally blocks dispose in reverse order of creation: crypto
                    // stream, transform, cipher, then the encrypted source.
                    CryptoStream cryptoStream = new CryptoStream(encryptedStream, decTransform, 0);
                    try
                    {
                        // Copies in 4096-byte chunks until read returns zero or less.
                        byte[] bytes = new byte[4096];
                        int readed;
                        while ((readed = cryptoStream.read(bytes, 0, bytes.length)) > 0)
                        {
                            decryptedStream.write(bytes, 0, readed);
                        }
                    }
                    finally
                    {
                        if (cryptoStream != null)
                            cryptoStream.dispose();
                    }
                }
                finally
                {
                    if (decTransform != null)
                        decTransform.dispose();
                }
            }
            finally
            {
                if (decAlgorithm != null)
                    decAlgorithm.dispose();
            }
        }
        finally
        {
            if (encryptedStream != null)
                encryptedStream.dispose();
        }

        // Set position of the stream to the beginning
        decryptedStream.seek(0L, 0);

        return decryptedStream;
    }

    // **************************************
    // Private methods
    // **************************************
    // Generates a start key from a password using a hash algorithm
    private void generateStartKey()
    {

        HashAlgorithm hashAlgorithm = null;
        // Here index 3 selects SHA-256 and 4 or 5 select SHA-1. The 1K names at 0 to 2 are
        // rejected, although they are valid checksum types.
        switch (hashAlgorithms.indexOf(getStartKeyGenerationName()))
        {
            case 4:
            case 5:
            {
                hashAlgorithm = new Sha1Hash();
                break;
            }
            case 3:
            {
                hashAlgorithm = HashFactory.createSha256();
                break;
            }
            default:
            {
                throw new NotSupportedException2(StringHelper.format("The start key generation name '{0}' is not supported.", new Object[]{getStartKeyGenerationName()}));
            }
        }

        startKey = hashAlgorithm.computeHash(passwordBytes);
        hashAlgorithm.dispose();
    }

    // Derives a key
    private byte[] deriveKey(byte[] salt)
    {
        // Check whether a start key exists
        if (startKey == null)
        {
            // Runs only on the first derivation. The start key is then reused, so changing
            // startKeyGenerationName afterwards has no effect.
            generateStartKey();
        }

        // Derive a key
        KeyDerivation derivation = new KeyDerivation(startKey, salt, getIterationCount());
        // Returns derivedKeySize bytes, 32 by default.
        return derivation.getBytes(getDerivedKeySize());
    }

    // Validates consistency of the parameters
    private void validateParameters(byte[] data, byte[] salt, byte[] initVector)
    {
        if (data == null)
        {
            throw new ArgumentNullException("data");
        }
        if (salt == null)
        {
            throw new ArgumentNullException("salt");
        }
        if (initVector == null)
        {
            throw new ArgumentNullException("initVector");
        }

        // Check the length of the salt and initialization vector
        if (salt.length != 16)
        {
            // Salt must be exactly 16 bytes.
            throw new InvalidLengthException(StringHelper.format("Salt has invalid length ({0} bytes) for decryption algorithm.", new Object[]{salt.length}));
        }
        if (initVector.length != 16)
        {
            // The IV must be exactly 16 bytes, matching the 128-bit block size set in decrypt.
            throw new InvalidLengthException(StringHelper.format("Initialisation vector has invalid length ({0} bytes) for decryption algorithm.", new Object[]{initVector.length}));
        }
    }

    /**
     * Gets the size of a data block used for calculation a checksum.
     */
    private static int getChecksumSize(BaseStream data, String checksumType)
    {
        int streamSize = ((int)data.getLength());
        int result = 0;
        switch (hashAlgorithms.indexOf(checksumType))
        {
            case 0:
            case 1:
            case 2:
            {
                // Capped at 1024 bytes for every supported name. The int cast of the length
                // happens before the cap.
                result = (streamSize > 1024) ? 1024 : streamSize;
                break;
            }
            default:
            {
                throw new NotSupportedException2(StringHelper.format("Checksum type '{0}' is not supported.", new Object[]{checksumType}));
            }
        }

        return result;
    }

}
