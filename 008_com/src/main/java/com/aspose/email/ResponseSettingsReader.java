package com.aspose.email;

import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

final class ResponseSettingsReader
{
	/** 
	 Mapping element names.
	 
	*/
	private static final CategoryMapping elementNames = new CategoryMapping(
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));

	/** 
	 Dictionary of returned settings.
	 
	*/
	private final Dictionary<Integer, UserSettingsEntry> settingsByKey = new Dictionary<Integer, UserSettingsEntry>();

	/** 
	 List of returned settings not supported.
	 
	*/
	private final SettingList extraSettings = new SettingList();

	/** 
	 Redirecting server if applicable.
	 
	*/
	private String redirectServer;

	/** 
	 Error code if applicable.
	 
	*/
	private int errorCode;

	/** 
	 Human readable error string if applicable.
	 
	*/
	private String errorMessage;

	/** 
	 Reads a response from an Autodiscovery Settings service.
	 
	 @param reader Where to read the discovery response from.
	*/
	final void readResponse(XmlReader reader)
	{
		Preconditions.requireNonNull(reader, StringDecoder.decode(new byte[]{}));
		while (true)
		{
			reader.read();
			if (reader.getNodeType() == 1)
			{
				switch (ResponseSettingsReader.elementNames.getIndex(reader.getLocalName()))
				{
					case 0:
					{
						this.setRedirectServer(reader.readElementValue());
						break;
					}
					case 1:
					{
						String errorString = reader.readElementValue();
						switch (ResponseSettingsReader.elementNames.getIndex(errorString))
						{
							case 7:
							{
								this.setErrorCode(1);
								break;
							}
							case 8:
							{
								this.setErrorCode(2);
								break;
							}
							case 6:
							{
								this.setErrorCode(3);
								break;
							}
							default:
							{
								this.setErrorCode(0);
								break;
							}
						}
						break;
					}
					case 2:
					{
						UserSettingsEntry settings = new UserSettingsEntry();
						settings.readSettings(reader);
						if (this.settingsByKey.containsKey(settings.getMode()))
						{
							throw new AutodiscoverException("The Autodiscover service response was invalid.");
						}

						this.settingsByKey.addItem(Integer.valueOf(settings.getMode()), settings);
						break;
					}
					case 5:
					{
						ResponseFields field = ResponseFields.parse(reader);
						this.extraSettings.getEntries().addItem(field);
						break;
					}
					case 4:
					case 3:
					{
						this.setErrorMessage(reader.readElementValue());
						break;
					}
					default:
					{
						reader.skip();
						break;
					}
				}
			}

			if (reader.isEndElement(0, ProtocolConstants.endElement))
			{
				break;
			}
		}
	}

	/** 
	 Applies returned values to the response received back from the server.
	 
	 @param requested
	 @param response
	*/
	final void applySettings(List<Integer> requested, GetUserSettingsResponse response)
	{
		Iterator it = this.settingsByKey.getValues().iterator();
		while (it.hasNext())
		{
			UserSettingsEntry settings = (UserSettingsEntry)it.next();
			settings.applySettings(requested, response);
		}

		if (requested.containsItem(65) == true)
		{
			response.getSettings().set_Item(65, this.extraSettings);
		}
	}

	/** 
	 Sets an alternate address to contact the Autodiscover service.
	 
	*/
	final void setRedirectServer(String value)
	{
		this.redirectServer = value;
	}

	/** 
	 Any errors returned by the Autodiscovery Settings method call.
	 
	*/
	final int getErrorCode()
	{
		return this.errorCode;
	}

	final void setErrorCode(int value)
	{
		this.errorCode = value;
	}

	/** 
	 Human readable error.
	 
	 @return String value.
	*/
	final String getErrorMessage()
	{
		return this.errorMessage;
	}

	final void setErrorMessage(String value)
	{
		this.errorMessage = value;
	}
}
