/*
 * Writes a subset copy of a Type 1 font in segmented binary form. The first font segment is copied
 * byte by byte up to the eexec keyword. Next, the parent's cleartext private data is rebuilt,
 * keeping only the charstring entries whose names match the adapter's kept glyph names. That data
 * is stored back as the adapter's font data, enciphered and written as one binary segment.
 * Finally, the source tail from the trailing zeros onward is copied.
 */
package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.internal.convert.fileio.BinaryWriter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.ms.convert.text.TextBuilder;
import java.util.Iterator;

class Type1FontEmbedder extends FontWriter2
{
	@Override
	public void embed()
	{
		// Only adapters carry a kept-name list; for any other font, nothing is written.
		if (!(font instanceof Type1FontAdapter))
		{
			return;
		}

		Type1FontAdapter fontAdapter = ((Type1FontAdapter) font);

		//always include the default glyph
		if (!fontAdapter.getGlyphTable2().contains(GlyphNameRef.DEFAULT))
		{
			fontAdapter.getGlyphTable2().add(GlyphNameRef.DEFAULT);
		}
		// The whole first segment is loaded into memory, and its length is cast to int, so it must
		// fit.
		SeekableStream stream = font.getFontFile().getSegments()[0].getSource().openStream();
		byte[] src;
		BinaryReader reader = new BinaryReader(stream);
		try
		{
			src = reader.readBytes((int) stream.getLength());
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}
		}

