/*
 * Publishes lower-case CSS keyword strings as named constants, so other code can compare and emit
 * them without repeating literals. Each field is a static final String set from a literal, so the
 * compiler inlines the value into every class that uses it, and changing a value needs those
 * classes recompiled. The class has no state and no methods. Two strings appear twice under
 * different names, "menu" as Menu and SystemMenu and "window" as WindowValue and SystemWindow, so
 * mapping a string back to a constant name is not unique.
 */
package com.aspose.css;

public class CssKeywords2
{
	/**
	 * Inherit, and Initial further down, are CSS-wide keywords that any property accepts, unlike
	 * the property-specific values around them.
	 */
	public static final String Inherit = "inherit";
	/**
	 * Comma and Asterisk hold punctuation rather than keywords, and Zero holds the word "zero",
	 * not a digit, so a numeric 0 read from input is not equal to this constant.
	 */
	public static final String Comma = ",";
	public static final String Zero = "zero";
	public static final String Asterisk = "*";
	/**
	 * Scroll and Fixed are background-attachment values, and Fixed is also a position value
	 * alongside Static, Relative and Absolute further down.
	 */
	public static final String Scroll = "scroll";
	public static final String Fixed = "fixed";
	/**
	 * Auto, None and Normal are generic values that many properties share.
	 */
	public static final String Auto = "auto";
	public static final String None = "none";
	public static final String Normal = "normal";
	/**
	 * The twelve strings from LeftSide through Rightwards are the CSS 2 aural azimuth keywords:
	 * nine directions ordered from left to right, then Behind and the two relative turns.
	 */
	public static final String LeftSide = "left-side";
	public static final String FarLeft = "far-left";
	public static final String Left = "left";
	public static final String CenterLeft = "center-left";
	public static final String Center = "center";
	public static final String CenterRight = "center-right";
	public static final String Right = "right";
	public static final String FarRight = "far-right";
	public static final String RightSide = "right-side";
	public static final String Behind = "behind";
	public static final String Leftwards = "leftwards";
	public static final String Rightwards = "rightwards";
	/**
	 * Cover and Contain are background-size keywords, and with Fill and ScaleDown further down
	 * they also serve object-fit.
	 */
	public static final String Cover = "cover";
	public static final String Contain = "contain";
	/**
	 * Baseline, Sub, Super, Top and Bottom are vertical-align values, and TextTop and TextBottom
	 * further down complete that set.
	 */
	public static final String Baseline = "baseline";
	public static final String Sub = "sub";
	public static final String Super = "super";
	public static final String Top = "top";
	public static final String Bottom = "bottom";
	/**
	 * Stretch, Repeat, Round and Space are the border-image-repeat values, and Fill is the
	 * border-image-slice keyword.
	 */
	public static final String Stretch = "stretch";
	public static final String Repeat = "repeat";
	public static final String Round = "round";
	public static final String Space = "space";
	public static final String Fill = "fill";
	/**
	 * Thin, Medium and Thick are the border-width keywords, and Medium is reused as the middle
	 * step of the font-size, pitch, volume and speech-rate scales below.
	 */
	public static final String Thin = "thin";
	public static final String Medium = "medium";
	public static final String Thick = "thick";
	/**
	 * Central through CapsHeight name baseline choices of the kind that SVG dominant-baseline and
	 * alignment-baseline take.
	 */
	public static final String Central = "central";
	public static final String Middle = "middle";
	public static final String AfterEdge = "after-edge";
	public static final String TextAfterEdge = "text-after-edge";
	public static final String Ideographic = "ideographic";
	public static final String Alphabetic = "alphabetic";
	public static final String Mathematical = "mathematical";
	public static final String UseScript = "use-script";
	public static final String BeforeEdge = "before-edge";
	public static final String TextBeforeEdge = "text-before-edge";
	public static final String Hanging = "hanging";
	public static final String CapsHeight = "caps-height";
	public static final String Initial = "initial";
	/**
	 * Below through Lower are the CSS 2 aural elevation keywords: three fixed positions followed
	 * by two relative steps.
	 */
	public static final String Below = "below";
	public static final String Level = "level";
	public static final String Above = "above";
	public static final String Higher = "higher";
	public static final String Lower = "lower";
	/**
	 * XxSmall through XxxLarge are the absolute font-size keywords in ascending order, with Medium
	 * from above between Small and Large. Larger and Smaller are relative to the parent size.
	 */
	public static final String XxSmall = "xx-small";
	public static final String XSmall = "x-small";
	public static final String Small = "small";
	public static final String Large = "large";
	public static final String XLarge = "x-large";
	public static final String XxLarge = "xx-large";
	public static final String XxxLarge = "xxx-large";
	public static final String Larger = "larger";
	public static final String Smaller = "smaller";
	/**
	 * XLow through XHigh are the aural pitch keywords, with Medium filling the middle step.
	 */
	public static final String XLow = "x-low";
	public static final String Low = "low";
	public static final String High = "high";
	public static final String XHigh = "x-high";
	/**
	 * XSoft through XLoud are speech volume keywords, and Silent further down is the step below
	 * XSoft.
	 */
	public static final String XSoft = "x-soft";
	public static final String Soft = "soft";
	public static final String Loud = "loud";
	public static final String XLoud = "x-loud";
	/**
	 * XSlow through Slower are the speech-rate keywords: four absolute speeds around Medium,
	 * followed by two relative ones.
	 */
	public static final String XSlow = "x-slow";
	public static final String Slow = "slow";
	public static final String Fast = "fast";
	public static final String XFast = "x-fast";
	public static final String Faster = "faster";
	public static final String Slower = "slower";
	/**
	 * XWeak through XStrong are pause and rest strength keywords from CSS speech, ordered from
	 * weakest to strongest.
	 */
	public static final String XWeak = "x-weak";
	public static final String Weak = "weak";
	public static final String Strong = "strong";
	public static final String XStrong = "x-strong";
	public static final String Here = "here";
	/**
	 * Bold is a font-weight value, paired with Bolder and Lighter further down.
	 */
	public static final String Bold = "bold";
	public static final String Current = "current";
	public static final String Root = "root";
	public static final String Parent = "parent";
	public static final String New = "new";
	public static final String Modal = "modal";
	public static final String All = "all";
	/**
	 * TextTop and TextBottom align to the parent's font box and complete the vertical-align set
	 * begun with Baseline.
	 */
	public static final String TextTop = "text-top";
	public static final String TextBottom = "text-bottom";
	public static final String Mix = "mix";
	public static final String Last = "last";
	/**
	 * Stylistic through Annotation are the font-variant-alternates names. HistoricalForms is the
	 * one plain keyword; the others are written as functions that take an argument.
	 */
	public static final String Stylistic = "stylistic";
	public static final String HistoricalForms = "historical-forms";
	public static final String Styleset = "styleset";
	public static final String CharacterVariant = "character-variant";
	public static final String Swash = "swash";
	public static final String Ornaments = "ornaments";
	public static final String Annotation = "annotation";
	/**
	 * FromImage and Snap are image-resolution keywords.
	 */
	public static final String FromImage = "from-image";
	public static final String Snap = "snap";
	/**
	 * RepeatX, RepeatY and NoRepeat complete the background-repeat values together with Repeat,
	 * Space and Round from above.
	 */
	public static final String RepeatX = "repeat-x";
	public static final String RepeatY = "repeat-y";
	public static final String NoRepeat = "no-repeat";
	/**
	 * Hidden through Outset are the border-style keywords. With None, Hidden means no border, and
	 * Hidden is also an overflow and visibility value.
	 */
	public static final String Hidden = "hidden";
	public static final String Dotted = "dotted";
	public static final String Dashed = "dashed";
	public static final String Solid = "solid";
	public static final String Double = "double";
	public static final String Groove = "groove";
	public static final String Ridge = "ridge";
	public static final String Inset = "inset";
	public static final String Outset = "outset";
	/**
	 * Collapse and Separate are the border-collapse values, and Collapse is also a visibility
	 * value.
	 */
	public static final String Collapse = "collapse";
	public static final String Separate = "separate";
	/**
	 * Static, Relative and Absolute, together with Fixed from above, make up the CSS 2 position
	 * values.
	 */
	public static final String Static = "static";
	public static final String Relative = "relative";
	public static final String Absolute = "absolute";
	/**
	 * Crosshair through Progress are cursor keywords, and Auto from above is also valid for
	 * cursor.
	 */
	public static final String Crosshair = "crosshair";
	public static final String Default = "default";
	public static final String Pointer = "pointer";
	public static final String Move = "move";


