/*
 * Maps an SVG tag name to a new element object. The name's position in a fixed list picks the
 * class to build. The name is then stored on the element, and any name not in the list produces a
 * generic stylable element.
 */
package com.belvovio.parser.internal.svg.style;

import com.belvovio.parser.internal.c.a.s.internal.typeutils.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.clipping.ClipPathElement;
import com.belvovio.parser.internal.c.a.s.internal.fonts.FontElement;
import com.belvovio.parser.internal.c.a.s.internal.fonts.FontFaceElement;
import com.belvovio.parser.internal.c.a.s.internal.fonts.GlyphElement;
import com.belvovio.parser.internal.c.a.s.internal.fonts.HKernElement;
import com.belvovio.parser.internal.c.a.s.internal.fonts.MissingGlyphElement;
import com.belvovio.parser.internal.c.a.s.internal.fonts.VKernElement;
import com.belvovio.parser.internal.c.a.s.internal.paint.LinearGradientElement;
import com.belvovio.parser.internal.c.a.s.internal.paint.MarkerElement;
import com.belvovio.parser.internal.c.a.s.internal.paint.PatternElement;
import com.belvovio.parser.internal.c.a.s.internal.paint.RadialGradientElement;
import com.belvovio.parser.internal.c.a.s.internal.paint.StopElement;
import com.belvovio.parser.internal.c.a.s.internal.paths.PathElement;
import com.belvovio.parser.internal.svg.shapes.CircleShape;
import com.belvovio.parser.internal.svg.shapes.EllipseShape;
import com.belvovio.parser.internal.svg.shapes.LineShape;
import com.belvovio.parser.internal.svg.shapes.PolygonShape;
import com.belvovio.parser.internal.svg.shapes.PolylineShape;
import com.belvovio.parser.internal.svg.shapes.RectShape;
import com.belvovio.parser.internal.c.a.s.internal.structure.DefsElement;
import com.belvovio.parser.internal.c.a.s.internal.structure.GroupElement;
import com.belvovio.parser.internal.c.a.s.internal.structure.ImageElement;
import com.belvovio.parser.internal.c.a.s.internal.structure.SvgRootElement;
import com.belvovio.parser.internal.c.a.s.internal.structure.SymbolElement;
import com.belvovio.parser.internal.c.a.s.internal.structure.UseElement;
import com.belvovio.parser.internal.c.a.s.internal.text.RawTextElement;
import com.belvovio.parser.internal.c.a.s.internal.text.TextElement;
import com.belvovio.parser.internal.c.a.s.internal.text.TspanElement;

public class SvgElementFactory
{
	/**
	 * Each name's position in this list must match its case number in createElement, with "svg" at
	 * 0 and "rawText" at 27. Adding or reordering a name shifts every later case, so the switch
	 * has to change with it.
	 */
	private static final AttributeNames svgTagNames =  new AttributeNames("svg",
			"font", "font-face", "glyph", "missing-glyph", "hkern", "vkern", "text", "tspan", "line", "circle",
			"ellipse", "rect", "polyline", "polygon", "path",
			"image", "linearGradient", "radialGradient", "stop", "pattern",
			"g", "use", "symbol", "clipPath", "defs", "marker",
			"rawText");

	public static SvgElement createElement(String name)
	{
		SvgElement element = null;
		// The index from indexOf drives every branch, so names are matched exactly as indexOf
		// compares them. Mixed-case entries such as "linearGradient" and "clipPath" are listed in
		// that form.
		switch (svgTagNames.indexOf(name))
		{
			case 0:
				element = new SvgRootElement();
				break;
			case 1:
				element = new FontElement();
				break;
			case 2:
				element = new FontFaceElement();
				break;
			case 3:
				element = new GlyphElement();
				break;
			case 4:
				element = new MissingGlyphElement();
				break;
			case 5:
				element = new HKernElement();
				break;
			case 6:
				element = new VKernElement();
				break;
			case 7:
				element = new TextElement();
				break;
			case 8:
				element = new TspanElement();
				break;
			case 9:
				element = new LineShape();
				break;
			case 10:
				element = new CircleShape();
				break;
			case 11:
				element = new EllipseShape();
				break;
			case 12:
				element = new RectShape();
				break;
			case 13:
				element = new PolylineShape();
				break;
			case 14:
				element = new PolygonShape();
				break;
			case 15:
				element = new PathElement();
				break;
			case 16:
				element = new ImageElement();
				break;
			case 17:
				element = new LinearGradientElement();
				break;
			case 18:
				element = new RadialGradientElement();
				break;
			case 19:
				element = new StopElement();
				break;
			case 20:
				element = new PatternElement();
				break;
			case 21:
				element = new GroupElement();
				break;
			case 22:
				element = new UseElement();
				break;
			case 23:
				element = new SymbolElement();
				break;
			case 24:
				element = new ClipPathElement();
				break;
			case 25:
				element = new DefsElement();
				break;
			case 26:
				element = new MarkerElement();
				break;
			case 27:
				element = new RawTextElement();
				break;
			default:
				// Any index outside 0..27, including a name that is not found, lands here.
				element = new SvgStylableElement();
				break;
		}
		// The name is stored as passed in, so even a default element keeps the name it was created
		// for.
		element.name = name;
		return element;
	}
}
