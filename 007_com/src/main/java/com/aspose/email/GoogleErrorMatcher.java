/*
 * Field matcher for readGoogleError. When the normalized key equals the expected field name, it
 * hands parsing of the value to the owning ErrorReader's readErrorMessage. It then stores a
 * GoogleClientException built from the returned code and message in the shared one-element array.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.StreamReader;

class GoogleErrorMatcher extends com.aspose.email.system.Predicate
{
	final StreamReader reader;
	final GoogleClientException[] errors;
	final ErrorReader owner;

	GoogleErrorMatcher(ErrorReader owner, StreamReader reader, GoogleClientException[] errors)
	{
		this.owner = owner;
		this.reader = reader;
		this.errors = errors;
	}

	/**
	 * Any other key returns false and leaves errors untouched. A later matching key overwrites an
	 * earlier result.
	 */
	public boolean matchAndParse(String key)
	{
	    if (!ByteStrings.decode(new byte[] {}).equals(StringHelper.normalize(key)))
	        return false;
	    String[] message = new String[] {null};
	    int[] code = new int[] {0};
	    this.owner.readErrorMessage(this.reader, message, code);
	    this.errors[0] = new GoogleClientException(code[0], message[0]);
	    return true;
	}

	/**
	 * The caller must pass a String, because the cast fails for any other type.
	 */
	@Override
	public boolean invoke(Object it)
	{
		return this.matchAndParse((String)(it));
	}

}
