/*
 * Copies the record data of one binary shape onto a Shape and drives the import of its text.
 * importShape reads name, alternative text, the hidden bit, the click hyperlink and custom tags
 * from the shape options and extras. It keeps the raw records in the shape's ShapeProperties,
 * registers container records in the presentation's shape map, and applies placeholder fill and
 * borders. importParagraphs is called from TextFrameBuilder.finish and passes text through
 * importPortion to TextFrameConverter; importAutoShapeText feeds an auto shape's text frame
 * format.
 */
package com.aspose.slides;

import com.aspose.slides.compat.lang.Operators;
import com.aspose.slides.compat.system.Strings;
import com.aspose.slides.ms.convert.text.UnicodeEncoding;
import com.aspose.slides.escher.ClientDataRecord;
import com.aspose.slides.escher.BlobHolder;
import com.aspose.slides.escher.ShapeContainer;
import com.aspose.slides.escher.ClientTextbox;
import com.aspose.slides.escher.Document;
import com.aspose.slides.escher.EscherBinaryAtom;
import com.aspose.slides.escher.HyperlinkRecord;
import com.aspose.slides.escher.PropertyValue;
import com.aspose.slides.escher.SimpleIntAtom;
import com.aspose.slides.escher.TextFlagsAtom;
import com.aspose.slides.escher.TextFrameInfo;
import com.aspose.slides.escher.TextHeaderAtom;

/**
 * Transfers record data of a binary shape container to a shape and its text frame.
 */
