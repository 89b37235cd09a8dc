/*
 * Adds a block of formatted message fields to the HTML body during conversion. copyBody runs the
 * base copy first. Only when save options are set and bit 1 of the MHT format options is on does
 * buildTemplateText format each fieldSpec that has a template and a non-empty value from
 * getFieldValue. That text then becomes a new HTML body together with the decoded plain body, or
 * is merged into the existing HTML through a TagInsertingTextFilter.
 */
package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;

/// Converts the <see cref="MapiMessage"/> into the <see cref="MailMessage"/>.
abstract class MhtMessageBuilder extends MapiMessageConverter
{
	/**
	 * Null turns the field block off: copyBody returns right after the base copy.
	 */
	private MhtSaveOptions saveOptions;
	/// <summary>
	/// Initializes class instance.
	/// </summary>
	MhtMessageBuilder()
	{
	}
	
	/// Gets save options.
	public final MhtSaveOptions getSaveOptions()
	{
		return this.saveOptions;
	}
	public final void setSaveOptions(MhtSaveOptions value)
	{
		this.saveOptions = value;
	}
	
    /**
     * Iterated in order by buildTemplateText, so the list order is the output order of the fields;
     * it must be non-null once the format flag is on.
     */
    protected List<FieldSpec> fieldSpecs;
    protected StringDictionary stringDictionary;

	private HtmlStringBuilder buildTemplateText(MapiMessage mapiMessage)
	{
		// A field whose name has no template, or whose value is null or empty, adds nothing.
		HtmlStringBuilder sb = new HtmlStringBuilder(200);
		String fieldValue;
		for (FieldSpec fieldSpec : this.fieldSpecs)
		{
			if (this.getSaveOptions().getFormatTemplates().containsKey(fieldSpec.getName()))
			{
				fieldValue = getFieldValue(mapiMessage, fieldSpec);

				if (!StringHelper.isNullOrEmpty(fieldValue))
				{
					sb.append(StringHelper.format(this.getSaveOptions().getFormatTemplates().get_Item(fieldSpec.getName()), new Object[]{fieldValue}));
				}
			}
		}
		return sb;
	}
	
	private String getFieldValue(MapiMessage mapiMessage, FieldSpec fieldSpec)
	{
		String value = null;
		long tag = fieldSpec.getPropertyTag();
		// This field name yields every non-empty category followed by a comma, with the last
		// character then cut off; categories A, empty and B give A,B. With no categories the
		// result is null.
		if (EncodedStrings.decode(new byte[]{}).equals(fieldSpec.getName()))
		{
			String s = null;
			if (mapiMessage.getCategories() != null && mapiMessage.getCategories().length > 0)
			{
				for (String category : mapiMessage.getCategories())
				{
					if (!StringHelper.isNullOrEmpty(category))
						s = StringHelper.concat(s, StringHelper.concatAll(new String[]{category, ","}));
				}
				if (!StringHelper.isNullOrEmpty(s))
					s = StringHelper.truncate(s, s.length() - 1);
			}
			return s;
		}
		
		// Tags below 0xffff are treated as short ids and resolved by the message into full
		// property tags before lookup.
		if (tag < 0xffff)
		{
			tag = mapiMessage.resolvePropertyTag((int)tag);
		}

		switch(fieldSpec.getValueType())
		{
			case 0: // string
				value = mapiMessage.tryGetPropertyString(tag);
				break;
			case 1: // date
				DateTime dt = mapiMessage.getRawDateTime(tag);
				if (dt != null)
					value = dt.toLongDateString();
				break;
			case 2: // percentage
				MapiProperty prop = mapiMessage.getProperties().get_Item(tag);
				if (prop != null && prop.getData() != null && prop.getData().length>0)
				{
					// The stored double is scaled by 100, so 0.25 is written as the formatted 25
					// followed by a percent sign; missing or empty data leaves the value null.
					double d = prop.getDouble();
					value = StringHelper.concatAll(new String[]{NumberFormatter.formatDouble(d * 100.0), "%"});
				}
				break;
			case 3: // integer or enumeration name
				Integer i = mapiMessage.getPropertyInt32(tag);
				if (i != null)
				{
					if (fieldSpec.getEnumSpec() != null)
						value = com.aspose.email.system.Enum.getName(fieldSpec.getEnumSpec().getType(), i.intValue());
					else
						value = NumberParser.formatInt(i.intValue());
				}
				break;
			case 4: // long
				Long l = mapiMessage.getPropertyLong(tag);
				value = l != null ? LongParser.formatLong(l.longValue()) : null;
				break;
			case 5:
			{
				l = mapiMessage.getPropertyLong(tag);

				if (l != null)
				{
					long il = l;
					String apostrof = "";
					// The number is reduced stepwise. Above 60 it is divided by 60 with
					// truncation. It is then divided by 8 when that quotient exceeds 8 and the
					// first division was exact, and by 5 when the new quotient exceeds 5 and all
					// divisions stay exact. 12000 gives 200, then 25, then 5; 90 gives 1.
					if (il > 60)
					{
						long n = il % 60;
						il = il / 60;
						apostrof = "";
						if (il > 8 && n == 0)
						{
							n = il % 8;
							il = il / 8;
							apostrof = "";
							if (il > 5 && n == 0 && il % 5 == 0)
							{
								il = il / 5;
								apostrof = "";
							}
						}
					}
					value = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{Long.valueOf(il), apostrof});
				}
			}
				//elapsed time filter
				break;
			default:
				break;
		}
		return value;
	}
	
	@Override
	protected void copyBody(MailMessage message, MapiMessage mapiMessage)
	{
		super.copyBody(message, mapiMessage);
		if (this.getSaveOptions() == null || (this.getSaveOptions().getMhtFormatOptions() & 1) != 1)
			return;
		
		HtmlStringBuilder sb = buildTemplateText(mapiMessage);

		String htmlBody = message.getHtmlBody();

		// With no HTML body, the template text is followed by the plain body and wrapped with the
		// CSS styles into a new HTML body.
		if (StringHelper.isNullOrEmpty(message.htmlBody))
		{
			//If there is no body in message - generate own html with formatted body
			String sourceBody = message.getBody();

			if (sourceBody != null)
			{
				AsciiEncoder enc = message.getBodyEncodingInternal();
				if (enc == null)
					enc = message.getEncoding();

				String body = StringCodec.decode(sourceBody, enc);

				sb.append(body);
			}
			message.setHtmlBody(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{this.getSaveOptions().getCssStyles(), sb}));
		}
		else
		{
			// When the marker is found after the first character, the text before it is kept apart
			// as preBody.
			int pos = StringHelper.indexOf(htmlBody, EncodedStrings.decode(new byte[]{}), EncodingUtils.getEncodingVersion());
			String preBody = null;
			if (pos > 0)
			{
				preBody = StringHelper.leftPart(htmlBody, 0, pos);
				htmlBody = StringHelper.substring(htmlBody, 0, pos);
			}
			// The filter starts from the HTML body; preBody, if any, is filtered first and becomes
			// the filter's text, then the formatted template passes through it.
			TagInsertingTextFilter tf = new TagInsertingTextFilter();
			tf.setText(htmlBody);
			if (!StringHelper.isNullOrEmpty(preBody))
			{
				//non body (html/head) part goes through the same filter
				tf.setText(tf.filter(preBody));
			}

			//merge the formatted template through the filter
			String orbody = tf.filter(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{sb}));
			message.setHtmlBody(MhtMessageFormatter.insertIntoHtml(orbody, this.getSaveOptions().getCssStyles()));
		}
	}
}
