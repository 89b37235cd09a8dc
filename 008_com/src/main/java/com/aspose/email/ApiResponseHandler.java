/*
 * Handles the response of a Gmail client command. Status 200 or 201 passes the body to an
 * overridable reader; any other status becomes a GoogleClientException whose message is built from
 * the error body. readErrorMessage parses that body as XML and joins a code and a message from
 * each matched node. If any runtime exception occurs, it falls back to the raw body decoded in the
 * default encoding. addHeaders always adds one fixed header and adds a second header carrying the
 * endpoint only when the endpoint is non-blank.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.email.internal.ai.ApiReader;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.ai.NamespaceResolver;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.net.WebHeaderCollection;
import com.aspose.email.system.io.MemoryStream;

class ApiResponseHandler extends BaseGmailCommand {
	public ApiResponseHandler(IBaseGmailClient client) {
		super(client);
	}

	@Override
	public String getContentType() {
        return StringDecoder.decode(new byte[]{});
    }

    @Override
    protected void writeResponse(String endpoint, byte[] buffer, StringBuilder requestBuffer)
    {
        // Only status codes 200 and 201 reach readResponse; every other code, including other 2xx
        // codes, goes to the default branch and throws.
        switch (commandStatus.getStatusCode())
        {
            case 200:
            case 201:
            {
                MemoryStream stream = new MemoryStream(buffer);
                ApiReader reader = new ApiReader(stream);
                try {
					// The finally block disposes the reader even when a subclass's readResponse
					// throws.
					readResponse(reader, requestBuffer);

				} finally {
					if (reader != null) {
						reader.dispose();
					}
				}
                
                break;
            }

            default:
                String errorMessage = readErrorMessage(buffer);
                throw new GoogleClientException(commandStatus.getStatusCode(), errorMessage);
        }
    }

    /**
     * This hook is empty here, so a successful response is ignored unless a subclass overrides it
     * to parse the body into the request buffer.
     */
    protected void readResponse(ApiReader reader, StringBuilder requestBuffer) {           
    }        

	protected String readErrorMessage(byte[] buffer) {
	    // A null or empty body gives an empty message instead of an XML load error.
	    if (buffer == null || buffer.length == 0) {
	        return StringHelper.EMPTY;
	    }
	
	    try {
	        XmlDocument doc = new XmlDocument();
	        doc.load(new MemoryStream(buffer));
	        
	        NamespaceResolver nr = new NamespaceResolver(doc.getRootElement());
	        // The default namespace is registered so the unprefixed queries below resolve against
	        // the document's namespace.
	        nr.addNamespace("", NameConstants.KEY_1);
	        
	        Iterable<?> nodes = doc.selectNodes(StringDecoder.decode(new byte[]{}), nr);
	        StringBuilder errorText = new StringBuilder();
	        
	        for (XmlNode node : (Iterable<XmlNode>)nodes) {
	            XmlNode code = node.selectSingleNode(StringDecoder.decode(new byte[]{}), nr);
	            XmlNode message = node.selectSingleNode(StringDecoder.decode(new byte[]{}), nr);
	
	            // A missing code or message node becomes an empty string, so the format call
	            // always gets two arguments.
	            String cd = code != null ? code.getText() : StringHelper.EMPTY;
	            String msg = message != null ? message.getText() : StringHelper.EMPTY;
	            
	            errorText.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{cd, msg});
	        }
	        
	        return errorText.toString();
	    }catch (RuntimeException ex) {
	        return EncodingProvider.getDefault().decode(buffer);
	    }
	}

	@Override
	protected void addHeaders(WebHeaderCollection headers) {
        headers.add(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        // A null endpoint is treated as empty, so a null, empty or whitespace-only endpoint adds
        // no second header.
        String endpoint = this.endpoint == null ? "" : this.endpoint;
        if (!"".equals(StringHelper.trim(endpoint)))
        {
            headers.add(StringDecoder.decode(new byte[]{}), this.endpoint);
        }
    }
    
}
