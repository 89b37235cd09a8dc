package com.aspose.email;

/**  
 *  Options class for Reference attachments.
*/
public class ReferenceAttachmentOptions
{
    /**  
     *  Initializes a new instance of ReferenceAttachmentOptions class.
     *  
     *  @param sharedLink The preview URI.
     *  @param url The URI.
     *  @param providerName The provider name.
    */
    public ReferenceAttachmentOptions(String sharedLink, String url, String providerName)
    {
        setSharedLink(sharedLink);
        setUrl(url);
        setProviderName(providerName);
    }

    /**  
     *  Gets The preview URI.
    */
    public final String getSharedLink()
    {
        return this.sharedLink;
    }
    /**  
     *  Sets The preview URI.
    */
    public final void setSharedLink(String value)
    {
        this.sharedLink = value;
    }

    private String sharedLink;

    /**  
     *  Gets The URI.
    */
    public final String getUrl()
    {
        return this.url;
    }
    /**  
     *  Sets The URI.
    */
    public final void setUrl(String value)
    {
        this.url = value;
    }

    private String url;

    /**  
     *  Gets The provider name.
    */
    public final String getProviderName()
    {
        return this.providerName;
    }
    /**  
     *  Sets The provider name.
    */
    public final void setProviderName(String value)
    {
        this.providerName = value;
    }

    private String providerName;

    /**  
     *  Gets or sets the permission type.
    */
    public final int getPermissionType()
    {
        return this.permissionType;
    }
    /**  
     *  Gets or sets the permission type.
    */
    public final void setPermissionType(int value)
    {
        this.permissionType = value;
    }

    private int permissionType = 4;

    /**  
     *  Gets or sets the original permission type.
    */
    public final int getOriginalPermissionType()
    {
        return this.originalPermissionType;
    }
    /**  
     *  Gets or sets the original permission type.
    */
    public final void setOriginalPermissionType(int value)
    {
        this.originalPermissionType = value;
    }

    private int originalPermissionType = 0;

    /**  
     *  Gets or sets the flag that allows to use sharing for all a folder content.
    */
    public final boolean isFolder()
    {
        return this.folder;
    }
    /**  
     *  Gets or sets the flag that allows to use sharing for all a folder content.
    */
    public final void setFolder(boolean value)
    {
        this.folder = value;
    }

    private boolean folder = false;

    /**  
     *  Gets or sets the URI string which can be used to get information of provider.
    */
    public final String getProviderEndpointUrl()
    {
        return this.providerEndpointUrl;
    }
    /**  
     *  Gets or sets the URI string which can be used to get information of provider.
    */
    public final void setProviderEndpointUrl(String value)
    {
        this.providerEndpointUrl = value;
    }

    private String providerEndpointUrl = "";

    /**  
     *  Gets or sets the URI string which can be used for preview of file by recipient.
    */
    public final String getPreviewUrl()
    {
        return this.previewUrl;
    }
    /**  
     *  Gets or sets the URI string which can be used for preview of file by recipient.
    */
    public final void setPreviewUrl(String value)
    {
        this.previewUrl = value;
    }

    private String previewUrl = "";

    /**  
     *  Gets or sets the URI string which can be used for thumbnail of file by recipient.
    */
    public final String getThumbnailUrl()
    {
        return this.thumbnailUrl;
    }
    /**  
     *  Gets or sets the URI string which can be used for thumbnail of file by recipient.
    */
    public final void setThumbnailUrl(String value)
    {
        this.thumbnailUrl = value;
    }

    private String thumbnailUrl = "";
}
