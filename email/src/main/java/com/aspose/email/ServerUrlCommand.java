/*
 * Header value of kind URL_KIND holding a Uri; text passed to the string constructor is parsed
 * into a Uri, and the header is written from the Uri's string form without quoting.
 */
package com.aspose.email;

import com.aspose.ms.System.Uri;

class ServerUrlCommand extends HeaderValue
{
	static final String URL_KIND = StringDecoder.decode(new byte[]{});
	private final Uri url;

	public Uri getUrl()
	{
		return url;
	} 

	public ServerUrlCommand(String value)
	{
		this(new Uri(value));
	} 

	public ServerUrlCommand(Uri value)
	{
		super(URL_KIND);
		url = value;
	} 

	@Override
	protected boolean needsQuoting()
	{
		return false;
	} 

	@Override
	protected String getValue()
	{
		return getUrl().toString();
	} 
}
