/*
 * Lays a string out as lines of runs (single blanks, words and tab-led words) inside a frame, then
 * shifts those runs for alignment and draws them. Each call to fitWordToLine reads the last run of
 * the last line, measures the next piece of text after it and either appends it, opens a new line
 * or returns -1 when no text or no vertical room is left; the int it returns carries the tab-stop
 * count into the next call. alignLines, createLineBoxes and computeBounds then read and move the
 * same run coordinates. measureText sums glyph advances and divides by the unit scale picked by
 * mode, with maxLength serving as the practically unlimited extent.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.geometry;

import com.aspose.slides.internal.util.Ref;
import com.aspose.slides.internal.drawing.Renderer;
import com.aspose.slides.internal.drawing.geometry.text.GlyphInfo;
import com.aspose.slides.internal.drawing.geometry.text.TextMeasurer;
import java.awt.Rectangle;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShapeRenderer implements Renderer {
    private int fillMode = 0;
    Image2 image;
    /**
     * Index into getUnitScales() used by measureText to convert measured sizes; the default 1
     * selects the second scale.
     */
    private int mode = 1;
    Rectangle bounds;
    /**
     * Used as the width and height limit wherever text is measured or drawn without a frame limit;
     * it is static and not final, so a change affects every instance.
     */
    static int maxLength = 999999;

    /**
     * Returns -1 when the text after the last run is used up or a non-wrapping layout runs out of
     * height, 0 after a newline (resetting the tab count), and otherwise index, which is increased
     * by one for each tab that landed on a stop.
     */
    private int fitWordToLine(String text, List<LayoutLine> lines, int index, FontSpec font, Bounds box,
                              TextFormat format) {
        Bounds frame = box.copy();
        // Guarantees a last line exists, so the lookups below never index an empty list.
        if (lines.isEmpty()) {
            lines.add(new LayoutLine(this));
        }
        LayoutLine line = lines.get(lines.size() - 1);

        LayoutRun newStart = null;
        // A new line gets a seed run at the frame's top-left corner so the next run always has a
        // previous run to take its position from.
        if (line.runs.isEmpty()) {
            newStart = new LayoutRun(this);
            newStart.x = frame.getX();
            newStart.y = frame.getY();
            line.runs.add(newStart);
        }
        LayoutRun previous = line.runs.get(line.runs.size() - 1);
        // First character not yet placed: a previous run starting at 4 with text "word" gives 8.
        int i = previous.startIndex + previous.text.length();
        if (i >= text.length()) {
            return -1;
        }
        TextFormat format2 = (TextFormat) format.deepClone();
        // Clears the flag bit with value 2 on a clone only; measurement uses the clone while the
        // caller's format keeps the bit for the checks below.
        format2.setFlags(format2.getFlags() & -3);
        String suffix = text.substring(i);
        // This measured size of one blank is used both as the run height and as the step between
        // lines.
        float spaceWidth = measureStringWidthFormatted(" ", font, maxLength, format2).getHeight();
        LayoutRun current = new LayoutRun(this);
        current.startIndex = i;
        current.x = previous.x;
        current.y = previous.y;
        current.height = spaceWidth;
        // A leading blank becomes a run of its own, placed right after the previous run.
        if (suffix.startsWith(" ")) {
            current.text = suffix.substring(0, 1);
            current.x += previous.width;
        } else if (suffix.startsWith("\n")) {
            current.startIndex++;
            current.x = frame.getX();
            current.y += spaceWidth;
            LayoutLine l = new LayoutLine(this);
            l.runs.add(current);
            lines.add(l);
            return 0;
        } else {
            // The word ends at the first blank, newline or later tab. For the suffix "ab\tc d" the
            // blank is at 4 and the tab at 2, so the run text is "ab".
            int pos = suffix.length();
            int pos2 = suffix.indexOf(" ");
            if (pos2 > 0) {
                pos = pos2;
            }
            int pos3 = suffix.indexOf("\n");
            if (pos3 > 0 && pos3 < pos) {
                pos = pos3;
            }
            // Searching from the second character keeps a leading tab inside the word, so only a
            // following tab ends it.
            int pos4 = suffix.substring(1).indexOf("\t") + 1;
            if (pos4 > 0 && pos4 < pos) {
                pos = pos4;
            }
            current.text = suffix.substring(0, pos);
            current.x += previous.width;
        }
        int wordIndex = index;
        // the tab stop lookup may write the first stop offset into this array
        float[] firstStop = {0.0f};
        float[] stops = format != null ? format.getTabStops(firstStop) : null;
        // Without tab stops the tab character stays in the run and is measured like text.
        if (current.text.startsWith("\t")) {
            if (stops == null || stops.length <= 0) {
                current.width = measureText(current.text, font, format2).getWidth();
            } else {
                // With stops the tab itself is dropped and the run moves to stop number index
                // modulo the stop count, measured from the line's last tabbed run or the frame's
                // left edge. Stops {36, 72}, index 3 and frame x 10 with no earlier tab give 10 +
                // 72 = 82.
                current.text = current.text.substring(1);
                current.startIndex++;
                current.width = measureText(current.text, font, format2).getWidth();
                float pos5 = stops[index % stops.length] + (line.lastRun == null ? frame.getX() : line.lastRun.x);
                if (index % stops.length == 0) {
                    pos5 += firstStop[0];
                }
                // The jump is stored as a spacing; when the stop lies behind the run, vertical
                // text measures from the previous run instead, and other text records a zero gap
                // and stays put.
                if (pos5 > current.x) {
                    line.spacings.add(Float.valueOf(pos5 - current.x));
                    current.x = pos5;
                } else if (format.isVertical()) {
                    float pos6 = stops[index % stops.length] + previous.x;
                    if (index % stops.length == 0) {
                        pos6 += firstStop[0];
                    }
                    line.spacings.add(Float.valueOf(pos6 - current.x));
                    current.x = pos6;
                } else {
                    line.spacings.add(Float.valueOf(0.0f));
                }
                // Remembering this run and moving index makes the next tab on the line aim at the
                // following stop.
                line.lastRun = current;
                index++;
                current.tabbed = true;
            }
        } else {
            current.width = measureText(current.text, font, format2).getWidth();
        }
        // The width of each run is added to the last spacing, so at least one entry must exist.
        if (line.spacings.isEmpty()) {
            line.spacings.add(Float.valueOf(0.0f));
        }
        // With word wrap the run joins the line before its fit is checked, so a run that overflows
        // stays in this line.
        if (format.isWordWrap()) {
            line.runs.add(current);
            if (current.text.length() != 0) {
                if (current.x + current.width <= frame.getWidth() + frame.getX() || format.isUnbounded()) {
                    line.width = (current.x + current.width) - line.runs.get(0).x;
                    line.spacings.set(line.spacings.size() - 1, Float.valueOf(
                            line.spacings.get(line.spacings.size() - 1).floatValue() + current.width));
                } else {
                    // The indent added to the overflow test is 0.463 times the font size unless
                    // the format turns indent off.
                    float indent = format.isNoIndent() ? 0.0f : 0.463f * font.getSize();
                    float pos8 = measureText(current.text.substring(0, 1), font, format2).getWidth();
                    // Vertical text that still has room for the first character plus the indent is
                    // cut to the part that fits and the call ends here.
                    if (format.isVertical() && current.x + pos8 + indent < frame.getWidth() + frame.getX()) {
                        // keep the longest prefix of the word that still fits in the frame
                        int pos9;
                        float w = pos8;
                        // The loop stops at the first prefix length that overflows, and the run
                        // keeps one character fewer. For "abcd" where "ab" fits and "abc" does
                        // not, pos9 is 3 and "ab" is kept; a two-character word keeps only its
                        // first character.
                        for (pos9 = 2; pos9 < current.text.length(); pos9++) {
                            float w2 = measureText(current.text.substring(0, pos9), font, format2).getWidth();
                            if (current.x + w2 + indent >= frame.getWidth() + frame.getX()) {
                                break;
                            }
                            w = w2;
                        }
                        current.width = w;
                        current.text = current.text.substring(0, pos9 - 1);
                        line.width = (current.x + current.width) - line.runs.get(0).x;
                        line.spacings.set(line.spacings.size() - 1, Float.valueOf(
                                line.spacings.get(line.spacings.size() - 1).floatValue() + current.width));
                        return index;
                    }
                    // Otherwise a tab counted by this call is taken back: its spacing is removed,
                    // the run is no longer tabbed and index returns to its value on entry.
                    if (index > wordIndex) {
                        line.spacings.remove(line.spacings.size() - 1);
                    }
                    current.tabbed = false;
                    index = wordIndex;
                }
            }
        } else {
            // Without word wrap a run is only appended when it ends inside the frame.
            if (current.x + current.width <= frame.getWidth() + frame.getX()) {
                line.runs.add(current);
                line.width = (current.x + current.width) - line.runs.get(0).x;
                line.spacings.set(line.spacings.size() - 1, Float.valueOf(
                        line.spacings.get(line.spacings.size() - 1).floatValue() + current.width));
            } else {
                // A new line is only opened when one more line step still fits under the run's
                // bottom edge.
                if (current.y + current.height + spaceWidth <= frame.getHeight() + frame.getY()) {
                    LayoutLine nextLine = new LayoutLine(this);
                    // When a tabbed run overflows right after a plain word, that word moves to the
                    // new line and the tabbed run is not added; index becomes 0.
                    if (current.tabbed && previous != null && !previous.tabbed && line.runs.size() > 1) {
                        line.runs.remove(previous);
                        line.width -= previous.width;
                        line.spacings.set(line.spacings.size() - 1, Float.valueOf(
                                line.spacings.get(line.spacings.size() - 1).floatValue() - previous.width));
                        index = 0;
                        if (wordIndex < index) {
                            previous.x = frame.getX() + stops[0];
                        } else {
                            previous.x = frame.getX();
                        }
                        previous.y += spaceWidth;
                        nextLine.runs.add(previous);
                        nextLine.width = (previous.x + previous.width) - line.runs.get(0).x;
                        nextLine.spacings.add(Float.valueOf(previous.width + (wordIndex < index ? stops[0] : 0.0f)));
                    } else {
                        // Otherwise the overflowing run itself starts the new line at the frame's
                        // left edge.
                        current.x = frame.getX();
                        current.y += spaceWidth;
                        nextLine.runs.add(current);
                        nextLine.width = (current.x + current.width) - line.runs.get(0).x;
                        nextLine.spacings.add(Float.valueOf(current.width + 0.0f));
                    }
                    lines.add(nextLine);
                } else {
                    // No vertical room is left, so the run is zeroed and -1 ends the layout.
                    current.text = "";
                    current.x = 0.0f;
                    current.y = 0.0f;
                    current.width = 0.0f;
                    current.height = 0.0f;
                    return -1;
                }
            }
        }
        return index;
    }


    /**
     * The result starts as a zero rectangle, and x and y only move down when a run lies left of or
     * above the origin, so runs at positive coordinates leave both at 0. Width is measured from
     * each line's first run, height from the first run's top, and runs ending past w are skipped.
     */
    private Bounds computeBounds(List<LayoutLine> lines, float w, float h) {
        Bounds bounds = new Bounds(0.0f, 0.0f, 0.0f, 0.0f);
        if (lines.isEmpty() || lines.get(0).runs.isEmpty()) {
            return bounds;
        }
        float ty = lines.get(0).runs.get(0).y;
        for (LayoutLine line : lines) {
            float tx = line.runs.isEmpty() ? 0.0f : line.runs.get(0).x;
            for (LayoutRun run : line.runs) {
                if (bounds == null) {
                    bounds = new Bounds(run.x, run.y, run.width, run.height);
                }
                if (run.x + run.width > w) {
                    continue;
                } else {
                    if (bounds.getX() > run.x) {
                        bounds.setX(run.x);
                    }
                    if (bounds.getY() > run.y) {
                        bounds.setY(run.y);
                    }
                    if (bounds.getWidth() < (run.x + run.width) - tx) {
                        bounds.setWidth((run.x + run.width) - tx);
                    }
                    if (bounds.getHeight() < (run.y + run.height) - ty) {
                        bounds.setHeight((run.y + run.height) - ty);
                    }
                }
            }
        }
        return bounds;
    }


    /**
     * Moves runs in place with the same alignment offsets as alignLines and returns an array sized
     * to the format's column count. Layouts whose first line has fewer than two runs, as with only
     * the seed run, give an empty array.
     */
    private Clip[] createLineBoxes(List<LayoutLine> lines, Bounds frame, FontSpec font, TextFormat format) {
        if (lines.isEmpty() || lines.get(0).runs.size() < 2) {
            return new Clip[0];
        }
        Column[] lineBoxes = format.getColumns();
        Clip[] clips = new Clip[lineBoxes.length];
        float ty = lines.get(0).runs.get(0).y;
        float miny = ty - frame.getY();
        // Free height below the text, taking the second run's height times the line count as the
        // text height. Frame y 0 and height 100 with ty 0 and three lines of height 20 give 40, so
        // value 2 moves runs down 40 and value 1 moves them down 20.
        float maxy = (frame.getY() + frame.getHeight()) - (ty + (lines.size() * lines.get(0).runs.get(1).height));
        for (LayoutLine line : lines) {
            float tx = line.runs.isEmpty() ? 0.0f : line.runs.get(0).x;
            float minx = tx - frame.getX();
            // Free width right of the line, also leaving room for the 0.463 times font size indent
            // unless indent is off.
            float maxx = (frame.getX() + frame.getWidth()) - ((tx + line.width) + (format.isNoIndent() ? 0.0f : 0.463f * font.getSize()));
            int n = 0;
            for (LayoutRun run : line.runs) {
                n++;
                if (format.getVerticalAlign() == 2) {
                    if (n != 1 || !run.tabbed) {
                        run.x += maxx - minx;
                    } else {
                        run.x = (frame.getX() + frame.getWidth()) - ((line.width - (run.x - frame.getX())) + (format.isNoIndent() ? 0.0f : 0.463f * font.getSize()));
                    }
                } else if (format.getVerticalAlign() == 1) {
                    run.x += (maxx - minx) / 2.0f;
                }
                if (format.getHorizontalAlign() == 2) {
                    run.y += maxy - miny;
                } else if (format.getHorizontalAlign() == 1) {
                    run.y += (maxy - miny) / 2.0f;
                }
                if (run.x + run.width > frame.getWidth() + frame.getX()) {
                    continue;
                } else {
                    TextFormat format2 = (TextFormat) format.deepClone();
                    format2.setFirstIndent(0);
                    format2.setRestIndent(0);
                    for (int i = 0; i < lineBoxes.length; i++) {
                    }
                }
            }
        }
        return clips;
    }



    /**
     * Draws a 2 by 2 ellipse centred on the point (x, y).
     */
    private void drawBorder(Holder holder, float x, float y) {
        drawEllipseAtF(new Graphics(holder, 2.0f), new Bounds(x - 1.0f, y - 1.0f, 2.0f, 2.0f));
    }

    /**
     * Skips layouts whose first line has fewer than two runs. When draw is true each drawn run's
     * location is replaced by the end point the draw call returns, so calling it twice moves runs
     * again.
     */
    private void alignLines(List<LayoutLine> lines, Bounds frame, FontSpec font, ParagraphStyle pStyle, TextFormat format, boolean draw) {
        if (lines.isEmpty() || lines.get(0).runs.size() < 2) {
            return;
        }
        float asc = TextMeasurer.getAscent(format, font.getSize(), 0.0d);
        float dsc = TextMeasurer.getDescent(format, getGraphics2().getFontRenderContext(), font, 0.0d);
        // Wrapped unbounded text is drawn even where runs pass the frame's right edge.
        boolean unlimited = format.isUnbounded() && format.isWordWrap();
        float ty = lines.get(0).runs.get(0).y;
        float miny = ty - frame.getY();
        float maxy = (frame.getY() + frame.getHeight()) - (ty + (lines.size() * lines.get(0).runs.get(1).height));
        for (LayoutLine line : lines) {
            if ((!format.isNoIndent() || !format.isUnbounded()) && format.isWordWrap()) {
                // drop a trailing blank or tab run from the line width
                float tx = line.runs.isEmpty() ? 0.0f : line.runs.get(0).x;
                // Looks for the first run ending past the line width less the descent; if the run
                // just before it is a single blank or tab, its width no longer counts toward
                // line.width.
                int i = 1;
                while (true) {
                    if (i >= line.runs.size()) {
                        break;
                    }
                    LayoutRun run = line.runs.get(i);
                    if ((run.x + run.width) - tx <= line.width - dsc) {
                        i++;
                    } else if (!line.runs.get(i - 1).text.equalsIgnoreCase(" ") && !line.runs.get(i - 1).text.equalsIgnoreCase("\t")) {
                        break;
                    } else {
                        line.width -= line.runs.get(i - 1).width;
                        break;
                    }
                }
            }
            float tx2 = line.runs.isEmpty() ? 0.0f : line.runs.get(0).x;
            float minx = tx2 - frame.getX();
            // Free width on the right, with the descent kept as a margin; this drives the right
            // and centre shifts below.
            float maxx = (frame.getX() + frame.getWidth()) - ((tx2 + line.width) + dsc);
            int n = 0;
            int tabs = 0;
            // Start offset for the auto-fit path: the first spacing holds the width placed before
            // the first tab.
            float nextXOffset = line.spacings.isEmpty() ? 0.0f : line.spacings.get(0).floatValue();
            float tx3 = line.runs.isEmpty() ? 0.0f : line.runs.get(0).x;
            for (LayoutRun run2 : line.runs) {
                n++;
                if (unlimited || run2.x + run2.width <= frame.getX() + frame.getWidth()) {
                    // Non-auto-fit and vertical text keep their laid-out x and only get the
                    // alignment shift before drawing.
                    if (!format.isAutoFit() || format.isVertical()) {
                        if (format.getVerticalAlign() == 2) {
                            // A tabbed first run is pinned so its right side lines up against the
                            // frame edge instead of being shifted.
                            if (n != 1 || !run2.tabbed) {
                                run2.x += maxx - minx;
                            } else {
                                run2.x = (frame.getX() + frame.getWidth()) - (((line.width - (run2.x - frame.getX())) + dsc));
                            }
                        } else if (format.getVerticalAlign() == 1) {
                            run2.x += (maxx - minx) / 2.0f;
                        }
                        if (format.getHorizontalAlign() == 2) {
                            run2.y += maxy - miny;
                        } else if (format.getHorizontalAlign() == 1) {
                            run2.y += (maxy - miny) / 2.0f;
                        }
                        if (run2.tabbed) {
                            tabs++;
                        }
                        if (run2.text.length() != 0 && (unlimited || run2.x < frame.getWidth() + frame.getX())) {
                            TextFormat format3 = (TextFormat) format.deepClone();
                            format3.setFirstIndent(0);
                            format3.setRestIndent(0);
                            if (format.isVertical()) {
                                // Vertical text swaps axes: the drawing x comes from the run's y
                                // measured back from the frame height, offset by the run height
                                // times twice the line's position minus the line count.
                                float x = (frame.getHeight() + frame.getX()) - (run2.y - frame.getY()) + (run2.height * ((2 * lines.indexOf(line)) - lines.size()));
                                PointF2 end = drawTextRunAt(run2.text, font, pStyle, x, frame.getY() + (run2.x - frame.getX()), run2.height, format.isUnbounded() ? maxLength : (frame.getWidth() + frame.getX()) - run2.x, format3, draw);
                                if (draw) {
                                    run2.setLocation(end.getX(), end.getY());
                                }
                            } else {
                                // Unbounded or non-wrapping text gets maxLength as its width
                                // limit; other runs get the space left to the frame's right edge.
                                PointF2 end2 = drawTextRunAt(run2.text, font, pStyle, run2.x, run2.y, (format.isUnbounded() || !format.isWordWrap()) ? maxLength : (frame.getWidth() + frame.getX()) - run2.x, run2.height, format3, draw);
                                if (draw) {
                                    run2.setLocation(end2.getX(), end2.getY());
                                }
                            }
                        }
                    } else {
                        // Auto-fit horizontal text is placed from the right edge: each tabbed run
                        // adds the next stored spacing and becomes the new reference. Right edge
                        // 200, offset 50, run 10 past the reference and ascent 12 give x 148.
                        if (run2.tabbed) {
                            tx3 = run2.x;
                            tabs++;
                            if (line.spacings.size() > tabs) {
                                nextXOffset += line.spacings.get(tabs).floatValue();
                            }
                        }
                        // The alignment shifts on this path are subtracted because runs are
                        // measured from the right edge.
                        run2.x = ((frame.getX() + frame.getWidth()) - nextXOffset) + (run2.x - tx3) - asc;
                        if (unlimited || run2.x + run2.width <= frame.getX() + frame.getWidth()) {
                            if (format.getVerticalAlign() == 2) {
                                if (n != 1 || !run2.tabbed) {
                                    run2.x -= maxx - minx;
                                } else {
                                    run2.x = frame.getX();
                                }
                            } else if (format.getVerticalAlign() == 1) {
                                run2.x -= (maxx - minx) / 2.0f;
                            }
                            if (format.getHorizontalAlign() == 2) {
                                run2.y += maxy - miny;
                            } else if (format.getHorizontalAlign() == 1) {
                                run2.y += (maxy - miny) / 2.0f;
                            }
                            if (run2.text.length() != 0) {
                                if (n == 1) {
                                    tx3 = run2.x;
                                }
                                if (unlimited || run2.x + run2.width <= frame.getX() + frame.getWidth()) {
                                    TextFormat format4 = (TextFormat) format.deepClone();
                                    format4.setFirstIndent(0);
                                    format4.setRestIndent(0);
                                    // Clears the flag bit with value 1 on the drawing clone,
                                    // leaving the caller's format unchanged.
                                    format4.setFlags(format4.getFlags() & -2);
                                    PointF2 end3 = drawTextRun(run2.text, font, pStyle, run2.x, run2.y, maxLength, run2.height, format4, draw);
                                    if (draw) {
                                        run2.setLocation(end3.getX(), end3.getY());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Null or empty text gives a fresh copy of the empty size, so callers may change it. The width
     * taken is the sum of the glyph advances.
     */
    private TextSize measureText(String text, FontSpec font, TextFormat format) {
        // The same maxLength limit is handed to the measurer and used for clamping below.
        float maxWidth = maxLength;
        float maxHeight = maxLength;
        if (text == null || text.isEmpty()) {
            return TextSize.EMPTY.copy();
        }
        TextMeasurer measurer = new TextMeasurer(this, text, font, getGraphics2().getFontRenderContext(), format, maxWidth, maxHeight);
        float lineWidth = 0.0f;
        for (GlyphInfo glyph = measurer.nextGlyph(); glyph != null; glyph = measurer.nextGlyph()) {
            float glyphWidth = glyph.getMetrics().getAdvance();
            lineWidth += glyphWidth;
        }
        float measuredWidth = lineWidth;
        float measuredHeight = measurer.getHeight();
        // Vertical text swaps the two extents, so the returned width is the vertical size of the
        // glyphs.
        if (format != null && format.isVertical()) {
            float swap = measuredHeight;
            measuredHeight = measuredWidth;
            measuredWidth = swap;
        }
        // Only bounded formats, or a null format, are clamped to maxLength.
        if (format == null || !format.isUnbounded()) {
            if (measuredWidth > maxWidth) {
                measuredWidth = maxWidth;
            }
            if (measuredHeight > maxHeight) {
                measuredHeight = maxHeight;
            }
        }
        // Both extents are divided by the scale selected by mode, so the size is returned in that
        // unit.
        return new TextSize((float) (((double) measuredWidth) / getUnitScales()[this.mode]), (float) (((double) measuredHeight) / getUnitScales()[this.mode]));
    }

    /**
     * Reports whether tab stops apply: false for a null format, text without a tab, no stops, or a
     * single stop at 0.
     */
    private static boolean hasTabStops(String text, TextFormat format) {
        if (format == null || !text.contains("\t")) {
            return false;
        }
        // The one-element array only receives the first stop offset, which is not needed here.
        float[] tabWidths = format.getTabStops(new float[] {
                0.0f
        });
        if (tabWidths.length == 0 || (tabWidths.length == 1 && tabWidths[0] == 0.0f)) {
            return false;
        }
        return true;
    }



    /**
     * Appends every number found in s to list and its start offset to iterators, in order; both
     * Ref values must already hold lists. The pattern takes an optional minus or plus sign, digits
     * and an optional comma or dot part, so "x -12.5 y" adds "-12.5" at offset 2.
     */
    private static void findNumbers(String s, Ref<List<String>> list, Ref<List<Integer>> iterators) {
        Matcher m = Pattern.compile("((-|\\+:?)?[0-9]+((,|\\.:?)[0-9]+:?)?)", 235).matcher(s);
        m.reset();
        while (m.find()) {
            list.value.add(m.group(1));
            iterators.value.add(Integer.valueOf(m.start(1)));
        }
    }

}
