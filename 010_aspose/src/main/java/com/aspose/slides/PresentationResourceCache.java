/*
 * Tracks the package parts made for a presentation's slides, themes, images, audio and video while
 * it is written into an OPC package, and hands out running index numbers for names. Each media
 * lookup reuses the part already mapped to a resource object, or creates a numbered part under
 * /ppt/media. The mode field decides how a new part is filled. In NONE or SECOND the bytes are
 * written at once; in FIRST the part is only marked modified, and flushTo later passes the
 * part-to-resource pairs to a ConversionContext and commits it. Mode values other than these three
 * raise ParseException in every switch.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.opc.BmpImageType;
import com.aspose.slides.opc.EmfImageType;
import com.aspose.slides.opc.GenericImageType;
import com.aspose.slides.packaging.GifImageType;
import com.aspose.slides.packaging.ImageType;
import com.aspose.slides.packaging.JpegImageType;
import com.aspose.slides.opc.OpcPackage;
import com.aspose.slides.opc.PackagePart;
import com.aspose.slides.opc.PartType;
import com.aspose.slides.packaging.PngImageType;
import com.aspose.slides.packaging.Relationships;
import com.aspose.slides.packaging.TiffImageType;
import com.aspose.slides.opc.WmfImageType;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.warnings.WarningMessage;

class PresentationResourceCache {

    /**
     * Package on which createPart is called for each image, audio and video part; it is fixed for
     * the cache's lifetime.
     */
    private final OpcPackage context;
    private final IPresentation presentation;
    /**
     * May be null, in which case warn drops every message.
     */
    private IPptxOptions options;
    /**
     * Starts at NONE, so parts get their bytes immediately until setMode changes it. Each switch
     * reads it anew, so a change affects only later calls.
     */
    private int mode = ModeEnum.NONE;
    private final Dictionary<IBaseSlide, String> slideNames;
    private final Dictionary<IBaseSlide, PackagePart> slideResources;
    private final Dictionary<ITheme, PackagePart> themeResources;
    /**
     * The image, audio and video maps let a resource seen before reuse its part; flushTo reads
     * them the other way round, part to resource.
     */
    private final Dictionary<IPPImage, PackagePart> imageResources;
    private final Dictionary<IAudio, PackagePart> audioResources;
    private final Dictionary<IVideo, PackagePart> videoResources;
    private Relationships currentPart;
    private int textCounter;
    private int boxCounter;
    private int linkCounter;
    private int slideCounter;
    private int audioCounter;
    private int tableCounter;
    private int themeCounter;
    private int paragraphCounter;
    private int portionCounter;
    private int lineCounter = 1037;
    private int runCounter;
    /**
     * Shared by createImageResource and createResourceFromBlob, so both kinds of image part take
     * names from one sequence.
     */
    private int imageCounter;
    /**
     * Shared by audio and video parts, so their names form one sequence: an audio part then a
     * video part become media1 and media2.
     */
    private int mediaCounter;
    private int frameCounter;
    private int shapeCounter;
    private int styleCounter;
    private int fontCounter;
    private Dictionary<FieldTypeId, FieldTypeId> typeMap;
    private List<Object> staticItems;

    public PresentationResourceCache(OpcPackage context, IPresentation presentation,
            IPptxOptions options) {
        this.context = context;
        this.presentation = presentation;
        this.options = options;
        this.slideNames = new Dictionary<>();
        this.slideResources = new Dictionary<>();
        this.imageResources = new Dictionary<>();
        this.audioResources = new Dictionary<>();
        this.videoResources = new Dictionary<>();
        this.themeResources = new Dictionary<>();
        this.typeMap = new Dictionary<>();
        this.staticItems = new List<>();
    }

    /**
     * Acts only in FIRST. Each image, audio and video pair is added to the target's matching map
     * keyed by part, and the target is then committed. NONE and SECOND return without touching the
     * target.
     */
    void flushTo(ConversionContext target) {
        switch (getMode()) {
            case ModeEnum.NONE:
            case ModeEnum.SECOND:
                return;
            case ModeEnum.FIRST:
                // The target maps are cast to Dictionary keyed by PackagePart; a map of another
                // type fails the cast before anything is committed.
                for (KeyValuePair<IPPImage, PackagePart> imageToPart : imageResources) {
                    ((Dictionary<PackagePart, IPPImage>) target.getImageMap()).addItem(imageToPart.getValue(), imageToPart.getKey());
                }
                for (KeyValuePair<IAudio, PackagePart> imageToPart : audioResources) {
                    ((Dictionary<PackagePart, IAudio>) target.getAudioMap()).addItem(imageToPart.getValue(), imageToPart.getKey());
                }
                for (KeyValuePair<IVideo, PackagePart> imageToPart : videoResources) {
                    ((Dictionary<PackagePart, IVideo>) target.getVideoMap()).addItem(imageToPart.getValue(), imageToPart.getKey());
                }
                // Commit comes only after all three maps have been copied into the target.
                switch (getMode()) {
                    case ModeEnum.NONE:
                    case ModeEnum.SECOND:
                        break;
                    case ModeEnum.FIRST:
                        target.commit();
                        break;
                    default:
                        throw new ParseException();
                }
                return;
            default:
                throw new ParseException();
        }
    }

    public Dictionary<IBaseSlide, String> getSlideNames() {
        return this.slideNames;
    }

    public Dictionary<IBaseSlide, PackagePart> getSlideResources() {
        return this.slideResources;
    }

    public Dictionary<ITheme, PackagePart> getThemeResources() {
        return this.themeResources;
    }

    public Relationships getCurrentPart() {
        return this.currentPart;
    }

    public void setCurrentPart(Relationships currentPart) {
        this.currentPart = currentPart;
    }

    public OpcPackage getContext() {
        return this.context;
    }

    /**
     * Creates a part on a miss without checking the mode first; createImageResource still throws
     * for modes other than NONE, FIRST and SECOND.
     */
    PackagePart getImageResource(IPPImage image) {
        if (!this.imageResources.containsKey(image))
            return createImageResource(image);
        return this.imageResources.get_Item(image);
    }

    /**
     * Same lookup as getImageResource, but checks the mode before creating. Unlike the audio and
     * video variants, NONE is accepted here.
     */
    PackagePart getOrCreateImageResource(IPPImage image) {
        if (!this.imageResources.containsKey(image)) {
            switch (getMode()) {
                case ModeEnum.NONE:
                case ModeEnum.FIRST:
                case ModeEnum.SECOND:
                    return createImageResource(image);
                default:
                    throw new ParseException();
            }
        }
        return this.imageResources.get_Item(image);
    }

    /**
     * Requires image to be a PPImage, since it is cast to reach its codec holder. The part is
     * named from the next image number and the codec's extension; for example, the third image
     * part gets /ppt/media/image3 plus that extension. The part is created before the mode is
     * checked, so an unhandled mode throws after the part and its number are used.
     */
    PackagePart createImageResource(IPPImage image) {
        ImageCodecHolder imageCodecHolder = ((PPImage) image).getImageData();
        ImageType imageType = imageCodecHolder.getCodec();
        PackagePart part = this.context.createPart(StringHelper.format("/ppt/media/image{0}.{1}",
                ValueConverter.cloneValue(nextImageIndex()), imageType.fileExtension()),
                imageType);
        switch (getMode()) {
            case ModeEnum.NONE:
            case ModeEnum.SECOND:
                part.setContent(imageCodecHolder.getData());
                break;
            case ModeEnum.FIRST:
                // No bytes are written here; the part is only flagged, and flushTo later gives the
                // target the image for it.
                part.setModified(true);
                break;
            default:
                throw new ParseException();
        }
        // Stored so that later lookups for the same image return this part instead of a new
        // numbered one.
        this.imageResources.addItem(image, part);
        return part;
    }

    /**
     * Picks the part type by comparing the bitmap's image kind with BMP, EMF, GIF, JPEG, PNG, TIFF
     * and WMF in turn, falling back to a generic type. It ignores the mode and does not record the
     * part in imageResources, so each call makes a new part, even for the same bitmap.
     */
    PackagePart createResourceFromBlob(Bitmap bitmap) {
        ImageType imageType;
        if (bitmap.getImageKind().equals(ImageFormat.bmp())) {
            imageType = new BmpImageType();
        } else {
            if (bitmap.getImageKind().equals(ImageFormat.emf())) {
                imageType = new EmfImageType();
            } else {
                if (bitmap.getImageKind().equals(ImageFormat.gif())) {
                    imageType = new GifImageType();
                } else {
                    if (bitmap.getImageKind().equals(ImageFormat.jpeg())) {
                        imageType = new JpegImageType();
                    } else {
                        if (bitmap.getImageKind().equals(ImageFormat.png())) {
                            imageType = new PngImageType();
                        } else {
                            if (bitmap.getImageKind().equals(ImageFormat.tiff())) {
                                imageType = new TiffImageType();
                            } else {
                                if (bitmap.getImageKind().equals(ImageFormat.wmf())) {
                                    imageType = new WmfImageType();
                                } else {
                                    imageType = new GenericImageType();
                                }
                            }
                        }
                    }
                }

            }
        }
        PackagePart part = this.context.createPart(StringHelper.format("/ppt/media/image{0}.{1}",
                ValueConverter.cloneValue(nextImageIndex()), imageType.fileExtension()), imageType);
        MemoryStream writeStream = new MemoryStream();
        try {
            // The bitmap is encoded in its own kind into memory, and the whole buffer becomes the
            // part content. The finally disposes the stream whether or not saving fails.
            bitmap.saveToStreamWithFormat(writeStream, bitmap.getImageKind());
            part.setContent(writeStream.toByteArray());
        } finally {
            if (writeStream != null) {
                writeStream.dispose();
            }
        }
        return part;
    }

    /**
     * Like getImageResource, this creates a part on a miss without checking the mode first.
     */
    PackagePart getAudioResource(IAudio audio) {
        if (!this.audioResources.containsKey(audio))
            return createAudioResource(audio);
        return this.audioResources.get_Item(audio);
    }

    /**
     * NONE throws here even though createAudioResource itself handles NONE, so only FIRST and
     * SECOND may create a missing part through this method.
     */
    PackagePart getOrCreateAudioResource(IAudio audio) {
        if (!this.audioResources.containsKey(audio)) {
            switch (getMode()) {
                case ModeEnum.NONE:
                    throw new ParseException();
                case ModeEnum.FIRST:
                case ModeEnum.SECOND:
                    return createAudioResource(audio);
                default:
                    throw new ParseException();
            }
        }
        return this.audioResources.get_Item(audio);
    }

    /**
     * Requires an Audio instance for its AudioInfo, which supplies both the file extension and the
     * content type that selects the part type.
     */
    PackagePart createAudioResource(IAudio audio) {
        AudioInfo audioInfo = ((Audio) audio).getAudioInfo();
        PackagePart part = this.context.createPart(StringHelper.format("/ppt/media/media{0}.{1}",
                ValueConverter.cloneValue(nextMediaIndex()), audioInfo.getExtension()),
                PartType.forContentType(audioInfo.getContentType()));
        switch (getMode()) {
            case ModeEnum.NONE:
            case ModeEnum.SECOND:
                part.setContent(audio.getBinaryData());
                break;
            case ModeEnum.FIRST:
                part.setModified(true);
                break;
            default:
                throw new ParseException();
        }
        this.audioResources.addItem(audio, part);
        return part;
    }

    PackagePart getVideoResource(IVideo video) {
        if (!this.videoResources.containsKey(video))
            return createVideoResource(video);
        return this.videoResources.get_Item(video);
    }

    /**
     * Same mode rules as getOrCreateAudioResource: NONE throws on a miss.
     */
    PackagePart getOrCreateVideoResource(IVideo video) {
        if (!this.videoResources.containsKey(video)) {
            switch (getMode()) {
                case ModeEnum.NONE:
                    throw new ParseException();
                case ModeEnum.FIRST:
                case ModeEnum.SECOND:
                    return createVideoResource(video);
                default:
                    throw new ParseException();
            }
        }
        return this.videoResources.get_Item(video);
    }

    /**
     * Mirrors createAudioResource, using VideoInfo and the media counter shared with audio.
     */
    PackagePart createVideoResource(IVideo video) {
        VideoInfo videoInfo = ((Video) video).getVideoInfo();
        PackagePart part = this.context.createPart(StringHelper.format("/ppt/media/media{0}.{1}",
                ValueConverter.cloneValue(nextMediaIndex()), videoInfo.getExtension()),
                PartType.forContentType(videoInfo.getContentType()));
        switch (getMode()) {
            case ModeEnum.NONE:
            case ModeEnum.SECOND:
                part.setContent(video.getBinaryData());
                break;
            case ModeEnum.FIRST:
                part.setModified(true);
                break;
            default:
                throw new ParseException();
        }
        this.videoResources.addItem(video, part);
        return part;
    }

    int getMode() {
        return mode;
    }

    /**
     * Accepts any int. Values outside NONE, FIRST and SECOND are stored and are rejected only when
     * a later switch reads them.
     */
    void setMode(int value) {
        mode = value;
    }

    Dictionary<FieldTypeId, FieldTypeId> getTypeMap() {
        return typeMap;
    }


    public IPresentation getPresentation() {
        return this.presentation;
    }

    public List<Object> getStaticItems() {
        return this.staticItems;
    }

    /**
     * Each next*Index method pre-increments its own counter, so the first call returns 1, and
     * values do not repeat within one cache until the int wraps.
     */
    public int nextParagraphIndex() {
        paragraphCounter++;
        return paragraphCounter;
    }

    /**
     * Returns the last paragraph index handed out, which equals the number of nextParagraphIndex
     * calls, or 0 before any call.
     */
    public int getParagraphCount() {
        return paragraphCounter;
    }

    public int nextPortionIndex() {
        portionCounter++;
        return portionCounter;
    }

    /**
     * The first call returns 1038, because lineCounter starts at 1037 while the other counters
     * start at zero.
     */
    public int nextLineIndex() {
        lineCounter++;
        return lineCounter;
    }

    public int nextRunIndex() {
        runCounter++;
        return runCounter;
    }

    public int nextImageIndex() {
        imageCounter++;
        return imageCounter;
    }

    public int nextMediaIndex() {
        mediaCounter++;
        return mediaCounter;
    }

    public int nextFrameIndex() {
        frameCounter++;
        return frameCounter;
    }

    public int nextFontIndex() {
        fontCounter++;
        return fontCounter;
    }

    /**
     * Like getParagraphCount, this is the number of frame indexes handed out so far.
     */
    public int getFrameCount() {
        return frameCounter;
    }

    public int nextShapeIndex() {
        shapeCounter++;
        return shapeCounter;
    }

    public int nextStyleIndex() {
        styleCounter++;
        return styleCounter;
    }

    public int nextTextIndex() {
        textCounter++;
        return textCounter;
    }

    public int nextBoxIndex() {
        boxCounter++;
        return boxCounter;
    }

    public int nextLinkIndex() {
        linkCounter++;
        return linkCounter;
    }

    public int nextSlideIndex() {
        slideCounter++;
        return slideCounter;
    }

    /**
     * Separate from mediaCounter; audio part names do not use this counter.
     */
    public int nextAudioIndex() {
        audioCounter++;
        return audioCounter;
    }

    public int nextTableIndex() {
        tableCounter++;
        return tableCounter;
    }

    public int nextThemeIndex() {
        themeCounter++;
        return themeCounter;
    }

    /**
     * Sends the message with its code only when options and its warning callback are both set;
     * otherwise it is dropped silently.
     */
    void warn(String message, int code) {
        if (options != null && options.getWarningCallback() != null) {
            new WarningMessage(message, code).sendWarning(options.getWarningCallback());
        }
    }
}
