// Stand-in for a Microsoft Exchange EWS server: SOAP over HTTP on 127.0.0.1, folders and items kept in memory.
package com.stubs.ews;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Answers the EWS operations GetFolder, FindFolder, CreateFolder, CreateItem, FindItem, GetItem and ResolveNames
 * from the folders, items and mailboxes it was given. Every mailbox starts with the distinguished folders
 * (msgfolderroot, inbox, drafts, sentitems, deleteditems, outbox, ...). A distinguished folder id names a mailbox
 * added with addMailbox through its Mailbox element or the ExchangeImpersonation header; any other mailbox is the
 * signed-in user's. Any other operation gets an error response message.
 * It answers as Exchange 2016 (major version 15) and takes any user and password. With the system property
 * ews.stub.log set, each request and answer is printed to stderr.
 */
public class EwsServer {
    static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String M = "http://schemas.microsoft.com/exchange/services/2006/messages";
    static final String T = "http://schemas.microsoft.com/exchange/services/2006/types";
    static final String[] DISTINGUISHED = {"msgfolderroot", "inbox", "drafts", "sentitems", "deleteditems",
            "outbox", "junkemail", "calendar", "contacts", "tasks", "notes", "journal"};

    static final class Folder {
        final String id, parentId, name, folderClass;
        Folder(String id, String parentId, String name, String folderClass) {
            this.id = id; this.parentId = parentId; this.name = name; this.folderClass = folderClass;
        }
    }

    static final class Item {
        final String id, folderId, subject, mime;
        Item(String id, String folderId, String subject, String mime) {
            this.id = id; this.folderId = folderId; this.subject = subject; this.mime = mime;
        }
    }

    private final Map<String, Folder> folders = new LinkedHashMap<>();
    private final Map<String, Item> items = new LinkedHashMap<>();
    private final Map<String, String> mailboxes = new LinkedHashMap<>();
    private final List<String> operations = Collections.synchronizedList(new ArrayList<>());
    private int nextId;
    private String impersonated = "";
    private HttpServer http;

    public EwsServer() {
        addFolders("");
    }

    /** Adds the root and distinguished folders of a mailbox, their ids prefixed (the signed-in user's: none). */
    private void addFolders(String prefix) {
        folders.put(prefix + "root", new Folder(prefix + "root", null, "Root", null));
        for (String name : DISTINGUISHED) {
            // Display names come from capitalizing the id, so sentitems shows as "Sentitems" and
            // deleteditems as "Deleteditems" in this stub, unlike Exchange, where these folders
            // carry spaced names such as "Sent Items".
            String display = Character.toUpperCase(name.charAt(0)) + name.substring(1);
            folders.put(prefix + name, new Folder(prefix + name, prefix + (name.equals("msgfolderroot") ? "root" : "msgfolderroot"),
                    name.equals("msgfolderroot") ? "Top of Information Store" : display, "IPF.Note"));
        }
    }

    /** Adds a mailbox of its own folders, found by ResolveNames and reached by address or impersonation. */
    public synchronized void addMailbox(String address, String displayName) {
        mailboxes.put(address.toLowerCase(), displayName);
        addFolders(address.toLowerCase() + "/");
    }

