/*
 * Parses HttpCommand replies in two ways. A success body is decoded as text into a JsonObject for
 * the parseBody hook. Any other status becomes a GoogleClientException whose message is extracted
 * from an XML error document.
 */
package com.aspose.email;

import com.aspose.email.internal.xml.NamespaceManager;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;

import java.nio.charset.Charset;

/**
 Represents the response command which parse json objects.
 */
class XmlResponseCommand extends HttpCommand {
    private static final String DEFAULT_NAMESPACE = XorStringDecoder.decode(new byte[] {});

    @Override
    public String getContentType() {
        return XorStringDecoder.decode(new byte[] {});
    }

    /**
     * Initializes a new instance of the <see cref="Aspose.Email.Gmail.XmlResponseCommand"/> class.
     */
    public XmlResponseCommand(IBaseGmailClient client) {
        super(client);
    }

    /**
     Parses given JsonObject.
     */
    protected void parseBody(JsonObject obj, TextBuilder builder) {
    }

    /**
     Parses the response from given byte sequence.
     */
    @Override
    protected void parseResponse(String contentType, byte[] response, TextBuilder builder) {
        // HttpCommand already throws for codes of 400 and above, so the default branch sees the
        // remaining codes; a 204 reply, for example, has an empty body and throws with an empty
        // message.
        switch (status.getStatusCode()) {
            case 200:
            case 201: {
                // The bytes are decoded with a named charset before JSON parsing; parseBody does
                // nothing in this class.
                JsonObject obj = new JsonObject(new String(response, Charset.forName((XorStringDecoder.decode(new byte[] {})))));
                parseBody(obj, builder);
                return;
            }

            default: {
                String msg = readErrorMessage(response);
                throw new GoogleClientException(status.getStatusCode(), msg);
            }

        }
    }

    /**
     Reads and returns an error message received from the host as a response on
     request
     */
    protected String readErrorMessage(byte[] bytes) {

        // A null or empty body gives an empty message without any attempt to parse.
        if (bytes == null || bytes.length == 0) {
            return StringHelper.EMPTY;
        }
        try {
            XmlDocument fsource = new XmlDocument();
            fsource.load(new MemoryStream(bytes));

            NamespaceManager nmap = new NamespaceManager();
            // Registers DEFAULT_NAMESPACE under the empty prefix for the node queries below.
            nmap.addNamespace("", DEFAULT_NAMESPACE);

            Iterable messages = fsource.selectNodes(XorStringDecoder.decode(new byte[] {}), nmap);
            TextBuilder result = new TextBuilder();
            for (XmlNode message : (Iterable<XmlNode>) messages) {
                XmlNode code = message.selectSingleNode(XorStringDecoder.decode(new byte[] {}), nmap);
                XmlNode text = message.selectSingleNode(XorStringDecoder.decode(new byte[] {}), nmap);
                // A message node lacking either child contributes an empty string in that position
                // instead of failing.
                String codeStr = code != null ? code.getInnerText() : StringHelper.EMPTY;
                String textStr = text != null ? text.getInnerText() : StringHelper.EMPTY;
                result.appendFormat(XorStringDecoder.decode(new byte[] {}), new Object[] { codeStr, textStr });
            }

            return result.toString();
        } catch (RuntimeException e) {
            // Any parse or query failure falls back to the raw body decoded as text.
            return TextEncoding.getStandard().getString(bytes);
        }
    }
}
