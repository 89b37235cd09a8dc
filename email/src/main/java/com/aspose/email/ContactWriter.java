/*
 * Renders a vCard property list as text. buildText appends the header, then up to eight sections
 * in a fixed order (name, personal, work, addresses, phones, emails, dates, user fields), then the
 * footer, and finally an optional property value with character replacements. The options bit
 * flags decide which sections are written. Every section gets its label the same way: an entry in
 * customNames wins, otherwise the template pattern is formatted with the contact template name.
 * That label then serves as the format string that receives the property value. Type parameters
 * are matched by their position in the shared keyMap, so the case numbers in the switch statements
 * depend on the map's order.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;

class ContactWriter {
	/**
	 * Fallback pattern, formatted with a MhtTemplateName.Contact name whenever customNames holds
	 * no entry for that name.
	 */
	private String template;
	/**
	 * Written before every section; footer is written after them, before the optional trailing
	 * value.
	 */
	private String header;
	private String footer;

	/**
	 * Labels keyed by contact template name; a non-null entry replaces the template-derived label,
	 * and in writeUserFields an empty entry suppresses that field.
	 */
	private final StringDictionary customNames;

	// bit flags selecting the sections to write; 0x100 writes all of them
	private final int options;

	/**
	 * Starts with an empty customNames, so every label comes from the template, and sets options
	 * to 256 so all sections are written; header and footer are left unset.
	 */
	ContactWriter() {
		this.customNames = new StringDictionary();
		this.template = StringDecoder.decode(new byte[]{});
		this.options = 256;
	}

	/**
	 * The dictionary reference is stored as given, so later changes the caller makes to it affect
	 * every subsequent buildText call.
	 */
	ContactWriter(StringDictionary customNames, String template, String header, String footer, int options) {
		this.customNames = customNames;
		this.template = template;
		this.header = header;
		this.footer = footer;
		this.options = options;
	}

	/**
	 * Builds the whole text in one pass; each section method reads the property list and appends
	 * to the same builder, so the section order here is the output order.
	 */
	public final String buildText(VCardPropertyList properties) {
		ArgumentGuard.checkNotNull(properties, StringDecoder.decode(new byte[]{}));

		// Each flag tests one bit, and 0x100 overrides the rest; for example, options 33 (0x01 |
		// 0x20) writes only the name and email sections, while 256 writes all eight.
		boolean includeFlat = (this.options & 0x100) == 256;
		boolean inluceName = (this.options & 1) == 1;
		boolean includePersonal = (this.options & 2) == 2;
		boolean includeWork = (this.options & 4) == 4;
		boolean includeAddresses = (this.options & 8) == 8;
		boolean includePhones = (this.options & 0x10) == 16;
		boolean includeEmails = (this.options & 0x20) == 32;
		boolean includeDates = (this.options & 0x40) == 64;
		boolean includeUserDefined = (this.options & 0x80) == 128;

		// Only the starting size of the builder; longer output still fits.
		final int capacity = 1024;
		StringBuilderWrapper sw = new StringBuilderWrapper(capacity);
		sw.append(this.header);

		// The sections are independent of each other, but their order here fixes the layout of the
		// result.
		if (includeFlat || inluceName)
			this.writeName(sw, properties);
		if (includeFlat || includePersonal)
			this.writePersonal(sw, properties);
		if (includeFlat || includeWork)
			this.writeWork(sw, properties);
		if (includeFlat || includeAddresses)
			this.writeAddresses(sw, properties);
		if (includeFlat || includePhones)
			this.writePhones(sw, properties);
		if (includeFlat || includeEmails)
			this.writeEmails(sw, properties);
		if (includeFlat || includeDates)
			this.writeDates(sw, properties);
		if (includeFlat || includeUserDefined)
			this.writeUserFields(sw, properties);

		sw.append(this.footer);

		// Written after the footer, so this value always ends the text when the property is
		// present.
		if (properties.contains(StringDecoder.decode(new byte[]{}))) {
			String value = properties.get(StringDecoder.decode(new byte[]{})).getValue();
			// This replacement runs before the four punctuation replacements, so their inputs are
			// the already-replaced text; reordering these steps can change the output.
			value = StringHelper.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

			{
				value = StringHelper.replace(value, StringDecoder.decode(new byte[]{}), ".");
				value = StringHelper.replace(value, StringDecoder.decode(new byte[]{}), ",");
				value = StringHelper.replace(value, StringDecoder.decode(new byte[]{}), ":");
				value = StringHelper.replace(value, StringDecoder.decode(new byte[]{}), ";");
			}

			sw.append(StringDecoder.decode(new byte[]{}));
			sw.append(value);
		}

		return sw.toString();
	}

	/**
	 * For each matching property, the first parameter's index in keyMap selects USER_FIELD_1 to
	 * USER_FIELD_4 (indexes 0 to 3); properties without parameters are skipped.
	 */
	private void writeUserFields(StringBuilderWrapper sw, VCardPropertyList properties) {
		for (VCardProperty prop : properties.getAll(StringDecoder.decode(new byte[]{}))) {
			if (prop.getParams() != null && prop.getParams().size() > 0) {
				String key = null;
				// Only the first parameter is consulted; any later parameters have no effect on
				// which field is written.
				switch (keyMap.indexOf(prop.getParams().get_Item(0))) {
					case 0:
						key = this.customNames.get_Item(MhtTemplateName.Contact.USER_FIELD_1);
						if (key == null)
							key = StringHelper.format(this.template, MhtTemplateName.Contact.USER_FIELD_1);
						break;
					case 1:
						key = this.customNames.get_Item(MhtTemplateName.Contact.USER_FIELD_2);
						if (key == null)
							key = StringHelper.format(this.template, MhtTemplateName.Contact.USER_FIELD_2);
						break;
					case 2:
						key = this.customNames.get_Item(MhtTemplateName.Contact.USER_FIELD_3);
						if (key == null)
							key = StringHelper.format(this.template, MhtTemplateName.Contact.USER_FIELD_3);
						break;
					case 3:
						key = this.customNames.get_Item(MhtTemplateName.Contact.USER_FIELD_4);
						if (key == null)
							key = StringHelper.format(this.template, MhtTemplateName.Contact.USER_FIELD_4);
						break;
				}

				// key stays null when the index matched no case, so unmatched properties and empty
				// custom labels both produce no output.
				if (!StringHelper.isNullOrEmpty(key))
					sw.appendFormat(key, prop.getValue());
			}
		}
	}

	/**
	 * Writes a birthday and an anniversary, each only when its value parses as a date, using the
	 * long date form.
	 */
	private void writeDates(StringBuilderWrapper sw, VCardPropertyList properties) {
		DateTime tmp = new DateTime();

		String key = this.customNames.get_Item(MhtTemplateName.Contact.BIRTHDAY);
		if (key == null)
			key = StringHelper.format(this.template, MhtTemplateName.Contact.BIRTHDAY);

		// The one-element array acts as an output slot for the parse call, and CloneTo copies its
		// result back into tmp.
		DateTime[] dates = {tmp};
		// The && short-circuits, so when the property is absent the parse is never attempted and
		// flag is false.
		boolean flag = properties.contains(StringDecoder.decode(new byte[]{})) &&
			properties.get(StringDecoder.decode(new byte[]{})).tryGetDateTime(dates);
		dates[0].CloneTo(tmp);

		if (flag)
			sw.appendFormat(key, tmp.toLongDateString());

		String value = StringHelper.EMPTY;
		// The first of four properties that is present supplies the anniversary text; the later
		// ones are not read.
		if (properties.contains(StringDecoder.decode(new byte[]{}))) {
			value = properties.get(StringDecoder.decode(new byte[]{})).getValue();
		} else if (properties.contains(StringDecoder.decode(new byte[]{}))) {
			value = properties.get(StringDecoder.decode(new byte[]{})).getValue();
		} else if (properties.contains(StringDecoder.decode(new byte[]{}))) {
			value = properties.get(StringDecoder.decode(new byte[]{})).getValue();
		} else if (properties.contains(StringDecoder.decode(new byte[]{}))) {
			value = properties.get(StringDecoder.decode(new byte[]{})).getValue();
		}

		// A fresh DateTime and slot keep the birthday result from being reused for the
		// anniversary.
		tmp = new DateTime();
		dates = new DateTime[]{tmp};
		// The anniversary is written only when the text is non-empty, the general parse fails, and
		// the exact-format parse then succeeds; a value the general parse accepts writes nothing.
		boolean flagAnniversary = !StringHelper.isNullOrEmpty(value) && !DateTime.tryParse(value, dates) &&
			DateTime.tryParseExact(value, StringDecoder.decode(new byte[]{}),
				null, 0, dates);
		dates[0].CloneTo(tmp);

		if (flagAnniversary) {
			key = this.customNames.get_Item(MhtTemplateName.Contact.ANNIVERSARY);
			if (key == null)
				key = StringHelper.format(this.template, MhtTemplateName.Contact.ANNIVERSARY);

			sw.appendFormat(key, tmp.toLongDateString());
		}
	}

	/**
	 * Writes at most three values, labelled EMAIL, EMAIL_2 and EMAIL_3 in the order getAll returns
	 * them; any further values are ignored.
	 */
	private void writeEmails(StringBuilderWrapper sw, VCardPropertyList properties) {
		VCardProperty[] emailProperties = properties.getAll(StringDecoder.decode(new byte[]{}));

		if (emailProperties.length > 0) {
			String key = this.customNames.get_Item(MhtTemplateName.Contact.EMAIL);
			if (key == null)
				key = StringHelper.format(this.template, MhtTemplateName.Contact.EMAIL);
			sw.appendFormat(key, emailProperties[0].getValue());

			if (emailProperties.length > 1) {
				key = this.customNames.get_Item(MhtTemplateName.Contact.EMAIL_2);
				if (key == null)
					key = StringHelper.format(this.template, MhtTemplateName.Contact.EMAIL_2);
				sw.appendFormat(key, emailProperties[1].getValue());

				if (emailProperties.length > 2) {
					key = this.customNames.get_Item(MhtTemplateName.Contact.EMAIL_3);
					if (key == null)
						key = StringHelper.format(this.template, MhtTemplateName.Contact.EMAIL_3);
					sw.appendFormat(key, emailProperties[2].getValue());
				}
			}
		}
	}

	/**
	 * Writes the full name, then the last, first and middle parts of a structured name value.
	 */
	private void writeName(StringBuilderWrapper sw, VCardPropertyList properties) {
		String key = this.customNames.get_Item(MhtTemplateName.Contact.FULL_NAME);
		if (key == null)
			key = StringHelper.format(this.template, MhtTemplateName.Contact.FULL_NAME);

		if (properties.contains(""))
			sw.appendFormat(key, properties.get("").getValue());

		// last, first and middle name
		if (properties.contains("")) {
			// Parts map by position: index 0 is the last name, 1 the first, and 2 the middle.
			// Fewer parts write fewer labels, and parts beyond the third are ignored.
			String[] values = VCardProperty.splitValues(properties.get("").getValue());
			if (values.length > 0) {
				key = this.customNames.get_Item(MhtTemplateName.Contact.LAST_NAME);
				if (key == null)
					key = StringHelper.format(this.template, MhtTemplateName.Contact.LAST_NAME);

				sw.appendFormat(key, values[0]);
				if (values.length > 1) {
					key = this.customNames.get_Item(MhtTemplateName.Contact.FIRST_NAME);
					if (key == null)
						key = StringHelper.format(this.template, MhtTemplateName.Contact.FIRST_NAME);

					sw.appendFormat(key, values[1]);
					if (values.length > 2) {
						key = this.customNames.get_Item(MhtTemplateName.Contact.MIDDLE_NAME);
						if (key == null)
							key = StringHelper.format(this.template, MhtTemplateName.Contact.MIDDLE_NAME);
						sw.appendFormat(key, values[2]);
					}
				}
			}
		}
	}

	/**
	 * Writes spouse or partner, hobbies and gender, then home and business web pages taken from
	 * typed properties.
	 */
	private void writePersonal(StringBuilderWrapper sw, VCardPropertyList properties) {
		String value = null;

		String key = this.customNames.get_Item(MhtTemplateName.Contact.SPOUSE_PARTNER);
		if (key == null)
			key = StringHelper.format(this.template, MhtTemplateName.Contact.SPOUSE_PARTNER);

		// The first of the four properties that is present wins; if none is present, value stays
		// null and nothing is written.
		if (properties.contains(StringDecoder.decode(new byte[]{}))) {
			value = properties.get(StringDecoder.decode(new byte[]{})).getValue();
		} else if (properties.contains(StringDecoder.decode(new byte[]{}))) {
			value = properties.get(StringDecoder.decode(new byte[]{})).getValue();
		} else if (properties.contains(StringDecoder.decode(new byte[]{}))) {
			value = properties.get(StringDecoder.decode(new byte[]{})).getValue();
		} else if (properties.contains(StringDecoder.decode(new byte[]{}))) {
			value = properties.get(StringDecoder.decode(new byte[]{})).getValue();
		}

		if (!StringHelper.isNullOrEmpty(value))
			sw.appendFormat(key, value);

		value = null;
		key = this.customNames.get_Item(MhtTemplateName.Contact.HOBBIES);
		if (key == null)
			key = StringHelper.format(this.template, MhtTemplateName.Contact.HOBBIES);
		if (properties.contains(StringDecoder.decode(new byte[]{})))
			value = properties.get(StringDecoder.decode(new byte[]{})).getValue();
		// Both checks run, so when both properties are present the second one's value is the one
		// written.
		if (properties.contains(StringDecoder.decode(new byte[]{})))
			value = properties.get(StringDecoder.decode(new byte[]{})).getValue();

		if (!StringHelper.isNullOrEmpty(value))
			sw.appendFormat(key, value);

		// gender
		if (properties.contains(StringDecoder.decode(new byte[]{}))) {
			key = this.customNames.get_Item(MhtTemplateName.Contact.GENDER);
			if (key == null)
				key = StringHelper.format(this.template, MhtTemplateName.Contact.GENDER);
			sw.appendFormat(key, properties.get(StringDecoder.decode(new byte[]{})).getValue());
		}

		// This is the last step, so returning on null skips only the web pages.
		VCardProperty[] photoProperties = properties.getAll(StringDecoder.decode(new byte[]{}));
		if (photoProperties == null)
			return;

		for (VCardProperty urlProperty : photoProperties) {
			boolean isBusiness = false;
			boolean isHomePage = false;
			// Types are collected before writing, so the home page is always written before the
			// business page whatever the type order, and each is written at most once per
			// property.
			for (String param : VCardTypeHelper.getTypes(urlProperty)) {
				switch (keyMap.indexOf(StringHelper.normalize(param))) {
					case 4:
						isBusiness = true;
						break;

					case 5:
						isHomePage = true;
						break;
				}
			}

			if (isHomePage) {
				key = this.customNames.get_Item(MhtTemplateName.Contact.PERSONAL_HOME_PAGE);
				if (key == null)
					key = StringHelper.format(this.template, MhtTemplateName.Contact.PERSONAL_HOME_PAGE);
				sw.appendFormat(key, urlProperty.getValue());
			}

			if (isBusiness) {
				key = this.customNames.get_Item(MhtTemplateName.Contact.BUSINESS_HOME_PAGE);
				if (key == null)
					key = StringHelper.format(this.template, MhtTemplateName.Contact.BUSINESS_HOME_PAGE);
				sw.appendFormat(key, urlProperty.getValue());
			}
		}
	}

	/**
	 * Writes the job title, the company and department from a structured value, and the
	 * profession.
	 */
	private void writeWork(StringBuilderWrapper sw, VCardPropertyList properties) {
		// job title
		String key = this.customNames.get_Item(MhtTemplateName.Contact.JOB_TITLE);
		if (key == null)
			key = StringHelper.format(this.template, MhtTemplateName.Contact.JOB_TITLE);
		if (properties.contains(StringDecoder.decode(new byte[]{})))
			sw.appendFormat(key, properties.get(StringDecoder.decode(new byte[]{})).getValue());

		// company
		if (properties.contains(StringDecoder.decode(new byte[]{}))) {
			// Part 0 becomes the company and part 1 the department; other parts are ignored.
			String[] values = VCardProperty.splitValues(properties.get(StringDecoder.decode(new byte[]{})).getValue());
			if (values.length > 0) {
				key = this.customNames.get_Item(MhtTemplateName.Contact.COMPANY);
				if (key == null)
					key = StringHelper.format(this.template, MhtTemplateName.Contact.COMPANY);
				sw.appendFormat(key, values[0]);
				if (values.length > 1) {
					key = this.customNames.get_Item(MhtTemplateName.Contact.DEPARTMENT);
					if (key == null)
						key = StringHelper.format(this.template, MhtTemplateName.Contact.DEPARTMENT);
					sw.appendFormat(key, values[1]);
				}
			}
		}

		String value = null;
		// The first of two properties that is present supplies the profession.
		if (properties.contains(StringDecoder.decode(new byte[]{}))) {
			value = properties.get(StringDecoder.decode(new byte[]{})).getValue();
		} else if (properties.contains(StringDecoder.decode(new byte[]{}))) {
			value = properties.get(StringDecoder.decode(new byte[]{})).getValue();
		}

		if (!StringHelper.isNullOrEmpty(value)) {
			key = this.customNames.get_Item(MhtTemplateName.Contact.PROFESSION);
			if (key == null)
				key = StringHelper.format(this.template, MhtTemplateName.Contact.PROFESSION);
			sw.appendFormat(key, value);
		}
	}

	/**
	 * Writes one address line per recognized type parameter: index 6 in keyMap is the other
	 * address, 4 is business and 5 is home.
	 */
	private void writeAddresses(StringBuilderWrapper sw, VCardPropertyList properties) {
		String key = this.customNames.get_Item(MhtTemplateName.Contact.OTHER_ADDRESS);
		if (key == null)
			key = StringHelper.format(this.template, MhtTemplateName.Contact.OTHER_ADDRESS);
		// key is reassigned in the business and home cases, so this copy keeps the other-address
		// label for later properties in the loop.
		String otherKey = key;

		VCardProperty[] addressProperties = properties.getAll(StringDecoder.decode(new byte[]{}));
		if (addressProperties == null)
			return;

		for (VCardProperty addressProperty : addressProperties) {
			// A property carrying two recognized types, such as both business and home, is written
			// once under each label.
			for (String param : VCardTypeHelper.getTypes(addressProperty)) {
				switch (keyMap.indexOf(StringHelper.normalize(param))) {
					case 6:
						// The value is trimmed and one decoded sequence is removed before it is
						// written; all three cases prepare it the same way.
						sw.appendFormat(otherKey, StringHelper.replace(StringHelper.trim(addressProperty.getValue(), new char[]{}), StringDecoder.decode(new byte[]{}), StringHelper.EMPTY));
						break;

					case 4:
						key = this.customNames.get_Item(MhtTemplateName.Contact.BUSINESS_ADDRESS);
						if (key == null)
							key = StringHelper.format(this.template, MhtTemplateName.Contact.BUSINESS_ADDRESS);
						sw.appendFormat(key, StringHelper.replace(StringHelper.trim(addressProperty.getValue(), new char[]{}), StringDecoder.decode(new byte[]{}), StringHelper.EMPTY));
						break;

					case 5:
						key = this.customNames.get_Item(MhtTemplateName.Contact.HOME_ADDRESS);
						if (key == null)
							key = StringHelper.format(this.template, MhtTemplateName.Contact.HOME_ADDRESS);
						sw.appendFormat(key, StringHelper.replace(StringHelper.trim(addressProperty.getValue(), new char[]{}), StringDecoder.decode(new byte[]{}), StringHelper.EMPTY));
						break;
				}
			}
		}
	}

	/**
	 * Each phone property is written either under the fax label, or once for each business (4),
	 * home (5) or mobile (7) type it carries.
	 */
	private void writePhones(StringBuilderWrapper sw, VCardPropertyList properties) {
		String key = this.customNames.get_Item(MhtTemplateName.Contact.BUSINESS_FAX);
		if (key == null)
			key = StringHelper.format(this.template, MhtTemplateName.Contact.BUSINESS_FAX);
		VCardProperty[] phoneProperties = properties.getAll(StringDecoder.decode(new byte[]{}));
		if (phoneProperties == null)
			return;

		for (VCardProperty phoneProperty : phoneProperties) {
			List<String> parameters = VCardTypeHelper.getTypes(phoneProperty);

			// When the fax type is present, the property is written once under the fax label and
			// its other types are ignored.
			if (parameters.containsItem(StringDecoder.decode(new byte[]{}))) {
				sw.appendFormat(key, phoneProperty.getValue());
				continue;
			}

			// Types are handled in their own order, so a number tagged both home and mobile
			// appears twice, in the order its types are listed.
			for (String param : parameters) {
				switch (keyMap.indexOf(StringHelper.normalize(param))) {
					case 4: {
						String typeKey = this.customNames.get_Item(MhtTemplateName.Contact.BUSINESS);
						if (typeKey == null)
							typeKey = StringHelper.format(this.template, MhtTemplateName.Contact.BUSINESS);
						sw.appendFormat(typeKey, phoneProperty.getValue());
						break;
					}

					case 5: {
						String typeKey = this.customNames.get_Item(MhtTemplateName.Contact.HOME);
						if (typeKey == null)
							typeKey = StringHelper.format(this.template, MhtTemplateName.Contact.HOME);
						sw.appendFormat(typeKey, phoneProperty.getValue());
						break;
					}

					case 7: {
						String typeKey = this.customNames.get_Item(MhtTemplateName.Contact.MOBILE);
						if (typeKey == null)
							typeKey = StringHelper.format(this.template, MhtTemplateName.Contact.MOBILE);
						sw.appendFormat(typeKey, phoneProperty.getValue());
						break;
					}
				}
			}
		}
	}


	/// <summary>
	/// String map.
	/// </summary>
	private static final CodeMap keyMap = new CodeMap(
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));
}
