/*
 * Converts shape geometry between the parsed drawing-XML tree (ShapeProperties with a custGeom or
 * prstGeom child) and a shape's GeometryGuides definition. On load, guide names become integer ids
 * kept in one shared dictionary: adjust values get positive 1-based ids, the eleven built-in names
 * get -1 to -11, and guide formulas get -12 and below. Every later reader (connection sites,
 * handles, the rect, paths) gets that same dictionary and formula list, so readAdjustValues must
 * run before them. On save, stored numeric references are turned back into guide names or literal
 * text by resolveReference and written into newly created child elements.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.chartxml.ConnectionSiteList;
import com.aspose.slides.chartxml.ConnectionSiteListHolder;
import com.aspose.slides.chartxml.ConnectionSite;
import com.aspose.slides.chartxml.CustomGeometry;
import com.aspose.slides.chartxml.FillList;
import com.aspose.slides.chartxml.GeomGuide;
import com.aspose.slides.chartxml.GeomGuideList;
import com.aspose.slides.chartxml.HandleList;
import com.aspose.slides.chartxml.HandleListHolder;
import com.aspose.slides.chartxml.NamedElement;
import com.aspose.slides.chartxml.PathElement;
import com.aspose.slides.chartxml.PathList;
import com.aspose.slides.chartxml.PolarHandle;
import com.aspose.slides.chartxml.PositionPair;
import com.aspose.slides.chartxml.PositionRange;
import com.aspose.slides.chartxml.PresetGeometry;
import com.aspose.slides.chartxml.Rect;
import com.aspose.slides.chartxml.ShapeProperties;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.runtime.convert.StringExtensions;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * Every member is static; data moves between the methods only through their arguments.
 */
class ShapeGeometryBinder {
    /**
     * Order matters: readAdjustValues gives the name at index k the id -(k+1), and
     * resolveReference indexes this array with the same offset, so reordering changes which
     * built-in a stored reference names.
     */
    static final String[] BUILTIN_GUIDE_NAMES = { "c", "w", "h", "ss", "ls", "hc", "vc", "l", "t", "r", "b" };

    /**
     * Indexes 0 and 1 choose the geometry kind in loadGeometry, and indexes 2 and 3 choose the
     * handle kind in loadPathCommands. A name that does not give the index expected there reaches
     * a default branch that throws ParseException.
     */
    private static final DrawingElementNames geometryElementLookup = new DrawingElementNames("custGeom", "prstGeom",
            "ahXY", "ahPolar");

