/*
 * Adds an async callback and a caller state object to the paged-request settings. The package
 * constructor copies the four base settings from another PageSettings and leaves the callback and
 * state null.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;

public class PageSettingsAsync extends PageSettings
{
    private AsyncCallback callback;
    private Object state;
    
    public PageSettingsAsync()
    {
        super();
    }
    
    /**
     * Only the base settings are copied; the source's callback and state, if it has them, are not.
     */
    PageSettingsAsync(PageSettings settings)
    {
        this.setConnection(settings.getConnection());
        this.setFolderName(settings.getFolderName());
        this.setIgnoreExceptions(settings.getIgnoreExceptions());
        this.setAscendingSorting(settings.getAscendingSorting());
    }
    
    public final AsyncCallback getCallback()
    {
        return this.callback;
    }
    
    public final void setCallback(AsyncCallback value)
    {
        this.callback = value;
    }
    
    public final Object getState()
    {
        return this.state;
    }
    
    public final void setState(Object value)
    {
        this.state = value;
    }

}
