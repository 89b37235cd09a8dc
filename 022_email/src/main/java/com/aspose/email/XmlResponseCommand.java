/*
 * Handles HTTP responses by status code. For 200 and 201 the body is decoded with a named charset,
 * parsed as JSON and passed to handleResponse. Any other status that reaches onResponse is thrown
 * as a client exception with its status code and the text from parseXmlBody. That text lists each
 * error node's reason and message, or is the raw body when XML parsing fails.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.xml.MimeEntity;
import com.aspose.email.internal.xml.NamespaceManager;
import com.aspose.email.internal.xml.OlmXmlReader;
import com.aspose.email.system.io.MemoryStream;

import java.nio.charset.Charset;

class XmlResponseCommand extends HttpCommand {

    public XmlResponseCommand(IBaseGmailClient client) {
        super(client);
    }

    @Override
    public String getContentType() {
        return StringDecoder.decode(new byte[] {});
    }

    @Override
    protected void onResponse(String contentType, byte[] rawData, TextBuilder text) {
        switch (responseStatus.getStatusCode()) {
        case 200:
        case 201:
            handleResponse(new JsonObject(new String(rawData, Charset.forName(StringDecoder.decode(new byte[] {})))), text);
            break;
        default:
            String errorResult = parseXmlBody(rawData);
            throw new GoogleClientException(responseStatus.getStatusCode(), errorResult);

        }
    }

    /**
     * Does nothing by default.
     */
    protected void handleResponse(JsonObject response, TextBuilder text) {
    }

    /**
     * Returns empty for a null or empty body. The namespace is registered under an empty prefix so
     * the queries match elements in that namespace. Each error node adds its reason and message,
     * with a missing node giving an empty string, so a document with no error nodes yields empty
     * text. A RuntimeException during parsing falls back to the body decoded with the default
     * encoding.
     */
    protected String parseXmlBody(byte[] rawData) {
        if (rawData == null || rawData.length == 0)
            return StringUtil.EMPTY;

        try {
            OlmXmlReader reader = new OlmXmlReader();
            reader.load(new MemoryStream(rawData));
            NamespaceManager namespaceManager = new NamespaceManager(reader.getDocument());
            namespaceManager.addNamespace("", FreebusyPaths.namespaceUri);
            Iterable<MimeEntity> errorNodes = reader.selectNodes(StringDecoder.decode(new byte[] {}), namespaceManager);
            TextBuilder resultBuilder = new TextBuilder();
            for (MimeEntity errorNode : errorNodes) {
                MimeEntity reasonNode = errorNode.selectSingle(StringDecoder.decode(new byte[] {}), namespaceManager);
                MimeEntity messageNode = errorNode.selectSingle(StringDecoder.decode(new byte[] {}), namespaceManager);
                String reason = reasonNode != null ? reasonNode.getValue() : StringUtil.EMPTY;
                String message = messageNode != null ? messageNode.getValue() : StringUtil.EMPTY;
                resultBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { reason, message });
            }

            return resultBuilder.toString();
        } catch (RuntimeException ex) {

        }
        return TextEncoding.getDefault().decode(rawData);
    }

}
