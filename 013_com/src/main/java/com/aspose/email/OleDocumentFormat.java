package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.UUID;

/** 
 Represents the OLE document format.*/
public final class OleDocumentFormat
{
    /** 
     Initializes a new instance of the OleDocumentFormat class.
     
     @param guid The guid.*/
    public OleDocumentFormat(UUID guid)
    {
        this(GuidGenerator.fromJava(guid));
    }
    
    /** 
     Initializes a new instance of the OleDocumentFormat class.
     
     @param guid The guid.*/
    OleDocumentFormat(GuidGenerator guid)
    {
        guid.copyTo(this.guid);
        formatNames = new Dictionary<GuidGenerator, String>();
        formatNames.addItem(new GuidGenerator(ByteStringHelper.decode(new byte[] {})), FormatResolver.excelWorksheetName);
        formatNames.addItem(new GuidGenerator(ByteStringHelper.decode(new byte[] {})), FormatResolver.excelWorksheetName);
    }
    
    /** 
     Determines whether the specified Object is equal to the current Object.
     
     @param obj The Object to compare with the current Object.*/
    @Override
    public boolean equals(Object obj)
    {
        OleDocumentFormat o = TypeConverter.tryCast(obj, OleDocumentFormat.class);
        if (o == null)
        {
            return false;
        }
        else
        {
            return GuidGenerator.areEqual(guid, o.guid);
        }
        
    }
    
    /** 
     Serves as a hash function for a particular type, suitable for use in hashing algorithms and data structures like a hash table. 
     The hash code is the hash code of the GUID.
     
     @return A hash code for the current Object.*/
    @Override
    public int hashCode()
    {
        return guid.hashCode();
    }
    
    /** 
     Returns a String that represents the current Object.
     
     @return A String that represents the current Object.*/
    @Override
    public String toString()
    {
        if (this == microsoftExcelWorksheet)
        {
            return FormatResolver.excelWorksheetName;
        }
        else if (this == microsoftPowerPointPresentation)
        {
            return FormatResolver.powerPointPresentationName;
        }
        else if (this == microsoftWordDocument)
        {
            return FormatResolver.wordDocumentName;
        }
        else if (this == microsoftOutlookMessage)
        {
            return FormatResolver.outlookMessageName;
        }
        else if (this == adobeAcrobatDocument)
        {
            return FormatResolver.acrobatDocumentName;
        }
        else if (this == unknown)
        {
            return ByteStringHelper.decode(new byte[] {});
        }
        
        if (formatNames.containsKey(guid.copy()))
        {
            return formatNames.get_Item(guid.copy());
        }
        
        return StringExtensions.concat(new Object[] { ByteStringHelper.decode(new byte[] {}), TypeConverter.boxGuid(guid), "]" });
    }
    
    /** 
     Gets the GUID.
     
     @return The GUID.*/
    final GuidGenerator getGuid()
    {
        return guid;
    }
    
    private final GuidGenerator guid = new GuidGenerator();
    private final Dictionary<GuidGenerator, String> formatNames;
    static OleDocumentFormat genericFormat = new OleDocumentFormat(new GuidGenerator(ByteStringHelper.decode(new byte[] {})));
    
    /** 
     The Microsoft Excel worksheet.*/
    static final OleDocumentFormat microsoftExcelWorksheet = new OleDocumentFormat(new GuidGenerator(ByteStringHelper.decode(new byte[] {})));
    
    /** 
     The Microsoft PowerPoint presentation.*/
    static final OleDocumentFormat microsoftPowerPointPresentation = new OleDocumentFormat(new GuidGenerator(ByteStringHelper.decode(new byte[] {})));
    
    /** 
     The Microsoft Word document.*/
    static final OleDocumentFormat microsoftWordDocument = new OleDocumentFormat(new GuidGenerator(ByteStringHelper.decode(new byte[] {})));
    
    /** 
     The Microsoft Outlook message.*/
    static final OleDocumentFormat microsoftOutlookMessage = new OleDocumentFormat(new GuidGenerator(ByteStringHelper.decode(new byte[] {})));
    
    /** 
     The Adobe Acrobat document.*/
    static final OleDocumentFormat adobeAcrobatDocument = new OleDocumentFormat(new GuidGenerator(ByteStringHelper.decode(new byte[] {})));
    
    /** 
     The paintbrush.*/
    static final OleDocumentFormat paintbrush = new OleDocumentFormat(new GuidGenerator(ByteStringHelper.decode(new byte[] {})));
    
    /** 
     The microsoft photo editor.*/
    static final OleDocumentFormat microsoftPhotoEditor = new OleDocumentFormat(new GuidGenerator(ByteStringHelper.decode(new byte[] {})));
    
    /** 
     The picture metafile.*/
    static final OleDocumentFormat pictureMetafile = new OleDocumentFormat(new GuidGenerator(ByteStringHelper.decode(new byte[] {})));
    
    /** 
     The unknown.*/
    static final OleDocumentFormat unknown = new OleDocumentFormat(new GuidGenerator(ByteStringHelper.decode(new byte[] {})));
    
    /** 
     Gets the microsoft office excel worksheet.*/
    public static OleDocumentFormat getMicrosoftOfficeExcelWorksheet()
    {
        return microsoftExcelWorksheet;
    }
    
    /** 
     Gets the microsoft power point presentation.*/
    public static OleDocumentFormat getMicrosoftPowerPointPresentation()
    {
        return microsoftPowerPointPresentation;
    }
    
    /** 
     Gets the microsoft office word document.*/
    public static OleDocumentFormat getMicrosoftOfficeWordDocument()
    {
        return microsoftWordDocument;
    }
    
    /** 
     Gets the microsoft outlook message.*/
    public static OleDocumentFormat getMicrosoftOutlookMessage()
    {
        return microsoftOutlookMessage;
    }
    
    /** 
     Gets the adobe acrobat document.*/
    public static OleDocumentFormat getAdobeAcrobatDocument()
    {
        return adobeAcrobatDocument;
    }
    
    /** 
     Gets the paintbrush.*/
    public static OleDocumentFormat getPaintbrush()
    {
        return paintbrush;
    }
    
    /** 
     Gets the microsoft photo editor.*/
    public static OleDocumentFormat getMicrosoftPhotoEditor()
    {
        return microsoftPhotoEditor;
    }
    
    /** 
     Gets the picture metafile.*/
    public static OleDocumentFormat getPictureMetafile()
    {
        return pictureMetafile;
    }
    
    /** 
     Gets the unknown.*/
    public static OleDocumentFormat getUnknown()
    {
        return unknown;
    }
}
