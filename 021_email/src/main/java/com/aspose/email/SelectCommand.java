/*
 * Issues SELECT (or a subclass's command name) for a named folder and builds an ImapFolderInfo
 * from the replies. The folder name is sent quoted in modified UTF-7. onComplete sorts kind 2
 * responses by their length. Length 1 responses carry keyword-then-value items (UNSEEN,
 * PERMANENTFLAGS, UIDNEXT, UIDVALIDITY). Other lengths carry value-then-keyword items (RECENT,
 * EXISTS) and the FLAGS list.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.ObjectConverter;

class SelectCommand extends ImapCommand {
	private ImapFolderInfo folderInfo;
	private String folderName;
	/**
	 * The branches in onComplete depend on this order: index 0 is UNSEEN and index 6 is FLAGS.
	 * Reordering these names would change which field each value lands in.
	 */
	private static final com.aspose.email.internal.util.ItemFieldLookup statusKeywords = new com.aspose.email.internal.util.ItemFieldLookup(
			"UNSEEN", "PERMANENTFLAGS", "UIDNEXT", "UIDVALIDITY", "RECENT",
			"EXISTS", "FLAGS");

	public SelectCommand(ImapClient2 session, String folderName) {
		this("SELECT", session, folderName);
	}

	protected SelectCommand(String commandName, ImapClient2 session,
			String folderName) {
		super(commandName, session);
		this.folderName = folderName;
	}

	@Override
	public void sendCommand() {
		getSession().getWriter().write(getTag());
		getSession().getWriter().write(ObjectConverter.convertToString(' ', 4));
		getSession().getWriter().write(getCommandName());
		getSession().getWriter().write(ObjectConverter.convertToString(' ', 4));
		// The name is encoded before quoting, so non-ASCII folder names reach the server in
		// modified UTF-7.
		getSession().getWriter().write(
				StringHelper.format("\"{0}\"",
						new Object[] { ImapUtf7Codec.encodeModifiedUtf7(this.folderName) }));
		getSession().getWriter().write(crlf);
		getSession().flush();

		setSent(true);
	}

	public ImapFolderInfo getFolderInfo() {
		return folderInfo;
	}

	@Override
	public void onComplete() {
		String previousToken;
		// A fresh info object is built on each completion, so values from an earlier run never
		// carry over.
		folderInfo = new ImapFolderInfo(folderName);

		for (int i = 0; i < getResponses().length; i++) {
			int kind = getResponses()[i].getKind();
			if (kind == 2) {
				ResponseTokenizer tokenizer = getResponses()[i].tokenize();
				// The first token is always skipped. Length 1 responses skip one more token before
				// keywords are scanned.
				tokenizer.hasNext();
				if (getResponses()[i].getLength() == 1) {
					tokenizer.hasNext();
					while (tokenizer.hasNext()) {
						int keyword = statusKeywords.indexOf(tokenizer.getToken());
						if (keyword == 0) {
							// The value is the token after the keyword, so hasNext advances onto
							// it. A value that fails to parse leaves the field unchanged.
							if (tokenizer.hasNext()) {
								int[] unseen = { 0 };
								boolean parsedUnseen = NumberParser
										.tryParse(tokenizer.getToken(), unseen);
								int number = unseen[0];
								if (parsedUnseen)
									folderInfo.unseen = (int) number;
							}
						} else if (keyword == 1) {
							// Only a non-nil list is split with a sub-tokenizer. Nil entries
							// inside it are skipped.
							if (tokenizer.isList() && !tokenizer.isNil()) {
								ResponseTokenizer sub = new ResponseTokenizer(tokenizer.getToken());
								while (sub.hasNext()) {
									if (!sub.isNil())
										folderInfo.getPermanentFlags().addItem(sub.getToken());
								}
							}
						} else if (keyword == 2) {
							if (tokenizer.hasNext()) {
								long[] uidNext = { 0 };
								boolean parsedUidNext = NumberParser.tryParse(
										tokenizer.getToken(), uidNext);
								long uidNextValue = uidNext[0];
								if (parsedUidNext)
									folderInfo.uidNext = uidNextValue;
							}
						} else if (keyword == 3) {
							if (tokenizer.hasNext()) {
								long[] uidValidity = { 0 };
								boolean parsedUidValidity = NumberParser.tryParse(
										tokenizer.getToken(), uidValidity);
								long uidValidityValue = uidValidity[0];
								if (parsedUidValidity)
									folderInfo.uidValidity = uidValidityValue;
							}
						}
					}
				} else {
					// previousToken trails one step behind, so for the tokens "12 EXISTS" the
					// count 12 is parsed when EXISTS is reached. It starts empty, and a keyword in
					// first place fails to parse and sets nothing.
					previousToken = StringHelper.EMPTY;
					while (tokenizer.hasNext()) {
						int keyword = statusKeywords.indexOf(tokenizer.getToken());
						if (keyword == 4) {
							int[] recent = { 0 };
							boolean parsedRecent = NumberParser
									.tryParse(previousToken, recent);
							int recentCount = recent[0];
							if (parsedRecent)
								folderInfo.recentCount = (int) recentCount;
						} else if (keyword == 5) {
							int[] exists = { 0 };
							boolean parsedExists = NumberParser
									.tryParse(previousToken, exists);
							int number = exists[0];
							if (parsedExists)
								folderInfo.existsCount = (int) number;
						} else if (keyword == 6) {
							if (tokenizer.isList() && !tokenizer.isNil()) {
								ResponseTokenizer sub = new ResponseTokenizer(tokenizer.getToken());
								while (sub.hasNext()) {
									if (!sub.isNil())
										folderInfo.getFlags().addItem(sub.getToken());
								}
							}
						}
						// This runs after every token, keyword or not, so only the token just
						// before RECENT or EXISTS is ever used as its count.
						previousToken = tokenizer.getToken();
					}
				}
			} else if (kind == 3) {
				// A kind 3 response throws unless its length is 1.
				if (getResponses()[i].getLength() != 1) {
					throw new ImapException(getResponses()[i].getLength(), getResponses()[i].getText());
				}
			}
		}
	}
}
