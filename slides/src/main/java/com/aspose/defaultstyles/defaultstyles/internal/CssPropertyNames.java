/*
 * Holds property names as public string constants, one per name, each field a camelCase form of
 * its hyphenated value, such as absolutePosition for "absolute-position". The class has no methods
 * or state beyond these constants, so callers read them statically. Each is a static final String
 * set from a literal, so the compiler inlines the value into every class that reads it. Changing a
 * value therefore needs those callers recompiled as well.
 */
package com.aspose.defaultstyles.defaultstyles.internal;

/**
 * Most names match XSL-FO property names and mix writing-mode relative sides (before, after,
 * start, end) with the absolute CSS sides top, bottom, left and right.
 */
public class CssPropertyNames
{
	/**
	 * Entries run mostly in alphabetical order of their values with hyphens ignored, which makes a
	 * missing or doubled name easier to spot; the exceptions are noted where they occur.
	 */
	public static final String absolutePosition = "absolute-position";
	public static final String activeState = "active-state";
	public static final String alignmentAdjust = "alignment-adjust";
	public static final String alignmentBaseline = "alignment-baseline";
	public static final String allowedHeightScale = "allowed-height-scale";
	public static final String allowedWidthScale = "allowed-width-scale";
	public static final String autoRestore = "auto-restore";
	public static final String azimuth = "azimuth";
	/**
	 * background is a shorthand whose parts follow as separate longhands, with background-position
	 * split further into horizontal and vertical names.
	 */
	public static final String background = "background";
	public static final String backgroundAttachment = "background-attachment";
	public static final String backgroundColor = "background-color";
	public static final String backgroundImage = "background-image";
	public static final String backgroundPosition = "background-position";
	public static final String backgroundPositionHorizontal = "background-position-horizontal";
	public static final String backgroundPositionVertical = "background-position-vertical";
	public static final String backgroundRepeat = "background-repeat";
	public static final String baselineShift = "baseline-shift";
	public static final String blankOrNotBlank = "blank-or-not-blank";
	/**
	 * block-progression-dimension, and inline-progression-dimension further down, are sized along
	 * the block and inline directions set by writing-mode, alongside the absolute height and width
	 * names.
	 */
	public static final String blockProgressionDimension = "block-progression-dimension";
	/**
	 * border is the widest shorthand here. The per-side shorthands such as border-bottom and the
	 * per-aspect ones border-color, border-style and border-width sit between it and the color,
	 * style and width longhands for each side.
	 */
	public static final String border = "border";
	/**
	 * The before, after, start and end sides depend on writing-mode for the physical edge they
	 * name. Each of them also has a precedence entry, which the top, bottom, left and right sides
	 * lack.
	 */
	public static final String borderAfterColor = "border-after-color";
	public static final String borderAfterPrecedence = "border-after-precedence";
	public static final String borderAfterStyle = "border-after-style";
	public static final String borderAfterWidth = "border-after-width";
	public static final String borderBeforeColor = "border-before-color";
	public static final String borderBeforePrecedence = "border-before-precedence";
	public static final String borderBeforeStyle = "border-before-style";
	public static final String borderBeforeWidth = "border-before-width";
	public static final String borderBottom = "border-bottom";
	public static final String borderBottomColor = "border-bottom-color";
	public static final String borderBottomStyle = "border-bottom-style";
	public static final String borderBottomWidth = "border-bottom-width";
	public static final String borderCollapse = "border-collapse";
	public static final String borderColor = "border-color";
	public static final String borderEndColor = "border-end-color";
	public static final String borderEndPrecedence = "border-end-precedence";
	public static final String borderEndStyle = "border-end-style";
	public static final String borderEndWidth = "border-end-width";
	public static final String borderLeft = "border-left";
	public static final String borderLeftColor = "border-left-color";
	public static final String borderLeftStyle = "border-left-style";
	public static final String borderLeftWidth = "border-left-width";
	public static final String borderRight = "border-right";
	public static final String borderRightColor = "border-right-color";
	public static final String borderRightStyle = "border-right-style";
	public static final String borderRightWidth = "border-right-width";
	/**
	 * border-separation and border-spacing are two distinct strings; neither constant refers to
	 * the other.
	 */
	public static final String borderSeparation = "border-separation";
	public static final String borderSpacing = "border-spacing";
	public static final String borderStartColor = "border-start-color";
	public static final String borderStartPrecedence = "border-start-precedence";
	public static final String borderStartStyle = "border-start-style";
	public static final String borderStartWidth = "border-start-width";
	public static final String borderStyle = "border-style";
	public static final String borderTop = "border-top";
	public static final String borderTopColor = "border-top-color";
	public static final String borderTopStyle = "border-top-style";
	public static final String borderTopWidth = "border-top-width";
	public static final String borderWidth = "border-width";
	public static final String bottom = "bottom";
	/**
	 * break-after and break-before are separate from the page-break-after, page-break-before and
	 * page-break-inside names further down, and nothing in this class maps one set onto the other.
	 */
	public static final String breakAfter = "break-after";
	public static final String breakBefore = "break-before";
	public static final String captionSide = "caption-side";
	public static final String caseName = "case-name";
	public static final String caseTitle = "case-title";
	public static final String changeBarClass = "change-bar-class";
	public static final String changeBarColor = "change-bar-color";
	public static final String changeBarOffset = "change-bar-offset";
	public static final String changeBarPlacement = "change-bar-placement";
	public static final String changeBarStyle = "change-bar-style";
	public static final String changeBarWidth = "change-bar-width";
	public static final String character = "character";
	public static final String clear = "clear";
	public static final String clip = "clip";
	public static final String color = "color";
	public static final String colorProfileName = "color-profile-name";
	public static final String columnCount = "column-count";
	public static final String columnGap = "column-gap";
	public static final String columnNumber = "column-number";
	public static final String columnWidth = "column-width";
	public static final String contentHeight = "content-height";
	public static final String contentType = "content-type";
	public static final String contentWidth = "content-width";
	/**
	 * The control- names break the alphabetical run, with control-type placed ahead of
	 * control-content; order has no effect on how the constants are read.
	 */
	public static final String controlType = "control-type";
	public static final String controlContent = "control-content";
	public static final String controlHeight = "control-height";
	public static final String controlValue = "control-value";
	public static final String controlSelected = "control-selected";
	public static final String controlWidth = "control-width";
	public static final String country = "country";
	public static final String cue = "cue";
	public static final String cueAfter = "cue-after";
	public static final String cueBefore = "cue-before";
	public static final String destinationPlacementOffset = "destination-placement-offset";
	public static final String direction = "direction";
	public static final String displayAlign = "display-align";
	public static final String dominantBaseline = "dominant-baseline";
	public static final String elevation = "elevation";
	public static final String emptyCells = "empty-cells";
	public static final String endIndent = "end-indent";
	public static final String endsRow = "ends-row";
	public static final String extent = "extent";
	public static final String externalDestination = "external-destination";
	/**
	 * float is a reserved word in Java, so the field cannot use the plain name and carries a css
	 * prefix instead, while its value stays the bare "float".
	 */
	public static final String cssFloat = "float";
	public static final String flowMapName = "flow-map-name";
	public static final String flowMapReference = "flow-map-reference";
	public static final String flowName = "flow-name";
	public static final String flowNameReference = "flow-name-reference";
	public static final String font = "font";
	public static final String fontFamily = "font-family";
	public static final String fontSelectionStrategy = "font-selection-strategy";
	public static final String fontSize = "font-size";
	public static final String fontSizeAdjust = "font-size-adjust";
	public static final String fontStretch = "font-stretch";
	public static final String fontStyle = "font-style";
	public static final String fontVariant = "font-variant";
	public static final String fontWeight = "font-weight";
	public static final String forcePageCount = "force-page-count";
	public static final String format = "format";
	public static final String glyphOrientationHorizontal = "glyph-orientation-horizontal";
	public static final String glyphOrientationVertical = "glyph-orientation-vertical";
	public static final String groupingSeparator = "grouping-separator";
	public static final String groupingSize = "grouping-size";
	public static final String height = "height";
	public static final String hyphenate = "hyphenate";
	public static final String hyphenationCharacter = "hyphenation-character";
	public static final String hyphenationKeep = "hyphenation-keep";
	public static final String hyphenationLadderCount = "hyphenation-ladder-count";
	public static final String hyphenationPushCharacterCount = "hyphenation-push-character-count";
	public static final String hyphenationRemainCharacterCount = "hyphenation-remain-character-count";
	/**
	 * The field name differs from its value here, which is the bare "id" rather than a hyphenated
	 * form.
	 */
	public static final String elementId = "id";
	public static final String indexClass = "index-class";
	public static final String indexKey = "index-key";
	public static final String indicateDestination = "indicate-destination";
	public static final String initialPageNumber = "initial-page-number";
	public static final String inlineProgressionDimension = "inline-progression-dimension";
	public static final String internalDestination = "internal-destination";
	public static final String intrinsicScaleValue = "intrinsic-scale-value";
	public static final String intrusionDisplace = "intrusion-displace";
	public static final String keepTogether = "keep-together";
	public static final String keepWithNext = "keep-with-next";
	public static final String keepWithPrevious = "keep-with-previous";
	public static final String language = "language";
	public static final String lastLineEndIndent = "last-line-end-indent";
	public static final String leaderAlignment = "leader-alignment";
	public static final String leaderLength = "leader-length";
	public static final String leaderPattern = "leader-pattern";
	public static final String leaderPatternWidth = "leader-pattern-width";
	public static final String left = "left";
	public static final String letterSpacing = "letter-spacing";
	public static final String letterValue = "letter-value";
	/**
	 * Hyphens are ignored in the ordering, so linefeed-treatment comes before line-height:
	 * "linefeed" beats "lineheight" at f against h, whereas in plain character order the hyphen
	 * would sort first.
	 */
	public static final String linefeedTreatment = "linefeed-treatment";
	public static final String lineHeight = "line-height";
	public static final String lineHeightShiftAdjustment = "line-height-shift-adjustment";
	public static final String lineStackingStrategy = "line-stacking-strategy";
	/**
	 * margin is a shorthand over the four physical margins that follow. No before, after, start or
	 * end margin names exist; relative spacing appears instead as the space-before, space-after,
	 * space-start and space-end entries and as start-indent and end-indent.
	 */
	public static final String margin = "margin";
	public static final String marginBottom = "margin-bottom";
	public static final String marginLeft = "margin-left";
	public static final String marginRight = "margin-right";
	public static final String marginTop = "margin-top";
	public static final String markerClassName = "marker-class-name";
	public static final String masterName = "master-name";
	public static final String masterReference = "master-reference";
	/**
	 * With hyphens ignored, max-height, maximum-repeats and max-width sort as "maxheight",
	 * "maximumrepeats" and "maxwidth", with h before i before w, which gives this order.
	 */
	public static final String maxHeight = "max-height";
	public static final String maximumRepeats = "maximum-repeats";
	public static final String maxWidth = "max-width";
	public static final String mediaUsage = "media-usage";
	public static final String mergePagesAcrossIndexKeyReferences = "merge-pages-across-index-key-references";
	public static final String mergeRangesAcrossIndexKeyReferences = "merge-ranges-across-index-key-references";
	public static final String mergeSequentialPageNumbers = "merge-sequential-page-numbers";
	public static final String minHeight = "min-height";
	public static final String minWidth = "min-width";
	public static final String numberColumnsRepeated = "number-columns-repeated";
	public static final String numberColumnsSpanned = "number-columns-spanned";
	public static final String numberRowsSpanned = "number-rows-spanned";
	public static final String oddOrEven = "odd-or-even";
	public static final String orphans = "orphans";
	public static final String overflow = "overflow";
	/**
	 * The outline shorthand and its three longhands sit outside the alphabetical run after
	 * overflow, set apart by blank lines, and the longhands are listed as width, style, color
	 * rather than in letter order.
	 */
	public static final String outline = "outline";

