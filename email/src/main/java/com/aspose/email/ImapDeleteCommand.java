/*
 * An XML-response command whose base URL places the value parsed from a length-prefixed name
 * between two resource strings; the constructor also sets its HTTP method.
 */
package com.aspose.email;

class ImapDeleteCommand extends XmlResponseCommand {
	ImapDeleteCommand(IBaseGmailClient connection, String name) {
		super(connection);

		LengthPrefixedValue value = LengthPrefixedValue.parse(name);
		String delete = ResourceStringDecoder.decode(new byte[]{})
				+ value.getValue() + ResourceStringDecoder.decode(new byte[]{});
		baseUrl = delete;
		httpMethod = ResourceStringDecoder.decode(new byte[]{});
	}
}
