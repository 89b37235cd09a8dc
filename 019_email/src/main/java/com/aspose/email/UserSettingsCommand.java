/*
 * Runs a user-settings Autodiscover command. It reads user settings and a redirection result from
 * a ProtoReader, then builds a GetUserSettingsResponse whose code and content depend on any stored
 * error and on the redirect result's code. The redirect field is shared state: writeTo replaces
 * it, parse fills it, and getCode and getCommandText read it. Requested settings outside the
 * supported list get one error each.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.StringWrapper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.system.collections.generic.List;

/** 
 Object <strong>Settings</strong> representation.
 
*/
final class UserSettingsCommand extends SettingsCommand
{
	/**
	 * Built once at class load from the keys of both sections plus 65, which
	 * AutodiscoverResult.applySettings fills.
	 */
	private static final List<Integer> supportedSettings = buildSupportedSettings();
	private final UserSettingsSection userSettings = new UserSettingsSection();
	private AutodiscoverResult redirect = new AutodiscoverResult();

	private static List<Integer> buildSupportedSettings()
	{
		List<Integer> result = new List<Integer>();
		result.addRange(UserSettingsSection.getKeys3());
		result.addRange(SettingsSection.getKeys2());
		result.addItem(65);
		return result;
	}

	static boolean isSupported(int setting)
	{
		return supportedSettings.containsItem(setting);
	}

	public UserSettingsCommand()
	{
	}

	@Override
	String getName()
	{
		return zblm.a(new byte[]{});
	}

	@Override
	void writeTo(StringWrapper url)
	{
		// Example: after writeTo, getCode returns 1, so execute takes the RedirectAddress case,
		// sets code 2, and uses this url as the redirect target.
		redirect = new AutodiscoverResult();
		redirect.setRedirectUrl(url.toString());
		redirect.setErrorCode(1);
	}

	@Override
	boolean tryReadSettings(ProtoReader reader)
	{
		// The base class gets the first chance at the element; a true result there means it was
		// already consumed.
		if (!super.tryReadSettings(reader))
		{
			final int UserSettings = 0;
			final int Redirection = 1;

			// Index 0 in elementNames means user settings and index 1 means redirection. Any other
			// element is skipped and reported as not read.
			switch (elementNames.indexOf(reader.getLocalName()))
			{
				case UserSettings:
				{
					this.userSettings.readFrom(reader);
					return true;
				}
				case Redirection:
				{
					redirect.parse(reader);
					return true;
				}
				default:
				{
					reader.skipElement();
					return false;
				}
			}
		}
		return true;
	}

	@Override
	GetUserSettingsResponse execute(String emailAddress, List<Integer> requestedSettings)
	{
		GetUserSettingsResponse response = new GetUserSettingsResponse();
		response.setEmailAddress(emailAddress);

		// A stored error takes precedence over the redirect code and always yields code 10.
		if (getError() != null)
		{
			response.setErrorCode(10);
			response.setErrorMessage(getError().getMessage());
		}
		else
		{
			final int InvalidServiceResponse = 0;
			final int RedirectAddress = 1;
			final int RedirectUrl = 2;
			final int SettingsCommandType = 3;

			// The codes here match those parse sets: 3 (settings) fills the response, 1 and 2
			// redirect, and 0 means the service response was invalid.
			switch (getCode())
			{
				case InvalidServiceResponse:
				{
					response.setErrorCode(10);
					response.setErrorMessage("The Autodiscover service response was invalid.");

					break;
				}
				case RedirectAddress:
				{
					response.setErrorCode(2);
					response.setErrorMessage(StringHelper.EMPTY);
					response.setRedirectTarget(getCommandText());
					break;
				}
				case RedirectUrl:
				{
					response.setErrorCode(1);
					response.setErrorMessage(StringHelper.EMPTY);
					response.setRedirectTarget(getCommandText());
					break;
				}
				case SettingsCommandType:
				{
					response.setErrorCode(0);
					response.setErrorMessage(StringHelper.EMPTY);
					// Requested settings are filled first from the user section and then from the
					// redirect sections; errors for unsupported ones are added last.
					this.userSettings.applyTo(requestedSettings, response);
					this.redirect.applySettings(requestedSettings, response);
					this.addUnsupportedErrors(requestedSettings, response);
					break;
				}
				default:
				{
					EmailUtils.checkCondition(false, zblm.a(new byte[]{}), zblm.a(new byte[]{}));
					break;
				}
			}
		}
		return response;
	}

	/** 
	 Adds a UserSettingError for each requested setting that this endpoint does not support.
	 
	 @param requestedSettings The requested settings.
	 @param response The response to add the errors to.
	*/
	private void addUnsupportedErrors(List<Integer> requestedSettings, GetUserSettingsResponse response)
	{
		// Unsupported settings are gathered first, then each gets a UserSettingError with code 5,
		// named after its UserSettingName constant.
		List<Integer> unsupportedSettings = new List<Integer>();

		// Find all requested but unsupported settings
		for (int setting : requestedSettings)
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
			error.setErrorMessage(StringHelper.format("The requested setting, '{0}', isn't supported by this Autodiscover endpoint.", new Object[]{com.aspose.email.system.Enum.getName(UserSettingName.class, setting)}));
			response.getUserSettingErrors().addItem(error);
		}
	}

	@Override
	int getCode()
	{
		// When redirect is null this returns 0, which execute reports as an invalid service
		// response.
		return (redirect != null) ? redirect.getErrorCode() : 0;
	}

	@Override
	String getCommandText()
	{
		return redirect.getRedirectUrl();
	}

	private static final ContactSchema elementNames = new ContactSchema(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
}
