/*
 * Fetches the headers of one POP3 message, chosen either by unique id or by message number. Each
 * pair of constructors takes a connection or a session. The uid forms leave the number at 0, and
 * the number forms leave the uid null. start turns a non-blank uid into a message number through
 * Pop3MessageNumberRequest. It then runs a TopCommand with that number and the line count, and
 * returns the headers of the message that command read.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.runtime.TypeCaster;

@SuppressWarnings("unused")
class Pop3HeadersRequest extends Pop3Task {
    public Pop3HeadersRequest(IConnection connection, String uid, int lineCount)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.uid = uid;
        this.lineCount = lineCount;
    }

    public Pop3HeadersRequest(EmailClient session, String uid, int lineCount)
    {
        super(StringDecoder.decode(new byte[] {}), session);
        this.uid = uid;
        this.lineCount = lineCount;
    }

    public Pop3HeadersRequest(IConnection connection, int msgNo, int lineCount)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        messageNumber = msgNo;
        this.lineCount = lineCount;
    }

    public Pop3HeadersRequest(EmailClient session, int msgNo, int lineCount)
    {
        super(StringDecoder.decode(new byte[] {}), session);
        messageNumber = msgNo;
        this.lineCount = lineCount;
    }

    @Override
    void start()
    {
        // A null uid is treated as empty, and a uid of only spaces counts as blank, so in both
        // cases the stored message number is used.
        String uid1 = this.uid;
        if (uid1 == null)
            uid1 = "";
        // resolve the message number from the unique id when one is given
        if (!"".equals(StringUtil.trim(uid1)))
        {
            Pop3MessageNumberRequest mnRequest = new Pop3MessageNumberRequest(this, this.uid);
            mnRequest.execute();
            // The number found by the lookup replaces the stored message number.
            messageNumber = TypeCaster.unbox(mnRequest.getResult(), int.class);
        }
        // The TOP arguments are the message number and the line count, in that order.
        TopCommand task = new TopCommand(this, StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[]{messageNumber, lineCount}));
        task.execute();
        setResult(task.getMessage().getHeaders());
    }

    private String uid;
    private int messageNumber;
    private final int lineCount;
}
