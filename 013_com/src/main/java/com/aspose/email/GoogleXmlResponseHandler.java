/*
 * Turns an HTTP response to a request made through the client into a parsed data tree on success,
 * or into a GoogleClientException on failure. For status 200 or 201 the body bytes are decoded to
 * a string with a named charset, wrapped in a DataNode and handed to onParsed. onParsed does
 * nothing here, so subclasses supply the real handling. Any other status goes through
 * extractErrorMessage, which loads the body as XML, selects error entries and formats each code
 * and message into one string; if that throws, the raw body decoded as text is used instead.
 */
package com.aspose.email;

import com.aspose.email.internal.xml.FilterNode;
import com.aspose.email.internal.xml.MapiItem;
import com.aspose.email.internal.xml.PropertyQuery;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.data.DataNode;
import com.aspose.email.internal.common.EncodingProvider;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.io.MemoryStream;

import java.nio.charset.Charset;

class GoogleXmlResponseHandler extends HttpRequestBase
{

        public GoogleXmlResponseHandler(IBaseGmailClient client)
        {
                super(client);
        }

        @Override
        public String getContentType()
        {
                return StringDecoder.decode(new byte[]{});
        }

        @Override
        protected void handleResponse(String uri, byte[] responseStream, StringBuilderWrapper contentType)
        {

                // status is the response status kept by the base class; only 200 and 201 lead to
                // parsing, and every other code ends in a thrown GoogleClientException.
                switch (status.getStatusCode())
                {
                case 200: // OK
                case 201:
                        DataNode node = new DataNode(new String((responseStream), Charset.forName(StringDecoder.decode(new byte[]{}))));
                        onParsed(node, contentType);
                        break;
                default:
                        String errMsg = extractErrorMessage(responseStream);
                        throw new GoogleClientException(status.getStatusCode(), errMsg);
                }

        }

        protected void onParsed(DataNode node, StringBuilderWrapper contentType)
        {
        }

        protected String extractErrorMessage(byte[] responseStream)
        {

                // A null or empty body gives an empty message without any parse attempt, so the
                // exception then carries an empty string.
                if ((responseStream == null) || (responseStream.length == 0))
                {
                        return StringHelper.EMPTY;
                }
                try
                {
                        MapiItem item = new MapiItem();
                        item.load(new MemoryStream(responseStream));
                        PropertyQuery properties = new PropertyQuery(item.getNameTable());
                        properties.addNamespace("", RequestKeys.keyName);
                        Iterable<FilterNode> emails = item.selectNodes(StringDecoder.decode(new byte[]{}), properties);
                        StringBuilderWrapper errMsg= new StringBuilderWrapper();
                        for (FilterNode email : emails)
                        {
                                FilterNode code = email.selectSingleNode(StringDecoder.decode(new byte[]{}), properties);
                                FilterNode message = email.selectSingleNode(StringDecoder.decode(new byte[]{}), properties);
                                // A missing code or message node becomes an empty string, so each
                                // selected entry still adds one formatted piece to the message.
                                String errorCode = code != null ? code.getInnerText() : StringHelper.EMPTY;
                                String messageText = message != null ? message.getInnerText() : StringHelper.EMPTY;
                                errMsg.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{ errorCode, messageText });
                        }
                        return errMsg.toString();
                }
                catch (RuntimeException ex)
                {
                        // Any runtime failure while loading or querying, such as a body that is
                        // not XML, makes the whole body, decoded as text, the error message.
                        return EncodingProvider.getTextEncoding().getString(responseStream);
                }
        }

}
