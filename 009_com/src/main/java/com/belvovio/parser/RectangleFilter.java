package com.belvovio.parser;

import com.aspose.words.License;
import com.belvovio.parser.data.ContainerItem;
import com.belvovio.parser.data.Page;
import com.belvovio.parser.data.PageImageArea;
import com.belvovio.parser.data.PageTextArea;
import com.belvovio.parser.data.Point;
import com.belvovio.parser.data.Rectangle;
import com.belvovio.parser.data.Size;
import com.belvovio.parser.internal.chart.render.ks;
import com.belvovio.parser.options.FileFormat;
import com.belvovio.parser.options.FileType;
import com.belvovio.parser.options.PageAreaOptions;
import com.belvovio.parser.options.PageTextAreaOptions;

import java.io.InputStream;
import java.util.Iterator;

/**
 * Provides utils methods that are used for filtering in areas of pages.
 */
class RectangleFilter {
    /**
     * Defines a list of characters that separate words.
     */
    public static final char[] SEPARATOR_CHARS = new char[] {
            ' ', '.', ',', '-', '+', ':', ';', '!', '?', '&', '=', '\r', '\n', '\t',
            '\\', '/', '|', '"', '\'', '(', ')', '[', ']', '{', '}', '<', '>', '#' };

    /**
     * Normalizes the path.
     *
     * @param folder The folder.
     * @return The normalized path of folder.
     */
    public static String normalizePath(String folder) {
        return com.belvovio.parser.internal.c.a.ms.System.U.b(folder, '\\', '/');
    }

    /**
     * Determines whether the specified character is delimiter.
     *
     * @param character The character.
     * @return True if the specified character is delimiter.
     */
    public static boolean isDelimiter(char character) {
        return !com.belvovio.parser.internal.c.a.ms.System.h.isLetterOrDigit(character);
    }

    /**
     * Determines whether the specified text is whole word (not part of another word).
     *
     * @param text The text.
     * @param matchPosition The match position.
     * @param matchLength Length of the match.
     * @return
     * 	True if the specified text is whole word (not part of another word).
     */
    public static boolean isWholeWord(String text, int matchPosition, int matchLength)
    {
        // The left edge counts as a word boundary at the start of the text or after any character
        // that is not a letter or digit. For "a cat." with position 2 and length 3, index 1 is a
        // space, so this side holds.
        boolean isWholeWordAtLeft = (matchPosition == 0) || (isDelimiter(text.charAt(matchPosition - 1)));
        // A match that reaches the end of the text also ends on a boundary. In "a cats" the 's'
        // after "cat" fails this test, so the match is not a whole word.
        boolean isWholeWordAtRight = (matchPosition + matchLength >= text.length()) || (isDelimiter(text.charAt(matchPosition + matchLength)));
        return isWholeWordAtLeft && isWholeWordAtRight;
    }

	// #region Page Area Options

    /**
     * Determines whether the text areas should be united into text segments.
     *
     * @param textOptions The page text area options. Can be null.
     * @return True if the text areas should be united into text segments.
     */
    public static boolean shouldUniteSegments(PageTextAreaOptions textOptions)
    {
        // With no options, segments are united by default.
        return (textOptions != null) ? textOptions.isUniteSegments() : true;
    }

    /**
     * Determines whether formatting should be ignored while extracting text.
     *
     * @param options The text area options. Can be null.
     * @return True if formatting should be ignored while extracting text.
     */
    public static boolean shouldIgnoreFormatting(PageTextAreaOptions options) {
        // With no options, formatting is ignored by default.
        return (options != null) ? options.isIgnoreFormatting() : true;
    }

    /**
     * Determines whether the specified page area intersects with rectangle defined in options.
     *
     * @param location The location.
     * @param options The options that can contain rectangle.
     * @return
     * 	True if page area intersects with rectangle defined in options, false otherwise.
     */
    public static boolean intersectsArea(Rectangle location, PageAreaOptions options)
    {
        // Without options or a rectangle there is no filter, so every area passes.
        if (options == null || options.getRectangle() == null) return true;

        // Each horizontal side is shrunk by height × tolerance, so the area must overlap the
        // rectangle by more than that margin. For example, left 10, right 50, height 10 and
        // tolerance 0.5 require 15 < rectangle right and 45 > rectangle left. Edges that only
        // touch never count.
        boolean horz = location.getLeft() + location.getSize().getHeight() * options.getRectangleTolerance() < options.getRectangle().getRight() &&
                location.getRight() - location.getSize().getHeight() * options.getRectangleTolerance() > options.getRectangle().getLeft();
        // The vertical test has no tolerance, but it is still strict, so touching edges do not
        // intersect.
        boolean vert = location.getTop() < options.getRectangle().getBottom() &&
                location.getBottom() > options.getRectangle().getTop();

        return horz && vert;
    }

