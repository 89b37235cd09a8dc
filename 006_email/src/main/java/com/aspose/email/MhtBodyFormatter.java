/*
 * Extends the MAPI-to-mail conversion so that, when MHT options ask for it, a block of formatted
 * message properties is prepended to the HTML body. copyBody runs the base copy, then calls
 * buildFormatResults, which walks the templates list and calls formatProperty once per definition.
 * formatProperty turns one property into text according to the definition's kind. The options, the
 * templates list and each option template keyed by definition share state and must be set before
 * copyBody runs with bit 0x1 on.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.lang.LongArrayLookup;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;

abstract class MhtBodyFormatter extends MapiMessageConverter {
	/**
	 * Null means copyBody does only the base copy.
	 */
	private MhtSaveOptions options;

	public final MhtSaveOptions getOptions() {
		return options;
	}

	public final void setOptions(MhtSaveOptions value) {
		options = value;
	}

	/**
        Collection for the template properties
    
	*/
	protected List templates;

	/**
	 * Declared here but not read in this class; buildFormatResults reads its templates from
	 * getOptions() instead.
	 */
	protected StringDictionary formatTemplates;

	/**
	 * Needs a non-null templates and options. The capacity of 200 is only an initial size.
	 */
	private MessageBuilder buildFormatResults(MapiMessage message) {
		MessageBuilder builder = new MessageBuilder(200);

		for (PropertyDefinition def : (Iterable<PropertyDefinition>) templates) {
			String value;
			// A definition is emitted only when the options hold a template under its key and its
			// value is neither null nor empty, so an absent property leaves no empty line.
			if (getOptions().getFormatTemplates().containsKey(def.getKey())
					&& !StringUtils.isNullOrEmpty(value = formatProperty(message, def))) {
				builder.append(StringUtils.format(getOptions().getFormatTemplates().get_Item(def.getKey()),
						new Object[] { value }));
			}
		}
		return builder;
	}

	/**
	 * Returns null when the property is missing, for an unknown kind, or when no category is
	 * non-empty.
	 */
	private String formatProperty(MapiMessage message, PropertyDefinition def) {
		String result = null;
		long tag = def.getTag();
		// Special key: the value comes from the category list, not from a tag.
		if (XorStringDecoder.decode(new byte[] {}).equals(def.getKey())) {
			if (message.getCategories() != null && message.getCategories().length > 0) {
				for (String category : message.getCategories()) {
					if (!StringUtils.isNullOrEmpty(category))
						result = StringUtils.concat(result,
								StringUtils.concatAll(new String[] { category, "," }));
				}
				// Every category is appended with a trailing comma, so categories {"A", "", "B"}
				// give "A,B," and the last character is cut off to leave "A,B".
				if (!StringUtils.isNullOrEmpty(result))
					result = StringUtils.truncate(result, result.length() - 1);
			}
		} else {
			// Tags below 65535 are treated as named-property ids and resolved to a real tag on
			// this message first.
			if (tag < 65535)
				tag = message.findTagByLid((int) tag);

			// Kinds handled: 0 string, 1 date, 2 percentage, 3 int or enum name, 4 long, 5 scaled
			// duration.
			switch (def.getKind()) {
			case 0:
				result = message.tryGetPropertyString(tag);
				break;
			case 1:
				DateTime date;
				if ((date = message.getDateTimeValue(tag)) != null)
					result = date.toLongDateString();
				break;
			case 3:
				Integer intValue;
				if ((intValue = message.getPropertyInt32(tag)) != null) {
					// With enum info, the int is shown as the enum constant's name; otherwise it
					// is shown as a plain number.
					result = (def.getEnumInfo() != null)
							? com.aspose.email.system.Enum.getName(def.getEnumInfo().getEnumClass(),
									intValue.intValue())
							: IntFormatter.formatInt(intValue.intValue());
				}
				break;
			case 4:
				Long longValue;
				result = ((longValue = message.getPropertyLong(tag)) != null) ? LongArrayLookup
						.formatLong(longValue.longValue()) : null;
				break;
			case 5:
				// scales the value to larger units while it divides evenly
				if ((longValue = message.getPropertyLong(tag)) != null) {
					String unit = "";
					long seconds = longValue.longValue();
					long minutes = 0L;
					// Worked value 4800: 4800 > 60 with no remainder gives 80; 80 > 8 with no
					// remainder gives 10; 10 > 5 and divisible by 5 gives 2. A value of exactly 60
					// is not scaled, because the test is strict.
					if (seconds > 60L) {
						minutes = seconds % 60L;
						seconds /= 60L;
						unit = "";
						if (seconds > 8L && minutes == 0L) {
							long hours = seconds % 8L;
							seconds /= 8L;
							unit = "";
							if (seconds > 5L && hours == 0L) {
								long days = seconds % 5L;
								if (days == 0L) {
									seconds /= 5L;
									unit = "";
								}
							}
						}
					}
					result = StringUtils.format(
							XorStringDecoder.decode(new byte[] {}),
							new Object[] { Long.valueOf(seconds), unit });
				}
				break;
			case 2:
				MapiProperty property;
				if ((property = message.getProperties().get_Item(tag)) != null && property.getData() != null
						&& property.getData().length > 0) {
					// The stored double is multiplied by 100 before the percent sign is added, so
					// 0.25 is shown as 25%.
					double number = property.getDouble();
					result = StringUtils.concatAll(
							new String[] { NumberFormatter.formatNumber(number * 100.0D), "%" });
				}
				break;
			}
		}

		return result;
	}

	/**
        copy properties which a MapiMessage doesn't contain internally
        in this case: body
    
	*/
	@Override
	protected void copyBody(MailMessage message, MapiMessage msg) {
		super.copyBody(message, msg);
		// Without options, only the base body copy happens.
		if (getOptions() == null)
			return;
		// Only bit 0x1 of the MHT format options turns on the property header.
		if ((getOptions().getMhtFormatOptions() & 0x1) == 1) {
			MessageBuilder builder = buildFormatResults(msg);
			String htmlBody = message.getHtmlBody();
			// No HTML body: the plain text is encoded and appended after the header, and the
			// result is wrapped with the CSS styles as a new HTML body.
			if (StringUtils.isNullOrEmpty(message.htmlBody)) {
				String textBody = message.getBody();
				if (textBody != null) {
					EncodingHelper encoding;
					// Falls back to the message's encoding when no body charset is set.
					if ((encoding = message.getBodyCharset()) == null) {
						encoding = message.getEncoding();
					}
					builder.append(MimeTextCodec.encodeStringWith(textBody, encoding));
				}
				message.setHtmlBody(StringUtils.format(
						XorStringDecoder.decode(new byte[] {}),
						new Object[] { getOptions().getCssStyles(), builder }));
				return;
			}

			// Only a match past position 0 splits the body, so a match at the very start leaves
			// the body whole.
			int newbodyIndex = StringUtils.indexOf(htmlBody,
					XorStringDecoder.decode(new byte[] {}), EncodingUtils.getDefaultVersion());
			String rest = null;
			if (newbodyIndex > 0) {
				rest = StringUtils.substring(htmlBody, 0, newbodyIndex);
				htmlBody = StringUtils.removeRange(htmlBody, 0, newbodyIndex);
			}
			QuotedReplyFormatter formatter = new QuotedReplyFormatter();
			formatter.setText(htmlBody);
			if (!StringUtils.isNullOrEmpty(rest)) {
				formatter.setText(formatter.quote(rest));
			}
			String quotedText = formatter.quote(StringUtils.format(XorStringDecoder.decode(new byte[] {}),
					new Object[] { builder }));
			message.setHtmlBody(MhtMessageFormatter.insertIntoBody(quotedText, getOptions().getCssStyles()));
		}
	}
}
