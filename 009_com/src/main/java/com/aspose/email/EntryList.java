/*
 * Keeps an ordered list of t entries and turns it into a token sequence. add ignores entries for
 * which g() is true or whose h() low byte is zero. When distinct is on, add uses indexOf to drop
 * any entry whose f() matches one already stored. toText emits a header token and a ";" token,
 * then for each entry three numeric tokens taken from i(), j() and k(), each followed by ";".
 */
package com.aspose.email;

import com.belvovio.parser.internal.drawing.stroke.t;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.collections.a_2;
import com.belvovio.parser.internal.collections.g;
import com.belvovio.parser.internal.collections.h;
import com.belvovio.parser.internal.c.a.e.system.q;

import java.util.Iterator;

class EntryList implements g
{
	/**
	 * Holds the bjr() form of each accepted entry, in the order added.
	 */
	private a_2 entries = new a_2();
	private boolean distinct = true;
	public final void setDistinct(boolean value)
	{
		distinct = value;
	}

	/** 
	 Initializes a new instance of the {@link EntryList} class.
	 
	*/
	public EntryList()
	{
	}

	public final t getEntry(int index)
	{
		return b.d(this.entries.get_Item(index), t.class);
	}

	public final void add(t c)
	{
		if (c.g())
			return;

		// A zero low byte in h() means the entry is never stored; indexOf also returns -1 for such
		// an argument.
		if ((c.h() & 0xff) == 0)
			return;

		// make the color fully opaque
		if ((c.h() & 0xff) != 255 /*0xff*/)
			t.a(255 /*0xff*/, c.bjr()).a(c);

		// With distinct on, adding two entries with equal f() keeps only the first. With it off,
		// both are appended.
		if (this.distinct)
		{
			int idx = this.indexOf(c.bjr());
			if (!(idx >= 0))
			{
				this.entries.addItem(c.bjr());
			}
		}
		else
		{
			this.entries.addItem(c.bjr());
		}
	}

	/**
	 * Compares only f() values and returns the first matching position, or -1 when nothing
	 * matches.
	 */
	public final int indexOf(t color)
	{
		if ((color.h() & 0xff) == 0)
			return -1;
		else if ((color.h() & 0xff) != 255 /*0xff*/)
			t.a(255 /*0xff*/, color.bjr()).a(color);

		for (int i = 0; i < this.entries.size(); i++)
		{
			int ci = b.d(this.entries.get_Item(i), t.class).bjr().f();
			if (ci == color.f())
				return i;
		}
		return -1;
	}

	public final void clear()
	{
		this.entries.clear();
	}

	public final int size()
	{
		return this.entries.size();
	}

	public final TextTokens toText()
	{
		TextTokens field = new TextTokens();
		field.add(new TextToken(1, TokenNames.HEADER));
		field.add(new TextToken(4, ";"));
		Iterator iterator = this.entries.iterator();
		try
		{
			while (iterator.hasNext())
			{
				t c = (t) iterator.next();
				appendField(field, StringDecoder.decode(new byte[] { }), c.i());
				appendField(field, StringDecoder.decode(new byte[] { }), c.j());
				appendField(field, StringDecoder.decode(new byte[] { }), c.k());
				field.add(new TextToken(4, ";"));
			}
		}
		finally
		{
			if (b.b(iterator, q.class))
				((q) iterator).dispose();
		}
		return field;
	}

	/**
	 * The byte is masked to 0..255 before it is stored; for example, (byte)-1 becomes 255.
	 */
	private static void appendField(TextTokens field, String partName, byte metric)
	{
		TextToken token = new TextToken(1, partName);
		token.setParent(field);
		token.setNumericValue(metric & 0xff);
		field.add(token);
	}

	@Override
	public final h iterator()
	{
		return this.entries.iterator();
	}

}
