/*
 * Turns parsed OLE-object and embedded-object elements into shapes on a shape collection. The
 * payload comes from base64 text, from package parts listed by the media loader, or from a link
 * kept as an external source path. insertOleObject and insertEmbeddedPackage are the entry points.
 * Both place the shape at the element's parsed left, top, width and height and attach an optional
 * preview image found under the name "image". Class ids become prog ids through resolveProgId, and
 * buildPackageArchive repacks the folder of an embedded document into an archive whose type
 * detectOfficeType infers from its content.xml. Missing or bad data is mostly reported as loader
 * warnings or logged instead of thrown.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.Collections.Generic.ItemCollection;
import com.belvovio.parser.internal.chart.render.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.exceptions.InvalidFormatException;
import com.belvovio.parser.internal.chart.render.internal.archive.ArchiveWriter;
import com.belvovio.parser.internal.chart.render.internal.archive.CorruptedDataException;
import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.chart.render.internal.io.PathValidator;
import com.belvovio.parser.internal.c.a.s.internal.drawing.FileEntry;
import com.belvovio.parser.internal.chart.render.internal.odf.ImageElement;
import com.belvovio.parser.internal.chart.render.internal.odf.ObjectElement;
import com.belvovio.parser.internal.chart.render.internal.odf.OleObjectElement;
import com.belvovio.parser.internal.chart.render.internal.odf.ShapeElement;
import com.belvovio.parser.internal.chart.render.internal.packaging.PackageBuilder;
import com.belvovio.parser.internal.c.a.s.internal.packaging.PartName;
import com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.chart.render.internal.util.ExceptionLogger;
import com.belvovio.parser.internal.chart.render.internal.util.MetafileDescriber;
import com.belvovio.parser.internal.chart.render.ms.System.Convert;
import com.belvovio.parser.internal.chart.render.ms.System.Guid;
import com.belvovio.parser.internal.chart.render.ms.System.IDisposable;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Uri;
import com.belvovio.parser.internal.chart.render.ms.System.Xml.XmlDocument;

class OleObjectBuilder {

    /**
     * Binary data takes precedence over a link: when base64 data is present the link is ignored,
     * and when neither is present nothing is created, no preview is looked up and null is
     * returned.
     */
    public static OleShape insertOleObject(ShapeCollection shapes, ShapeElement shapeElement, OleObjectElement oleObjectElement, MediaLoader mediaLoader) {
        if (shapes == null)
            throw new ArgumentNullException("shapes");
        if (oleObjectElement == null)
            throw new ArgumentNullException("oleObjectElement");

        RectangleF bounds = CssValueParser.parseQuad(shapeElement.getLeft(), shapeElement.getTop(), shapeElement.getWidth(), shapeElement.getHeight()).toRectangleF();
        OleShape shape = null;
        if (CssValueParser.isNotEmpty(oleObjectElement.getBinaryData())) {
            shape = shapes.createOleShape();
            shape.setProperty(new ShapeTransform(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), (byte) 0, (byte) 0, 0.0F));
            shape.setLinked(false);
            Guid.EMPTY.copy();
            // Without a class id the prog id is left as the shape's default; with one, Guid.EMPTY
            // gives an empty prog id and a GUID missing from resolveProgId's list gives "package".
            if (oleObjectElement.getClassId() != null) {
                shape.setProgId(resolveProgId(new Guid(oleObjectElement.getClassId()).copy()));
            }

            try {
                // If decoding or loading throws InvalidFormatException, only a warning is added
                // and the shape is still returned, possibly without parsed content.
                byte[] data = Convert.toBase64Bytes(oleObjectElement.getBinaryData());
                applyOleData(data, shape, mediaLoader);
            } catch (InvalidFormatException exception) {
                mediaLoader.addWarning(StringHelper.format("Embedded OLE-object binary data is not valid."), 1);
            }
        } else if (CssValueParser.isNotEmpty(oleObjectElement.getLink())) {
            shape = shapes.createOleShape();
            shape.setProperty(new ShapeTransform(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), (byte) 0, (byte) 0, 0.0F));
            // proxy stays Guid.EMPTY unless a class id is given.
            Guid proxy = Guid.EMPTY.copy();
            if (oleObjectElement.getClassId() != null) {
                proxy = new Guid(oleObjectElement.getClassId());
                shape.setProgId(resolveProgId(proxy.copy()));
            }

            // Links starting with "./Object" or "Object" name a part inside the loaded package, so
            // the bytes are read from there and the shape is embedded; any other link is stored as
            // an external source path and the shape is marked linked.
            if (StringHelper.startsWith(oleObjectElement.getLink(), "./Object") ||
                    StringHelper.startsWith(oleObjectElement.getLink(), "Object")) {
                loadEmbeddedOleData(oleObjectElement.getLink(), shape, proxy.copy(), mediaLoader);
                shape.setLinked(false);
            } else {
                setLinkPath(oleObjectElement.getLink(), shape);
                shape.setLinked(true);
            }
            // A display aspect of 0 hides the shape; only the link branch checks it.
            if (oleObjectElement.getDisplayAspect() == 0) {
                shape.visible = false;
            }
        }

        // The preview is looked up by the name "image" in the shape element's object map and
        // applied to whichever shape was created above.
        if (shape != null) {
            ImageElement imageElement = CssValueParser.findNamedObject(ImageElement.class, "image", shapeElement.getObjectMap());
            if (imageElement != null) {
                applyImagePreview(shape, imageElement, mediaLoader);
            }
        }
        return shape;
    }

    /**
     * Only elements with a non-empty link path produce a shape. Type 1 objects whose path contains
     * "Object" are repacked from package parts into an archive and returned as a shape; null is
     * returned when the archive cannot be built.
     */
    public static OleShape insertEmbeddedPackage(ShapeCollection shapes, ShapeElement shapeElement, ObjectElement objectElement, MediaLoader mediaLoader) {
        if (shapes == null)
            throw new ArgumentNullException("shapes");
        if (objectElement == null)
            throw new ArgumentNullException("objectElement");

        RectangleF bounds = CssValueParser.parseQuad(shapeElement.getLeft(), shapeElement.getTop(), shapeElement.getWidth(), shapeElement.getHeight()).toRectangleF();
        if (CssValueParser.isNotEmpty(objectElement.getLinkPath())) {
            if (objectElement.getObjectType() == 1 &&
                    StringHelper.contains(objectElement.getLinkPath(), "Object")) {
                Guid officeType = new Guid();
                Guid[] newOfficeTypeRef = new Guid[]{officeType};
                // The "./" prefix is stripped so the folder name can match item parent paths, e.g.
                // "./Object 2" becomes "Object 2".
                byte[] packageFilePart = buildPackageArchive(StringHelper.replaceString(objectElement.getLinkPath(), "./", ""), shapes, mediaLoader, newOfficeTypeRef);
                // the detection may have replaced the array element with a new instance
                newOfficeTypeRef[0].copyTo(officeType);
                if (packageFilePart != null) {
                    OleShape shape;
                    // A recognised document type yields an OLE shape whose prog id and decoded
                    // data come from that type; an unrecognised one falls back to an embedded file
                    // built with "package" and added through addShape.
                    if (Guid.areNotEqual(officeType, Guid.EMPTY)) {
                        shape = shapes.createOleShape();
                        shape.setProperty(new ShapeTransform(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), (byte) 0, (byte) 0, 0.0F));
                        shape.setProgId(resolveProgId(officeType.copy()));
                        shape.setData(OleDataHelper.decodeOleData(packageFilePart, shape.getProgId(), officeType.copy()));
                        ProgIdInfo info[] = new ProgIdInfo[]{null};
                        // The prog-id map lookup is optional; without an entry the shape keeps its
                        // default name and file name.
                        if (OleDataHelper.getProgIdMap().tryGetValue(shape.getProgId(), info)) {
                            shape.setName(info[0].getTitle());
                            shape.getEmbeddedFile().setName(info[0].getFileName());
                        }
                    } else {
                        EmbeddedFile embeddedFile = new EmbeddedFile(packageFilePart, "package");
                        shape = (OleShape) shapes.addShape(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), embeddedFile);
                    }

                    // Both branches then store the raw archive bytes on the embedded file and mark
                    // the shape as not linked.
                    shape.getEmbeddedFile().setData(packageFilePart);
                    shape.setLinked(false);

                    ImageElement imageElement = CssValueParser.findNamedObject(ImageElement.class, "image", shapeElement.getObjectMap());
                    if (imageElement != null) {
                        applyImagePreview(shape, imageElement, mediaLoader);
                    }

                    return shape;
                }
            } else {
                // Any other non-empty path, or an object type other than 1, becomes a linked shape
                // whose source path is the link.
                OleShape shape = shapes.createOleShape();
                shape.setProperty(new ShapeTransform(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), (byte) 0, (byte) 0, 0.0F));
                setLinkPath(objectElement.getLinkPath(), shape);
                shape.setLinked(true);
            }
        }
        return null;
    }

    /**
     * Finds the package part named by the link and loads it as OLE data. Example: link "./Object
     * 1" gives "/Object 1", which must equal an item name exactly; the first match supplies the
     * bytes and the shape path "/ppt/embeddings/oleObject1.bin".
     */
    private static void loadEmbeddedOleData(String link, OleShape shape, Guid proxy, MediaLoader mediaLoader) {
        String partName = StringHelper.replaceString(link, "./", "");
        String partNameWithSlash = StringHelper.concatAll("/", partName);
        byte[] oleRawData = null;
        try {
            Iterator iterator = mediaLoader.getImageList().getEnumerator();
            try {
                while (iterator.hasNext()) {
                    PartName item = (PartName) iterator.next();
                    if (StringHelper.equals(item.getName(), partNameWithSlash)) {
                        oleRawData = item.getBytes();
                        // Only "/Object " with its trailing space is removed, so a name such as
                        // "/Object1" keeps its text and gives
                        // "/ppt/embeddings/oleObject/Object1.bin".
                        shape.setPath(StringHelper.concatAll("/ppt/embeddings", "/oleObject",
                                StringHelper.replaceString(partNameWithSlash, "/Object ", ""), ".bin"));
                        break;
                    }
                }
            } finally {
                // The enumerator is disposed in finally, so it is released even when the loop
                // breaks early or an item throws.
                if (TypeHelper.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
            // A missing part only adds a warning and leaves the shape without data.
            if (oleRawData == null) {
                mediaLoader.addWarning(StringHelper.format("Embedded OLE-object data not found: {0}",
                        new Object[]{partNameWithSlash}), 1);
                return;
            }
        } catch (CorruptedDataException e) {
            // On corrupted data the warning is followed by releaseResources(true) on the shape's
            // presentation, and loading stops before applyOleData.
            mediaLoader.addWarning(StringHelper.format("Embedded OLE-object is corrupted: {0}",
                    new Object[]{partNameWithSlash}), 1);
            shape.getPresentation().releaseResources(true);
            return;
        }
        applyOleData(oleRawData, shape, mediaLoader);
    }

    /**
     * Stores the raw bytes first, so the shape keeps them even when parsing fails.
     * OleStreamReader.tryLoad gets the first chance to fill in the shape; only when it returns
     * false are the name and file name taken from the prog-id map, keyed by the lower-cased prog
     * id.
     */
    private static void applyOleData(byte[] data, OleShape shape, MediaLoader mediaLoader) {
        shape.setData(data);

        // The memory stream wraps the data and is disposed in finally whether or not tryLoad
        // throws.
        MemoryStream oleStream = new MemoryStream(data);
        try {
			if (!OleStreamReader.tryLoad(oleStream, shape, mediaLoader)) {
			    String lowerString = StringHelper.toLowerInvariant(shape.getProgId());
			    ProgIdInfo info[] = new ProgIdInfo[]{null};
			    if (OleDataHelper.getProgIdMap().tryGetValue(lowerString, info)) {
			        shape.setName(info[0].getTitle());
			        shape.getEmbeddedFile().setName(info[0].getFileName());
			    }
			}
        } finally {
			if (oleStream != null) {
				oleStream.dispose();
			}
		}
    }

    /**
     * Stores the link as the shape's source path. If Uri parsing or PathValidator.validate throws
     * any RuntimeException, the exception is logged and the unparsed link is stored instead, so a
     * source path is set on both paths.
     */
    private static void setLinkPath(String linkPath, OleShape shape) {
        try {
            Uri uri = new Uri(linkPath);
            PathValidator.validate(uri.getOriginalString());
            shape.setSourcePath(uri.getOriginalString());
        } catch (RuntimeException exception) {
            shape.setSourcePath(linkPath);
            ExceptionLogger.log(exception);
        }
    }

    /**
     * Repacks every image-list part whose parent path starts with sourcePath into a new archive
     * with a generated manifest and returns the archive bytes. newOfficeTypeRef[0] is reset in
     * place and then set by detectOfficeType from the folder's content.xml.
     */
    private static byte[] buildPackageArchive(String sourcePath, ShapeCollection shapes, MediaLoader mediaLoader, Guid[] newOfficeTypeRef) {
        byte[] resultFileContent = null;
        boolean hasContent = false;
        // Resets the caller's Guid instance in place, so the caller sees Guid.EMPTY if no
        // content.xml is examined.
        Guid.EMPTY.copyTo(newOfficeTypeRef[0]);
        PackageBuilder packageBuilder = new PackageBuilder();
        ItemCollection<FileEntry> packageEntries = new GenericList<FileEntry>();
        Iterator iterator = mediaLoader.getImageList().getEnumerator();
        try {
            while (iterator.hasNext()) {
                PartName item = (PartName) iterator.next();
                // Parts are handled in enumeration order and hasContent starts false: a matching
                // part met before its content.xml makes the whole method return null, as does a
                // content.xml whose check fails. When nothing matches, the archive holds only the
                // manifest.
                if (StringHelper.startsWith(item.getParentPath(), sourcePath)) {
                    if (StringHelper.endsWith(item.getName(), "content.xml")) {
                        hasContent = detectOfficeType(item, newOfficeTypeRef);
                    }
                    if (!hasContent) {
                        return null;
                    }

                    // The first occurrence of sourcePath is cut out of the item name, and that
                    // same shortened name is used for both the archive part and its manifest
                    // entry.
                    String partName = StringHelper.removeRange(item.getName(), StringHelper.indexOfString(item.getName(), sourcePath), sourcePath.length());
                    packageBuilder.addPart(partName, item.getContentType(), item.getBytes());

                    FileEntry packageEntry = new FileEntry();
                    packageEntry.setName(partName);
                    packageEntry.setContentType(item.getContentType());
                    packageEntries.addItem(packageEntry);
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // The manifest is built only after all parts are collected, listing each one by name and
        // content type, with the presentation taken from the shape collection's context.
        PartName manifest = packageBuilder.createPart("/META-INF/manifest.xml", "text/xml");
        new ManifestBuilder(manifest, null, packageEntries).build((Presentation) shapes.getContextHolder().getContext(), false);

        ArchiveWriter archiveWriter = new ArchiveWriter();
        try {
            // The archive is written to memory and rewound to position 0 before toArray; stream
            // and writer are disposed in nested finally blocks, inner before outer.
            packageBuilder.writeTo(archiveWriter);
            MemoryStream archiveStream = new MemoryStream();
            try {
                archiveWriter.saveTo(archiveStream);
                archiveStream.setPosition(0L);
                resultFileContent = archiveStream.toArray();
            } finally {
                if (archiveStream != null) {
                    archiveStream.dispose();
                }
            }
        } finally {
            if (archiveWriter != null) {
                archiveWriter.dispose();
            }
        }
        return resultFileContent;
    }

    /**
     * Parses content.xml and sets newOfficeTypeRef[0] from the first body tag found in the order
     * text, spreadsheet, presentation; these three GUIDs are the ones resolveProgId maps to the
     * opendocument prog ids. The return value only tells whether the root has child nodes, so a
     * non-empty document of unknown type returns true with Guid.EMPTY.
     */
    private static boolean detectOfficeType(PartName contentFile, Guid[] newOfficeTypeRef) {
        try {
            BaseStream partStream = contentFile.openStream();
            try {
                XmlDocument doc = new XmlDocument();
                // The resolver is cleared before load so the setting applies to this parse.
                doc.setXmlResolver(null);
                doc.load(partStream);
                if (doc.getElementsByTagName("office:text").getCount() > 0) {
                    newOfficeTypeRef[0] = new Guid("1B261B22-AC6A-4E68-A870-AB5080E8687B");
                } else if (doc.getElementsByTagName("office:spreadsheet").getCount() > 0) {
                    newOfficeTypeRef[0] = new Guid("EABCECDB-CC1C-4A6F-B4E3-7F888A5ADFC8");
                } else if (doc.getElementsByTagName("office:presentation").getCount() > 0) {
                    newOfficeTypeRef[0] = new Guid("C282417B-2662-44B8-8A94-3BFF61C50900");
                } else {
                    // The else branch and the catch block reset the existing instance in place
                    // rather than assign a new one.
                    Guid.EMPTY.copyTo(newOfficeTypeRef[0]);
                }
                return doc.getDocumentElement().hasChildNodes();
            } finally {
                if (partStream != null) {
                    partStream.dispose();
                }
            }
        } catch (RuntimeException exception) {
            // Any RuntimeException is logged and reported as no content, which makes
            // buildPackageArchive return null.
            ExceptionLogger.log(exception);
            Guid.EMPTY.copyTo(newOfficeTypeRef[0]);
            return false;
        }

    }

    /**
     * Tries the base64 data first and falls back to the link path when decoding yields nothing or
     * throws; errors are logged. The link is looked up by name after "./" becomes "/", e.g.
     * "./Pictures/a.png" becomes "/Pictures/a.png".
     */
    private static void applyImagePreview(OleShape shape, ImageElement imageElement, MediaLoader mediaLoader) {
        ChartSheet preview = null;
        if (CssValueParser.isNotEmpty(imageElement.getBase64Data())) {
            try {
                byte[] data = Convert.toBase64Bytes(imageElement.getBase64Data());
                if (data != null && data.length > 0) {
                    preview = mediaLoader.getContext().getHyperlinks().loadImage(data);
                }
            } catch (RuntimeException exception) {
                ExceptionLogger.log(exception);
            }
        }
        if (preview == null && CssValueParser.isNotEmpty(imageElement.getLinkPath())) {
            preview = mediaLoader.findImageByName(StringHelper.replaceString(imageElement.getLinkPath(), "./", "/"));
        }
        // The preview is added to the shape's images whenever one is found; preview text and scale
        // are set only for picture shapes whose image is a metafile.
        if (preview != null) {
            shape.getShapeData().getImages().add(preview);
            CachedImage contentCachedImage = (CachedImage) preview;
            if (shape.isPicture() && contentCachedImage != null && contentCachedImage.isMetafile()) {
                // WMF and EMF content types are described into previewText through a one-element
                // array; any other metafile type leaves it empty.
                String previewText = "";
                if ("image/x-wmf".equals(contentCachedImage.getContentType())) {
                    String text[] = new String[]{previewText};
                    MetafileDescriber.describeWmf(contentCachedImage.getBinaryData(), text);
                    previewText = text[0];
                } else if ("image/x-emf".equals(contentCachedImage.getContentType())) {
                    String text[] = new String[]{previewText};
                    MetafileDescriber.describeEmf(contentCachedImage.getBinaryData(), text);
                    previewText = text[0];
                }

                ((com.belvovio.parser.internal.chart.render.OleShape) shape).previewText = previewText;
                ((com.belvovio.parser.internal.chart.render.OleShape) shape).previewScale = contentCachedImage.getOffset();
            }
        }
    }

    /**
     * Maps a class-id GUID to a lower-case prog id by exact comparison: Guid.EMPTY gives an empty
     * string and any GUID not listed gives "package". The three GUIDs assigned by detectOfficeType
     * map to the opendocument text, spreadsheet and presentation ids.
     */
    private static String resolveProgId(Guid guid) {
        if (Guid.areEqual(Guid.EMPTY, guid)) {
            return StringHelper.EMPTY;
        }
        String progId = "package";
        if (Guid.areEqual(guid, new Guid("D3E34B21-9D75-101A-8c3d-00aa001a1652"))) {
            progId = "paint.picture";
        } else if (Guid.areEqual(guid, new Guid("00020820-0000-0000-C000-000000000046"))) {
            progId = "excel.sheet.8";
        } else if (Guid.areEqual(guid, new Guid("00020821-0000-0000-C000-000000000046"))) {
            progId = "excel.chart.8";
        } else if (Guid.areEqual(guid, new Guid("00020830-0000-0000-C000-000000000046"))) {
            progId = "excel.sheet.12";
        } else if (Guid.areEqual(guid, new Guid("00020832-0000-0000-C000-000000000046"))) {
            progId = "excel.sheetmacroenabled.12";
        } else if (Guid.areEqual(guid, new Guid("00020833-0000-0000-C000-000000000046"))) {
            progId = "excel.sheetbinarymacroenabled.12";
        } else if (Guid.areEqual(guid, new Guid("00020906-0000-0000-C000-000000000046"))) {
            progId = "word.document.8";
        } else if (Guid.areEqual(guid, new Guid("F4754C9B-64F5-4B40-8AF4-679732AC0607"))) {
            progId = "word.document.12";
        } else if (Guid.areEqual(guid, new Guid("CF4F55F4-8F87-4D47-80BB-5808164BB3F8"))) {
            progId = "powerpoint.show.12";
        } else if (Guid.areEqual(guid, new Guid("64818D10-4F9B-11CF-86EA-00AA00B929E8"))) {
            progId = "powerpoint.show.8";
        } else if (Guid.areEqual(guid, new Guid("048EB43E-2059-422F-95E0-557DA96038AF"))) {
            progId = "powerpoint.slide.12";
        } else if (Guid.areEqual(guid, new Guid("1B261B22-AC6A-4E68-A870-AB5080E8687B"))) {
            progId = "word.opendocumenttext.12";
        } else if (Guid.areEqual(guid, new Guid("EABCECDB-CC1C-4A6F-B4E3-7F888A5ADFC8"))) {
            progId = "excel.opendocumentspreadsheet.12";
        } else if (Guid.areEqual(guid, new Guid("C282417B-2662-44B8-8A94-3BFF61C50900"))) {
            progId = "powerpoint.opendocumentpresentation.12";
        } else if (Guid.areEqual(guid, new Guid("11943940-36DE-11CF-953E-00C0A84029E9"))) {
            progId = "msphotoed.3";
        }
        return progId;
    }
}
