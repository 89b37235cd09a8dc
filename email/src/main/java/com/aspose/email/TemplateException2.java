package com.aspose.email;

class TemplateException2 extends AsposeException
{
	private final int startPos;
	private final int endPos;

	public TemplateException2(String message, int startPos, int endPos)
	{
		super(message);
		this.startPos = startPos;
		this.endPos = endPos;
	}

	public final int getEndPos()
	{
		return endPos;
	}

	public final int getStartPos()
	{
		return startPos;
	}

}
