/*
 * A mutable holder of options for a paged request: the connection, the folder name, whether
 * exceptions are ignored, and the sort direction. Fields start at null or false until they are
 * set.
 */
package com.aspose.email;

public class PageSettings
{
    private IConnection connection;
    private boolean ignoreExceptions;
    private String folderName;
    private boolean ascendingSorting;
    
    public final IConnection getConnection()
    {
        return this.connection;
    }
    
    public final void setConnection(IConnection value)
    {
        this.connection = value;
    }
    
    public final boolean getIgnoreExceptions()
    {
        return this.ignoreExceptions;
    }
    
    public final void setIgnoreExceptions(boolean value)
    {
        this.ignoreExceptions = value;
    }
    
    public final String getFolderName()
    {
        return folderName;
    }
    
    public final void setFolderName(String value)
    {
        this.folderName = value;
    }
    
    public final boolean getAscendingSorting()
    {
        return this.ascendingSorting;
    }
    
    public final void setAscendingSorting(boolean value)
    {
        this.ascendingSorting = value;
    }

}
