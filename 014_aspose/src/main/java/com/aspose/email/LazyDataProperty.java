package com.aspose.email;

import com.aspose.email.internal.text.Encoding;

/**
 * MapiProperty that lazily builds its compressed RTF data on first access.
 */
class LazyDataProperty extends MapiProperty {
	private byte[] rawBytes;
	private boolean compressed = true;
	private String sourceName;

	/**
	 * initializes a new instance of lazydata with sourcename set as parameter.
	 *
	 * @param sourceName -
	 * The text to convert into data.
	 */
	public LazyDataProperty(String sourceName) {
		this();

		this.sourceName = sourceName;
		signedFlag = 6L;
	}

	/**
	 * initializes a new instance of lazydata with data and compressed set as
	 * parameters.
	 *
	 * @param bytes -
	 * The raw bytes.
	 * @param isCompressed -
	 * The boolean value for compression.
	 */
	public LazyDataProperty(byte[] bytes, boolean isCompressed) {
		this();

		this.rawBytes = bytes;
		this.compressed = isCompressed;
	}

	/**
	 * initializes a new instance of lazydata with data set as parameter.
	 *
	 * @param bytes -
	 * The raw bytes.
	 */
	public LazyDataProperty(byte[] bytes) {
		this(bytes, false);
	}

	public LazyDataProperty(byte[] bytes, byte[] bytes1) {
		this(bytes, false);

		this.data = bytes1;
	}

	/**
	 * Gets the underlying raw bytes before compression.
	 */
	public final byte[] getRawBytes() {
		return rawBytes;
	}

	/**
	 * gets the data, building it from the raw bytes or source text if it is necessary.
	 *
	 * @return A byte array which contains the data.
	 */
	@Override
	public byte[] getData() {
		if (data != null) {
			return data;
		}

		if (sourceName != null) {
			String normalizedText = MimeTextUtils.normalizeText(sourceName);

			Encoding enc;
			try {
				TextBuffer buffer = new TextBuffer();
				buffer.appendString(normalizedText);

				int encInt = buffer.getLength();
				buffer.reset();

				enc = TextEncodingUtils.fromCodePage(encInt);
			} catch (RuntimeException e) {
				enc = Encoding.getUTF8();
			}

			rawBytes = enc.encode(normalizedText);
		}

		if (rawBytes == null) {
			return null;
		}

		if (compressed) {
			RtfCompressor rtfCompressor = new RtfCompressor();
			data = rtfCompressor.compress(rawBytes);
		} else {
			data = RtfCompressor.storeUncompressed(rawBytes);
		}

		return data;
	}

	@Override
	MapiProperty cloneProperty() {
		LazyDataProperty copy = new LazyDataProperty();
		copy.signedFlag = signedFlag;
		copy.sourceName = sourceName;
		copy.rawBytes = rawBytes;
		copy.data = data;
		copy.compressed = compressed;
		return copy;
	}

	/**
	 * Hidden constructor for initialize the type.
	 */
	private LazyDataProperty() {
		super(269025538L);
	}
}
