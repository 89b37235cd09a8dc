package com.aspose.email.internal.util;

import com.aspose.email.internal.core.Uri;

/**
 * An absolute URI (see {@link Uri}) made from its text; the second argument is the old "do not
 * escape" flag, which changes nothing: the text is kept as it is.
 */
public class UriBase extends Uri
{
	public UriBase(String uriString, boolean dontEscape)
	{
		super(uriString);
	}
}
