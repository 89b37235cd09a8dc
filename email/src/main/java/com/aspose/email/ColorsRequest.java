/*
 * A Gmail request for a ColorsInfo; the constructor sets the request's URI and name.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.io.StreamReader;

 class ColorsRequest extends GmailRequestBase
	{	
        private ColorsInfo colorsInfo;

		public ColorsRequest(IBaseGmailClient cnn)
		{
			super(cnn);
			requestUri = ResourceStringDecoder.decode(new byte[] {}); 
			requestName = ResourceStringDecoder.decode(new byte[] {});
			
		}	

		@Override  protected void readResponse(StreamReader sr, HtmlStringBuilder rawResponse)
		{
			// The current value goes in through a one-element array, and the value the
			// ColorsParser reads comes back through it.
			final ColorsInfo[] colorsInfoBuffer = {colorsInfo};
			new ColorsParser().readColorsInfo(sr, colorsInfoBuffer);
			colorsInfo = colorsInfoBuffer[0];
		}		

		public final ColorsInfo getColorsInfo()
		{
			return colorsInfo;
		}		
	
	}
