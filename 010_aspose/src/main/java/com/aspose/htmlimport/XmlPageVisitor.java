/*
 * Walks one page and writes it as XML: a page element, a font element opened whenever the font or
 * colour changes, text elements built by gluing neighbouring clips, link elements after linked
 * text, and img elements. The text state (buffer, bounds, open font and current link) carries
 * across visitText calls so that adjacent clips merge into one text element. flushText writes that
 * pending text and clears the pending flag. visitImage and visitPageEnd flush pending text before
 * writing their own elements. Image and font data go to files named from writer.outputBasePath
 * with a running index and are recorded in the writer's lists, so identical data is written once.
 */
package com.aspose.htmlimport;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.PathUtils;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;

class XmlPageVisitor extends com.aspose.slides.diagram.geometry.Visitor {
    private com.aspose.slides.drawing.color.TextMetrics lastFont = null;
    /**
     * The starting colour never triggers output by itself, because the null lastFont already
     * forces a font element for the first clip.
     */
    private com.aspose.slides.drawing.color.Color2 lastFontStyle = com.aspose.slides.drawing.color.Color2.ARGB_00FFFFFF;
    /**
     * Bounds of the pending segment, used to decide whether the next clip is glued on. It is the
     * union of all glued clips.
     */
    private RectangleF textBounds = RectangleF.Empty.copy();  // last text segment drawn rectangle
    private TextBuilder textBuffer = new TextBuilder();  // text of the current segment
    /**
     * Rectangle written as the text element's position and size. It is emptied when a new segment
     * starts.
     */
    private RectangleF lineBounds = RectangleF.Empty.copy();
    private boolean fontOpen = false; // whether a <font> element is open
    private boolean inText = false; // in text segment or not
    private com.aspose.slides.diagram.geometry.Hyperlink currentLink = null;
    private Pdf2XmlWriter writer;

    /**
     * Initializes a new instance of the XmlPageVisitor class
     */
    public XmlPageVisitor(Pdf2XmlWriter writer) {
        this.writer = writer;
    }


    // visit image and save it next to the output file
    @Override
    public void visitImage(com.aspose.slides.diagram.geometry.ShapeNode image) {
        // flush currently open text
        if (inText)
            this.flushText();

        // Pending text is flushed first so that its text element comes before this img element.
        writer.xmlWriter.writeStartElement("img");
        writer.xmlWriter.writeAttribute("x", formatCoordinate(image.getLocation().getX()));
        writer.xmlWriter.writeAttribute("y", formatCoordinate(image.getLocation().getY()));
        writer.xmlWriter.writeAttribute("width", formatCoordinate(image.getSize().getWidth()));
        writer.xmlWriter.writeAttribute("height", formatCoordinate(image.getSize().getHeight()));

        // The key combines the image size and its data. matches decides whether an identical image
        // was already saved.
        TypeB leSize = new TypeB(image.getSize().toKey(), new MemoryStream(image.getImageData()));
        String ext = "";
        boolean leFound = false;
        // After the loop, n is the index of the match, or the list size when nothing matched.
        int n = 0;
        for (n = 0; n < writer.imagesSaved.size(); n++) {
            if (((TypeB) writer.imagesSaved.get_Item(n)).matches(leSize)) {
                leFound = true;
                break;
            }
        }

        ext = "png";
        // Image type code 4 gets a .jpg extension; every other type gets .png.
        if (image.getImageType() == 4) {
            ext = "jpg";
        }

        // The index in the name is n + 1. A match at index 0 reuses _pic1, while a new image with
        // two already saved becomes _pic3 and is written below.
        String fileName = StringHelper.format("{0}_pic{1}.{2}", writer.outputBasePath, (n + 1), ext);
        if (!leFound) {
            FileStream fs = new FileStream(fileName, 2);
            try {
                fs.write(image.getImageData(), 0, ArrayUtil2.wrap(image.getImageData()).length());
            } finally {
                if (fs != null) {
                    fs.dispose();
                }
            }
            writer.imagesSaved.addItem(leSize);
        }

        writer.xmlWriter.writeAttribute("src", PathUtils.toUrl(fileName));
        writer.xmlWriter.writeEndElement();
    }

