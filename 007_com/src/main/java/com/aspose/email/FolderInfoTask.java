package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.text.ItemTarget;

// Requests the details of a folder and stores them as an ImapFolderInfo on the connection.
class FolderInfoTask extends ImapCommand {
	private volatile ImapFolderInfo folderInfo;
	private final String folderName;
	private static final KeywordLookup responseKeys;

	static {
		responseKeys = new KeywordLookup(StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
	}

	/*
	 * Constructs a new command for the supplied folder.
	 */
	public FolderInfoTask(CancelableCommand p, String folderName) {
		this(StringDecoder.decode(new byte[] {}), p, folderName);
	}

	/*
	 * Constructs a new command that will send the supplied command for a folder.
	 */
	protected FolderInfoTask(String command, CancelableCommand p, String folderName) {
		super(command, p);
		this.folderName = folderName;
	}

	@Override
	public void send() {
		ItemTarget attrList;
		TextBuilder builder;

		// Start building the command.
		attrList = new ItemTarget();
		(builder = new TextBuilder()).append(getFolderPath());
		builder.append(' ');
		builder.append(getCommandName());
		builder.append(' ');
		builder.appendFormat(StringDecoder.decode(new byte[] {}), ImapModifiedUtf7
				.encodeFolderName(folderName));

		// Add the extra item if the connection enables it.
		if (getConnection().getCapabilities().isStatusOptionEnabled() != null && getConnection().getCapabilities().isStatusOptionEnabled()) {
			attrList.add(StringDecoder.decode(new byte[] {}));
		}

		// If there's anything in the list, then append it to the folder name.
		if (attrList.getCount() > 0) {
			builder.append(" (").append(attrList.toString()).append(")");
		}

		// End the command.
		builder.append(lineTerminator);

		// Write the entire command to the server.
		getWriter().write(builder.build());
		setCompleted(true);
	}

	/*
	 * Checks the result. If successful, this function will create an "informational" folder object.
	 */
	@Override
	public void checkSuccess() {
		ImapLiteral response;
		int i;
		super.checkSuccess();

		// Something to house the parsed result in.
		folderInfo = new ImapFolderInfo(folderName);

		for (i = 0; i < getResponses().length; i++) {
			switch ((response = getResponses()[i]).getOffset()) {
			case 1: {
				ImapTokenizer tk;
				(tk = response.tokenizer()).hasNext();

				// The first response lists each keyword followed by its value.
				if (response.getIndex() == 0) {
					tk.hasNext();

					while (tk.hasNext()) {
						switch (responseKeys.indexOf(tk.readToken())) {
						case 0: {
							int[] value = new int[] { 0 };
							if (tk.hasNext() && ImapNumberParser.tryParse(tk.readToken(), value)) {
								folderInfo.setNewMessageCount(value[0]);
							}
						}
							break;

						case 1:
							// The value is a list, so it is split with its own tokenizer.
							if (tk.skipList() && !tk.isNil()) {
								ImapTokenizer flgs = new ImapTokenizer(tk.readToken());

								// Add the flags to the folder info object.
								while (flgs.hasNext()) {
									if (!flgs.isNil()) {
										folderInfo.getFlags().addItem(flgs.readToken());
									}
								}
							}
							break;

						case 2: {
							long[] value = new long[] { 0 };
							if (tk.hasNext() && ImapNumberParser.tryParse(tk.readToken(), value)) {
								folderInfo.setUIDNext(value[0]);
							}
						}
							break;

						case 3: {
							long[] value = new long[] { 0 };
							if (tk.hasNext() && ImapNumberParser.tryParse(tk.readToken(), value)) {
								folderInfo.setValidityId(value[0]);
							}
						}
							break;

						case 4: {
							long[] value = new long[] { 0 };
							if (tk.hasNext() && ImapNumberParser.tryParse(tk.readToken(), value)) {
								folderInfo.setHighestModSequence(value[0]);
							}
						}
							break;

						case 5:
							folderInfo.setNoModSeq(true);
							break;

						case 6:
							folderInfo.setUidNotSticky(true);
							break;

						default:
							break;
						}
					}
					break;
				}

				// Later responses give the value before its keyword.
				String responseVal = StringHelper.EMPTY;
				while (tk.hasNext()) {
					switch (responseKeys.indexOf(tk.readToken())) {
					case 7: {
						int[] value = new int[] { 0 };
						if (ImapNumberParser.tryParse(responseVal, value)) {
							folderInfo.setRecentMessageCount(value[0]);
						}
					}
						break;

					case 8: {
						int[] value = new int[] { 0 };
						if (ImapNumberParser.tryParse(responseVal, value)) {
							folderInfo.setTotalMessageCount(value[0]);
						}
					}
						break;

					case 9:
						if (tk.skipList() && !tk.isNil()) {
							ImapTokenizer flgs = new ImapTokenizer(tk.readToken());

							// Add the flags to the folder info object.
							while (flgs.hasNext()) {
								if (!flgs.isNil()) {
									folderInfo.getPermanentFlags().addItem(flgs.readToken());
								}
							}
						}
						break;

					default:
						break;
					}
					responseVal = tk.readToken();
				}
				break;
			}
			default: {
				break;
			}
			}
		}

		// All data is cached - send the info back to the caller.
		getConnection().setFolderInfo(folderInfo);
	}
}
