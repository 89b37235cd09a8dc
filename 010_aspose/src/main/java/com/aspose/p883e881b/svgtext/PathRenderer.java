/*
 * Converts SVG markup into a rendered node by parsing it and pushing inheritable presentation
 * attributes from containers down to their children. It loads CSS rules, draws the tree into a
 * canvas and sizes and flips the result. `convert` fixes the order: `collectStyles` feeds the
 * class lookup that `applyInheritedAttributes` needs, then `loadStyles` runs, then `processNode`
 * draws into the canvas. The instance shares several tables across these steps: id-indexed
 * elements, fonts, glyph references, clip paths and the `use` reference map. `indexElements` and
 * `readFont` fill the font, glyph, clip-path and id tables from the root's direct children.
 */
package com.aspose.p883e881b.svgtext;

import com.aspose.css.RuleOwner;
import com.aspose.css.StyleSheet;
import com.aspose.css.UrlReference;
import com.aspose.handlers.RuleFactory;
import com.aspose.handlers.StyleWrapper;
import com.aspose.svg.SvgParser;
import com.aspose.svg.dom.SvgDocument;
import com.aspose.svg.dom.SvgElement;
import com.aspose.charts.layout.GlyphCache2;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.system.convert.text.regex.Regex;
import com.aspose.slides.system.helpers.Operators;
import com.aspose.slides.system.helpers.StringSwitchMap;
import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.diagram.geometry.AnnotationNode;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.diagram.geometry.PathFlattener;

public class PathRenderer
{
    public static float defaultSize = 10.0F;

	/**
	 * Leading and trailing commas let a lookup of ",name," match whole names only, so searching
	 * ",fill," does not hit "fill-opacity"; listing a name twice does not change the result of
	 * that lookup.
	 */
	private static String attributeNames = ",x,y,width,height,fill,stroke,stroke-width,font-size,font-family,"
										+ "font-weight,transform,opacity,fill-opacity,stroke-opacity,cap-height,rotate,"
										+ "text-anchor,x,y,glyph-orientation-horizontal,glyph-orientation-vertical,"
										+ "bounding-box-width,bounding-box-height,view-clip-id,clip-path,";

    /**
     * Elements with an id that are neither clip paths nor glyph definitions, filled by
     * `indexElements`.
     */
    private Hashtable elementsById = new Hashtable();
    /**
     * Font family name to font data, filled by `readFont`; a font without a family is never added.
     */
    private Hashtable fonts = new Hashtable();
    /**
     * Glyph definition id to the first referenced glyph id, with any leading "#" removed.
     */
    private Hashtable glyphNames = new Hashtable();
    private Hashtable clipPaths = new Hashtable();
    private Hashtable filterResults = new Hashtable();
    private CssParser cssParser = new CssParser();
    private int clipDepth = 0;

    // private variables
    private float currentX = 0.0f, currentY = 0.0f;

    /**
     * Rule set produced by `loadStyles`; each style element or stylesheet link it parses replaces
     * the previous value, so the last one in tree order wins.
     */
    private RuleOwner document = null;
    private Hashtable fontCache = new Hashtable();
    /**
     * Maps an id referenced by an svg, g or use element to that element's attribute table, so the
     * referenced element can take over attributes it lacks.
     */
    private Dictionary<String, Hashtable> useReferences = new Dictionary<>();
    private float maxX = 0.0f, maxY = 0.0f;

	/**
	 * Loader used for linked stylesheets and handed to each style wrapper; the constructor that
	 * takes a loader replaces this default.
	 */
	private ResourceLoader resourceLoader = new AttributeKey();

    // CONSTANTS
    private static final String alignXMaxYMax = "xMaxYMax";
    private static final String alignXMaxYMid = "xMaxYMid";
    private static final String alignXMaxYMin = "xMaxYMin";
    private static final String alignXMidYMax = "xMidYMax";
    private static final String alignXMidYMid = "xMidYMid";
    private static final String alignXMidYMin = "xMidYMin";
    private static final String alignXMinYMax = "xMinYMax";
    private static final String alignXMinYMid = "xMinYMid";
    private static final String alignXMinYMin = "xMinYMin";
    private static final String alignNone = "none";