    /**
     * Visits page start
     */
    @Override
    public void visitPage(com.aspose.slides.diagram.geometry.AnnotationNode page) {
        // The page element stays open while text, font, link and img children are written, and
        // visitPageEnd closes it.
        writer.xmlWriter.writeStartElement("page");
        writer.xmlWriter.writeAttribute("width", formatCoordinate(page.getWidth()));
        writer.xmlWriter.writeAttribute("height", formatCoordinate(page.getHeight()));
    }

    // finish all text output
    @Override
    public void visitPageEnd(com.aspose.slides.diagram.geometry.AnnotationNode page) {
        // final text to output
        if (inText)
            this.flushText();

        // A font element wraps the text after it, so it must be closed before the page element.
        if (fontOpen)
            writer.xmlWriter.writeEndElement(); // </font>

        writer.xmlWriter.writeEndElement(); // </page>
    }

    /**
     * Rounds to three decimal places and formats with the invariant culture, so the decimal
     * separator is always a point; 12.34567 becomes "12.346".
     */
    private static String formatCoordinate(float number) {
        // round number to 3 digits after decimal point:
        return FloatUtil.toStringWithProvider((float) MathHelper.round(number, 3), CultureInfo.invariant());
    }


    // writes a text clip, saving its font to disk when first seen
    @Override
    public void visitText(com.aspose.slides.diagram.geometry.ClipNode text) {
        boolean fontChanged = false;

        // Only the first metrics for each font name are kept; later clips with the same name do
        // not replace them.
        if (!writer.fontsSeen.contains(text.getMetrics().getFontName()))
            writer.fontsSeen.addItem(text.getMetrics().getFontName(), text.getMetrics());

        // escape text and count non-whitespace characters
        int count = 0;
        // Escapes &, < and >, and counts characters other than space, CR and LF. Tabs therefore
        // count as text.
        TextBuilder leText = new TextBuilder();
        for (int i = 0; i < text.getText().length(); i++) {
            char c = text.getText().charAt(i);
            if (c != ' ' && c != '\r' && c != '\n') {
                count++;
            }

            // escape xml tags etc
            if (c == '&') {
                leText.append("&amp;");
            } else if (c == '<') {
                leText.append("&lt;");
            } else if (c == '>') {
                leText.append("&gt;");
            } else {
                leText.append(c);
            }

        }

        // text clip contains only whitespace
        if (count == 0) {
            // A whitespace-only clip returns without changing any state, so pending text stays
            // pending.
            return;
        }

        // The gap tolerance is based on the space width. When the font reports 0 for a space, half
        // the width of 'A' is used instead, so an 'A' of width 10 gives 5.
        float charWidth = text.getMetrics().measureChar(' ');
        if (charWidth == 0.0f)
            charWidth = text.getMetrics().measureChar('A') * 0.5f;

        // The font counts as changed when there is no previous font, when the name, size or style
        // differs, or when the colour differs.
        if (lastFont == null || !(StringHelper.equalStrings(lastFont.getFontName(), text.getMetrics().getFontName()) && lastFont.getSize() == text.getMetrics().getSize() && lastFont.getStyle() == text.getMetrics().getStyle()) || com.aspose.slides.drawing.color.Color2.isNotEqual(lastFontStyle, text.getColor())) {
            // output font style only as needed
            lastFont = text.getMetrics();
            lastFontStyle = text.getColor();
            fontChanged = true;
        }

        // check whether the clip mostly overlaps the previous text bounds
        boolean isIntersected = false;
        RectangleF crop = new RectangleF(text.getOrigin().toPointF(), text.getExtent().toSizeF());
        RectangleF overlap = RectangleF.intersect(crop.copy(), textBounds.copy()).copy();
        // The clip is treated as overlapping only when the shared area exceeds half of the clip's
        // area. For a 10x10 clip, an 8x7 overlap of 56 qualifies because it is more than 50.
        if (!overlap.isEmpty() && overlap.getWidth() * overlap.getHeight() > 0.5f * crop.getWidth() * crop.getHeight())
        {
            // compare the clip text with the text buffer, ignoring spaces
            String oldstr = leText.toString();
            String newStr = textBuffer.toString();
            int k = 0;
            int l = 0;
            // Spaces are skipped on both sides and other characters must match in order.
            // isIntersected is true only if both strings are fully consumed. "ab" against "a b"
            // matches, but "ab " against "ab" does not, because the loop stops with the trailing
            // space unread.
            while (k < oldstr.length() && l < textBuffer.length()) {
                if (oldstr.charAt(k) == ' ') {
                    k++;
                    continue;
                }
                if (newStr.charAt(l) == ' ') {
                    l++;
                    continue;
                }
                if (oldstr.charAt(k) != newStr.charAt(l)) {
                    break;
                } else {
                    k++;
                    l++;
                }

            }

            isIntersected = (k == oldstr.length() && l == newStr.length());
        }

        // check if to glue or split text
        double leftBox = crop.getLeft() - textBounds.getRight();

        boolean expandText = false;
        boolean middle = false;
        // The two clips are on one line when either top edge falls within the other rectangle's
        // vertical span.
        boolean isoneline = (textBounds.getTop() <= crop.getTop() && textBounds.getBottom() >= crop.getTop() || crop.getTop() <= textBounds.getTop() && crop.getBottom() >= textBounds.getTop());
        float leCharWidth = charWidth;
        // On the same Y, a gap just over minus one character width and under 0.75 widths glues the
        // clip directly. With a width of 4, a gap of 2 is glued with no space.
        if (text.getOrigin().getY() == textBounds.getY() && leftBox > -leCharWidth && leftBox < 0.75 * leCharWidth) {
            expandText = !fontChanged;
        } else if (isoneline && leftBox > -leCharWidth && leftBox < 2.4 * leCharWidth) {
            // same line with a wider gap: glue text, separated by a space
            expandText = !fontChanged;
            // A gap from 0.75 up to 2.4 widths glues with a space; with a width of 4, a gap of 5
            // is joined as "a b".
            if (leftBox >= 0.75 * leCharWidth)
                middle = true;
        }

        // may not glue link and text thats not same link
        expandText &= text.getLink() == null && currentLink == null;
        isIntersected &= text.getLink() == null && currentLink == null;

        if (expandText)
            crop = RectangleF.union(textBounds.copy(), crop.copy()).copy();

        // There are three outcomes: a glued clip extends the pending buffer. A duplicate
        // overlapping clip drops the pending buffer unwritten, so its text appears once. Any other
        // clip flushes the pending text first.
        if (expandText)
            ;
        else if (isIntersected) {
            // flush to create new text segment
            inText = false;
        } else if (inText)
            flushText();

        // Flushing happens before this point, so the pending text is written inside the previous
        // font element.
        if (fontChanged) {
            // close open font
            if (fontOpen)
                writer.xmlWriter.writeEndElement();

            // create new font description
            writer.xmlWriter.writeStartElement("font");
            {
                writer.xmlWriter.writeAttribute("size", formatCoordinate(lastFont.getSize()));
                writer.xmlWriter.writeAttribute("face", lastFont.getFont().getFaceName());

                // The colour attribute is written only when the colour is not opaque black.
                if (com.aspose.slides.drawing.color.Color2.isNotEqual(lastFontStyle, com.aspose.slides.drawing.color.Color2.ARGB_FF000000))
                    writer.xmlWriter.writeAttribute("color", StringHelper.format("#{0}", StringHelper.padLeft(IntConverter.formatInt(lastFontStyle.getArgb(), "X4"), 2)));
                // Style value 2 marks italic and value 1 marks bold; both can be set.
                if ((lastFont.getStyle() & 2) == 2)
                    writer.xmlWriter.writeAttribute("italic", "true");
                if ((lastFont.getStyle() & 1) == 1)
                    writer.xmlWriter.writeAttribute("bold", "true");

                // check if we saved such font yet
                FontKey leFont = new FontKey(lastFont.getFont().getFontData().openStream(), lastFont.getFontName());
                String fontFile = "";
                boolean leFound = false;
                int n = 0;
                for (n = 0; n < writer.fontsSaved.size(); n++) {
                    if (((FontKey) writer.fontsSaved.get_Item(n)).matches(leFont)) {
                        leFound = true;
                        break;
                    }
                }

                // Naming follows the same rule as images: n + 1 is the matched index, or the next
                // free one.
                fontFile = StringHelper.format("{0}_font{1}.ttf", writer.outputBasePath, (n + 1));
                if (!leFound) {
                    // save font here
                    FileStream fs = new FileStream(fontFile, 2);
                    try {
                        SeekableStream ms = lastFont.getFont().getFontData().openStream();
                        try {
                            // The stream is rewound so the whole font is copied regardless of its
                            // current position.
                            ms.seek(0L, 0);
                            com.aspose.slides.diagram.background.copyStream(ms, fs);
                        } finally {
                            if (ms != null) {
                                ms.dispose();
                            }
                        }
                    } finally {
                        if (fs != null) {
                            fs.dispose();
                        }
                    }
                    writer.fontsSaved.addItem(leFont);
                }

                writer.xmlWriter.writeAttribute("src", PathUtils.toUrl(fontFile));
            }

            // This font element stays open until the next font change or the end of the page.
            fontOpen = true;
        }

        // A new segment starts with an empty buffer and empty bounds; glued clips keep both.
        if (!inText) {
            textBuffer.remove(0, textBuffer.length());
            RectangleF.Empty.copyTo(lineBounds);
        }

        if (middle) {
            textBuffer.append(' ');
        }

        // add text to currently opened text buffer
        textBuffer.append(leText);
        inText = true;
        crop.copyTo(textBounds);
        crop.copyTo(lineBounds);
        // The link is remembered so that flushText can write a link element right after this text.
        currentLink = text.getLink();
    }

