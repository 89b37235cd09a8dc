/*
 * Builds the parenthesised key/value arguments of an identification request and parses the
 * server's reply into a new ImapIdentificationInfo. The parsed info is stored both in the owner's
 * client state and as the command result. A reply whose remainder starts with a fixed marker
 * clears both to null instead.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.KeyValuePair;

class ImapIdentifyCommand extends ImapCommandBase {
	private final ImapIdentificationInfo identificationInfo;

	public ImapIdentifyCommand(CompletableRequest owner, ImapIdentificationInfo idInfo) {
		super("", owner);
		identificationInfo = idInfo;
	}

	@Override
	public String buildArguments() {
		TextBuffer builder = new TextBuffer();
		// Null info or no properties yields a fixed argument string rather than a list.
		if (identificationInfo == null || identificationInfo.getProperties().size() == 0) {
			return ByteStringHelper.decode(new byte[] {});
		} else {
			builder.append("(");
			int pos = 0;
			for (KeyValuePair item : identificationInfo.getProperties()) {
				// pos++ picks the format by whether a pair came before this one; each format
				// receives the key, then the value.
				builder.appendFormat(pos++ > 0 ? ByteStringHelper.decode(new byte[] {}) : ByteStringHelper.decode(new byte[] {}),
						new Object[] { item.getKey(), item.getValue() });
			}
			builder.append(")");
		}
		return builder.toString();
	}

	@Override
	public void processResponse() {
		super.processResponse();
		ImapIdentificationInfo info = new ImapIdentificationInfo();
		for (ImapResponseLine line : getResponses()) {
			// Only sequence-1 lines are parsed; without one, neither the result nor the client
			// state is touched.
			if (line.getSequence() == 1) {
				String res = StringHelper.trim(line.getLine());
				if (StringHelper.isNullOrEmpty(res) || !StringHelper.startsWith(res, ByteStringHelper.decode(new byte[] {}))) {
					throw new ImapException("Imap server returned an invalid response.");
				}
				//Drop the response prefix
				String attributesString = StringHelper.remove(res, 0, 5);
				if (StringHelper.startsWith(attributesString, ByteStringHelper.decode(new byte[] {}))) {
					getOwner().getClientState().setIdentificationInfo((ImapIdentificationInfo) null);
					setResult((Object) null);
					return;
				}
				attributesString = StringHelper.replace(attributesString, "(", "");
				attributesString = StringHelper.replace(attributesString, ")", "");
				String[] attributes = StringHelper.split(attributesString, new String[] { ByteStringHelper.decode(new byte[] {}) }, 0);
				// Tokens pair up as key, value, and an odd last token is dropped, so five tokens
				// give two properties.
				for (int i = 0; i + 1 < attributes.length; i += 2) {
					String key = StringHelper.trimChars(attributes[i], new char[] {});
					String value = StringHelper.trimChars(attributes[i + 1], new char[] {});
					info.getProperties().addItem(key, value);
				}
				// When there are several sequence-1 lines, each one adds to the same info object.
				getOwner().getClientState().setIdentificationInfo(info);
				setResult(info);
			}
		}
	}
}
