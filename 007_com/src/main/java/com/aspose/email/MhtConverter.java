/*
 * Extends the MAPI-to-mail conversion so that, when the MHT options ask for it, a block of
 * formatted property values is added to the message's HTML body. populateBody runs the base
 * conversion first. It then calls buildTemplateValues, which walks the templates list and asks
 * formatValue for each template's text. Each non-empty text is formatted with the pattern that the
 * options store under that template's name. formatValue reads the property that the template names
 * and renders it according to the template's value kind. The options must be set before
 * populateBody runs, because buildTemplateValues reads them without a null check.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;

/** 
 <p>Provides conversion functionality for MAPI message object to MHTML formatted message object.</p>
*/
abstract class MhtConverter extends MapiMessageConverter
{
	/**
	 * Iterated in order by buildTemplateValues, so this order is the order of the values in the
	 * output; each element is cast to FormatTemplate.
	 */
	protected List templates;
	protected StringDictionary formatValues;
	private MhtSaveOptions options;
	
	public MhtSaveOptions getOptions()
	{
		return options;
	}
	
	public void setOptions(MhtSaveOptions value)
	{
		options = value;
	}

	/**
	 * Appends one formatted entry per template, and only when the options hold a pattern for that
	 * template's name and formatValue returns a non-empty string. Templates that fail either test
	 * are skipped silently.
	 */
	private com.aspose.email.internal.text.ItemTarget buildTemplateValues(MapiMessage message)
	{
		com.aspose.email.internal.text.ItemTarget values = new com.aspose.email.internal.text.ItemTarget(200);
		for (Object template : templates)
		{
			String value;
			// The && short-circuits, so formatValue runs only for templates whose name has a
			// pattern in the options.
			if (getOptions().getFormatTemplates().containsKey(((FormatTemplate)template).getName()) && !com.aspose.ms.System.StringHelper.isNullOrEmpty(value = formatValue(message, ((FormatTemplate)template))))
			{
				values.append(com.aspose.ms.System.StringHelper.format(getOptions().getFormatTemplates().get_Item(((FormatTemplate)template).getName()), new Object[] {value}));
			}
		}

		return values;
	}

