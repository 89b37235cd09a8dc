package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.UUID;

/**

 <p> Specifies the format of an object OLE objects.</p>

*/
public final class OleDocumentFormat {

    private final GuidGenerator guid = new GuidGenerator();
    private final Dictionary<GuidGenerator, String> formatNames;

    /**
     Initializes a new instance of the OleDocumentFormat.
     @param id The format identifier.
     */
    public OleDocumentFormat(UUID id) {
        this(GuidGenerator.fromUuid(id));
    }

    ;

    OleDocumentFormat(GuidGenerator id) {
        id.copyTo(this.guid);
        this.formatNames = new Dictionary<GuidGenerator, String>();
        this.formatNames.addItem(new GuidGenerator(StringDecoder.decode(new byte[]{})), MimeTypes.mimeTypePrefixA);
        this.formatNames.addItem(new GuidGenerator(StringDecoder.decode(new byte[]{})), MimeTypes.mimeTypePrefixA);
    }

    /**
     Determines whether the specified OleDocumentFormat is equal to the current OleDocumentFormat.
     @param obj The OleDocumentFormat to compare with the current OleDocumentFormat.
     @return true if the specified OleDocumentFormat is equal to the current OleDocumentFormat, otherwise, false.
     */
    @Override
    public boolean equals(Object obj) {
        OleDocumentFormat format = TypeCaster.asType(obj, OleDocumentFormat.class);
        if (format == null) {
            return false;
        }
        return GuidGenerator.isEqual(this.guid, format.guid);
    }

    /**
     Calculates hash code for the current OleDocumentFormat.
     @return The hash code.
     */
    @Override
    public int hashCode() {
        return this.guid.hashCode();
    }

    /**
     Returns a String that represents the current OleDocumentFormat.
     @return String for the current OleDocumentFormat.
     */
    @Override
    public String toString() {
        if (this == OleDocumentFormat.excelWorksheet) {
            return MimeTypes.mimeTypePrefixA;
        }
        if (this == OleDocumentFormat.powerPointPresentation) {
            return MimeTypes.mimeTypePrefixB;
        }
        if (this == OleDocumentFormat.wordDocument) {
            return MimeTypes.mimeTypePrefixC;
        }
        if (this == OleDocumentFormat.microsoftOutlookMessage) {
            return MimeTypes.mimeTypePrefixD;
        }
        if (this == OleDocumentFormat.adobeAcrobatDocument) {
            return MimeTypes.appointmentClassPrefix;
        }
        if (this == OleDocumentFormat.unknown) {
            return StringDecoder.decode(new byte[]{});
        }
        if (this.formatNames.containsKey(this.guid.copy())) {
            return this.formatNames.get_Item(this.guid.copy());
        }
        return StringUtil.format(new Object[]{StringDecoder.decode(new byte[]{}), TypeCaster.box(this.guid), "]"});
    }

    ;

    /**
     Gets OLE document format GUID.
     @return GUID of OLE document format.
     */

    final GuidGenerator getGuid() {
        return this.guid;
    }

    ;

    static OleDocumentFormat placeholder = new OleDocumentFormat(new GuidGenerator(StringDecoder.decode(new byte[]{})));
    /**
     Outlook message
     */

    public static OleDocumentFormat getMicrosoftOutlookMessage() {
        return OleDocumentFormat.microsoftOutlookMessage;
    }

    static final OleDocumentFormat excelWorksheet = new OleDocumentFormat(new GuidGenerator(StringDecoder.decode(new byte[]{}))); /**
     Excel worksheet
     */

    public static OleDocumentFormat getMicrosoftOfficeExcelWorksheet() {
        return OleDocumentFormat.excelWorksheet;
    }

    static final OleDocumentFormat wordDocument = new OleDocumentFormat(new GuidGenerator(StringDecoder.decode(new byte[]{}))); /**
     Word document
     */

    public static OleDocumentFormat getMicrosoftOfficeWordDocument() {
        return OleDocumentFormat.wordDocument;
    }

    static final OleDocumentFormat powerPointPresentation = new OleDocumentFormat(new GuidGenerator(StringDecoder.decode(new byte[]{}))); /**
     PowerPoint presentation
     */

    public static OleDocumentFormat getMicrosoftPowerPointPresentation() {
        return OleDocumentFormat.powerPointPresentation;
    }

    static final OleDocumentFormat microsoftOutlookMessage = new OleDocumentFormat(new GuidGenerator(StringDecoder.decode(new byte[]{}))); /**
     Adobe Acrobat document
     */

    public static OleDocumentFormat getAdobeAcrobatDocument() {
        return OleDocumentFormat.adobeAcrobatDocument;
    }

    static final OleDocumentFormat adobeAcrobatDocument = new OleDocumentFormat(new GuidGenerator(StringDecoder.decode(new byte[]{}))); /**
     Paintbrush document
     */

    public static OleDocumentFormat getPaintbrush() {
        return OleDocumentFormat.paintbrush;
    }

    static final OleDocumentFormat paintbrush = new OleDocumentFormat(new GuidGenerator(StringDecoder.decode(new byte[]{}))); /**
     Microsoft Photo Editor document
     */

    public static OleDocumentFormat getMicrosoftPhotoEditor() {
        return OleDocumentFormat.microsoftPhotoEditor;
    }

    static final OleDocumentFormat microsoftPhotoEditor = new OleDocumentFormat(new GuidGenerator(StringDecoder.decode(new byte[]{}))); /**
     PictureMetafile document type
     */

    public static OleDocumentFormat getPictureMetafile() {
        return OleDocumentFormat.pictureMetafile;
    }

    static final OleDocumentFormat pictureMetafile = new OleDocumentFormat(new GuidGenerator(StringDecoder.decode(new byte[]{}))); /**
     Unknown document type
     */

    public static OleDocumentFormat getUnknown() {
        return OleDocumentFormat.unknown;
    }

    static final OleDocumentFormat unknown = new OleDocumentFormat(new GuidGenerator(StringDecoder.decode(new byte[]{})));
}
