package com.aspose.email;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;

/**
 Represents Imap client object.
 
 The ImapClient class allows you to connect, read, store and remove messages from IMAP server.
 
*/
public final class ImapClient extends CredentialsByHostClient 
{
   
    /** 
     Starts asynchronous operation of saving message by index.
     
     @param msgIndex Index of message.
     @param output The output stream to write message.
    */   public final IAsyncResult beginSaveMessage(int msgIndex, OutputStream output)
    {
        final IAsyncResult[] result = new IAsyncResult[1];
        TaskRunner.run(new BeginSaveMessageByIndexAction(this, output, result, msgIndex));
        return result[0];
    } 
    
    final IAsyncResult startSaveMessage(final int msgIndex, final Stream output) {        
        return beginSaveMessageByIndexCore(null, msgIndex, output, null, null);        
    } 
    
    /** 
     Begin the asynchronous operation of saving message by index.
     
     @param msgIndex Index of message.
     @param output The output stream to write message.
     @param cback Callback function will be invoked when operation is successfully completed.
    */   public final IAsyncResult beginSaveMessage(int msgIndex, OutputStream output, AsyncCallback cback)
    {
        final IAsyncResult[] result = new IAsyncResult[1];
        TaskRunner.run(new BeginSaveMessageByIndexCallbackAction(this, output, result, msgIndex, cback));
        return result[0];
    }       
    
    final IAsyncResult startSaveMessage(final int msgIndex, final Stream output, AsyncCallback cb) {     
        
        return beginSaveMessageByIndexCore(null, msgIndex, output, cb, null);        
    }      
    
    /** 
     Begin the asynchronous operation of saving message by index.
     
     @param msgIndex Index of message.
     @param output The output stream to write message.
     @param cback Callback function will be invoked when operation is successfully completed.
     @param object User defined data.
    */   public final IAsyncResult beginSaveMessage(int msgIndex, OutputStream output, AsyncCallback cback, Object object)
    {
        final IAsyncResult[] result = new IAsyncResult[1];
        TaskRunner.run(new BeginSaveMessageByIndexStateAction(this, output, result, msgIndex, cback, object));
        return result[0];
    }       
    
    final IAsyncResult startSaveMessage(final int msgIndex, final Stream output, AsyncCallback cb, Object state) {     
        
        return beginSaveMessageByIndexCore(null, msgIndex, output, cb, state);        
    }
    
    /** 
     Begins the asynchronous operation of saving message by unique ID.
     
     @param uniqueid Unique message identifier.
     @param fileName The output file path to write message.
    */
    public final IAsyncResult beginSaveMessage(String uniqueid, String fileName)     
    {
        return this.beginSaveMessage(null, uniqueid, fileName, null, null);
    }

    /** 
     Begins the asynchronous operation of saving message by unique ID.
     
     @param uniqueid Unique message identifier.
     @param fileName The output file path to write message.
     @param callback Callback function will be invoked when operation is successfully completed.
    */
    public final IAsyncResult beginSaveMessage(String uniqueid, String fileName, AsyncCallback callback)
    {
        return this.beginSaveMessage(null, uniqueid, fileName, callback, null);
    }

    /** 
     Begins the asynchronous operation of saving message by unique ID.
     
     @param uniqueid Unique message identifier.
     @param fileName The output file path to write message.
     @param callback Callback function will be invoked when operation is successfully completed.
     @param state The user-defined object that will be passed to the callback function.
    */
    public final IAsyncResult beginSaveMessage(String uniqueid, String fileName, AsyncCallback callback, Object state)
    {
        return this.beginSaveMessage(null, uniqueid, fileName, callback, state);
    }

    /** 
     Begins the asynchronous operation of saving message by index.
     
     @param messageIndex Index of message.
     @param fileName The output file path to write message.
    */
    public final IAsyncResult beginSaveMessage(int messageIndex, String fileName)
    {
        return this.beginSaveMessage(null, messageIndex, fileName, null, null);
    }

    /** 
     Begins the asynchronous operation of saving message by index.
     
     @param messageIndex Index of message.
     @param fileName The output file path to write message.
     @param callback Callback function will be invoked when operation is successfully completed.
    */
    public final IAsyncResult beginSaveMessage(int messageIndex, String fileName, AsyncCallback callback)
    {
        return this.beginSaveMessage(null, messageIndex, fileName, callback, null);
    }

    /** 
     Begins the asynchronous operation of saving message by index.
     
     @param messageIndex Index of message.
     @param fileName The output file path to write message.
     @param callback Callback function will be invoked when operation is successfully completed.
     @param state The user-defined object that will be passed to the callback function.
    */
    public final IAsyncResult beginSaveMessage(int messageIndex, String fileName, AsyncCallback callback, Object state)
    {
        return this.beginSaveMessage(null, messageIndex, fileName, callback, state);
    }

    /** 
     End the asynchronous operation of saving message
     
     @param asyncResult The pending asynchronous request.
    */
    public final void endSaveMessage(IAsyncResult asyncResult)
    {
    	endOperation(asyncResult);
    }    
    
    /**
     * Stores message from IMAP server to stream.
     * 
     * @param connection IConnection instance to perform operation.
     * 
     * @param messageIndex Index of message in mailbox.
     * 
     * @param output The output stream to write message.
     */
    public final void saveMessage(IConnection connection, int messageIndex, OutputStream output)
    {
    	TaskRunner.run(new SaveMessageByIndexConnectionAction(this, output, connection, messageIndex));
    }

    final void writeMessage(IConnection connection, int messageIndex, Stream output)
    {
    	endSaveMessage(beginSaveMessageByIndexCore(connection, messageIndex, output, null, null));
    }
    
    /**
     * Stores message from IMAP server to stream.
     * 
     * @param connection IConnection instance to perform operation.
     * 
     * @param uniqueid Unique ID of message in mailbox.
     * 
     * @param output The output stream to write message.
     */
    public final void saveMessage(IConnection connection, String uniqueid, OutputStream output)
    {
    	TaskRunner.run(new SaveMessageByIdConnectionAction(this, output, connection, uniqueid));
    }

