/*
 * Renders a contact's property list as one string of labeled fragments built in an
 * HtmlStringBuilder. The format method reads bits from the options field and calls the section
 * writers in a fixed order: names, personal details, work, addresses, phones, emails, dates, user
 * fields; it then appends the note text. Each writer picks a label format string by template name
 * from the labels dictionary, falls back to formatting labelFormat with that name, and appends the
 * label formatted with the property value. The writers share only the fields set in a constructor
 * and the static typeCodes table, which sorts property parameters by their index.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.b.EnvironmentHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;

/**
 * Holds no state that changes after construction, so one instance can format any number of
 * contacts in turn.
 */
class ContactMhtFormatter
{

	/**
	 * Per-template label format strings, keyed by MhtTemplateName.Contact constants; each entry is
	 * used as a format pattern whose argument 0 is the property value.
	 */
	private final StringDictionary labels;
	/**
	 * Fallback pattern used when a template name has no entry in labels; it is formatted with the
	 * template name to produce the label.
	 */
	private final String labelFormat;
	/**
	 * Bit set of sections to write: 0x100 means all sections, and 0x01 through 0x80 each enable
	 * one section.
	 */
	private final int options;

	ContactMhtFormatter()
	{
		this.labels = new StringDictionary();
		this.labelFormat = zbfi.a(new byte[]{});
		// 0x100 turns on every section, so the default instance ignores the lower bits.
		this.options = 0x100;
	}

	/**
	 * Takes the dictionary reference as given, so later changes to that dictionary affect the
	 * labels this formatter resolves.
	 */
	ContactMhtFormatter(StringDictionary labels, String labelFormat, int options)
	{
		this.labels = labels;
		this.labelFormat = labelFormat;
		this.options = options;
	}

	/**
	 * Sections appear in the order of the calls below, whatever the bit order; for example,
	 * options 0x05 writes names (0x01) and then work (0x04).
	 */
	public final String format(PropertyList contact)
	{
		Guard.requireNonNull(contact, zbfi.a(new byte[]{}));

		// Flag 0x100 selects every section; the lower bits select single sections.
		boolean writeAll = (this.options & 0x100) == 0x100;
		// Each lower bit is tested on its own, so any mix of sections can be chosen; with options
		// 0, no section is written, but the note is still appended.
		boolean writeNames = (this.options & 0x01) == 0x01;
		boolean writePersonalDetails = (this.options & 0x02) == 0x02;
		boolean writeWork = (this.options & 0x04) == 0x04;
		boolean writeAddresses = (this.options & 0x08) == 0x08;
		boolean writePhones = (this.options & 0x10) == 0x10;
		boolean writeEmails = (this.options & 0x20) == 0x20;
		boolean writeDates = (this.options & 0x40) == 0x40;
		boolean writeUserFields = (this.options & 0x80) == 0x80;

		// 1024 is only the starting capacity; the builder grows as the sections append text.
		HtmlStringBuilder content = new HtmlStringBuilder(1024);
		if (writeAll || writeNames)
		{
			this.writeNames(content, contact);
		}

		if (writeAll || writePersonalDetails)
		{
			this.writePersonalDetails(content, contact);
		}

		if (writeAll || writeWork)
		{
			this.writeWork(content, contact);
		}

		if (writeAll || writeAddresses)
		{
			this.writeAddresses(content, contact);
		}

		if (writeAll || writePhones)
		{
			this.writePhones(content, contact);
		}

		if (writeAll || writeEmails)
		{
			this.writeEmails(content, contact);
		}

		if (writeAll || writeDates)
		{
			this.writeDates(content, contact);
		}

		if (writeAll || writeUserFields)
		{
			this.writeUserFields(content, contact);
		}

		// The note is handled outside the option checks, so it is written whenever the contact has
		// it, and always last.
		if (contact.containsName(zbfi.a(new byte[]{})))
		{
			// Unescape the note text before appending it
			String text = contact.getByName(zbfi.a(new byte[]{})).getDecodedValue();
			// The replacements run one after another, and each one works on the output of the one
			// before. Changing their order can change the result when the patterns overlap.
			text = StringHelper.replace(text, zbfi.a(new byte[]{}), StringHelper.EMPTY);
			text = StringHelper.replace(text, zbfi.a(new byte[]{}), EnvironmentHelper.getNewLine());
			text = StringHelper.replace(text, zbfi.a(new byte[]{}), ".");
			text = StringHelper.replace(text, zbfi.a(new byte[]{}), ",");
			text = StringHelper.replace(text, zbfi.a(new byte[]{}), ":");
			text = StringHelper.replace(text, zbfi.a(new byte[]{}), ";");
			content.append(zbfi.a(new byte[]{}));
			content.append(text);
		}

		return content.toString();
	}

