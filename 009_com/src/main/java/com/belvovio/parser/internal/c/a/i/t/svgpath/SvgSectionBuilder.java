/*
 * Turns a parsed SVG element tree into a Canvas of drawing items and a PageSize in points. render
 * runs whole-tree passes in a fixed order: collect class rules from style text, push inherited and
 * class or style attributes down to children, load inline or linked stylesheets, register
 * @font-face blocks, and fill in default attributes. It then calls invoke, which walks the
 * children in renderChildren and sends each drawable element through renderElement to the shape
 * and text converters. Definitions, filter results, href-linked attributes and the shared length
 * resolver's container size are held on the instance and change as the walk goes. The resulting
 * pixel size is finally scaled to points at 96 dpi.
 */
package com.belvovio.parser.internal.c.a.i.t.svgpath;

import com.belvovio.parser.internal.core.api.impl.engine.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.api.impl.engine.Exceptions.IO.IOFailureException;
import com.belvovio.parser.internal.core.api.impl.engine.attributes.ElementDefaults;
import com.belvovio.parser.internal.core.common.imaging.tools.rendering2.ArrayCallback;
import com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2;
import com.belvovio.parser.internal.c.a.i.t.collections.KeyValuePair;
import com.belvovio.parser.internal.drawing.convert.MatrixConverter;
import com.belvovio.parser.internal.css.rules.StyleContextFactory;
import com.belvovio.parser.internal.css.rules.StyleSheetRef;
import com.belvovio.parser.internal.core.api.impl.engine.defaults.DefaultsResolver;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.svg.element.SvgElement;
import com.belvovio.parser.internal.svg.element.SvgElementState;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.ElementInfo;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.element.BoundsBuilder;
import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.c.a.i.t.element.PageItem;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.c.a.i.t.opentype.FontFolderRegistry;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.core.api.impl.engine.imaging.ImageSizeReader;
import com.belvovio.parser.internal.io.CommonUtils;
import com.belvovio.parser.internal.core.api.impl.engine.io.UnitConverter;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.css.values.ByteData;
import com.belvovio.parser.internal.css.values.Identifier;
import com.belvovio.parser.internal.core.api.impl.engine.style.DefaultAttributes;
import com.belvovio.parser.internal.core.api.impl.engine.style.FontFaceLoader;
import com.belvovio.parser.internal.core.api.impl.engine.style.StyleApplier;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.c.a.i.t.util2.FloatBits;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.api.impl.runtime.collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.api.impl.runtime.collections.Generic.GenericList;
import com.belvovio.parser.internal.io2.MemoryStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Serves as its own ArrayCallback, so the converters it builds can call invoke back for nested
 * content. The definitions tables, filterResults and linkedElements only grow during a render and
 * are not cleared anywhere in this class, so a second render on the same instance sees what the
 * first one left.
 */
public class SvgSectionBuilder implements ArrayCallback, Disposable {

	/**
	 * Maps a filter primitive's "result" name to that primitive. renderFilter fills it with
	 * set_Item, so a later primitive with the same result name replaces an earlier one.
	 * renderBlend reads it.
	 */
	private final Dictionary<String, SvgElement> filterResults;
	/**
	 * Rules parsed from the text of every style element by collectStyleRules; inheritAttributes
	 * looks up class names in it.
	 */
	private final CssRuleTable cssRules;
	/**
	 * Running count of blend inputs drawn. renderBlend increments it and stamps its current value
	 * on the in2 element.
	 */
	private int filterIndex = 0;
	/**
	 * Loads linked stylesheets and image bytes; the same loader is handed to the text converter
	 * and to each StyleSheetRef.
	 */
	private DataUriLoader resourceLoader;
	/**
	 * Keyed by an id that an svg, g or use element points at with "#id" in xlink:href. The value
	 * is the pointing element's attribute table, which inheritAttributes later merges into the
	 * element carrying that id.
	 */
	private final Dictionary<String, Hashtable2> linkedElements;
	/**
	 * Its width decides in renderChildren whether the root container size comes from the client
	 * size (width near zero) or from this box.
	 */
	private final Bounds _defaultViewBox;
	/**
	 * Holds the sheet from the last style or link element that loadStyleSheets handled; the text
	 * converter reads it.
	 */
	private final OwnerHolder cssRulesExternal;
	/**
	 * A single resolver is shared by the transform parser and both converters. renderChildren
	 * rewrites its container width and height, so later length resolution depends on the last svg
	 * or viewBox it processed.
	 */
	private final LengthResolver lengthResolver;
	private final TransformParser MatrixTransformHelper;
	private final SvgConverter shapeRenderer;
	private final SvgTextConverter textRenderer;
	/**
	 * Cache of resolved element defaults, keyed by the name that DefaultsResolver reports.
	 */
	private final Dictionary<String, ElementDefaults> defaultAttributesByElement;
	private final FontFolderRegistry fontManager;

	static float defaultFontSize = 16;

	/**
	 * The construction order is required: the resolver feeds the transform parser, and both feed
	 * the shape converter, which in turn feeds the text converter. The shape converter also gets
	 * this instance as a callback.
	 */
	public SvgSectionBuilder() {
		filterResults = new Dictionary<String, SvgElement>();
		cssRules = new CssRuleTable();
		resourceLoader = new DataUriResolver();
		linkedElements = new Dictionary<String, Hashtable2>();
		_defaultViewBox = Bounds.defaultBounds.copy();
		cssRulesExternal = new OwnerHolder();
		this.lengthResolver = new LengthResolver();
		MatrixTransformHelper = new TransformParser(this.lengthResolver);
		shapeRenderer = new SvgConverter(this, this.lengthResolver, MatrixTransformHelper);
		// A registry layered on the shared FontFolderRegistry instance; @font-face rules register
		// into it and dispose refreshes it.
		fontManager = new FontFolderRegistry(FontFolderRegistry.getInstance());
		textRenderer = new SvgTextConverter(shapeRenderer, this.lengthResolver, MatrixTransformHelper,
				resourceLoader, cssRulesExternal, fontManager);
		defaultAttributesByElement = new Dictionary<String, ElementDefaults>();
	}

