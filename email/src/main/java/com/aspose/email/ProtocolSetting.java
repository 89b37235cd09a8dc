/*
 * Holds one protocol entry parsed from XML: its name and version attributes plus its code, URL and
 * message children, with the URL exposed to callers.
 */
package com.aspose.email;

final class ProtocolSetting {
	private String name;

	private String version;

	private int code;

	private String url;

	private String message;

	private ProtocolSetting() {
	}

	/**
	 * Builds an entry directly rather than from XML; version is fixed to "0" and name stays null.
	 */
	ProtocolSetting(int code, String url, String message) {
		this.version = "0";
		this.code = code;
		this.url = url;
		this.message = message;
	}

	/**
	 * Index order must match the switch in parse: 0 is the integer code, 1 the URL, 2 the message.
	 */
	private static final com.aspose.email.internal.collections.ValueMapper fieldKeys = new com.aspose.email.internal.collections.ValueMapper(new String[] { StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}) });

	/**
	 * Reads two attributes from the current element, then walks child nodes until the closing
	 * element in namespace 0. Unknown children are skipped with readUntilEnd, and missing children
	 * keep their defaults (code 0, null strings).
	 */
	static ProtocolSetting parse(XmlNodeReader reader) {
		com.aspose.email.ArgumentChecks.requireNonNull(reader, StringDecoder.decode(new byte[] {}));

		ProtocolSetting settings = new ProtocolSetting();
		settings.name = reader.getAttribute(StringDecoder.decode(new byte[] {}));
		settings.version = reader.getAttribute("");
		do {
			reader.advance();
			// 1: element node
			if (reader.getNodeType() == 1) {
				switch (fieldKeys.indexOf(reader.getLocalName())) {
				case 0:
					settings.code = reader.readValue(Integer.class);
					break;
				case 1:
					settings.url = reader.readString();
					break;
				case 2:
					settings.message = reader.readString();
					break;
				default:
					reader.readUntilEnd();
					break;
				}
			}
		} while (!reader.isEndElementNs(0, StringDecoder.decode(new byte[] {})));

		return settings;
	}
	public final String getUrl() {
		return url;
	}
}
