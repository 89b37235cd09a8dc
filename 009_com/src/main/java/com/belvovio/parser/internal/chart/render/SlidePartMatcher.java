/*
 * Classifies presentation package part paths by folder and file name. tryGetPartType tries each
 * registered pattern and reports a type code and the part's number. tryGetRelsIndex recognises
 * slide and slide layout relationship paths and reads the number after their prefix. Results come
 * back through one-element arrays, alongside a boolean that says whether the path was recognised.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.slides.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.slides.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.chart.render.slides.internal.lang.Operators;
import com.belvovio.parser.internal.chart.render.slides.internal.regex.Match;
import com.belvovio.parser.internal.chart.render.slides.internal.regex.Regex;
import com.belvovio.parser.internal.chart.render.slides.ms.System.IDisposable;
import com.belvovio.parser.internal.chart.render.slides.ms.System.Int32Parser;
import com.belvovio.parser.internal.chart.render.slides.ms.System.StringHelper;

import java.util.Iterator;

class SlidePartMatcher {
    private static final Regex chartPattern = new Regex("ppt\\/charts\\/chart(\\d+?\\.xml)", 0);
    private static final Regex diagramDataPattern = new Regex("ppt\\/diagrams\\/data(\\d+?\\.xml)", 0);
    private static final Regex notesMasterPattern = new Regex("ppt\\/notesMasters\\/notesMaster(\\d+?\\.xml)", 0);
    private static final Regex notesSlidePattern = new Regex("ppt\\/notesSlides\\/notesSlide(\\d+?\\.xml)", 0);
    private static final Regex slideLayoutPattern = new Regex("ppt\\/slideLayouts\\/slideLayout(\\d+?\\.xml)", 0);
    private static final Regex slideMasterPattern = new Regex("ppt\\/slideMasters\\/slideMaster(\\d+?\\.xml)", 0);
    private static final Regex slidePattern = new Regex("ppt\\/slides\\/slide(\\d+\\.xml)");

    /**
     * Maps each pattern to its type code. Only patterns added in the static block are tried, so a
     * pattern left out is never matched.
     */
    private static final Dictionary<Regex, Byte> partTypes = new Dictionary<Regex, Byte>();

    static {
        partTypes.addItem(chartPattern, Byte.valueOf((byte) 6));
        partTypes.addItem(diagramDataPattern, Byte.valueOf((byte) 2));
        partTypes.addItem(notesSlidePattern, Byte.valueOf((byte) 5));
        partTypes.addItem(slideLayoutPattern, Byte.valueOf((byte) 4));
        partTypes.addItem(slideMasterPattern, Byte.valueOf((byte) 3));
        partTypes.addItem(slidePattern, Byte.valueOf((byte) 1));
    }

    /**
     * Both arrays need at least one element. When nothing matches, the outputs become -1 and 0
     * before false is returned.
     */
    public static boolean tryGetPartType(String fileName, int[] partIndex, byte[] retPartType) {
        Iterator iterator = partTypes.getEnumerator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair entry = (KeyValuePair) iterator.next();
                Match match = ((Regex) entry.getKey()).match(fileName);
                if (match.getSuccess()) {
                    // Group 1 holds the digits plus ".xml", and dropping its last four characters
                    // leaves the number. For example, "ppt/charts/chart12.xml" gives the group
                    // "12.xml" and the index 12.
                    partIndex[0] = Int32Parser.parse(StringHelper.removeRange(match.getGroups().get(1).getValue(),
                            match.getGroups().get(1).getValue().length() - 4, 4));
                    retPartType[0] = (Byte) entry.getValue();
                    return true;
                }
            }
        } finally {
            // This also runs on the early return, so the iterator is disposed whether or not a
            // pattern matched.
            if (Operators.is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        partIndex[0] = -1;
        retPartType[0] = 0;
        return false;
    }

    /**
     * Slide relationship paths set the flag to true and slide layout ones set it to false; any
     * other path gives -1 and false.
     */
    public static boolean tryGetRelsIndex(String fileName, int[] index, boolean[] isSlideRelsBoolean) {
        if (StringHelper.startsWith(fileName, "ppt/slides/_rels/slide")) {
            index[0] = parseNumberAfter("ppt/slides/_rels/slide".length(), fileName);
            isSlideRelsBoolean[0] = true;
            return true;
        }

        if (isSlideLayoutRels(fileName)) {
            index[0] = parseSlideLayoutRelsIndex(fileName);
            isSlideRelsBoolean[0] = false;
            return true;
        }

        index[0] = -1;
        isSlideRelsBoolean[0] = false;
        return false;
    }

    public static boolean isSlideLayoutRels(String fileName) {
        if (StringHelper.startsWith(fileName, "ppt/slideLayouts/_rels/slideLayout"))
            return true;

        return false;
    }

    /**
     * Parses from the first digit up to the next '.', so with the slide prefix length,
     * "ppt/slides/_rels/slide3.xml.rels" yields 3.
     */
    public static int parseNumberAfter(int idxOfFirstDigit, String path) {
        return Int32Parser.parse(StringHelper.substring(path, idxOfFirstDigit, StringHelper.indexOfCharStart(path, '.', idxOfFirstDigit) - idxOfFirstDigit));
    }

    /**
     * Does the same parse as parseNumberAfter with the layout prefix length, so
     * "ppt/slideLayouts/_rels/slideLayout7.xml.rels" yields 7.
     */
    public static int parseSlideLayoutRelsIndex(String path) {
        int idxOfDot = StringHelper.indexOfCharStart(path, '.', "ppt/slideLayouts/_rels/slideLayout".length());
        return Int32Parser.parse(StringHelper.substring(path, "ppt/slideLayouts/_rels/slideLayout".length(), idxOfDot - "ppt/slideLayouts/_rels/slideLayout".length()));
    }

}
