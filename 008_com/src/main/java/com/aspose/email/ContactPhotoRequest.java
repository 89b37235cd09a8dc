package com.aspose.email;

import com.aspose.email.internal.net.HeaderCollection;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlDocumentReader;

class ContactPhotoRequest extends ApiResponseHandler {
    /// <summary>
    /// The photo data
    /// </summary>
    private final byte[] photoData;

        /// <summary>
        /// Initializes a new instance of the <see cref="ContactPhotoRequest"/> class.
        /// </summary>
        /// <param name="connection">The connection.</param>
        /// <param name="item">The item.</param>
        ContactPhotoRequest(IBaseGmailClient connection, ContactPhoto item) {
            super(connection);
            ParameterizedValue photoId = ParameterizedValue.parse(item.getId().getGoogleId());
            resourceId = photoId.getValue();
            endpoint = photoId.getSuffix();
            resourcePath = EncodedStrings.decode(new byte[]{});
            photoData = item.getData();
        }

        /// <summary>
        /// Returns the body content to upload to the server.
        /// </summary>
        /// <returns>The body content.</returns>
        @Override
        protected byte[] getBody() {
            return photoData;
        }

        /// <summary>
        /// Gets the type of the content.
        /// </summary>
        /// <value>The type of the content.</value>
        @Override
        public String getContentType() {
            return EncodedStrings.decode(new byte[]{});
        }

        /// <summary>
        /// Gets the endpoint.
        /// </summary>
        /// <value>The endpoint.</value>
        @Override
        public final String getEndpoint() {
            return endpoint;
        }

        /// <summary>
        /// Reads the response.
        /// </summary>
        /// <param name="reader">The reader.</param>
        /// <param name="pageToken">The page token.</param>
        @Override
        protected void readResponse(XmlDocumentReader reader, TextBuffer pageToken) {
            reader.moveTo(VCardProperties.ROOT_ELEMENT);
            XmlDocument doc = new XmlDocument();
            doc.loadXml(StringHelper.replace(reader.readContent(),
                    StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{XmlNamespaces.DEFAULT}), ""));
            endpoint = XmlHelper.readValue(doc.getRoot(), VCardProperties.ENDPOINT_KEY);
        }

        /// <summary>
        /// Adds the custom headers.
        /// </summary>
        /// <param name="requestHeaders">The request headers.</param>
        @Override
        protected void addHeaders(HeaderCollection requestHeaders) {
            super.addHeaders(requestHeaders);
            if (!"".equals(StringHelper.trim(endpoint == null ? "" : endpoint))) {
                requestHeaders.add(EncodedStrings.decode(new byte[]{}), endpoint);
            }
        }
    }
