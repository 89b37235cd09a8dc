/*
 * Retrieves one POP3 message into a caller-supplied stream, chosen either by index or by unique
 * id, and returns that stream as the result. For a uid, the id is first turned into a message
 * number with a Pop3MessageNumberRequest, and that number replaces the index. When asked to, the
 * stream is disposed at the end of start.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.io.Stream;

class SaveMessageTask extends Pop3Task {

    /**
     * Not final, because start overwrites it with the number found for a uid.
     */
    private int index;
    private final Stream stream;
    private final boolean disposeStream;
    /**
     * Null for the index constructors. A null, empty or whitespace-only uid means the index is
     * used as given.
     */
    private String uid;

    public SaveMessageTask(IConnection s, int index, Stream stream, boolean disposeStream) {
        super(StringDecoder.decode(new byte[]{}), s);
        this.index = index;
        this.stream = stream;
        this.disposeStream = disposeStream;
    }

    public SaveMessageTask(EmailClient s, int index, Stream stream, boolean disposeStream) {
        super(StringDecoder.decode(new byte[]{}), s);
        this.index = index;
        this.stream = stream;
        this.disposeStream = disposeStream;
    }

    public SaveMessageTask(IConnection s, String uid, Stream stream, boolean disposeStream) {
        super(StringDecoder.decode(new byte[]{}), s);
        this.uid = uid;
        this.stream = stream;
        this.disposeStream = disposeStream;
    }

    public SaveMessageTask(EmailClient s, String uid, Stream stream, boolean disposeStream) {
        super(StringDecoder.decode(new byte[]{}), s);
        this.uid = uid;
        this.stream = stream;
        this.disposeStream = disposeStream;
    }

    @Override
    void start() {
        try {
            String uidValue = uid;
            if (uidValue == null) {
                uidValue = "";
            }
            // The trimmed copy only decides the branch; the untrimmed uid is what is sent in the
            // request.
            if (!"".equals(StringUtil.trim(uidValue))) {
                Pop3MessageNumberRequest emailId = new Pop3MessageNumberRequest(this, uid);
                emailId.perform();
                // The number returned by the request is converted to an int and replaces the
                // constructor's index.
                index = TypeCaster
                        .convert(emailId.getnumber(), int.class).intValue();
            }
            new Pop3RetrieveCommand(this, index, stream).perform();
            // The result is the same stream the caller passed in, now holding the retrieved
            // message.
            setResult(stream);
        } finally {
            // With disposeStream true, the stream is disposed whether retrieval succeeded or
            // threw, so callers that read it afterwards pass false.
            if (disposeStream && stream != null) {
                stream.dispose();
            }
        }
    }
}