    final void writeMessage(IConnection connection, String uniqueId,  Stream output)
    {
    	endSaveMessage(beginSaveMessageCore(connection, uniqueId, output, null, null));
    }
    
    /**
     * Stores message from IMAP server to file.
     * 
     * @param connection IConnection instance to perform operation.
     * 
     * @param uniqueid Unique ID of message in mailbox.
     * 
     * @param fileName The output file path to write message.
     */
    public final void saveMessage(IConnection connection, String uniqueid, String fileName)
    {
    	endSaveMessage(beginSaveMessage(connection, uniqueid, fileName, null, null));
    }

    /**
     * Stores message to file.
     * 
     * @param connection IConnection instance to perform operation.
     * 
     * @param messageIndex Index of message in mailbox.
     * 
     * @param fileName The output file path to write message.
     */
    public final void saveMessage(IConnection connection, int messageIndex, String fileName)
    {
    	endSaveMessage(beginSaveMessage(connection, messageIndex, fileName, null, null));
    }
        
    /**
     * Stores message from IMAP server to stream.
     * 
     * @param messageIndex Index of message in mailbox.
     * 
     * @param output The output stream to write message.
     */    
    public final void saveMessage(int messageIndex, OutputStream output)
    {
    	TaskRunner.run(new SaveMessageByIndexAction(this, output, messageIndex));
    }

    final void writeMessage(int messageIndex, Stream output)
    {
    	writeMessage(null, messageIndex, output);
    }
    
    /**
     * Stores message to stream.
     * 
     * @param uniqueid Unique ID of message in mailbox.
     * 
     * @param output The output stream to write message.
     */
    public final void saveMessage(String uniqueid, OutputStream output)
    {
    	TaskRunner.run(new SaveMessageByIdAction(this, output, uniqueid));
    }

    final void writeMessage(String uniqueId, Stream output)
    {
    	writeMessage(null, uniqueId, output);
    }
    
    /**
     * Stores message to file.
     * 
     * @param uniqueid Unique ID of message in mailbox.
     * 
     * @param fileName The output file path to write message.
     */
    public final void saveMessage(String uniqueid, String fileName)
    {
    	saveMessage(null, uniqueid, fileName);
    }

    /**
     * Stores message to file.
     * 
     * @param messageIndex Index of message in mailbox.
     * 
     * @param fileName The output file path to write message.
     */
    public final void saveMessage(int messageIndex, String fileName)
    {
    	saveMessage(null, messageIndex, fileName);
    }

    /**
     Starts the asynchronous select folder operation. Selects the specified folder (mailbox). After folder is selected, the user can retrieve messages in folder.
  
     @param folderName The path to IMAP folder to select.
     
    */
    public final IAsyncResult beginSelectFolder(String folderName)
    {
    	return beginSelectFolder(null, folderName, null, null, null);    	
    }

    /**
     Starts the asynchronous select folder operation. Selects the specified folder (mailbox). After folder is selected, the user can retrieve messages in folder.
  
     @param folderName The path to IMAP folder to select.
     @param callback Callback function will be invoked when operation is successfully completed.
     
    */
    public final IAsyncResult beginSelectFolder(String folderName, AsyncCallback callback)
    {
    	return beginSelectFolder(null, folderName, null, callback, null);
    }

    /**
     Starts the asynchronous select folder operation. Selects the specified folder (mailbox). After folder is selected, the user can retrieve messages in folder.
  
     @param folderName The path to IMAP folder to select.
     @param callback Callback function will be invoked when operation is successfully completed.
     @param state The user-defined object that will be passed to the callback function.
     
    */
    public final IAsyncResult beginSelectFolder(String folderName, AsyncCallback callback, Object state)
    {
    	return beginSelectFolder(null, folderName, null, callback, state);
    }

    /**
     Starts the asynchronous select folder operation. Selects the specified folder (mailbox). After folder is selected, the user can retrieve messages in folder.
  
     @param folderName The path to IMAP folder to select.
     @param bForReadOnly Indicates the selected folder to be accessed in read-only mode if TRUE.
     @param callback Callback function will be invoked when operation is successfully completed.
     @param state The user-defined object that will be passed to the callback function.
     
    */
    public final IAsyncResult beginSelectFolder(String folderName, Boolean bForReadOnly, AsyncCallback callback, Object state)
    {
    	return beginSelectFolder(null, folderName, bForReadOnly, callback, state);
    }

    /**
     Starts the selectfolder operation. Selects the specified folder (mailbox). After folder is selected, the user can retrieve messages in folder.
  
     @param connection The instance of <see cref="IConnection"></see> to re-use already established IMAP connection. If value is null, the new connection will be established.
     
     @param folderName The path to IMAP folder to select.
     
    */
    public final IAsyncResult beginSelectFolder(IConnection connection, String folderName)
    {
    	return beginSelectFolder(connection, folderName, null, null, null);    	
    }
    
    /**
     Starts the asynchronous select folder operation. Selects the specified folder (mailbox). After folder is selected, the user can retrieve messages in folder.
  
     @param connection The instance of <see cref="IConnection"></see> to re-use already established IMAP connection. If value is null, the new connection will be established.
     
     @param folderName The path to IMAP folder to select.
     @param callback Callback function will be invoked when operation is successfully completed.
     
    */
    public final IAsyncResult beginSelectFolder(IConnection connection, String folderName, AsyncCallback callback)
    {
    	return beginSelectFolder(connection, folderName, null, callback, null);
    }

    /**
     Starts the asynchronous select folder operation. Selects the specified folder (mailbox). After folder is selected, the user can retrieve messages in folder.
  
     @param connection The instance of <see cref="IConnection"></see> to re-use already established IMAP connection. If value is null, the new connection will be established.
     
     @param folderName The path to IMAP folder to select.
     @param callback Callback function will be invoked when operation is successfully completed.
     @param state The user-defined object that will be passed to the callback function.
     
    */
    public final IAsyncResult beginSelectFolder(IConnection connection, String folderName, AsyncCallback callback, Object state)
    {
    	return beginSelectFolder(connection, folderName, null, callback, state);
    }

