package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.internal.system.text.system.RegexUtil;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;
import com.aspose.slides.binary.IndexedStringTable;
import java.util.ArrayList;

/**
 * Attribute accessors delegate to StyledXmlElement helpers, passing the attribute's local name, a
 * namespace and, for most, a fallback value. All of them except projection and shade-mode use the
 * element's own namespace.
 */
class EnhancedGeometryElement extends StyledXmlElement {
    /**
     * Equation names in child order; the position of a name decides when its equation is split in
     * evaluateEquations, and so which f<n> key it receives.
     */
    private String[] equationNames;
    /**
     * Allowed words for the enumerated attributes; the byte getters and setters pass these tables
     * to getEnum and setEnum, with 0 as the fallback.
     */
    static final EnumValues textPathScaleValues = new EnumValues(new String[]{"path", "shape"});
    static final EnumValues textPathModeValues = new EnumValues(new String[]{"normal", "path", "shape"});
    static final EnumValues gluePointTypeValues = new EnumValues(new String[]{"none", "segments", "str_rectangle"});
    static final EnumValues shadeModeValues = new EnumValues(new String[]{"flat", "phong", "gouraud", "draft"});
    static final EnumValues projectionValues = new EnumValues(new String[]{"parallel", "perspective"});
    static final String enhancedGeometryName = "enhanced-geometry";
    /**
     * Namespace used only for the projection and shade-mode attributes.
     */
    static final String dr3dNamespace = "urn:oasis:names:tc:opendocument:xmlns:dr3d:1.0";
    static final String svgCompatibleNamespace = "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0";
    /**
     * Attribute wrappers built in normalizeChildren; they stay null until it has run, and the
     * setters below only swap the reference.
     */
    private TripleDoubleAttribute firstLightDirection;
    private TripleDoubleAttribute rotationCenter;
    private TripleDoubleAttribute secondLightDirection;
    private DimensionAttribute extrusionDepth;
    private TripleDoubleValue viewpoint;
    private ViewBox shapeBounds;
    /**
     * Equation name to its raw formula text, filled from the equation children.
     */
    private Dictionary<String, String> equationFormulas = new Dictionary<String, String>();
    private Dictionary<String, String> formulas = new Dictionary<String, String>();
    /**
     * Result of each m<n> and f<n> key, rounded to a long. parseValue reads operands from here, so
     * a key must be stored before any formula that names it is evaluated.
     */
    private Dictionary<String, Long> evaluatedValues = new Dictionary<String, Long>();
    /**
     * Key m<n> to the n-th modifier value; after translation each entry reads like "val 5400".
     */
    private Dictionary<String, String> modifierOperands = new Dictionary<String, String>();
    /**
     * Key to the text that refers to it in equations and in the enhanced path: "$n" for the n-th
     * modifier, "?name" for an equation.
     */
    private Dictionary<String, String> placeholderRefs = new Dictionary<String, String>();
    /**
     * f keys in evaluation order; splitFormula appends new pieces after their parents, and
     * moveDependenciesBefore later moves each operand ahead of the formula that uses it.
     */
    private List<String> formulaKeys = new List<String>();
    /**
     * Position of each key: modifiers get 1, 2, and so on; guideNames get -1 to -11; formulas get
     * -12, -13, and so on, following formulaKeys.
     */
    Dictionary<String, Integer> orderIndex = new Dictionary<String, Integer>();
    /**
     * Eleven names; their count is why formula positions in orderIndex start at -12.
     */
    static final String[] guideNames = {"c", "w", "h", "ss", "ls", "hc", "vc", "l", "t", "r", "b"};
    /**
     * Operator names written by translateEquation; the index found here selects the case in
     * evaluateOperation and the entry in operatorArities.
     */
    static final IndexedStringTable operatorNames = new IndexedStringTable(new String[]{"*/", "+-", "+/", "?:", "abs", "at2", "cat2", "cos", "max", "min", "mod", "pin", "sat2", "sin", "sqrt", "tan", "val"});
    static final int[] operatorArities = {3, 3, 3, 3, 1, 2, 3, 2, 2, 2, 3, 3, 3, 2, 1, 2, 1};
    /**
     * Token list whose positions select the case in translateEquation: "*" is case 0, "-" case 3,
     * "abs[" case 4 and "if[" case 13.
     */
    private static final DrawingElementNames operatorTokens = new DrawingElementNames("*", "/", "+", "-", "abs[", "sqrt[", "sin[", "cos[", "tan[", "atan[", "min[", "max[", "atan2[", "if[");

    @Override
    void normalizeChildren() {
        super.normalizeChildren();
        // The wrappers are rebuilt on every call, so any wrapper set earlier through the setters
        // is replaced here.
        this.firstLightDirection = new TripleDoubleAttribute(this, "extrusion-first-light-direction", "-5 0 1");
        this.rotationCenter = new TripleDoubleAttribute(this, "extrusion-rotation-center", "");
        this.secondLightDirection = new TripleDoubleAttribute(this, "extrusion-second-light-direction", "-5 0 1");
        this.extrusionDepth = new DimensionAttribute(this, "extrusion-depth", "");
        this.viewpoint = new TripleDoubleValue(this, "extrusion-viewpoint", this.getNamespaceURI(), "3.5cm -3.5cm 25cm");
        // shapeBounds must exist before evaluateEquations runs, because the shape constants are
        // read from it.
        this.shapeBounds = new ViewBox(this);
        // Only children named equation in the element's own namespace are taken, and each one is
        // cast to EquationElement.
        StyledXmlElement[] children = this.getChildElements("equation", this.getNamespaceURI());
        this.equationNames = new String[children.length];
        int position = 0;
        StyledXmlElement[] elements = children;
        int count = elements.length;

        for (int index = 0; index < count; ++index) {
            EquationElement child = (EquationElement) elements[index];
            // The name is recorded twice: as the lookup key for its formula, and in equationNames,
            // which keeps the child order.
            this.equationFormulas.addItem(child.getEquationName(), child.getFormula());
            this.equationNames[position++] = child.getEquationName();
        }

        // Runs last because it reads equationNames, equationFormulas and shapeBounds.
        this.evaluateEquations(this);
    }

    @Override
    void refreshChildren() {
    }

    public EnhancedGeometryElement(String prefix, String name, String namespaceUri, XmlDocument document) {
        super(prefix, name, namespaceUri, document);
    }

    byte getProjection() {
        // Read from the dr3d namespace rather than the element's own, with 0 passed as the
        // fallback.
        return (byte)this.getEnum(projectionValues, "projection", dr3dNamespace, 0);
    }

