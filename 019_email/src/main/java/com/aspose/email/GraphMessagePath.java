/*
 * Fetches one message through the Graph client and turns the reply into a MapiMessage. The
 * constructor parses the entry id into a CompositeEntryId, and getPathSuffix builds the request
 * path from it. The resource type and second id come from that key when its generation is
 * non-zero. handleResponse treats a reply that starts with a brace as JSON properties and any
 * other reply as MIME text. In both branches it stores a rebuilt composite id in the message's
 * OBJECT_URI property.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.StreamWriter;

class GraphMessagePath extends GraphRequestExecutor<MapiMessage> {
    /**
     * Parsed entry id used for path building, the resource overrides and the id stored on the
     * result; its kind, prefix, generation and extra are carried into that id.
     */
    private final CompositeEntryId key;

    public GraphMessagePath(GraphClientImpl graphClient, String entryId) {
        super(graphClient);

        String tempVar = entryId;
        if (tempVar == null) {
            tempVar = "";
        }
        // A null id and a whitespace-only id both reach this branch and are replaced by the Inbox
        // constant, so parsing is always given a non-blank id.
        if ("".equals(StringHelper.trim(tempVar))) {
            entryId = GraphKnownFolders.Inbox;
        }
        key = CompositeEntryId.tryParse(entryId);
    }

    @Override
    public String getPathSuffix() {
        String tempVar = key.getId();
        String id = tempVar != null ? tempVar : "";
        tempVar = key.getPrefix();
        String path = tempVar != null ? tempVar : "";
        // The prefix is cut only when the marker appears after its first character, and everything
        // up to and including the marker is dropped; a marker at position 0 or no marker leaves
        // the path whole.
        int pos = path.indexOf(XorStringDecoder.decode(new byte[] {}));
        if (pos > 0) {
            path = path.substring(pos + 1);
        }

        // The slash and id are added only when the id is non-blank, so a key with just a prefix
        // gives the prefix followed directly by the trailing suffix.
        return new TextBuilder().append(path).append(StringHelper.trim(id).length() == 0 ? "" : StringHelper.concat(new String[] { "/", key.getId() })).append(XorStringDecoder.decode(new byte[] {})).toString();
    }

    @Override
    public int getResourceType() {
        // A generation of zero means the key carries no resource override, so the executor's own
        // type is kept; getResourceId2 applies the same test.
        return key != null && key.getGeneration() != 0 ? key.getGeneration() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return key != null && key.getGeneration() != 0 ? key.getExtra() : super.getResourceId2();
    }

    @Override
    protected void handleResponse(String content) {
        // A leading brace is the only test for JSON, so any other body, including an empty one,
        // goes to the MIME branch.
        if (content.startsWith("{")) {
            JsonObject obj = new JsonObject(content);
            MapiPropertyCollection props = GraphMessageInfo.toMapiPropertyCollection(obj);
            // The new id keeps the key's kind, prefix, generation and extra, but takes its id and
            // second part from the reply, so OBJECT_URI refers to the server's values.
            CompositeEntryId id1 = new CompositeEntryId(key.getKind(), obj.getString(""), obj.getString(XorStringDecoder.decode(new byte[] {})), key.getPrefix(), key.getGeneration(), key.getExtra());
            props.setProperty(KnownPropertyList.OBJECT_URI, id1.serialize());
            setResult(new MapiMessage());
            // Each property is copied by descriptor and data onto the fresh message, rather than
            // the parsed collection being attached to it.
            for (KeyValuePair<Long, MapiProperty> property : props) {
                getResult().setProperty(property.getValue().getDescriptor(), property.getValue().getData());
            }
            // 1071513603 is the internet code page property tag
            if (!getResult().getProperties().containsKey(1071513603L) && getResult().getCodePage() == 20127) {
                if (!StringHelper.isNullOrEmpty(getResult().getBodyHtml())) {
                    TextEncoding bodyEncoding = findMetaCharset(getResult().getBodyHtml());
                    if (bodyEncoding != null) {
                        getResult().setPropertyString(1071513603L, bodyEncoding.getText());
                        ((MapiMessage) getResult()).bodyHtml = bodyEncoding.getText();
                    }
                }
            }
            GraphMessageInfo.addRecipients(obj, getResult());

        } else {
            // The text is written into memory and rewound to position 0 so MailMessage.load reads
            // from the start, and the finally block disposes the stream even if loading throws.
            MemoryStream tempVar = new MemoryStream();
            try {
                MemoryStream memory = tempVar;
                StreamWriter writer = new StreamWriter(memory);
                {
                    writer.write(content);
                    writer.flush();
                    memory.setPosition(0L);

                    MapiMessage message = MapiMessage.fromMailMessage(MailMessage.load(memory), MapiConversionOptions.getUnicodeFormat());
                    // This id keeps the key's own id and passes null as the second part, because
                    // this branch reads no JSON id.
                    CompositeEntryId id = new CompositeEntryId(key.getKind(), key.getId(), null, key.getPrefix(), key.getGeneration(), key.getExtra());
                    message.setProperty(KnownPropertyList.OBJECT_URI, id.serialize());
                    setResult(message);
                }
            } finally {
                tempVar.dispose();
            }
        }
    }

    /**
     * Returns the encoding named after a charset marker in the HTML, or null when the marker is
     * missing, the name is not a known code page, or the page has no encoding.
     */
    private static TextEncoding findMetaCharset(String html) {
        int n = StringHelper.indexOfWithComparison(html, XorStringDecoder.decode(new byte[] {}), EncodingHelper.getDefaultFlags());
        if (n != -1) {
            int e = StringHelper.indexOf(html, ">", n);
            // The name runs from just after the marker to one character before the next '>', so
            // the character right before the bracket is left out.
            String charset = StringHelper.substring(html, n + XorStringDecoder.decode(new byte[] {}).length(), e - 1 - (n + XorStringDecoder.decode(new byte[] {}).length()));
            CodePage[] tempVar = {null};
            boolean b1 = CodePage.tryParse(charset, tempVar);
            CodePage page = tempVar[0];
            if (b1) {
                TextEncoding[] tempVar2 = {null};
                boolean b2 = page.tryGetEncoding(tempVar2);
                TextEncoding bodyEncoding = tempVar2[0];
                if (b2) {
                    return bodyEncoding;
                }
            }
        }
        return null;
    }
}