    /**
     Starts the asynchronous select folder operation. Selects the specified folder (mailbox). After folder is selected, the user can retrieve messages in folder.
  
     @param connection The instance of <see cref="IConnection"></see> to re-use already established IMAP connection. If value is null, the new connection will be established.
     
     @param folderName The path to IMAP folder to select.
     @param bForReadOnly Indicates the selected folder to be accessed in read-only mode if TRUE.
     @param callback Callback function will be invoked when operation is successfully completed.
     @param state The user-defined object that will be passed to the callback function.
     
    */
    public final IAsyncResult beginSelectFolder(IConnection connection, String folderName, Boolean bForReadOnly, AsyncCallback callback, Object state)
    {
        if (StringUtils.isNullOrEmpty(folderName))
        {
        	throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
        }

        ImapSelectFolderOperation emailImapSelectFolderAsyncResult = (connection == null) ?
            new ImapSelectFolderOperation(this, folderName, bForReadOnly) :
            new ImapSelectFolderOperation(connection, folderName, bForReadOnly);

        return emailImapSelectFolderAsyncResult.begin(callback, state);
    }

    /**
     Ends the asynchronous select folder operation. Selects the specified folder (mailbox). After folder is selected, the user can retrieve messages in folder.
     
     @param asyncResult The pending asynchronous request.
     @return ImapFolderInfo object that contains information about selected folder.
     
    */
    public final ImapFolderInfo endSelectFolder(IAsyncResult asyncResult)
    {
    	return (ImapFolderInfo)(endOperation(asyncResult));
    }
    
    /**
     Selects the specified folder (mailbox). After folder is selected, the user can retrieve messages in folder.

     @param connection The instance of <see cref="IConnection"></see> to re-use already established IMAP connection. If value is null, the new connection will be established.
     @param folderName The path to IMAP folder to select.
    */
    public final void selectFolder(IConnection connection, String folderName)
    {
    	selectFolder(connection, folderName, null);
    }
    
    /**
     Selects the specified folder (mailbox). After folder is selected, the user can retrieve messages in folder.

     @param connection The instance of <see cref="IConnection"></see> to re-use already established IMAP connection. If value is null, the new connection will be established.
     @param folderName The path to IMAP folder to select.
     @param bForReadOnly Indicates the selected folder to be accessed in read-only mode if TRUE.
    */
    public final void selectFolder(IConnection connection, String folderName, Boolean bForReadOnly)
    {
    	endSelectFolder(beginSelectFolder(connection, folderName, bForReadOnly, null, null));
    }    

    /**
     Selects the specified folder (mailbox). After folder is selected, the user can retrieve messages in folder.
     
     @param folderName The path to IMAP folder to select.
    */
    public final void selectFolder(String folderName)
    {
    	selectFolder(null, folderName, null);
    }        

    /**
     Selects the specified folder (mailbox). After folder is selected, the user can retrieve messages in folder.
     
     @param folderName The path to IMAP folder to select.
     @param bForReadOnly Indicates the selected folder to be accessed in read-only mode if TRUE.
     */
    public final void selectFolder(String folderName, Boolean bForReadOnly)
    {
    	selectFolder(null, folderName, bForReadOnly);
    }        

    /**
     Starts the asynchronous operation of setting quota for the user or folder.
     
     @param folderName The path to IMAP folder to set quota.
     @param quotaRoot The quota root string.
     @param storageSize The allowed storage size.
     
    */
    public final IAsyncResult beginSetQuota(String folderName, String quotaRoot, int storageSize)
    {
    	return this.beginSetQuota(null, folderName, quotaRoot, storageSize, null, null);    	
    }
    
    /**
     Starts the asynchronous operation of setting quota for the user or folder.
     
     @param folderName The path to IMAP folder to set quota.
     @param quotaRoot The quota root string.
     @param storageSize The allowed storage size.
     @param callback Callback function will be invoked when operation is successfully completed.
     
    */
    public final IAsyncResult beginSetQuota(String folderName, String quotaRoot, int storageSize, AsyncCallback callback)
    {
    	return this.beginSetQuota(null, folderName, quotaRoot, storageSize, callback, null);
    }
    
    /**
     Starts the asynchronous operation of setting quota for the user or folder.
     
     @param folderName The path to IMAP folder to set quota.
     @param quotaRoot The quota root string.
     @param storageSize The allowed storage size.
     @param callback Callback function will be invoked when operation is successfully completed.
     @param state The user-defined object that will be passed to the callback function.
     
    */
    public final IAsyncResult beginSetQuota(String folderName, String quotaRoot, int storageSize, AsyncCallback callback, Object state)
    {
    	return this.beginSetQuota(null, folderName, quotaRoot, storageSize, callback, state);
    }
        
	public final IAsyncResult beginSetQuota(IConnection connection, String folderName, String quotaRoot, int storageSize)
	{
		return this.beginSetQuota(connection, folderName, quotaRoot, storageSize, null, null);
	}

    /**
     Starts the asynchronous operation of setting quota for the user or folder.
     
     @param connection IConnection instance to perform operation.
     @param folderName The path to IMAP folder to set quota.
     @param quotaRoot The quota root string.
     @param storageSize The allowed storage size.
     @param callback Callback function will be invoked when operation is successfully completed.
     
    */
	public final IAsyncResult beginSetQuota(IConnection connection, String folderName, String quotaRoot, int storageSize, AsyncCallback callback)
	{
		return this.beginSetQuota(connection, folderName, quotaRoot, storageSize, callback, null);
	}

    /**
     Starts the asynchronous operation of setting quota for the user or folder.
     
     @param connection IConnection instance to perform operation.
     @param folderName The path to IMAP folder to set quota.
     @param quotaRoot The quota root string.
     @param storageSize The allowed storage size.
     @param callback Callback function will be invoked when operation is successfully completed.
     @param state The user-defined object that will be passed to the callback function.
     
    */
	public final IAsyncResult beginSetQuota(IConnection connection, String folderName, String quotaRoot, int storageSize, AsyncCallback callback, Object state)
	{
        ImapStorageCommand2 emailImapSetQuotaAsyncResult = (connection == null) ?
            new ImapStorageCommand2(this, folderName, quotaRoot, storageSize) :
            new ImapStorageCommand2(connection, folderName, quotaRoot, storageSize);

        return emailImapSetQuotaAsyncResult.begin(callback, state);
	}
	
