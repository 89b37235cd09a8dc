/*
 * Finds barcodes on one page by running several image passes through PageRecognizer and turning
 * what they find into typed results. recognizePage reads the quality settings and fetches the page
 * image in gray, margin-cropped, cropped, color-quantized or median-smoothed form. It pools the
 * DiagramProduct items from each enabled pass, drops duplicates, and hands them to toFrames and
 * filterResults. toFrames picks each item's BarcodeFormat by trying segment decoding and two
 * checksum tests, with decodeSegment doing the segment walk. getSupportedModes lists the same
 * color modes that recognizePage may request.
 */
package com.belvovio.parser.internal.barcode.decoding;

import com.belvovio.parser.internal.barcode.filter.BarcodeTypeFilters;
import com.belvovio.parser.internal.barcode.filter.ColorMode;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.core.imaging.barcode.internal.raster.Bitmap;
import com.belvovio.parser.internal.core.imaging.barcode.internal.recognition.BaseRecognizer;
import com.belvovio.parser.internal.core.imaging.barcode.internal.tuples.Pair;
import com.belvovio.parser.internal.core.imaging.barcode.internal.results.RawResult;
import com.belvovio.parser.internal.core.imaging.barcode.internal.results.RecognitionResult;
import com.belvovio.parser.internal.core.imaging.barcode.internal.results.ResultFactory;
import com.belvovio.parser.internal.core.imaging.barcode.internal.results.TextResult;
import com.belvovio.parser.internal.core.imaging.barcode.internal.ms.System.Text.TextBuilder;
import com.belvovio.parser.internal.core.imaging.barcode.internal.processing.ChainRegion;
import com.belvovio.parser.internal.core.imaging.barcode.internal.processing.ImageCropper;
import com.belvovio.parser.internal.c.a.b.internal.checksum.Checksum;
import com.belvovio.parser.internal.core.imaging.barcode.internal.strings.StringUtil;
import com.belvovio.parser.internal.core.imaging.barcode.internal.collections.PointList;
import com.belvovio.parser.internal.core.imaging.barcode.internal.runtime.ArrayTypes;
import com.belvovio.parser.internal.core.imaging.barcode.internal.segments.SegmentInfo;
import com.belvovio.parser.internal.core.imaging.barcode.internal.segments.SegmentParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Class <strong>ImageBarcodeRecognizer</strong> implements methods to recognize
 * barcodes.
 *
 *
 */

public class ImageBarcodeRecognizer extends BaseRecognizer {