	/**
	 * Copies one attribute onto each direct child only; grandchildren receive it when
	 * inheritAttributes recurses and the child propagates in turn. A transform is prefixed to the
	 * child's own, so a parent "translate(10 0)" over a child "scale(2)" gives "translate(10 0)
	 * scale(2)". Attributes x and y pass only from g, svg, symbol or image parents, and only to
	 * children that lack them. clip-path is never copied. Any other name is set when the child
	 * lacks it or when overwrite is true.
	 */
	private static void propagateAttribute(SvgElement svgElement, String name, String value, boolean overwrite) {
		Iterator it = svgElement.children.toEntries();
		try {
			while (it.hasNext()) {
				KeyValuePair pair = (KeyValuePair) it.next();
				SvgElement child = (SvgElement) pair.getValue();
				if ("transform".equals(name)) {
					Hashtable2 attributes = child.getAttributes();
					if (attributes.containsKey("transform")) {
						String obj = attributes.get2("transform").toString();
						attributes.put2(name, StringHelper.concatAll(new String[] { value, " ", obj }));
					} else {
						attributes.put2(name, value);
					}
				} else if (!"x".equals(name) && !"y".equals(name)) {
					if (!"clip-path".equals(name)
							&& (!child.getAttributes().containsKey(name) || overwrite)) {
						// With overwrite set, the child's own entry is dropped before replace
						// writes the parent's value.
						if (overwrite && child.getAttributes().containsKey(name)) {
							child.getAttributes().remove3(name);
						}
						child.getAttributes().replace(name, value);
					}
				} else if (("g".equals(svgElement.name) || "svg".equals(svgElement.name)
						|| "symbol".equals(svgElement.name) || "image".equals(svgElement.name))
						&& !child.getAttributes().containsKey(name)) {
					child.getAttributes().replace(name, value);
				}
				// The bounding-box sizes are put unconditionally after the branches above, so the
				// parent's value always ends up on the child.
				if ("bounding-box-width".equals(name)) {
					child.getAttributes().put2("bounding-box-width", value);
				}
				if ("bounding-box-height".equals(name)) {
					child.getAttributes().put2("bounding-box-height", value);
				}
			}
		} finally {
			// Iterators are disposed only when they implement Disposable; the same guard follows
			// every loop in this class.
			if (TypeHelper.IsInstance(it, Disposable.class)) {
				((Disposable) it).dispose();
			}
		}
	}

	/**
	 * Results come back through the first slot of fArr (width) and fArr2 (height). It first
	 * decodes a full Bitmap and disposes it even if reading the size throws. On any exception it
	 * falls back to ImageSizeReader over the same bytes, and an IOException from that fallback is
	 * rethrown wrapped in IOFailureException.
	 */
	private static void readImageSize(byte[] bArr, float[] fArr, float[] fArr2) {
		try {
			Bitmap image = new Bitmap(new MemoryStream(bArr));
			try {
				fArr[0] = image.getWidth();
				fArr2[0] = image.getHeight();
			} finally {
				image.dispose();
			}
		} catch (Exception th) {
			try {
				ImageSizeReader.readSize(new ByteArrayInputStream(bArr), fArr, fArr2);
			} catch (IOException exception) {
				throw new IOFailureException(exception.getMessage(), exception);
			}
		}
	}

	/**
	 * Works depth first. Each style element's child texts are joined and parsed into cssRules
	 * separately, so several style blocks add to the same table. The walk also descends into the
	 * style element's own children.
	 */
	private void collectStyleRules(SvgElement svgElement) {
		if ("style".equals(svgElement.name)) {
			String str = StringHelper.empty;
			Iterator it = svgElement.children.toEntries();
			try {
				while (it.hasNext()) {
					str = StringHelper.concat(str, ((SvgElement) ((KeyValuePair) it.next()).getValue()).text);
				}
			} finally {
				if (TypeHelper.IsInstance(it, Disposable.class)) {
					((Disposable) it).dispose();
				}
			}
			cssRules.parseRules(str);
		}
		Iterator it2 = svgElement.children.toEntries();
		try {
			while (it2.hasNext()) {
				collectStyleRules((SvgElement) ((KeyValuePair) it2.next()).getValue());
			}
		} finally {
			if (TypeHelper.IsInstance(it2, Disposable.class)) {
				((Disposable) it2).dispose();
			}
		}
	}

	/**
	 * A style element or a qualifying link sets the sheet and returns without visiting its
	 * children; any other element recurses into its non-null children. Each hit calls setOwner
	 * again, so the last style or link in document order supplies the sheet.
	 */
	private void loadStyleSheets(SvgElement svgElement) {
		if ("style".equals(svgElement.name)) {
			TextBuffer textBuffer = new TextBuffer();
			Iterator it = svgElement.children.toEntries();
			try {
				while (it.hasNext()) {
					textBuffer.appendString(((SvgElement) ((KeyValuePair) it.next()).getValue()).text);
				}
			} finally {
				if (TypeHelper.IsInstance(it, Disposable.class)) {
					((Disposable) it).dispose();
				}
			}
			cssRulesExternal.setOwner(new StyleContextFactory()
					.create(null, new StyleSheetRef(resourceLoader)).findNode(textBuffer.toString()));
			return;
		}
		if ("link".equals(svgElement.name)) {
			// All five tests must pass: a link with no type attribute, or with a rel other than
			// exactly "stylesheet", loads nothing.
			if (svgElement.getAttributes().containsKey("type")
					&& "text/css".equals(svgElement.getAttributes().get2("type"))
					&& svgElement.getAttributes().containsKey("rel")
					&& "stylesheet".equals(svgElement.getAttributes().get2("rel"))
					&& svgElement.getAttributes().containsKey("href")) {
				ByteData styleSheet = resourceLoader.load(this,
						new Identifier((String) svgElement.getAttributes().get2("href")));
				// The fetched bytes are decoded with the default encoding, whatever charset the
				// sheet declares.
				String css = EncodingProvider.getDefault().decode(styleSheet.getData());
				cssRulesExternal.setOwner(
						new StyleContextFactory().create(null, new StyleSheetRef(resourceLoader)).findNode(css));
			}
			return;
		}
		Iterator it2 = svgElement.children.toEntries();
		try {
			while (it2.hasNext()) {
				SvgElement svgElement2 = (SvgElement) ((KeyValuePair) it2.next()).getValue();
				if (svgElement2 != null) {
					loadStyleSheets(svgElement2);
				}
			}
		} finally {
			if (TypeHelper.IsInstance(it2, Disposable.class)) {
				((Disposable) it2).dispose();
			}
		}
	}

