/*
 * Turns HTML input into shape objects by parsing it with a built-in default style sheet, rendering
 * the parsed document through a script writer into memory, and converting that buffer into an
 * array of AnnotationNode shapes. render takes a stream and parseStyleSheet takes a string; both
 * build a DefaultStyleSheet from the same embedded CSS text, and renderDocument does the rendering
 * and conversion. Each entry point first pushes the page setup's image URL into the shared
 * fontRegistry, so that registry carries the most recent call's URL. renderDocument also replaces
 * the public output field with a copy of the rendered bytes on each successful pass, and disposes
 * the PageCache singleton whatever the outcome.
 */
package com.aspose.html.css.render;

import com.aspose.p6a2feef8.PageCache;
import com.aspose.p6a2feef8.Renderer;
import com.aspose.p6a2feef8.RenderOptions;
import com.aspose.defaultstyles.FontRegistry;
import com.aspose.defaultstyles.EntityMapper;
import com.aspose.defaultstyles.defaultstyles.internal.ScriptWriter;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.HtmlDocument;
import com.aspose.css.defaults.CssStyleBuilder;
import com.aspose.css.defaults.DefaultStyleSheet;
import com.aspose.html.adapter.ReaderAdapter;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.ms.system.ArrayWrapper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.diagram.geometry.AnnotationNode;

/**
 * Holds the two collaborators given at construction and reuses them on every call, so calls on one
 * instance share their state. The class itself keeps only the output field between calls.
 */
public class StylesheetRenderer
{
    /**
     * Shared with every DefaultStyleSheet and HtmlRenderer this class creates; render and
     * parseStyleSheet change its image URL before parsing, so a later call overwrites what an
     * earlier one set.
     */
    private FontRegistry fontRegistry;
    /**
     * Despite its name this holds an EntityMapper; it goes to DefaultStyleSheet, to HtmlRenderer
     * and, wrapped in a ReaderAdapter, to the converter's font provider.
     */
    private EntityMapper renderOptions;

    /**
     * Set by renderDocument to a fresh copy of the rendered buffer each time that method gets past
     * rendering and flushing. It stays as it was if rendering throws first, and a copy a caller
     * already holds is not touched by later calls.
     */
    public MemoryStream output;

    /**
     * Stores both references without checking them; a null reaches the first method that calls
     * through it, which for fontRegistry is render or parseStyleSheet.
     */
    public StylesheetRenderer(FontRegistry fontRegistry, EntityMapper renderOptions)
    {
        // Kept for the life of the instance and mutated through setImageUrl on each parse.
        this.fontRegistry = fontRegistry;
        // Held as given and handed on to parsing, rendering and font lookup.
        this.renderOptions = renderOptions;
    }