    void setProjection(byte value) {
        this.setEnum(projectionValues, "projection", dr3dNamespace, value);
    }

    byte getShadeMode() {
        return (byte)this.getEnum(shadeModeValues, "shade-mode", dr3dNamespace, 0);
    }

    void setShadeMode(byte value) {
        this.setEnum(shadeModeValues, "shade-mode", dr3dNamespace, value);
    }

    boolean isConcentricGradientFillAllowed() {
        return this.getBoolean("concentric-gradient-fill-allowed", this.getNamespaceURI(), false);
    }

    void setConcentricGradientFillAllowed(boolean value) {
        this.setBoolean("concentric-gradient-fill-allowed", this.getNamespaceURI(), value);
    }

    String getEnhancedPath() {
        return this.getString("enhanced-path", this.getNamespaceURI(), "");
    }

    void setEnhancedPath(String value) {
        this.setString("enhanced-path", this.getNamespaceURI(), value);
    }

    boolean isExtrusion() {
        return this.getBoolean("extrusion", this.getNamespaceURI(), false);
    }

    void setExtrusion(boolean value) {
        this.setBoolean("extrusion", this.getNamespaceURI(), value);
    }

    boolean isExtrusionAllowed() {
        return this.getBoolean("extrusion-allowed", this.getNamespaceURI(), false);
    }

    void setExtrusionAllowed(boolean value) {
        this.setBoolean("extrusion-allowed", this.getNamespaceURI(), value);
    }

    int getExtrusionBrightness() {
        return this.getPercent("extrusion-brightness", this.getNamespaceURI(), 33);
    }

    void setExtrusionBrightness(int value) {
        this.setPercent("extrusion-brightness", this.getNamespaceURI(), value);
    }

    boolean isExtrusionColor() {
        return this.getBoolean("extrusion-color", this.getNamespaceURI(), false);
    }

    void setExtrusionColor(boolean value) {
        this.setBoolean("extrusion-color", this.getNamespaceURI(), value);
    }

    DimensionAttribute getExtrusionDepth() {
        return this.extrusionDepth;
    }

    /**
     * Only swaps the reference; the next normalizeChildren call replaces it with a new wrapper.
     */
    void setExtrusionDepth(DimensionAttribute extrusionDepth) {
        this.extrusionDepth = extrusionDepth;
    }

    int getExtrusionDiffusion() {
        return this.getPercent("extrusion-diffusion", this.getNamespaceURI(), 0);
    }

    void setExtrusionDiffusion(int value) {
        this.setPercent("extrusion-diffusion", this.getNamespaceURI(), value);
    }

    TripleDoubleAttribute getFirstLightDirection() {
        return this.firstLightDirection;
    }

    void setFirstLightDirection(TripleDoubleAttribute firstLightDirection) {
        this.firstLightDirection = firstLightDirection;
    }

    boolean isFirstLightHarsh() {
        return this.getBoolean("extrusion-first-light-harsh", this.getNamespaceURI(), true);
    }

    void setFirstLightHarsh(boolean value) {
        this.setBoolean("extrusion-first-light-harsh", this.getNamespaceURI(), value);
    }

    int getFirstLightLevel() {
        return this.getPercent("extrusion-first-light-level", this.getNamespaceURI(), 66);
    }

    void setFirstLightLevel(int value) {
        this.setPercent("extrusion-first-light-level", this.getNamespaceURI(), value);
    }

    boolean isLightFace() {
        return this.getBoolean("extrusion-light-face", this.getNamespaceURI(), true);
    }

    void setLightFace(boolean value) {
        this.setBoolean("extrusion-light-face", this.getNamespaceURI(), value);
    }

    boolean isExtrusionMetal() {
        return this.getBoolean("extrusion-metal", this.getNamespaceURI(), false);
    }

    void setExtrusionMetal(boolean value) {
        this.setBoolean("extrusion-metal", this.getNamespaceURI(), value);
    }

    int getExtrusionNumberOfLineSegments() {
        return this.getInt("extrusion-number-of-line-segments", this.getNamespaceURI(), 30);
    }

    void setExtrusionNumberOfLineSegments(int value) {
        this.setInt("extrusion-number-of-line-segments", this.getNamespaceURI(), value);
    }

    String getExtrusionOrigin() {
        return this.getString("extrusion-origin", this.getNamespaceURI());
    }

    void setExtrusionOrigin(String value) {
        this.setString("extrusion-origin", this.getNamespaceURI(), value);
    }

    String getExtrusionRotationAngle() {
        return this.getString("extrusion-rotation-angle", this.getNamespaceURI());
    }

    void setExtrusionRotationAngle(String value) {
        this.setString("extrusion-rotation-angle", this.getNamespaceURI(), value);
    }

    TripleDoubleAttribute getRotationCenter() {
        return this.rotationCenter;
    }

    void setRotationCenter(TripleDoubleAttribute rotationCenter) {
        this.rotationCenter = rotationCenter;
    }

    TripleDoubleAttribute getSecondLightDirection() {
        return this.secondLightDirection;
    }

    void setSecondLightDirection(TripleDoubleAttribute secondLightDirection) {
        this.secondLightDirection = secondLightDirection;
    }

    boolean isSecondLightHarsh() {
        return this.getBoolean("extrusion-second-light-harsh", this.getNamespaceURI(), true);
    }

    void setSecondLightHarsh(boolean value) {
        this.setBoolean("extrusion-second-light-harsh", this.getNamespaceURI(), value);
    }

    int getSecondLightLevel() {
        return this.getPercent("extrusion-second-light-level", this.getNamespaceURI(), 66);
    }

    void setSecondLightLevel(int value) {
        this.setPercent("extrusion-second-light-level", this.getNamespaceURI(), value);
    }

    int getExtrusionShininess() {
        return this.getPercent("extrusion-shininess", this.getNamespaceURI(), 50);
    }

    void setExtrusionShininess(int value) {
        this.setPercent("extrusion-shininess", this.getNamespaceURI(), value);
    }

    String getExtrusionSkew() {
        return this.getString("extrusion-skew", this.getNamespaceURI());
    }

    void setExtrusionSkew(String value) {
        this.setString("extrusion-skew", this.getNamespaceURI(), value);
    }

    int getExtrusionSpecularity() {
        return this.getPercent("extrusion-specularity", this.getNamespaceURI(), 0);
    }

    void setExtrusionSpecularity(int value) {
        this.setPercent("extrusion-specularity", this.getNamespaceURI(), value);
    }

    TripleDoubleValue getViewpoint() {
        return this.viewpoint;
    }

    void setViewpoint(TripleDoubleValue viewpoint) {
        this.viewpoint = viewpoint;
    }