	/**
	 * Runs before anything is drawn. It merges href-linked attributes, copies width and height to
	 * bounding-box sizes, and applies class rules. It then pushes whitelisted attributes from
	 * class rules, style declarations and plain attributes down to the direct children, and
	 * finally recurses. Because it recurses after propagating, each child already holds its
	 * inherited values when it propagates to its own children.
	 */
	private void inheritAttributes(SvgElement svgElement, boolean overwrite) {
		// A defs subtree is skipped whole; collectDefinitions handles it later.
		if ("defs".equals(svgElement.name)) {
			return;
		}
		String[] strArr = {"svg", "g", "use"};
		Hashtable2 attributes = svgElement.getAttributes();
		if (attributes.containsKey("xlink:href")) {
			String obj = attributes.get2("xlink:href").toString();
			// Only svg, g and use elements with a "#" reference register; "#logo" is stored under
			// "logo". A later reference to the same id replaces the earlier one.
			if (Arrays.asList(strArr).contains(svgElement.name) && StringHelper.startsWithCurrent(obj, "#")) {
				linkedElements.set_Item(obj.substring(1), attributes);
			}
		}
		if (attributes.containsKey("id")) {
			String obj2 = attributes.get2("id").toString();
			// The merge only fills keys the target lacks, so the target's own values win. It works
			// only if the referencing element was visited earlier in the depth-first walk, that
			// is, before the element with the id.
			if (linkedElements.containsKey(obj2)) {
				Iterator it = linkedElements.get_Item(obj2).toEntries();
				try {
					while (it.hasNext()) {
						KeyValuePair keyValuePair = (KeyValuePair) it.next();
						if (!attributes.containsKey(keyValuePair.getKey())) {
							attributes.put2(keyValuePair.getKey(), keyValuePair.getValue());
						}
					}
				} finally {
					if (TypeHelper.IsInstance(it, Disposable.class)) {
						((Disposable) it).dispose();
					}
				}
			}
		}
		if (attributes.containsKey("width") && Arrays.asList(strArr).contains(svgElement.name)) {
			attributes.put2("bounding-box-width", attributes.get2("width").toString());
		}
		if (attributes.containsKey("height") && Arrays.asList(strArr).contains(svgElement.name)) {
			attributes.put2("bounding-box-height", attributes.get2("height").toString());
		}
		// A text element with no id, fill or stroke gets a black fill.
		if ("text".equals(svgElement.name) && !attributes.containsKey("id") && !attributes.containsKey("fill")
				&& !attributes.containsKey("stroke")) {
			attributes.replace("fill", "#000000");
		}
		// Each declaration returned for the class is split at ":" and written onto this element
		// with put2, overriding an attribute it already had. Pieces with no ":" are ignored.
		if (attributes.containsKey("class")) {
			for (String str : StringHelper.splitWithCount(
					cssRules.findMatchingValues((String) attributes.get2("class")), new String[] { ";" }, 1)) {
				String[] splitWithCount = StringHelper.splitWithCount(str, new String[] { ":" }, 1);
				if (splitWithCount.length >= 2) {
					String trimWhitespace = StringHelper.trimWhitespace(splitWithCount[0]);
					String trimWhitespace2 = StringHelper.trimWhitespace(splitWithCount[1]);
					attributes.put2(trimWhitespace, trimWhitespace2);
					// The name is wrapped in commas and searched for in the comma-wrapped list, so
					// "fill" matches ",fill," while "fill-rule" finds no ",fill-rule," and is not
					// propagated.
					if (CommonUtils.containsToken(
							",x,y,width,height,fill,stroke,stroke-width,font-size,font-family,font-weight,transform,opacity,fill-opacity,stroke-opacity,cap-height,rotate,text-anchor,x,y,glyph-orientation-horizontal,glyph-orientation-vertical,bounding-box-width,bounding-box-height,view-clip-id,clip-path,",
							StringHelper.concatAll(new String[] { ",", trimWhitespace, "," }),
							true)) {
						propagateAttribute(svgElement, trimWhitespace, trimWhitespace2, overwrite);
					}
				}
			}
		}
		// Class-rule values were just put into this table, so they are seen again here. Style
		// declarations are not written onto this element itself; only whitelisted ones are pushed
		// to the children.
		Iterator it2 = attributes.toEntries();
		try {
			while (it2.hasNext()) {
				KeyValuePair keyValuePair2 = (KeyValuePair) it2.next();
				String obj3 = keyValuePair2.getKey().toString();
				String obj4 = keyValuePair2.getValue().toString();
				if ("style".equals(keyValuePair2.getKey().toString())) {
					for (String str2 : StringHelper.splitWithCount(obj4,
							new String[] { ";" }, 1)) {
						String[] splitWithCount2 = StringHelper.splitWithCount(str2, new String[] { ":" }, 1);
						if (splitWithCount2.length >= 2) {
							String trimWhitespace3 = StringHelper.trimWhitespace(splitWithCount2[0]);
							String trimWhitespace4 = StringHelper.trimWhitespace(splitWithCount2[1]);
							if (CommonUtils.containsToken(
									",x,y,width,height,fill,stroke,stroke-width,font-size,font-family,font-weight,transform,opacity,fill-opacity,stroke-opacity,cap-height,rotate,text-anchor,x,y,glyph-orientation-horizontal,glyph-orientation-vertical,bounding-box-width,bounding-box-height,view-clip-id,clip-path,",
									StringHelper.concatAll(new String[] { ",", trimWhitespace3, "," }),
									true)) {
								propagateAttribute(svgElement, trimWhitespace3, trimWhitespace4, overwrite);
							}
						}
					}
				} else if (CommonUtils.containsToken(
						",x,y,width,height,fill,stroke,stroke-width,font-size,font-family,font-weight,transform,opacity,fill-opacity,stroke-opacity,cap-height,rotate,text-anchor,x,y,glyph-orientation-horizontal,glyph-orientation-vertical,bounding-box-width,bounding-box-height,view-clip-id,clip-path,",
						StringHelper.concatAll(new String[] { ",", keyValuePair2.getKey().toString(), "," }),
						true)) {
					propagateAttribute(svgElement, obj3, obj4, overwrite);
				}
			}
		} finally {
			if (TypeHelper.IsInstance(it2, Disposable.class)) {
				((Disposable) it2).dispose();
			}
		}
		Iterator it3 = svgElement.children.toEntries();
		try {
			while (it3.hasNext()) {
				inheritAttributes((SvgElement) ((KeyValuePair) it3.next()).getValue(), overwrite);
			}
		} finally {
			if (TypeHelper.IsInstance(it3, Disposable.class)) {
				((Disposable) it3).dispose();
			}
		}
	}

	/**
	 * Looks the element name up in the cache. On a miss it calls DefaultsResolver.resolve, which
	 * returns the defaults and writes a key into strArr[0]; the entry is stored under that key,
	 * and the containsKey check stops a second add under it. Every default name missing from the
	 * element is then filled from the global DefaultAttributes table, and the children are
	 * processed recursively.
	 */
	private void applyDefaultAttributes(SvgElement svgElement) {
		String str = svgElement.name;
		ElementDefaults[] found = { null };
		boolean notCached = !defaultAttributesByElement.tryGetValue(str, found);
		ElementDefaults elementDefaults = found[0];
		if (notCached) {
			String[] strArr = { null };
			elementDefaults = DefaultsResolver.resolve(svgElement.name, strArr);
			String str2 = strArr[0];
			if (!defaultAttributesByElement.containsKey(str2)) {
				defaultAttributesByElement.addItem(str2, elementDefaults);
			}
		}
		Dictionary dictionary = DefaultAttributes.defaults;
		GenericList names = elementDefaults.getNames();
		Hashtable2 attributes = svgElement.getAttributes();
		Iterator it = names.iterator();
		while (it.hasNext()) {
			String str3 = (String) it.next();
			if (!attributes.containsKey2(str3)) {
				attributes.replace(str3, dictionary.get_Item(str3));
			}
		}
		Iterator it2 = svgElement.children.toEntries();
		try {
			while (it2.hasNext()) {
				applyDefaultAttributes((SvgElement) ((KeyValuePair) it2.next()).getValue());
			}
		} finally {
			if (TypeHelper.IsInstance(it2, Disposable.class)) {
				((Disposable) it2).dispose();
			}
		}
	}

