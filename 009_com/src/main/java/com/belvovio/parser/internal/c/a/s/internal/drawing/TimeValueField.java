/*
 * Reads a time field element: a tri-state text:fixed flag, a data style name, a time value and the
 * element's text. The time attribute is parsed with the default culture and copied into the
 * existing timeValue object. The content loop appends text and whitespace nodes and skips child
 * elements until the matching end tag.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.DateTime;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.globalization.CultureProvider;

public class TimeValueField extends XmlParserBase
{
	private byte styleFlag;
	private String dataStyleName;
	private DateTime timeValue = new DateTime();
	private String text;
	/**
	 * A copy of DateTime.DEFAULT taken once; initialize copies it into timeValue, so a missing
	 * time attribute leaves that value in place.
	 */
	public static final DateTime DEFAULT_TIME = DateTime.DEFAULT.cloneValue();

	private static final AttributeNames ATTRIBUTE_NAMES = new AttributeNames("text:fixed", "style:data-style-name", "text:time-value");

	public TimeValueField(XmlReader reader)
	{
		initialize();

		skipAttributes(reader, new XmlParserBase.AttributeHandler() {
			@Override
			public boolean handleAttribute(String name, String value)
			{
				switch (TimeValueField.ATTRIBUTE_NAMES.indexOf(name)) {
				case 0:
					styleFlag = parseBoolean(value);
					return true;
				case 1:
					dataStyleName = value;
					return true;
				case 2:
					// copyTo overwrites the instance created at field initialization instead of
					// assigning a new one, so timeValue is never null.
					DateTime.parse(value, CultureProvider.getDefault(), 0x10).copyTo(timeValue);
					return true;
				default:
					return false;
				}
			}
		});

		if (reader.isEmptyElement())
			return;

		String elementName = reader.getName();
		// Node types: 1 element, 3 text, 13/14 whitespace, 15 end element
		for (boolean readNext = false; (readNext && !reader.isEof()) || reader.read(); )
		{
			readNext = false;

			if (reader.getNodeType() == 15 && StringHelper.equals(reader.getName(), elementName))
				break;

			if (reader.getNodeType() == 1)
			{
				switch (TimeValueField.ATTRIBUTE_NAMES.indexOf(reader.getName())) {
				default:
					reader.skip();
					readNext = true;
					break;
				}
			}
			else if (reader.getNodeType() == 3 ||
				reader.getNodeType() == 13 ||
				reader.getNodeType() == 14)
			{
				text = StringHelper.concat(text, reader.getValue());
			}
		}
	}

	public TimeValueField()
	{
		initialize();
	}

	private void initialize()
	{
		styleFlag = -1;
		DEFAULT_TIME.copyTo(timeValue);
	}
}
