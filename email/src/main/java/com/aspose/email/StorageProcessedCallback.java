package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

class StorageProcessedCallback extends com.aspose.email.internal.delegates.DelegateInvocation
{
	/// <summary>
	/// The event handler
	/// </summary>
	final StorageProcessedEventHandler handler;
	/// <summary>
	/// The sender
	/// </summary>
	final Object sender;
	/// <summary>
	/// The event argument
	/// </summary>
	final StorageProcessedEventArgs args;
	
	/// <summary>
	/// Initializes a new instance of the <see cref="StorageProcessedCallback"/> class.
	/// </summary>
	/// <param name="handler">The handler.</param>
	/// <param name="userCallback">The delegate.</param>
	/// <param name="asyncCallback">The async callback.</param>
	/// <param name="extraData">Extra data.</param>
	/// <param name="sender">The sender.</param>
	/// <param name="args">The event argument.</param>
	StorageProcessedCallback(StorageProcessedEventHandler handler, Delegate userCallback, AsyncCallback asyncCallback, Object extraData, Object sender, StorageProcessedEventArgs args)
	{
		super(userCallback, asyncCallback, extraData);

		this.handler = handler;
		this.sender = sender;
		this.args = args;
	}

	/// <summary>
	/// Runs the callback.
	/// </summary>
	@Override
	public void run()
	{
		handler.invoke(sender, args);
	}
}