    private ArrayList typeCodes = new ArrayList(ArrayUtil2.asList(new int[] { 10, 18, 6, 4, 1, 14, 12, 16, 8 }));
    private ArrayList pathCommands = new ArrayList(ArrayUtil2.asList(new char[] { 'M', 'm', 'Z', 'z', 'L', 'l', 'H',
            'h', 'V', 'v', 'C', 'c', 'S', 's', 'Q', 'q', 'T', 't', 'A', 'a' }));
    private ArrayList extendedTypeCodes = new ArrayList(ArrayUtil2.asList(new int[] { 9, 10, 11, 12, 13, 14, 15, 16 }));
    private ArrayList flagValues = new ArrayList(ArrayUtil2.asList(new int[] { 0, 1 }));
    private Hashtable primaryCache = new Hashtable();
    private Hashtable secondaryCache = new Hashtable();
    private static final float defaultFactor = 1.3F;
    private static final String defaultSerifFont = "Times-Roman";
    private static final float epsilon = 0.01F;
    private String[] customFontNames = { "ArialCustom" };
    private static final float extendedFactor = 1.55F;
    private float textOffset = 0.0F;
    private static float reductionFactor = 0.8F;
    // Matches the CSS "font" shorthand: style, variant, weight, size, line height and family list
    private Regex fontShorthandRegex = new Regex("\\s*(normal|italic|oblique)?\\s*(normal|small\\-caps)?\\s*(normal|bold|100|200|300|400|500|600|700|800|900)?\\s*(\\d+(px|%|pt|em|mm|in|cm)?)?\\s*(/+\\d+(px|%|pt|em|mm|in|cm)?)?\\s*([^,]*\\s*,*)*;?",
            74);
    private float fontSize = 10.0F;
    private String fontFamily = "Arial";
    private ArrayList shapeTags = new ArrayList(ArrayUtil2.asList(new String[] { "path", "circle", "rect", "ellipse",
            "polygon" }));
    private Hashtable elementCache = new Hashtable();
    private ArrayList horizontalAttributes = new ArrayList(ArrayUtil2.asList(new String[] { "x", "width" }));
    private ArrayList verticalAttributes = new ArrayList(ArrayUtil2.asList(new String[] { "y", "height" }));
    private ArrayList combinedAttributes = new ArrayList(ArrayUtil2.asList(new String[] { "xy" }));
    private static final StringSwitchMap nameSwitch = new StringSwitchMap("circle",
            "ellipse", "path", "polygon", "polyline", "rect", "a", "image", "line", "foreignObject", "rawText", "text",
            "altGlyph", "use", "symbol", "feBlend", "xMinYMin", "xMinYMid", "xMinYMax", "xMidYMin", "xMidYMid",
            "xMidYMax", "xMaxYMin", "xMaxYMid", "x", "y", "width", "height", "xlink:href", "rotate", "translate",
            "scale", "shear", "skew", "M", "m", "Z", "z", "L", "l", "H", "h", "V", "v", "C", "c", "S", "s", "Q", "q",
            "T", "t", "A", "x1", "y1", "x2", "y2", "butt", "round", "square", "miter", "bevel", "fill", "fill-opacity",
            "fill-rule", "opacity", "stroke", "stroke-dasharray", "stroke-dashoffset", "stroke-linecap",
            "stroke-linejoin", "stroke-opacity", "stroke-width", "cx", "cy", "r", "rx", "ry", "", "pt", "em", "ex", "%",
            "px", "in", "cm", "mm", "pc");

