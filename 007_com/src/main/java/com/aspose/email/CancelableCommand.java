package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

/**
 * Represents a cancelable command.
 */
abstract class CancelableCommand extends AsyncOperation {
	
    /**
     * Completed event handler.
     */
    EventHandler completedHandler;

    /**
     * Completed event
     */
    private final Event completedEvent;
    private final Object lock = new Object();    

    /**
     * Initializes a new instance of the {@link CancelableCommand} class.
     * 
     * @param code
     *            The code.
     * @param connection
     *            The connection.
     */
    protected CancelableCommand(String code, BaseConnection connection) {
        super(code, connection);
        this.completedEvent = new CompletedEvent(this);
    }
    /**
     * Initializes a new instance of the {@link CancelableCommand} class.
     * 
     * @param code
     *            The code.
     * @param command
     *            The command.
     */
    protected CancelableCommand(String code, CancelableCommand command){      
        super(code, command);
        this.completedEvent = new CompletedEvent(this);
    }
    
    /**
     * Performs the command.
     */
    abstract void doExecute();
    
    /**
     * Adds completed handler
     */
    public void addCompletedHandler(EventHandler handler)
    {
        synchronized (lock) {
            completedEvent.add(handler);
        }
    }

    /**
     * Finishes this Operation
     */
    @Override
    public void finish() 
    { 
	if(this.isCanceled())
	    return;

	this.setCompleted(true);

        // Raises an event
        synchronized (lock) {
            this.completedHandler.invoke(this, new EventArgs());
        }
        // Performs internal cleanup
        this.getBaseConnection().releaseOperation(this);
    }
}
