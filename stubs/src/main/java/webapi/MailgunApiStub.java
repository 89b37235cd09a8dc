// Stand-in for the Mailgun web API (api.mailgun.net): v3/{domain}/messages accepts the multipart message, keeps it and answers its id.
package webapi;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MailgunApiStub extends WebApiStub {

    /** The multipart bodies of the accepted messages. */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    public MailgunApiStub() throws IOException {
    }

    public List<String> sent() {
        return sent;
    }

    @Override
    protected Object[] answer(Request request) {
        if (!request.method().equals("POST") || !request.path().matches("/v3/[^/]+/messages")) {
            return new Object[] {404, null};
        }
        if (request.authorization() == null || !request.authorization().startsWith("Basic ")) {
            return new Object[] {401, "{\"message\":\"Forbidden\"}"};
        }
        sent.add(request.body());
        String domain = request.path().split("/")[2];
        return new Object[] {200, "{\"id\":\"<" + sent.size() + "@" + domain + ">\",\"message\":\"Queued. Thank you.\"}"};
    }
}
