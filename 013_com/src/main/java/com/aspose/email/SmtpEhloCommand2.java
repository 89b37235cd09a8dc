/*
 * Handles an SMTP command whose 250 reply lists server extensions. readResponse copies every reply
 * line after the first into extensions and stores them on the session. It then calls
 * applyExtensions, which sets keyword support, the short and long extension flags and the
 * login-mechanism bits. Any other reply code throws.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.MediaTypeTable;

class SmtpEhloCommand2 extends SmtpCommand {

	/**
	 * The field stays null until a 250 reply arrives, and while it is null applyExtensions does
	 * nothing.
	 */
	private volatile String[] extensions;

	public SmtpEhloCommand2(ImapSession session, String param) {
		super(ByteStringDecoder.decode(new byte[]{}),
			session, param);
	}

	public SmtpEhloCommand2(String commandText, ImapSession session, String param) {
		super(commandText, session, param);
	}

	@Override
	public void readResponse() {
		super.readResponse();

		switch (getReplyCode()) {
			case 250: {
				// The first reply line is skipped, so a four-line reply gives three extensions.
				extensions = new String[getResponseLines().length - 1];
				for (int i = 1; i < getResponseLines().length; i++) {
					extensions[i - 1] = getResponseLines()[i].getLine();
				}

				String[] _extensions = extensions;
				if (_extensions == null) {
					_extensions = new String[0];
				}

				getSession().setExtensions(_extensions);
				applyExtensions();
				break;
			}
			default: {
				// A code below 400 other than 250 counts as a protocol violation, while 4xx and
				// 5xx codes are passed on with the server's response.
				if (getReplyCode() < 400) {
					throw new SmtpException("The server committed a protocol violation.", getResponse());
				}
				throw new SmtpException(getReplyCode(), getResponse(), true);
			}
		}
	}

	protected final void applyExtensions() {
		if (extensions == null) {
			return;
		}

		// The mechanism bits and keyword support are rebuilt on each call, so flags from an
		// earlier reply don't carry over.
		long supportedLoginMechanisms = 0;
		getKeywordSupport().setSupported(false);
		for (String extension : extensions) {
			String _extension = extension;
			if (_extension == null) {
				_extension = "";
			}

			switch (extensionKeywords.indexOf(StringHelper.toUpper(_extension))) {
				case 0: {
					getKeywordSupport().setSupported(true);
					break;
				}
			}

			// The prefix tests compare 5, 3 or 8 characters without regard to case and stop at the
			// first match. Each space-separated word of a matching 5-character line that
			// MessageFlags recognises adds its bit.
			if (StringHelper.compare(_extension, 0, ByteStringDecoder.decode(new byte[]{}), 0, 5, true) == 0)
			{
				String[] values = StringHelper.split(_extension, ' ');
				for (String value : values)
				{
					MessageFlags flag = MessageFlags.fromName(value);
					if (flag != null)
					{
						supportedLoginMechanisms |= (int) flag.getValue();
					}
				}
			}
			else if (StringHelper.compare(_extension, 0, ByteStringDecoder.decode(new byte[]{}), 0, 3, true) == 0)
			{
				getCapabilities().setShortExtensionSupported(true);
			}
			else if (StringHelper.compare(_extension, 0, ByteStringDecoder.decode(new byte[]{}), 0, 8, true) == 0)
			{
				getCapabilities().setLongExtensionSupported(true);
			}
		}

		getCapabilities().setLoginMechanisms(supportedLoginMechanisms);
	}

	private static final MediaTypeTable extensionKeywords = new MediaTypeTable(
		ByteStringDecoder.decode(new byte[]{})
	);
}