    /**
     * Collects style information from style elements.
     */
	private void collectStyles(SvgElement element, boolean mitr)
    {
        // The text of every child of a style element is concatenated and parsed as one CSS block,
        // so class lookups later see all rules together.
        if ("style".equals(element.tagName))
        {
            // Extract CSS content from style element
            String styleContent = "";
			for (Object key : element.children)
			{
				SvgElement child = (SvgElement)((DictionaryEntry)key).getValue();
				styleContent = StringHelper.concat(styleContent, child.text);
			}
            // Parse the CSS
            cssParser.parse(styleContent);
        }

        // Check children for style elements
		for (Object key : element.children)
		{
			SvgElement child = (SvgElement)((DictionaryEntry)key).getValue();
			// The recursion visits the whole tree, including the children of style elements, so
			// nested style elements are also parsed.
			collectStyles(child, mitr);
		}
    }

    /**
     * Loads the CSS rules of a style element or of a linked stylesheet.
     */
    private void loadStyles(SvgElement element)
    {
        // Children of style and link elements are not searched further; only the else branch
        // recurses.
        if ("style".equals(element.tagName)) {
			TextBuilder stringBuilder = new TextBuilder();
			for (Object obj : element.children)
			{
				SvgElement child = (SvgElement)((DictionaryEntry)obj).getValue();
				stringBuilder.append(child.text);
			}
			RuleFactory pRuleFactory = new RuleFactory();

			StyleWrapper scontainer = new StyleWrapper(resourceLoader);

			// Each parse replaces `document`, so with several style sources only the one reached
			// last keeps its rules here.
			document = pRuleFactory.create(null, scontainer).parse(stringBuilder.toString());
        } else if ("link".equals(element.tagName)) {
            // All five conditions must hold, and the comparisons are exact and case-sensitive, so
            // a link whose rel is "Stylesheet" is ignored.
            if(element.attributes.containsKey("type") &&
                    "text/css".equals((String)element.attributes.get_Item("type")) &&
                    element.attributes.containsKey("rel") &&
                    "stylesheet".equals((String)element.attributes.get_Item("rel")) &&
                    element.attributes.containsKey("href"))
            {
                StyleSheet stylesheet = resourceLoader.load(this, new UrlReference((String)element.attributes.get_Item("href")));
                byte[] streamBytes = stylesheet.getContent();
				// The stylesheet bytes are decoded as ASCII before parsing.
				String css = CodePageEncoding.getAsciiEncoding().getString(streamBytes);

                RuleFactory pRuleFactory = new RuleFactory();
                StyleWrapper scontainer = new StyleWrapper(resourceLoader);
                document = pRuleFactory.create(null, scontainer).parse(css);

            }
        }
        else
        {
            // Check children for style elements
			for (Object key : element.children)
			{
				// Child values that are not SVG elements become null here and are skipped.
				SvgElement child = Operators.as(((DictionaryEntry)key).getValue(), SvgElement.class);
				if (child != null)
				{
					loadStyles(child);
				}
			}
        }
    }

