package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.Regex;
import com.aspose.ms.System.StringHelper;

class FindSequenceNumberCommand extends ImapCommand {
	private volatile Iterable<Integer> uids;

	private volatile int start;

	private volatile int end;

	/**
	 * The search argument.
	 */
	private final String filter;

	/**
	 * The search result.
	 */
	private String resultValue;

	/**
	 * Initializes an instance of the FindSequenceNumberCommand class
	 * 
	 * @param session the session.
	 * @param uid the message unique id.
	 * @param arg the search argument.
	 */
	public FindSequenceNumberCommand(CompletableImapOperation session, int uid, String arg) {
		super(ResourceStringDecoder.decode(new byte[]{}), session);
		start = uid;
		filter = arg;
	}

	/**
	 * Initializes an instance of the FindSequenceNumberCommand class
	 * 
	 * @param session the session.
	 * @param uids the message unique id
	 * @param arg the search argument.
	 */
	public FindSequenceNumberCommand(CompletableImapOperation session, Iterable<Integer> uids, String arg) {
		super(ResourceStringDecoder.decode(new byte[]{}), session);
		this.uids = uids;
		filter = arg;
	}

	/**
	 * Initializes an instance of the FindSequenceNumberCommand class
	 * 
	 * @param session the session.
	 * @param uidStart the start message unique id.
	 * @param uidEnd the end message unique id.
	 * @param arg the search argument.
	 */
	public FindSequenceNumberCommand(CompletableImapOperation session, int uidStart, int uidEnd, String arg) {
		super(ResourceStringDecoder.decode(new byte[]{}), session);
		start = uidStart;
		end = uidEnd;
		filter = arg;
	}

	/**
	 * Builds the command arguments.
	 * 
	 * @return The command arguments.
	 */
	@Override
	public String buildArguments() {
		TextBuffer format = new TextBuffer();
		if (uids != null) {
			for (int uid : uids) {
				format.append(format.length() > 0 ? "," : "").appendInt(uid);
			}
		} else if (start > 0 && end <= 0) {
			format.appendInt(start);
		} else {
			format.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{start, end}));
		}
		format.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[] { MailboxNameCodec.encode(filter) });
		return format.toString();
	}

	/**
	 * Resolves the search result.
	 */
	@Override
	public void loadResult() {
		super.loadResult();
		resultValue = extractValue(getLastResponse().getText());
		if (resultValue != null) {
			return;
		}

		for (ImapResponse response : getResponses()) {
			resultValue = extractValue(response.getText());
			if (resultValue != null) {
				return;
			}
		}
	}

	private String extractValue(String data) {
		Match match = Regex.match(data, ResourceStringDecoder.decode(new byte[]{}));
		return match.isSuccess() ? match.getGroups().get(1).getValue() : null;
	}

	/**
	 * Gets the search result
	 * 
	 * @return The search result.
	 */
	public final String getResultValue() {
		return resultValue;
	}
}
