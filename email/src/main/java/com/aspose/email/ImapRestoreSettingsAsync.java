package com.aspose.email;

import com.aspose.email.system.AsyncCallback;

/**
 * The settings of an asynchronous restore operation: the restore settings plus the callback and the
 * user state of the operation.
 */
public class ImapRestoreSettingsAsync extends ImapRestoreSettings
{
    private AsyncCallback callback;
    private Object state;

    public ImapRestoreSettingsAsync()
    {
        super();
    }

    ImapRestoreSettingsAsync(ImapRestoreSettings settings)
    {
        this.setConnection(settings.getConnection());
        this.setOptions(settings.getOptions());
        this.setFolders(settings.getFolders());
        this.setBeforeItemCallback(settings.getBeforeItemCallback());
        this.setRestoreConnection(settings.getRestoreConnection());
        this.setNumberOfAttemptsToRrepeat(settings.getNumberOfAttemptsToRrepeat());
        this.setTimeoutBetweenAttempts(settings.getTimeoutBetweenAttempts());
    }

    /**
     * Gets the callback invoked when the operation completes.
     * @return The callback.
     */
    public final AsyncCallback getCallback()
    {
        return this.callback;
    }

    /**
     * Sets the callback invoked when the operation completes.
     * @param value The callback.
     */
    public final void setCallback(AsyncCallback value)
    {
        this.callback = value;
    }

    /**
     * Gets the user state passed to the callback.
     * @return The state.
     */
    public final Object getState()
    {
        return this.state;
    }

    /**
     * Sets the user state passed to the callback.
     * @param value The state.
     */
    public final void setState(Object value)
    {
        this.state = value;
    }
}