	/**
	 * Walks the direct children of a defs element. Fonts go to the text converter. A g without an
	 * id is treated as more definitions and searched the same way. An altGlyphDef with an id
	 * records the target of its glyphRef children. Any other element with an id is stored:
	 * clipPath elements in the shape converter's table, the rest in its style applier's table.
	 */
	private void collectDefinitions(SvgElement svgElement) {
		try {
			Iterator it = svgElement.children.toEntries();
			try {
				while (it.hasNext()) {
					SvgElement svgElement2 = (SvgElement) ((KeyValuePair) it.next()).getValue();
					if ("font".equals(svgElement2.name)) {
						textRenderer.loadFontFace(svgElement2);
					} else if ("g".equals(svgElement2.name) && !svgElement2.getAttributes().containsKey("id")) {
						collectDefinitions(svgElement2);
					} else if (!svgElement2.getAttributes().containsKey("id")
							|| !"altGlyphDef".equals(svgElement2.name)) {
						if (svgElement2.getAttributes().containsKey("id")) {
							if ("clipPath".equals(svgElement2.name)) {
								shapeRenderer.getDefinitions()
										.addItem(svgElement2.getAttributes().get2("id").toString(), svgElement2);
							} else {
								shapeRenderer.getStyleApplier().getDefinitions()
										.addItem(svgElement2.getAttributes().get2("id").toString(), svgElement2);
							}
						}
					} else {
						Iterator it2 = svgElement2.children.toEntries();
						try {
							while (it2.hasNext()) {
								SvgElement svgElement3 = (SvgElement) ((KeyValuePair) it2.next()).getValue();
								if ("glyphRef".equals(svgElement3.name)) {
									// The href is read before its presence is checked, so a
									// glyphRef without xlink:href throws. The outer catch then
									// ends the whole pass, and later definitions in this defs are
									// not registered.
									String obj = svgElement3.getAttributes().get2("xlink:href").toString();
									if (StringHelper.startsWithCurrent(obj, "#")) {
										obj = StringHelper.removeRange(obj, 0, 1);
									}
									// The first glyphRef recorded for an altGlyphDef id is kept,
									// and later ones are ignored; a leading "#" is removed from
									// the target before it is stored.
									if (svgElement3.getAttributes().containsKey("xlink:href")
											&& !textRenderer.getUseTargets().containsKey(
													svgElement2.getAttributes().get2("id").toString())) {
										textRenderer.getUseTargets().addItem(
												svgElement2.getAttributes().get2("id").toString(), obj);
									}
								}
							}
						} finally {
							if (TypeHelper.IsInstance(it2, Disposable.class)) {
								((Disposable) it2).dispose();
							}
						}
					}
				}
			} finally {
				if (TypeHelper.IsInstance(it, Disposable.class)) {
					((Disposable) it).dispose();
				}
			}
		} catch (RuntimeException unused) {
		}
	}

	/**
	 * Runs the passes in this order because each depends on the one before. Class lookup needs the
	 * rules already collected, and defaults must only fill the gaps left after inheritance.
	 * Drawing comes last, on a fully prepared tree. Throws ArgumentNullException2 when svgSection
	 * is null.
	 */
	public PageSize render(SvgElementState svgSection, ElementInfo sizes) {
		if (svgSection == null) {
			throw new ArgumentNullException2("svgSection");
		}
		collectStyleRules(svgSection.getElement());
		Canvas canvas = new Canvas();
		Bounds bounds = new Bounds(0.0f, 0.0f);
		inheritAttributes(svgSection.getElement(), false);
		loadStyleSheets(svgSection.getElement());
		registerFontFaces(svgSection.getElement(), svgSection.getName());
		applyDefaultAttributes(svgSection.getElement());
		// The bounds go in a one-element array so that renderChildren can size them from the root
		// svg's width and height.
		Bounds[] boundsArr = { bounds };
		invoke(svgSection.getElement(), canvas, sizes, boundsArr);
		Bounds bounds2 = boundsArr[0];
		// When the root gave no width or height, the missing side is taken from the measured
		// extent of everything drawn. If both sources give 0, the later division is 0/0 and yields
		// NaN.
		if (bounds2.getWidth() == 0.0f || bounds2.getHeight() == 0.0f) {
			Rectangle3 MatrixElement = new BoundsBuilder().build(canvas);
			if (bounds2.getWidth() == 0.0f) {
				bounds2.setWidth(MatrixElement.getWidth());
			}
			if (bounds2.getHeight() == 0.0f) {
				bounds2.setHeight(MatrixElement.getHeight());
			}
		}
		// Pixel sizes are converted to points at 96 dpi; at 72 points per inch an 800 px width
		// becomes 600 pt.
		float pixelsToPointsAtDpi = (float) UnitConverter.pixelsToPointsAtDpi(bounds2.getWidth(), 96.0d);
		float pixelsToPointsAtDpi2 = (float) UnitConverter.pixelsToPointsAtDpi(bounds2.getHeight(), 96.0d);
		PageSize pageSize = new PageSize(pixelsToPointsAtDpi, pixelsToPointsAtDpi2);
		if (canvas.getTransform() == null) {
			canvas.setTransform(new Matrix());
		}
		// The ratio of points to pixels, e.g. 600 / 800 = 0.75, scales the pixel-space drawing
		// into page points.
		float width = pixelsToPointsAtDpi / bounds2.getWidth();
		float height = pixelsToPointsAtDpi2 / bounds2.getHeight();
		// The scales are read before the page scaling is applied, so the check below sees the
		// transform as viewBox handling left it. The section's getFont matrix is appended only
		// when that transform still has a scale of exactly 1 on both axes.
		float scaleX = canvas.getTransform().getScaleX();
		float scaleY = canvas.getTransform().getScaleY();
		canvas.getTransform().scale(width, height, 1);
		if (svgSection.getFont() != null && scaleX == 1.0f && scaleY == 1.0f) {
			canvas.getTransform().append(svgSection.getFont(), 1);
		}
		pageSize.setCanvas(canvas);
		return pageSize;
	}

	private void registerFontFaces(SvgElement svgElement, String str) {
		Iterator it = svgElement.children.toEntries();
		try {
			while (it.hasNext()) {
				SvgElement svgElement2 = (SvgElement) ((KeyValuePair) it.next()).getValue();
				if ("style".equals(svgElement2.name)) {
					Iterator it2 = svgElement2.children.toEntries();
					try {
						while (it2.hasNext()) {
							SvgElement svgElement3 = (SvgElement) ((KeyValuePair) it2.next()).getValue();
							if (StringHelper.indexOfOrdinal(
									StringHelper.toLowerCurrent(StringHelper.trimWhitespace(svgElement3.text)),
									"@font-face") > -1) {
								FontFaceLoader.register(svgElement3.text, str, fontManager);
							}
						}
					} finally {
						if (TypeHelper.IsInstance(it2, Disposable.class)) {
							((Disposable) it2).dispose();
						}
					}
				}
				registerFontFaces(svgElement2, str);
			}
		} finally {
			if (TypeHelper.IsInstance(it, Disposable.class)) {
				((Disposable) it).dispose();
			}
		}
	}

	/**
	 * Works on a copy, so the caller's clientSize is not changed. A zero or negative side is
	 * replaced by the screen DPI value for that axis, turned to an int. It then starts the walk
	 * with insideSvg false, so the first svg reached is sized as the root.
	 */
	@Override
	public final void invoke(SvgElement element, Canvas canvas, ElementInfo clientSize, Bounds[] bounds) {
		ElementInfo clientSize2 = clientSize.copy();
		if (clientSize2.getWidth() <= 0) {
			clientSize2.setWidth(TypeHelper.ToIntHelper(ScreenInfo.getDpiX()));
		}
		if (clientSize2.getHeight() <= 0) {
			clientSize2.setHeight(TypeHelper.ToIntHelper(ScreenInfo.getDpiY()));
		}
		renderChildren(element, canvas, clientSize2, bounds, this, false);
	}

