// Stand-in for the Microsoft Graph web API: /v1.0/me mail folders and messages (list, create, get, send) kept in memory.
package webapi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GraphApiStub extends WebApiStub {

    /** A mail folder: its name and its messages (JSON objects with id and parentFolderId) by id. */
    public record Folder(String id, String displayName, Map<String, String> messages) {
    }

    private final Map<String, Folder> folders = new LinkedHashMap<>();
    private int lastId;

    /**
     * Only three folders exist at first, unlike a Graph mailbox, which also has well-known folders
     * such as Deleted Items, Junk Email and Outbox.
     */
    public GraphApiStub() throws IOException {
        addFolder("inbox", "Inbox");
        addFolder("drafts", "Drafts");
        addFolder("sentitems", "Sent Items");
    }

    /** The folders by id (the well-known folders have their well-known names as ids). */
    public synchronized Map<String, Folder> folders() {
        return folders;
    }

    /**
     * Folders are listed under these ids, unlike Graph, which lists opaque ids and accepts
     * well-known names only as aliases in paths.
     */
    private Folder addFolder(String id, String displayName) {
        Folder folder = new Folder(id, displayName, new LinkedHashMap<>());
        folders.put(id, folder);
        return folder;
    }

    @Override
    protected synchronized Object[] answer(Request request) {
        // Any Bearer token passes; Graph answers 401 unless the token is valid.
        if (request.authorization() == null || !request.authorization().startsWith("Bearer ")) {
            return new Object[] {401, "{\"error\":{\"code\":\"InvalidAuthenticationToken\"}}"};
        }
        String path = request.path().replaceFirst("\\?.*", "");
        if (!path.startsWith("/v1.0/me/")) {
            return new Object[] {404, null};
        }
        String[] p = path.substring("/v1.0/me/".length()).split("/");
        String route = request.method() + " " + String.join("/", p).replaceAll("^(mailFolders|messages)/[^/]+", "$1/{id}");
        switch (route) {
            case "GET mailFolders":
                // Lists are never paged, unlike Graph, which returns pages with @odata.nextLink.
                return list(folders.values().stream().map(GraphApiStub::folderJson).toList());
            case "POST mailFolders":
                return new Object[] {201, folderJson(addFolder("folder-" + ++lastId, jsonField(request.body(), "displayName")))};
            case "GET mailFolders/{id}/messages":
                return folders.containsKey(p[1]) ? list(new ArrayList<>(folders.get(p[1]).messages().values())) : notFound();
            case "POST mailFolders/{id}/messages":
                return folders.containsKey(p[1]) ? new Object[] {201, store(p[1], request.body(), true)} : notFound();
            case "GET messages":
                return list(folders.values().stream().flatMap(f -> f.messages().values().stream()).toList());
            case "POST messages":
                return new Object[] {201, store("drafts", request.body(), true)};
            case "GET messages/{id}":
                return folderOf(p[1]) == null ? notFound() : new Object[] {200, folderOf(p[1]).messages().get(p[1])};
            case "POST messages/{id}/send":
                Folder from = folderOf(p[1]);
                if (from == null) {
                    return notFound();
                }
                store("sentitems", from.messages().remove(p[1]), false);
                return new Object[] {202, null};
            case "POST sendMail":
                // Always saves to Sent Items, ignoring saveToSentItems, which Graph honours when
                // false.
                store("sentitems", object(request.body(), "message"), false);
                return new Object[] {202, null};
            default:
                return new Object[] {404, null};
        }
    }

    private static Object[] notFound() {
        return new Object[] {404, "{\"error\":{\"code\":\"ErrorItemNotFound\"}}"};
    }

    private static Object[] list(List<String> items) {
        return new Object[] {200, "{\"value\":[" + String.join(",", items) + "]}"};
    }

    private static String folderJson(Folder f) {
        return "{\"id\":\"" + f.id() + "\",\"displayName\":\"" + f.displayName() + "\",\"totalItemCount\":" + f.messages().size() + "}";
    }

    private Folder folderOf(String messageId) {
        return folders.values().stream().filter(f -> f.messages().containsKey(messageId)).findFirst().orElse(null);
    }

    /** Keeps a message JSON object in a folder under a new id and answers it with id, parentFolderId and isDraft. */
    private String store(String folderId, String message, boolean draft) {
        String id = "msg-" + ++lastId;
        String body = message.trim().substring(1).replaceAll("\"(id|parentFolderId|isDraft)\":(\"[^\"]*\"|true|false),?", "").trim();
        String json = "{\"id\":\"" + id + "\",\"parentFolderId\":\"" + folderId + "\",\"isDraft\":" + draft
                + (body.equals("}") ? "" : ",") + body;
        folders.get(folderId).messages().put(id, json);
        return json;
    }

    /** The JSON object value of a top-level field, by brace matching (strings may hold braces). */
    private static String object(String json, String name) {
        int start = json.indexOf('{', json.indexOf(':', json.indexOf("\"" + name + "\"")));
        int depth = 0;
        boolean inString = false;
        for (int i = start; i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{') {
                depth++;
            } else if (c == '}' && --depth == 0) {
                return json.substring(start, i + 1);
            }
        }
        throw new IllegalArgumentException("no object " + name);
    }
}
