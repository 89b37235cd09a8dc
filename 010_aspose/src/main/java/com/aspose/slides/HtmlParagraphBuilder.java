package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.CaseInsensitiveComparer;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.binary.ValueParser;
import java.util.Iterator;

class HtmlParagraphBuilder extends HtmlTextParser {
        private final ArrayList formatStack = new ArrayList();
        private final List<ShapeElement2> tagStack = new List<ShapeElement2>();
        private final ArrayList childLists = new ArrayList();
        private int firstParagraphIndex;
        private final HtmlExternalResolver resolver;
        private ParseState2 currentState = new ParseState2();

        private final ParagraphCollection paragraphs;
        private final String baseUri;
        private static final char[] lineBreakChars = new char[] { '\r', '\n' };
        private static final char[] bulletChars = new char[] { '\u2022', '\u2013', '\u2022', '\u2013', '\u00bb',
                        '\u2022' };
        private static final float indentStep = -45 * 0.5f;
        private final ArrayList pendingPortions = new ArrayList();
        private final InlineStyleParser cssResolver = new InlineStyleParser();

        public HtmlParagraphBuilder(ParagraphCollection paragraphs, HtmlExternalResolver resolver,
                        String baseUri) {
                this.resolver = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter
                                .firstNonNull(resolver, DefaultHtmlExternalResolver.INSTANCE);
                this.baseUri = baseUri;
                this.paragraphs = paragraphs;

                this.firstParagraphIndex = paragraphs.getCount();
                this.paragraphs.add(new Paragraph());
        }

        @Override
        void handleText(String text) {
                if (currentState.bulletCharFromText) {
                        int offset;
                        for (offset = 0; (offset < text.length()) && (text.charAt(offset) <= ' '); offset++) {
                        }

                        if (offset < text.length())
                                this.paragraphs.get_Item((this.paragraphs.getCount() - 1))
                                                .getParagraphFormat().getBullet().setChar(text.charAt(offset));
                }
                if (currentState.skipText || formatStack.size() == 0) {
                        return;
                }

                if (com.aspose.slides.p6a2feef8.convert.StringHelper.indexOfAny(text,
                                lineBreakChars) >= 0) {
                        for (int offset = 0; offset < text.length();) {
                                int nextOffset = com.aspose.slides.p6a2feef8.convert.StringHelper.indexOfAny(
                                                text.substring(offset), lineBreakChars);
                                if (nextOffset < 0) {
                                        nextOffset = text.length();
                                } else {
                                        nextOffset += offset;
                                }

                                Portion p = new Portion(currentState.portionFormat);
                                p.setTextInternal((offset < nextOffset)
                                                ? com.aspose.slides.p6a2feef8.convert.StringHelper.substring(
                                                                text, offset, nextOffset - offset)
                                                : "");
                                this.paragraphs.get_Item(paragraphs.getCount() - 1)
                                                .getPortions().add(p);
                                if (currentState.keepSpaces) {
                                        pendingPortions.addItem(p);
                                }

                                if (nextOffset < text.length()) {
                                        paragraphs.add(new Paragraph(
                                                        (ParagraphFormat) this.paragraphs
                                                                        .get_Item((this.paragraphs.getCount() - 1))
                                                                                        .getParagraphFormat()));
                                        offset = nextOffset + 1;

                                        if ((offset < text.length())
                                                        && (((text.charAt(offset - 1) == '\r')
                                                                        && (text.charAt(offset) == '\n'))
                                                                        || ((text.charAt(offset - 1) == '\n')
                                                                                        && (text.charAt(offset) == '\r')))) {
                                                offset++;
                                        }
                                } else
                                        offset = nextOffset;
                        }
                } else {
                        Portion portion = new Portion(currentState.portionFormat);
                        portion.setTextInternal(text);
                        if (currentState.keepSpaces)
                                pendingPortions.addItem(portion);

                        this.paragraphs.get_Item((this.paragraphs.getCount() - 1))
                                        .getPortions().add(portion);
                }
        }

