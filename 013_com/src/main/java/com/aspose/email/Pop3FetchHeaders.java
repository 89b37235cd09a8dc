package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.conversion.TypeCaster;

/**
 * Fetches headers of the message.
 */
class Pop3FetchHeaders extends Pop3Command {
    private String uniqueId;
    private int messageNumber;
    private final int flags;

    /**
     * Initializes a new instance of the {@link Pop3FetchHeaders} class
     *
     * @param conn       The connection
     * @param uniqueId   The unique id of the message on POP3 server
     * @param flags      The fetch message flags
     */
    public Pop3FetchHeaders(IConnection conn, String uniqueId, int flags) {
        super(ResourceStringDecoder.decode(new byte[] {}), conn);
        this.uniqueId = uniqueId;
        this.flags = flags;
    }

    /**
     * Initializes a new instance of the {@link Pop3FetchHeaders} class
     *
     * @param parent     The related {@link EmailClient} object
     * @param uniqueId   The unique id of the message on POP3 server
     * @param flags      The fetch message flags
     */
    public Pop3FetchHeaders(EmailClient parent, String uniqueId, int flags) {
        super(ResourceStringDecoder.decode(new byte[] {}), parent);
        this.uniqueId = uniqueId;
        this.flags = flags;
    }

    /**
     * Initializes a new instance of the {@link Pop3FetchHeaders} class
     *
     * @param conn       The connection
     * @param messageNumber    The number of the message
     * @param flags      The fetch message flags
     */
    public Pop3FetchHeaders(IConnection conn, int messageNumber, int flags) {
        super(ResourceStringDecoder.decode(new byte[] {}), conn);
        this.messageNumber = messageNumber;
        this.flags = flags;
    }

    /**
     * Initializes a new instance of the {@link Pop3FetchHeaders} class
     *
     * @param parent     The related {@link EmailClient} object
     * @param messageNumber    The number of the message
     * @param flags      The fetch message flags
     */
    public Pop3FetchHeaders(EmailClient parent, int messageNumber, int flags) {
        super(ResourceStringDecoder.decode(new byte[] {}), parent);
        this.messageNumber = messageNumber;
        this.flags = flags;
    }

    /**
     * A template method, that executes POP3 command.
     */
    @Override void executeCore() {
        String uniqueId1 = this.uniqueId;
        if (uniqueId1 == null) uniqueId1 = "";
        if (!"".equals(StringHelper.trim(uniqueId1))) {
            Pop3LookupUid lookupuid = new Pop3LookupUid(this, this.uniqueId);
            lookupuid.execute();
            messageNumber = TypeCaster.cast(lookupuid.getResult(), int.class);
        }
        TopCommand top = new TopCommand(this, StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {Integer.valueOf(messageNumber), Integer.valueOf(flags)}));
        top.execute();
        setResult(top.getMessage().getHeaders());
    }
}
