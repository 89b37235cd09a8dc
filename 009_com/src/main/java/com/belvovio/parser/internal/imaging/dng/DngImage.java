/*
 * Decodes camera raw files into a raster image by filling three shared state objects. A RawPlane
 * holds the stream, header and options; a DecoderContext holds tags, layers, frame info and pixel
 * data; a ColorProfile holds the chosen demosaicer. The static methods pass these around as
 * single-element arrays and use only index 0. canDecode probes a stream with throwaway state, and
 * decodeRaw parses the same header into caller-owned state, throwing on failure. decodeImage then
 * runs the chosen loader into pixel buffers, postProcess applies correction and demosaic steps,
 * and processRaw packs a requested area into 32-bit ARGB ints.
 */
package com.belvovio.parser.internal.imaging.dng;

import com.belvovio.parser.internal.imaging.pixels.Helpers;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.AllocatorFactory;
import com.belvovio.parser.internal.core.api.imaging.toolkit.raw.StringArray;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Raster image read from a DNG or other camera raw file.
 */
public class DngImage extends com.belvovio.parser.internal.graphics.RasterImage {
    /**
     * Decoder state backing the dimension and depth getters. It is set by initialize or setImage,
     * and onDisposed releases it and nulls it.
     */
    private com.belvovio.parser.internal.imaging.dng.decoder.DecoderContext image;
    /**
     * Raw stream, header, options and histogram state. postProcess reads its histogram table
     * through this field rather than through its array parameters.
     */
    private com.belvovio.parser.internal.dng.demosaic.RawPlane context;
    /**
     * Holds the demosaicer that decodeImage runs. It is only replaced by initialize or
     * setProcessor and nulled on dispose.
     */
    private com.belvovio.parser.internal.dng.demosaic.ColorProfile processor;
    /**
     * tryParse uses these canonical names to normalize the parsed unit string. The loop there does
     * not stop at the first hit, so a later entry that also matches wins. Reordering the array can
     * therefore change the resulting unit.
     */
    private static final String[] CAMERA_MAKES = {
            "AgfaPhoto",
            "Canon",
            "Casio",
            "Epson",
            "Fujifilm",
            "Mamiya",
            "Minolta",
            "Motorola",
            "Kodak",
            "Konica",
            "Leica",
            "Nikon",
            "Nokia",
            "Olympus",
            "Pentax",
            "Phase One",
            "Ricoh",
            "Samsung",
            "Sigma",
            "Sinar",
            "Sony"};

    /**
     * Runs the full header parse with configure false, so failures come back as false instead of
     * exceptions. Fresh state objects are built for each probe, so nothing from the probe reaches
     * the image that is later decoded.
     */
    public static boolean canDecode(com.belvovio.parser.internal.graphics.OffsetStream stream, com.belvovio.parser.internal.graphics.RenderState state) {
        // The lock on the stream's sync root keeps other users of the shared stream from moving
        // its position between the parse and the rewind.
        synchronized (stream.getSyncRoot()) {
            try {
                com.belvovio.parser.internal.io2.Stream base = stream.getBaseStream();
                com.belvovio.parser.internal.core.api.imaging.toolkit.streams.StreamAdapter reader = new com.belvovio.parser.internal.core.api.imaging.toolkit.streams.StreamAdapter(base);

                com.belvovio.parser.internal.dng.demosaic.RawPlane context = new com.belvovio.parser.internal.dng.demosaic.RawPlane();
                context.getStreamHolder().setStream(reader);

                // tryParse returns true only when it found a known container, a non-empty unit and
                // passing size and format checks. It can still return true after clearing the tag
                // count at its later checks, which decodeRaw then rejects.
                boolean result = DngImage.tryParse(new com.belvovio.parser.internal.dng.demosaic.RawPlane[]{context}, new com.belvovio.parser.internal.imaging.dng.decoder.DecoderContext[]{new com.belvovio.parser.internal.imaging.dng.decoder.DecoderContext()}, new com.belvovio.parser.internal.dng.demosaic.ColorProfile[]{new com.belvovio.parser.internal.dng.demosaic.ColorProfile()}, false);
                // Rewinds the base stream so the caller can read it from the start after the
                // probe. On a RuntimeException this rewind is skipped and the method falls through
                // to return false.
                base.seek(0, 0);
                return result;
            } catch (RuntimeException e) {
                //return false for unsupported format
            }
            return false;
        }
    }

    /**
     * @param context - raw image context
     * @param image - loaded image context
     * @param processor - current process objects
     * @param source - frame info
     */
    public void initialize(com.belvovio.parser.internal.dng.demosaic.RawPlane context, com.belvovio.parser.internal.imaging.dng.decoder.DecoderContext image, com.belvovio.parser.internal.dng.demosaic.ColorProfile processor, com.belvovio.parser.internal.graphics.FrameSettings source) {
        // Only stores the references and does not copy them. Later getters and disposal act on
        // these same objects.
        this.context = context;
        this.image = image;
        this.processor = processor;
        setSource(source);
    }

    /**
     * Gets the image Depth
     *
     * @return current image depth
     */
    @Override
    public int getDepth() {
        // Depth is eight bits per color plane, taken from the tag type. A type of 3 gives 24 and a
        // type of 1 gives 8.
        return (int) (image.getTags().getType() * 8);
    }

    /**
     * Gets the image Height
     *
     * @return current image height
     */
    @Override
    public int getHeight() {
        // Reads the height that decodeRaw masked to 16 bits and that updateDimensions changes.
        return image.getHeight();
    }

    /**
     * Gets the image Width
     *
     * @return current image width
     */
    @Override
    public int getWidth() {
        return image.getWidth();
    }

    /**
     * Gets the image MemoryUsage
     *
     * @return current image MemoryUsage
     */
    @Override
    public long getMemoryUsage() {
        // Reports a fixed 65536 regardless of image size.
        return 1 << 16;
    }

    /**
     * Checks whether the specified option is supported.
     *
     * @param option The option.
     * @return True if the option is supported; otherwise, false.
     */
    @Override
    protected boolean supportsOption(int option) {
        // Options 1, 2 and 3 are supported; every other value returns false.
        switch (option) {
            case 1:
            case 2:
            case 3:
                return true;
        }
        return false;
    }

    /**
     * Gets the image
     */
    public com.belvovio.parser.internal.imaging.dng.decoder.DecoderContext getImage4() {
        return image;
    }

    /**
     * Replaces the reference without releasing the previous decoder context; only the one held at
     * disposal is released.
     */
    public void setImage(com.belvovio.parser.internal.imaging.dng.decoder.DecoderContext value) {
        image = value;
    }

    /**
     * Gets the Context
     */
    public com.belvovio.parser.internal.dng.demosaic.RawPlane getContext() {
        return context;
    }

