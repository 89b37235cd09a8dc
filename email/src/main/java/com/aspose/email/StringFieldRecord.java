/*
 * Builds a record of six optional string values from an XML element stream. The static read method
 * creates an empty instance through the private constructor. It then advances the reader node by
 * node, matching each element's local name against the six-entry tag table and storing that
 * element's value through the matching setter. Reading stops when the reader reports the record's
 * end tag.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.StringSwitchMap;

/** 
 Represents mobile device detection API data.
*/
/**  Represents mobile device detection API data.*/
final class StringFieldRecord
{
	/**
	 * An entry's position in this table picks the field it fills: index 0 goes to the first value,
	 * up to index 5 for the sixth.
	 */
	private static final StringSwitchMap tagNames = new StringSwitchMap(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));

	/** 
	 The first vendor specified field.
	*/
	private String firstValue;
	final void setFirstValue(String value)
	{
		firstValue = value;
	}

	/** 
	 The second vendor specified field.
	*/
	private String secondValue;
	final void setSecondValue(String value)
	{
		secondValue = value;
	}

	/** 
	 The third vendor specified field.
	*/
	private String thirdValue;
	final void setThirdValue(String value)
	{
		thirdValue = value;
	}

	/** 
	 The fourth vendor specified field.
	*/
	private String fourthValue;
	final void setFourthValue(String value)
	{
		fourthValue = value;
	}

	/** 
	 The fifth vendor specified field.
	*/
	private String fifthValue;
	final void setFifthValue(String value)
	{
		fifthValue = value;
	}

	/** 
	 The sixth vendor specified field.
	*/
	private String sixthValue;
	final void setSixthValue(String value)
	{
		sixthValue = value;
	}

	private StringFieldRecord()
	{
	}

	static StringFieldRecord read(XmlElementReader reader)
	{
		// The reader must not be null; the guard runs before any node is consumed.
		Guard.notNull(reader, ResourceStringDecoder.decode(new byte[] {}));
		StringFieldRecord result = new StringFieldRecord();
		do
		{
			// The reader is advanced before the first check, so the node it is on when read is
			// called is never matched.
			reader.advance();

			// Only nodes of type 1 are looked up in the tag table; all other node types are passed
			// over.
			if (reader.getNodeType() == 1)
			{
				// A name missing from the table matches no case and is ignored, so unknown child
				// elements neither fail nor end the read.
				switch (tagNames.indexOf(reader.getLocalName()))
				{
					case 0:
						result.setFirstValue(reader.readValue(String.class));
						break;

					case 1:
						result.setSecondValue(reader.readValue(String.class));
						break;

					case 2:
						result.setThirdValue(reader.readValue(String.class));
						break;

					case 3:
						result.setFourthValue(reader.readValue(String.class));
						break;

					case 4:
						result.setFifthValue(reader.readValue(String.class));
						break;

					case 5:
						result.setSixthValue(reader.readValue(String.class));
						break;
				}
			}
		} while (!reader.isEndElementOfType(10, StringConstants2.stringFieldRecordEndTag));

		// A field whose tag never appeared keeps its default null value.
		return result;
	}
}
