package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.TextValue;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

/// 
/// <c>Response/Account</c> XML Reader.
/// 
final class AccountResponseParser extends ProtocolParser {
	/// 
	/// Known settings values set.
	/// 
	private final UserSettingsSection settings;
	/// 
	/// Known Group values sets.
	/// 
	private UserSettingsReader reader;

	/// 
	/// Indicates whether this parser supports a ID or not.
	/// 
	/// The parameter.
	/// <c>true</c> if this parser supports the ID,
	/// otherwise <c>false</c>.
	static boolean isSupportedId(int id) {
		return AccountResponseParser.supportedIds.containsItem(id);
	}

	/* Supported IDs */ private static final List<Integer> supportedIds = AccountResponseParser.buildSupportedIds();

	/// 
	/// Builds the supported id lists.
	/// 
	private static List<Integer> buildSupportedIds() {
		List<Integer> rl = new List<Integer>();

		rl.addRange(UserSettingsSection.getRequestedKeys());
		rl.addRange(UserSettingsMapper.getRequestedKeys());
		rl.addItem(65);
		return rl;
	}

	/// 
	/// Initializes a new instance of the <see cref="AccountResponseParser" /> class.
	/// 
	public AccountResponseParser() {
		this.settings = new UserSettingsSection();
		this.reader = new UserSettingsReader();
	}

	/// 
	/// Gets the name given for this parser.
	/// 
	/// A <see cref="String" /> containing the name.
	@Override
	String getName() {
		return StringDecoder.decode(new byte[]{});
	}

	/// 
	/// Initializes this parser for a redirect.
	/// 
	/// 
	/// A <see cref="TextValue" /> containing the new email
	/// address.
	/// 
	@Override
	void configure(TextValue email) {
		// Initialize the XML reader
		this.reader = new UserSettingsReader();
		this.reader.setRedirectEmail(email.toString());
		this.reader.setRedirectType(1);
	}

	/// 
	/// Try to parse a Autodiscover response node.
	/// 
	/// The reader.
	/// <c>true</c> if parsed; otherwise, <c>false</c>.
	@Override
	boolean tryParseResult(ResponseReader reader) {
		// The known child elements are parsed here. The rest is left to the base parser.
		if (!super.tryParseResult(reader)) {
			int index = AccountResponseParser.commandIndex.indexOf(reader.getName());

			switch (index) {
			case 1:
				// Parse the configured group
				this.reader.readResponse(reader);

				// Parsed
				return true;
			case 0:
				// New settings found
				this.settings.parseFrom(reader);

				// Parsed
				return true;
			default:
				reader.skipElement();
				return false;
			}
		}

		return true;
	}

	/// 
	/// Request the parsed settings.
	/// 
	/// The mail address for this response.
	/// 
	/// The settings to try to retrieved. This is a subset from the supported
	/// settings. NULL values are not allowed.
	/// 
	/// A SettingsResult object with the requested settings.
	@Override
	GetUserSettingsResponse requestSettings(String address, List<Integer> settingIds) {
		GetUserSettingsResponse result = new GetUserSettingsResponse();
		result.setEmail(address);

		if (this.getResult() != null) {
			// There have been a fault
			result.setStatus(0x0A);
			result.setErrorMessage(this.getResult().getErrorMessage());
		} else {
			// It is either an URL redirect, an Email redirect or a configuration indication
			switch (this.getDefaultPort()) {
			case 0: // Configuration
				// At the end, it should have any defined setting received
				result.setStatus(0x0A);
				result.setErrorMessage("The Autodiscover service response was invalid.");
				break;
			case 1: // Email redirect
				// Redirect due to an Email redirect. Fill the result accordingly
				result.setStatus(0x02);
				result.setErrorMessage(StringUtil.EMPTY);
				result.setRedirectUrl(this.getCommandName());
				break;
			case 2: // URL redirect
				// Redirect due to an URL redirect. Fill the result accordingly
				result.setStatus(0x01);
				result.setErrorMessage(StringUtil.EMPTY);
				result.setRedirectUrl(this.getCommandName());
				break;
			case 3: // Customer settings' version found
				// It's naturally a success
				result.setStatus(0x00);
				result.setErrorMessage(StringUtil.EMPTY);

				// Add the requested settings
				this.settings.copyRequested(settingIds, result);

				// And the settings read by the reader
				this.reader.copyRequested(settingIds, result);

				// Add all the errors for unsupported setting IDs
				this.addUnsupportedErrors(settingIds, result);
				break;
			default:
				DebugAssert.check(false, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
				break;
			}
		}

		// This is the result
		return result;
	}

	/// 
	/// For each user setting ID that isn't supported (use IsSupportedId), add a
	/// user setting error entry to the result.
	/// 
	/// The setting IDs that were requested. NULL values are not
	/// allowed.
	/// The result where the errors should be added. NULL values
	/// are not allowed.
	private void addUnsupportedErrors(List<Integer> settingIds, GetUserSettingsResponse result) {
		// Collect the IDs that aren't supported
		List<Integer> unsupportedIds = new List<Integer>();

		Iterator iterator = settingIds.iterator();
		while (iterator.hasNext()) {
			int id = (Integer) iterator.next();
			if (!AccountResponseParser.isSupportedId(id)) {
				unsupportedIds.addItem(id);
			}
		}

		// Now generate the unsupported ID error for each one we couldn't find
		Iterator iterator1 = unsupportedIds.iterator();
		while (iterator1.hasNext()) {
			int id = (Integer) iterator1.next();
			UserSettingError error = new UserSettingError();
			error.setErrorCode(0x05);
			error.setSettingName(com.aspose.email.system.Enum.getName(UserSettingName.class, id));
			error.setErrorMessage(StringUtil.format("The requested setting, '{0}', isn't supported by this Autodiscover endpoint.",
					new Object[]{com.aspose.email.system.Enum.getName(UserSettingName.class, id)}));

			// Add it to the result
			result.getUserSettingErrors().addItem(error);
		}
	}

	/// 
	/// Gets the default port for this parser.
	/// 
	/// The port identifier, or 0 when there is no reader.
	@Override
	int getDefaultPort() {
		return this.reader != null ? this.reader.getRedirectType() : 0;
	}

	/// 
	/// Gets the name of the current command.
	/// 
	/// A <see cref="String" /> containing the command name.
	@Override
	String getCommandName() {
		return this.reader.getRedirectEmail();
	}

	/// 
	/// Known children indices.
	/// 
	private static final ColorIndex commandIndex = new ColorIndex(StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));
}
