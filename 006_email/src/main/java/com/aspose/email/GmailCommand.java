package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.NamespaceManager;
import com.aspose.email.internal.ai.ResponseReader;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.net.WebHeaderCollection;
import com.aspose.email.system.io.MemoryStream;

import java.net.HttpURLConnection;

/**
 * Represents a base command to Gmail Rest API.
 */
class GmailCommand extends GmailCommandBase {

    //<summary>
    //    Gets the media type for commands that have body.
    //</summary>
    //<returns>
    //    Returns the media type for command body.
    //</returns>
    @Override
    public String getMediaType() {
        return XorStringDecoder.decode(new byte[]{});
    }

    //<summary>
    //    Creates an instance of the GmailCommand class.
    //</summary>
    //<param name="client">Client instance.</param>
    public GmailCommand(IBaseGmailClient client) {
        super(client);
    }

    /// <summary>
    /// Handles the API response.
    /// </summary>
    /// <param name="contentType">Response content type.</param>
    /// <param name="responseBody">Response body.</param>
    /// <param name="builder">Response message builder.</param>
    @Override
    protected void handleResponse(String contentType, byte[] responseBody, MessageBuilder builder) {
        switch (status.getStatusCode()) {
            case HttpURLConnection.HTTP_OK:
            case HttpURLConnection.HTTP_CREATED:
                ResponseReader reader = new ResponseReader(new MemoryStream(responseBody));
                try {
                    readResponse(reader, builder);
                } finally {
                    reader.dispose();
                }
                break;
            default:
                String error = parseBody(responseBody);
                throw new GoogleClientException(status.getStatusCode(), error);
        }
    }

    //<summary>
    //    Reads and parses the response from the client.
    //</summary>
    //<param name="reader">Response reader.</param>
    //<param name="builder">Response message builder.</param>
    //<remarks>To be implemented in subclasses.</remarks>
    protected void readResponse(ResponseReader reader, MessageBuilder builder) {
        // to be implemented in subclasses
    }

    /**
     * Parses the error message.
     *
     * @param responseBody Response body.
     * @return The error message.
     */
    protected String parseBody(byte[] responseBody) {
        String responseText;
        if (responseBody == null || responseBody.length == 0) {
            responseText = StringUtils.EMPTY;
        } else {
            try {
                XmlDocument interaction = new XmlDocument();
                interaction.load(new MemoryStream(responseBody));
                NamespaceManager parser = new NamespaceManager();
                parser.addNamespace("", ResponseNamespaces.DEFAULT);
                Iterable errorProperties = interaction.selectNodes(XorStringDecoder.decode(new byte[]{}), parser);
                MessageBuilder builder = new MessageBuilder();
                for (XmlNode p : (Iterable<XmlNode>) errorProperties) {
                    XmlNode codeProperty = p.selectSingleNode(XorStringDecoder.decode(new byte[]{}), parser);
                    XmlNode messageProperty = p.selectSingleNode(XorStringDecoder.decode(new byte[]{}), parser);
                    String code = codeProperty != null ? codeProperty.getInnerText() : StringUtils.EMPTY;
                    String message = (messageProperty != null ? messageProperty.getInnerText() : StringUtils.EMPTY);
                    builder.appendFormat(XorStringDecoder.decode(new byte[]{}), new Object[]{code, message});
                }
                responseText = builder.toString();

            } catch (RuntimeException ex) {
                responseText = EncodingHelper.getDefault().getString(responseBody); // The body may be just text
            }
        }
        return responseText;
    }

    //<summary>
    //    Adds HTTP request headers.
    //</summary>
    //<param name="headers">HTTP request headers.</param>
    @Override
    protected void addRequestHeaders(WebHeaderCollection headers) {
        headers.add(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));

        String contentType = this.contentType;
        if (contentType == null) {
            contentType = "";
        }

        if (!"".equals(StringUtils.trim(contentType))) {
            headers.add(XorStringDecoder.decode(new byte[]{}), this.contentType);
        }
    }
}