	// E/NE/NW/N/SE/SW/S/W/Text/Wait/Help/Progress
	public static final String EResize = "e-resize";
	/**
	 * The eight resize cursors cover the four sides and the four corners. Text here is the
	 * text-selection cursor value, not a content keyword.
	 */
	public static final String NeResize = "ne-resize";
	public static final String NwResize = "nw-resize";
	public static final String NResize = "n-resize";
	public static final String SeResize = "se-resize";
	public static final String SwResize = "sw-resize";
	public static final String SResize = "s-resize";
	public static final String WResize = "w-resize";
	public static final String Text = "text";
	public static final String Wait = "wait";
	public static final String Help = "help";
	public static final String Progress = "progress";
	/**
	 * Inline through TableCaption are display values, and None from above removes the element from
	 * layout.
	 */
	public static final String Inline = "inline";
	public static final String Block = "block";
	public static final String RunIn = "run-in";
	public static final String ListItem = "list-item";
	public static final String InlineBlock = "inline-block";
	public static final String Table = "table";
	public static final String InlineTable = "inline-table";
	public static final String TableRowGroup = "table-row-group";


	public static final String TableHeaderGroup = "table-header-group";
	public static final String TableFooterGroup = "table-footer-group";
	public static final String TableRow = "table-row";
	public static final String TableColumnGroup = "table-column-group";