    /**
     * Recognizes barcodes on the page with the given index.
     *
     * @param index Index of the page.
     * @return List of <code>RecognitionResult</code> items.
     */
    @Override
    protected List<RecognitionResult> recognizePage(int index) {

        getProgress().checkpoint(true);
        // items pools the hits of every enabled pass; it stays empty when no quality flag is on,
        // and the later steps then work on an empty list.
        List<DiagramProduct> items = new ArrayList<DiagramProduct>();

        // neatly takes all searching options to a single place
        LicenseProduct smoothOp = new LicenseProduct();
        // Two-dimensional search is on when the type filter holds any of the four formats that
        // toFrames turns into TextResult items; linear search follows the LINEAR format alone.
        smoothOp.twoDimensionalEnabled = getSettings().typeFilter.containsAny(BarcodeFormat.STANDARD, BarcodeFormat.SEGMENTED, BarcodeFormat.PREFIXED_CHECKSUM, BarcodeFormat.FRAMED_CHECKSUM);
        smoothOp.linearEnabled = getSettings().typeFilter.containsAny(BarcodeFormat.LINEAR);
        smoothOp.detectEncoding = getSettings().decodingSettings.getDetectEncoding();

        smoothOp.checksumEnabled = getSettings().qualitySettings.isChecksumEnabled();
        smoothOp.searchInverted = getSettings().qualitySettings.isInvertedSearch();
        smoothOp.searchMirrored = getSettings().qualitySettings.isMirroredSearch();
        smoothOp.progress = getProgress();

        // cropOp is built from smoothOp but with inverted and mirrored search turned off, so only
        // the gray-scan pass searches inverted or mirrored; every other pass uses cropOp.
        LicenseProduct cropOp = new LicenseProduct(smoothOp);
        cropOp.searchInverted = false;
        cropOp.searchMirrored = false;
        cropOp.progress = getProgress();

        Bitmap img;

        // Gray pass: the only pass run with smoothOp.
        if (getSettings().qualitySettings.useGrayScan()) {
            getProgress().checkpoint(true);
            img = getImageSource().getImage(index, ColorMode.Gray, false);
            getProgress().checkpoint(true);
            items.addAll(PageRecognizer.recognize(img, smoothOp));
        }

        if (getSettings().qualitySettings.useMarginCrop()) {
            getProgress().checkpoint(true);
            // The image is fetched again before each pass because img may still hold a cropped
            // bitmap from an earlier pass.
            img = getImageSource().getImage(index, ColorMode.Gray, false);
            getProgress().checkpoint(true);
            img = ImageCropper.cropMargin(img, 3);
            getProgress().checkpoint(true);
            List<DiagramProduct> recognized = PageRecognizer.recognize(img, cropOp);
            // applyTransform is given the same number that cropMargin used before these hits join
            // items; the margin pass runs twice, with 3 and then with 4.
            PageRecognizer.applyTransform(recognized, 0, 0, 3);
            items.addAll(recognized);

            getProgress().checkpoint(true);
            img = getImageSource().getImage(index, ColorMode.Gray, false);
            getProgress().checkpoint(true);
            img = ImageCropper.cropMargin(img, 4);
            getProgress().checkpoint(true);
            recognized = PageRecognizer.recognize(img, cropOp);
            PageRecognizer.applyTransform(recognized, 0, 0, 4);
            items.addAll(recognized);
        }

        if (getSettings().qualitySettings.useCrop()) {
            getProgress().checkpoint(true);
            img = getImageSource().getImage(index, ColorMode.Gray, false);
            getProgress().checkpoint(true);
            img = ImageCropper.crop(img);
            getProgress().checkpoint(true);
            // Hits from the full crop are added without applyTransform, unlike the margin passes.
            items.addAll(PageRecognizer.recognize(img, cropOp));
        }

        if (getSettings().qualitySettings.useColorQuantization()) {
            getProgress().checkpoint(true);
            img = getImageSource().getImage(index, ColorMode.ColorQuantization, false);
            getProgress().checkpoint(true);
            items.addAll(PageRecognizer.recognize(img, cropOp));
        }

        if (getSettings().qualitySettings.useMedianSmoothing()) {
            getProgress().checkpoint(true);
            img = getImageSource().getImage(index, ColorMode.MedianSmoothing, false);
            getProgress().checkpoint(true);
            items.addAll(PageRecognizer.recognize(img, cropOp));
        }

        getProgress().checkpoint(true);
        // Duplicates are removed once, over the pooled list, because several passes can report the
        // same symbol.
        items = PageRecognizer.filterDuplicates(items, getProgress());
        getProgress().checkpoint(true);
        List<RecognitionResult> frames = toFrames(items);
        getProgress().checkpoint(true);
        // filterResults is applied to typed results, after toFrames has assigned formats, regions
        // and confidence.
        frames = filterResults(frames);
        getProgress().checkpoint(true);
        return frames;
    }

