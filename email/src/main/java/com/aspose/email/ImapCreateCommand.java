/*
 * An XML-response command whose base URL places the value parsed from a length-prefixed name
 * between two resource strings; the constructor also sets its HTTP method.
 */
package com.aspose.email;

class ImapCreateCommand extends XmlResponseCommand {
	ImapCreateCommand(IBaseGmailClient connection, String name) {
		super(connection);

		LengthPrefixedValue value = LengthPrefixedValue.parse(name);
		String create = ResourceStringDecoder.decode(new byte[]{})
				+ value.getValue() + ResourceStringDecoder.decode(new byte[]{});
		baseUrl = create;
		httpMethod = ResourceStringDecoder.decode(new byte[]{});
	}
}
