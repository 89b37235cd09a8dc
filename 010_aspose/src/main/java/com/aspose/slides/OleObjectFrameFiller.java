/*
 * Moves OLE object frames between their in-memory form and the binary slide records, in both
 * directions. applyOleObjectData reads a shape's client OLE record and its external data record
 * into a frame. createOleObjectRecord builds a new linked or embedded record, appends it to the
 * document's OLE table and registers an external data record with the main container. The frame's
 * settings object carries the values that have no direct frame property; for example, the header
 * object type read on load is kept as the sheet index and written back on save.
 * getOleObjectTypeCode maps a ProgId to the numeric type code stored in the header.
 */
package com.aspose.slides;

import com.aspose.slides.records.EmbeddedOleObjectData;
import com.aspose.slides.records.EmbeddedOleObjectRecord;
import com.aspose.slides.escher.ExternalObjectRecord;
import com.aspose.slides.records.LinkedOleObjectData;
import com.aspose.slides.records.LinkedOleObjectRecord;
import com.aspose.slides.records.OleCompoundFile;
import com.aspose.slides.records.OleLinkMoniker;
import com.aspose.slides.records.OleObjectHeader;
import com.aspose.slides.records.OleObjectRecord;
import com.aspose.slides.records.OleObjectTable;
import com.aspose.slides.records.OleObjectWrapper;
import com.aspose.slides.records.PptRecord;
import com.aspose.slides.escher.ShapeContainer;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

class OleObjectFrameFiller extends ElementBase {
    /**
     * Requires a shape whose OLE client data holds an OLE object, plus a non-null external record;
     * otherwise it throws PptException before the frame is touched. Shape properties are applied
     * first. The picture fill is then replaced with a new one, so any fill set earlier on the
     * frame is discarded.
     */
    static void applyOleObjectData(OleObjectFrame oleObjectFrame, ShapeContainer shape, OleObjectRecord clientSpecificRecord, ExternalObjectRecord objectRecord, SlideLoader loader) {
        if (shape == null || shape.getOleClientData() == null || shape.getOleClientData().getOleObject() == null)
            throw new PptException("Frame is not an OleObjectFrame_PPT.");

        if (objectRecord == null)
            throw new PptException("Frame is not an OleObjectFrame_PPT.");

        applyShapeProperties(oleObjectFrame, shape, loader);

        oleObjectFrame.pictureFill = new PictureFillFormat(oleObjectFrame);
        oleObjectFrame.pictureFill.setPictureFillMode(1);

        oleObjectFrame.setObjectProgId(clientSpecificRecord.getProgIdRecord() != null ? clientSpecificRecord.getProgIdRecord().getValue() : "");
        oleObjectFrame.setObjectName(clientSpecificRecord.getNameRecord() != null ? clientSpecificRecord.getNameRecord().getValue() : "");

        // Any header object type other than 1 marks the frame as an icon: type 4 makes
        // isObjectIcon true, and type 1 makes it false.
        oleObjectFrame.isObjectIcon(clientSpecificRecord.getHeader().getObjectType() != 1);

        // The raw object type is kept in the settings as the sheet index so that
        // createOleObjectRecord can write the same value back.
        oleObjectFrame.getSettings().setSheetIndex(clientSpecificRecord.getHeader().getObjectType());

        oleObjectFrame.getSettings().setProgId(clientSpecificRecord.getClassNameRecord() != null ? clientSpecificRecord.getClassNameRecord().getValue() : "");

        if(clientSpecificRecord instanceof EmbeddedOleObjectRecord)
        {
            oleObjectFrame.setObjectData(objectRecord.getData());
        }
        else if(clientSpecificRecord instanceof LinkedOleObjectRecord)
        {
            // A linked object's external data is a compound file, not the object itself. The root
            // storage object is cast to OleLinkMoniker, which throws ClassCastException if the
            // root holds another object type.
            OleCompoundFile oleLinkCompFile = new OleCompoundFile(objectRecord.getData());

            if(oleLinkCompFile.getRoot() != null)
            {
                OleLinkMoniker linkMoniker = (OleLinkMoniker)oleLinkCompFile.getRoot().getStorage().getObject();

                oleObjectFrame.linkPath = linkMoniker.getAbsolutePath();
                // The relative path is used only when the absolute one is null; an empty absolute
                // path is kept as it is.
                if(oleObjectFrame.linkPath == null) oleObjectFrame.linkPath = linkMoniker.getRelativePath();

                oleObjectFrame.getSettings().copyPropertiesTo(oleLinkCompFile.getRoot().getStream().getProperties());
            }

            // The link is marked resolved even when the compound file has no root and linkPath was
            // not set.
            oleObjectFrame.setLinkResolved(true);
        }

        int pictureIndex = shape.getPictureId();

        // A picture id of 0 or less, or an id missing from the image resources, leaves the new
        // fill's picture without an image.
        if (pictureIndex > 0 && loader.getPresentation().getImageResources().containsKey(pictureIndex)) {
            oleObjectFrame.pictureFill.getPicture().setImage((IPPImage)loader.getPresentation().getImageResources().get_Item(pictureIndex));
        }
        OleObjectFrameSettings settings = oleObjectFrame.getSettings();
        // The record type was already branched on above. This second cast copies the type-specific
        // numbers: kind, flags and mode for embedded records, and for linked records only the
        // kind, which is stored as the index.
        EmbeddedOleObjectRecord embeddedRecord = ValueConverter.cast(clientSpecificRecord, EmbeddedOleObjectRecord.class);
        if (embeddedRecord != null) {
            EmbeddedOleObjectData data = embeddedRecord.getData();
            settings.setKind(data.getKind());
            settings.setFlags(data.getFlags());
            settings.setMode(data.getMode());
        } else {
            LinkedOleObjectRecord linkedRecord = ValueConverter.cast(clientSpecificRecord, LinkedOleObjectRecord.class);
            if (linkedRecord != null) {
                settings.setIndex(linkedRecord.getData().getKind());
            }
        }
        settings.setContent(clientSpecificRecord.getContent());
    }

