/*
 * Resolves a folder reference as a Graph request at version 4. Its result is set to the parsed key
 * in the constructor. A null or blank identifier is rejected with an AsposeArgumentException. The
 * identifier's type picks the behaviour. Types 8 and 9 give a null path suffix, a fixed resource
 * type of 1 or 2, and the key as second id. Any other type builds prefix and key, and falls back
 * to the base resource values when the count is zero.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.ms.System.StringHelper;

class FolderReferenceSyncItem extends GraphRequest<Object> {
    private final EntryIdentifier folderId;
    
    public FolderReferenceSyncItem(IGraphClient context, String folderId) {
        super(context);
        
        String folderPath = (folderId == null) ? "" : folderId; //$NON-NLS-1$
        if ((folderId == null) || ("".equals(StringHelper.trim(folderPath)))) //$NON-NLS-1$
           throw new com.aspose.email.AsposeArgumentException("Parameter '{0}' is not specified", ResourceStringDecoder.decode(new byte[] {})); //$NON-NLS-1$
           
        this.folderId = EntryIdentifier.parseId(folderId);
        // The result is known before any request is sent, because it is taken straight from the
        // parsed identifier.
        this.setResult(this.folderId.getKey());
    }
    
    @Override
    protected int getVersion() {
        return 4;
    }
    
    @Override
    public String getPathSuffix() {
        MessageBuilder builder = new MessageBuilder();   
        
        switch (this.folderId.getType()) {
            case 8:
                return null;
            case 9:
                return null;
            default: {
                String prefix = this.folderId.getPrefix();
                if(prefix == null) prefix = "";
                // A slash goes between prefix and key only when the prefix does not already end in
                // one, so prefixes "a/" and "a" both give "a/k" for key k. A blank or null prefix
                // leaves only the key.
                if (!"".equals(StringHelper.trim(prefix))) { //$NON-NLS-1$
                    builder.append(this.folderId.getPrefix());
                    if (!StringHelper.endsWith(this.folderId.getPrefix(), "/")) //$NON-NLS-1$
                        builder.append("/"); //$NON-NLS-1$
                }

                builder.append(this.folderId.getKey());
                return builder.toString();
            }
        }
    }
    
    @Override
    public int getResourceType() {
        switch (this.folderId.getType()) {
            case 8:
                return 1;
            case 9: 
                return 2;
            default:
                // For other types, a zero count keeps the base resource type and a nonzero count
                // replaces it; getResourceId2 follows the same rule with the extra value.
                return this.folderId.getCount() == 0 ? super.getResourceType() : this.folderId.getCount();
        }
    }

    @Override
    public String getResourceId2() {
        switch (this.folderId.getType()) {
            case 8:
                return this.folderId.getKey();
            case 9:
                return this.folderId.getKey();
            default:
                return this.folderId.getCount() == 0 ? super.getResourceId2() : this.folderId.getExtra();
        }
    }
}
