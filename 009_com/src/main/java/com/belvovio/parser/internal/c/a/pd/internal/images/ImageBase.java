/*
 * Implements the image XObject contract on top of a stream dictionary, where most getters read one
 * entry such as Width, Height, BitsPerComponent, Decode, Mask, SMask or Matte. Several derived
 * values are computed on first use and cached in fields: the color space, the image-mask flag, the
 * decode array, the Matte array and the mask source. getColorSpaceInfo and getBitsPerComponent
 * fall back to factory defaults, and getDecodeArray builds its default from both, so DecodeMapper
 * and ImageStreamReader depend on them resolving. render decodes through ImageDecoder inside a
 * RetryPolicy loop, and DecodeMapper maps raw samples to decoded values with a per-component
 * linear formula.
 */
package com.belvovio.parser.internal.c.a.pd.internal.images;

import com.belvovio.parser.internal.pdf.annotations.PdfDocument3;
import com.belvovio.parser.internal.cache.TypeCache;
import com.belvovio.parser.internal.c.a.pd.internal.colorspaces.PdfRect;
import com.belvovio.parser.internal.c.a.pd.internal.decoding.ImageDecoder;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawContext;
import com.belvovio.parser.internal.c.a.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.filters.ImageFilter;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.Bitmap;
import com.belvovio.parser.internal.c.a.pd.internal.masks.ColorKeyMaskSource;
import com.belvovio.parser.internal.c.a.pd.internal.masks.IndexedMaskSource;
import com.belvovio.parser.internal.c.a.pd.internal.masks.MaskSource;
import com.belvovio.parser.internal.c.a.pd.internal.masks.SoftMaskSource;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.c.a.pd.internal.objects.BooleanObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.FontGlyphInfo;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfContentStream;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.pdf.internal.render.ImageFactory;
import com.belvovio.parser.internal.c.a.pd.internal.rendering.RenderResult;
import com.belvovio.parser.internal.c.a.pd.internal.rendering.RgbColor;
import com.belvovio.parser.internal.c.a.pd.internal.retry.RetryPolicy;
import com.belvovio.parser.internal.c.a.pd.internal.streams.StreamData;
import com.belvovio.parser.internal.c.a.pd.internal.xobjects.XObjectBase;

/**
 * Base class for image XObjects.
 */
public abstract class ImageBase extends XObjectBase implements ColorSpaceValue {

    /**
     * Cached result of getColorSpaceInfo. getEffectiveComponents reads this field directly, so
     * getColorSpaceInfo has to run before it.
     */
    private PdfRect colorSpace;
    /**
     * Set once by getMaskSource. maskResolved records that the lookup ran, so a null result,
     * meaning no usable mask, is cached too and not recomputed.
     */
    private MaskSource maskSource = null;
    private boolean maskResolved = false;
    /**
     * The image-mask flag is cached the same way, with imageMaskResolved marking that the
     * ImageMask entry was already read.
     */
    private boolean imageMask = false;
    private boolean imageMaskResolved = false;
    /**
     * Filled lazily by getMatte. It stays null while there is no Matte entry, so the lookup
     * repeats on each call in that case.
     */
    private PdfArray matte = null;
    /**
     * Cached by getDecodeArray, either from the Decode entry or from a factory default.
     */
    private PdfArray decodeArray;

    /**
     * Initializes a new instance of the image XObject class.
     *
     * @param image The image stream.
     */
    ImageBase(PdfContentStream image) {
        super(image);

        // Rejects a stream whose Subtype entry is missing or whose name is not Image, by throwing
        // PathException.
        if (!containsKey("Subtype") || !"Image".equals(getSubtype().getName())) {
            throw new PathException("Invalid type of XObject");
        }
    }

    /**
     * Takes a PdfCatalog and performs no Subtype check, unlike the stream constructor.
     */
    ImageBase(PdfCatalog g) {
        super(g);
    }

    @Override
    public boolean isSpecialColorImage() {
        // True only when the stream's filter is an ImageFilter and the color space family equals
        // 2. The cast assumes getNames() yields a StreamData.
        return ((StreamData) getStream().getNames()).getFilter() instanceof ImageFilter
                && getColorSpaceInfo().getFamily() == 2;
    }

