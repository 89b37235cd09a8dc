/*
 * Copies one path's verbs and coordinates onto the named geometry elements of a chart path
 * specification, resolving each coordinate through ShapeGeometryBinder.resolveReference against
 * the given parameters and guides. A single coordinate cursor advances across all verbs, so each
 * verb must consume exactly the values it owns: two for verbs 1 and 2, four for verb 4, six for
 * verb 5 and four arc values for verb 3. After the loop the path's size, fill rule, stroke and
 * fill are set on the specification.
 */
package com.aspose.slides;

class PathBuilder {
	static void applyPathSegments(PathData pathData, com.aspose.slides.chartxml.PathList path,
			GeomGuide[] parameters, GuideValue[] guides) {
		com.aspose.slides.chartxml.PathSpecification geometry = path.fillSpec.getSpecification();
		// Shared across all verbs; for example verbs 1, 4, 3 read coordinates 0 to 1, 2 to 5 and 6
		// to 9, so the arc's width comes from index 6.
		int coordinateIndex = 0;
		for (byte verb : pathData.getVerbs()) {
			// The element is looked up for every verb, but verbs other than 1 to 5 leave it
			// untouched and consume no coordinates.
			com.aspose.slides.chartxml.NamedElement element = geometry.namedElements.get(PathData.VERB_NAMES.getVerbName(verb));
			switch (verb) {
			case 1:
				com.aspose.slides.chartxml.PointElement pe = (com.aspose.slides.chartxml.PointElement) element
						.getContent();
				setPointPair(pe.getPoint(), pathData.getCoords()[coordinateIndex],
						pathData.getCoords()[coordinateIndex + 1], parameters, guides);
				coordinateIndex += 2;
				break;
			case 2:
				com.aspose.slides.chartxml.SinglePoint sp = (com.aspose.slides.chartxml.SinglePoint) element
						.getContent();
				setPointPair(sp.getPoint(), pathData.getCoords()[coordinateIndex],
						pathData.getCoords()[coordinateIndex + 1], parameters, guides);
				coordinateIndex += 2;
				break;
			case 4:
				com.aspose.slides.chartxml.PointPair pp = (com.aspose.slides.chartxml.PointPair) element
						.getContent();
				setPointPair(pp.getFirstPoint(), pathData.getCoords()[coordinateIndex],
						pathData.getCoords()[coordinateIndex + 1], parameters, guides);
				coordinateIndex += 2;
				setPointPair(pp.getSecondPoint(), pathData.getCoords()[coordinateIndex],
						pathData.getCoords()[coordinateIndex + 1], parameters, guides);
				coordinateIndex += 2;
				break;
			case 5:
				com.aspose.slides.chartxml.ColorTriad triad = (com.aspose.slides.chartxml.ColorTriad) element
						.getContent();
				setPointPair(triad.getFirstPoint(), pathData.getCoords()[coordinateIndex],
						pathData.getCoords()[coordinateIndex + 1], parameters, guides);
				coordinateIndex += 2;
				setPointPair(triad.getSecondPoint(), pathData.getCoords()[coordinateIndex],
						pathData.getCoords()[coordinateIndex + 1], parameters, guides);
				coordinateIndex += 2;
				setPointPair(triad.getThirdPoint(), pathData.getCoords()[coordinateIndex],
						pathData.getCoords()[coordinateIndex + 1], parameters, guides);
				coordinateIndex += 2;
				break;
			case 3:
				com.aspose.slides.chartxml.ArcGeometry arc = (com.aspose.slides.chartxml.ArcGeometry) element
						.getContent();
				// The post-increments read width, height, start angle and swing angle from four
				// consecutive coordinates in that order.
				arc.setWidth(ShapeGeometryBinder.resolveReference(pathData.getCoords()[coordinateIndex++], parameters,
						guides));
				arc.setHeight(ShapeGeometryBinder.resolveReference(pathData.getCoords()[coordinateIndex++], parameters,
						guides));
				arc.setStartAngle(ShapeGeometryBinder.resolveReference(pathData.getCoords()[coordinateIndex++], parameters,
						guides));
				arc.setSwingAngle(ShapeGeometryBinder.resolveReference(pathData.getCoords()[coordinateIndex++], parameters,
						guides));
				break;
			}
		}
		// sizes are stored in EMU, 12700 per point
		geometry.setWidth(pathData.getWidth() / 12700.0D);
		geometry.setHeight(pathData.getHeight() / 12700.0D);
		geometry.setFillRule(pathData.getFillRule());
		geometry.setStroke(pathData.getStroke());
		geometry.setFill(pathData.getFill());
	}

	static void setPointPair(com.aspose.slides.chartxml.PointTarget target, long x, long y,
			GeomGuide[] parameters, GuideValue[] guides) {
		target.setX(ShapeGeometryBinder.resolveReference(x, parameters, guides));
		target.setY(ShapeGeometryBinder.resolveReference(y, parameters, guides));
	}
}
