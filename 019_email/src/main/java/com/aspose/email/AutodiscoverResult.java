/*
 * Holds one Autodiscover response read from a ProtoReader: server URL, error code, redirect URL,
 * one settings section per mode, and a list of setting entries. Callers must run parse before
 * applySettings, because applySettings only copies what parse stored into a
 * GetUserSettingsResponse. UserSettingsCommand reads the error code and redirect URL to choose its
 * response.
 */
package com.aspose.email;

import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

final class AutodiscoverResult
{
	/**
	 * Keyed by each section's mode, so each mode appears at most once.
	 */
	private final Dictionary<Integer, SettingsSection> responsesById = new Dictionary<Integer, SettingsSection>();

	private final EntryList3 settings = new EntryList3();
	private String serverUrl;
	private int errorCode;

	private String redirectUrl;

	final void parse(ProtoReader reader)
	{
		ArgumentChecks.requireNonNull(reader, zblm.a(new byte[]{}));

		// A do-while loop, so the reader always advances at least once. Only start elements are
		// dispatched, by their position in fieldNames.
		do
		{
			reader.advance();

			if (reader.getNodeType() == 1)
			{
				switch (fieldNames.indexOf(reader.getLocalName()))
				{
					case 0:
					{
						setServerUrl(reader.readStartElementName());
						break;
					}
					case 1:
					{
						// The nested element name selects the code: index 6 gives 3, 7 gives 1, 8
						// gives 2, and any other name, including one not in the list, gives 0.
						switch (fieldNames.indexOf(reader.readStartElementName()))
						{
							case 6:
							{
								setErrorCode(3);
								break;
							}
							case 7:
							{
								setErrorCode(1);
								break;
							}
							case 8:
							{
								setErrorCode(2);
								break;
							}
							default:
							{
								setErrorCode(0);
								break;
							}
						}
						break;
					}
					case 2:
					{
						SettingsSection response = new SettingsSection();
						response.readFrom(reader);

						// A second section with a mode already stored makes the whole response
						// invalid, instead of replacing the first section.
						if (this.responsesById.containsKey(response.getMode()))
						{
							throw new XmlFormatException("The Autodiscover service response was invalid.");
						}

						this.responsesById.addItem(Integer.valueOf(response.getMode()), response);
						break;
					}
					// Both element names write the same field, so whichever is read last is kept.
					case 4:
					case 3:
					{
						setRedirectUrl(reader.readStartElementName());
						break;
					}
					case 5:
					{
						SettingEntry entry = SettingEntry.read(reader);
						this.settings.getItems().addItem(entry);
						break;
					}
					default:
					{
						reader.skipElement();
						break;
					}
				}
			}
		}
		while (!reader.isEndElement(0, ElementNames.RESPONSE));

	}

	final void applySettings(List<Integer> requestedSettings,
								   GetUserSettingsResponse response)
	{
		for (SettingsSection section : responsesById.getValues())
		{
			section.applyTo(requestedSettings, response);
		}

		// Setting 65 gets the whole entry list gathered from index-5 elements, and only when it
		// was requested.
		if (requestedSettings.containsItem(65))
		{
			response.getSettings().set_Item(65, this.settings);
		}
	}

	final void setServerUrl(String value)
	{
		this.serverUrl = value;
	}

	final int getErrorCode()
	{
		return this.errorCode;
	}

	final void setErrorCode(int value)
	{
		this.errorCode = value;
	}

	final String getRedirectUrl()
	{
		return this.redirectUrl;
	}

	final void setRedirectUrl(String value)
	{
		this.redirectUrl = value;
	}

	/**
	 * Position in this list is what the switch cases in parse match on, so reordering the names
	 * changes the parse results.
	 */
	private static final ContactSchema fieldNames = new ContactSchema(zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}));
}