    public void setContext(com.belvovio.parser.internal.dng.demosaic.RawPlane value) {
        context = value;
    }

    /**
     * Gets the Processor
     */
    public com.belvovio.parser.internal.dng.demosaic.ColorProfile getProcessor() {
        return processor;
    }

    public void setProcessor(com.belvovio.parser.internal.dng.demosaic.ColorProfile value) {
        processor = value;
    }

    private boolean stripped;

    public boolean isStripped() {
        return stripped;
    }

    public void setStripped(boolean value) {
        stripped = value;
    }

    private boolean legacy;

    public boolean isLegacy() {
        return legacy;
    }

    public void setLegacy(boolean value) {
        legacy = value;
    }

    /**
     * Rewinds the base stream, parses the header with configure true so parse errors throw
     * DngException, and then rejects embedded profiles and a zero tag count. It then copies tags,
     * layers, frame info and options into the pixel data so decodeImage can find them there.
     */
    public static boolean decodeRaw(com.belvovio.parser.internal.graphics.OffsetStream image,
                                    com.belvovio.parser.internal.graphics.RenderState ignoredState,
                                    com.belvovio.parser.internal.dng.demosaic.RawPlane[] context,
                                    com.belvovio.parser.internal.imaging.dng.decoder.DecoderContext[] header,
                                    com.belvovio.parser.internal.dng.demosaic.ColorProfile[] processor) {
        context[0].getStreamHolder().setStream(new com.belvovio.parser.internal.core.api.imaging.toolkit.streams.StreamAdapter(image.getBaseStream()));
        image.getBaseStream().seek(0, 0);
        // The boolean result is not checked here; rejection comes from the exceptions thrown
        // inside tryParse and from the count check below.
        tryParse(context, header, processor, true);
        if (header[0].getFrameInfo().getProfileLength() > 0) {
            throw new com.belvovio.parser.internal.imaging.dng.DngException("Profiles are not supported");
        }

        if (header[0].getTags().getCount() < 1) {
            throw new com.belvovio.parser.internal.imaging.dng.DngException("Format not supported");
        }

        com.belvovio.parser.internal.core.api.imaging.toolkit.raw.LayerInfo layers = header[0].getLayers();
        // Raw dimensions start equal to the visible ones, and decodeImage may change them again
        // before decoding.
        layers.setRawHeight(layers.getHeight());
        layers.setRawWidth(layers.getWidth());
        header[0].getPixelData().setFrameInfo(header[0].getFrameInfo());
        header[0].getPixelData().setLayers(layers);
        header[0].getPixelData().setTag(header[0].getTags());
        header[0].getPixelData().setOptions(context[0].getOptions());
        // Width and height are masked to their low 16 bits, so -1 from the layers would become
        // 65535.
        header[0].setWidth(layers.getWidth() & 0xFFFF);
        header[0].setHeight(layers.getHeight() & 0xFFFF);
        return true;
    }

