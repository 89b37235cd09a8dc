/*
 * Requests a single Gmail user setting and keeps its value. readResponse gives JsonResponseReader
 * one-element arrays to fill, with the value slot starting at the current value. It then copies
 * that slot back, so getValue returns what the parser left there, or null before any response.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.io.StreamReader;

class GetSettingRequest extends GmailRequestBase
{
	/// <summary>
	/// Constructor
	/// </summary>
	/// <param name="client">Reference to client</param>
	public GetSettingRequest(IBaseGmailClient client, String setting)
	{
		super(client);
		this.requestUri = StringHelper.concat(new String[] { });
		this.requestName = ResourceStringDecoder.decode(new byte[] { });
	}

	/// <summary>
	/// Read response
	/// </summary>
	@Override
	protected void readResponse(StreamReader reader, HtmlStringBuilder buffer)
	{
		JsonResponseReader parser = new JsonResponseReader();
		// One-element arrays serve as out parameters for the parser.
		final String[] tag = new String[] { null };
		final String[] resVal = new String[] { this.value };

		parser.readResponse(reader, tag, resVal);

		tag[0] = tag[0];
		this.value = resVal[0];
	}

	private String value;

	public final String getValue()
	{
		return this.value;
	}
}
