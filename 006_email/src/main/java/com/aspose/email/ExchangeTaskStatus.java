package com.aspose.email;

/**
 * Status values for the tasks.
 * 
 */
public final class ExchangeTaskStatus extends com.aspose.email.system.Enum
{
	private ExchangeTaskStatus()
	{}

	/**
	 * Task is not started.
	 * 
	 */
	public static final int NotStarted = 0;
	/**
	 * Task is completed.
	 * 
	 */
	public static final int Completed = 1;
	/**
	 * Task is deferred.
	 * 
	 */
	public static final int Deferred = 2;
	/**
	 * Task is in progress.
	 * 
	 */
	public static final int InProgress = 3;
	/**
	 * Task is waiting.
	 * 
	 */
	public static final int WaitingOnOthers = 4;

	static
	{
		register(new FiveValueSimpleEnum2(ExchangeTaskStatus.class, Integer.class));
	}
}