    /**
     * Returns the header's record size. The new object record is added to the OLE table before its
     * contents are filled in, and the same instance is populated below.
     */
    static long createOleObjectRecord(OleObjectFrame oleObjectFrame, ConversionLog log) {
        OleObjectTable oleTable = log.getDocumentContext().getMainContainer().getEnvironment().getOleTable();

        OleObjectRecord objectRecord;
        if (oleObjectFrame.isObjectLink()) {
            objectRecord = new LinkedOleObjectRecord();
        } else {
            objectRecord = new EmbeddedOleObjectRecord();
        }

        oleTable.getRecords().addItem((PptRecord) objectRecord);

        ExternalObjectRecord externalObjectRecord;

        if (oleObjectFrame.isObjectLink()) {
            OleCompoundFile linkOleCompFile = new OleCompoundFile();

            linkOleCompFile.getRoot().setVersion(1);

            linkOleCompFile.getRoot().setObject(new OleObjectWrapper(new OleLinkMoniker()));
            ((OleLinkMoniker)linkOleCompFile.getRoot().getStorage().getObject()).setAbsolutePath(oleObjectFrame.linkPath);

            //NEED ONLY FOR LINKED OLE
            linkOleCompFile.getRoot().setProperties(oleObjectFrame.getSettings().getProperties().getData());

            // The compound file is serialized into a memory stream, and its bytes become the
            // external record's data. The finally block disposes the stream even if save throws.
            MemoryStream data = new MemoryStream();

            try {
                linkOleCompFile.save(data);
                externalObjectRecord = new ExternalObjectRecord();
                externalObjectRecord.setData(data.toByteArray());
            } finally {
                if (data != null) {
                    data.dispose();
                }
            }

        } else {
            externalObjectRecord = new ExternalObjectRecord();
            externalObjectRecord.setData(oleObjectFrame.getObjectData());
        }

        // The value returned by addExternalRecord becomes the record's id, and the header below
        // refers to the record through getIdentifier.
        externalObjectRecord.setId(log.getDocumentContext().getMainContainer().addExternalRecord(externalObjectRecord));

        OleObjectHeader header = objectRecord.getHeader();

        // A positive sheet index wins, so a loaded frame keeps its original object type. Otherwise
        // icon frames get 4 and all others get 1; for example, a sheet index of 0 on an icon frame
        // writes 4.
        header.setObjectType(oleObjectFrame.getSettings().getSheetIndex() > 0 ? oleObjectFrame.getSettings().getSheetIndex() : oleObjectFrame.isObjectIcon() ? 4 : 1);
        header.setLinkFlag(oleObjectFrame.isObjectLink() ? 1 : 0);
        // The table counter is incremented before it is read, so each new record gets a fresh id:
        // a counter of 5 becomes 6, and 6 is the object id.
        oleTable.getIdCounter().setValue(oleTable.getIdCounter().getValue() + 1L);
        header.setObjectId(oleTable.getIdCounter().getValue());

        header.setTypeCode(getOleObjectTypeCode(oleObjectFrame.getObjectProgId()));

        OleObjectFrameSettings settings = oleObjectFrame.getSettings();
        header.setRecordRef(externalObjectRecord.getIdentifier());

        if (oleObjectFrame.isObjectLink()) {
            LinkedOleObjectData linkData = ((LinkedOleObjectRecord)objectRecord).getData();
            // For links, the number of the current slide is stored, found through the log by the
            // slide's id.
            linkData.setSheetIndex(log.lookupSlide(log.getCurrentSlide().getId()).getSlideNumber());
            linkData.setIndex(settings.getIndex());
        } else {
            EmbeddedOleObjectData embedData = ((EmbeddedOleObjectRecord)objectRecord).getData();
            embedData.setPosition(settings.getPosition());
            embedData.setKind(settings.getKind());
            embedData.setMode(settings.getMode());
            embedData.setFlags(settings.getFlags());
        }

        objectRecord.getNameRecord().setValue(oleObjectFrame.getObjectName());
        objectRecord.getProgIdRecord().setValue(oleObjectFrame.getObjectProgId());
        objectRecord.getClassNameRecord().setValue(settings.getProgId());

        return header.getRecordSize();
    }

