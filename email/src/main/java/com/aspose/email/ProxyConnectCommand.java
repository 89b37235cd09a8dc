package com.aspose.email;

import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.common.IntHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

class ProxyConnectCommand extends CommandBase
{

	public ProxyConnectCommand(HttpProxy argProxy, Stream stream, int port, String destinationHost)
	{
		this.proxy = argProxy;
		this.stream = stream;
		this.port = port;
		this.host = destinationHost;
	}


	private final int port;
	private final String host;


	private String statusText;
	/**
	 * Gets The HTTP status text.
	 * 
	 */
	public final String getStatusText()
	{
		return statusText;
	}
	/**
	 * Sets The HTTP status text.
	 * 
	 */
	public final void setStatusText(String value)
	{
		statusText = value;
	}

	private int statusCode;
	/**
	 * Gets The HTTP status-code.
	 * 
	 */
	public final int getStatusCode()
	{
		return statusCode;
	}
	/**
	 * Sets The HTTP status-code.
	 * 
	 */
	public final void setStatusCode(int value)
	{
		statusCode = value;
	}

	@Override
	protected void run()
	{
		TextBuilder queryBuilder = new TextBuilder();
		queryBuilder.appendFormat(StringDecoder.decode(new byte[] {}),new Object[]{ this.host, TypeHelper.box(this.port) });

		if ((this.proxy.getSupportedAuthenticationMethods() & 2) == 2)
		{
			String authText = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{ this.proxy.getUsername(), this.proxy.getPassword() });
			//Username And Password must be encoded via Base64
			authText = Base64Util.encode(TextEncoding.getDefault().getBytes(authText));
			queryBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[]{ authText });
		}
		queryBuilder.appendLine();
		byte[] message = TextEncoding.getDefault().getBytes(queryBuilder.toString());
		//Send Request
		this.stream.write(message, 0, message.length);

		//Read Response
		byte[] responseBytes = new byte[1024];
		int bytesRead = this.stream.read(responseBytes, 0, responseBytes.length);
		//Get Status line, possible responses 200, 401, 404, 503 etc.
		String statusLine = StringHelper.split(TextEncoding.getDefault().getString(responseBytes, 0, bytesRead),new String[]{ StringDecoder.decode(new byte[] {}) }, 1)[0];

		String[] responseParts = StringHelper.split(statusLine,' ');
		//At least three parts: version, status code and status text
		this.setStatusCode(Integer.MAX_VALUE);
		if (responseParts.length >= 3)
		{
			int[] codeRef = new int[1];
			boolean parsed = IntHelper.tryParse(responseParts[1],codeRef);
			int parsedCode = codeRef[0];
			if (parsed)
				this.setStatusCode(parsedCode);

			//If the number of elements in responseParts is more than Three (3)
			//it means that the status text is not one word "ex: Bad Request"
			//this code ensures the correct extraction of the status text
			TextBuilder statusTextBuilder = new TextBuilder();
			for (int i = 2; i < responseParts.length; i++)
			{
				statusTextBuilder.append(responseParts[i]).append(' ');
			}
			this.setStatusText(StringHelper.trim(statusTextBuilder.toString()));
		}

	}
	private final Stream stream;
    private final HttpProxy proxy;
	 

}
