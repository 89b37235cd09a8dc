/*
 * Maps DOM implementation classes to the interface names a JavaScript engine exposes, so internal
 * objects can be reported as names such as HTMLDivElement or SVGPathElement. The constructor fills
 * an ordered list of type/name entries and a dictionary from each type key to that entry's list
 * position. register is the single write path and keeps the two collections in step. getJsName
 * reads both: an exact runtime-type hit costs one dictionary lookup, and a miss walks the list
 * from the newest entry back to the first, returning the first registered type the object's type
 * is assignable to. Registration order therefore decides which name wins for unregistered
 * subclasses, so the list acts as a precedence table and not only as a set.
 */
package com.belvovio.parser.internal.html.services;

import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.ms.System.ObjectTypeUtil;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.ms.System.TypeKey;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.ms.System.Collections.Generic.List;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.diagnostics.Check;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.interop.ValueConverter;
import com.belvovio.parser.internal.html.UrlSearchParams;
import com.belvovio.parser.internal.html.HtmlUrl;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.HtmlElement;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.HtmlAddressElement;
import com.belvovio.parser.internal.html.HtmlAnchorElement;
import com.belvovio.parser.internal.html.HtmlAppletElement;
import com.belvovio.parser.internal.html.HtmlAreaElement;
import com.belvovio.parser.internal.html.HtmlBaseElement;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.HtmlBaseFontElement;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.HtmlBodyElement;
import com.belvovio.parser.internal.html.HtmlBRElement;
import com.belvovio.parser.internal.html.HtmlButtonElement;
import com.belvovio.parser.internal.html.CanvasElement;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.DataListElement;
import com.belvovio.parser.internal.html.DirectoryElement;
import com.belvovio.parser.internal.html.DivElement;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.DListElement;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.EmbedElement;
import com.belvovio.parser.internal.html.FieldSetElement;
import com.belvovio.parser.internal.html.FontElement;
import com.belvovio.parser.internal.html.FormElement;
import com.belvovio.parser.internal.html.FrameElement;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.FrameSetElement;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.HeadElement;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.HeadingElement;
import com.belvovio.parser.internal.html.HrElement;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.HtmlHtmlElement;
import com.belvovio.parser.internal.html.IFrameElement;
import com.belvovio.parser.internal.html.HtmlImageElement;
import com.belvovio.parser.internal.html.InputElement;
import com.belvovio.parser.internal.html.IsIndexElement;
import com.belvovio.parser.internal.html.LabelElement;
import com.belvovio.parser.internal.html.LegendElement;
import com.belvovio.parser.internal.html.ListItemElement;
import com.belvovio.parser.internal.html.LinkElement;
import com.belvovio.parser.internal.html.MapElement;
import com.belvovio.parser.internal.html.MenuElement;
import com.belvovio.parser.internal.html.MetaElement;
import com.belvovio.parser.internal.html.ModElement;
import com.belvovio.parser.internal.html.ObjectElement;
import com.belvovio.parser.internal.html.OListElement;
import com.belvovio.parser.internal.html.OptGroupElement;
import com.belvovio.parser.internal.html.OptionElement;
import com.belvovio.parser.internal.html.ParagraphElement;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.ParamElement;
import com.belvovio.parser.internal.html.HtmlPreElement;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.QuoteElement;
import com.belvovio.parser.internal.html.ScriptElement;
import com.belvovio.parser.internal.html.SelectElement;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.StyleElement;
import com.belvovio.parser.internal.html.TableCaptionElement;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.TableCellElement;
import com.belvovio.parser.internal.html.HtmlTableColElement;
import com.belvovio.parser.internal.html.HtmlTableElement;
import com.belvovio.parser.internal.html.HtmlTableRowElement;
import com.belvovio.parser.internal.html.HtmlTableSectionElement;
import com.belvovio.parser.internal.html.HtmlTextAreaElement;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.HtmlUListElement;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.HtmlUnknownElement;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.HtmlOptionsCollection;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.window.Location;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.window.Window;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.EventTargetNode;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.Node;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.Element;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.Document;
import com.belvovio.parser.internal.html.dom.Attr;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.CharacterData;
import com.belvovio.parser.internal.html.dom.TextNode;
import com.belvovio.parser.internal.html.dom.CDataSection;
import com.belvovio.parser.internal.html.dom.Comment;
import com.belvovio.parser.internal.html.dom.DocumentFragment;
import com.belvovio.parser.internal.html.dom.ShadowRoot;
import com.belvovio.parser.internal.html.dom.DocumentType;
import com.belvovio.parser.internal.html.dom.Entity;
import com.belvovio.parser.internal.html.dom.EntityReference;
import com.belvovio.parser.internal.html.dom.Notation;
import com.belvovio.parser.internal.html.dom.ProcessingInstruction;
import com.belvovio.parser.internal.html.dom.DomException;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.DomLocator;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.DomImplementation;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.DomImplementationHtml;
import com.belvovio.parser.internal.html.dom.ShadowRootMode;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.TypeInfo;
import com.belvovio.parser.internal.html.dom.events.Event;
import com.belvovio.parser.internal.html.dom.events.ErrorEvent;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.events.EventListener;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.SvgGraphicsElement;
import com.belvovio.parser.internal.html.dom.svg.SvgAnchorElement;
import com.belvovio.parser.internal.html.dom.svg.SvgGeometryElement;
import com.belvovio.parser.internal.html.dom.svg.SvgCircleElement;
import com.belvovio.parser.internal.html.dom.svg.SvgEllipseElement;
import com.belvovio.parser.internal.html.dom.svg.SvgLineElement;
import com.belvovio.parser.internal.html.dom.svg.SvgPath;
import com.belvovio.parser.internal.html.dom.svg.Polygon;
import com.belvovio.parser.internal.html.dom.svg.Polyline;
import com.belvovio.parser.internal.html.dom.svg.SvgRectElement;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.SvgDefsElement;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.SvgForeignObjectElement;
import com.belvovio.parser.internal.html.dom.svg.SvgGroupElement;
import com.belvovio.parser.internal.html.dom.svg.SvgImageElement;
import com.belvovio.parser.internal.html.dom.svg.SvgRootElement;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.SvgSwitchElement;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.SvgSymbolElement;
import com.belvovio.parser.internal.html.dom.svg.SvgTextContentElement;
import com.belvovio.parser.internal.html.dom.svg.SvgTextPositioningElement;
import com.belvovio.parser.internal.html.dom.svg.SvgTextElement;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.SvgTSpanElement;
import com.belvovio.parser.internal.html.dom.svg.SvgTextPathElement;
import com.belvovio.parser.internal.html.dom.svg.SvgUseElement;
import com.belvovio.parser.internal.html.dom.svg.SvgAnimationElement;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.SvgAnimateElement;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.SvgAnimateMotionElement;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.SvgAnimateTransformElement;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.SvgSetElement;
import com.belvovio.parser.internal.html.dom.svg.SvgClipPathElement;
import com.belvovio.parser.internal.html.dom.svg.SvgTransferFunctionElement;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.SvgCursorElement;
import com.belvovio.parser.internal.html.dom.svg.SvgDescElement;
import com.belvovio.parser.internal.html.dom.svg.SvgFilterElement;
import com.belvovio.parser.internal.html.dom.svg.SvgGradientElement;
import com.belvovio.parser.internal.html.dom.svg.SvgLinearGradientElement;
import com.belvovio.parser.internal.html.dom.svg.RadialGradient;
import com.belvovio.parser.internal.html.dom.svg.SvgMarker;
import com.belvovio.parser.internal.html.dom.svg.SvgMask;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.SvgMetadataElement;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.SvgMPathElement;
import com.belvovio.parser.internal.html.dom.svg.SvgPattern;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.SvgStopElement;
import com.belvovio.parser.internal.html.dom.svg.SvgStyleElement;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.SvgTitleElement;
import com.belvovio.parser.internal.html.dom.svg.SvgViewElement;
import com.belvovio.parser.internal.html.dom.svg.SvgDocument;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.SvgElementInstance;
import com.belvovio.parser.internal.html.dom.svg.RenderingIntent;
import com.belvovio.parser.internal.html.dom.svg.SvgUnitType;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.SvgException;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.filters.FeFuncAElement;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.filters.FeFuncBElement;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.filters.FeFuncGElement;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.filters.FeFuncRElement;
import com.belvovio.parser.internal.html.dom.svg.filters.SvgFilterPrimitive;
import com.belvovio.parser.internal.html.dom.svg.filters.SvgFeBlend;
import com.belvovio.parser.internal.html.dom.svg.filters.SvgFeColorMatrix;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.filters.FeComponentTransfer;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.filters.FeComposite;
import com.belvovio.parser.internal.html.dom.svg.filters.FeConvolveMatrix;
import com.belvovio.parser.internal.html.dom.svg.filters.FeDiffuseLighting;
import com.belvovio.parser.internal.html.dom.svg.filters.FeDisplacementMap;
import com.belvovio.parser.internal.html.dom.svg.filters.FeDistantLight;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.filters.FeDropShadow;
import com.belvovio.parser.internal.html.dom.svg.filters.FeFlood;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.filters.FeGaussianBlur;
import com.belvovio.parser.internal.html.dom.svg.filters.FeImage;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.filters.FeMerge;
import com.belvovio.parser.internal.html.dom.svg.filters.FeMergeNode;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.filters.FeMorphology;
import com.belvovio.parser.internal.html.dom.svg.filters.FeOffset;
import com.belvovio.parser.internal.html.dom.svg.filters.FePointLight;
import com.belvovio.parser.internal.html.dom.svg.filters.FeSpecularLighting;
import com.belvovio.parser.internal.html.dom.svg.filters.FeSpotLight;
import com.belvovio.parser.internal.html.dom.svg.filters.FeTile;
import com.belvovio.parser.internal.html.dom.svg.filters.FeTurbulence;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.events.SvgZoomEvent;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.events.TimeEvent;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.io.Blob;
import com.belvovio.parser.internal.html.collections.ElementCollectionBase;
import com.belvovio.parser.internal.html.collections.NodeListBase;
import com.belvovio.parser.internal.html.collections.AttributeCollection;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.paths.SvgAnimatedPathData;
import com.belvovio.parser.internal.html.dom.svg.paths.PathSegment;
import com.belvovio.parser.internal.html.dom.svg.paths.ArcTo;
import com.belvovio.parser.internal.html.dom.svg.paths.ArcToRelative;
import com.belvovio.parser.internal.html.dom.svg.paths.ClosePath;
import com.belvovio.parser.internal.html.dom.svg.paths.CurveTo;
import com.belvovio.parser.internal.html.dom.svg.paths.CurveToRelative;
import com.belvovio.parser.internal.html.dom.svg.paths.SmoothCurveTo;
import com.belvovio.parser.internal.html.dom.svg.paths.SmoothCurveToRelative;
import com.belvovio.parser.internal.html.dom.svg.paths.QuadCurveTo;
import com.belvovio.parser.internal.html.dom.svg.paths.QuadCurveToRelative;
import com.belvovio.parser.internal.html.dom.svg.paths.SmoothQuadCurveTo;
import com.belvovio.parser.internal.html.dom.svg.paths.SmoothQuadCurveToRelative;
import com.belvovio.parser.internal.html.dom.svg.paths.LineTo;
import com.belvovio.parser.internal.html.dom.svg.paths.HorizontalLineTo;
import com.belvovio.parser.internal.html.dom.svg.paths.RelativeHorizontalLineTo;
import com.belvovio.parser.internal.html.dom.svg.paths.RelativeLineTo;
import com.belvovio.parser.internal.html.dom.svg.paths.VerticalLineTo;
import com.belvovio.parser.internal.html.dom.svg.paths.RelativeVerticalLineTo;
import com.belvovio.parser.internal.html.dom.svg.paths.MoveTo;
import com.belvovio.parser.internal.html.dom.svg.paths.RelativeMoveTo;
import com.belvovio.parser.internal.html.dom.svg.paths.SegmentList;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgAngleProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.BooleanProperty;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.datatypes.EnumerationProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.IntegerProperty;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.datatypes.LengthProperty;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.datatypes.LengthListProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.FloatProperty;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.datatypes.NumberListProperty;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.datatypes.PreserveAspectRatioProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.RectProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.svg.datatypes.TransformListProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgLengthList;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgMatrix;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgNumber;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgNumberList;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgPoint;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgPointList;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgPreserveAspectRatio;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgRect;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgStringList;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgTransform;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgTransformList;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgAngle;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgLength;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.css.CssPrimitiveValue;
import com.belvovio.parser.internal.html.dom.css.CssRule;
import com.belvovio.parser.internal.html.dom.css.CssCharsetRule;
import com.belvovio.parser.internal.html.dom.css.CssImportRule;
import com.belvovio.parser.internal.html.dom.css.CssMediaRule;
import com.belvovio.parser.internal.html.dom.css.CssPageRule;
import com.belvovio.parser.internal.html.dom.css.CssStyleRule;
import com.belvovio.parser.internal.html.dom.css.CssUnknownRule;
import com.belvovio.parser.internal.html.dom.css.CssCounterValue;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.css.Css2Properties;
import com.belvovio.parser.internal.html.dom.css.CssRuleList;
import com.belvovio.parser.internal.html.dom.css.CssStyleDeclaration;
import com.belvovio.parser.internal.html.dom.css.CssStyleSheet;
import com.belvovio.parser.internal.html.dom.css.CssValueCollection;
import com.belvovio.parser.internal.html.dom.css.CssStyleSheetList;
import com.belvovio.parser.internal.html.dom.css.CssRectValue;
import com.belvovio.parser.internal.html.dom.css.CssRgbaValue;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.svgcss.SvgColor;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.svgcss.SvgPaint;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.svgcss.SvgCssRule;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.svgcss.SvgColorProfileRule;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.svgcss.SvgIccColor;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.xpath.XPathExpression;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.xpath.XPathNamespace;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.xpath.NamespaceResolver;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.xpath.XPathResult;
import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.traversal.NodeFilter;
import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.traversal.NodeIterator;
import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.traversal.TreeWalker;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.canvas.CanvasGradient;
import com.belvovio.parser.internal.vendor.impl.pd.internal.html.dom.canvas.CanvasPath2D;
import com.belvovio.parser.internal.vendor.impl.pd.internal.html.dom.canvas.CanvasPattern;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.canvas.CanvasRenderingContext2D;
import com.belvovio.parser.internal.thirdparty.bundled.pd.internal.html.dom.canvas.ImageData;