	/**
	 * For an svg element it first sizes the root (once per walk), applies any viewBox to the
	 * canvas transform and parses style into presentationAttributes. It then walks the children in
	 * order, resolving use references into copies, storing clipPath and defs content as
	 * definitions, and drawing every other non-style child before recursing into it.
	 */
	private void renderChildren(SvgElement element, Canvas canvas, ElementInfo clientSize, Bounds[] bounds,
			ArrayCallback elementCallback, boolean insideSvg) {
		try {
			if ("svg".equals(element.name)) {
				boolean isRoot = false;
				// The flag becomes true and is passed to every recursive call, so nested svg
				// elements skip this root sizing.
				if (!insideSvg) {
					insideSvg = true;
					isRoot = true;
					// Both the width and the height choose the client size only when the default
					// view box width is near zero.
					this.lengthResolver
							.setContainerWidth(FloatBits.nearlyEquals(_defaultViewBox.getWidth(), 0.0f)
									? clientSize.getWidth()
									: _defaultViewBox.getWidth());
					this.lengthResolver
							.setContainerHeight(FloatBits.nearlyEquals(_defaultViewBox.getWidth(), 0.0f)
									? clientSize.getHeight()
									: _defaultViewBox.getHeight());
					// A resolved width replaces the bounds only when it is larger than the current
					// value. A missing or non-positive result falls back to the container width
					// set just above; the height follows the same rule.
					if (element.getAttributes().containsKey("width")) {
						float resolveLength = this.lengthResolver.resolveLength(
								element.getAttributes().get2("width").toString(), "width", element);
						if (resolveLength > bounds[0].getWidth()) {
							bounds[0].setWidth(resolveLength);
						}
					}
					if (bounds[0].getWidth() <= 0.0f) {
						bounds[0].setWidth(this.lengthResolver.getContainerWidth());
					}
					if (element.getAttributes().containsKey("height")) {
						float resolveLength2 = this.lengthResolver.resolveLength(
								element.getAttributes().get2("height").toString(), "height", element);
						if (resolveLength2 > bounds[0].getHeight()) {
							bounds[0].setHeight(resolveLength2);
						}
					}
					if (bounds[0].getHeight() <= 0.0f) {
						bounds[0].setHeight(this.lengthResolver.getContainerHeight());
					}
				}
				if (element.getAttributes().containsKey("viewBox")) {
					String str = "xMidYMid";
					if (element.getAttributes().containsKey("preserveAspectRatio")) {
						str = (String) element.getAttributes().get2("preserveAspectRatio");
					}
					// Only a viewBox that splits into exactly four parts, such as "0 0 100 50", is
					// applied; any other count leaves the transform unchanged.
					String[] splitWithCount = StringHelper.splitWithCount(
							element.getAttributes().get2("viewBox").toString(), new String[] { " ", "," }, 1);
					if (splitWithCount.length == 4) {
						// min-x and min-y pass through ToIntHelper. The box's width and height
						// become the shared resolver's container size, which stays in force for
						// everything drawn afterwards until another viewBox changes it.
						float ToIntHelper = TypeHelper.ToIntHelper(this.lengthResolver.resolveLength(splitWithCount[0],
								StringHelper.empty, element));
						float ToIntHelper2 = TypeHelper.ToIntHelper(this.lengthResolver.resolveLength(splitWithCount[1],
								StringHelper.empty, element));
						this.lengthResolver
								.setContainerWidth(this.lengthResolver.resolveLength(splitWithCount[2],
										"viewBox", element));
						this.lengthResolver
								.setContainerHeight(this.lengthResolver.resolveLength(splitWithCount[3],
										"viewBox", element));
						float containerWidth = this.lengthResolver.getContainerWidth();
						float containerHeight = this.lengthResolver.getContainerHeight();
						// The root uses the bounds sized above. A nested svg uses its own width
						// and height, or, when they are absent, the viewBox size itself. For a
						// root of 200 by 100 with viewBox "0 0 100 50", the matrix is computed
						// from box 100×50 and viewport 200×100 using xMidYMid unless
						// preserveAspectRatio is set.
						float width = isRoot ? bounds[0].getWidth()
								: element.getAttributes().containsKey("width")
										? this.lengthResolver.resolveLength(
												element.getAttributes().get2("width").toString(), "width", element)
										: containerWidth;
						float height = isRoot ? bounds[0].getHeight()
								: element.getAttributes().containsKey("height")
										? this.lengthResolver.resolveLength(
												element.getAttributes().get2("height").toString(), "height", element)
										: containerHeight;
						Matrix MatrixResultFormatter = TransformParser.computeViewBoxMatrix(
								new float[] { ToIntHelper, ToIntHelper2,
										this.lengthResolver.getContainerWidth(),
										this.lengthResolver.getContainerHeight() },
								width, height, str);
						if (canvas.getTransform() == null) {
							canvas.setTransform(new Matrix());
						}
						// The viewBox matrix is appended to the canvas transform, so viewBoxes on
						// nested svg elements build on each other.
						canvas.getTransform().append(MatrixResultFormatter, 1);
					}
				}
				// The style is parsed only while presentationAttributes is empty, and the first
				// occurrence of a name wins. A declaration with no ":" makes splitChar[1] throw,
				// and the outer catch then skips all of this element's children.
				if (element.getAttributes().containsKey("style") && element.presentationAttributes.size() == 0) {
					for (String str2 : StringHelper.splitWithCount(
							SvgTextConverter
									.normalizeWhitespace(element.getAttributes().get2("style").toString()),
							new String[] { ";" }, 1)) {
						String[] splitChar = StringHelper.splitChar(str2, ':');
						if (!element.presentationAttributes.containsKey(StringHelper.trimWhitespace(splitChar[0]))) {
							element.presentationAttributes.replace(StringHelper.trimWhitespace(splitChar[0]),
									StringHelper.trimWhitespace(splitChar[1]));
						}
					}
					if (element.presentationAttributes.containsKey("position")
							&& "absolute"
									.equals(element.presentationAttributes.get2("position").toString())) {
						if (element.presentationAttributes.containsKey("left")) {
							this.lengthResolver.resolveLength(
									element.presentationAttributes.get2("left").toString(), "left", element);
						}
						if (element.presentationAttributes.containsKey("top")) {
							this.lengthResolver.resolveLength(
									element.presentationAttributes.get2("top").toString(), "top", element);
						}
					}
				}
			}
			for (int i = 0; i < element.children.size(); i++) {
				boolean fromUse = false;
				SvgElement svgElement = (SvgElement) element.children.get2(i);
				// pattern children, and any child whose visibility is hidden or collapse, are
				// skipped together with their whole subtree.
				if (!"pattern".equals(svgElement.name)) {
					if (!svgElement.getAttributes().containsKey("visibility")
							|| (!"hidden".equals(ValueConverter
									.toStringValue(svgElement.getAttributes().get2("visibility")))
									&& !"collapse".equals(ValueConverter.toStringValue(
											svgElement.getAttributes().get2("visibility"))))) {
						// Every "#" in the href is removed before the lookup, not only a leading
						// one. Only targets stored in the style applier's definitions take this
						// path.
						if ("use".equals(svgElement.name)
								&& svgElement.getAttributes().containsKey("xlink:href")
								&& shapeRenderer.getStyleApplier().getDefinitions()
										.containsKey(StringHelper
												.replaceString(
														svgElement.getAttributes().get2("xlink:href").toString(),
														"#", StringHelper.empty))) {
							String targetId = StringHelper.replaceString(
									svgElement.getAttributes().get2("xlink:href").toString(), "#",
									StringHelper.empty);
							// A deep copy is drawn, so changes made for this use leave the stored
							// definition untouched. A rect target with no x or y gets "0".
							SvgElement MatrixElement = (SvgElement) ((SvgElement) shapeRenderer.getStyleApplier()
									.getDefinitions()
									.get_Item(targetId))
									.deepCopy();
							if ("rect".equals(MatrixElement.name)
									&& !MatrixElement.getAttributes().containsKey("x")) {
								MatrixElement.getAttributes().replace("x", "0");
							}
							if ("rect".equals(MatrixElement.name)
									&& !MatrixElement.getAttributes().containsKey("y")) {
								MatrixElement.getAttributes().replace("y", "0");
							}
							// The copy is added as a new last child of the use element, so each
							// pass through here adds another one.
							svgElement.children.replace(svgElement.children.size(), MatrixElement);
							if (svgElement.getAttributes().containsKey("width")
									&& !svgElement.getAttributes().containsKey("bounding-box-width")) {
								svgElement.getAttributes().replace("bounding-box-width",
										svgElement.getAttributes().get2("width").toString());
							}
							if (svgElement.getAttributes().containsKey("height")
									&& !svgElement.getAttributes().containsKey("bounding-box-height")) {
								svgElement.getAttributes().replace("bounding-box-height",
										svgElement.getAttributes().get2("height").toString());
							}
							// The use's x and y become a translate appended after any existing
							// transform, formatted with the invariant culture. For example, x=10
							// y=5 on transform "rotate(45)" gives "rotate(45) translate(10 5)".
							// Nothing is added when both are 0.
							float f = 0.0f;
							float f2 = 0.0f;
							if (svgElement.getAttributes().containsKey("x")) {
								f = this.lengthResolver.resolveLength(
										svgElement.getAttributes().get2("x").toString(),
										StringHelper.empty, element);
							}
							if (svgElement.getAttributes().containsKey("y")) {
								f2 = this.lengthResolver.resolveLength(
										svgElement.getAttributes().get2("y").toString(),
										StringHelper.empty, element);
							}
							if (f != 0.0f || f2 != 0.0f) {
								String concatAll = StringHelper.concatAll(new String[] {
										" translate(",
										FloatBits.formatFloat(f, CultureInfo.getInvariantCulture()),
										" ",
										FloatBits.formatFloat(f2, CultureInfo.getInvariantCulture()),
										")" });
								if (svgElement.getAttributes().containsKey("transform")) {
									svgElement.getAttributes().put2("transform",
											svgElement.getAttributes().get2("transform") + concatAll);
								} else {
									svgElement.getAttributes().replace("transform", concatAll);
								}
							}
							// Copies the use's attributes, except x and y, onto the copy. fill and
							// stroke on the use replace the copy's own, while every other
							// attribute only fills a gap. So a use with fill red over a target
							// with fill blue draws red.
							Iterator it = svgElement.getAttributes().toEntries();
							try {
								while (it.hasNext()) {
									KeyValuePair keyValuePair = (KeyValuePair) it.next();
									if (!"x".equals(keyValuePair.getKey().toString())
											&& !"y".equals(keyValuePair.getKey().toString())) {
										if ("fill".equals(keyValuePair.getKey().toString())
												&& MatrixElement.getAttributes()
														.containsKey(keyValuePair.getKey().toString())) {
											MatrixElement.getAttributes()
													.remove3(keyValuePair.getKey().toString());
										}
										if ("stroke".equals(keyValuePair.getKey().toString())
												&& MatrixElement.getAttributes()
														.containsKey(keyValuePair.getKey().toString())) {
											MatrixElement.getAttributes()
													.remove3(keyValuePair.getKey().toString());
										}
										if (!MatrixElement.getAttributes()
												.containsKey(keyValuePair.getKey().toString())) {
											MatrixElement.getAttributes().replace(
													keyValuePair.getKey().toString(),
													keyValuePair.getValue().toString());
										}
									}
								}
							} finally {
								if (TypeHelper.IsInstance(it, Disposable.class)) {
									((Disposable) it).dispose();
								}
							}
							// From here on the copy stands in for the use: it is drawn with
							// fromUse set, after its attributes have been pushed down to its
							// children.
							svgElement = MatrixElement;
							fromUse = true;
							inheritAttributes(svgElement, false);
						}
						// A tref whose target is a known definition is skipped here and draws
						// nothing.
						if ("tref".equals(svgElement.name)
								&& svgElement.getAttributes().containsKey("xlink:href")
								&& shapeRenderer.getStyleApplier().getDefinitions()
										.containsKey(StringHelper.replaceString(
												svgElement.getAttributes().get2("xlink:href").toString(), "#",
												StringHelper.empty))) {
							continue;
						}
						// clipPath elements are only stored by id for later lookup, never drawn;
						// the second test accepts the all-lowercase name.
						if ("clipPath".equals(svgElement.name)
								|| StringHelper.equalsSafe(svgElement.name, StringHelper.toLowerCurrent("clipPath"))) {
							shapeRenderer.getDefinitions().addItem(
									(String) svgElement.getAttributes().get2("id"),
									svgElement);
						} else if ("defs".equals(svgElement.name)) {
							collectDefinitions(svgElement);
						} else if (!"style".equals(svgElement.name)) {
							// The current canvas is restored after this subtree, so a clip canvas
							// wraps only this group's content and not its later siblings.
							Canvas savedCanvas = canvas;
							// A g with clip-path gets its own child canvas clipped by
							// buildClipPath. The group's transform is set on the clip only when a
							// clip was built. The group's subtree is then drawn into that canvas.
							if (svgElement.getAttributes().containsKey("clip-path")
									&& "g".equals(svgElement.name)) {
								Hashtable2 attributes = svgElement.getAttributes();
								Canvas canvas2 = new Canvas();
								canvas2.setRenderTransform(shapeRenderer.buildClipPath(
										bounds[0].copy(), svgElement));
								canvas.addChild(canvas2);
								if (canvas2.getRenderTransform() != null
										&& attributes.containsKey("transform")) {
									canvas2.getRenderTransform()
											.setTransform(
													MatrixConverter
															.convertFromMatrix(MatrixTransformHelper
																	.parseTransform(attributes.get2("transform")
																			.toString(), bounds[0])));
								}
								StyleApplier.apply(canvas2, svgElement);
								canvas = canvas2;
							} else if ("g".equals(svgElement.name)) {
								// A throwaway canvas is styled only to test visibility; a group
								// styled invisible is skipped together with its subtree.
								Canvas canvas3 = new Canvas();
								StyleApplier.apply(canvas3, svgElement);
								if (!canvas3.isVisible()) {
									continue;
								}
							}
							// The element itself is drawn first, then its children, so children
							// land above their parent on the same canvas.
							renderElement(svgElement, canvas, bounds[0], fromUse, true, elementCallback);
							renderChildren(svgElement, canvas, clientSize, bounds, elementCallback, insideSvg);
							canvas = savedCanvas;
						}
					}
				}
			}
		} catch (RuntimeException re) {
			// A runtime failure stops only the remaining children of this element. It is logged,
			// and the parent's loop carries on with its next child.
			DebugLog.log(re);
		}
	}