        @Override
        void handleStartTag(String tag, IDictionary attributes) {
                if (attributes == null) {
                        attributes = (new Hashtable());
                }
                formatStack.addItem(currentState);
                tagStack.addItem(new ShapeElement2(tag, attributes));
                childLists.addItem(null);

                currentState = new ParseState2(currentState);
                StyleLookup prop = cssResolver.getStyles(tagStack, childLists);

                switch (htmlTags.indexOf(tag)) {
                case 5:
                {
                        String atrVal = (String) attributes.get_Item("size");
                        if (!com.aspose.slides.p6a2feef8.convert.StringHelper.isNullOrEmpty(atrVal)) {
                                ValueParser p = new ValueParser(atrVal);
                                p.skipWhitespace();
                                if ((p.currentChar() == '-') || (p.currentChar() == '+')) {
                                        float val = p.readFloatOrDefault(Float.NaN);
                                        if (!com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(val)) {
                                                int size = fontSizes[(int) com.aspose.slides.binary.Utilities
                                                                .clampDouble(com.aspose.slides.p6a2feef8.convert.MathHelper
                                                                                .round(val), -2.0, 4.0) + 2];
                                                this.currentState.portionFormat.setFontHeight(size);
                                        }
                                } else {
                                        float val = p.readFloatOrDefault(Float.NaN);
                                        if (!com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(val)) {
                                                int size = fontSizes[(int) com.aspose.slides.binary.Utilities
                                                                .clampDouble(com.aspose.slides.p6a2feef8.convert.MathHelper
                                                                                .round(val), 1.0, 7.0) - 1];
                                                this.currentState.portionFormat.setFontHeight(size);
                                        }
                                }
                        }

                        atrVal = (String) attributes.get_Item("face");
                        if (!com.aspose.slides.p6a2feef8.convert.StringHelper.isNullOrEmpty(atrVal)) {
                                this.currentState.portionFormat.setLatinFont(new FontData((atrVal)));
                                this.currentState.portionFormat.setEastAsianFont(new FontData(atrVal));
                                this.currentState.portionFormat.setComplexScriptFont(new FontData(atrVal));
                        }

                        atrVal = (String) attributes.get_Item("color");
                        if (!com.aspose.slides.p6a2feef8.convert.StringHelper.isNullOrEmpty(atrVal)) {
                                ValueParser p = new ValueParser(atrVal);
                                p.parseColor(this.currentState.portionFormat.getFillFormat().getSolidFillColor());
                                if (this.currentState.portionFormat.getFillFormat().getSolidFillColor()
                                                .getColorType() != -1)
                                        this.currentState.portionFormat.getFillFormat().setFillType((byte) 1);
                        }

                        break;
                }
                case 8:
                case 9:
                        this.currentState.portionFormat.setStrikethroughType(1);
                        break;
                case 12:
                {
                        if (CaseInsensitiveComparer.getDefaultInvariant().compare(prop.get("mso-spacerun"), "yes") == 0) {
                                currentState.keepSpaces = true;
                        }

                        String fmt = prop.get("mso-special-format");
                        if (fmt != null) {
                                currentState.skipText = true;
                                if (CaseInsensitiveComparer.getDefaultInvariant().compare(fmt, "bullet") == 0) {
                                        currentState.bulletCharFromText = true;
                                        paragraphs
                                                        .get_Item(paragraphs
                                                                        .getCount() - 1).getParagraphFormat()
                                                                                        .getBullet().setType((byte) 1);
                                        if (prop.containsKey("font-family")) {
                                                String[] d = CssStyleConverter.getFontFamilies(prop, "font-family");
                                                if ((d != null) && (d.length > 0)) {
                                                        paragraphs.get_Item(paragraphs.getCount() - 1)
                                                                        .getParagraphFormat().getBullet()
                                                                                        .isBulletHardFont((byte) 1);
                                                        paragraphs.get_Item(paragraphs.getCount() - 1)
                                                                        .getParagraphFormat().getBullet()
                                                                                        .setFont(new FontData((d[0])));
                                                }
                                        }
                                } else if (com.aspose.slides.p6a2feef8.convert.StringHelper.startsWith(
                                                com.aspose.slides.p6a2feef8.convert.StringHelper.toLowerCase(fmt), "\"numbullet")
                                                || com.aspose.slides.p6a2feef8.convert.StringHelper.startsWith(
                                                                com.aspose.slides.p6a2feef8.convert.StringHelper
                                                                                .toLowerCase(fmt), "'numbullet")) {
                                        // the value holds the bullet style and the start number after the prefix
                                        int offs = "\"numbullet".length();
                                        ValueParser p = new ValueParser(
                                                        fmt, offs, (fmt.length() - 1) - offs);
                                        int bulletStyle = p.readIntOrDefault(-1);
                                        p.skipWhitespace();
                                        if (p.currentChar() == '\\') {
                                                p.readChar();
                                        }

                                        p.readChar();
                                        int idx = p.readIntOrDefault(-1);
                                        if ((bulletStyle >= 0) && (idx >= 0)) {
                                                IParagraph paragraph = paragraphs.get_Item(paragraphs.getCount() - 1);
                                                paragraph.getParagraphFormat().getBullet().setType((byte) 2);
                                                paragraph.getParagraphFormat().getBullet()
                                                                .setNumberedBulletStyle((byte) bulletStyle);
                                                paragraph.getParagraphFormat().getBullet()
                                                                .setNumberedBulletStartWith((short) idx);
                                        }

                                        if (prop.containsKey("font-family")) {
                                                String[] d = CssStyleConverter.getFontFamilies(prop, "font-family");
                                                if ((d != null) && (d.length > 0)) {
                                                        paragraphs.get_Item(paragraphs.getCount() - 1)
                                                                        .getParagraphFormat().getBullet()
                                                                                        .isBulletHardFont((byte) 1);
                                                        paragraphs.get_Item(paragraphs.getCount() - 1)
                                                                        .getParagraphFormat().getBullet()
                                                                                        .setFont(new FontData((d[0])));
                                                }
                                        }
                                }
                        } else {
                                if (prop.containsKey("mso-tab-count")) {
                                        String sp = prop.get("mso-tab-count");
                                        int cnt = (new ValueParser(sp)).readIntOrDefault(-1);
                                        if (cnt > 0) {
                                                handleText(com.aspose.slides.p6a2feef8.convert.StringHelper
                                                                .repeat('\t', cnt));
                                        }
                                        currentState.skipText = true;
                                }
                        }

                        break;
                }
                case 6:
                {
                        String href = (String) attributes.get_Item("href");
                        if (!com.aspose.slides.p6a2feef8.convert.StringHelper.isNullOrEmpty(href)) {
                                this.currentState.portionFormat.setHLinkClick(new Hyperlink(href));
                        }
                        break;
                }
                case 7:
                        addLineBreak();
                        break;
                case 27:// sub
                        this.currentState.portionFormat.setEscapement(-25f);
                        break;
                case 28:// sup
                        this.currentState.portionFormat.setEscapement(30f);
                        break;
                case 0:
                case 1:
                        this.currentState.portionFormat.setFontItalic((byte) 1);
                        break;
                case 2:
                case 3:
                        this.currentState.portionFormat.setFontBold((byte) 1);
                        break;
                case 4:
                        this.currentState.portionFormat.setFontUnderline(2);
                        break;
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25: {
                        ParagraphFormat format = new ParagraphFormat(null);
                        CssStyleConverter.applyParagraphCss(prop, format, 1024);
                        String cl = (String) attributes.get_Item("class");
                        if (!com.aspose.slides.p6a2feef8.convert.StringHelper.isNullOrEmpty(cl))
                                if ((cl.charAt(0) == 'O') || (cl.charAt(0) == 'o')) {
                                        ValueParser p = new ValueParser(cl, 1, cl.length() - 1);
                                        int level = p.readIntOrDefault(-1);
                                        if ((level > 0) && (level < 8) && (p.remaining() == 0))
                                                format.setDepth((short) level);
                                }
                        ((ParagraphFormat) this.currentState.paragraphFormat).fillFrom(format);
                        this.currentState.closesParagraph = true;
                        this.paragraphs.add(new Paragraph((ParagraphFormat) this.currentState.paragraphFormat));
                        break;
                }
                case 11: {
                        openOrderedList(attributes);
                        ParagraphFormat format = new ParagraphFormat(null);
                        CssStyleConverter.applyParagraphCss(prop, format, 1024);
                        String cl = (String) attributes.get_Item("class");
                        if (!com.aspose.slides.p6a2feef8.convert.StringHelper.isNullOrEmpty(cl))
                                if ((cl.charAt(0) == 'O') || (cl.charAt(0) == 'o')) {
                                        ValueParser p = new ValueParser(cl, 1, cl.length() - 1);
                                        int level = p.readIntOrDefault(-1);
                                        if ((level > 0) && (level < 8) && (p.remaining() == 0))
                                                format.setDepth((short) level);
                                }
                        ((ParagraphFormat) this.currentState.paragraphFormat).fillFrom(format);
                        this.currentState.closesParagraph = true;
                        this.paragraphs.add(new Paragraph((ParagraphFormat) this.currentState.paragraphFormat));
                        break;
                }
                case 10: {
                        openUnorderedList(attributes);
                        ParagraphFormat format = new ParagraphFormat(null);
                        CssStyleConverter.applyParagraphCss(prop, format, 1024);
                        String cl = (String) attributes.get_Item("class");
                        if (!com.aspose.slides.p6a2feef8.convert.StringHelper.isNullOrEmpty(cl))
                                if ((cl.charAt(0) == 'O') || (cl.charAt(0) == 'o')) {
                                        ValueParser p = new ValueParser(cl, 1, cl.length() - 1);
                                        int level = p.readIntOrDefault(-1);
                                        if ((level > 0) && (level < 8) && (p.remaining() == 0))
                                                format.setDepth((short) level);
                                }
                        ((ParagraphFormat) this.currentState.paragraphFormat).fillFrom(format);
                        this.currentState.closesParagraph = true;
                        this.paragraphs.add(new Paragraph((ParagraphFormat) this.currentState.paragraphFormat));
                        break;
                }
                case 26: { // img
                        IParagraph p = this.paragraphs
                                        .get_Item((this.paragraphs.getCount() - 1));
                        String src = (String) attributes.get_Item("src");
                        if ((p.getPortions().getCount() != 0)
                                        || (com.aspose.slides.p6a2feef8.convert.StringHelper.isNullOrEmpty(src))) {
                                if ((attributes.get_Item("alt")) != null) {
                                        handleText((String) attributes.get_Item("alt"));
                                }
                                break;
                        }
                        com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream stream = resolveImage(src);
                        if (stream != null) {
                                IPPImage img = paragraphs.getPresentation().getImages().addImage(stream.toInputStream());
                                ((ParagraphFormat) p.getParagraphFormat()).getBulletFormatInternal().getPictureInternal().setImage(img);
                                p.getParagraphFormat().getBullet().setType((byte) 3);
                        } else if ((attributes.get_Item("alt")) != null && !"".equals(attributes.get_Item("alt"))) {
                                p.getParagraphFormat().getBullet().setType((byte) 1);
                                p.getParagraphFormat().getBullet()
                                                .setChar(((String) (attributes.get_Item("alt"))).charAt(0));
                        }
                        break;
                }
                }

                PortionFormat format1 = new PortionFormat((ParagraphFormat) null);
                CssStyleConverter.applyPortionCss(prop, format1);
                currentState.portionFormat.inheritFrom(format1);
        }