    /**
     * Parses the HTML stream against the built-in default styles and renders the result, so a
     * caller gets shapes in one step. The page setup is used twice: first for its image URL, then
     * again inside renderDocument for transparency and font embedding.
     */
    public RenderContext2 render(SeekableStream html, com.aspose.html.css.render.PageSetup pageSetup)
    {
        // Must run before parsing, because the DefaultStyleSheet built next is given this same
        // registry and parses with whatever image URL it holds at that moment.
        fontRegistry.setImageUrl(pageSetup.getImageUrl());
        // The CSS literal below is the user-agent sheet that gives HTML elements their base
        // display, margins, fonts and decorations; parseStream applies it while reading html and
        // yields the HtmlDocument renderDocument needs. Em lengths follow CSS: for h1, font-size
        // 2em doubles the parent size, and margin 0.67em is measured against that doubled size, so
        // the vertical margin comes to 0.67 × 2 = 1.34 times the parent's font size. The same text
        // appears again in parseStyleSheet; editing only one copy would make stream input and
        // string input style differently.
        return renderDocument( 
            new DefaultStyleSheet(
                new CssStyleBuilder(
                    "a\r\n" +
                    "{\r\n" +
                    "\ttext-decoration:underline;\r\n" +
                    "\tcolor:Blue;\r\n" +
                    "\tdisplay:inline;\r\n" +
                    "}\r\n" +
                    "aside\r\n" +
                    "{\r\n" +
                    "    display:block;\r\n" +
                    "}\r\n" +
                    "address\r\n" +
                    "{\r\n" +
                    "    font-style: italic;\r\n" +
                    "\tdisplay: block;\r\n" +
                    "}\r\n" +
                    "abbr\r\n" +
                    "{\r\n" +
                    "    display:inline;\r\n" +
                    "}\r\n" +
                    "acronym\r\n" +
                    "{\r\n" +
                    "    display:inline;\r\n" +
                    "}\r\n" +
                    "applet\r\n" +
                    "{\r\n" +
                    "    display:inline;\r\n" +
                    "}\r\n" +
                    "bdo\r\n" +
                    "{\r\n" +
                    "    display:inline;\r\n" +
                    "}\r\n" +
                    "section\r\n" +
                    "{\r\n" +
                    "    margin: 1.5em 0;\r\n" +
                    "    display: block;\r\n" +
                    "}\r\n" +
                    "blockquote\r\n" +
                    "{\r\n" +
                    "\tdisplay: block;\r\n" +
                    "\tmargin: 1.12em 40px;\r\n" +
                    "}\r\n" +
                    "meter\r\n" +
                    "{\r\n" +
                    "    display:inline;\r\n" +
                    "}\r\n" +
                    "nav\r\n" +
                    "{\r\n" +
                    "    display:inline;\r\n" +
                    "}\r\n" +
                    "ruby\r\n" +
                    "{\r\n" +
                    "    display:inline;\r\n" +
                    "}\r\n" +
                    "progress\r\n" +
                    "{\r\n" +
                    "    display:inline;\r\n" +
                    "}\r\n" +
                    "footer\r\n" +
                    "{\r\n" +
                    "    display:inline;\r\n" +
                    "}\r\n" +
                    "header\r\n" +
                    "{\r\n" +
                    "    display:inline;\r\n" +
                    "}\r\n" +
                    "mark\r\n" +
                    "{\r\n" +
                    "    display:inline;\r\n" +
                    "    background-color:yellow;\r\n" +
                    "}\r\n" +
                    "body\r\n" +
                    "{\r\n" +
                    "\tdisplay: block; \r\n" +
                    "    margin: 8px;\r\n" +
                    "\t/*color: black;*/\r\n" +
                    "\t/*background: white;*/\r\n" +
                    "}\r\n" +
                    "dd\r\n" +
                    "{\r\n" +
                    "\tmargin-left: 40px;\r\n" +
                    "\tdisplay: block;\r\n" +
                    "}\r\n" +
                    "div\r\n" +
                    "{\r\n" +
                    "\tdisplay: block;\r\n" +
                    "}\r\n" +
                    "dl\r\n" +
                    "{\r\n" +
                    "\tmargin: 1.12em 0;\r\n" +
                    "\tdisplay: block;\r\n" +
                    "}\r\n" +
                    "dt\r\n" +
                    "{\r\n" +
                    "\tdisplay: block;\r\n" +
                    "}\r\n" +
                    "dfn\r\n" +
                    "{\r\n" +
                    "    font-style: italic;\r\n" +
                    "    display:inline;\r\n" +
                    "}\r\n" +
                    "fieldset\r\n" +
                    "{\r\n" +
                    "    margin: 1.12em 0;\r\n" +
                    "\tdisplay: block;\r\n" +
                    "    border: solid 1px gray;\r\n" +
                    "}\r\n" +
                    "figure\r\n" +
                    "{\r\n" +
                    "    margin-top: 1.12em;\r\n" +
                    "    margin-bottom: 1.12em;\r\n" +
                    "    margin-left: 2.12em;\r\n" +
                    "    margin-right: 2.12em;\r\n" +
                    "\tdisplay: block;\r\n" +
                    "}\r\n" +
                    "form\r\n" +
                    "{\r\n" +
                    "    margin: 1.12em 0;\r\n" +
                    "\tdisplay: block;\r\n" +
                    "}\r\n" +
                    "frame\r\n" +
                    "{\r\n" +
                    "\tdisplay: block;\r\n" +
                    "}\r\n" +
                    "article\r\n" +
                    "{\r\n" +
                    "\tdisplay: block;\r\n" +
                    "}\r\n" +
                    "frameset\r\n" +
                    "{\r\n" +
                    "\tdisplay: block;\r\n" +
                    "}\r\n" +
                    "time\r\n" +
                    "{\r\n" +
                    "    display:inline;\r\n" +
                    "}\r\n" +
                    "h1\r\n" +
                    "{\r\n" +
                    "    font-weight: bolder;\r\n" +
                    "    font-size: 2em;\r\n" +
                    "\tmargin: 0.67em 0;\t\r\n" +
                    "\tdisplay: block;\r\n" +
                    "}\r\n" +
                    "h2\r\n" +
                    "{\r\n" +
                    "    font-size: 1.5em;\r\n" +
                    "\tmargin: 0.75em 0;\r\n" +
                    "\tfont-weight: bolder;\r\n" +
                    "\tdisplay: block;\r\n" +
                    "}\r\n" +
                    "h3\r\n" +
                    "{\r\n" +
                    "    font-size: 1.17em;\r\n" +
                    "\tmargin: 0.83em 0;\r\n" +
                    "\tfont-weight: bolder;\r\n" +
                    "\tdisplay: block;\r\n" +
                    "}\r\n" +
                    "h4\r\n" +
                    "{\r\n" +
                    "    font-weight: bolder;\r\n" +
                    "\tdisplay: block;\r\n" +
                    "\tmargin: 1.12em 0;\r\n" +
                    "}\r\n" +
                    "h5\r\n" +
                    "{\r\n" +
                    "    font-weight: bolder;\r\n" +
                    "\tdisplay: block;\r\n" +
                    "\tfont-size: 0.83em;\r\n" +
                    "\tmargin: 1.5em 0;\r\n" +
                    "}\r\n" +
                    "h6\r\n" +
                    "{\r\n" +
                    "    font-weight: bolder;\r\n" +
                    "\tdisplay: block;\r\n" +
                    "\tfont-size:0.75em;\r\n" +
                    "\tmargin: 1.67em 0;\r\n" +
                    "}\r\n" +
                    "noframes\r\n" +
                    "{\r\n" +
                    "\tdisplay: block;\r\n" +
                    "}\r\n" +
                    "ol\r\n" +
                    "{\r\n" +
                    "    padding-left: 40px;\r\n" +
                    "\tdisplay: block;\r\n" +
                    "\tmargin: 1.12em 0;\r\n" +
                    "\tlist-style-type: decimal;\r\n" +
                    "}\r\n" +
                    "p\r\n" +
                    "{\r\n" +
                    "\tdisplay: block;\r\n" +
                    "\tmargin: 1.12em 0;\r\n" +
                    "}\r\n" +
                    "ul\r\n" +
                    "{\r\n" +
                    "    padding-left: 40px;\r\n" +
                    "\tdisplay: block;\r\n" +
                    "\tmargin: 1.12em 0;\r\n" +
                    "}\r\n" +
                    "center\r\n" +
                    "{\r\n" +
                    "\tdisplay: block;\r\n" +
                    "\ttext-align: center;\r\n" +
                    "}\r\n" +
                    "dir\r\n" +
                    "{\r\n" +
                    "    padding-left: 40px;\r\n" +
                    "    margin: 1.12em 0;\r\n" +
                    "\tdisplay: block;\r\n" +
                    "}\r\n" +
                    "hr\r\n" +
                    "{\r\n" +
                    "    /*border: 1px inset;*/\r\n" +
                    "    border: solid 1px gray;\r\n" +
                    "\tdisplay: block;\r\n" +
                    "\tmargin: 10px 0px;\r\n" +
                    "}\r\n" +
                    "menu\r\n" +
                    "{\r\n" +
                    "    padding-left: 40px;\r\n" +
                    "    margin: 1.12em 0;\r\n" +
                    "\tdisplay: block;\r\n" +
                    "}\r\n" +
                    "pre\r\n" +
                    "{\r\n" +
                    "    font-family: Courier New;\r\n" +
                    "    font-size: 0.87em;\r\n" +
                    "\twhite-space: pre;\r\n" +
                    "\tdisplay: block;\r\n" +
                    "}\r\n" +
                    "xmp\r\n" +
                    "{\r\n" +
                    "\tfont-family: Courier New;\r\n" +
                    "    font-size: 0.87em;\r\n" +
                    "\twhite-space: pre;\r\n" +
                    "\tdisplay: block;\r\n" +
                    "}\r\n" +
                    "plaintext\r\n" +
                    "{\r\n" +
                    "\tfont-family: Courier New;\r\n" +
                    "    font-size: 0.87em;\r\n" +
                    "\twhite-space: pre;\r\n" +
                    "\tdisplay: block;\r\n" +
                    "}\r\n" +
                    "span\r\n" +
                    "{\r\n" +
                    "\tdisplay: inline;\r\n" +
                    "}\r\n" +
                    "li\r\n" +
                    "{\r\n" +
                    "\tdisplay: list-item;\r\n" +
                    "}\r\n" +
                    "head\r\n" +
                    "{\r\n" +
                    "\tdisplay: none;\r\n" +
                    "}\r\n" +
                    "table\r\n" +
                    "{\r\n" +
                    "    /*display: block;*/\r\n" +
                    "\tbackground-position: top left;\r\n" +
                    "\twidth: auto;\r\n" +
                    "\theight: auto;\r\n" +
                    "    border-spacing: 2px;\r\n" +
                    "    border-style:none;\r\n" +
                    "\tdisplay: table;\r\n" +
                    "    border-width:0px;\r\n" +
                    "}\r\n" +
                    "td, th\r\n" +
                    "{\r\n" +
                    "\tdisplay: table-cell;\r\n" +
                    "\tborder-style: none;\r\n" +
                    "    border-width: 0px;\r\n" +
                    "    vertical-align: middle;\r\n" +
                    "\tvertical-align: inherit;\r\n" +
                    "}\r\n" +
                    "th\r\n" +
                    "{\r\n" +
                    "\tfont-weight: bolder;\r\n" +
                    "\ttext-align: center;\r\n" +
                    "}\r\n" +
                    "tr\r\n" +
                    "{\r\n" +
                    "    /*display: block;*/\r\n" +
                    "\tbackground-position: top left;\r\n" +
                    "\twidth: auto;\r\n" +
                    "\theight: auto;\r\n" +
                    "    vertical-align: inherit;\r\n" +
                    "    border-style:none;\r\n" +
                    "\tdisplay: table-row;\r\n" +
                    "}\r\n" +
                    "thead\r\n" +
                    "{\r\n" +
                    "    /*display: block;*/\r\n" +
                    "\tbackground-position: top left;\r\n" +
                    "\twidth: auto;\r\n" +
                    "\theight: auto;\r\n" +
                    "    vertical-align: middle;\r\n" +
                    "    border-style:solid;\r\n" +
                    "\tdisplay: table-header-group;\r\n" +
                    "}\r\n" +
                    "tbody\r\n" +
                    "{\r\n" +
                    "    /*display: block;*/\r\n" +
                    "\tbackground-position: top left;\r\n" +
                    "\twidth: auto;\r\n" +
                    "\theight: auto;\r\n" +
                    "\tborder-style:solid;\r\n" +
                    "    vertical-align: middle;\r\n" +
                    "\tdisplay: table-row-group;\r\n" +
                    "}\r\n" +
                    "tfoot\r\n" +
                    "{\r\n" +
                    "    /*display: block;*/\r\n" +
                    "\tbackground-position: top left;\r\n" +
                    "\twidth: auto;\r\n" +
                    "\theight: auto;\r\n" +
                    "    vertical-align: middle;\r\n" +
                    "    border-style:solid;\r\n" +
                    "\tdisplay: table-footer-group;\r\n" +
                    "}\r\n" +
                    "col\r\n" +
                    "{\r\n" +
                    "\tdisplay: table-column;\r\n" +
                    "}\r\n" +
                    "colgroup\r\n" +
                    "{\r\n" +
                    "\tdisplay: table-column-group;\r\n" +
                    "}\r\n" +
                    "caption\r\n" +
                    "{\r\n" +
                    "\tdisplay: table-caption;\r\n" +
                    "\ttext-align: center;\r\n" +
                    "}\r\n" +
                    "b\r\n" +
                    "{\r\n" +
                    "\tfont-weight: bolder;\r\n" +
                    "\tdisplay:inline;\r\n" +
                    "}\r\n" +
                    "strong\r\n" +
                    "{\r\n" +
                    "\tfont-weight: bolder;\r\n" +
                    "\tdisplay: inline;\r\n" +
                    "}\r\n" +
                    "i\r\n" +
                    "{\r\n" +
                    "\tfont-style: italic;\r\n" +
                    "\tdisplay:inline;\r\n" +
                    "}\r\n" +
                    "cite\r\n" +
                    "{\r\n" +
                    "\tfont-style: italic;\r\n" +
                    "\tdisplay:inline;\r\n" +
                    "}\r\n" +
                    "img\r\n" +
                    "{\r\n" +
                    "    display:inline;\r\n" +
                    "}\r\n" +
                    "em\r\n" +
                    "{\r\n" +
                    "\tfont-style: italic;\r\n" +
                    "\tdisplay: inline;\r\n" +
                    "}\r\n" +
                    "iframe\r\n" +
                    "{\r\n" +
                    "    display:inline;\r\n" +
                    "}\r\n" +
                    "var\r\n" +
                    "{\r\n" +
                    "\tfont-style: italic;\r\n" +
                    "\tdisplay: inline;\r\n" +
                    "}\r\n" +
                    "tt\r\n" +
                    "{\r\n" +
                    "    font-family: monospace;\r\n" +
                    "    font-size: 0.87em;\r\n" +
                    "\tdisplay:inline;\r\n" +
                    "}\r\n" +
                    "code\r\n" +
                    "{\r\n" +
                    "    font-family: monospace;\r\n" +
                    "    font-size: 0.87em;\r\n" +
                    "    display:inline;\r\n" +
                    "}\r\n" +
                    "q\r\n" +
                    "{\r\n" +
                    "    display:inline;\r\n" +
                    "    quotes: '\"' '\"';\r\n" +
                    "}\r\n" +
                    "q::before \r\n" +
                    "{\r\n" +
                    "    content: open-quote;\r\n" +
                    "}\r\n" +
                    "q::after \r\n" +
                    "{\r\n" +
                    "    content: close-quote;\r\n" +
                    "}\r\n" +
                    "label\r\n" +
                    "{\r\n" +
                    "    display:inline;\r\n" +
                    "}\r\n" +
                    "object\r\n" +
                    "{\r\n" +
                    "    display:inline;\r\n" +
                    "}\r\n" +
                    "kbd\r\n" +
                    "{\r\n" +
                    "    font-family: monospace;\r\n" +
                    "    display:inline;\r\n" +
                    "    font-size: 0.87em;\r\n" +
                    "}\r\n" +
                    "samp\r\n" +
                    "{\r\n" +
                    "    font-family: monospace;\r\n" +
                    "    font-size: 0.87em;\r\n" +
                    "    display:inline;\r\n" +
                    "}\r\n" +
                    "button\r\n" +
                    "{\r\n" +
                    "    display:inline;\r\n" +
                    "\tfont-style: italic;\r\n" +
                    "}\r\n" +
                    "textarea\r\n" +
                    "{\r\n" +
                    "\tfont-style: italic;\r\n" +
                    "}\r\n" +
                    "input\r\n" +
                    "{\r\n" +
                    "\tdisplay: inline-block;\r\n" +
                    "}\r\n" +
                    "select\r\n" +
                    "{\r\n" +
                    "\tdisplay: inline-block;\r\n" +
                    "}\r\n" +
                    "big\r\n" +
                    "{\r\n" +
                    "    font-size: larger;\r\n" +
                    "\t/*font-size: 1.333333em;*/\r\n" +
                    "\tdisplay:inline;\r\n" +
                    "}\r\n" +
                    "small\r\n" +
                    "{\r\n" +
                    "\tfont-size: smaller;\r\n" +
                    "\tdisplay:inline;\r\n" +
                    "}\r\n" +
                    "s\r\n" +
                    "{\r\n" +
                    "\ttext-decoration: line-through;\r\n" +
                    "\tdisplay: inline;\r\n" +
                    "}\r\n" +
                    "strike\r\n" +
                    "{\r\n" +
                    "\ttext-decoration: line-through;\r\n" +
                    "\tdisplay:inline;\r\n" +
                    "}\r\n" +
                    "del\r\n" +
                    "{\r\n" +
                    "    display:inline;\r\n" +
                    "\ttext-decoration: line-through;\r\n" +
                    "}\r\n" +
                    "ol ul\r\n" +
                    "{\r\n" +
                    "\tmargin-top: 0;\r\n" +
                    "\tmargin-bottom: 0;\r\n" +
                    "}\r\n" +
                    "ul ol\r\n" +
                    "{\r\n" +
                    "\tmargin-top: 0;\r\n" +
                    "\tmargin-bottom: 0;\r\n" +
                    "}\r\n" +
                    "ul ul\r\n" +
                    "{\r\n" +
                    "\tmargin-top: 0;\r\n" +
                    "\tmargin-bottom: 0;\r\n" +
                    "}\r\n" +
                    "ol ol\r\n" +
                    "{\r\n" +
                    "\tmargin-top: 0;\r\n" +
                    "\tmargin-bottom: 0;\r\n" +
                    "}\r\n" +
                    "u\r\n" +
                    "{\r\n" +
                    "\ttext-decoration: underline;\r\n" +
                    "\tdisplay: inline;\r\n" +
                    "}\r\n" +
                    "ins\r\n" +
                    "{\r\n" +
                    "    display:inline;\r\n" +
                    "\ttext-decoration: underline;\r\n" +
                    "}\r\n" +
                    "font\r\n" +
                    "{\r\n" +
                    "\tdisplay:inline;\r\n" +
                    "}\r\n" +
                    "sub\r\n" +
                    "{\r\n" +
                    "\tfont-size: 0.5em;\r\n" +
                    "\tvertical-align: sub;\r\n" +
                    "\tdisplay:inline;\r\n" +
                    "}\r\n" +
                    "sup\r\n" +
                    "{\r\n" +
                    "\tfont-size: 0.5em;\r\n" +
                    "\tvertical-align: super;\r\n" +
                    "\tdisplay:inline;\r\n" +
                    "}\r\n" +
                    "option\r\n" +
                    "{\r\n" +
                    "\tdisplay:inline;\r\n" +
                    "}\r\n" +
                    "select\r\n" +
                    "{\r\n" +
                    "\tdisplay:inline;\r\n" +
                    "}\r\n" +
                    "checkbox\r\n" +
                    "{\r\n" +
                    "\tdisplay:inline;\r\n" +
                    "}\r\n" +
                    "textarea\r\n" +
                    "{\r\n" +
                    "  \tdisplay:inline;\r\n" +
                    "}"),
                fontRegistry, renderOptions
            ).parseStream(html), 
            pageSetup
        );
    }

