/*
 * Applies one message operation to a selection of messages, targeted at folderPath, and picks one
 * of two command paths at run time. The constructor overload chooses one of six ways to name the
 * messages and records it in operationType, which execute switches on. When the server reports
 * move support, one ParsedParameterField (string selections) or SequenceFetchCommand (numeric
 * selections) does the work, and its result becomes the output. Otherwise a MailboxCommand runs
 * first and supplies the output, then an ImapStoreTask runs over the same selection.
 */
package com.aspose.email;

class ImapMessageOperation extends ImapCompositeCommand {

    /**
     * Selection form: 1 is one name, 2 is the pair firstPart/secondPart, 3 is a collection of
     * names, 4 is one index, 5 is startIndex with count, and 6 is a collection of sequence
     * numbers. Only the fields of the chosen form are set; the others keep their Java defaults.
     */
    private final int operationType;
    private String name;
    private String firstPart;
    private String secondPart;
    private Iterable<String> names;
    private int index;
    private int startIndex;
    private int count;
    private Iterable<Integer> sequenceNumbers;

    private final String folderPath;
    /**
     * Reaches only the fallback's ImapStoreTask; the move-capable path does not pass it on.
     */
    private final boolean useUid;

    public ImapMessageOperation(IConnection iConnection, String folderPath, String name, boolean useUid) {
        super(ByteStringDecoder.decode(new byte[]{}), iConnection);
        this.operationType = 1;
        this.folderPath = folderPath;
        this.name = name;
        this.useUid = useUid;
    }

    public ImapMessageOperation(EmailClient emailClient, String folderPath, String name, boolean useUid) {
        super(ByteStringDecoder.decode(new byte[]{}), emailClient);
        this.operationType = 1;
        this.folderPath = folderPath;
        this.name = name;
        this.useUid = useUid;
    }

    public ImapMessageOperation(IConnection iConnection, String folderPath, String firstPart, String secondPart, boolean useUid) {
        super(ByteStringDecoder.decode(new byte[]{}), iConnection);
        this.operationType = 2;
        this.folderPath = folderPath;
        this.firstPart = firstPart;
        this.secondPart = secondPart;
        this.useUid = useUid;
    }

    public ImapMessageOperation(EmailClient emailClient, String folderPath, String firstPart, String secondPart, boolean useUid) {
        super(ByteStringDecoder.decode(new byte[]{}), emailClient);
        this.operationType = 2;
        this.folderPath = folderPath;
        this.firstPart = firstPart;
        this.secondPart = secondPart;
        this.useUid = useUid;
    }

    /**
     * Iterable<String> and Iterable<Integer> erase to the same type, so the unused stub parameter
     * (boolean here, int in the form-6 overloads) is what lets both overloads exist.
     */
    public ImapMessageOperation(IConnection iConnection, String folderPath, Iterable<String> names, boolean useUid, boolean stub) {
        super(ByteStringDecoder.decode(new byte[]{}), iConnection);
        this.operationType = 3;
        this.folderPath = folderPath;
        this.names = names;
        this.useUid = useUid;
    }

    public ImapMessageOperation(EmailClient emailClient, String folderPath, Iterable<String> names, boolean useUid, boolean stub) {
        super(ByteStringDecoder.decode(new byte[]{}), emailClient);
        this.operationType = 3;
        this.folderPath = folderPath;
        this.names = names;
        this.useUid = useUid;
    }

    public ImapMessageOperation(ImapSession session, String folderPath, Iterable<String> names, boolean useUid, boolean stub) {
        super(ByteStringDecoder.decode(new byte[]{}), session);
        this.operationType = 3;
        this.folderPath = folderPath;
        this.names = names;
        this.useUid = useUid;
    }

    public ImapMessageOperation(IConnection iConnection, String folderPath, int index, boolean useUid) {
        super(ByteStringDecoder.decode(new byte[]{}), iConnection);
        this.operationType = 4;
        this.folderPath = folderPath;
        this.index = index;
        this.useUid = useUid;
    }

    public ImapMessageOperation(EmailClient emailClient, String folderPath, int index, boolean useUid) {
        super(ByteStringDecoder.decode(new byte[]{}), emailClient);
        this.operationType = 4;
        this.folderPath = folderPath;
        this.index = index;
        this.useUid = useUid;
    }

    public ImapMessageOperation(IConnection iConnection, String folderPath, int startIndex, int count, boolean useUid) {
        super(ByteStringDecoder.decode(new byte[]{}), iConnection);
        this.operationType = 5;
        this.folderPath = folderPath;
        this.startIndex = startIndex;
        this.count = count;
        this.useUid = useUid;
    }

