package com.aspose.email.internal.encoding;

import com.aspose.email.internal.util.ArrayAccessor;
import com.aspose.email.internal.util.ObjectEquality;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.encoding2.CodePage20273Encoding;
import com.aspose.email.internal.encoding2.CodePage10000Encoding;
import com.aspose.email.internal.encoding2.CodePage20278Encoding;
import com.aspose.email.internal.encoding2.CodePage20280Encoding;
import com.aspose.email.internal.encoding2.CodePage20284Encoding;
import com.aspose.email.internal.encoding2.CodePage20285Encoding;
import com.aspose.email.internal.encoding2.CodePage20290Encoding;
import com.aspose.email.internal.encoding2.CodePage20297Encoding;
import com.aspose.email.internal.encoding2.CodePage20420Encoding;
import com.aspose.email.internal.encoding2.CodePage20423Encoding;
import com.aspose.email.internal.encoding2.CodePage20424Encoding;
import com.aspose.email.internal.encoding2.CodePage20833Encoding;
import com.aspose.email.internal.encoding2.CodePage20838Encoding;
import com.aspose.email.internal.encoding2.CodePage20871Encoding;
import com.aspose.email.internal.encoding2.CodePage20880Encoding;
import com.aspose.email.internal.encoding2.CodePage20905Encoding;
import com.aspose.email.internal.encoding2.CodePage20924Encoding;
import com.aspose.email.internal.encoding2.CodePage20932Encoding;
import com.aspose.email.internal.encoding2.CodePage20936Encoding;
import com.aspose.email.internal.encoding2.CodePage20949Encoding;
import com.aspose.email.internal.encoding2.CodePage21025Encoding;
import com.aspose.email.internal.encoding2.CodePage21866Encoding;
import com.aspose.email.internal.encoding2.CodePage28592Encoding;
import com.aspose.email.internal.encoding2.CodePage28593Encoding;
import com.aspose.email.internal.encoding2.CodePage28594Encoding;
import com.aspose.email.internal.encoding2.CodePage28595Encoding;
import com.aspose.email.internal.encoding2.CodePage10001Encoding;
import com.aspose.email.internal.encoding2.CodePage28596Encoding;
import com.aspose.email.internal.encoding2.CodePage28597Encoding;
import com.aspose.email.internal.encoding2.CodePage28598Encoding;
import com.aspose.email.internal.encoding2.CodePage28599Encoding;
import com.aspose.email.internal.encoding2.CodePage28603Encoding;
import com.aspose.email.internal.encoding2.CodePage28605Encoding;
import com.aspose.email.internal.encoding2.CodePage29001Encoding;
import com.aspose.email.internal.encoding2.CodePage37Encoding;
import com.aspose.email.internal.encoding2.CodePage38598Encoding;
import com.aspose.email.internal.encoding2.CodePage437Encoding;
import com.aspose.email.internal.encoding2.CodePage500Encoding;
import com.aspose.email.internal.encoding2.Iso2022JpEncoding;
import com.aspose.email.internal.encoding2.Iso2022JpKanaEncoding;
import com.aspose.email.internal.encoding2.Iso2022JpKatakanaEncoding;
import com.aspose.email.internal.encoding2.Iso2022KrEncoding;
import com.aspose.email.internal.encoding2.Iso2022JpEncoding2;
import com.aspose.email.internal.encoding2.EucJpEncoding;
import com.aspose.email.internal.encoding2.EucCnEncoding;
import com.aspose.email.internal.encoding2.CodePage51949Encoding;
import com.aspose.email.internal.encoding2.HzGb2312Encoding;
import com.aspose.email.internal.encoding2.CodePage54936Encoding;
import com.aspose.email.internal.encoding2.UnicodeEncoding;
import com.aspose.email.internal.encoding2.CodePage708Encoding;
import com.aspose.email.internal.encoding2.CodePage57002Encoding;
import com.aspose.email.internal.encoding2.CodePage57003Encoding;
import com.aspose.email.internal.encoding2.CodePage57004Encoding;
import com.aspose.email.internal.encoding2.CodePage57005Encoding;
import com.aspose.email.internal.encoding2.CodePage57006Encoding;
import com.aspose.email.internal.encoding2.CodePage57007Encoding;
import com.aspose.email.internal.encoding2.CodePage57008Encoding;
import com.aspose.email.internal.encoding2.CodePage57009Encoding;
import com.aspose.email.internal.encoding2.CodePage57010Encoding;
import com.aspose.email.internal.encoding2.CodePage57011Encoding;
import com.aspose.email.internal.encoding2.CodePage10002Encoding;
import com.aspose.email.internal.encoding2.CodePage720Encoding;
import com.aspose.email.internal.encoding2.CodePage737Encoding;
import com.aspose.email.internal.encoding2.CodePage775Encoding;
import com.aspose.email.internal.encoding2.CodePage850Encoding;
import com.aspose.email.internal.encoding2.CodePage10003Encoding;
import com.aspose.email.internal.encoding2.CodePage852Encoding;
import com.aspose.email.internal.encoding2.CodePage855Encoding;
import com.aspose.email.internal.encoding2.CodePage857Encoding;
import com.aspose.email.internal.encoding2.CodePage858Encoding;
import com.aspose.email.internal.encoding2.CodePage860Encoding;
import com.aspose.email.internal.encoding2.CodePage861Encoding;
import com.aspose.email.internal.encoding2.CodePage862Encoding;
import com.aspose.email.internal.encoding2.CodePage863Encoding;
import com.aspose.email.internal.encoding2.CodePage864Encoding;
import com.aspose.email.internal.encoding2.CodePage865Encoding;
import com.aspose.email.internal.encoding2.CodePage866Encoding;
import com.aspose.email.internal.encoding2.CodePage869Encoding;
import com.aspose.email.internal.encoding2.CodePage870Encoding;
import com.aspose.email.internal.encoding2.CodePage874Encoding;
import com.aspose.email.internal.encoding2.CodePage875Encoding;
import com.aspose.email.internal.encoding2.CodePage932Encoding;
import com.aspose.email.internal.encoding2.CodePage936Encoding;
import com.aspose.email.internal.encoding2.CodePage949Encoding;
import com.aspose.email.internal.encoding2.CodePage950Encoding;
import com.aspose.email.internal.encoding2.CodePage10004Encoding;
import com.aspose.email.internal.encoding2.CodePage10005Encoding;
import com.aspose.email.internal.encoding2.CodePage10006Encoding;
import com.aspose.email.internal.encoding2.CodePage10007Encoding;
import com.aspose.email.internal.encoding2.CodePage10008Encoding;
import com.aspose.email.internal.encoding2.CodePage10010Encoding;
import com.aspose.email.internal.encoding2.CodePage10017Encoding;
import com.aspose.email.internal.encoding2.CodePage10021Encoding;
import com.aspose.email.internal.encoding2.CodePage10029Encoding;
import com.aspose.email.internal.encoding2.CodePage10079Encoding;
import com.aspose.email.internal.encoding2.CodePage10081Encoding;
import com.aspose.email.internal.encoding2.CodePage10082Encoding;
import com.aspose.email.internal.encoding2.CodePage1026Encoding;
import com.aspose.email.internal.encoding2.CodePage1047Encoding;
import com.aspose.email.internal.encoding2.CodePage1140Encoding;
import com.aspose.email.internal.encoding2.CodePage1141Encoding;
import com.aspose.email.internal.encoding2.CodePage1142Encoding;
import com.aspose.email.internal.encoding2.CodePage1143Encoding;
import com.aspose.email.internal.encoding2.CodePage1144Encoding;
import com.aspose.email.internal.encoding2.CodePage1145Encoding;
import com.aspose.email.internal.encoding2.CodePage1146Encoding;
import com.aspose.email.internal.encoding2.CodePage1147Encoding;
import com.aspose.email.internal.encoding2.CodePage1148Encoding;
import com.aspose.email.internal.encoding2.CodePage1149Encoding;
import com.aspose.email.internal.encoding2.CodePage1250Encoding;
import com.aspose.email.internal.encoding2.CodePage1251Encoding;
import com.aspose.email.internal.encoding2.CodePage1252Encoding;
import com.aspose.email.internal.encoding2.CodePage1253Encoding;
import com.aspose.email.internal.encoding2.CodePage1254Encoding;
import com.aspose.email.internal.encoding2.CodePage1255Encoding;
import com.aspose.email.internal.encoding2.CodePage1256Encoding;
import com.aspose.email.internal.encoding2.CodePage1257Encoding;
import com.aspose.email.internal.encoding2.CodePage1258Encoding;
import com.aspose.email.internal.encoding2.CodePage1361Encoding;
import com.aspose.email.internal.encoding2.CodePage20000Encoding;
import com.aspose.email.internal.encoding2.CodePage20001Encoding;
import com.aspose.email.internal.encoding2.CodePage20002Encoding;
import com.aspose.email.internal.encoding2.CodePage20003Encoding;
import com.aspose.email.internal.encoding2.CodePage20004Encoding;
import com.aspose.email.internal.encoding2.CodePage20005Encoding;
import com.aspose.email.internal.encoding2.CodePage20105Encoding;
import com.aspose.email.internal.encoding2.CodePage20106Encoding;
import com.aspose.email.internal.encoding2.CodePage20107Encoding;
import com.aspose.email.internal.encoding2.CodePage20108Encoding;
import com.aspose.email.internal.encoding2.CodePage20261Encoding;
import com.aspose.email.internal.encoding2.CodePage20269Encoding;
import com.aspose.email.internal.encoding2.CodePage20277Encoding;
import com.aspose.email.internal.encoding2.CodePage20866Encoding;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeMap;

