/*
 * Converts a slide's OLE object or ActiveX control shape into its frame model by copying data from
 * the shape's OLE container record, its storage record and its frame data. Both public methods
 * first check that the container and storage exist and then fill the frame in place.
 * convertOleObjectShape runs the shared loaders and then branches on the container's record type:
 * embedded objects go to embedOleObject and linked objects go to loadOleObjectStorage. The private
 * helpers that read frame data throw when the shape's series data lacks OLE info, so each
 * conversion depends on that data being set up first.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.core.presentation.slides.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.presentation.slides.exceptions.CorruptedStorageException;
import com.belvovio.parser.internal.core.presentation.slides.exceptions.MissingDataException;
import com.belvovio.parser.internal.core.presentation.slides.exceptions.ObjectNotCreatedException;
import com.belvovio.parser.internal.core.presentation.slides.exceptions.PathException;
import com.belvovio.parser.internal.core.presentation.slides.exceptions.UnknownRecordException;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.core.presentation.slides.internal.io.PathUtils;
import com.belvovio.parser.internal.core.presentation.slides.internal.lang.Operators;
import com.belvovio.parser.internal.core.presentation.slides.internal.lang.StringCollection;
import com.belvovio.parser.internal.core.presentation.slides.internal.ole.InvalidOleDataException;
import com.belvovio.parser.internal.core.presentation.slides.internal.platform.PlatformInfo;
import com.belvovio.parser.internal.core.presentation.slides.internal.records.AnchorRecord;
import com.belvovio.parser.internal.core.presentation.slides.internal.records.FileMoniker;
import com.belvovio.parser.internal.powerpoint.records.MonikerHolder;
import com.belvovio.parser.internal.core.presentation.slides.internal.records.NumericProperty;
import com.belvovio.parser.internal.core.presentation.slides.internal.records.OleContainer;
import com.belvovio.parser.internal.core.presentation.slides.internal.records.OleControlContainer;
import com.belvovio.parser.internal.core.presentation.slides.internal.records.OleEmbedContainer;
import com.belvovio.parser.internal.core.presentation.slides.internal.records.OleFrameData;
import com.belvovio.parser.internal.core.presentation.slides.internal.records.OleLinkContainer;
import com.belvovio.parser.internal.core.presentation.slides.internal.records.OleStorage;
import com.belvovio.parser.internal.core.presentation.slides.internal.records.StorageRecord;
import com.belvovio.parser.internal.core.presentation.slides.internal.records.UrlMoniker;
import com.belvovio.parser.internal.core.presentation.slides.internal.utils.ExceptionLogger;
import com.belvovio.parser.internal.core.presentation.slides.internal.utils.MetafileHelper;
import com.belvovio.parser.internal.core.presentation.slides.ms.System.Guid;
import com.belvovio.parser.internal.core.presentation.slides.ms.System.Int32Helper;
import com.belvovio.parser.internal.core.presentation.slides.ms.System.Nullable;
import com.belvovio.parser.internal.core.presentation.slides.ms.System.PathInfo;
import com.belvovio.parser.internal.core.presentation.slides.ms.System.StringHelper;

/// <summary>
/// Rules for OLE shapes convertation.
/// </summary>
class OleShapeConverter extends ObjectHelper
{
    /**
     * Checks run in a fixed order: missing container, missing storage, then a series that is not
     * an OleObjectFrame. Each one throws before the frame is changed. After these checks, the
     * common settings and loaders run before the type-specific branch, so the embed or link step
     * can add to or replace what the loaders set. The preview text is read at the end from
     * whatever image the fill holds by then.
     */
    static void convertOleObjectShape(ElementNode ne)
    {
        OleObjectShape shape = (OleObjectShape)ne.getShape();
        if (shape.getOleContainer() == null)
        {
            throw new MissingDataException("No linked ExOleContainer for OleObject shape!");
        }

        if (shape.getStorage() == null)
        {
            throw new MissingDataException("No ExStg data for OleObject shape!");
        }

        // getSeriesOrCreate may return a series of another type; castAs then gives null, which is
        // turned into ObjectNotCreatedException instead of a later failure.
        OleObjectFrame frame = Operators.castAs(shape.getSeriesOrCreate(), OleObjectFrame.class);
        if (frame == null)
        {
            throw new ObjectNotCreatedException("OleObjectFrame isn't created!");
        }

        loadEmbeddedOleObject(ne);
        OleContainer container = (OleContainer)shape.getOleContainer();

        // A new PictureFillFormat is attached before applyPictureFill runs, so the fill is always
        // fresh. Both this call and applyFrameId go through getOleFrameData, which throws if the
        // series lacks OLE frame data.
        frame.pictureFill = new PictureFillFormat(frame);
        applyPictureFill(frame.pictureFill, shape);
        applyFrameId(frame, shape);

        // Missing prog-id, name or menu-name atoms become empty strings, but the options atom is
        // read without a check and must be present.
        frame.setProgId(container.getProgIdAtom() != null ? container.getProgIdAtom().getText() : "");
        frame.setClassName(container.getNameAtom() != null ? container.getNameAtom().getText() : "");
        // An options value of exactly 1 marks the object as not linked, and any other value marks
        // it as linked. The same raw value is also stored as the z-order.
        frame.setLinked(container.getOptionsAtom().getValue() != 1);
        frame.getShapeSettings().setZOrder(container.getOptionsAtom().getValue());
        frame.getShapeSettings().setText(container.getMenuNameAtom() != null ? container.getMenuNameAtom().getText() : "");

        // These three loaders read the same shape and run before the switch, so embedOleObject or
        // loadOleObjectStorage can override their results.
        EmbeddedFileLoader.load((EmbeddedFile)frame.getEmbeddedFile(), shape);
        OleFormatLoader.load(frame.getOleFormat(), (byte)2, false, shape);
        OleLinkLoader.load(frame.getOleLink(), shape);

        // 4044 holds an embedded object, 4046 a linked one
        switch (shape.getOleContainer().getRecordType() & 0xffff)
        {
            // The case values are compared against only the low 16 bits of the record type. For
            // example, 0x0FCC gives 4044 and 0x0FCE gives 4046, while any other value throws
            // UnknownRecordException.
            case 4044:
                embedOleObject(shape);
                break;
            case 4046:
                loadOleObjectStorage(shape);
                break;
            default:
                throw new UnknownRecordException("Unknown ExContainer for OleObjectFrame!");
        }

        // The preview is taken only when the frame reports one and the cached image has been
        // loaded; otherwise metafileText and previewImage stay unchanged.
        CachedImage image = (CachedImage)frame.getFillFormat().getPicture().getImage();
        if (frame.hasPreview() && image != null && image.isLoaded())
        {
            // Text stays empty for content types other than WMF and EMF. For example, a PNG
            // preview stores "" as metafileText.
            String s = "";
            if ("image/x-wmf".equals(image.getContentType()))
            {
                // The one-element array is used as an out parameter: the metafile reader writes
                // the extracted text into slot 0, which is then copied back into s.
                String[] ss = new String[]{s};
                MetafileHelper.readWmfText(image.getBinaryData(), ss);
                s = ss[0];
            }
            else if ("image/x-emf".equals(image.getContentType()))
            {
                String[] ss = new String[]{s};
                MetafileHelper.readEmfText(image.getBinaryData(), ss);
                s = ss[0];
            }

            frame.metafileText = s;
            frame.previewImage = image.getImageData();
        }
    }

    /**
     * Reads the control's position from the anchor, takes control data and the class id from the
     * storage and the prog id, and copies the container atoms into the control settings. Unlike
     * the name atom, the prog-id and menu-name atoms are read without null checks, so they must be
     * present.
     */
    static void convertOleControlShape(ElementNode ne)
    {
        OleControlShape shape = (OleControlShape)ne.getShape();
        if (shape.getOleContainer() == null)
        {
            throw new MissingDataException("No linked ExOleContainer for OleControl shape!");
        }

        if (shape.getStorage() == null)
        {
            throw new MissingDataException("No ExStg data for OleControl shape!");
        }

        ControlFrame shape2 = shape.getControlFrame();
        OleControlContainer container = (OleControlContainer)shape.getOleContainer();

        ControlSettings controlSettings = shape2.getControlSettings();

        AnchorRecord anchor = ne.getAnchorRecord();
        DoubleVector2 e1 = new DoubleVector2();
        DoubleVector2 e2 = new DoubleVector2();
        StyleOptions m = new StyleOptions();
        // readTransform returns offset, extent and style through one-element arrays. The assign
        // calls then copy those slot values into the local vectors and options that build the
        // transform below.
        DoubleVector2[] es = {e1};
        DoubleVector2[] es1 = {e2};
        StyleOptions[] ms = {m};
        ElementLinker.readTransform(anchor, es, es1, ms);
        es[0].assign(e1);
        es1[0].assign(e2);
        ms[0].assign(m);

        // The flip flags are stored as bytes, 1 for flipped and 0 for not flipped. For example, a
        // horizontally flipped, unrotated control gives (x, y, w, h, 1, 0, 0).
        shape2.setTransform(new ShapeTransform(
                e1.x,
                e1.y,
                e2.x,
                e2.y,
                m.flipH ? (byte)1 : (byte)0,
                m.flipV ? (byte)1 : (byte)0,
                m.rotation));

        // The raw storage bytes become the control data without being parsed here, unlike the
        // OLE-object path.
        shape2.setControlData(shape.getStorage().getData());
        // The class id comes from the prog-id prefix table in getClsidForProgId. An unknown prog
        // id gives a copy of Guid.EMPTY.
        shape2.setClassId(getClsidForProgId(container.getProgIdAtom().getText()).copy());
        applyPictureFill((PictureFillFormat)shape2.getFillFormat(), shape);
        // A missing name atom gives an empty name, while the other atoms below are read directly.
        shape2.setName(container.getNameAtom() != null ? container.getNameAtom().getText() : StringHelper.EMPTY);

        applyAnchor(controlSettings, anchor);
        controlSettings.setOptions(container.getOptionsAtom());
        controlSettings.setProgId(container.getProgIdAtom().getText());
        controlSettings.setMenuName(container.getMenuNameAtom().getText());
        controlSettings.setPersistInfo(container.getPersistInfo());
    }

    ///////////////////////////////////////////////////////////////////////////////
    ///                                 helpers
    ///////////////////////////////////////////////////////////////////////////////

    private static void loadOleObjectStorage(OleObjectShape shape)
    {
        // Handles a linked object. The frame is marked external, the storage bytes are parsed as
        // an OLE storage, and the absolute and relative monikers of its link stream are turned
        // into linkPath, the moniker name and the relative link path. If parsing fails, only a
        // warning is recorded and the link part is skipped, but the update flag and persist info
        // are still set.
        OleLinkContainer container = (OleLinkContainer)shape.getOleContainer();
        StorageRecord storage = shape.getStorage();
        OleObjectFrame frame = Operators.castAs(shape.getSeriesOrCreate(), OleObjectFrame.class);
        // The frame is marked external before parsing, so it stays external even when the storage
        // turns out to be corrupted.
        frame.setExternal(true);

        OleStorage oleStorage = null;
        try
        {
            oleStorage = new OleStorage(storage.getData());
        }
        catch (CorruptedStorageException ex)
        {
            // A corrupted storage adds a level-1 warning, naming the slide number when the owner
            // is a Slide, and leaves oleStorage null so that the whole link block below is
            // skipped.
            String s = "OleObject is corrupted: ";
            Slide slide = Operators.castAs(shape.getOwnerContext().getOwner(), Slide.class);
            if (slide != null)
            {
                s = StringHelper.concatAll("OleObject on slide #", Int32Helper.format(slide.getSlideNumber()), " is corrupted: ");
            }

            shape.getOwnerContext().getDocument().addWarning(StringHelper.concatAll(s, ex.getMessage()), 1);
        }

        // Everything in this block needs a parsed storage that has a link stream. Without one,
        // linkPath, the moniker name and the link class id stay as they were.
        if (oleStorage != null && oleStorage.getLinkStream() != null)
        {
            MonikerHolder holder = oleStorage.getLinkStream().getAbsoluteMoniker();
            FileMoniker fileMoniker = Operators.castAs(holder.getMoniker(), FileMoniker.class);
            if (fileMoniker != null)
            {
                // For file monikers the Unicode path is used, and the ANSI path is used only when
                // the Unicode path is null. An empty path is kept as is, unlike in the relative
                // branch below, which also falls back on an empty path.
                frame.linkPath = fileMoniker.getPath();
                if (frame.linkPath == null)
                {
                    frame.linkPath = fileMoniker.getAnsiPath();
                }

                frame.getShapeSettings().setLinkPath(frame.linkPath);
            }
            else
            {
                // A URL moniker sets only frame.linkPath. The shape settings' link path is written
                // only in the file-moniker branch.
                UrlMoniker urlMoniker = Operators.castAs(holder.getMoniker(), UrlMoniker.class);
                if (urlMoniker != null)
                {
                    frame.linkPath = urlMoniker.getDisplayName();
                }
            }


            // The moniker name comes from whatever moniker type is held, including types other
            // than file and URL monikers.
            if (holder.getMoniker() != null)
            {
                frame.setMonikerName(holder.getMoniker().getDisplayName());
            }

            try
            {
                // Errors while resolving the relative path are caught separately below, so a bad
                // relative link never cancels the absolute path that was already set.
                MonikerHolder relativeHolder = oleStorage.getLinkStream().getRelativeMoniker();
                if (relativeHolder != null)
                {
                    //read relative olelink
                    String path = StringHelper.EMPTY;
                    FileMoniker relativeFileMoniker = Operators.castAs(relativeHolder.getMoniker(), FileMoniker.class);
                    if (relativeFileMoniker != null)
                    {
                        path = relativeFileMoniker.getPath();
                        if (StringHelper.isNullOrEmpty(path))
                        {
                            path = relativeFileMoniker.getAnsiPath();
                        }
                    }
                    else
                    {
                        UrlMoniker relativeUrlMoniker = Operators.castAs(relativeHolder.getMoniker(), UrlMoniker.class);
                        if (relativeUrlMoniker != null)
                        {
                            path = relativeUrlMoniker.getDisplayName();
                        }
                    }

                    // A relative path is used only when it is non-empty, not rooted, and not the
                    // "???" marker that the PathException handler writes.
                    if (!StringHelper.isNullOrEmpty(path) && !PathUtils.isPathRooted(path) && !StringHelper.equals("???", path))
                    {
                        // One leading parent-directory step is dropped when the path is longer
                        // than three characters. For example, "../docs/a.xls" becomes
                        // "docs/a.xls", while "../" on its own is kept.
                        if (StringHelper.startsWith(path, StringHelper.concatObjects("..", PathUtils.DIRECTORY_SEPARATOR)) &&
                                path.length() > 3)
                        {
                            path = StringHelper.substringFrom(path, 3);
                        }

                        // On Linux and macOS, backslashes are turned into the platform separator,
                        // so "docs\a.xls" becomes "docs/a.xls".
                        if (PlatformInfo.IS_LINUX || PlatformInfo.IS_MAC_OS)
                        {
                            path = StringHelper.replaceChar(path, '\\', PathUtils.DIRECTORY_SEPARATOR);
                        }

                        frame.getShapeSettings().setRelativeLinkPath(path);

                        // When the document was loaded from a known source path, the absolute
                        // linkPath is rebuilt against that file's folder. For example, source
                        // "/home/u/deck.ppt" with "docs/a.xls" gives "/home/u/docs/a.xls". Leading
                        // separators are trimmed first so that combine does not treat the relative
                        // part as rooted.
                        if (!StringHelper.isNullOrEmpty(shape.getOwnerContext().getDocument().getLoadOptions().sourcePath))
                        {
                            String s = PathUtils.getDirectoryName(shape.getOwnerContext().getDocument().getLoadOptions().sourcePath);
                            String s1 = StringHelper.trimStart(path, PathUtils.DIRECTORY_SEPARATOR);
                            frame.linkPath = new PathInfo(PathUtils.combine(s, s1)).getFullPath();
                        }
                    }
                }
            }
            catch (PathException ex)
            {
                // A path error replaces linkPath with the "???" marker, which the check above also
                // skips.
                ExceptionLogger.log(ex);
                frame.linkPath = "???";
            }
            catch (RuntimeException ex)
            {
                // For any other runtime error, linkPath falls back to the relative path if one was
                // already recorded; otherwise it keeps the absolute value.
                ExceptionLogger.log(ex);
                if (!StringHelper.isNullOrEmpty(frame.getShapeSettings().getRelativeLinkPath()))
                {
                    frame.linkPath = frame.getShapeSettings().getRelativeLinkPath();
                }
            }

            // This runs after both try blocks, so the link class id is set whenever the link
            // stream exists, even if relative resolution failed.
            frame.getShapeSettings().setLinkClassId(oleStorage.getLinkStream().getClassId().copy());
        }

        // Only an update-atom value of exactly 1 turns on automatic update.
        frame.updateAutomatically = container.getUpdateAtom().getValue() == 1;

        frame.getShapeSettings().setPersistInfo(container.getPersistInfo());
    }

    private static void embedOleObject(OleObjectShape shape)
    {
        // The container is cast to OleEmbedContainer, which is correct only when the record type
        // was 4044, as checked by the caller's switch.
        OleEmbedContainer container = (OleEmbedContainer)shape.getOleContainer();
        StorageRecord storage = shape.getStorage();

        OleObjectFrame frame = Operators.castAs(shape.getSeriesOrCreate(), OleObjectFrame.class);
        // For object data of type 4 or 5, the shape drops its series and removes itself from the
        // owner's shape map by its record key, and none of the embed settings below are applied.
        if (frame.getObjectData() != null && (frame.getObjectData().getType() == 4 || frame.getObjectData().getType() == 5))
        {
            shape.releaseSeries();
            shape.getOwnerContext().getShapeMap().removeItemByKey(shape.getShapeRecord().getKey());
            return;
        }

        try
        {
            // Bad OLE data adds a warning and marks the frame's load state as corrupted, but
            // processing continues, so the embed-atom settings are still copied.
            frame.setEmbeddedData(storage.getData());
        }
        catch (InvalidOleDataException ex)
        {
            String s = "Embedded OLE-object is corrupted";
            Slide slide = Operators.castAs(shape.getOwnerContext().getOwner(), Slide.class);
            if (slide != null)
            {
                s = StringHelper.concatAll("Embedded OLE-object on slide #", Int32Helper.format(slide.getSlideNumber()), " is corrupted: ");
            }

            shape.getOwnerContext().getDocument().addWarning(s, 1);
            frame.getLoadState().setCorrupted(true);
        }

        // Detection runs only on non-empty data, and the stream is disposed in finally even if
        // detection throws.
        if (frame.getEmbeddedData() != null && frame.getEmbeddedData().length > 0)
        {
            MemoryStream stream = new MemoryStream(frame.getEmbeddedData());
            try
            {
                // When the detector does not recognise the content, the lower-cased object prog id
                // is looked up in the format registry to set the type name and the default
                // extension. An unregistered prog id leaves both unchanged.
                if (!EmbeddedObjectDetector.detect(stream, frame, shape.getOwnerContext().getLoadContext().getDetectionOptions()))
                {
                    String s = StringHelper.toLowerInvariant(frame.getObjectProgId());
                    if (OleFormatRegistry.getFormats().containsKey(s))
                    {
                        frame.setObjectTypeName(((OleFormatInfo)OleFormatRegistry.getFormats().get_Item(s)).getTypeName());
                        frame.getEmbeddedFileData().setExtension(((OleFormatInfo)OleFormatRegistry.getFormats().get_Item(s)).getDefaultExtension());
                    }
                }
            }
            finally
            {
                if (stream != null)
                    stream.dispose();
            }
        }

        // Fill, stroke and text modes and persist info always come from the embed atom, whether or
        // not the data was valid.
        ShapeSettings settings = frame.getShapeSettings();
        settings.setFillMode(container.getEmbedAtom().getFillMode());
        settings.setStrokeMode(container.getEmbedAtom().getStrokeMode());
        settings.setTextMode(container.getEmbedAtom().getTextMode());
        settings.setPersistInfo(container.getPersistInfo());

        // Any non-null data, even zero-length, is used as the file data if none was set, and the
        // extension defaults to "bin". Only null data installs a fresh EmbeddedObjectData instead.
        if (frame.getEmbeddedData() != null)
        {
            if (frame.getEmbeddedFileData().getData() == null)
            {
                frame.getEmbeddedFileData().setData(frame.getEmbeddedData());
            }

            if (StringHelper.isNullOrEmpty(frame.getEmbeddedFileData().getExtension()))
            {
                frame.getEmbeddedFileData().setExtension("bin");
            }
        }
        else
        {
            frame.setEmbeddedObjectData(new EmbeddedObjectData());
        }
    }

    /**
     * Fills a picture fill from the shape. getOleFrameData is called first only for its check, so
     * a shape without OLE frame data throws ReaderException before the fill is touched. DpiY is
     * set to 1 before PictureFillLoader loads the fill with the fixed value 4294967295.
     */
    private static void applyPictureFill(PictureFillFormat fillFormat, ChartSeriesState ib)
    {
        if (fillFormat == null)
        {
            throw new ArgumentNullException("pictureFillFormat");
        }
        getOleFrameData(ib);
        fillFormat.setDpiY(1);

        PictureFillLoader.load(fillFormat, 4294967295L, ib);
    }

    /**
     * Copies the numeric shape property with id 267 from the frame data's shape container into the
     * shape id. If the property is absent or is not a NumericProperty, the shape id stays unset.
     */
    private static void applyFrameId(OleObjectFrame frame, ChartSeriesState ib)
    {
        if (frame == null)
        {
            throw new ArgumentNullException("pictureFillFormat");
        }
        NumericProperty property = Operators.castAs(getOleFrameData(ib).getShapeContainer().getProperties().getProperty(267), NumericProperty.class);
        if (property != null)
        {
            frame.getShapeSettings().setShapeId(new Nullable<Long>(property.getLongValue()));
        }
    }

    /**
     * Returns the shape's series data only when it, its OLE info and that info's container are all
     * non-null; otherwise it throws ReaderException.
     */
    private static OleFrameData getOleFrameData(ChartSeriesState ib)
    {
        OleFrameData fd = ib.getSeriesData();
        if (fd == null || fd.getOleInfo() == null || fd.getOleInfo().getContainer() == null)
        {
            throw new ReaderException("Frame is not an OleObjectFrame_PPT.");
        }
        return fd;
    }

    /**
     * Maps a prog id to a class id by prefix. The input is lower-cased, and the first listed
     * prefix found at index 0 wins, so "Forms.TextBox.1" and "forms.textbox.1.x" give the same id.
     * Null, empty or unmatched input returns a copy of Guid.EMPTY.
     */
    private static Guid getClsidForProgId(String s)
    {
        Guid classId = Guid.EMPTY.copy();

        if (s != null && !StringHelper.equals(s, StringHelper.EMPTY))
        {
            s = StringHelper.toLowerCurrent(s);

            if (StringHelper.indexOfString(s, "mplayer") == 0)
            {
                classId = new Guid("6BF52A52-394A-11D3-B153-00C04F79FAA6");
            }
            else if (StringHelper.indexOfString(s, "shockwaveflash") == 0)
            {
                classId = new Guid("D27CDB6E-AE6D-11CF-96B8-444553540000");
            }
            else if (StringHelper.indexOfString(s, "forms.textbox.1") == 0)
            {
                classId = new Guid("8BD21D10-EC42-11CE-9E0D-00AA006002F3");
            }
            else if (StringHelper.indexOfString(s, "forms.listbox.1") == 0)
            {
                classId = new Guid("8BD21D20-EC42-11CE-9E0D-00AA006002F3");
            }
            else if (StringHelper.indexOfString(s, "forms.combobox.1") == 0)
            {
                classId = new Guid("8BD21D30-EC42-11CE-9E0D-00AA006002F3");
            }
            else if (StringHelper.indexOfString(s, "forms.checkbox.1") == 0)
            {
                classId = new Guid("8BD21D40-EC42-11CE-9E0D-00AA006002F3");
            }
            else if (StringHelper.indexOfString(s, "forms.optionbutton.1") == 0)
            {
                classId = new Guid("8BD21D50-EC42-11CE-9E0D-00AA006002F3");
            }
            else if (StringHelper.indexOfString(s, "forms.togglebutton.1") == 0)
            {
                classId = new Guid("8BD21D60-EC42-11CE-9E0D-00AA006002F3");
            }
            else if (StringHelper.indexOfString(s, "forms.spinbutton.1") == 0)
            {
                classId = new Guid("79176FB0-B7F2-11CE-97EF-00AA006D2776");
            }
            else if (StringHelper.indexOfString(s, "forms.scrollbar.1") == 0)
            {
                classId = new Guid("DFD181E0-5E2F-11CE-A449-00AA004A803D");
            }
            else if (StringHelper.indexOfString(s, "forms.commandbutton.1") == 0)
            {
                classId = new Guid("D7053240-CE69-11CD-A777-00DD01143C57");
            }
            else if (StringHelper.indexOfString(s, "forms.label.1") == 0)
            {
                classId = new Guid("978C9E23-D4B0-11CE-BF2D-00AA003F40D0");
            }
            else if (StringHelper.indexOfString(s, "forms.image.1") == 0)
            {
                classId = new Guid("4C599241-6926-101B-9992-00000B65C6F9");
            }
            else if (StringHelper.indexOfString(s, "forms.tabstrip.1") == 0)
            {
                classId = new Guid("EAE50EB0-4A62-11CE-BED6-00AA00611080");
            }
            else if (StringHelper.indexOfString(s, "forms.frame.1") == 0)
            {
                classId = new Guid("6E182020-F460-11CE-9BCD-00AA00608E01");
            }
            else if (StringHelper.indexOfString(s, "forms.form.1") == 0)
            {
                classId = new Guid("C62A69F0-16DC-11CE-9E98-00AA00574A4F");
            }
        }

        return classId;
    }

    // Class ids of the known ActiveX controls
    private static final StringCollection classIds = new StringCollection("6BF52A52-394A-11D3-B153-00C04F79FAA6",
            "D27CDB6E-AE6D-11CF-96B8-444553540000",
            "8BD21D10-EC42-11CE-9E0D-00AA006002F3",
            "8BD21D20-EC42-11CE-9E0D-00AA006002F3",
            "8BD21D30-EC42-11CE-9E0D-00AA006002F3",
            "8BD21D40-EC42-11CE-9E0D-00AA006002F3",
            "8BD21D50-EC42-11CE-9E0D-00AA006002F3",
            "8BD21D60-EC42-11CE-9E0D-00AA006002F3",
            "79176FB0-B7F2-11CE-97EF-00AA006D2776",
            "DFD181E0-5E2F-11CE-A449-00AA004A803D",
            "D7053240-CE69-11CD-A777-00DD01143C57",
            "978C9E23-D4B0-11CE-BF2D-00AA003F40D0",
            "4C599241-6926-101B-9992-00000B65C6F9",
            "EAE50EB0-4A62-11CE-BED6-00AA00611080",
            "6E182020-F460-11CE-9BCD-00AA00608E01",
            "C62A69F0-16DC-11CE-9E98-00AA00574A4F");
}
