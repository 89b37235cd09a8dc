package com.aspose.email;

/** 
 <p>Contains event recipient property and properties for conversion process into MSG formats.</p>
*/
public class MapiConversionOptions
{
    private boolean privateUseBodyCompression;
    private int privateFormat;
    private boolean privateKeepSourceSettings = true;
    private boolean privatePreserveOriginalDates = true;
    private boolean privatePreserveEmptyDates = false;
    private boolean privatePreserveOriginalAddresses;
    private boolean privatePreserveEmbeddedMessageFormat;
    private boolean privateForcedRtfBodyForAppointment;
    private ConversionProgressEventHandler privateCustomProgressHandler;
    private boolean privateRemoveSignature;
    private ProgressEventHandlerInfo privateProgressHandlerInfo;
    
    public MapiConversionOptions()
    {
        this.privateFormat = 0;
    }
    
    /**
     Initializes a new instance of the class using MapiMessageFormat format.
     
     @param format Mapi message format.
    */
    public MapiConversionOptions(int format)
    {
        this.privateFormat = format;
    }
    
    /** 
     Get/set handler which is fired during conversion process.
    */
    public final ConversionProgressEventHandler getCustomProgressHandler()
    {
        return privateCustomProgressHandler;
    }
    /** 
     Get/set handler which is fired during conversion process.
    */
    public final void setCustomProgressHandler(ConversionProgressEventHandler value)
    {
        privateCustomProgressHandler = value;
    }
    
    /** 
     Gets or sets MsgFormat format.
    */
    public final int getFormat()
    {
        return privateFormat;
    }
    /** 
     Gets or sets MsgFormat format.
    */
    public final void setFormat(int value)
    {
        privateFormat = value;
    }
    
    /** 
     <p>Gets or sets any value indicating whether signature will be removed from message body or not. If the value of this property is false and the signature is in HTML format then it will be converted to Text.</p>
    */
    public final boolean getRemoveSignature()
    {
        return privateRemoveSignature;
    }
    /** 
     <p>Gets or sets any value indicating whether signature will be removed from message body or not. If the value of this property is false and the signature is in HTML format then it will be converted to Text.</p>
    */
    public final void setRemoveSignature(boolean value)
    {
        privateRemoveSignature = value;
    }
    
    /** 
     Gets or sets the value indicating whether the message body to be stored on disk as compressed RTF or not.
    */
    public final boolean getUseBodyCompression()
    {
        return privateUseBodyCompression;
    }
    /** 
     Gets or sets the value indicating whether the message body to be stored on disk as compressed RTF or not.
    */
    public final void setUseBodyCompression(boolean value)
    {
        privateUseBodyCompression = value;
    }
    
    /** 
     Gets or sets a value indicating whether original dates should be preserved (otherwise current date will be set).
    */
    public final boolean getPreserveOriginalDates()
    {
        return privatePreserveOriginalDates;
    }
    /** 
     Gets or sets a value indicating whether original dates should be preserved (otherwise current date will be set).
    */
    public final void setPreserveOriginalDates(boolean value)
    {
        privatePreserveOriginalDates = value;
    }
    
    /** 
     Gets or sets a value indicating whether original dates will be preserved if set (otherwise current date will be set).
    */
    public final boolean getPreserveEmptyDates()
    {
        return privatePreserveEmptyDates;
    }
    /** 
     Gets or sets a value indicating whether original dates will be preserved if set (otherwise current date will be set).
    */
    public final void setPreserveEmptyDates(boolean value)
    {
        privatePreserveEmptyDates = value;
    }
    
    /** 
     Gets or sets a value indicating whether original email addresses should be preserved.
    */
    public final boolean getPreserveOriginalAddresses()
    {
        return privatePreserveOriginalAddresses;
    }
    /** 
     Gets or sets a value indicating whether original email addresses should be preserved.
    */
    public final void setPreserveOriginalAddresses(boolean value)
    {
        privatePreserveOriginalAddresses = value;
    }
    
    /** 
     <p>Gets or sets value indicating if original format of embedded messages should be preserved. If this property is <strong>false</strong> all embedded messages are converted to PlainText. If this property is <strong>true</strong> the all embedded messages are converted to original format (i.e. the <strong>BodyFormat</strong> is not changed).</p>
    */
    public final boolean getPreserveEmbeddedMessageFormat()
    {
        return privatePreserveEmbeddedMessageFormat;
    }
    /** 
     <p>Gets or sets value indicating if original format of embedded messages should be preserved. If this property is <strong>false</strong> all embedded messages are converted to PlainText. If this property is <strong>true</strong> the all embedded messages are converted to original format (i.e. the <strong>BodyFormat</strong> is not changed).</p>
    */
    public final void setPreserveEmbeddedMessageFormat(boolean value)
    {
        privatePreserveEmbeddedMessageFormat = value;
    }
    /** 
     Gets MsgFormat.Ascii format.
    */
    public static MapiConversionOptions getASCIIFormat()
    {
        return new MapiConversionOptions(0);
    }
    
    /** 
     Gets MsgFormat.Unicode format.
    */
    public static MapiConversionOptions getUnicodeFormat()
    {
        return new MapiConversionOptions(1);
    }
    
    /** 
     <p>Gets or sets  value indicating if body in Rtf format of MapiAppointment must be created.</p>
    */
    public final boolean getForcedRtfBodyForAppointment()
    {
        return privateForcedRtfBodyForAppointment;
    }
    /** 
     <p>Gets or sets  value indicating if body in Rtf format of MapiAppointment must be created.</p>
    */
    public final void setForcedRtfBodyForAppointment(boolean value)
    {
        privateForcedRtfBodyForAppointment = value;
    }
    
    final MapiConversionOptions copy()
    {
        MapiConversionOptions result = new MapiConversionOptions();
        result.privateFormat = privateFormat;
        result.privateKeepSourceSettings = privateKeepSourceSettings;
        result.privateUseBodyCompression = privateUseBodyCompression;
        result.privatePreserveOriginalDates = privatePreserveOriginalDates;
        result.privatePreserveOriginalAddresses = privatePreserveOriginalAddresses;
        result.privatePreserveEmbeddedMessageFormat = privatePreserveEmbeddedMessageFormat;
        return result;
    }

    /** A copy of these options, as {@link #copy()}. */
    final MapiConversionOptions deepCopy()
    {
        return copy();
    }
    
    final ProgressEventHandlerInfo getProgressHandlerInfo()
    {
        return privateProgressHandlerInfo;
    }
    final void setProgressHandlerInfo(ProgressEventHandlerInfo value)
    {
        privateProgressHandlerInfo = value;
    }
}
