/*
 * Builds a list request in one of four modes, chosen by which constructor is used: option flags
 * only, a single folder name, a source and target folder pair, or an iterable of folder names.
 * Each mode has an overload for an IConnection, an EmailClient and an AsyncCommand2. When start
 * runs, it first requires capabilities on the response. For modes 1 to 3 it then hands the stored
 * arguments to a MultiValueHeader if the connection reports extended support, and otherwise falls
 * back to runSyncTask. Mode 0 always goes through runSyncTask.
 */
package com.aspose.email;

class ImapListRequest extends ImapCommandBase{
    private String sourceFolder;
    private String targetFolder;
    private Iterable<String> folderNames;
    private int options;

    /**
     * Chains to the options overload with 0, so the request is in mode 0 with no option bits set.
     */
    public ImapListRequest(AsyncCommand2 client){ this(client, 0); }

    public ImapListRequest(IConnection connection, int options){
        super(ResourceStringReader.decodeString(new byte[]{}), connection);
        mode = 0;
        this.options = options;
    }

    public ImapListRequest(EmailClient client, int options){
        super(ResourceStringReader.decodeString(new byte[]{}), client);
        mode = 0;
        this.options = options;
    }

    public ImapListRequest(AsyncCommand2 client, int options){
        super(ResourceStringReader.decodeString(new byte[]{}), client);
        mode = 0;
        this.options = options;
    }

    /**
     * Final and assigned exactly once by every constructor: 0 for options, 1 for folderName, 2 for
     * sourceFolder/targetFolder, 3 for folderNames. Fields that belong to other modes keep their
     * defaults, null for the references and 0 for options.
     */
    private final int mode;
    private String folderName;

    public ImapListRequest(IConnection connection, String folderName){
        super(ResourceStringReader.decodeString(new byte[]{}), connection);
        mode = 1;
        this.folderName = folderName;
    }

    public ImapListRequest(EmailClient client, String folderName){
        super(ResourceStringReader.decodeString(new byte[]{}), client);
        mode = 1;
        this.folderName = folderName;
    }

    public ImapListRequest(AsyncCommand2 client, String folderName){
        super(ResourceStringReader.decodeString(new byte[]{}), client);
        mode = 1;
        this.folderName = folderName;
    }

    public ImapListRequest(IConnection connection, String sourceFolder, String targetFolder){
        super(ResourceStringReader.decodeString(new byte[]{}), connection);
        mode = 2;
        this.sourceFolder = sourceFolder;
        this.targetFolder = targetFolder;
    }

    public ImapListRequest(EmailClient client, String sourceFolder, String targetFolder){
        super(ResourceStringReader.decodeString(new byte[]{}), client);
        mode = 2;
        this.sourceFolder = sourceFolder;
        this.targetFolder = targetFolder;
    }

    public ImapListRequest(AsyncCommand2 client, String sourceFolder, String targetFolder){
        super(ResourceStringReader.decodeString(new byte[]{}), client);
        mode = 2;
        this.sourceFolder = sourceFolder;
        this.targetFolder = targetFolder;
    }

    public ImapListRequest(IConnection connection, Iterable<String> folderNames){
        super(ResourceStringReader.decodeString(new byte[]{}), connection);
        mode = 3;
        this.folderNames = folderNames;
    }

    public ImapListRequest(EmailClient client, Iterable<String> folderNames){
        super(ResourceStringReader.decodeString(new byte[]{}), client);
        mode = 3;
        this.folderNames = folderNames;
    }

    public ImapListRequest(AsyncCommand2 client, Iterable<String> folderNames){
        super(ResourceStringReader.decodeString(new byte[]{}), client);
        mode = 3;
        this.folderNames = folderNames;
    }

    @Override
    void start(){
        // Capabilities must already be present on the response before the request can start;
        // without them this throws AsposeInvalidOperationException.
        if (getResponse().getCapabilities() == null)
            throw new AsposeInvalidOperationException(ResourceStringReader.decodeString(new byte[]{}));
        switch (mode){
            case 3:{
                // getExtendedSupport yields a Boolean that may be null, so it is null-checked
                // before unboxing; null is treated the same as false.
                if (getConnection().getExtendedSupport() != null && getConnection().getExtendedSupport()){
                    MultiValueHeader header = new MultiValueHeader(this, folderNames);
                    header.execute();
                } else{
                    runSyncTask();
                }
            }
            break;
            case 2:{
                if (getConnection().getExtendedSupport() != null && getConnection().getExtendedSupport()){
                    MultiValueHeader header = new MultiValueHeader(this, sourceFolder, targetFolder);
                    header.execute();
                } else{
                    runSyncTask();
                }
            }
            break;
            case 1:{
                if (getConnection().getExtendedSupport() != null && getConnection().getExtendedSupport()){
                    MultiValueHeader header = new MultiValueHeader(this, folderName);
                    header.execute();
                } else{
                    runSyncTask();
                }
            }
            break;
            // Mode 0 never consults extended support, so the options value is only ever sent
            // through the delayed operation.
            default:{
                runSyncTask();
            }
        }
    }

    /**
     * Passes the options field, which is 0 in modes 1 to 3 because only the mode-0 constructors
     * assign it.
     */
    public final void runSyncTask(){
        DelayedAsyncOperation delayedOperation = new DelayedAsyncOperation(this, options);
        delayedOperation.execute();
    }

}