    String getGluePointLeavingDirections() {
        return this.getString("glue-point-leaving-directions", this.getNamespaceURI());
    }

    void setGluePointLeavingDirections(String value) {
        this.setString("glue-point-leaving-directions", this.getNamespaceURI(), value);
    }

    String getGluePoints() {
        return this.getString("glue-points", this.getNamespaceURI());
    }

    void setGluePoints(String value) {
        this.setString("glue-points", this.getNamespaceURI(), value);
    }

    byte getGluePointType() {
        return (byte)this.getEnum(gluePointTypeValues, "glue-point-type", this.getNamespaceURI(), 0);
    }

    void setGluePointType(byte value) {
        this.setEnum(gluePointTypeValues, "glue-point-type", this.getNamespaceURI(), value);
    }

    boolean isMirrorHorizontal() {
        return this.getBoolean("mirror-horizontal", this.getNamespaceURI(), false);
    }

    void setMirrorHorizontal(boolean value) {
        this.setBoolean("mirror-horizontal", this.getNamespaceURI(), value);
    }

    boolean isMirrorVertical() {
        return this.getBoolean("mirror-vertical", this.getNamespaceURI(), false);
    }

    void setMirrorVertical(boolean value) {
        this.setBoolean("mirror-vertical", this.getNamespaceURI(), value);
    }

    private int[] getModifiers() {
        // With no modifiers attribute, a single 0 is returned, so evaluateEquations still
        // registers m0.
        return this.getIntArrayOrDefault("modifiers", this.getNamespaceURI(), new int[]{0});
    }

    private void setModifiers(int[] value) {
        this.setIntArray("modifiers", this.getNamespaceURI(), value);
    }

    /**
     * Splits the attribute text with StringHelper.split and parses each piece as a long under the
     * invariant culture before narrowing it to int. Without the attribute, the caller's default
     * array is returned as it is.
     */
    int[] getIntArrayOrDefault(String name, String namespaceUri, int[] defaultValue) {
        if (this.hasAttribute(name, namespaceUri)) {
            String[] parts = StringHelper.split(this.getString(name, namespaceUri));
            int[] values = new int[parts.length];

            for(int i = 0; i < parts.length; ++i) {
                // For the text "5400 -100", the result is {5400, -100}.
                values[i] = (int) MathHelper.round(CultureUtil.parseLong(parts[i], CultureInfo.getInvariantCulture()));
            }

            return values;
        } else {
            return defaultValue;
        }
    }

    /**
     * Each number is written with a trailing space, and the last character is cut off at the end,
     * so {5, 10} becomes "5 10".
     */
    void setIntArray(String name, String namespaceUri, int[] values) {
        String joined = "";

        for(int i = 0; i < values.length; ++i) {
            joined = StringHelper.append(joined, StringHelper.concat(values[i], " "));
        }

        this.setString(name, namespaceUri, StringHelper.substring(joined, 0, joined.length() - 1));
    }

    double getStretchPointX() {
        // NaN when the attribute is missing; evaluateEquations rounds this value into the xstretch
        // constant.
        return this.getDouble("path-stretchpoint-x", this.getNamespaceURI(), Double.NaN);
    }

    void setStretchPointX(double value) {
        this.setDouble("path-stretchpoint-x", this.getNamespaceURI(), value);
    }

    double getStretchPointY() {
        return this.getDouble("path-stretchpoint-y", this.getNamespaceURI(), Double.NaN);
    }

    void setStretchPointY(double value) {
        this.setDouble("path-stretchpoint-y", this.getNamespaceURI(), value);
    }

    String getTextAreas() {
        return this.getString("text-areas", this.getNamespaceURI());
    }

    void setTextAreas(String value) {
        this.setString("text-areas", this.getNamespaceURI(), value);
    }

    boolean isTextPath() {
        return this.getBoolean("text-path", this.getNamespaceURI(), false);
    }

    void setTextPath(boolean value) {
        this.setBoolean("text-path", this.getNamespaceURI(), value);
    }

    boolean isTextPathAllowed() {
        return this.getBoolean("text-path-allowed", this.getNamespaceURI(), false);
    }

    void setTextPathAllowed(boolean value) {
        this.setBoolean("text-path-allowed", this.getNamespaceURI(), value);
    }

    byte getTextPathMode() {
        return (byte)this.getEnum(textPathModeValues, "text-path-mode", this.getNamespaceURI(), 0);
    }

    void setTextPathMode(byte value) {
        this.setEnum(textPathModeValues, "text-path-mode", this.getNamespaceURI(), value);
    }

    boolean isTextPathSameLetterHeights() {
        return this.getBoolean("text-path-same-letter-heights", this.getNamespaceURI(), false);
    }

    void setTextPathSameLetterHeights(boolean value) {
        this.setBoolean("text-path-same-letter-heights", this.getNamespaceURI(), value);
    }

    byte getTextPathScale() {
        return (byte)this.getEnum(textPathScaleValues, "text-path-scale", this.getNamespaceURI(), 0);
    }

    void setTextPathScale(byte value) {
        this.setEnum(textPathScaleValues, "text-path-scale", this.getNamespaceURI(), value);
    }

    double getTextRotateAngle() {
        return this.getAngle("text-rotate-angle", this.getNamespaceURI(), 0.0D);
    }

    void setTextRotateAngle(double value) {
        this.setAngle("text-rotate-angle", this.getNamespaceURI(), value);
    }

    Dictionary<String, String> getFormulas() {
        // Returns the live dictionary rather than a copy, so callers see and affect the state that
        // evaluateEquations built.
        return this.formulas;
    }

    // Replaces modifier and equation references in the path with their formula keys.
    String buildFormula() {
        // Without an enhanced-path attribute, the result is the empty string.
        String result = this.getEnhancedPath();
        String empty = "";

        // Gives results only after evaluateEquations has run, since nothing else adds entries to
        // placeholderRefs.
        for (KeyValuePair entry : this.placeholderRefs) {
            // The pattern is the escaped reference followed by a word boundary, so "$1" does not
            // match inside "$10". For example, "M ?Gap 0" with f2 mapped to "?Gap" becomes "M f2
            // 0".
            result = RegexUtil.replaceAll(result, StringHelper.concatenate(RegexUtil.escape(entry.getValue().toString()), "\\b"), (String) entry.getKey());
        }

        return result;
    }

    Dictionary<String, Long> getEvaluatedValues() {
        return this.evaluatedValues;
    }

    List<String> getFormulaKeys() {
        return this.formulaKeys;
    }

    Dictionary<String, String> getModifierOperands() {
        return this.modifierOperands;
    }

    String getType() {
        return this.getString("type", this.getNamespaceURI());
    }

