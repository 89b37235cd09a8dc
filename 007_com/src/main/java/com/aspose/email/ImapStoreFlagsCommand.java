/*
 * Builds a flag-update request, sent with command code 2, from a message set, an optional
 * change-since modifier, an operation and flags. The set is a comma-joined list, one value, or a
 * formatted pair, followed by a space. The modifier is added only when the connection reports
 * conditional-store support and changedSince is positive. Operations 0 to 2 each add a fixed word;
 * any other value throws ImapException. The flags' command string closes the arguments.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.EnumExtensions;

// Represents a single flags update {@link ImapCommandRequest} from the client.
class ImapStoreFlagsCommand extends ImapCommandRequest
{
    private final int operation;
    private final ImapMessageFlags flags;
    private volatile Iterable values;
    private volatile String value;
    private volatile String value2;
    /**
     * Zero or negative means no modifier is sent.
     */
    private final long changedSince;

    // Initializes a new instance of the {@link ImapStoreFlagsCommand} class.
    public ImapStoreFlagsCommand(
            CancelableCommand parent,
            Iterable values,
            int operation, ImapMessageFlags flags, long changedSinceValue){
        // Command code 2 is written into the request line as the upper-cased name registered for
        // ImapCommandType.
        super(parent, 2);
        this.values = values;
        this.flags = flags;
        this.operation = operation;
        this.changedSince = changedSinceValue;
    }

    public ImapStoreFlagsCommand(
            CancelableCommand parent,
            String value,
            int operation, ImapMessageFlags flags, long changedSinceValue){
        super(parent, 2);
        this.value = value;
        this.flags = flags;
        this.operation = operation;
        this.changedSince = changedSinceValue;
    }


    public ImapStoreFlagsCommand(
            CancelableCommand parent,
            String value, String value2,
            int operation, ImapMessageFlags flags, long changedSinceValue){
        super(parent, 2);
        this.value = value;
        this.value2 = value2;
        this.flags = flags;
        this.operation = operation;
        this.changedSince = changedSinceValue;
    }

    // Prepares a string for processing this command.
    @Override
    public String buildArguments()
    {
        ItemTarget target = new ItemTarget();
        ItemTarget modifier = new ItemTarget();

        // The message-set branches are checked in order: list, lone value, then the value pair as
        // the fallback.
        if (this.values != null)
        {
            String result = "";

            for(String value : (Iterable<String>) this.values){
                if (result.length() > 0)
                {
                    result += ",";
                }

                result += value;
            }

            target.append(result);
        }
        else
        if( this.value != null  && this.value2 == null)
        {
            target.append( this.value);
        }
        else
        {
            target.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {this.value, this.value2 }));
        }

        // Separates the message set from the modifier or operation that follows.
        target.append(" ");

        // A null support value counts as unsupported, so the modifier needs both a known true and
        // changedSince above zero.
        if( getConnection().getCondStoreSupport() != null
                && getConnection().getCondStoreSupport() &&  this.changedSince > 0L )
        {
            modifier.append( StringDecoder.decode(new byte[] {}) ).append( this.changedSince);
        }

        if(modifier.length() > 0)
        {
            // Example: a modifier becomes "(" + modifier + ") ", so the operation word follows
            // after one space.
            target.append("(").append(modifier.toString()).append(") ");
        }

        // Example: values "3","4" with operation 1 and changedSince 0 give "3,4 " followed by the
        // word for case 1, then the formatted flags.
        switch (this.operation)
        {
            case 0:
                target.append(StringDecoder.decode(new byte[] {}));
                break;
            case 1:
                target.append(StringDecoder.decode(new byte[] {}));
                break;
            case 2:
                target.append(StringDecoder.decode(new byte[] {}));
                break;
            default:
                // The message names the value through StoreMode, so the operation codes are
                // expected to match that type's constants.
                throw new ImapException(StringHelper.format("Unexpected value is discovered: {0}", new Object[] {EnumExtensions.toString(StoreMode.class, operation) }));
        }

        target.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {this.flags.toCommandString()});
        return target.toString();
    }
}