    public ImapMessageOperation(EmailClient emailClient, String folderPath, int startIndex, int count, boolean useUid) {
        super(ByteStringDecoder.decode(new byte[]{}), emailClient);
        this.operationType = 5;
        this.folderPath = folderPath;
        this.startIndex = startIndex;
        this.count = count;
        this.useUid = useUid;
    }

    /**
     * The int stub carries no data; see the form-3 overloads.
     */
    public ImapMessageOperation(IConnection iConnection, String folderPath, Iterable<Integer> sequenceNumbers, boolean useUid, int stub) {
        super(ByteStringDecoder.decode(new byte[]{}), iConnection);
        this.operationType = 6;
        this.folderPath = folderPath;
        this.sequenceNumbers = sequenceNumbers;
        this.useUid = useUid;
    }

    public ImapMessageOperation(EmailClient emailClient, String folderPath, Iterable<Integer> sequenceNumbers, boolean useUid, int stub) {
        super(ByteStringDecoder.decode(new byte[]{}), emailClient);
        this.operationType = 6;
        this.folderPath = folderPath;
        this.sequenceNumbers = sequenceNumbers;
        this.useUid = useUid;
    }

    @Override
    void execute() {
        // isMoveSupported gives a Boolean that may be null; null counts as unsupported, and
        // checking it first keeps the unboxing from throwing.
        if (getCapabilities().isMoveSupported() != null && getCapabilities().isMoveSupported()) {
            ImapCommand command = null;
            switch (this.operationType) {
                case 1:
                    // In this path folderPath is the last argument; the fallback's MailboxCommand
                    // takes it first.
                    command = new ParsedParameterField(this, this.name, this.folderPath);
                    break;
                case 2:
                    command = new ParsedParameterField(this, this.firstPart, this.secondPart, this.folderPath);
                    break;
                case 3:
                    command = new ParsedParameterField(this, this.names, this.folderPath);
                    break;
                case 4:
                    command = new SequenceFetchCommand(this, this.index, this.folderPath);
                    break;
                case 5:
                    command = new SequenceFetchCommand(this, this.startIndex, this.count, this.folderPath);
                    break;
                case 6:
                    command = new SequenceFetchCommand(this, this.sequenceNumbers, this.folderPath);
                    break;
                default:
                    // Every constructor sets a value from 1 to 6, so this only guards the switch.
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.operationType);
            }

            command.run();
            // tryCast gives null for a ParsedParameterField, so the cast on the next line is
            // reached only for forms 1 to 3.
            SequenceFetchCommand seqCommand = com.aspose.email.internal.types.TypeCaster.tryCast(command, SequenceFetchCommand.class);
            setOutput(seqCommand != null ? seqCommand.getResult() : ((ParsedParameterField)command).getParsedValue());
        } else {
            ImapSession command2 = null;
            ImapSession command3 = null;
            switch (this.operationType) {
                case 1:
                    command2 = new MailboxCommand(this, this.folderPath, this.name);
                    // Every form gives ImapStoreTask the fixed value 0L and useUid.
                    command3 = new ImapStoreTask(this, this.name, 0L, this.useUid);
                    break;
                case 2:
                    command2 = new MailboxCommand(this, this.folderPath, this.firstPart, this.secondPart);
                    command3 = new ImapStoreTask(this, this.firstPart, this.secondPart, 0L, this.useUid);
                    break;
                case 3:
                    // true here and 1 in form 6 mirror the constructor stubs: they select the
                    // Iterable<String> or Iterable<Integer> overload.
                    command2 = new MailboxCommand(this, this.folderPath, this.names, true);
                    command3 = new ImapStoreTask(this, this.names, 0L, this.useUid, true);
                    break;
                case 4:
                    command2 = new MailboxCommand(this, this.folderPath, this.index);
                    command3 = new ImapStoreTask(this, this.index, 0L, this.useUid);
                    break;
                case 5:
                    command2 = new MailboxCommand(this, this.folderPath, this.startIndex, this.count);
                    command3 = new ImapStoreTask(this, this.startIndex, this.count, 0L, this.useUid);
                    break;
                case 6:
                    command2 = new MailboxCommand(this, this.folderPath, this.sequenceNumbers, 1);
                    command3 = new ImapStoreTask(this, this.sequenceNumbers, 0L, this.useUid, 1);
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.operationType);
            }

            // The output is set from MailboxCommand before ImapStoreTask runs, so it is already in
            // place even if the second step throws.
            command2.run();
            setOutput(command2.getOutput());
            command3.run();
        }
    }
}
