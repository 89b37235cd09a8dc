package com.aspose.email.internal.encoding;

import com.aspose.email.internal.decoders.ByteDecoderUnicode;
import com.aspose.email.internal.encoders.CharEncoderUnicode;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.encoding2.UnicodeEncoding;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.DecoderExceptionFallback;

/**
 * 
 * Represents UTF-16 encoding of Unicode characters.
 * 
*/
public class Utf16Encoding extends UnicodeEncoding
{
	/**
	 * Specifies, whether Utf16Encoding will write BOM or not.
	*/
	private boolean emitPreamble;
	
	/**
	 * Flag specifying if the endianness is big.
	*/
	private boolean bigEndian;
    
    /**
     * Initializes a new instance of the Utf16Encoding class.
    */
    public Utf16Encoding()
    {
        this(false, true);
		this.bigEndian = false;
		this.emitPreamble = true;
    }

    /**
     * Initializes a new instance of the Utf16Encoding class.
     *
     * @param bigEndian A value that indicates whether big endian or little endian byte order is used.
     * @param emitPreamble A value that indicates whether getPreamble returns a byte order mark.
    */
    public Utf16Encoding(boolean bigEndian, boolean emitPreamble)
    {
        this(bigEndian, emitPreamble, false);
    }

    /**
     * Initializes a new instance of the Utf16Encoding class.
     * 
     * @param bigEndian A value that indicates whether big endian or little endian byte order is used.
     * @param emitPreamble A value that indicates whether getPreamble returns a byte order mark.
     * @param throwOnError A value that indicates whether an exception fallback is used instead of a replacement fallback.
    */
    public Utf16Encoding(boolean bigEndian, boolean emitPreamble, boolean throwOnError)
    {
        super(bigEndian ? 1201 : 1200);
		
		if (throwOnError) {
			this.setFallbacks(null, new DecoderExceptionFallback());				
		}
		else {
			this.setFallbacks(null, new ReplacementFallback(AesStringCipher.decrypt("")));
		}
        
		this.bigEndian = bigEndian;
		this.emitPreamble = emitPreamble;
		if (bigEndian) {
            this.bodyName = AesStringCipher.decrypt("");
            this.headerName = AesStringCipher.decrypt("");
            this.webName = AesStringCipher.decrypt("");
            this.isUnicode = false;
            this.displayName = AesStringCipher.decrypt("");
		}
		else {
            this.bodyName = AesStringCipher.decrypt("");
            this.headerName = AesStringCipher.decrypt("");
            this.webName = AesStringCipher.decrypt("");
            this.isUnicode = true;
            this.displayName = AesStringCipher.decrypt("");
		}
		this.kind = 1200;
    }

	/**
	 * Calculates the number of bytes produced by encoding a set of characters from the specified character array.
	*/
	@Override
    public int getByteCount(char[] chars, int index, int count)
	{
        if (chars == null)
            throw new ArgumentNullException(ExceptionMessages.getMessage(""));

        if (index < 0 || index > chars.length)
        {
            throw new ArgumentOutOfRangeException(ExceptionMessages.getMessage(""),
                identity(ExceptionMessages.getMessage("")));
        }

        if (count < 0 || count > chars.length - index)
        {
            throw new ArgumentOutOfRangeException(ExceptionMessages.getMessage(""),
                identity(ExceptionMessages.getMessage("")));
        }

        return charsToBytes(count);
	}

	/**
	 * Calculates the number of bytes produced by encoding the characters in the specified string.
	*/
	@Override
    public int getByteCount(String text)
	{
		if (text == null)
		{
            throw new ArgumentNullException(AesStringCipher.decrypt(""));
		}

        return charsToBytes(text.length());
	}

	/**
	 * Converts chars number to the bytes number needed to store such amount of chars.
	*/
	private int charsToBytes(int charCount)
	{
		return charCount * 2;
	}

	/**
	 * Calculates the maximum number of bytes produced by encoding the specified number of characters.
	*/
	@Override
    public int getMaxByteCount(int charCount)
	{
		if (charCount < 0)
		{
            throw new ArgumentOutOfRangeException(ErrorMessages.getMessage(""), ErrorMessages.getMessage(""));
		}

       return (charCount + 1) << 1;
	}

