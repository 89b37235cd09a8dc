/*
 * Handles a Google client response. A 200 or 201 body is read as JSON and passed to the
 * processReader hook, and any other status becomes a GoogleClientException whose message is built
 * from the body's XML error entries.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.xml.ContactEncoder;
import com.aspose.email.internal.xml.FolderNode;
import com.aspose.email.internal.xml.StoreTarget;
import com.aspose.email.system.io.MemoryStream;

import java.nio.charset.Charset;

class XmlResponseCommand extends HttpRequestCommand {

    public XmlResponseCommand(IBaseGmailClient client) {
        super(client);
    }

    @Override
    public String getContentType() {
        return ByteStringHelper.decode(new byte[] {}); 
    }

    @Override
    protected void handleResponse(String contentType, byte[] body, TextBuffer query) {
        switch (status.getStatusCode()) {
        // OK
        case 200:
            // Created
        case 201:
            // The body is decoded with a fixed named charset before JSON reading, and query is
            // passed through unchanged.
            processReader(new JsonReader(new String(body, Charset.forName(ByteStringHelper.decode(new byte[] {})))), query);
            break;

            // Otherwise build the error from the response body
        default:
            // When this is reached through sendRequest, statuses of 400 and above have already
            // thrown there, so this branch only sees the remaining codes.
            String errorMessage = parseXmlBody(body);
            throw new GoogleClientException(status.getStatusCode(), errorMessage);
        }
    }


    /**
     * Does nothing here; it is where a successful response would be read.
     */
    protected void processReader(JsonReader responseStream, TextBuffer query) {
    }

    protected String parseXmlBody(byte[] body) {
        // A null or empty body gives an empty message.
        if (body == null || body.length == 0)
            return StringHelper.EMPTY;

        try {
            ContactEncoder writer = new ContactEncoder();
            writer.load(new MemoryStream(body));
            // The default namespace is bound to the empty prefix so the node queries below can
            // name namespaced elements.
            StoreTarget contacts = new StoreTarget(writer.getNameTable());
            contacts.addNamespace("", NamespaceConstants.DEFAULT_NAMESPACE);
            Iterable<FolderNode> nodes = writer.selectNodes(ByteStringHelper.decode(new byte[] {}), contacts);
            TextBuffer errorMessage = new TextBuffer();
            for (FolderNode fn : nodes) {
                FolderNode attr = fn.selectSingleNode(ByteStringHelper.decode(new byte[] {}), contacts);
                // A missing child gives an empty string, so each matched node still adds one
                // formatted reason and message pair.
                String reason = attr != null ? attr.getText() : StringHelper.EMPTY;

                attr = fn.selectSingleNode(ByteStringHelper.decode(new byte[] {}), contacts);
                String message = attr != null ? attr.getText() : StringHelper.EMPTY;

                errorMessage.appendFormat(ByteStringHelper.decode(new byte[] {}), new Object[] { reason, message });
            }

            return errorMessage.toString();
        } catch (RuntimeException ignored) {
            return Encodings.getTextEncoding().getString(body);
        }
    }
}
