/*
 * Builds the argument text of a flag-store command. Each constructor names the messages in one
 * way: a list of UIDs, a single UID, or a start and end range. Each also stores the flag set, a
 * mode and a size, and all pass 2 to the base. getCommandText passes uidsText, in this order, the
 * uid set, a space, an optional parenthesized modifier carrying the size, a keyword chosen by
 * mode, and the flags' toFlagString.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.system.k;

class ImapStoreFlagsCommand extends ImapSequenceCommand {
    private final long size;
    private volatile Iterable<String> uids;
    private volatile String startUid;
    private volatile String endUid;
    private final ImapMessageFlags flags;
    private final int mode;

    public ImapStoreFlagsCommand(EventedCommand parent, Iterable<String> uids, int mode, ImapMessageFlags flags, long size) {
        super(parent, 2);

        this.uids = uids;
        this.flags = flags;
        this.mode = mode;
        this.size = size;
    }

    public ImapStoreFlagsCommand(EventedCommand parent, String uid, int mode, ImapMessageFlags flags, long size) {
        super(parent, 2);

        this.startUid = uid;
        this.flags = flags;
        this.mode = mode;
        this.size = size;
    }

    public ImapStoreFlagsCommand(EventedCommand parent, String startUid, String endUid, int mode, ImapMessageFlags flags, long size) {
        super(parent, 2);

        this.startUid = startUid;
        this.endUid = endUid;
        this.flags = flags;
        this.mode = mode;
        this.size = size;
    }

    @Override
    public String getCommandText() {
        t uidsText = new t();
        t secondary = new t();

        if (uids != null) {
            String uidsValue = "";
            // Joins the UIDs with commas in iteration order, so 4, 7, 9 gives "4,7,9"; an empty
            // iterable gives an empty uid set.
            for (String uid : uids) {
                if (uidsValue.length() > 0) uidsValue += ",";
                uidsValue += uid;
            }

            uidsText.jv(uidsValue);
        } else {
            // A start with no end is sent as one UID. Otherwise start and end go to r.a with a
            // decoded template, which is the case the range constructor sets up.
            if ((startUid != null) && (endUid == null)) {
                uidsText.jv(startUid);
            } else {
                uidsText.jv(r.a(StringDecoder.decode(new byte[]{}), new Object[]{startUid, endUid}));
            }
        }

        uidsText.jv(" ");

        // Size is added only when the server reports store-modifier support and size is above 0.
        // The null check keeps an unreported capability from failing when it is unboxed.
        if (getFolder().getServerCapabilities().getStoreModifierSupport() != null && getFolder().getServerCapabilities().getStoreModifierSupport() && size > 0L) {
            secondary.jv(StringDecoder.decode(new byte[]{})).bc(size);
        }

        // The parentheses and trailing space are written only when the size part was added.
        if (secondary.b() > 0) {
            uidsText.jv("(").jv(secondary.toString()).jv(") ");
        }

        switch (mode) {
            case 0:
                uidsText.jv(StringDecoder.decode(new byte[]{}));
                break;
            case 1:
                uidsText.jv(StringDecoder.decode(new byte[]{}));
                break;
            case 2:
                uidsText.jv(StringDecoder.decode(new byte[]{}));
                break;
            // Any mode other than 0, 1 or 2 throws ImapException, naming the value through
            // IntEnumRegistration.
            default:
                throw new ImapException(r.a("Unexpected value is discovered: {0}", new Object[]{k.toString(IntEnumRegistration.class, mode)}));
        }

        uidsText.d(StringDecoder.decode(new byte[]{}), flags.toFlagString());

        return uidsText.toString();
    }
}