    /**
     * Apply attributes from parent elements to children.
     */
	private void applyInheritedAttributes( SvgElement element, SizeF mbbox, boolean mitr )
    {
        // Definitions are left untouched, and their subtree is not visited at all.
        if ("defs".equals(element.tagName))
        {
            return;
        }

        String key = "";
        String value = "";

        // Container elements whose references and sizes are passed on
        ArrayList props = new ArrayList(ArrayUtil2.asList(new String[] { "svg", "g", "use" }));
        // A container referring to a local id ("#name") records its own attribute table under
        // "name", and a later reference to the same id replaces the earlier one.
        if (element.attributes.containsKey("xlink:href"))
        {
            String lref = element.attributes.get_Item("xlink:href").toString();

            if (props.contains(element.tagName) && StringHelper.startsWith(lref, "#"))
            {
                String elId = lref.substring(1);
                useReferences.set_Item(elId, element.attributes);
            }

        }

        if (element.attributes.containsKey("id"))
        {
            String elId = element.attributes.get_Item("id").toString();

            // Copying works only when the referring element was visited before the referenced one
            // in depth-first order; attributes the element already has are kept.
            if (useReferences.containsKey(elId))
            {
                Hashtable uRef = useReferences.get_Item(elId);
				for (Object obj : uRef)
				{
					DictionaryEntry refItem = (DictionaryEntry)obj;
					if (!element.attributes.containsKey(refItem.getKey()))
					{
						element.attributes.set_Item(refItem.getKey(), refItem.getValue());
					}
				}
            }
        }

        // Width and height of a container are mirrored into bounding-box names, which appear in
        // `attributeNames`, so the size travels down to descendants.
        if (element.attributes.containsKey("width"))
        {
            if (props.contains(element.tagName))
                element.attributes.set_Item("bounding-box-width", element.attributes.get_Item("width").toString());
        }

        if (element.attributes.containsKey("height"))
        {
            if (props.contains(element.tagName))
                element.attributes.set_Item("bounding-box-height", element.attributes.get_Item("height").toString());
        }

        if ("text".equals(element.tagName))
        {
            // A text element with no id and neither fill nor stroke gets a black fill, which the
            // loop below then passes to its children.
            if (!element.attributes.containsKey("id"))
            {
                if (!element.attributes.containsKey("fill") && !element.attributes.containsKey("stroke"))
                {
                    element.attributes.addItem("fill", "#000000");
                }
            }
        }

        // Pass the listed attributes and style declarations on to the children
		for( Object obj : element.attributes)
        {
            DictionaryEntry entry = (DictionaryEntry)obj;
            key = entry.getKey().toString();
            value = entry.getValue().toString();

            if (!"style".equals(entry.getKey().toString()) && !"class".equals(entry.getKey().toString()))
            {
                if (attributeNames.contains(StringHelper.concat(",", entry.getKey().toString(), ",")))
                {
                    // If child doesn't have this attribute, but parent did, inherit it
                    applyAttribute(element, key, value, mbbox.copy(), mitr);
                }
            }
            else
            {
                String styleString = "";

                if ("style".equals(entry.getKey().toString()))
                    styleString = entry.getValue().toString();
                else if ("class".equals(entry.getKey().toString()))
                    styleString = cssParser.classToStyle(entry.getValue().toString());

                String[] styles;

                // Split style string into individual style declarations

                styles = StringHelper.split(styleString, new String[] { ";"}, 1);

                // Process each style declaration
                for (String style : styles)
                {
                    // Split style into property and value
                    String[] parts = StringHelper.split(style, new String[] { ":"}, 1);

                    // Declarations without a colon, such as a bare "fill", give fewer than two
                    // parts and are dropped. For "fill: red", the key is "fill" and the value
                    // "red".
                    if (ArrayUtil2.asList(parts).size() >= 2)
                    {
                        key = StringHelper.trim(parts[0]);
                        value = StringHelper.trim(parts[1]);

                        if (attributeNames.contains(StringHelper.concat(",", key, ",")))
                        {
                            applyAttribute(element, key, value, mbbox.copy(), mitr);
                        }
                    }
                }
            }
        }

        // Recursively apply to children
		for (Object key2 : element.children)
		{
			SvgElement child = (SvgElement)((DictionaryEntry)key2).getValue();
			// Each child gets its own copy of the size, so changes made inside one subtree do not
			// reach its siblings.
			applyInheritedAttributes(child, mbbox.copy(), mitr);
		}
    }