	/**
	 * Returns false only when the style holds a media declaration whose value contains none of
	 * "all", "print" or "screen"; for example "media: speech" makes renderElement skip the
	 * element. The test is a substring match, and an element with no style returns true.
	 */
	private static boolean _useReplaceLookup(SvgElement svgElement) {
		if (!svgElement.getAttributes().containsKey("style")) {
			return true;
		}
		for (String str : StringHelper.splitWithCount(
				svgElement.getAttributes().get2("style").toString(), new String[] { ";" }, 1)) {
			String[] splitWithCount = StringHelper.splitWithCount(str, new String[] { ":" }, 1);
			String trimWhitespace = StringHelper.trimWhitespace(splitWithCount[0]);
			String value = StringHelper.empty;
			if (splitWithCount.length > 1) {
				value = StringHelper.trimWhitespace(splitWithCount[1]);
			}
			if ("media".equals(trimWhitespace)
					&& !StringHelper.containsString(value, "all")
					&& !StringHelper.containsString(value, "print")
					&& !StringHelper.containsString(value, "screen")) {
				return false;
			}
		}
		return true;
	}

	/**
	 * First stores any element with an id in the style applier's definitions, with "#" removed;
	 * the first element stored under an id is kept. Then, if the media test passes, it dispatches
	 * on the element name. The case numbers follow the order of names in elementTypes, so 9 is
	 * rect and 14 is use. Runtime exceptions are swallowed, so a failing element simply draws
	 * nothing.
	 */
	void renderElement(SvgElement svgElement, Canvas canvas, Bounds bounds, boolean fromUse, boolean referenced,
			ArrayCallback elementCallback) {
		try {
			if (svgElement.getAttributes().containsKey("id")) {
				String replaceString = StringHelper.replaceString(
						svgElement.getAttributes().get2("id").toString(), "#",
						StringHelper.empty);
				if (!shapeRenderer.getStyleApplier().getDefinitions().containsKey(replaceString)) {
					shapeRenderer.getStyleApplier().getDefinitions().addItem(replaceString, svgElement);
				}
			}
			if (_useReplaceLookup(svgElement)) {
				switch (elementTypes.indexOf(svgElement.name)) {
					case 0:
						renderEmpty(svgElement, elementCallback);
						return;
					case 1:
						shapeRenderer.drawShape(svgElement, canvas, bounds.copy(), fromUse, elementCallback);
						return;
					case 2:
						shapeRenderer.drawContainer(svgElement, canvas, bounds.copy(), elementCallback);
						return;
					case 3:
						renderImage(svgElement, canvas, bounds.copy());
						return;
					case 4:
						shapeRenderer.drawLine(svgElement, canvas, bounds.copy(), elementCallback);
						return;
					case 5:
						renderForeignObject(svgElement);
						return;
					case 6:
						shapeRenderer.drawElement(svgElement, canvas, bounds.copy(), elementCallback);
						return;
					case 7:
						// polygon passes a copy of the bounds. polyline passes the caller's bounds
						// object itself with false, so anything drawGroup changes on it stays
						// visible to the caller.
						shapeRenderer.drawGroup(svgElement, canvas, bounds.copy(), true, elementCallback);
						return;
					case 8:
						shapeRenderer.drawGroup(svgElement, canvas, bounds, false, elementCallback);
						return;
					case 9:
						// A stroke-width default of "-1" on a rect is replaced by "1" before the
						// rect is drawn.
						Hashtable2 defaultAttributes = svgElement.getDefaultAttributes();
						if (defaultAttributes.containsKey("stroke-width") && "-1"
								.equals(defaultAttributes.get2("stroke-width"))) {
							defaultAttributes.remove3("stroke-width");
							defaultAttributes.replace("stroke-width", "1");
						}
						shapeRenderer.drawPrimitive(svgElement, canvas, bounds.copy(), referenced, elementCallback);
						return;
					case 10:
						// Raw text is drawn according to its parent: addText under text or
						// altGlyph, addPositionedText under tspan. Both receive the bounds object
						// itself rather than a copy.
						if ("text".equals(svgElement.getParent().name)
								|| "altGlyph".equals(svgElement.getParent().name)) {
							textRenderer.addText(svgElement, canvas, bounds, elementCallback);
						}
						if ("tspan".equals(svgElement.getParent().name)) {
							textRenderer.addPositionedText(svgElement, canvas, bounds, elementCallback);
							return;
						}
						return;
					case 11:
						// A text element resets the horizontal offset to 0 and updates the
						// position; its text children are drawn afterwards by renderChildren's
						// recursion.
						textRenderer.setOffsetX(0.0f);
						textRenderer.updatePosition(svgElement, bounds.copy());
						return;
					case 12:
						textRenderer.addPositionedText(svgElement, canvas, bounds.copy(), elementCallback);
						return;
					case 13:
						textRenderer.addUseElement(svgElement, canvas, bounds.copy(), elementCallback);
						return;
					case 14:
						renderReferencedElement(svgElement, canvas, bounds.copy(), elementCallback);
						return;
					case 15:
						// symbol draws each child straight through renderElement with the same
						// flags, bypassing the visibility, use and clip handling in
						// renderChildren.
						Iterator it = svgElement.children.toEntries();
						try {
							while (it.hasNext()) {
								renderElement((SvgElement) ((KeyValuePair) it.next()).getValue(),
										canvas, bounds, fromUse, referenced, elementCallback);
							}
							return;
						} finally {
							if (TypeHelper.IsInstance(it, Disposable.class)) {
								((Disposable) it).dispose();
							}
						}
					// Names outside the list, and the names after symbol, draw nothing here;
					// children of such elements are still drawn by renderChildren.
					default:
						return;
				}
			}
		} catch (RuntimeException unused) {
		}
	}

