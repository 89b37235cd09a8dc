/*
 * Turns escher nodes of a slide into shapes in the slide's shape collection. A ShapeContainer goes
 * to addShapeFromNode. There, embedded nodes become an OLE frame, a video frame or an audio frame,
 * according to what the blip store holds for the media reference, with a picture frame as the
 * fallback. Other nodes are chosen by their shape type. Most shapes are added at zero position and
 * size, reset by ShapeStyleApplier.resetShapeGeometry, then filled by a type-specific loader.
 * Group containers become a table or a group shape, and any other node type raises ParseException.
 */
package com.aspose.slides;

import com.aspose.slides.binary.Utilities;
import com.aspose.slides.escher.BlipStore;
import com.aspose.slides.escher.BlobHolder;
import com.aspose.slides.escher.CdAudio;
import com.aspose.slides.escher.DocumentContainer;
import com.aspose.slides.escher.EmbeddedAudio;
import com.aspose.slides.escher.EscherBinaryAtom;
import com.aspose.slides.escher.EscherContainer;
import com.aspose.slides.escher.ExternalObjectRecord;
import com.aspose.slides.escher.GroupShapeContainer;
import com.aspose.slides.escher.LinkedAudio;
import com.aspose.slides.escher.LinkedAudioTrack;
import com.aspose.slides.escher.OleBlip;
import com.aspose.slides.escher.ShapeContainer;
import com.aspose.slides.escher.VideoBlip;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class ShapeDispatcher {
    /**
     * Method to check the node type and add a shape or group accordingly
     */
    static void dispatchShape(ShapeCollection shapeList, EscherContainer currentNode, SlideLoader loader) {
        // Only ShapeContainer and GroupShapeContainer are accepted; every other container type is
        // a parse error.
        if (currentNode instanceof ShapeContainer)
            addShapeFromNode(shapeList, (ShapeContainer) currentNode, loader);
        else if (currentNode instanceof GroupShapeContainer)
            addGroupFromNode(shapeList, (GroupShapeContainer) currentNode, loader);
        else
            throw new ParseException();
    }

    /**
     * Add new shape to shapeList, with shapenode as its node
     */
    private static void addShapeFromNode(ShapeCollection shapeList, ShapeContainer shapeNode,
                                         SlideLoader loader) {
        DocumentContainer documentContainer = loader.getPresentation().getDocumentContainer();
        BlobHolder blobHolder = shapeNode.getBlobHolder();
        int shapeType = shapeNode.getShapeAtom().getShapeType();
        // isPicture is true only when a blob holder exists and its property 0x0105 is an
        // EscherBinaryAtom; a null blob holder gives false.
        boolean isPicture = blobHolder != null
                ? ValueConverter.cast(blobHolder.getProperties().getProperty(0x0105), EscherBinaryAtom.class) != null
                : false;
        // A nonzero embed flag takes the media branch. The lookup chain runs only when the client
        // data has a media reference and the document has a blip store. Otherwise the node goes
        // straight to the default picture frame.
        if (shapeNode.getEmbedFlag() != 0) {
            BlipStore blipStore = documentContainer.getBlipStore();
            if (shapeNode.getClientData() != null && shapeNode.getClientData().getMediaRef() != null
                    && blipStore != null) {
                // This media reference id is the key for every lookup in the blip store: OLE,
                // video, media, linked track and CD audio.
                long shapeId = shapeNode.getClientData().getMediaRef().getRefId();
                OleBlip oleBlip = blipStore.findOleBlip(shapeId);
                // An OLE frame is made only when the blip has a storage reference and the object
                // store entry for its stream id is an ExternalObjectRecord. Otherwise the video
                // lookup is tried next.
                if (oleBlip != null && oleBlip.getStorageRef() != null) {
                    long streamId = oleBlip.getStorageRef().getStreamId();
                    ExternalObjectRecord externalObjectRecord = ValueConverter.cast(
                            loader.getPresentation().getObjectStore().getObject(streamId), ExternalObjectRecord.class);
                    if (externalObjectRecord != null) {
                        // The frame starts empty at zero bounds; its data and geometry are set
                        // afterwards by applyOleObjectData.
                        OleObjectFrame oleObjectFrame = (OleObjectFrame) shapeList.addOleObjectFrame(0, 0, 0, 0, "",
                                (byte[]) ValueConverter.coerce(null, (byte[].class)));
                        ShapeStyleApplier.resetShapeGeometry(oleObjectFrame);
                        OleObjectFrameFiller.applyOleObjectData(oleObjectFrame, shapeNode, oleBlip, externalObjectRecord,
                                loader);
                        return;
                    }
                }
                {
                    VideoBlip videoBlip = blipStore.findVideo(shapeId);
                    if (videoBlip != null) {
                        VideoFrame videoFrame = (VideoFrame) shapeList.addVideoFrame(0, 0, 0, 0, (String) null);
                        ShapeStyleApplier.resetShapeGeometry(videoFrame);
                        VideoFrameHelper.applyVideoFrame(videoFrame, shapeNode, videoBlip, loader);
                        return;
                    }
                }
                {
                    // The linked-track and CD lookups run only when findMedia returns null. A
                    // media record that is neither embedded nor linked audio falls through to the
                    // default picture frame.
                    EscherContainer escherContainer = blipStore.findMedia(shapeId);
                    if (escherContainer != null) {
                        EmbeddedAudio embeddedAudio = ValueConverter.cast(escherContainer, EmbeddedAudio.class);
                        LinkedAudio linkedAudio = ValueConverter.cast(escherContainer, LinkedAudio.class);
                        // Embedded audio is tested before linked audio.
                        if (embeddedAudio != null) {
                            AudioFrame audioFrame = (AudioFrame) shapeList.addAudioFrameEmbedded(0, 0, 0, 0,
                                    (IAudio) null);
                            ShapeStyleApplier.resetShapeGeometry(audioFrame);
                            AudioFrameFiller.fillEmbeddedAudio(audioFrame, shapeNode, embeddedAudio, loader);
                            return;
                        } else if (linkedAudio != null) {
                            AudioFrame audioFrame = (AudioFrame) shapeList.addAudioFrameLinked(0, 0, 0, 0, "");
                            ShapeStyleApplier.resetShapeGeometry(audioFrame);
                            AudioFrameFiller.fillLinkedAudio(audioFrame, shapeNode, linkedAudio, loader);
                            return;
                        }
                    } else {
                        // A linked track is tested before CD audio.
                        LinkedAudioTrack linkedAudioTrack = ValueConverter.cast(blipStore.findLinkedTrack(shapeId),
                                LinkedAudioTrack.class);
                        if (linkedAudioTrack != null) {
                            AudioFrame audioFrame = (AudioFrame) shapeList.addAudioFrameLinked(0, 0, 0, 0, "");
                            ShapeStyleApplier.resetShapeGeometry(audioFrame);
                            AudioFrameFiller.fillLinkedAudioTrack(audioFrame, shapeNode, linkedAudioTrack, loader);
                            return;
                        } else {
                            CdAudio cdAudio = ValueConverter.cast(blipStore.findCdAudio(shapeId), CdAudio.class);
                            if (cdAudio != null) {
                                AudioFrame audioFrame = (AudioFrame) shapeList.addAudioFrameCD(0, 0, 0, 0);
                                ShapeStyleApplier.resetShapeGeometry(audioFrame);
                                AudioFrameFiller.fillCdAudio(audioFrame, shapeNode, cdAudio, loader);
                                return;
                            }
                        }
                    }
                }
            }

            // Create a default picture frame
            PictureFrame picFrame = (PictureFrame) shapeList.addPictureFrame(-1, 0, 0, 0, 0, null);
            // Reached when the embed flag is set but no lookup produced a frame, or the media
            // reference or blip store is missing.
            ShapeStyleApplier.resetShapeGeometry(picFrame);
            PictureFrameConverter.convertPictureFrame(picFrame, shapeNode, loader);
        } else if ((shapeType == 75) && isPicture) {
            PictureFrame pictureFrame = (PictureFrame) shapeList.addPictureFrame(-1, 0, 0, 0, 0, null);
            ShapeStyleApplier.resetShapeGeometry(pictureFrame);
            PictureFrameConverter.convertPictureFrame(pictureFrame, shapeNode, loader);
        } else {
            switch (shapeType) {
                // Type 20 is loaded as a connector.
                case 20: {
                    Connector connector = (Connector) shapeList.addConnector(1, 0, 0, 0, 0, false);
                    ShapeStyleApplier.resetShapeGeometry(connector);
                    ConnectorLoader.loadConnector(connector, shapeNode, loader);
                    break;
                }
                case 0: {
                    // Type 0 with property 0x0145 is tried as an auto shape. Without that property
                    // it is imported directly as a plain Shape.
                    if (blobHolder != null && blobHolder.getProperties().hasProperty(0x0145)) {
                        AutoShape autoShape = null;
                        try {
                            autoShape = (AutoShape) shapeList.addAutoShape(-1, 0, 0, 0, 0, false);
                            ShapeStyleApplier.resetShapeGeometry(autoShape);
                            AutoShapeStyleReader.applyShapeProperties(autoShape, shapeNode, loader);
                        } catch (ParseException ex2) {
                            if (autoShape != null)
                                shapeList.remove(autoShape);
                            Shape shape = new Shape(loader.getSlide());
                            ShapeImporter.importShape(shape, shapeNode, loader);
                            shapeList.appendShape(shape);
                            Utilities.logException(ex2);
                        }

                        break;
                    }

                    Shape shape = new Shape(loader.getSlide());
                    ShapeImporter.importShape(shape, shapeNode, loader);
                    shapeList.appendShape(shape);
                    break;
                }
                // These types always become auto shapes, and a ParseException here is not caught,
                // so it reaches the caller.
                case 1:
                case 3:
                case 75:
                case 202: {
                    AutoShape autoShape = (AutoShape) shapeList.addAutoShape(-1, 0, 0, 0, 0, false);
                    ShapeStyleApplier.resetShapeGeometry(autoShape);
                    AutoShapeStyleReader.applyShapeProperties(autoShape, shapeNode, loader);
                    break;
                }
                default:
                    // Types outside 32 to 40 get the same auto shape with plain-shape fallback as
                    // type 0. Types 32 to 40 inclusive become connectors. For example, type 33
                    // gives a connector and type 41 gives an auto shape.
                    if (shapeType < 32 || shapeType > 40) {
                        AutoShape autoShape = null;
                        try {
                            autoShape = (AutoShape) shapeList.addAutoShape(-1, 0, 0, 0, 0, false);
                            ShapeStyleApplier.resetShapeGeometry(autoShape);
                            AutoShapeStyleReader.applyShapeProperties(autoShape, shapeNode, loader);
                        } catch (ParseException ex2) {
                            if (autoShape != null)
                                shapeList.remove(autoShape);
                            Shape shape = new Shape(loader.getSlide());
                            ShapeImporter.importShape(shape, shapeNode, loader);
                            shapeList.appendShape(shape);
                            Utilities.logException(ex2);
                        }

                        break;
                    }

                    Connector connector = (Connector) shapeList.addConnector(1, 0, 0, 0, 0, false);
                    ShapeStyleApplier.resetShapeGeometry(connector);
                    ConnectorLoader.loadConnector(connector, shapeNode, loader);
                    break;
            }
        }
    }

    /**
     * Method to add group shape or a table and populate its cells, if table
     */
    private static void addGroupFromNode(ShapeCollection shapeList, GroupShapeContainer groupNode,
                                         SlideLoader loader) {
        // The table check comes first. A table is built on its own and then appended, while a
        // group shape is added to the collection first and then loaded.
        if (TableLoader.isTable(groupNode)) {
            Table table = new Table(loader.getSlide());
            TableLoader.populateTable(table, groupNode, loader);
            shapeList.appendShape(table);
        } else {
            GroupShape group = (GroupShape) shapeList.addGroupShape();
            GroupShapeLoader.loadGroupShape(group, groupNode, loader);
        }
    }

}
