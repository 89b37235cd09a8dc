/*
 * Reads the attributes of a DDE connection element into fields: the name, conversion mode,
 * application, topic, item and automatic update flag. Child content is passed over by skipElement
 * after the attributes are read.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;

public class DdeSettings extends XmlParserBase
{
	private String officeName;
	private int conversionMode;
	private String ddeApplication;
	private String ddeTopic;
	private String ddeItem;
	private boolean automaticUpdate;
	/**
	 * Computed once at class load by the same parser used for the conversion-mode attribute, so
	 * the default and any parsed value share one numbering.
	 */
	public static final int INTO_DEFAULT_STYLE = StyleFlagParser.parse("into-default-style-data-style");

	private static final AttributeNames ATTRIBUTE_NAMES = new AttributeNames("office:name", "office:conversion-mode", "office:dde-application", "office:dde-topic", "office:dde-item", "office:automatic-update");

	public DdeSettings(XmlReader reader)
	{
		initialize();

		skipAttributes(reader, new XmlParserBase.AttributeHandler() {
			@Override
			public boolean handleAttribute(String name, String value)
			{
				switch (DdeSettings.ATTRIBUTE_NAMES.indexOf(name)) {
				case 0:
					officeName = value;
					return true;
				case 1:
					conversionMode = StyleFlagParser.parse(value);
					return true;
				case 2:
					ddeApplication = value;
					return true;
				case 3:
					ddeTopic = value;
					return true;
				case 4:
					ddeItem = value;
					return true;
				case 5:
					automaticUpdate = XmlConvert.toBoolean(value);
					return true;
				default:
					return false;
				}
			}
		});

		skipElement(reader);
	}

	public DdeSettings()
	{
		initialize();
	}

	private void initialize()
	{
		conversionMode = INTO_DEFAULT_STYLE;
		// Without an automatic-update attribute the flag stays true; an explicit attribute
		// replaces it through XmlConvert.toBoolean.
		automaticUpdate = true;
	}
}