	/**
	 * For each listed name, copies the value from the first element to the second only when the
	 * second lacks that name.
	 */
	private static void copyMissingAttributes(SvgElement svgElement, SvgElement svgElement2, String[] strArr) {
		for (String str : strArr) {
			if (svgElement.getAttributes().containsKey(str)
					&& !svgElement2.getAttributes().containsKey(str)) {
				svgElement2.getAttributes().replace(str, svgElement.getAttributes().get2(str));
			}
		}
	}

	/**
	 * Works in two passes: first every child with a result is stored, then every feBlend child is
	 * drawn. This lets a blend refer to a result that appears after it. An feImage result first
	 * takes any missing x, y, width and height from the filter element itself.
	 */
	private void renderFilter(SvgElement svgElement, Canvas canvas, Bounds bounds) {
		for (int i = 0; i < svgElement.children.size(); i++) {
			SvgElement svgElement2 = (SvgElement) svgElement.children.get2(i);
			if (svgElement2.getAttributes().containsKey("result")) {
				if ("feImage".equals(svgElement2.name)) {
					copyMissingAttributes(svgElement, svgElement2,
							new String[] { "x", "y", "width", "height" });
				}
				filterResults.set_Item((String) svgElement2.getAttributes().get2("result"), svgElement2);
			}
		}
		for (int i2 = 0; i2 < svgElement.children.size(); i2++) {
			SvgElement svgElement2 = (SvgElement) svgElement.children.get2(i2);
			if (elementTypes.indexOf(svgElement2.name) == 16) {
				renderBlend(svgElement2, canvas, bounds.copy());
			}
		}
	}

