/*
 * Transfers messages to folder, selected in one of six ways fixed by the constructor: one UID, a
 * UID range, a UID list, one sequence number, a number range or a number list. When the connection
 * reports move support, a single command does the work, ResolvedHeader for the UID forms and
 * ImapMoveCommand for the number forms, and its reply value becomes the result. Otherwise a
 * MailboxFetchTask on the same selection and folder runs first and its result is stored, then an
 * ImapDeleteMessagesCommand runs on the same selection with flag.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.TypeHelper;

/*internal*/ class MessageFetch extends ImapClientTask{
    /**
     * Only the fields of the active mode are set; the others keep their defaults and start ignores
     * them.
     */
    private String name;

    private String fromName;
    private String toName;

    private Iterable<String> names;
    private int index;
    private int start;
    /**
     * For ID_RANGE, start holds the first message number and count the last one, not a count.
     */
    private int count;
    private Iterable<Integer> ids;

    private final String folder;
    // which kind of message selection the constructor set up
    private final int mode;
    private final boolean flag;

    /**
     * The move branch of start switches on the literals 1 to 6 and the fallback branch on these
     * names, so the two must keep the same values.
     */
    private static final int BY_UID = 1;
    private static final int RANGE_UID = 2;
    private static final int UIDs = 3;
    private static final int BY_ID = 4;
    private static final int ID_RANGE = 5;
    private static final int IDs = 6;

    public MessageFetch(IConnection connection, String folder, String uniqueId, boolean flag) {
        super(StringDecoder.decodeString(new byte[]{}), connection);
        this.mode = BY_UID;
        this.folder = folder;
        this.name = uniqueId;
        this.flag = flag;
    }

    public MessageFetch(EmailClient client, String folder, String uniqueId, boolean flag) {
        super(StringDecoder.decodeString(new byte[]{}), client);
        this.mode = BY_UID;
        this.folder = folder;
        this.name = uniqueId;
        this.flag = flag;
    }

    public MessageFetch(IConnection connection, String folder, String fromUniqueId, String toUniqueId, boolean flag) {
        super(StringDecoder.decodeString(new byte[]{}), connection);
        this.mode = RANGE_UID;
        this.folder = folder;
        this.fromName = fromUniqueId;
        this.toName = toUniqueId;
        this.flag = flag;
    }

    public MessageFetch(EmailClient client, String folder, String fromUniqueId, String toUniqueId, boolean flag) {
        super(StringDecoder.decodeString(new byte[]{}), client);
        this.mode = RANGE_UID;
        this.folder = folder;
        this.fromName = fromUniqueId;
        this.toName = toUniqueId;
        this.flag = flag;
    }

    /**
     * The value of overloadMarker is never read. Iterable<String> and Iterable<Integer> erase to
     * the same type, so its boolean type (int in the number-list overloads) is what tells the
     * overloads apart.
     */
    public MessageFetch(IConnection connection, String folder, Iterable<String> uniqueIds, boolean flag, boolean overloadMarker) {
        super(StringDecoder.decodeString(new byte[]{}), connection);
        this.mode = UIDs;
        this.folder = folder;
        this.names = uniqueIds;
        this.flag = flag;
    }

    public MessageFetch(EmailClient client, String folder, Iterable<String> uniqueIds, boolean flag, boolean overloadMarker) {
        super(StringDecoder.decodeString(new byte[]{}), client);
        this.mode = UIDs;
        this.folder = folder;
        this.names = uniqueIds;
        this.flag = flag;
    }

    public MessageFetch(AsyncCommand2 command, String folder, Iterable<String> uniqueIds, boolean flag, boolean overloadMarker) {
        super(StringDecoder.decodeString(new byte[]{}), command);
        this.mode = UIDs;
        this.folder = folder;
        this.names = uniqueIds;
        this.flag = flag;
    }

    public MessageFetch(IConnection connection, String folder, int messageId, boolean flag) {
        super(StringDecoder.decodeString(new byte[]{}), connection);
        this.mode = BY_ID;
        this.folder = folder;
        this.index = messageId;
        this.flag = flag;
    }

    public MessageFetch(EmailClient client, String folder, int messageId, boolean flag) {
        super(StringDecoder.decodeString(new byte[]{}), client);
        this.mode = BY_ID;
        this.folder = folder;
        this.index = messageId;
        this.flag = flag;
    }

    public MessageFetch(IConnection connection, String folder, int firstMessageId, int lastMessageId, boolean flag) {
        super(StringDecoder.decodeString(new byte[]{}), connection);
        this.mode = ID_RANGE;
        this.folder = folder;
        this.start = firstMessageId;
        this.count = lastMessageId;
        this.flag = flag;
    }

    public MessageFetch(EmailClient client, String folder, int firstMessageId, int lastMessageId, boolean flag) {
        super(StringDecoder.decodeString(new byte[]{}), client);
        this.mode = ID_RANGE;
        this.folder = folder;
        this.start = firstMessageId;
        this.count = lastMessageId;
        this.flag = flag;
    }

    public MessageFetch(IConnection connection, String folder, Iterable<Integer> messageIds, boolean flag, int overloadMarker) {
        super(StringDecoder.decodeString(new byte[]{}), connection);
        this.mode = IDs;
        this.folder = folder;
        this.ids = messageIds;
        this.flag = flag;
    }

    public MessageFetch(EmailClient client, String folder, Iterable<Integer> messageIds, boolean flag, int overloadMarker) {
        super(StringDecoder.decodeString(new byte[]{}), client);
        this.mode = IDs;
        this.folder = folder;
        this.ids = messageIds;
        this.flag = flag;
    }

    @Override
    void start() {
        // isMoveSupported can yield null, and null counts as unsupported, which takes the
        // fetch-and-delete path.
        if (getConnection().isMoveSupported() != null && getConnection().isMoveSupported()){
            ImapCommandBase messageCommand;
            switch (this.mode){
                case 1:
                    messageCommand = new ResolvedHeader(this, name, folder);
                    break;
                case 2:
                    messageCommand = new ResolvedHeader(this, fromName, toName, folder);
                    break;
                case 3:
                    messageCommand = new ResolvedHeader(this, names, folder);
                    break;
                case 4:
                    messageCommand = new ImapMoveCommand(this, index, folder);
                    break;
                case 5:
                    messageCommand = new ImapMoveCommand(this, start, count, folder);
                    break;
                case 6:
                    messageCommand = new ImapMoveCommand(this, ids, folder);
                    break;
                default:
                    // Reached only for a mode outside the six constants.
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.mode);
            }
            messageCommand.execute();
            // The result is the ImapMoveCommand's reply value when the cast gives a command,
            // otherwise the ResolvedHeader's getFound().
            ImapMoveCommand resultCommand = TypeHelper.cast(messageCommand, ImapMoveCommand.class);
            setResult(resultCommand != null ? resultCommand.getResponseValue() : ((ResolvedHeader)messageCommand).getFound());
        } else {
            AsyncCommand2 fn = null, dn = null;
            switch (this.mode){
                case BY_UID:
                    fn = new MailboxFetchTask(this, folder, name);
                    dn = new ImapDeleteMessagesCommand(this, name, 0L, flag);
                    break;
                case RANGE_UID:
                    fn = new MailboxFetchTask(this, folder, fromName, toName);
                    dn = new ImapDeleteMessagesCommand(this, fromName, toName, 0L, flag);
                    break;
                case UIDs:
                    fn = new MailboxFetchTask(this, folder, names, true);
                    dn = new ImapDeleteMessagesCommand(this, names, 0L, flag, true);
                    break;
                case BY_ID:
                    fn = new MailboxFetchTask(this, folder, index);
                    dn = new ImapDeleteMessagesCommand(this, index, 0L, flag);
                    break;
                case ID_RANGE:
                    fn = new MailboxFetchTask(this, folder, start, count);
                    dn = new ImapDeleteMessagesCommand(this, start, count, 0L, flag);
                    break;
                case IDs:
                    fn = new MailboxFetchTask(this, folder, ids, 1);
                    dn = new ImapDeleteMessagesCommand(this, ids, 0L, flag, 1);
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.mode);
            }
            // The fetch runs and its result is stored before the delete, so if the fetch throws,
            // nothing is deleted.
            fn.execute();
            setResult(fn.getResult());
            dn.execute();
        }
    }
}