    /**
     * Kept for callers that hold markup as a string rather than a stream.
     */
    @Deprecated
    public RenderContext2 renderText(String html, com.aspose.html.css.render.PageSetup pageSetup)
    {
        // Parses the string through parseStyleSheet, which also sets the image URL, then renders
        // with the same page setup, so the outcome matches render except for how input is read.
        return renderDocument(parseStyleSheet(html, pageSetup), pageSetup);
    }

    /**
     * Builds a styled HtmlDocument from a string without rendering it, which lets a caller inspect
     * or change the document before passing it to renderDocument. The default styles are the same
     * as in render.
     */
    public HtmlDocument parseStyleSheet(String css, com.aspose.html.css.render.PageSetup pageSetup)
    {
        // Done before the DefaultStyleSheet is built, for the same reason as in render: parsing
        // reads the image URL from the shared registry.
        fontRegistry.setImageUrl(pageSetup.getImageUrl());
        // Builds the same default CSS as render, with the same registry and mapper, and parses the
        // given string with parseString rather than a stream; the parsed document is returned as
        // is, with nothing rendered yet.
        return new DefaultStyleSheet(
            new CssStyleBuilder(
                "a\r\n" +
                "{\r\n" +
                "\ttext-decoration:underline;\r\n" +
                "\tcolor:Blue;\r\n" +
                "\tdisplay:inline;\r\n" +
                "}\r\n" +
                "aside\r\n" +
                "{\r\n" +
                "    display:block;\r\n" +
                "}\r\n" +
                "address\r\n" +
                "{\r\n" +
                "    font-style: italic;\r\n" +
                "\tdisplay: block;\r\n" +
                "}\r\n" +
                "abbr\r\n" +
                "{\r\n" +
                "    display:inline;\r\n" +
                "}\r\n" +
                "acronym\r\n" +
                "{\r\n" +
                "    display:inline;\r\n" +
                "}\r\n" +
                "applet\r\n" +
                "{\r\n" +
                "    display:inline;\r\n" +
                "}\r\n" +
                "bdo\r\n" +
                "{\r\n" +
                "    display:inline;\r\n" +
                "}\r\n" +
                "section\r\n" +
                "{\r\n" +
                "    margin: 1.5em 0;\r\n" +
                "    display: block;\r\n" +
                "}\r\n" +
                "blockquote\r\n" +
                "{\r\n" +
                "\tdisplay: block;\r\n" +
                "\tmargin: 1.12em 40px;\r\n" +
                "}\r\n" +
                "meter\r\n" +
                "{\r\n" +
                "    display:inline;\r\n" +
                "}\r\n" +
                "nav\r\n" +
                "{\r\n" +
                "    display:inline;\r\n" +
                "}\r\n" +
                "ruby\r\n" +
                "{\r\n" +
                "    display:inline;\r\n" +
                "}\r\n" +
                "progress\r\n" +
                "{\r\n" +
                "    display:inline;\r\n" +
                "}\r\n" +
                "footer\r\n" +
                "{\r\n" +
                "    display:inline;\r\n" +
                "}\r\n" +
                "header\r\n" +
                "{\r\n" +
                "    display:inline;\r\n" +
                "}\r\n" +
                "mark\r\n" +
                "{\r\n" +
                "    display:inline;\r\n" +
                "    background-color:yellow;\r\n" +
                "}\r\n" +
                "body\r\n" +
                "{\r\n" +
                "\tdisplay: block; \r\n" +
                "    margin: 8px;\r\n" +
                "\t/*color: black;*/\r\n" +
                "\t/*background: white;*/\r\n" +
                "}\r\n" +
                "dd\r\n" +
                "{\r\n" +
                "\tmargin-left: 40px;\r\n" +
                "\tdisplay: block;\r\n" +
                "}\r\n" +
                "div\r\n" +
                "{\r\n" +
                "\tdisplay: block;\r\n" +
                "}\r\n" +
                "dl\r\n" +
                "{\r\n" +
                "\tmargin: 1.12em 0;\r\n" +
                "\tdisplay: block;\r\n" +
                "}\r\n" +
                "dt\r\n" +
                "{\r\n" +
                "\tdisplay: block;\r\n" +
                "}\r\n" +
                "dfn\r\n" +
                "{\r\n" +
                "    font-style: italic;\r\n" +
                "    display:inline;\r\n" +
                "}\r\n" +
                "fieldset\r\n" +
                "{\r\n" +
                "    margin: 1.12em 0;\r\n" +
                "\tdisplay: block;\r\n" +
                "    border: solid 1px gray;\r\n" +
                "}\r\n" +
                "figure\r\n" +
                "{\r\n" +
                "    margin-top: 1.12em;\r\n" +
                "    margin-bottom: 1.12em;\r\n" +
                "    margin-left: 2.12em;\r\n" +
                "    margin-right: 2.12em;\r\n" +
                "\tdisplay: block;\r\n" +
                "}\r\n" +
                "form\r\n" +
                "{\r\n" +
                "    margin: 1.12em 0;\r\n" +
                "\tdisplay: block;\r\n" +
                "}\r\n" +
                "frame\r\n" +
                "{\r\n" +
                "\tdisplay: block;\r\n" +
                "}\r\n" +
                "article\r\n" +
                "{\r\n" +
                "\tdisplay: block;\r\n" +
                "}\r\n" +
                "frameset\r\n" +
                "{\r\n" +
                "\tdisplay: block;\r\n" +
                "}\r\n" +
                "time\r\n" +
                "{\r\n" +
                "    display:inline;\r\n" +
                "}\r\n" +
                "h1\r\n" +
                "{\r\n" +
                "    font-weight: bolder;\r\n" +
                "    font-size: 2em;\r\n" +
                "\tmargin: 0.67em 0;\t\r\n" +
                "\tdisplay: block;\r\n" +
                "}\r\n" +
                "h2\r\n" +
                "{\r\n" +
                "    font-size: 1.5em;\r\n" +
                "\tmargin: 0.75em 0;\r\n" +
                "\tfont-weight: bolder;\r\n" +
                "\tdisplay: block;\r\n" +
                "}\r\n" +
                "h3\r\n" +
                "{\r\n" +
                "    font-size: 1.17em;\r\n" +
                "\tmargin: 0.83em 0;\r\n" +
                "\tfont-weight: bolder;\r\n" +
                "\tdisplay: block;\r\n" +
                "}\r\n" +
                "h4\r\n" +
                "{\r\n" +
                "    font-weight: bolder;\r\n" +
                "\tdisplay: block;\r\n" +
                "\tmargin: 1.12em 0;\r\n" +
                "}\r\n" +
                "h5\r\n" +
                "{\r\n" +
                "    font-weight: bolder;\r\n" +
                "\tdisplay: block;\r\n" +
                "\tfont-size: 0.83em;\r\n" +
                "\tmargin: 1.5em 0;\r\n" +
                "}\r\n" +
                "h6\r\n" +
                "{\r\n" +
                "    font-weight: bolder;\r\n" +
                "\tdisplay: block;\r\n" +
                "\tfont-size:0.75em;\r\n" +
                "\tmargin: 1.67em 0;\r\n" +
                "}\r\n" +
                "noframes\r\n" +
                "{\r\n" +
                "\tdisplay: block;\r\n" +
                "}\r\n" +
                "ol\r\n" +
                "{\r\n" +
                "    padding-left: 40px;\r\n" +
                "\tdisplay: block;\r\n" +
                "\tmargin: 1.12em 0;\r\n" +
                "\tlist-style-type: decimal;\r\n" +
                "}\r\n" +
                "p\r\n" +
                "{\r\n" +
                "\tdisplay: block;\r\n" +
                "\tmargin: 1.12em 0;\r\n" +
                "}\r\n" +
                "ul\r\n" +
                "{\r\n" +
                "    padding-left: 40px;\r\n" +
                "\tdisplay: block;\r\n" +
                "\tmargin: 1.12em 0;\r\n" +
                "}\r\n" +
                "center\r\n" +
                "{\r\n" +
                "\tdisplay: block;\r\n" +
                "\ttext-align: center;\r\n" +
                "}\r\n" +
                "dir\r\n" +
                "{\r\n" +
                "    padding-left: 40px;\r\n" +
                "    margin: 1.12em 0;\r\n" +
                "\tdisplay: block;\r\n" +
                "}\r\n" +
                "hr\r\n" +
                "{\r\n" +
                "    /*border: 1px inset;*/\r\n" +
                "    border: solid 1px gray;\r\n" +
                "\tdisplay: block;\r\n" +
                "\tmargin: 10px 0px;\r\n" +
                "}\r\n" +
                "menu\r\n" +
                "{\r\n" +
                "    padding-left: 40px;\r\n" +
                "    margin: 1.12em 0;\r\n" +
                "\tdisplay: block;\r\n" +
                "}\r\n" +
                "pre\r\n" +
                "{\r\n" +
                "    font-family: Courier New;\r\n" +
                "    font-size: 0.87em;\r\n" +
                "\twhite-space: pre;\r\n" +
                "\tdisplay: block;\r\n" +
                "}\r\n" +
                "xmp\r\n" +
                "{\r\n" +
                "\tfont-family: Courier New;\r\n" +
                "    font-size: 0.87em;\r\n" +
                "\twhite-space: pre;\r\n" +
                "\tdisplay: block;\r\n" +
                "}\r\n" +
                "plaintext\r\n" +
                "{\r\n" +
                "\tfont-family: Courier New;\r\n" +
                "    font-size: 0.87em;\r\n" +
                "\twhite-space: pre;\r\n" +
                "\tdisplay: block;\r\n" +
                "}\r\n" +
                "span\r\n" +
                "{\r\n" +
                "\tdisplay: inline;\r\n" +
                "}\r\n" +
                "li\r\n" +
                "{\r\n" +
                "\tdisplay: list-item;\r\n" +
                "}\r\n" +
                "head\r\n" +
                "{\r\n" +
                "\tdisplay: none;\r\n" +
                "}\r\n" +
                "table\r\n" +
                "{\r\n" +
                "    /*display: block;*/\r\n" +
                "\tbackground-position: top left;\r\n" +
                "\twidth: auto;\r\n" +
                "\theight: auto;\r\n" +
                "    border-spacing: 2px;\r\n" +
                "    border-style:none;\r\n" +
                "\tdisplay: table;\r\n" +
                "    border-width:0px;\r\n" +
                "}\r\n" +
                "td, th\r\n" +
                "{\r\n" +
                "\tdisplay: table-cell;\r\n" +
                "\tborder-style: none;\r\n" +
                "    border-width: 0px;\r\n" +
                "    vertical-align: middle;\r\n" +
                "\tvertical-align: inherit;\r\n" +
                "}\r\n" +
                "th\r\n" +
                "{\r\n" +
                "\tfont-weight: bolder;\r\n" +
                "\ttext-align: center;\r\n" +
                "}\r\n" +
                "tr\r\n" +
                "{\r\n" +
                "    /*display: block;*/\r\n" +
                "\tbackground-position: top left;\r\n" +
                "\twidth: auto;\r\n" +
                "\theight: auto;\r\n" +
                "    vertical-align: inherit;\r\n" +
                "    border-style:none;\r\n" +
                "\tdisplay: table-row;\r\n" +
                "}\r\n" +
                "thead\r\n" +
                "{\r\n" +
                "    /*display: block;*/\r\n" +
                "\tbackground-position: top left;\r\n" +
                "\twidth: auto;\r\n" +
                "\theight: auto;\r\n" +
                "    vertical-align: middle;\r\n" +
                "    border-style:solid;\r\n" +
                "\tdisplay: table-header-group;\r\n" +
                "}\r\n" +
                "tbody\r\n" +
                "{\r\n" +
                "    /*display: block;*/\r\n" +
                "\tbackground-position: top left;\r\n" +
                "\twidth: auto;\r\n" +
                "\theight: auto;\r\n" +
                "\tborder-style:solid;\r\n" +
                "    vertical-align: middle;\r\n" +
                "\tdisplay: table-row-group;\r\n" +
                "}\r\n" +
                "tfoot\r\n" +
                "{\r\n" +
                "    /*display: block;*/\r\n" +
                "\tbackground-position: top left;\r\n" +
                "\twidth: auto;\r\n" +
                "\theight: auto;\r\n" +
                "    vertical-align: middle;\r\n" +
                "    border-style:solid;\r\n" +
                "\tdisplay: table-footer-group;\r\n" +
                "}\r\n" +
                "col\r\n" +
                "{\r\n" +
                "\tdisplay: table-column;\r\n" +
                "}\r\n" +
                "colgroup\r\n" +
                "{\r\n" +
                "\tdisplay: table-column-group;\r\n" +
                "}\r\n" +
                "caption\r\n" +
                "{\r\n" +
                "\tdisplay: table-caption;\r\n" +
                "\ttext-align: center;\r\n" +
                "}\r\n" +
                "b\r\n" +
                "{\r\n" +
                "\tfont-weight: bolder;\r\n" +
                "\tdisplay:inline;\r\n" +
                "}\r\n" +
                "strong\r\n" +
                "{\r\n" +
                "\tfont-weight: bolder;\r\n" +
                "\tdisplay: inline;\r\n" +
                "}\r\n" +
                "i\r\n" +
                "{\r\n" +
                "\tfont-style: italic;\r\n" +
                "\tdisplay:inline;\r\n" +
                "}\r\n" +
                "cite\r\n" +
                "{\r\n" +
                "\tfont-style: italic;\r\n" +
                "\tdisplay:inline;\r\n" +
                "}\r\n" +
                "img\r\n" +
                "{\r\n" +
                "    display:inline;\r\n" +
                "}\r\n" +
                "em\r\n" +
                "{\r\n" +
                "\tfont-style: italic;\r\n" +
                "\tdisplay: inline;\r\n" +
                "}\r\n" +
                "iframe\r\n" +
                "{\r\n" +
                "    display:inline;\r\n" +
                "}\r\n" +
                "var\r\n" +
                "{\r\n" +
                "\tfont-style: italic;\r\n" +
                "\tdisplay: inline;\r\n" +
                "}\r\n" +
                "tt\r\n" +
                "{\r\n" +
                "    font-family: monospace;\r\n" +
                "    font-size: 0.87em;\r\n" +
                "\tdisplay:inline;\r\n" +
                "}\r\n" +
                "code\r\n" +
                "{\r\n" +
                "    font-family: monospace;\r\n" +
                "    font-size: 0.87em;\r\n" +
                "    display:inline;\r\n" +
                "}\r\n" +
                "q\r\n" +
                "{\r\n" +
                "    display:inline;\r\n" +
                "    quotes: '\"' '\"';\r\n" +
                "}\r\n" +
                "q::before \r\n" +
                "{\r\n" +
                "    content: open-quote;\r\n" +
                "}\r\n" +
                "q::after \r\n" +
                "{\r\n" +
                "    content: close-quote;\r\n" +
                "}\r\n" +
                "label\r\n" +
                "{\r\n" +
                "    display:inline;\r\n" +
                "}\r\n" +
                "object\r\n" +
                "{\r\n" +
                "    display:inline;\r\n" +
                "}\r\n" +
                "kbd\r\n" +
                "{\r\n" +
                "    font-family: monospace;\r\n" +
                "    display:inline;\r\n" +
                "    font-size: 0.87em;\r\n" +
                "}\r\n" +
                "samp\r\n" +
                "{\r\n" +
                "    font-family: monospace;\r\n" +
                "    font-size: 0.87em;\r\n" +
                "    display:inline;\r\n" +
                "}\r\n" +
                "button\r\n" +
                "{\r\n" +
                "    display:inline;\r\n" +
                "\tfont-style: italic;\r\n" +
                "}\r\n" +
                "textarea\r\n" +
                "{\r\n" +
                "\tfont-style: italic;\r\n" +
                "}\r\n" +
                "input\r\n" +
                "{\r\n" +
                "\tdisplay: inline-block;\r\n" +
                "}\r\n" +
                "select\r\n" +
                "{\r\n" +
                "\tdisplay: inline-block;\r\n" +
                "}\r\n" +
                "big\r\n" +
                "{\r\n" +
                "    font-size: larger;\r\n" +
                "\t/*font-size: 1.333333em;*/\r\n" +
                "\tdisplay:inline;\r\n" +
                "}\r\n" +
                "small\r\n" +
                "{\r\n" +
                "\tfont-size: smaller;\r\n" +
                "\tdisplay:inline;\r\n" +
                "}\r\n" +
                "s\r\n" +
                "{\r\n" +
                "\ttext-decoration: line-through;\r\n" +
                "\tdisplay: inline;\r\n" +
                "}\r\n" +
                "strike\r\n" +
                "{\r\n" +
                "\ttext-decoration: line-through;\r\n" +
                "\tdisplay:inline;\r\n" +
                "}\r\n" +
                "del\r\n" +
                "{\r\n" +
                "    display:inline;\r\n" +
                "\ttext-decoration: line-through;\r\n" +
                "}\r\n" +
                "ol ul\r\n" +
                "{\r\n" +
                "\tmargin-top: 0;\r\n" +
                "\tmargin-bottom: 0;\r\n" +
                "}\r\n" +
                "ul ol\r\n" +
                "{\r\n" +
                "\tmargin-top: 0;\r\n" +
                "\tmargin-bottom: 0;\r\n" +
                "}\r\n" +
                "ul ul\r\n" +
                "{\r\n" +
                "\tmargin-top: 0;\r\n" +
                "\tmargin-bottom: 0;\r\n" +
                "}\r\n" +
                "ol ol\r\n" +
                "{\r\n" +
                "\tmargin-top: 0;\r\n" +
                "\tmargin-bottom: 0;\r\n" +
                "}\r\n" +
                "u\r\n" +
                "{\r\n" +
                "\ttext-decoration: underline;\r\n" +
                "\tdisplay: inline;\r\n" +
                "}\r\n" +
                "ins\r\n" +
                "{\r\n" +
                "    display:inline;\r\n" +
                "\ttext-decoration: underline;\r\n" +
                "}\r\n" +
                "font\r\n" +
                "{\r\n" +
                "\tdisplay:inline;\r\n" +
                "}\r\n" +
                "sub\r\n" +
                "{\r\n" +
                "\tfont-size: 0.5em;\r\n" +
                "\tvertical-align: sub;\r\n" +
                "\tdisplay:inline;\r\n" +
                "}\r\n" +
                "sup\r\n" +
                "{\r\n" +
                "\tfont-size: 0.5em;\r\n" +
                "\tvertical-align: super;\r\n" +
                "\tdisplay:inline;\r\n" +
                "}\r\n" +
                "option\r\n" +
                "{\r\n" +
                "\tdisplay:inline;\r\n" +
                "}\r\n" +
                "select\r\n" +
                "{\r\n" +
                "\tdisplay:inline;\r\n" +
                "}\r\n" +
                "checkbox\r\n" +
                "{\r\n" +
                "\tdisplay:inline;\r\n" +
                "}\r\n" +
                "textarea\r\n" +
                "{\r\n" +
                "  \tdisplay:inline;\r\n" +
                "}"),
            fontRegistry, renderOptions
        ).parseString(css);
    }