/**
 * Holds the table as instance state filled once in the constructor. Both collections grow only
 * through register, and nothing here removes or replaces an entry. Each instance builds its own
 * 254-entry table, so constructing several instances repeats the full registration each time.
 */
public class DomTypeNameRegistry implements JsNameProvider
{
	/**
	 * Type key to position in entries, used by the exact-match path of getJsName. The stored value
	 * is the list index computed at registration: UrlSearchParams maps to 0, HtmlUrl to 1, and
	 * ImageData, the last one, to 253. The 300 passed here and to the list is above the 254
	 * entries the constructor adds.
	 */
	private Dictionary<TypeKey, Integer> indexByType = new Dictionary<TypeKey, Integer>(300);
	/**
	 * Entries in registration order. Position matters because the fallback scan in getJsName walks
	 * this list backwards, so a higher index means an earlier test among assignable types.
	 */
	private List<Entry> entries = new List<Entry>(300);

	/**
	 * The first entries for the script-visible base names are EventTarget, Node, Element and
	 * HTMLElement, at indices 3 to 6. The reverse scan reaches them only after every later entry
	 * has failed to match. When adding a type that extends one already registered here, place it
	 * after that base type. Otherwise the scan returns the base's name for unregistered subclasses
	 * of the new type.
	 */
	public DomTypeNameRegistry()
	{
		// Each call wraps the Java class in a TypeKey through ValueConverter.keyOf, the key type
		// that getJsName compares against. This first call receives index 0.
		register(ValueConverter.keyOf(UrlSearchParams.class), "UrlSearchParams");
		// The exposed name need not match the Java class name: HtmlUrl is exposed as Url. Read
		// names from this table instead of deriving them from class names.
		register(ValueConverter.keyOf(HtmlUrl.class), "Url");
		register(ValueConverter.keyOf(Location.class), "Location");
		// EventTarget, Node, Element and HTMLElement take indices 3, 4, 5 and 6. An unregistered
		// object assignable to all four resolves to HTMLElement, because the reverse scan meets
		// index 6 first.
		register(ValueConverter.keyOf(EventTargetNode.class), "EventTarget");
		register(ValueConverter.keyOf(Node.class), "Node");
		register(ValueConverter.keyOf(Element.class), "Element");
		register(ValueConverter.keyOf(HtmlElement.class), "HTMLElement");
		register(ValueConverter.keyOf(HtmlAddressElement.class), "HTMLAddressElement");
		register(ValueConverter.keyOf(HtmlAnchorElement.class), "HTMLAnchorElement");
		register(ValueConverter.keyOf(HtmlAppletElement.class), "HTMLAppletElement");
		register(ValueConverter.keyOf(HtmlAreaElement.class), "HTMLAreaElement");
		register(ValueConverter.keyOf(HtmlBaseElement.class), "HTMLBaseElement");
		register(ValueConverter.keyOf(HtmlBaseFontElement.class), "HTMLBaseFontElement");
		register(ValueConverter.keyOf(HtmlBodyElement.class), "HTMLBodyElement");
		register(ValueConverter.keyOf(HtmlBRElement.class), "HTMLBRElement");
		register(ValueConverter.keyOf(HtmlButtonElement.class), "HTMLButtonElement");
		// CanvasElement gains the HTML prefix here. Several types below get it the same way
		// because their Java names lack it, such as DivElement and FormElement.
		register(ValueConverter.keyOf(CanvasElement.class), "HTMLCanvasElement");
		register(ValueConverter.keyOf(DataListElement.class), "HTMLDataListElement");
		register(ValueConverter.keyOf(DirectoryElement.class), "HTMLDirectoryElement");
		register(ValueConverter.keyOf(DivElement.class), "HTMLDivElement");
		register(ValueConverter.keyOf(DListElement.class), "HTMLDListElement");
		register(ValueConverter.keyOf(EmbedElement.class), "HTMLEmbedElement");
		register(ValueConverter.keyOf(FieldSetElement.class), "HTMLFieldSetElement");
		register(ValueConverter.keyOf(FontElement.class), "HTMLFontElement");
		register(ValueConverter.keyOf(FormElement.class), "HTMLFormElement");
		register(ValueConverter.keyOf(FrameElement.class), "HTMLFrameElement");
		register(ValueConverter.keyOf(FrameSetElement.class), "HTMLFrameSetElement");
		register(ValueConverter.keyOf(HeadElement.class), "HTMLHeadElement");
		register(ValueConverter.keyOf(HeadingElement.class), "HTMLHeadingElement");
		// HrElement maps to HTMLHRElement with an uppercase HR, not to a name built from its Java
		// casing.
		register(ValueConverter.keyOf(HrElement.class), "HTMLHRElement");
		register(ValueConverter.keyOf(HtmlHtmlElement.class), "HTMLHtmlElement");
		register(ValueConverter.keyOf(IFrameElement.class), "HTMLIFrameElement");
		register(ValueConverter.keyOf(HtmlImageElement.class), "HTMLImageElement");
		register(ValueConverter.keyOf(InputElement.class), "HTMLInputElement");
		register(ValueConverter.keyOf(IsIndexElement.class), "HTMLIsIndexElement");
		register(ValueConverter.keyOf(LabelElement.class), "HTMLLabelElement");
		register(ValueConverter.keyOf(LegendElement.class), "HTMLLegendElement");
		// ListItemElement maps to the shortened interface name HTMLLIElement.
		register(ValueConverter.keyOf(ListItemElement.class), "HTMLLIElement");
		register(ValueConverter.keyOf(LinkElement.class), "HTMLLinkElement");
		register(ValueConverter.keyOf(MapElement.class), "HTMLMapElement");
		register(ValueConverter.keyOf(MenuElement.class), "HTMLMenuElement");
		register(ValueConverter.keyOf(MetaElement.class), "HTMLMetaElement");
		register(ValueConverter.keyOf(ModElement.class), "HTMLModElement");
		register(ValueConverter.keyOf(ObjectElement.class), "HTMLObjectElement");
		register(ValueConverter.keyOf(OListElement.class), "HTMLOListElement");
		register(ValueConverter.keyOf(OptGroupElement.class), "HTMLOptGroupElement");
		register(ValueConverter.keyOf(OptionElement.class), "HTMLOptionElement");
		register(ValueConverter.keyOf(ParagraphElement.class), "HTMLParagraphElement");
		register(ValueConverter.keyOf(ParamElement.class), "HTMLParamElement");
		register(ValueConverter.keyOf(HtmlPreElement.class), "HTMLPreElement");
		register(ValueConverter.keyOf(QuoteElement.class), "HTMLQuoteElement");
		register(ValueConverter.keyOf(ScriptElement.class), "HTMLScriptElement");
		register(ValueConverter.keyOf(SelectElement.class), "HTMLSelectElement");
		register(ValueConverter.keyOf(StyleElement.class), "HTMLStyleElement");
		register(ValueConverter.keyOf(TableCaptionElement.class), "HTMLTableCaptionElement");
		register(ValueConverter.keyOf(TableCellElement.class), "HTMLTableCellElement");
		register(ValueConverter.keyOf(HtmlTableColElement.class), "HTMLTableColElement");
		register(ValueConverter.keyOf(HtmlTableElement.class), "HTMLTableElement");
		register(ValueConverter.keyOf(HtmlTableRowElement.class), "HTMLTableRowElement");
		register(ValueConverter.keyOf(HtmlTableSectionElement.class), "HTMLTableSectionElement");
		register(ValueConverter.keyOf(HtmlTextAreaElement.class), "HTMLTextAreaElement");
		register(ValueConverter.keyOf(HtmlUListElement.class), "HTMLUListElement");
		register(ValueConverter.keyOf(HtmlUnknownElement.class), "HTMLUnknownElement");
		// SVG entries start here, with SVGElement and SVGGraphicsElement ahead of the shape,
		// container and text types. Under the reverse scan, any later matching SVG entry is tested
		// before these two.
		register(ValueConverter.keyOf(SvgElement.class), "SVGElement");
		register(ValueConverter.keyOf(SvgGraphicsElement.class), "SVGGraphicsElement");
		// Several SVG names use the tag letters instead of the Java name: SvgAnchorElement is
		// SVGAElement, SvgGroupElement below is SVGGElement and SvgRootElement is SVGSVGElement.
		register(ValueConverter.keyOf(SvgAnchorElement.class), "SVGAElement");
		register(ValueConverter.keyOf(SvgGeometryElement.class), "SVGGeometryElement");
		register(ValueConverter.keyOf(SvgCircleElement.class), "SVGCircleElement");
		register(ValueConverter.keyOf(SvgEllipseElement.class), "SVGEllipseElement");
		register(ValueConverter.keyOf(SvgLineElement.class), "SVGLineElement");
		// SvgPath, Polygon and Polyline have short Java names but expose the full SVGPathElement,
		// SVGPolygonElement and SVGPolylineElement names.
		register(ValueConverter.keyOf(SvgPath.class), "SVGPathElement");
		register(ValueConverter.keyOf(Polygon.class), "SVGPolygonElement");
		register(ValueConverter.keyOf(Polyline.class), "SVGPolylineElement");
		register(ValueConverter.keyOf(SvgRectElement.class), "SVGRectElement");
		register(ValueConverter.keyOf(SvgDefsElement.class), "SVGDefsElement");
		register(ValueConverter.keyOf(SvgForeignObjectElement.class), "SVGForeignObjectElement");
		register(ValueConverter.keyOf(SvgGroupElement.class), "SVGGElement");
		register(ValueConverter.keyOf(SvgImageElement.class), "SVGImageElement");
		register(ValueConverter.keyOf(SvgRootElement.class), "SVGSVGElement");
		register(ValueConverter.keyOf(SvgSwitchElement.class), "SVGSwitchElement");
		register(ValueConverter.keyOf(SvgSymbolElement.class), "SVGSymbolElement");
		// SVGTextContentElement and SVGTextPositioningElement come before the text, tspan and
		// textPath entries. For an unregistered type that matches several of these, the scan
		// returns the one registered latest.
		register(ValueConverter.keyOf(SvgTextContentElement.class), "SVGTextContentElement");
		register(ValueConverter.keyOf(SvgTextPositioningElement.class), "SVGTextPositioningElement");
		register(ValueConverter.keyOf(SvgTextElement.class), "SVGTextElement");
		register(ValueConverter.keyOf(SvgTSpanElement.class), "SVGTSpanElement");
		register(ValueConverter.keyOf(SvgTextPathElement.class), "SVGTextPathElement");
		register(ValueConverter.keyOf(SvgUseElement.class), "SVGUseElement");
		// SVGAnimationElement is placed before the animate, animateMotion, animateTransform and
		// set entries. Among those an object matches, the scan returns the later entry.
		register(ValueConverter.keyOf(SvgAnimationElement.class), "SVGAnimationElement");
		register(ValueConverter.keyOf(SvgAnimateElement.class), "SVGAnimateElement");
		register(ValueConverter.keyOf(SvgAnimateMotionElement.class), "SVGAnimateMotionElement");
		register(ValueConverter.keyOf(SvgAnimateTransformElement.class), "SVGAnimateTransformElement");
		register(ValueConverter.keyOf(SvgSetElement.class), "SVGSetElement");
		register(ValueConverter.keyOf(SvgClipPathElement.class), "SVGClipPathElement");
		// SvgTransferFunctionElement is exposed as SVGComponentTransferFunctionElement. It
		// precedes the four FeFunc entries for the A, B, G and R channels.
		register(ValueConverter.keyOf(SvgTransferFunctionElement.class), "SVGComponentTransferFunctionElement");
		register(ValueConverter.keyOf(FeFuncAElement.class), "SVGFEFuncAElement");
		register(ValueConverter.keyOf(FeFuncBElement.class), "SVGFEFuncBElement");
		register(ValueConverter.keyOf(FeFuncGElement.class), "SVGFEFuncGElement");
		register(ValueConverter.keyOf(FeFuncRElement.class), "SVGFEFuncRElement");
		register(ValueConverter.keyOf(SvgCursorElement.class), "SVGCursorElement");
		register(ValueConverter.keyOf(SvgDescElement.class), "SVGDescElement");
		register(ValueConverter.keyOf(SvgFilterElement.class), "SVGFilterElement");
		register(ValueConverter.keyOf(SvgGradientElement.class), "SVGGradientElement");
		register(ValueConverter.keyOf(SvgLinearGradientElement.class), "SVGLinearGradientElement");
		register(ValueConverter.keyOf(RadialGradient.class), "SVGRadialGradientElement");
		register(ValueConverter.keyOf(SvgMarker.class), "SVGMarkerElement");
		register(ValueConverter.keyOf(SvgMask.class), "SVGMaskElement");
		register(ValueConverter.keyOf(SvgMetadataElement.class), "SVGMetadataElement");
		register(ValueConverter.keyOf(SvgMPathElement.class), "SVGMPathElement");
		register(ValueConverter.keyOf(SvgPattern.class), "SVGPatternElement");
		// The package-qualified name is required here. The simple name ScriptElement is already
		// imported for the HTML class registered as HTMLScriptElement, so without the qualifier
		// this line would key the HTML class a second time.
		register(ValueConverter.keyOf(com.belvovio.parser.internal.html.dom.svg.ScriptElement.class), "SVGScriptElement");
		register(ValueConverter.keyOf(SvgStopElement.class), "SVGStopElement");
		register(ValueConverter.keyOf(SvgStyleElement.class), "SVGStyleElement");
		register(ValueConverter.keyOf(SvgTitleElement.class), "SVGTitleElement");
		register(ValueConverter.keyOf(SvgViewElement.class), "SVGViewElement");
		// The filter primitive classes follow, each mapped to its SVGFE...Element name, from blend
		// through turbulence.
		register(ValueConverter.keyOf(SvgFeBlend.class), "SVGFEBlendElement");
		register(ValueConverter.keyOf(SvgFeColorMatrix.class), "SVGFEColorMatrixElement");
		register(ValueConverter.keyOf(FeComponentTransfer.class), "SVGFEComponentTransferElement");
		register(ValueConverter.keyOf(FeComposite.class), "SVGFECompositeElement");
		register(ValueConverter.keyOf(FeConvolveMatrix.class), "SVGFEConvolveMatrixElement");
		register(ValueConverter.keyOf(FeDiffuseLighting.class), "SVGFEDiffuseLightingElement");
		register(ValueConverter.keyOf(FeDisplacementMap.class), "SVGFEDisplacementMapElement");
		register(ValueConverter.keyOf(FeDistantLight.class), "SVGFEDistantLightElement");
		register(ValueConverter.keyOf(FeDropShadow.class), "SVGFEDropShadowElement");
		register(ValueConverter.keyOf(FeFlood.class), "SVGFEFloodElement");
		register(ValueConverter.keyOf(FeGaussianBlur.class), "SVGFEGaussianBlurElement");
		register(ValueConverter.keyOf(FeImage.class), "SVGFEImageElement");
		register(ValueConverter.keyOf(FeMerge.class), "SVGFEMergeElement");
		register(ValueConverter.keyOf(FeMergeNode.class), "SVGFEMergeNodeElement");
		register(ValueConverter.keyOf(FeMorphology.class), "SVGFEMorphologyElement");
		register(ValueConverter.keyOf(FeOffset.class), "SVGFEOffsetElement");
		register(ValueConverter.keyOf(FePointLight.class), "SVGFEPointLightElement");
		register(ValueConverter.keyOf(FeSpecularLighting.class), "SVGFESpecularLightingElement");
		register(ValueConverter.keyOf(FeSpotLight.class), "SVGFESpotLightElement");
		register(ValueConverter.keyOf(FeTile.class), "SVGFETileElement");
		register(ValueConverter.keyOf(FeTurbulence.class), "SVGFETurbulenceElement");
		// Document precedes HTMLDocument and SVGDocument. An object whose runtime type is
		// unregistered but assignable to one of those two is tested against it before Document is
		// tried.
		register(ValueConverter.keyOf(Document.class), "Document");
		register(ValueConverter.keyOf(HtmlDocument.class), "HTMLDocument");
		register(ValueConverter.keyOf(SvgDocument.class), "SVGDocument");
		register(ValueConverter.keyOf(Attr.class), "Attr");
		register(ValueConverter.keyOf(CharacterData.class), "CharacterData");
		// TextNode is exposed as Text. CharacterData, one entry earlier, is checked by the scan
		// only after Text, CDATASection and Comment fail.
		register(ValueConverter.keyOf(TextNode.class), "Text");
		register(ValueConverter.keyOf(CDataSection.class), "CDATASection");
		register(ValueConverter.keyOf(Comment.class), "Comment");
		register(ValueConverter.keyOf(DocumentFragment.class), "DocumentFragment");
		register(ValueConverter.keyOf(ShadowRoot.class), "ShadowRoot");
		register(ValueConverter.keyOf(SvgElementInstance.class), "SVGElementInstance");
		register(ValueConverter.keyOf(DocumentType.class), "DocumentType");
		register(ValueConverter.keyOf(Entity.class), "Entity");
		register(ValueConverter.keyOf(EntityReference.class), "EntityReference");
		register(ValueConverter.keyOf(Notation.class), "Notation");
		register(ValueConverter.keyOf(ProcessingInstruction.class), "ProcessingInstruction");
		// Window and Location are keyed like DOM nodes, so getJsName resolves them through the
		// same exact-then-scan path.
		register(ValueConverter.keyOf(Window.class), "Window");
		register(ValueConverter.keyOf(HtmlOptionsCollection.class), "HTMLOptionsCollection");
		// Event precedes SVGZoomEvent, TimeEvent and ErrorEvent, so the reverse scan tries those
		// three before falling back to Event.
		register(ValueConverter.keyOf(Event.class), "Event");
		register(ValueConverter.keyOf(SvgZoomEvent.class), "SVGZoomEvent");
		register(ValueConverter.keyOf(TimeEvent.class), "TimeEvent");
		register(ValueConverter.keyOf(ErrorEvent.class), "ErrorEvent");
		register(ValueConverter.keyOf(Blob.class), "Blob");
		// Collection classes are registered under the DOM collection names. An unregistered type
		// assignable to ElementCollectionBase misses the dictionary and is named HTMLCollection by
		// the scan, unless a later entry it also matches is found first.
		register(ValueConverter.keyOf(ElementCollectionBase.class), "HTMLCollection");
		register(ValueConverter.keyOf(NodeListBase.class), "NodeList");
		// AttributeCollection is exposed as NamedNodeMap.
		register(ValueConverter.keyOf(AttributeCollection.class), "NamedNodeMap");
		register(ValueConverter.keyOf(DomException.class), "DOMException");
		register(ValueConverter.keyOf(DomLocator.class), "DOMLocator");
		register(ValueConverter.keyOf(DomImplementation.class), "DOMImplementation");
		register(ValueConverter.keyOf(DomImplementationHtml.class), "DOMImplementationHTML");
		register(ValueConverter.keyOf(ShadowRootMode.class), "ShadowRootMode");
		register(ValueConverter.keyOf(TypeInfo.class), "TypeInfo");
		// RenderingIntent and SvgUnitType expose SVGRenderingIntent and the plural SVGUnitTypes.
		register(ValueConverter.keyOf(RenderingIntent.class), "SVGRenderingIntent");
		register(ValueConverter.keyOf(SvgUnitType.class), "SVGUnitTypes");
		register(ValueConverter.keyOf(SvgException.class), "SVGException");
		register(ValueConverter.keyOf(SvgAnimatedPathData.class), "SVGAnimatedPathData");
		// PathSegment, the SVGPathSeg entry, precedes all segment kinds. Each kind has an absolute
		// and a relative class; for example, ArcTo maps to SVGPathSegArcAbs and ArcToRelative to
		// SVGPathSegArcRel.
		register(ValueConverter.keyOf(PathSegment.class), "SVGPathSeg");
		register(ValueConverter.keyOf(ArcTo.class), "SVGPathSegArcAbs");
		register(ValueConverter.keyOf(ArcToRelative.class), "SVGPathSegArcRel");
		register(ValueConverter.keyOf(ClosePath.class), "SVGPathSegClosePath");
		register(ValueConverter.keyOf(CurveTo.class), "SVGPathSegCurvetoCubicAbs");
		register(ValueConverter.keyOf(CurveToRelative.class), "SVGPathSegCurvetoCubicRel");
		register(ValueConverter.keyOf(SmoothCurveTo.class), "SVGPathSegCurvetoCubicSmoothAbs");
		register(ValueConverter.keyOf(SmoothCurveToRelative.class), "SVGPathSegCurvetoCubicSmoothRel");
		register(ValueConverter.keyOf(QuadCurveTo.class), "SVGPathSegCurvetoQuadraticAbs");
		register(ValueConverter.keyOf(QuadCurveToRelative.class), "SVGPathSegCurvetoQuadraticRel");
		register(ValueConverter.keyOf(SmoothQuadCurveTo.class), "SVGPathSegCurvetoQuadraticSmoothAbs");
		register(ValueConverter.keyOf(SmoothQuadCurveToRelative.class), "SVGPathSegCurvetoQuadraticSmoothRel");
		register(ValueConverter.keyOf(LineTo.class), "SVGPathSegLinetoAbs");
		register(ValueConverter.keyOf(HorizontalLineTo.class), "SVGPathSegLinetoHorizontalAbs");
		register(ValueConverter.keyOf(RelativeHorizontalLineTo.class), "SVGPathSegLinetoHorizontalRel");
		register(ValueConverter.keyOf(RelativeLineTo.class), "SVGPathSegLinetoRel");
		register(ValueConverter.keyOf(VerticalLineTo.class), "SVGPathSegLinetoVerticalAbs");
		register(ValueConverter.keyOf(RelativeVerticalLineTo.class), "SVGPathSegLinetoVerticalRel");
		register(ValueConverter.keyOf(MoveTo.class), "SVGPathSegMovetoAbs");
		register(ValueConverter.keyOf(RelativeMoveTo.class), "SVGPathSegMovetoRel");
		// SegmentList is exposed as SVGPathSegList, separate from the SVGPathSeg entry for single
		// segments.
		register(ValueConverter.keyOf(SegmentList.class), "SVGPathSegList");
		// This entry is registered after all FE primitive entries, so the reverse scan tests it
		// before any of them.
		register(ValueConverter.keyOf(SvgFilterPrimitive.class), "SVGFilterPrimitiveStandardAttributes");
		// The ...Property classes map to the SVGAnimated interfaces. FloatProperty is exposed as
		// SVGAnimatedNumber, not as a Float name.
		register(ValueConverter.keyOf(SvgAngleProperty.class), "SVGAnimatedAngle");
		register(ValueConverter.keyOf(BooleanProperty.class), "SVGAnimatedBoolean");
		register(ValueConverter.keyOf(EnumerationProperty.class), "SVGAnimatedEnumeration");
		register(ValueConverter.keyOf(IntegerProperty.class), "SVGAnimatedInteger");
		register(ValueConverter.keyOf(LengthProperty.class), "SVGAnimatedLength");
		register(ValueConverter.keyOf(LengthListProperty.class), "SVGAnimatedLengthList");
		register(ValueConverter.keyOf(FloatProperty.class), "SVGAnimatedNumber");
		register(ValueConverter.keyOf(NumberListProperty.class), "SVGAnimatedNumberList");
		register(ValueConverter.keyOf(PreserveAspectRatioProperty.class), "SVGAnimatedPreserveAspectRatio");
		register(ValueConverter.keyOf(RectProperty.class), "SVGAnimatedRect");
		register(ValueConverter.keyOf(StringProperty.class), "SVGAnimatedString");
		register(ValueConverter.keyOf(TransformListProperty.class), "SVGAnimatedTransformList");
		// Plain SVG data types follow the animated wrappers, each under its own SVG interface name
		// such as SVGMatrix or SVGLength.
		register(ValueConverter.keyOf(SvgLengthList.class), "SVGLengthList");
		register(ValueConverter.keyOf(SvgMatrix.class), "SVGMatrix");
		register(ValueConverter.keyOf(SvgNumber.class), "SVGNumber");
		register(ValueConverter.keyOf(SvgNumberList.class), "SVGNumberList");
		register(ValueConverter.keyOf(SvgPoint.class), "SVGPoint");
		register(ValueConverter.keyOf(SvgPointList.class), "SVGPointList");
		register(ValueConverter.keyOf(SvgPreserveAspectRatio.class), "SVGPreserveAspectRatio");
		register(ValueConverter.keyOf(SvgRect.class), "SVGRect");
		register(ValueConverter.keyOf(SvgStringList.class), "SVGStringList");
		register(ValueConverter.keyOf(SvgTransform.class), "SVGTransform");
		register(ValueConverter.keyOf(SvgTransformList.class), "SVGTransformList");
		register(ValueConverter.keyOf(SvgAngle.class), "SVGAngle");
		register(ValueConverter.keyOf(SvgLength.class), "SVGLength");
		// CssValueBase is registered as CSSValue before SVGColor, SVGPaint and CSSPrimitiveValue.
		// All three are checked ahead of CSSValue during the reverse scan.
		register(ValueConverter.keyOf(CssValueBase.class), "CSSValue");
		register(ValueConverter.keyOf(SvgColor.class), "SVGColor");
		register(ValueConverter.keyOf(SvgPaint.class), "SVGPaint");
		register(ValueConverter.keyOf(CssPrimitiveValue.class), "CSSPrimitiveValue");
		// CSSRule comes before the SVG and CSS rule kinds, which are therefore tried first in the
		// reverse scan.
		register(ValueConverter.keyOf(CssRule.class), "CSSRule");
		register(ValueConverter.keyOf(SvgCssRule.class), "SVGCSSRule");
		register(ValueConverter.keyOf(SvgColorProfileRule.class), "SVGColorProfileRule");
		register(ValueConverter.keyOf(CssCharsetRule.class), "CSSCharsetRule");
		register(ValueConverter.keyOf(CssImportRule.class), "CSSImportRule");
		register(ValueConverter.keyOf(CssMediaRule.class), "CSSMediaRule");
		register(ValueConverter.keyOf(CssPageRule.class), "CSSPageRule");
		register(ValueConverter.keyOf(CssStyleRule.class), "CSSStyleRule");
		register(ValueConverter.keyOf(CssUnknownRule.class), "CSSUnknownRule");
		register(ValueConverter.keyOf(SvgIccColor.class), "SVGICCColor");
		// Several CSS value classes take short interface names: CssCounterValue is Counter,
		// CssRectValue is Rect and CssRgbaValue is RGBColor.
		register(ValueConverter.keyOf(CssCounterValue.class), "Counter");
		register(ValueConverter.keyOf(Css2Properties.class), "CSS2Properties");
		register(ValueConverter.keyOf(CssRuleList.class), "CSSRuleList");
		register(ValueConverter.keyOf(CssStyleDeclaration.class), "CSSStyleDeclaration");
		register(ValueConverter.keyOf(CssStyleSheet.class), "CSSStyleSheet");
		// CssValueCollection is exposed as CSSValueList, and CssStyleSheetList below it as
		// StyleSheetList.
		register(ValueConverter.keyOf(CssValueCollection.class), "CSSValueList");
		register(ValueConverter.keyOf(CssStyleSheetList.class), "StyleSheetList");
		register(ValueConverter.keyOf(CssRectValue.class), "Rect");
		register(ValueConverter.keyOf(CssRgbaValue.class), "RGBColor");
		register(ValueConverter.keyOf(XPathExpression.class), "XPathExpression");
		register(ValueConverter.keyOf(XPathNamespace.class), "XPathNamespace");
		// NamespaceResolver is exposed as XPathNSResolver.
		register(ValueConverter.keyOf(NamespaceResolver.class), "XPathNSResolver");
		register(ValueConverter.keyOf(XPathResult.class), "XPathResult");
		register(ValueConverter.keyOf(NodeFilter.class), "NodeFilter");
		register(ValueConverter.keyOf(NodeIterator.class), "NodeIterator");
		register(ValueConverter.keyOf(TreeWalker.class), "TreeWalker");
		register(ValueConverter.keyOf(EventListener.class), "EventListener");
		register(ValueConverter.keyOf(CanvasGradient.class), "CanvasGradient");
		// CanvasPath2D is exposed as Path2D.
		register(ValueConverter.keyOf(CanvasPath2D.class), "Path2D");
		register(ValueConverter.keyOf(CanvasPattern.class), "CanvasPattern");
		register(ValueConverter.keyOf(CanvasRenderingContext2D.class), "CanvasRenderingContext2D");
		// ImageData is the last entry, at index 253, so every fallback scan starts by testing it.
		register(ValueConverter.keyOf(ImageData.class), "ImageData");
	}

