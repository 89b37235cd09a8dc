/*
 * Renders a vCard property list as text: the header, then sections of contact fields chosen by bit
 * flags in options, then the footer, then one extra property. Each field line comes from a format
 * string looked up in fieldOverrides by a template name. If that entry is missing, the name is
 * substituted into resourceFormat instead, and the field value is then inserted with appendFormat.
 * The private write methods share only the TextBuilder and configuration that is set in the
 * constructors. They run in a fixed order inside toVCard, and categoryMap turns type keywords into
 * the positions their switch statements branch on.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;

class VCardWriter2
{
	/**
	 * Fallback pattern: a template name is formatted into it whenever fieldOverrides has no entry
	 * for that name.
	 */
	private String resourceFormat;
	private String header;
	private String footer;
	/**
	 * Template name to format string; a present entry wins over resourceFormat, and a null lookup
	 * result triggers the fallback.
	 */
	private final StringDictionary fieldOverrides;
	/**
	 * Bit mask: 0x100 selects every section, and each of the bits 0x1 through 0x80 selects one
	 * section on its own.
	 */
	private final int options;

	/**
	 * Uses options 256, so all sections are written; header and footer are left unset and no
	 * overrides exist, so every format comes from resourceFormat.
	 */
	VCardWriter2()
	{
		fieldOverrides = new StringDictionary();
		resourceFormat = StringDecoder.decode(new byte[] {});
		options = 256;
	}

	VCardWriter2(StringDictionary fieldOverrides, String resourceFormat, String header, String footer, int options)
	{
		this.fieldOverrides = fieldOverrides;
		this.resourceFormat = resourceFormat;
		this.header = header;
		this.footer = footer;
		this.options = options;
	}

	/**
	 * Builds the whole text in one pass; sections whose bit is off are skipped entirely, and
	 * within a section each field is appended only when its source property is present and usable.
	 */
	public final String toVCard(VCardPropertyList vCard)
	{
		ArgumentGuard.requireNonNull(vCard, StringDecoder.decode(new byte[] {}));

		// Example: options 0x5 gives 5 & 0x100 = 0, so all is false; 5 & 1 = 1 enables names and 5
		// & 4 = 4 enables work info, and every other section is skipped.
		boolean all = (options & 0x100) == 256;
		boolean names = (options & 1) == 1;
		boolean personal = (options & 2) == 2;
		boolean ofs = (options & 4) == 4;
		boolean aads = (options & 8) == 8;
		boolean pho = (options & 0x10) == 16;
		boolean eml = (options & 0x20) == 32;
		boolean dts = (options & 0x40) == 64;
		boolean usf = (options & 0x80) == 128;

		// 1024 is only the initial capacity; the builder grows as fields are appended.
		TextBuilder b = new TextBuilder(1024);
		b.append(header);

		// Names
		if (all || names)
			writeNames(b, vCard);

		// Personal Information
		if (all || personal)
			writePersonalInfo(b, vCard);

		// Work Information
		if (all || ofs)
			writeWorkInfo(b, vCard);

		// Addresses
		if (all || aads)
			writeAddresses(b, vCard);

		// Phones
		if (all || pho)
			writePhones(b, vCard);

		// Emails
		if (all || eml)
			writeEmails(b, vCard);

		// Dates
		if (all || dts)
			writeDates(b, vCard);

		// User Fields
		if (all || usf)
			writeUserFields(b, vCard);

		b.append(footer);

		// Written after the footer, once all contact fields are done
		if (vCard.containsProperty(StringDecoder.decode(new byte[] {})))
		{
			VCardProperty property = vCard.getProperty(StringDecoder.decode(new byte[] {}));

			String text = property.getDecodedValue();
			// The replacements run in this order, each on the previous result, so a later one also
			// sees text produced by an earlier one.
			text = StringUtil.replace(text, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
			text = StringUtil.replace(text, StringDecoder.decode(new byte[] {}), ".");
			text = StringUtil.replace(text, StringDecoder.decode(new byte[] {}), ",");
			text = StringUtil.replace(text, StringDecoder.decode(new byte[] {}), ":");
			text = StringUtil.replace(text, StringDecoder.decode(new byte[] {}), ";");

			// A fixed prefix is appended with no format lookup, so fieldOverrides has no effect on
			// this property.
			b.append(StringDecoder.decode(new byte[] {}));
			b.append(text);
		}

		return b.toString();
	}

	/**
	 * Looks only at the first parameter of each property: positions 0 to 3 in categoryMap select
	 * USER_FIELD_1 to USER_FIELD_4, and each match writes one line with the decoded value.
	 */
	private void writeUserFields(TextBuilder b, VCardPropertyList vCard)
	{
		VCardProperty[] users = vCard.getProperties(StringDecoder.decode(new byte[] {}));
		for (VCardProperty user : users)
		{
			// Skipping properties without parameters keeps get_Item(0) from reading an empty
			// collection.
			if ((user.getParams() == null) || (user.getParams().size() < 1 ))
				continue;

			String format = null;

			// Any position other than 0 to 3 leaves format null, so the check below drops that
			// property.
			switch (categoryMap.indexOf(user.getParams().get_Item(0)))
			{
				case 0:
					format = fieldOverrides.get_Item(MhtTemplateName.Contact.USER_FIELD_1);
					if (format == null)
						format = StringUtil.format(this.resourceFormat, new Object[] {MhtTemplateName.Contact.USER_FIELD_1});
					break;

				case 1:
					format = fieldOverrides.get_Item(MhtTemplateName.Contact.USER_FIELD_2);
					if (format == null)
						format = StringUtil.format(this.resourceFormat, new Object[] {MhtTemplateName.Contact.USER_FIELD_2});
					break;

				case 2:
					format = fieldOverrides.get_Item(MhtTemplateName.Contact.USER_FIELD_3);
					if (format == null)
						format = StringUtil.format(this.resourceFormat, new Object[] {MhtTemplateName.Contact.USER_FIELD_3});
					break;

				case 3:
					format = fieldOverrides.get_Item(MhtTemplateName.Contact.USER_FIELD_4);
					if (format == null)
						format = StringUtil.format(this.resourceFormat, new Object[] {MhtTemplateName.Contact.USER_FIELD_4});
					break;
			}

			// This check also skips a property whose override is present but empty.
			if (!StringUtil.isNullOrEmpty(format))
				b.appendFormat(format, new Object[] {user.getDecodedValue()});
		}
	}

	/**
	 * Writes a birthday line and then an anniversary line, each only when a date could be read.
	 * Both are rendered with toLongDateString, not as the raw property text.
	 */
	private void writeDates(TextBuilder b, VCardPropertyList vCard)
	{
		String format;
		boolean valid;
		DateTime dateTime = new DateTime();
		String anniv;

		// The birthday format is resolved before knowing whether the property exists, so the
		// lookup happens even when nothing is written.
		format = fieldOverrides.get_Item(MhtTemplateName.Contact.BIRTHDAY);
		if (format == null)
			format = StringUtil.format(resourceFormat, new Object[] {MhtTemplateName.Contact.BIRTHDAY});
		DateTime tempVar = dateTime;
		// The one-element array serves as an out parameter for tryGetDateTime.
		DateTime[] dateTime_tempOut = new DateTime[1];
		dateTime_tempOut[0] = tempVar;
		valid = vCard.containsProperty(StringDecoder.decode(new byte[] {})) && vCard.getProperty(StringDecoder.decode(new byte[] {})).tryGetDateTime(dateTime_tempOut);
		// CloneTo copies whatever the array now holds back into dateTime; it runs whether or not
		// parsing succeeded, and only the valid flag guards the write.
		dateTime_tempOut[0].CloneTo(dateTime);
		if (valid)
		{
			b.appendFormat(format, new Object[] {dateTime.toLongDateString()});
		}

		// The first of four keys that is present supplies the value, and later keys are not
		// consulted.
		anniv = StringUtil.EMPTY;
		if (vCard.containsProperty(StringDecoder.decode(new byte[] {})))
			anniv = vCard.getProperty(StringDecoder.decode(new byte[] {})).getDecodedValue();
		else if (vCard.containsProperty(StringDecoder.decode(new byte[] {})))
			anniv = vCard.getProperty(StringDecoder.decode(new byte[] {})).getDecodedValue();
		else if (vCard.containsProperty(StringDecoder.decode(new byte[] {})))
			anniv = vCard.getProperty(StringDecoder.decode(new byte[] {})).getDecodedValue();
		else if (vCard.containsProperty(StringDecoder.decode(new byte[] {})))
			anniv = vCard.getProperty(StringDecoder.decode(new byte[] {})).getDecodedValue();
		DateTime dt = new DateTime();
		DateTime output = dt;
		DateTime[] dt_tempOut = new DateTime[1];
		dt_tempOut[0] = output;
		// A general parse is tried first; the exact pattern is tried only if that fails, and an
		// empty or missing value skips both.
		valid = ((!StringUtil.isNullOrEmpty(anniv)) && ((DateTime.tryParse(anniv, dt_tempOut)) || (DateTime.tryParseExact(anniv, StringDecoder.decode(new byte[] {}), null, 0, dt_tempOut))));
		dt_tempOut[0].CloneTo(dt);
		if (valid)
		{
			// Unlike the birthday, the anniversary format is looked up only after a date has
			// parsed.
			format = fieldOverrides.get_Item(MhtTemplateName.Contact.ANNIVERSARY);
			if (format == null)
				format = StringUtil.format(resourceFormat, new Object[] {MhtTemplateName.Contact.ANNIVERSARY});
			b.appendFormat(format, new Object[] {dt.toLongDateString()});
		}
	}

	/**
	 * Writes at most the first three matching properties as EMAIL, EMAIL_2 and EMAIL_3. For
	 * example, two properties give two lines, and a fourth or later property is ignored.
	 */
	private void writeEmails(TextBuilder b, VCardPropertyList vCard)
	{
		String format;
		VCardProperty[] props = vCard.getProperties(StringDecoder.decode(new byte[] {}));

		if (props.length > 0)
		{
			format = fieldOverrides.get_Item(MhtTemplateName.Contact.EMAIL);
			if (format == null)
				format = StringUtil.format(resourceFormat, new Object[] {MhtTemplateName.Contact.EMAIL});
			b.appendFormat(format, new Object[] {props[0].getDecodedValue()});

			if (props.length > 1)
			{
				format = fieldOverrides.get_Item(MhtTemplateName.Contact.EMAIL_2);
				if (format == null)
					format = StringUtil.format(resourceFormat, new Object[] {MhtTemplateName.Contact.EMAIL_2});
				b.appendFormat(format, new Object[] {props[1].getDecodedValue()});

				if (props.length > 2)
				{
					format = fieldOverrides.get_Item(MhtTemplateName.Contact.EMAIL_3);
					if (format == null)
						format = StringUtil.format(resourceFormat, new Object[] {MhtTemplateName.Contact.EMAIL_3});
					b.appendFormat(format, new Object[] {props[2].getDecodedValue()});
				}
			}
		}
	}

	/**
	 * Writes the full name from one property, then splits a second property into parts and writes
	 * them by position.
	 */
	private void writeNames(TextBuilder b, VCardPropertyList vCard)
	{
		String fullNameFormat;

		// The full-name format is resolved up front, even if the property turns out to be absent.
		fullNameFormat = fieldOverrides.get_Item(MhtTemplateName.Contact.FULL_NAME);
		if (fullNameFormat == null)
			fullNameFormat = StringUtil.format(resourceFormat, new Object[] {MhtTemplateName.Contact.FULL_NAME});

		if (vCard.containsProperty(""))
		{
			b.appendFormat(fullNameFormat, new Object[] {vCard.getProperty("").getDecodedValue()});
		}

		if (vCard.containsProperty(""))
		{
			String n = vCard.getProperty("").getDecodedValue();
			// Part 0 becomes LAST_NAME, part 1 FIRST_NAME and part 2 MIDDLE_NAME. Three parts give
			// three lines, one part gives only a last-name line, and parts past the third are
			// ignored.
			String[] nameValues = VCardProperty.splitValues(n);
			if (nameValues.length > 0)
			{
				String format = fieldOverrides.get_Item(MhtTemplateName.Contact.LAST_NAME);
				if (format == null)
					format = StringUtil.format(resourceFormat, new Object[] {MhtTemplateName.Contact.LAST_NAME});
				b.appendFormat(format, new Object[] {nameValues[0]});

				if (nameValues.length > 1)
				{
					format = fieldOverrides.get_Item(MhtTemplateName.Contact.FIRST_NAME);
					if (format == null)
						format = StringUtil.format(resourceFormat, new Object[] {MhtTemplateName.Contact.FIRST_NAME});
					b.appendFormat(format, new Object[] {nameValues[1]});

					if (nameValues.length > 2)
					{
						format = fieldOverrides.get_Item(MhtTemplateName.Contact.MIDDLE_NAME);
						if (format == null)
							format = StringUtil.format(resourceFormat, new Object[] {MhtTemplateName.Contact.MIDDLE_NAME});
						b.appendFormat(format, new Object[] {nameValues[2]});
					}
				}
			}
		}
	}

	/**
	 * Covers spouse, hobbies, gender and home pages, each written independently and only when a
	 * value exists.
	 */
	private void writePersonalInfo(TextBuilder b, VCardPropertyList vCard)
	{
		String format;
		String strValue;

		// Spouse's name
		format = fieldOverrides.get_Item(MhtTemplateName.Contact.SPOUSE_PARTNER);
		if (format == null)
			format = StringUtil.format(resourceFormat, new Object[] {MhtTemplateName.Contact.SPOUSE_PARTNER});
		strValue = null;
		// The first of four keys that is present wins; if none is present, or the value is empty,
		// no spouse line is written.
		if (vCard.containsProperty(StringDecoder.decode(new byte[] {})))
			strValue = vCard.getProperty(StringDecoder.decode(new byte[] {})).getDecodedValue();
		else if (vCard.containsProperty(StringDecoder.decode(new byte[] {})))
			strValue = vCard.getProperty(StringDecoder.decode(new byte[] {})).getDecodedValue();
		else if (vCard.containsProperty(StringDecoder.decode(new byte[] {})))
			strValue = vCard.getProperty(StringDecoder.decode(new byte[] {})).getDecodedValue();
		else if (vCard.containsProperty(StringDecoder.decode(new byte[] {})))
			strValue = vCard.getProperty(StringDecoder.decode(new byte[] {})).getDecodedValue();
		if (!StringUtil.isNullOrEmpty(strValue))
			b.appendFormat(format, new Object[] {strValue});

		// Hobbies
		format = fieldOverrides.get_Item(MhtTemplateName.Contact.HOBBIES);
		if (format == null)
			format = StringUtil.format(resourceFormat, new Object[] {MhtTemplateName.Contact.HOBBIES});
		strValue = null;
		// These two checks are independent, not chained, so when both properties exist the second
		// one's value is the one written.
		if (vCard.containsProperty(StringDecoder.decode(new byte[] {})))
			strValue = vCard.getProperty(StringDecoder.decode(new byte[] {})).getDecodedValue();
		if (vCard.containsProperty(StringDecoder.decode(new byte[] {})))
			strValue = vCard.getProperty(StringDecoder.decode(new byte[] {})).getDecodedValue();
		if (!StringUtil.isNullOrEmpty(strValue))
			b.appendFormat(format, new Object[] {strValue});

		// Gender
		if (vCard.containsProperty(StringDecoder.decode(new byte[] {})))
		{
			format = fieldOverrides.get_Item(MhtTemplateName.Contact.GENDER);
			if (format == null)
				format = StringUtil.format(resourceFormat, new Object[] {MhtTemplateName.Contact.GENDER});
			b.appendFormat(format, new Object[] {vCard.getProperty(StringDecoder.decode(new byte[] {})).getDecodedValue()});
		}

		VCardProperty[] urls = vCard.getProperties(StringDecoder.decode(new byte[] {}));
		// The null check guards the loop; an empty array simply writes nothing.
		if (urls != null)
		{
			for (VCardProperty url : urls)
			{
				boolean isPersonal = false;
				boolean isBusiness = false;
				// All types are scanned before writing. A URL tagged with both positions 4 and 5
				// yields a personal line followed by a business line, and a URL with neither
				// yields nothing.
				for (String type : VCardTypeHelper.getTypes(url))
				{
					switch (categoryMap.indexOf(StringUtil.normalize(type)))
					{
						case 4:
							isBusiness = true;
							break;
						case 5:
							isPersonal = true;
							break;

					}
				}
				if (isPersonal)
				{
					format = fieldOverrides.get_Item(MhtTemplateName.Contact.PERSONAL_HOME_PAGE);
					if (format == null)
						format = StringUtil.format(resourceFormat, new Object[] {MhtTemplateName.Contact.PERSONAL_HOME_PAGE});
					b.appendFormat(format, new Object[] {url.getDecodedValue()});
				}

				if (isBusiness)
				{
					format = fieldOverrides.get_Item(MhtTemplateName.Contact.BUSINESS_HOME_PAGE);
					if (format == null)
						format = StringUtil.format(resourceFormat, new Object[] {MhtTemplateName.Contact.BUSINESS_HOME_PAGE});
					b.appendFormat(format, new Object[] {url.getDecodedValue()});
				}
			}
		}
	}

	/**
	 * Writes job title, company and department from a split property, and profession.
	 */
	private void writeWorkInfo(TextBuilder b, VCardPropertyList vCard)
	{
		String format;
		VCardProperty item;
		String[] values;

		// The job-title format is resolved before the presence check, so it is looked up even when
		// no title is written.
		format = fieldOverrides.get_Item(MhtTemplateName.Contact.JOB_TITLE);
		if (format == null)
			format = StringUtil.format(resourceFormat, new Object[] {MhtTemplateName.Contact.JOB_TITLE});
		if (vCard.containsProperty(StringDecoder.decode(new byte[] {})))
			b.appendFormat(format, new Object[] {vCard.getProperty(StringDecoder.decode(new byte[] {})).getDecodedValue()});

		if (vCard.containsProperty(StringDecoder.decode(new byte[] {})))
		{
			item = vCard.getProperty(StringDecoder.decode(new byte[] {}));
			// Part 0 becomes COMPANY and part 1 DEPARTMENT; further parts are ignored, and a
			// single part writes only the company.
			values = VCardProperty.splitValues(item.getDecodedValue());
			if (values.length > 0)
			{
				format = fieldOverrides.get_Item(MhtTemplateName.Contact.COMPANY);
				if (format == null)
					format = StringUtil.format(resourceFormat, new Object[] {MhtTemplateName.Contact.COMPANY});
				b.appendFormat(format, new Object[] {values[0]});

				if (values.length > 1)
				{
					format = fieldOverrides.get_Item(MhtTemplateName.Contact.DEPARTMENT);
					if (format == null)
						format = StringUtil.format(resourceFormat, new Object[] {MhtTemplateName.Contact.DEPARTMENT});
					b.appendFormat(format, new Object[] {values[1]});
				}
			}
		}

		String profession = null;
		// Profession comes from the first of two keys that is present; an empty result writes
		// nothing.
		if (vCard.containsProperty(StringDecoder.decode(new byte[] {})))
			profession = vCard.getProperty(StringDecoder.decode(new byte[] {})).getDecodedValue();
		else if (vCard.containsProperty(StringDecoder.decode(new byte[] {})))
			profession = vCard.getProperty(StringDecoder.decode(new byte[] {})).getDecodedValue();

		if (!StringUtil.isNullOrEmpty(profession))
		{
			format = fieldOverrides.get_Item(MhtTemplateName.Contact.PROFESSION);
			if (format == null)
				format = StringUtil.format(resourceFormat, new Object[] {MhtTemplateName.Contact.PROFESSION});
			b.appendFormat(format, new Object[] {profession});
		}
	}

	/**
	 * Each address is written once per matching type, so one address tagged with several of
	 * positions 4, 5 and 6 appears several times, in its type order. Types that match none of them
	 * add nothing.
	 */
	private void writeAddresses(TextBuilder b, VCardPropertyList vCard)
	{
		String format;
		String trimmed;

		// The other-address format is resolved once before the loop because every position-6 match
		// reuses it; the business and home formats are resolved per match.
		String otherFormat = fieldOverrides.get_Item(MhtTemplateName.Contact.OTHER_ADDRESS);
		if (otherFormat == null)
			otherFormat = StringUtil.format(resourceFormat, new Object[] {MhtTemplateName.Contact.OTHER_ADDRESS});

		VCardProperty[] addresses = vCard.getProperties(StringDecoder.decode(new byte[] {}));
		if (addresses != null)
		{
			for (VCardProperty addr : addresses)
			{
				for (String type : VCardTypeHelper.getTypes(addr))
				{
					switch (categoryMap.indexOf(StringUtil.normalize(type)))
					{
						case 4:
							format = fieldOverrides.get_Item(MhtTemplateName.Contact.BUSINESS_ADDRESS);
							if (format == null)
								format = StringUtil.format(resourceFormat, new Object[] {MhtTemplateName.Contact.BUSINESS_ADDRESS});
							trimmed = StringUtil.trim(addr.getDecodedValue(), new char[] {});
							b.appendFormat(format, new Object[] {StringUtil.replace(trimmed, StringDecoder.decode(new byte[] {}), StringUtil.EMPTY)});
							break;

						case 5:
							format = fieldOverrides.get_Item(MhtTemplateName.Contact.HOME_ADDRESS);
							if (format == null)
								format = StringUtil.format(resourceFormat, new Object[] {MhtTemplateName.Contact.HOME_ADDRESS});
							trimmed = StringUtil.trim(addr.getDecodedValue(), new char[] {});
							b.appendFormat(format, new Object[] {StringUtil.replace(trimmed, StringDecoder.decode(new byte[] {}), StringUtil.EMPTY)});
							break;

						case 6:
							trimmed = StringUtil.trim(addr.getDecodedValue(), new char[] {});
							b.appendFormat(otherFormat, new Object[] {StringUtil.replace(trimmed, StringDecoder.decode(new byte[] {}), StringUtil.EMPTY)});
							break;
					}
				}
			}
		}
	}

	/**
	 * A phone tagged as fax is written once with the fax format and its other types are ignored.
	 * Otherwise each type at position 4, 5 or 7 writes a business, home or mobile line, so one
	 * phone can appear more than once.
	 */
	private void writePhones(TextBuilder b, VCardPropertyList vCard)
	{
		String format;
		String faxFormat;
		// The fax format is resolved before the properties are fetched, so it is looked up even
		// when there are no phones.
		faxFormat = fieldOverrides.get_Item(MhtTemplateName.Contact.BUSINESS_FAX);
		if (faxFormat == null)
			faxFormat = StringUtil.format(resourceFormat, new Object[] {MhtTemplateName.Contact.BUSINESS_FAX});

		VCardProperty[] phones = vCard.getProperties(StringDecoder.decode(new byte[] {}));
		if (phones == null)
			return;

		for (VCardProperty phone : phones)
		{
			List types = VCardTypeHelper.getTypes(phone);

			// This check compares the raw type strings, while the switch below compares normalized
			// ones.
			if (types.containsItem(StringDecoder.decode(new byte[] {})))
			{
				b.appendFormat(faxFormat, new Object[] {phone.getDecodedValue()});
				// The continue ensures a fax number never also appears as business, home or
				// mobile.
				continue;
			}

			for (String type : (List<String>)types)
			{
				switch (categoryMap.indexOf(StringUtil.normalize(type)))
				{
					case 4:
						format = fieldOverrides.get_Item(MhtTemplateName.Contact.BUSINESS);
						if (format == null)
							format = StringUtil.format(resourceFormat, new Object[] {MhtTemplateName.Contact.BUSINESS});
						b.appendFormat(format, new Object[] {phone.getDecodedValue()});
						break;

					case 5:
						format = fieldOverrides.get_Item(MhtTemplateName.Contact.HOME);
						if (format == null)
							format = StringUtil.format(resourceFormat, new Object[] {MhtTemplateName.Contact.HOME});
						b.appendFormat(format, new Object[] {phone.getDecodedValue()});
						break;

					case 7:
						format = fieldOverrides.get_Item(MhtTemplateName.Contact.MOBILE);
						if (format == null)
							format = StringUtil.format(resourceFormat, new Object[] {MhtTemplateName.Contact.MOBILE});
						b.appendFormat(format, new Object[] {phone.getDecodedValue()});
						break;
				}
			}
		}
	}

	// Type keywords; the switch cases above refer to their positions
	private static final ColorIndex categoryMap = new ColorIndex(StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));
}
