/*
 * Retrieves one message and sets it as the task result as a MailMessage. A message is picked
 * either by number or by unique id. An id is first turned into a number through FolderIndexTask.
 * RetrieveMessageTask then writes the raw message into a memory stream, which is parsed.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.io.MemoryStream;

class Pop3FetchMessageTask extends CompletableImapOperation {

    public Pop3FetchMessageTask(IConnection owner, int messageNumber) {
        super(StringDecoder.decode(new byte[]{}), owner);
        this.messageNumber = messageNumber;
    }

    public Pop3FetchMessageTask(EmailClient client, int messageNumber) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.messageNumber = messageNumber;
    }

    public Pop3FetchMessageTask(IConnection owner, String uid) {
        super(StringDecoder.decode(new byte[]{}), owner);
        this.uid = uid;
    }

    public Pop3FetchMessageTask(EmailClient client, String uid) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.uid = uid;
    }

    private int messageNumber;
    private String uid;

    @Override
    void run() {
        String l_uid = this.uid != null ? this.uid : "";
        // A null or blank id means the number given to the constructor is used as it stands.
        if (!("".equals(StringHelper.trim(l_uid)))) {
            // Resolve the message number from the unique id.
            FolderIndexTask indexTask = new FolderIndexTask(this, uid);
            indexTask.execute();
            messageNumber = ResponseCodeFormatter.castTo(indexTask.getResult(), int.class).intValue();
        }

        MemoryStream m = new MemoryStream();
        RetrieveMessageTask cmd = new RetrieveMessageTask(this, messageNumber, m);
        cmd.execute();
        // Writing leaves the stream position at the end of the data, so it is moved back to the
        // start before loading.
        m.seek(0L, 0);
        MailMessage message = MailMessage.loadFromStream(m);
        setResult(message);
    }
}
