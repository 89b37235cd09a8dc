package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

/** 
 Represents any execution process that has asynchronous method which runs within separate thread.
*/
abstract class AsyncCommand extends Request
{
	private final Object lock = new Object();

	protected boolean canceled;
	EventHandler onCompleted;
	private final Event<EventHandler> completed = new Event<EventHandler>()
	{
		{
			onCompleted = new MulticastEventHandler2(this);
		}
	};

	/** 
	 Occurs once command execution is finished.
	*/
	public void addCompletedHandler(EventHandler value)
	{
		synchronized (lock)
		{
			completed.add(value);
		}
	}

	/** 
	 Gets command's cancel-status.
	*/
	final boolean getCanceled()
	{
		return canceled;
	}
	/** 
	 Sets command's cancel-status.
	*/
	final void setCanceled(boolean value)
	{
		canceled = value;
	}

	/** 
	 Creates new Asynchronous Command
	 @param commandName The command name.
	 @param connection The connection to be assosiated with this command.
	*/
	protected AsyncCommand(String commandName, IConnection connection)
	{
		super(commandName, connection);
	}

	protected AsyncCommand(String commandName, Connection connection)
	{
		super(commandName, connection);
	}

	/** 
	 Creates new Asynchronous Command with execution flag.
	 @param commandName The command name.
	 @param executingClient The connection to be assosiated with this command.
	*/
	protected AsyncCommand(String commandName, EmailClient executingClient)
	{
		super(commandName, executingClient);
	}

	/** 
	 Creates new Asynchronous Command which depends on other command.
	 @param commandName The command name.
	 @param dependence The command this command depends on.
	*/
	protected AsyncCommand(String commandName, AsyncCommand dependence)
	{
		super(commandName, dependence);
	}

	abstract void run();

	/** 
	 Runs the command's work when the request is started.
	*/
	@Override
	void startCore()
	{
		run();
	}

	/** 
	 Marks the command as completed and notifies the subscribers, unless it was canceled.
	*/
	@Override
	public void complete()
	{
		if (isCanceled())
		{
			return;
		}

		setFinished(true);

		synchronized (lock)
		{
			onCompleted.invoke(this, new EventArgs());
		}

		getContext().onCompleted(this);
	}
}