    /**
     * Returns 0 for a null ProgId or for one containing any of StringHelper.SPECIAL_CHARS.
     * Otherwise the whole ProgId must equal one of the listed names, ignoring case, so a ProgId
     * with extra text, such as a trailing version, also falls through to 0. Several names share a
     * code; for example, mplayer, midfile and avifile all give 15.
     */
    private static int getOleObjectTypeCode(String objectProgId)
    {
        int result = 0;

        if (objectProgId == null || StringHelper.containsAny(objectProgId, StringHelper.SPECIAL_CHARS)) {
            return result;
        }

        String comparisonProgId = StringHelper.toLowerCase(objectProgId);
        if (StringHelper.compareIgnoreCase(comparisonProgId, "word.document") == 0) {
            result = 2;
        } else if (StringHelper.compareIgnoreCase(comparisonProgId, "excel.sheet") == 0) {
            result = 3;
        } else if (StringHelper.compareIgnoreCase(comparisonProgId, "msgraph") == 0) {
            result = 4;
        } else if (StringHelper.compareIgnoreCase(comparisonProgId, "ogrchart") == 0) {
            result = 5;
        } else if (StringHelper.compareIgnoreCase(comparisonProgId, "msorgchart") == 0) {
            result = 5; //Same as OrgChart
        } else if (StringHelper.compareIgnoreCase(comparisonProgId, "orgpluswopx") == 0) {
            result = 5; //Same as OrgChart
        } else if (StringHelper.compareIgnoreCase(comparisonProgId, "equation") == 0) {
            result = 6;
        } else if (StringHelper.compareIgnoreCase(comparisonProgId, "mswordart") == 0) {
            result = 7;
        } else if (StringHelper.compareIgnoreCase(comparisonProgId, "soundrec") == 0) {
            result = 8;
        } else if (StringHelper.compareIgnoreCase(comparisonProgId, "msproject") == 0) {
            result = 12;
        } else if (StringHelper.compareIgnoreCase(comparisonProgId, "note") == 0) {
            result = 13;
        } else if (StringHelper.compareIgnoreCase(comparisonProgId, "excel.chart") == 0) {
            result = 14;
        } else if (StringHelper.compareIgnoreCase(comparisonProgId, "mplayer") == 0) {
            result = 15;
        } else if (StringHelper.compareIgnoreCase(comparisonProgId, "midfile") == 0) {
            result = 15;
        } else if (StringHelper.compareIgnoreCase(comparisonProgId, "avifile") == 0) {
            result = 15;
        } else if (StringHelper.compareIgnoreCase(comparisonProgId, "wordpad") == 0) {
            result = 16;
        } else if (StringHelper.compareIgnoreCase(comparisonProgId, "visio") == 0) {
            result = 17;
        } else if (StringHelper.compareIgnoreCase(comparisonProgId, "word.opendocument") == 0) {
            result = 18;
        } else if (StringHelper.compareIgnoreCase(comparisonProgId, "excel.opendocument") == 0) {
            result = 19;
        }

        return result;
    }
}