    public EwsServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/ews/exchange.asmx";
    }

    public void stop() {
        http.stop(0);
    }

    /** The names of the operations received so far, in order. */
    public List<String> getOperations() {
        return new ArrayList<>(operations);
    }

    /** Puts a message (its MIME text) into the folder of that display name, as delivered mail; returns its item id. */
    public synchronized String addMessage(String folderName, byte[] mime) {
        for (Folder f : folders.values()) {
            if (f.name.equalsIgnoreCase(folderName)) {
                String b64 = Base64.getEncoder().encodeToString(mime);
                Item item = new Item("I" + (++nextId), f.id, mimeSubject(b64), b64);
                items.put(item.id, item);
                return item.id;
            }
        }
        throw new IllegalArgumentException("no folder " + folderName);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] in = exchange.getRequestBody().readAllBytes();
        String body;
        int status = 200;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(in));
            Element request = firstChild(child(doc.getDocumentElement(), "Body"));
            operations.add(request.getLocalName());
            Element sid = child(child(child(doc.getDocumentElement(), "Header"), "ExchangeImpersonation"), "ConnectingSID");
            if (System.getProperty("ews.stub.log") != null) {
                System.err.println(">>> " + new String(in, StandardCharsets.UTF_8));
            }
            synchronized (this) {
                // Any ConnectingSID is accepted in this stub, while Exchange refuses impersonation
                // by an account that lacks the right to impersonate.
                impersonated = sid == null ? "" : sid.getTextContent().trim().toLowerCase();
                body = answer(request);
            }
        } catch (Exception e) {
            status = 500;
            body = "<s:Fault><faultcode>s:Client</faultcode><faultstring>" + esc(String.valueOf(e))
                    + "</faultstring></s:Fault>";
        }
        String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"" + SOAP + "\">"
                + "<s:Header><h:ServerVersionInfo xmlns:h=\"" + T + "\" MajorVersion=\"15\" MinorVersion=\"1\""
                + " MajorBuildNumber=\"2507\" MinorBuildNumber=\"6\" Version=\"V2017_07_11\"/></s:Header>"
                + "<s:Body>" + body + "</s:Body></s:Envelope>";
        if (System.getProperty("ews.stub.log") != null) {
            System.err.println("<<< " + envelope);
        }
        byte[] out = envelope.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private String answer(Element request) {
        String op = request.getLocalName();
        StringBuilder sb = new StringBuilder();
        switch (op) {
            case "GetFolder":
                for (Element id : folderIds(child(request, "FolderIds"))) {
                    Folder f = folders.get(folderId(id));
                    sb.append(f == null ? error(op, "ErrorFolderNotFound")
                            : success(op, "<m:Folders>" + folderXml(f) + "</m:Folders>"));
                }
                break;
            case "FindFolder":
                for (Element id : folderIds(child(request, "ParentFolderIds"))) {
                    String parent = folderId(id);
                    // FindFolder returns every match at once in this stub; a paging folder view in
                    // the request is not read, unlike Exchange, which honors its offset and limit.
                    boolean deep = "Deep".equals(request.getAttribute("Traversal"));
                    // The restriction's FieldURI is not read: the IsEqualTo constant is always
                    // compared with the folder's display name here, and with the subject in
                    // FindItem, whereas Exchange compares the field the restriction names.
                    String name = equalTo(child(request, "Restriction"));
                    List<Folder> found = new ArrayList<>();
                    for (Folder f : folders.values()) {
                        if ((parent.equals(f.parentId) || deep && isBelow(f, parent))
                                && (name == null || name.equalsIgnoreCase(f.name))) {
                            found.add(f);
                        }
                    }
                    StringBuilder list = new StringBuilder();
                    for (Folder f : found) {
                        list.append(folderXml(f));
                    }
                    sb.append(success(op, "<m:RootFolder TotalItemsInView=\"" + found.size()
                            + "\" IncludesLastItemInRange=\"true\"><t:Folders>" + list + "</t:Folders></m:RootFolder>"));
                }
                break;
            case "CreateFolder": {
                String parent = folderId(folderIds(child(request, "ParentFolderId")).get(0));
                for (Element f : children(child(request, "Folders"))) {
                    Element cls = child(f, "FolderClass");
                    Folder folder = new Folder("F" + (++nextId), parent, text(child(f, "DisplayName")),
                            cls == null ? "IPF.Note" : cls.getTextContent());
                    folders.put(folder.id, folder);
                    sb.append(success(op, "<m:Folders><t:Folder><t:FolderId Id=\"" + folder.id
                            + "\" ChangeKey=\"1\"/></t:Folder></m:Folders>"));
                }
                break;
            }
            case "CreateItem": {
                Element saved = child(request, "SavedItemFolderId");
                // MessageDisposition is not read. Items are only stored and never sent, and
                // without SavedItemFolderId they go to drafts, whereas Exchange sends them for
                // SendOnly or SendAndSaveCopy.
                String folder = saved == null ? "drafts" : folderId(folderIds(saved).get(0));
                for (Element m : children(child(request, "Items"))) {
                    String mime = text(child(m, "MimeContent")).replaceAll("\\s", "");
                    String subject = child(m, "Subject") != null ? text(child(m, "Subject")) : mimeSubject(mime);
                    Item item = new Item("I" + (++nextId), folder, subject, mime);
                    items.put(item.id, item);
                    sb.append(success(op, "<m:Items><t:Message><t:ItemId Id=\"" + item.id
                            + "\" ChangeKey=\"1\"/></t:Message></m:Items>"));
                }
                break;
            }
            case "FindItem":
                for (Element id : folderIds(child(request, "ParentFolderIds"))) {
                    String parent = folderId(id);
                    String subject = equalTo(child(request, "Restriction"));
                    List<Item> found = new ArrayList<>();
                    for (Item item : items.values()) {
                        if (item.folderId.equals(parent) && (subject == null || subject.equalsIgnoreCase(item.subject))) {
                            found.add(item);
                        }
                    }
                    Element view = child(request, "IndexedPageItemView");
                    // The offset always counts from the first match in this stub. The view's
                    // BasePoint is not read, while in Exchange End counts back from the last item.
                    int from = Math.min(found.size(), view == null ? 0 : number(view.getAttribute("Offset"), 0));
                    int to = (int) Math.min(found.size(), from + (long) (view == null ? Integer.MAX_VALUE
                            : number(view.getAttribute("MaxEntriesReturned"), Integer.MAX_VALUE)));
                    StringBuilder list = new StringBuilder();
                    for (Item item : found.subList(from, to)) {
                        list.append(itemXml(item, false));
                    }
                    sb.append(success(op, "<m:RootFolder IndexedPagingOffset=\"" + to + "\" TotalItemsInView=\""
                            + found.size() + "\" IncludesLastItemInRange=\"" + (to == found.size())
                            + "\"><t:Items>" + list + "</t:Items></m:RootFolder>"));
                }
                break;
            case "GetItem":
                for (Element id : children(child(request, "ItemIds"))) {
                    Item item = items.get(id.getAttribute("Id"));
                    // Every GetItem answer carries MimeContent in this stub, whatever the
                    // ItemShape asks for, while Exchange includes it only when IncludeMimeContent
                    // is true.
                    sb.append(item == null ? error(op, "ErrorItemNotFound")
                            : success(op, "<m:Items>" + itemXml(item, true) + "</m:Items>"));
                }
                break;
            case "ResolveNames": {
                String entry = text(child(request, "UnresolvedEntry")).toLowerCase();
                StringBuilder list = new StringBuilder();
                int found = 0;
                for (Map.Entry<String, String> mailbox : mailboxes.entrySet()) {
                    String address = mailbox.getKey(), name = esc(mailbox.getValue());
                    if (("smtp:" + address).startsWith(entry) || address.contains(entry) || name.toLowerCase().contains(entry)) {
                        found++;
                        list.append("<t:Resolution><t:Mailbox><t:Name>" + name + "</t:Name><t:EmailAddress>" + esc(address)
                                + "</t:EmailAddress><t:RoutingType>SMTP</t:RoutingType><t:MailboxType>Mailbox</t:MailboxType>"
                                + "</t:Mailbox><t:Contact><t:DisplayName>" + name + "</t:DisplayName><t:EmailAddresses>"
                                + "<t:Entry Key=\"EmailAddress1\">" + esc(address) + "</t:Entry></t:EmailAddresses>"
                                + "<t:ContactSource>ActiveDirectory</t:ContactSource></t:Contact></t:Resolution>");
                    }
                }
                sb.append(found == 0 ? error(op, "ErrorNameResolutionNoResults") : success(op, "<m:ResolutionSet TotalItemsInView=\""
                        + found + "\" IncludesLastItemInRange=\"true\">" + list + "</m:ResolutionSet>"));
                break;
            }
            default:
                sb.append(error(op, "ErrorInvalidOperation"));
        }
        return "<m:" + op + "Response xmlns:m=\"" + M + "\" xmlns:t=\"" + T + "\"><m:ResponseMessages>" + sb
                + "</m:ResponseMessages></m:" + op + "Response>";
    }

    private static String success(String op, String content) {
        return "<m:" + op + "ResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode>"
                + content + "</m:" + op + "ResponseMessage>";
    }

    private static String error(String op, String code) {
        return "<m:" + op + "ResponseMessage ResponseClass=\"Error\"><m:MessageText>" + code
                + "</m:MessageText><m:ResponseCode>" + code + "</m:ResponseCode></m:" + op + "ResponseMessage>";
    }

    private String folderXml(Folder f) {
        int children = 0, count = 0;
        for (Folder c : folders.values()) {
            children += f.id.equals(c.parentId) ? 1 : 0;
        }
        for (Item i : items.values()) {
            count += f.id.equals(i.folderId) ? 1 : 0;
        }
        return "<t:Folder><t:FolderId Id=\"" + f.id + "\" ChangeKey=\"1\"/>"
                + (f.parentId == null ? "" : "<t:ParentFolderId Id=\"" + f.parentId + "\" ChangeKey=\"1\"/>")
                + (f.folderClass == null ? "" : "<t:FolderClass>" + esc(f.folderClass) + "</t:FolderClass>")
                + "<t:DisplayName>" + esc(f.name) + "</t:DisplayName><t:TotalCount>" + count + "</t:TotalCount>"
                + "<t:ChildFolderCount>" + children + "</t:ChildFolderCount><t:UnreadCount>0</t:UnreadCount></t:Folder>";
    }

    private static String itemXml(Item item, boolean withMime) {
        // IsRead is always false and ChangeKey always "1" in this stub, while Exchange reports the
        // stored read state and a change key that changes with each update.
        return "<t:Message>" + (withMime ? "<t:MimeContent CharacterSet=\"UTF-8\">" + item.mime + "</t:MimeContent>" : "")
                + "<t:ItemId Id=\"" + item.id + "\" ChangeKey=\"1\"/><t:ParentFolderId Id=\"" + item.folderId
                + "\" ChangeKey=\"1\"/><t:ItemClass>IPM.Note</t:ItemClass><t:Subject>" + esc(item.subject)
                + "</t:Subject><t:Size>" + Base64.getDecoder().decode(item.mime).length + "</t:Size><t:IsRead>false</t:IsRead></t:Message>";
    }

    private boolean isBelow(Folder f, String ancestor) {
        for (Folder p = folders.get(f.parentId); p != null; p = folders.get(p.parentId)) {
            if (p.id.equals(ancestor)) {
                return true;
            }
        }
        return false;
    }

    private static String mimeSubject(String base64) {
        String mime = new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
        for (String line : mime.split("\r?\n")) {
            if (line.isEmpty()) {
                break;
            }
            if (line.regionMatches(true, 0, "Subject:", 0, 8)) {
                return line.substring(8).trim();
            }
        }
        return "";
    }

    /** The constant of an IsEqualTo restriction (on a folder's name or an item's subject), or null. */
    private static String equalTo(Element restriction) {
        if (restriction == null) {
            return null;
        }
        org.w3c.dom.NodeList constants = restriction.getElementsByTagNameNS("*", "Constant");
        Element isEqualTo = child(restriction, "IsEqualTo");
        return isEqualTo == null || constants.getLength() == 0 ? null : ((Element) constants.item(0)).getAttribute("Value");
    }

    /** The id of a FolderId (its Id) or of a DistinguishedFolderId (its name, in the mailbox it names). */
    private String folderId(Element id) {
        String mailbox = text(child(child(id, "Mailbox"), "EmailAddress")).trim().toLowerCase();
        mailbox = mailbox.isEmpty() ? impersonated : mailbox;
        boolean own = !"DistinguishedFolderId".equals(id.getLocalName()) || !mailboxes.containsKey(mailbox);
        return (own ? "" : mailbox + "/") + id.getAttribute("Id");
    }

    private static List<Element> folderIds(Element list) {
        return list == null ? new ArrayList<>() : children(list);
    }

    private static List<Element> children(Element parent) {
        List<Element> result = new ArrayList<>();
        if (parent != null) {
            for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    result.add((Element) n);
                }
            }
        }
        return result;
    }

    private static Element firstChild(Element parent) {
        return children(parent).get(0);
    }

    private static Element child(Element parent, String localName) {
        for (Element e : children(parent)) {
            if (localName.equals(e.getLocalName())) {
                return e;
            }
        }
        return null;
    }

    private static int number(String value, int otherwise) {
        return value.isEmpty() ? otherwise : Integer.parseInt(value);
    }

    private static String text(Element e) {
        return e == null ? "" : e.getTextContent();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