    void setType(String value) {
        this.setString("type", this.getNamespaceURI(), value);
    }

    ViewBox getBounds() {
        return this.shapeBounds;
    }

    void setBounds(ViewBox shapeBounds) {
        this.shapeBounds = shapeBounds;
    }

    // Splits the equations into single-operation formulas keyed "f<n>"/"m<n>", orders and evaluates them.
    void evaluateEquations(EnhancedGeometryElement element) {
        // Token order is a priority. indexOfFirstFunction picks the lowest index present, so
        // splitFormula takes parentheses first, then function calls, then "/", "*", "+" and "-".
        // translateEquation skips the "(" at index 0.
        String[] tokens = new String[]{"(", "sin[", "abs[", "sqrt[", "cos[", "tan[", "atan[", "min[", "max[", "atan2[", "if[", "/", "*", "+", "-"};
        // Function names that wrapFunctionArgs looks for before "(", and that splitFormula
        // receives as its operators argument.
        String[] functions = new String[]{"abs", "sqrt", "sin", "cos", "tan", "atan", "min", "max", "atan2", "if"};
        // minX, minY, width and height of the view box.
        double[] bounds = new double[]{element.getBounds().getMinX(), element.getBounds().getMinY(), element.getBounds().getWidth(), element.getBounds().getHeight()};
        int[] modifiers = element.getModifiers();
        double stretchX = element.getStretchPointX();
        double stretchY = element.getStretchPointY();
        // Width and height are taken as magnitudes, and logwidth and logheight are one hundredth
        // of them; a width of 21600 gives a logwidth of 216.
        double width = MathHelper.abs(bounds[2]);
        double logwidth = width / 100.0D;
        double height = MathHelper.abs(bounds[3]);
        double logheight = height / 100.0D;
        double hasstroke = 1.0D;
        double hasfill = 1.0D;
        // Named constants that are substituted into equation text by plain substring replacement;
        // the bounds-based ones are rounded with roundTo(..., 0) first.
        Dictionary<String, Double> magicNumbers = new Dictionary();
        magicNumbers.addItem("left", MathHelper.roundTo(bounds[0], 0));
        magicNumbers.addItem("top", MathHelper.roundTo(bounds[1], 0));
        magicNumbers.addItem("right", MathHelper.roundTo(bounds[0] + bounds[2], 0));
        magicNumbers.addItem("bottom", MathHelper.roundTo(bounds[1] + bounds[3], 0));
        magicNumbers.addItem("xstretch", MathHelper.roundTo(stretchX, 0));
        magicNumbers.addItem("ystretch", MathHelper.roundTo(stretchY, 0));
        // hasstroke and hasfill are fixed at 1.
        magicNumbers.addItem("hasstroke", hasstroke);
        magicNumbers.addItem("hasfill", hasfill);
        magicNumbers.addItem("logwidth", MathHelper.roundTo(logwidth, 0));
        magicNumbers.addItem("logheight", MathHelper.roundTo(logheight, 0));
        magicNumbers.addItem("width", MathHelper.roundTo(width, 0));
        magicNumbers.addItem("height", MathHelper.roundTo(height, 0));
        magicNumbers.addItem("pi", 3.0D);
        // Copy of the equation formulas, looked up by equation name in the loop below.
        Hashtable normalizedEquations = new Hashtable();

        for (KeyValuePair storedFormula : element.equationFormulas) {
            normalizedEquations.addItem(storedFormula.getKey(), storedFormula.getValue());
        }

        for (int i = 0; i < modifiers.length; ++i) {
            // Keys are numbered from the current size, so on a first call the modifiers become m0,
            // m1 and so on in attribute order; m0 is matched by "$0" in equations and in the path.
            String key = StringHelper.concat("m", this.modifierOperands.size());
            this.modifierOperands.addItem(key, IntConverter.toString(modifiers[i]));
            this.placeholderRefs.set_Item(key, StringHelper.concat('$', IntConverter.toString(i)));
        }

        // Each equation gets the next free f key. Because splitFormula adds its pieces before the
        // next equation is handled, top-level keys need not be consecutive: if the first equation
        // yields two extra pieces, the second equation gets f3.
        for (int i = 0; i < this.equationNames.length; ++i) {
            String key = StringHelper.concat("f", this.formulas.size());
            // Function calls are rewritten into the bracket form that the token list knows, so
            // "sin(x)" becomes "sin[(x)]"; then the named constants are replaced.
            String translated = wrapFunctionArgs((String)normalizedEquations.get_Item(this.equationNames[i]), functions);
            String formula = substituteValues(translated, magicNumbers);
            this.formulas.addItem(key, formula);
            this.formulaKeys.addItem(key);
            // The one-element array serves as an out parameter, because splitFormula may replace
            // the dictionary it works on; the result is copied back on the next line.
            Dictionary[] formulaStorage = new Dictionary[]{this.formulas};
            this.splitFormula(key, formulaStorage, tokens, functions);
            this.formulas = formulaStorage[0];
            // Recorded after splitting, so the reference "?name" is later rewritten to this
            // equation's top-level key.
            this.placeholderRefs.set_Item(key, StringHelper.concatenate("?", this.equationNames[i]));
        }

        // Iterates over a copy, because the loop body writes back into formulas.
        Dictionary<String, String> formulasCopy = new Dictionary<String, String>(this.formulas);
        String formula = "";

        for (KeyValuePair entry : formulasCopy) {
            for (KeyValuePair placeholder : this.placeholderRefs) {
                String pattern = StringHelper.concatenate(RegexUtil.escape(placeholder.getValue().toString()), "\\b");
                this.formulas.set_Item((String) entry.getKey(), RegexUtil.replaceAll(this.formulas.get_Item((String) entry.getKey()), pattern, (String)placeholder.getKey()));
            }

            this.formulas.set_Item((String) entry.getKey(), translateEquation(this.formulas.get_Item((String) entry.getKey()), tokens));
        }

        // Modifiers are translated as well: a plain number such as "5400" contains no token and
        // becomes "val 5400", and "-5400" becomes "val -5400".
        for (KeyValuePair entry : new Dictionary<String, String>(this.modifierOperands)) {
            this.modifierOperands.set_Item((String) entry.getKey(), translateEquation(this.modifierOperands.get_Item((String) entry.getKey()), tokens));
        }

        // A copy is walked because moveDependenciesBefore reorders formulaKeys itself.
        List<String> keysCopy = new List<String>(this.formulaKeys);

        for (int i = 0; i < keysCopy.size(); ++i) {
            this.moveDependenciesBefore(this.formulas, keysCopy.get_Item(i));
        }

        int position = 0;

        // Modifiers are evaluated first and need no ordering, since each one is a literal.
        for (KeyValuePair modifier : this.modifierOperands) {
            this.orderIndex.addItem((String) modifier.getKey(), ++position);
            this.evaluatedValues.set_Item((String) modifier.getKey(), this.evaluateOperation((String)modifier.getValue()));
        }

        position = 1;

        // Guide names receive positions -1 to -11 but no value.
        for (String name : guideNames) {
            this.orderIndex.addItem(name, -position++);
        }

        // Formulas are evaluated strictly in formulaKeys order. parseValue looks operand keys up
        // in evaluatedValues, so each key must already be there, which is why the reordering above
        // comes first.
        for (int i = 0; i < this.formulaKeys.size(); ++i) {
            this.orderIndex.addItem(this.formulaKeys.get_Item(i), -(12 + i));
            this.evaluatedValues.set_Item(this.formulaKeys.get_Item(i), this.evaluateOperation(this.formulas.get_Item(this.getFormulaKeys().get_Item(i))));
        }

    }

