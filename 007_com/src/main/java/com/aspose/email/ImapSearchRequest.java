/*
 * Search command built on ImapCommand with its own command name rather than a command code.
 * Arguments are a message set followed by the criteria. The set is a comma-joined list, one value,
 * or a formatted pair. The criteria are encoded as IMAP modified UTF-7. After the base success
 * check, group 1 of a regex over the tagged response text becomes the result, or null if it does
 * not match.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.text.ItemTarget;

class ImapSearchRequest  extends ImapCommand
{
    private final String criteria;
    private volatile Iterable values;
    private volatile String value;
    private volatile String value2;
    private String result;

    // Initializes a new instance of the {@link ImapSearchRequest} class.
    public ImapSearchRequest(CancelableCommand parent, String value, String criteria){
        // value2 is left null, so buildArguments sends just this value.
        super(StringDecoder.decode(new byte[] {}), parent);
        this.value = value;
        this.criteria = criteria;
    }

    // Initializes a new instance of the {@link ImapSearchRequest} class.
    public ImapSearchRequest(CancelableCommand parent, Iterable values, String criteria){
        super(StringDecoder.decode(new byte[] {}), parent);
        this.values = values;
        this.criteria = criteria;
    }

    // Initializes a new instance of the {@link ImapSearchRequest} class.
    public ImapSearchRequest(CancelableCommand parent, String value, String value2, String criteria){
        super(StringDecoder.decode(new byte[] {}), parent);
        this.value = value;
        this.value2 = value2;
        this.criteria = criteria;
    }

    public final String getResult(){
        return result;
    }

    // Prepares a string for processing this command.
    @Override
    public String buildArguments(){

        ItemTarget target = new ItemTarget();

        if (values != null){
            // Example: ids "2", "3" and "8" give "2,3,8".
            for(String id : (Iterable<String>) values) {
                target.append(target.length() > 0 ? "," : "").append(id);
            }
        }
        else if( value != null  && value2 == null){
            target.append(value);
        }
        else {
            // Used for the pair constructor and whenever value is null.
            target.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {this.value, this.value2 }));
        }
        // The encoded criteria are appended after the message set in every branch.
        target.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {ImapModifiedUtf7.encodeFolderName(criteria)});
        return target.toString();
    }


    @Override
    public void checkSuccess(){
        super.checkSuccess();

        // The base check runs first, so a failed command throws before any result is read.
        RegexMatch result = RegexHelper.match(getTaggedResponse().getResponseText(), StringDecoder.decode(new byte[] {}));

        // The result is null when the pattern finds nothing.
        this.result = (result.isSuccess() ? result.getGroups().get(1).getValue() : null);
    }
}