    /**
     * @param context - source context
     * @param image   - loaded image context
     * @param process - current obj properties
     */
    public static void decodeImage(com.belvovio.parser.internal.dng.demosaic.RawPlane[] context, com.belvovio.parser.internal.imaging.dng.decoder.DecoderContext[] image, com.belvovio.parser.internal.dng.demosaic.ColorProfile[] process) {
        if (process[0].getDemosaicer() == null) {
            throw new com.belvovio.parser.internal.imaging.dng.DngException("Can not decode image");
        }

        // Drops any buffers left from an earlier decode so each call allocates fresh ones below.
        if (image[0].getStream() != null) {
            image[0].setStream((com.belvovio.parser.internal.core.api.imaging.toolkit.buffers.PixelBuffer) null);
        }

        com.belvovio.parser.internal.core.api.imaging.toolkit.raw.PixelData groups = image[0].getPixelData();
        if (groups.getShorts() != null) {
            groups.setShorts((short[]) null);
        }

        boolean fullMode = false;
        com.belvovio.parser.internal.core.api.imaging.toolkit.raw.LayerInfo layers = image[0].getLayers();
        // Every dimension is read as an unsigned 16-bit value through the 0xFFFF mask.
        int width = layers.getWidth() & 0xFFFF;
        int height = layers.getRawHeight() & 0xFFFF;
        // The third option value is saved here because the unbuffered path below zeroes it. It is
        // restored near the end from this saved copy.
        int borderSize = context[0].getOptions().getThirdValue() & 0xFFFF;
        int fullWidth = layers.getFullWidth() & 0xFFFF;
        int fullHeight = layers.getFullHeight() & 0xFFFF;
        // When the second option value is zero, the full frame is grown to hold the visible area
        // plus its margin. With width 4000, marginX 48 and fullWidth 4000, fullWidth becomes 4048.
        if ((context[0].getOptions().getSecondValue() & 0xFFFF) == 0) {
            if (fullWidth < (width + (layers.getMarginX() & 0xFFFF))) {
                fullWidth = (width + (layers.getMarginX() & 0xFFFF));
            }

            if (fullHeight < ((layers.getHeight() & 0xFFFF) + (layers.getMarginY() & 0xFFFF))) {
                fullHeight = ((layers.getHeight() & 0xFFFF) + (layers.getMarginY() & 0xFFFF));
            }
        }

        groups.setShortBuffer((com.belvovio.parser.internal.core.api.imaging.toolkit.buffers.ShortBuffer) null);
        groups.setTable((int[][]) null);
        groups.setPixelBuffer((com.belvovio.parser.internal.core.api.imaging.toolkit.buffers.PixelBuffer) null);
        // Flags returned here steer the pitch and buffer choices below. Bit 0x200 and bit 0x400
        // are tested separately.
        com.belvovio.parser.internal.core.api.imaging.toolkit.raw.DecodeFlags tag = com.belvovio.parser.internal.c.a.i.t.cg.ColorIndexHelper.readFlags(context, image, process);
        // A positive value offset or a single-plane type takes the flat short-buffer path, and
        // other images take the four-sample pixel buffer path.
        if (image[0].getTags().getValueOffset() > 0 || image[0].getTags().getType() == 1) {
            // Two shorts per pixel plus eight spare rows are allocated. For fullWidth 4048 and
            // fullHeight 3000 that is 4048 × 3008 × 2 = 24,352,768 shorts.
            short[] data = (short[]) AllocatorFactory.getAllocator(1).allocate(short.class, fullWidth * (fullHeight + 8L) * 2L);
            groups.setShorts(data);
            groups.setShortBuffer(new com.belvovio.parser.internal.core.api.imaging.toolkit.buffers.ShortBuffer(data));
            if (layers.getPitch() == 0) {
                // A zero pitch defaults to twice the full width, masked to 16 bits before
                // doubling.
                layers.setPitch((fullWidth & 0xFFFFL) * 2L);
            }
        } else {
            if ((tag.getFlags() & 0x200) > 0) {
                // With flag 0x200 the pitch is eight times the full width and the raw dimensions
                // are left as they are.
                layers.setPitch(fullWidth * 8 & 0xFFFFFFFFL);
            } else {
                // Without flag 0x200 the raw area shrinks to the visible one and the third option
                // value is zeroed for the loader. The value is put back after decoding.
                layers.setRawWidth(width);
                layers.setRawHeight(layers.getHeight());
                context[0].getOptions().setThirdValue(0);
                if ((layers.getPitch() & 0xFFFFFFFFL) == 0) {
                    // Only a zero pitch is replaced, using the full width when flag 0x400 is set
                    // and the visible width otherwise.
                    layers.setPitch((tag.getFlags() & 0x400) > 0 ? fullWidth * 8 & 0xFFFFFFFFL : width * 8 & 0xFFFFFFFFL);
                }
            }

            image[0].getPixelData().setShorts((short[]) null);
            // The loader writes into this buffer, which has four samples for each of width ×
            // height pixels.
            image[0].setStream(new com.belvovio.parser.internal.core.api.imaging.toolkit.buffers.PixelBuffer(width * height, 4));
            if ((tag.getFlags() & 0x200) <= 0) {
                // A temporary short buffer of four shorts per pixel is given to the loader.
                // fullMode records that it must be dropped right after applyFilter.
                short[] tempData = (short[]) AllocatorFactory.getAllocator(1).allocate(short.class, width * height * 4L);
                groups.setShortBuffer(new com.belvovio.parser.internal.core.api.imaging.toolkit.buffers.ShortBuffer(tempData));
                fullMode = true;
            }
        }

        context[0].getStreamHolder().getCursor().seek(context[0].getHeader().getOffset(), 0);
        // The saved value is captured before the loader runs. For the full-range loader, unless
        // the lowercased format is exactly "nikon", it is replaced by 65535 instead.
        long max = image[0].getFrameInfo().getSavedValue();
        if (process[0].getDemosaicer().equals(com.belvovio.parser.internal.core.api.imaging.toolkit.raw.CipherStep.FULL_RANGE_LOADER) && !StringHelper.equalsSafe(StringHelper.toLowerCurrent(image[0].getTags().getFormat()), "nikon")) {
            max = 65535;
        }

        process[0].getDemosaicer().applyFilter(context, image, process);
        if (fullMode) {
            groups.setShortBuffer((com.belvovio.parser.internal.core.api.imaging.toolkit.buffers.ShortBuffer) null);
        }

        // For the uncompressed loader with a format other than "nikon", the saved value is written
        // back, undoing any change applyFilter made to it.
        if (process[0].getDemosaicer().equals(com.belvovio.parser.internal.core.api.imaging.toolkit.raw.CipherStep.UNCOMPRESSED_LOADER) && !StringHelper.equalsSafe(StringHelper.toLowerCurrent(image[0].getTags().getFormat()), "nikon")) {
            image[0].getFrameInfo().setSavedValue(max);
        }

        // Repeats the path choice from above, with the value offset read as unsigned 32 bits. Only
        // the four-sample path copies its output here.
        if ((image[0].getTags().getValueOffset() & 0xFFFFFFFFL) <= 0 && image[0].getTags().getType() != 1) {
            int length = width * height;
            int i = 0;
            groups.setShorts((short[]) AllocatorFactory.getAllocator(1).allocate(short.class, length * 4L));
            int pos = 0;
            groups.setPixelBuffer(new com.belvovio.parser.internal.core.api.imaging.toolkit.buffers.PixelBuffer(length, 4));

            // Each pixel's four samples go to dst at positions i*4 through i*4+3, so pixel 2 fills
            // dst[8] to dst[11], and also to a new PixelBuffer at index i. Samples are narrowed to
            // short, so values above 32767 are stored as negative shorts.
            while (i < length) {
                short[] dst = groups.getShorts();
                com.belvovio.parser.internal.core.api.imaging.toolkit.buffers.PixelBuffer src = image[0].getStream();
                int n0 = src.getSample(i, 0);
                int n1 = src.getSample(i, 1);
                int n2 = src.getSample(i, 2);
                int n3 = src.getSample(i, 3);
                dst[pos++] = (short) n0;
                dst[pos++] = (short) n1;
                dst[pos++] = (short) n2;
                dst[pos++] = (short) n3;
                com.belvovio.parser.internal.core.api.imaging.toolkit.buffers.PixelBuffer dst1 = groups.getPixelBuffer();
                dst1.setSample(i, 0, n0);
                dst1.setSample(i, 1, n1);
                dst1.setSample(i, 2, n2);
                dst1.setSample(i, 3, n3);
                i++;
            }

            // The loader's buffer is dropped once its samples live in the pixel data.
            image[0].setStream((com.belvovio.parser.internal.core.api.imaging.toolkit.buffers.PixelBuffer) null);
        }


        // A color fix runs only when the pixel data carries a correction object.
        if (groups.getCorrection() != null) {
            com.belvovio.parser.internal.c.a.i.t.cg.ColorIndexHelper.applyColorFix(context, image, process);
        }

        // The raw dimensions and border value changed for the loader are restored here, so later
        // steps see the state that decodeRaw left.
        layers.setRawWidth(width & 0xFFFF);
        layers.setRawHeight(height & 0xFFFF);
        context[0].getOptions().setThirdValue(borderSize & 0xFFFF);
        long[] offsets = image[0].getFrameInfo().getOffsets();
        // Picks the offset whose low 16 bits are smallest, then subtracts it from all four,
        // masking each result to 32 bits. Offsets {520, 512, 516, 530} become {8, 0, 4, 18}.
        max = offsets[3];
        for (int j = 0; j < 3; j++) {
            if ((max & 0xFFFF) > (offsets[j] & 0xFFFF)) {
                max = offsets[j];
            }
        }

        for (int j = 0; j < 4; j++) {
            offsets[j] = offsets[j] - max & 0xFFFFFFFFL;
        }

        // The pixel data is re-linked to the current frame info, layers, tags and options so later
        // processing finds them there.
        groups.setFrameInfo(image[0].getFrameInfo());
        groups.setLayers(layers);
        groups.setTag(image[0].getTags());
        groups.setOptions(context[0].getOptions());
    }

    /**
     * Linear scan for the first exact match of toFind at or after startIndex. The match position
     * is returned through foundIndex[0], which doubles as an output parameter.
     */
    private static boolean findSignature(byte[] bytes, int startIndex, byte[] toFind, int[] foundIndex) {
        foundIndex[0] = -1;
        // Candidate starts run from startIndex up to bytes.length - toFind.length. For the
        // 32-byte snippet and a 4-byte signature, the last start tried is 28. foundIndex[0] stays
        // -1 when nothing matches.
        for (int i = startIndex; i <= bytes.length - toFind.length; i++) {
            byte[] tmp = new byte[toFind.length];
            System.arraycopy(bytes, i, tmp, 0, toFind.length);
            if (Helpers.equalBytes(tmp, toFind)) {
                foundIndex[0] = i;
                return true;
            }
        }

        return false;
    }