    long evaluateOperation(String args) {
        int separatorIndex = 0;

        // The loop body is empty; it only advances separatorIndex to the first space, or to the
        // end when there is none.
        for(int argLength = args.length(); separatorIndex < argLength && args.charAt(separatorIndex) != ' '; ++separatorIndex) {
        }

        int operatorIndex = operatorNames.indexOf(StringHelper.substring(args, 0, separatorIndex));
        byte operator = (byte)operatorIndex;
        // The arity decides how many operands are parsed; the operands that are not parsed stay 0.
        int arity = operatorArities[operatorIndex];
        String[] argsString = StringHelper.split(StringHelper.trim(StringHelper.substringFrom(args, separatorIndex)), ' ');
        long first = this.parseValue(argsString[0]);
        long second = 0L;
        long third = 0L;
        if (arity > 1) {
            second = this.parseValue(argsString[1]);
            if (arity > 2) {
                third = this.parseValue(argsString[2]);
            }
        }

        double value = 0.0D;
        switch (operator) {
            case 0:
                if (third == 0L) {
                    third = 1L;
                }

                value = first * second / third;
                break;
            case 1:
                // translateEquation pads with 0, so "+- a b 0" adds and "+- a 0 b" subtracts.
                value = first + second - third;
                break;
            case 2:
            case 6:
            case 10:
            case 11:
            case 12:
            default:
                break;
            case 3:
                // Only a strictly positive condition picks the second operand; 0 or a negative
                // value picks the third.
                if (first > 0L) {
                    value = second;
                } else {
                    value = third;
                }
                break;
            case 4:
                value = MathHelper.abs(first);
                break;
            case 5:
                // second / first is computed in double arithmetic; the form "at2 1 x" produced by
                // translateEquation yields atan(x).
                value = MathHelper.atan((double) second / first);
                break;
            case 7:
                // cos, sin and tan scale by the second operand, which translateEquation sets to 1.
                value = second * MathHelper.cos(first);
                break;
            case 8:
                value = MathHelper.max(first, second);
                break;
            case 9:
                value = MathHelper.min(first, second);
                break;
            case 13:
                value = second * MathHelper.sin(first);
                break;
            case 14:
                // The magnitude is taken first, so "sqrt -16" gives 4.
                value = MathHelper.sqrt(MathHelper.abs(first));
                break;
            case 15:
                value = second * MathHelper.tan(first);
                break;
            case 16:
                value = first;
        }

        return (long)MathHelper.round(value);
    }

    // Parses an integer literal, or looks up an already evaluated operand by its key.
    long parseValue(String value) {
        // An empty operand yields Long.MAX_VALUE.
        if ("".equals(value)) {
            return Long.MAX_VALUE;
        } else {
            int i = 0;
            int valLength = value.length();

            // Leading spaces are skipped before the sign and the digits are examined.
            for(; i < valLength && value.charAt(i) == ' '; ++i) {
            }

            int start = i;
            int multiplier = 1;
            // A sign, optionally followed by spaces, sets the multiplier; a "+" sign only advances
            // past it.
            if (value.charAt(i) == '-') {
                ++i;
                multiplier = -1;

                for(; i < valLength && value.charAt(i) == ' '; ++i) {
                }
            } else if (value.charAt(i) == '+') {
                ++i;

                for(; i < valLength && value.charAt(i) == ' '; ++i) {
                }
            }

            long result = 0L;

            while(i < valLength) {
                char ch = value.charAt(i);
                if (ch < '0' || ch > '9') {
                    // Any non-digit makes the whole original text a lookup key: "f3" returns the
                    // stored value of f3. The sign is not stripped for this lookup.
                    return this.evaluatedValues.get_Item(value).longValue();
                }

                // Builds the number digit by digit: "-42" gives 4, then 42, and the result is
                // returned as -42.
                result = result * 10L + (ch - 48);
                ++i;
            }

            return multiplier * result;
        }
    }