	public static final String TableColumn = "table-column";
	public static final String TableCell = "table-cell";
	public static final String TableCaption = "table-caption";
	/**
	 * Both is a clear value, used together with Left, Right and None. Visible is the initial value
	 * of overflow and visibility.
	 */
	public static final String Both = "both";
	public static final String Visible = "visible";
	/**
	 * Ltr and Rtl are the direction values, and Embed and BidiOverride further down act on them
	 * through unicode-bidi.
	 */
	public static final String Ltr = "ltr";
	public static final String Rtl = "rtl";
	/**
	 * Loose and Strict join Normal and Auto as line-break values, and KeepAll and BreakAll join
	 * Normal as word-break values.
	 */
	public static final String Loose = "loose";
	public static final String Strict = "strict";
	public static final String KeepAll = "keep-all";
	public static final String BreakAll = "break-all";
	/**
	 * Show and Hide are the empty-cells values, and Invert is the outline-color keyword.
	 */
	public static final String Show = "show";
	public static final String Hide = "hide";
	public static final String Invert = "invert";
	/**
	 * Inside and Outside are the list-style-position values.
	 */
	public static final String Inside = "inside";
	public static final String Outside = "outside";
	/**
	 * Disc through UpperAlpha are list-style-type values: three bullet shapes, then numbering
	 * systems. LowerLatin and LowerAlpha produce the same letters under two names, as do
	 * UpperLatin and UpperAlpha.
	 */
	public static final String Disc = "disc";
	public static final String Circle = "circle";
	public static final String Square = "square";
	public static final String Decimal = "decimal";
	public static final String DecimalLeadingZero = "decimal-leading-zero";
	public static final String LowerRoman = "lower-roman";


	public static final String UpperRoman = "upper-roman";
	public static final String LowerGreek = "lower-greek";
	public static final String LowerLatin = "lower-latin";
	public static final String UpperLatin = "upper-latin";
	public static final String Armenian = "armenian";
	public static final String Georgian = "georgian";
	public static final String LowerAlpha = "lower-alpha";
	public static final String UpperAlpha = "upper-alpha";
	/**
	 * Silent mutes speech output and sits below XSoft on the volume scale.
	 */
	public static final String Silent = "silent";
	/**
	 * Pre, Nowrap, PreWrap and PreLine, with Normal, are the white-space values. They differ in
	 * whether runs of spaces collapse and whether lines wrap.
	 */
	public static final String Pre = "pre";
	public static final String Nowrap = "nowrap";
	public static final String PreWrap = "pre-wrap";
	public static final String PreLine = "pre-line";
	/**
	 * Justify joins Left, Right and Center as a text-align value.
	 */
	public static final String Justify = "justify";
	/**
	 * Underline through Blink are text-decoration line values. Wavy is a text-decoration-style
	 * value, used alongside Solid, Double, Dotted and Dashed.
	 */
	public static final String Underline = "underline";
	public static final String Overline = "overline";
	public static final String LineThrough = "line-through";
	public static final String Blink = "blink";
	public static final String Wavy = "wavy";


