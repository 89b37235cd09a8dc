package com.aspose.email;

import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;

class FolderInfoCommand extends ValueTask
{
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

    private volatile ImapFolderInfo folderInfo;
    private final String folderName3;

    public FolderInfoCommand(CompletableImapOperation parent, String folderName3)
	{
		this(StringDecoder.decode(new byte[]{}), parent, folderName3);
	}

    protected FolderInfoCommand(String tag, CompletableImapOperation parent, String folderName3)
    {
        super(tag, parent);
        this.folderName3 = folderName3;
    }

    public boolean isReadOnly()
    {
        return false;
    }

	@Override
    public void sendCommand()
    {
        StringBuilder flags = new StringBuilder();
        ByteWriter writer = new ByteWriter();
        writer.writeString(this.getFolderName());
        writer.writeChar(' ');
        writer.writeString(this.getCommandName());
        writer.writeChar(' ');
        writer.writeFormat(StringDecoder.decode(new byte[]{}), ImapUtf7Codec.encodeModifiedUtf7(folderName3));
        if (this.getFolder().getOptions().isFlagsEnabled() != null && this.getFolder().getOptions().isFlagsEnabled().booleanValue())
        {
            flags.append(StringDecoder.decode(new byte[]{}));
        }
        if (flags.length() > 0)
            writer.writeString(" (").writeString(flags.toString()).writeString(")");
        writer.writeString(this.LINE_END);

        this.getWriter().write(writer.toByteArray());
        this.setCompleted(true);
    }

	@Override
    public void validateResponse()
    {
        super.validateResponse();
        folderInfo = new ImapFolderInfo(this.folderName3);
        for(int i = 0; i < this.getResponses().length; i++)
        {
            HeaderLine response = this.getResponses()[i];
            switch (response.getOffset())
            {
		case 1 :
                    ImapTokenizer tokenizer = response.toFormattedPart();
                    tokenizer.hasNext();
                    if (response.getLiteralSize() == 0)
                    {
                        tokenizer.hasNext();
                        while (tokenizer.hasNext())
                        {   
			    String lToken = tokenizer.getToken();
                            switch (keywordMap.lookup(lToken))
                            {
                                case 0 :
                                    if (tokenizer.hasNext())
                                    {
					int[] res = new int[]{0};
					boolean match = GenderHelper.matchIntArray(tokenizer.getToken(), res);
					int count = res[0];

                                        if (match)
                                            folderInfo.setNewMessageCount(count);
                                    }
                                    break;
			        case 1 :
                                    if (tokenizer.skipList() && !tokenizer.isNil())
                                    {
                                        ImapTokenizer flagsTokenizer = new ImapTokenizer(tokenizer.getToken());
                                        while (flagsTokenizer.hasNext())
                                            if (!flagsTokenizer.isNil())
                                                folderInfo.getPermanentFlags().addItem(flagsTokenizer.getToken());
                                    }
                                    break;
			        case 2 :
					if (tokenizer.hasNext())
					{
						long[] res = new long[]{0};
					    boolean match = GenderHelper.matchLongArray(tokenizer.getToken(), res);
					    long uid = res[0];
						if (match)
						folderInfo.setUIDNext(uid);
					}
                                    break;
			        case 3 :
					if (tokenizer.hasNext())
                                    {
					    long[] res = new long[]{0};
					    boolean match = GenderHelper.matchLongArray(tokenizer.getToken(), res);
					    long uid = res[0];
                                            if (match)
                                                folderInfo.setValidityId(uid);
                                    }
                                    break;
			        case 4 :
					if (tokenizer.hasNext())
					{
						long[] res = new long[]{0};
					    boolean match = GenderHelper.matchLongArray(tokenizer.getToken(), res);
					    long highestModSeq = res[0];
						if (match)
						folderInfo.setHighestModSequence(highestModSeq);
					}
                                    break;
			        case 5 :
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
                            switch (keywordMap.lookup(tokenizer.getToken()))
                            {
		                        case 7 :
					    int[] res = new int[]{0};
					    boolean match = GenderHelper.matchIntArray(previousToken, res);
					    int count = res[0];
                                            if (match)
                                                folderInfo.setRecentMessageCount(count);
                                            break;
		                        case 8 :
						int[] res_messageCount = new int[]{0};
					    boolean match_messageCount = GenderHelper.matchIntArray(previousToken, res_messageCount);
					    int messageCount = res_messageCount[0];
                                            if (match_messageCount)
                                                folderInfo.setTotalMessageCount(messageCount);
                                            break;

		                        case 9 :
					    if (tokenizer.skipList() && !tokenizer.isNil())
                                            {
                                                ImapTokenizer flagsTokenizer = new ImapTokenizer(tokenizer.getToken());
                                                while (flagsTokenizer.hasNext())
                                                    if (!flagsTokenizer.isNil())
                                                        folderInfo.getAttributes().addItem(flagsTokenizer.getToken());
                                            }
                                            break;
                            }
                            previousToken = tokenizer.getToken();
                        }
                    }
                    break;
            }
        }

        this.getFolder().setFolderInfo(folderInfo);
        this.getFolder().setReadOnly(this.isReadOnly());
    }
}
