package com.aspose.email;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public final class ImapClient extends CredentialsByHostClient {

    /**
     * <p>
     * Initiates an asynchronous operation to fetch information on folders.
     * </p>
     * <p>
     * The asynchronous operation must be completed by calling the endListFolders() method.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param callback Callback to fire when ListFolders action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListFolders(IConnection server,AsyncCallback callback,Object state) {
        return beginListFolders(server,null,false,0,0,callback,state);
    }

    /**
     * <p>
     * Begins asynchronous list folder(s).
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param includeSubfolders Including subfolders or not
     * @return Async result
     */
    public final IAsyncResult beginListFolders(IConnection server,boolean includeSubfolders) {
        return beginListFolders(server,null,includeSubfolders,0,0,null, null);
    }

    /**
     * <p>
     * Begins asynchronous list folder(s).
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param includeSubfolders Including subfolders or not
     * @param callback Callback to fire when ListFolders action completes
     * @return Async result
     */
    public final IAsyncResult beginListFolders(IConnection server,boolean includeSubfolders,AsyncCallback callback) {
        return beginListFolders(server,null,includeSubfolders,0,0,callback, null);
    }

    /**
     * <p>
     * Begins asynchronous list folder(s).
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param includeSubfolders Including subfolders or not
     * @param callback Callback to fire when ListFolders action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListFolders(IConnection server,boolean includeSubfolders,AsyncCallback callback,Object state) {
        return beginListFolders(server,null,includeSubfolders,0,0,callback,state);
    }

    /**
     * <p>
     * Begins asynchronous list folder(s).
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param folderName Parent folder name
     * @return Async result
     */
    public final IAsyncResult beginListFolders(IConnection server,String folderName) {
        return beginListFolders(server,folderName,false,0,0,null, null);
    }

    /**
     * <p>
     * Begins asynchronous list folder(s).
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param folderName Parent folder name
     * @param callback Callback to fire when ListFolders action completes
     * @return Async result
     */
    public final IAsyncResult beginListFolders(IConnection server,String folderName,AsyncCallback callback) {
        return beginListFolders(server,folderName,false,0,0,callback, null);
    }

    /**
     * <p>
     * Begins asynchronous list folder(s).
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param folderName Parent folder name
     * @param callback Callback to fire when ListFolders action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListFolders(IConnection server,String folderName,AsyncCallback callback,Object state) {
        return beginListFolders(server,folderName,false,0,0,callback,state);
    }

    /**
     * <p>
     * Begins asynchronous list folder(s).
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param folderName Parent folder name
     * @param includeSubfolders Including subfolders or not
     * @return Async result
     */
    public final IAsyncResult beginListFolders(IConnection server,String folderName,boolean includeSubfolders) {
        return beginListFolders(server,folderName,includeSubfolders,0,0,null, null);
    }

    /**
     * <p>
     * Begins asynchronous list folder(s).
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param folderName Parent folder name
     * @param includeSubfolders Including subfolders or not
     * @param callback Callback to fire when ListFolders action completes
     * @return Async result
     */
    public final IAsyncResult beginListFolders(IConnection server,String folderName,boolean includeSubfolders,AsyncCallback callback) {
        return beginListFolders(server,folderName,includeSubfolders,0,0,callback,null);
    }

    /**
     * <p>
     * Begins asynchronous list folder(s).
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param folderName Parent folder name
     * @param includeSubfolders Including subfolders or not
     * @param callback Callback to fire when ListFolders action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListFolders(IConnection server,String folderName,boolean includeSubfolders,AsyncCallback callback,Object state) {
        return beginListFolders(server,folderName,includeSubfolders,0,0,callback,state);
    }

    /**
     * <p>
     * Begins asynchronous list folder(s).
     * </p>
     *
     * @return Async result
     */
    public final IAsyncResult beginListFolders() {
        return beginListFolders(null, null, false,0,0,null,null);
    }

    /**
     * <p>
     * Begins asynchronous list folder(s).
     * </p>
     *
     * @param callback Callback to fire when ListFolders action completes
     * @return Async result
     */
    public final IAsyncResult beginListFolders(AsyncCallback callback) {
        return beginListFolders(null, null, false,0,0,callback,null);
    }

    /**
     * <p>
     * Begins asynchronous list folder(s).
     * </p>
     *
     * @param callback Callback to fire when ListFolders action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListFolders(AsyncCallback callback,Object state) {
        return beginListFolders(null, null, false,0,0,callback,state);
    }

    /**
     * <p>
     * Begins asynchronous list folder(s).
     * </p>
     *
     * @param includeSubfolders Including subfolders or not
     * @return Async result
     */
    public final IAsyncResult beginListFolders(boolean includeSubfolders) {
        return beginListFolders(null, null, includeSubfolders,0,0,null, null);
    }

    /**
     * <p>
     * Begins asynchronous list folder(s).
     * </p>
     *
     * @param includeSubfolders Including subfolders or not
     * @param callback Callback to fire when ListFolders action completes
     * @return Async result
     */
    public final IAsyncResult beginListFolders(boolean includeSubfolders,AsyncCallback callback) {
        return beginListFolders(null, null, includeSubfolders,0,0,callback,null);
    }

    /**
     * <p>
     * Begins asynchronous list folder(s).
     * </p>
     *
     * @param includeSubfolders Including subfolders or not
     * @param callback Callback to fire when ListFolders action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListFolders(boolean includeSubfolders,AsyncCallback callback,Object state) {
        return beginListFolders(null, null, includeSubfolders,0,0,callback,state);
    }

    /**
     * <p>
     * Begins asynchronous list folder(s).
     * </p>
     *
     * @param folderName Parent folder name
     * @return Async result
     */
    public final IAsyncResult beginListFolders(String folderName) {
        return beginListFolders(null, folderName, false,0,0,null,null);
    }

    /**
     * <p>
     * Begins asynchronous list folder(s).
     * </p>
     *
     * @param folderName Parent folder name
     * @param callback Callback to fire when ListFolders action completes
     * @return Async result
     */
    public final IAsyncResult beginListFolders(String folderName,AsyncCallback callback) {
        return beginListFolders(null, folderName, false,0,0,callback,null);
    }

    /**
     * <p>
     * Begins asynchronous list folder(s).
     * </p>
     *
     * @param folderName Parent folder name
     * @param callback Callback to fire when ListFolders action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListFolders(String folderName,AsyncCallback callback,Object state) {
        return beginListFolders(null, folderName, false,0,0,callback,state);
    }

    /**
     * <p>
     * Begins asynchronous list folder(s).
     * </p>
     *
     * @param folderName Parent folder name
     * @param includeSubfolders Including subfolders or not
     * @return Async result
     */
    public final IAsyncResult beginListFolders(String folderName,boolean includeSubfolders) {
        return beginListFolders(null, folderName, includeSubfolders,0,0,null,null);
    }

    /**
     * <p>
     * Begins asynchronous list folder(s).
     * </p>
     *
     * @param folderName Parent folder name
     * @param includeSubfolders Including subfolders or not
     * @param callback Callback to fire when ListFolders action completes
     * @return Async result
     */
    public final IAsyncResult beginListFolders(String folderName,boolean includeSubfolders,AsyncCallback callback) {
        return beginListFolders(null, folderName, includeSubfolders,0,0,callback,null);
    }

    /**
     * <p>
     * Begins asynchronous list folder(s).
     * </p>
     *
     * @param folderName Parent folder name
     * @param includeSubfolders Including subfolders or not
     * @param callback Callback to fire when ListFolders action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListFolders(String folderName,boolean includeSubfolders,AsyncCallback callback,Object state) {
        return beginListFolders(null, folderName, includeSubfolders,0,0,callback,state);
    }

    /**
     * <p>
     * Completes a pending asynchronous operation to fetch information on folders.
     * </p>
     *
     * @param asyncResult The asynchronous result
     * @return The folder list
     */
    public final ImapFolderInfoCollection endListFolders(IAsyncResult asyncResult) {
        return (ImapFolderInfoCollection)endOperation(asyncResult);
    }

    /**
     * <p>
     * Fetches information on folder(s).
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @return The folder list
     */
    public final ImapFolderInfoCollection listFolders(IConnection server) {
        return listFolders(server, null, false,0,0);
    }

    /**
     * <p>
     * Fetches information on folder(s).
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param folderName String that specifies the folder name
     * @return The folder list
     */
    public final ImapFolderInfoCollection listFolders(IConnection server,String folderName) {
        return listFolders(server, folderName, false,0,0);
    }

    /**
     * <p>
     * Fetches information on folder(s).
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param includeSubfolders Including subfolders or not
     * @return The folder list
     */
    public final ImapFolderInfoCollection listFolders(IConnection server,boolean includeSubfolders) {
        return listFolders(server, null, includeSubfolders,0,0);
    }

    /**
     * <p>
     * Fetches information on folder(s).
     * </p>
     *
     * @return The folder list
     */
    public final ImapFolderInfoCollection listFolders() {
        return listFolders(null, null, false,0,0);
    }

    /**
     * <p>
     * Fetches information on folder(s).
     * </p>
     *
     * @param folderName String that specifies the folder name
     * @return The folder list
     */
    public final ImapFolderInfoCollection listFolders(String folderName) {
        return listFolders(null, folderName, false,0,0);
    }

    /**
     * <p>
     * Fetches information on folder(s).
     * </p>
     *
     * @param includeSubfolders Including subfolders or not
     * @return The folder list
     */
    public final ImapFolderInfoCollection listFolders(boolean includeSubfolders) {
        return listFolders(null, null, includeSubfolders,0,0);
    }

    /**
     * <p>
     * Fetches information on folder(s).
     * </p>
     *
     * @param folderName String that specifies the folder name
     * @param includeSubfolders Including subfolders or not
     * @return The folder list
     */
    public final ImapFolderInfoCollection listFolders(String folderName,boolean includeSubfolders) {
        return listFolders(null, folderName, includeSubfolders,0,0);
    }

    /**
     * <p>
     * Fetches information on folder(s).
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param folderName String that specifies the folder name
     * @param includeSubfolders Including subfolders or not
     * @return The folder list
     */
    public final ImapFolderInfoCollection listFolders(IConnection server,String folderName,boolean includeSubfolders) {
        return listFolders(server,folderName,includeSubfolders,0,0);
    }


    /**
     * <p>
     * Fetches information on folder(s).
     * </p>
     *
     * @param folderName String that specifies the folder name
     * @param includeSubfolders Including subfolders or not
     * @param limit Sets an upper limit to the query
     * @param offset Sets an offset to start the query from
     * @return The folder list
     */
    public final ImapFolderInfoCollection listFolders(String folderName,boolean includeSubfolders,int limit,int offset) {
        return listFolders(null, folderName, includeSubfolders,limit,offset);
    }

    /**
     * <p>
     * Fetches information on folder(s).
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param folderName String that specifies the folder name
     * @param includeSubfolders Including subfolders or not
     * @param limit Sets an upper limit to the query
     * @param offset Sets an offset to start the query from
     * @return The folder list
     */
    public final ImapFolderInfoCollection listFolders(IConnection server,String folderName,boolean includeSubfolders,int limit,int offset) {
        return endListFolders(beginListFolders(server,folderName,includeSubfolders,limit,offset,null,null));
    }

    /**
     * <p>
     * Begins asynchronous list message.
     * </p>
     *
     * @param id Message ID
     * @return Async result
     */
    public final IAsyncResult beginListMessage(int id) {
        return beginListMessage(null, id, null, null,null);
    }

    /**
     * <p>
     * Begins asynchronous list message.
     * </p>
     *
     * @param id Message ID
     * @param callback Callback to fire when ListMessage action completes
     * @return Async result
     */
    public final IAsyncResult beginListMessage(int id,AsyncCallback callback) {
        return beginListMessage(null, id, null, callback,null);
    }

    /**
     * <p>
     * Begins asynchronous list message.
     * </p>
     *
     * @param id Message ID
     * @param callback Callback to fire when ListMessage action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListMessage(int id,AsyncCallback callback,Object state) {
        return beginListMessage(null, id, null, callback,state);
    }

    /**
     * <p>
     * Begins asynchronous list message.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param id Message ID
     * @return Async result
     */
    public final IAsyncResult beginListMessage(IConnection server,int id) {
        return beginListMessage(server,id,null,null,null);
    }

    /**
     * <p>
     * Begins asynchronous list message.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param id Message ID
     * @param callback Callback to fire when ListMessage action completes
     * @return Async result
     */
    public final IAsyncResult beginListMessage(IConnection server,int id,AsyncCallback callback) {
        return beginListMessage(server,id,null,callback,null);
    }

    /**
     * <p>
     * Begins asynchronous list message.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param id Message ID
     * @param callback Callback to fire when ListMessage action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListMessage(IConnection server,int id,AsyncCallback callback,Object state) {
        return beginListMessage(server,id,null,callback,state);
    }

    /**
     * <p>
     * Begins asynchronous list message.
     * </p>
     *
     * @param id Message ID
     * @param fields Headers and other properties
     * @return Async result
     */
    public final IAsyncResult beginListMessage(int id,Iterable fields) {
        return beginListMessage(null,id,fields,null,null);
    }

    /**
     * <p>
     * Begins asynchronous list message.
     * </p>
     *
     * @param id Message ID
     * @param fields Headers and other properties
     * @param callback Callback to fire when ListMessage action completes
     * @return Async result
     */
    public final IAsyncResult beginListMessage(int id,Iterable fields,AsyncCallback callback) {
        return beginListMessage(null,id,fields,callback,null);
    }

    /**
     * <p>
     * Begins asynchronous list message.
     * </p>
     *
     * @param id Message ID
     * @param fields Headers and other properties
     * @param callback Callback to fire when ListMessage action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListMessage(int id,Iterable fields,AsyncCallback callback,Object state) {
        return beginListMessage(null,id,fields,callback,state);
    }

    /**
     * <p>
     * Begins asynchronous list message.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param id Message ID
     * @param fields Headers and other properties
     * @return Async result
     */
    public final IAsyncResult beginListMessage(IConnection server,int id,Iterable fields) {
        return beginListMessage(server,id,fields,null,null);
    }

    /**
     * <p>
     * Begins asynchronous list message.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param id Message ID
     * @param fields Headers and other properties
     * @param callback Callback to fire when ListMessage action completes
     * @return Async result
     */
    public final IAsyncResult beginListMessage(IConnection server,int id,Iterable fields,AsyncCallback callback) {
        return beginListMessage(server,id,fields,callback,null);
    }

    /**
     * <p>
     * Begins asynchronous list message.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param id Message ID
     * @param fields Headers and other properties
     * @param callback Callback to fire when ListMessage action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListMessage(IConnection server,int id,Iterable fields,AsyncCallback callback,Object state) {

        if (id < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

        ImapListMessagesOperation async = server == null ? new ImapListMessagesOperation(this,id, 0L,  fields, true) : new ImapListMessagesOperation(server,id, 0L,  fields, true);

        return async.beginExecute(callback,state);
    }

    /**
     * <p>
     * Begins asynchronous list message.
     * </p>
     *
     * @param uid Unique ID of the message
     * @return Async result
     */
    public final IAsyncResult beginListMessage(String uid) {
        return beginListMessage(null,uid,null,null,null);
    }

    /**
     * <p>
     * Begins asynchronous list message.
     * </p>
     *
     * @param uid Unique ID of the message
     * @param callback Callback to fire when ListMessage action completes
     * @return Async result
     */
    public final IAsyncResult beginListMessage(String uid,AsyncCallback callback) {
        return beginListMessage(null,uid,null,callback,null);
    }

    /**
     * <p>
     * Begins asynchronous list message.
     * </p>
     *
     * @param uid Unique ID of the message
     * @param callback Callback to fire when ListMessage action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListMessage(String uid,AsyncCallback callback,Object state) {
        return beginListMessage(null,uid,null,callback,state);
    }

    /**
     * <p>
     * Begins asynchronous list message.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param uid Unique ID of the message
     * @return Async result
     */
    public final IAsyncResult beginListMessage(IConnection server,String uid) {
        return beginListMessage(server,uid,null,null,null);
    }

    /**
     * <p>
     * Begins asynchronous list message.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param uid Unique ID of the message
     * @param callback Callback to fire when ListMessage action completes
     * @return Async result
     */
    public final IAsyncResult beginListMessage(IConnection server,String uid,AsyncCallback callback) {
        return beginListMessage(server,uid,null,callback,null);
    }

    /**
     * <p>
     * Begins asynchronous list message.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param uid Unique ID of the message
     * @param callback Callback to fire when ListMessage action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListMessage(IConnection server,String uid,AsyncCallback callback,Object state) {
        return beginListMessage(server,uid,null,callback,state);
    }

    /**
     * <p>
     * Begins asynchronous list message.
     * </p>
     *
     * @param uid Unique ID of the message
     * @param fields Headers and other properties
     * @return Async result
     */
    public final IAsyncResult beginListMessage(String uid,Iterable fields) {
        return beginListMessage(null,uid,fields,null,null);
    }

    /**
     * <p>
     * Begins asynchronous list message.
     * </p>
     *
     * @param uid Unique ID of the message
     * @param fields Headers and other properties
     * @param callback Callback to fire when ListMessage action completes
     * @return Async result
     */
    public final IAsyncResult beginListMessage(String uid,Iterable fields,AsyncCallback callback) {
        return beginListMessage(null,uid,fields,callback,null);
    }

    /**
     * <p>
     * Begins asynchronous list message.
     * </p>
     *
     * @param uid Unique ID of the message
     * @param fields Headers and other properties
     * @param callback Callback to fire when ListMessage action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListMessage(String uid,Iterable fields,AsyncCallback callback,Object state) {
        return beginListMessage(null,uid,fields,callback,state);
    }

    /**
     * <p>
     * Begins asynchronous list message.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param uid Unique ID of the message
     * @param fields Headers and other properties
     * @return Async result
     */
    public final IAsyncResult beginListMessage(IConnection server,String uid,Iterable fields) {
        return beginListMessage(server,uid,fields,null,null);
    }

    /**
     * <p>
     * Begins asynchronous list message.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param uid Unique ID of the message
     * @param fields Headers and other properties
     * @param callback Callback to fire when ListMessage action completes
     * @return Async result
     */
    public final IAsyncResult beginListMessage(IConnection server,String uid,Iterable fields,AsyncCallback callback) {
        return beginListMessage(server,uid,fields,callback,null);
    }

    /**
     * <p>
     * Begins asynchronous list message.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param uid Unique ID of the message
     * @param fields Headers and other properties
     * @param callback Callback to fire when ListMessage action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListMessage(IConnection server,String uid,Iterable fields,AsyncCallback callback,Object state) {
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(uid)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ImapListMessagesOperation async = server == null ? new ImapListMessagesOperation(this,uid, 0L,  fields, true) : new ImapListMessagesOperation(server,uid, 0L,  fields, true);

        return async.beginExecute(callback,state);
    }

    /**
     * <p>
     * Completes a pending asynchronous operation to fetch attributes of a message.
     * </p>
     *
     * @param asyncResult The asynchronous result
     * @return The first message info, or null if none was fetched
     */
    public final ImapMessageInfo endListMessage(IAsyncResult asyncResult) {
        ImapMessageInfoCollection list = (ImapMessageInfoCollection)endOperation(asyncResult);

        if (list == null || list.size() == 0)
            return null;

        return (ImapMessageInfo) list.get_Item(0);
    }

    /**
     * <p>
     * Fetches information on a message.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param id Message ID
     * @param fields Headers and other properties
     * @return The message info
     */
    public final ImapMessageInfo listMessage(IConnection server,int id,Iterable fields) {
        return endListMessage(beginListMessage(server, id, fields, null,null));
    }

    /**
     * <p>
     * Fetches information on a message.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param id Message ID
     * @return The message info
     */
    public final ImapMessageInfo listMessage(IConnection server,int id) {
        return listMessage(server,id,null);
    }

    /**
     * <p>
     * Fetches information on a message.
     * </p>
     *
     * @param id Message ID
     * @param fields Headers and other properties
     * @return The message info
     */
    public final ImapMessageInfo listMessage(int id,Iterable fields) {
        return listMessage(null,id, fields);
    }

    /**
     * <p>
     * Fetches information on a message.
     * </p>
     *
     * @param id Message ID
     * @return The message info
     */
    public final ImapMessageInfo listMessage(int id) {
        return listMessage(null,id, null);
    }

    /**
     * <p>
     * Fetches information on a message.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param uid Unique ID of the message
     * @param fields Headers and other properties
     * @return The message info
     */
    public final ImapMessageInfo listMessage(IConnection server,String uid,Iterable fields) {
        return endListMessage(beginListMessage(server,uid,fields,null,null));
    }

    /**
     * <p>
     * Fetches information on a message.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param uid Unique ID of the message
     * @return The message info
     */
    public final ImapMessageInfo listMessage(IConnection server,String uid) {
        return listMessage(server,uid,null);
    }

    /**
     * <p>
     * Fetches information on a message.
     * </p>
     *
     * @param uid Unique ID of the message
     * @return The message info
     */
    public final ImapMessageInfo listMessage(String uid) {
        return listMessage(null,uid, null);
    }

    /**
     * <p>
     * Fetches information on a message.
     * </p>
     *
     * @param uid Unique ID of the message
     * @param fields Headers and other properties
     * @return The message info
     */
    public final ImapMessageInfo listMessage(String uid,Iterable fields) {
        return listMessage(null,uid, fields);
    }

    /**
     * <p>
     * Begins asynchronous list message(s).
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param size Specifies maximum number of messages
     * @return Async result
     */
    public final IAsyncResult beginListMessages(IConnection server,int size) {
        return beginListMessages(server, size,null,null);
    }

    /**
     * <p>
     * Begins asynchronous list message(s).
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param size Specifies maximum number of messages
     * @param callback Callback to fire when ListMessages action completes
     * @return Async result
     */
    public final IAsyncResult beginListMessages(IConnection server,int size,AsyncCallback callback) {
        return beginListMessages(server, size,callback,null);
    }

    /**
     * <p>
     * Begins asynchronous list message(s).
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param size Specifies maximum number of messages
     * @param callback Callback to fire when ListMessages action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListMessages(IConnection server,int size,AsyncCallback callback,Object state) {

        ImapListMessagesOperation async = server == null ? new ImapListMessagesOperation(this,null,null,size, 0L,null,true)
                : new ImapListMessagesOperation(server,null,null,size, 0L,null,true);

        return async.beginExecute(callback,state);
    }

    /**
     * <p>
     * Begins asynchronous list message(s).
     * </p>
     *
     * @param size Specifies maximum number of messages
     * @return Async result
     */
    public final IAsyncResult beginListMessages(long size) {
        return beginListMessages(null,null,size,false,null,null,null);
    }

    /**
     * <p>
     * Begins asynchronous list message(s).
     * </p>
     *
     * @param size Specifies maximum number of messages
     * @param callback Callback to fire when ListMessages action completes
     * @return Async result
     */
    public final IAsyncResult beginListMessages(long size,AsyncCallback callback) {
        return beginListMessages(null,null,size, false,null,callback,null);
    }

    /**
     * <p>
     * Begins asynchronous list message(s).
     * </p>
     *
     * @param size Specifies maximum number of messages
     * @param callback Callback to fire when ListMessages action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListMessages(long size,AsyncCallback callback,Object state) {
        return beginListMessages(null, null,size, false,null,callback,state);
    }

    /**
     * <p>
     * Begins asynchronous list message(s).
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param size Specifies maximum number of messages
     * @return Async result
     */
    public final IAsyncResult beginListMessages(IConnection server,long size) {
        return beginListMessages(server,null,size,false,null,null,null);
    }

    /**
     * <p>
     * Begins asynchronous list message(s).
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param size Specifies maximum number of messages
     * @param callback Callback to fire when ListMessages action completes
     * @return Async result
     */
    public final IAsyncResult beginListMessages(IConnection server,long size,AsyncCallback callback) {
        return beginListMessages(server,null,size,false,null,callback,null);
    }

    /**
     * <p>
     * Begins asynchronous list message(s).
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param size Specifies maximum number of messages
     * @param callback Callback to fire when ListMessages action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListMessages(IConnection server,long size,AsyncCallback callback,Object state) {
        return beginListMessages(server,null,size,false,null,callback,state);
    }


    /**
     * <p>
     * Begins asynchronous list message(s).
     * </p>
     *
     * @return Async result
     */
    public final IAsyncResult beginListMessages() {
        return beginListMessages(null, null,0,false,null,null,null);
    }

    /**
     * <p>
     * Begins asynchronous list message(s).
     * </p>
     *
     * @param callback Callback to fire when ListMessages action completes
     * @return Async result
     */
    public final IAsyncResult beginListMessages(AsyncCallback callback) {
        return beginListMessages(null, null,0,false,null,callback,null);
    }

    /**
     * <p>
     * Begins asynchronous list message(s).
     * </p>
     *
     * @param callback Callback to fire when ListMessages action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListMessages(AsyncCallback callback,Object state) {
        return beginListMessages(null, null,0,false,null,callback,state);
    }

    /**
     * <p>
     * Begins asynchronous list message(s) in the specified folder.
     * </p>
     *
     * @param folderName String that specifies the name of the folder that consists of messages
     * @return Async result
     */
    public final IAsyncResult beginListMessages(String folderName) {
        return beginListMessages(null, folderName,0,false,null,null,null);
    }

    /**
     * <p>
     * Begins asynchronous list message(s) in the specified folder.
     * </p>
     *
     * @param folderName String that specifies the name of the folder that consists of messages
     * @param callback Callback to fire when ListMessages action completes
     * @return Async result
     */
    public final IAsyncResult beginListMessages(String folderName,AsyncCallback callback) {
        return beginListMessages(null, folderName,0,false,null,callback,null);
    }

    /**
     * <p>
     * Begins asynchronous list message(s) in the specified folder.
     * </p>
     *
     * @param folderName String that specifies the name of the folder that consists of messages
     * @param callback Callback to fire when ListMessages action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListMessages(String folderName,AsyncCallback callback,Object state) {
        return beginListMessages(null, folderName,0,false,null,callback,state);
    }

    /**
     * <p>
     * Begins asynchronous list message(s) in the specified folder.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param folderName String that specifies the name of the folder that consists of messages
     * @param size Specifies maximum number of messages
     * @param uidOnly To list uid only
     * @param fields Headers and other properties
     * @param callback Callback to fire when ListMessages action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListMessages(IConnection server,String folderName,long size,boolean uidOnly,Iterable fields,AsyncCallback callback,Object state) {

        ImapListMessagesOperation async = server == null ? new ImapListMessagesOperation(this,folderName,size, uidOnly,fields,true)
                : new ImapListMessagesOperation(server,folderName,size, uidOnly,fields,true);

        return async.beginExecute(callback,state);
    }

    /**
     * <p>
     * Begins asynchronous list message(s) in the specified folder.
     * </p>
     *
     * @param folderName String that specifies the name of the folder that consists of messages
     * @param query Creates query for listing messages
     * @param callback Callback to fire when ListMessages action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListMessages(String folderName,MailQuery query,AsyncCallback callback,Object state) {
        return beginListMessages(folderName,query,0,callback,state);
    }

    /**
     * <p>
     * Begins asynchronous list message(s). This method takes a query parameter which specifies the criteria for fetching messages.
     * </p>
     *
     * @param query Creates query for listing messages
     * @param size Specifies maximum number of message
     * @param callback Callback to fire when list messages action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListMessages(MailQuery query,int size,AsyncCallback callback,Object state) {
        return beginListMessages(null,query,size,callback,state);
    }

    /**
     * <p>
     * Begins asynchronous list message(s). This method takes a query parameter which specifies the criteria for fetching messages.
     * </p>
     *
     * @param query Creates query for listing messages
     * @param callback Callback to fire when list messages action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListMessages(MailQuery query,AsyncCallback callback,Object state) {
        return beginListMessages(null,query,0,callback,state);
    }

    /**
     * <p>
     * Begins asynchronous list message(s). This method takes a query parameter which specifies the criteria for fetching messages.
     * </p>
     *
     * @param query Creates query for listing messages
     * @return Async result
     */
    public final IAsyncResult beginListMessages(MailQuery query) {
        return beginListMessages(null,query,0,null,null);
    }

    /**
     * <p>
     * Begins asynchronous list message(s). This method takes a folder name and query parameter which specifies the criteria for fetching messages.
     * </p>
     *
     * @param folderName String that specifies the name of the folder that consists of messages
     * @param query Creates query for listing messages
     * @return Async result
     */
    public final IAsyncResult beginListMessages(String folderName,MailQuery query) {
        return beginListMessages(folderName,query,0,null,null);
    }

    /**
     * <p>
     * Begins asynchronous list message(s). This method takes a query parameter which specifies the criteria for fetching messages.
     * </p>
     *
     * @param query Creates query for listing messages
     * @param size Specifies maximum number of message
     * @return Async result
     */
    public final IAsyncResult beginListMessages(MailQuery query,int size) {
        return beginListMessages(null,query,size,null,null);
    }

    /**
     * <p>
     * Begins asynchronous list message(s). This method takes a folder name and query parameter which specifies the criteria for fetching messages.
     * </p>
     *
     * @param folderName String that specifies the name of the folder that consists of messages
     * @param query Creates query for listing messages
     * @param size Specifies maximum number of message
     * @return Async result
     */
    public final IAsyncResult beginListMessages(String folderName,MailQuery query,int size) {
        return beginListMessages(folderName,query,size,null,null);
    }

    /**
     * <p>
     * Begins asynchronous list message(s). This method takes a folder name and query parameter which specifies the criteria for fetching messages.
     * </p>
     *
     * @param folderName String that specifies the name of the folder that consists of messages
     * @param query Creates query for listing messages
     * @param size Specifies maximum number of message
     * @param callback Callback to fire when list messages action completes
     * @return Async result
     */
    public final IAsyncResult beginListMessages(String folderName,MailQuery query,int size,AsyncCallback callback) {
        return beginListMessages(folderName,query,size,callback,null);
    }

    /**
     * <p>
     * Begins asynchronous list message(s). This method takes a folder name and query parameter which specifies the criteria for fetching messages.
     * </p>
     *
     * @param folderName String that specifies the name of the folder that consists of messages
     * @param query Creates query for listing messages
     * @param size Specifies maximum number of message
     * @param callback Callback to fire when list messages action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListMessages(String folderName,MailQuery query,int size,AsyncCallback callback,Object state) {
        return beginListMessages(null,folderName,query,size,null,callback,state);
    }

    /**
     * <p>
     * Begins asynchronous list message(s). This method takes a folder name and query parameter which specifies the criteria for fetching messages.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param folderName String that specifies the name of the folder that consists of messages
     * @param query Creates query for listing messages
     * @param size Specifies maximum number of message
     * @param fields Headers and other properties
     * @param callback Callback to fire when list messages action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListMessages(IConnection server,String folderName,MailQuery query,int size,Iterable fields,AsyncCallback callback,Object state) {

        ImapListMessagesOperation async = server == null ? new ImapListMessagesOperation(this,folderName,query,size,0L,fields,true)
                : new ImapListMessagesOperation(server,folderName,query,size,0L,fields,true);

        return async.beginExecute(callback,state);
    }

    /**
     * <p>
     * Completes a pending asynchronous operation to fetch attributes about messages.
     * </p>
     *
     * @param asyncResult The asynchronous result
     * @return The message list
     */
    public final ImapMessageInfoCollection endListMessages(IAsyncResult asyncResult) {
        return (ImapMessageInfoCollection)endOperation(asyncResult);
    }

    /**
     * <p>
     * Fetches message list(s) in the specified folder.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param folderName String that specifies the name of the folder that consists of messages
     * @param size Specifies maximum number of messages
     * @param uidOnly To list uid only
     * @param fields Headers and other properties
     * @return The message list
     */
    public final ImapMessageInfoCollection listMessages(IConnection server,String folderName,long size,boolean uidOnly,Iterable fields) {
        return endListMessages(beginListMessages(server,folderName,size,uidOnly,fields,null,null));
    }

    /**
     * <p>
     * Fetches message list(s).
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @return The message list
     */
    public final ImapMessageInfoCollection listMessages(IConnection server) {
        return listMessages(server,null,0,false,null);
    }

    /**
     * <p>
     * Fetches message list(s) in the specified folder.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param folderName String that specifies the name of the folder that consists of messages
     * @return The message list
     */
    public final ImapMessageInfoCollection listMessages(IConnection server,String folderName) {
        return listMessages(server,folderName,0,false,null);
    }

    /**
     * <p>
     * Fetches message list(s).
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param uidOnly To list uid only
     * @return The message list
     */
    public final ImapMessageInfoCollection listMessages(IConnection server,boolean uidOnly) {
        return listMessages(server,null, 0, uidOnly,null);
    }

    /**
     * <p>
     * Fetches message list(s).
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param size Specifies maximum number of messages
     * @return The message list
     */
    public final ImapMessageInfoCollection listMessages(IConnection server,long size) {
        return listMessages(server,null,size, false,null);
    }

    /**
     * <p>
     * Fetches message list(s) in the specified folder.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param folderName String that specifies the name of the folder that consists of messages
     * @param uidOnly To list uid only
     * @return The message list
     */
    public final ImapMessageInfoCollection listMessages(IConnection server,String folderName,boolean uidOnly) {
        return listMessages(server,folderName,0,uidOnly,null);
    }

    /**
     * <p>
     * Fetches message list(s).
     * </p>
     *
     * @return The message list
     */
    public final ImapMessageInfoCollection listMessages() {
        return listMessages(null,null, 0,false,null);
    }

    /**
     * <p>
     * Fetches message list(s).
     * </p>
     *
     * @param fields Headers and other properties
     * @return The message list
     */
    public final ImapMessageInfoCollection listMessages(Iterable fields) {
        return listMessages(null,null, 0,false,fields);
    }

    /**
     * <p>
     * Fetches message list(s).
     * </p>
     *
     * @param uidOnly To list uid only
     * @return The message list
     */
    public final ImapMessageInfoCollection listMessages(boolean uidOnly) {
        return listMessages(null,null,0, uidOnly,null);
    }

    /**
     * <p>
     * Fetches message list(s) in the specified folder.
     * </p>
     *
     * @param folderName String that specifies the name of the folder that consists of messages
     * @return The message list
     */
    public final ImapMessageInfoCollection listMessages(String folderName) {
        return listMessages(null,folderName,0,false,null);
    }

    /**
     * <p>
     * Fetches message list(s).
     * </p>
     *
     * @param size Specifies maximum number of messages
     * @return The message list
     */
    public final ImapMessageInfoCollection listMessages(long size) {
        return listMessages(null, null, size, false,null);
    }

    /**
     * <p>
     * Fetches message list(s) in the specified folder.
     * </p>
     *
     * @param folderName String that specifies the name of the folder that consists of messages
     * @param uidOnly To list uid only
     * @return The message list
     */
    public final ImapMessageInfoCollection listMessages(String folderName,boolean uidOnly) {
        return listMessages(null, folderName, 0, uidOnly,null);
    }

    /**
     * <p>
     * Fetches message list(s) in the specified folder.
     * </p>
     *
     * @param folderName String that specifies the name of the folder that consists of messages
     * @param uidOnly To list uid only
     * @param fields Headers and other properties
     * @return The message list
     */
    public final ImapMessageInfoCollection listMessages(String folderName,boolean uidOnly,Iterable fields) {
        return listMessages(null, folderName, 0, uidOnly,fields);
    }

    /**
     * <p>
     * Fetches message list(s) matching the query.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param query Creates query for listing messages
     * @param size Specifies maximum number of message
     * @return The message list
     */
    public final ImapMessageInfoCollection listMessages(IConnection server,MailQuery query,int size) {
        return listMessages(server,null,query,size);
    }

    /**
     * <p>
     * Fetches message list(s) in the specified folder matching the query.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param folderName String that specifies the name of the folder that consists of messages
     * @param query Creates query for listing messages
     * @param size Specifies maximum number of message
     * @return The message list
     */
    public final ImapMessageInfoCollection listMessages(IConnection server,String folderName,MailQuery query,int size) {
        return endListMessages(beginListMessages(server,folderName,query,size,null,null,null));
    }

    /**
     * <p>
     * Fetches message list(s) matching the query.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param query Creates query for listing messages
     * @return The message list
     */
    public final ImapMessageInfoCollection listMessages(IConnection server,MailQuery query) {
        return listMessages(server,null,query,0);
    }

    /**
     * <p>
     * Fetches message list(s) matching the query.
     * </p>
     *
     * @param query Creates query for listing messages
     * @param size Specifies maximum number of message
     * @return The message list
     */
    public final ImapMessageInfoCollection listMessages(MailQuery query,int size) {
        return listMessages(null, null, query, size);
    }

    /**
     * <p>
     * Fetches message list(s) in the specified folder matching the query.
     * </p>
     *
     * @param folderName String that specifies the name of the folder that consists of messages
     * @param query Creates query for listing messages
     * @param size Specifies maximum number of message
     * @return The message list
     */
    public final ImapMessageInfoCollection listMessages(String folderName,MailQuery query,int size) {
        return listMessages((IConnection) null, folderName, query, size);
    }

    /**
     * <p>
     * Fetches message list(s) matching the query.
     * </p>
     *
     * @param query Creates query for listing messages
     * @return The message list
     */
    public final ImapMessageInfoCollection listMessages(MailQuery query) {
        return listMessages(null, null, query, 0);
    }

    /**
     * <p>
     * Fetches message list(s).
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param size Specifies maximum number of messages
     * @return The message list
     */
    public final ImapMessageInfoCollection listMessages(IConnection server,int size) {
        return endListMessages(beginListMessages(server,size,null,null));
    }

    /**
     * <p>
     * Fetches message list(s).
     * </p>
     *
     * @param size Specifies maximum number of messages
     * @return The message list
     */
    public final ImapMessageInfoCollection listMessages(int size) {
        return listMessages((IConnection) null, size);
    }

    /**
     * <p>
     * Begins asynchronous list message(s) by page.
     * </p>
     *
     * @param pageOptions Paging options (items per page and page offset)
     * @return Async result
     */
    public final IAsyncResult beginListMessagesByPage(PageInfo pageOptions) {
        return beginListMessagesByPage(null, pageOptions.getItemsPerPage(), pageOptions.getPageOffset(),  null, null);
    }

    /**
     * <p>
     * Begins asynchronous list message(s) by page.
     * </p>
     *
     * @param pageOptions Paging options (items per page and page offset)
     * @param callback Callback to fire when list messages action completes
     * @return Async result
     */
    public final IAsyncResult beginListMessagesByPage(PageInfo pageOptions,AsyncCallback callback) {
        return beginListMessagesByPage(null, pageOptions.getItemsPerPage(), pageOptions.getPageOffset(), callback, null);
    }

    /**
     * <p>
     * Begins asynchronous list message(s) by page.
     * </p>
     *
     * @param pageOptions Paging options (items per page and page offset)
     * @param callback Callback to fire when list messages action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListMessagesByPage(PageInfo pageOptions,AsyncCallback callback,Object state) {
        return beginListMessagesByPage(null, pageOptions.getItemsPerPage(),  pageOptions.getPageOffset(), callback,state);
    }

    /**
     * <p>
     * Begins asynchronous list message(s) by page.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param pageOptions Paging options (items per page and page offset)
     * @return Async result
     */
    public final IAsyncResult beginListMessagesByPage(IConnection server,PageInfo pageOptions) {
        return beginListMessagesByPage(server, pageOptions.getItemsPerPage(), pageOptions.getPageOffset(), null, null);
    }

    /**
     * <p>
     * Begins asynchronous list message(s) by page.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param pageOptions Paging options (items per page and page offset)
     * @param callback Callback to fire when list messages action completes
     * @return Async result
     */
    public final IAsyncResult beginListMessagesByPage(IConnection server,PageInfo pageOptions,AsyncCallback callback) {
        return beginListMessagesByPage(server, pageOptions.getItemsPerPage(), pageOptions.getPageOffset(), callback, null);
    }

    /**
     * <p>
     * Begins asynchronous list message(s) by page.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param pageOptions Paging options (items per page and page offset)
     * @param callback Callback to fire when list messages action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListMessagesByPage(IConnection server,PageInfo pageOptions,AsyncCallback callback,Object state) {
        return beginListMessagesByPage(server,  pageOptions.getItemsPerPage(), pageOptions.getPageOffset(), callback, state);
    }

    /**
     * <p>
     * Begins asynchronous list message(s) by page.
     * </p>
     *
     * @param itemPerPage Number of items in the page
     * @return Async result
     */
    public final IAsyncResult beginListMessagesByPage(int itemPerPage) {
        return beginListMessagesByPage(null, itemPerPage, 0,  null, null);
    }

    /**
     * <p>
     * Begins asynchronous list message(s) by page.
     * </p>
     *
     * @param itemPerPage Number of items in the page
     * @param callback Callback to fire when list messages action completes
     * @return Async result
     */
    public final IAsyncResult beginListMessagesByPage(int itemPerPage,AsyncCallback callback) {
        return beginListMessagesByPage(null, itemPerPage, 0, callback, null);
    }

    /**
     * <p>
     * Begins asynchronous list message(s) by page.
     * </p>
     *
     * @param itemPerPage Number of items in the page
     * @param callback Callback to fire when list messages action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListMessagesByPage(int itemPerPage,AsyncCallback callback,Object state) {
        return beginListMessagesByPage(null, itemPerPage, 0, callback,state);
    }

    /**
     * <p>
     * Begins asynchronous list message(s) by page.
     * </p>
     *
     * @param itemPerPage Number of items in the page
     * @param pageOffset Page offset
     * @return Async result
     */
    public final IAsyncResult beginListMessagesByPage(int itemPerPage,int pageOffset) {
        return beginListMessagesByPage(null, itemPerPage, pageOffset,  null, null);
    }

    /**
     * <p>
     * Begins asynchronous list message(s) by page.
     * </p>
     *
     * @param itemPerPage Number of items in the page
     * @param pageOffset Page offset
     * @param callback Callback to fire when list messages action completes
     * @return Async result
     */
    public final IAsyncResult beginListMessagesByPage(int itemPerPage,int pageOffset,AsyncCallback callback) {
        return beginListMessagesByPage(null, itemPerPage, pageOffset, callback, null);
    }

    /**
     * <p>
     * Begins asynchronous list message(s) by page.
     * </p>
     *
     * @param itemPerPage Number of items in the page
     * @param pageOffset Page offset
     * @param callback Callback to fire when list messages action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListMessagesByPage(int itemPerPage,int pageOffset,AsyncCallback callback,Object state) {
        return beginListMessagesByPage(null, itemPerPage,  pageOffset, callback,state);
    }

    /**
     * <p>
     * Begins asynchronous list message(s) by page.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param itemPerPage Number of items in the page
     * @return Async result
     */
    public final IAsyncResult beginListMessagesByPage(IConnection server,int itemPerPage) {
        return beginListMessagesByPage(server, itemPerPage, 0, null, null);
    }

    /**
     * <p>
     * Begins asynchronous list message(s) by page.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param itemPerPage Number of items in the page
     * @param callback Callback to fire when list messages action completes
     * @return Async result
     */
    public final IAsyncResult beginListMessagesByPage(IConnection server,int itemPerPage,AsyncCallback callback) {
        return beginListMessagesByPage(server, itemPerPage, 0, callback, null);
    }

    /**
     * <p>
     * Begins asynchronous list message(s) by page.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param itemPerPage Number of items in the page
     * @param callback Callback to fire when list messages action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListMessagesByPage(IConnection server,int itemPerPage,AsyncCallback callback,Object state) {
        return beginListMessagesByPage(server, itemPerPage,  0, callback,state);
    }

    /**
     * <p>
     * Begins asynchronous list message(s) by page.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param itemPerPage Number of items in the page
     * @param pageOffset Page offset
     * @return Async result
     */
    public final IAsyncResult beginListMessagesByPage(IConnection server,int itemPerPage,int pageOffset) {
        return beginListMessagesByPage(server, itemPerPage, pageOffset, null, null);
    }

    /**
     * <p>
     * Begins asynchronous list message(s) by page.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param itemPerPage Number of items in the page
     * @param pageOffset Page offset
     * @param callback Callback to fire when list messages action completes
     * @return Async result
     */
    public final IAsyncResult beginListMessagesByPage(IConnection server,int itemPerPage,int pageOffset,AsyncCallback callback) {
        return beginListMessagesByPage(server, itemPerPage, pageOffset, callback, null);
    }

    /**
     * <p>
     * Begins asynchronous list message(s) by page.
     * </p>
     *
     * @param server server or an <see cref="IConnection"/> object
     * @param itemPerPage Number of items in the page
     * @param pageOffset Page offset
     * @param callback Callback to fire when list messages action completes
     * @param state An object which will be accessible in the callback
     * @return Async result
     */
    public final IAsyncResult beginListMessagesByPage(IConnection server,int itemPerPage,int pageOffset,AsyncCallback callback,Object state) {

        ImapListMessagesByPageOperation async = server == null ? new ImapListMessagesByPageOperation(this, null, itemPerPage, pageOffset, 0L,  null,true)
                : new ImapListMessagesByPageOperation(server, null, itemPerPage, pageOffset, 0L,  null,true);

        return async.beginExecute(callback,state);
    }

}