	public static final String Embed = "embed";
	public static final String BidiOverride = "bidi-override";
	/**
	 * Male, Female and Child are the generic voice-family values.
	 */
	public static final String Male = "male";
	public static final String Female = "female";
	public static final String Child = "child";
	/**
	 * Always and Avoid are page-break values, and Auto, Left and Right are accepted there too.
	 */
	public static final String Always = "always";
	public static final String Avoid = "avoid";
	/**
	 * Bolder and Lighter move the weight relative to the parent's weight, unlike the absolute Bold
	 * and Normal.
	 */
	public static final String Bolder = "bolder";
	public static final String Lighter = "lighter";
	/**
	 * SmallCaps through TitlingCaps are font-variant-caps values.
	 */
	public static final String SmallCaps = "small-caps";
	public static final String AllSmallCaps = "all-small-caps";
	public static final String PetiteCaps = "petite-caps";
	public static final String AllPetiteCaps = "all-petite-caps";
	public static final String Unicase = "unicase";
	public static final String TitlingCaps = "titling-caps";
	/**
	 * Jis78 through Ruby are font-variant-east-asian values: glyph form sets first, then the width
	 * variants, then Ruby.
	 */
	public static final String Jis78 = "jis78";
	public static final String Jis83 = "jis83";
	public static final String Jis90 = "jis90";
	public static final String Jis04 = "jis04";
	public static final String Simplified = "simplified";
	public static final String Traditional = "traditional";
	public static final String FullWidth = "full-width";


	public static final String ProportionalWidth = "proportional-width";
	public static final String Ruby = "ruby";
	/**
	 * CommonLigatures through NoContextual are font-variant-ligatures values, with an on keyword
	 * and an off keyword for each feature.
	 */
	public static final String CommonLigatures = "common-ligatures";
	public static final String NoCommonLigatures = "no-common-ligatures";
	public static final String DiscretionaryLigatures = "discretionary-ligatures";
	public static final String NoDiscretionaryLigatures = "no-discretionary-ligatures";
	public static final String HistoricalLigatures = "historical-ligatures";
	public static final String NoHistoricalLigatures = "no-historical-ligatures";
	public static final String Contextual = "contextual";
	public static final String NoContextual = "no-contextual";
	/**
	 * LiningNums through SlashedZero are font-variant-numeric values. Within each pair of figure
	 * or fraction styles, only one member may be used at a time.
	 */
	public static final String LiningNums = "lining-nums";
	public static final String OldstyleNums = "oldstyle-nums";
	public static final String ProportionalNums = "proportional-nums";
	public static final String TabularNums = "tabular-nums";
	public static final String DiagonalFractions = "diagonal-fractions";
	public static final String StackedFractions = "stacked-fractions";
	public static final String Ordinal = "ordinal";
	public static final String SlashedZero = "slashed-zero";
	/**
	 * Italic and Oblique, with Normal, are the font-style values.
	 */
	public static final String Italic = "italic";
	public static final String Oblique = "oblique";
	/**
	 * UltraCondensed through UltraExpanded are the font-stretch keywords in order of width, with
	 * Normal in the middle.
	 */
	public static final String UltraCondensed = "ultra-condensed";