    /**
     * Load shape geometry.
     */
    public static void loadGeometry(IGeometryShape shape, ShapeProperties properties) {
        // is not geometry defined
        if (properties.getGeometry() == null) {
            return;
        }

        // The interface is cast to the concrete GeometryShape, so any other IGeometryShape
        // implementation fails here with ClassCastException.
        GeometryGuides guides = ((GeometryShape) shape).getGeometryProperties().getGeometryDefinition();

        AdjustValue[] adjustValues = null;
        Dictionary<String, Integer> adjIndices = null;
        Dictionary<String, Integer>[] indexHolder = null;
        List<GuideFormula> formulaList = null;

        // read guide format
        switch (geometryElementLookup.indexOf(properties.getGeometry().getName())) {
            case 0:
                // custom geometry diagram
                CustomGeometry customGeometry = (CustomGeometry) (properties.getGeometry().getContent());

                // The one-element array carries the dictionary that resolveGuides creates back to
                // this method. adjIndices is still null when wrapped, and only the value read back
                // afterwards is used.
                indexHolder = new Dictionary[] { adjIndices };
                adjustValues = ShapeGeometryBinder.resolveGuides(customGeometry.getAdjustList(), null, indexHolder);
                adjIndices = indexHolder[0];
                guides.setGuides(adjustValues);

                // State is 0 for custom geometry, while the preset branch stores the preset value
                // here instead.
                guides.setState(0);

                // Runs after resolveGuides and before the readers below. It adds built-in and
                // formula ids to the same dictionary and builds the formula list those readers are
                // given.
                formulaList = ShapeGeometryBinder.readAdjustValues(customGeometry.getAdjustValues(), adjIndices);
                guides.setSegments(
                        ShapeGeometryBinder.loadConnectionSites(customGeometry.getConnectionSites(), adjIndices,
                                formulaList));
                guides.setPaths(
                        ShapeGeometryBinder.loadPathCommands(customGeometry.getPathCommands(), adjIndices, formulaList));

                Rect rect = customGeometry.getRect();
                // The rectangle is optional. When present, both corners are kept together as
                // single-element range arrays, and saveGeometry checks only the minimum array.
                if (rect != null) {
                    guides.setRangeMins(new GeometryHandle[1]);
                    guides.getRangeMins()[0] = new GeometryHandle(rect.getLeft(), rect.getTop(), adjIndices,
                            formulaList);
                    guides.setRangeMaxs(new GeometryHandle[1]);
                    guides.getRangeMaxs()[0] = new GeometryHandle(rect.getRight(), rect.getBottom(), adjIndices,
                            formulaList);
                }

                PathList pathList = customGeometry.getPathList();
                if (pathList != null) {
                    List<PathData> result = new List<PathData>();

                    // Each path element becomes one PathData resolved against the same ids and
                    // formulas. They are stored through setHandles, which saveGeometry reads back
                    // through getHandles to rebuild the path list.
                    for (PathElement pathElement : pathList.getPaths()) {
                        PathData item = new PathData(pathElement, adjIndices, formulaList);
                        result.addItem(item);
                    }

                    PathData[] arr = new PathData[result.size()];
                    for (int i = 0; i < arr.length; i++) {
                        arr[i] = (PathData) result.get_Item(i);
                    }
                    guides.setHandles(arr);
                }

                // The exported array holds the same GuideFormula objects the readers above were
                // built with, including any that were renamed as duplicates.
                GuideFormula[] formulas = new GuideFormula[formulaList.size()];
                for (int i = 0; i < formulas.length; i++) {
                    formulas[i] = (GuideFormula) formulaList.get_Item(i);
                }
                guides.setFormulas(formulas);
                break;
            case 1:
                // preset geometry diagram
                PresetGeometry geometry = (PresetGeometry) properties.getGeometry().getContent();

                // The preset value is stored before the lookup, so it is kept even when no cached
                // shape type is found.
                guides.setState(geometry.getPreset());

                guides.setParent(ShapeTypeCache.getByType(geometry.getPreset()));
                // For an unknown preset, the definition keeps only its state and a null parent,
                // and adjust values from the file are not read.
                if (guides.getParent() == null) {
                    return;
                }

                indexHolder = new Dictionary[] { adjIndices };
                adjustValues = ShapeGeometryBinder.resolveGuides(geometry.getAdjustList(),
                        guides.getParent().getGuides(), indexHolder);
                adjIndices = indexHolder[0];
                guides.setGuides(adjustValues);
                break;
            default:
                // Any geometry element other than custGeom or prstGeom is rejected, with its name
                // in the message.
                throw new ParseException(
                        StringExtensions.concat("Unknown element \"", properties.getGeometry().getName(), "\""));
        }
    }

    /**
     * Builds the adjust value array and the name-to-id map returned through adjIndices[0], where
     * each id is a 1-based array position. Example: defaults adj1, adj2 and file guides adj2 =
     * "val 7", foo give adj1=1, adj2=2, foo=3 and the array [default adj1, adj2 "val 7", foo]. foo
     * gets "val 0" when it has no formula.
     */
    static AdjustValue[] resolveGuides(GeomGuideList customFillList, AdjustValue[] defaultGuides,
                                       Dictionary<String, Integer>[] adjIndices) {
        // Created before the null check, so callers always get a dictionary, even an empty one,
        // which readAdjustValues then fills.
        adjIndices[0] = new Dictionary<String, Integer>();

        // null customFillList
        if (customFillList == null) {
            return new AdjustValue[0];
        }

        GeomGuide[] customGuides = customFillList.getGuides();
        AdjustValue[] collection = null;
        int i = 0;

        // default values order adjustValue list
        if (defaultGuides == null) {
            i = 0;
            for (GeomGuide geomGuide : customGuides) {
                // A repeated name keeps its first id, so the array is sized by distinct names, not
                // by guide count.
                if (!adjIndices[0].containsKey(geomGuide.getName())) {
                    adjIndices[0].set_Item(geomGuide.getName(), ++i);
                }

            }
            collection = new AdjustValue[i];
        } else {
            // not default values order adjustValue list
            // save order defaults adjValues
            for (i = 0; i < defaultGuides.length; i++) {
                adjIndices[0].set_Item(defaultGuides[i].getName(), i + 1);

            }

            // add adj value from custom calculate
            for (GeomGuide geomGuide : customGuides) {
                if (!adjIndices[0].containsKey(geomGuide.getName())) {
                    adjIndices[0].set_Item(geomGuide.getName(), ++i);
                }
            }

            collection = new AdjustValue[i];

            // add all default adjust value
            for (i = 0; i < defaultGuides.length; i++) {
                collection[i] = new AdjustValue(defaultGuides[i]);

            }
        }
        // add and change collection adjust value from customFill
        for (GeomGuide geomGuide : customGuides) {
            collection[adjIndices[0].get_Item(geomGuide.getName()) - 1] = (new AdjustValue(geomGuide.getName(),
                    geomGuide.getFmla() != null ? geomGuide.getFmla() : "val 0"));
        }

        return (AdjustValue[]) collection;
    }