    // writes the current text buffer as a <text> element
    private void flushText() {
        // flush!
        writer.xmlWriter.writeStartElement("text");
        writer.xmlWriter.writeAttribute("x", formatCoordinate(lineBounds.getX()));
        writer.xmlWriter.writeAttribute("y", formatCoordinate(lineBounds.getY()));
        // The width is rounded up to a whole number, so 12.2 is written as "13"; x, y and height
        // are only rounded to three decimals.
        writer.xmlWriter.writeAttribute("width", formatCoordinate(MathHelper.ceiling(lineBounds.getWidth())));
        writer.xmlWriter.writeAttribute("height", formatCoordinate(lineBounds.getHeight()));
        writer.xmlWriter.writeText(textBuffer.toString());
        writer.xmlWriter.writeEndElement();
        // The buffer itself is not cleared here; the next visitText clears it when it starts a new
        // segment.
        inText = false;

        // if we have opened link flush it after </text>
        if (currentLink != null) {
            writer.xmlWriter.writeStartElement("link");
            writer.xmlWriter.writeAttribute("x", formatCoordinate(currentLink.getBounds().getX()));
            writer.xmlWriter.writeAttribute("y", formatCoordinate(currentLink.getBounds().getY()));
            writer.xmlWriter.writeAttribute("width", formatCoordinate(MathHelper.ceiling(currentLink.getBounds().getWidth())));
            writer.xmlWriter.writeAttribute("height", formatCoordinate(currentLink.getBounds().getHeight()));
            writer.xmlWriter.writeAttribute("href", currentLink.getHref());
            writer.xmlWriter.writeEndElement();
            // Clearing the link ensures it is written only once, after the first flush that
            // follows it.
            currentLink = null;
        }
    }
}
