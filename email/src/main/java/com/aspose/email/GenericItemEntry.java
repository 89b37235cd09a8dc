/*
 * Describes a request, with method code 4, on a single target named by an encoded FolderId string.
 * The constructor rejects a null or blank target, parses it, and presets the result to the
 * FolderId's key before any request runs. The path, resource type and resource id all switch on
 * the FolderId kind. Kinds 8 and 9 have no path and use the item id as the resource id; other
 * kinds build a folder/item path.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.StringBuilderWrapper;

class GenericItemEntry extends GraphHttpRequest<Object> {
    private final FolderId location;
    @Override
    protected int getHttpMethod() {
        return 4;
    }
    @Override
    public String getPath() {
        StringBuilderWrapper builder = new StringBuilderWrapper();
        // Kinds 8 and 9 return a null path, leaving the target to be expressed by getResourceType
        // and getResourceId2.
        switch (this.location.getKind()) {
            case 8:
            case 9: {
                return null;
            }
            default: {
                String folderPath = this.location.getFolderName();
                if (folderPath == null) {
                    folderPath = "";
                }
                // A slash is added after a non-blank folder name unless it already ends with one.
                // Folder A and item 5 give A/5, folder A/ also gives A/5, and a blank folder gives
                // just 5.
                if (!"".equals(StringHelper.trim(folderPath))) {
                    builder.append(this.location.getFolderName());
                    if (!StringHelper.endsWith(this.location.getFolderName(), "/")) {
                        builder.append("/");
                    }
                }
                builder.append(this.location.getItemId());
                return builder.toString();
            }
        }
    }
    
    @Override
    public int getResourceType() {
        // Kind 8 maps to resource type 1 and kind 9 to 2. Other kinds use the location's level
        // when it is nonzero, else the base value.
        switch (this.location.getKind()) {
            case 8: {
                return 1;
            }
            case 9: {
                return 2;
            }
            default: {
                return (this.location.getLevel() == 0) ? super.getResourceType() : this.location.getLevel();
            }
        }
    }
    
    @Override
    public String getResourceId2() {
        switch (this.location.getKind()) {
            case 8:
            case 9: {
                return this.location.getItemId();
            }
            default: {
                return (this.location.getLevel() == 0) ? super.getResourceId2() : this.location.getMailbox();
            }
        }
    }
    
    public GenericItemEntry(GraphClientImpl client, String target) {
        super(client);
        String folderId = target;
        if (folderId == null) {
            folderId = "";
        }
        if (target == null || "".equals(StringHelper.trim(folderId))) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        }
        this.location = FolderId.fromString(target);
        // The result is fixed here as the location's key, not taken from any reply.
        this.setResult(this.location.getKey());
    }
}
