package com.aspose.email;

/** 
 Represents the configuration parameters for saving mail message to an HTML file.
 
*/
public class HtmlSaveOptions extends HeadersFormattingOptions
{

    private int htmlFormatOptions = 0;
    private boolean checkBodyContentEncoding;
    private ResourceHtmlRenderingHandler resourceHtmlRenderingHandler;
    private int resourceRenderingMode = 1;
    private boolean useRelativePathToResources;
    private String basePath;

    /** 
     Initializes a new instance of the HtmlSaveOptions class.
    */
    public HtmlSaveOptions()
    {
        setMailMessageSaveType(MailMessageSaveType.getHtmlFormat());
    }

    /** 
     Represents the format options for displaying mail messages in HTML.
    */
    public final int getHtmlFormatOptions()
    {
        return htmlFormatOptions;
    }
    /** 
     Represents the format options for displaying mail messages in HTML.
    */
    public final void setHtmlFormatOptions(int value)
    {
        htmlFormatOptions = value;
    }

    /** 
     Represents the flag for displaying mail message body according to its content and encoding info.
    */
    public final boolean getCheckBodyContentEncoding()
    {
        return checkBodyContentEncoding;
    }
    /** 
     Represents the flag for displaying mail message body according to its content and encoding info.
    */
    public final void setCheckBodyContentEncoding(boolean value)
    {
        checkBodyContentEncoding = value;
    }

    /** 
     Represents the resource rendering handler.
    */
    public final ResourceHtmlRenderingHandler getResourceHtmlRenderingHandler()
    {
        return resourceHtmlRenderingHandler;
    }
    /** 
     Represents the resource rendering handler.
    */
    public final void setResourceHtmlRenderingHandler(ResourceHtmlRenderingHandler value)
    {
        resourceHtmlRenderingHandler = value;
    }

    /** 
     Represents resource rendering mode.
    */
    public final int getResourceRenderingMode()
    {
        return resourceRenderingMode;
    }
    /** 
     Represents resource rendering mode.
    */
    public final void setResourceRenderingMode(int value)
    {
        resourceRenderingMode = value;
    }

    /** 
     Gets or sets the flag to use a relative path to attachments.
    */
    public final boolean getUseRelativePathToResources()
    {
        return useRelativePathToResources;
    }
    /** 
     Gets or sets the flag to use a relative path to attachments.
    */
    public final void setUseRelativePathToResources(boolean value)
    {
        useRelativePathToResources = value;
    }

    void raiseResourceHtmlRendering(AttachmentBase mailAttachment, ResourceHtmlRenderingEventArgs e)
    {
        if (this.resourceHtmlRenderingHandler != null) resourceHtmlRenderingHandler.invoke(mailAttachment, e);
    }

    final String populateFormatTemplates()
    {
        return basePath;
    }

    final void setBasePath(String value)
    {
        this.basePath = value;
    }
}