    /**
     * Parses a raw header into the three state objects. With configure false, unrecognized or
     * broken input gives false; with configure true, most failures throw DngException. It first
     * resets defaults, then identifies the container from the first 32 bytes and reads its
     * entries. Finally it validates dimensions and sample layout and picks a loader from the
     * compression value.
     */
    private static boolean tryParse(com.belvovio.parser.internal.dng.demosaic.RawPlane[] context, com.belvovio.parser.internal.imaging.dng.decoder.DecoderContext[] image, com.belvovio.parser.internal.dng.demosaic.ColorProfile[] processor, boolean configure) {
        com.belvovio.parser.internal.core.api.imaging.toolkit.streams.SourceCursor cursor = context[0].getStreamHolder().getCursor();
        // Streams under 200 bytes are rejected before any state is touched.
        if (cursor.getSize() < 200) {
            if (configure) {
                throw new com.belvovio.parser.internal.imaging.dng.DngException("Not raw");
            }

            return false;
        }

        // Integer.MAX_VALUE in the limit and the layer flags serves as an "unset" marker. The end
        // of the method checks for it.
        context[0].getLimits().setLimit(Integer.MAX_VALUE);
        com.belvovio.parser.internal.core.api.imaging.toolkit.raw.LayerInfo layers = image[0].getLayers();
        layers.setFlags(Integer.MAX_VALUE);
        com.belvovio.parser.internal.imaging.dng.decoder.DngTag tag = image[0].getTags();
        // This value offset is a marker that the final block turns into 0 when no entry replaced
        // it.
        tag.setValueOffset(4294967295L);
        layers.setAspectRatio(1.0);
        tag.setCount(1);
        context[0].getOptions().setFirstValue(1);
        com.belvovio.parser.internal.core.api.imaging.toolkit.raw.FrameInfo entry = image[0].getFrameInfo();
        float[] adds = entry.getWeights();
        float[] adds2 = entry.getVector();
        float[][] A = entry.getMatrixA();
        float[][] B = entry.getMatrixB();
        // Defaults are set as follows: weights are 0,1,0,0 and the vector is 1,1,1,0. Matrix A is
        // all zero, and matrix B has ones only where row equals column, as in an identity matrix.
        for (int i = 0; i < 4; i++) {
            adds[i] = (i == 1) ? 1.0F : 0.0F;
            adds2[i] = (i < 3) ? 1.0F : 0.0F;
            for (int j = 0; j < 3; j++) {
                A[j][i] = 0.0F;
                B[j][i] = (j == i) ? 1.0F : 0.0F;
            }
        }

        // Three planes is the default type until entries override it.
        tag.setType(3);
        // An identity lookup curve over all 65536 input values, so curve[v] equals v until a
        // loader replaces it.
        int[] curve = new int[1 << 16];
        entry.setIndexes(curve);
        for (int i = 0; i < (1 << 16); i++) {
            curve[i] = i;
        }

        com.belvovio.parser.internal.core.api.imaging.toolkit.processing.RawHeader header = context[0].getHeader();
        short order = (short) com.belvovio.parser.internal.c.a.i.t.cg.ColorIndexHelper.getOffsetValue(context);
        header.setByteOrder(order);
        long offset = com.belvovio.parser.internal.c.a.i.t.cg.ColorIndexHelper.readValue(context);
        byte[] snippet = new byte[32];
        cursor.seek(0, 0);
        byte[][] snippetHolder = new byte[][]{snippet};
        // The first 32 bytes are kept as the signature snippet that every branch below tests.
        cursor.readBytes(snippetHolder, 1, 32);
        snippet = snippetHolder[0];
        // The seek with origin 2 here matches the one used later to find the stream's length.
        cursor.seek(0, 2);

        try {
            int[] fileType = new int[]{-1};
            // Either four-byte marker anywhere in the snippet selects the TIFF path, and its
            // position is handed to parseHeader. A positive result from the first readEntries call
            // triggers a second pass without the base argument.
            boolean tiff = findSignature(snippet, 0,
                    EncodingProvider.getSignatureEncoding().getBytes("MMMM"),
                    fileType) || findSignature(snippet, 0,
                    EncodingProvider.getSignatureEncoding().getBytes("IIII"),
                    fileType);
            if (tiff) {
                com.belvovio.parser.internal.core.api.imaging.toolkit.raw.TiffParser.parseHeader(fileType[0], context, image, processor);
                if (com.belvovio.parser.internal.core.api.imaging.toolkit.raw.TiffHelper.readEntries(context, image, processor, 0) > 0) {
                    com.belvovio.parser.internal.core.api.imaging.toolkit.raw.TiffHelper.readEntries(context, image, processor);
                }
            } else {
                com.belvovio.parser.internal.dng.demosaic.PixelSettings entry2 = image[0].getColorMatrix();
                int token = header.readByteOrder();
                com.belvovio.parser.internal.dng.demosaic.ImageInfo layers2 = entry2.getImageInfo();
                // When the header token matches neither of the two accepted byte-order values, the
                // snippet is tested against JPEG-with-Exif, the "ARECOYK" layout and "PXN" in that
                // order.
                if (!(token == 0x4949 || token == 0x4D4D)) {
                    // Needs the four leading marker bytes and "Exif" found at index 6 or later.
                    boolean isJpeg = snippet[0] == (byte) 0xFF
                            && snippet[1] == (byte) 0xD8
                            && snippet[2] == (byte) 0xFF
                            && snippet[3] == (byte) 0xE1
                            && findSignature(snippet, 6,
                            EncodingProvider.getSignatureEncoding().getBytes("Exif"),
                            fileType);
                    if (isJpeg) {
                        cursor.seek(4, 0);
                        long ofs = com.belvovio.parser.internal.c.a.i.t.cg.ColorIndexHelper.getOffsetValue(context);
                        // The entry block starts four bytes past the offset read at byte 4. A
                        // leading 255 there skips the entry read, and entries are read relative to
                        // base 12.
                        header.setPosition(4 + ofs);
                        cursor.seek(header.getOffset(), 0);
                        /// Exif
                        if (cursor.readByte() != 255) {
                            com.belvovio.parser.internal.core.api.imaging.toolkit.raw.TiffHelper.readEntries(context, image, processor, 12);
                        }

                        context[0].getStreamHolder().setOffset(0);
                    } else {
                        // This fixed-layout format is read from hard-coded positions after the
                        // name is found at or past snippet index 25.
                        boolean arec = findSignature(snippet, 25,
                                EncodingProvider.getSignatureEncoding().getBytes("ARECOYK"),
                                fileType);
                        if (arec) {
                            tag.setUnit("Contax");
                            tag.setFormat("N Digital");
                            cursor.seek(33, 0);
                            com.belvovio.parser.internal.c.a.i.t.cg.ColorIndexHelper.applyMode(1, context, image);
                            cursor.seek(52, 0);
                            com.belvovio.parser.internal.imaging.dng.decoder.DecoderSettings parts = image[0].getSettings();
                            int key = (int) com.belvovio.parser.internal.c.a.i.t.cg.ColorIndexHelper.readValue(context);
                            // Keys 7 to 19 map to a scale series from 25 to 400. A key of 13 gives
                            // 100, and any other key leaves scaleY as it was.
                            switch (key) {
                                case 7: {
                                    parts.setScaleY(25.0F);
                                    break;
                                }

                                case 8: {
                                    parts.setScaleY(32.0F);
                                    break;
                                }

                                case 9: {
                                    parts.setScaleY(40.0F);
                                    break;
                                }

                                case 10: {
                                    parts.setScaleY(50.0F);
                                    break;
                                }

                                case 11: {
                                    parts.setScaleY(64.0F);
                                    break;
                                }

                                case 12: {
                                    parts.setScaleY(80.0F);
                                    break;
                                }

                                case 13: {
                                    parts.setScaleY(100.0F);
                                    break;
                                }

                                case 14: {
                                    parts.setScaleY(125.0F);
                                    break;
                                }

                                case 15: {
                                    parts.setScaleY(160.0F);
                                    break;
                                }

                                case 16: {
                                    parts.setScaleY(200.0F);
                                    break;
                                }

                                case 17: {
                                    parts.setScaleY(250.0F);
                                    break;
                                }

                                case 18: {
                                    parts.setScaleY(320.0F);
                                    break;
                                }

                                case 19: {
                                    parts.setScaleY(400.0F);
                                    break;
                                }
                            }

                            float value = com.belvovio.parser.internal.c.a.i.t.cg.ColorIndexHelper.scalePower(2.0F, com.belvovio.parser.internal.c.a.i.t.cg.ColorIndexHelper.readValue(context) / 8.0F);
                            parts.setScaleX(value / 16000.0F);
                            // The index i ^ (i >> 1) maps reads 0, 1, 2, 3 to weight slots 0, 1,
                            // 3, 2, so the last two values are stored swapped.
                            for (int i = 0; i < 4; i++) {
                                adds[(i ^ i >> 1)] = com.belvovio.parser.internal.c.a.i.t.cg.ColorIndexHelper.readValue(context);
                            }

                            cursor.seek(88, 0);
                            value = com.belvovio.parser.internal.c.a.i.t.cg.ColorIndexHelper.scalePower(2.0F, com.belvovio.parser.internal.c.a.i.t.cg.ColorIndexHelper.readValue(context));
                            parts.setRatio(value / 1.6e1F);
                            cursor.seek(112, 0);
                            parts.setBias(com.belvovio.parser.internal.c.a.i.t.cg.ColorIndexHelper.readValue(context));
                            cursor.seek(104, 0);
                            value = com.belvovio.parser.internal.c.a.i.t.cg.ColorIndexHelper.scalePower(2.0F, com.belvovio.parser.internal.c.a.i.t.cg.ColorIndexHelper.readValue(context) / 1.6e1F);
                            layers2.setScaleE(value);
                            cursor.seek(124, 0);
                            byte[] r = new byte[32];
                            byte[][] titleHolder = new byte[][]{r};
                            cursor.readBytes(titleHolder, 1, 32);
                            r = titleHolder[0];
                            // The title is 32 raw bytes decoded with the text encoding, with no
                            // trimming at this point.
                            layers2.setTitle(EncodingProvider.getTextEncoding().getString(r, 0, r.length));
                            layers2.setDepth(21);
                            // Width is set only for a non-empty title; depth is set in either
                            // case.
                            if (layers2.getTitle().length() > 0) {
                                layers2.setWidth(21);
                            }
                        } else {
                            boolean amazingCameras = findSignature(snippet, 0,
                                    EncodingProvider.getSignatureEncoding().getBytes("PXN"),
                                    fileType);
                            if (amazingCameras) {
                                tag.setUnit("Logitech");
                                tag.setFormat("Fotoman Pixtura");
                            } else {
                                // Unknown signatures return false here even when configure is
                                // true, without an exception.
                                return false;
                            }
                        }
                    }
                } else {
                    byte[] toFind = EncodingProvider.getSignatureEncoding().getBytes("HEAPCCDR");
                    byte[] bufferedSnippet = new byte[toFind.length];
                    // The eight-byte name must sit exactly at snippet index 6. When it matches,
                    // the whole region from offset to the stream's end is filled, and the CIFF
                    // loader is chosen.
                    System.arraycopy(snippet, 6, bufferedSnippet, 0, toFind.length);
                    if (Helpers.equalBytes(bufferedSnippet, toFind)) {
                        header.setPosition(offset);
                        layers2.setDepth(99);
                        layers2.setWidth(99);
                        StringArray.fillRange(context, image, processor, offset, cursor.getSize() - offset, 0);
                        processor[0].setDemosaicer(com.belvovio.parser.internal.core.api.imaging.toolkit.raw.CipherStep.CIFF_LOADER);
                    } else if (com.belvovio.parser.internal.core.api.imaging.toolkit.raw.TiffHelper.readEntries(context, image, processor, 0) > 0) {
                        com.belvovio.parser.internal.core.api.imaging.toolkit.raw.TiffHelper.readEntries(context, image, processor);
                    }
                }

                // An empty unit or one starting with a NUL char means no entry named the source,
                // so sample-based detection runs next.
                if (image[0].getTags().getUnit().length() == 0 || image[0].getTags().getUnit().charAt(0) == 0) {
                    com.belvovio.parser.internal.core.api.imaging.toolkit.raw.SampleDecoder.decodeSamples(0, 1, context, image, processor);
                }

                // Checked again because decodeSamples may have set the unit; only a still-empty
                // unit leads to strip detection.
                if (image[0].getTags().getUnit().length() == 0 || image[0].getTags().getUnit().charAt(0) == 0) {
                    com.belvovio.parser.internal.core.api.imaging.toolkit.raw.SampleDecoder.decodeStrips(0, context, image, processor);
                    context[0].getStreamHolder().getCursor().seek(0, 2);
                    long tmp = context[0].getStreamHolder().getCursor().getPosition();
                    // The stream must be at least this long and the seek to this position must
                    // return 0. Otherwise stripLoc stays false and the image is rejected.
                    long limit = 6404096L;
                    boolean stripLoc = false;
                    if (tmp >= limit) {
                        long moved = context[0].getStreamHolder().getCursor().seek(limit, 0);
                        stripLoc = moved == 0;
                    }

                    snippetHolder[0] = snippet;
                    // Reads the 32 bytes at the current cursor position into the snippet for the
                    // rejection check.
                    context[0].getStreamHolder().getCursor().readBytes(snippetHolder, 1, 32);
                    snippet = snippetHolder[0];
                    // A false stripLoc or the "BRCMn" marker in those bytes clears the tag count,
                    // which makes the method report "Not raw" below.
                    boolean rejected = (StringHelper.equalsSafe(StringHelper.substringRange(image[0].getTags().getFormat(), 0, 2), "ov")
                            && StringHelper.equalsSafe(StringHelper.substringRange(image[0].getTags().getFormat(), 0, 4), "RP_OV"))
                            || !stripLoc
                            || findSignature(snippet, 0,
                            EncodingProvider.getSignatureEncoding().getBytes("BRCMn"),
                            fileType);
                    if (rejected) {
                        image[0].getTags().setCount(0);
                    }
                }
            }
        } catch (RuntimeException e) {
            if (configure) {
                throw new com.belvovio.parser.internal.imaging.dng.DngException(e.getMessage());
            }

            return false;
        }

        boolean result = true;
        // A zero count or an empty unit means no raw data was identified.
        if (tag.getCount() == 0) {
            result = false;
            if (configure) {
                throw new com.belvovio.parser.internal.imaging.dng.DngException("Not raw");
            }
        } else if (StringHelper.isNullOrEmpty(tag.getUnit())) {
            result = false;
            if (configure) {
                throw new com.belvovio.parser.internal.imaging.dng.DngException("Not raw");
            }
        } else {
            // For example, a unit of "Konica Minolta" matches "Minolta" and then "Konica". Konica
            // comes later in the array, so the unit becomes "Konica".
            for (String s : CAMERA_MAKES) {
                if (StringHelper.indexOfOrdinal(StringHelper.toLowerCurrent(tag.getUnit()), StringHelper.toLowerCurrent(s)) != -1) {
                    tag.setUnit(s);
                }
            }

            tag.setUnit(StringHelper.trimWhitespace(tag.getUnit()));
            tag.setFormat(StringHelper.trimWhitespace(tag.getFormat()));
            // Zero visible dimensions fall back to the full frame dimensions.
            if (layers.getHeight() == 0) {
                layers.setHeight(layers.getFullHeight());
            }

            if (layers.getWidth() == 0) {
                layers.setWidth(layers.getFullWidth());
            }

            // A tag id of 0 or less leaves result false after the fields above are set.
            if (tag.getTagId() > 0) {
                if (tag.getValueOffset() == 4294967295L) {
                    tag.setValueOffset(0);
                }

                // The header's component count becomes the count when there is a value offset, and
                // the plane type otherwise.
                if (tag.getValueOffset() > 0) {
                    tag.setCount(header.getComponents());
                } else {
                    tag.setType((int) header.getComponents());
                }

                // Compression values 0 and 1, 7 and 34892 select their loaders, and any other
                // value leaves no demosaicer.
                switch ((int) header.getCompression()) {
                    case 0:
                    case 1: {
                        processor[0].setDemosaicer(com.belvovio.parser.internal.core.api.imaging.toolkit.raw.CipherStep.UNCOMPRESSED_LOADER);
                        break;
                    }

                    case 7: {
                        processor[0].setDemosaicer(com.belvovio.parser.internal.core.api.imaging.toolkit.raw.CipherStep.JPEG_LOADER);
                        break;
                    }

                    case 34892: {
                        processor[0].setDemosaicer(com.belvovio.parser.internal.core.api.imaging.toolkit.raw.CipherStep.LOSSY_JPEG_LOADER);
                        break;
                    }


                    default: {
                        processor[0].setDemosaicer(null);
                        break;
                    }

                }

                com.belvovio.parser.internal.dng.demosaic.Demosaicer pro = processor[0].getDemosaicer();
                // Rejects a width under 22, more than 16 bits per sample, more than 4 components,
                // or a type outside 1 to 4. It also rejects a missing loader together with a
                // height under 22.
                if ((pro == null && layers.getHeight() < 22)
                        || layers.getWidth() < 22
                        || header.getBitsPerSample() > 16
                        || header.getComponents() > 4
                        || tag.getType() > 4
                        || tag.getType() < 1) {
                    result = false;
                    tag.setCount(0);
                } else {
                    // A matrix A leading entry above 0.125 means A was filled by the entries. Its
                    // rows are copied into B and the first option is cleared, so channel
                    // processing mode 0 is skipped.
                    if (A[0][0] > 0.125) {
                        System.arraycopy(A, 0, B, 0, A.length);
                        context[0].getOptions().setFirstValue(0);
                    }

                    if (context[0].getOptions().getFirstValue() > 0) {
                        com.belvovio.parser.internal.core.api.imaging.toolkit.raw.ChannelProcessor.processChannels(tag.getUnit(), tag.getFormat(), 0, context, image, processor);
                    } else if (entry.getMatrixC()[0][0] < 0.01) {
                        com.belvovio.parser.internal.core.api.imaging.toolkit.raw.ChannelProcessor.processChannels(tag.getUnit(), tag.getFormat(), 1, context, image, processor);
                    }

                    if (context[0].getOptions().getSecondValue() > 0) {
                        // For example, width 4000 with a header shift of 0 gives a second value of
                        // 2000, which is even and selects the second constant. A height of 3000
                        // then makes the width 5000 and the height 4999.
                        context[0].getOptions().setSecondValue((layers.getWidth() >> ((context[0].getHeader().getShift() > 0) ? 0 : 1)) & 0xFFFF);
                        tag.setValueOffset(((context[0].getOptions().getSecondValue() & 1) > 0) ? -1802201964L : 1229539657L);
                        layers.setWidth(((layers.getHeight() >> (int) header.getShift()) + context[0].getOptions().getSecondValue()) & 0xFFFF);
                        layers.setHeight((layers.getWidth() & 0xFFFF) - 1 & 0xFFFF);
                        layers.setAspectRatio(1.0);
                    } else {
                        // Otherwise the full frame grows to hold the visible size.
                        if (layers.getFullHeight() < layers.getHeight()) {
                            layers.setFullHeight(layers.getHeight());
                        }

                        if (layers.getFullWidth() < layers.getWidth()) {
                            layers.setFullWidth(layers.getWidth());
                        }
                    }

                    if (header.getBitsPerSample() == 0) {
                        // Zero bits per sample defaults to 12, so a zero saved value becomes (1 <<
                        // 12) - 1 = 4095.
                        header.setBitsPerSample(12);
                    }

                    if (entry.getSavedValue() == 0) {
                        image[0].getFrameInfo().setSavedValue((((1 << (int) context[0].getHeader().getBitsPerSample()) - 1)));
                    }

                    // This second check clears only the count, with result still true; decodeRaw
                    // then throws "Format not supported" on the zero count. The component limit
                    // here is 6 rather than 4.
                    if (processor[0].getDemosaicer() == null || (image[0].getLayers().getHeight() & 0xFFFF) < 22 || (image[0].getLayers().getWidth() & 0xFFFF) < 22 || (context[0].getHeader().getBitsPerSample() & 0xFFFFFFFFL) > 16 || (context[0].getHeader().getComponents() & 0xFFFFFFFFL) > 6 || image[0].getTags().getType() > 4) {
                        tag.setCount(0);
                    }

                    // The lossy JPEG loader is selected above, but its images also end with a zero
                    // count.
                    if (pro == com.belvovio.parser.internal.core.api.imaging.toolkit.raw.CipherStep.LOSSY_JPEG_LOADER) {
                        tag.setCount(0);
                    }

                    if (StringHelper.isNullOrEmpty(tag.getDescription())) {
                        // Only type 3 gets the RGBG description, and every other type gets GMCY.
                        tag.setDescription(tag.getType() == 3 ? "RGBG" : "GMCY");
                        if (layers.getFullHeight() == 0) {
                            layers.setFullHeight(layers.getHeight());
                        }

                        if (layers.getFullWidth() == 0) {
                            layers.setFullWidth(layers.getWidth());
                        }

                        if (tag.getValueOffset() > 999 && tag.getType() == 3) {

                            // The new value ORs the original with shifted, masked copies of itself
                            // and masks to 32 bits, so every bit already set is kept.
                            image[0].getTags().setValueOffset((image[0].getTags().getValueOffset() | ((((image[0].getTags().getValueOffset() & 0xFFFFFFFFL) >> 2) & 0xFFFFFFFFL & 0x22222222L) | ((image[0].getTags().getValueOffset() & 0xFFFFFFFFL) << 2) & 0x88888888L) & (image[0].getTags().getValueOffset() & 0xFFFFFFFFL) << 1) & 0xFFFFFFFFL);
                        }

                        // The layer flags marker is replaced by the limit. Since the limit is also
                        // set to Integer.MAX_VALUE at the start, an untouched limit makes the
                        // second check reset the flags to 0.
                        if (layers.getFlags() == Integer.MAX_VALUE) {
                            layers.setFlags(context[0].getLimits().getLimit());
                        }

                        if (layers.getFlags() == Integer.MAX_VALUE) {
                            layers.setFlags(0);
                        }
                    }
                }
            } else {
                result = false;
            }
        }

        return result;
    }

