package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.conversion.TypeCaster;

/**
 * Fetches the info of the message.
 */
class Pop3FetchMessageInfo extends Pop3Command {
    private String uniqueId;
    private int messageNumber = -1;
    private int flags = 1;
    private final int headersFlag = 1;

    /**
     * Initializes a new instance of the {@link Pop3FetchMessageInfo} class
     *
     * @param conn       The connection
     * @param messageNumber    The number of the message
     * @param flags      The fetch message flags
     */
    public Pop3FetchMessageInfo(IConnection conn, int messageNumber, int flags) {
        super(ResourceStringDecoder.decode(new byte[] {}), conn);
        this.messageNumber = messageNumber;
        this.flags = flags;
    }

    /**
     * Initializes a new instance of the {@link Pop3FetchMessageInfo} class
     *
     * @param parent     The related {@link EmailClient} object
     * @param messageNumber    The number of the message
     * @param flags      The fetch message flags
     */
    public Pop3FetchMessageInfo(EmailClient parent, int messageNumber, int flags) {
        super(ResourceStringDecoder.decode(new byte[] {}), parent);
        this.messageNumber = messageNumber;
        this.flags = flags;
    }

    /**
     * Initializes a new instance of the {@link Pop3FetchMessageInfo} class
     *
     * @param conn       The connection
     * @param uniqueId   The unique id of the message on POP3 server
     * @param flags      The fetch message flags
     */
    public Pop3FetchMessageInfo(IConnection conn, String uniqueId, int flags) {
        super(ResourceStringDecoder.decode(new byte[] {}), conn);
        this.uniqueId = uniqueId;
        this.flags = flags;
    }

    /**
     * Initializes a new instance of the {@link Pop3FetchMessageInfo} class
     *
     * @param parent     The related {@link EmailClient} object
     * @param uniqueId   The unique id of the message on POP3 server
     * @param flags      The fetch message flags
     */
    public Pop3FetchMessageInfo(EmailClient parent, String uniqueId, int flags) {
        super(ResourceStringDecoder.decode(new byte[] {}), parent);
        this.uniqueId = uniqueId;
        this.flags = flags;
    }

    /**
     * A template method, that executes POP3 command.
     */
    @Override void executeCore() {
        Pop3Connection cnc = getConnection();
        String uniqueId1 = this.uniqueId;
        if (uniqueId1 == null) uniqueId1 = "";
        if (!"".equals(StringHelper.trim(uniqueId1)) && messageNumber == -1) {
            Pop3LookupUid lookupuid = new Pop3LookupUid(this, this.uniqueId);
            lookupuid.execute();
            messageNumber = TypeCaster.cast(lookupuid.getResult(), int.class);
            if (messageNumber < 0)
                throw new AsposeArgumentException("Wrong unique identifier");
        }
        Pop3ListCommand listCommand = new Pop3ListCommand(this, messageNumber);
        listCommand.execute();
        if (listCommand.getMessageInfoList().size() == 0) {
            setResult((Object) null);
            return;
        }
        Pop3MessageInfo info = listCommand.getMessageInfoList().get_Item(0);
        if (cnc.getSession2() == null)
            new Pop3UidlCommand(this).execute();
        info.setUniqueId(cnc.getSession2().getUid(messageNumber));
        if ((flags & headersFlag) != 0) {
            TopCommand top = new TopCommand(this, StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {Integer.valueOf(messageNumber), Integer.valueOf(headersFlag)}));
            top.execute();
            info.setMessage(top.getMessage());
        }
        setResult(info);
    }
}
