/*
 * Result holder for ContentFetcher: a failure flag and the match found, where content stays null
 * when failed is set, since fetchContent stores it only on success.
 */
package com.aspose.email;

class OperationResult
{
	private com.aspose.email.internal.regex.PatternMatch content;
	public final com.aspose.email.internal.regex.PatternMatch getContent()
	{
		return content;
	}
	public final void setContent(com.aspose.email.internal.regex.PatternMatch value)
	{
		content = value;
	}
	
	private boolean failed;
	public final boolean isFailed()
	{
		return failed;
	}
	public final void setFailed(boolean value)
	{
		failed = value;
	}
}
