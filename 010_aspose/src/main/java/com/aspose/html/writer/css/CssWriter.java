/*
 * Writes a CSS stylesheet through a text writer: @font-face rules, class rules built from CssStyle
 * objects, and raw text. Every style is stored in a name-to-style table, so callers can find an
 * existing class for an equal style before adding a new one. Font family and path pairs are stored
 * as well, so writeFontFace skips a face it has already written. When built over a SeekableStream,
 * the writer is flushed each time styles plus pending text units reach a multiple of BLOCK_SIZE,
 * and the stream position is added to positions.
 */
package com.aspose.html.writer.css;

import com.aspose.defaultstyles.conversion.html.StyleSheetOptions;
import com.aspose.html.writer.HtmlResourceUtils;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.platform.convert.ResourceRegistry;
import com.aspose.slides.platform.convert.StringUtils;
import com.aspose.slides.platform.convert.fileio.DashPattern;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.LineReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.PathUtils;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.TextBuilder;

import java.util.Iterator;

public class CssWriter implements DeepCloneable2 {
    /**
     * Target of every write; dispose sets it to null, so nothing may be written after dispose.
     */
    private DashPattern writer;
    private int styleCounter = 1;
    private final Hashtable styles = new Hashtable();
    private final List<KeyValuePair<String, String>> fontPairs = new List();
    /**
     * Only the SeekableStream constructor sets this; while it is null, needsFlush is false and no
     * positions are recorded.
     */
    private SeekableStream stream = null;
    /**
     * Stream positions taken after each block flush, in the order the flushes happen.
     */
    private List<Integer> positions = new List();
    private static final int BLOCK_SIZE = 4095;
    private StyleSheetOptions options;
    /**
     * Size units added by writeText since the last block flush; set back to 0 once a flush
     * happens.
     */
    private int pendingCount = 0;

    public CssWriter(DashPattern writer, StyleSheetOptions options) {
        this.writer = writer;
        this.options = options;
    }

    public CssWriter(SeekableStream stream, StyleSheetOptions options) {
        this(new LineReader(stream), options);
        // Assigned after the delegated constructor runs, and from then on needsFlush sees the
        // stream.
        this.stream = stream;
        this.options = options;
    }

    /**
     * No stream is kept, so a stylesheet written through this constructor is never block-flushed
     * or position-tracked.
     */
    public CssWriter(String filePath, StyleSheetOptions options) {
        HtmlResourceUtils.ensureFolderExists(filePath);
        writer = new LineReader(new FileStream(filePath, 2, 2, 1));
        this.options = options;
    }

    public List<Integer> getPositions() {
        return positions;
    }

    /**
     * True only if a stored pair matches both the normalized family and the normalized path
     * (StringUtils.matches, mode 5), so the same family with another path is not a duplicate; a
     * null normalized path never matches.
     */
    public boolean hasFontFace(String fontFamily, String path) {
        String key = StringUtils.normalizeName(fontFamily);
        for (Iterator iterator = fontPairs.iterator(); iterator.hasNext(); ) {
            KeyValuePair<String, String> item = (KeyValuePair<String, String>) iterator.next();
            if (!StringUtils.matches(item.getKey(), key, (short) 5)) continue;
            String sourcePath = PathUtils.normalizePath(path);
            String existingPath = PathUtils.normalizePath(item.getValue());
            if ((sourcePath != null) && StringUtils.matches(sourcePath, existingPath, (short) 5)) return true;
        }
        return false;
    }

    public boolean writeFontFace(String fontFamily, String path) {
        // The duplicate check runs before recording, so writeFontFace itself never stores the same
        // pair twice.
        if (hasFontFace(fontFamily, path)) return false;
        fontPairs.addItem(new KeyValuePair(StringUtils.normalizeName(fontFamily), PathUtils.normalizePath(path)));
        TextBuilder sb = new TextBuilder();
        sb.appendLine("@font-face {");
        sb.appendLine(StringUtils.format("\tfont-family:\"{0}\";", fontFamily));
        sb.appendLine(StringUtils.format("\tsrc:url(\"{0}\");", path));
        sb.appendLine("}");
        writer.write(sb.toString());
        return true;
    }

    /**
     * Stores a pair without writing any rule, so a later writeFontFace for that family and path
     * returns false; no duplicate check is made here.
     */
    public void addFontPair(String fontFamily, String path) {
        fontPairs.addItem(new KeyValuePair(StringUtils.normalizeName(fontFamily), PathUtils.normalizePath(path)));
    }

