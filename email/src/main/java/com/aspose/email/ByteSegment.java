package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

class ByteSegment {
	static final byte[] EMPTY = {};
	private static final ByteSegment EMPTY_SEGMENT = new ByteSegment(ByteSegment.EMPTY);
	static final byte[] LITERAL_B = StringBytes.toBytes(StringDecoder
			.decode(new byte[]{}));
	static final byte[] LITERAL_C = StringBytes
			.toBytes(StringDecoder.decode(new byte[]{}));
	static final byte[] LITERAL_D = StringBytes.toBytes(StringDecoder
			.decode(new byte[]{}));
	static final byte[] BOUNDARY_DASHES = StringBytes.toBytes("--"); //$NON-NLS-1$
	static final byte[] LITERAL_F = StringBytes.toBytes(StringDecoder
			.decode(new byte[]{}));
	static final byte[] LITERAL_G = StringBytes.toBytes(StringDecoder
			.decode(new byte[]{}));
	static final byte[] EMPTY_STRING = StringBytes.toBytes(""); //$NON-NLS-1$
	/***********************************************************************************************************************
	 * :
	 **********************************************************************************************************************/
	static final byte[] COLON = StringBytes.toBytes(":"); //$NON-NLS-1$
	/***********************************************************************************************************************
	 * ,
	 **********************************************************************************************************************/
	static final byte[] COMMA = StringBytes.toBytes(","); //$NON-NLS-1$
	/***********************************************************************************************************************
	 * ;
	 **********************************************************************************************************************/
	static final byte[] SEMICOLON = StringBytes.toBytes(";"); //$NON-NLS-1$
	/***********************************************************************************************************************
	 * <b>" "</b> (SP)
	 **********************************************************************************************************************/
	static final byte[] SPACE = StringBytes.toBytes(" "); //$NON-NLS-1$
	/***********************************************************************************************************************
	 * &#60;
	 **********************************************************************************************************************/
	static final byte[] LESS_THAN = StringBytes.toBytes("<"); //$NON-NLS-1$
	/***********************************************************************************************************************
	 * &#62;
	 **********************************************************************************************************************/
	static final byte[] GREATER_THAN = StringBytes.toBytes(">"); //$NON-NLS-1$
	/***********************************************************************************************************************
	 * <b>"&#34;"</b> (double-quote)
	 **********************************************************************************************************************/
	static final byte[] DOUBLE_QUOTE = StringBytes.toBytes("\""); //$NON-NLS-1$
	/***********************************************************************************************************************
	 * <b>"&#9;"</b> (HT)
	 **********************************************************************************************************************/
	static final byte[] TAB = StringBytes.toBytes("\t"); //$NON-NLS-1$
	/***********************************************************************************************************************
	 * \
	 **********************************************************************************************************************/
	static final byte[] BACKSLASH = StringBytes.toBytes("\\"); //$NON-NLS-1$
	/***********************************************************************************************************************
	 * *
	 **********************************************************************************************************************/
	static final byte[] ASTERISK = StringBytes.toBytes("*"); //$NON-NLS-1$
	/***********************************************************************************************************************
	 * =
	 **********************************************************************************************************************/
	static final byte[] EQUALS = StringBytes.toBytes("="); //$NON-NLS-1$
	static final byte[] TOKEN_T = StringBytes.toBytes(StringDecoder
			.decode(new byte[]{}));
	static final byte[] TOKEN_U = StringBytes.toBytes(StringDecoder
			.decode(new byte[]{}));
	static final byte[] TOKEN_V = StringBytes.toBytes(StringDecoder
			.decode(new byte[]{}));
	static final byte[] TOKEN_W = StringBytes.toBytes(StringDecoder
			.decode(new byte[]{}));
	static final byte[] TOKEN_X = StringBytes.toBytes(StringDecoder
			.decode(new byte[]{}));
	static final byte[] TOKEN_Y = StringBytes.toBytes(StringDecoder
			.decode(new byte[]{}));
	static final byte[] TOKEN_Z = StringBytes.toBytes(StringDecoder
			.decode(new byte[]{}));
	static final byte[] TOKEN_A = StringBytes.toBytes(StringDecoder
			.decode(new byte[]{}));
	static final byte[] TOKEN_B = StringBytes.toBytes(StringDecoder
			.decode(new byte[]{}));
	static final byte[] TOKEN_C = StringBytes.toBytes(StringDecoder
			.decode(new byte[]{}));
	static final byte[] TOKEN_D = StringBytes.toBytes(StringDecoder
			.decode(new byte[]{}));
	static final byte[] TOKEN_E = StringBytes.toBytes(StringDecoder
			.decode(new byte[]{}));
	static final byte[] TOKEN_F = StringBytes.toBytes(StringDecoder
			.decode(new byte[]{}));
	/***********************************************************************************************************************
	 * 1
	 **********************************************************************************************************************/
	static final byte[] ONE = new byte[]{'1'}; //$NON-NLS-1$

