package com.aspose.email;

import com.aspose.email.system.Enum;

public final class ExchangeTaskStatus extends Enum
{
	// tasks not yet started
	public static final int NotStarted = 0;
	// task is completed
	public static final int Completed = 1;
	// task is not complete and is out of date
	public static final int Deferred = 2;
	// task is in progress
	public static final int InProgress = 3;
	// waiting on a person, business process, or input from a third party
	public static final int WaitingOnOthers = 4;

	static
	{
		register(new Enum.SimpleEnum(ExchangeTaskStatus.class, Integer.class)
		{
			{
			    addConstant(ResourceStringDecoder.decode(new byte[]{}), NotStarted);
			    addConstant(ResourceStringDecoder.decode(new byte[]{}), Completed);
			    addConstant(ResourceStringDecoder.decode(new byte[]{}), Deferred);
			    addConstant(ResourceStringDecoder.decode(new byte[]{}), InProgress);
			    addConstant(ResourceStringDecoder.decode(new byte[]{}), WaitingOnOthers);
			}
		});
	}

	private ExchangeTaskStatus() { }
}
