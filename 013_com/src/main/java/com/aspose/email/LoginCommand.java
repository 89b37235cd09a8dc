/*
 * Builds and sends an IMAP login command carrying a user name and password, and updates the
 * session state once the reply is accepted. The constructor stores the password, passing it
 * through a format template when it contains a parenthesis or an asterisk. sendCommand encodes
 * both values, sends the raw bytes together with a separate log line, and always marks the command
 * completed. The password in that log line is masked unless credential logging is on.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.text.TextBuffer;

class LoginCommand extends ImapCommand {
	private final String userName;
	private final String password;

	public LoginCommand(CompletableRequest request, String userName, String password) {
		super(com.aspose.email.ResourceStringDecoder.decode(new byte[] {}), request);
		this.userName = userName;
		this.password = quoteIfNeeded(password);

	}

	@Override
	public void sendCommand() {
		try {
			byte[] userNameBuffer = com.aspose.email.internal.text.Encodings.getInstance().encode(userName);
			byte[] passwordBuffer = com.aspose.email.internal.text.Encodings.getInstance().encode(password);

			// If either value is non-ASCII, both are re-encoded in the session charset and wrapped
			// in double quotes, replacing the buffers built just above.
			if (!LegacyDecodeHelper.isAscii(userName) || !LegacyDecodeHelper.isAscii(password)) {
				String charset = getSession().getCharsetName();
				if (charset == null)
					charset = ResourceStringDecoder.decode(new byte[] {});

				userNameBuffer = com.aspose.email.internal.text.Encodings.forName(charset)
						.encode("\"" + userName + "\"");
				passwordBuffer = com.aspose.email.internal.text.Encodings.forName(charset)
						.encode("\"" + password + "\"");
			}

			ByteBuilder commandLine = new ByteBuilder();
			commandLine.append(getTag()).append(' ').append(getCommandName()).append(' ').append(userNameBuffer)
					.append(' ').append(passwordBuffer).append(trailer);

			// log line; the password is masked unless credential logging is enabled
			TextBuffer builder = new TextBuffer();
			builder.append(getTag()).append(' ').append(getCommandName()).append(' ').append(userName).append(' ')
					.append((EmailClient.showCredentialsInLog == true) ? password : Formatter.passwordMask)
					.append(ResourceStringDecoder.decode(new byte[] {}));
			String redactedCommandLine = builder.toString();

			getConnection().send(commandLine.toByteArray(), redactedCommandLine);
		} catch (RuntimeException err) {
			throw new ImapException("An error has arisen while command is sent.", err);
		} finally {
			// Runs on success and failure alike, so a send that throws still leaves the command
			// flagged as completed.
			setCompleted(true);
		}
	}

	@Override
	public String getCommandLine() {
		return StringExtensions.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { userName, password });
	}

	@Override
	public void checkResponse() {
		super.checkResponse();
		// The state changes only when exactly one response is present; a null response or any
		// other count leaves it untouched.
		if (getResponse() == null || getResponse().getCount() != 1) {
		} else {
			getSessionState().setState(1);
		}
	}

	private static String quoteIfNeeded(String str) {
		if (StringExtensions.isNullOrEmpty(str)) {
			return str;
		}

		if (str.contains("(") || str.contains(")") || str.contains("*")) {
			return StringExtensions.format(
					ResourceStringDecoder.decode(new byte[] {}), new Object[] { str });
		}

		return str;
	}
}