		MemoryStream decryptedCharStrings = new MemoryStream();
		BinaryWriter writer = new BinaryWriter(output);
		try
		{
			//reencode source
			byte[] eexec = CodePageEncoding.getAsciiEncoding().getBytes("currentfile eexec");
			byte[] charStrings = CodePageEncoding.getAsciiEncoding().getBytes("/CharStrings");
			byte[] cr = CodePageEncoding.getAsciiEncoding().getBytes("\r");
			byte[] lf = CodePageEncoding.getAsciiEncoding().getBytes("\n");
			byte[] endExec = CodePageEncoding.getAsciiEncoding().getBytes("end");
			byte[] endExec2 = CodePageEncoding.getAsciiEncoding().getBytes("end");

			byte[] slash = CodePageEncoding.getAsciiEncoding().getBytes("/");
			byte[] minuspipe = CodePageEncoding.getAsciiEncoding().getBytes("-|");
			byte[] rd = CodePageEncoding.getAsciiEncoding().getBytes("RD");
			byte[] pipeMinusCr = CodePageEncoding.getAsciiEncoding().getBytes("|-\r");
			byte[] pipeMinusLf = CodePageEncoding.getAsciiEncoding().getBytes("|-\n");
			byte[] ndCr = CodePageEncoding.getAsciiEncoding().getBytes("ND\r");
			byte[] ndLf = CodePageEncoding.getAsciiEncoding().getBytes("ND\n");

			// A run of ASCII zeros marks the cleartext trailer that follows the encrypted part.
			// The tail copy starts where this run is found.
			byte[] zeros = CodePageEncoding.getAsciiEncoding().getBytes("0000000000000000000000000000000000000000000000000000000000000000");

			// Lead bytes 0x80 0x01 of an ASCII segment header. If they are found just before the
			// zeros, the header is copied along with the tail.
			byte[] binaryChunk = new byte[]
				{-128, 1
			};

			// Scratch buffer for one charstring entry; each kept entry must fit in 65535 bytes.
			byte[] dst = new byte[65535];
			int n = 0;

			int offset = -1;
			byte[] data = ((Type1Font) fontAdapter.getParentFont()).getFontData().getData();
			int end;

			for (int i = 0; i < ArrayUtil2.wrap(src).length(); i++)
			{
				// Byte i is written before the match test, so on a match only the keyword's
				// remaining bytes, from i+1, are written.
				writer.writeByte(src[i]);
				if (i != ArrayUtil2.wrap(src).length() - 1)
				{
					if (ByteArrays.matchesAt(src, i, eexec))
					{
						writer.writeBytes(src, i + 1, ArrayUtil2.wrap(eexec).length() - 1);
						offset = i + ArrayUtil2.wrap(eexec).length();
						// Up to two line-end bytes after the keyword are copied, covering CR, LF
						// or CRLF. offset then points at the first encrypted byte of the source.
						for (int j = 0; j < 2; j++)
						{
							if (ByteArrays.matchesAt(src, offset, cr) || ByteArrays.matchesAt(src, offset, lf))
							{
								writer.writeByte(src[offset++]);
							}
						}

						BinaryWriter decryptedWriter = new BinaryWriter(decryptedCharStrings);
						try
						{
							// Bytes before /CharStrings are copied unchanged. Once the entry loop
							// has consumed the rest, j reaches the end and this loop stops.
							for (int j = 0; j < ArrayUtil2.wrap(data).length(); ++j)
							{
								if (ByteArrays.matchesAt(data, j, charStrings))
								{
									// The /CharStrings line and up to two line-end bytes after it
									// are copied as is.
									while (!ByteArrays.matchesAt(data, j, cr) && !ByteArrays.matchesAt(data, j, lf))
									{ decryptedWriter.writeByte(data[j++]); }
									for (int k = 0; k < 2; k++)
									{
										if (ByteArrays.matchesAt(data, j, cr) || ByteArrays.matchesAt(data, j, lf))
										{
											decryptedWriter.writeByte(data[j++]);
										}
									}
									while (j < ArrayUtil2.wrap(data).length())
									{
										TextBuilder str = new TextBuilder();
										// An "end" token stops the entry scan and copies
										// everything from it to the end of data.
										if (ByteArrays.matchesAt(data, j, endExec) || ByteArrays.matchesAt(data, j, endExec2))
										{
											decryptedWriter.writeBytes(data, j, ArrayUtil2.wrap(data).length() - j);
											j += ArrayUtil2.wrap(data).length() - j;
											break;
										}
										else if (ByteArrays.matchesAt(data, j, slash))
										{
											n = 0;
											// The name runs from the slash to the -| or RD token
											// that introduces the binary charstring. Its bytes go
											// into dst in case the entry is kept.
											while (!ByteArrays.matchesAt(data, j, minuspipe) && !ByteArrays.matchesAt(data, j, rd))
											{
												dst[n++] = data[j];
												str.appendChar((char) (data[j] & (char) 0xFF));
												++j;
											}
											// Matching is by substring, so a kept name "A" also
											// keeps an entry named "/Aring".
											boolean toAppend = matchesAny(str.toString(), ((Type1FontAdapter) fontAdapter).getKeptGlyphNames());
											while (!ByteArrays.matchesAt(data, j, pipeMinusCr) && !ByteArrays.matchesAt(data, j, pipeMinusLf) && !ByteArrays.matchesAt(data, j, ndCr) && !ByteArrays.matchesAt(data, j, ndLf))
											{
												if (toAppend)
												{
													dst[n++] = data[j];
												}
												++j;
											}
											// The terminator is three bytes, |- or ND plus a CR or
											// LF. It is skipped whether or not the entry is kept.
											if (toAppend)
											{
												dst[n] = data[j];
												n++;
												dst[n] = data[j + 1];
												n++;
												dst[n] = data[j + 2];
												n++;
											}
											j += 3;
											// Up to two further line-end bytes after the
											// terminator belong to the same entry.
											for (int k = 0; k < 2; k++)
											{
												if (ByteArrays.matchesAt(data, j, cr) || ByteArrays.matchesAt(data, j, lf))
												{
													if (toAppend)
													{
														dst[n++] = data[j];
													}
													j++;
												}
											}
											if (toAppend)
											{
												decryptedWriter.writeBytes(dst, 0, n);
											}
										}
										else
										{
											// Bytes between entries that do not start a name are
											// dropped.
											j++;
										}
									}
								}
								else
								{
									decryptedWriter.writeByte(data[j]);
								}
							}
						}
						finally
						{
							if (decryptedWriter != null)
							{
								decryptedWriter.dispose();
							}
						}

						((Type1FontAdapter) fontAdapter).getFontData().setData(decryptedCharStrings.toArray());

						// Each byte of the rebuilt data passes, in order, through a Type1Cipher
						// created with 0.
						Type1Cipher cipher = new Type1Cipher(0);
						byte[] encrypted = new byte[ArrayUtil2.wrap(((Type1FontAdapter) fontAdapter).getFontData().getData()).length()];
						for (int k = 0; k < ArrayUtil2.wrap(((Type1FontAdapter) fontAdapter).getFontData().getData()).length(); k++)
						{
							encrypted[k] = cipher.decrypt(((Type1FontAdapter) fontAdapter).getFontData().getData()[k]);
						}

						// Binary segment header: 0x80, type 2, then the length as four
						// little-endian bytes. A length of 1000 (0x3E8) is written as E8 03 00 00.
						writer.writeByte((byte) 0x80);
						writer.writeByte((byte) 2);
						writer.writeByte((byte) ArrayUtil2.wrap(encrypted).length());
						writer.writeByte((byte) (ArrayUtil2.wrap(encrypted).length() >> 8));
						writer.writeByte((byte) (ArrayUtil2.wrap(encrypted).length() >> 16));
						writer.writeByte((byte) (ArrayUtil2.wrap(encrypted).length() >> 24));

						writer.writeBytes(encrypted);
						end = offset;
						// The source's original encrypted bytes are skipped. The scan from offset
						// stops at the zeros run, or at the last source byte if there is none.
						while (end != ArrayUtil2.wrap(src).length() - 1)
						{
							if (ByteArrays.matchesAt(src, end, zeros))
							{
								break;
							}
							++end;
						}
						// 6 is the size of a segment header: two marker bytes plus a four-byte
						// length.
						if (ByteArrays.matchesAt(src, end - 6, binaryChunk))
						{
							end -= 6;
						}
						writer.writeBytes(src, end, ArrayUtil2.wrap(src).length() - end);
						// Only the first eexec keyword is handled; the outer copy loop ends here.
						break;
					}
				}
			}
		}
		finally
		{
			if (writer != null)
			{
				writer.dispose();
			}
		}
	}


	/**
	 * Returns true for the first kept name found anywhere within str. An empty list gives false.
	 */
	private boolean matchesAny(String str, NameList names)
	{
		Iterator iterator = names.iterator();
		while (iterator.hasNext())
		{
			if (StringHelper.indexOf(str, (String) iterator.next()) != -1)
			{
				return true;
			}
		}
		return false;
	}
}