    // Recursively moves nested parts of a formula into their own "f<n>" entries.
    void splitFormula(String name, Dictionary<String, String>[] formulaStorage, String[] functions, String[] operators) {
        // Each call starts from a fresh copy of this.formulas, and every branch assigns the copy
        // back before recursing, so the storage slot and the field stay in step.
        formulaStorage[0] = new Dictionary(this.formulas);
        String childFormula = "";
        String childKey = "";
        String formula = formulaStorage[0].get_Item(name);
        // A formula with at most one operator is already final, which ends the recursion.
        if (hasMultipleOperators(formulaStorage[0].get_Item(name), functions)) {
            // Picks the lowest-indexed token present (see indexOfFirstFunction); the next line
            // finds that token's first position.
            int firstOpeningIndex = indexOfFirstFunction(formula, functions);
            int firstOperatorIndex = StringHelper.indexOf(formula, functions[firstOpeningIndex]);
            int closeIndex;
            int i;
            // Parenthesized group: the text between the brackets becomes a new key, and the parent
            // is rewritten around it over the span from "(" to the matching ")".
            if ("(".equals(functions[firstOpeningIndex])) {
                closeIndex = findClosingIndex(formula, firstOperatorIndex, '(', ')');
                // f<size> is the next free key, because every entry in this dictionary is an f key
                // numbered from 0 upward.
                childKey = StringHelper.concat("f", formulaStorage[0].size());
                childFormula = StringHelper.substring(formula, firstOperatorIndex + 1, closeIndex - firstOperatorIndex - 1);
                this.formulaKeys.addItem(childKey);
                formulaStorage[0].set_Item(childKey, childFormula);
                formulaStorage[0].set_Item(name, StringHelper.replaceAt(StringHelper.substr(formula, firstOperatorIndex, closeIndex - firstOperatorIndex + 1), firstOperatorIndex, childKey));
                this.formulas = formulaStorage[0];
                // The parent is split again for any operators left, and then the new child is
                // split on its own.
                this.splitFormula(name, formulaStorage, functions, operators);
                this.splitFormula(childKey, formulaStorage, functions, operators);
            } else {
                // Function branch: the token without its "[" must be one of the function names
                // passed in as operators, so "sin[" gives "sin". The arithmetic tokens give an
                // empty name and fall to the else branch.
                if (ArrayUtil2.indexOf(operators, StringHelper.substring(functions[firstOpeningIndex], 0, functions[firstOpeningIndex].length() - 1)) > -1) {
                    // Index of the "[" that opens the argument list.
                    int argumentsStart = firstOperatorIndex + functions[firstOpeningIndex].length() - 1;
                    closeIndex = findClosingIndex(formula, argumentsStart, '[', ']');
                    String subFormula = StringHelper.substring(formula, argumentsStart + 1, closeIndex - argumentsStart - 1);
                    // Arguments are split on commas at nesting level 0, and each argument becomes
                    // its own key and is split recursively.
                    String[] functionArgumentsList = splitArguments(subFormula);
                    String keysList = "";

                    for(i = 0; i < functionArgumentsList.length; ++i) {
                        childKey = StringHelper.concat("f", formulaStorage[0].size());
                        childFormula = functionArgumentsList[i];
                        keysList = StringHelper.append(keysList, StringHelper.concatenate(childKey, ","));
                        this.formulaKeys.addItem(childKey);
                        formulaStorage[0].set_Item(childKey, childFormula);
                        this.formulas = formulaStorage[0];
                        this.splitFormula(childKey, formulaStorage, functions, operators);
                    }

                    // Drops the trailing comma, leaving a list such as "f4,f5".
                    keysList = StringHelper.substring(keysList, 0, keysList.length() - 1);
                    childKey = StringHelper.concat("f", formulaStorage[0].size());
                    // A call formula such as "min[f4,f5]" gets its own key, and the parent is then
                    // rewritten to refer to that key.
                    childFormula = StringHelper.concatenate(functions[firstOpeningIndex], keysList, "]");
                    this.formulaKeys.addItem(childKey);
                    formulaStorage[0].set_Item(childKey, childFormula);
                    this.formulas = formulaStorage[0];
                    this.splitFormula(childKey, formulaStorage, functions, operators);
                    formulaStorage[0].set_Item(name, StringHelper.replaceAt(StringHelper.substr(formula, firstOperatorIndex, closeIndex - firstOperatorIndex + 1), firstOperatorIndex, childKey));
                    this.formulas = formulaStorage[0];
                    this.splitFormula(name, formulaStorage, functions, operators);
                } else {
                    // Binary operator: the operand span runs from just after the previous token,
                    // or from the start, to the next token, or to the end. For "10+20*3" with "*"
                    // at index 5, the previous token "+" is at index 2 and nothing follows, so
                    // "20*3" becomes the child.
                    i = lastOperatorBefore(firstOperatorIndex, formula, functions);
                    int nextOperator = firstOperatorAfter(firstOperatorIndex, formula, functions);
                    childKey = StringHelper.concat("f", formulaStorage[0].size());
                    childFormula = StringHelper.substring(formula, i == -1 ? 0 : i + 1, nextOperator - i - 1);
                    this.formulaKeys.addItem(childKey);
                    formulaStorage[0].set_Item(childKey, childFormula);
                    // The parent is rebuilt over the same span with the child key, giving "10+f1"
                    // in that example, and both formulas are split again.
                    formulaStorage[0].set_Item(name, StringHelper.replaceAt(StringHelper.substr(formula, i == -1 ? 0 : i + 1, nextOperator - i - 1), i + 1, childKey));
                    this.formulas = formulaStorage[0];
                    this.splitFormula(name, formulaStorage, functions, operators);
                    this.splitFormula(childKey, formulaStorage, functions, operators);
                }

            }
        }
    }

    /**
     * Turns "name(...)" into "name[(...)]" by inserting "[" before the "(" and "]" after its
     * match, so "sin(x)" becomes "sin[(x)]". Only the first occurrence of each name is handled.
     */
    static String wrapFunctionArgs(String formula, String[] functions) {
        TextBuilder sb = new TextBuilder(formula);

        for(int i = 0; i < functions.length; ++i) {
            int pos = StringHelper.indexOf(formula, StringHelper.concat(functions[i], '('));
            int pos1 = pos + functions[i].length();
            if (pos > -1) {
                int posEnd = findClosingIndex(formula, pos1, '(', ')');
                // posEnd is measured on the text before the "[" is inserted, hence the +2: one
                // position for that insertion and one to land after the ")".
                sb.insert(pos1, '[');
                sb.insert(posEnd + 2, ']');
            }

            // formula is refreshed so that the next name is searched in text that already has
            // brackets, while sb keeps accumulating the edits.
            formula = sb.toString();
        }

        return formula;
    }

    /**
     * Returns the index in functions of the lowest-indexed token present, or functions.length + 1
     * when none is found. Once result is set, no later i passes i < result, so priority follows
     * list order, not position: with the evaluateEquations tokens, "a+b*c" yields the index of "*"
     * even though "+" comes first.
     */
    static int indexOfFirstFunction(String formula, String[] functions) {
        int result = functions.length + 1;
        int position = -1;
        int end = formula.length();

        for(int i = 0; i < functions.length; ++i) {
            position = StringHelper.indexOf(formula, functions[i]);
            // Only the first occurrence is checked against isPartOfName; if it lies inside a
            // longer name, such as "tan[" inside "atan[", that token is passed over.
            if (position < end && position > -1 && i < result && !isPartOfName(formula, position, functions[i])) {
                end = position;
                result = i;
            }
        }

        return result;
    }

    /**
     * The count is shared across all tokens, so one "+" and one "*" already return true as soon as
     * the second is counted.
     */
    static boolean hasMultipleOperators(String formula, String[] functions) {
        int functionsFound = 0;
        int pos = -1;

        // Counts occurrences, so "a+b+c" returns true. A repeat directly after another operator is
        // a sign, as in "a--5", and a function name that ends a longer name is not counted.
        for(int i = 0; i < functions.length; ++i) {
            boolean seen = false;
            pos = StringHelper.indexOf(formula, functions[i]);
            while (pos > -1) {
                // seen is set only after an earlier match of the same token, so pos is at least 1
                // whenever charAt(pos - 1) is read.
                if (!isPartOfName(formula, pos, functions[i]) && !(seen && "+-*/".indexOf(formula.charAt(pos - 1)) > -1)) {
                    ++functionsFound;
                    seen = true;
                }
                pos = formula.indexOf(functions[i], pos + 1);
            }

            if (functionsFound > 1) {
                return true;
            }
        }

        return false;
    }

