package com.aspose.email;

/**
Contains IMAP restore settings.
*/
public class ImapRestoreSettings
{
	private IConnection connection;
	private int options;
	private ImapFolderInfoCollection folders;
	private BeforeItemCallback beforeItemCallback;
	private final Object callbackLock = new Object();
	private final Object lock = new Object();
	private boolean restoreConnection = true;
	private int numberOfAttemptsToRepeat = 3;
	private int timeoutBetweenAttempts = 1000;
	
	public static ImapRestoreSettings to_RestoreSettings(int options)
	{
		ImapRestoreSettings settings = new ImapRestoreSettings();
		settings.setOptions(options);
		
		return settings;
	}
	
	/**
	Gets <see cref="IConnection"/> that will be used for restore operation.
	*/
	public final IConnection getConnection()
	{
		synchronized (lock)
		{
			return connection;
		}
	}
	
	public final void setConnection(IConnection value)
	{
		synchronized (lock)
		{
			connection = value;
		}
	}
	
	/**
	Gets specifying further details of restore operation.
	*/
	public final int getOptions()
	{
		synchronized (lock)
		{
			return options;
		}
	}
	
	public final void setOptions(int value)
	{
		synchronized (lock)
		{
			options = value;
		}
	}
	
	/**
	Gets the collection of folders and items to restore.
	*/
	public final ImapFolderInfoCollection getFolders()
	{
		synchronized (lock)
		{
			return folders;
		}
	}
	
	public final void setFolders(ImapFolderInfoCollection value)
	{
		synchronized (lock)
		{
			folders = value;
		}
	}
	
	/**
	Gets callback event handler that gets fired right before each item is transferred.
	*/
	public final BeforeItemCallback getBeforeItemCallback()
	{
		synchronized (callbackLock)
		{
			return this.beforeItemCallback;
		}
	}
	
	public final void setBeforeItemCallback(BeforeItemCallback value)
	{
		synchronized (callbackLock)
		{
			this.beforeItemCallback = value;
		}
	}
	
	final void invokeBeforeItemCallback(Object item)
	{
		ItemCallbackArgs args = new ItemCallbackArgs(item);
		synchronized (callbackLock)
		{
			if (this.beforeItemCallback != null)
			{
				try
				{
					this.beforeItemCallback.invoke(args);
				}
				catch (RuntimeException e)
				{
					// errors thrown by the callback are ignored
				}
			}
		}
	}
	
	/**
	Gets a value indicating whether the connection should be restored.
	*/
	public final boolean getRestoreConnection()
	{
	    synchronized (lock)
		{
	    	return restoreConnection;
		}
	}
	
	public final void setRestoreConnection(boolean value)
	{
		synchronized (lock)
		{
	    	this.restoreConnection = value;
		}
	}
	
	/**
	Gets number of attempts in the case of connection failure to retry data restoring.
	 <value>By default = 3</value>.
	*/
	public final int getNumberOfAttemptsToRrepeat()
	{
		synchronized (lock)
		{
			return numberOfAttemptsToRepeat < 0 ? 0 : numberOfAttemptsToRepeat;
		}
		
	}
	
	public final void setNumberOfAttemptsToRrepeat(int value)
	{
		synchronized (lock)
		{
			numberOfAttemptsToRepeat = value;
		}
		
	}
	
	/**
	Gets timeout between attempts to retry data restoring.
	<value>By default = 1000</value>.
	*/
	public final int getTimeoutBetweenAttempts()
	{
		synchronized (lock)
		{
			return timeoutBetweenAttempts < 0 ? 0 : timeoutBetweenAttempts;
		}
		
	}
	
	public final void setTimeoutBetweenAttempts(int value)
	{
		synchronized (lock)
		{
			timeoutBetweenAttempts = value;
		}
	}
	
	
	/**
	Gets value indicating whether remove server folders that follow collection to restore
	 (remove server folder if such folder is not found in the backup file).
	*/
	public final boolean getRemoveNonexistentFolders()
	{
		
		if ((getOptions() & 2) == 2)
		{
			return true;
		}
		return false;
		
	}
	
	public final void setRemoveNonexistentFolders(boolean value)
	{
		if (value)
		{
			setOptions(getOptions() | 2);
		}
		else
		{
			setOptions(getOptions() & ~2);
		}
		
	}
	
	/**
	Gets value indicating whether remove items in server folders that follow collection to restore
	 (remove server item if such item is not found in the backup file).
	*/
	public final boolean getRemoveNonexistentItems()
	{
		
		if ((getOptions() & 4) == 4)
		{
			return true;
		}
		return false;
		
	}
	
	public final void setRemoveNonexistentItems(boolean value)
	{
		if (value)
		{
			setOptions(getOptions() | 4);
		}
		else
		{
			setOptions(getOptions() & ~4);
		}
		
	}
	
	/**
	Gets value indicating whether restore data recursively. This settings is applicable to folders restore.
	*/
	public final boolean getRecursive()
	{
		
		if ((getOptions() & 1) == 1)
		{
			return true;
		}
		return false;
		
	}
	
	public final void setRecursive(boolean value)
	{
		if (value)
		{
			setOptions(getOptions() | 1);
		}
		else
		{
			setOptions(getOptions() & ~1);
		}
	}	
}
