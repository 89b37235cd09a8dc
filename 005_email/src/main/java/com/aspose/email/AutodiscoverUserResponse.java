/*
 * Parses one user's section of an Autodiscover XML reply and keeps what it found: a server
 * address, an error code, a redirect address, settings entries keyed by id, and extra client
 * settings. parseResponse must run first; it reads elements until the end of the response element
 * and sorts each one by the index that settingNames gives its local name. applySettings then
 * copies the stored entries into a GetUserSettingsResponse.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

final class AutodiscoverUserResponse {
	private final Dictionary<Integer, SettingsResponseEntry> responsesById = new Dictionary<Integer, SettingsResponseEntry>();
	private final SettingsCollection extraSettings = new SettingsCollection();

	private String serverAddress;
	private int errorCode;
	private String redirectAddress;

	final void parseResponse(XmlResponseReader reader) {
		com.aspose.email.Preconditions.requireNonNull(reader,
				com.aspose.email.ResourceStringDecoder.decode(new byte[] {}));

		SettingsResponseEntry response;
		do {
			reader.read();

			// Only start elements (node type 1) are classified. Because this is a do-while,
			// continue still reaches the end-element test below, so the loop can stop on a
			// non-start node.
			if (reader.getNodeType() != 1)
				continue;

			// A name that is not mapped falls to the default branch, which skips the whole element
			// so its children are not read as top-level settings.
			switch (settingNames.getIndex(reader.getLocalName())) {
			case 0:
				setServerAddress(reader.readElementValue());
				break;
			case 1:
			{
				String value = reader.readElementValue();
				// The element's text is looked up in the same mapper: indices 6, 7 and 8 give
				// codes 3, 1 and 2. Any other value, including an unmapped one, gives 0; for
				// example, a value at index 7 sets errorCode to 1.
				switch (settingNames.getIndex(value)) {
				case 6:
					setErrorCode(3);
					break;
				case 7:
					setErrorCode(1);
					break;
				case 8:
					setErrorCode(2);
					break;
				default:
					setErrorCode(0);
					break;
				}
			}
				break;
			case 2:
			{
				response = new SettingsResponseEntry();
				response.load(reader);

				// Each id may appear only once in a response, so a repeated id rejects the whole
				// response.
				if (responsesById.containsKey(response.getId()))
					throw new com.aspose.email.AutodiscoverResponseException(
							"The Autodiscover service response was invalid.");

				responsesById.addItem(response.getId(), response);
			}
				break;
			case 3:
			// Both element names set the same field, so whichever is read last wins.
			case 4:
				setRedirectAddress(reader.readElementValue());
				break;
			case 5:
			{
				ClientSetting xClientSetting = ClientSetting.parse(reader);
				// Client settings build up in document order and are never keyed or deduplicated.
				extraSettings.getItems().addItem(xClientSetting);
			}
				break;
			default:
				reader.skipElement();
				break;
			}
		} while (!reader.isEndElement(0, ElementNames.responseElement));
	}

	final void applySettings(List<Integer> requestedSettings, GetUserSettingsResponse response) {
		for (SettingsResponseEntry sr : responsesById.getValues()) {
			sr.copyTo(requestedSettings, response);
		}

		// Setting 65 is not filled from the entries; the whole extraSettings collection is
		// attached, and only when that id was requested.
		if (requestedSettings.containsItem(65)) {
			response.getSettings().set_Item(65, extraSettings);
		}
	}

	final void setServerAddress(String value) {
		serverAddress = value;
	}

	final int getErrorCode() {
		return errorCode;
	}

	final void setErrorCode(int value) {
		errorCode = value;
	}

	final String getRedirectAddress() {
		return redirectAddress;
	}

	final void setRedirectAddress(String value) {
		redirectAddress = value;
	}

	/**
	 * The order of these names fixes the indices used by both switches: 0 to 5 are element names
	 * and 6 to 8 are error values. Reordering them changes what is parsed.
	 */
	private static final com.aspose.email.internal.collections.CategoryMapper settingNames = new com.aspose.email.internal.collections.CategoryMapper(
			com.aspose.email.ResourceStringDecoder.decode(new byte[] {}),
			com.aspose.email.ResourceStringDecoder.decode(new byte[] {}),
			com.aspose.email.ResourceStringDecoder.decode(new byte[] {}),
			com.aspose.email.ResourceStringDecoder.decode(new byte[] {}),
			com.aspose.email.ResourceStringDecoder.decode(new byte[] {}),
			com.aspose.email.ResourceStringDecoder.decode(new byte[] {}),
			com.aspose.email.ResourceStringDecoder.decode(new byte[] {}),
			com.aspose.email.ResourceStringDecoder.decode(new byte[] {}),
			com.aspose.email.ResourceStringDecoder.decode(new byte[] {}));
}
