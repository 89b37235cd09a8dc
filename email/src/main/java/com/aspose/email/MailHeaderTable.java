/*
 * Static lookup table of 35 well-known mail header names at ids 0..34, each with a structured
 * flag. indexByName maps a name to its position in HEADERS; isStructuredHeader and
 * getCanonicalName use that map, while getHeaderName reads the array directly by id. Everything is
 * built in the static initializer, so the lookups can be used without setup.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;
import com.aspose.ms.java.Struct;

import java.util.TreeMap;

final class MailHeaderTable
{

	/**
	 * One header's name, structured flag and id. equals compares all three fields.
	 */
	private final static class HeaderEntry extends Struct
	{

		public String name;

		public boolean structured;

		/**
		 * Matches the entry's position in HEADERS, so ids and map values can index the array
		 * directly.
		 */
		private int index;

		public HeaderEntry()
		{
		}

		public HeaderEntry(int index, String name, boolean structured)
		{
			this.index = index;
			this.name = name;
			this.structured = structured;
		}

		private void copyTo(HeaderEntry target)
		{
			target.name = name;
			target.structured = structured;
			target.index = index;
		}

		private HeaderEntry copy()
		{
			HeaderEntry dst = new HeaderEntry();
			copyTo(dst);
			return dst;
		}

		@Override
		public final Object clone()
		{
			return copy();
		}

		@Override
		public final boolean equals(Object obj)
		{
			assert obj != null;

			if (com.aspose.ms.System.ObjectComparison.referenceEquals(null, obj))
			{
				return false;
			}

			if (com.aspose.ms.System.ObjectComparison.referenceEquals(this, obj))
			{
				return true;
			}

			if (!(obj instanceof HeaderEntry))
			{
				return false;
			}

			HeaderEntry other = (HeaderEntry)obj;
			HeaderEntry current = this;

			return com.aspose.ms.System.ObjectComparison.valueEquals(other.name, current.name) && other.structured == current.structured
				&& other.index == current.index;
		}

		public final Object Clone()
		{
			return copy();
		}

		public final void CloneTo(Object target)
		{
			copyTo((HeaderEntry)target);
		}
	}

	private static HeaderEntry[] HEADERS;

	private static TreeMap indexByName;

	private MailHeaderTable()
	{
	}

	/**
	 * Ids -1 and 35 (35 is HEADERS.length) return null; for example, id 8 returns "Content-Type".
	 * Any other id outside 0..34 throws ArrayIndexOutOfBoundsException.
	 */
	static String getHeaderName(int hdrId)
	{
		switch (hdrId)
		{
			case -1:
			case 35:
			{
				return null;
			}
			default:
			{
				return HEADERS[hdrId].name;
			}
		}
	}

	/**
	 * Names not in the table count as unstructured; for example, "X-Custom" returns false.
	 */
	static boolean isStructuredHeader(String name)
	{
		boolean found;
		java.lang.Integer[] index = new java.lang.Integer[] { _Integer.valueOf(0) };
		if (found = DataHeader.tryGetValue(indexByName, name, index))
		{
			return HEADERS[index[0]].structured;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Returns the table's spelling for a known name, so callers get a single form for each header.
	 * An unknown name is returned unchanged.
	 */
	static String getCanonicalName(String name)
	{
		boolean found;
		java.lang.Integer[] index = new java.lang.Integer[] { _Integer.valueOf(0) };
		if (found = DataHeader.tryGetValue(indexByName, name, index))
		{
			return HEADERS[index[0]].name;
		}
		else
		{
			return name;
		}
	}

	static
	{
		// Each entry's id equals its array position, and the static lookups depend on this.
		HEADERS = new HeaderEntry[] { new HeaderEntry(0, "Bcc", true),
				new HeaderEntry(1, "Cc", true), new HeaderEntry(2, "Comments", false),
				new HeaderEntry(3, "Content-Description", true),
				new HeaderEntry(4, "Content-Disposition", true), new HeaderEntry(5, "Content-ID", true),
				new HeaderEntry(6, "Content-Location", true),
				new HeaderEntry(7, "Content-Transfer-Encoding", true),
				new HeaderEntry(8, "Content-Type", true), new HeaderEntry(9, "Date", true),
				new HeaderEntry(10, "From", true), new HeaderEntry(11, "Importance", true),
				new HeaderEntry(12, "In-Reply-To", true), new HeaderEntry(13, "Keywords", false),
				new HeaderEntry(14, "Max", false), new HeaderEntry(15, "Message-ID", true),
				new HeaderEntry(16, "MIME-Version", true), new HeaderEntry(17, "Priority", true),
				new HeaderEntry(18, "References", true), new HeaderEntry(19, "Reply-To", true),
				new HeaderEntry(20, "Resent-Bcc", false), new HeaderEntry(21, "Resent-Cc", false),
				new HeaderEntry(22, "Resent-Date", false), new HeaderEntry(23, "Resent-From", false),
				new HeaderEntry(24, "Resent-Message-ID", false),
				new HeaderEntry(25, "Resent-Sender", false), new HeaderEntry(26, "Resent-To", false),
				new HeaderEntry(27, "Sender", true), new HeaderEntry(28, "Sensitivity", true),
				new HeaderEntry(29, "Subject", true), new HeaderEntry(30, "To", true),
				new HeaderEntry(31, "X-Mailer", true), new HeaderEntry(32, "X-Priority", true),
				new HeaderEntry(33, "X-Receiver", false), new HeaderEntry(34, "X-Sender", true) };
		// Keys are matched through the comparator from com.aspose.ms.System.StringComparerFactory.ordinalIgnoreCase(), so lookups
		// follow its ordering rather than String.equals.
		indexByName = new TreeMap(com.aspose.ms.System.StringComparerFactory.ordinalIgnoreCase());
		// Each map value is the array index, which the lookup methods read back through
		// tryGetValue.
		for (int i = 0; i < HEADERS.length; i++)
		{
			indexByName.put(HEADERS[i].name, _Integer.valueOf(i));
		}
	}
}