    /**
     * Scans from just after opening and counts nested openers, returning the index of the matching
     * closer, or 0 when there is none; for "(a(b)c)d" from index 0, it returns 6.
     */
    static int findClosingIndex(String formula, int opening, char opener, char closer) {
        int nestingLevel = 0;

        for(int i = opening + 1; i < formula.length(); ++i) {
            if (formula.charAt(i) == opener) {
                ++nestingLevel;
            }

            if (formula.charAt(i) == closer) {
                if (nestingLevel == 0) {
                    return i;
                }

                --nestingLevel;
            }
        }

        return 0;
    }

    /**
     * splitFormula adds one to this result to get where the left operand begins, so a result of -1
     * makes the operand start at 0.
     */
    static int lastOperatorBefore(int position, String formula, String[] functions) {
        int pos = -1;
        int operatorIndex = -1;

        for(int i = 0; i < functions.length; ++i) {
            // Only the last occurrence of each token before position is looked at. Returns the
            // start of the nearest such token before position, or -1 when there is none.
            int start = formula.lastIndexOf(functions[i], position - 1);
            if (start > -1 && start > pos && start < position) {
                pos = start;
                operatorIndex = i;
            }
        }

        return pos;
    }

    /**
     * The returned position is where the right operand ends in splitFormula.
     */
    static int firstOperatorAfter(int position, String formula, String[] functions) {
        int end = formula.length();
        int operatorIndex = -1;

        for(int i = 0; i < functions.length; ++i) {
            // Only the first occurrence after position is looked at. Returns formula.length() when
            // no token starts after position, so the operand then runs to the end of the text.
            int pos = formula.indexOf(functions[i], position + 1);
            if (pos > -1 && pos < end && pos > position) {
                end = pos;
                operatorIndex = i;
            }
        }

        return end;
    }

    /**
     * Replaces every occurrence of each constant name with the text of its value, turning a
     * decimal comma into a dot so the text is the same under any culture. Plain substring matching
     * also hits names inside longer words, so logwidth must be replaced before width for it to
     * survive intact.
     */
    static String substituteValues(String equationText, Dictionary<String, Double> magicNumbers) {
        for (KeyValuePair entry : magicNumbers) {
            equationText = StringHelper.replace(equationText, (String)entry.getKey(), StringHelper.replaceChars(DoubleUtils.toString((Double)entry.getValue()), ',', '.'));
        }

        return equationText;
    }