	/**
	 * Create a copy of segment.
	 ***********************************************************************************************************************/
	static ByteSegment copyOf(ByteSegment segment) {
		return new ByteSegment(segment, segment.offset, segment.length(),
				segment.getFlags());
	}

	/** Constructor used for empty segment. */
	ByteSegment() {
	}

	ByteSegment(byte[] data) {
		this(data, 0, data.length);
	}

	ByteSegment(byte[] data, int offset, int length) {
		this(data, offset, length | 0xF0000000, true);
	}

	ByteSegment(byte[] data, int offset, int length, long flags) {
		this(data, offset, length | (flags & 0xFFFFFFFFL), true);
	}

	ByteSegment(String textData) {
		this(StringBytes.toBytes(textData), 0, textData.length());
	}

	ByteSegment(ByteSegment segment, int segmentOffset, int segmentLength,
			long flags) {
		this(segment.data, segmentOffset, segmentLength | (flags & 0xFFFFFFFFL),
				false);
	}

	ByteSegment(byte[] data, int offset, long packed) {
		this(data, offset, packed, false);
	}

	private ByteSegment(byte[] data, int offset, long packed, boolean throwOnNullOrBig) {
		if (throwOnNullOrBig && data == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (throwOnNullOrBig && data.length > 268435455L)
			throw new MimeException();
		this.data = data;
		this.offset = offset;
		this.packed = packed;
	}

	/** The offset of the segment's first byte from the start of the byte-array */
	private int offset;
	/**
	 * The text of the segment as a byte-array; may be shared with other segments
	 */
	private byte[] data;
	/*
	 * Combines the length and the flags: bits 0-27 hold the length, bits 28-31
	 * hold the flags.
	 */
	private long packed;

	/**
	 * Determine the length of the segment
	 ***********************************************************************************************************************/
	final int length() {
		return (int) (0xFFFFFFFFL & packed) & 0x0FFFFFFF;
	}

	/*
	 * The index into the byte-array of the segment's first byte
	 */
	final int getOffset() {
		return this.offset;
	}

	/*
	 * The byte-array containing the segment's text; may be shared with other
	 * segments.
	 */
	final byte[] getData() {
		return this.data;
	}

	/**
	 * The flags of the segment, returned in bits 28-31 of a long.
	 */
	final long getFlags() {
		return packed & 0xFFFFFFFFL & 0xF0000000L;
	}

	/**
	 * Return the byte at the given index within the segment.
	 ***********************************************************************************************************************/
	final byte byteAt(int index) {
		return this.data[offset + index];
	}

	/**
	 * Returns both the length and the flags, packed into the low 32 bits of a long.
	 * The most significant 4 of those bits correspond to the flags. Use length() to
	 * extract the length from this packed representation.
	 ***********************************************************************************************************************/
	final long getPacked() {
		return this.packed;
	}

	@Override
	public String toString() {
		return this.data != null
				? com.aspose.email.internal.text.TextEncoding.getByteEncoding().getString(this.data,
						this.offset, this.length())
				: ""; //$NON-NLS-1$
	}

	/**
	 * Copy the segment's offset and length into a ChunkInfo and return the segment's
	 * byte-array.
	 ***********************************************************************************************************************/
	final byte[] fillChunk(ChunkInfo chunk) {
		chunk.setOffset((long) this.offset);
		chunk.setLength(this.length());
		return this.data;
	}

	/**
	 * Extend this segment by the other one if it directly follows this segment in
	 * the same byte-array and has the same flags.
	 ***********************************************************************************************************************/
	final boolean appendIfContiguous(ByteSegment other) {
		if (this.data != other.data
				|| this.offset + this.length() != other.offset
				|| this.getFlags() != other.getFlags()) {
			return false;
		}
		this.packed = (0xFFFFFFFFL & this.packed)
				+ (0xFFFFFFFFL & other.length());
		return true;
	}

}