class ShapeImporter {
    /**
     * clientData must carry a shape atom, because its id is read unconditionally. Shape options
     * and shape extras may be null, and their blocks are then skipped.
     */
    static void importShape(Shape shape, ClientDataRecord clientData, SlideLoader bagContext) {
        ShapeImportState temp = new ShapeImportState();
        temp.clientData = clientData;
        shape.setShapeId(clientData.getShapeAtom().getShapeId());
        // Alternative text is reset to "" first, so when property 897 is absent or decodes to no
        // chars the shape ends with an empty string rather than an earlier value.
        shape.setAlternativeText("");

        if (clientData.getShapeOptions() != null) {
            EscherBinaryAtom descriptionProp = Operators.cast(
                    clientData.getShapeOptions().getProperties()
                            .getProperty(897), EscherBinaryAtom.class);
            if (descriptionProp != null) {
                String description;
                // The property bytes are decoded by UnicodeEncoding, and one trailing NUL char is
                // dropped. For example, 5 chars ending in '\0' give a 4-char string, while 5 chars
                // without a NUL are kept whole.
                char[] data = new UnicodeEncoding().getChars(descriptionProp.getData());
                if (data != null && data.length > 0) {
                    if (data[data.length - 1] == (char) 0) {
                        description = Strings.fromChars(data, 0, data.length - 1);
                    } else {
                        description = Strings.fromChars(data);
                    }

                    shape.setAlternativeText(description);
                }
            }

            EscherBinaryAtom nameProp = Operators.cast(
                    clientData.getShapeOptions().getProperties()
                            .getProperty(896), EscherBinaryAtom.class);
            if (nameProp != null) {
                String name;
                // Decoded the same way as the alternative text; an empty result leaves the name
                // unchanged.
                char[] data = new UnicodeEncoding().getChars(nameProp.getData());
                if (data != null && data.length > 0) {
                    if (data[data.length - 1] == (char) 0) {
                        name = Strings.fromChars(data, 0, data.length - 1);
                    } else {
                        name = Strings.fromChars(data);
                    }

                    shape.setName(name);
                }
            }

            PropertyValue hiddenPropertyValue = Operators.cast(
                    clientData.getShapeOptions().getProperties().getProperty(959),
                    PropertyValue.class);
            if (hiddenPropertyValue != null) {
                // The value is masked to its unsigned 32-bit form and only bit value 2 is tested.
                // A value of 6 (binary 110) makes the shape hidden and 5 (binary 101) leaves it
                // visible; without property 959 the hidden state is not touched.
                shape.setHidden((hiddenPropertyValue.getValue() & 0xFFFFFFFFL & 2L) != 0);
            }
        }

        if (clientData.getShapeExtras() != null) {
            if (clientData.getShapeExtras().getHyperlinkInfo() != null) {
                HyperlinkRecord infoRecord = clientData.getShapeExtras().getHyperlinkInfo().getHyperlinkRecord();
                // The link id is read as unsigned, so only a nonzero id creates a click hyperlink.
                if (infoRecord != null && (infoRecord.getLinkId() & 0xFFFFFFFFL) > 0) {
                    shape.setHyperlinkClick(HyperlinkImporter.importHyperlink(infoRecord, bagContext.getPresentation()));
                }
            }

            CustomDataImporter.importCustomData(shape.getCustomData(), clientData.getShapeExtras().getCustomDataInfo());
            // Custom data is imported first so this check sees the imported tags. The AS_UNIQUEID
            // tag holds the shape's unique id and is removed after use, so it never remains among
            // the user tags.
            if (shape.getCustomData().getTags().contains("AS_UNIQUEID")) {
                shape.setUniqueIdFromString(shape.getCustomData().getTags().get_Item("AS_UNIQUEID"));
                shape.getCustomData().getTags().remove("AS_UNIQUEID");
            }
        }

        // setTextBody, setFillStyle and setLineStyle run on every call, so a null record
        // overwrites the stored one. The remaining setters run only when shape extras exist.
        ShapeProperties shapeProperties = shape.getShapeProperties();

        shapeProperties.setTextBody(clientData.getShapeOptions());
        shapeProperties.setFillStyle(clientData.getFillStyle());
        shapeProperties.setLineStyle(clientData.getLineStyle());
        if (clientData.getShapeExtras() != null) {
            shapeProperties.setEffectStyle(clientData.getShapeExtras().getEffectStyle());
            shapeProperties.setGeometry(clientData.getShapeExtras().getGeometry());
            shapeProperties.setHyperlink(clientData.getShapeExtras().getHyperlink());
            shapeProperties.setPlaceholder(clientData.getShapeExtras().getPlaceholder());
            shapeProperties.setShadow(clientData.getShapeExtras().getShadow());
            shapeProperties.setParagraphFormat(clientData.getShapeExtras().getParagraphFormat());
            shapeProperties.setBulletFormat(clientData.getShapeExtras().getBulletFormat());
            // Inset, anchor and wrap come from the text frame inside the text frame format.
            // Without that format, these three properties keep their previous values.
            if (clientData.getShapeExtras().getTextFrameFormat() != null) {
                shapeProperties.setTextFrameFormat(clientData.getShapeExtras().getTextFrameFormat().getTextFrame().getInset());
                shapeProperties.setZOrder(clientData.getShapeExtras().getTextFrameFormat().getTextFrame().getAnchor());
                shapeProperties.setFlags(clientData.getShapeExtras().getTextFrameFormat().getTextFrame().getWrap());
            }

            if (clientData.getShapeExtras().getHyperlinkInfo() != null) {
                shapeProperties.setTableData(clientData.getShapeExtras().getHyperlinkInfo().getInfoAtom());
            }

            if (clientData.getShapeExtras().getCustomDataInfo() != null) {
                if (clientData.getShapeExtras().getCustomDataInfo().getVerticesInfo() != null) {
                    shapeProperties.setVertices(clientData.getShapeExtras().getCustomDataInfo().getVerticesInfo().getGeometry());
                }

                if (clientData.getShapeExtras().getCustomDataInfo().getConnectorInfo() != null) {
                    shapeProperties.setConnector(clientData.getShapeExtras().getCustomDataInfo().getConnectorInfo().getGeometry());
                }
            }
        }

        // The rest of the method runs only for a non-null cast result, that is, when clientData is
        // also a ShapeContainer.
        ShapeContainer shapeContainer = Operators.cast(clientData, ShapeContainer.class);
        if (shapeContainer != null) {
            // The record is stored under the shape's source id so later lookups by that id reach
            // this record.
            bagContext.getPresentation().getShapeMap().set_Item(shape.getShapeIdHolder().getSourceId(), clientData);

            if (clientData.getShapeOptions() != null && shapeContainer.getFrameInfo() != null &&
                    shapeContainer.getFrameInfo().getPlaceholderData() != null) {
                PlaceholderRenderContext renderContext = null;
                // A context the loader prepared for this container is preferred; otherwise a new
                // one built from this container is passed, so applyFillStyle gets a context in
                // both cases.
                if (bagContext.getPlaceholdersById().containsKey(shapeContainer)) {
                    renderContext = (PlaceholderRenderContext) bagContext.getPlaceholdersById().get_Item(shapeContainer);
                }

                if (renderContext != null) {
                    ShapeStyleHelper.applyFillStyle(shape, renderContext, bagContext);
                } else {
                    ShapeStyleHelper.applyFillStyle(shape,
                            new PlaceholderRenderContext(0xFFFFFFFFL, null, shapeContainer), bagContext);
                }
            }

            shape.setBorders(ShapeBorders.createBorders(shapeContainer));
        }
    }