        private void addLineBreak() {
                IParagraph p = paragraphs.get_Item((paragraphs.getCount() - 1));
                boolean newLine = (p.getPortions().getCount() == 0);

                if (!newLine) {
                        if (((PortionFormat) p.getPortions().get_Item((p.getPortions().getCount()
                                        - 1)).getPortionFormat()).isEqual(currentState.portionFormat)) {
                                Portion textPortion = ((Portion) (p.getPortions().get_Item((p
                                                .getPortions().getCount() - 1))));
                                textPortion.setTextInternal(textPortion.getTextInternal()
                                                + '\u000b'); // vertical tab
                        } else {
                                newLine = true;
                        }
                }

                if (newLine) {
                        Portion tmpPortion = new Portion(currentState.portionFormat);
                        tmpPortion.setText("\u000b");
                        p.getPortions().add(tmpPortion);
                }
        }

        private void openOrderedList(IDictionary attributes) {
                currentState.paragraphFormat.setDepth((short) ((currentState.paragraphFormat.getDepth()) + 1));
                currentState.paragraphFormat.setIndent(indentStep);
                currentState.paragraphFormat.getBullet().setType((byte) 2);

                boolean isSetDefaultNumber = false;
                short acNumber = 0;
                String attr = (String) attributes.get_Item("start");
                short[] parsedNumber = new short[] { acNumber };
                if (!com.aspose.slides.internal.convert.ShortParser.tryParse(attr,
                                parsedNumber)) {
                        isSetDefaultNumber = true;
                }

                acNumber = isSetDefaultNumber ? (short) 1 : parsedNumber[0];
                currentState.paragraphFormat.getBullet().setNumberedBulletStartWith(acNumber);

                String atr = (String) attributes.get_Item("type");
                boolean isSetDefaultList = com.aspose.slides.p6a2feef8.convert.StringHelper
                                .isNullOrEmpty(atr);
                if (!isSetDefaultList) {
                        switch (htmlTags.indexOf(atr)) {
                        case 0: // "i":
                                currentState.paragraphFormat.getBullet().setNumberedBulletStyle((byte) 6);
                                break;
                        case 6: // "a":
                                currentState.paragraphFormat.getBullet().setNumberedBulletStyle((byte) 0);
                                break;
                        case 29: // "1":
                                currentState.paragraphFormat.getBullet().setNumberedBulletStyle((byte) 3);
                                break;
                        case 30: // "A":
                                currentState.paragraphFormat.getBullet().setNumberedBulletStyle((byte) 1);
                                break;
                        case 31: // "I":
                                currentState.paragraphFormat.getBullet().setNumberedBulletStyle((byte) 7);
                                break;
                        default:
                                isSetDefaultList = true;
                                break;
                        }
                }

                if (isSetDefaultList) {
                        currentState.paragraphFormat.getBullet().setNumberedBulletStyle((byte) 3);
                }
        }