	public static final String ExtraCondensed = "extra-condensed";
	public static final String Condensed = "condensed";
	public static final String SemiCondensed = "semi-condensed";
	public static final String SemiExpanded = "semi-expanded";
	public static final String Expanded = "expanded";
	public static final String ExtraExpanded = "extra-expanded";
	public static final String UltraExpanded = "ultra-expanded";
	public static final String Digits = "digits";
	public static final String Continuous = "continuous";
	/**
	 * Capitalize, Uppercase and Lowercase, with None, are the text-transform values.
	 */
	public static final String Capitalize = "capitalize";
	public static final String Uppercase = "uppercase";
	public static final String Lowercase = "lowercase";


	/**
	 * OpenQuote through NoCloseQuote are content values that change the quote nesting depth. The
	 * No forms change the depth without printing a mark.
	 */
	public static final String OpenQuote = "open-quote";
	public static final String CloseQuote = "close-quote";
	public static final String NoOpenQuote = "no-open-quote";
	public static final String NoCloseQuote = "no-close-quote";
	public static final String Once = "once";
	/**
	 * SpellOut, together with Digits above and LiteralPunctuation and NoPunctuation further down,
	 * are speak-as values.
	 */
	public static final String SpellOut = "spell-out";
	public static final String Code = "code";
	public static final String Repeating = "repeating";
	public static final String Numeric = "numeric";
	public static final String Symbolic = "symbolic";
	public static final String Additive = "additive";
	public static final String NonRepeating = "non-repeating";
	/**
	 * HorizontalTb, VerticalRl and VerticalLr are the writing-mode values; the suffix gives the
	 * direction in which blocks flow.
	 */
	public static final String HorizontalTb = "horizontal-tb";
	public static final String VerticalRl = "vertical-rl";
	public static final String VerticalLr = "vertical-lr";
	/**
	 * Stored entirely in lower case, while CSS matches keywords without regard to ASCII case, so
	 * input such as currentColor must be case-folded before it equals this constant.
	 */
	public static final String Currentcolor = "currentcolor";
	/**
	 * Objects, Spaces, Ink, Edges and BoxDecoration are text-decoration-skip values.
	 */
	public static final String Objects = "objects";
	public static final String Spaces = "spaces";
	public static final String Ink = "ink";
	public static final String Edges = "edges";
	public static final String BoxDecoration = "box-decoration";
	/**
	 * Filled through Sesame are text-emphasis-style values. Filled and Open choose the fill, and
	 * the rest, with Circle from above, choose the mark shape.
	 */
	public static final String Filled = "filled";
	public static final String Open = "open";
	public static final String Dot = "dot";
	public static final String DoubleCircle = "double-circle";
	public static final String Triangle = "triangle";
	public static final String Sesame = "sesame";
	/**
	 * Over and Under are text-emphasis-position values.
	 */
	public static final String Over = "over";


	public static final String Under = "under";
	/**
	 * First, Last, AllowEnd and ForceEnd are the hanging-punctuation values.
	 */
	public static final String First = "first";
	public static final String AllowEnd = "allow-end";
	public static final String ForceEnd = "force-end";
	/**
	 * BreakWord is the overflow-wrap value that lets a line break inside a word that has no other
	 * break point.
	 */
	public static final String BreakWord = "break-word";
	public static final String Preserve = "preserve";
	public static final String PreserveBreaks = "preserve-breaks";
	public static final String Mixed = "mixed";
	/**
	 * Mixed, Upright, the three Sideways forms and UseGlyphOrientation are text-orientation
	 * values.
	 */
	public static final String Upright = "upright";
	public static final String SidewaysRight = "sideways-right";
	public static final String SidewaysLeft = "sideways-left";
	public static final String Sideways = "sideways";
	public static final String UseGlyphOrientation = "use-glyph-orientation";
	/**
	 * Only the names of StartValue and EndValue carry a suffix; the strings themselves are the
	 * plain start and end.
	 */
	public static final String StartValue = "start";
	public static final String EndValue = "end";
	/**
	 * Manual is a hyphens value.
	 */
	public static final String Manual = "manual";
	/**
	 * InterWord, Distribute, and InterCharacter further down, are text-justify values.
	 */
	public static final String InterWord = "inter-word";
	public static final String Distribute = "distribute";
	public static final String LiteralPunctuation = "literal-punctuation";
	public static final String NoPunctuation = "no-punctuation";