    /**
     * Assigns negative ids: -1..-11 go to the built-ins, then -12, -13, and so on to the guides in
     * file order. List index k holds the formula with id -(k+12). With guides g0 and g1, g0 gets
     * -12 and g1 gets -13.
     */
    static List<GuideFormula> readAdjustValues(GeomGuideList adjValueList,
                                               Dictionary<String, Integer> adjustValueIndices) {
        int i = 1;

        // enumerate built-in guides
        for (String str : ShapeGeometryBinder.BUILTIN_GUIDE_NAMES) {
            adjustValueIndices.set_Item(str, -i++);
        }

        // null customFillList
        if (adjValueList == null) {
            // Built-in ids are registered even when there are no guides, so later references to
            // names such as w or h still resolve.
            return new List<GuideFormula>();
        }

        GeomGuide[] guideList = adjValueList.getGuides();
        List<GuideFormula> formulas = new List<GuideFormula>(guideList.length);

        // read all adj value, but no change
        for (GeomGuide curr : guideList) {
            adjustValueIndices.set_Item(curr.getName(), -i++);
            formulas.addItem(null);
        }

        // collect diff formula
        i = 0;
        Dictionary<String, String> parsedNames = new Dictionary<String, String>();
        // Each id is updated only after its formula is built, so a formula that uses a repeated
        // name sees the previous definition. Example: with guides x, y, x, the first pass leaves x
        // at -14. The first x is built seeing -14, and x is then set to -12. The second x is built
        // seeing -12 and ends at -14.
        for (GeomGuide curr : guideList) {
            String fmlaName = curr.getName();
            GuideFormula fmla = new GuideFormula(fmlaName, curr.getFmla() != null ? curr.getFmla() : "val 0",
                    adjustValueIndices, formulas);
            formulas.set_Item(i++, fmla);
            // i has already been incremented, so -(i + 11) equals -(index + 12), the same id the
            // first pass gave a unique name.
            adjustValueIndices.set_Item(fmlaName, -(i + 11));

            // make duplicate formula names unique
            if (parsedNames.containsKey(fmlaName)) {
                int dupId = 0;
                String dupName = fmlaName;
                do {
                    dupName = StringExtensions.format("{0}dup{1}", dupName, dupId++);
                } while (parsedNames.containsKey(dupName));
                fmla.setName(dupName);
            }
            // Stores the final, possibly renamed, name so later duplicates are checked against it
            // too.
            parsedNames.set_Item(fmla.getName(), fmla.getName());
        }
        return formulas;
    }

    /**
     * Returns null rather than an empty array when the list is absent; writeConnectionSites treats
     * null and empty the same way. Each site's x, y and angle are handed to PathPoint as guide
     * references, together with the shared ids and formulas.
     */
    static PathPoint[] loadConnectionSites(ConnectionSiteList connectionSiteList,
                                           Dictionary<String, Integer> adjustValueIds, List<GuideFormula> formulas) {
        if (connectionSiteList == null) {
            return null;
        }
        ConnectionSite[] connectionSites = connectionSiteList.getConnectionSites();
        PathPoint[] arr = new PathPoint[connectionSites.length];
        int i = 0;

        for (ConnectionSite conn : connectionSites) {
            PositionPair position = conn.getPosition();
            String gdRefX = position.getX();
            String gdRefY = position.getY();
            String startAngle = conn.getAngle();
            arr[i++] = new PathPoint(gdRefX, gdRefY, startAngle, adjustValueIds, formulas);
        }
        return arr;
    }