        private void openUnorderedList(IDictionary attributes) {
                currentState.paragraphFormat.setDepth((short) ((currentState.paragraphFormat.getDepth()) + 1));
                currentState.paragraphFormat.setIndent(indentStep);
                currentState.paragraphFormat.getBullet().setType((byte) 1);

                String atr = (String) attributes.get_Item("type");
                boolean isSetDefaultBullet = com.aspose.slides.p6a2feef8.convert.StringHelper
                                .isNullOrEmpty(atr);
                if (!isSetDefaultBullet) {
                        currentState.paragraphFormat.getBullet().isBulletHardFont((byte) 1);
                        FontDataFactory fontDataFactory = new FontDataFactory();
                        switch (htmlTags.indexOf(atr)) {
                        case 32: // "disc":
                        {
                                FontData font = (FontData) fontDataFactory.createFontData("Arial");
                                font.setCharset((byte) 0);
                                font.setPitchFamily((byte) 34);
                                currentState.paragraphFormat.getBullet().setFont(font);
                                currentState.paragraphFormat.getBullet().setChar('\u2022');
                                break;
                        }
                        case 33: // "circle":
                        {
                                FontData font = (FontData) fontDataFactory.createFontData("Courier New");
                                font.setCharset((byte) 0);
                                font.setPitchFamily((byte) 49);
                                currentState.paragraphFormat.getBullet().setFont(font);
                                currentState.paragraphFormat.getBullet().setChar('o');
                                break;
                        }
                        case 34: // "square":
                        {
                                FontData font = (FontData) fontDataFactory.createFontData("Wingdings");
                                font.setCharset((byte) 2);
                                font.setPitchFamily((byte) 2);
                                currentState.paragraphFormat.getBullet().setFont(font);
                                currentState.paragraphFormat.getBullet().setChar('\u00a7');
                                break;
                        }
                        default:
                                isSetDefaultBullet = true;
                                break;
                        }
                }

                if (isSetDefaultBullet) {
                        int cidx = (currentState.paragraphFormat.getDepth()) - 1;
                        if (cidx >= bulletChars.length) {
                                cidx = bulletChars.length - 1;
                        }

                        currentState.paragraphFormat.getBullet().setChar(bulletChars[cidx]);
                }
        }