	/**
	 * Appends one type-to-name pair and records its list position in the dictionary. The method is
	 * public, so entries can be added after construction; such a call lands at the highest index
	 * and becomes the first type the fallback scan tests. No duplicate check happens here, so the
	 * result for an already present key depends on Dictionary.addItem.
	 */
	public void register(TypeKey type, String jsName)
	{
		// A fresh Entry is created for each call, so no two registrations share an object.
		Entry entry = new Entry();
		entry.setDomType(type);
		entry.setJsName(jsName);

		// The append must come before the index is taken, so that size() - 1 is the new entry's
		// position. For example, the first call sees size 1 and stores 0. Reversing the two steps
		// would store the previous entry's index, or -1 on the first call.
		entries.addItem(entry);
		indexByType.addItem(type, entries.size() - 1);
	}

	/**
	 * Resolves the exposed name for an object from its runtime type. It first tries an exact key
	 * match. Only when that misses does it test every entry from the last registered to the first,
	 * returning the first whose type is assignable from the object's type. Example: a runtime type
	 * not in the table but assignable to Node (4), Element (5) and HTMLElement (6) passes indices
	 * 253 down to 7 without a hit and returns HTMLElement. Nothing is cached, so each such call
	 * repeats a scan of up to 254 entries.
	 */
	@Override
	public <T extends EventDispatcher> String getJsName(T element)
	{
		// The runtime type, not T, drives the lookup. A subclass passed under a base static type
		// still resolves by its own class.
		TypeKey type = ObjectTypeUtil.typeOf(element);
		// The exact match takes priority over the scan. A registered type always gets its own
		// name, even when a later entry is also assignable from it.
		if (indexByType.containsKey(type))
		{
			// The dictionary value is a list index, so the name is read from entries, not from the
			// dictionary.
			return entries.get_Item(indexByType.get_Item(type)).getJsName();
		}

		// No exact match: the most recently registered assignable type wins
		for (int i = entries.size() - 1; i >= 0; i--)
		{
			// isAssignableFrom is called on the registered type with the object's type as
			// argument. The test therefore succeeds when the registered type equals the object's
			// type or is a supertype of it, as TypeKey defines that relation.
			if (entries.get_Item(i).getDomType().isAssignableFrom(type))
			{
				// Returning at the first hit makes list position the tie-breaker among matching
				// entries; lower-indexed matches are never considered.
				return entries.get_Item(i).getJsName();
			}
		}

		// Reached only when no entry matches, for example an EventDispatcher type outside every
		// registered hierarchy. The message includes the runtime type so the missing registration
		// can be found.
		Check.fail(StringUtils.format("DOM object '{0}' is not mapped to JS engine.", new Object[]{ObjectTypeUtil.typeOf(element)}));
		// If Check.fail returns instead of throwing, the caller receives null and must handle it.
		return null;
	}

	/**
	 * Pairs a type key with its exposed name. Its setters are called only from register, once
	 * each, right after creation.
	 */
	private static class Entry
	{
		/**
		 * Compared by the exact lookup through the dictionary and by the assignability test in the
		 * fallback scan.
		 */
		private TypeKey domType;

		public TypeKey getDomType()
		{
			return domType;
		}

		public void setDomType(TypeKey domType)
		{
			this.domType = domType;
		}

		/**
		 * Name handed back by getJsName. It is stored exactly as given, with no validation, so any
		 * value passed to register is returned unchanged.
		 */
		private String jsName;

		public String getJsName()
		{
			return jsName;
		}

		public void setJsName(String jsName)
		{
			this.jsName = jsName;
		}
	}
}