	/**
	 * Encodes a set of characters from the specified character array into the specified byte array.
	*/
	@Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex)
	{
        if (chars == null)
        {
            throw new ArgumentNullException(MessageResources.getMessage(""));
        }
        if (bytes == null)
        {
            throw new ArgumentNullException(MessageResources.getMessage(""));
        }
        if (charIndex < 0 || charIndex > chars.length)
        {
            throw new ArgumentOutOfRangeException(MessageResources.getMessage(""),
                MessageResources.getMessage(""));
        }
        if (charCount < 0 || charCount > chars.length - charIndex)
        {
            throw new ArgumentOutOfRangeException(MessageResources.getMessage(""),
                MessageResources.getMessage(""));
        }
        if (byteIndex < 0 || byteIndex > bytes.length)
        {
            throw new ArgumentOutOfRangeException(MessageResources.getMessage(""),
                MessageResources.getMessage(""));
        }

        int byteCount = bytes.length - byteIndex;

        if (bytes.length == 0)
        {
            bytes = new byte[1];
        }

        return encodeChars(chars, charIndex, charCount, bytes, byteIndex, byteCount);
	}

	/**
	 * Encodes a set of characters from the specified string into the specified byte array. 
	*/
	@Override
    public int getBytes(String text, int charIndex, int charCount, byte[] bytes, int byteIndex)
	{
        if (text == null)
            throw new ArgumentNullException(MessageResources.getMessage(""));

        char[] chars = StringUtils.toCharArray(text);
        return getBytes(chars, charIndex, charCount, bytes, byteIndex);
	}

	/**
	 * Encodes a set of characters from the specified character array into the specified byte array.
	*/
	private int encodeChars(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int byteCount)
	{
		int size = charsToBytes(charCount);

        if (byteCount < size)
        {
            throw new ArgumentException(identity(MessageResources.getMessage("")));
        }

        CharEncoderUnicode charEncoderUnicode = new CharEncoderUnicode(this.bigEndian, this.getDecoderFallback());

        charEncoderUnicode.getBytes(chars, charIndex, charCount, bytes, byteIndex);

        return size;
	}

	/**
	 * Obtains a Decoder2 backed by the UTF-16 character encoder.
	*/
	@Override
    public Decoder2 getDecoder()
	{
		return new Utf16Encoder(this.bigEndian, this.getDecoderFallback());
	}

	/**
	 * Obtains a Decoder backed by the UTF-16 byte decoder.
	*/
	@Override
    public Decoder getEncoder()
	{
		return new Utf16Decoder(this.bigEndian, this.getEncoderFallback());
	}

	/**
	 * Calculates the number of characters produced by decoding a sequence of bytes from the specified byte array.
	*/
	@Override
    public int getCharCount(byte[] bytes, int index, int count)
	{
		if (bytes == null)
		{
            throw new ArgumentNullException(AesStringCipher.decrypt(""));
		}
		if (index < 0 || index > bytes.length)
		{
            throw new ArgumentOutOfRangeException(AesStringCipher.decrypt(""),
                identity(AesStringCipher.decrypt("")));
		}
		if (count < 0 || count > bytes.length - index)
		{
            throw new ArgumentOutOfRangeException(AesStringCipher.decrypt(""),
                identity(AesStringCipher.decrypt("")));
		}

        ByteDecoderUnicode bd = new ByteDecoderUnicode(this.bigEndian, this.getEncoderFallback());

        return bd.getCharCount(bytes, index, count);
	}

	/**
	 * Calculates the maximum number of characters produced by decoding the specified number of bytes.
	*/
	@Override
    public int getMaxCharCount(int byteCount)
	{
		if (byteCount < 0)
		{
            throw new ArgumentOutOfRangeException(ErrorMessages.getMessage(""), ErrorMessages.getMessage(""));
		}

		byteCount = (byteCount >> 1) + (byteCount & 1) + 1;

       return byteCount;
	}

	/**
	 * Decodes a sequence of bytes from the specified byte array into the specified character array.
	*/
	@Override
    public int decodeBytes(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
	{
        return getCharsCore(bytes, byteIndex, byteCount, chars, charIndex);
	}

	/**
	 * Decodes a sequence of bytes from the specified byte array into a string.
	*/
	@Override
    public String getString(byte[] bytes, int index, int count)
	{
		if (count == 0)
		{
			return StringUtils.EMPTY;
		}
		char[] chars = new char[getCharCount(bytes, index, count)];
		getCharsCore(bytes, index, count, chars, 0);
		return StringUtils.fromCharArray(chars);
	}

	/**
	 * Decodes a sequence of bytes from the specified byte array into the specified char array.
	*/
	private int getCharsCore(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
	{
        return new ByteDecoderUnicode(bigEndian, this.getEncoderFallback()).getChars(bytes, byteIndex, byteCount, chars, charIndex);
	}

	/**
	 * Gets the byte order mark, or an empty array when none is emitted.
	*/
	@Override
    public byte[] getPreamble()
	{
		if (this.emitPreamble)
		{
			if (this.bigEndian)
			{
                return new byte[] { (byte)0xFE, (byte)0xFF };
			}
			return new byte[] { (byte)0xFF, (byte)0xFE };
		}
       return new byte[0];
	}
}