    // Converts a single-operation formula into an operator name followed by its operands.
    static String translateEquation(String formula, String[] functions) {
        String trimmedFormulaParts = StringHelper.trim(formula);
        // Maps each token to the operator name that evaluateOperation understands; atan and atan2
        // both map to "at2".
        Dictionary<String, String> operationNames = new Dictionary();
        operationNames.addItem("*", "*/");
        operationNames.addItem("/", "*/");
        operationNames.addItem("+", "+-");
        operationNames.addItem("-", "+-");
        operationNames.addItem("abs[", "abs");
        operationNames.addItem("sqrt[", "sqrt");
        operationNames.addItem("sin[", "sin");
        operationNames.addItem("cos[", "cos");
        operationNames.addItem("tan[", "tan");
        operationNames.addItem("atan[", "at2");
        operationNames.addItem("min[", "min");
        operationNames.addItem("max[", "max");
        operationNames.addItem("atan2[", "at2");
        operationNames.addItem("if[", "?:");
        int index = -1;
        String operationName = "";
        int operatorPosition = -1;

        // Starts at 1 to skip "(". Every token found overwrites the result, so the last matching
        // token in the list decides the output.
        for(int i = 1; i < functions.length; ++i) {
            int start = StringHelper.indexOf(trimmedFormulaParts, functions[i]);
            if (start > -1) {
                index = i;
                operatorPosition = start;
                // The token's place in operatorTokens chooses the layout, and padding operands of
                // 0 or 1 fit each operator into the shared three-operand forms.
                switch (operatorTokens.indexOf(functions[index])) {
                    case 0:
                        operationName = StringHelper.concatenate(operationNames.get_Item(functions[index]), " ", StringHelper.trim(StringHelper.substring(trimmedFormulaParts, 0, operatorPosition)), " ", StringHelper.trim(StringHelper.substring(trimmedFormulaParts, operatorPosition + 1, trimmedFormulaParts.length() - operatorPosition - 1)), " 1");
                        break;
                    case 1:
                        operationName = StringHelper.concatenate(operationNames.get_Item(functions[index]), " ", StringHelper.trim(StringHelper.substring(trimmedFormulaParts, 0, operatorPosition)), " 1 ", StringHelper.trim(StringHelper.substring(trimmedFormulaParts, operatorPosition + 1, trimmedFormulaParts.length() - operatorPosition - 1)));
                        break;
                    case 2:
                        // a + b becomes "+- a b 0".
                        operationName = StringHelper.concatenate(operationNames.get_Item(functions[index]), " ", StringHelper.trim(StringHelper.substring(trimmedFormulaParts, 0, operatorPosition)), " ", StringHelper.trim(StringHelper.substring(trimmedFormulaParts, operatorPosition + 1, trimmedFormulaParts.length() - operatorPosition - 1)), " 0");
                        break;
                    case 3:
                        // A leading minus before a literal keeps the whole text as a value, so
                        // "-7" gives "val -7"; before a key it becomes a negation, so "-f3" gives
                        // "+- 0 0 f3". Any other a - b becomes "+- a 0 b".
                        if (operatorPosition == 0) {
                            if (!"f".equals(StringHelper.substring(trimmedFormulaParts, 1, 1)) && !"m".equals(StringHelper.substring(trimmedFormulaParts, 1, 1))) {
                                operationName = StringHelper.concatenate("val ", StringHelper.trim(trimmedFormulaParts));
                                break;
                            }

                            operationName = StringHelper.concatenate(operationNames.get_Item(functions[index]), " ", "0 0 ", StringHelper.trim(StringHelper.substring(trimmedFormulaParts, operatorPosition + 1, trimmedFormulaParts.length() - operatorPosition - 1)));
                            break;
                        }

                        operationName = StringHelper.concatenate(operationNames.get_Item(functions[index]), " ", StringHelper.trim(StringHelper.substring(trimmedFormulaParts, 0, operatorPosition)), " 0 ", StringHelper.trim(StringHelper.substring(trimmedFormulaParts, operatorPosition + 1, trimmedFormulaParts.length() - operatorPosition - 1)));
                        break;
                    case 4:
                        // Cuts the four-character "abs[" and the closing "]", so "abs[f2]" gives
                        // "abs f2".
                        operationName = StringHelper.concatenate(operationNames.get_Item(functions[index]), " ", StringHelper.trim(StringHelper.substring(trimmedFormulaParts, 4, trimmedFormulaParts.length() - 5)));
                        break;
                    case 5:
                        operationName = StringHelper.concatenate(operationNames.get_Item(functions[index]), " ", StringHelper.trim(StringHelper.substring(trimmedFormulaParts, 5, trimmedFormulaParts.length() - 6)));
                        break;
                    case 6:
                        // sin, cos and tan get 1 as the factor that evaluateOperation multiplies
                        // by, so "sin[f2]" gives "sin f2 1".
                        operationName = StringHelper.concatenate(operationNames.get_Item(functions[index]), " ", StringHelper.trim(StringHelper.substring(trimmedFormulaParts, 4, trimmedFormulaParts.length() - 5)), " 1");
                        break;
                    case 7:
                        operationName = StringHelper.concatenate(operationNames.get_Item(functions[index]), " ", StringHelper.trim(StringHelper.substring(trimmedFormulaParts, 4, trimmedFormulaParts.length() - 5)), " 1");
                        break;
                    case 8:
                        operationName = StringHelper.concatenate(operationNames.get_Item(functions[index]), " ", StringHelper.trim(StringHelper.substring(trimmedFormulaParts, 4, trimmedFormulaParts.length() - 5)), " 1");
                        break;
                    case 9:
                        // "atan[x]" becomes "at2 1 x", which evaluateOperation computes as atan(x
                        // / 1).
                        operationName = StringHelper.concatenate(operationNames.get_Item(functions[index]), " 1 ", StringHelper.trim(StringHelper.substring(trimmedFormulaParts, 5, trimmedFormulaParts.length() - 6)));
                        break;
                    case 10: {
                        String[] parts = StringHelper.split(StringHelper.substr(StringHelper.substr(trimmedFormulaParts, 0, 4), StringHelper.substr(trimmedFormulaParts, 0, 4).length() - 1, 1), ',');
                        operationName = StringHelper.concatenate(operationNames.get_Item(functions[index]), " ", StringHelper.trim(parts[0]), " ", StringHelper.trim(parts[1]));
                        break;
                    }
                    case 11: {
                        String[] parts = StringHelper.split(StringHelper.substr(StringHelper.substr(trimmedFormulaParts, 0, 4), StringHelper.substr(trimmedFormulaParts, 0, 4).length() - 1, 1), ',');
                        operationName = StringHelper.concatenate(operationNames.get_Item(functions[index]), " ", StringHelper.trim(parts[0]), " ", StringHelper.trim(parts[1]));
                        break;
                    }
                    case 12: {
                        String[] parts = StringHelper.split(StringHelper.substr(StringHelper.substr(trimmedFormulaParts, 0, 6), StringHelper.substr(trimmedFormulaParts, 0, 6).length() - 1, 1), ',');
                        operationName = StringHelper.concatenate(operationNames.get_Item(functions[index]), " ", StringHelper.trim(parts[0]), " ", StringHelper.trim(parts[1]));
                        break;
                    }
                    case 13: {
                        String[] parts = StringHelper.split(StringHelper.substr(StringHelper.substr(trimmedFormulaParts, 0, 3), StringHelper.substr(trimmedFormulaParts, 0, 3).length() - 1, 1), ',');
                        operationName = StringHelper.concatenate(operationNames.get_Item(functions[index]), " ", StringHelper.trim(parts[0]), " ", StringHelper.trim(parts[1]), " ", StringHelper.trim(parts[2]));
                        break;
                    }
                    default:
                        break;
                }
            }
        }

        // With no token at all, the text is a literal or a key on its own, so "f3" gives "val f3".
        if (index == -1) {
            operationName = StringHelper.concatenate("val ", StringHelper.trim(trimmedFormulaParts));
        }

        return operationName;
    }

    // Moves the keys a formula refers to in front of it, so they are evaluated first.
    void moveDependenciesBefore(Dictionary<String, String> formulas, String name) {
        int position = -1;
        int formulaKeyIndex = -1;
        String[] args = StringHelper.split(formulas.get_Item(name), ' ');
        // offset is read only once, so each dependency found later in the list is inserted at that
        // index, ahead of the formula and of any dependencies moved before it.
        int offset = this.formulaKeys.indexOfItem(name);

        // args[0] is the operator name, so the operands start at index 1; keys such as m0 are not
        // in formulaKeys and are skipped.
        for(int i = 1; i < args.length; ++i) {
            if (this.formulaKeys.indexOfItem(args[i]) > -1) {
                formulaKeyIndex = this.formulaKeys.indexOfItem(args[i]);
                if (formulaKeyIndex > offset) {
                    this.formulaKeys.removeAt(formulaKeyIndex);
                    // With formulaKeys [f0, f1, f2] and f0 = "+- f1 f2 0", moving f1 gives [f1,
                    // f0, f2], and moving f2 then gives [f2, f1, f0]. Each moved key is then
                    // handled the same way for its own operands.
                    this.formulaKeys.insertItem(offset, args[i]);
                    this.moveDependenciesBefore(formulas, args[i]);
                }
            }
        }

    }

    /**
     * Only bracketed tokens can count as part of a name: the result is true when a letter precedes
     * them, so "tan[" at index 1 of "atan[x]" is rejected, while "+" never is.
     */
    private static boolean isPartOfName(String formula, int pos, String token) {
        return token.endsWith("[") && pos > 0 && Character.isLetter(formula.charAt(pos - 1));
    }

    /**
     * Splits on commas outside any [] or () pair, so "f1,max[a,b]" gives "f1" and "max[a,b]". The
     * last piece is added after the loop, so the result has at least one entry, and empty text
     * gives a single empty string.
     */
    private static String[] splitArguments(String text) {
        ArrayList<String> parts = new ArrayList<String>();
        int level = 0;
        int start = 0;

        for(int j = 0; j < text.length(); ++j) {
            char c = text.charAt(j);
            if (c == '[' || c == '(') {
                ++level;
            } else if (c == ']' || c == ')') {
                --level;
            } else if (c == ',' && level == 0) {
                parts.add(text.substring(start, j));
                start = j + 1;
            }
        }

        parts.add(text.substring(start));
        return parts.toArray(new String[0]);
    }
}
