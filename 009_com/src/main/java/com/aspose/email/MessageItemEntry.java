/*
 * Reads one message item and turns the response into a MapiMessage. Text starting with a brace is
 * read as property data through GraphMessageInfo, and when the message has code page 20127 a body
 * code page is inferred from the HTML. Any other text is parsed with MailMessage.fromStream and
 * converted. A null or blank uri defaults to the Inbox, and the path drops the folder path's
 * leading part up to a decoded marker.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.hv.c;
import com.belvovio.parser.internal.collections.generic.h;
import com.belvovio.parser.internal.system.io.d;
import com.belvovio.parser.internal.system.io.g;

class MessageItemEntry extends ContentEntry<MapiMessage> {
    private final ItemIdentifier uri;

    public MessageItemEntry(EntryContext context, final String uri) {
        super(context);
        String inboxUri = uri == null ? "" : uri;

        if ("".equals(r.b(inboxUri)))
            inboxUri = GraphKnownFolders.Inbox;

        this.uri = ItemIdentifier.parse(inboxUri);
    }

    @Override
    public String getPath() {
        String str = uri.getId();
        if (str == null) {
            str = "";
        }
        String folderPath = uri.getPath();
        if (folderPath == null) {
            folderPath = "";
        } else {
            // For example, a marker found at index 5 keeps the characters from index 6 on. A
            // marker at index 0, or none at all, leaves the path unchanged.
            int pos = folderPath.indexOf(StringDecoder.decode(new byte[]{}));
            if (pos > 0)
                folderPath = folderPath.substring(pos + 1);
        }

        // A non-blank id is appended after a slash, then a decoded suffix follows.
        return new t().jv(folderPath).jv(r.b(str).length() == 0 ? "" : r.a(new String[]{"/", uri.getId()})).jv(StringDecoder.decode(new byte[]{})).toString();
    }

    @Override
    public int getOrder() {
        return uri == null || uri.getOrder() == 0 ? super.getOrder() : uri.getOrder();
    }

    @Override
    public String getTitle() {
        return uri == null || uri.getOrder() == 0 ? super.getTitle() : uri.getTitle();
    }

    @Override
    protected void setContent(String value) {
        // JSON content; anything else is read as a mail message
        if (value.startsWith("{")) {
            c msg = new c(value);
            MapiPropertyCollection properties = GraphMessageInfo.readProperties(msg);
            // The location is the stored identifier's path, not getPath() as in MessageEntry.
            ItemIdentifier uri = new ItemIdentifier(this.uri.getObjectKind(), msg.g(""), msg.g(StringDecoder.decode(new byte[]{})), this.uri.getPath(),
                    this.uri.getOrder(), this.uri.getTitle());
            properties.setProperty(KnownPropertyList.OBJECT_URI, uri.toUriString());
            setValue(new MapiMessage());
            for (h property : properties) {
                getValue().setProperty(((MapiProperty) property.getValue()).getDescriptor(),
                        ((MapiProperty) property.getValue()).getData());
            }
            // 20127 is the US-ASCII code page
            if (!getValue().getProperties().containsKey(1071513603L) && getValue().getCodePage() == 20127 && !r.a(getValue().getBodyHtml())) {
                // This runs only when property 1071513603 is absent, the code page is 20127 and
                // the r.a check on the HTML body fails.
                l enc = parseBodyPart(getValue().getBodyHtml());
                if (enc != null) {
                    // The same d() value goes into property 1071513603 and into bodyCodePage, so
                    // the two stay equal.
                    this.getValue().setIntProperty(1071513603L, enc.d());
                    this.getValue().bodyCodePage = enc.d();
                }
            }
            // applyProperties runs last, after the code page handling, on the message built above.
            GraphMessageInfo.applyProperties(msg, getValue());
        } else {

            // The text is written through w and flushed, and the position is reset to 0 so that
            // fromStream reads from the start.
            d stream = new d();
            try {
                g w = new g(stream);
                w.write(value);
                w.flush();
                stream.setPosition(0L);

                MailMessage msg = MailMessage.fromStream(stream);
                MapiMessage messageNew = MapiMessage.fromMailMessage(msg, MapiConversionOptions.getUnicodeFormat());
                // The identifier keeps every part of the stored one except the second key, which
                // is null.
                ItemIdentifier id = new ItemIdentifier(uri.getObjectKind(), uri.getId(), null, uri.getPath(), uri.getOrder(), uri.getTitle());
                messageNew.setProperty(KnownPropertyList.OBJECT_URI, id.toUriString());
                setValue(messageNew);
            } finally {
                // Runs even when parsing or conversion throws.
                stream.dispose();
            }
        }
    }

    // Returns null when no known encoding is found
    private static l parseBodyPart(final String lowerBodyPart) {
        // Finds a decoded marker in the body using r.i with the default encoding version; a result
        // of -1 skips to null.
        int startIndex = r.i(lowerBodyPart, StringDecoder.decode(new byte[]{}), EncodingUtils.getDefaultVersion());
        if (startIndex != -1) {
            int endIndex = r.a(lowerBodyPart, ">", startIndex);

            // r.b gets the marker's end as its start and endIndex - 1 minus that start as its
            // count; for example, a marker ending at 10 with the next '>' at 16 gives 10 and 5.
            String charset = r.b(lowerBodyPart, startIndex + StringDecoder.decode(new byte[]{}).length(), endIndex - 1 - (startIndex + StringDecoder.decode(new byte[]{}).length()));

            boolean result;
            CharsetCodec charCodec = null;
            {
                // One-element arrays act as out parameters for tryParse and tryGetEncoding; the
                // encoding is returned only when both succeed.
                CharsetCodec[] tempOut_charCodec = new CharsetCodec[]{null};
                result = CharsetCodec.tryParse(charset, tempOut_charCodec);
                charCodec = tempOut_charCodec[0];
            }
            if (result) {

                l encoding = null;
                {
                    l[] tempOut_encoding = new l[]{null};
                    result = charCodec.tryGetEncoding(tempOut_encoding);
                    encoding = tempOut_encoding[0];
                }
                if (result) {
                    return encoding;
                }
            }
        }
        return null;
    }
}
