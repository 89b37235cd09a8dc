/*
 * Encoding exception that carries a code page number and a name, both passed straight to
 * EncodingException.
 */
package com.aspose.email;

class CodePageNotFoundException extends EncodingException
{
	public CodePageNotFoundException(int codePage, String name)
	{
		super(codePage, name);
	}

}