	public static final String outlineWidth = "outline-width";
	public static final String outlineStyle = "outline-style";
	public static final String outlineColor = "outline-color";

	/**
	 * padding has both the relative sides (after, before, end, start) and the physical ones
	 * (bottom, left, right, top), eight longhands interleaved in alphabetical order.
	 */
	public static final String padding = "padding";
	public static final String paddingAfter = "padding-after";
	public static final String paddingBefore = "padding-before";
	public static final String paddingBottom = "padding-bottom";
	public static final String paddingEnd = "padding-end";
	public static final String paddingLeft = "padding-left";
	public static final String paddingRight = "padding-right";
	public static final String paddingStart = "padding-start";
	public static final String paddingTop = "padding-top";
	public static final String pageBreakAfter = "page-break-after";
	public static final String pageBreakBefore = "page-break-before";
	public static final String pageBreakInside = "page-break-inside";
	public static final String pageCitationStrategy = "page-citation-strategy";
	public static final String pageHeight = "page-height";
	public static final String pageNumberTreatment = "page-number-treatment";
	public static final String pagePosition = "page-position";
	public static final String pageWidth = "page-width";
	/**
	 * pause, pause-after and pause-before, like azimuth, cue, elevation, pitch, richness, speak,
	 * stress, voice-family and volume, are CSS aural properties for spoken rendering rather than
	 * visual layout.
	 */
	public static final String pause = "pause";
	public static final String pauseAfter = "pause-after";
	public static final String pauseBefore = "pause-before";
	public static final String pitch = "pitch";
	public static final String pitchRange = "pitch-range";
	public static final String playDuring = "play-during";
	public static final String position = "position";
	public static final String precedence = "precedence";
	public static final String provisionalDistanceBetweenStarts = "provisional-distance-between-starts";
	public static final String provisionalLabelSeparation = "provisional-label-separation";
	public static final String referenceOrientation = "reference-orientation";
	public static final String refId = "ref-id";
	public static final String refIndexKey = "ref-index-key";
	public static final String regionName = "region-name";
	public static final String regionNameReference = "region-name-reference";
	public static final String relativeAlign = "relative-align";
	public static final String relativePosition = "relative-position";
	public static final String renderingIntent = "rendering-intent";
	public static final String retrieveBoundary = "retrieve-boundary";
	public static final String retrieveBoundaryWithinTable = "retrieve-boundary-within-table";
	public static final String retrieveClassName = "retrieve-class-name";
	public static final String retrievePosition = "retrieve-position";
	public static final String retrievePositionWithinTable = "retrieve-position-within-table";
	public static final String richness = "richness";
	public static final String right = "right";
	public static final String role = "role";
	public static final String ruleStyle = "rule-style";
	public static final String ruleThickness = "rule-thickness";
	public static final String scaleOption = "scale-option";
	public static final String scaling = "scaling";
	public static final String scalingMethod = "scaling-method";
	public static final String scoreSpaces = "score-spaces";


