/*
 * Contract that returns the NetworkCredential to use for a Uri and authentication type.
 */
package com.belvovio.parser.internal.c.a.e.system;

import com.belvovio.parser.internal.conversion.Uri;

public interface CredentialsProvider
{

    NetworkCredential getCredential(Uri uri, String authType);

}
