// Stand-in for the SendGrid web API (api.sendgrid.com): v3 mail/send accepts the JSON message and keeps it.
package webapi;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SendGridApiStub extends WebApiStub {

    /** The JSON bodies of the accepted messages. */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    public SendGridApiStub() throws IOException {
    }

    public List<String> sent() {
        return sent;
    }

    @Override
    protected Object[] answer(Request request) {
        if (!request.method().equals("POST") || !request.path().equals("/v3/mail/send")) {
            return new Object[] {404, null};
        }
        if (request.authorization() == null || !request.authorization().startsWith("Bearer ")) {
            return new Object[] {401, "{\"errors\":[{\"message\":\"authorization required\"}]}"};
        }
        sent.add(request.body());
        return new Object[] {202, null};
    }
}
