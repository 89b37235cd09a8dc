package com.aspose.email;

/**
 
 This class is used to apply options which will be used while reading the
 nsf file.
 
*/
public class NsfLoadOptions
{
	public NsfLoadOptions()
	{
	}

	private ChecksumBlock options;

	final ChecksumBlock getOptions()
	{
		return options;
	}

}
