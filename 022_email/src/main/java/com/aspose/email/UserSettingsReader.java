package com.aspose.email;

import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

/// 
/// User Settings XML Reader.
/// 
final class UserSettingsReader {
	/// 
	/// Settings version history.
	/// 
	private final Dictionary<Integer, UserSettingsMapper> settingsMappers = new Dictionary<Integer, UserSettingsMapper>();
	private final ItemList itemList = new ItemList();
	/// 
	/// The redirect host.
	/// 
	private String redirectHost;

	/// 
	/// The redirection type.
	/// 
	private int redirectType;

	/// 
	/// The redirection email.
	/// 
	private String redirectEmail;

	/// 
	/// Reads the parsed settings from the current element.
	/// 
	/// The xml's reader. NULL values are not allowed.
	/// reader is a <c>null</c> object.
	final void readResponse(ResponseReader reader) {
		ArgumentGuard.requireNonNull(reader, StringDecoder.decode(new byte[]{}));

		do {
			reader.advance();

			if (reader.getNodeType() == 1) {
				switch (UserSettingsReader.actionIndex.indexOf(reader.getName())) {
				case 3:
				case 4:
					this.setRedirectEmail(reader.getValue());
					break;
				case 0:
					this.setRedirectHost(reader.getValue());
					break;
				case 1:
					String url = reader.getValue();

					switch (UserSettingsReader.actionIndex.indexOf(url)) {
					case 8:
						this.setRedirectType(2);
						continue;
					case 6:
						this.setRedirectType(3);
						continue;
					case 7:
						this.setRedirectType(1);
						continue;
					default:
						this.setRedirectType(0);
					}
					break;
				case 2:

					// Parse it.
					UserSettingsMapper userSettings = new UserSettingsMapper();
					userSettings.parseFrom(reader);

					// It's an error to have two settings with the same version
					if (this.settingsMappers.containsKey(userSettings.getSettingsVersion())) {
						throw new AutodiscoverException("The Autodiscover service response was invalid.");
					}

					// Add it
					this.settingsMappers.addItem(userSettings.getSettingsVersion(), userSettings);
					break;
				case 5:
					ListEntry entry = ListEntry.read(reader);
					this.itemList.getItems().addItem(entry);
					break;
				default:
					reader.skipElement();
					break;
				}
			}
		} while (!reader.isEndOf(0, StringConstants.RESPONSE_ELEMENT));
	}

	/// 
	/// Copies the requested settings to the received settings.
	/// 
	/// Mapped UserResponse settings.
	/// Values received.
	final void copyRequested(List<Integer> mappings, GetUserSettingsResponse result) {
		Iterator iterator = this.settingsMappers.getValues().iterator();
		while (iterator.hasNext()) {
			((UserSettingsMapper) iterator.next()).copyRequested(mappings, result);
		}

		if (mappings.containsItem(65)) {
			result.getSettings().set_Item(65, this.itemList);
		}
	}

	/// 
	/// Sets the redirect host.
	/// 
	/// The redirect host.
	final void setRedirectHost(String value/* NOTNULL */) {
		this.redirectHost = value;
	}

	/// 
	/// Gets the redirection type.
	/// 
	final int getRedirectType() {
		return this.redirectType;
	}

	/// 
	/// Sets the redirection type.
	/// 
	final void setRedirectType(int value) {
		this.redirectType = value;
	}

	/// 
	/// The email.
	/// 
	final String getRedirectEmail() {
		return this.redirectEmail;
	}

	/// 
	/// The email.
	/// 
	final void setRedirectEmail(String value) {
		this.redirectEmail = value;
	}

	/// 
	/// Known element name indices.
	/// 
	private static final ColorIndex actionIndex = new ColorIndex(StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));
}
