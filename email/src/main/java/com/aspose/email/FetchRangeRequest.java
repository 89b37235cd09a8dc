/*
 * Builds the arguments of an IMAP command from one of three inputs: a list of uids, a single
 * number, or a start and stop pair, followed by the encoded folder name. After the server response
 * passes the base checks, verifyResponse searches its text with a tag pattern and keeps the first
 * group as the result, or null when nothing matches. getResult returns that stored value.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.HtmlTag;
import com.aspose.email.internal.regex.HtmlTagScanner;
import com.aspose.email.internal.ae.StringBuilder;

class FetchRangeRequest extends ImapCommand
{
    private volatile int rangeStart;
    private volatile int rangeEnd;
    private volatile Iterable<Integer> uids;
    private final String folderName2;
    private String lastValue;

    public FetchRangeRequest(CompletableImapOperation container, int hint, String folderName)
    {
        super(StringExtensions.newString(new byte[] {}), container);
        this.rangeStart = hint;
        this.folderName2 = folderName;
    }

    public FetchRangeRequest(CompletableImapOperation container, Iterable<Integer> input, String folderName)
    {
        super(StringExtensions.newString(new byte[] {}), container);
        this.uids = input;
        this.folderName2 = folderName;
    }

    public FetchRangeRequest(CompletableImapOperation container, int start, int stop, String folderName)
    {
        super(StringExtensions.newString(new byte[] {}), container);
        this.rangeStart = start;
        this.rangeEnd = stop;
        this.folderName2 = folderName;
    }

    @Override
    public String getArguments()
    {
        StringBuilder arguments = new StringBuilder();

        if (this.uids != null)
        {
            // The uids are joined with commas, so 3, 5 and 9 become "3,5,9".
            for (int uid : this.uids)
            {
                arguments.append(arguments.getLength() > 0 ? "," : "")
                         .append(uid);
            }
        }
        else if (this.rangeStart > 0 && this.rangeEnd <= 0)
        {
            arguments.append(this.rangeStart);
        }
        else
        {
            // Used for explicit ranges, and also whenever rangeStart is not positive.
            arguments.append(StringHelper.format(StringExtensions.newString(new byte[] {}), new Object[] { this.rangeStart, this.rangeEnd }));
        }

        arguments.appendFormat(StringExtensions.newString(new byte[] {}), new Object[] { FolderNameCodec.encodeFolderName(this.folderName2) });

        return arguments.toString();
    }

    @Override
    public void verifyResponse()
    {
        super.verifyResponse();

        HtmlTag tag = HtmlTagScanner.find(this.getLastResponse().getText(), StringExtensions.newString(new byte[] {}));
        // The match's group 1 becomes the result, so a response without the tag leaves it null.
        this.lastValue = tag.isFound() ? tag.getGroups().get(1).getValue() : null;
    }

    public final String getResult()
    {
        return this.lastValue;
    }
}