    /**
     * Builds one GeometryPath per adjust handle, in document order, and returns null when the list
     * is absent.
     */
    static GeometryPath[] loadPathCommands(HandleList commands, Dictionary<String, Integer> adjustValueIds,
                                           List<GuideFormula> formulas) {
        if (commands == null) {
            return null;
        }
        GeometryPath[] arr = new GeometryPath[commands.getHandles().length];

        for (int i = 0; i < commands.getHandles().length; i++) {
            NamedElement commandElement = commands.getHandles()[i];
            // parse command arguments
            switch (geometryElementLookup.indexOf(commandElement.getName())) {
                case 2:
                    // xy adjust handle
                    PositionRange hnd = (PositionRange) (commandElement.getContent());

                    String gdRefX = hnd.getPosition().getX();
                    String gdRefY = hnd.getPosition().getY();
                    // The polar* local names are used for both handle kinds. Here they carry the
                    // XY handle's X and Y references and limits: X values go in the first three
                    // value arguments and Y values in the next three.
                    String polarAngle = hnd.getGdRefX();
                    String polarRadius = hnd.getGdRefY();
                    String minPolarAngle = hnd.getMinX();
                    String maxPolarAngle = hnd.getMaxX();
                    String minPolarRadius = hnd.getMinY();
                    String maxPolarRadius = hnd.getMaxY();

                    arr[i] = new GeometryPath(false, polarAngle, minPolarAngle, maxPolarAngle, polarRadius,
                            minPolarRadius, maxPolarRadius, gdRefX, gdRefY, adjustValueIds, formulas);
                    break;
                case 3:
                    // polar adjust handle
                    PolarHandle polarHandle = (PolarHandle) (commandElement.getContent());

                    gdRefX = polarHandle.getPosition().getX();
                    gdRefY = polarHandle.getPosition().getY();
                    // Radius values take the argument positions that XY handles use for X, and
                    // angle values take the Y positions. writePathCommands reads gdRefX, minX and
                    // maxX back into the radius attributes, so the two directions agree.
                    polarAngle = polarHandle.getRefRadius();
                    polarRadius = polarHandle.getRefAngle();
                    minPolarAngle = polarHandle.getMinRadius();
                    maxPolarAngle = polarHandle.getMaxRadius();
                    minPolarRadius = polarHandle.getMinAngle();
                    maxPolarRadius = polarHandle.getMaxAngle();

                    arr[i] = new GeometryPath(true, polarAngle, minPolarAngle, maxPolarAngle, polarRadius,
                            minPolarRadius, maxPolarRadius, gdRefX, gdRefY, adjustValueIds, formulas);
                    break;
                default:
                    // An unexpected handle element name aborts the whole load.
                    throw new ParseException(
                            StringExtensions.concat("Unknown element \"", commandElement.getName(), "\""));
            }
        }
        return arr;
    }

