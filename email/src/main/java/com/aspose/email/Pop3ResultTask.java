/*
 * Protocol command base that stores the first received response as its result.
 */
package com.aspose.email;

class Pop3ResultTask extends Pop3ProtocolCommand
{
	public Pop3ResultTask(String protocolName, CompletableImapOperation owner)
	{
		super(protocolName, true, owner);
	}

	public Pop3ResultTask(String protocolName, CompletableImapOperation owner, String producedLiteralId)
	{
		super(protocolName, true, owner, producedLiteralId);
	}
	protected volatile ResponseData result;
	public final ResponseData getResult()
	{
		return result;
	}
	@Override
	public void loadResult()
	{
		// With no responses an empty ResponseData is stored, so getResult is non-null once
		// loadResult has run; the field is volatile so other threads read the latest value.
		result = ((getResponses() != null && getResponses().length > 0) ? getResponses()[0] : new ResponseData());
	}
}
