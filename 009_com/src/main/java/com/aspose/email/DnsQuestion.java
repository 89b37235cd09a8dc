/*
 * Holds one DNS question (name, type and class) and moves it to and from wire form. writeTo writes
 * each label of the name, a terminating zero byte, then type and class as 16-bit values. parse
 * reads a name and the two 16-bit values, moving the caller's offset/length cursor past them.
 */
package com.aspose.email;

import com.belvovio.parser.internal.system.io.d;

/** 
	 Represents DNS question record.
	 
*/
final class DnsQuestion
{
	private String name;

	public final void setName(String value)
	{
		name = value;
		// A null name skips the adjustment, leaving the stored value null.
		if (name != null && com.belvovio.parser.internal.c.a.e.i.b.r.c(name, "."))
		{
			name = com.belvovio.parser.internal.c.a.e.i.b.r.a(name, name.length() - 1, 1);
		}
	}

	private int type;

	public final void setType(int value)
	{
		type = value;
	}

	private int dnsClass;

	public final void setClass(int value)
	{
		dnsClass = value;
	}

	/** 
	 Initializes a new instance of the {@link DnsQuestion} class.
	 
	*/
	public DnsQuestion()
	{
		setName(StringDecoder.decode(new byte[] { }));
		setType(1);
		setClass(1);
	}

	/** 
	 Initializes a new instance of the {@link DnsQuestion} class.
	 
	 @param name Question owner name.
	 @param type Question type
	*/
	public DnsQuestion(String name, int type)
	{
		setName(name);
		setType(type);
		setClass(1);
	}

	/**
	 * When the check on name succeeds, nothing at all is written for this question.
	 */
	final void writeTo(d stream)
	{
		if (!com.belvovio.parser.internal.c.a.e.i.b.r.a(name))
		{
			com.belvovio.parser.internal.c.a.e.i.n.c w = new com.belvovio.parser.internal.c.a.e.i.n.c(stream);
			try
			{
				String[] domains = com.belvovio.parser.internal.c.a.e.i.b.r.f(name, new char[] {  });
				for (String domain : domains)
				{
					w.a(BinaryReader.encodeLabel(domain));
				}
	
				// The zero-length label ends the name, as the DNS wire format requires.
				w.a((byte) 0);
				// Only the low 16 bits are written; for example, 65537 goes out as 1.
				BinaryReader.writeUInt16(w, type & 0xffff);
				BinaryReader.writeUInt16(w, dnsClass & 0xffff);
			}
			finally
			{
				if (w != null)
					w.dispose();
			}
		}
	}

	static DnsQuestion parse(byte[] data, int[] refOffset, int[] refLength)
	{
		DnsQuestion question = new DnsQuestion();
		question.name = com.aspose.email.BinaryReader.readName(data, refOffset, refLength);

		com.belvovio.parser.internal.c.a.e.i.n.b r = new com.belvovio.parser.internal.c.a.e.i.n.b(new d(data, refOffset[0], refLength[0]));
		try
		{
			question.type = BinaryReader.readUInt16(r) & 0xffff;
			question.dnsClass = BinaryReader.readUInt16(r) & 0xffff;

			// The local reader does not update the shared cursor, so the two 16-bit fields (4
			// bytes) are added here by hand.
			refOffset[0] += 2 * 2;
			refLength[0] -= 2 * 2;

			return question;
		}
		finally
		{
			if (r != null)
				r.dispose();
		}
	}
}
