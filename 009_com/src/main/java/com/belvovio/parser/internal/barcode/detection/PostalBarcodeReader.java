/*
 * Reads multi-row postal symbols whose rows arrive as Chains of segment candidates, each chain
 * coded by indexOfPair from its first and last segment values. groupChains starts a group at each
 * chain coded 1 and extends it through nearby, in-line chains coded 2, 3 and so on. decodeGroup
 * joins the chains' texts, checks the row count and checksum, and expands the body through
 * code-set shifts and latches in decodeBody. createRegion wraps a decoded group with bounds and
 * averaged segment scores.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.checksum.ChecksumCalculator;
import com.belvovio.parser.internal.c.a.b.internal.checksum.ChecksumFactory;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.ms.System.Text.TextBuilder;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.geometry.ChainRegion;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.geometry.Geometry;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.geometry.PointPair;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.runtime.CharUtil;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.runtime.Convert;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.runtime.MathHelper;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.runtime.StringUtil;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.drawing.Point2;

import java.util.ArrayList;
import java.util.List;

class PostalBarcodeReader extends BarcodeReaderBase {

    // Maps a start/stop code pair to a 1-based segment index, or 0/-1 when the pair is not valid.
    protected static int indexOfPair(int innerCode, int outerCode) {
        int index = -1;

        // Inner codes 220..227 and outer codes 240..247 become symbols 0..7. Equal symbols give
        // 0..7, and pairs whose outer symbol is the inner one plus 4 (mod 8) give 8..15; the final
        // +1 makes these 1..16. Example: inner 222 and outer 246 give symbols 2 and 6, index 10,
        // return 11, while inner 222 and outer 245 match no case and return 0.
        int leftSymbol = innerCode - 220;
        int rightSymbol = outerCode - 240;
        if ((leftSymbol < 00) || (7 < leftSymbol)) {
            return -1;
        }

        if ((rightSymbol < 00) || (7 < rightSymbol)) {
            return -1;
        }

        if (leftSymbol == rightSymbol) {
            index = leftSymbol;
        } else {
            if ((0 == leftSymbol) && (4 == rightSymbol)) {
                index = 8;
            }
            if ((1 == leftSymbol) && (5 == rightSymbol)) {
                index = 9;
            }
            if ((2 == leftSymbol) && (6 == rightSymbol)) {
                index = 10;
            }
            if ((3 == leftSymbol) && (7 == rightSymbol)) {
                index = 11;
            }
            if ((4 == leftSymbol) && (0 == rightSymbol)) {
                index = 12;
            }
            if ((5 == leftSymbol) && (1 == rightSymbol)) {
                index = 13;
            }
            if ((6 == leftSymbol) && (2 == rightSymbol)) {
                index = 14;
            }
            if ((7 == leftSymbol) && (3 == rightSymbol)) {
                index = 15;
            }
        }

        // An unmatched but in-range pair leaves index at -1, so the result is 0, which callers
        // requiring at least 1 reject.
        index = index + 1;
        return index;
    }

    @Override
    public BarcodeReaderBase newInstance() {
        PostalBarcodeReader p = new PostalBarcodeReader();
        return p;
    }

    @Override
    public BarcodeReaderBase.DecodeResult decode(Integer[] codes, BarcodeContext context, ScanOptions opts) {
        // Exactly seven codes are accepted; the first and last must form a valid start/stop pair,
        // and the codes between them become the text.
        BarcodeReaderBase.DecodeResult result = new BarcodeReaderBase.DecodeResult(BarcodeFormat.POSTAL, codes);

        if (codes.length != 7) {
            return null;
        }

        String text = ArrayUtil.codesToString(codes, 1, codes.length - 2);
        int aimIndex = 0;
        aimIndex = PostalBarcodeReader.indexOfPair(codes[0].intValue(), codes[codes.length - 1].intValue());
        if (aimIndex < 1) {
            return null;
        }

        result.text = text;
        return result;
    }

    public List<BarcodeSymbol> recognizeLines(List<PostalBarcodeReader.Chain> list, ScanOptions opts, CancelToken cancelToken) {
        List<BarcodeSymbol> result = new ArrayList<BarcodeSymbol>();
        List<List<PostalBarcodeReader.Chain>> sets = groupChains(list, cancelToken);

        for (int i = 0; i < sets.size(); i++) {
            BarcodeSymbol region = createRegion(sets.get(i), opts);

            if (null != region) {
                result.add(region);
            }
        }

        return result;
    }

    protected BarcodeSymbol createRegion(List<PostalBarcodeReader.Chain> chains, ScanOptions opts) {
        BarcodeReaderBase.DecodeResult result = decodeGroup(chains, opts);
        BarcodeSymbol region;

        if (null == result) {
            return null;
        }

        region = new BarcodeSymbol(result);
        ChainRegion bounds = computeBounds(chains);
        double orientation = BarcodeUtils.measureAngle(bounds);
        double confidence = 0d;
        double weight = 0d;
        double count = 0d;
        // Seeding the minimum with the first segment needs a non-empty first chain, which the
        // Chain constructor already requires.
        double ntc = chains.get(0).segments.get(0).confidence;

        // Scores are averaged over every segment of every chain, not per chain. Example: segment
        // confidences 0.8, 0.6 and 0.7 give quality 0.7 and score 0.6, the minimum, and scoreLimit
        // is the mean segment weight.
        for (int ci = 0; ci < chains.size(); ci++) {
            for (int i = 0; i < chains.get(ci).segments.size(); i++) {
                double value = chains.get(ci).segments.get(i).confidence;
                confidence = confidence + value;
                weight = weight + (double) chains.get(ci).segments.get(i).weight;
                ntc = MathHelper.min(ntc, value);
                count = count + 1d;
            }
        }

        confidence = confidence / count;
        weight = weight / count;

        region.boundingRegion = bounds;
        region.confidence = orientation;
        region.quality = (float) confidence;
        region.score = (float) ntc;
        region.scoreLimit = (float) weight;

        return region;
    }

    /**
     * Takes both points of the first segment's start pair and of the last segment's end pair from
     * each chain, so the region spans the leading and trailing edges of all rows.
     */
    protected ChainRegion computeBounds(List<PostalBarcodeReader.Chain> chains) {
        List startPoints = new ArrayList();
        List endPoints = new ArrayList();

        for (int i = 0; i < chains.size(); i++) {
            PostalBarcodeReader.Chain chain = chains.get(i);
            startPoints.add(chain.segments.get(0).startPair.first.asPoint());
            startPoints.add(chain.segments.get(0).startPair.second.asPoint());
            endPoints.add(chain.segments.get(chain.segments.size() - 1).endPair.first.asPoint());
            endPoints.add(chain.segments.get(chain.segments.size() - 1).endPair.second.asPoint());
        }

        return GeometryUtil.regionOf(GeometryUtil.toPointList(startPoints), GeometryUtil.toPointList(endPoints));
    }

    /**
     * Each chain contributes the text of its own DecodeResult; the joined characters are reused as
     * numeric codes, and the first one decides how many chains the symbol must have.
     */
    protected BarcodeReaderBase.DecodeResult decodeGroup(List<PostalBarcodeReader.Chain> chains, ScanOptions opts) {
        BarcodeReaderBase.DecodeResult result = new BarcodeReaderBase.DecodeResult();
        result.format = BarcodeFormat.POSTAL;

        TextBuilder schars = new TextBuilder();

        for (int i = 0; i < chains.size(); i++) {
            schars.appendString(chains.get(i).result.text);
        }

        String stext = schars.toString();
        BarcodeReaderBase.DecodeParts dv = null;
        Integer[] codes = null;

        if (stext.length() < 3) {
            return null;
        }

        codes = new Integer[stext.length()];

        for (int i = 0; i < stext.length(); i++) {
            codes[i] = (int) stext.charAt(i);
        }

        result.codes = codes;

        // Example: a first code of 20 gives 20 / 7 + 2 = 4, so exactly four chained rows must have
        // been grouped, and any other count rejects the group.
        if (getSegmentCount(codes[0].intValue()) != chains.size()) {
            return null;
        }

        dv = validateChecksum(stext);

        if (null == dv) {
            return null;
        }

        result.checksum = dv.check;
        String body = decodeBody(dv.body);

        if (null == body) {
            return null;
        }

        result.text = applyFncMarkers(opts.multiPass, body);
        return result;
    }

    protected int getSegmentCount(int type) {
        // Integer division: codes 0..6 need 2 rows, 7..13 need 3, and so on.
        int result = type / 7 + 2;
        return result;
    }

    /**
     * Handles the four marker characters decodeBody emits, 205 as FNC4, 201 as FNC3, 202 as FNC2
     * and 207 as FNC1. When final_ is true they are deleted; otherwise each becomes its token, so
     * character 207 followed by "12" becomes "<FNC1>12".
     */
    protected String applyFncMarkers(boolean final_, String value) {
        String result;

        if (final_) {
            result = StringUtil.replace(StringUtil.replace(StringUtil.replace(StringUtil.replace(value, CharUtil.charToString((char) 205), ""), CharUtil.charToString((char) 201), ""), CharUtil.charToString((char) 202), ""), CharUtil.charToString((char) 207), "");
        } else {
            result = StringUtil.replace(StringUtil.replace(StringUtil.replace(StringUtil.replace(value, CharUtil.charToString((char) 205), "<FNC4>"), CharUtil.charToString((char) 201), "<FNC3>"), CharUtil.charToString((char) 202), "<FNC2>"), CharUtil.charToString((char) 207), "<FNC1>");
        }

        return result;
    }

    // The first character selects the initial code set; "of" is a stack of code sets for shifts.
    protected String decodeBody(String text) {
        if (StringUtil.isNullOrEmpty(text)) {
            return null;
        }

        if (text.length() < 1) {
            return null;
        }

        // The first character is never output; its value modulo 7 picks the starting mode stack
        // and may add a leading FNC1.
        char csum = (char) text.charAt(0);
        char[] list = StringUtil.toCharArray(StringUtil.substring(text, 1, text.length() - 1));
        TextBuilder result = new TextBuilder();
        List<Integer> of = new ArrayList<Integer>();

        // Cases 0..2 latch modes 1..3, and cases 3 and 4 latch mode 2 or 3 after emitting FNC1.
        // Cases 5 and 6 latch mode 3 but push one or two mode-2 entries, so the first one or two
        // keycodes are read in mode 2. Example: csum 40 gives 40 % 7 = 5 and stack [3, 2].
        int modeCase = csum % 7;

        if (modeCase == 0) {
            of.add(Integer.valueOf(1));
        } else if (modeCase == 1) {
            of.add(Integer.valueOf(2));
        } else if (modeCase == 2) {
            of.add(Integer.valueOf(3));
        } else if (modeCase == 3) {
            of.add(Integer.valueOf(2));
            result.appendChar((char) 207);
        } else if (modeCase == 4) {
            of.add(Integer.valueOf(3));
            result.appendChar((char) 207);
        } else if (modeCase == 5) {
            of.add(Integer.valueOf(3));
            addRepeated(of, 2, 1);
        } else if (modeCase == 6) {
            of.add(Integer.valueOf(3));
            addRepeated(of, 2, 2);
        } else {
            return null;
        }

        for (int i = 0; i < list.length; i++) {
            char keycode = list[i];
            // The stack top is the mode for this keycode, and only entries above the bottom one
            // are popped, so pushed entries act as one-keycode shifts over the latched bottom
            // mode. Example: stack [1] and keycode 'b' push 2, giving [1, 2]; the next keycode
            // reads mode 2 and pops back to [1].
            int currentCase = ((Integer) of.get(of.size() - 1)).intValue();

            if (1 < of.size()) {
                of.remove(of.size() - 1);
            }

            // 'f' emits FNC1 and 'g' emits nothing in every mode; both still use up a pending
            // shift because the pop already happened.
            if (keycode == 'f') {
                result.appendChar((char) 207);
            } else if (keycode == 'g') {
                continue;
            } else {
                int activeMode = currentCase;

                // In mode 1, keycodes below '`' are characters, and '`', 'a' and 'e' emit FNC3,
                // FNC2 and FNC4. 'c' and 'd' latch modes 3 and 2. 'b', 'h', 'i' and 'j' shift one
                // keycode to mode 2, two to mode 2, two to mode 3 and three to mode 3.
                if (activeMode == 1) {
                    if (keycode < '`') {
                        result.appendString(translateChar(keycode, 1));
                    }

                    if (keycode == 'a') {
                        result.appendChar((char) 202);
                    }

                    if (keycode == '`') {
                        result.appendChar((char) 201);
                    }

                    if (keycode == 'e') {
                        result.appendChar((char) 205);
                    }

                    if ('c' == keycode) {
                        setSingle(of, 3);
                    }

                    if ('d' == keycode) {
                        setSingle(of, 2);
                    }

                    if ('b' == keycode) {
                        of.add(Integer.valueOf(2));
                    }

                    if ('h' == keycode) {
                        addRepeated(of, 2, 2);
                    }

                    if ('i' == keycode) {
                        addRepeated(of, 3, 2);
                    }

                    if ('j' == keycode) {
                        addRepeated(of, 3, 3);
                    }
                } else if (activeMode == 2) {
                    // Mode 2 follows mode 1, except that 'd' emits FNC4, 'e' latches mode 1, and
                    // 'b' and 'h' shift one or two keycodes into mode 1.
                    if (keycode < '`') {
                        result.appendString(translateChar(keycode, 2));
                    }

                    if (keycode == 'a') {
                        result.appendChar((char) 202);
                    }

                    if (keycode == '`') {
                        result.appendChar((char) 201);
                    }

                    if (keycode == 'd') {
                        result.appendChar((char) 205);
                    }

                    if ('c' == keycode) {
                        setSingle(of, 3);
                    }

                    if ('e' == keycode) {
                        setSingle(of, 1);
                    }

                    if ('b' == keycode) {
                        of.add(Integer.valueOf(1));
                    }

                    if ('h' == keycode) {
                        addRepeated(of, 1, 2);
                    }

                    if ('i' == keycode) {
                        addRepeated(of, 3, 2);
                    }

                    if ('j' == keycode) {
                        addRepeated(of, 3, 3);
                    }
                } else if (activeMode == 3) {
                    // Mode 3 turns keycodes below 'd' (0..99) into two-digit pairs and has no
                    // marker codes. 'd' and 'e' latch modes 2 and 1, 'h' shifts one keycode to
                    // mode 1, and 'i' and 'j' shift two or three keycodes to mode 2.
                    if (keycode < 'd') {
                        result.appendString(translateChar(keycode, 3));
                    }

                    if ('d' == keycode) {
                        setSingle(of, 2);
                    }

                    if ('e' == keycode) {
                        setSingle(of, 1);
                    }

                    if ('h' == keycode) {
                        addRepeated(of, 1, 1);
                    }

                    if ('i' == keycode) {
                        addRepeated(of, 2, 2);
                    }

                    if ('j' == keycode) {
                        addRepeated(of, 2, 3);
                    }
                } else {
                    return null;
                }
            }
        }

        return result.toString();
    }

    protected void setSingle(List<Integer> targetList, int singleItem) {
        // Clearing first drops any pending shifts, so a latch holds until the next latch.
        targetList.clear();
        targetList.add(Integer.valueOf(singleItem));
    }

    protected void addRepeated(List<Integer> targetList, int value, int count) {
        // Pushes count copies, so the next count keycodes are read in this mode before the stack
        // falls back.
        for (int i = 0; i < count; i++) {
            targetList.add(Integer.valueOf(value));
        }
    }

    private String translateChar(char keycode, int mode) {
        if (mode == 1) {
            // Mode 1: keycodes 0..63 map to 32..95 and 64..95 map to 0..31, so keycode 33 gives
            // 'A' and keycode 65 gives character 1; mode 2 adds 32 to every keycode, so 65 gives
            // 'a'.
            if (keycode <= '?') {
                return CharUtil.charToString((char) (keycode + 32));
            }
            return CharUtil.charToString((char) (keycode - 64));
        } else if (mode == 2) {
            return CharUtil.charToString((char) (keycode + 32));
        } else if (mode == 3) {
            char digits = keycode;
            // Mode 3 pads values below 10 to two digits, so keycode 7 gives "07" and keycode 42
            // gives "42".
            if (digits < '\n') {
                return StringUtil.concat(new String[]{"0", Convert.toDecimalString(digits)});
            }
            return Convert.toDecimalString(digits);
        } else {
            return "";
        }
    }

    // The last two characters carry the check value; the rest is the body.
    protected BarcodeReaderBase.DecodeParts validateChecksum(String text) {
        BarcodeReaderBase.DecodeParts parts = new BarcodeReaderBase.DecodeParts();

        if (text.length() < 3) {
            return null;
        }

        // Example: if the last two characters have values 12 and 45, check becomes "12;45" and
        // must equal the calculator's string exactly, while the body is everything before them.
        String body = StringUtil.substring(text, 0, text.length() - 2);
        String check = StringUtil.concat(new String[]{Convert.toDecimalString(text.charAt(text.length() - 2)), ";", Convert.toDecimalString(text.charAt(text.length() - 1))});
        String expected = null;
        ChecksumCalculator calculator = new ChecksumFactory().createCalculator(BarcodeFormat.POSTAL, body);

        if (calculator != null) {
            String value = calculator.getChecksum();
            if (value != null) {
                expected = value;
            }
        }

        // A missing calculator or a null checksum rejects the text just like a mismatch.
        if (expected == null) {
            return null;
        }

        if (!StringUtil.equals(expected, check)) {
            return null;
        }

        parts.check = check;
        parts.body = body;
        return parts;
    }

    static class Chain {

        /**
         * segments must be non-empty, because computeGeometry reads the first and last segment at
         * once.
         */
        public Chain(List<Candidate> segments, BarcodeReaderBase.DecodeResult result) {
            this.segments = segments;
            this.result = result;
            computeGeometry();
        }

        public int code = -1;
        public List<Candidate> segments;
        public BarcodeReaderBase.DecodeResult result;
        public Point2 startCenter = new Point2();
        public Point2 endCenter = new Point2();
        public Point2 midpoint = new Point2();
        public double maxDistance;
        public float averageHeight;

        protected void computeGeometry() {
            int signFirst = (int) (segments.get(0).value.intValue());
            int signLast = (int) (segments.get(segments.size() - 1).value.intValue());

            code = PostalBarcodeReader.indexOfPair((int) segments.get(0).value.intValue(), segments.get(segments.size() - 1).value.intValue());

            PointPair startPair = segments.get(0).startPair;
            // startCenter and endCenter are the midpoints of the boundary point pairs; midpoint
            // lies halfway between them and is the point findNextSegment compares.
            startCenter = new Point2((startPair.first.getX() + startPair.second.getX()) / 2, (startPair.first.getY() + startPair.second.getY()) / 2);

            PointPair endPair = segments.get(segments.size() - 1).endPair;
            endCenter = new Point2((endPair.first.getX() + endPair.second.getX()) / 2, (endPair.first.getY() + endPair.second.getY()) / 2);
            midpoint = new Point2((startCenter.getX() + endCenter.getX()) / 2, (startCenter.getY() + endCenter.getY()) / 2);
            maxDistance = 0;

            float totalHeight = 0;
            for (int i = 0; i < segments.size(); i++) {
                Candidate segment = segments.get(i);
                // maxDistance is the widest start or end pair span over all segments and bounds
                // how far a neighbour may be; averageHeight is the mean segment confidence and
                // decides between competing neighbours.
                maxDistance = MathHelper.max(maxDistance, Geometry.distance(segment.startPair.first, segment.startPair.second));
                maxDistance = MathHelper.max(maxDistance, Geometry.distance(segment.endPair.first, segment.endPair.second));
                totalHeight += segment.confidence;
            }
            averageHeight = totalHeight / segments.size();
        }
    }

    protected List<List<PostalBarcodeReader.Chain>> groupChains(List<PostalBarcodeReader.Chain> list, CancelToken cancelToken) {
        List<List<PostalBarcodeReader.Chain>> result = new ArrayList<List<PostalBarcodeReader.Chain>>();
        cancelToken.checkCancelled(true);

        List<PostalBarcodeReader.Chain> starts = new ArrayList<PostalBarcodeReader.Chain>();
        for (int i = 0; i < list.size(); i++) {
            if (1 == list.get(i).code) {
                starts.add(list.get(i));
            }
        }

        for (int i = 0; i < starts.size(); i++) {
            cancelToken.checkCancelled(true);
            List<PostalBarcodeReader.Chain> set = new ArrayList<PostalBarcodeReader.Chain>();
            PostalBarcodeReader.Chain segment = starts.get(i);
            set.add(segment);

            // The loop ends when no chain carries the next code, which happens by code 16 at the
            // latest because indexOfPair never exceeds 16, so a group holds one to sixteen chains.
            while (null != segment) {
                segment = findNextSegment(segment, list);

                if (null != segment) {
                    set.add(segment);
                }
            }

            result.add(set);
        }

        return result;
    }

    public PostalBarcodeReader.Chain findNextSegment(PostalBarcodeReader.Chain segment, List<PostalBarcodeReader.Chain> list) {
        PostalBarcodeReader.Chain result = null;
        // Candidates must carry exactly the next code, pass the angle test against the line from
        // this chain's midpoint through its end center, and have a midpoint within twice the
        // larger maxDistance. Example: maxDistance values 10 and 12 allow a midpoint distance up
        // to 24.
        int nextCode = segment.code + 1;

        for (int i = 0; i < list.size(); i++) {
            PostalBarcodeReader.Chain ns = list.get(i);
            if (ns.code != nextCode) {
                continue;
            }

            if (!Geometry.isWithinAngle(segment.midpoint, segment.endCenter, ns.midpoint)) {
                continue;
            }

            double distance = Geometry.distance(segment.midpoint, ns.midpoint);

            if (2 * MathHelper.max(segment.maxDistance, ns.maxDistance) < distance) {
                continue;
            }

            // Among passing candidates the highest averageHeight wins; on a tie the earliest in
            // list stays because the comparison is strict.
            if (null == result) {
                result = ns;
            }

            if (result.averageHeight < ns.averageHeight) {
                result = ns;
            }
        }

        return result;
    }
}
