/*
 * Resolves the CSS cascade for one HTML document. It keeps a numbered registry of property parsers
 * and gathers matching declarations from a default sheet that is built lazily, an optional user
 * agent sheet and the document's own sheets, then layers them onto a CascadedStyleDeclaration.
 * computeCascade and computeStyleFor apply normal declarations in ascending origin order and
 * important ones in reverse. computeValue turns a cascaded entry into a parsed value, climbing to
 * the parent element, the shadow host or the element itself for inheritance. Rules are walked by
 * applyRuleList, applyRules and applyNestedRules, which feed a RuleVisitor and filter sheets,
 * imports and media blocks against the options' style settings.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cascade;

import com.belvovio.parser.internal.c.a.pd.internal.cssproperties.CustomProperty;
import com.belvovio.parser.internal.html.HtmlUrl;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.css.CssRule;
import com.belvovio.parser.internal.html.dom.css.CssStyleSheet;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.SystemException2;
import com.belvovio.parser.internal.c.a.pd.internal.selectors.Selector;
import com.belvovio.parser.internal.c.a.pd.internal.values.UrlValue;

import java.util.Iterator;

/**
 * Each instance is bound to one document and one DocumentContext. The property index maps are
 * filled once in the constructor and are later grown only by getIndexByName, so an index handed
 * out by one method is valid for every other method of the same instance.
 */
public class CascadeResolver {
    public static final com.belvovio.parser.internal.c.a.pd.internal.globalization.CultureInfo defaultMode = com.belvovio.parser.internal.html.dom.HtmlTags.invariantCulture;
    /**
     * Static, so one parser factory serves every resolver; each call to createParser or
     * createDefaultParser passes this resolver in, which ties the parser it returns to this
     * instance's registry and options.
     */
    private static com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssParserFactory styleEngine = new com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssParserFactory();
    /**
     * Supplies the options bit read by getIndexByName, the style settings that media lists are
     * matched against, the base url, and url combining for url values.
     */
    private final DocumentContext options;
    private final com.belvovio.parser.internal.c.a.pd.internal.parsers2.PropertyParser initialValue = null;
    /**
     * Read by computeStyleFor and computeStyleValue; computeCascade uses the element's
     * ownerDocument instead.
     */
    private com.belvovio.parser.internal.html.dom.HtmlDocument document;
    private com.belvovio.parser.internal.c.a.pd.internal.cache.StyleCache cache = new com.belvovio.parser.internal.c.a.pd.internal.cache.StyleCache();
    /**
     * Built with this resolver in the constructor; computeCascade converts each element through it
     * into style entries that are applied between the user agent rules and the document rules.
     */
    private HtmlAttributeStyler selectorMatcher;
    private SystemFontRegistry fontRegistry;
    /**
     * Created with -1 as its default, so looking up a name that was never registered yields -1
     * instead of failing; getIndexByName depends on that value.
     */
    private com.belvovio.parser.internal.c.a.pd.internal.maps.KeywordMap<Integer> nameToIndex;
    /**
     * Index i holds the parser that sat at position i of PropertyFactory.createAll(); custom
     * properties are appended after the built-in ones.
     */
    private com.belvovio.parser.internal.c.a.pd.internal.maps.IndexedMap<com.belvovio.parser.internal.c.a.pd.internal.parsers2.PropertyParser> propertyByIndex;
    /**
     * Keyed by each parser's getInitialValue() keyword; getPropertyByKeyword reads it.
     */
    private com.belvovio.parser.internal.c.a.pd.internal.maps.LookupMap<com.belvovio.parser.internal.c.a.pd.internal.keywords.CssValueType, com.belvovio.parser.internal.c.a.pd.internal.parsers2.PropertyParser> propertyByKeyword;
    /**
     * Reverse of keywordByIndex, with -1 as the default for an unknown keyword; computeValueOf
     * uses it to turn a keyword into a property index.
     */
    private com.belvovio.parser.internal.c.a.pd.internal.maps.LookupMap<com.belvovio.parser.internal.c.a.pd.internal.keywords.CssValueType, Integer> indexByKeyword;
    private com.belvovio.parser.internal.c.a.pd.internal.maps.LookupMap<Integer, com.belvovio.parser.internal.c.a.pd.internal.keywords.CssValueType> keywordByIndex;
    /**
     * One flag per built-in index, true when the parser there is a ShorthandResolver;
     * isInheritedByIndex returns this flag.
     */
    private com.belvovio.parser.internal.c.a.pd.internal.maps.IndexedMap<Boolean> importantFlags;
    /**
     * Wrapped in Lazy so the large default stylesheet is only parsed the first time getValue() is
     * called, which happens in computeCascade or computeStyleFor.
     */
    private com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Lazy<com.belvovio.parser.internal.html.dom.css.CssStyleSheet> defaultSheet;
    /**
     * Stays null until setUserAgentStyle is called; both cascade paths skip it while it is null or
     * has no rules.
     */
    private com.belvovio.parser.internal.html.dom.css.CssStyleSheet userAgentStyle;
    /**
     * Assigned only in the constructor through setErrorLog; computeValue and computeStyleValue
     * report parse failures to it.
     */
    private com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrorListener errors;