    /**
     Ends the asynchronous operation of setting quota for the user or folder.
     
     @param asyncResult The pending asynchronous request, which should originate from a previous call to <see cref="ImapClient.beginSetQuota(String, String, int, AsyncCallback, Object)"></see>.
     @return Array of ImapQuota objects.
     
    */
    public final ImapQuota[] endSetQuota(IAsyncResult asyncResult)
    {
    	return (ImapQuota[])TypeCast.castAs(endOperation(asyncResult), ImapQuota[].class);
    }
        
    /**
     Sets quota for the user or folder.
     
     @param connection IConnection instance to perform operation.
     @param folderName The path to IMAP folder to set quota.
     @param quotaRoot The quota root string.
     @param storageSize The allowed storage size.
     @return Array of ImapQuota objects.
    */    
    public final ImapQuota[] setQuota(IConnection connection, String folderName, String quotaRoot, int storageSize)
    {
    	return endSetQuota(beginSetQuota(connection, folderName, quotaRoot, storageSize, null, null));
    }

    /**
     Sets quota for the user or folder.
     
     @param folderName The path to IMAP folder to set quota.
     @param quotaRoot The quota root string.
     @param storageSize The allowed storage size.
     @return Array of ImapQuota objects.
     */
    public final ImapQuota[] setQuota(String folderName, String quotaRoot, int storageSize)
    {
    	return setQuota(null, folderName, quotaRoot, storageSize);
    }    
    
    /**
     Starts the asynchronous operation of subscribing folder.

     @param connection The instance of <see cref="IConnection"></see> to re-use already established IMAP connection. If value is null, the new connection will be established.     
     @param folderName The name of folder to subscribe.
    */    
    public final IAsyncResult beginSubscribeFolder(IConnection connection, String folderName)
    {
    	return beginSubscribeFolder(connection, folderName, null, null);
    }

    /**
     Starts the asynchronous operation of subscribing folder.

     @param connection The instance of <see cref="IConnection"></see> to re-use already established IMAP connection. If value is null, the new connection will be established.
     @param folderName The name of folder to subscribe.
     @param callback Callback function will be invoked when operation is successfully completed.
    */    
    public final IAsyncResult beginSubscribeFolder(IConnection connection, String folderName, AsyncCallback callback)
    {
    	return beginSubscribeFolder(connection, folderName, callback, null);
    }

    /**
     Starts the asynchronous operation of subscribing folder.

     @param connection The instance of <see cref="IConnection"></see> to re-use already established IMAP connection. If value is null, the new connection will be established.
     @param folderName The name of folder to subscribe.
     @param callback Callback function will be invoked when operation is successfully completed.
     @param state The user-defined object that will be passed to the callback function.
    */        
    public final IAsyncResult beginSubscribeFolder(IConnection connection, String folderName, AsyncCallback callback, Object state)
    {
        if (StringUtils.isNullOrEmpty(folderName))
        {
        	throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
        }

        CommandRequest emailImapSubscribeFolderAsyncResult = (connection == null) ?
            new CommandRequest(this, folderName) :
            new CommandRequest(connection, folderName);

        return emailImapSubscribeFolderAsyncResult.begin(callback, state);        
    }

    /**
    Starts the asynchronous operation of subscribing folder.

    @param folderName The name of folder to subscribe.
   */    
   public final IAsyncResult beginSubscribeFolder(String folderName)
   {
	   return beginSubscribeFolder(null, folderName, null, null);
   }

   /**
    Starts the asynchronous operation of subscribing folder.

    @param folderName The name of folder to subscribe.
    @param callback Callback function will be invoked when operation is successfully completed.
   */    
   public final IAsyncResult beginSubscribeFolder(String folderName, AsyncCallback callback)
   {
	   return beginSubscribeFolder(null, folderName, callback, null);
   }

   /**
    Starts the asynchronous operation of subscribing folder.

    @param folderName The name of folder to subscribe.
    @param callback Callback function will be invoked when operation is successfully completed.
    @param state The user-defined object that will be passed to the callback function.
   */        
   public final IAsyncResult beginSubscribeFolder(String folderName, AsyncCallback callback, Object state)
   {
	   return beginSubscribeFolder(null, folderName, callback, state);
   }
   
   /**
    Ends the asynchronous operation of subscribing folder.

    @param asyncResult The pending asynchronous request, which should originate from a previous call to <see cref="ImapClient.beginSubscribeFolder(String, AsyncCallback, Object)"></see>.
   */        
   public final void endSubscribeFolder(IAsyncResult asyncResult)
   {
	   endOperation(asyncResult);
   }   
   
   /**
    Subscribes folder.

    @param connection The instance of <see cref="IConnection"></see> to re-use already established IMAP connection. If value is null, the new connection will be established.    
    @param folderName The name of folder to subscribe.
    */        
   public final void subscribeFolder(IConnection connection, String folderName)
   {
	   endSubscribeFolder(beginSubscribeFolder(connection, folderName, null, null));
   }
    
   /**
    Subscribes folder.

    @param folderName The name of folder to subscribe.
  */        
  public final void subscribeFolder(String folderName)
  {
	  subscribeFolder(null, folderName);
  }
  
