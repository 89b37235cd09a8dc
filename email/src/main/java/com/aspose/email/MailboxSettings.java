/*
 * Holds one settings entry parsed from XML: three strings, a list of member strings and four
 * flags. read walks the reader node by node until the end element of the settings entry. It maps
 * each element's local name to a slot by its position in PROPERTY_MAP and stores the parsed value
 * through a private setter, so only read can fill an instance. MailboxSettingsCollection calls
 * read each time it meets a settings entry element.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

// <summary>
// Settings entry read from an XML element
// </summary>
final class MailboxSettings
{

	private String identifier;
	private String description;
	private String location;
	private IGenericEnumerable<String> members;
	private boolean enabled;
	private boolean visible;
	private boolean readOnly;
	private boolean hidden;

	private void setIdentifier(String value)
	{
		identifier = value;
	}

	private void setDescription(String value)
	{
		description = value;
	}

	private void setLocation(String value)
	{
		location = value;
	}

	private void setMembers(IGenericEnumerable<String> value)
	{
		members = value;
	}

	private void setEnabled(boolean value)
	{
		enabled = value;
	}

	private void setVisible(boolean value)
	{
		visible = value;
	}

	private void setReadOnly(boolean value)
	{
		readOnly = value;
	}

	private void setHidden(boolean value)
	{
		hidden = value;
	}

	// <summary>
	// Prevents a default instance of the <see cref="com.aspose.email.MailboxSettings"/> class from being created.
	// </summary>
	private MailboxSettings()
	{
	}

	// <summary>
	// Reads the settings from the reader.
	// </summary>
	// <param name="reader">The reader.</param>
	// <returns>
	// New instance of the <see cref="com.aspose.email.MailboxSettings"/> class.
	// </returns>
	static MailboxSettings read(XmlElementReader reader)
	{
		ArgumentGuard.checkNotNull(reader, StringDecoder.decode(new byte[] {}));
		MailboxSettings settings = new MailboxSettings();
		do
		{
			// The reader advances before the first test, so it should be placed on the entry's
			// opening element. Skipped nodes still reach the end-element check, because continue
			// in a do-while jumps to the loop condition.
			reader.advance();
			if (reader.getNodeType() != 1)
			{
				continue;
			}

			// The index from PROPERTY_MAP picks the field, so the order of names in PROPERTY_MAP
			// must match cases 0 to 7. Any other index falls to default and the element is
			// ignored.
			switch (PROPERTY_MAP.indexOf(reader.getLocalName()))
			{
				case 0:
					settings.setIdentifier(reader.readOptionalElement(String.class));
					break;
				case 1:
					settings.setDescription(reader.readOptionalElement(String.class));
					break;
				case 2:
					settings.setLocation(reader.readOptionalElement(String.class));
					break;
				case 3:
					// A new list is built on each match, so a repeated members element replaces
					// the earlier members. The loop stops at the first node that is not a member
					// item, and the outer loop condition then examines that node.
					List<String> members = new List<String>();
					reader.advance();
					while (reader.isStartElementOfType(10, ElementNames.MEMBER_ITEM))
					{
						members.addItem(reader.readOptionalElement(String.class));
						reader.advance();
					}

					settings.setMembers(members);
					break;
				case 4:
					// Flags whose elements never appear keep the field default of false.
					settings.setEnabled(reader.readOptionalElement(Boolean.class).booleanValue());
					break;
				case 5:
					settings.setVisible(reader.readOptionalElement(Boolean.class).booleanValue());
					break;
				case 6:
					settings.setReadOnly(reader.readOptionalElement(Boolean.class).booleanValue());
					break;
				case 7:
					settings.setHidden(reader.readOptionalElement(Boolean.class).booleanValue());
					break;
				default:
					break;
			}
		} while (!reader.isEndElementOfType(10, ElementNames.SETTINGS_ENTRY));
		return settings;
	}

	/**
	 * The position of each name in this map is its case number in the switch in read.
	 */
	private static final CodeMap PROPERTY_MAP = new CodeMap(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
