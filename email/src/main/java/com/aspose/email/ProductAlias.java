package com.aspose.email;

// A product name as a licence file may carry it and the name it stands for; a plain pair.
class ProductAlias
{
	final String source;
	final String target;

	ProductAlias(String source, String target)
	{
		this.source = source;
		this.target = target;
	}
}