    /**
     * Records nothing in fontPairs, so hasFontFace cannot see faces written by this method.
     */
    public boolean writeEmbeddedFontFace(String fontFamily, String eotPath, String woffPath, String ttfPath) {
        if (StringUtils.isNullOrEmpty(eotPath) && StringUtils.isNullOrEmpty(woffPath) && StringUtils.isNullOrEmpty(ttfPath))
            return false;
        TextBuilder sb = new TextBuilder();
        sb.appendLine("@font-face {");
        sb.appendLine(StringUtils.format("\tfont-family:\"{0}\";", fontFamily));
        TextBuilder src = new TextBuilder();
        if (!StringUtils.isNullOrEmpty(eotPath)) {
            src.appendLine(StringUtils.format("\tsrc:url(\"{0}\");", eotPath));
            // The eot path appears twice: first a plain src line, then a second src that starts
            // the list with the ?#iefix form.
            src.appendFormat("\tsrc:url(\"{0}?#iefix\") format(\"embedded-opentype\")", eotPath);
            src.append(StringUtils.isNullOrEmpty(woffPath) && StringUtils.isNullOrEmpty(ttfPath) ? ";\n" : ",\n");
        }
        if (!StringUtils.isNullOrEmpty(woffPath)) {
            // Each present part ends with a comma if a later part follows, otherwise a semicolon;
            // with only woffPath the src is the single line src:url("w") format("woff");
            src.append(src.length() == 0 ? "\tsrc:" : "\t");
            src.appendFormat("url(\"{0}\") format(\"woff\")", woffPath);
            src.append(!StringUtils.isNullOrEmpty(ttfPath) ? ",\n" : ";\n");
        }
        if (!StringUtils.isNullOrEmpty(ttfPath)) {
            src.append(src.length() == 0 ? "\tsrc:" : "\t");
            src.appendFormat("url(\"{0}\") format(\"truetype\");\n", ttfPath);
        }
        sb.append(src.toString());
        sb.appendLine("}");
        writer.write(sb.toString());
        return true;
    }

    public void writeText(String text, int size) {
        // Example: with no styles, sizes adding up to 4095 cause a flush before this text is
        // written, and the count then starts again from 0.
        pendingCount += size;
        if (needsFlush()) {
            // checkFlush tests the same condition again, then flushes and records the position.
            checkFlush();
            pendingCount = 0;
        }
        writer.write(text);
    }

    public String addStyle(CssStyle style) {
        String styleName = nextStyleName();
        // The style is counted before checkFlush, so when it is the BLOCK_SIZE-th entry the flush
        // and the recorded position come just before its own block.
        styles.addItem(styleName, style);
        checkFlush();
        writer.write(style.toCssBlock(StringUtils.concat(".", styleName)));
        return styleName;
    }

    public String addStyleNamed(CssStyle style, String styleName) {
        // An existing name is returned without writing anything and without checking that its
        // stored style matches the one passed in.
        if (!styles.contains(styleName)) {
            styles.addItem(styleName, style);
            checkFlush();
            writer.write(style.toCssBlock(StringUtils.concat(".", styleName)));
        }
        return styleName;
    }

    /**
     * Unlike addStyle, the class name is used as the selector exactly as given, with no dot in
     * front.
     */
    public String registerStyle(String className, CssStyle style) {
        styles.addItem(className, style);
        checkFlush();
        writer.write(style.toCssBlock(className));
        return className;
    }

    public boolean containsStyleName(String styleName) {
        return styles.containsKey(styleName);
    }

    public boolean containsStyle(CssStyle style) {
        return styles.containsValue(style);
    }

    /**
     * Returns the first entry whose style equals the argument by content, or null; when several
     * equal styles exist, which one wins depends on the table's iteration order.
     */
    public String findStyleName(CssStyle style) {
        String match = null;
        for (DictionaryEntry kv : (Iterable<DictionaryEntry>) styles) {
            if (kv.getValue().equals(style)) {
                match = (String) kv.getKey();
                break;
            }
        }
        return match;
    }

    public String nextStyleName() {
        // Spaces in the font name become dots, and the counter is appended with pattern "00" in
        // the default culture's number format; every call uses up a number, even if the name is
        // never stored.
        String prefix = StringUtils.replace(options.getFontName(), ' ', '.');
        String styleName = StringUtils.concat(prefix, IntConverter.formatIntWith(styleCounter, "00", HtmlResourceUtils.getDefaultCulture().getNumberFormat()));
        styleCounter++;
        return styleName;
    }

    // every BLOCK_SIZE entries the writer is flushed and the stream position recorded
    public void checkFlush() {
        if (needsFlush()) {
            flushStream();
            getPositions().addItem((int) stream.getPosition());
        }
    }

    private boolean needsFlush() {
        // Example: with 4094 styles and nothing pending, adding one more gives 4095 % 4095 == 0,
        // so a flush is due; a total of 0 is excluded explicitly.
        return (stream != null) && ((styles.size() + pendingCount > 0) && ((styles.size() + pendingCount) % BLOCK_SIZE == 0));
    }

    public void flushStream() {
        writer.flush();
    }

    public void closeStream() {
        writer.close();
    }

    protected void disposeInternal(boolean disposing) {
        // Only the disposing path releases the writer; setting the field to null makes a second
        // dispose skip it.
        if (disposing) {
            if (writer != null) {
                writer.dispose();
                writer = null;
            }
        }
    }

    @Override
    public void dispose() {
        disposeInternal(true);
        ResourceRegistry.unregister(this);
    }
}
