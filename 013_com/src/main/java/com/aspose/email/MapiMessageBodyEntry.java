/*
 * Fetches one message for a folder location and converts the reply into a MapiMessage. The reply
 * may be a structured data object or raw message text. The constructor parses the target into a
 * FolderId, which every path, resource and parsing method reads. Both parsing branches stamp the
 * result with an encoded FolderId under KnownPropertyList.OBJECT_URI.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.DataNode;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.StreamWriter;

class MapiMessageBodyEntry extends GraphHttpRequest<MapiMessage> {
    private final FolderId location;
    @Override
    public String getPath() {
        String itemId = this.location.getItemId();
        if (itemId == null) {
            itemId = "";
        }
        String folderPath = this.location.getFolderName();
        if (folderPath == null) {
            folderPath = "";
        }
        // The first position + 1 characters are cut off only when a decoded marker is found past
        // index 0. A marker at index 3 keeps the name from index 4 on; a marker at index 0, or no
        // marker, leaves the name whole.
        int position = folderPath.indexOf(StringDecoder.decode(new byte[]{}));
        if (position > 0) {
            folderPath = folderPath.substring(position + 1);
        }
        // A blank item id adds nothing; otherwise a slash and the item id follow the folder path.
        // A decoded suffix always ends the path.
        return new StringBuilderWrapper().append(folderPath).append((StringHelper.trim(itemId).length() == 0) ? "" : StringHelper.concat(new String[] { "/", this.location.getItemId() })).append(StringDecoder.decode(new byte[]{})).toString();
    }
    
    @Override
    public int getResourceType() {
        return (this.location != null && this.location.getLevel() != 0) ? this.location.getLevel() : super.getResourceType();
    }
    
    @Override
    public String getResourceId2() {
        return (this.location != null && this.location.getLevel() != 0) ? this.location.getMailbox() : super.getResourceId2();
    }
    
    @Override
    protected void parseResponse(String responseText) {
        // A response starting with "{" is a data object; anything else is loaded as a raw message
        if (responseText.startsWith("{")) {
            DataNode response = new DataNode(responseText);
            MapiPropertyCollection properties = GraphMessageInfo.toMapiPropertyCollection(response);
            // The id takes two fields from the reply and the request location's kind, folder name,
            // level and mailbox. Its encoded form becomes the object URI on the next line.
            FolderId folderId = new FolderId(this.location.getKind(), response.getString(""), response.getString(StringDecoder.decode(new byte[]{})), this.location.getFolderName(), this.location.getLevel(), this.location.getMailbox());
            properties.setProperty(KnownPropertyList.OBJECT_URI, folderId.encode());
            this.setResult(new MapiMessage());
            // Each parsed property is copied onto the fresh MapiMessage by descriptor and raw
            // data. The result therefore holds the properties read from the reply, including the
            // object URI set above.
            for (KeyValuePair<Long, MapiProperty> r : properties) {
                this.getResult().setProperty(r.getValue().getDescriptor(), r.getValue().getData());
            }
            // The HTML body's own charset declaration is consulted only when three things hold:
            // property 1071513603 is absent, the code page is 20127, and the HTML body is
            // non-empty. A resolved encoding sets that property to the encoding's getString value
            // and overrides the cached code page.
            if (!this.getResult().getProperties().containsKey(1071513603L) && this.getResult().getCodePage() == 20127 && !StringHelper.isNullOrEmpty(this.getResult().getBodyHtml())) {
                EncodingProvider enc = parseEmbeddedContent(this.getResult().getBodyHtml());
                if (enc != null) {
                    this.getResult().setPropertyString(1071513603L, enc.getString());
                    this.getResult().cachedCodePage = enc.getCodePage();
                }
            }
            // Recipients are read straight from the reply node, after the properties have been
            // copied.
            GraphMessageInfo.addRecipients(response, this.getResult());
        }
        else {
            // The raw text is written through a StreamWriter and flushed so the bytes reach the
            // memory stream. The stream is then rewound to 0 so loading starts at the beginning.
            MemoryStream ms = new MemoryStream();
            try {
                StreamWriter sw = new StreamWriter(ms);
                sw.write(responseText);
                sw.flush();
                ms.setPosition(0L);
                MailMessage m_mail = MailMessage.loadFromStream(ms);
                MapiMessage currentMessage = MapiMessage.fromMailMessage(m_mail, MapiConversionOptions.getUnicodeFormat());
                // This id comes from the request location rather than the reply, and its second
                // key component is null.
                FolderId fId2 = new FolderId(this.location.getKind(), this.location.getItemId(), null, this.location.getFolderName(), this.location.getLevel(), this.location.getMailbox());
                currentMessage.setProperty(KnownPropertyList.OBJECT_URI, fId2.encode());
                this.setResult(currentMessage);
            }
            finally {
                // Disposal sits in finally, so the stream is released even when loading or
                // conversion throws.
                ms.dispose();
            }
        }
    }
    
    /**
     * Finds a charset marker in the HTML and takes the text between the end of that marker and the
     * next '>', leaving out the character just before '>'. If the marker ends at index 10 and '>'
     * is at 20, the length is 20 - 1 - 10 = 9, covering indices 10 to 18. An encoding is returned
     * only if that text parses and resolves; otherwise the result is null.
     */
    private static EncodingProvider parseEmbeddedContent(String htmlBody) {
        int ci = StringHelper.indexOfCharset(htmlBody, StringDecoder.decode(new byte[]{}), CharsetRegistry.getDefault());
        if (ci != -1) {
            int ei = StringHelper.indexOf(htmlBody, ">", ci);
            String codePageString = StringHelper.substring(htmlBody, ci + StringDecoder.decode(new byte[]{}).length(), ei - 1 - (ci + StringDecoder.decode(new byte[]{}).length()));
            CharsetResolver[] out_controller = { null };
            if (CharsetResolver.tryParse(codePageString, out_controller)) {
                CharsetResolver sr = out_controller[0];
                EncodingProvider[] out_res = { null };
                if (sr.tryResolve(out_res)) {
                    return out_res[0];
                }
            }
        }
        return null;
    }
    
    public MapiMessageBodyEntry(GraphClientImpl client, String target) {
        super(client);
        String target2 = target;
        if (target2 == null) {
            target2 = "";
        }
        // A null or blank target falls back to GraphKnownFolders.Inbox, since the parameter itself
        // is reassigned before parsing.
        if ("".equals(StringHelper.trim(target2))) {
            target = GraphKnownFolders.Inbox;
        }
        this.location = FolderId.fromString(target);
    }
}
