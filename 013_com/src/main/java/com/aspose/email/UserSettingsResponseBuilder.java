/*
 * Builds a GetUserSettingsResponse from a parsed Autodiscover reply. tryReadSettings sends
 * elements the base reader declines to commonSettings or responseSettings. requestSettings then
 * turns that state into a response, choosing a case by getSettings() and by getVersion, which here
 * is the parsed error code. On success it applies both stores and adds an error for each requested
 * setting outside SUPPORTED_SETTINGS.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.RequestContext;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.collections.generic.List;

final class UserSettingsResponseBuilder extends SettingsReader
{
	/**
	 * Holds the keys known to both mappers, plus 65, the header-field setting that
	 * AutodiscoverUserSettings fills.
	 */
	private static final List<Integer> SUPPORTED_SETTINGS = buildSupportedSettings();
    private static List<Integer> buildSupportedSettings()
    {
        List<Integer> result = new List<Integer>();
        result.addRange(ValueSettingsMapper.getKeys2());
        result.addRange(SettingsGroup.getDefaultKeys());
        result.addItem(65);
        return result;
    }

    private final ValueSettingsMapper commonSettings = new ValueSettingsMapper();
    private AutodiscoverUserSettings responseSettings = new AutodiscoverUserSettings();

	public UserSettingsResponseBuilder()
	{
	}

	static boolean isSupported(int type)
	{
		return SUPPORTED_SETTINGS.containsItem(type);
	}

	@Override
	String getTag()
	{
		return ResourceStringDecoder.decode(new byte[] {});
	}

	@Override
	void writeTo(RequestContext writer)
	{
		// Replaces any parsed state with an error code of 1 and the writer's text. A later
		// requestSettings then takes case 1 and returns error code 2 with that text as the
		// redirect target.
		responseSettings = new AutodiscoverUserSettings();
		responseSettings.setErrorMessage(writer.toString());
		responseSettings.setErrorCode(1);
	}

	@Override
	boolean tryReadSettings(ProtoReader reader)
	{
		// The base reader gets the first chance. An element that neither it nor fields recognises
		// is skipped, and false is returned.
		if (!super.tryReadSettings(reader))
		{
			switch (fields.indexOf(reader.getLocalName()))
			{
				case 0:
				{
					commonSettings.deserialize(reader);
					return true;
				}
				case 1:
				{
					responseSettings.parseResponse(reader);
					return true;
				}
				default:
						reader.skip();
					return false;
			}
		}

		return true;
	}

	@Override
	GetUserSettingsResponse requestSettings(String address, List<Integer> supportedSettings)
	{
		GetUserSettingsResponse response = new GetUserSettingsResponse();
		response.setUserAddress(address);
			// A non-null getSettings() takes priority over the version and gives error code 10
			// with its message.
			if (getSettings() != null)
			{
				response.setErrorCode(10);
				response.setErrorMessage(getSettings().getMessage());
			}
			else
			{
				// Version 0 gives code 10 (invalid response). Version 1 gives code 2 and version 2
				// gives code 1, each with a redirect target taken from getNamespace. Version 3
				// gives code 0 and applies the settings.
				switch (getVersion())
				{
					case 0:
					{
						response.setErrorCode(10);
						response.setErrorMessage("The Autodiscover service response was invalid.");
						break;
					}
					case 1:
					{
						response.setErrorCode(2);
						response.setErrorMessage(StringHelper.EMPTY);
						response.setRedirectTarget(getNamespace());
						break;
					}
					case 2:
					{
						response.setErrorCode(1);
						response.setErrorMessage(StringHelper.EMPTY);
						response.setRedirectTarget(getNamespace());
						break;
					}
					case 3:
					{
						response.setErrorCode(0);
						response.setErrorMessage(StringHelper.EMPTY);
						commonSettings.applySettings(supportedSettings, response);
						responseSettings.applySettings(supportedSettings, response);
						// Runs after both stores are applied, so the errors are added next to the
						// settings that were filled.
						addUnsupportedErrors(supportedSettings, response);
						break;
					}
					default:
					{
						// Any other version reaches an assertion with a false condition, and the
						// response keeps only its address.
						ListUtils.assertTrue(false, ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
						break;
					}
				}
			}

		return response;
	}

	private void addUnsupportedErrors(List<Integer> supportedSettings, GetUserSettingsResponse response)
	{

		List<Integer> unsupportedSettings = new List<Integer>();

        // Works in two passes: first it collects the requested keys not in SUPPORTED_SETTINGS,
        // then it adds one error with code 5 per key. A key requested twice gives two errors.
        for (int setting : supportedSettings)
		{
			if (!isSupported(setting))
			{
				unsupportedSettings.addItem(setting);
			}
		}

        for (int setting : unsupportedSettings)
		{
			UserSettingError error = new UserSettingError();
			error.setErrorCode(5);
			error.setSettingName(com.aspose.email.system.Enum.getName(UserSettingName.class, setting));
			error.setErrorMessage(StringHelper.format("The requested setting, '{0}', isn't supported by this Autodiscover endpoint.",
					new Object[] { com.aspose.email.system.Enum.getName(UserSettingName.class, setting) }));
			response.getUserSettingErrors().addItem(error);
		}
	}

	@Override
	int getVersion()
	{
		// With no parsed settings this returns 0, which requestSettings reports as an invalid
		// response.
		if (responseSettings != null)
			return responseSettings.getErrorCode();

		return 0;
	}
	@Override
	String getNamespace()
	{
		// The redirect target used by requestSettings is the error-message text stored in
		// responseSettings.
		return responseSettings.getErrorMessage();
	}
	
	private static final FieldMap fields = new FieldMap(
														ResourceStringDecoder.decode(new byte[] {}),
														ResourceStringDecoder.decode(new byte[] {}));

}
