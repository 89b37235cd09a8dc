/*
 * Builds the arguments of an IMAP LIST request and turns the server's replies into a folder
 * collection. getArguments either sends reference and pattern as two quoted, modified UTF-7
 * encoded strings or folds a bare wildcard into one mailbox argument. When the command finishes,
 * onComplete refills the folders collection from each reply whose second token is the command
 * name. It reads flags, then delimiter, then name, and getResult and getFolders return that same
 * collection.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapListCommand extends ImapCommand
{
	
	private String reference;
	private String pattern;
	/**
	 * Same instance for the command's lifetime; onComplete clears it first, so a second completion
	 * does not duplicate folders.
	 */
	private final ImapFolderInfoCollection folders = new ImapFolderInfoCollection();
	/**
	 * Positions in this list are the case labels used below: 0 and 1 are wildcards for
	 * getArguments, 2 to 5 are flags for onComplete, and a null pattern is looked up as the final
	 * empty entry. Reordering entries changes both switches.
	 */
	private static final com.aspose.email.internal.util.ItemFieldLookup folderFlagMatcher = new com.aspose.email.internal.util.ItemFieldLookup("%","*","\\Noinferiors","\\Noselect","\\Marked","\\Unmarked","");
	
	public ImapListCommand(ImapClient2 client)
	{
		this(client, null, null);
	}
	
	public ImapListCommand(ImapClient2 client, String pattern)
	{
		this(client, null, pattern);
	}
	
	public ImapListCommand(ImapClient2 client, String reference, String pattern)
	{
		super("LIST", client);
		this.reference = reference;
		this.pattern = pattern;
	}
	
	public ImapFolderInfoCollection getFolders()
	{
		return folders;
	}
	
	@Override
	public String getArguments()
	{		
		switch (folderFlagMatcher.indexOf(pattern == null ? "" : pattern))
		{
			case 0:
			case 1:
                // a bare wildcard is appended to the reference and the hierarchy separator
                return StringHelper.format("\"\" \"{0}{1}{2}\"", new Object[] { ImapUtf7Codec.encodeModifiedUtf7(this.reference), this.getSession().getHierarchySeparator(), this.pattern });
			default:
                return StringHelper.format("\"{0}\" \"{1}\"", new Object[] { ImapUtf7Codec.encodeModifiedUtf7(this.reference), ImapUtf7Codec.encodeModifiedUtf7(this.pattern) });
		}
	}
	
	@Override
	public void onComplete()
	{
        folders.clear();        
        for (int index = 0; index < this.getResponses().length; ++index) {
            switch (this.getResponses()[index].getKind()) {
                case 2: {
                    final ResponseTokenizer tokens = this.getResponses()[index].tokenize();
                    // hasNext advances the tokenizer, so this call only skips the first token
                    // before the name check.
                    tokens.hasNext();
                    if (tokens.hasNext() && StringHelper.compare(tokens.getToken(), this.getCommandName(), true) == 0) {
                        final ImapFolderInfo info = new ImapFolderInfo("");
                        // getToken on the list span drops the outer parentheses, and the inner
                        // tokenizer walks the flags; a later \Marked or \Unmarked overrides an
                        // earlier one.
                        if (tokens.seekList() && !tokens.isNil()) {
                            for (ResponseTokenizer inner = new ResponseTokenizer(tokens.getToken()); inner.hasNext();) {
                                if (!inner.isNil()) {
                                    switch (folderFlagMatcher.indexOf(inner.getToken())) {
                                        case 3: {
                                            info.selectable = false;
                                            continue;
                                        }
                                        case 4: {
                                            info.marked = true;
                                            continue;
                                        }
                                        case 5: {
                                            info.marked = false;
                                            continue;
                                        }
                                        case 2: {
                                            info.setNoInferiors(true);
                                            continue;
                                        }
                                    }
                                }
                            }
                        }
                        // Example: after LIST, (\Noselect) "/" "Archive" yields selectable false,
                        // delimiter / and name Archive, since getToken strips the quotes.
                        tokens.hasNext();
                        info.delimiter = tokens.getToken();
                        tokens.hasNext();
                        info.name = ImapUtf7Codec.decodeModifiedUtf7(tokens.getToken());
                        this.folders.add_ImapFolderInfoCollection_New(info);
                    }
                    break;
                }
                case 3: {
                    // A kind 3 reply with zero length stops parsing with an ImapException carrying
                    // that length and the text; folders already added stay in the collection.
                    if (this.getResponses()[index].getLength() == 0) {
                        throw new ImapException(this.getResponses()[index].getLength(), this.getResponses()[index].getText());
                    }
                    break;
                }
            }
        }
	}
	
	@Override
	public Object getResult()
	{
		return getFolders();
	}
}