    /**
     * Converts some collection of <code>DiagramProduct</code> items to
     * collection of <code>RecognitionResult</code> items.
     *
     * @param products Collection of <code>DiagramProduct</code> items.
     * @return List of <code>RecognitionResult</code> items.
     */
    protected List<RecognitionResult> toFrames(List<DiagramProduct> products) {
        PointList<RecognitionResult> frames = new PointList<RecognitionResult>();
        RecognitionResult item;
        // code39 gates only the segment-decoding check and is read once, outside the loop.
        boolean code39 = getSettings().typeFilter.containsAny(BarcodeFormat.SEGMENTED);
        for (int index = 0; index < products.size(); index += 1) {
            DiagramProduct encoding;
            encoding = (DiagramProduct) products.get(index);
            item = null;

            // check segmented data
            if (code39 && ArrayTypes.isInstance(encoding, TripleIndex.class)) {
                Pair<String, Boolean> decoded = decodeSegment(encoding.text);
                if (decoded.second) {
                    item = new TextResult(BarcodeFormat.SEGMENTED, (String) decoded.first);
                }
            }

            // check the trailing checksum character
            if (getSettings().typeFilter.containsAny(BarcodeFormat.PREFIXED_CHECKSUM) && !StringUtil.isEmpty(encoding.text)) {
                // The checksum is computed over every character but the last, and only the first
                // character of its result is compared with the last character; e.g. for "ABC7" the
                // sum over "ABC" must start with '7'.
                Checksum cs = new Checksum(StringUtil.slice(encoding.text, 0, encoding.text.length() - 1));
                String gen = cs.compute();
                char rcv = encoding.text.charAt(encoding.text.length() - 1);
                if (null != gen && gen.charAt(0) == rcv && StringUtil.startsWith(encoding.text, "")) {
                    item = new TextResult(BarcodeFormat.PREFIXED_CHECKSUM, encoding.text);
                }
            }

            // check the checksum character, skipping the optional frame
            if (getSettings().typeFilter.containsAny(BarcodeFormat.FRAMED_CHECKSUM) && !StringUtil.isEmpty(encoding.text)) {
                // Unframed text is checked over its whole length; framed text moves start in by 7
                // and end back by 9 (16 - 7), e.g. a 30-character text gives start 7 and end 21.
                int start = 0;
                int end = encoding.text.length();
                if (StringUtil.startsWith(encoding.text, "") && StringUtil.endsWith(encoding.text, "")) {
                    start += 7;
                    end -= 16 - 7;
                }
                Checksum cs = new Checksum(StringUtil.slice(encoding.text, start, end - 1));
                String gen = cs.compute();
                char rcv = encoding.text.charAt(start + end - 1);
                // Besides the checksum and prefix tests, end must be at least 4.
                if (end >= 4 && null != gen && gen.charAt(0) == rcv && "".equals(StringUtil.slice(encoding.text, start, 2))) {
                    item = new TextResult(BarcodeFormat.FRAMED_CHECKSUM, encoding.text);
                }
            }

            // Fallback when no check passed: TripleIndex items become STANDARD text, anything else
            // becomes LINEAR raw data.
            if (null == item) {
                if (ArrayTypes.isInstance(encoding, TripleIndex.class)) {
                    item = new TextResult(BarcodeFormat.STANDARD, encoding.text);
                } else {
                    item = new RawResult(BarcodeFormat.LINEAR, encoding.text);
                }
            }

            // Corners are taken in 1, 2, 4, 3 order, the same order QrCodeDecoder passes to
            // PointGrid, and the bounds are derived from that region.
            item.region = new ChainRegion(encoding.corner1, encoding.corner2, encoding.corner4, encoding.corner3);
            item.bounds = ResultFactory.boundsOf(item.region);

            // The cast to TextResult holds because every branch that can run for a TripleIndex
            // item creates a TextResult; only non-TripleIndex items get a RawResult.
            if (ArrayTypes.isInstance(encoding, TripleIndex.class)) {
                TripleIndex extEncoding = (TripleIndex) encoding;
                ((TextResult) item).lower = extEncoding.lower;
                ((TextResult) item).upper = extEncoding.upper;
                ((TextResult) item).count = extEncoding.count;
            }

            item.estimated = encoding.estimated;
            // Results not marked estimated get confidence 100; estimated ones are left untouched
            // here.
            if (!item.estimated) {
                item.confidence = 100;
            }

            frames.add(item);
        }
        return frames;
    }