    @Override
    public Bitmap getStreamBuffer() {
        // Builds a new Bitmap from the stream data on every call; nothing is cached.
        return new Bitmap(getStream().getNames().getData());
    }


    @Override
    public NumberObject getWidth() {
        return getObjectByKey("Width").toNumber();
    }

    @Override
    public NumberObject getHeight() {
        return getObjectByKey("Height").toNumber();
    }

    @Override
    public PdfRect getColorSpaceInfo() {
        // Checks run in order. An image mask gets factory color space 1 even when it has a
        // ColorSpace entry. Otherwise the entry is resolved through TypeCache against the
        // document, and without an entry factory space 2 is used. If TypeCache returns null,
        // nothing is cached and resolution reruns on the next call.
        if (colorSpace == null) {
            // image masks and images without a ColorSpace entry use predefined spaces
            if (isImageMask()) {
                colorSpace = PdfObjectFactory.createColorSpace(1);
            } else if (containsKey("ColorSpace")) {
                PdfObject cs = getObjectByKey("ColorSpace");

                 colorSpace = TypeCache.resolve(getDocument(), cs);

            } else {

                colorSpace = PdfObjectFactory.createColorSpace(2);
            }
        }
        return colorSpace;
    }

    @Override
    public NumberObject getBitsPerComponent() {
        // An explicit BitsPerComponent wins even for image masks. Only a mask with no entry
        // defaults to 1. Any other image without the entry returns null, so DecodeMapper and
        // ImageStreamReader, which call getInt on the result, need the entry present.
        PdfObject bpc = getObjectByKey("BitsPerComponent");
        if (bpc != null) {
            return bpc.toNumber();
        } else if (isImageMask()) {
            return PdfObjectFactory.createNumber(1);//ImageMask needs 1bits by default
        } else {
            return null;
        }
    }

    /**
     * Gets the RenderingIntent dictionary entry from the XObject
     */
    public FontGlyphInfo getRenderingIntent() {
        if (containsKey("Intent"))
            return getObjectByKey("Intent").toName();
        else
            return null;
    }

    /**
     * Gets the ImageMask dictionary entry from the XObject
     */
    @Override
    public BooleanObject getImageMaskValue() {
        if (containsKey("ImageMask"))
            return getObjectByKey("ImageMask").toBoolean();
        else
            return null;
    }

    /**
     * Gets the Mask entry of the Image XObject. It may be a StreamObject for image masking or an
     * ArrayObject for color masking.
     */
    public PdfObject getMaskEntry() {
        if (containsKey("Mask"))
            return getObjectByKey("Mask");
        else
            return null;
    }

    /**
     * Decodes values from the byte-array in the actual bit depth to a value between 0..1
     */
    public DecodeMapper getMaskParams() {

        // Each call builds a new DecodeMapper, whose constructor immediately reads the color
        // space, the bit depth and the decode array.
        return new DecodeMapper(this);
    }

    /**
     * Gets the Decode dictionary entry from the XObject.
     * This array contains the minimum and maximum values of one
     * or a multiple of the color components.
     */
    public PdfArray getDecodeArray() {
        // Lookup order is the cached array, then the Decode entry, then a factory default built
        // from bit depth and color space. If the entry is absent and the color space is null,
        // nothing is cached and the lookup reruns later.
        if (decodeArray != null) return decodeArray;

        if (containsKey("Decode"))
            decodeArray = getObjectByKey("Decode").toArray();
        else if (getColorSpaceInfo() != null) {
            decodeArray =
                PdfObjectFactory.createDefaultDecode
                    (this,
                        getBitsPerComponent(),
                        getColorSpaceInfo());

        }
        return decodeArray;
    }

    /**
     * Gets the SMask dictionary entry from the XObject
     */
    public PdfContentStream getSoftMask() {
        if (containsKey("SMask"))
            return getObjectByKey("SMask").toStream();
        else
            return null;
    }

    /**
     * Gets the Matte entry from the SMask
     */
    @Override
    public PdfArray getMatte() {
        if (matte == null && containsKey("Matte")) {
            PdfObject m = getObjectByKey("Matte");
            // Matte may be an indirect reference, so it is resolved before being converted to an
            // array.
            if (m.isReference())
                matte = m.toReference().resolve().toArray();
            else
                matte = m.toArray();
        }
        return matte;
    }

