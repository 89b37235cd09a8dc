package com.aspose.email;

import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.text.ContentReference;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

final class SettingsAutoDiscovery extends AutoDiscoveryBase
{
	/** 
	 Kept only settings supported by this implementation.
	 
	*/
	private static final List<Integer> supportedSettings;
	/** 
	 Basic settings (see ValueSettings).
	 
	*/
	private final ValueSettings baseSettings = new ValueSettings();

	/** 
	 Settings returned back from the Autoconfig server (see ResponseSettingsReader).
	 
	*/
	private ResponseSettingsReader settingsResponse = new ResponseSettingsReader();

	/** 
	 Initialize autoconfig helper.
	 
	*/
	public SettingsAutoDiscovery()
	{
	}


	static boolean isSupported(int setting)
	{
		return supportedSettings.containsItem(setting);
	}

	/** 
	 Name for error messages and traces.
	 
	 @return Friendly name for this autodiscover conversation.
	*/
	@Override
	final String getName()
	{
		return StringDecoder.decode(new byte[]{});
	}

	@Override
	final void applyCredentials(ContentReference userName)
	{
		this.settingsResponse = new ResponseSettingsReader();
		this.settingsResponse.setErrorMessage(userName.toString());
		this.settingsResponse.setErrorCode(1);
	}

	@Override
	final boolean readHandler(XmlReader reader)
	{
		if (!super.readHandler(reader))
		{
			switch (SettingsAutoDiscovery.elementNames.getIndex(reader.getLocalName()))
			{
				case 0:
				{
					this.baseSettings.readSettings(reader);
					return true;
				}
				case 1:
				{
					this.settingsResponse.readResponse(reader);
					return true;
				}
				default:
				{
					reader.skip();
					return false;
				}
			}
		}
		else
		{
			return true;
		}
	}

	/** 
	 Helper for AutoConfigurationHelper. Do the real work for autoconfiguration for settings-capable endpoints (usually in the organization).
	 
	 @param userAddress SMTP address (UPN) of the user.
	 @param requestedSettings List of required settings to return.
	 @return 
	*/
	@Override
	final GetUserSettingsResponse requestUserSettings(String userAddress, List<Integer> requestedSettings)
	{
		GetUserSettingsResponse response = new GetUserSettingsResponse();
		response.setUserAddress(userAddress);
		
		if (this.getHandler() != null)
		{
			// redirected handled
			response.setErrorCode(10);
			response.setErrorMessage(this.getHandler().getMessage());
		}
		else
		{
		switch (this.getPort())
		{
			case 0:
				response.setErrorCode(10);
				response.setErrorMessage("The Autodiscover service response was invalid.");
				break;
			case 1:
				response.setErrorCode(2);
				response.setErrorMessage(StringHelper.EMPTY);

				// Point for client redirection
				response.setRedirectTarget(this.getHost());
				break;
			case 2:
				response.setErrorCode(1);
				response.setErrorMessage(StringHelper.EMPTY);

				// Point for client redirection
				response.setRedirectTarget(this.getHost());
				break;
			case 3:
				response.setErrorCode(0);
				response.setErrorMessage(StringHelper.EMPTY);

				// Processing settings
				this.baseSettings.applySettings(requestedSettings, response);
				this.settingsResponse.applySettings(requestedSettings, response);

				// Error over not supported settings if any
				this.addUnsupportedErrors(requestedSettings, response);
				break;
			default:
				DebugAssert.check(false, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
				break;
		 }
		}

		return response;
	}

	/** 
	 Scans a list of settings and add pertinent errors if they're not supported.
	 
	 @param requestedSettings List of requested settings by client.
	 @param response Response already having user settings.
	*/
	private void addUnsupportedErrors(List<Integer> requestedSettings, GetUserSettingsResponse response)
	{
		List<Integer> offendingNames = new List<Integer>();
		Iterator it = requestedSettings.iterator();
		while (it.hasNext())
		{
			int name = (Integer)it.next();
			if (!isSupported(name))
			{
				offendingNames.addItem(name);
			}
		}

		it = offendingNames.iterator();
		while (it.hasNext())
		{
			int name = (Integer)it.next();
			UserSettingError error = new UserSettingError();
			error.setErrorCode(5);
			error.setSettingName(com.aspose.email.system.Enum.getName(UserSettingName.class, name));
			error.setErrorMessage(StringHelper.format("The requested setting, '{0}', isn't supported by this Autodiscover endpoint.", new Object[]{com.aspose.email.system.Enum.getName(UserSettingName.class, name)}));
			response.getUserSettingErrors().addItem(error);
		}
	}

	@Override
	final int getPort()
	{
		if (this.settingsResponse != null)
		{
			return this.settingsResponse.getErrorCode();
		}
		else
		{
			return 0;
		}
	}

	@Override
	final String getHost()
	{
		return this.settingsResponse.getErrorMessage();
	}

	static
	{
		supportedSettings = SettingsAutoDiscovery.buildSupportedSettings();
	}
	private static List<Integer> buildSupportedSettings()
	{
		List<Integer> list = new List<Integer>();
		list.addRange(ValueSettings.getAllKeys());
		list.addRange(UserSettingsEntry.getAllSettingKeys());
		list.addItem(65);
		return list;
	}

	/** 
	 Mapping element names.
	 
	*/
	private static final CategoryMapping elementNames = new CategoryMapping(
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));
}