	public static final String DistributeLetter = "distribute-letter";
	public static final String DistributeSpace = "distribute-space";
	public static final String LineEdge = "line-edge";
	public static final String Before = "before";
	public static final String After = "after";
	public static final String InterCharacter = "inter-character";
	/**
	 * Meet and Slice are the SVG preserveAspectRatio scaling choices: fit the image inside the
	 * viewport, or cover the viewport.
	 */
	public static final String Meet = "meet";
	public static final String Slice = "slice";
	public static final String Landscape = "landscape";
	public static final String Portrait = "portrait";
	public static final String A5 = "a5";
	public static final String A4 = "a4";
	public static final String A3 = "a3";


	public static final String B5 = "b5";
	public static final String B4 = "b4";
	public static final String Letter = "letter";
	public static final String Legal = "legal";
	public static final String Ledger = "ledger";
	/**
	 * Page through AvoidRegion are break-before and break-after values. Recto and Verso force a
	 * break that lands on a page of a given side.
	 */
	public static final String Page = "page";
	public static final String Recto = "recto";
	public static final String Verso = "verso";
	public static final String Column = "column";
	public static final String Region = "region";
	public static final String AvoidPage = "avoid-page";
	public static final String AvoidColumn = "avoid-column";
	public static final String AvoidRegion = "avoid-region";
	/**
	 * Balance is a column-fill value.
	 */
	public static final String Balance = "balance";
	public static final String Forward = "forward";
	/**
	 * Reverse, Alternate and Infinite also appear in CSS animation, as animation-direction values
	 * and as the unbounded iteration count.
	 */
	public static final String Reverse = "reverse";
	public static final String Slide = "slide";
	public static final String Alternate = "alternate";
	public static final String Infinite = "infinite";
	public static final String NoChange = "no-change";
	public static final String ResetSize = "reset-size";
	public static final String FontSize = "font-size";
	public static final String TextSize = "text-size";
	public static final String MaxSize = "max-size";
	public static final String ExcludeRuby = "exclude-ruby";
	public static final String IncludeRuby = "include-ruby";
	public static final String ConsiderShifts = "consider-shifts";
	public static final String DisregardShifts = "disregard-shifts";
	public static final String InlineLineHeight = "inline-line-height";
	public static final String BlockLineHeight = "block-line-height";
	public static final String MaxHeight = "max-height";
	public static final String GridHeight = "grid-height";
	/**
	 * ScaleDown is the object-fit value that uses whichever of None and Contain gives the smaller
	 * image.
	 */
	public static final String ScaleDown = "scale-down";
	/**
	 * WindowValue holds the same string as SystemWindow below, so both constants match the same
	 * input.
	 */
	public static final String WindowValue = "window";
	public static final String Tab = "tab";
	public static final String Front = "front";
	public static final String Back = "back";
	/**
	 * BorderBox, PaddingBox and ContentBox name the box edges used by box-sizing, background-clip
	 * and background-origin.
	 */
	public static final String BorderBox = "border-box";


	public static final String PaddingBox = "padding-box";
	public static final String ContentBox = "content-box";
	/**
	 * Caption through StatusBar are the six system font names that the font shorthand accepts.
	 * Menu holds the same string as SystemMenu below.
	 */
	public static final String Caption = "caption";
	public static final String Icon = "icon";
	public static final String Menu = "menu";
	public static final String MessageBox = "message-box";
	public static final String SmallCaption = "small-caption";
	public static final String StatusBar = "status-bar";
	/**
	 * Aliceblue through Yellowgreen are CSS named colors, all in lower case and in alphabetical
	 * order. Each gray shade has separate constants for the gray and grey spellings.
	 */
	public static final String Aliceblue = "aliceblue";
	public static final String Antiquewhite = "antiquewhite";
	public static final String Aqua = "aqua";
	public static final String Aquamarine = "aquamarine";