    /**
     * Gets the SMaskInData dictionary entry from the XObject
     */
    @Override
    public NumberObject getSMaskInData() {
        if (containsKey("SMaskInData"))
            return getObjectByKey("SMaskInData").toNumber();
        else
            return null;
    }

    /**
     * Gets the Name entry of the image, if present.
     */
    @Override
    public FontGlyphInfo getName() {
        if (containsKey("Name"))
            return getObjectByKey("Name").toName();
        else
            return null;
    }

    /**
     * Determines if an image is an image mask
     */
    @Override
    public boolean isImageMask() {
        if (!imageMaskResolved) {
            // getImageMaskValue is read twice on the first evaluation only. A missing ImageMask
            // entry counts as false, and that result is cached as well.
            imageMask = getImageMaskValue() != null && getImageMaskValue().getBooleanValue();
            imageMaskResolved = true;
        }
        return imageMask;
    }

    /**
     * Gives the component count used for sample reading: the color space count, plus one for a
     * JPXDecode image whose SMaskInData is 1 or 2. Example: an RGB space with 3 components, Filter
     * /JPXDecode and SMaskInData 1 gives 4.
     */
    final public int getEffectiveComponents() //always use this instead of colorspace.Components
    {
        PdfObject objFilter = getObjectByKey("Filter");

        //Implicit RGB for RGBA JPX image
        if (objFilter != null) {
            // Only a single filter name is examined. A Filter array falls through to the plain
            // color space count.
            if (objFilter.isName()) {
                String filterName = objFilter.toName().getValue();
                if ("JPXDecode".equals(filterName) &&
                    getSMaskInData() != null &&
                    (getSMaskInData().getScaledDouble() == 1 ||
                        getSMaskInData().getScaledDouble() == 2)) {
                    //1. soft mask is preset
                    //2. JPXDecode detected
                    //3. it should be RGBA
                    return colorSpace.getComponentCount() + 1;
                }
            }
        }

        return colorSpace.getComponentCount();
    }

    /**
     * Gets the MaskInfo implementation.
     */
    @Override
    public MaskSource getMaskSource() {
        // Resolved once. When an SMask exists, a SoftMaskSource is created even with a null image,
        // which happens if the resolved SMask is not a stream. With only a Mask entry, a stream
        // gives a ColorKeyMaskSource and an array may give an IndexedMaskSource. Any other shape
        // leaves the source null.
        if (!maskResolved) {
            ColorSpaceValue softMaskImage = null;
            //Note that soft mask has effect over the mask
            if (getSoftMask() != null) {
                PdfObject smobj = getSoftMask();
                if (getSoftMask().isReference())
                    smobj = getSoftMask().toReference().resolve(); //maybe it's a ref

                if (smobj.isStream()) {
                    softMaskImage = PdfObjectFactory.createImage(smobj.toStream());
                }
                maskSource = new SoftMaskSource(softMaskImage);
            } else if (getMaskEntry() != null) // SoftMask supersedes this
            {
                PdfObject mobj = getMaskEntry();
                if (getMaskEntry().isReference())
                    mobj = getMaskEntry().toReference().resolve(); //maybe it's a ref

                ColorSpaceValue maskImage = null;
                if (mobj.isStream()) {
                    maskImage = PdfObjectFactory.createImage(mobj.toStream());
                    maskSource = new ColorKeyMaskSource(maskImage);
                } else if (mobj.isArray()) {
                    // Non-number items are dropped before the length check, which needs exactly
                    // two values per color component. Example: an RGB image with Mask [0 10 0 10
                    // 200 255] yields six ints, matching 3 * 2, so they are passed to
                    // IndexedMaskSource. A five-number array leaves maskSource null.
                    Future2<Integer> maskparts = new Future2<Integer>();

                    for (PdfObject colobj : mobj.toArray()) {
                        if (colobj instanceof NumberObject) {
                            maskparts.addItem(colobj.toNumber().getInt());
                        }
                    }
                    if (getColorSpaceInfo() != null && maskparts.size() == getColorSpaceInfo().getComponentCount() * 2) {
                        int[] arr = new int[maskparts.size()];
                        for (int i = 0; i < maskparts.size(); i++) {
                            arr[i] = maskparts.get_Item(i);
                        }
                        maskSource = new IndexedMaskSource(arr);
                    }
                }
            }
            maskResolved = true;
        }

        return maskSource;
    }