/// <summary>
/// Represents a character encoding
/// </summary>
public abstract class Encoding implements ArrayAccessor, Cloneable
{
	//region fields
	/// <summary>
	/// Character encoding code page.
	/// </summary>
	protected int codePage;
	/// <summary>
	/// Character encoding kind.
	/// </summary>
	protected int kind;
	/// <summary>
	/// Read only flag.
	/// </summary>
	protected boolean readOnly = true;
	/// <summary>
	/// Charset
	/// </summary>
	protected Charset charset = null;
	/// <summary>
	/// Character encoding info
	/// </summary>
	protected CodePageInfo info;

    /// <summary>
    /// Represents encoding peculiarities.
    /// </summary>
    protected boolean isSingleByte;
	protected boolean isMultiByte;
    protected boolean isUnicode = false;
    protected boolean isCompressed = false;

    protected String bodyName;
    protected String headerName;
    protected String webName;
    protected String displayName;
 
	/// <summary>
    /// The table of cached encodings by code page.
    /// </summary>
    private static HashMap cache = new HashMap();

    /// <summary>
    /// The lock object which is used to synchronize threads while accessing cache.
    /// </summary>
    private static Object lock = new Object();
	//endregion fields

	/// <summary>
    /// Initializes a new instance of the <see cref="Encoding"/> class.
    /// </summary>
	protected Encoding()
	{
		
	}

	/// <summary>
    /// Initializes a new instance of the <see cref="Encoding"/> class.
    /// </summary>
	/// <param name="codePageInfo">The code page info. </param>
	protected Encoding(CodePageInfo codePageInfo)
	{
		if (codePageInfo == null)
		    throw new ArgumentNullException(AesStringCipher.decrypt(""));

		this.info = codePageInfo;
		this.displayName = codePageInfo.getDisplayName();
		this.codePage = codePageInfo.getCodePage();
		this.kind = codePageInfo.getKind();
		this.bodyName = codePageInfo.getBodyName();
		this.webName = codePageInfo.getPrimaryName();
		isCompressed = this.info.isCompressed();
		isUnicode = this.info.isUnicode();
		isSingleByte = this.info.isSingleByte();
		isMultiByte = this.info.isMultiByte();
		readOnly = this.info.isReadOnly();
	}

	/// <summary>
    /// Initializes a new instance of the <see cref="Encoding"/> class.
    /// </summary>
    /// <param name="codePage">The code page. </param>
	protected Encoding(int codePage)
    {
		this(CodePageInfo.forCodePage(codePage));
		switch (codePage)
		{
		case 1200:
		case 1201:
		case 12000:
		case 12001:
		case 65000:
		case 65001:
			encoderFallback = DecoderSettings.getUnicodeFallback();
			decoderFallback = DecoderFallback.getUnicodeFallback();
			return;
		case 20127:
		case 54936:
			encoderFallback = DecoderSettings.getReplacementFallback();
			decoderFallback = DecoderFallback.getReplacementFallback();
			return;
		}
		encoderFallback = DecoderSettings.getReplacementFallback();
		decoderFallback = DecoderFallback.getReplacementFallback();
	}

	/**
	 * Returns self.
	 * 
	 * @param value String value.
	 * @return String value.
	 */
	protected static String identity(String value)
	{
		return value;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public boolean isDefaultFallback()
	{
		return info.isReadOnly();
	}

	//region fallback
	private DecoderSettings encoderFallback;
	/// <summary>
    /// Gets the encoder fallback.
    /// </summary>
    /// <value>The encoder fallback.</value>
	public DecoderSettings getEncoderFallback()
	{
		return encoderFallback;
	}

	/// <summary>
    /// Sets the encoder fallback.
    /// </summary>
    /// <param name="newEncoderFallback">The new encoder fallback.</param>
    /// <exception cref="com.aspose.email.system.exceptions.InvalidOperationException">
    /// This encoding is read-only.
    /// </exception>
	public void setEncoderFallback(DecoderSettings newEncoderFallback)
	{
		if (isReadOnly())
	    {
			throw new InvalidOperationException(MessageResources.get(""));
		}
		if (newEncoderFallback == null)
		{
			throw new ArgumentNullException();
		}
		encoderFallback = newEncoderFallback;
	}

	private DecoderFallback decoderFallback;
	/// <summary>
    /// Gets the decoder fallback.
    /// </summary>
    /// <value>The decoder fallback.</value>
    public DecoderFallback getDecoderFallback()
	{
		return decoderFallback;
	}
	/// <summary>
    /// Sets the decoder and encoder fallbacks; null values are ignored.
    /// </summary>
    /// <param name="newDecoderFallback">The new decoder fallback.</param>
    /// <param name="newEncoderFallback">The new encoder fallback.</param>
	protected void setFallbacks(DecoderFallback newDecoderFallback, DecoderSettings newEncoderFallback)
	{
		if (newDecoderFallback != null)
		{
			decoderFallback = newDecoderFallback;
		}
		if (newEncoderFallback != null)
		{
			encoderFallback = newEncoderFallback;
		}
	}
	//endregion fallback

	/// <summary>
    /// Converts and array of bytes from one encoding to another.
    /// </summary>
    /// <param name="sourceEncoding">The source encoding.</param>
    /// <param name="targetEncoding">The target encoding.</param>
    /// <param name="bytes">The byte array to convert.</param>
    /// <returns>The result byte array.</returns>
    public static byte[] transcode(Encoding sourceEncoding, Encoding targetEncoding, byte[] bytes)
    {
        if (sourceEncoding == null)
            throw new ArgumentNullException(ErrorMessages.get(""));

        if (targetEncoding == null)
            throw new ArgumentNullException(ErrorMessages.get(""));

        if (bytes == null)
            throw new ArgumentNullException(ErrorMessages.get(""));

		return targetEncoding.encodeAll(sourceEncoding.decodeChars(bytes, 0, bytes.length));
	}

     
	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object other)
	{
    	Encoding that = other instanceof Encoding ? (Encoding)other : null;
        return that != null && this.codePage == that.codePage
            && ObjectEquality.areEqual(this.getEncoderFallback(), that.getEncoderFallback())
            && ObjectEquality.areEqual(this.getDecoderFallback(), that.getDecoderFallback());
	}

