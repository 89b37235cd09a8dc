/*
 * Sends a freebusy query as a JSON body and keeps the parsed answer: the base class takes the
 * bytes from buildRequestBody and passes the server reply to readResponse. getResponse stays null
 * until a reply has been read.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.io.StreamReader;

 class FreeBusyRequest extends GmailRequestBase
	{	
        private FreebusyResponse response;        
		private final FreebusyQuery query;

		public FreeBusyRequest(IBaseGmailClient cnn, FreebusyQuery query)
		{
			super(cnn);
			requestUri = ResourceStringDecoder.decode(new byte[] {}); 
			requestName = ResourceStringDecoder.decode(new byte[] {});
			this.query = query;
		}	

		@Override  protected byte[] buildRequestBody()
		{
			final String json = new FreebusyQueryWriter().serialize(query);
			final AsciiEncoder encoder = AsciiEncoder.getInstance();
			return encoder.encode(json);
		}		

		@Override protected void readResponse(StreamReader sr, HtmlStringBuilder rawResponse)
		{
			// The one-element array is an out parameter: the reader may put a new response in slot
			// 0, which is then copied back.
			final FreebusyResponse[] responseBuffer = {response};
			new FreebusyReader().readResponse(sr, responseBuffer);
			response = responseBuffer[0];
		}		

		public final FreebusyResponse getResponse()
		{
			return response;
		}		
	}
