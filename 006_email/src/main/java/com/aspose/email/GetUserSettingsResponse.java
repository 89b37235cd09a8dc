/*
 * Parses one user-settings response from an XmlNodeReader into a redirect target, a dictionary of
 * settings keyed by UserSettingName codes, and a list of UserSettingError entries. readXml maps
 * each element's local name through settingNameTable and hands it to readSettings,
 * readUserSettingErrors or the base class. readSettings calls readSetting once for each accepted
 * userSetting element. Each loop advances before it tests, and it stops at the closing element it
 * names.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.objectmodel.Collection;

public final class GetUserSettingsResponse extends AutodiscoverResponse
{
	private String smtpAddress;
	private String redirectTarget;
	private IGenericDictionary settings;
	private Collection userSettingErrors;
	// Maps element and setting type names to the switch indices used below
	private static final ValueMapper settingNameTable = new ValueMapper(XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}));
	/**
	 * Settings and errors start empty and smtpAddress starts at StringUtils.DEFAULT_VALUE.
	 * redirectTarget stays null until a redirect element is read.
	 */
	public GetUserSettingsResponse()
	{
		setSmtpAddress(StringUtils.DEFAULT_VALUE);
		setSettings(new Dictionary());
		setUserSettingErrors(new Collection());
	}

	/**
	 * Returns null both for a missing key and for a key stored with a null value, so the result
	 * cannot tell these two cases apart.
	 */
	public final Object tryGetSettingValue(int key)
	{
		if (getSettings().containsKey(key))
		{
			return getSettings().get_Item(key);
		}

		return null;
	}

	public final String getSmtpAddress()
	{
		return this.smtpAddress;
	}

	final void setSmtpAddress(String value)
	{
		this.smtpAddress = value;
	}

	public final String getRedirectTarget()
	{
		return this.redirectTarget;
	}

	final void setRedirectTarget(String value)
	{
		this.redirectTarget = value;
	}

	public final IGenericDictionary getSettings()
	{
		return this.settings;
	}

	final void setSettings(IGenericDictionary value)
	{
		this.settings = value;
	}

	public final Collection getUserSettingErrors()
	{
		return this.userSettingErrors;
	}

	final void setUserSettingErrors(Collection value)
	{
		this.userSettingErrors = value;
	}

	@Override
	final void readXml(XmlNodeReader reader, String errorElementName)
	{
		ArgumentChecks.requireNonNull(reader, XorStringDecoder.decode(new byte[]{}));

		do
		{
			reader.advance();

			// In a do-while, continue jumps to the loop test, so the end-element check still runs
			// after a non-element node.
			if (reader.getNodeType() != 1) continue;

			// Index 0 is the redirect target, 1 the error list and 2 the settings list. Any other
			// name goes to the base readXml with the same reader.
			switch (settingNameTable.map(reader.getLocalName()))
			{
				case 0:
					this.setRedirectTarget(reader.readString());
					break;
				case 2:
					readSettings(reader);
					break;
				case 1:
					readUserSettingErrors(reader);
					break;
				default:
					super.readXml(reader, errorElementName);
					break;
			}

		} while (!reader.isEndElementNs(10, errorElementName));
	}

	final void readSettings(XmlNodeReader reader)
	{
		// When hasMoreNodes reports true, the method returns without advancing the reader.
		if (reader.hasMoreNodes())
		{
			return;
		}

		do
		{
			reader.advance();

			if (reader.getNodeType() == 1 && StringConstants.userSetting.equals(reader.getLocalName()))
			{
				String name = reader.getAttribute(6, StringConstants.type);
				// Only type names that map to indices 3 to 7 are read. Any other name passes false
				// to ArgumentChecker.check, with the name formatted into the message.
				switch (settingNameTable.map(name))
				{
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
						readSetting(reader);
						break;
					default:
						ArgumentChecker.check(false, XorStringDecoder.decode(new byte[]{}), StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{name}));
						break;
				}
			}
		} while (!reader.isEndElementNs(10, StringConstants.userSettings));
	}

	private void readSetting(XmlNodeReader reader)
	{
		// If a setting lacks a name or value element, the null carries through to the parse or to
		// the stored value. A repeated element overwrites the earlier one.
		String name = null;
		Object value = null;

		do
		{
			reader.advance();

			if (reader.getNodeType() == 1)
			{
				switch (settingNameTable.map(reader.getLocalName()))
				{
					case 10:
						value = ItemList.parse(reader);
						break;
					case 11:
						value = PropertyNameList.read(reader);
						break;
					case 12:
						value = ListTable.read(reader);
						break;
					case 13:
						value = DomainEntryList.read(reader);
						break;
					case 9:
						value = reader.readString();
						break;
					case 8:
						name = (String) reader.readValue(String.class);
						break;
				}
			}

		} while (!reader.isEndElementNs(10, StringConstants.userSetting));


		try
		{
			// The parsed UserSettingName code becomes the dictionary key. A failed parse is caught
			// and reported through ArgumentChecker.check, and no entry is added.
			int key = (int) com.aspose.email.system.Enum.parse(UserSettingName.class, name);
			this.getSettings().addItem(key, value);
		}
		catch (AsposeArgumentException argumentException)
		{
			ArgumentChecker.check(false, XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
		}
	}

	private void readUserSettingErrors(XmlNodeReader reader)
	{
		if (reader.hasMoreNodes())
		{
			return;
		}

		do
		{
			reader.advance();

			if (reader.getNodeType() == 1 && StringConstants.userSettingError.equals(reader.getLocalName()))
			{
				// Each error element is parsed by UserSettingError.readFrom and appended in
				// document order.
				UserSettingError error = new UserSettingError();
				error.readFrom(reader);
				getUserSettingErrors().addItem(error);
			}

		} while (!reader.isEndElementNs(10, StringConstants.userSettingErrors));
	}
}
