package com.aspose.email;

class ServerUrlCommand extends EnumBase
{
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
	protected boolean allowsReuse()
	{
		return false;
	} 

	@Override
	protected String getText()
	{
		return getUrl().toString();
	} 
}
