/*
 * Loads an EOT container from a stream or a path, parsing the header through EotHeader before
 * reading the byte blocks that follow it, since their presence and lengths come from header
 * fields. writeTo and save produce output from a copy of the stored font bytes, optionally XORed
 * with a fixed byte and optionally passed through MtxDecompressor, both chosen by header flag
 * bits.
 */
package com.aspose.type1font;

/**
 * Represents EOT file and exposes header and font byte data
 */
class EotFontFile
{
	public EotHeader header;
	/**
	 * Set only when the header is version 2.2; stays null otherwise.
	 */
	public byte[] prefixData;
	/**
	 * Held exactly as read from the file, before any XOR or decompression; writeTo never changes
	 * it.
	 */
	public byte[] fontData;

	/**
	 * Creates a new instance
	 *
	 * @param inputStream stream to load EOT file
	 */
	public EotFontFile(com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream inputStream)
	{
		if (inputStream == null)
			throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("Input stream can not be null",
					"input");

		header = new EotHeader();
		read(inputStream);
	}

	/**
	 * Creates a new instance
	 *
	 * @param inputPath path to load EOT file
	 */
	public EotFontFile(String inputPath)
	{
		if (inputPath == null)
			throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("Input path can not be empty",
					"inputPath");

		com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStream inputStream = com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStreams.open(inputPath);
		try
		{
			header = new EotHeader();
			read(inputStream);
		}
		finally
		{
			if (inputStream != null)
				inputStream.dispose();
		}
	}

	/**
	 * Writes font data to given output stream
	 *
	 * @param outputStream stream to write font file
	 */
	public void writeTo(com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream outputStream)
	{
		if (outputStream == null)
			throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("Output stream can not be null",
					"output");

		// Works on a copy so the in-place XOR below leaves fontData untouched and repeated calls
		// give the same output.
		byte[] tempBytes = new byte[com.aspose.slides.p6a2feef8.convert.ArrayUtil2.wrap(fontData).length()];
		com.aspose.slides.p6a2feef8.convert.ArrayHelper.copy(
				com.aspose.slides.p6a2feef8.convert.ArrayUtil2.wrap(fontData), 0,
				com.aspose.slides.p6a2feef8.convert.ArrayUtil2.wrap(tempBytes), 0,
				com.aspose.slides.p6a2feef8.convert.ArrayUtil2.wrap(fontData).length());

		// The XOR pass runs before decompression, so MtxDecompressor receives unmasked bytes; bit
		// 4 alone decompresses without any XOR.
		if ((header.getFlags() & 0x10000000) == 0x10000000)
			xorWithKey(tempBytes);

		if ((header.getFlags() & 4) == 4)
			tempBytes = decompress(tempBytes);

		outputStream.write(tempBytes, 0, com.aspose.slides.p6a2feef8.convert.ArrayUtil2.wrap(tempBytes).length());
	}

	/**
	 * Saves font data to given path
	 *
	 * @param path path to save font
	 */
	public void save(String path)
	{
		if (path == null)
			throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("Output path can not be empty",
					"outputPath");

		com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStream outputStream = com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStreams.create(path);
		try
		{
			writeTo(outputStream);
		}
		finally
		{
			if (outputStream != null)
				outputStream.dispose();
		}
	}

	private void read(com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream input)
	{
		com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader inputReader = new com.aspose.slides.runtime.convert
				.fileio.BinaryReader(input);

		header.parse(inputReader);

		// Only a 2.2 header is followed by a prefix block, sized by the EUDC font offset field; it
		// is read first so the font data read next starts after it.
		if ((header.getVersion().major & 0xffff) == 2 && (header.getVersion().minor & 0xffff) == 2)
			prefixData = readBlock(inputReader, ((int)(header.getEudcFontOffset() & 0xffffffffL)));

		fontData = readBlock(inputReader, ((int)(header.getFontDataSize() & 0xffffffffL)));
	}

	/**
	 * Reads up to count bytes in 64 KiB pieces, e.g. 150000 becomes 65536 + 65536 + 18928; a short
	 * piece means the stream ran out, so the loop stops and fewer bytes are returned.
	 */
	private static byte[] readBlock(com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader reader, int count)
	{
		final int chunkSize = 65536;
		if (count <= chunkSize)
			return reader.readBytes(count);

		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(chunkSize);
		int remaining = count;
		while (remaining > 0)
		{
			int n = Math.min(remaining, chunkSize);
			byte[] chunk = reader.readBytes(n);
			out.write(chunk, 0, chunk.length);
			remaining -= chunk.length;
			if (chunk.length < n)
				break;
		}
		return out.toByteArray();
	}

	/**
	 * Masks each byte in place; applying it twice restores the input, e.g. 0x41 becomes 0x11 and
	 * back.
	 */
	private void xorWithKey(byte[] data)
	{
		byte xorSample = 80;

		for (int i = 0; i < com.aspose.slides.p6a2feef8.convert.ArrayUtil2.wrap(data).length(); i++)
			data[i] = (byte)((data[i] & 0xff) ^ xorSample);
	}

	private byte[] decompress(byte[] data)
	{
		MtxDecompressor decompressor = new MtxDecompressor(new ByteArrayStream(data));
		return decompressor.decompress();
	}
}
