/*
 * A single shared instance that turns a header block name into the matching HeaderValue2 subclass.
 * The two-argument create lowercases the name and finds its index in TYPE_NAMES, and each index
 * from 0 to 8 builds one subclass around the given headers. A name not in the list falls through
 * to ImapFolderCommand2, which keeps the lowercased name. The overload that takes a NamedItemList
 * accepts only three names when values is non-null and throws ArgumentException for any other.
 * With null values it falls back to the plain lookup.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.system.exceptions.ArgumentException;

class HeaderFactory
{
	public static HeaderFactory getInstance()
	{
		return INSTANCE;
	}
	private static final HeaderFactory INSTANCE = new HeaderFactory();
	private HeaderFactory()
	{
		super();
	}
	public final HeaderValue2 create(String name, HeaderCollection2 headers)
	{
		Validation.requireNonNull(name, zblm.a(new byte[]{}));
		String normal = StringHelper.toLowerCase(name);
		// The case numbers are positions in TYPE_NAMES, so reordering that list changes which
		// class each name builds.
		switch(TYPE_NAMES.indexOf(normal))
		{
		case 0:
			return new PropertyBag(headers);
		case 1:
			return new MapiMessageContext(headers);
		case 2:
			return new FreebusyRequest(headers);
		case 3:
			return new DefaultOptions(headers);
		case 4:
			return new CalendarComponent(headers);
		case 5:
			return new ByteDataSource(headers);
		case 6:
			return new DefaultMailCommand(headers);
		case 7:
			return new SettingsContainer(headers);
		case 8:
			return new VCardStructuredField(headers);
		}
		return new ImapFolderCommand2(normal, headers);
	}
	/**
	 * Here names are compared case-insensitively against HeaderValue2 constants, not looked up in
	 * TYPE_NAMES.
	 */
	public final HeaderValue2 create(String name, HeaderCollection2 headers, NamedItemList values)
	{
		if (values != null)
		{
			if (StringHelper.equalsIgnoreCase(HeaderValue2.SETTINGS_NAME, name))
			{
				return new SettingsContainer(headers, values);
			}
			if (StringHelper.equalsIgnoreCase(HeaderValue2.MAPI_NAME, name))
			{
				return new MapiMessageContext(headers, values);
			}
			if (StringHelper.equalsIgnoreCase(HeaderValue2.CALENDAR_NAME, name))
			{
				return new CalendarComponent(headers, values);
			}
			throw new ArgumentException(name);
		}
		else
		{
			return this.create(name, headers);
		}
	}
	/**
	 * Declared after getInstance, but static fields are set when the class loads, so they are
	 * ready before any create call.
	 */
	private static final ContactSchema TYPE_NAMES = new ContactSchema(zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}),
		zblm.a(new byte[]{}));
}