	private String formatValue(MapiMessage message, FormatTemplate template)
	{
		String value = null;
		long propertyOrId = template.getPropertyTag();
		// A template with this one fixed name takes its value from the message categories instead
		// of from a property.
		if (StringDecoder.decode(new byte[]{}).equals(template.getName()))
		{
			if (message.getCategories() != null && message.getCategories().length > 0)
			{
				for (String category : message.getCategories())
				{
					if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(category))
					{
						// Each non-empty category is added with a trailing comma. For example,
						// {"a", "", "b"} gives "a,b,".
						value = com.aspose.ms.System.StringHelper.concat(value, com.aspose.ms.System.StringHelper.concat(new String[] {category, ","}));
					}
				}
				if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(value))
				{
					// Drops the last trailing comma, so "a,b," becomes "a,b". If no category is
					// non-empty, the value stays null.
					value = com.aspose.ms.System.StringHelper.remove(value, value.length() - 1);
				}
			}
		}
		else
		{
			// A number below 0xFFFF is treated as an id and mapped to a full property tag first.
			// Larger numbers are used as tags directly.
			if (propertyOrId < (long)(0xFFFF))
			{
				propertyOrId = message.resolvePropertyTag((int)propertyOrId);
			}
			// A value kind not listed below leaves the value null, and the template is then
			// skipped.
			switch (template.getValueKind())
			{
				case 0: // text
					value = message.tryGetPropertyString(propertyOrId);
					break;
				case 1: // date
					DateTime date;
					if ((date = message.getPropertyDateTimeValue(propertyOrId)) != null)
					{
						value = date.toLongDateString();
					}
					break;
				case 4: // 64-bit number
					Long number;
					value = (number = message.getPropertyLong(propertyOrId)) != null ? com.aspose.email.internal.lang.LongConverter.toString(number.longValue()) : null;
					break;
				// The property count is divided down in steps, and each step replaces
				// daysConstant. The first division by 60 happens whatever the remainder. The later
				// division by 8 requires a zero remainder, and the division by 5 requires an exact
				// multiple of 5. For example, 2400 becomes 40, then 5, and stays 5 because 5 is
				// not greater than 5.
				case 5: // duration
					Long seconds;
					if ((seconds = message.getPropertyLong(propertyOrId)) != null)
					{
						String daysConstant = "";
						long days = seconds;
						if (days > 60)
						{
							long remainder = days % 60;
							days = days / 60;
							daysConstant = "";
							if (days > 8 && remainder == 0)
							{
								remainder = days % 8;
								days = days / 8;
								daysConstant = "";
								if (days > 5 && remainder == 0 && days % 5 == 0)
								{
									days = days / 5;
									daysConstant = "";
								}
							}
						}
						value = com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {com.aspose.email.internal.hu.ResponseCodeFormatter.box(days), daysConstant});
					}
					break;
				case 3: // 32-bit number or enum value
					Integer boolean_Integer;
					if ((boolean_Integer = message.getPropertyInt32(propertyOrId)) != null)
					{
						// With an enum type, the integer is shown as the matching constant name;
						// without one, it is shown as a decimal number.
						if (template.getEnumType() != null)
						{
							value = com.aspose.email.system.Enum.getName(template.getEnumType().getEnumClass(), boolean_Integer.intValue());
						}
						else
						{
							value = com.aspose.email.internal.lang.IntConverter.toString(boolean_Integer.intValue());
						}
					}
					break;
				case 2: // percent
					MapiProperty percentFlag;
					if ((percentFlag = message.getProperties().get_Item(propertyOrId)) != null)
					{
						// A property with empty data gives no value. Otherwise the stored double
						// is scaled by 100, so 0.25 is formatted as 25 followed by "%".
						if (percentFlag.getData() != null && percentFlag.getData().length > 0)
						{
							double percent = percentFlag.getDouble();
							value = com.aspose.ms.System.StringHelper.concat(new String[] {com.aspose.email.internal.b.NumberFormatter.format(percent * 100), "%"});
						}
					}
					break;
			}
		}

		return value;
	}

	/**
	 * Runs only when options are set and bit 1 of the MHT format options is on. Otherwise the body
	 * stays as the base class produced it.
	 */
	@Override
	protected void populateBody(MailMessage mailMessage, MapiMessage message)
	{
		super.populateBody(mailMessage, message);
		if (getOptions() != null && (getOptions().getMhtFormatOptions() & 1) == 1)
		{
			com.aspose.email.internal.text.ItemTarget values = buildTemplateValues(message);
			String content = mailMessage.getHtmlBody();
			// When the message has no HTML body, a new one is built from the template values, the
			// decoded plain body and the CSS styles.
			if (com.aspose.ms.System.StringHelper.isNullOrEmpty(mailMessage.htmlBody))
			{
				String plainBody;
				if ((plainBody = mailMessage.getBody()) != null)
				{
					com.aspose.email.internal.text.TextEncoding bodyEncoding;
					if ((bodyEncoding = mailMessage.getBodyEncodingValue()) == null)
					{
						bodyEncoding = mailMessage.getEncoding();
					}
					// The body encoding is used when it is present; otherwise the message encoding
					// is used.
					plainBody = MailTextCodec.decodeText(plainBody, bodyEncoding);
					values.append(plainBody);
				}
				mailMessage.setHtmlBody(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {getOptions().getCssStyles(), values}));
			}
			else
			{
				// Searches the existing HTML for a fixed marker using the registry's comparison.
				// Any text before the marker is split off and handled separately by the inserter.
				int headIndex = com.aspose.ms.System.StringHelper.indexOf(content, StringDecoder.decode(new byte[]{}), CharsetRegistry.getComparison());
				String htmlBodyBeforBodyTag = null;
				// A match at index 0, or no match (-1), leaves the content whole.
				if (headIndex > 0)
				{
					htmlBodyBeforBodyTag = com.aspose.ms.System.StringHelper.substring(content, 0, headIndex);
					content = com.aspose.ms.System.StringHelper.remove(content, 0, headIndex);
				}
				TagInsertingFormatter inserter = new TagInsertingFormatter();
				inserter.setText(content);
				if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(htmlBodyBeforBodyTag))
				{
					inserter.setText(inserter.insertInTag(htmlBodyBeforBodyTag));
				}
				// The template values are formatted into a block, passed through the inserter, and
				// placed before the body tag together with the CSS styles.
				String formattedHtml = MhtMessageFormatter.insertBeforeBodyTag(inserter.insertInTag(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {values})), getOptions().getCssStyles());
				mailMessage.setHtmlBody(formattedHtml);
			}
		}
	}
}
