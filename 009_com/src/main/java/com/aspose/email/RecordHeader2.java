/*
 * Holds one record parsed from XML. read takes two attributes of the record element, then walks
 * its child nodes until the record's end element. A child whose lookup in keys gives 0, 1 or 2 is
 * stored in code, value or text, and any other child is skipped. Only value is exposed to callers.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.ht.e;

final class RecordHeader2
{
	private String label;
	private String kind;
	private int code;
	private String value;
	private String text;

	private static final e keys = new e(
		StringDecoder.decode(new byte[]{ }),
		StringDecoder.decode(new byte[]{ }),
		StringDecoder.decode(new byte[]{ }));

	private RecordHeader2()
	{
	}

	RecordHeader2(int code, String value, String text)
	{
		// Records built with this constructor get kind "0" instead of a value read from XML.
		this.kind = "0";
		this.code = code;
		this.value = value;
		this.text = text;
	}

	static RecordHeader2 read(XmlReaderWrapper reader)
	{
		ArgumentGuard.requireNonNull(reader, StringDecoder.decode(new byte[]{ }));

		final RecordHeader2 record = new RecordHeader2();

		record.label = reader.getAttribute(TagNames.labelAttribute);
		record.kind = reader.getAttribute("");

		do
		{
			// The reader advances before the first check, so the record's own start element is
			// never handled as a child.
			reader.moveToNextNode();

			// Only nodes of type 1 are dispatched, and every other node is passed over by the next
			// advance.
			if (reader.getNodeType() == 1)
			{
				switch (keys.a(reader.getNamespaceUri()))
				{
					case (0):
						// readElement returns a boxed Integer, and unboxing it throws
						// NullPointerException if it is null.
						record.code = reader.readElement(Integer.class).intValue();
						break;

					case (1):
						record.value = reader.readElementValue();
						break;

					case (2):
						record.text = reader.readElementValue();
						break;

					default:
						reader.skipElement();
						break;
				}
			}
		}
		while (!reader.isEndElementOf(0, TagNames.recordElement));

		return record;
	}

	public final String getValue()
	{
		return value;
	}
}