    /**
     * Walks the text segment by segment and returns the rebuilt string with true on success. Empty
     * text, text without the expected prefix, and a caught RuntimeException return the original
     * text with false. An unparsable segment returns the partial rebuilt text with false.
     */
    protected static Pair<String, Boolean> decodeSegment(String encoded) {
        try {
            if (StringUtil.isEmpty(encoded) || !StringUtil.startsWith(encoded, "")) {
                return new Pair<String, Boolean>(encoded, false);
            }
            // next holds the text still to parse; each round shortens it, and the loop ends with
            // success once it is empty.
            String next = StringUtil.substring(encoded, 0, 6);

            TextBuilder plain = new TextBuilder();
            while (next.length() > 0) {
                SegmentInfo info = SegmentParser.parse(next);
                // An unparsable segment ends the walk: the remainder is appended as it is and the
                // partial text is returned with false.
                if (null == info) {
                    plain.append(next);
                    return new Pair<String, Boolean>(plain.toString(), false);
                }
                // The segment's header is formatted and appended before its data, so plain keeps
                // one header per parsed segment.
                String header = StringUtil.format("", new Object[]{StringUtil.slice(next, 0, info.length())});
                String body = StringUtil.substring(next, 0, info.length());

                plain.append(header);

                // A terminal segment takes exactly info.dataLength characters as data, and the
                // rest goes on to the next round.
                if (info.isTerminal()) {
                    String segment = StringUtil.slice(body, 0, info.dataLength);
                    next = StringUtil.substring(body, 0, info.dataLength);
                    plain.append(segment);
                } else {
                    // segments are separated by the group separator character
                    int ix = StringUtil.indexOf(body, '\u001d');
                    // With no separator, a body longer than info.limit is appended and returned as
                    // success at once; otherwise it is appended and the walk continues.
                    if (-1 == ix) {
                        if (body.length() > info.limit) {
                            plain.append(body);
                            return new Pair<String, Boolean>(plain.toString(), true);
                        }
                        plain.append(body);
                        next = StringUtil.substring(body, 0, body.length());
                    } else {
                        String segment = StringUtil.slice(body, 0, ix);
                        next = StringUtil.substring(body, 0, ix + 1);
                        plain.append(segment);
                    }
                }
            }

            return new Pair<String, Boolean>(plain.toString(), true);
        } catch (RuntimeException ignore) {
        }
        // Reached only after a RuntimeException was caught.
        return new Pair<String, Boolean>(encoded, false);
    }

    @Override
    public boolean isAcceptedImage(BarcodeContext ctx) {
        return BarcodeTypeFilters.isGroupFive(ctx);
    }

    @Override
    public List<RecognitionResult> collectFrames() {
        getProgress().checkpoint(true);
        // FrameCollector receives this recognizer and does the collecting; progress checkpoints
        // bracket the call.
        BaseRecognizer.FrameCollector collector = new BaseRecognizer.FrameCollector(this);
        List<RecognitionResult> frames = collector.collect();
        getProgress().checkpoint(true);
        return frames;
    }

    /**
     * Gets list of <code>ColorMode</code> items supported by the current
     * barcode recognizer.
     *
     * @return List of <code>ColorMode</code> items.
     */
    @Override
    public List<ColorMode> getSupportedModes() {
        List<ColorMode> modes = new ArrayList<ColorMode>();
        // Gray is always listed because the gray, margin and crop passes of recognizePage all
        // request it; the other two modes are listed only when their passes are enabled.
        modes.add(ColorMode.Gray);
        if (getSettings().qualitySettings.useColorQuantization()) {
            modes.add(ColorMode.ColorQuantization);
        }
        if (getSettings().qualitySettings.useMedianSmoothing()) {
            modes.add(ColorMode.MedianSmoothing);
        }
        return modes;
    }
}
