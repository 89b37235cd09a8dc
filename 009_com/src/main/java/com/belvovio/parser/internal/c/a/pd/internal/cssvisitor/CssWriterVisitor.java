/*
 * Writes CSS text as a style sheet is walked. Each rule's visit writes its opening text and
 * selector, its endVisit writes the closing brace, and the value hooks write values in between, so
 * correct output depends on these hooks being called in document order. All text goes to the
 * writer given to the constructor, through CssVisitor's write(char). The hooks for the style
 * sheet, the media list and the base CssRule stay as inherited no-ops.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssvisitor;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DoubleMethods;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.cssserializer.CssWriterContext;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.html.dom.css.CssPageRule;
import com.belvovio.parser.internal.html.dom.css.CssRgbaValue;
import com.belvovio.parser.internal.html.dom.css.CssStyleDeclaration;
import com.belvovio.parser.internal.html.dom.css.CssValueList;
import com.belvovio.parser.internal.c.a.pd.internal.values.FunctionValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.IdentifierValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.InheritValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.UrlValue;

public class CssWriterVisitor extends CssVisitor {
    public CssWriterVisitor(com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.TextWriter writer) {
        super(writer);
    }

    @Override
    public void visit(com.belvovio.parser.internal.html.dom.css.CssCharsetRule charset, CssWriterContext context) {
        writeFormat("@charset \"{0}\";", charset.getEncoding());
    }

    @Override
    public void visit(com.belvovio.parser.internal.html.dom.css.CssCounterStyleRule counterStyle, CssWriterContext context) {
        writeFormat("@counter-style {0} {{", counterStyle.getName());

        // Each optional descriptor is written only when it is non-null and non-empty. With system
        // "cyclic" and every other field empty, only " type: cyclic;" appears between the braces.
        if (!StringUtils.isNullOrEmpty(counterStyle.getSystem())) {
            writeFormat(" type: {0};", counterStyle.getSystem());
        }

        if (!StringUtils.isNullOrEmpty(counterStyle.getSymbols())) {
            writeFormat(" glyphs: {0};", counterStyle.getSymbols());
        }

        if (!StringUtils.isNullOrEmpty(counterStyle.getPrefix())) {
            writeFormat(" prefix: {0};", counterStyle.getPrefix());
        }

        if (!StringUtils.isNullOrEmpty(counterStyle.getSuffix())) {
            writeFormat(" suffix: {0};", counterStyle.getSuffix());
        }

        if (!StringUtils.isNullOrEmpty(counterStyle.getFallback())) {
            writeFormat(" fallback: {0};", counterStyle.getFallback());
        }

        write("}");
    }

    @Override
    public void visit(com.belvovio.parser.internal.html.dom.css.CssFontFaceRule fontFace, CssWriterContext context) {
        write("@font-face { ");
    }

    @Override
    public void endVisit(com.belvovio.parser.internal.html.dom.css.CssFontFaceRule fontFace, CssWriterContext context) {
        write(" }");
    }

    @Override
    public void visit(com.belvovio.parser.internal.html.dom.css.CssImportRule importRule, CssWriterContext context) {
        // The href is written exactly as stored, with no resolving against a base URL.
        writeFormat("@import url(\"{0}\");", importRule.getHref());
    }

    @Override
    public void visit(com.belvovio.parser.internal.html.dom.css.CssKeyframeRule keyframeRule, CssWriterContext context) {
        writeFormat("{0} {{ ", keyframeRule.getKeyText());
    }

    @Override
    public void endVisit(com.belvovio.parser.internal.html.dom.css.CssKeyframeRule keyframeRule, CssWriterContext context) {
        write(" }");
    }

    @Override
    public void visit(com.belvovio.parser.internal.html.dom.css.CssKeyframesRule keyframesRule, CssWriterContext context) {
        writeFormat("@keyframes {0}{{ ", keyframesRule.getName());
    }

    @Override
    public void endVisit(com.belvovio.parser.internal.html.dom.css.CssKeyframesRule keyframesRule, CssWriterContext context) {
        write(" }");
    }

    @Override
    public void visit(com.belvovio.parser.internal.html.dom.css.CssMediaRule mediaRule, CssWriterContext context) {
        writeFormat("@media {0} {{ ", mediaRule.getMedia().getMediaText());
    }

    @Override
    public void endVisit(com.belvovio.parser.internal.html.dom.css.CssMediaRule mediaRule, CssWriterContext context) {
        write(" }");
    }

    @Override
    public void visit(com.belvovio.parser.internal.html.dom.css.CssStyleRule cssStyleRule, CssWriterContext context) {
        // No space is written after the opening brace or before the closing one, unlike font-face,
        // media and keyframe rules; the space between declarations comes from the declaration
        // hook.
        writeFormat("{0} {{", cssStyleRule.getSelectorText());
    }

    @Override
    public void endVisit(com.belvovio.parser.internal.html.dom.css.CssStyleRule cssStyleRule, CssWriterContext context) {
        write("}");
    }

    @Override
    public void visit(CssPageRule pageRule, CssWriterContext context) {
        write(pageRule.getSelectorText());
        write(" { ");
    }

    @Override
    public void endVisit(CssPageRule pageRule, CssWriterContext context) {
        write(" }");
    }

    @Override
    public void visit(InheritValue v, CssWriterContext context) {
        write(v.getCssText());
    }

    @Override
    public void visit(FunctionValue v, CssWriterContext context) {
        // The rgb form is built when the context's indent flag is set or the value's null-value
        // text is null; otherwise that text is written as is.
        if (context.getIndent() || v.getNullValue() == null) {
            CssRgbaValue color = v.getRgbColor();

            // An alpha of exactly 1.0 gives rgb(r, g, b). Any other alpha, such as 0.5, takes the
            // rgba branch, where the alpha is passed through MathUtils.round with 6 and formatted
            // with HtmlTags.formatProvider.
            if (color.getAlpha().getFloatValue(1) == 1.0F) {
                writeFormatArgs("rgb({0}, {1}, {2})", color.getRed().getFloatValue(1), color.getGreen().getFloatValue(1),
                        color.getBlue().getFloatValue(1));
            } else {
                writeFormatArgs("rgba({0}, {1}, {2}, ", color.getRed().getFloatValue(1), color.getGreen().getFloatValue(1),
                        color.getBlue().getFloatValue(1));
                write(DoubleMethods.toStringWithProvider(MathUtils.round(color.getAlpha().getFloatValue(1), 6,
                        (short) 1), HtmlTags.formatProvider));
                write(")");
            }
        } else {
            write(v.getNullValue());
        }
    }

    @Override
    public void visit(UrlValue v, CssWriterContext context) {
        write("url(\"");
        // Unlike in CssImportVisitor, the URL text is written without going through the formatter.
        write(v.getStringValue());
        write("\")");
    }

    @Override
    public void visit(String s, CssWriterContext context) {
        write(s);
    }

    @Override
    public void visit(CssValueList value, int index, CssWriterContext context) {
        // A separator goes before every item except the first: three comma-separated items give
        // "a, b, c", and space-separated ones give "a b c".
        if (index != 0) {
            write(value.isCommaSeparated() ? ", " : " ");
        }
    }

    @Override
    public void visit(CssStyleDeclaration sd, int index, CssWriterContext context) {
        // Declarations after the first are set apart by one space, and the property name is taken
        // from the declaration at this index.
        if (index != 0) {
            write(" ");
        }
        writeFormat("{0}: ", sd.get_Item(index));
    }

    @Override
    public void endVisit(CssStyleDeclaration sd, int index, CssWriterContext context) {
        // Any non-empty priority text is written as " !important", and the semicolon follows
        // either way, so an important margin of 0 ends "margin: 0 !important;".
        if (!StringUtils.isNullOrEmpty(sd.getPropertyPriority(sd.get_Item(index)))) {
            write(" !important");
        }
        write(";");
    }

    @Override
    public void visit(IdentifierValue v, CssWriterContext context) {
        // Identifiers are written with double quotes around their string value.
        write('"');
        write(v.getStringValue());
        write('"');
    }
}
