package com.aspose.email;

/**
 * The out-of-office reply of a recipient and the time it is set for.
 */
public final class OutOfOfficeMailTip
{
	private ReplyBody replyBody;
	private DateRange duration;

	OutOfOfficeMailTip(ReplyBody replyBody, DateRange duration)
	{
		this.replyBody = replyBody;
		this.duration = duration;
	}

	/**
	 * Gets the reply text.
	 */
	public ReplyBody getReplyBody()
	{
		return replyBody;
	}

	/**
	 * Gets the time the reply is set for.
	 */
	public DateRange getDuration()
	{
		return duration;
	}
}
