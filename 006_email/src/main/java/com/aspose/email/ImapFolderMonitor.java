/*
 * Runs a loop that, each time the idle session's signal fires, re-reads the session's mailbox and
 * compares the fetched messages with the list cached in the session, matching them by unique id.
 * Messages found only in the fetch are reported as new, and those found only in the cache are
 * reported as deleted. The fetched list then replaces the cache. The session supplies the signal,
 * mailbox name, cached list and handler, so its state is shared with whatever raises the signal.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class ImapFolderMonitor extends ImapAsyncOperation
{
	private final ImapIdleSession monitor;
	public ImapFolderMonitor(ImapFolderContext folder, ImapIdleSession monitor) 
	{
		super(StringDecoder.decode(new byte[] {}), folder.getClient().getConnection());
		setContext(folder);
		this.monitor = monitor;
	}
	
    /**
     * Waits for each signal, re-reads the folder and reports the messages
     * added to or removed from it since the previous check.
     */
    @Override
    void run()
    {
            while(!isStopped())
            {
               if(isCanceled())
            	   break;	            
            	// Cancellation is checked only before blocking here, so a cancel made while
            	// waiting takes effect only after the next signal. Resetting straight away lets a
            	// signal raised during the fetch start another pass.
            	monitor.getSignal().waitOne();
                monitor.getSignal().reset();
                FolderInfoCommand cmd = new FolderInfoCommand(this, monitor.getMailbox());
                cmd.send();
                FetchMessagesCommand comm = new FetchMessagesCommand(this, null, 0L, false, null, true);
                comm.fetchMessages();
                ImapMessageInfoCollection received = (ImapMessageInfoCollection)comm.getResult();
                Iterable<ImapMessageInfo> current = monitor.getMessageInfos();
                ImapMessageInfo[] newMessages;
                ImapMessageInfo[] deletedMessages;
                String mailbox = monitor.getMailbox();
               
                // Example: cached ids {1,2,3} and fetched ids {2,3,4} give new message 4 and
                // deleted message 1.
                Dictionary<Long, ImapMessageInfo> curHash = new Dictionary<Long, ImapMessageInfo>();
                Dictionary<Long, ImapMessageInfo> newHash = new Dictionary<Long, ImapMessageInfo>();
                List<ImapMessageInfo> tmp = new List<ImapMessageInfo>();
                List<ImapMessageInfo> tmp2 = new List<ImapMessageInfo>();
                for(ImapMessageInfo mi : current)
                {
                  curHash.addItem(mi.getUniqueId(), mi);
                }
                for(ImapMessageInfo mi : received)
                {
                  newHash.addItem(mi.getUniqueId(), mi);
                }

                for(ImapMessageInfo mi : current)
                    if (!newHash.containsKey(mi.getUniqueId()))
                    {
                       tmp2.addItem(mi);
                    }

                for(ImapMessageInfo mi : received)
                    if (!curHash.containsKey(mi.getUniqueId()))
                    {
                        tmp.addItem(mi);
                    }
                newMessages = tmp.toArray(new ImapMessageInfo[0]);
                deletedMessages = tmp2.toArray(new ImapMessageInfo[0]);

                ImapMonitoringEventArgs m_args =
                        new ImapMonitoringEventArgs(mailbox, newMessages, deletedMessages);
                // The cache is replaced before the handler runs, so an exception from the handler
                // does not cause the same changes to be reported again.
                monitor.setMessageInfos(received);
                try
                {
                	if(m_args.getDeletedMessages().length > 0 || m_args.getNewMessages().length > 0)
                		monitor.getMonitoringHandler().invoke(this, m_args);
                }
                catch(RuntimeException ex)
                {
                	continue;
                }
            }
    }

}
