/*
 * Identifies an OLE document type by its class id Guid. equals and hashCode use only classId, so
 * separate instances with the same id are equal and hash alike. Predefined static instances are
 * built from decoded Guid strings and exposed through the static getters. toString names the
 * predefined instances by reference identity, then looks classId up in the per-instance names
 * dictionary, and otherwise builds a bracketed text holding the class id.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.UUID;

public final class OleDocumentFormat
{
    private final Dictionary names;
    /**
     * Allocated here, then filled by the constructor through copyTo.
     */
    private final Guid classId = new Guid();

    static OleDocumentFormat emptyFormat = new OleDocumentFormat(new Guid(StringDecoder.decode(new byte[]{}))
            );

    static final OleDocumentFormat microsoftOfficeExcelWorksheet = new OleDocumentFormat(new Guid(StringDecoder.decode(new byte[]{}))
            );

    static final OleDocumentFormat microsoftPowerPointPresentation = new OleDocumentFormat(new Guid(StringDecoder.decode(new byte[]{}))
            );

    static final OleDocumentFormat microsoftOfficeWordDocument = new OleDocumentFormat(new Guid(StringDecoder.decode(new byte[]{}))
            );

    static final OleDocumentFormat microsoftOutlookMessage = new OleDocumentFormat(new Guid(StringDecoder.decode(new byte[]{}))
            );

    static final OleDocumentFormat adobeAcrobatDocument = new OleDocumentFormat(new Guid(StringDecoder.decode(new byte[]{}))
            );

    static final OleDocumentFormat paintbrush = new OleDocumentFormat(new Guid(StringDecoder.decode(new byte[]{}))
            );

    static final OleDocumentFormat microsoftPhotoEditor = new OleDocumentFormat(new Guid(StringDecoder.decode(new byte[]{}))
            );

    static final OleDocumentFormat pictureMetafile = new OleDocumentFormat(new Guid(StringDecoder.decode(new byte[]{}))
            );
    
    static final OleDocumentFormat unknown = new OleDocumentFormat(new Guid(StringDecoder.decode(new byte[]{}))
            );

    public OleDocumentFormat(UUID classId)
    {
        this(Guid.fromUuid(classId));
    }

    /**
     * Every instance gets its own names dictionary holding two entries, both mapped to
     * markerMessage.
     */
    OleDocumentFormat(Guid classId)
    {
        classId.copyTo(this.classId);
        this.names = new Dictionary();
        this.names.addItem(new Guid(StringDecoder.decode(new byte[]{}))
            , AttachmentFormatSelector.markerMessage);
        this.names.addItem(new Guid(StringDecoder.decode(new byte[]{}))
            , AttachmentFormatSelector.markerMessage);
    }

    @Override
    public final boolean equals(Object obj)
    {
        OleDocumentFormat format;

        // toUDT yields null for objects of any other type, so they compare unequal.
        if ((format = (OleDocumentFormat) TypeCast.toUDT(obj, OleDocumentFormat.class)) == null)
            return false;

        return Guid.areEqual(this.classId, format.classId);
    }

    @Override
    public final int hashCode()
    {
        return this.classId.hashCode();
    }

    @Override
    public final String toString()
    {
        // These checks compare references, so an equal instance built separately with the same
        // class id skips them and falls through to the dictionary lookup.
        if (this == OleDocumentFormat.microsoftOfficeExcelWorksheet)
            return AttachmentFormatSelector.markerMessage;
        if (this == OleDocumentFormat.microsoftPowerPointPresentation)
            return AttachmentFormatSelector.markerContact;
        if (this == OleDocumentFormat.microsoftOfficeWordDocument)
            return AttachmentFormatSelector.markerTask;
        if (this == OleDocumentFormat.microsoftOutlookMessage)
            return AttachmentFormatSelector.markerNote;
        if (this == OleDocumentFormat.adobeAcrobatDocument)
            return AttachmentFormatSelector.markerAppointment;
        if (this == OleDocumentFormat.unknown)
            return StringDecoder.decode(new byte[]{});

        if (this.names.containsKey(this.classId.toKey()))
            return (String) this.names.get_Item(this.classId.toKey());

        // Fallback text: a decoded prefix, then the class id's string form, then a closing
        // bracket.
        return StringUtils.concat(
                new Object[]
                        {
                                StringDecoder.decode(new byte[]{}),
                                TypeCast.toStringValue(this.classId),
                                "]"
                        }
        );
    }

    /**
     * Returns the internal Guid itself, so changing it would alter equals and hashCode.
     */
    final Guid getClassId()
    {
        return this.classId;
    }

    /**
     * Each getter returns a shared static instance, so the same object comes back on every call.
     */
    public static OleDocumentFormat getMicrosoftOutlookMessage(){ return OleDocumentFormat.microsoftOutlookMessage;}
    public static OleDocumentFormat getAdobeAcrobatDocument(){ return OleDocumentFormat.adobeAcrobatDocument;}
    public static OleDocumentFormat getMicrosoftOfficeExcelWorksheet(){ return OleDocumentFormat.microsoftOfficeExcelWorksheet;}
    public static OleDocumentFormat getMicrosoftOfficeWordDocument(){ return OleDocumentFormat.microsoftOfficeWordDocument;}
    public static OleDocumentFormat getMicrosoftPowerPointPresentation(){ return OleDocumentFormat.microsoftPowerPointPresentation;}
    public static OleDocumentFormat getPaintbrush(){ return OleDocumentFormat.paintbrush;}
    public static OleDocumentFormat getMicrosoftPhotoEditor(){ return OleDocumentFormat.microsoftPhotoEditor;}
    public static OleDocumentFormat getPictureMetafile(){ return OleDocumentFormat.pictureMetafile;}
    public static OleDocumentFormat getUnknown(){ return OleDocumentFormat.unknown;}
}
