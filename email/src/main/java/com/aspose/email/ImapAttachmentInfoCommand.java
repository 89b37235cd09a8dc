/*
 * After an IMAP command's responses arrive, finishCommand scans them for attachment information
 * and builds an ImapAttachmentInfoCollection, which getAttachmentInfos reads back. Any runtime
 * error during the scan is rethrown as an ImapException.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapAttachmentInfoCommand extends CommandTask
{
    private final int partIndex;

    public final ImapAttachmentInfoCollection getAttachmentInfos()
    {
        return attachmentInfos;
    }

    /**
     * Stays null when no response carries the expected keyword followed by a parenthesized group.
     */
    private ImapAttachmentInfoCollection attachmentInfos;

    public ImapAttachmentInfoCommand(CompletableImapOperation operation, int myPartIndex)
    {
        super(operation);
        partIndex = myPartIndex;
    }

    @Override
    public String describe()
    {
        return StringHelper.format(zblm.a(new byte[]{}),
                new Object[]{partIndex});
    }

    // 解析响应中的附件信息
    @Override
    public void finishCommand()
    {
        try
        {
            parseAttachments();
        }
        catch (final RuntimeException e)
        {
            throw new ImapException("An error has arisen while command is sent.", e);
        }
    }

    // 将其解析为信息收集项目
    private void parseAttachments()
    {
        for (ImapResponse response : getResponses())
        {
            switch (response.getOffset())
            {
                // Responses with offset 1 are tokenized. A later matching group replaces an
                // earlier collection, so only the last one is kept.
                case 1:
                    ImapTokenReader tk = response.createTokenizer();
                    while (tk.hasNext())
                    {
                        String item = tk.getToken();
                        // A null token becomes empty so that normalize and the comparison always
                        // get a string.
                        if (item == null)
                        {
                            item = "";
                        }

                        if (zblm.a(new byte[]{}).equals(StringHelper.normalize(item)))
                        {
                            if (tk.readParenthesized())
                            {
                                // The next token is passed to the collection together with an
                                // empty second argument.
                                attachmentInfos = new ImapAttachmentInfoCollection(tk.getToken(), "");
                            }
                        }
                    }

                    break;

                case 2:
                    if (response.getIndex() == 4)
                    {
                        throw new ImapException(response.getIndex(), response.getName());
                    }

                    // Offset-2 responses with any other index, and responses with any other
                    // offset, are ignored.
                    break;
            }
        }
    }
}