	/// <summary>
    /// Calculates necessary array size for the characters array containing Unicode characters.
    /// </summary>
    /// <param name="chars">The char array.</param>
    /// <param name="index">The start index.</param>
    /// <param name="count">The char count.</param>
    /// <returns>The required array length.</returns>
    public abstract int getByteCount(char[] chars, int index, int count);

	/// <summary>
    /// Calculates necessary array size for the string containing Unicode characters.
    /// </summary>
    /// <param name="text">The source Unicode string that contains the set of characters to encode.</param>
    /// <returns>The required array length.</returns>
	public int getByteCount(String text)
	{
		if (text == null)
		{
			throw new ArgumentNullException(AesStringCipher.decrypt(""));
		}
		if (text.length() == 0)
		{
			return 0;
		}
		char[] chars = StringUtils.toCharArray(text);
		return getByteCount(chars, 0, chars.length);
	}

	public abstract int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex);

	/// <summary>
    /// Returns the array of bytes representing the Unicode string.
    /// </summary>
    /// <param name="text">The source string.</param>
    /// <param name="textIndex">The index of the first character in text that points to the next character to encode.</param>
    /// <param name="textCount">The number of characters to encode.</param>
    /// <param name="bytes">The target array for the bytes to be returned.</param>
    /// <param name="byteIndex">The index of the first byte in the array to store the resulting bytes.</param>
    /// <returns>The length of the block of bytes in the array.</returns>
	public int getBytes(String text, int textIndex, int textCount, byte[] bytes, int byteIndex)
	{
		if (text == null)
		{
			throw new ArgumentNullException(ExceptionMessages.get(""));
		}
		return getBytes(StringUtils.toCharArray(text), textIndex, textCount, bytes, byteIndex);
	}

	/// <summary>
    /// Encodes string to bytes array with encoding specific rules.
    /// </summary>
    /// <param name="text">The text to encode.</param>
    /// <returns>The encoded bytes.</returns>
	public byte[] encode(String text)
	{
		if (text == null)
		{
			throw new ArgumentNullException(AesStringCipher.decrypt(""));
		}
		char[] chars = StringUtils.toCharArray(text);
		return encodeChars(chars, 0, chars.length);
	}

	/// <summary>
    /// Encodes string to bytes array with encoding specific rules.
    /// </summary>
    /// <param name="chars">The char array to encode.</param>
    /// <param name="index">The chars start index.</param>
    /// <param name="length">The chars count.</param>
    /// <returns>The encoded bytes.</returns>
	public byte[] encodeChars(char[] chars, int index, int length)
	{
		byte[] bytes = new byte[getByteCount(chars, index, length)];
		getBytes(chars, index, length, bytes, 0);
		return bytes;
	}

	/// <summary>
    /// Encodes string to bytes array with encoding specific rules.
    /// </summary>
    /// <param name="chars">The char array to encode.</param>
    /// <returns>The encoded bytes.</returns>
	public byte[] encodeAll(char[] chars)
	{
		byte[] bytes = new byte[getByteCount(chars, 0, chars.length)];
		getBytes(chars, 0, chars.length, bytes, 0);
		return bytes;
	}

	/// <summary>
    /// Calculates the number of characters produced by decoding a sequence of bytes from the specified byte array
    /// using the current Encoding object.
    /// </summary>
    /// <param name="bytes">The byte array containing the sequence of bytes to decode.</param>
    /// <param name="index">The index of the first byte to decode.</param>
    /// <param name="count">The number of bytes to decode.</param>
    /// <returns>The number of characters produced by decoding the specified sequence of bytes.</returns>
	public abstract int getCharCount(byte[] bytes, int index, int count);

	/// <summary>
    /// Decodes a range of bytes from a byte array into a character array.
    /// </summary>
    /// <param name="bytes">The byte array containing the sequence of bytes to decode.</param>
    /// <param name="byteIndex">The index of the first byte to decode.</param>
    /// <param name="byteCount">The number of bytes to decode.</param>
    /// <param name="chars">A character array to contain the resulting set of characters.</param>
    /// <param name="charIndex">The index at which to start writing the
    ///     resulting set of characters.</param>
    /// <returns>The actual number of characters written into chars.</returns>
	public abstract int decodeBytes(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex);

	/// <summary>
    /// Decodes a sequence of bytes from the specified byte array into a character array.
    /// </summary>
    /// <param name="bytes">The byte array containing the sequence of bytes to decode.</param>
    /// <param name="index">The index of the first byte to decode.</param>
    /// <param name="count">The number of bytes to decode.</param>
    /// <returns>A character array containing the decoded number of characters represented by
    ///     the specified sequence of bytes.</returns>
	public char[] decodeChars(byte[] bytes, int index, int count)
	{
		char[] chars = new char[getCharCount(bytes, index, count)];
		decodeBytes(bytes, index, count, chars, 0);
		return chars;
	}

	/// <summary>
    /// Obtains an encoder that transforms a source set of Unicode characters into a
    ///     sequence of bytes and stores the result into a byte array.
    /// </summary>
    /// <returns>The encoder.</returns>
	public Decoder getEncoder()
	{
		return new EncodingEncoder(this);
	}

	/// <summary>
    /// Obtains a decoder that transforms a source set of bytes into a sequence of
    ///     Unicode characters and stores the result into a character array.
    /// </summary>
    /// <returns>The decoder.</returns>
	public Decoder2 getDecoder()
	{
		return new EncodingDecoder(this);
	}

	//region CodePage
	/// <summary>
    /// Gets the <see cref="Encoding"/> by the code page
    /// </summary>
    /// <param name="codePage">The code page.</param>
    /// <returns>The resulting <see cref="Encoding"/> object.</returns>
    public static Encoding getEncoding(int codePage)
	{
		if (codePage < 0 || codePage > 65535)
		{
			throw new ArgumentOutOfRangeException(AesStringCipher.decrypt(""), AesStringCipher.decrypt(""));
		}
		Encoding encoding;
		synchronized (lock)
        {
			encoding = (Encoding)cache.get(codePage);
        }
        if (encoding == null)
        {
			synchronized (lock)
            {
				encoding = (Encoding)cache.get(codePage);
				if (encoding == null)
				{
					switch (codePage)
					{
					case 0:
						return getDefault();
					case 1:
					case 2:
					case 3:
					case 42:
						throw new ArgumentException(codePage + AesStringCipher .decrypt(""));
                    case 37:
						return new CodePage37Encoding();
                    case 437:
						return new CodePage437Encoding();
                    case 500:
						return new CodePage500Encoding();
                    case 708:
						return new CodePage708Encoding();
                    case 720:
						return new CodePage720Encoding();
                    case 737:
						return new CodePage737Encoding();
                    case 775:
						return new CodePage775Encoding();
                    case 850:
						return new CodePage850Encoding();
                    case 852:
						return new CodePage852Encoding();
                    case 855:
						return new CodePage855Encoding();
                    case 857:
						return new CodePage857Encoding();
                    case 858:
						return new CodePage858Encoding();
                    case 860:
						return new CodePage860Encoding();
                    case 861:
						return new CodePage861Encoding();
                    case 862:
						return new CodePage862Encoding();
                    case 863:
						return new CodePage863Encoding();
                    case 864:
						return new CodePage864Encoding();
                    case 865:
						return new CodePage865Encoding();
                    case 866:
						return new CodePage866Encoding();
                    case 869:
						return new CodePage869Encoding();
                    case 870:
						return new CodePage870Encoding();
                    case 874:
						return new CodePage874Encoding();
                    case 875:
						return new CodePage875Encoding();
                    case 932:
						return new CodePage932Encoding();
                    case 936:
						return new CodePage936Encoding();
                    case 949:
						return new CodePage949Encoding();
                    case 950:
						return new CodePage950Encoding();
                    case 1026:
						return new CodePage1026Encoding();
                    case 1047:
						return new CodePage1047Encoding();
                    case 1140:
						return new CodePage1140Encoding();
                    case 1141:
						return new CodePage1141Encoding();
                    case 1142:
						return new CodePage1142Encoding();
                    case 1143:
						return new CodePage1143Encoding();
                    case 1144:
						return new CodePage1144Encoding();
                    case 1145:
						return new CodePage1145Encoding();
                    case 1146:
						return new CodePage1146Encoding();
                    case 1147:
						return new CodePage1147Encoding();
                    case 1148:
						return new CodePage1148Encoding();
                    case 1149:
						return new CodePage1149Encoding();
                    case 1200:
						return Encoding.getUnicode();
                    case 1201:
						return Encoding.getBigEndianUnicode();
                    case 1250:
						return new CodePage1250Encoding();
                    case 1251:
						return new CodePage1251Encoding();
                    case 1252:
						return new CodePage1252Encoding();
                    case 1253:
						return new CodePage1253Encoding();
                    case 1254:
						return new CodePage1254Encoding();
                    case 1255:
						return new CodePage1255Encoding();
                    case 1256:
						return new CodePage1256Encoding();
                    case 1257:
						return new CodePage1257Encoding();
                    case 1258:
						return new CodePage1258Encoding();
                    case 1361:
						return new CodePage1361Encoding();
                    case 10000:
						return new CodePage10000Encoding();
                    case 10001:
						return new CodePage10001Encoding();
                    case 10002:
						return new CodePage10002Encoding();
                    case 10003:
						return new CodePage10003Encoding();
                    case 10004:
						return new CodePage10004Encoding();
                    case 10005:
						return new CodePage10005Encoding();
                    case 10006:
						return new CodePage10006Encoding();
                    case 10007:
						return new CodePage10007Encoding();
                    case 10008:
						return new CodePage10008Encoding();
                    case 10010:
						return new CodePage10010Encoding();
                    case 10017:
						return new CodePage10017Encoding();
                    case 10021:
						return new CodePage10021Encoding();
                    case 10029:
						return new CodePage10029Encoding();
                    case 10079:
						return new CodePage10079Encoding();
                    case 10081:
						return new CodePage10081Encoding();
                    case 10082:
						return new CodePage10082Encoding();
                    case 12000:
						return Encoding.getUtf32();
                    case 12001:
						return Encoding.getBigEndianUtf32();
                    case 20000:
						return new CodePage20000Encoding();
                    case 20001:
						return new CodePage20001Encoding();
                    case 20002:
						return new CodePage20002Encoding();
                    case 20003:
						return new CodePage20003Encoding();
                    case 20004:
						return new CodePage20004Encoding();
                    case 20005:
						return new CodePage20005Encoding();
                    case 20105:
						return new CodePage20105Encoding();
                    case 20106:
						return new CodePage20106Encoding();
                    case 20107:
						return new CodePage20107Encoding();
                    case 20108:
						return new CodePage20108Encoding();
                    case 20127:
						return getAscii();
                    case 20261:
						return new CodePage20261Encoding();
                    case 20269:
						return new CodePage20269Encoding();
                    case 20273:
						return new CodePage20273Encoding();
                    case 20277:
						return new CodePage20277Encoding();
                    case 20278:
						return new CodePage20278Encoding();
                    case 20280:
						return new CodePage20280Encoding();
                    case 20284:
						return new CodePage20284Encoding();
                    case 20285:
						return new CodePage20285Encoding();
                    case 20290:
						return new CodePage20290Encoding();
                    case 20297:
						return new CodePage20297Encoding();
                    case 20420:
						return new CodePage20420Encoding();
                    case 20423:
						return new CodePage20423Encoding();
                    case 20424:
						return new CodePage20424Encoding();
                    case 20833:
						return new CodePage20833Encoding();
                    case 20838:
						return new CodePage20838Encoding();
                    case 20866:
						return new CodePage20866Encoding();
                    case 20871:
						return new CodePage20871Encoding();
                    case 20880:
						return new CodePage20880Encoding();
                    case 20905:
						return new CodePage20905Encoding();
                    case 20924:
						return new CodePage20924Encoding();
                    case 20932:
						return new CodePage20932Encoding();
                    case 20936:
						return new CodePage20936Encoding();
                    case 20949:
						return new CodePage20949Encoding();
                    case 21025:
						return new CodePage21025Encoding();
                    case 21866:
						return new CodePage21866Encoding();
                    case 28591:
						return Encoding.getLatin1();
                    case 28592:
						return new CodePage28592Encoding();
                    case 28593:
						return new CodePage28593Encoding();
                    case 28594:
						return new CodePage28594Encoding();
                    case 28595:
						return new CodePage28595Encoding();
                    case 28596:
						return new CodePage28596Encoding();
                    case 28597:
						return new CodePage28597Encoding();
                    case 28598:
						return new CodePage28598Encoding();
                    case 28599:
						return new CodePage28599Encoding();
                    case 28603:
						return new CodePage28603Encoding();
                    case 28605:
						return new CodePage28605Encoding();
                    case 29001:
						return new CodePage29001Encoding();
                    case 38598:
						return new CodePage38598Encoding();
                    case 50220:
						return new Iso2022JpEncoding();
                    case 50221:
						return new Iso2022JpKanaEncoding();
                    case 50222:
						return new Iso2022JpKatakanaEncoding();
                    case 50225:
						return new Iso2022KrEncoding();
                    case 50227:
						return new Iso2022JpEncoding2();
                    case 51932:
						return new EucJpEncoding();
                    case 51936:
						return new EucCnEncoding();
                    case 51949:
						return new CodePage51949Encoding();
                    case 52936:
						return new HzGb2312Encoding();
                    case 54936:
						return new CodePage54936Encoding();
                    case 57002:
						return new CodePage57002Encoding();
                    case 57003:
						return new CodePage57003Encoding();
                    case 57004:
						return new CodePage57004Encoding();
                    case 57005:
						return new CodePage57005Encoding();
                    case 57006:
						return new CodePage57006Encoding();
                    case 57007:
						return new CodePage57007Encoding();
                    case 57008:
						return new CodePage57008Encoding();
                    case 57009:
						return new CodePage57009Encoding();
                    case 57010:
						return new CodePage57010Encoding();
                    case 57011:
						return new CodePage57011Encoding();
                    case 65000:
						return Encoding.getUtf7();
                    case 65001:
						return Encoding.getUtf8();
					default:
						{
							CodePageInfo codePageInfo = (CodePageInfo)infosByCodePage.get(codePage);
							if (codePageInfo != null)
							{
								encoding = new UnicodeEncoding(codePageInfo);
								cache.put(codePage, encoding);
								break;
							}
							throw new NotSupportedException(StringUtils.format(AesStringCipher.decrypt(""), new Object[] { codePage }));
						}
					}
				}
				return encoding;
			}
		}
		return encoding;
	}

	/// <summary>
    /// Gets a deep copy of the <see cref="Encoding"/> object.
    /// </summary>
    /// <returns>The resulting <see cref="Encoding"/> object.</returns>
	@Override
	public Object deepClone()
	{
		Encoding encoding = (Encoding)cloneChecked();
		encoding.readOnly = false;
		return encoding;
	}

	/// <summary>
    /// Creates the <see cref="Encoding"/> instance with the specified code page, decoder fallback and encoder fallback.
    /// </summary>
    /// <param name="codePage">The code page.</param>
    /// <param name="decoderFallback">The decoder fallback.</param>
    /// <param name="encoderFallback">The encoder fallback.</param>
    /// <returns>The resulting <see cref="Encoding"/> object.</returns>
	public static Encoding create(int codePage, DecoderFallback decoderFallback, DecoderSettings encoderFallback)
	{
		if (decoderFallback == null)
		{
			throw new ArgumentNullException(ExceptionMessages.get(""));
		}
		if (encoderFallback == null)
		{
			throw new ArgumentNullException(ExceptionMessages.get(""));
		}
		Object cloned = getEncoding(codePage).deepClone();
		Encoding encoding = cloned instanceof Encoding ? (Encoding)cloned : null;
		encoding.readOnly = false;
		encoding.decoderFallback = decoderFallback;
		encoding.encoderFallback = encoderFallback;
		return encoding;
	}

	/// <summary>
    /// Gets a collection of code page info instances.
    /// </summary>
    /// <returns>The array with all code page info instances.</returns>
	public static CodePageKey[] getCodePageInfos()
	{
		if (codePageInfos == null)
        {
			int[] codePages = new int[] {};
 
			codePageInfos = new CodePageKey[codePages.length];
			for (int i = 0; i < codePages.length; i++) {
				codePageInfos[i] = new CodePageKey(codePages[i]);
			}
		}
		return codePageInfos;
	}

	/// <summary>
    /// Gets the <see cref="Encoding"/> by the code page name
    /// </summary>
    /// <param name="name">The code page name.</param>
    /// <returns>The resulting <see cref="Encoding"/> object.</returns>
	public static Encoding getEncodingByName(String name)
	{
		if (name == null || name.length() <= 0)
		{
			throw new ArgumentException(MessageResources.get(""));
		}
		int codePage = 0;
		for (Object item : nameTable)
		{
			if (item instanceof Integer)
			{
				codePage = (Integer)item;
			}
			else
			{
				if (((String)item).equals(name.toLowerCase().replace('-', '_')))
				{
					return getEncoding(codePage);
				}
			}
		}
		CodePageInfo codePageInfo = (CodePageInfo)infosByWebName.get(name);
		if (codePageInfo != null)
		{
			return getEncoding(codePageInfo.getCodePage());
		}
        if (codePagesByAlias.containsKey(name))
        {
            return getEncoding((Integer) codePagesByAlias.get(name));
        }
        throw new ArgumentException(StringUtils.format(MessageResources.get(""), new Object[] { name }));
    }

	//endregion

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		return info.hashCode();
	}

	/// <summary>
    /// Calculates the maximum number of bytes produced by encoding the specified number of characters.
    /// </summary>
    /// <param name="charCount">The number of characters to encode.</param>
    /// <returns>The maximum number of bytes produced by encoding the specified number of characters.</returns>
	public int getMaxByteCount(int charCount)
	{
		return (int)(charCount * createEncoder().maxBytesPerChar());
	}

	/// <summary>
    /// Calculates the maximum number of characters produced by decoding the specified number of bytes.
    /// </summary>
    /// <param name="byteCount">The number of bytes to decode.</param>
    /// <returns>The maximum number of characters produced by decoding the specified number of bytes.</returns>
	public int getMaxCharCount(int byteCount)
	{
		return (int)(byteCount * createDecoder().maxCharsPerByte());
	}

	/// <summary>
    /// When overridden in a derived class, returns a preamble(a byte order mark) if one is required.
    /// </summary>
    /// <returns>A byte array that contains a preamble(a byte order mark), or an empty array if one is not required.</returns>
	public byte[] getPreamble()
	{
		return new byte[0];
	}

	/// <summary>
    /// Decodes a sequence of bytes from the specified byte array into a <see cref="System.String"/>.
    /// </summary>
    /// <param name="bytes">The byte array containing the sequence of bytes to decode.</param>
    /// <param name="index">The index of the first byte to decode.</param>
    /// <param name="count">The number of bytes to decode.</param>
    /// <returns>A string containing the decoded number of characters represented by the specified sequence of bytes.</returns>
	public String getString(byte[] bytes, int index, int count)
	{
		return StringUtils.charsToString(decodeChars(bytes, index, count));
	}

	/// <summary>
    /// Decodes a sequence of bytes into a string.
    /// </summary>
    /// <param name="bytes">The byte array to decode.</param>
    /// <returns>A string that holds the results of decoding the specified sequence of bytes.</returns>
	public String getString(byte[] bytes)
	{
		if (bytes == null)
		{
			throw new ArgumentNullException(AesStringCipher.decrypt(""));
		}
		return getString(bytes, 0, bytes.length);
	}

	/// <summary>
    /// Gets the body name of the character encoding.
    /// </summary>
    /// <value>The body name.</value>
	public String getBodyName()
	{
		String bodyName = this.bodyName;
		if (bodyName == null)
		{
			bodyName = info.getBodyName();
		}
		return bodyName;
	}

	/// <summary>
    /// Gets the code page of the character encoding.
    /// </summary>
	/// <value>The code page.</value>
	public int getCodePage()
	{
		return codePage;
	}

	/// <summary>
    /// Gets the header name of the character encoding.
    /// </summary>
    /// <value>The header name.</value>
	public String getHeaderName()
	{
		String name = headerName;
		if (name == null)
		{
			name = info.getHeaderName();
		}
		return name;
	}

	/// <summary>
    /// Gets the primary name of the character encoding.
    /// </summary>
    /// <value>The name.</value>
	public String getWebName()
	{
		return webName;
	}

	/// <summary>
    /// Gets the human-readable description of the character encoding.
    /// </summary>
	/// <value>The display name.</value>
	public String getDisplayName()
	{
		return displayName;
	}

	/// <summary>
	/// Gets the kind of character encoding.
	/// </summary>
	/// <value>The kind.</value>
	public int getKind()
	{
		return kind;
	}

	/// <summary>
    /// Gets an encoding for the US-ASCII (7-bit) character set.
    /// </summary>
    /// <value>The ascii.</value>
	public static Encoding getAscii()
	{
		if (asciiInstance == null)
        {
			synchronized (lock)
            {
				if (asciiInstance == null)
				{
					asciiInstance = new AsciiEncoding();
					cache.put(20127, asciiInstance);
				}
			}
		}
		return asciiInstance;
	}

	/// <summary>
    /// Gets an encoding for the UTF-16 format with using the big endian byte order.
    /// </summary>
    /// <value>The big endian unicode.</value>
	public static Encoding getBigEndianUnicode()
	{
		if (bigEndianUnicodeInstance == null)
		{
			synchronized (lock)
            {
				if (bigEndianUnicodeInstance == null)
				{
					bigEndianUnicodeInstance = new Utf16Encoding(true, true);
					cache.put(bigEndianUnicodeInstance.getCodePage(), bigEndianUnicodeInstance);
				}
			}
		}
		return bigEndianUnicodeInstance;
	}

	/// <summary>
    /// Gets an encoding for the platform default charset.
    /// </summary>
    /// <value>The default.</value>
	public static Encoding getDefault()
	{
		if (defaultInstance == null)
        {
			synchronized (lock)
            {
				if (defaultInstance == null)
				{
					defaultInstance = getEncodingByName(Charset.defaultCharset().name());
					cache.put(defaultInstance.getCodePage(), defaultInstance);
				}
			}
		}
		return defaultInstance;
	}

	/// <summary>
    /// Gets the latin1 encoding.
    /// </summary>
	/// <value>The latin1.</value>
	private static Encoding getLatin1()
	{
		if (latin1Instance == null)
		{
			synchronized (lock)
            {
				if (latin1Instance == null)
				{
					latin1Instance = new Latin1Encoding();
					cache.put(28591, latin1Instance);
				}
			}
		}
		return latin1Instance;
	}

	/// <summary>
    /// Gets the encoding for the UTF-7 format.
    /// </summary>
	/// <value>The UTF-7.</value>
	public static Encoding getUtf7()
	{
		if (utf7Instance == null)
        {
			synchronized (lock)
            {
				if (utf7Instance == null)
				{
					utf7Instance = new Utf7Encoding();
					cache.put(65000, utf7Instance);
				}
			}
		}
		return utf7Instance;
	}

	/// <summary>
    /// Gets an encoding for the UTF-8 format.
    /// </summary>
	/// <value>The UTF-8.</value>
	public static Encoding getUtf8()
	{
		if (utf8Instance == null)
		{
			synchronized (lock)
            {
				if (utf8Instance == null)
				{
					utf8Instance = new Utf8Encoding(true);
					utf8Instance.readOnly = true;
					cache.put(65001, utf8Instance);
				}
			}
		}
		return utf8Instance;
	}

	/// <summary>
    /// Gets an encoding for the UTF-8 format without byte order mark.
    /// </summary>
	/// <value>The UTF-8 without BOM.</value>
	public static Encoding getUtf8WithoutBom()
	{
		if (utf8WithoutBomInstance == null)
		{
			synchronized (lock)
            {
				if (utf8WithoutBomInstance == null)
				{
					utf8WithoutBomInstance = new Utf8Encoding(false, false);
				}
			}
		}
		return utf8WithoutBomInstance;
	}

	/// <summary>
    /// Gets an encoding for the UTF-16 format using the little endian byte order.
    /// </summary>
	/// <value>The unicode.</value>
	public static Encoding getUnicode()
	{
		if (unicodeInstance == null)
        {
			synchronized (lock)
            {
				if (unicodeInstance == null)
				{
					unicodeInstance = new Utf16Encoding(false, true);
					cache.put(1200, unicodeInstance);
				}
			}
		}
		return unicodeInstance;
	}

	/// <summary>
    /// Gets an encoding for the UTF-32 format using the little endian byte order.
    /// </summary>
	/// <value>The unicode.</value>
	public static Encoding getUtf32()
	{
		if (utf32Instance == null)
		{
			synchronized (lock)
            {
				if (utf32Instance == null)
				{
					utf32Instance = new Utf32Encoding(false, true);
					cache.put(12000, utf32Instance);
				}
			}
		}
		return utf32Instance;
	}

	/// <summary>
    /// Gets an encoding for the UTF-32 format using the big endian byte order.
    /// </summary>
	/// <value>The big endian unicode.</value>
	public static Encoding getBigEndianUtf32()
	{
		if (bigEndianUtf32Instance == null)
        {
			synchronized (lock)
            {
				if (bigEndianUtf32Instance == null)
				{
					bigEndianUtf32Instance = new Utf32Encoding(true, true);
					cache.put(12001, bigEndianUtf32Instance);
				}
			}
		}
		return bigEndianUtf32Instance;
	}

	protected Object cloneChecked()
	{
		try
		{
			return this.clone();
		}
		catch (CloneNotSupportedException exception)
		{
			throw new IllegalStateException(exception);
		}
	}
	
	@Override
	protected Object clone() throws CloneNotSupportedException 
	{
		Encoding encoding = (Encoding)super.clone();
		encoding.kind = kind;
		encoding.readOnly = readOnly;
		encoding.charset = charset;
		encoding.info = info;
		return encoding;
	}

	/**
	 * Returns a new instance of decoder for this encoding
	 *   
	 * @return a new instance of decoder for this encoding
	 */
	protected CharsetDecoder createDecoder()
	{
		CharsetDecoder decoder = Encoding.toCharset(this).newDecoder();
		decoder.onMalformedInput(CodingErrorAction.REPLACE);
		decoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
		decoder.replaceWith(MessageResources.get(""));
		return decoder;
	}

	/**
	 * Returns a new instance of encoder for this encoding
	 *   
	 * @return a new instance of encoder for this encoding
	 */
	protected CharsetEncoder createEncoder()
	{
		CharsetEncoder encoder = Encoding.toCharset(this).newEncoder();
		encoder.onMalformedInput(CodingErrorAction.REPLACE);
		encoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
		return encoder;
	}

	/**
	 * Returns Encoding for a given Charset
	 *
	 * @return Encoding for a given Charset
	 */
	public static Encoding fromCharset(Charset charset)
	{
		if (charset == null)
			return null;

		return getEncodingByName(charset.displayName());
	}

	/**
	 * Returns Charset based on the specified Encoding.
	 *
	 * @return Charset based on the specified Encoding.
	 */
	public static Charset toCharset(Encoding encoding)
	{
		if (encoding == null)
			return null;

		if (encoding.charset != null)
			return encoding.charset;

		try
		{
			encoding.charset = Charset.forName(encoding.info.getCharsetName());
		}
		catch (IllegalArgumentException exception)
		{
			throw new IllegalStateException(ErrorMessages.get("") + encoding.getCodePage(), exception);
		}
		
		return encoding.charset;
	}

	//region fields
	/// <summary>
	/// The lazily built array of code page keys.
	/// </summary>
	static CodePageKey[] codePageInfos;

	static volatile Encoding asciiInstance;

	static volatile Encoding bigEndianUnicodeInstance;

	static volatile Encoding defaultInstance;

	static volatile Encoding utf7Instance;

	static volatile Encoding utf8Instance;

	static volatile Encoding utf8WithoutBomInstance;

	static volatile Encoding unicodeInstance;

	static volatile Encoding latin1Instance;

	static volatile Encoding utf32Instance;

	static volatile Encoding bigEndianUtf32Instance;
	/// <summary>
	/// The table of code page info objects by code page.
	/// </summary>
	private static final HashMap infosByCodePage = new HashMap();

	/// <summary>
	/// The table of code page by name aliases.
	/// </summary>
	private static final TreeMap codePagesByAlias = 
			new TreeMap(String.CASE_INSENSITIVE_ORDER);
		

	/// <summary>
	/// The table of aliases by code page.
	/// </summary>
	private static final HashMap aliasesByCodePage = new HashMap();

	/// <summary>
	/// The table of code page info objects by web name.
	/// </summary>
	private static final TreeMap infosByWebName = 
			new TreeMap(String.CASE_INSENSITIVE_ORDER);

	/// <summary>
	/// The table of code page info objects by charset name.
	/// </summary>
	private static final TreeMap infosByCharsetName = 
			new TreeMap(String.CASE_INSENSITIVE_ORDER);

	/// <summary>
	/// An empty char array.
	/// </summary>
	private static final char[] emptyChars = new char[0];

	/// <summary>
	/// The known encoding names table. Used by the <see cref="getEncodingByName"/> method.
	/// </summary>
	private static final Object[] nameTable;
	
    //endregion fields  
	
    static
    {
        // Fill code page info tables
        for (CodePageInfo codePageInfo : CodePageInfo.getAll())
        {
            infosByCodePage.put(codePageInfo.getCodePage(), codePageInfo);
            infosByWebName.put(codePageInfo.getWebName(), codePageInfo);
            infosByCharsetName.put(codePageInfo.getCharsetName(), codePageInfo);
        }

        aliasesByCodePage.put(37, ExceptionMessages.get(""));
        aliasesByCodePage.put(437, ExceptionMessages.get(""));
        aliasesByCodePage.put(500, ExceptionMessages.get(""));
        aliasesByCodePage.put(708, ExceptionMessages.get(""));
        aliasesByCodePage.put(720, ExceptionMessages.get(""));
        aliasesByCodePage.put(737, ExceptionMessages.get(""));
        aliasesByCodePage.put(775, ExceptionMessages.get(""));
        aliasesByCodePage.put(850, ExceptionMessages.get(""));
        aliasesByCodePage.put(852, ExceptionMessages.get(""));
        aliasesByCodePage.put(855, ExceptionMessages.get(""));
        aliasesByCodePage.put(857, ExceptionMessages.get(""));
        aliasesByCodePage.put(858, ExceptionMessages.get(""));
        aliasesByCodePage.put(860, ExceptionMessages.get(""));
        aliasesByCodePage.put(861, ExceptionMessages.get(""));
        aliasesByCodePage.put(862, ExceptionMessages.get(""));
        aliasesByCodePage.put(863, ExceptionMessages.get(""));
        aliasesByCodePage.put(864, ExceptionMessages.get(""));
        aliasesByCodePage.put(865, ExceptionMessages.get(""));
        aliasesByCodePage.put(866, ExceptionMessages.get(""));
        aliasesByCodePage.put(869, ExceptionMessages.get(""));
        aliasesByCodePage.put(870, ExceptionMessages.get(""));
        aliasesByCodePage.put(874, ExceptionMessages.get(""));
        aliasesByCodePage.put(875, ExceptionMessages.get(""));
        aliasesByCodePage.put(932, ExceptionMessages.get(""));
        aliasesByCodePage.put(936, ExceptionMessages.get(""));
        aliasesByCodePage.put(949, ExceptionMessages.get(""));
        aliasesByCodePage.put(950, ExceptionMessages.get(""));
        aliasesByCodePage.put(1026, ExceptionMessages.get(""));
        aliasesByCodePage.put(1047, ExceptionMessages.get(""));
        aliasesByCodePage.put(1140, ExceptionMessages.get(""));
        aliasesByCodePage.put(1141, ExceptionMessages.get(""));
        aliasesByCodePage.put(1142, ExceptionMessages.get(""));
        aliasesByCodePage.put(1143, ExceptionMessages.get(""));
        aliasesByCodePage.put(1144, ExceptionMessages.get(""));
        aliasesByCodePage.put(1145, ExceptionMessages.get(""));
        aliasesByCodePage.put(1146, ExceptionMessages.get(""));
        aliasesByCodePage.put(1147, ExceptionMessages.get(""));
        aliasesByCodePage.put(1148, ExceptionMessages.get(""));
        aliasesByCodePage.put(1149, ExceptionMessages.get(""));
        aliasesByCodePage.put(1200, ExceptionMessages.get(""));
        aliasesByCodePage.put(1201, ExceptionMessages.get(""));
        aliasesByCodePage.put(1250, ExceptionMessages.get(""));
        aliasesByCodePage.put(1251, ExceptionMessages.get(""));
        aliasesByCodePage.put(1252, ExceptionMessages.get(""));
        aliasesByCodePage.put(1253, ExceptionMessages.get(""));
        aliasesByCodePage.put(1254, ExceptionMessages.get(""));
        aliasesByCodePage.put(1255, ExceptionMessages.get(""));
        aliasesByCodePage.put(1256, ExceptionMessages.get(""));
        aliasesByCodePage.put(1257, ExceptionMessages.get(""));
        aliasesByCodePage.put(1258, ExceptionMessages.get(""));
        aliasesByCodePage.put(1361, ExceptionMessages.get(""));
        aliasesByCodePage.put(10000, ExceptionMessages.get(""));
        aliasesByCodePage.put(10001, ExceptionMessages.get(""));
        aliasesByCodePage.put(10002, ExceptionMessages.get(""));
        aliasesByCodePage.put(10003, ExceptionMessages.get(""));
        aliasesByCodePage.put(10004, ExceptionMessages.get(""));
        aliasesByCodePage.put(10005, ExceptionMessages.get(""));
        aliasesByCodePage.put(10006, ExceptionMessages.get(""));
        aliasesByCodePage.put(10007, ExceptionMessages.get(""));
        aliasesByCodePage.put(10008, ExceptionMessages.get(""));
        aliasesByCodePage.put(10010, ExceptionMessages.get(""));
        aliasesByCodePage.put(10017, ExceptionMessages.get(""));
        aliasesByCodePage.put(10021, ExceptionMessages.get(""));
        aliasesByCodePage.put(10029, ExceptionMessages.get(""));
        aliasesByCodePage.put(10079, ExceptionMessages.get(""));
        aliasesByCodePage.put(10081, ExceptionMessages.get(""));
        aliasesByCodePage.put(10082, ExceptionMessages.get(""));
        aliasesByCodePage.put(12000, ExceptionMessages.get(""));
        aliasesByCodePage.put(12001, ExceptionMessages.get(""));
        aliasesByCodePage.put(20000, ExceptionMessages.get(""));
        aliasesByCodePage.put(20001, ExceptionMessages.get(""));
        aliasesByCodePage.put(20002, ExceptionMessages.get(""));
        aliasesByCodePage.put(20003, ExceptionMessages.get(""));
        aliasesByCodePage.put(20004, ExceptionMessages.get(""));
        aliasesByCodePage.put(20005, ExceptionMessages.get(""));
        aliasesByCodePage.put(20105, ExceptionMessages.get(""));
        aliasesByCodePage.put(20106, ExceptionMessages.get(""));
        aliasesByCodePage.put(20107, ExceptionMessages.get(""));
        aliasesByCodePage.put(20108, ExceptionMessages.get(""));
        aliasesByCodePage.put(20127, ExceptionMessages.get(""));
        aliasesByCodePage.put(20261, ExceptionMessages.get(""));
        aliasesByCodePage.put(20269, ExceptionMessages.get(""));
        aliasesByCodePage.put(20273, ExceptionMessages.get(""));
        aliasesByCodePage.put(20277, ExceptionMessages.get(""));
        aliasesByCodePage.put(20278, ExceptionMessages.get(""));
        aliasesByCodePage.put(20280, ExceptionMessages.get(""));
        aliasesByCodePage.put(20284, ExceptionMessages.get(""));
        aliasesByCodePage.put(20285, ExceptionMessages.get(""));
        aliasesByCodePage.put(20290, ExceptionMessages.get(""));
        aliasesByCodePage.put(20297, ExceptionMessages.get(""));
        aliasesByCodePage.put(20420, ExceptionMessages.get(""));
        aliasesByCodePage.put(20423, ExceptionMessages.get(""));
        aliasesByCodePage.put(20424, ExceptionMessages.get(""));
        aliasesByCodePage.put(20833, ExceptionMessages.get(""));
        aliasesByCodePage.put(20838, ExceptionMessages.get(""));
        aliasesByCodePage.put(20866, ExceptionMessages.get(""));
        aliasesByCodePage.put(20871, ExceptionMessages.get(""));
        aliasesByCodePage.put(20880, ExceptionMessages.get(""));
        aliasesByCodePage.put(20905, ExceptionMessages.get(""));
        aliasesByCodePage.put(20924, ExceptionMessages.get(""));
        aliasesByCodePage.put(20932, ExceptionMessages.get(""));
        aliasesByCodePage.put(20936, ExceptionMessages.get(""));
        aliasesByCodePage.put(20949, ExceptionMessages.get(""));
        aliasesByCodePage.put(21025, ExceptionMessages.get(""));
        aliasesByCodePage.put(21866, ExceptionMessages.get(""));
        aliasesByCodePage.put(28591, ExceptionMessages.get(""));
        aliasesByCodePage.put(28592, ExceptionMessages.get(""));
        aliasesByCodePage.put(28593, ExceptionMessages.get(""));
        aliasesByCodePage.put(28594, ExceptionMessages.get(""));
        aliasesByCodePage.put(28595, ExceptionMessages.get(""));
        aliasesByCodePage.put(28596, ExceptionMessages.get(""));
        aliasesByCodePage.put(28597, ExceptionMessages.get(""));
        aliasesByCodePage.put(28598, ExceptionMessages.get(""));
        aliasesByCodePage.put(28599, ExceptionMessages.get(""));
        aliasesByCodePage.put(28603, ExceptionMessages.get(""));
        aliasesByCodePage.put(28605, ExceptionMessages.get(""));
        aliasesByCodePage.put(29001, ExceptionMessages.get(""));
        aliasesByCodePage.put(38598, ExceptionMessages.get(""));
        aliasesByCodePage.put(50220, ExceptionMessages.get(""));
        aliasesByCodePage.put(50221, ExceptionMessages.get(""));
        aliasesByCodePage.put(50222, ExceptionMessages.get(""));
        aliasesByCodePage.put(50225, ExceptionMessages.get(""));
        aliasesByCodePage.put(50227, ExceptionMessages.get(""));
        aliasesByCodePage.put(51932, ExceptionMessages.get(""));
        aliasesByCodePage.put(51936, ExceptionMessages.get(""));
        aliasesByCodePage.put(51949, ExceptionMessages.get(""));
        aliasesByCodePage.put(52936, ExceptionMessages.get(""));
        aliasesByCodePage.put(54936, ExceptionMessages.get(""));
        aliasesByCodePage.put(57002, ExceptionMessages.get(""));
        aliasesByCodePage.put(57003, ExceptionMessages.get(""));
        aliasesByCodePage.put(57004, ExceptionMessages.get(""));
        aliasesByCodePage.put(57005, ExceptionMessages.get(""));
        aliasesByCodePage.put(57006, ExceptionMessages.get(""));
        aliasesByCodePage.put(57007, ExceptionMessages.get(""));
        aliasesByCodePage.put(57008, ExceptionMessages.get(""));
        aliasesByCodePage.put(57009, ExceptionMessages.get(""));
        aliasesByCodePage.put(57010, ExceptionMessages.get(""));
        aliasesByCodePage.put(57011, ExceptionMessages.get(""));
        aliasesByCodePage.put(65000, ExceptionMessages.get(""));
        aliasesByCodePage.put(65001, ExceptionMessages.get(""));

        for (Integer codePage : (Set<Integer>)aliasesByCodePage.keySet())
        {
            String[] names = ((String)aliasesByCodePage.get(codePage)).split(ExceptionMessages.get(""));
            for (String name : names)
            {
                String alias = name.toLowerCase().trim();
                if (!alias.equals(""))
                {
                    codePagesByAlias.put(alias, codePage);
                }
            }
        }

        // Each code page number is followed by the names that map to it
        nameTable = new Object[]
        {
            20127, ExceptionMessages.get(""), ExceptionMessages.get(""), ExceptionMessages.get(""), ExceptionMessages.get(""),
            ExceptionMessages.get(""), ExceptionMessages.get(""), ExceptionMessages.get(""), ExceptionMessages.get(""),
            ExceptionMessages.get(""), ExceptionMessages.get(""), ExceptionMessages.get(""),
            65000, ExceptionMessages.get(""), ExceptionMessages.get(""), ExceptionMessages.get(""), ExceptionMessages.get(""),
            ExceptionMessages.get(""), ExceptionMessages.get(""),
            65001, ExceptionMessages.get(""), ExceptionMessages.get(""), ExceptionMessages.get(""), ExceptionMessages.get(""),
            ExceptionMessages.get(""),
            1200, ExceptionMessages.get(""), ExceptionMessages.get(""), ExceptionMessages.get(""), ExceptionMessages.get(""),
            ExceptionMessages.get(""),
            1201, ExceptionMessages.get(""), ExceptionMessages.get(""),
            12000, ExceptionMessages.get(""), ExceptionMessages.get(""), ExceptionMessages.get(""),
            12001, ExceptionMessages.get(""),
            28591, ExceptionMessages.get(""), ExceptionMessages.get("")
        };
    }
}