  /**
   Starts the asynchronous operation of removing the ImapMessageFlags.Deleted flag.
    
   @param connection IConnection instance to perform operation.
   @param uniqueid The unique message identifier.
   @param uid The UID of a message.
   
  */
  public final IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueid, long uid)
  {
	  return this.beginUndeleteMessage(connection, uniqueid, uid, null, null);
  }
  
  /**
   Starts the asynchronous operation of removing the ImapMessageFlags.Deleted flag.
    
   @param connection IConnection instance to perform operation.
   @param uniqueid The unique message identifier.
   @param uid The UID of a message.
   @param callback Callback function will be invoked when operation is successfully completed.
   
  */
  public final IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueid, long uid, AsyncCallback callback)
  {
	  return this.beginUndeleteMessage(connection, uniqueid, uid, callback, null);
  }
  
  /**
   Starts the asynchronous operation of removing the ImapMessageFlags.Deleted flag.
    
   @param connection IConnection instance to perform operation.
   @param uniqueid The unique message identifier.
   @param uid The UID of a message.
   @param callback Callback function will be invoked when operation is successfully completed.
   @param state The user-defined object that will be passed to the callback function.
   
  */
  public final IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueid, long uid, AsyncCallback callback, Object state)
  {
     ImapStoreOperation asyncResult = (connection == null) ?
           new ImapStoreOperation(this, ImapMessageFlags.getDeleted(), 1, uid, uniqueid) :
           new ImapStoreOperation(connection, ImapMessageFlags.getDeleted(), 1, uid, uniqueid);
           
     return asyncResult.begin(callback, state);      
  }
  
  /**
   Starts the asynchronous operation of removing the ImapMessageFlags.Deleted flag.
    
   @param connection IConnection instance to perform operation.
   @param messageIndex The message number.
   @param uid The UID of a message.
   
  */
  public final IAsyncResult beginUndeleteMessage(IConnection connection, int messageIndex, long uid)
  {
	  return this.beginUndeleteMessage(connection, messageIndex, uid, null, null);
  }
  
  /**
   Starts the asynchronous operation of removing the ImapMessageFlags.Deleted flag.
    
   @param connection IConnection instance to perform operation.
   @param messageIndex The message number.
   @param uid The UID of a message.
   @param callback Callback function will be invoked when operation is successfully completed.
   
  */
  public final IAsyncResult beginUndeleteMessage(IConnection connection, int messageIndex, long uid, AsyncCallback callback)
  {
	  return this.beginUndeleteMessage(connection, messageIndex, uid, callback, null);
  }
  
  /**
   Starts the asynchronous operation of removing the ImapMessageFlags.Deleted flag.
    
   @param connection IConnection instance to perform operation.
   @param messageIndex The message number.
   @param uid The UID of a message.
   @param callback Callback function will be invoked when operation is successfully completed.
   @param state The user-defined object that will be passed to the callback function.
   
  */
  public final IAsyncResult beginUndeleteMessage(IConnection connection, int messageIndex, long uid, AsyncCallback callback, Object state)
  {
     ImapStoreOperation asyncResult = (connection == null) ?
           new ImapStoreOperation(this, ImapMessageFlags.getDeleted(), 1, uid, messageIndex) :
           new ImapStoreOperation(connection, ImapMessageFlags.getDeleted(), 1, uid, messageIndex);
           
     return asyncResult.begin(callback, state);      
  }
  
  /**
   Starts the asynchronous operation of removing the ImapMessageFlags.Deleted flag.
   
   @param messageIndex The message number.
   @param uid The UID of a message.
   
  */
  public final IAsyncResult beginUndeleteMessage(int messageIndex, long uid)
  {
	  return beginUndeleteMessage(null, messageIndex, uid, null, null);
  }
  
  /**
   Starts the asynchronous operation of removing the ImapMessageFlags.Deleted flag.
   
   @param messageIndex The message number.
   @param uid The UID of a message.
   @param callback Callback function will be invoked when operation is successfully completed.
   
  */
  public final IAsyncResult beginUndeleteMessage(int messageIndex, long uid, AsyncCallback callback)
  {
	  return beginUndeleteMessage(null, messageIndex, uid, callback, null);
  }
  
  /**
   Starts the asynchronous operation of removing the ImapMessageFlags.Deleted flag.
   
   @param messageIndex The message number.
   @param uid The UID of a message.
   @param callback Callback function will be invoked when operation is successfully completed.
   @param state The user-defined object that will be passed to the callback function.
   
  */  
  public final IAsyncResult beginUndeleteMessage(int messageIndex, long uid, AsyncCallback callback, Object state)
  {
	  return beginUndeleteMessage(null, messageIndex, uid, callback, state);
  }
  
  /**
   Starts the asynchronous operation of removing the ImapMessageFlags.Deleted flag.
   
   @param uniqueid The unique message identifier.
   @param uid The UID of a message.
   
  */  
  public final IAsyncResult beginUndeleteMessage(String uniqueid, long uid)
  {
	  return beginUndeleteMessage(null, uniqueid, uid, null, null);
  }
  
  /**
   Starts the asynchronous operation of removing the ImapMessageFlags.Deleted flag.
   
   @param uniqueid The unique message identifier.
   @param uid The UID of a message.
   @param callback Callback function will be invoked when operation is successfully completed.
   
  */  
  public final IAsyncResult beginUndeleteMessage(String uniqueid, long uid, AsyncCallback callback)
  {
	  return beginUndeleteMessage(null, uniqueid, uid, callback, null);
  }

  /**
   Starts the asynchronous operation of removing the ImapMessageFlags.Deleted flag.
   
   @param uniqueid The unique message identifier.
   @param uid The UID of a message.
   @param callback Callback function will be invoked when operation is successfully completed.
   @param state The user-defined object that will be passed to the callback function.
   
  */    
  public final IAsyncResult beginUndeleteMessage(String uniqueid, long uid, AsyncCallback callback, Object state)
  {
	  return this.beginUndeleteMessage(null, uniqueid, uid, callback, state);
  }
  
  /**
   Starts the asynchronous operation of removing the ImapMessageFlags.Deleted flag.
   
   @param connection IConnection instance to perform operation.
   @param uniqueid The unique message identifier.
   
  */  
  public final IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueid)
  {
	  return beginUndeleteMessage(connection, uniqueid, 0L, null, null);  
  }
  
  /**
   Starts the asynchronous operation of removing the ImapMessageFlags.Deleted flag.
   
   @param connection IConnection instance to perform operation.
   @param uniqueid The unique message identifier.
   @param callback Callback function will be invoked when operation is successfully completed.
   
  */    
  public final IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueid, AsyncCallback callback)
  {
	  return beginUndeleteMessage(connection, uniqueid, 0L, callback, null); 
  }

  /**
   Starts the asynchronous operation of removing the ImapMessageFlags.Deleted flag.
   
   @param connection IConnection instance to perform operation.
   @param uniqueid The unique message identifier.
   @param callback Callback function will be invoked when operation is successfully completed.
   @param state The user-defined object that will be passed to the callback function.
   
  */      
  public final IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueid, AsyncCallback callback, Object state)
  {
	  return beginUndeleteMessage(connection, uniqueid, 0L, callback, state);
  }  
  
  /**
   Starts the asynchronous operation of removing the ImapMessageFlags.Deleted flag.
   
   @param connection IConnection instance to perform operation.
   @param messageIndex The message number.
   
  */  
  public final IAsyncResult beginUndeleteMessage(IConnection connection, int messageIndex)
  {
	  return beginUndeleteMessage(connection, messageIndex, 0, null, null);  
  }
  
  /**
   Starts the asynchronous operation of removing the ImapMessageFlags.Deleted flag.
   
   @param connection IConnection instance to perform operation.
   @param messageIndex The message number.
   @param callback Callback function will be invoked when operation is successfully completed.
   
  */    
  public final IAsyncResult beginUndeleteMessage(IConnection connection, int messageIndex, AsyncCallback callback)
  {
	  return beginUndeleteMessage(connection, messageIndex, 0, callback, null); 
  }

  /**
   Starts the asynchronous operation of removing the ImapMessageFlags.Deleted flag.
   
   @param connection IConnection instance to perform operation.
   @param messageIndex The message number.
   @param callback Callback function will be invoked when operation is successfully completed.
   @param state The user-defined object that will be passed to the callback function.
   
  */      
  public final IAsyncResult beginUndeleteMessage(IConnection connection, int messageIndex, AsyncCallback callback, Object state)
  {
	  return beginUndeleteMessage(connection, messageIndex, 0, callback, state);
  }  
  
  /**
   Starts the asynchronous operation of removing the ImapMessageFlags.Deleted flag.
   
   @param messageIndex The message number.
   
  */    
  public final IAsyncResult beginUndeleteMessage(int messageIndex)
  {
	  return beginUndeleteMessage(null, messageIndex, 0, null, null);  
  }
  
  /**
   Starts the asynchronous operation of removing the ImapMessageFlags.Deleted flag.
   
   @param messageIndex The message number.
   @param callback Callback function will be invoked when operation is successfully completed.
   
  */    
  public final IAsyncResult beginUndeleteMessage(int messageIndex, AsyncCallback callback)
  {
	  return beginUndeleteMessage(null, messageIndex, 0, callback, null); 
  }

  /**
   Starts the asynchronous operation of removing the ImapMessageFlags.Deleted flag.
   
   @param messageIndex The message number.
   @param callback Callback function will be invoked when operation is successfully completed.
   @param state The user-defined object that will be passed to the callback function.
   
  */      
  public final IAsyncResult beginUndeleteMessage(int messageIndex, AsyncCallback callback, Object state)
  {
	  return beginUndeleteMessage(null, messageIndex, 0, callback, state);
  } 
  
  /**
   Starts the asynchronous operation of removing the ImapMessageFlags.Deleted flag.
   
   @param uniqueid The unique message identifier.
   
  */    
  public final IAsyncResult beginUndeleteMessage(String uniqueid)
  {
	  return beginUndeleteMessage(null, uniqueid, 0, null, null);  
  }
  
  /**
   Starts the asynchronous operation of removing the ImapMessageFlags.Deleted flag.
   
   @param uniqueid The unique message identifier.
   @param callback Callback function will be invoked when operation is successfully completed.
   
  */    
  public final IAsyncResult beginUndeleteMessage(String uniqueid, AsyncCallback callback)
  {
	  return beginUndeleteMessage(null, uniqueid, 0, callback, null); 
  }

  /**
   Starts the asynchronous operation of removing the ImapMessageFlags.Deleted flag.
   
   @param uniqueid The unique message identifier.
   @param callback Callback function will be invoked when operation is successfully completed.
   @param state The user-defined object that will be passed to the callback function.
   
  */      
  public final IAsyncResult beginUndeleteMessage(String uniqueid, AsyncCallback callback, Object state)
  {
	  return beginUndeleteMessage(null, uniqueid, 0, callback, state);
  }    
  
  /**
   Ends the asynchronous operation of removing the ImapMessageFlags.Deleted flag.
   
   @param asyncResult The pending asynchronous request, which should originate from a previous call to <see cref="ImapClient.beginUndeleteMessage(IConnection, String, long, AsyncCallback, Object)"></see>.
   
  */  
  public final void endUndeleteMessage(IAsyncResult asyncResult)
  {
	  this.endOperation(asyncResult);
  }
  
  /**
   Removes the ImapMessageFlags.Deleted flag.
   
   @param connection IConnection instance to perform operation.
   @param messageIndex The message number.
  */    
  public final void undeleteMessage(IConnection connection, int messageIndex)
  {
	  undeleteMessage(connection, messageIndex, 0);
  }
  
  /**
   Removes the ImapMessageFlags.Deleted flag.
   
   @param connection IConnection instance to perform operation.
   @param uniqueid The unique message identifier.
  */    
  public final void undeleteMessage(IConnection connection, String uniqueid)
  {
	  undeleteMessage(connection, uniqueid, 0);
  }    
  
  /**
   Removes the ImapMessageFlags.Deleted flag.
   
   @param messageIndex The message number.
  */    
  public final void undeleteMessage(int messageIndex)
  {
	  undeleteMessage(null, messageIndex, 0);
  }
  
  /**
   Removes the ImapMessageFlags.Deleted flag.
   
   @param uniqueid The unique message identifier.
  */    
  public final void undeleteMessage(String uniqueid)
  {
	  undeleteMessage(null, uniqueid, 0);
  }  
  
  /**
   Removes the ImapMessageFlags.Deleted flag.
   
   @param connection IConnection instance to perform operation.
   @param messageIndex The message number.
   @param uid The UID of a message.
  */  
  public final void undeleteMessage(IConnection connection, int messageIndex, long uid)
  {
      endUndeleteMessage(beginUndeleteMessage(connection, messageIndex, uid));
  }
  
  /**
   Removes the ImapMessageFlags.Deleted flag.
   
   @param connection IConnection instance to perform operation.
   @param uniqueid The unique message identifier.
   @param uid The UID of a message.
  */  
  public final void undeleteMessage(IConnection connection, String uniqueid, long uid)
  {
      endUndeleteMessage(beginUndeleteMessage(connection, uniqueid, uid));
  }  
  
  /**
   Removes the ImapMessageFlags.Deleted flag.
   
   @param messageIndex The message number.
   @param uid The UID of a message.
  */  
  public final void undeleteMessage(int messageIndex, long uid)
  {
	  undeleteMessage(null, messageIndex, uid);
  }   

  /**
   Removes the ImapMessageFlags.Deleted flag.
   
   @param uniqueid The unique message identifier.
   @param uid The UID of a message.
  */  
  public final void undeleteMessage(String uniqueid, long uid)
  {
	  undeleteMessage(null, uniqueid, uid);
  }   
    
  /**
   Starts asynchronous operation of unselecting and optionally expunging the selected folder.
   
   @param connection IConnection instance to perform operation.
   @param bCheckForDeletedMessages The state of autoupdate flag of deleted messages.
   
  */
  public final IAsyncResult beginUnselectFolder(IConnection connection, boolean bCheckForDeletedMessages)
  {
	  return beginUnselectFolder(connection, bCheckForDeletedMessages, null, null);
  }  
  
  /**
   Starts asynchronous operation of unselecting and optionally expunging the selected folder.
   
   @param connection IConnection instance to perform operation.
   @param bCheckForDeletedMessages The state of autoupdate flag of deleted messages.
   @param callback Callback function will be invoked when operation is successfully completed.
   
  */  
  public final IAsyncResult beginUnselectFolder(IConnection connection, boolean bCheckForDeletedMessages, AsyncCallback callback)
  {
	  return beginUnselectFolder(connection, bCheckForDeletedMessages, callback, null);
  }   
  
  /**
   Starts asynchronous operation of unselecting and optionally expunging the selected folder.
   
   @param connection IConnection instance to perform operation.
   @param bCheckForDeletedMessages The state of autoupdate flag of deleted messages.
   @param callback Callback function will be invoked when operation is successfully completed.
   @param state The user-defined object that will be passed to the callback function.
   
  */    
  public final IAsyncResult beginUnselectFolder(IConnection connection, boolean bCheckForDeletedMessages, AsyncCallback callback, Object state)
  {
      ImapFolderCommand2 asyncResult = (connection == null) ?
           new ImapFolderCommand2(this, bCheckForDeletedMessages) :
           new ImapFolderCommand2(connection, bCheckForDeletedMessages);
           
      return asyncResult.begin(callback, state);      
  }  
  
  /**
   Starts asynchronous operation of unselecting and optionally expunging the selected folder.
   
   @param bCheckForDeletedMessages The state of autoupdate flag of deleted messages.
   
  */  
  public final IAsyncResult beginUnselectFolder(boolean bCheckForDeletedMessages)
  {
	  return beginUnselectFolder(null, bCheckForDeletedMessages, null, null);
  }  
  
  /**
   Starts asynchronous operation of unselecting and optionally expunging the selected folder.
   
   @param bCheckForDeletedMessages The state of autoupdate flag of deleted messages.
   @param callback Callback function will be invoked when operation is successfully completed.
   
  */	  
  public final IAsyncResult beginUnselectFolder(boolean bCheckForDeletedMessages, AsyncCallback callback)
  {
	  return beginUnselectFolder(null, bCheckForDeletedMessages, callback, null);
  }  
  
  /**
   Starts asynchronous operation of unselecting and optionally expunging the selected folder.
   
   @param bCheckForDeletedMessages The state of autoupdate flag of deleted messages.
   @param callback Callback function will be invoked when operation is successfully completed.
   @param state The user-defined object that will be passed to the callback function.
   
  */  
   public final IAsyncResult beginUnselectFolder(boolean bCheckForDeletedMessages, AsyncCallback callback, Object state)
   {
	   return beginUnselectFolder(null, bCheckForDeletedMessages, callback, state);
   }
   
   /**
    Starts asynchronous operation of unselecting and optionally expunging the selected folder.
    
    @param connection IConnection instance to perform operation.
    
   */  
   public final IAsyncResult beginUnselectFolder(IConnection connection)
   {
	   return beginUnselectFolder(connection, false, null, null);
   }   
   
   /**
    Starts asynchronous operation of unselecting and optionally expunging the selected folder.
    
    @param connection IConnection instance to perform operation.
    @param callback Callback function will be invoked when operation is successfully completed.
    
   */  
   public final IAsyncResult beginUnselectFolder(IConnection connection, AsyncCallback callback)
   {
	   return beginUnselectFolder(connection, false, callback, null);
   }
   
   /**
    Starts asynchronous operation of unselecting and optionally expunging the selected folder.
    
    @param connection IConnection instance to perform operation.
    @param callback Callback function will be invoked when operation is successfully completed.
    @param state The user-defined object that will be passed to the callback function.
       
   */  
     public final IAsyncResult beginUnselectFolder(IConnection connection, AsyncCallback callback, Object state)
     {
  	   return beginUnselectFolder(connection, false, callback, state);
     }     

    /**
     Starts asynchronous operation of unselecting and optionally expunging the selected folder.
     
    */  
     public final IAsyncResult beginUnselectFolder()
     {
   	   return beginUnselectFolder(null, false, null, null);
     }   
     
     /**
      Starts asynchronous operation of unselecting and optionally expunging the selected folder.
      
      @param callback Callback function will be invoked when operation is successfully completed.
      
     */  
     public final IAsyncResult beginUnselectFolder(AsyncCallback callback)
     {
  	   return beginUnselectFolder(null, false, callback, null);
     }
     
     /**
      Starts asynchronous operation of unselecting and optionally expunging the selected folder.
  
      @param callback Callback function will be invoked when operation is successfully completed.
      @param state The user-defined object that will be passed to the callback function.
      
     */  
     public final IAsyncResult beginUnselectFolder(AsyncCallback callback, Object state)
     {
  	   return beginUnselectFolder(null, false, callback, state);
     }
   
    /**
     Ends asynchronous operation of unselecting and optionally expunging the selected folder.
     
     @param asyncResult The pending asynchronous request, which should originate from a previous call to <see cref="ImapClient.beginUnselectFolder(boolean, AsyncCallback, Object)"></see>.
     
    */ 
    public final void endUnselectFolder(IAsyncResult asyncResult)
    {
    	endOperation(asyncResult);
    }
    
    /**
     Unselects and optionally expunges the selected folder.
     
     @param connection IConnection instance to perform operation.
     */ 
   public final void unselectFolder(IConnection connection)
   {
	   unselectFolder(connection, false);
   }

    /**
     Unselects and optionally expunges the selected folder.
    */ 
  public final void unselectFolder()
  {
	  unselectFolder(null, false);
  }
  
  /**
   Unselects and optionally expunges the selected folder.
   
   @param connection IConnection instance to perform operation.
   @param bCheckForDeletedMessages Indicates if messages flagged as ImapMessageFlags.Deleted must be refreshed.	
  */ 
   public final void unselectFolder(IConnection connection, boolean bCheckForDeletedMessages)
   {
 	   endUnselectFolder(beginUnselectFolder(connection, bCheckForDeletedMessages, null, null));
   }
   
   /**
    Unselects and optionally expunges the selected folder.
    
    @param bCheckForDeletedMessages Indicates if messages flagged as ImapMessageFlags.Deleted must be refreshed.
   */ 
   public final void unselectFolder(boolean bCheckForDeletedMessages)
   {
	   unselectFolder(null, bCheckForDeletedMessages);
   }
   
  /**
  Starts asynchronous operation of unsubscribing folder.

  @param connection The instance of <see cref="IConnection"></see> to re-use already established IMAP connection. If value is null, the new connection will be established.  
  @param folderName The name of folder to unsubscribe.
  
*/    
  public final IAsyncResult beginUnsubscribeFolder(IConnection connection, String folderName)
  {
  	return beginUnsubscribeFolder(connection, folderName, null, null);
  }

  /**
   Starts asynchronous operation of unsubscribing folder.
  
   @param connection The instance of <see cref="IConnection"></see> to re-use already established IMAP connection. If value is null, the new connection will be established.
   @param folderName The name of folder to unsubscribe.
   @param callback Callback function will be invoked when operation is successfully completed.
   
  */    
  public final IAsyncResult beginUnsubscribeFolder(IConnection connection, String folderName, AsyncCallback callback)
  {
  	return beginUnsubscribeFolder(connection, folderName, callback, null);
  }


    /**
     Starts asynchronous operation of unsubscribing folder.
    
     @param connection The instance of <see cref="IConnection"></see> to re-use already established IMAP connection. If value is null, the new connection will be established.
     @param folderName The name of folder to unsubscribe.
     @param callback Callback function will be invoked when operation is successfully completed.
     @param state The user-defined object that will be passed to the callback function.
       
   */    
   public final IAsyncResult beginUnsubscribeFolder(IConnection connection, String folderName, AsyncCallback callback, Object state)
   {
       if (StringUtils.isNullOrEmpty(folderName))
       {
       	throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
       }

        ImapStringCommand emailImapUnsubscribeFolderAsyncResult = (connection == null) ?
           new ImapStringCommand(this, folderName) :
           new ImapStringCommand(connection, folderName);

       return emailImapUnsubscribeFolderAsyncResult.begin(callback, state);        
   }

   /**
    Starts asynchronous operation of unsubscribing folder.

    @param folderName The name of folder to unsubscribe.
   */    
   public final IAsyncResult beginUnsubscribeFolder(String folderName)
   {
	   return beginUnsubscribeFolder(null, folderName, null, null);
   }

   /**
    Starts asynchronous operation of unsubscribing folder.

    @param folderName The name of folder to unsubscribe.
    @param callback Callback function will be invoked when operation is successfully completed.
   */    
   public final IAsyncResult beginUnsubscribeFolder(String folderName, AsyncCallback callback)
   {
	   return beginUnsubscribeFolder(null, folderName, callback, null);
   }

   /**
    Starts asynchronous operation of unsubscribing folder.

    @param folderName The name of folder to unsubscribe.
    @param callback Callback function will be invoked when operation is successfully completed.
    @param state The user-defined object that will be passed to the callback function.
   */        
   public final IAsyncResult beginUnsubscribeFolder(String folderName, AsyncCallback callback, Object state)
   {
	   return beginUnsubscribeFolder(null, folderName, callback, state);
   }
   
   /**
    Ends asynchronous operation of unsubscribing folder.

    @param asyncResult The pending asynchronous request, which should originate from a previous call to <see cref="ImapClient.beginUnsubscribeFolder(String, AsyncCallback, Object)"></see>.
 
    */        
    public final void endUnsubscribeFolder(IAsyncResult asyncResult)
    {
 	   endOperation(asyncResult);
    }   
   
    /**
    Unsubscribes folder.

    @param connection The instance of <see cref="IConnection"></see> to re-use already established IMAP connection. If value is null, the new connection will be established.  
    @param folderName The name of folder to unsubscribe.
   */        
   public final void unsubscribeFolder(IConnection connection, String folderName)
   {
 	   endUnsubscribeFolder(beginUnsubscribeFolder(connection, folderName, null, null));
   }

   /**
    Unsubscribes folder.

    @param folderName The name of folder to unsubscribe.
   */        
   public final void unsubscribeFolder(String folderName)
   {
 	   unsubscribeFolder(null, folderName);
   }       
}