    /**
     * Renders a parsed document into a memory buffer, converts that buffer to shapes and wraps
     * them with their shape builder in a RenderContext2. Steps run in a fixed order: render,
     * flush, rewind, copy to output, rewind again, convert, optionally clip, then attach shapes
     * and attributes to the builder. Nested finally blocks dispose the writer, then the stream,
     * then the page cache, on success or failure alike.
     */
    public RenderContext2 renderDocument(HtmlDocument document, com.aspose.html.css.render.PageSetup pageSetup)
    {
        // The outer try exists so the PageCache singleton is disposed even when any step below
        // throws, including the buffer or writer constructors.
        try
        {
            // Scratch buffer that the writer fills and the converter later reads; it is disposed
            // before this method returns, which is why a separate copy is kept in output.
            MemoryStream stream = new MemoryStream();
            // Guarantees the buffer is disposed after the writer, whatever happens inside.
            try
            {
                // Everything the renderer emits goes through this writer into stream; nothing
                // reaches the buffer in a usable state until flush is called.
                ScriptWriter writer = new ScriptWriter(stream);
                // Ensures the writer is disposed even if rendering or conversion throws.
                try
                {
                    // The builder gets the document and a new, empty StyleContext per call, so no
                    // style state carries over between renders. The same builder is passed to the
                    // renderer and later receives the converted shapes and attributes.
                    com.aspose.html.css.engine.render.ShapeBuilder builder =
                        new com.aspose.html.css.engine.render.ShapeBuilder(
                            document, 
                            new com.aspose.html.css.engine.render.context.StyleContext()
                        );

                    // Combines the shared registry, the writer, the page setup, the mapper and the
                    // builder; render below drives all of them for the given document.
                    com.aspose.defaultstyles.defaultstyles.internal.HtmlRenderer renderer =
                        new com.aspose.defaultstyles.defaultstyles.internal.HtmlRenderer(
                            fontRegistry, writer, pageSetup, renderOptions, builder
                        );

                    // Writes the whole document through the writer into the buffer; any exception
                    // here skips the output copy, so output keeps its previous value.
                    renderer.render(document);

                    // Pushes any bytes still held by the writer into stream; without it the copy
                    // and the conversion could read a truncated buffer.
                    writer.flush();

                    // Rewinds to offset 0 from the start (origin 0), because after writing the
                    // position sits at the end and copyTo would copy nothing.
                    stream.seek(0L, 0);

                    // keep a copy of the rendered stream
                    output = new MemoryStream();
                    // Copies everything from the current position to the end, leaving stream's
                    // position at its end; this copy outlives stream's disposal below.
                    stream.copyTo(output);

                    // Second rewind, needed because copyTo moved the position to the end and the
                    // converter must read from the first byte.
                    stream.seek(0L, 0);

                    // Converter settings built fresh for each call; nothing here is shared across
                    // renders except the mapper wrapped below.
                    RenderOptions options = new RenderOptions();
                    // Passes the same literal text that the defaultFont constant holds.
                    options.setOutputType("Times New Roman");

                    // One table is handed both to the options here and to the builder after
                    // conversion, so any entries the converter puts into the options' table are
                    // visible through the builder as the same object.
                    Hashtable attributes = new Hashtable();
                    // Must be set before conversion so the converter works with this exact table
                    // instance.
                    options.setAttributes(attributes);

                    // Wraps the same EntityMapper given to the constructor, so conversion looks up
                    // fonts through the object that parsing and rendering used.
                    options.setFontProvider(new ReaderAdapter(renderOptions));

                    // The embed flag is taken straight from pageSetup.isPortrait(); a portrait
                    // setup gives true and any other gives false.
                    options.setEmbedFonts(pageSetup.isPortrait());

                    // Asks the converter to keep its buffers, set on every call with no condition.
                    options.setKeepBuffers(true);

                    // convert
                    ArrayList shapeList = Renderer.renderDocumentWithOptions(stream, options);
                    // Sized to the list's current count, so copyTo below fills it exactly; an
                    // empty list gives a zero-length array, which still flows through clipping and
                    // into the builder.
                    AnnotationNode[] shapes = new AnnotationNode[shapeList.size()];
                    // Copies the list into the array through a wrapper, since copyTo takes the
                    // library's array type rather than a plain Java array.
                    shapeList.copyTo(ArrayWrapper.wrap(shapes));

                    // Clipping runs only for transparent setups; otherwise the shapes go to the
                    // builder exactly as converted.
                    if (pageSetup.isTransparent())
                    {
                        // Built from the same page setup so clipping uses that page's settings.
                        UnitConverter uc = new UnitConverter(pageSetup);
                        // Replaces the array with the one applyClipping returns, so later steps
                        // see only the clipped result.
                        shapes = uc.applyClipping(shapes);
                    }

                    // Attaches the final shapes to the same builder the renderer used, so the
                    // returned context carries both the document styling and the shapes.
                    builder.setShapes(shapes);
                    // Hands over the table shared with the converter options, carrying whatever
                    // the conversion stored in it.
                    builder.setAttributes(attributes);
                    // The return value is computed before the finally blocks run, so the context
                    // is built before the writer, stream and page cache are disposed.
                    return new RenderContext2(builder);
                }
                finally
                {
                    // Guards the dispose call; the writer is closed before the stream it writes
                    // to, matching the nesting above.
                    if (writer != null)
                    {
                        // Runs on both normal return and exception, so the writer's resources are
                        // released once per call.
                        writer.dispose();
                    }
                }
            }
            finally
            {
                // Guards disposal of the scratch buffer; output is a separate copy and is not
                // affected.
                if (stream != null)
                {
                    // Frees the scratch buffer after the writer is gone, on every path through
                    // this method.
                    stream.dispose();
                }
            }
        }
        finally
        {
            // Disposes the process-wide PageCache instance at the end of every call, including
            // failed ones, so any cache state used during one render is released before the next
            // starts.
            PageCache.getInstance().dispose();
        }
    }

    /**
     * Holds the same font name that renderDocument passes as a literal to setOutputType.
     */
    private static final String defaultFont = "Times New Roman";

}