    @Override
    public Bitmap render(PdfDocument3 options, int dpi, boolean isScale) {
        Bitmap bmp = null;

        // The retry policy is created for this document, and end() in the finally block runs
        // whether decoding succeeds, gives up or throws.
        RetryPolicy retryHelper = RetryPolicy.create(getDocument());
        retryHelper.begin();
        try {


            // Loops until a decode succeeds. A recoverable RuntimeException asks the policy for
            // the next attempt: state 1 rethrows it, state 2 stops and returns null, and any other
            // state retries. A non-recoverable exception is rethrown at once.
            while (true) {
                try {
                    DrawContext result = new DrawContext();
                    // Single-element array passed to ImageDecoder.decode as a holder; its first
                    // element after the call is handed to ImageFactory.create.
                    double[] scaleX = new double[]{0};
                    Bitmap bres = ImageDecoder.decode(0, getDocument(), result, new RgbColor((byte) 0, (byte) 0, (byte) 0), 1.0F,
                            this, dpi, isScale, false, false, false, false, scaleX);


                    bmp = ((RenderResult) ImageFactory.create(0, bres, false, scaleX[0])).getBitmap();

                    break;
                } catch (RuntimeException rex) {
                    if (RetryPolicy.isRecoverable(rex)) {
                        int state = retryHelper.nextAttempt();
                        if (state == 1) {
                            throw rex;
                        }
                        if (state == 2) {
                            break;
                        }
                    } else {
                        throw rex;
                    }
                }
            }
        } finally {
            retryHelper.end();
        }
        return bmp;
    }

    /**
     * Maps a raw sample to its decoded value per component as offset + value * scale, with offset
     * Dmin and scale (Dmax - Dmin) / (2^bpc - 1). Example: 8 bits with Decode [1 0] gives offset 1
     * and scale -1/255, so sample 0 maps to 1 and sample 255 maps to 0.
     */
    public static class DecodeMapper {
        private ImageBase owner;
        /**
         * The volatile flag and the lock give double-checked initialization; volatile ensures a
         * thread that sees true also sees the filled arrays.
         */
        private volatile boolean initialized = false;
        private final Object lock = new Object();

        private int componentCount;
        private int bitDepth;
        private double[] decodeRange;
        private double[] scale;
        private double[] offset;
        private double maxValue;
        double minInput;
        double maxInput;

        public DecodeMapper(ImageBase parent) {
            owner = parent;
            init();
        }

        /**
         * position is the component index. scale and offset are only allocated when getDecodeArray
         * was non-null at construction, so this method requires a decode array.
         */
        public double map(double value, int position) {
            return offset[position] + (value * scale[position]);
        }

        private void init() {

            if (!initialized) {
                synchronized (lock) {
                    if (!initialized) {

                        componentCount = owner.getColorSpaceInfo().getComponentCount();
                        bitDepth = owner.getBitsPerComponent().getInt();

                        // maxInput is the largest raw sample, 2^bpc - 1; for example 255 for 8
                        // bits and 1 for 1 bit.
                        maxValue = Math.pow(2, bitDepth);
                        minInput = 0;
                        maxInput = maxValue - 1;

                        if (owner.getDecodeArray() != null) {
                            decodeRange = new double[2 * componentCount];
                            scale = new double[componentCount];
                            offset = new double[componentCount];

                            // Reads Dmin and Dmax for each component from consecutive pairs, so
                            // the decode array must hold at least 2 * componentCount numbers.
                            for (int i = 0; i < componentCount; i++) {
                                decodeRange[2 * i] = owner.getDecodeArray().get(2 * i).toNumber().getDouble();
                                decodeRange[2 * i + 1] = owner.getDecodeArray().get(2 * i + 1).toNumber().getDouble();

                                double dmin = decodeRange[2 * i];
                                double dmax = decodeRange[2 * i + 1];

                                offset[i] = dmin;
                                scale[i] = //by component
                                    (dmax - dmin) /
                                        (maxInput - minInput);
                            }
                        }

                        initialized = true;
                    }
                }
            }

        }


    }
}
