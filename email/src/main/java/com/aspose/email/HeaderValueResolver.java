package com.aspose.email;

/**
 * Makes the typed value of a header from its name and raw text (the factories of HeaderFactoryRegistry;
 * the name HeaderValueFactory is the header value converter that HeaderCollection calls).
 */
interface HeaderValueResolver
{
	HeaderValue resolve(String headerName, String rawValue);
}