	public static final String Azure = "azure";
	public static final String Beige = "beige";
	public static final String Bisque = "bisque";
	public static final String Black = "black";
	public static final String Blanchedalmond = "blanchedalmond";
	public static final String Blue = "blue";
	public static final String Blueviolet = "blueviolet";
	public static final String Brown = "brown";
	public static final String Burlywood = "burlywood";
	public static final String Cadetblue = "cadetblue";
	public static final String Chartreuse = "chartreuse";
	public static final String Chocolate = "chocolate";
	public static final String Coral = "coral";
	public static final String Cornflowerblue = "cornflowerblue";
	public static final String Cornsilk = "cornsilk";
	public static final String Crimson = "crimson";
	/**
	 * Aqua and Cyan are two CSS names for the same color, as are Fuchsia and Magenta, so comparing
	 * names does not detect equal colors.
	 */
	public static final String Cyan = "cyan";


	public static final String Darkblue = "darkblue";
	public static final String Darkcyan = "darkcyan";
	public static final String Darkgoldenrod = "darkgoldenrod";
	public static final String Darkgray = "darkgray";
	public static final String Darkgreen = "darkgreen";
	public static final String Darkgrey = "darkgrey";
	public static final String Darkkhaki = "darkkhaki";
	public static final String Darkmagenta = "darkmagenta";
	public static final String Darkolivegreen = "darkolivegreen";
	public static final String Darkorange = "darkorange";
	public static final String Darkorchid = "darkorchid";
	public static final String Darkred = "darkred";
	public static final String Darksalmon = "darksalmon";
	public static final String Darkseagreen = "darkseagreen";


	public static final String Darkslateblue = "darkslateblue";
	public static final String Darkslategray = "darkslategray";
	public static final String Darkslategrey = "darkslategrey";
	public static final String Darkturquoise = "darkturquoise";
	public static final String Darkviolet = "darkviolet";
	public static final String Deeppink = "deeppink";
	public static final String Deepskyblue = "deepskyblue";
	public static final String Dimgray = "dimgray";
	public static final String Dimgrey = "dimgrey";
	public static final String Dodgerblue = "dodgerblue";
	public static final String Firebrick = "firebrick";
	public static final String Floralwhite = "floralwhite";
	public static final String Forestgreen = "forestgreen";
	public static final String Fuchsia = "fuchsia";
	public static final String Gainsboro = "gainsboro";
	public static final String Ghostwhite = "ghostwhite";
	public static final String Gold = "gold";
	public static final String Goldenrod = "goldenrod";
	public static final String Gray = "gray";
	public static final String Green = "green";


	public static final String Greenyellow = "greenyellow";
	public static final String Grey = "grey";
	public static final String Honeydew = "honeydew";
	public static final String Hotpink = "hotpink";
	public static final String Indianred = "indianred";
	public static final String Indigo = "indigo";
	public static final String Ivory = "ivory";
	public static final String Khaki = "khaki";
	public static final String Lavender = "lavender";
	public static final String Lavenderblush = "lavenderblush";
	public static final String Lawngreen = "lawngreen";
	public static final String Lemonchiffon = "lemonchiffon";
	public static final String Lightblue = "lightblue";
	public static final String Lightcoral = "lightcoral";


	public static final String Lightcyan = "lightcyan";
	public static final String Lightgoldenrodyellow = "lightgoldenrodyellow";
	public static final String Lightgray = "lightgray";
	public static final String Lightgreen = "lightgreen";
	public static final String Lightgrey = "lightgrey";
	public static final String Lightpink = "lightpink";
	public static final String Lightsalmon = "lightsalmon";
	public static final String Lightseagreen = "lightseagreen";
	public static final String Lightskyblue = "lightskyblue";
	public static final String Lightslategray = "lightslategray";
	public static final String Lightslategrey = "lightslategrey";
	public static final String Lightsteelblue = "lightsteelblue";
	public static final String Lightyellow = "lightyellow";
	public static final String Lime = "lime";
	public static final String Limegreen = "limegreen";
	public static final String Linen = "linen";
	public static final String Magenta = "magenta";
	public static final String Maroon = "maroon";
	public static final String Mediumaquamarine = "mediumaquamarine";


