/*
 * Interface for types that expose a preferred TextEncoding through one internal accessor.
 */
package com.aspose.email;

import com.aspose.email.private_.encoding.TextEncoding;

interface PreferredEncodingProvider
{

	TextEncoding getPreferredTextEncodingInternal();
}
