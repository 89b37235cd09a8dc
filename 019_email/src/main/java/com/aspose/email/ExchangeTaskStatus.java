package com.aspose.email;

import com.aspose.email.system.Enum;

public final class ExchangeTaskStatus extends Enum
{
	//
	// Summary:
	//     The task has not yet been started.
	public static final int NotStarted = 0;
	//
	// Summary:
	//     The task is complete.
	public static final int Completed = 1;
	//
	// Summary:
	//     Work on the task has been deferred.
	public static final int Deferred = 2;
	//
	// Summary:
	//     The task is currently being worked on.
	public static final int InProgress = 3;
	//
	// Summary:
	//     The task is waiting on someone else to complete.
	public static final int WaitingOnOthers = 4;

	static
	{
		register(new SimpleEnum(ExchangeTaskStatus.class, Integer.class) {{
			addConstant(XorStringDecoder.decode(new byte[] {}), NotStarted);
			addConstant(XorStringDecoder.decode(new byte[] {}), Completed);
			addConstant(XorStringDecoder.decode(new byte[] {}), Deferred);
			addConstant(XorStringDecoder.decode(new byte[] {}), InProgress);
			addConstant(XorStringDecoder.decode(new byte[] {}), WaitingOnOthers);
		}});
	}

	private ExchangeTaskStatus()
	{
	}

}