    /**
     * Determines whether the specified text match pattern defined in options.
     *
     * @param text The text.
     * @param options The options that can contain pattern.
     * @return True if the specified text match pattern defined in options, false otherwise.
     */
    public static boolean matchesExpression(String text, PageTextAreaOptions options)
    {
        // Null options let every text through.
        if (options == null || com.belvovio.parser.internal.c.a.ms.System.U.sB(options.getExpression())) return true;
        return com.belvovio.parser.internal.c.a.ms.System.Text.RegularExpressions.d.v(
                text,
                options.getExpression(),
                options.isMatchCase() ? 0 : 1);
    }

	// #endregion

	// #region Utils

    /**
     * Detects the file type.
     *
     * @param stream The data stream.
     * @return The detected file type.
     */
    public static FileType detectFileType(com.belvovio.parser.internal.c.a.ms.System.IO.l stream) {
        return getFileType(com.belvovio.parser.internal.graphics.P.n(stream.toInputStream()));
    }

    /**
     * Gets instance of FileType for specified file format
     *
     * @param fileFormat The file format.
     * @return FileType.
     */
    public static FileType getFileType(long fileFormat)
    {
        // Maps the image format flags to the file types.
        com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.b<Long, FileType> formats = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.b<Long, FileType>();
        // Keys are single bit values, and both 8 and 512 map to JPEG. The map is rebuilt on every
        // call.
        formats.set_Item(2L, FileType.BMP);
        formats.set_Item(4L, FileType.GIF);
        formats.set_Item(8L, FileType.JPEG);
        formats.set_Item(16L, FileType.PNG);
        formats.set_Item(32L, FileType.TIFF);
        formats.set_Item(64L, FileType.PSD);
        formats.set_Item(512L, FileType.JPEG);
        formats.set_Item(1024L, FileType.DJVU);
        formats.set_Item(2048L, FileType.WEBP);
        formats.set_Item(4096L, FileType.EMF);
        formats.set_Item(16384L, FileType.SVG);
        formats.set_Item(32768L, FileType.WMF);
        // Lookup uses the exact key, so a combined value such as 10 (2 | 8) yields Unknown rather
        // than BMP or JPEG.
        return formats.containsKey(fileFormat) ? formats.get_Item(fileFormat) : FileType.Unknown;
    }