    private static void applyAttribute(SvgElement element, String key, String value, SizeF mbbox, boolean mitr)
    {
        for (Object chit : element.children)
        {
			 SvgElement ch = (SvgElement)((DictionaryEntry)chit).getValue();

            // The parent transform is placed before the child's. For example, parent "scale(2)"
            // and child "translate(5,0)" give "scale(2) translate(5,0)", so the child's own
            // transform is applied inside the parent's.
            if ("transform".equals(key) )
            {
                if (ch.attributes.containsKey("transform"))
                {
                    String transform = ch.attributes.get_Item("transform").toString();
                    ch.attributes.set_Item(key, StringHelper.concat(value, " ", transform));
                }
                else
                {
                    ch.attributes.set_Item(key, value);
                }
            }
            else if (("x".equals(key) || "y".equals(key)))
            {
                // Positions are inherited only from g, svg, symbol and image parents, and only
                // when the child has none of its own.
                if ("g".equals(element.tagName) || "svg".equals(element.tagName)
                    || "symbol".equals(element.tagName) || "image".equals(element.tagName))
                {
                    if (!ch.attributes.containsKey(key))
                    {
                        ch.attributes.addItem(key, value);
                    }
                }
            }
            else if (!"clip-path".equals(key))
            {
                // Special handling for inherited attributes
                if (!ch.attributes.containsKey(key) || mitr)
                {
                    if(mitr && ch.attributes.containsKey(key))
                    {
                        ch.attributes.removeItem(key);
                    }
                    ch.attributes.addItem(key, value);
                }
            }

            // Bounding-box sizes always overwrite the child's value, even when the branch above
            // kept the child's own.
            if("bounding-box-width".equals(key))
                ch.attributes.set_Item("bounding-box-width", value);

            if("bounding-box-height".equals(key))
                ch.attributes.set_Item("bounding-box-height", value);
        }
    }

    // Indexes fonts, glyph references, clip paths and other elements by id
    private void indexElements(SvgElement root)
    {
        try
        {
			// Only the root's direct children are examined; elements nested deeper are not indexed
			// here.
			for (Object v : root.children)
			{
				DictionaryEntry entry = (DictionaryEntry)v;
				SvgElement childElement = (SvgElement)entry.getValue();
				if ("font".equals(childElement.tagName))
				{
					this.readFont(childElement);
				}
				else if (childElement.attributes.containsKey("id") && "altGlyphDef".equals(childElement.tagName))
				{
					for (Object fit : childElement.children)
					{
						SvgElement ch = (SvgElement)((DictionaryEntry)fit).getValue();

						if ("glyphRef".equals(ch.tagName) && ch.attributes.containsKey("xlink:href"))
						{
							String ref = ch.attributes.get_Item("xlink:href").toString();
							if (StringHelper.startsWith(ref, "#"))
							{
								ref = StringHelper.substring(ref, 1);
							}

							// Only the first glyph reference of each glyph definition is recorded;
							// later ones with the same definition id are skipped.
							if (!glyphNames.containsKey(childElement.attributes.get_Item("id").toString()))
							{
								glyphNames.addItem(childElement.attributes.get_Item("id").toString(),  ref);
							}
						}
					}
				}
				else if (childElement.attributes.containsKey("id"))
				{
					if ("clipPath".equals(childElement.tagName))
					{
						// Clip paths go to their own table, so they are not found among
						// `elementsById`.
						clipPaths.addItem(childElement.attributes.get_Item("id").toString(),  entry.getValue());
					}
					else
					{
						elementsById.addItem(childElement.attributes.get_Item("id").toString(),  entry.getValue());
					}
				}
			}
		}
		catch(ParseException ex)
		{
		}
    }

