/*
 * Wraps an AsyncCommand2 in a TaskBase, passing a resource string alongside it.
 */
package com.aspose.email;

class QueryCommandBase extends TaskBase
{
	public QueryCommandBase(AsyncCommand2 command) {
		super(ResourceStringReader.decodeString(new byte[]{}), command);
	}
}