    /**
     * Collects the image areas for specified list of container items.
     *
     * @param items The list of container items.
     * @return The collection of page image areas.
     */
    public static com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.f<PageImageArea> collectImageAreas(com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.f<ContainerItem> items)
    {
        // Null input gives null, not an empty collection, so callers must check for it.
        if (items == null)
        {
            return null;
        }

        com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<PageImageArea> areas = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<PageImageArea>();
        Iterator iterator = items.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ContainerItem item = (ContainerItem) iterator.next();
                // The extension is tried first. Content detection opens the item an extra time and
                // runs only when the extension gives Unknown.
                FileType type = FormatDetector.INSTANCE.getFileTypeByExtension(item.getName());
                if (type.equals(FileType.Unknown))
                {
                    // This stream is used only for detection and is disposed afterwards. The image
                    // below is read from a fresh stream.
                    com.belvovio.parser.internal.c.a.ms.System.IO.l stream = com.belvovio.parser.internal.c.a.ms.System.IO.l.w(item.openStream());
                    try
                    {
                        type = FormatDetector.INSTANCE.detect(stream, null).getFileType();
                    }
                    finally
                    {
                        if (stream != null)
                        {
                            stream.dispose();
                        }
                    }
                }

                if (type.getFormat() == FileFormat.Image)
                {
                    try
                    {
                        // The stream is closed as soon as the constructor returns, so
                        // PageImageArea must not read from it later.
                        InputStream stream = item.openStream();
                        try
                        {
                            areas.add(new PageImageArea(stream, type, 0.0));
                        }
                        finally
                        {
                            if (stream != null)
                            {
                                stream.close();
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        // Checked failures from opening or closing are rethrown unchecked. One
                        // failing item aborts the whole collection.
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        finally
        {
            // The iterator is disposed only when it is a D.
            if (com.belvovio.parser.internal.c.a.ms.lang.c.l(iterator,
                    com.belvovio.parser.internal.c.a.ms.System.D.class))
            {
                ((com.belvovio.parser.internal.c.a.ms.System.D) iterator).dispose();
            }
        }
        return areas;
    }

    /**
     * Merges the adjacent inner areas of each text area.
     *
     * @param areas The text areas.
     */
    public static void mergeTextAreas(com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<PageTextArea> areas)
    {
        // The page of the first area is used for every rebuilt area.
        if (areas.size() == 0) return;
        Page page = areas.get_Item(0).getPage();

        // A replaced area is removed and its replacement is appended at the end. Lowering i lets
        // the element that shifted into slot i be processed next. Lowering size keeps the loop
        // from visiting appended replacements.
        for (int i = 0, size = areas.size(); i < size; i++)
        {
            PageTextArea area = areas.get_Item(i);
            com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<PageTextArea> innerAreas = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<PageTextArea>();
            // The inner areas are copied so that merging does not touch the original area's
            // collection.
            Iterator iterator = area.getAreas().iterator();
            try {
                while (iterator.hasNext()) {
                    innerAreas.addItem((PageTextArea) iterator.next());
                }
            } finally {
                if (com.belvovio.parser.internal.c.a.ms.lang.c.l(iterator,
                        com.belvovio.parser.internal.c.a.ms.System.D.class)) {
                    ((com.belvovio.parser.internal.c.a.ms.System.D) iterator).dispose();
                }
            }

            // Merging runs before blank removal so whitespace-only pieces can still bridge
            // neighbouring words. Removing them first would leave gaps of 1 or more that stop the
            // merge.
            mergeAdjacentAreas(innerAreas);
            removeBlankAreas(innerAreas);

            // The area is rebuilt only when the count changed and something is left. If every
            // inner area was blank, the original is kept unchanged.
            if (area.getAreas().size() != innerAreas.size() && innerAreas.size() != 0) {
                areas.removeItem(area);
                PageTextArea newArea = new PageTextArea(innerAreas, page);
                areas.addItem(newArea);
                i--;
                size--;
            }
        }
    }

    /**
     * Splits given text to the lines.
     *
     * @param text The text.
     * @param maxLineCount The maximum line length. Longer lines are truncated when it has a value.
     * @return The lines.
     */
    public static String[] splitLines(String text, com.belvovio.parser.internal.c.a.ms.System.L<Integer> maxLineCount)
    {
        String[] lines = com.belvovio.parser.internal.c.a.ms.System.U.sB(text) ? new String[0] :
                com.belvovio.parser.internal.c.a.ms.System.U.e(text, new String[]{ com.belvovio.parser.internal.c.a.ms.System.t.cVX(), "\r", "\n" }, 0);
        if (maxLineCount.hasValue())
        {
            for (int i = 0; i < lines.length; i++)
            {
                // Only lines longer than the limit are replaced, and shorter lines stay as they
                // are.
                lines[i] = (lines[i].length() > maxLineCount.getValue().intValue()) ?
                        com.belvovio.parser.internal.c.a.ms.System.U.v(lines[i], 0, maxLineCount.getValue().intValue()) :
                        lines[i];
            }
        }
        return lines;
    }

    /**
     * Transform byte array into memory stream.
     *
     * @param bytes The byte array.
     * @return Memory stream.
     */
    public static com.belvovio.parser.internal.c.a.ms.System.IO.l toMemoryStream(byte[] bytes)
    {
        com.belvovio.parser.internal.c.a.ms.System.IO.l stream = new com.belvovio.parser.internal.c.a.ms.System.IO.i();
        stream.write(bytes, 0, bytes.length);
        // The stream is rewound so readers start at the first written byte instead of at the end.
        stream.setPosition(0);
        return stream;
    }

    /**
     * Create memory stream from string.
     *
     * @param data The string.
     * @return Memory stream.
     */
    public static com.belvovio.parser.internal.c.a.ms.System.IO.l stringToStream(String data)
    {
        com.belvovio.parser.internal.c.a.ms.System.IO.i stream = new com.belvovio.parser.internal.c.a.ms.System.IO.i();
        com.belvovio.parser.internal.c.a.ms.System.IO.n writer = new com.belvovio.parser.internal.c.a.ms.System.IO.n(new StreamWrapper(stream, true));
        try {
            writer.write(data);
        } finally {
            if (writer != null)
            {
                writer.dispose();
            }
        }
        // The stream is rewound so the caller reads the string data from the start.
        stream.setPosition(0);
        return stream;
    }

    /**
     * Read all bytes from stream.
     *
     * @param input The stream.
     * @return The bytes.
     */
    public static byte[] streamToByteArray(com.belvovio.parser.internal.c.a.ms.System.IO.l input)
    {
        com.belvovio.parser.internal.c.a.ms.System.IO.i ms = new com.belvovio.parser.internal.c.a.ms.System.IO.i();
        try {
            // Rewind to the beginning of the stream.
            input.seek(0, 0);
            byte[] buffer = new byte[4096];
            int count;
            while (true) {
                count = input.read(buffer, 0, buffer.length);
                // A read of 0 bytes marks the end of the input.
                if (count == 0) {
                    break;
                }
                ms.write(buffer, 0, count);
            }
            // The bytes are copied out before the finally block disposes the buffer stream.
            return ms.toArray();
        }
        finally
        {
            if (ms != null)
            {
                ms.dispose();
            }
        }
    }

    /**
     * Reads the exact number of bytes from the stream.
     *
     * @param stream The stream.
     * @param length The number of bytes to read.
     * @return The bytes.
     */
    public static byte[] readFully(com.belvovio.parser.internal.c.a.ms.System.IO.l stream, int length)
    {
        byte[] buffer = new byte[length];
        // Only one read is made. A source that returns fewer than length bytes in one call makes
        // this throw rather than retry.
        int read = stream.read(buffer, 0, length);
        if (read != length)
        {
            throw new UnsupportedOperationException();
        }
        return buffer;
    }

    /**
     * Copy stream.
     *
     * @param input The input.
     * @param output The output.
     * @param count The count.
     */
    public static void copyStream(com.belvovio.parser.internal.c.a.ms.System.IO.l input, com.belvovio.parser.internal.c.a.ms.System.IO.l output, long count)
    {
        // The buffer holds 32767 bytes, and each read asks for at most the smaller of the
        // remaining count and 32767. For a count of 70000 the reads ask for 32767, 32767, 4466 and
        // then 0, which ends the loop.
        byte[] buffer = new byte[4096 * 8 - 1];
        long totalBytesRead = count;
        while (true)
        {
            int bytesRead = input.read(buffer, 0, (int) com.belvovio.parser.internal.c.a.ms.System.ag.min(totalBytesRead, buffer.length));

            totalBytesRead -= bytesRead;
            // The write happens before the check, so the final zero-length read also produces a
            // zero-length write.
            output.write(buffer, 0, bytesRead);
            if (bytesRead <= 0)
            {
                break;
            }
        }
    }

    /**
     * Formats the date time.
     *
     * @param dateTime The date and time.
     * @return Date and time string or null if the date is empty.
     */
    public static String formatDateTime(com.belvovio.parser.internal.c.a.ms.System.k dateTime)
    {
        // A value equal to k.gSS gives null instead of a formatted string.
        if (com.belvovio.parser.internal.c.a.ms.System.k.e(com.belvovio.parser.internal.c.a.ms.System.k.gSS, dateTime)) return null;

        dateTime = normalizeDateTime(dateTime);
        return dateTime.a(com.belvovio.parser.internal.c.a.ms.System.Globalization.b.cWb());
    }

    /**
     * Formats the integer value.
     *
     * @param val The value.
     * @return The formatted value or null if incoming value was 0.
     */
    public static String formatIntOrNull(int val) {
        // Zero maps to null, so a real zero cannot be told apart from an absent value.
        return (0 == val) ? null : com.belvovio.parser.internal.c.a.ms.System.H.a(val, com.belvovio.parser.internal.c.a.ms.System.Globalization.b.cWb());
    }

    /**
     * Normalizes the date time.
     *
     * @param dateTime The date time.
     * @return The normalized date time.
     */
    public static com.belvovio.parser.internal.c.a.ms.System.k normalizeDateTime(com.belvovio.parser.internal.c.a.ms.System.k dateTime)
    {
        return (dateTime.bAK() == 2L) ? dateTime.cVa() : dateTime;
    }

    /**
     * Resets the licenses in the evaluation mode.
     */
    public static void resetLicenses() {
        try {
            // Nothing happens outside evaluation mode. Any failure rethrows unchecked and skips
            // the remaining reset steps.
            if (EvaluationLimits.isEvaluation()) {
                new LicenseManager().reset();
                SettingsHolder.getInstance().reset();
                IntegrityCheck.resetMeteredKey();
                new ks().setLicense("");
                new License().setLicense("");
                new com.belvovio.parser.internal.c.a.pd.cg().setLicense("");
                new com.aspose.email.License().setLicense("");
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Removes the blank areas.
     *
     * @param areas The areas.
     */
    private static void removeBlankAreas(com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<PageTextArea> areas)
    {
        // The index advances only when the item is kept, because removeAt shifts the next item
        // into slot i.
        for (int i = 0; i < areas.size(); )
        {
            if (com.belvovio.parser.internal.c.a.ms.System.U.sB(com.belvovio.parser.internal.c.a.ms.System.U.trim(areas.get_Item(i).getText())))
                areas.removeAt(i);
            else
                i++;
        }
    }

    /**
     * Merges the adjacent areas that lie on one line.
     *
     * @param areas The areas.
     */
    private static void mergeAdjacentAreas(com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<PageTextArea> areas)
    {
        if (areas.size() == 0) return;

        Page page = areas.get_Item(0).getPage();

        // Removing at index 0 leaves i at -1, which ends the loop. The last area is never
        // width-checked because pairs stop at size - 1.
        for (int i = 0; i >= 0 && i < areas.size() - 1; )
        {
            // Drop the areas that are narrower than one unit and step back.
            if (areas.get_Item(i).getRectangle().getSize().getWidth() < 1.0)
            {
                // Stepping back pairs the previous area with its new right neighbour.
                areas.removeAt(i--);
                continue;
            }

            // Tops less than 1 unit apart count as the same line.
            boolean isOneLevel = com.belvovio.parser.internal.c.a.ms.System.ag.abs(areas.get_Item(i).getRectangle().getTop() - areas.get_Item(i + 1).getRectangle().getTop()) < 1.0;
            // The gap between this area's right edge and the next area's left edge must be under 1
            // unit in either direction. A right edge of 40.2 and a next left of 40.9 merge, but
            // 41.5 does not.
            boolean haveJustSpace = com.belvovio.parser.internal.c.a.ms.System.ag.abs(areas.get_Item(i + 1).getRectangle().getLeft() - areas.get_Item(i).getRectangle().getRight()) < 1.0;

            if (isOneLevel && haveJustSpace)
            {
                // The merged box keeps the first area's top-left corner and takes its right and
                // bottom from the second. First (10,20)-(40,32) with second right 60 and bottom 31
                // gives width 50 and height 11.
                Rectangle rectangle = new Rectangle(
                        new Point(areas.get_Item(i).getRectangle().getLeft(), areas.get_Item(i).getRectangle().getTop()),
                        new Size(areas.get_Item(i + 1).getRectangle().getRight() - areas.get_Item(i).getRectangle().getLeft(),
                                areas.get_Item(i + 1).getRectangle().getBottom() - areas.get_Item(i).getRectangle().getTop()));

                // Baseline and style come from the first area only.
                PageTextArea newArea = new PageTextArea(
                        com.belvovio.parser.internal.c.a.ms.System.U.T(areas.get_Item(i).getText(), areas.get_Item(i + 1).getText()),
                        new Double(areas.get_Item(i).getBaseLine()),
                        areas.get_Item(i).getTextStyle(), page,
                        rectangle);

                // i + 1 is removed before i so that index still points at the second area. The
                // index is not advanced, so the merged area can absorb its next neighbour too.
                areas.removeAt(i + 1);
                areas.removeAt(i);
                areas.insertItem(i, newArea);
                continue;
            }
            i++;
        }
    }

	// #endregion
}