        private com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream resolveImage(String path) {
                String finalUri = resolver.resolveUri(baseUri, path);
                return (finalUri != null) ? resolver.getEntityInternal(finalUri) : null;
        }

        private static final int[] fontSizes = new int[] { 10, 13, 16, 18, 24, 32, 48 };

        private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames htmlTags = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames(
                        new String[] { "i", "em", "b", "strong", "u", "font", "a", "br", "s", "strike", "ul",
                                        "ol", "span", "div", "p", "h1", "h2", "h3", "h4", "h5", "h6", "noscript", "hr", "li",
                                        "td", "blockquote", "img", "sub", "sup", "1", "A", "I", "disc", "circle", "square" });

        @Override
        void handleEndTag(String tag) {
                ParseState2 prev = currentState;
                currentState = ((ParseState2) (formatStack
                                .get_Item((formatStack.size() - 1))));
                formatStack.removeAt(formatStack.size() - 1);

                if (prev.closesParagraph)
                        paragraphs.add(new Paragraph((ParagraphFormat) currentState.paragraphFormat));

                int idx = tagStack.size() - 1;
                ShapeElement2 prevTag = (ShapeElement2) tagStack.get_Item(idx);
                tagStack.removeAt(idx);

                if (idx == childLists.size())
                        childLists.removeAt(idx + 1);

                ArrayList prevChilds = (ArrayList) childLists.get_Item(idx);
                if (prevChilds == null)
                        childLists.set_Item(idx, prevChilds = new ArrayList());

                prevChilds.addItem(prevTag);

                if (tagStack.size() == 0) {
                        // once the outermost tag closes, drop empty and space-only paragraphs
                        while (firstParagraphIndex < paragraphs.getCount()) {
                                String ntext = ((Paragraph) paragraphs.get_Item(firstParagraphIndex)).getPlainText();
                                if (!"".equals(ntext) && !" ".equals(ntext)) {
                                        boolean nonspaces = false;
                                        for (int i = 0; i < ntext.length(); i++) {
                                                if (ntext.charAt(i) != ' ') {
                                                        nonspaces = true;
                                                        break;
                                                }
                                        }
                                        if (nonspaces) {
                                                firstParagraphIndex++;
                                        } else {
                                                paragraphs.removeAt(firstParagraphIndex);
                                        }
                                } else {
                                        paragraphs.removeAt(firstParagraphIndex);
                                }
                        }

                        for (Iterator it = pendingPortions.iterator(); it.hasNext();) {
                                Portion p = (Portion) it.next();
                                p.setText(com.aspose.slides.p6a2feef8.convert.StringHelper
                                                .replace(p.getText(), '\u00a0', ' '));
                        }

                        pendingPortions.clear();
                }
        }

        @Override
        void handleHiddenText(String text) {
        }
}