	public static final String Mediumblue = "mediumblue";
	public static final String Mediumorchid = "mediumorchid";
	public static final String Mediumpurple = "mediumpurple";
	public static final String Mediumseagreen = "mediumseagreen";
	public static final String Mediumslateblue = "mediumslateblue";
	public static final String Mediumspringgreen = "mediumspringgreen";
	public static final String Mediumturquoise = "mediumturquoise";
	public static final String Mediumvioletred = "mediumvioletred";
	public static final String Midnightblue = "midnightblue";
	public static final String Mintcream = "mintcream";
	public static final String Mistyrose = "mistyrose";
	public static final String Moccasin = "moccasin";
	public static final String Navajowhite = "navajowhite";
	public static final String Navy = "navy";


	public static final String Oldlace = "oldlace";
	public static final String Olive = "olive";
	public static final String Olivedrab = "olivedrab";
	public static final String Orange = "orange";
	public static final String Orangered = "orangered";
	public static final String Orchid = "orchid";
	public static final String Palegoldenrod = "palegoldenrod";
	public static final String Palegreen = "palegreen";
	public static final String Paleturquoise = "paleturquoise";
	public static final String Palevioletred = "palevioletred";
	public static final String Papayawhip = "papayawhip";
	public static final String Peachpuff = "peachpuff";
	public static final String Peru = "peru";
	public static final String Pink = "pink";
	public static final String Plum = "plum";
	public static final String Powderblue = "powderblue";
	public static final String Purple = "purple";
	public static final String Red = "red";
	public static final String Rosybrown = "rosybrown";
	public static final String Royalblue = "royalblue";
	public static final String Saddlebrown = "saddlebrown";
	public static final String Salmon = "salmon";
	public static final String Sandybrown = "sandybrown";


	public static final String Seagreen = "seagreen";
	public static final String Seashell = "seashell";
	public static final String Sienna = "sienna";
	public static final String Silver = "silver";
	public static final String Skyblue = "skyblue";
	public static final String Slateblue = "slateblue";
	public static final String Slategray = "slategray";
	public static final String Slategrey = "slategrey";
	public static final String Snow = "snow";
	public static final String Springgreen = "springgreen";
	public static final String Steelblue = "steelblue";
	public static final String Tan = "tan";
	public static final String Teal = "teal";
	public static final String Thistle = "thistle";
	public static final String Tomato = "tomato";
	public static final String Turquoise = "turquoise";
	public static final String Violet = "violet";
	public static final String Wheat = "wheat";
	public static final String White = "white";
	public static final String Whitesmoke = "whitesmoke";
	public static final String Yellow = "yellow";


	public static final String Yellowgreen = "yellowgreen";
	/**
	 * Activeborder through Windowtext are CSS 2 system color names in lower case. SystemMenu and
	 * SystemWindow repeat the strings of Menu and WindowValue, and Background here is a color name
	 * that is spelled the same as the background property.
	 */
	public static final String Activeborder = "activeborder";
	public static final String Activecaption = "activecaption";
	public static final String Appworkspace = "appworkspace";
	public static final String Background = "background";
	public static final String Buttonface = "buttonface";
	public static final String Buttonhighlight = "buttonhighlight";
	public static final String Buttonshadow = "buttonshadow";
	public static final String Buttontext = "buttontext";
	public static final String Captiontext = "captiontext";
	public static final String Graytext = "graytext";
	public static final String Highlight = "highlight";
	public static final String Highlighttext = "highlighttext";


	public static final String Inactiveborder = "inactiveborder";
	public static final String Inactivecaption = "inactivecaption";
	public static final String Inactivecaptiontext = "inactivecaptiontext";
	public static final String Infobackground = "infobackground";
	public static final String Infotext = "infotext";
	public static final String SystemMenu = "menu";
	public static final String Menutext = "menutext";
	public static final String Scrollbar = "scrollbar";
	public static final String ThreedDarkShadow = "threeddarkshadow";
	public static final String ThreedFace = "threedface";
	public static final String ThreedHighlight = "threedhighlight";
	public static final String ThreedLightShadow = "threedlightshadow";
	public static final String ThreedShadow = "threedshadow";
	public static final String SystemWindow = "window";
	public static final String Windowframe = "windowframe";


	public static final String Windowtext = "windowtext";
	/**
	 * Transparent is the fully transparent color keyword and is placed after the named and system
	 * color lists.
	 */
	public static final String Transparent = "transparent";
}
