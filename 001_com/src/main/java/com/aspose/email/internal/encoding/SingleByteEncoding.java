package com.aspose.email.internal.encoding;

import com.aspose.email.internal.text.EncodingBase;

/**
 * Handles a single byte encoding
 */
public abstract class SingleByteEncoding extends EncodingBase
{
    // <summary>
    // Constructor
    // </summary>
    // <param name="codePage">The code page that this instance is for.</param>

    public SingleByteEncoding(int codePage)
    {
        super(codePage);
    }

    @Override
    public boolean isSingleByte()
    {
        return true;
    }

    // <summary>
    // Gets the number of bytes from the chars array
    // </summary>
    // <param name="chars">Chars to encode</param>
    // <param name="index">Start position</param>
    // <param name="count">Number of characters</param>
    // <returns>The number of bytes</returns>
    @Override
    public int getByteCount(char[] chars, int index, int count)
    {
        // Validate input
        if (chars == null)
            throw new com.aspose.email.system.exceptions.ArgumentNullException(MessageCipher.decrypt(""));
        if (index < 0 || index > chars.length)
            throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(MessageCipher.decrypt(""));
        if (count < 0 || count > chars.length - index)
            throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(MessageCipher.decrypt(""));

        // All bytes should be ok.
        return Math.min(chars.length - index, count);
    }

    // <summary>
    // Get bytes
    // </summary>
    // <param name="chars">Chars to convert</param>
    // <param name="charIndex">Start char index</param>
    // <param name="charCount">Number of chars to convert</param>
    // <param name="bytes">Buffer to store the encoded bytes</param>
    // <param name="byteIndex">Start position</param>
    // <returns>The number of bytes converted</returns>
    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex)
    {
        // Validate input
        if (chars == null)
            throw new com.aspose.email.system.exceptions.ArgumentNullException(ErrorMessageTable.decrypt(""));
        if (bytes == null)
            throw new com.aspose.email.system.exceptions.ArgumentNullException(ErrorMessageTable.decrypt(""));
        if (charIndex < 0 || charIndex > chars.length)
            throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(ErrorMessageTable.decrypt(""));
        if (charCount < 0 || charCount > chars.length - charIndex)
            throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(ErrorMessageTable.decrypt(""));
        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(ErrorMessageTable.decrypt(""));
        if (bytes.length - byteIndex < charCount)
            throw new com.aspose.email.system.exceptions.ArgumentException(ErrorMessageTable.decrypt(""));

        int byteCount = charCount;
        // Go through the string and convert it
        while (charCount-- > 0)
        {
            bytes[byteIndex++] = encodeChar(chars[charIndex++]);
        }

        // Return the converted count
        return byteCount;
    }

    // <summary>
    // Encode a char
    // </summary>
    // <param name="c">Char to encode</param>
    // <returns>The encoded byte</returns>
    protected abstract byte encodeChar(char c);

    // <summary>
    // Get the number of chars
    // </summary>
    // <param name="bytes">Bytes to convert</param>
    // <param name="index">Start position</param>
    // <param name="count">Number of bytes</param>
    // <returns>The number of chars</returns>
    @Override
    public int getCharCount(byte[] bytes, int index, int count)
    {
        // Validate input
        if (bytes == null)
            throw new com.aspose.email.system.exceptions.ArgumentNullException(StringCipher.decrypt(""));
        if (index < 0 || index > bytes.length)
            throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(StringCipher.decrypt(""));
        if (count < 0 || count > bytes.length - index)
            throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(StringCipher.decrypt(""));

        // All bytes should be ok.
        return count;
    }

    // <summary>
    // Get the Unicode character
    // </summary>
    // <param name="bytes">Bytes to convert</param>
    // <param name="byteIndex">Start byte index</param>
    // <param name="byteCount">Number of bytes</param>
    // <param name="chars">Buffer to fill</param>
    // <param name="charIndex">Start position</param>
    // <returns>Number of chars</returns>
    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
    {

        // Validate input
        if (bytes == null)
            throw new com.aspose.email.system.exceptions.ArgumentNullException(MessageCipher.decrypt(""));
        if (chars == null)
            throw new com.aspose.email.system.exceptions.ArgumentNullException(MessageCipher.decrypt(""));

        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(MessageCipher.decrypt(""));
        if (byteCount < 0 || byteCount > bytes.length - byteIndex)
            throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(MessageCipher.decrypt(""));
        if (charIndex < 0 || charIndex > chars.length)
            throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(MessageCipher.decrypt(""));
        if (chars.length - charIndex < byteCount)
            throw new com.aspose.email.system.exceptions.ArgumentException(MessageCipher.decrypt(""));

        int charCount = byteCount;
        // Go through the string and convert it
        while (byteCount-- > 0)
        {
            chars[charIndex++] = decodeByte(bytes[byteIndex++]);
        }

        // Return the converted count
        return charCount;
    }

    // <summary>
    // Decode a byte
    // </summary>
    // <param name="b">Byte to decode</param>
    // <returns>The encoded value</returns>
    protected abstract char decodeByte(byte b);

    // <summary>
    // Get the max bytes for the string length passed in
    // </summary>
    // <param name="charCount">Number of characters to encode</param>
    // <returns>The maximum number of bytes required to encode this string in this encoding</returns>
    @Override
    public int getMaxByteCount(int charCount)
    {
        // Validate
        if (charCount < 0)
            throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(StringCipher.decrypt(""));

        // One byte per character, plus one extra
        return charCount + 1;
    }

    // <summary>
    // Get the max number of characters required to encode these bytes
    // </summary>
    // <param name="byteCount">Bytes to encode</param>
    // <returns>The max number of characters required</returns>
    @Override
    public int getMaxCharCount(int byteCount)
    {
        // Validate
        if (byteCount < 0)
            throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(ErrorMessageCatalog.decrypt(""));

        // There's 1 character 1 byte
        return byteCount;
    }

}