    @Override
    protected void onDisposed() {
        if (image != null) {
            image.release();
            image = null;
        }

        processor = null;
        context = null;
        super.onDisposed();
    }

    /**
     * Saves the image to the specified stream.
     *
     * @param stream Stream object to save the image to.
     */
    @Override
    protected void writeTo(com.belvovio.parser.internal.io2.Stream stream) {
        throw new com.belvovio.parser.internal.core.api.imaging.toolkit.Exceptions.NotImplementedException2("Save not supported");
    }

    /**
     * In this method image holds the RawPlane array and context holds the DecoderContext array. It
     * runs the range, LUT, block and curve passes, then an optional refiltering step. It also
     * ensures the histogram table exists before the final channel pass fills it.
     */
    public void postProcess(com.belvovio.parser.internal.dng.demosaic.RawPlane[] image, com.belvovio.parser.internal.imaging.dng.decoder.DecoderContext[] context, com.belvovio.parser.internal.dng.demosaic.ColorProfile[] processor, com.belvovio.parser.internal.graphics.Rectangle2 area) {
        // The raw source is cast to DngRawSource, and its font metrics size, when present, feeds
        // applyRange.
        com.belvovio.parser.internal.graphics.rendering.FontMetrics2 rawSource = ((com.belvovio.parser.internal.core.api.imaging.toolkit.processing.DngRawSource) getRawSource()).getFontMetrics();
        int m1Argument = 0;
        if (rawSource != null) {
            m1Argument = rawSource.getSize();
        }

        com.belvovio.parser.internal.core.api.imaging.toolkit.raw.DecodeFlags tag = com.belvovio.parser.internal.c.a.i.t.cg.ColorIndexHelper.readFlags(image, context, processor);
        com.belvovio.parser.internal.imaging.dng.decoder.DngTag header = context[0].getTags();
        int type = header.getType();
        boolean crd = ((header.getValueOffset() & 0xFFFFFFFFL) > 0) || type == 1;
        // mode is 3 when the second option value is zero, and 2 otherwise.
        int mode = 2 + (((image[0].getOptions().getSecondValue() & 0xFFFF) == 0) ? 1 : 0);
        // applyAll runs for a positive value offset or a single-plane type, or when flags2 in the
        // frame info is zero.
        if (crd || ((context[0].getFrameInfo().getFlags2() & 0xFFFFFFFFL) == 0)) {
            com.belvovio.parser.internal.core.api.imaging.toolkit.raw.IndexRange.applyAll(image, context, processor);
        }

        // Bit 256 of the decode flags skips the LUT pass.
        if ((tag.getFlags() & 256) == 0) {
            com.belvovio.parser.internal.c.a.i.t.cg.ColorIndexHelper.applyLut(image, context, processor);
        }

        com.belvovio.parser.internal.core.api.imaging.toolkit.raw.ChannelProcessor.processBlocks(image, context, processor);
        com.belvovio.parser.internal.dng.demosaic.DngDemosaic.applyCurves(image, context, processor);

        // Refiltering is chosen by mode and type only when the value offset is positive.
        if ((header.getValueOffset() & 0xFFFFFFFFL) > 0) {
            if (m1Argument > 0 && type == 3) {
                com.belvovio.parser.internal.core.api.imaging.toolkit.raw.IndexRange.applyRange(m1Argument, image, context, processor);
            }

            if (mode == 0) {
                com.belvovio.parser.internal.core.api.imaging.toolkit.raw.IndexRange.applyDefault(image, context, processor);
            } else if (mode == 1 || type > 3) {
                applyGradients(image, context, processor);
            } else if (mode == 3) {
                com.belvovio.parser.internal.dng.demosaic.DngDemosaic.applyFilter(image, context, processor);
            } else {
                throw new com.belvovio.parser.internal.core.api.imaging.toolkit.Exceptions.NotImplementedException2(StringHelper.concatAll(new String[]{"Not implemented refiltering for presented quality - ", com.belvovio.parser.internal.c.a.i.t.util2.IntConverter.toText(mode)}));
            }
        }

        com.belvovio.parser.internal.dng.demosaic.HistogramData table = this.context.getHistogram();
        // The table is allocated once with 4 planes of 8192 bins and is reused on later calls;
        // processRaw reads it.
        if (table.getTable() == null) {
            table.setTable(new int[4][8192]);
        }

        com.belvovio.parser.internal.core.api.imaging.toolkit.raw.ChannelProcessor.processChannels(image, context, processor);
        // Four-plane images that carry metadata are reported as three planes after processing.
        if (type == 4 && context[0].getMetadata().getLength() > 0) {
            header.setType(3);
        }
    }

