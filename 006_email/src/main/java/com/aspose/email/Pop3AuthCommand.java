/*
 * Runs an authentication exchange as a series of sends. The first send writes m(), a space and the
 * authenticator's mechanism name. Each later send writes the name of a request that the
 * authenticator builds from the last reply line and the stored credential. loadResult keeps that
 * last line, passes a(...) a flag computed by comparing its text with "+ " and "+", and sets
 * completionEvent. send resets the event before every write, so d() blocks until the reply to that
 * write is loaded or o() elapses.
 */
package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

class Pop3AuthCommand extends ResultTask {
    private final com.aspose.email.internal.threading.Closeable completionEvent = new com.aspose.email.internal.threading.Closeable(true);
    private final ImapAuthenticator authenticator;
    private final NetworkCredential credential;

    public Pop3AuthCommand(CompletableCommand parent, ImapAuthenticator authenticator) {
        super(StringDecoder.decode(new byte[] {}), parent);

        this.authenticator = authenticator;
        // Looked up once, in the constructor, from parent.r().e().r(), keyed by its x(), z() and
        // the mechanism name; stays null when r() returns null and is then handed to createRequest
        // as null.
        this.credential = ((parent.r().e().r() == null) ? null :
                parent.r().e().r().getCredential(parent.r().e().x(), parent.r().e()
                        .z(), authenticator.getMechanism()));
    }

    @Override
    public void d() {
        if (!completionEvent.waitOne(o()))
            a(new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", m(), p()));
    }

    @Override
    public void send() {
        ByteWriter writer = new ByteWriter();

        // result stays null until loadResult has run once, which is what picks the opening line
        // over an answer.
        if (result == null) {
            writer.writeString(m());
            writer.writeChar(' ');
            writer.writeString(this.authenticator.getMechanism());
            writer.writeString(a);

            completionEvent.reset();
            r().writeAll(writer.toByteArray());
            return;
        }

        HeaderParameter request =
                this.authenticator.createRequest(result.getText(), credential, this);

        writer.writeString(request.getName());
        writer.writeString(a);

        completionEvent.reset();
        r().writeWithLabel(writer.toByteArray(), com.aspose.email.internal.util.StringUtils.a(new String[] { request.getValue(), StringDecoder.decode(new byte[] {}) }));
    }

    @Override
    public void loadResult() {
        // Throws when e() is empty, since the index would be -1.
        result = this.e()[e().length - 1];

        a(!com.aspose.email.internal.util.StringUtils.b(result.getText(), "+ ") && !("+".equals(com.aspose.email.internal.util.StringUtils.b(result.getText()))));
        completionEvent.set();
    }

    @Override
    public void dispose() {
        super.dispose();
        completionEvent.close();
    }
}
