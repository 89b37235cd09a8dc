/*
 * Lists IMAP folders by running a nested ImapListCommand under this command. When fetchInfo is
 * true, it then replaces each listed folder with a fuller entry fetched per folder. The result
 * first holds the raw folder list and is overwritten by the enriched collection only in the
 * fetchInfo case.
 */
package com.aspose.email;

class ImapFolderListCommand extends CancelableCommand {
	private final String reference;
	private String pattern;
	private final boolean fetchInfo;
	/**
	 * The first constructor leaves mode and options at 0 and pattern null; all three are passed
	 * unchanged to ImapListCommand in doExecute.
	 */
	private int mode = 0;
	private int options = 0;

	public ImapFolderListCommand(CancelableCommand parent, String reference, boolean fetchInfo) {
		super(StringDecoder.decode(new byte[] {}), parent);
		this.reference = reference;
		this.fetchInfo = fetchInfo;
	}

	public ImapFolderListCommand(BaseConnection connection, String reference, String pattern, boolean fetchInfo,
			int mode, int options) {
		super(StringDecoder.decode(new byte[] {}), connection);
		this.reference = reference;
		this.pattern = pattern;
		this.fetchInfo = fetchInfo;
		this.mode = mode;
		this.options = options;
	}

	public ImapFolderListCommand(CancelableCommand parent, String reference, String pattern, boolean fetchInfo,
			int mode, int options) {
		super(StringDecoder.decode(new byte[] {}), parent);
		this.reference = reference;
		this.pattern = pattern;
		this.fetchInfo = fetchInfo;
		this.mode = mode;
		this.options = options;
	}

	@Override
	void doExecute() {
		// A null, empty or whitespace-only pattern becomes "%", the IMAP LIST wildcard that
		// matches names within one hierarchy level under the reference.
		if ("".equals(com.aspose.ms.System.StringHelper.trim((pattern != null) ? pattern : ""))) {
			pattern = "%";
		}
		final ImapListCommand listCommand = new ImapListCommand(this, reference, pattern, mode, options);
		listCommand.execute();
		this.setResult(listCommand.getFolders());
		if (fetchInfo) {
			final ImapFolderInfoCollection result = new ImapFolderInfoCollection();
			// Each folder gets exactly one entry: an EntryBuilder result when it returns one,
			// otherwise the listed folder itself, also when the lookup throws ImapException.
			for (final ImapFolderInfo folder : (Iterable<ImapFolderInfo>) listCommand.getFolders()) {
				try {
					final EntryBuilder builder = new EntryBuilder(this, folder.getName());
					builder.execute();
					ImapFolderInfo entry = (ImapFolderInfo) builder.getResult();
					if (entry == null) {
						entry = folder;
					}
					result.add(entry);
				} catch (final ImapException cause) {
					result.add(folder);
				}
			}
			this.setResult(result);
		}
	}
}