    /**
     * A null textFrame returns before newTextFrameData is called, so no text frame data is
     * auto-created in the builder's container. type is the builder's position value.
     */
    static void importParagraphs(ITextFrame textFrame, TextFrameInfo doc, int type, TextFrameBuilder tfb) {
        if (textFrame == null) {
            return;
        }

        ClientTextbox textRecord = tfb.newTextFrameData();

        // Without frame info, the text of the first record of the builder's text frame data is
        // imported instead.
        if (doc == null) {
            importPortion((TextFrame) textFrame, textRecord.getFirstRecord().getText(), type, tfb);
        } else {
            importPortion((TextFrame) textFrame, doc.getTextData(), type, tfb);

            TextHeaderAtom header = doc.getTextData().getHeader();
            // A new flags atom is attached to the first record and filled from the header style
            // flags. Its value plus one becomes the paragraph level, so value 0 gives level 1.
            // This happens after importPortion, so the import runs with the level as it was
            // before.
            TextFlagsAtom afterTextFlags = new TextFlagsAtom(null);

            textRecord.getFirstRecord().setTextFlags(afterTextFlags);
            afterTextFlags.setFlag(Operators.toNativeValue(header.getStyle().getProperties().getFlags(), 7));

            doc.getTextData().getParagraphStyle().setLevel(afterTextFlags.getValue() + 1);
        }
    }

    static void importPortion(TextFrame textFrame, Document doc, int type, TextFrameBuilder tfb) {
        // run is filled by doc.readFrom and then given the caller's type. The type is applied
        // before the text is imported.
        SimpleIntAtom run = new SimpleIntAtom(null);
        doc.readFrom(run);

        run.setValue(type);

        TextFrameConverter.applyTextType(textFrame, run, tfb);
        TextFrameConverter.importText(textFrame, doc, tfb);
    }

    /**
     * A null auto shape, or one without a text frame, returns before textBody is changed.
     */
    static void importAutoShapeText(IAutoShape autoShape, BlobHolder textBody, ConversionLog conversionLog) {
        if (autoShape == null || autoShape.getTextFrame() == null) {
            return;
        }

        TextFrame textFrame = (TextFrame) autoShape.getTextFrame();

        // The property with id 0x0080 is already in textBody when textBody is passed to
        // importTextFrameFormat.
        PropertyValue auto = new PropertyValue(0x0080, conversionLog.getPresentation());
        textBody.getProperties().addProperty(auto);

        TextFrameConverter.importTextFrameFormat(textFrame.getTextFrameFormat(), textBody, conversionLog);
    }
}