	/**
	 * The in and in2 results are each drawn as images with the blend's mode written onto them. The
	 * mode is written on the stored element, so it stays there for any later blend using the same
	 * result. With both inputs present and the counter at 0, in is drawn, the counter moves to 1,
	 * in2 gets index 1, and the counter ends at 2.
	 */
	private void renderBlend(SvgElement svgElement, Canvas canvas, Bounds bounds) {
		if (svgElement.getAttributes().containsKey("in")
				&& filterResults.containsKey((String) svgElement.getAttributes().get2("in"))) {
			SvgElement item = filterResults.get_Item(svgElement.getAttributes().get2("in").toString());
			if (svgElement.getAttributes().containsKey("mode")) {
				item.getAttributes().replace("mode",
						svgElement.getAttributes().get2("mode").toString());
			}
			this.filterIndex++;
			renderImage(item, canvas, bounds.copy());
		}
		if (svgElement.getAttributes().containsKey("in2")
				&& filterResults.containsKey((String) svgElement.getAttributes().get2("in2"))) {
			SvgElement item2 = filterResults.get_Item(svgElement.getAttributes().get2("in2").toString());
			if (svgElement.getAttributes().containsKey("mode")) {
				item2.getAttributes().replace("mode",
						svgElement.getAttributes().get2("mode").toString());
			}
			item2.index = this.filterIndex;
			this.filterIndex++;
			renderImage(item2, canvas, bounds.copy());
		}
	}

	/**
	 * Draws the definition named by xlink:href as a referenced element, not from a use, and then
	 * draws the filter named by the filter attribute's url. A filter id missing from the
	 * definitions fails inside the try and is swallowed, so nothing more is drawn.
	 */
	void renderReferencedElement(SvgElement svgElement, Canvas canvas, Bounds bounds,
			ArrayCallback elementCallback) {
		try {
			String str = StringHelper.empty;
			if (svgElement.getAttributes().containsKey("xlink:href")) {
				str = StringHelper.replaceString(
						svgElement.getAttributes().get2("xlink:href").toString(), "#",
						StringHelper.empty);
			}
			if (shapeRenderer.getStyleApplier().getDefinitions().containsKey(str)) {
				renderElement((SvgElement) shapeRenderer.getStyleApplier().getDefinitions().get_Item(str),
						canvas, bounds.copy(), false, true, elementCallback);
			}
			if (svgElement.getAttributes().containsKey("filter")) {
				String filterId = SvgConverter.extractUrlId(svgElement.getAttributes().get2("filter").toString());
				renderFilter((SvgElement) shapeRenderer.getStyleApplier().getDefinitions().get_Item(filterId),
						canvas, bounds.copy());
			}
		} catch (RuntimeException unused) {
		}
	}

	/**
	 * Anchor elements draw nothing of their own; their children are still drawn by
	 * renderChildren's recursion.
	 */
	void renderEmpty(SvgElement svgElement, ArrayCallback elementCallback) {
	}

	/**
	 * Collects x, y, width and height, resolved against the bounds, together with the image bytes
	 * from href or xlink:href. If both href forms are present, the one iterated later wins.
	 * Without bytes nothing is drawn. Otherwise the native pixel size is read, the box is fitted
	 * using preserveAspectRatio (xMidYMid by default), and the fitted x and y place the image
	 * inside a styled child canvas. Missing x or y stay 0.
	 */
	void renderImage(SvgElement svgElement, Canvas canvas, Bounds bounds) {
		try {
			float f = 0.0f;
			float f2 = 0.0f;
			float f3 = 0.0f;
			float f4 = 0.0f;
			byte[] data = new byte[0];
			Iterator it = svgElement.getAttributes().toEntries();
			try {
				while (it.hasNext()) {
					KeyValuePair pair = (KeyValuePair) it.next();
					// Attribute names are looked up in elementTypes, so 17 to 22 stand for x, y,
					// width, height, href and xlink:href.
					switch (elementTypes.indexOf(pair.getKey().toString())) {
					case 17:
						f = this.lengthResolver.resolveLength(
								svgElement.getAttributes().get2("x").toString(), "x", svgElement, bounds);
						continue;
					case 18:
						f2 = this.lengthResolver.resolveLength(
								svgElement.getAttributes().get2("y").toString(), "y", svgElement, bounds);
						continue;
					case 19:
						f3 = this.lengthResolver.resolveLength(
								svgElement.getAttributes().get2("width").toString(), "width", svgElement, bounds);
						continue;
					case 20:
						f4 = this.lengthResolver.resolveLength(
								svgElement.getAttributes().get2("height").toString(), "height", svgElement, bounds);
						continue;
					case 21:
					case 22:
						data = resourceLoader.load(this,
								new ImageReference(
										svgElement.getAttributes().get2(pair.getKey().toString()).toString()))
								.getData();
						continue;
					default:
						continue;
					}
				}
			} finally {
				if (TypeHelper.IsInstance(it, Disposable.class)) {
					((Disposable) it).dispose();
				}
			}
			if (data.length > 0) {
				Canvas canvas2 = new Canvas();
				if (svgElement.getAttributes().containsKey("transform")) {
					canvas2.setTransform(MatrixConverter
							.convertFromMatrix(MatrixTransformHelper.parseTransform(
									svgElement.getAttributes().get("transform").toString(), bounds)));
				}
				float[] fArr = { 0.0f };
				float[] fArr2 = { 0.0f };
				readImageSize(data, fArr, fArr2);
				float f6 = fArr[0];
				float f7 = fArr2[0];
				Rectangle3 rectangle = new Rectangle3(f, f2, f3, f4);
				Rectangle3 fit = TransformParser
						.computeAspectMatrix(f6, f7, rectangle,
								svgElement.getAttributes().containsKey("preserveAspectRatio")
										? (String) svgElement.getAttributes().get2("preserveAspectRatio")
										: "xMidYMid")
						.fit(rectangle);
				// Only the fitted position and the raw bytes go into the PageItem.
				canvas2.addChild(new PageItem(fit.getX(), fit.getY(), data));
				StyleApplier.apply(canvas2, svgElement);
				canvas.addChild(canvas2);
			}
		} catch (RuntimeException unused) {
		}
	}

	/**
	 * foreignObject draws nothing here; renderChildren still walks its children.
	 */
	void renderForeignObject(SvgElement svgElement) {
	}

	/**
	 * Only refreshes the font registry; definitions, filter results and resolver state stay as
	 * they were.
	 */
	@Override
	public void dispose() {
		fontManager.refresh();
	}

	static {
		// The order of these names fixes every integer case in renderElement, renderFilter and
		// renderImage, so inserting a name shifts all the cases after it. Assigning the field
		// before its declaration is legal in a static initializer, and it runs once when the class
		// loads.
		elementTypes = new KeywordIndex("a", "circle", "ellipse", "image", "line", "foreignObject", "path", "polygon",
				"polyline", "rect", "rawText", "text", "tspan", "altGlyph", "use", "symbol", "feBlend", "x", "y",
				"width", "height", "href", "xlink:href");
	}

	private static final KeywordIndex elementTypes;
}
