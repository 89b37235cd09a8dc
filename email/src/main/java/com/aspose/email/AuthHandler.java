/*
 * Contract for handlers that accept a network credential, create an AuthResult, process input and
 * report a name.
 */
package com.aspose.email;

interface AuthHandler
{
	boolean accepts(com.aspose.email.system.NetworkCredential part);

	public AuthResult create(String mime_type, com.aspose.email.system.NetworkCredential part, Object context);

	public void process(Object arg);

	public String getName();
}
