// Stand-in for the Gmail web API (gmail.googleapis.com): users.messages send, list, get (raw) and delete, kept in memory.
package webapi;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Any Authorization header passes, unlike Gmail, which answers 401 without a valid OAuth token.
 */
public class GmailApiStub extends WebApiStub {

    private static final Pattern PATH = Pattern.compile("/gmail/v1/users/[^/]+/messages(?:/([^/?]+))?(?:\\?.*)?");

    /** The stored messages: id -> raw (base64url MIME). */
    private final Map<String, String> messages = new ConcurrentSkipListMap<>();
    private int nextId = 1;

    public GmailApiStub() throws IOException {
    }

    public Map<String, String> messages() {
        return messages;
    }

    @Override
    protected synchronized Object[] answer(Request request) {
        Matcher m = PATH.matcher(request.path());
        if (!m.matches()) {
            return new Object[] {404, null};
        }
        String id = m.group(1);
        switch (request.method() + " " + (id == null ? "" : id.equals("send") ? "send" : "id")) {
            case "POST send":
                String newId = Integer.toString(nextId++);
                messages.put(newId, jsonField(request.body(), "raw"));
                return new Object[] {200, "{\"id\":\"" + newId + "\",\"threadId\":\"" + newId + "\",\"labelIds\":[\"SENT\"]}"};
            // Never paged, unlike Gmail.
            case "GET ":
                return new Object[] {200, "{\"messages\":[" + messages.keySet().stream()
                        .map(k -> "{\"id\":\"" + k + "\",\"threadId\":\"" + k + "\"}").collect(Collectors.joining(","))
                        + "],\"resultSizeEstimate\":" + messages.size() + "}"};
            // Always answers raw, unlike Gmail, which gives the full payload unless format=raw is
            // asked.
            case "GET id":
                String raw = messages.get(id);
                return raw == null ? new Object[] {404, null}
                        : new Object[] {200, "{\"id\":\"" + id + "\",\"threadId\":\"" + id + "\",\"raw\":\"" + raw + "\"}"};
            case "DELETE id":
                return new Object[] {messages.remove(id) == null ? 404 : 204, null};
            default:
                return new Object[] {405, null};
        }
    }
}