    /**
     * Save geometry definition.
     */
    public static void saveGeometry(IGeometryShape shape, ShapeProperties properties) {
        // Shape type -1 writes nothing.
        if (shape.getShapeType() == -1) {
            return;
        }

        GeometryGuides guides = ((GeometryShape) shape).getGeometryProperties().getGeometryDefinition();
        GuideFormula[] formulas = guides.getFormulas();
        AdjustValue[] adjustValues = guides.getGuides();
        GeometryPath[] commands = guides.getPaths();
        PathPoint[] connectionSites = guides.getSegments();

        // Only type 0 is written as custom geometry. Every other type is written as a preset,
        // using the stored state as its preset value, and the matching custGeom or prstGeom child
        // is read from properties.
        switch (shape.getShapeType()) {
            case 0: {
                CustomGeometry customGeometry = (CustomGeometry) properties.children.getChild("custGeom").getContent();

                // Every writer here is given the same formulas and adjust values, so the numeric
                // references they hold decode to the same names.
                ShapeGeometryBinder.writeGuides(adjustValues, customGeometry.guides);
                ShapeGeometryBinder.writeAdjustValues(formulas, adjustValues, customGeometry.adjustValues);
                ShapeGeometryBinder.writePathCommands(commands, formulas, adjustValues, customGeometry.handles);
                ShapeGeometryBinder.writeConnectionSites(connectionSites, formulas, adjustValues,
                        customGeometry.connectionSites);

                GeometryHandle[] rangeMin = guides.getRangeMins();
                // Only the minimum is checked, because loadGeometry sets the minimum and maximum
                // arrays together.
                if (rangeMin != null) {
                    Rect rangeRect = customGeometry.rectHolder.getRect();
                    rangeRect.setLeft(
                            ShapeGeometryBinder.resolveReference(rangeMin[0].getX(), formulas, adjustValues));
                    rangeRect.setTop(
                            ShapeGeometryBinder.resolveReference(rangeMin[0].getY(), formulas, adjustValues));
                    rangeRect.setRight(ShapeGeometryBinder.resolveReference(guides.getRangeMaxs()[0].getX(),
                            formulas, adjustValues));
                    rangeRect.setBottom(ShapeGeometryBinder.resolveReference(guides.getRangeMaxs()[0].getY(),
                            formulas, adjustValues));
                }

                if (guides.getHandles() != null) {
                    PathData[] arr = guides.getHandles();
                    for (PathData item : arr) {
                        // Each PathData is written into the same path list of the custom geometry.
                        PathBuilder.applyPathSegments(item, customGeometry.getPathList(), formulas, adjustValues);
                    }
                }

                break;
            }
            default: {
                PresetGeometry presetGeom = (PresetGeometry) properties.children.getChild("prstGeom").getContent();
                // writeGuideList skips built-in entries; the preset value comes from the stored
                // state, not from the shape type.
                ShapeGeometryBinder.writeGuideList(adjustValues, presetGeom.adjustGuides.getGuideList());
                presetGeom.setPreset(guides.getState());
                break;
            }
        }
    }

    static void writeGuides(AdjustValue[] adjustValues, FillList ds) {
        // Returns before asking ds for its guide list when there is nothing to write.
        if (adjustValues == null || adjustValues.length == 0) {
            return;
        }

        ShapeGeometryBinder.writeGuideList(adjustValues, ds.getGuideList());
    }

    static void writeGuideList(AdjustValue[] adjustValues, GeomGuideList guideList) {
        if (adjustValues == null || adjustValues.length == 0) {
            return;
        }

        for (AdjustValue item : adjustValues) {
            // Each non-built-in value is written as a "val" literal of getValue(); a value of
            // 50000 becomes "val 50000".
            if (!item.isBuiltin()) {
                GeomGuide adjustValue = guideList.guideFactory.create();
                adjustValue.setName(item.getName());
                adjustValue.setFmla(
                        StringExtensions.concat("val ", ValueFactory.formatLong(item.getValue())));
            }
        }
    }

    static void writeAdjustValues(GuideFormula[] formulas, AdjustValue[] adjustValues, FillList ds) {
        // Counts formulas whose flag is false and returns, without asking ds for its list, when
        // there are none. Flagged formulas are skipped below as well.
        int formulaCount = 0;
        if (formulas != null) {
            for (int i = 0; i < formulas.length; i++) {
                if (!formulas[i].getFlag()) {
                    formulaCount++;
                }
            }
        }
        if (formulaCount == 0) {
            return;
        }

        GeomGuideList adjustValueList = ds.getGuideList();

        for (int i = 0; i < formulas.length; i++) {
            GuideFormula formula = formulas[i];
            if (formula.getFlag()) {
                continue;
            }

            GeomGuide adjustValue = adjustValueList.guideFactory.create();
            adjustValue.setName(formula.getName());
            // The formula text is rebuilt from the stored formula, using the same arrays that
            // resolveReference decodes against.
            adjustValue.setFmla(PathCommandSet.formulaString(formula, formulas, adjustValues));
        }
    }

