package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

/** 
 Represents results of sending a collection of <see cref="MailMessage"/> instances to a server.
*/
public class SendMessagesResult
{
	/** 
	 Keeps list of successfully send messages.
	*/
	private final List<MailMessage> succeeded;

	/** 
	 Successfully send messages.
	*/
	public final java.util.List<MailMessage> getSucceeded()
	{
		return List.toJava(getSucceededList());
	}
	/** 
	 Successfully send messages.
	*/
	List<MailMessage> getSucceededList()
	{
		return succeeded;
	}

	/** 
	 Keeps failed to send messages.
	*/
	private final Dictionary<MailMessage, Throwable> failed;

	/** 
	 Messages that was failed to send.
	*/
	public final Dictionary<MailMessage, Throwable> getFailed()
	{
		return failed;
	}

	/** 
	 Keeps messages that be not handled.
	*/
	private final List<MailMessage> notHandled;

	/** 
	 Messages that be not handled.
	*/
	public final java.util.List<MailMessage> getNotHandled()
	{
		return List.toJava(getNotHandledList());
	}
	/** 
	 Messages that be not handled.
	*/
	List<MailMessage> getNotHandledList()
	{
		return notHandled;
	}

	/** 
	 Returns merged current and message send result object.
	 
	 @param result Send <see cref="SendMessagesResult"/> object.
	 @return Returns merged <see cref="SendMessagesResult"/> object.
	*/
	final SendMessagesResult merge(SendMessagesResult result)
	{
		if (result == null)
		{
			return this;
		}

		for (MailMessage item : result.getSucceededList())
		{
			if (!getSucceededList().containsItem(item))
			{
				getSucceededList().addItem(item);
			}
		}
		for (MailMessage item : result.getNotHandledList())
		{
			if (!getNotHandledList().containsItem(item))
			{
				getNotHandledList().addItem(item);
			}
		}

		for (KeyValuePair<MailMessage, Throwable> kv : result.getFailed())
		{
			if (!getFailed().containsKey(kv.getKey()))
			{
				getFailed().addItem(kv.getKey(), kv.getValue());
			}
		}

		return this;
	}

	/** 
	 Creates instance of class.
	*/
	public SendMessagesResult()
	{
		succeeded = new List<MailMessage>();
		failed = new Dictionary<MailMessage, Throwable>();
		notHandled = new List<MailMessage>();
	}
}