    //region Constructors
    public CascadeResolver(final HtmlDocument document, DocumentContext options) {
        // Both the field and the captured final parameter point at the same document; the lazy
        // sheet body reads the parameter to choose its stylesheet text.
        this.document = document;
        this.options = options;
        // The order of this list fixes every property index used by this resolver, so reordering
        // the factory changes the meaning of any stored index.
        com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.List2<com.belvovio.parser.internal.c.a.pd.internal.parsers2.PropertyParser> properties = com.belvovio.parser.internal.c.a.pd.internal.cascade.PropertyFactory.createAll();
        // The -1 default is what marks a name as unknown to getIndexByName.
        this.nameToIndex = new com.belvovio.parser.internal.c.a.pd.internal.maps.KeywordMap<Integer>(-1);
        this.propertyByIndex = new com.belvovio.parser.internal.c.a.pd.internal.maps.IndexedMap<com.belvovio.parser.internal.c.a.pd.internal.parsers2.PropertyParser>(com.belvovio.parser.internal.c.a.pd.internal.parsers2.PropertyParser.class);
        this.propertyByKeyword = new com.belvovio.parser.internal.c.a.pd.internal.maps.LookupMap<com.belvovio.parser.internal.c.a.pd.internal.keywords.CssValueType, com.belvovio.parser.internal.c.a.pd.internal.parsers2.PropertyParser>(com.belvovio.parser.internal.c.a.pd.internal.parsers2.PropertyParser.class);
        this.indexByKeyword = new com.belvovio.parser.internal.c.a.pd.internal.maps.LookupMap<com.belvovio.parser.internal.c.a.pd.internal.keywords.CssValueType, Integer>(-1);
        this.keywordByIndex = new com.belvovio.parser.internal.c.a.pd.internal.maps.LookupMap<Integer, com.belvovio.parser.internal.c.a.pd.internal.keywords.CssValueType>(com.belvovio.parser.internal.c.a.pd.internal.keywords.CssValueType.class);
        this.importantFlags = new com.belvovio.parser.internal.c.a.pd.internal.maps.IndexedMap<Boolean>(Boolean.class);
        // Fills all five maps with the same index i, so an index, a name and an initial-value
        // keyword all stay consistent with one another for every built-in property.
        for (int i = 0; i < properties.size(); i++) {
            this.propertyByIndex.put(i, properties.get_Item(i));
            this.nameToIndex.put(properties.get_Item(i).getName(), i);
            this.propertyByKeyword.put(properties.get_Item(i).getInitialValue(), properties.get_Item(i));
            this.indexByKeyword.put(properties.get_Item(i).getInitialValue(), i);
            this.keywordByIndex.put(i, properties.get_Item(i).getInitialValue());
            // Stores a Boolean per index from an instance check rather than from anything the
            // parser declares about itself.
            this.importantFlags.put(i, com.belvovio.parser.internal.c.a.pd.internal.interop.ValueConverter.isInstanceOf(properties.get_Item(i), com.belvovio.parser.internal.c.a.pd.internal.parsers2.ShorthandResolver.class));
        }

        // The font registry is created per resolver and exposed through getFontRegistry.
        this.fontRegistry = new SystemFontRegistry();
        // The styler receives this resolver before defaultSheet and the error listener are
        // assigned, so it sees those fields unset if it reads them during its own construction.
        this.selectorMatcher = new HtmlAttributeStyler(this);
        // The supplier is not run here; the stylesheet is parsed only when defaultSheet.getValue()
        // is first called.
        this.defaultSheet = new com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Lazy<com.belvovio.parser.internal.html.dom.css.CssStyleSheet>(
                new com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Condition() {
            // Builds an empty sheet through createDefaultStyle and fills it through parseSheet, so
            // the default sheet goes through the same parser factory as a user agent sheet.
            public com.belvovio.parser.internal.html.dom.css.CssStyleSheet getStyleSheet() {
                com.belvovio.parser.internal.html.dom.css.CssStyleSheet sheet = createDefaultStyle();
                // A document flag value of 1 selects HtmlDefaultStyles.defaultCss; any other value
                // selects the inline stylesheet, which covers form controls, block and inline
                // display for common tags, list nesting, tables, quotes and direction.
                parseSheet(sheet, document.getDocumentFlags() == 1
                        ? com.belvovio.parser.internal.c.a.pd.internal.stylesheet.HtmlDefaultStyles.defaultCss
                        : "a\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "input[type=\"button\"],input[type=\"submit\"],input[type=\"text\"],input[type=\"file\"],input[type=\"search\"],button,textarea, input[type=\"password\"], input[type=\"radio\"], input[type=\"checkbox\"], select {\n" +
                        "  margin: 0em;\n" +
                        "  font: 13.3333px Arial;\n" +
                        "  color: initial;\n" +
                        "  letter-spacing: normal;\n" +
                        "  word-spacing: normal;\n" +
                        "  text-transform: none;\n" +
                        "  text-indent: 0px;\n" +
                        "  text-shadow: none;\n" +
                        "  display: inline-block;\n" +
                        "}\n" +
                        "input[type=\"date\"],input[type=\"datetime\"],input[type=\"datetime-local\"],input[type=\"time\"],input[type=\"url\"],input[type=\"email\"],input[type=\"number\"], select {\n" +
                        "  margin: 0em;\n" +
                        "  font: 13.3333px Arial;\n" +
                        "  color: initial;\n" +
                        "  letter-spacing: normal;\n" +
                        "  word-spacing: normal;\n" +
                        "  text-transform: none;\n" +
                        "  text-indent: 0px;\n" +
                        "  text-shadow: none;\n" +
                        "  display: inline-block;\n" +
                        "}\n" +
                        "input[type=\"radio\"] {\n" +
                        "    margin-top: 3px;\n" +
                        "    margin-right: 3px;\n" +
                        "    margin-bottom: 0px;\n" +
                        "    margin-left: 5px;\n" +
                        "    box-sizing: border-box;\n" +
                        "}\n" +
                        "svg:root {\n" +
                        "    width: 100%;\n" +
                        "    height: 100%;\n" +
                        "}\n" +
                        "input[type=\"checkbox\"] {\n" +
                        "    margin-top: 3px;\n" +
                        "    margin-right: 3px;\n" +
                        "    margin-bottom: 3px;\n" +
                        "    margin-left: 4px;\n" +
                        "    box-sizing: border-box;\n" +
                        "}\n" +
                        "input[type=\"radio\"],input[type=\"checkbox\"] {\n" +
                        "    background-color: initial;\n" +
                        "    padding: initial;\n" +
                        "    border: initial;\n" +
                        "}\n" +
                        "select {\n" +
                        "    box-sizing: border-box;\n" +
                        "    text-align: start;\n" +
                        "    align-items: center;\n" +
                        "    border-image-source: initial;\n" +
                        "    border-image-slice: initial;\n" +
                        "    border-image-width: initial;\n" +
                        "    border-image-outset: initial;\n" +
                        "    border-image-repeat: initial;\n" +
                        "    white-space: nowrap;\n" +
                        "    color: black;\n" +
                        "    background-color: white;\n" +
                        "    cursor: default;\n" +
                        "    border: 1px solid;\n" +
                        "    border-color: rgb(169, 169, 169);\n" +
                        "}\n" +
                        " \n" +
                        "textarea {\n" +
                        "    background-color: white;\n" +
                        "    border: 1px solid;\n" +
                        "    border-image-source: initial;\n" +
                        "    border-image-slice: initial;\n" +
                        "    border-image-width: initial;\n" +
                        "    border-image-outset: initial;\n" +
                        "    border-image-repeat: initial;\n" +
                        "    cursor: auto;\n" +
                        "    padding: 2px;\n" +
                        "    white-space: pre-wrap;\n" +
                        "    word-wrap: break-word;\n" +
                        "}\n" +
                        "textarea {\n" +
                        "    font-family: monospace;\n" +
                        "    border-color: rgb(169, 169, 169);\n" +
                        "}\n" +
                        "input[type=\"button\"],input[type=\"submit\"],input[type=\"text\"],input[type=\"file\"],input[type=\"search\"],input[type=\"password\"],input[type=\"checkbox\"],input[type=\"radio\"] {\n" +
                        "  padding: 1px;\n" +
                        "  background-color: white;\n" +
                        "  border: 2px inset;\n" +
                        "  border-image-slice: initial;\n" +
                        "  border-image-width: initial;\n" +
                        "  border-image-repeat: initial;\n" +
                        "  cursor: auto;\n" +
                        "}\n" +
                        "input[type=\"date\"],input[type=\"datetime\"],input[type=\"datetime-local\"],input[type=\"time\"],input[type=\"url\"],input[type=\"email\"],input[type=\"number\"] {\n" +
                        "  padding: 1px;\n" +
                        "  background-color: white;\n" +
                        "  border: 2px inset;\n" +
                        "  border-image-slice: initial;\n" +
                        "  border-image-width: initial;\n" +
                        "  border-image-repeat: initial;\n" +
                        "  cursor: auto;\n" +
                        "}\n" +
                        "input[type=\"button\"],input[type=\"submit\"],input[type=\"reset\"] {\n" +
                        "  white-space: pre;\n" +
                        "}\n" +
                        "input[type=\"button\"],input[type=\"submit\"],input[type=\"reset\"],button {\n" +
                        "  text-align: center;\n" +
                        "  cursor: default;\n" +
                        "  color: buttontext;\n" +
                        "  border: 2px outset buttonface;\n" +
                        "  border-image-slice: initial;\n" +
                        "  border-image-width: initial;\n" +
                        "  border-image-repeat: initial;\n" +
                        "  background-color: buttonface;\n" +
                        "  padding: 1px 6px;\n" +
                        "  box-sizing: border-box;\n" +
                        "}\n" +
                        "input[type=\"submit\"]\n" +
                        "{\n" +
                        "  align-items: baseline;\n" +
                        "  color: inherit;\n" +
                        "  text-align: start;\n" +
                        "}\n" +
                        "input[type=\"text\"], input[type=\"password\"]\n" +
                        "{\n" +
                        "  padding: 1px 0px;\n" +
                        "}\n" +
                        "input:not([type=\"image\" ]), textarea\n" +
                        "{\n" +
                        "  box-sizing: border-box;\n" +
                        "}\n" +
                        "textarea {\n" +
                        "  padding: 2px 0px 0px 2px;\n" +
                        "}\n" +
                        ":Link\n" +
                        "{\n" +
                        "    text-decoration:underline; \n" +
                        "    color:Blue;\n" +
                        "}\n" +
                        "legend\n" +
                        "{\n" +
                        "    display: block;\n" +
                        "    padding-left: 2px;\n" +
                        "    padding-right: 2px;\n" +
                        "}\n" +
                        "aside\n" +
                        "{\n" +
                        "    display:block;\n" +
                        "}\n" +
                        "address\n" +
                        "{\n" +
                        "    font-style: italic;\n" +
                        "    display: block;\n" +
                        "}\n" +
                        "abbr\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "acronym\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "applet\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "bdo\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "section\n" +
                        "{\n" +
                        "    margin: 1.5em 0;\n" +
                        "}\n" +
                        "blockquote\n" +
                        "{\n" +
                        "    display: block;\n" +
                        "    margin: 1.12em 40px;\n" +
                        "}\n" +
                        "meter\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "ruby\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "progress\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "mark\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "    background-color:yellow;\n" +
                        "}\n" +
                        "body\n" +
                        "{\n" +
                        "    display: block; \n" +
                        "    margin: 8px;\n" +
                        "    /*color: black;*/\n" +
                        "    /*background: white;*/\n" +
                        "}\n" +
                        "div\n" +
                        "{\n" +
                        "    display: block;\n" +
                        "}\n" +
                        "dfn\n" +
                        "{\n" +
                        "    font-style: italic;\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "fieldset\n" +
                        "{\n" +
                        "    margin-left: 2px; margin-right: 2px;\n" +
                        "    display: block;\n" +
                        "    border: solid 1px gray;\n" +
                        "    padding: 0.35em 0.625em 0.75em;\n" +
                        "}\n" +
                        "figure\n" +
                        "{\n" +
                        "    margin-top: 1.12em;\n" +
                        "    margin-bottom: 1.12em;\n" +
                        "    margin-left: 2.12em;\n" +
                        "    margin-right: 2.12em;\n" +
                        "    display: block;\n" +
                        "}\n" +
                        "form\n" +
                        "{\n" +
                        "    margin-top: 0em;\n" +
                        "    display: block;\n" +
                        "}\n" +
                        "tr > form, tbody > form,\n" +
                        "thead > form, tfoot > form,\n" +
                        "table > form {\n" +
                        "  display: none !important;\n" +
                        "}\n" +
                        "frame\n" +
                        "{\n" +
                        "    display: block;\n" +
                        "}\n" +
                        "article, aside, footer, header, hgroup, main, nav, section\n" +
                        "{\n" +
                        "    display: block;\n" +
                        "}\n" +
                        "frameset\n" +
                        "{\n" +
                        "    display: block;\n" +
                        "}\n" +
                        "time\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "h1\n" +
                        "{\n" +
                        "    font-weight: bolder;\n" +
                        "    font-size: 2em;\n" +
                        "    margin: 0.67em 0;   \n" +
                        "    display: block;\n" +
                        "}\n" +
                        "h2\n" +
                        "{\n" +
                        "    font-size: 1.5em;\n" +
                        "    margin: 0.75em 0;\n" +
                        "    font-weight: bolder;\n" +
                        "    display: block;\n" +
                        "}\n" +
                        "h3\n" +
                        "{\n" +
                        "    font-size: 1.17em;\n" +
                        "    margin: 0.83em 0;\n" +
                        "    font-weight: bolder;\n" +
                        "    display: block;\n" +
                        "}\n" +
                        "h4\n" +
                        "{\n" +
                        "    font-weight: bolder;\n" +
                        "    display: block;\n" +
                        "    margin: 1.12em 0;\n" +
                        "}\n" +
                        "h5\n" +
                        "{\n" +
                        "    font-weight: bolder;\n" +
                        "    display: block;\n" +
                        "    font-size: 0.83em;\n" +
                        "    margin: 1.5em 0;\n" +
                        "}\n" +
                        "h6\n" +
                        "{\n" +
                        "    font-weight: bolder;\n" +
                        "    display: block;\n" +
                        "    font-size:0.75em;\n" +
                        "    margin: 1.67em 0;\n" +
                        "}\n" +
                        "noframes\n" +
                        "{\n" +
                        "    display: block;\n" +
                        "}\n" +
                        "p\n" +
                        "{\n" +
                        "    display: block;\n" +
                        "    margin: 1.12em 0;\n" +
                        "}\n" +
                        "dir, dd, dl, dt, menu, ol, ul\n" +
                        "{\n" +
                        "    display: block;\n" +
                        "}\n" +
                        "li\n" +
                        "{\n" +
                        "    display: list-item;\n" +
                        "}\n" +
                        "dir, dl, menu, ol, ul\n" +
                        "{\n" +
                        "    margin-block-start: 1.12em;\n" +
                        "    margin-block-end: 1.12em;\n" +
                        "}\n" +
                        "dir dir, dir dl, dir ol, dir ul, dir menu,\n" +
                        "dl dir, dl dl, dl ol, dl ul, dl menu,\n" +
                        "ol dir, ol dl, ol ol, ol ul, ol menu,\n" +
                        "ul dir, ul dl, ul ol, ul ul, ul menu,\n" +
                        "menu dir, menu dl, menu ol, menu ul, menu menu\n" +
                        "{\n" +
                        "    margin-block-start: 0;\n" +
                        "    margin-block-end: 0;\n" +
                        "}\n" +
                        "dd\n" +
                        "{\n" +
                        "    margin-inline-start: 40px;\n" +
                        "}\n" +
                        "dir, menu, ol, ul\n" +
                        "{\n" +
                        "    padding-inline-start: 40px;\n" +
                        "}\n" +
                        "ol\n" +
                        "{\n" +
                        "    list-style-type: decimal;\n" +
                        "}\n" +
                        "dir, menu, ul\n" +
                        "{\n" +
                        "    list-style-type: disc;\n" +
                        "}\n" +
                        "dir dir, dir ul, dir menu,\n" +
                        "ol dir, ol ul, ol menu,\n" +
                        "ul dir, ul ul, ul menu,\n" +
                        "menu dir, menu ul, menu menu\n" +
                        "{\n" +
                        "    list-style-type: circle;\n" +
                        "}\n" +
                        "dir dir dir, dir dir ul, dir dir menu,\n" +
                        "dir ol dir, dir ol ul, dir ol menu,\n" +
                        "dir ul dir, dir ul ul, dir ul menu,\n" +
                        "dir menu dir, dir menu ul, dir menu menu,\n" +
                        "ol dir dir, ol dir ul, ol dir menu,\n" +
                        "ol ol dir, ol ol ul, ol ol menu,\n" +
                        "ol ul dir, ol ul ul, ol ul menu,\n" +
                        "ol menu dir, ol menu ul, ol menu menu,\n" +
                        "ul dir dir, ul dir ul, ul dir menu,\n" +
                        "ul ol dir, ul ol ul, ul ol menu,\n" +
                        "ul ul dir, ul ul ul, ul ul menu,\n" +
                        "ul menu dir, ul menu ul, ul menu menu,\n" +
                        "menu dir dir, menu dir ul, menu dir menu,\n" +
                        "menu ol dir, menu ol ul, menu ol menu,\n" +
                        "menu ul dir, menu ul ul, menu ul menu,\n" +
                        "menu menu dir, menu menu ul, menu menu menu\n" +
                        "{\n" +
                        "    list-style-type: square;\n" +
                        "}\n" +
                        "center\n" +
                        "{\n" +
                        "    display: block;\n" +
                        "    text-align: -aspose-center;\n" +
                        "}\n" +
                        "hr\n" +
                        "{\n" +
                        "    display: block;\n" +
                        "    margin: 0.5em auto;\n" +
                        "    border-style: inset;\n" +
                        "    border-width: 1px;\n" +
                        "}\n" +
                        "pre\n" +
                        "{\n" +
                        "    display: block;\n" +
                        "    font-family: Courier New;\n" +
                        "    font-size: 0.87em;\n" +
                        "    white-space: pre;\n" +
                        "    margin: 1em 0;\n" +
                        "}\n" +
                        "xmp\n" +
                        "{\n" +
                        "    font-family: Courier New;\n" +
                        "    font-size: 0.87em;\n" +
                        "    white-space: pre;\n" +
                        "    display: block;\n" +
                        "}\n" +
                        "plaintext\n" +
                        "{\n" +
                        "    font-family: Courier New;\n" +
                        "    font-size: 0.87em;\n" +
                        "    white-space: pre;\n" +
                        "    display: block;\n" +
                        "}\n" +
                        "span\n" +
                        "{\n" +
                        "    display: inline;\n" +
                        "}\n" +
                        "head\n" +
                        "{\n" +
                        "    display: none;\n" +
                        "}\n" +
                        "table\n" +
                        "{\n" +
                        "    display: table;\n" +
                        "    box-sizing: border-box;\n" +
                        "    border-spacing: 2px;\n" +
                        "    border-collapse: separate;\n" +
                        "    text-indent: initial;\n" +
                        "}\n" +
                        "td, th\n" +
                        "{\n" +
                        "    display: table-cell;\n" +
                        "    border-style: none;\n" +
                        "    vertical-align: middle;\n" +
                        "    vertical-align: inherit;\n" +
                        "}\n" +
                        "th\n" +
                        "{\n" +
                        "    font-weight: bolder;\n" +
                        "    text-align: center;\n" +
                        "}\n" +
                        "tr\n" +
                        "{\n" +
                        "    /*display: block;*/\n" +
                        "    background-position: top left;\n" +
                        "    width: auto;\n" +
                        "    height: auto;\n" +
                        "    vertical-align: inherit;\n" +
                        "    border-style:none;\n" +
                        "    display: table-row;\n" +
                        "}\n" +
                        "thead\n" +
                        "{\n" +
                        "    display: table-header-group;\n" +
                        "    vertical-align: middle;\n" +
                        "    border-color: inherit;\n" +
                        "}\n" +
                        "tbody\n" +
                        "{\n" +
                        "    display: table-row-group;\n" +
                        "    vertical-align: middle;\n" +
                        "    border-color: inherit;\n" +
                        "}\n" +
                        "tfoot\n" +
                        "{\n" +
                        "    vertical-align: middle;\n" +
                        "    display: table-footer-group;\n" +
                        "}\n" +
                        "col\n" +
                        "{\n" +
                        "    display: table-column;\n" +
                        "}\n" +
                        "colgroup\n" +
                        "{\n" +
                        "    display: table-column-group;\n" +
                        "}\n" +
                        "caption\n" +
                        "{\n" +
                        "    display: table-caption;\n" +
                        "    text-align: center;\n" +
                        "}\n" +
                        "b\n" +
                        "{\n" +
                        "    font-weight: bolder;\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "strong\n" +
                        "{\n" +
                        "    font-weight: bolder;\n" +
                        "    display: inline;\n" +
                        "}\n" +
                        "i\n" +
                        "{\n" +
                        "    font-style: italic;\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "cite\n" +
                        "{\n" +
                        "    font-style: italic;\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "img\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "em\n" +
                        "{\n" +
                        "    font-style: italic;\n" +
                        "    display: inline;\n" +
                        "}\n" +
                        "iframe\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "var\n" +
                        "{\n" +
                        "    font-style: italic;\n" +
                        "    display: inline;\n" +
                        "}\n" +
                        "tt\n" +
                        "{\n" +
                        "    font-family: monospace;\n" +
                        "    font-size: 0.87em;\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "code\n" +
                        "{\n" +
                        "    font-family: monospace;\n" +
                        "    font-size: 0.87em;\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "q\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "    quotes: '\"\"' '\"\"';\n" +
                        "}\n" +
                        "q::before \n" +
                        "{\n" +
                        "    content: open-quote;\n" +
                        "}\n" +
                        "q::after \n" +
                        "{\n" +
                        "    content: close-quote;\n" +
                        "}\n" +
                        "label\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "object\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "kbd\n" +
                        "{\n" +
                        "    font-family: monospace;\n" +
                        "    display:inline;\n" +
                        "    font-size: 0.87em;\n" +
                        "}\n" +
                        "samp\n" +
                        "{\n" +
                        "    font-family: monospace;\n" +
                        "    font-size: 0.87em;\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "input\n" +
                        "{\n" +
                        "    display: inline-block;\n" +
                        "}\n" +
                        "select\n" +
                        "{\n" +
                        "    display: inline-block;\n" +
                        "}\n" +
                        "big\n" +
                        "{\n" +
                        "    font-size: larger;\n" +
                        "    /*font-size: 1.333333em;*/\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "small\n" +
                        "{\n" +
                        "    font-size: smaller;\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "s\n" +
                        "{\n" +
                        "    text-decoration: line-through;\n" +
                        "    display: inline;\n" +
                        "}\n" +
                        "strike\n" +
                        "{\n" +
                        "    text-decoration: line-through;\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "del\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "    text-decoration: line-through;\n" +
                        "}\n" +
                        "table, td, th \n" +
                        "{ \n" +
                        "    border-color: black;\n" +
                        "}\n" +
                        "u\n" +
                        "{\n" +
                        "    text-decoration: underline;\n" +
                        "    display: inline;\n" +
                        "}\n" +
                        "ins\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "    text-decoration: underline;\n" +
                        "}\n" +
                        "font\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "sub\n" +
                        "{\n" +
                        "    font-size: smaller;\n" +
                        "    vertical-align: sub;\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "sup\n" +
                        "{\n" +
                        "    font-size: smaller;\n" +
                        "    vertical-align: super;\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "svg:not(:root), symbol, image, marker, pattern, foreignObject\n" +
                        "{\n" +
                        "    overflow: hidden;\n" +
                        "}\n" +
                        "option\n" +
                        "{\n" +
                        "    font-weight: normal;\n" +
                        "    display:block;\n" +
                        "    white-space: nowrap;\n" +
                        "    padding-top: 0px;\n" +
                        "    padding-right: 2px;\n" +
                        "    padding-bottom: 1px;\n" +
                        "    padding-left: 2px;\n" +
                        "}\n" +
                        ":root\n" +
                        "{\n" +
                        "    quotes: '\\201c' '\\201d' '\\2018' '\\2019';\n" +
                        "}\n" +
                        "[dir]:dir(ltr), bdi:dir(ltr), input[type=tel i]:dir(ltr)\n" +
                        "{\n" +
                        "    direction: ltr;\n" +
                        "}\n" +
                        "[dir]:dir(rtl), bdi:dir(rtl)\n" +
                        "{\n" +
                        "    direction: rtl;\n" +
                        "}");
                // The sheet is returned already filled, and Lazy keeps it for every later
                // getValue() call.
                return sheet;
            }

            @Override
            public Object invoke() {
                // Lazy calls invoke, which forwards to getStyleSheet.
                return getStyleSheet();
            }
        });
        // A CssErrorListener registered as a service on the context's document takes precedence;
        // otherwise the shared default listener is used.
        com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrorListener errorListener = options.getDocument().getService(com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrorListener.class);
        if (errorListener == null) {
            errorListener = com.belvovio.parser.internal.c.a.pd.internal.cssvalue.ErrorListeners.getDefault();
        }
        // Setting the listener last still happens before any public method can run, so getErrors()
        // is non-null whenever one of the two lookups returned a listener.
        this.setErrorLog(errorListener);
    }
    //endregion

    public HtmlDocument getDocument() {
        return document;
    }

    public DocumentContext getOptions() {
        return options;
    }

    /**
     * Hands name and the node, cast to HtmlElement, to the owner document's selector engine, then
     * wraps the node in a CachedNodeList that keeps only the elements that ElementFilter accepts
     * for the selectors returned.
     */
    public com.belvovio.parser.internal.html.collections.NodeListBase getElementsByName(String name, com.belvovio.parser.internal.html.dom.Node2 node) {
        com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2<Selector> matches = node.ownerDocument.getContext2().getSelectorEngine().selectAll(name, com.belvovio.parser.internal.c.a.pd.internal.interop.ValueConverter.castTo(node, com.belvovio.parser.internal.html.dom.HtmlElement.class));
        return new com.belvovio.parser.internal.html.collections.CachedNodeList(node, new ElementFilter(matches));
    }

    /**
     * Uses the same selector lookup as getElementsByName but walks a node iterator rooted at node
     * and returns one element rather than a list.
     */
    public com.belvovio.parser.internal.html.dom.HtmlElement getFirstElementByName(String name, com.belvovio.parser.internal.html.dom.Node2 node) {
        com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2<Selector> matches = node.ownerDocument.getContext2().getSelectorEngine().selectAll(name, com.belvovio.parser.internal.c.a.pd.internal.interop.ValueConverter.castTo(node, com.belvovio.parser.internal.html.dom.HtmlElement.class));
        com.belvovio.parser.internal.engine.core.pd.internal.html.dom.traversal.NodeIterator nodeIterator = node.ownerDocument.createNodeIterator(node, 1L, new ElementFilter(matches));
        try {
            // previousNode() is the step that descends from the root into its subtree; nextNode()
            // returns null while the iterator still stands on the root.
            return com.belvovio.parser.internal.c.a.pd.internal.interop.ValueConverter.castTo(nodeIterator.previousNode(), com.belvovio.parser.internal.html.dom.HtmlElement.class);
        } finally {
            // Disposing in finally releases the iterator whether the cast succeeds or throws.
            if (nodeIterator != null) {
                nodeIterator.dispose();
            }
        }
    }

    /**
     * Creates a fresh parser for the element on every call and returns the stylesheet that parser
     * exposes.
     */
    public com.belvovio.parser.internal.html.dom.css.CssStyleSheet getStyleOf(com.belvovio.parser.internal.html.dom.HtmlElement element) {
        return styleEngine.createParser(this, element).getStyleSheet();
    }

    /**
     * Called by the lazy default sheet and by setUserAgentStyle, so both sheets start from the
     * same kind of parser-made empty sheet.
     */
    public com.belvovio.parser.internal.html.dom.css.CssStyleSheet createDefaultStyle() {
        return styleEngine.createDefaultParser(this).getStyleSheet();
    }

    public com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrorListener getErrors() {
        return this.errors;
    }

    /**
     * Private and called only from the constructor, so the listener cannot be replaced after
     * construction.
     */
    private void setErrorLog(final com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrorListener value) {
        this.errors = value;
    }

    /**
     * Parses text into the given sheet using a default parser tied to this resolver; the sheet is
     * filled in place.
     */
    public void parseSheet(com.belvovio.parser.internal.html.dom.css.CssStyleSheet style, String text) {
        styleEngine.createDefaultParser(this).parseSheet(style, text);
    }

    /**
     * A null or empty pseudo returns a StyleAttributeSync over the element; any other value asks
     * an element-bound parser for that pseudo-element's style.
     */
    public com.belvovio.parser.internal.html.dom.css.CssStyleDeclaration createStyle(String pseudo, com.belvovio.parser.internal.html.dom.HtmlElement element) {
        if (com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils.isNullOrEmpty(pseudo)) {
            return new StyleAttributeSync(element);
        }
        return styleEngine.createParser(this, element).getPseudoStyle(pseudo);
    }

    /**
     * Returns the selectors that the element-bound parser reports for the pseudo value; a new
     * parser is built on each call.
     */
    public com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2<com.belvovio.parser.internal.c.a.pd.internal.selectors.Selector> getMatchedRules(String pseudo, com.belvovio.parser.internal.html.dom.HtmlElement element) {
        return styleEngine.createParser(this, element).getSelectors(pseudo);
    }

    /**
     * Only indices already present in propertyByIndex can be named, that is built-in indices or
     * ones added by getIndexByName.
     */
    public String getNameByIndex(final int id) {
        return this.propertyByIndex.get(id).getName();
    }

    /**
     * Returns the registered index for a name, or -1 when it is unknown and the low options bit is
     * clear. With the bit set, an unknown name is appended as a CustomProperty at the current map
     * size: if createAll returned 250 parsers, the first new name gets 250 and the next 251, while
     * asking again for the first name reuses 250 through nameToIndex.
     */
    public int getIndexByName(final String name) {
        int index = this.nameToIndex.get(name);
        // Unknown names become custom properties when the options allow it
        if (index == -1 && (getOptions().getOptions() & 1) == 1) {
            index = this.propertyByIndex.size();
            this.propertyByIndex.put(index, new CustomProperty(name));
            this.nameToIndex.put(name, index);
        }

        return index;
    }

    /**
     * Returns -1 for a keyword that no parser uses as its initial value, because indexByKeyword
     * was built with that default.
     */
    public int getIndexByKeyword(final com.belvovio.parser.internal.c.a.pd.internal.keywords.CssValueType keyword) {
        return this.indexByKeyword.get(keyword);
    }

    /**
     * No bounds check is done here; the map decides what an index outside the registry returns.
     */
    public com.belvovio.parser.internal.c.a.pd.internal.parsers2.PropertyParser getPropertyByIndex(int i) {
        return this.propertyByIndex.get(i);
    }

    public com.belvovio.parser.internal.c.a.pd.internal.parsers2.PropertyParser getInitialValue() {
        return this.initialValue;
    }

    /**
     * Looks up the parser whose initial-value keyword equals the argument, from the map filled in
     * the constructor.
     */
    public com.belvovio.parser.internal.c.a.pd.internal.parsers2.PropertyParser getPropertyByKeyword(final com.belvovio.parser.internal.c.a.pd.internal.keywords.CssValueType keyword) {
        return this.propertyByKeyword.get(keyword);
    }

    /**
     * Reads the per-index flag set in the constructor, which is true for ShorthandResolver
     * parsers; custom properties added later have no flag stored.
     */
    public boolean isInheritedByIndex(final int index) {
        return this.importantFlags.get(index);
    }

    /**
     * Layers declarations onto style in this order: default sheet normal rules, user agent normal
     * rules, attribute-derived entries, document normal rules, inline style, the resolved entries
     * marked enabled, then important document, user agent and default rules. Each later write goes
     * through setValueWithPriority, so the order here decides which source wins when two sources
     * set the same property at equal priority.
     */
    public CascadedStyleDeclaration computeCascade(CascadedStyleDeclaration style, com.belvovio.parser.internal.html.dom.HtmlElement element, String pseudo) {
        com.belvovio.parser.internal.html.dom.HtmlDocument doc = element.ownerDocument;

//Native css priorities
        DeclarationList defaultList = null;

//User and document style entries
        DeclarationList userList = null;
        DeclarationList docList = null;

        // Calling getValue() here can trigger the one-time parse of the default stylesheet; an
        // empty sheet is skipped so no empty list is sorted or walked.
        if (this.defaultSheet.getValue() != null && this.defaultSheet.getValue().getCssRules().getLength() != 0) {
            defaultList = collectRules(this.defaultSheet.getValue(), element, pseudo);
        }

        // The user agent sheet counts only after setUserAgentStyle has stored a non-empty sheet.
        if (userAgentStyle != null && userAgentStyle.getCssRules().getLength() != 0) {
            userList = collectRules(userAgentStyle, element, pseudo);
        }
        // Document sheets are collected through the sheet list, so each sheet's own media list is
        // checked in applyRules.
        if (doc != null) {
            docList = collectRuleList(doc.getStyleSheet(), element, pseudo);
        }
        // The document, acting as a CssResolver, supplies a declaration for the element and
        // pseudo; only its enabled entries are used, further down, as important values.
        CascadedStyleDeclaration css = (CascadedStyleDeclaration) ((com.belvovio.parser.internal.html.dom.css.CssResolver) doc).resolveValue(element, pseudo);

//Style hierarchy
        if (defaultList != null && defaultList.getCount() != 0) {
            applyMatches(style, defaultList, false);
        }

        if (userList != null && userList.getCount() != 0) {
            applyMatches(style, userList, false);
        }

        // Attribute-derived entries apply only to the element itself; for any pseudo-element they
        // are skipped.
        if (pseudo == null) {
            Iterator attributeEntries = this.selectorMatcher.convertElement(element).getEntries();
            try {
                while (attributeEntries.hasNext()) {
                    StyleEntry cascaded = (StyleEntry) attributeEntries.next();
                    // Passing null as the priority lets setValueWithPriority treat these entries
                    // as neither normal nor important rule declarations.
                    style.setValueWithPriority(cascaded.getIndex(), cascaded.getValue(), null);
                }
            } finally {
                if (com.belvovio.parser.internal.c.a.pd.internal.interop.ValueConverter.isInstanceOf(attributeEntries, Disposable.class)) {
                    ((Disposable) attributeEntries).dispose();
                }
            }
        }

        // Document rules are written after the attribute entries, so a matching stylesheet rule is
        // applied over an attribute-derived value.
        if (docList != null && docList.getCount() != 0) {
            applyMatches(style, docList, false);
        }

        com.belvovio.parser.internal.html.dom.css.CssStyleProvider styler = com.belvovio.parser.internal.c.a.pd.internal.interop.ValueConverter.castTo(element,
                com.belvovio.parser.internal.html.dom.css.CssStyleProvider.class);
        // Inline style is read only when the element provides a CssStyleProvider and no
        // pseudo-element is requested; an empty inline declaration is skipped.
        if (styler != null && pseudo == null) {
            CascadedStyleDeclaration inlineStyle = (CascadedStyleDeclaration) styler.getStyle();
            if (inlineStyle.getLength() != 0) {
                Iterator inlineEntries = inlineStyle.getEntries();
                try {
                    while (inlineEntries.hasNext()) {
                        StyleEntry cascaded = (StyleEntry) inlineEntries.next();
                        // Inline entries carry their own enabled flag as the priority, so an
                        // important inline value goes in with important priority.
                        style.setValueWithPriority(cascaded.getIndex(), cascaded.getValue(), cascaded.isEnabled());
                    }
                } finally {
                    if (com.belvovio.parser.internal.c.a.pd.internal.interop.ValueConverter.isInstanceOf(inlineEntries, Disposable.class)) {
                        ((Disposable) inlineEntries).dispose();
                    }
                }
            }
        }
        // The resolved declaration is walked after inline style and before the important
        // stylesheet passes.
        Iterator resolvedEntries = css.getEntries();

        //Important styles
        try {
            while (resolvedEntries.hasNext()) {
                StyleEntry cascaded = (StyleEntry) resolvedEntries.next();
                // Entries that are not enabled are skipped here, so this pass only contributes
                // values written with important priority.
                if (!cascaded.isEnabled()) {
                    continue;
                }
                style.setValueWithPriority(cascaded.getIndex(), cascaded.getValue(), true);
            }
        } finally {
            if (com.belvovio.parser.internal.c.a.pd.internal.interop.ValueConverter.isInstanceOf(resolvedEntries, Disposable.class)) {
                ((Disposable) resolvedEntries).dispose();
            }
        }

        // Important pass in reverse origin order: document, then user agent, then default, so
        // default sheet important rules are written last.
        if (docList != null && docList.getCount() != 0) {
            applyMatches(style, docList, true);
        }

        if (userList != null && userList.getCount() != 0) {
            applyMatches(style, userList, true);
        }

        if (defaultList != null && defaultList.getCount() != 0) {
            applyMatches(style, defaultList, true);
        }

        return style;
    }

    /**
     * Without an element this defers to the document-level computeStyleValue. Otherwise it returns
     * a cached resolved entry, or resolves the cascaded value through inherit, initial or a
     * missing value, parses it with the property parser and stores the result. For color on a span
     * with no value, an inherited property leads to computeValue on the parent div; if the div has
     * no value either, the climb continues until an element with a value, or one without a parent,
     * is reached.
     */
    public com.belvovio.parser.internal.html.dom.css.CssValueBase computeValue(com.belvovio.parser.internal.html.dom.HtmlElement element, String pseudo, int index) {
        if (element == null) {
            return computeStyleValue(pseudo, index);
        }

        // The element's computed style for this pseudo holds the cascaded entries;
        // getOrCreateEntry guarantees an entry exists even if the cascade never set this index.
        CascadedStyleDeclaration style = element.getComputedStyleOf(pseudo);
        StyleEntry entry = style.getOrCreateEntry(index);
        // A resolved entry is returned at once, which stops repeated parsing and ends the
        // inheritance climb early when an ancestor's value was computed before.
        if (entry.isResolved()) {
            return entry.getValue();
        }

        com.belvovio.parser.internal.html.dom.css.CssValueBase value = entry.getValue();
        // These pseudo-elements inherit from their own element rather than from the parent
        final boolean firstLevel = (pseudo != null) && ((com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils.equalsIgnoreCase(pseudo, "after"))
                || (com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils.equalsIgnoreCase(pseudo, "before"))
                || (com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils.equalsIgnoreCase(pseudo, "first-letter")));
        // For after, before and first-letter the parent is the element itself, so they inherit
        // from the element they belong to.
        com.belvovio.parser.internal.html.dom.HtmlElement parent = null;
        if (firstLevel) {
            parent = element;
        } else {
            parent = element.getParentElement();
            // An element with no parent element but a shadow root as its parent node inherits from
            // the shadow root's host; otherwise parent stays null and defaults apply.
            if (parent == null) {
                com.belvovio.parser.internal.html.dom.ShadowRoot shadowRoot = com.belvovio.parser.internal.c.a.pd.internal.interop.ValueConverter.castTo(element.getParentNode(),
                        com.belvovio.parser.internal.html.dom.ShadowRoot.class);
                if (shadowRoot != null) {
                    parent = shadowRoot.getHost();
                }
            }
        }

        // The parser at this index handles inheritance flags, default values and the final parse
        // of the value.
        final com.belvovio.parser.internal.c.a.pd.internal.parsers2.PropertyParser property = this.getPropertyByIndex(index);
        // A missing value is inherited only for properties whose parser reports isInherited and
        // only when a parent exists; otherwise the property default is used.
        if (value == null) {
            if (property.isInherited() && parent != null) {
                // The entry is marked read-only before recursing, so the value about to be taken
                // from the parent is stored in an entry flagged as inherited.
                entry.setReadOnly(true);
                if (firstLevel) {
                    // Recursion for the three listed pseudo-elements drops the pseudo, so it reads
                    // the owning element's plain style instead of the same pseudo again.
                    value = computeValue(parent, null, index);
                } else {
                    value = computeValue(parent, pseudo, index);
                }
            } else {
                value = property.getDefaultValue();
            }
        } else if (com.belvovio.parser.internal.html.dom.css.CssValueBase.areEqual(value, com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors.INHERIT)) {
            if (parent != null) {
                entry.setReadOnly(true);
                if (firstLevel) {
                    value = computeValue(parent, null, index);
                } else {
                    value = computeValue(parent, pseudo, index);
                }
            } else {
                value = property.getDefaultValue();
            }
        } else if (com.belvovio.parser.internal.html.dom.css.CssValueBase.areEqual(value, com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors.INITIAL)) {
            value = property.getDefaultValue();
        }

        com.belvovio.parser.internal.html.dom.css.CssValueBase parsed;
        // A SystemException2 from parsing is reported to the error listener, and parsing is
        // retried with the default value so the element still gets a computed value.
        try {
            parsed = property.parseValue(element, this, pseudo, style, value, index);
        } catch (SystemException2 ex) {
            this.getErrors().handleError(com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors.fromException(ex));
            // This retry sits outside the try block, so a failure while parsing the default value
            // propagates to the caller.
            parsed = property.parseValue(element, this, pseudo, style, property.getDefaultValue(), index);
        }

        // The parsed value is written back at the same index, and the next call for this element,
        // pseudo and index returns it once the entry reports itself resolved.
        style.setValueAndTrackDisplay(index, parsed);
        return parsed;
    }

    public com.belvovio.parser.internal.html.dom.css.CssValueBase computeValueOf(com.belvovio.parser.internal.html.dom.HtmlElement element, String pseudo, com.belvovio.parser.internal.c.a.pd.internal.keywords.CssValueType valueType) {
        // An unknown keyword maps to index -1 through getIndexByKeyword, and that index is passed
        // on to computeValue unchanged.
        return computeValue(element, pseudo, this.getIndexByKeyword(valueType));
    }

    /**
     * Gathers declarations from every sheet in the list that matches the element and pseudo, using
     * a DeclarationCollector visitor.
     */
    private DeclarationList collectRuleList(com.belvovio.parser.internal.html.dom.css.CssStyleSheetList sheets, com.belvovio.parser.internal.html.dom.HtmlElement element, String pseudo) {
        DeclarationCollector matches = new DeclarationCollector(element, pseudo);
        applyRuleList(sheets, matches);
        return matches.getResult();
    }

    /**
     * Single-sheet form of collectRuleList; both return the collector's list unsorted, and
     * applyMatches sorts it.
     */
    private DeclarationList collectRules(com.belvovio.parser.internal.html.dom.css.CssStyleSheet sheet, com.belvovio.parser.internal.html.dom.HtmlElement element, String pseudo) {
        DeclarationCollector matches = new DeclarationCollector(element, pseudo);
        applyRules(sheet, matches);
        return matches.getResult();
    }

    /**
     * Visits each sheet of the list in enumeration order; each sheet's media check happens in
     * applyRules.
     */
    public void applyRuleList(com.belvovio.parser.internal.html.dom.css.CssStyleSheetList sheets, RuleVisitor visitor) {
        Iterator it = sheets.enumerate();
        try {
            while (it.hasNext()) {
                // Each enumerated item is cast to a stylesheet link and then to CssStyleSheet; an
                // item that is not a CssStyleSheet throws ClassCastException.
                CssStyleSheet sheet = (CssStyleSheet) (com.belvovio.parser.internal.html.dom.css.CssStyleSheetLink) it.next();
                applyRules(sheet, visitor);
            }
        } finally {
            if (com.belvovio.parser.internal.c.a.pd.internal.interop.ValueConverter.isInstanceOf(it, Disposable.class)) {
                ((Disposable) it).dispose();
            }

        }
    }

    /**
     * A sheet with an empty media list always applies; otherwise at least one media query must
     * match the options' style settings. The media list is cast to MediaList to reach matchesAny.
     */
    public void applyRules(com.belvovio.parser.internal.html.dom.css.CssStyleSheet sheet, RuleVisitor visitor) {
        if (sheet.getMedia().getLength() == 0L || ((MediaList) sheet.getMedia()).matchesAny(this.getOptions().getStyleSettings())) {
            this.applyNestedRules(sheet.getCssRules(), visitor);
        }
    }

    /**
     * Dispatches each rule by type, recursing through matching import and media rules, so the
     * visitor sees style rules in document order with nested rules in place; rule types not
     * handled here are ignored.
     */
    public void applyNestedRules(com.belvovio.parser.internal.html.dom.css.CssRuleList rules, RuleVisitor visitor) {
        Iterator ruleIterator = rules.enumerate();
        try {
            while (ruleIterator.hasNext()) {
                CssRule rule = (CssRule) ruleIterator.next();
                // Rule types: 1 style, 3 import, 4 media
                switch (rule.getType()) {
                    case 1: {
                        visitor.visit((StyleRule) rule);
                        break;
                    }
                    case 3: {
                        // An import is followed only when its sheet has been loaded (non-null) and
                        // its media list is empty or matches.
                        ImportRule importRule = (ImportRule) rule;
                        if (importRule.getStyleSheet() != null && (importRule.getMediaList().getLength() == 0L || importRule.getMediaList().matchesAny(this.getOptions().getStyleSettings()))) {
                            applyRules(importRule.getStyleSheet(), visitor);
                        }
                        break;
                    }

                    case 4: {
                        MediaRule media = (MediaRule) rule;
                        // Unlike applyRules, a media rule with an empty list is passed to
                        // matchesAny rather than accepted outright, so matchesAny decides that
                        // case.
                        if (media.getMediaList().matchesAny(this.getOptions().getStyleSettings())) {
                            applyNestedRules(media.getRules(), visitor);
                        }
                        break;
                    }

                    // Type 5 rules are passed to the visitor's CssStyleContainer overload instead
                    // of being walked here.
                    case 5: {
                        visitor.visit((com.belvovio.parser.internal.html.dom.css.CssStyleContainer) rule);
                        break;
                    }
                }
            }
        } finally {
            if (com.belvovio.parser.internal.c.a.pd.internal.interop.ValueConverter.isInstanceOf(ruleIterator, Disposable.class)) {
                ((Disposable) ruleIterator).dispose();
            }

        }
    }

    /**
     * Gathers rules for computeStyleFor, where there is no element. Imported sheets are searched
     * recursively, media rules contribute their type 6 children, and top-level type 6 rules are
     * matched by their selector list against the pseudo value alone.
     */
    private DeclarationList collectMatches(com.belvovio.parser.internal.html.dom.css.CssStyleSheet sheet, String pseudo) {
        DeclarationList matches = new DeclarationList();
        Iterator ruleIterator = sheet.getCssRules().enumerate();
        try {
            while (ruleIterator.hasNext()) {
                CssRule rule = (CssRule) ruleIterator.next();
                // Rule types: 3 import, 4 media, 6 page
                switch (rule.getType()) {
                    // Imports whose sheet is not loaded are skipped before any media check.
                    case 3: {
                        ImportRule importRule = (ImportRule) rule;
                        if (importRule.getStyleSheet() == null) {
                            break;
                        }

                        boolean apply = true;
                        // An empty media list leaves apply at true, so the import counts
                        // regardless of style settings.
                        if (importRule.getMediaList().getLength() != 0L) {
                            apply = importRule.getMediaList().matchesAny(this.getOptions().getStyleSettings());
                        }

                        if (apply) {
                            // The recursive result is appended only when non-empty, keeping
                            // imported rules ahead of rules that follow the import in this sheet.
                            DeclarationList imported = collectMatches(importRule.getStyleSheet(), pseudo);
                            if (imported.getCount() != 0) {
                                matches.addAllRules(imported);
                            }

                        }
                        break;
                    }

                    case 4: {
                        MediaRule media = (MediaRule) rule;
                        // Type 6 children of a matching media rule are added without any selector
                        // check, using the single-argument constructor, so their order stays 0.
                        if (media.getMediaList().matchesAny(this.getOptions().getStyleSettings())) {
                            Iterator mediaIterator = media.getRules().enumerate();
                            try {
                                while (mediaIterator.hasNext()) {
                                    CssRule item = (CssRule) mediaIterator.next();
                                    if (item.getType() == 6) {
                                        matches.addRule(new CascadedDeclaration(item));
                                    }

                                }
                            } finally {
                                if (com.belvovio.parser.internal.c.a.pd.internal.interop.ValueConverter.isInstanceOf(mediaIterator, Disposable.class)) {
                                    ((Disposable) mediaIterator).dispose();
                                }

                            }
                        }
                        break;
                    }

                    // A type 6 rule is handled as a PageRule and can add itself once per matching
                    // selector.
                    case 6: {
                        PageRule pageRule = (PageRule) rule;
                        // With no selectors the rule is added once with order 0; the selector loop
                        // below then finds nothing to add.
                        if (pageRule.getSelectorList().getCount() == 0) {
                            matches.addRule(new CascadedDeclaration(rule));
                        }

                        Iterator selectorIterator = pageRule.getSelectorList().enumerate();
                        try {
                            while (selectorIterator.hasNext()) {
                                com.belvovio.parser.internal.c.a.pd.internal.selectors.SelectorNode selectorNode = (com.belvovio.parser.internal.c.a.pd.internal.selectors.SelectorNode) selectorIterator.next();
                                // The element argument is null, so selectors are matched against
                                // the pseudo value only; each match is stored with the selector's
                                // specificity as its order.
                                if (selectorNode.matches(null, pseudo)) {
                                    matches.addRule(new CascadedDeclaration(selectorNode, pageRule));
                                }

                            }
                        } finally {
                            if (com.belvovio.parser.internal.c.a.pd.internal.interop.ValueConverter.isInstanceOf(selectorIterator, Disposable.class)) {
                                ((Disposable) selectorIterator).dispose();
                            }

                        }
                        break;
                    }
                }
            }
        } finally {
            if (com.belvovio.parser.internal.c.a.pd.internal.interop.ValueConverter.isInstanceOf(ruleIterator, Disposable.class)) {
                ((Disposable) ruleIterator).dispose();
            }
        }

        return matches;
    }

    /**
     * Sorts the list in place by order, then writes every entry whose enabled flag equals
     * important. Because sorting comes first, lower-order declarations are written before higher
     * ones, so a later write at equal priority comes from the higher order.
     */
    private void applyMatches(CascadedStyleDeclaration style, DeclarationList declList, boolean important) {
        // The sort changes the list itself, so the important pass on the same list walks the order
        // already produced by the normal pass.
        declList.sortByOrder();
        Iterator declIterator = declList.enumerate();
        try {
            while (declIterator.hasNext()) {
                CascadedDeclaration decl = (CascadedDeclaration) declIterator.next();
                CascadedStyleDeclaration rule = null;
                // Type 1, 6 and 9 rules are cast to style, page and font-face rules to reach their
                // declarations; any other type leaves rule null.
                if (decl.getRule().getType() == 1) {
                    rule = (CascadedStyleDeclaration) ((com.belvovio.parser.internal.html.dom.css.CssStyleRule) decl.getRule()).getStyle();
                } else if (decl.getRule().getType() == 6) {
                    rule = (CascadedStyleDeclaration) ((com.belvovio.parser.internal.html.dom.css.CssPageRule) decl.getRule()).getStyle();
                } else if (decl.getRule().getType() == 9) {
                    rule = (CascadedStyleDeclaration) ((com.belvovio.parser.internal.html.dom.css.CssFontFaceRule) decl.getRule()).getStyle();
                }

                // Reached when a collected declaration belongs to a rule type that has no
                // declaration block handled above.
                if (rule == null) {
                    throw new IllegalStateException("NullPointer error");
                }

                Iterator entryIterator = rule.getEntries();
                try {
                    while (entryIterator.hasNext()) {
                        StyleEntry cascaded = (StyleEntry) entryIterator.next();
                        // With important false only entries that are not enabled pass; with
                        // important true only enabled ones pass, so each entry is written in
                        // exactly one of the two passes.
                        if (cascaded.isEnabled() == important) {
                            com.belvovio.parser.internal.html.dom.css.CssValueBase value = cascaded.getValue();
                            UrlValue urlValue = com.belvovio.parser.internal.c.a.pd.internal.interop.ValueConverter.castTo(value, UrlValue.class);
                            if (urlValue != null) {
                                // Relative urls are resolved against the owning sheet or the base url
                                HtmlUrl url = decl.getRule().getParentStyleSheet().getHref() == null ? options.getBaseUrl()
                                        : new HtmlUrl(decl.getRule().getParentStyleSheet().getHref());
                                value = new UrlValue(getOptions().combineUrl(url, urlValue.getStringValue()).getHref());
                            }

                            // Writes the converted value, or the original one, with the entry's
                            // own enabled flag as the priority.
                            style.setValueWithPriority(cascaded.getIndex(), value, cascaded.isEnabled());
                        }

                    }
                } finally {
                    if (com.belvovio.parser.internal.c.a.pd.internal.interop.ValueConverter.isInstanceOf(entryIterator, Disposable.class)) {
                        ((Disposable) entryIterator).dispose();
                    }

                }
            }
        } finally {
            if (com.belvovio.parser.internal.c.a.pd.internal.interop.ValueConverter.isInstanceOf(declIterator, Disposable.class)) {
                ((Disposable) declIterator).dispose();
            }
        }
    }

    /**
     * Concatenates collectMatches results sheet by sheet, so document order is kept until
     * applyMatches sorts the list.
     */
    private DeclarationList collectAllMatches(com.belvovio.parser.internal.html.dom.css.CssStyleSheetList sheets, String pseudo) {
        DeclarationList list = new DeclarationList();
        Iterator sheetIterator = sheets.enumerate();
        try {
            while (sheetIterator.hasNext()) {
                // Unlike applyRuleList, each sheet's own media list is not checked here; only
                // import and media rules inside a sheet are filtered.
                com.belvovio.parser.internal.html.dom.css.CssStyleSheet sheet = (com.belvovio.parser.internal.html.dom.css.CssStyleSheet) sheetIterator.next();
                list.addAllRules(collectMatches(sheet, pseudo));
            }
        } finally {
            if (com.belvovio.parser.internal.c.a.pd.internal.interop.ValueConverter.isInstanceOf(sheetIterator, Disposable.class)) {
                ((Disposable) sheetIterator).dispose();
            }

        }

        return list;
    }

    /**
     * Document-level cascade built from collectMatches, with no element and no attribute or inline
     * layers. Lists are stored as default, user agent, then document; with all three present the
     * normal pass runs over indices 0, 1, 2 and the important pass over 2, 1, 0.
     */
    public CascadedStyleDeclaration computeStyleFor(CascadedStyleDeclaration style, String pseudo) {
        com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2<DeclarationList> matchList
                = new com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2<DeclarationList>();
        if (this.defaultSheet.getValue() != null && this.defaultSheet.getValue().getCssRules().getLength() != 0) {
            matchList.addItem(collectMatches(this.defaultSheet.getValue(), pseudo));
        }

        if (userAgentStyle != null && userAgentStyle.getCssRules().getLength() != 0) {
            matchList.addItem(collectMatches(userAgentStyle, pseudo));
        }

        // The document list is always added, even when empty, so matchList has at least one item.
        matchList.addItem(collectAllMatches(this.getDocument().getStyleSheet(), pseudo));
        int i;
        // Normal declarations are applied from the lowest origin up.
        for (i = 0; i < matchList.size(); i++) {
            applyMatches(style, matchList.get_Item(i), false);
        }

        // Important declarations are applied in the opposite order, so those from the default
        // sheet are written last.
        for (i = matchList.size() - 1; i >= 0; i--) {
            applyMatches(style, matchList.get_Item(i), true);
        }

        return style;
    }

    /**
     * Element-free counterpart of computeValue: reads the document's computed style for the
     * pseudo, returns a resolved entry as it is, and otherwise parses the stored value or the
     * default.
     */
    public com.belvovio.parser.internal.html.dom.css.CssValueBase computeStyleValue(final String pseudo, final int index) {
        CascadedStyleDeclaration style = this.getDocument().getComputedStyleOf(pseudo);
        StyleEntry entry = style.getEntry(index);
        // getEntry is tried first so an existing entry is not recreated; getOrCreateEntry is only
        // used when none exists.
        if (entry != null && entry.isResolved()) {
            return entry.getValue();
        } else {
            if (entry == null) {
                entry = style.getOrCreateEntry(index);
            }

            com.belvovio.parser.internal.c.a.pd.internal.parsers2.PropertyParser property = this.getPropertyByIndex(index);
            com.belvovio.parser.internal.html.dom.css.CssValueBase value = entry.getValue();
            // There is no parent to inherit from, so a missing value always falls back to the
            // property default; inherit and initial are handed to the parser as they stand.
            if (value == null) {
                value = property.getDefaultValue();
            }

            com.belvovio.parser.internal.html.dom.css.CssValueBase parsed;
            try {
                // The parser receives a null element here, so it must cope without one for
                // document-level values.
                parsed = property.parseValue(null, this, pseudo, style, value, index);
            } catch (SystemException2 ex) {
                this.getErrors().handleError(com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors.fromException(ex));
                parsed = property.parseValue(null, this, pseudo, style, property.getDefaultValue(), index);
            }

            // setResolvedValue marks the entry so the next call for this pseudo and index returns
            // it at once.
            entry.setResolvedValue(parsed);
            return parsed;
        }
    }

    /**
     * Each call builds a new sheet and replaces the previous one; rules are not merged across
     * calls.
     */
    public void setUserAgentStyle(final String style) {
        userAgentStyle = createDefaultStyle();
        parseSheet(userAgentStyle, style);
    }

    public SystemFontRegistry getFontRegistry() {
        return this.fontRegistry;
    }

    /**
     * Both arguments are ignored; every call returns a fresh declaration bound to this resolver.
     */
    public com.belvovio.parser.internal.html.dom.css.CssStyleDeclaration createStyleDeclaration(com.belvovio.parser.internal.html.dom.HtmlElement element, String pseudo) {
        return new CascadedStyleDeclaration(this);
    }

    /**
     * RuleVisitor used by collectRules and collectRuleList; it records a CascadedDeclaration for
     * each selector of a visited style rule that passes the element and pseudo test.
     */
    private static class DeclarationCollector extends RuleVisitor {
        private final com.belvovio.parser.internal.html.dom.HtmlElement element;
        private final String pseudo;
        private DeclarationList result;

        public DeclarationCollector(com.belvovio.parser.internal.html.dom.HtmlElement element, String pseudo) {
            this.element = element;
            this.pseudo = pseudo;
            // A list is created up front, so getResult never returns null even when nothing
            // matches.
            this.setResult(new DeclarationList());
        }

        public DeclarationList getResult() {
            return this.result;
        }

        private void setResult(final DeclarationList value) {
            this.result = value;
        }

        /**
         * Walks every selector of the rule separately, so a rule whose selector list has several
         * matching selectors is recorded once per match, each with that selector's specificity.
         */
        @Override
        public void visit(StyleRule rule) {
            Iterator selectorIterator = rule.getSelectorList().enumerate();
            try {
                while (selectorIterator.hasNext()) {
                    com.belvovio.parser.internal.c.a.pd.internal.selectors.SelectorNode selectorNode = (com.belvovio.parser.internal.c.a.pd.internal.selectors.SelectorNode) (com.belvovio.parser.internal.c.a.pd.internal.selectors.Selector) selectorIterator.next();
                    // A selector is skipped when there is no pseudo and matchesNothing() is true,
                    // when the pseudo begins with after, before or first-letter and
                    // matchesNothing() is false, or when matches(element, pseudo) fails.
                    if ((pseudo == null && selectorNode.matchesNothing()) || (pseudo != null &&
                            (com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils.startsWithPrefix(pseudo, "after", (short) 5) ||
                             com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils.startsWithPrefix(pseudo, "before", (short) 5) ||
                             com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils.startsWithPrefix(pseudo, "first-letter", (short) 5)) &&
                            !selectorNode.matchesNothing()) ||
                            !selectorNode.matches(element, pseudo)) {
                        continue;
                    }

                    // The stored order is the selector's specificity, which later drives
                    // sortByOrder in applyMatches.
                    this.getResult().addRule(new CascadedDeclaration(selectorNode, rule));
                }
            } finally {
                if (com.belvovio.parser.internal.c.a.pd.internal.interop.ValueConverter.isInstanceOf(selectorIterator, Disposable.class)) {
                    ((Disposable) selectorIterator).dispose();
                }

            }
        }
    }

    /**
     * Node filter that accepts an element when at least one of the given selectors matches it with
     * no pseudo-element; non-element nodes are skipped.
     */
    private static class ElementFilter extends com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters.NodeFilter {
        private final com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2<com.belvovio.parser.internal.c.a.pd.internal.selectors.Selector> selectors;

        public ElementFilter(com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2<com.belvovio.parser.internal.c.a.pd.internal.selectors.Selector> selectors) {
            this.selectors = selectors;
        }

        @Override
        public short acceptNode(com.belvovio.parser.internal.html.dom.Node2 node) {
            com.belvovio.parser.internal.html.dom.HtmlElement element = com.belvovio.parser.internal.c.a.pd.internal.interop.ValueConverter.castTo(node,
                    com.belvovio.parser.internal.html.dom.HtmlElement.class);
            // 1 accepts the node, 3 skips it
            if (element == null) {
                return 3;
            }

            boolean valid = false;
            Iterator selectorIterator = selectors.enumerate();
            try {
                while (selectorIterator.hasNext()) {
                    com.belvovio.parser.internal.c.a.pd.internal.selectors.Selector selector = (com.belvovio.parser.internal.c.a.pd.internal.selectors.Selector) selectorIterator.next();
                    // Once valid is true, the short-circuit stops calling matches, although the
                    // loop still runs to the end of the list.
                    valid = valid || selector.matches(element, null);
                }
            } finally {
                if (com.belvovio.parser.internal.c.a.pd.internal.interop.ValueConverter.isInstanceOf(selectorIterator, Disposable.class)) {
                    ((Disposable) selectorIterator).dispose();
                }

            }

            return valid ? (short) 1 : (short) 3;
        }
    }

    /**
     * Pairs a rule with the selector that matched it and an order value, which is the selector's
     * specificity or 0 when no selector was given.
     */
    private static class CascadedDeclaration {
        private com.belvovio.parser.internal.html.dom.css.CssRule ruleNode;
        private com.belvovio.parser.internal.c.a.pd.internal.selectors.SelectorNode selector;
        /**
         * Despite its name it holds the selector's specificity, not an insertion position; ties
         * are broken by the stable sort, which keeps insertion order.
         */
        private int insertionOrder;

        /**
         * Used for rules added without a matched selector; order stays 0, so these sort ahead of
         * any declaration with positive specificity.
         */
        public CascadedDeclaration(com.belvovio.parser.internal.html.dom.css.CssRule ruleNode) {
            this.ruleNode = ruleNode;
        }

        public CascadedDeclaration(com.belvovio.parser.internal.c.a.pd.internal.selectors.SelectorNode selector, com.belvovio.parser.internal.html.dom.css.CssRule ruleNode) {
            this.selector = selector;
            this.ruleNode = ruleNode;
            // Specificity is read once here and not recomputed when the list is sorted.
            this.insertionOrder = selector.specificity();
        }

        public com.belvovio.parser.internal.html.dom.css.CssRule getRule() {
            return this.ruleNode;
        }

        public int getOrder() {
            return this.insertionOrder;
        }
    }

    /**
     * Ordered list of matched declarations; items keep insertion order until sortByOrder
     * rearranges them in place.
     */
    private static class DeclarationList implements com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Enumerable2<CascadedDeclaration> {
        private com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2<CascadedDeclaration> items;

        public DeclarationList() {
            this.items = new com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2<CascadedDeclaration>();
        }

        @Override
        public com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Enumerator2<CascadedDeclaration> enumerate() {
            return this.items.enumerate();
        }

        public void addRule(final CascadedDeclaration item) {
            this.items.addItem(item);
        }

        public int getCount() {
            return this.items.size();
        }

        /**
         * Appends in the source list's enumeration order; the argument's own list is not changed.
         */
        public void addAllRules(final DeclarationList items) {
            Iterator itemIterator = items.enumerate();
            try {
                while (itemIterator.hasNext()) {
                    CascadedDeclaration item = (CascadedDeclaration) itemIterator.next();
                    this.items.addItem(item);
                }
            } finally {
                if (com.belvovio.parser.internal.c.a.pd.internal.interop.ValueConverter.isInstanceOf(itemIterator, Disposable.class)) {
                    ((Disposable) itemIterator).dispose();
                }

            }
        }

        // Stable insertion sort by order
        public void sortByOrder() {
            int i;
            // An empty list returns early because the code below reads temp[0].
            if (this.items.size() == 0) {
                return;
            }

            // The items are copied out, the list is cleared, and each item is reinserted at its
            // sorted position within the part already rebuilt.
            CascadedDeclaration[] temp = new CascadedDeclaration[this.items.size()];
            this.items.copyTo(temp);
            this.items.clear();
            this.items.insertItem(0, temp[0]);
            for (i = 1; i < temp.length; i++) {
                CascadedDeclaration cur = temp[i];
                int level = cur.getOrder();
                int k;
                // The scan stops at the first item whose order is not greater, so equal orders
                // stay in arrival order. Orders 10, 1, 10 give 10a, then 1 is placed before it (1,
                // 10a), then the second 10 stops at 10a and goes after it (1, 10a, 10b).
                for (k = i - 1; (k >= 0) && (this.items.get_Item(k).getOrder() > level); k--) {
                    ;
                }

                this.items.insertItem(k + 1, cur);
            }

        }

        /**
         * Both enumeration entry points return the underlying list's enumerator, so enumerate,
         * getEnumerable and a for-each loop all see the same items.
         */
        @Override
        public com.belvovio.parser.internal.c.a.pd.internal.enumeration.FieldEnumerator getEnumerable() {
            return this.enumerate();
        }

        @Override
        public Iterator iterator() {
            return this.enumerate();
        }
    }

}
