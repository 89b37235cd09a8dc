/*
 * Sends a folder command for one mailbox name and turns the reply into an ImapFolderInfo stored on
 * the session. The request line carries the folder name in modified UTF-7. When the session
 * reports cond-store enabled, it also carries a parenthesized extra argument. verifyResponse walks
 * responses with offset 1 and matches tokens against a fixed table of ten keywords, reading values
 * in two layouts. For responses with index 1 a keyword is followed by its value; otherwise a count
 * comes before its keyword.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;

class FolderInfoCommand extends ImapCommand
{
	/**
	 * indexOf gives each keyword its position 0 to 9, which the switch cases in verifyResponse
	 * rely on. Reordering these arguments changes which setter each keyword reaches.
	 */
	private static final CategoryMapping keywordMap = new CategoryMapping(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    /**
     * Rebuilt on every verifyResponse call and then handed to the session.
     */
    private volatile ImapFolderInfo folderInfo;
    private final String folderName3;

    public FolderInfoCommand(CompletableImapOperation parent, String folderName3)
	{
		this(StringDecoder.decode(new byte[]{}), parent, folderName3);
	}

    /**
     * Lets a subclass supply its own tag; the public constructor passes the default one.
     */
    protected FolderInfoCommand(String tag, CompletableImapOperation parent, String folderName3)
    {
        super(tag, parent);
        this.folderName3 = folderName3;
    }

    public boolean isReadOnly()
    {
        // Always false here. verifyResponse passes this value to setSelected, and a subclass can
        // override it.
        return false;
    }

	@Override
    public void sendCommand()
    {
        StringBuilder flags = new StringBuilder();
        ByteWriter writer = new ByteWriter();
        writer.writeString(this.getMailbox());
        writer.writeChar(' ');
        writer.writeString(this.getCommandName());
        writer.writeChar(' ');
        writer.appendFormat(StringDecoder.decode(new byte[]{}), ImapUtf7Codec.encodeModifiedUtf7(folderName3));
        // The Boolean is checked for null first, so an unknown setting is treated as disabled.
        if (this.getSession().getSessionInfo().isCondStoreEnabled() != null && this.getSession().getSessionInfo().isCondStoreEnabled().booleanValue())
        {
            flags.append(StringDecoder.decode(new byte[]{}));
        }
        // With no flag added, the request ends right after the folder name, with no empty
        // parentheses.
        if (flags.length() > 0)
            writer.appendString(" (").appendString(flags.toString()).appendString(")");
        writer.writeString(this.LINE_END);

        this.getBaseSession().write(writer.toByteArray());
        this.setSent(true);
    }

	@Override
    public void verifyResponse()
    {
        super.verifyResponse();
        // Fields not found in the reply keep the defaults of a fresh ImapFolderInfo.
        folderInfo = new ImapFolderInfo(this.folderName3);
        for(int i = 0; i < this.getResponses().length; i++)
        {
            ImapResponse response = this.getResponses()[i];
            switch (response.getOffset())
            {
		case 1 :
                    ImapTokenReader tokenizer = response.createTokenizer();
                    // The first token of each matching line is skipped.
                    tokenizer.hasNext();
                    if (response.getIndex() == 1)
                    {
                        // In this layout a second leading token is skipped before keyword and
                        // value pairs begin.
                        tokenizer.hasNext();
                        while (tokenizer.hasNext())
                        {   
			    String lToken = tokenizer.getToken();
                            switch (keywordMap.indexOf(lToken))
                            {
                                case 0 :
                                    // The value must be present and numeric; a missing or
                                    // non-numeric value leaves the field unchanged. Cases 2 to 4
                                    // follow the same rule with long values.
                                    if (tokenizer.hasNext())
                                    {
					int[] res = new int[]{0};
					boolean match = ArrayStrings.matchesIntArray(tokenizer.getToken(), res);
					int count = res[0];

                                        if (match)
                                            folderInfo.setNewMessageCount(count);
                                    }
                                    break;
			        case 1 :
                                    // Reads one parenthesized group and adds each item for which
                                    // isNil is false to the permanent flags; a group that is NIL
                                    // adds nothing.
                                    if (tokenizer.readParenthesized() && !tokenizer.isNil())
                                    {
                                        ImapTokenReader flagsTokenizer = new ImapTokenReader(tokenizer.getToken());
                                        while (flagsTokenizer.hasNext())
                                            if (!flagsTokenizer.isNil())
                                                folderInfo.getPermanentFlags().addItem(flagsTokenizer.getToken());
                                    }
                                    break;
			        case 2 :
					if (tokenizer.hasNext())
					{
						long[] res = new long[]{0};
					    boolean match = ArrayStrings.matchesLongArray(tokenizer.getToken(), res);
					    long uid = res[0];
						if (match)
						folderInfo.setUIDNext(uid);
					}
                                    break;
			        case 3 :
					if (tokenizer.hasNext())
                                    {
					    long[] res = new long[]{0};
					    boolean match = ArrayStrings.matchesLongArray(tokenizer.getToken(), res);
					    long uid = res[0];
                                            if (match)
                                                folderInfo.setValidityId(uid);
                                    }
                                    break;
			        case 4 :
					if (tokenizer.hasNext())
					{
						long[] res = new long[]{0};
					    boolean match = ArrayStrings.matchesLongArray(tokenizer.getToken(), res);
					    long highestModSeq = res[0];
						if (match)
						folderInfo.setHighestModSequence(highestModSeq);
					}
                                    break;
			        case 5 :
                                    // Keywords 5 and 6 carry no value and only set their flag.
                                    folderInfo.setNoModSeq(true);
                                    break;
			        case 6 :
                                    folderInfo.setUidNotSticky(true);
                                    break;
                            }
                        }
                    }
                    else
                    {
                        // counts precede their keyword, so the previous token holds the number
                        String previousToken = StringHelper.EMPTY;
                        while (tokenizer.hasNext())
                        {
                            switch (keywordMap.indexOf(tokenizer.getToken()))
                            {
		                        case 7 :
					    int[] res = new int[]{0};
					    // For example, the tokens 12 and then keyword 7 leave previousToken at 12
					    // when the keyword is read, so the base count becomes 12. A non-numeric
					    // previous token leaves the count unset.
					    boolean match = ArrayStrings.matchesIntArray(previousToken, res);
					    int count = res[0];
                                            if (match)
                                                folderInfo.setMessageCountBase(count);
                                            break;
		                        case 8 :
						int[] res_messageCount = new int[]{0};
					    boolean match_messageCount = ArrayStrings.matchesIntArray(previousToken, res_messageCount);
					    int messageCount = res_messageCount[0];
                                            if (match_messageCount)
                                                folderInfo.setTotalMessageCount(messageCount);
                                            break;

		                        case 9 :
					    if (tokenizer.readParenthesized() && !tokenizer.isNil())
                                            {
                                                ImapTokenReader flagsTokenizer = new ImapTokenReader(tokenizer.getToken());
                                                while (flagsTokenizer.hasNext())
                                                    if (!flagsTokenizer.isNil())
                                                        folderInfo.getFlags().addItem(flagsTokenizer.getToken());
                                            }
                                            break;
                            }
                            // Updated after every token, keywords included, with whatever getToken
                            // returns after the switch. Only the token just before a keyword
                            // supplies its count.
                            previousToken = tokenizer.getToken();
                        }
                    }
                    break;
            }
        }

        // Stored even when no response matched, so the session gets a fresh info object each time
        // verification passes the base check.
        this.getSession().setFolderInfo(folderInfo);
        this.getSession().setSelected(this.isReadOnly());
    }
}