    static void writePathCommands(GeometryPath[] customCommands, GuideFormula[] formulas, AdjustValue[] adjustValues,
                                  HandleListHolder ds) {
        if (customCommands == null || customCommands.length == 0) {
            return;
        }
        HandleList commandList = ds.getHandleList();

        // Each handle creates one ahXY or ahPolar element, chosen by its polar field. For polar
        // handles, the X fields feed the radius attributes and the Y fields feed the angle
        // attributes.
        for (GeometryPath curr : customCommands) {
            if (curr.polar) {
                PolarHandle commandPos = (PolarHandle) (commandList.factory.create("ahPolar").getContent());

                commandPos.setRefRadius(ShapeGeometryBinder.resolveReference(curr.gdRefX, formulas, adjustValues));
                commandPos.setRefAngle(ShapeGeometryBinder.resolveReference(curr.gdRefY, formulas, adjustValues));
                commandPos.setMinRadius(ShapeGeometryBinder.resolveReference(curr.minX, formulas, adjustValues));
                commandPos.setMinAngle(ShapeGeometryBinder.resolveReference(curr.minY, formulas, adjustValues));
                commandPos.setMaxRadius(ShapeGeometryBinder.resolveReference(curr.maxX, formulas, adjustValues));
                commandPos.setMaxAngle(ShapeGeometryBinder.resolveReference(curr.maxY, formulas, adjustValues));
                commandPos.getPosition()
                        .setX(ShapeGeometryBinder.resolveReference(curr.position.getX(), formulas, adjustValues));
                commandPos.getPosition()
                        .setY(ShapeGeometryBinder.resolveReference(curr.position.getY(), formulas, adjustValues));
            } else {
                PositionRange commandPos = (PositionRange) (commandList.factory.create("ahXY").getContent());

                commandPos.setGdRefX(ShapeGeometryBinder.resolveReference(curr.gdRefX, formulas, adjustValues));
                commandPos.setGdRefY(ShapeGeometryBinder.resolveReference(curr.gdRefY, formulas, adjustValues));
                commandPos.setMinX(ShapeGeometryBinder.resolveReference(curr.minX, formulas, adjustValues));
                commandPos.setMinY(ShapeGeometryBinder.resolveReference(curr.minY, formulas, adjustValues));
                commandPos.setMaxX(ShapeGeometryBinder.resolveReference(curr.maxX, formulas, adjustValues));
                commandPos.setMaxY(ShapeGeometryBinder.resolveReference(curr.maxY, formulas, adjustValues));
                commandPos.getPosition()
                        .setX(ShapeGeometryBinder.resolveReference(curr.position.getX(), formulas, adjustValues));
                commandPos.getPosition()
                        .setY(ShapeGeometryBinder.resolveReference(curr.position.getY(), formulas, adjustValues));
            }
        }
    }

    static void writeConnectionSites(PathPoint[] points, GuideFormula[] formulas, AdjustValue[] adjustValues,
                                     ConnectionSiteListHolder ds) {
        if (points == null || points.length == 0) {
            return;
        }
        ConnectionSiteList connectionSiteList = ds.getConnectionSiteList();
        // One connection site is created per point, with its position and angle decoded through
        // resolveReference.
        for (PathPoint curr : points) {
            ConnectionSite connectionSite = connectionSiteList.siteFactory.create();
            connectionSite.getPosition()
                    .setX(ShapeGeometryBinder.resolveReference(curr.getPosition().getX(), formulas, adjustValues));
            connectionSite.getPosition()
                    .setY(ShapeGeometryBinder.resolveReference(curr.getPosition().getY(), formulas, adjustValues));
            connectionSite.setAngle(
                    ShapeGeometryBinder.resolveReference(curr.getAngle(), formulas, adjustValues));
        }
    }

    // Encoded values below the negative bound refer to formulas or built-in guides,
    // values above the positive bound refer to adjust values, the rest are literals.
    static String resolveReference(long value, GuideFormula[] formulas, AdjustValue[] adjustValues) {
        // Worked values: -27273042329612 is formula 0 and -27273042329613 is formula 1;
        // -27273042329601 is "c" and -27273042329611 is "b"; 27273042316901 is adjust value 0.
        // Each offset is a base plus a dictionary id: -27273042329600 plus -1..-11 for built-ins
        // or -12 and below for formulas, and 27273042316900 plus a 1-based adjust id.
        if (value < -27273042329600L) {
            if (value <= -27273042329612L) {
                return formulas[(int) (-27273042329612L - value)].getName();
            } else {
                return BUILTIN_GUIDE_NAMES[(int) (-27273042329601L - value)];
            }
        } else if (value <= 27273042316900L) {
            // Everything between the two bounds, including zero and negatives down to
            // -27273042329600, is written as its decimal text, so 5 becomes "5".
            return ValueFactory.formatLong(value);
        } else if (value == Long.MAX_VALUE) {
            // Long.MAX_VALUE yields an empty string instead of an adjust value index.
            return "";
        } else {
            return adjustValues[(int) (value - 27273042316900L - 1L)].getName();
        }
    }
}