    /**
     * Changes the image width and height.
     *
     * @param newWidth    The new desired image width.
     * @param newHeight   The new desired image height.
     */
    @Override
    protected void updateDimensions(int newWidth, int newHeight) {
        // Every value is masked to 16 bits, so a requested width of 70000 is stored as 4464.
        image.getLayers().setWidth(newWidth & 0xFFFF);
        image.getLayers().setHeight(newHeight & 0xFFFF);
        image.setWidth(newWidth & 0xFFFF);
        image.setHeight(newHeight & 0xFFFF);
    }

    private static void applyGradients(com.belvovio.parser.internal.dng.demosaic.RawPlane[] image, com.belvovio.parser.internal.imaging.dng.decoder.DecoderContext[] context, com.belvovio.parser.internal.dng.demosaic.ColorProfile[] processor) {
        throw new com.belvovio.parser.internal.core.api.imaging.toolkit.Exceptions.NotImplementedException2("variable number of gradients is not already implemented");
    }

    /**
     * Converts the decoded pixel buffer into packed ARGB ints for the given area and writes the
     * new array into data[0]. A histogram-derived white level is passed to channel processing
     * before the conversion. It reads the histogram table that postProcess allocated, so
     * postProcess must run first.
     */
    public static void processRaw(com.belvovio.parser.internal.dng.demosaic.RawPlane[] context, com.belvovio.parser.internal.imaging.dng.decoder.DecoderContext[] image, com.belvovio.parser.internal.dng.demosaic.ColorProfile[] processor, com.belvovio.parser.internal.graphics.Rectangle2 area, int[][] data) {
        float gamma = 0.01F;
        com.belvovio.parser.internal.imaging.dng.decoder.DecoderContext file = image[0];
        com.belvovio.parser.internal.core.api.imaging.toolkit.raw.LayerInfo parts = file.getLayers();
        // The sample budget is 1% of the visible pixels. For 4000 × 3000 that is 120,000.
        int area2 = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.ToIntHelper((parts.getWidth() & 0xFFFF) * (parts.getHeight() & 0xFFFF) * gamma);
        int size = file.getTags().getType();
        int[][] bytes = context[0].getHistogram().getTable();
        int j = 0;
        // Only the first type-count planes of the histogram are scanned.
        for (int i = 0; i < size; i++) {
            int[] tmp = bytes[i];
            // Starts at the top bin, 8191, and never goes below bin 33. k stops at the first bin
            // where the running count passes the budget.
            int k = 1 << 13;
            int count = 0;
            // find the highest histogram level above which at most area2 samples lie
            while (--k > (1 << 5)) {
                if ((count += tmp[k]) > area2) {
                    break;
                }
            }

            // j keeps the highest stopping bin across planes, and j << 3 scales it up eightfold. A
            // bin of 4000 becomes 32000.
            if (j < k) {
                j = k;
            }
        }

        double[] chromas = file.getMetadata().getCoefficients();
        com.belvovio.parser.internal.core.api.imaging.toolkit.raw.ChannelProcessor.processChannels(chromas[0], chromas[1], 2, j << 3, image);
        parts.setRawHeight(parts.getHeight());
        parts.setRawWidth(parts.getWidth());
        // The width is read before the optional swap, so the row stepping below uses the pre-swap
        // width.
        int width = parts.getWidth() & 0xFFFF;
        // Layer flag bit 4 swaps the visible width and height.
        if ((parts.getFlags() & 4) == 4) {
            int t = width;
            parts.setWidth(parts.getHeight() & 0xFFFF);
            parts.setHeight(t & 0xFFFF);
        }

        // start is the buffer index of the first pixel. rowIncrement is added after each output
        // pixel, and colIncrement is the extra step applied after each output row.
        int start = com.belvovio.parser.internal.c.a.i.t.cg.ColorIndexHelper.computeIndex(0, 0, file);
        int rowIncrement = com.belvovio.parser.internal.c.a.i.t.cg.ColorIndexHelper.computeIndex(0, 1, file) - start;
        int colIncrement = com.belvovio.parser.internal.c.a.i.t.cg.ColorIndexHelper.computeIndex(1, 0, file) - com.belvovio.parser.internal.c.a.i.t.cg.ColorIndexHelper.computeIndex(0, width, file);
        int height = area.getHeight();
        // One int per pixel of the requested area, handed to the caller through data[0].
        int[] result = (int[]) AllocatorFactory.getAllocator(1).allocate(int.class, (long) area.getWidth() * height);
        data[0] = result;
        int planes = file.getTags().getType();
        // Images with more than three planes throw, so only one- and three-plane images are
        // converted.
        if (planes > 3) {
            throw new com.belvovio.parser.internal.imaging.dng.DngException("Can not process 4 component color dng images");
        } else {
            int areaWidth = area.getWidth();
            byte[] st = new byte[planes];
            int[] indexes = file.getFrameInfo().getIndexes();
            int k = 0;
            com.belvovio.parser.internal.core.api.imaging.toolkit.buffers.PixelBuffer group = file.getStream();
            for (int y = 0; y < height; y++) {
                int r = y * areaWidth;
                for (int x = 0; x < areaWidth; x++) {
                    for (int w = 0; w < planes; w++) {
                        // Each sample goes through the lookup curve, and the high byte of the
                        // curve's low 16 bits is kept, so 0xABCD becomes 0xAB.
                        st[w] = (byte) ((indexes[group.getSample(start, w)] & 0xFFFF) >> 8);
                    }

                    // Alpha is always fully opaque. Three planes map to red, green and blue, and a
                    // single plane is copied into all three channels to give gray.
                    if (planes == 3) {
                        result[r + x] = (-16777216 | ((st[0] & 0xFF) << 16) | ((st[1] & 0xFF) << 8) | (st[2] & 0xFF));
                    } else if (planes == 1) {
                        result[r + x] = (-16777216 | ((st[0] & 0xFF) << 16) | ((st[0] & 0xFF) << 8) | ((st[0] & 0xFF)));
                    }

                    start += rowIncrement;
                    k++;
                }

                // When the area is narrower than the image width, the index skips the remaining
                // columns of the row before the row step is applied.
                if (k < width) {
                    start += (width - k) * rowIncrement;
                }

                start += colIncrement;
                k = 0;
            }
        }
    }
}
