/*
 * Builds a MailMessage from a byte buffer that holds a table of 8-byte entry descriptors followed
 * by their values, plus a second block read from a stream. The constructor reads the descriptor
 * table into entries. load then walks that table and reads each value either from the main buffer
 * at position or from the stream block at bodyPosition. Plain values go to applyEntry, which sets
 * the subject, recipients, message id or sender, while header values are written to a memory
 * stream that is parsed as EML at the end. A tagged entry records a pending attachment, and
 * findBody or copyFixedEntries then resolves it through fixedEntries.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.G;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.e;
import com.belvovio.parser.internal.core.compat.runtime.system.io.b;
import com.belvovio.parser.internal.core.compat.runtime.system.io.c;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.exceptions.F;
import com.belvovio.parser.internal.system.io.d;

class zaso
{
	zass header;
	/**
	 * Descriptors in table order, filled by readEntries and walked in that order by load.
	 */
	i<zast> entries = new i<zast>();
	/**
	 * Cursor into the main buffer: readEntries uses it to walk the descriptor table, and load uses
	 * it to walk the values that follow the table.
	 */
	private int position;
	/**
	 * Cursor into the block that load reads from the stream; load sets it to 68 before the walk.
	 */
	private int bodyPosition;
	/**
	 * Offset just past the last accepted descriptor, which is where load starts reading values.
	 */
	private int payloadLength;
	/**
	 * Attachment descriptor set by readAttachmentInfo and used by copyFixedEntries and findBody.
	 */
	private za pending;

	private final int maxSize;

	public zaso(zass header, zgh trailer, byte[] bytes, a_2<Integer, zvb> strings)
	{
		this.header = header;

		// The table starts 100 bytes past trailer.a(), and each descriptor that readEntries
		// accepts moves payloadLength to the new end of the table.
		this.position = 100 + trailer.a();
		this.payloadLength = trailer.a();
		// The low 16 bits of trailer.b cap the running size that readEntries counts.
		this.maxSize = trailer.b & 0xffff;

		readEntries(bytes, strings);
	}

	/**
	 * Names that applyEntry looks up; each name's position in the list selects its case in the
	 * switch.
	 */
	private static final e nameList = new e(

		zbno.a(new byte[]{}),
		"",
		zbno.a(new byte[]{}),
		zbno.a(new byte[]{}),
		zbno.a(new byte[]{})
	);

	/**
	 * Entries are handled strictly in table order because position and bodyPosition are running
	 * cursors: each value is read at the cursor, and the cursor then moves on by the low 16 bits
	 * of entry.c, so skipping or reordering an entry would misalign every later value.
	 */
	public final MailMessage load(byte[] bytes, b reader, i<zbbb> fixedEntries, zbmq parserparser)
	{
		MailMessage msg = new MailMessage();
		msg.a(parserparser);
		msg.isDraft(false);

		d headerStream = new d();
		try
		{
			c headerwriter = new c(headerStream);
			try
			{
				reader.a().seek(header.u, 0);
				byte[] attbuf = null;
				// The stream block is read only when header.u lies inside the stream; otherwise
				// attbuf stays null and every entry routed to it is skipped.
				if (header.u < (reader.a().getLength()))
				{
					attbuf = reader.b((int)header.m);
				}

				// Values in the stream block start 68 bytes in, and values in the main buffer
				// start at the end of the table.
				bodyPosition = 68;
				position = payloadLength;
				int bodyCount = 0;
				for (int i = 0; i < entries.size(); i++)
				{
					zast entry = entries.get_Item(i);

					// Because && binds tighter than ||, this is the long conjunction ORed with
					// entry.c() and the remaining name tests; a true result means the value lies
					// inline in the main buffer.
					if (((entry.b & 4) == 4) && !zbno.a(new byte[]{}).equals(entry.e)

						&& !zbno.a(new byte[]{}).equals(entry.e)

						&& !zbno.a(new byte[]{}).equals(entry.e)

						&& !zbno.a(new byte[]{}).equals(entry.e)

						&& !zbno.a(new byte[]{}).equals(entry.e)

						&& !zbno.a(new byte[]{}).equals(entry.e)

						&& !zbno.a(new byte[]{}).equals(entry.e)

						&& !zbno.a(new byte[]{}).equals(entry.e)

						&& !zbno.a(new byte[]{}).equals(entry.e)

						&& !zbno.a(new byte[]{}).equals(entry.e)

						&& !zbno.a(new byte[]{}).equals(entry.e)

						&& !zbno.a(new byte[]{}).equals(entry.e)

						&& !zbno.a(new byte[]{}).equals(entry.e)

						|| (entry.c())

						|| zbno.a(new byte[]{}).equals(entry.e)

						|| zbno.a(new byte[]{}).equals(entry.e)

						|| (zbno.a(new byte[]{}).equals(entry.e))

						|| zbno.a(new byte[]{}).equals(entry.e)

						|| zbno.a(new byte[]{}).equals(entry.e) && entry.b == 11

					)
					{
						byte[] data = extractEntry(bytes, position, entry);

						// Types 0x0205 and 0x1900, and type 0x04 whose nested word is 0x0205, go
						// to the EML stream; entry.g is valid here only because extractEntry has
						// just set it.
						if (entry.f != 0x0205 && entry.f != 0x1900 && (entry.f != 0x04 || entry.g != 0x0205))
						{
							applyEntry(entry, data, msg);
						}
						else
						{
							headerwriter.a(data);
						}

						// advance cursor
						position += (entry.c & 0xffff);

						// When the name matches, extractTagged has just run readAttachmentInfo for
						// this entry, so pending describes the attachment to fetch.
						if (entry.f == 0x0300 && zbno.a(new byte[]{}).equals(entry.e))
						{
							if (pending != null)
							{
								byte[] content = findBody(reader, fixedEntries);
								if (content != null)
								{
									msg.addAttachment(new Attachment(new d(content), pending.name));
								}

							}
						}
					}
					else
					{
						if (attbuf == null)
						{
							continue;
						}

						try
						{
							byte[] data = extractAttachment(attbuf, bodyPosition, entry);
							// advance
							bodyPosition += (entry.c & 0xffff);

							// content
							switch(entry.f)
							{
								case 0x0205:
								case 0x1900:
									// When an attachment is pending, the last pending.length bytes
									// of this value are replaced by data fetched from the stream.
									if (pending != null)
									{
										copyFixedEntries(headerwriter, reader, data, fixedEntries);
									}
									else
									{
										headerwriter.a(data);
									}
									break;
								case 0x0100:
									if (zbno.a(new byte[]{}).equals(entry.e))
									{
										String body = decodeText(data);
										bodyCount++;
										msg.setBody(body);
									}
									break;
								default:
									if (zbno.a(new byte[]{}).equals(entry.e) && entry.f != 0x0100)
									{
									}
									break;
							}
						}
						catch (RuntimeException e)
						{
							// A value that throws is dropped, and bodyPosition keeps its value
							// because it moves only after extraction succeeds.
							continue;
						}
					}
				}

				// If no header text was collected, the fields set on msg are the result.
				if (headerStream.getLength() == 0)
				{
					return msg;
				}

				headerwriter.c();
				headerStream.setPosition(0);
				EmlLoadOptions EmlOptions = new EmlLoadOptions();

				EmlOptions.a(parserparser);

				// The returned message is parsed from the collected header stream, and this method
				// does not copy the fields set on msg into it.
				return MailMessage.a(headerStream, EmlOptions);
			}
			finally
			{
				if (headerwriter != null)
				{
					headerwriter.dispose();
				}
			}
		}
		finally
		{
			if (headerStream != null)
			{
				headerStream.dispose();
			}
		}
	}

	/**
	 * Maps the entry's name to its index in nameList and decodes data with l.n() into the matching
	 * field; any index other than 0 to 4 leaves msg unchanged.
	 */
	private void applyEntry(zast entry, byte[] data, MailMessage msg)
	{
		String name = entry.b();
		switch (nameList.a(name))
		{
			case 0:
				msg.setSubject(l.n().a(data));
				break;
			case 1:
				msg.setTo(MailAddressCollection.to_MailAddressCollection(l.n().a(data)));
				break;
			case 2:
				msg.setMessageId(l.n().a(data));
				break;
			case 3:
				MailAddress from = MailAddress.a(l.n().a(data), null, true);
				msg.getHeaders().a(zajo.a(10), from);
				break;
			case 4:
				// Only type 0x04 values are parsed here, and a parse failure leaves the message as
				// it was.
				if (entry.f == 0x04)
				{
					try
					{
						msg.a(zmo.a(data).bAZ().bAZ());
					}
					catch (RuntimeException e)
					{
						break;
					}
				}
				break;
		}
	}

	/**
	 * Scans for blocks that start with the bytes 0x85 0xFF and carry their total size in a value
	 * read at offset 2. The bytes after each block's first 8 are decoded, split at NUL characters
	 * and appended part by part, skipping parts for which r.a is true.
	 */
	private String decodeText(byte[] bytes)
	{
		t result = new t();

		for (int i = 0; i < bytes.length; i++)
		{
			if ((i != bytes.length - 1) && ((int)(bytes[i]) & 0xff) == 0x85 && ((int)(bytes[i + 1]) & 0xff) == 0xff)
			{
				int size = com.belvovio.parser.internal.c.a.e.s.d.al(bytes, i + 2);
				// A block ends the scan if it is shorter than its 8-byte head or runs past the
				// buffer, or if it starts after index 0 and reaches the last byte.
				if (size < 8 || i + size > bytes.length || (i != 0) && i + size >= bytes.length)
				{
					break;
				}
				byte[] data = new byte[size - 8];
				G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(bytes), i + 8, com.belvovio.parser.internal.c.a.e.s.b.bG(data), 0, data.length);

				if (data.length != 0)
				{
					for (String part : r.a(l.n().a(data), '\0'))
					{
						if (!r.a(part))
						{
							result.jw(part);
						}

					}
				}
				// Example: a block at index 0 with size 20 yields bytes 8 to 19, and with the
				// loop's own increment the scan resumes at index 21.
				i += size;
			}
		}

		return result.toString();
	}

	/**
	 * Reads a big-endian 16-bit word from the first two bytes, so 0x02 0x05 gives 0x0205; because
	 * of the short cast, a first byte of 0x80 or more gives a negative result.
	 */
	private int readWord(byte[] bytes)
	{
		return (short)(((short)(bytes[0]) & 0xff) << 8) | ((short)(bytes[1]) & 0xff);
	}


	/**
	 * Writes the value without its last pending.length bytes, then appends the record found
	 * through the fixedEntries block whose e equals pending.offset; pending is cleared whether or
	 * not a block matches.
	 */
	private void copyFixedEntries(c writer, b reader, byte[] data, i<zbbb> fixedEntries)
	{
		writer.a(data, 0, data.length - pending.length);

		for (zbbb entry : fixedEntries)
		{
			if (!com.belvovio.parser.internal.c.a.e.i.ht.b.b(entry, zez.class))
			{
				continue;
			}
			zez block = (zez) entry;
			if (block.e == pending.offset)
			{
				// Block positions count in 256-byte units, so block.a = 3 seeks to 768; the word
				// at offset 2 of the 22-byte head, minus 22, gives the number of bytes read after
				// the head.
				long offset = block.a << 8;
				reader.a().seek(offset, 0);
				writer.a(reader.b(com.belvovio.parser.internal.c.a.e.s.d.am(reader.b(22), 2) - 22));
				break;
			}
		}

		pending = null;
	}

	/**
	 * Finds the same record as copyFixedEntries and reads it according to pending.method: methods
	 * 0 and 2 skip a 22- or 32-byte head, and method 1 also skips 65 bytes and unpacks. Any other
	 * method keeps searching, and pending is cleared only when no record is returned.
	 */
	private byte[] findBody(b reader, i<zbbb> fixedEntries)
	{
		for (zbbb entry : fixedEntries)
		{
			if (com.belvovio.parser.internal.c.a.e.i.ht.b.b(entry, zez.class))
			{
				zez block = (zez) entry;
				if (block.e == pending.offset)
				{
					long offset = block.a << 8;
					reader.a().seek(offset, 0);
					switch (pending.method)
					{
						case 0:
							return reader.b(com.belvovio.parser.internal.c.a.e.s.d.am(reader.b(22), 2) - 22);
						case 1:
						{
							// packed content; the raw bytes are returned if unpacking fails
							int size = com.belvovio.parser.internal.c.a.e.s.d.am(reader.b(22), 2);
							reader.b(65);
							// Example: a head word of 200 leaves 200 - 22 - 65 = 113 packed bytes.
							byte[] packed = reader.b(size - 22 - 65);
							// A size that can't be a Java array length returns the packed bytes
							// instead of allocating.
							if (pending.size < 0 || pending.size > Integer.MAX_VALUE)
							{
								return packed;
							}
							byte[] unpacked = new byte[(int) pending.size];
							try
							{
								zact.a(packed, packed.length & 0xffffffffL, unpacked, pending.size, 0L);
								return unpacked;
							}
							catch (RuntimeException e)
							{
								return packed;
							}
						}
						case 2:
							return reader.b(com.belvovio.parser.internal.c.a.e.s.d.am(reader.b(32), 2) - 32);
						default:
							continue;
					}
				}
			}
		}

		pending = null;
		return null;
	}

	/**
	 * Reads up to header.j descriptors of 8 bytes each, starting at position. A running size
	 * starts at 100 and grows by 8 for each descriptor, plus the low 16 bits of entry.c when
	 * entry.c() is true.
	 */
	private void readEntries(byte[] bytes, a_2<Integer, zvb> strings)
	{

		int len = 100;
		for (int i = 0; i < (header.j & 0xffff); i++)
		{
			long raw = com.belvovio.parser.internal.c.a.e.s.d.ak(bytes, position);
			byte[] buf = com.belvovio.parser.internal.c.a.e.s.d.bx(raw);
			try
			{
				zast entry = new zast(buf, strings);
				len += entry.c() ? 8 + (entry.c & 0xFFFF) : 8;

				// Once the running size reaches maxSize, the walk stops, the previously added
				// descriptor is removed and position steps back one descriptor.
				if (len >= maxSize)
				{
					entries.removeAt(i - 1);
					position -= 8;
					payloadLength = position;
					break;
				}

				entries.addItem(entry);
				// 8 bytes -> next attribute
				position += 8;
				payloadLength = position;
			}
			catch (F e)
			{
				// A descriptor that throws F is not added, and position does not advance.
				;
			}
		}
	}

	/**
	 * Picks a decoder by entry.f; each decoder starts at s and covers the low 16 bits of entry.c,
	 * and any other type returns those bytes unchanged.
	 */
	private byte[] extractEntry(byte[] bytes, int position, zast entry)
	{
		int s = position;
		int e = (position) + (entry.c & 0xffff);

		switch(entry.f)
		{
			case 0x05:
				return extractFormatted(bytes, s, entry);
			case 4:
				return extractNested(bytes, s, entry);
			case 0x0205:
				return extractCompressed(bytes, s, entry);
			case 0x0105:
				return extractMultiValue(bytes, s, entry);
			case 0x0300:
				return extractTagged(bytes, s, entry);
			default:
			{
				byte[] result = new byte[e - s];
				G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(bytes), s, com.belvovio.parser.internal.c.a.e.s.b.bG(result), 0, result.length);
				return result;
			}
		}
	}

	/**
	 * Stores the value's leading word in entry.g, which load tests later. For sub-type 0x0205 it
	 * skips a head of 16 plus the byte at offset 8 and passes the rest through zaxv.a with the
	 * encoded bytes of a constant string.
	 */
	private byte[] extractNested(byte[] bytes, int s, zast entry)
	{

		byte[] buf = new byte[(s + (entry.c & 0xffff)) - s];
		G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(bytes), s, com.belvovio.parser.internal.c.a.e.s.b.bG(buf), 0, buf.length);

		if (buf.length == 0 || buf.length == 1)
		{
			return buf;
		}

		int k = 0;
		entry.g = readWord(buf);
		switch(entry.g)
		{
			case 0x0205:
			{
				k = 16 + ((int)(buf[8]) & 0xff);
				byte[] payload = new byte[(entry.c & 0xffff) - k];
				G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(buf), k, com.belvovio.parser.internal.c.a.e.s.b.bG(payload), 0, payload.length);
				byte[] data = zaxv.a(payload, l.n().c(zbno.a(new byte[]{})));

				return data;
			}
			default:
				return buf;

		}
	}

	private byte[] extractCompressed(byte[] bytes, int s, zast entry)
	{
		return extractRange(bytes, s, entry.c);
	}

	/**
	 * Drops a head of 14 plus the byte at offset 6; for example, count 40 with bytes[s+6] = 10
	 * skips 24 bytes and returns 16.
	 */
	private byte[] extractRange(byte[] bytes, int s, int count)
	{
		int n = s;
		int e = s + (count & 0xffff);
		int b = n + (14 + ((int)(bytes[n + 6]) & 0xff));
		byte[] data1 = new byte[e - b];
		G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(bytes), b, com.belvovio.parser.internal.c.a.e.s.b.bG(data1), 0, data1.length);
		return data1;
	}

	/**
	 * Sets entry.g from the leading word, then reads what follows that word as a value list for
	 * sub-type 0x0105 or as a headed range for 0x0205.
	 */
	private byte[] extractFormatted(byte[] bytes, int s, zast entry)
	{
		int a = s;
		byte[] buf = new byte[(a + (entry.c & 0xffff)) - a];
		G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(bytes), a, com.belvovio.parser.internal.c.a.e.s.b.bG(buf), 0, buf.length);

		if (buf.length == 0 || buf.length == 1)
		{
			return buf;
		}

		entry.g = readWord(buf);

		switch(entry.g)
		{
			case 0x0105:
				return readMultiValues(buf, 2);
			case 0x0205:
				return extractRange(buf, 2, buf.length - 2 & 0xffff);
			default:
				return buf;
		}
	}

	private byte[] copyRange(byte[] bytes, int s, int count)
	{
		int a = s;
		int e = s + (count & 0xffff);
		byte[] data = new byte[e - a];
		G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(bytes), a, com.belvovio.parser.internal.c.a.e.s.b.bG(data), 0, data.length);

		return data;
	}

	/**
	 * The layout is a count, then that many length words, then the values back to back, and the
	 * values are decoded and joined with ", ". For example, count 2 at s with lengths 3 and 5
	 * reads values at s+6 and s+9. If a read throws, the values joined so far are kept.
	 */
	private byte[] readMultiValues(byte[] bytes, int s)
	{
		int k = 0;
		int a = s;
		int count = com.belvovio.parser.internal.c.a.e.s.d.al(bytes, a);
		a += 2;
		int b = a + (2 * count);

		t values = new t();
		try
		{
			for(int i = 0; i < count; i++)
			{
				k = com.belvovio.parser.internal.c.a.e.s.d.al(bytes, a);

				byte[] w = new byte[k];
				G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(bytes), b, com.belvovio.parser.internal.c.a.e.s.b.bG(w), 0, k);

				if (i > 0)
				{
					values.jv(", ");
				}

				values.jv(l.n().a(w));

				a += 2;
				b += k;
			}
		}
		catch (RuntimeException e)
		{
			;
		}

		if (values.b() != 0)
		{
			return l.n().c(values.toString());
		}

		return new byte[0];

	}

	/**
	 * Sub-type 0x05 returns the bytes after the leading word; any other sub-type reads the
	 * original buffer at s as a value list, so the leading word serves as its count.
	 */
	private byte[] extractMultiValue(byte[] bytes, int s, zast entry)
	{
		int a = s;
		byte[] buf = new byte[(a + (entry.c & 0xffff)) - a];
		G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(bytes), a, com.belvovio.parser.internal.c.a.e.s.b.bG(buf), 0, buf.length);

		if (buf.length == 0 || buf.length == 1)
		{
			return buf;
		}

		entry.g = readWord(buf);
		switch(entry.g)
		{
			case 0x05:
				return copyRange(buf, 2, buf.length - 2 & 0xffff);
			default:
				return readMultiValues(bytes, s);

		}
	}

	/**
	 * Returns the whole value, and when the name matches it first parses the value into pending.
	 */
	private byte[] extractTagged(byte[] bytes, int s, zast entry)
	{
		int a = s;
		int e = a + (entry.c & 0xffff);

		if (zbno.a(new byte[]{}).equals(entry.e))
		{
			readAttachmentInfo(bytes, s);
		}


		byte[] data = new byte[e - a];
		G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(bytes), a, com.belvovio.parser.internal.c.a.e.s.b.bG(data), 0, data.length);
		return data;
	}

	/**
	 * Values in the stream block drop a head first: 14 plus the word at offset 6 for type 0x0205,
	 * and a fixed 20 bytes for type 0x1900.
	 */
	private byte[] extractAttachment(byte[] bytes, int position, zast entry)
	{

		int a = position;
		int e = a + (entry.c & 0xffff);

		switch(entry.f)
		{
			case 0x0205:
				a = a + (14 + com.belvovio.parser.internal.c.a.e.s.d.al(bytes, a + 6));
				break;
			case 0x1900:
				a = a + 20;
				break;
		}

		byte[] data = new byte[e - a];
		G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(bytes), a, com.belvovio.parser.internal.c.a.e.s.b.bG(data), 0, data.length);
		return data;
	}

	/**
	 * If the byte at a is 3, offset is read at a+4, the name length at a+8 and the name at a+38;
	 * otherwise each of these is read one byte later. method at a+12 and size at a+18 never shift.
	 */
	private void readAttachmentInfo(byte[] bytes, int a)
	{
		pending = new za();
		int count = a;

		if (((int)(bytes[count]) & 0xff) != 3)
		{
			count++;
		}

		count += 4;

		pending.offset = com.belvovio.parser.internal.c.a.e.s.d.aj(bytes, count);
		count += 4;

		pending.length = ((int)(bytes[count]) & 0xff);

		pending.method = ((int)(bytes[a + 12]) & 0xff);

		pending.size = com.belvovio.parser.internal.c.a.e.s.d.aj(bytes, a + 18);

		byte[] content = new byte[pending.length];
		count += 30;
		G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(bytes), count, com.belvovio.parser.internal.c.a.e.s.b.bG(content), 0, pending.length);
		// The name is decoded with l.r(), whereas the other values are decoded with l.n().
		pending.name = l.r().a(content);
	}

	private static class za
	{
		public long offset;
		public int length;
		public String name;
		public int method;
		public long size;

	}
}