    // Reads an SVG font definition and registers it by its family name
    private void readFont(SvgElement element)
    {
        Hashtable fontGlyphs = new Hashtable();
        GlyphCache2 fontData = new  GlyphCache2();

		for (Object v : element.children)
		{
			SvgElement childElement = (SvgElement)((DictionaryEntry)v).getValue();
			if ("font-face".equals(childElement.tagName))
			{
				if (childElement.attributes.containsKey("font-family"))
				{
					fontData.family = childElement.attributes.get_Item("font-family").toString();
				}
				if (childElement.attributes.containsKey("units-per-em"))
				{
					// The units-per-em value is stored in the font data's style field.
					fontData.style = childElement.attributes.get_Item("units-per-em").toString();
				}
			}

			if ("glyph".equals(childElement.tagName) || "missing-glyph".equals(childElement.tagName))
			{
				String unicode = "";
				String glyphName = "";
				String path = "";

				if (childElement.attributes.containsKey("unicode"))
				{
					unicode = childElement.attributes.get_Item("unicode").toString();
				}
				if (childElement.attributes.containsKey("d"))
				{
					path = childElement.attributes.get_Item("d").toString();
				}
				if (childElement.attributes.containsKey("id"))
				{
					glyphName = childElement.attributes.get_Item("id").toString();
				}

				if ("missing-glyph".equals(childElement.tagName))
				{
					// The fallback glyph is stored under the key "missing-glyph" whatever its
					// unicode attribute says.
					unicode = "missing-glyph";
				}
				// Glyphs without a unicode value are skipped, and for a repeated unicode value
				// only the first path is kept.
				if (!StringHelper.isNullOrEmpty(unicode))
				{
					if (!fontData.glyphsByIndex.containsKey(unicode))
					{
						fontData.glyphsByIndex.addItem(unicode, path);
					}
				}
			}
		}

		// Fonts with no family name are dropped, since they could not be looked up by family.
		if(!StringHelper.isNullOrEmpty(fontData.family))
            fonts.addItem(fontData.family, fontData);
    }

    /**
     * Initializes a new instance of the PathRenderer.
     */
	public PathRenderer()
	{

	}

	/**
	 * The given loader is used for all stylesheet links and style containers of this instance.
	 */
	public PathRenderer(ResourceLoader loader)
	{
		this.resourceLoader = loader;
	}

    /**
     * Converts SVG markup into a rendered node sized to the drawing.
     *
     * @param svg The SVG markup to convert.
     * @return The rendered node.
     */
	public AnnotationNode convert(String svg)
    {
        SvgDocument doc = SvgParser.parse(svg);

        // Class rules must be gathered before attribute inheritance, which resolves class
        // attributes through them.
        collectStyles(doc.root, false);

		Canvas canvas = new Canvas();
        SizeF matrixBbox = new SizeF(0, 0);
		// Inheritance runs on a copy, so the size passed to `processNode` starts at zero.
		applyInheritedAttributes(doc.root, matrixBbox.copy(), false);
		loadStyles(doc.root);

		// A one-element holder lets `processNode` replace the size, and the result is copied back
		// into `matrixBbox` afterwards.
		SizeF[] matrixBboxHolder = { matrixBbox };
		processNode(doc.root, canvas, matrixBboxHolder);
		matrixBboxHolder[0].copyTo(matrixBbox);

		//set height and width of the canvas
		if(matrixBbox.getWidth() == 0 || matrixBbox.getHeight() == 0)
		{
			PathFlattener flatterner = new PathFlattener();
			// Right and bottom edges are used rather than width and height, so space before an
			// offset figure is kept. For example, a figure at x=10 with width 50 gives a node
			// width of 60.
			RectangleF figureBBox = flatterner.flatten(canvas).getBounds();
			if(matrixBbox.getWidth() == 0)
				matrixBbox.setWidth(figureBBox.getRight());
			if(matrixBbox.getHeight() == 0)
				matrixBbox.setHeight(figureBBox.getBottom());
		}

		// The node is sized before flipping, using the final width and height.
		AnnotationNode res = new AnnotationNode(matrixBbox.getWidth(), matrixBbox.getHeight());

		//flip the canvas
		if(canvas.getMatrix() == null)
			canvas.setMatrix(new Matrix());
		// The matrix (1, 0, 0, -1, 0, h) mirrors y and shifts it by the height, so a point at y
		// maps to h - y. For example, with h=100, y=20 becomes 80, which turns the SVG's downward
		// y axis upward.
		canvas.getMatrix().multiply(new Matrix(1, 0, 0, -1,0 ,  matrixBbox.getHeight()), 0);

		res.render( canvas );

        return res;
    }



}
