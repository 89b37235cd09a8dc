/*
 * IMAP command whose argument string names messages in one of two ways: an explicit id list, or a
 * start index with an optional end index. The folder name follows, encoded in IMAP modified UTF-7.
 * Once the tagged reply passes the base success check, the first capture group of a pattern match
 * on that reply is kept as the response.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.text.ItemTarget;

class ImapFetchRangeCommand extends ImapCommand {

    ///#region Fields

    private volatile Iterable ids;

    private volatile int startIndex;

    private volatile int endIndex;

    private final String folderName;

    private String response;

    ///#endregion


    ///#region Constructors

    public ImapFetchRangeCommand(CancelableCommand parent, int startIndex, String folderName) {
        super(StringDecoder.decode(new byte[] {}), parent);
        // Retrieve from start index to unlimitted
        this.startIndex = startIndex;

        this.folderName = folderName;
    }

    public ImapFetchRangeCommand(CancelableCommand parent, Iterable ids, String folderName) {
        super(StringDecoder.decode(new byte[] {}), parent);
        // retrieve the provided ids;
        this.ids = ids;
        this.folderName = folderName;
    }

    public ImapFetchRangeCommand(CancelableCommand parent, int startIndex, int endIndex, String folderName) {
        super(StringDecoder.decode(new byte[] {}), parent);
        // Get the part of the ids from start index to end index;
        this.startIndex = startIndex;
        this.endIndex = endIndex;

        this.folderName = folderName;
    }

    ///#endregion


    ///#region Properties

    public final String getResponse() {
        return this.response; 
    }

    ///#endregion


    ///#region Methods

    @Override
    public String getCommandArguments() {
        ItemTarget builder = new ItemTarget();

        if (this.ids != null) {
            // Ids are joined with commas and no spaces, so 3, 5 and 9 give 3,5,9; each element is
            // unboxed to int.
            for (int id : (Iterable<Integer>) this.ids) {
                builder.append(builder.length() > 0 ? "," : "").append(id);
            }
        } else {
            // A positive start with no positive end, such as start 4 and end 0, sends just 4. Any
            // other pair, including a start of 0, goes through the two-value format.
            if (this.startIndex > 0 && this.endIndex <= 0) {
                builder.append(this.startIndex);
            } else {
                builder.append(StringHelper.format(StringDecoder.decode(new byte[] {}),
                        new Object[] {Integer.valueOf(startIndex), Integer.valueOf(endIndex)}));
            }
        }

        builder.appendFormat(StringDecoder.decode(new byte[] {}),
                new Object[] {ImapModifiedUtf7.encodeFolderName(this.folderName)});

        return builder.toString();
    }

    @Override
    public void checkSuccess() {
        super.checkSuccess();

        Match match = Regex.match(getTaggedResponse().getText(), StringDecoder.decode(new byte[] {}));

        // A reply that does not match leaves the response null.
        this.response = match.isSuccess() ? match.getGroups().get(1).getValue() : null;
    }

    ///#endregion
}
