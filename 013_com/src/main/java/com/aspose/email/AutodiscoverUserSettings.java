/*
 * Collects the parts of an Autodiscover user-settings reply read from XML: a redirect host, an
 * error code and message, setting groups keyed by mode, and header-field settings. parseResponse
 * fills these state fields as it reads. applySettings then copies them into a
 * GetUserSettingsResponse, so it is meant to run after parsing. Element names are told apart by
 * their index in elementNames.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

final class AutodiscoverUserSettings
{
	/**
	 * Each key is a SettingsGroup mode, and a second group with the same mode makes parsing throw.
	 */
	private final Dictionary<Integer, SettingsGroup> responses = new Dictionary<Integer, SettingsGroup>();
	private final ImapHeaderFieldsCollection userSettings = new ImapHeaderFieldsCollection();

	private String redirectHost;

	private int errorCode;
	private String errorMessage;

	final void parseResponse(XmlReader reader)
	{
		Checks.requireNonNull(reader, ResourceStringDecoder.decode(new byte[] {}));

		// Reads node by node until the reader reaches the response end element. Only element nodes
		// (type 1) are handled, and an element whose name is not in the list is skipped whole.
		do
		{
			reader.read();
			
			switch (reader.getNodeType())
			{
				case 1:
				{
					switch (elementNames.indexOf(reader.getLocalName()))
					{
						case 0:
						{
							setRedirectHost(reader.readElementValue());
							break;
						}
						case 1:
						{
							String value = reader.readElementValue();
							// The element's text is itself looked up in elementNames: indexes 8, 7
							// and 6 give error codes 2, 1 and 3, and any other text gives 0. For
							// example, text at index 7 sets code 1.
							switch (elementNames.indexOf(value))
							{
								case 8:
								{
									setErrorCode(2);
									break;
								}
								case 7:
								{
									setErrorCode(1);
									break;
								}
								case 6:
								{
									setErrorCode(3);
									break;
								}
								default:
									setErrorCode(0);
									break;
							}

							break;
						}
						case 2:
						{
							SettingsGroup values = new SettingsGroup();
							values.deserialize(reader);

							if (responses.containsKey(values.getMode()))
								throw new ServiceException("The Autodiscover service response was invalid.");

							responses.addItem(values.getMode(), values);
							break;
						}
						// Both element names write the same error message, so a later one replaces
						// an earlier one.
						case 3:
						case 4:
						{
							setErrorMessage(reader.readElementValue());
							break;
						}
						case 5:
						{
							ImapHeaderFields settings = ImapHeaderFields.parse(reader);
							userSettings.getItems().addItem(settings);
							break;
						}
						default:
							reader.skip();
							break;
					}
					break;
				}
				default:
					break;
			}
		}
		while (!reader.isEndElement(0, StringConstants3.RESPONSE_END_ELEMENT));
	}
	/**
	 * Each parsed group applies its own settings, and the header-field collection is stored under
	 * key 65 only when 65 was requested.
	 */
	final void applySettings(List<Integer> supportedSettings, GetUserSettingsResponse response)
	{
		Iterator iterator = responses.getValues().iterator();
		while (iterator.hasNext())
			((SettingsGroup) iterator.next()).applySettings(supportedSettings, response);

		if (supportedSettings.containsItem(65))
			response.getSettings().set_Item(65, userSettings);
	}
	final void setRedirectHost(String value)
	{
		redirectHost = value;
	}
	final int getErrorCode()
	{
		return errorCode;
	}
	final void setErrorCode(int value)
	{
		errorCode = value;
	}
	final String getErrorMessage()
	{
		return errorMessage;
	}
	final void setErrorMessage(String value)
	{
		errorMessage = value;
	}

	/**
	 * Indexes 0 to 5 are matched against element names in parseResponse, and 6 to 8 against the
	 * text of the element at index 1.
	 */
	private static final FieldMap elementNames = new FieldMap(
														ResourceStringDecoder.decode(new byte[] {}),
														ResourceStringDecoder.decode(new byte[] {}),
														ResourceStringDecoder.decode(new byte[] {}),
														ResourceStringDecoder.decode(new byte[] {}),
														ResourceStringDecoder.decode(new byte[] {}),
														ResourceStringDecoder.decode(new byte[] {}),
														ResourceStringDecoder.decode(new byte[] {}),
														ResourceStringDecoder.decode(new byte[] {}),
														ResourceStringDecoder.decode(new byte[] {}));

}