	/**
	 * Writes each user-field property whose first parameter matches one of the first four
	 * typeCodes entries. Index 0 maps to USER_FIELD_1, and so on up to index 3.
	 */
	private void writeUserFields(HtmlStringBuilder sb, PropertyList contact)
	{
		for (PropertyEntry prop : contact.getAllByName(zbfi.a(new byte[]{})))
		{
			// Properties without parameters are skipped, because the label depends on the first
			// parameter.
			if (prop.getParameters() != null && prop.getParameters().size() > 0)
			{
				String label = null;
				// Only the first parameter is compared, and the match is case-sensitive because it
				// is not upper-cased here. Any index outside 0 to 3 leaves label null.
				switch (typeCodes.indexOf((String) prop.getParameters().get_Item(0)))
				{
					case 0:
						label = this.labels.get_Item(MhtTemplateName.Contact.USER_FIELD_1);
						if (label == null)
						{
							label = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.USER_FIELD_1});
						}
						break;

					case 1:
						label = this.labels.get_Item(MhtTemplateName.Contact.USER_FIELD_2);
						if (label == null)
						{
							label = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.USER_FIELD_2});
						}
						break;

					case 2:
						label = this.labels.get_Item(MhtTemplateName.Contact.USER_FIELD_3);
						if (label == null)
						{
							label = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.USER_FIELD_3});
						}
						break;

					case 3:
						label = this.labels.get_Item(MhtTemplateName.Contact.USER_FIELD_4);
						if (label == null)
						{
							label = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.USER_FIELD_4});
						}
						break;
				}

				// Unlike the other sections, a null or empty label here suppresses the output
				// instead of being used as a format.
				if (!StringHelper.isNullOrEmpty(label))
				{
					sb.appendFormat(label, new Object[]{prop.getDecodedValue()});
				}
			}
		}
	}

	/**
	 * Writes a birthday and an anniversary. Each is written only when its text parses as a date,
	 * and it is shown in long date form.
	 */
	private void writeDates(HtmlStringBuilder sb, PropertyList contact)
	{
		String text;
		DateTime result = new DateTime();
		String label = this.labels.get_Item(MhtTemplateName.Contact.BIRTHDAY);
		if (label == null)
		{
			label = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.BIRTHDAY});
		}

		// A one-element array serves as an out parameter for the parse call. The parsed value is
		// then copied back into result.
		DateTime[] _tmp = new DateTime[] { result };
		boolean succ = contact.containsName(zbfi.a(new byte[]{})) && contact.getByName(zbfi.a(new byte[]{})).tryParseDateTime(_tmp);
		// This copy runs whether or not parsing succeeded; result is read only when succ is true.
		_tmp[0].CloneTo(result);
		if (succ)
		{
			text = result.toLongDateString();
			sb.appendFormat(label, new Object[]{text});
		}

		// The anniversary source is the first of four properties present on the contact, checked
		// in order. The properties after the first one found are ignored.
		text = StringHelper.EMPTY;
		if (contact.containsName(zbfi.a(new byte[]{})))
		{
			text = contact.getByName(zbfi.a(new byte[]{})).getDecodedValue();
		}
		else if (contact.containsName(zbfi.a(new byte[]{})))
		{
			text = contact.getByName(zbfi.a(new byte[]{})).getDecodedValue();
		}
		else if (contact.containsName(zbfi.a(new byte[]{})))
		{
			text = contact.getByName(zbfi.a(new byte[]{})).getDecodedValue();
		}
		else if (contact.containsName(zbfi.a(new byte[]{})))
		{
			text = contact.getByName(zbfi.a(new byte[]{})).getDecodedValue();
		}

		DateTime result2 = new DateTime();
		DateTime[] _tmp2 = new DateTime[] { result2 };
		// Tries the general parser first and the fixed exact format second; an empty or missing
		// text skips both.
		succ = !StringHelper.isNullOrEmpty(text) && (DateTime.tryParse(text, _tmp2) ||
			DateTime.tryParseExact(text, zbfi.a(new byte[]{}), null, 0, _tmp2));
		_tmp2[0].CloneTo(result2);

		// The anniversary label is looked up only after a successful parse, whereas the birthday
		// label above is resolved in every call.
		if (succ)
		{
			text = result2.toLongDateString();
			label = this.labels.get_Item(MhtTemplateName.Contact.ANNIVERSARY);
			if (label == null)
			{
				label = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.ANNIVERSARY});
			}

			sb.appendFormat(label, new Object[]{text});
		}
	}

	/**
	 * Writes at most three email properties in the order getAllByName returns them, labeled EMAIL,
	 * EMAIL_2 and EMAIL_3. Any beyond the third are dropped.
	 */
	private void writeEmails(HtmlStringBuilder sb, PropertyList contact)
	{
		PropertyEntry[] emails = contact.getAllByName(zbfi.a(new byte[]{}));
		if (emails.length > 0)
		{
			String label = this.labels.get_Item(MhtTemplateName.Contact.EMAIL);
			if (label == null)
			{
				label = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.EMAIL});
			}

			sb.appendFormat(label, new Object[]{emails[0].getDecodedValue()});
			// The checks are nested, so a second or third address is written only when all earlier
			// ones exist.
			if (emails.length > 1)
			{
				label = this.labels.get_Item(MhtTemplateName.Contact.EMAIL_2);
				if (label == null)
				{
					label = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.EMAIL_2});
				}

				sb.appendFormat(label, new Object[]{emails[1].getDecodedValue()});
				if (emails.length > 2)
				{
					label = this.labels.get_Item(MhtTemplateName.Contact.EMAIL_3);
					if (label == null)
					{
						label = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.EMAIL_3});
					}

					sb.appendFormat(label, new Object[]{emails[2].getDecodedValue()});
				}
			}
		}
	}

	/**
	 * Writes the full name, then splits the structured name on semicolons. Index 0 is the last
	 * name, 1 the first name and 2 the middle name; for example, "A;B;C" gives last A, first B,
	 * middle C.
	 */
	private void writeNames(HtmlStringBuilder sb, PropertyList contact)
	{
		String label = this.labels.get_Item(MhtTemplateName.Contact.FULL_NAME);
		if (label == null)
		{
			label = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.FULL_NAME});
		}

		// The full-name label is resolved even when this property is absent.
		if (contact.containsName(""))
		{
			sb.appendFormat(label, new Object[]{contact.getByName("").getDecodedValue()});
		}

		String[] parts;
		if (contact.containsName(""))
		{
			// Parts beyond the third are ignored, and each extra part is written only when the
			// earlier ones exist.
			parts = PropertyEntry.splitSemicolons(contact.getByName("").getDecodedValue());
			if (parts.length > 0)
			{
				label = this.labels.get_Item(MhtTemplateName.Contact.LAST_NAME);
				if (label == null)
				{
					label = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.LAST_NAME});
				}

				sb.appendFormat(label, new Object[]{parts[0]});
				if (parts.length > 1)
				{
					label = this.labels.get_Item(MhtTemplateName.Contact.FIRST_NAME);
					if (label == null)
					{
						label = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.FIRST_NAME});
					}

					sb.appendFormat(label, new Object[]{parts[1]});
					if (parts.length > 2)
					{
						label = this.labels.get_Item(MhtTemplateName.Contact.MIDDLE_NAME);
						if (label == null)
						{
							label = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.MIDDLE_NAME});
						}

						sb.appendFormat(label, new Object[]{parts[2]});
					}
				}
			}
		}
	}

	/**
	 * Writes the spouse or partner, hobbies, gender, and home page URLs classified by their
	 * parameters.
	 */
	private void writePersonalDetails(HtmlStringBuilder sb, PropertyList contact)
	{
		PropertyEntry[] urls;
		String label = this.labels.get_Item(MhtTemplateName.Contact.SPOUSE_PARTNER);
		if (label == null)
		{
			label = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.SPOUSE_PARTNER});
		}

		String text = null;
		// The first of four candidate properties found supplies the spouse text. An empty value
		// writes nothing.
		if (contact.containsName(zbfi.a(new byte[]{})))
		{
			text = contact.getByName(zbfi.a(new byte[]{})).getDecodedValue();
		}
		else if (contact.containsName(zbfi.a(new byte[]{})))
		{
			text = contact.getByName(zbfi.a(new byte[]{})).getDecodedValue();
		}
		else if (contact.containsName(zbfi.a(new byte[]{})))
		{
			text = contact.getByName(zbfi.a(new byte[]{})).getDecodedValue();
		}
		else if (contact.containsName(zbfi.a(new byte[]{})))
		{
			text = contact.getByName(zbfi.a(new byte[]{})).getDecodedValue();
		}

		if (!StringHelper.isNullOrEmpty(text))
		{
			sb.appendFormat(label, new Object[]{text});
		}

		label = this.labels.get_Item(MhtTemplateName.Contact.HOBBIES);
		if (label == null)
		{
			label = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.HOBBIES});
		}

		text = null;
		if (contact.containsName(zbfi.a(new byte[]{})))
		{
			text = contact.getByName(zbfi.a(new byte[]{})).getDecodedValue();
		}

		if (contact.containsName(zbfi.a(new byte[]{})))
		{
			text = contact.getByName(zbfi.a(new byte[]{})).getDecodedValue();
		}

		if (!StringHelper.isNullOrEmpty(text))
		{
			sb.appendFormat(label, new Object[]{text});
		}

		// Gender is written whenever the property exists, even if its decoded value is empty.
		if (contact.containsName(zbfi.a(new byte[]{})))
		{
			label = this.labels.get_Item(MhtTemplateName.Contact.GENDER);
			if (label == null)
			{
				label = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.GENDER});
			}

			sb.appendFormat(label, new Object[]{contact.getByName(zbfi.a(new byte[]{})).getDecodedValue()});
		}

		// The null check below guards the loop against a null array from getAllByName.
		urls = contact.getAllByName(zbfi.a(new byte[]{}));

		boolean isBusiness;
		boolean isPersonal;
		if (urls != null)
		{
			for (PropertyEntry href : urls)
			{
				isBusiness = false;
				isPersonal = false;

				// Parameters are upper-cased before lookup, so the match ignores case. Index 4
				// marks a business page and index 5 a personal one.
				for (String p : ParameterValueCollector.collectParameterValues(href))
				{
					switch (typeCodes.indexOf(StringHelper.toUpper(p)))
					{
						case 4:
							isBusiness = true;
							break;
						case 5:
							isPersonal = true;
							break;
					}
				}

				// A URL that carries both codes is written twice, personal first, then business. A
				// URL with neither code is skipped.
				if (isPersonal)
				{
					label = this.labels.get_Item(MhtTemplateName.Contact.PERSONAL_HOME_PAGE);
					if (label == null)
					{
						label = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.PERSONAL_HOME_PAGE});
					}

					sb.appendFormat(label, new Object[]{href.getDecodedValue()});
				}

				if (isBusiness)
				{
					label = this.labels.get_Item(MhtTemplateName.Contact.BUSINESS_HOME_PAGE);
					if (label == null)
					{
						label = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.BUSINESS_HOME_PAGE});
					}

					sb.appendFormat(label, new Object[]{href.getDecodedValue()});
				}
			}
		}
	}

	/**
	 * Writes the job title, then company and department from the semicolon-split organization
	 * value, then a profession taken from the first of two candidate properties.
	 */
	private void writeWork(HtmlStringBuilder sb, PropertyList contact)
	{
		String[] parts;
		String label = this.labels.get_Item(MhtTemplateName.Contact.JOB_TITLE);
		if (label == null)
		{
			label = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.JOB_TITLE});
		}

		if (contact.containsName(zbfi.a(new byte[]{})))
		{
			sb.appendFormat(label, new Object[]{contact.getByName(zbfi.a(new byte[]{})).getDecodedValue()});
		}

		// For example, "X;Y" writes company X and department Y; a value with one part writes only
		// the company.
		if (contact.containsName(zbfi.a(new byte[]{})))
		{
			parts = PropertyEntry.splitSemicolons(contact.getByName(zbfi.a(new byte[]{})).getDecodedValue());
			if (parts.length > 0)
			{
				label = this.labels.get_Item(MhtTemplateName.Contact.COMPANY);
				if (label == null)
				{
					label = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.COMPANY});
				}

				sb.appendFormat(label, new Object[]{parts[0]});
				if (parts.length > 1)
				{
					label = this.labels.get_Item(MhtTemplateName.Contact.DEPARTMENT);
					if (label == null)
					{
						label = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.DEPARTMENT});
					}

					sb.appendFormat(label, new Object[]{parts[1]});
				}
			}
		}

		String text = null;
		// The first property found wins; the second is read only when the first is absent.
		if (contact.containsName(zbfi.a(new byte[]{})))
		{
			text = contact.getByName(zbfi.a(new byte[]{})).getDecodedValue();
		}
		else if (contact.containsName(zbfi.a(new byte[]{})))
		{
			text = contact.getByName(zbfi.a(new byte[]{})).getDecodedValue();
		}

		if (!StringHelper.isNullOrEmpty(text))
		{
			label = this.labels.get_Item(MhtTemplateName.Contact.PROFESSION);
			if (label == null)
			{
				label = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.PROFESSION});
			}

			sb.appendFormat(label, new Object[]{text});
		}
	}

	/**
	 * Writes each address once for every matching type parameter: index 4 for business, 5 for home
	 * and 6 for other. The value is trimmed first.
	 */
	private void writeAddresses(HtmlStringBuilder sb, PropertyList contact)
	{
		PropertyEntry[] addresses;
		String label = this.labels.get_Item(MhtTemplateName.Contact.OTHER_ADDRESS);
		if (label == null)
		{
			label = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.OTHER_ADDRESS});
		}
		// The other-address label is kept apart because label is reassigned inside the loop.
		String otherLabel = label;
		addresses = contact.getAllByName(zbfi.a(new byte[]{}));

		if (addresses != null)
		{
			for (PropertyEntry address : addresses)
			{
				// An address whose parameters repeat a code, or carry several codes, is appended
				// once per match. One with no matching code is not written.
				for (String p : ParameterValueCollector.collectParameterValues(address))
				{
					switch (typeCodes.indexOf(StringHelper.toUpper(p)))
					{
						case 4:
							label = this.labels.get_Item(MhtTemplateName.Contact.BUSINESS_ADDRESS);
							if (label == null)
							{
								label = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.BUSINESS_ADDRESS});
							}

							// The trim character set is an empty array.
							sb.appendFormat(label, new Object[]{StringHelper.trim(address.getDecodedValue(), new char[]{})});
							break;
						case 5:
							label = this.labels.get_Item(MhtTemplateName.Contact.HOME_ADDRESS);
							if (label == null)
							{
								label = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.HOME_ADDRESS});
							}

							sb.appendFormat(label, new Object[]{StringHelper.trim(address.getDecodedValue(), new char[]{})});
							break;
						case 6:
							sb.appendFormat(otherLabel, new Object[]{StringHelper.trim(address.getDecodedValue(), new char[]{})});
							break;
					}
				}
			}
		}
	}

	/**
	 * Writes phone numbers. A number whose parameters contain the fax marker is written once with
	 * the fax label, and its other codes are skipped. Otherwise index 4 gives business, 5 home and
	 * 7 mobile, and each match is written.
	 */
	private void writePhones(HtmlStringBuilder sb, PropertyList contact)
	{
		PropertyEntry[] entries;
		String label = this.labels.get_Item(MhtTemplateName.Contact.BUSINESS_FAX);
		if (label == null)
		{
			label = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.BUSINESS_FAX});
		}
		// Saved before the loop because label is reassigned for the other phone types.
		String faxLabel = label;
		entries = contact.getAllByName(zbfi.a(new byte[]{}));

		if (entries != null)
		{
			for (PropertyEntry phone : entries)
			{
				List<String> param = ParameterValueCollector.collectParameterValues(phone);
				// This check compares the raw parameter values without upper-casing them, unlike
				// the switch below.
				if (param.containsItem(zbfi.a(new byte[]{})))
				{
					sb.appendFormat(faxLabel, new Object[]{phone.getDecodedValue()});
					continue;
				}

				// A number carrying several matching codes is appended once per code, so it can
				// appear under both business and mobile.
				for (String p : param)
				{
					switch (typeCodes.indexOf(StringHelper.toUpper(p)))
					{
						case 4:
							label = this.labels.get_Item(MhtTemplateName.Contact.BUSINESS);
							if (label == null)
							{
								label = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.BUSINESS});
							}

							sb.appendFormat(label, new Object[]{phone.getDecodedValue()});
							break;
						case 5:
							label = this.labels.get_Item(MhtTemplateName.Contact.HOME);
							if (label == null)
							{
								label = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.HOME});
							}

							sb.appendFormat(label, new Object[]{phone.getDecodedValue()});
							break;
						case 7:
							label = this.labels.get_Item(MhtTemplateName.Contact.MOBILE);
							if (label == null)
							{
								label = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.MOBILE});
							}

							sb.appendFormat(label, new Object[]{phone.getDecodedValue()});
							break;
					}
				}
			}
		}
	}

	/**
	 * Eight codes are looked up by position. Indices 0 to 3 select user fields, while 4, 5, 6 and
	 * 7 select the business, home, other and mobile categories in the writers above.
	 */
	private static final CategoryMapper typeCodes = new CategoryMapper(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}),
		zbfi.a(new byte[]{}), zbfi.a(new byte[]{}),
		zbfi.a(new byte[]{}), zbfi.a(new byte[]{}),
		zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
}