	/**
	 * script resumes the alphabetical run after the blank lines that follow score-spaces.
	 */
	public static final String script = "script";
	public static final String showDestination = "show-destination";
	public static final String size = "size";
	public static final String sourceDocument = "source-document";
	/**
	 * The four space- names are the relative spacing counterparts listed beside the physical
	 * margin names above.
	 */
	public static final String spaceAfter = "space-after";
	public static final String spaceBefore = "space-before";
	public static final String spaceEnd = "space-end";
	public static final String spaceStart = "space-start";
	public static final String span = "span";
	public static final String speak = "speak";
	public static final String speakHeader = "speak-header";
	public static final String speakNumeral = "speak-numeral";
	public static final String speakPunctuation = "speak-punctuation";
	public static final String speechRate = "speech-rate";
	public static final String src = "src";
	public static final String startIndent = "start-indent";
	public static final String startingState = "starting-state";
	public static final String startsRow = "starts-row";
	public static final String stress = "stress";
	public static final String suppressAtLineBreak = "suppress-at-line-break";
	public static final String switchTo = "switch-to";
	public static final String tableLayout = "table-layout";
	/**
	 * table-omit-footer-at-break and table-omit-header-at-break decide whether a table's footer
	 * and header are left out where the table breaks across pages.
	 */
	public static final String tableOmitFooterAtBreak = "table-omit-footer-at-break";
	public static final String tableOmitHeaderAtBreak = "table-omit-header-at-break";
	public static final String targetPresentationContext = "target-presentation-context";
	public static final String targetProcessingContext = "target-processing-context";
	public static final String targetStylesheet = "target-stylesheet";
	public static final String textAlign = "text-align";
	public static final String textAlignLast = "text-align-last";
	public static final String textAltitude = "text-altitude";
	public static final String textDecoration = "text-decoration";
	public static final String textDepth = "text-depth";
	public static final String textIndent = "text-indent";
	public static final String textShadow = "text-shadow";
	public static final String textTransform = "text-transform";
	public static final String top = "top";
	public static final String treatAsWordSpace = "treat-as-word-space";
	public static final String unicodeBidi = "unicode-bidi";
	public static final String verticalAlign = "vertical-align";
	public static final String visibility = "visibility";
	public static final String voiceFamily = "voice-family";
	public static final String volume = "volume";
	public static final String whiteSpace = "white-space";
	public static final String whiteSpaceCollapse = "white-space-collapse";
	public static final String whiteSpaceTreatment = "white-space-treatment";
	public static final String widows = "widows";
	public static final String width = "width";
	public static final String wordSpacing = "word-spacing";
	public static final String wrapOption = "wrap-option";
	/**
	 * writing-mode sets the frame in which every before, after, start and end name in this class
	 * is resolved to a physical side.
	 */
	public static final String writingMode = "writing-mode";
	/**
	 * The only value with a colon: "xml:lang" keeps its namespace prefix, and the field name drops
	 * the colon.
	 */
	public static final String xmlLang = "xml:lang";
	public static final String zIndex = "z-index";
	/**
	 * background-all-page and html-body follow z-index instead of taking their alphabetical
	 * places, so a new name cannot be assumed to belong at the end.
	 */
	public static final String backgroundAllPage = "background-all-page";
	public static final String htmlBody = "html-body";
	/**
	 * The public constructor takes no arguments and does nothing; every member is static, so an
	 * instance holds no data of its own.
	 */
	public CssPropertyNames()
	{
	}
}
