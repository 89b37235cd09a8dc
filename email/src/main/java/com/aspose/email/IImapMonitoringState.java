package com.aspose.email;

/**
 * The state of an IMAP folder monitoring, by which a stopped monitoring can be resumed.
 */
public interface IImapMonitoringState
{
    /**
     * Gets the name of the monitored folder.
     *
     * @return the folder name.
     */
    String getFolderName();
}
