/*
 * Turns a shape's guide formulas into single-operator prefix formulas, evaluates them in
 * dependency order, and derives a coordinate box and a text rectangle from the shape. The
 * constructor fixes the coordinate rectangle from the bounds, optionally fitted to the target
 * size, and collects the raw guide formulas. parseShapeGuides then fills the shared tables in one
 * pass. It substitutes named constants, splits each guide into temporary fN entries with
 * buildFormulaTree, rewrites each entry with rewriteFormula, and reorders entries with
 * sortDependencies. It then evaluates them through evaluateFormula and parseNumber into
 * guideValues. Before that call the getters return empty tables, except for the rectangle and the
 * text rectangle.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.chart.render.internal.drawing.GuideEntry;
import com.belvovio.parser.internal.chart.render.internal.drawing.ShapeDefinition;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.chart.render.internal.globalization.CultureProvider;
import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.chart.render.internal.regex.Match;
import com.belvovio.parser.internal.chart.render.internal.regex.MatchEvaluator;
import com.belvovio.parser.internal.chart.render.internal.regex.Regex;
import com.belvovio.parser.internal.chart.render.internal.util.AttributeNames;
import com.belvovio.parser.internal.chart.render.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;
import com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.chart.render.ms.System.Convert;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.DoubleHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Int32Parser;
import com.belvovio.parser.internal.chart.render.ms.System.MathUtil;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;
import java.util.ArrayList;
import java.util.Iterator;

class ShapeFormulaEvaluator
{
    /**
     * Coordinate box taken from the shape bounds and possibly widened to the target aspect;
     * parseShapeGuides reads its four values as left, top, right and bottom.
     */
    private final ShapeRect shapeRect;
    /**
     * Guide names in input order; left empty unless the shape type contains '?'.
     */
    private final String[] sourceNames;
    /**
     * Raw guide formulas keyed by guide name, as read from the shape.
     */
    private final Dictionary<String, String> inputValues = new Dictionary();
    private final Dictionary<String, String> formulaValues = new Dictionary();
    /**
     * Evaluated numbers per entry; the text part is the alias for source guides and null for
     * constants and temporary entries, which getGuideValueMap relies on to filter.
     */
    private final Dictionary<String, NameValuePair> guideValues = new Dictionary();
    /**
     * Maps each source guide to its own name; temporary entries have no alias here, so their
     * evaluated values carry null text.
     */
    private final Dictionary<String, String> sourceAliases = new Dictionary();
    /**
     * Adjust values stored as constants m0, m1, and so on; they are evaluated before any guide, so
     * guides can refer to them.
     */
    private final Dictionary<String, String> constantFormulas = new Dictionary();
    /**
     * Evaluation order. sortDependencies moves each referenced entry ahead of the entry that uses
     * it, which parseNumber needs because it looks names up in guideValues.
     */
    private final GenericList<String> orderedNames = new GenericList();
    /**
     * Constants get positive positions from 1, the built-in names -1 to -11, and ordered entries
     * -12 downward.
     */
    private final Dictionary<String, Integer> indexByName = new Dictionary();
    private final String shapeType;
    private final RectangleF pageSize = new RectangleF();
    /**
     * Four text-rectangle values kept as strings; they are overwritten only when the guide string
     * passes the checks in parseShapeGuides.
     */
    private String[] textRect;
    /**
     * Next number for temporary fN names. It starts at the source guide count and is shared by all
     * recursive buildFormulaTree calls, so the names stay distinct.
     */
    private int tempCounter;
    private static final AdjustValue defaultAdjustA = new AdjustValue("-5 0 1");
    private static final AdjustValue emptyAdjust = new AdjustValue("");
    private static final AdjustValue defaultAdjustB = new AdjustValue("-5 0 1");
    private static final PointValue emptyLength = new PointValue("");
    private static final LengthValue defaultInset = new LengthValue("3.5cm -3.5cm 25cm");
    /**
     * Eleven names, which is why ordered entries in indexByName start at -12.
     */
    static final String[] builtinGuideNames = new String[] { "c", "w", "h", "ss", "ls", "hc", "vc", "l", "t", "r", "b" };
    /**
     * Prefix operator names. The position of a name selects its arity in operatorArity and its
     * case in evaluateFormula.
     */
    private static final NameIndex operatorTable = new NameIndex(new String[] { "*/", "+-", "+/", "?:", "abs", "at2", "cat2", "cos", "max", "min", "mod", "pin", "sat2", "sin", "sqrt", "tan", "val" });
    private static final int[] operatorArity = new int[] { 3, 3, 3, 3, 1, 2, 3, 2, 2, 2, 3, 3, 3, 2, 1, 2, 1 };
    /**
     * Positions here are the case numbers in the switch of rewriteFormula; for example '-' is 3
     * and 'if[' is 13.
     */
    private static final AttributeNames functionTable = new AttributeNames("*", "/", "+", "-", "abs[", "sqrt[", "sin[", "cos[", "tan[", "atan[", "min[", "max[", "atan2[", "if[");

    /**
     * Copies guides only when the type contains '?'; the bounds then decide the box. Example: with
     * keepRatio, a size of 200 by 100, and both spans at 21600, right becomes left + 21600*200/100
     * = 43200 and the height stays 21600.
     */
    public ShapeFormulaEvaluator(ShapeDefinition shape, RectangleF size, boolean keepRatio)
    {
        this.shapeType = shape.getType();
        size.copyTo(this.pageSize);
        if (!StringHelper.isNullOrEmpty(this.shapeType) && StringHelper.contains(this.shapeType, "?"))
        {
            this.sourceNames = new String[shape.getGuides().length];
        }
        else
        {
            // With no source names, parseShapeGuides processes no guide formulas and still
            // evaluates the adjust constants and the text rectangle.
            this.sourceNames = new String[0];
        }
        for (int i = 0; i < sourceNames.length; i++)
        {
            GuideEntry guide = shape.getGuides()[i];
            this.inputValues.addItem(guide.getName(), guide.getValue());
            sourceNames[i] = guide.getName();
        }
        final int spareA = 0;
        final int spareB = spareA;
        final int spareC = spareA;
        final int spareD = spareA;
        final int[] left = new int[1];
        final int[] top = new int[1];
        final int[] right = new int[1];
        final int[] bottom = new int[1];
        // parseFourInts writes into one-element arrays, which is how several values come back from
        // one call here.
        CssValueParser.parseFourInts(shape.getBounds(), left, top, right, bottom);
        int l = left[0];
        int t = top[0];
        int r = right[0];
        int b = bottom[0];
        if (keepRatio && size.getWidth() > 0.0f && size.getHeight() > 0.0f)
        {
            final int ramA = MathUtil.normalizeAngle(r - l);
            final int ramB = MathUtil.normalizeAngle(b - t);
            // A square 21600 coordinate space is stretched to the aspect ratio of the target size
            if (ramA == 21600 && ramB == ramA)
            {
                // The longer side of the target is the one widened. A size of 100 by 300 instead
                // moves bottom to top + 21600*300/100 = 64800.
                if (size.getWidth() > size.getHeight())
                {
                    r = l + TypeHelper.roundToInt(MathUtil.truncate(ramB * size.getWidth() / size.getHeight()), 14);
                }
                else
                {
                    b = t + TypeHelper.roundToInt(MathUtil.truncate(ramA * size.getHeight() / size.getWidth()), 14);
                }
            }
        }
        else if (r == 0 && b == 0 && CssValueParser.isNotEmpty(shape.getSizeString()))
        {
            right[0] = r;
            bottom[0] = b;
            CssValueParser.parseIntPair(shape.getSizeString(), right, bottom);
            r = right[0];
            b = bottom[0];
        }
        this.shapeRect = new ShapeRect(l, t, r, b);
        // Default text rectangle; 'w' and 'h' stay as names unless the guide string replaces them.
        this.textRect = new String[] { "0", "0", "w", "h" };
    }

    /**
     * Evaluation order of all entries once parseShapeGuides has run; the live list is returned,
     * not a copy.
     */
    public final GenericList<String> getOrderedNames()
    {
        return this.orderedNames;
    }

    /**
     * Adjust constants m0, m1 and so on, in prefix form after parseShapeGuides.
     */
    public final Dictionary<String, String> getConstantFormulas()
    {
        return this.constantFormulas;
    }

    public final Dictionary<String, String> getFormulaValues()
    {
        return this.formulaValues;
    }

    /**
     * Sign scheme as described at the field: constants positive, built-ins and ordered entries
     * negative.
     */
    public final Dictionary<String, Integer> getIndexByName()
    {
        return this.indexByName;
    }

    public final ShapeRect getShapeRect()
    {
        return this.shapeRect;
    }

    /**
     * The field itself is returned, so callers see the values parseShapeGuides writes into it.
     */
    public final String[] getTextRect()
    {
        return this.textRect;
    }

    /**
     * Runs the whole pipeline in a fixed order, each step reading what the earlier one left in the
     * shared tables. Constants and adjust values come first, then splitting, reference replacement
     * and prefix rewriting per guide, then ordering and evaluation, and last the text rectangle.
     */
    public final void parseShapeGuides(ShapeDefinition shape)
    {
        // '(' must stay at index 0. rewriteFormula starts at 1 to skip it, and
        // findFirstOperatorIndex picks the lowest matching index, so groups are split before
        // functions and functions before '/', '*', '-' and '+'.
        final String[] ops = new String[] { "(", "sin[", "abs[", "sqrt[", "cos[", "tan[", "atan[", "min[", "max[", "atan2[", "if[", "/", "*", "-", "+" };
        // Bare names used by replaceFunctionBrackets and by the function check in
        // buildFormulaTree, which strips the '[' from the op before looking it up here.
        final String[] funcNames = new String[] { "abs", "sqrt", "sin", "cos", "atan2", "atan", "tan", "min", "max", "if" };
        final double[] rectVals = this.shapeRect.toArray();
        final int[] adjustValues = CssValueParser.parseIntArrayOrZero(shape.getAdjustValues());
        final double xStretch = shape.getXStretch();
        final double yStretch = shape.getYStretch();
        final double width = MathUtil.abs(rectVals[2] - rectVals[0]);
        // Holds width divided by 100; it feeds the 'logwidth' constant.
        final double halfWidth = width / 100.0f;
        final double height = MathUtil.abs(rectVals[3] - rectVals[1]);
        final double halfHeight = height / 100.0f;
        final double hasStroke = 1.0f;
        final double hasFill = 1.0f;
        // Replaced as plain text in list order, so a name that contains another must come first:
        // 'logwidth' before 'width' and 'pi/180' before 'pi', or the shorter name would break the
        // longer one.
        final GenericList<KeyValuePair<String, Double>> constants = new GenericList();
        constants.addItem(new KeyValuePair<String, Double>("left", Double.valueOf((MathUtil.roundTo(rectVals[0], 0)))));
        constants.addItem(new KeyValuePair<String, Double>("top", Double.valueOf((MathUtil.roundTo(rectVals[1], 0)))));
        constants.addItem(new KeyValuePair<String, Double>("right", Double.valueOf((MathUtil.roundTo(rectVals[2], 0)))));
        constants.addItem(new KeyValuePair<String, Double>("bottom", Double.valueOf((MathUtil.roundTo(rectVals[3], 0)))));
        constants.addItem(new KeyValuePair<String, Double>("xstretch", Double.valueOf((MathUtil.roundTo(xStretch, 0)))));
        constants.addItem(new KeyValuePair<String, Double>("ystretch", Double.valueOf((MathUtil.roundTo(yStretch, 0)))));
        constants.addItem(new KeyValuePair<String, Double>("hasstroke", Double.valueOf(hasStroke)));
        constants.addItem(new KeyValuePair<String, Double>("hasfill", Double.valueOf(hasFill)));
        constants.addItem(new KeyValuePair<String, Double>("logwidth", Double.valueOf((MathUtil.roundTo(halfWidth, 0)))));
        constants.addItem(new KeyValuePair<String, Double>("logheight", Double.valueOf((MathUtil.roundTo(halfHeight, 0)))));
        constants.addItem(new KeyValuePair<String, Double>("width", Double.valueOf((MathUtil.roundTo(width, 0)))));
        constants.addItem(new KeyValuePair<String, Double>("height", Double.valueOf((MathUtil.roundTo(height, 0)))));
        constants.addItem(new KeyValuePair<String, Double>("pi/180", Double.valueOf(6.0E4)));
        constants.addItem(new KeyValuePair<String, Double>("pi", Double.valueOf(3.0)));
        // Working copy of the raw formulas, read once per source name below.
        final Dictionary<String, String> mulFormulas = new Dictionary(this.inputValues);
        // Maps each reference as written, '$n' or '?name', to the entry name that replaces it.
        final Dictionary<String, String> mul = new Dictionary(adjustValues.length + this.sourceNames.length);
        // Adjust value i becomes 'm' plus the current constant count. With values 5 and 7 this
        // gives m0 = '5' and m1 = '7', with '$0' mapped to m0 and '$1' to m1.
        for (int i = 0; i < adjustValues.length; i++)
        {
            final String newKey = StringHelper.concatAll("m", Int32Parser.toInvariantString(this.constantFormulas.size()));
            this.constantFormulas.addItem(newKey, Int32Parser.toStringWithCulture(adjustValues[i], CultureProvider.getCurrent()));
            mul.set_Item(StringHelper.concatObjects('$', Int32Parser.toStringWithCulture(i, CultureProvider.getCurrent())), newKey);
        }
        // Temporary names continue from the guide count; with three guides the first temporary is
        // f3.
        this.tempCounter = this.sourceNames.length;
        for (int i = 0; i < this.sourceNames.length; i++)
        {
            final String srcName = this.sourceNames[i];
            // Function calls are turned into bracket form and named constants into numbers before
            // splitting, so buildFormulaTree works on that form.
            final String guideValue = substituteValues(replaceFunctionBrackets(mulFormulas.get_Item(srcName), funcNames), constants);
            this.formulaValues.addItem(srcName, guideValue);
            this.orderedNames.addItem(srcName);
            // May append fN entries to formulaValues and orderedNames after srcName;
            // sortDependencies later moves them ahead.
            this.buildFormulaTree(srcName, guideValue, this.formulaValues, ops, funcNames);
            // A '?name' reference resolves to the bare name.
            mul.set_Item(StringHelper.concatAll("?", srcName), srcName);
            this.sourceAliases.addItem(srcName, srcName);
        }
        if (this.formulaValues.size() > 0)
        {
            // Build one alternation pattern that matches every "$n" and "?name" reference
            final PathDataBuilder pattern = new PathDataBuilder();
            final Iterator dispose3 = mul.iterator();
            try
            {
                while (dispose3.hasNext())
                {
                    final KeyValuePair<String, String> kv = (KeyValuePair<String, String>) dispose3.next();
                    // The trailing word boundary keeps '$1' from matching inside '$10'; that text
                    // falls through to the '$10' alternative.
                    final String key = StringHelper.concatAll(Regex.escape(kv.getKey()), "\\b");
                    if (pattern.length() > 0)
                    {
                        pattern.appendChar('|');
                    }
                    pattern.appendString(key);
                }
            }
            finally
            {
                // Releases the iterator when it supports disposal; the same pattern follows each
                // loop below.
                if (TypeHelper.isInstanceOf(dispose3, Disposable.class))
                {
                    ((Disposable) dispose3).dispose();
                }
            }
            final Regex regex = new Regex(pattern.toString());
            // Each match is replaced by the entry name that mul holds for that exact text.
            final MatchEvaluator evaluator = new MatchEvaluator()
            {
                @Override
                public String evaluate(Match m)
                {
                    return (String) mul.get_Item(m.getValue());
                }
            };
            // Iterates over a copy of the keys because the values are replaced inside the loop.
            final Iterator dispose4 = new GenericList<String>(this.formulaValues.getKeys()).iterator();
            try
            {
                while (dispose4.hasNext())
                {
                    final String key = (String) dispose4.next();
                    final String formulaAfterReplace = regex.replace(this.formulaValues.get_Item(key), evaluator);
                    this.formulaValues.set_Item(key, rewriteFormula(formulaAfterReplace, ops));
                }
            }
            finally
            {
                if (TypeHelper.isInstanceOf(dispose4, Disposable.class))
                {
                    ((Disposable) dispose4).dispose();
                }
            }
        }
        // Constants are rewritten too: '5' has no operator and becomes 'val 5', and '-5' becomes
        // 'val -5'.
        final Iterator dispose5 = new GenericList<String>(this.constantFormulas.getKeys()).iterator();
        try
        {
            while (dispose5.hasNext())
            {
                final String key = (String) dispose5.next();
                this.constantFormulas.set_Item(key, rewriteFormula(this.constantFormulas.get_Item(key), ops));
            }
        }
        finally
        {
            if (TypeHelper.isInstanceOf(dispose5, Disposable.class))
            {
                ((Disposable) dispose5).dispose();
            }
        }
        // Copies the list because sortDependencies reorders orderedNames while this loop runs.
        final GenericList<String> entryNames = new GenericList(this.orderedNames);
        for (int i = 0; i < entryNames.size(); i++)
        {
            this.sortDependencies(this.formulaValues, entryNames.get_Item(i));
        }
        // Constants are evaluated first and indexed from 1, so any guide that uses an mN constant
        // finds its value.
        int position = 0;
        final Iterator dispose6 = this.constantFormulas.iterator();
        try
        {
            while (dispose6.hasNext())
            {
                final KeyValuePair<String, String> constant = (KeyValuePair<String, String>) dispose6.next();
                final Dictionary<String, Integer> indexByName = this.indexByName;
                final String key = constant.getKey();
                position++;
                indexByName.addItem(key, position);
                // Null text keeps constants out of getGuideValueMap.
                this.guideValues.set_Item(constant.getKey(), new NameValuePair(this.evaluateFormula(constant.getValue()), null));
            }
        }
        finally
        {
            if (TypeHelper.isInstanceOf(dispose6, Disposable.class))
            {
                ((Disposable) dispose6).dispose();
            }
        }
        // Built-in names take -1 to -11; ordered entries continue from -12 below.
        int guideIndex = 1;
        for (final String guideName : builtinGuideNames)
        {
            this.indexByName.addItem(guideName, -guideIndex++);
        }
        for (int i = 0; i < this.orderedNames.size(); i++)
        {
            // The index follows the entry's place in orderedNames, which is the dependency order
            // by now.
            this.indexByName.addItem(this.orderedNames.get_Item(i), -(12 + i));
            final String entryName = (String) getOrderedNames().get_Item(i);
            final String formula = this.formulaValues.get_Item(entryName);
            String alias = null;
            final String[] aliasOutHolder = new String[] {alias};
            this.sourceAliases.tryGetValue(entryName, aliasOutHolder);
            alias = aliasOutHolder[0];
            // Entries earlier in orderedNames are already in guideValues, which parseNumber needs
            // for any name in this formula.
            final double value = this.evaluateFormula(formula);
            this.guideValues.set_Item(entryName, new NameValuePair(value, alias));
        }
        // Text rectangle: space-separated tokens with '?' removed, each either an evaluated entry
        // name or an integer.
        if (CssValueParser.isNotEmpty(shape.getGuideString()))
        {
            final String filtered = StringHelper.replaceString(shape.getGuideString(), "?", "");
            final String[] splitByte = StringHelper.splitChar(filtered, ' ');
            // Needs at least four tokens and a non-empty box, since the scale factors divide by
            // width and height.
            if (splitByte.length > 3 && width > 0.0 && height > 0.0)
            {
                for (final String part : splitByte)
                {
                    // A token that does not start with a digit must be a known entry, else the
                    // default text rectangle is kept; a token such as '-5' counts as a name here.
                    if ((part.charAt(0) < '0' || part.charAt(0) > '9') && !this.guideValues.containsKey(part))
                    {
                        return;
                    }
                }
                double xmult = 1.0f;
                double ymult = 1.0f;
                if (width > 0.0f)
                {
                    // Scale from shape coordinates to page units is the page width times 12700
                    // over the coordinate width; 100 wide on 21600 gives about 58.8.
                    xmult = this.pageSize.getWidth() * 12700.0f / width;
                }
                if (height > 0.0f)
                {
                    ymult = this.pageSize.getHeight() * 12700.0f / height;
                }
                final String token0 = splitByte[0];
                // A known name takes its evaluated value, otherwise the token is parsed as an
                // integer; the first and third values use xmult, the second and fourth ymult.
                double val = (token0.charAt(0) >= '0' && token0.charAt(0) <= '9' ? false : true) && this.guideValues.containsKey(token0) ? this.guideValues.get_Item(token0).getValue() : Convert.toInt32FromString(token0);
                this.textRect[0] = Int32Parser.toInvariantString(TypeHelper.roundToInt(val * xmult, 14));
                final String token0b = splitByte[1];
                val = (token0b.charAt(0) >= '0' && token0b.charAt(0) <= '9' ? false : true) && this.guideValues.containsKey(token0b) ? this.guideValues.get_Item(token0b).getValue() : Convert.toInt32FromString(token0b);
                this.textRect[1] = Int32Parser.toInvariantString(TypeHelper.roundToInt(val * ymult, 14));
                final String token0c = splitByte[2];
                val = (token0c.charAt(0) >= '0' && token0c.charAt(0) <= '9' ? false : true) && this.guideValues.containsKey(token0c) ? this.guideValues.get_Item(token0c).getValue() : Convert.toInt32FromString(token0c);
                this.textRect[2] = Int32Parser.toInvariantString(TypeHelper.roundToInt(val * xmult, 14));
                final String token0d = splitByte[3];
                val = (token0d.charAt(0) >= '0' && token0d.charAt(0) <= '9' ? false : true) && this.guideValues.containsKey(token0d) ? this.guideValues.get_Item(token0d).getValue() : Convert.toInt32FromString(token0d);
                this.textRect[3] = Int32Parser.toInvariantString(TypeHelper.roundToInt(val * ymult, 14));
            }
        }
    }

    /**
     * Keeps only entries with non-empty text, that is, source guides keyed by their alias.
     * Constants and temporary fN entries are skipped because their text is null.
     */
    public final Dictionary<String, Double> getGuideValueMap()
    {
        final Dictionary<String, Double> result = new Dictionary();
        final Iterator dispose = this.guideValues.iterator();
        try
        {
            while (dispose.hasNext())
            {
                final KeyValuePair<String, NameValuePair> kv = (KeyValuePair<String, NameValuePair>) dispose.next();
                if (StringHelper.isNullOrEmpty(kv.getValue().getText()))
                {
                    continue;
                }
                result.addItem(kv.getValue().getText(), Double.valueOf(kv.getValue().getValue()));
            }
        }
        finally
        {
            if (TypeHelper.isInstanceOf(dispose, Disposable.class))
            {
                ((Disposable) dispose).dispose();
            }
        }
        return result;
    }

    // Turns a single-operator infix expression into prefix guide form, e.g. "a*b" into "*/ a b 1"
    static String rewriteFormula(String formula, String[] ops)
    {
        formula = StringHelper.trim(formula);
        final Dictionary<String, String> hashTable = new Dictionary();
        hashTable.addItem("*", "*/");
        hashTable.addItem("/", "*/");
        hashTable.addItem("+", "+-");
        hashTable.addItem("-", "+-");
        hashTable.addItem("abs[", "abs");
        hashTable.addItem("sqrt[", "sqrt");
        hashTable.addItem("sin[", "sin");
        hashTable.addItem("cos[", "cos");
        hashTable.addItem("tan[", "tan");
        hashTable.addItem("atan[", "at2");
        hashTable.addItem("min[", "min");
        hashTable.addItem("max[", "max");
        hashTable.addItem("atan2[", "at2");
        hashTable.addItem("if[", "?:");
        int found = -1;
        String result = "";
        int posBest = -1;
        // Starts at 1 to skip '('. Each operator found overwrites result, so the one latest in ops
        // wins; with the order used by parseShapeGuides, 'atan[' wins over the 'tan[' it contains.
        for (int i = 1; i < ops.length; i++)
        {
            final int pos2 = StringHelper.indexOfString(formula, ops[i]);
            int pos;
            if (pos2 > -1)
            {
                pos = pos2;
                found = i;
                switch (functionTable.indexOf(ops[found]))
                {
                    case 0:
                        result = StringHelper.concatAll(hashTable.get_Item(ops[found]), " ", StringHelper.trim(StringHelper.substring(formula, 0, pos)), " ", StringHelper.trim(StringHelper.substring(formula, pos + 1, formula.length() - pos - 1)), " 1");
                        break;
                    case 1:
                        result = StringHelper.concatAll(hashTable.get_Item(ops[found]), " ", StringHelper.trim(StringHelper.substring(formula, 0, pos)), " 1 ", StringHelper.trim(StringHelper.substring(formula, pos + 1, formula.length() - pos - 1)));
                        break;
                    case 2:
                        // 'a+b' becomes '+- a b 0'.
                        result = StringHelper.concatAll(hashTable.get_Item(ops[found]), " ", StringHelper.trim(StringHelper.substring(formula, 0, pos)), " ", StringHelper.trim(StringHelper.substring(formula, pos + 1, formula.length() - pos - 1)), " 0");
                        break;
                    case 3:
                        // A leading minus is a sign unless another minus follows: '-a-b' becomes
                        // '+- -a 0 b'.
                        if (pos == 0)
                        {
                            final int pos3 = StringHelper.indexOfString(StringHelper.substringFrom(formula, 1), ops[i]);
                            if (pos3 > -1)
                            {
                                result = StringHelper.concatAll(hashTable.get_Item(ops[found]), " ", StringHelper.trim(StringHelper.substring(formula, 0, pos3 + 1)), " 0 ", StringHelper.trim(StringHelper.substring(formula, pos3 + 2, formula.length() - pos3 - 2)));
                            }
                            else if ("f".equals(StringHelper.substring(formula, 1, 1)) || "m".equals(StringHelper.substring(formula, 1, 1)))
                            {
                                // '-f3' becomes '+- 0 0 f3', that is 0 + 0 - f3; parseNumber would
                                // look up '-f3' whole, sign included.
                                result = StringHelper.concatAll(hashTable.get_Item(ops[found]), " ", "0 0 ", StringHelper.trim(StringHelper.substring(formula, pos + 1, formula.length() - pos - 1)));
                            }
                            else
                            {
                                // '-5' becomes 'val -5', which parseNumber reads as a signed
                                // integer.
                                result = StringHelper.concatAll("val ", StringHelper.trim(formula));
                            }
                        }
                        else
                        {
                            // 'a-b' becomes '+- a 0 b'.
                            result = StringHelper.concatAll(hashTable.get_Item(ops[found]), " ", StringHelper.trim(StringHelper.substring(formula, 0, pos)), " 0 ", StringHelper.trim(StringHelper.substring(formula, pos + 1, formula.length() - pos - 1)));
                        }
                        break;
                    case 4:
                        // Drops the four characters of 'abs[' and the final ']': 'abs[f1]' becomes
                        // 'abs f1'.
                        result = StringHelper.concatAll(hashTable.get_Item(ops[found]), " ", StringHelper.trim(StringHelper.substring(formula, 4, formula.length() - 5)));
                        break;
                    case 5:
                        // 'sqrt[f1]' becomes 'sqrt f1'.
                        result = StringHelper.concatAll(hashTable.get_Item(ops[found]), " ", StringHelper.trim(StringHelper.substring(formula, 5, formula.length() - 6)));
                        break;
                    case 6:
                        // The 1 is the factor evaluateFormula multiplies by: 'sin[f1]' becomes
                        // 'sin 1 f1'.
                        result = StringHelper.concatAll(hashTable.get_Item(ops[found]), " 1 ", StringHelper.trim(StringHelper.substring(formula, 4, formula.length() - 5)));
                        break;
                    case 7:
                        result = StringHelper.concatAll(hashTable.get_Item(ops[found]), " 1 ", StringHelper.trim(StringHelper.substring(formula, 4, formula.length() - 5)));
                        break;
                    case 8:
                        result = StringHelper.concatAll(hashTable.get_Item(ops[found]), " 1 ", StringHelper.trim(StringHelper.substring(formula, 4, formula.length() - 5)));
                        break;
                    case 9:
                        // 'atan[f1]' becomes 'at2 1 f1'.
                        result = StringHelper.concatAll(hashTable.get_Item(ops[found]), " 1 ", StringHelper.trim(StringHelper.substring(formula, 5, formula.length() - 6)));
                        break;
                    case 10:
                    case 11:
                        // Strips 'min[' or 'max[' and the final ']' and splits at commas:
                        // 'max[a,b]' becomes 'max a b'.
                        String[] xy = StringHelper.splitChar(StringHelper.removeRange(StringHelper.removeRange(formula, 0, 4), StringHelper.removeRange(formula, 0, 4).length() - 1, 1), ',');
                        result = StringHelper.concatAll(hashTable.get_Item(ops[found]), " ", StringHelper.trim(xy[0]), " ", StringHelper.trim(xy[1]));
                        break;
                    case 12:
                        // 'atan2[a,b]' becomes 'at2 a b'.
                        xy = StringHelper.splitChar(StringHelper.removeRange(StringHelper.removeRange(formula, 0, 6), StringHelper.removeRange(formula, 0, 6).length() - 1, 1), ',');
                        result = StringHelper.concatAll(hashTable.get_Item(ops[found]), " ", StringHelper.trim(xy[0]), " ", StringHelper.trim(xy[1]));
                        break;
                    case 13:
                        // 'if[a,b,c]' becomes '?: a b c', which evaluateFormula reads as b when a
                        // is positive, else c.
                        xy = StringHelper.splitChar(StringHelper.removeRange(StringHelper.removeRange(formula, 0, 3), StringHelper.removeRange(formula, 0, 3).length() - 1, 1), ',');
                        result = StringHelper.concatAll(hashTable.get_Item(ops[found]), " ", StringHelper.trim(xy[0]), " ", StringHelper.trim(xy[1]), " ", StringHelper.trim(xy[2]));
                        break;
                    default:
                        break;
                }
            }
        }
        // With no operator, a plain name or number becomes 'val x'.
        if (found == -1)
        {
            result = StringHelper.concatAll("val ", StringHelper.trim(formula));
        }
        return result;
    }

    /**
     * Plain substring replacement, not whole-word: each name is replaced wherever it appears, in
     * list order, by its value formatted for the current culture.
     */
    static String substituteValues(String formula, GenericList<KeyValuePair<String, Double>> constants)
    {
        final Iterator dispose = constants.iterator();
        try
        {
            while (dispose.hasNext())
            {
                final KeyValuePair<String, Double> constant = (KeyValuePair<String, Double>) dispose.next();
                formula = StringHelper.replaceString(formula, constant.getKey(), DoubleHelper.formatWithProvider(constant.getValue(), CultureProvider.getCurrent()));
            }
        }
        finally
        {
            if (TypeHelper.isInstanceOf(dispose, Disposable.class))
            {
                ((Disposable) dispose).dispose();
            }
        }
        return formula;
    }

    /**
     * Counts operator occurrences. A repeat directly after another operator is a sign and does not
     * count, nor does a function name that ends a longer name.
     */
    static boolean containsMultipleOperators(String formula, String[] ops)
    {
        // The count is shared across all operators, so one '*' and one '+' already make two.
        // 'a*-5' returns true because the sign rule skips only a repeat of the same operator.
        int counter = 0;
        for (int i = 0; i < ops.length; i++)
        {
            boolean seen = false;
            int p = StringHelper.indexOfString(formula, ops[i]);
            while (p > -1)
            {
                // A repeat right after another operator is a sign, as in "a--5".
                if (!isPartOfName(formula, p, ops[i]) && !(seen && "+-*/".indexOf(formula.charAt(p - 1)) > -1))
                {
                    counter++;
                    seen = true;
                }
                p = formula.indexOf(ops[i], p + 1);
            }
            if (counter > 1)
            {
                return true;
            }
        }
        return false;
    }

    static int findFirstOperatorIndex(String formula, String[] ops)
    {
        // After a match, later operators have higher indexes and fail 'i < posBest'. The result is
        // the lowest index in ops whose first occurrence is not inside a longer name, or
        // ops.length + 1 if none is; '(a+b)*c' gives 0.
        int posBest = ops.length + 1;
        int pos = formula.length();
        for (int i = 0; i < ops.length; i++)
        {
            final int pos2 = StringHelper.indexOfString(formula, ops[i]);
            if (pos2 < pos && pos2 > -1 && i < posBest && !isPartOfName(formula, pos2, ops[i]))
            {
                pos = pos2;
                posBest = i;
            }
        }
        return posBest;
    }

    // Splits a formula holding several operators into temporary "fN" entries with one operator each
    final void buildFormulaTree(String key, String formula, Dictionary<String, String> formulaTable, String[] ops, String[] funcNames)
    {
        String t1 = "";
        final String t2 = "";
        // A formula with at most one operator is left unchanged, which ends the recursion.
        if (containsMultipleOperators(formula, ops))
        {
            final int i = findFirstOperatorIndex(formula, ops);
            final int pos = StringHelper.indexOfString(formula, ops[i]);
            // '(a+b)*c' under key g with counter 5: f5 = 'a+b' and g = 'f5*c', then both are split
            // further.
            if ("(".equals(ops[i]))
            {
                final int lastPos = findMatchingBracket(formula, pos, '(', ')');
                t1 = StringHelper.concatAll("f", Int32Parser.toInvariantString(this.tempCounter++));
                final String newFormula = StringHelper.substring(formula, pos + 1, lastPos - pos - 1);
                this.orderedNames.addItem(t1);
                formulaTable.set_Item(t1, newFormula);
                formulaTable.set_Item(key, StringHelper.insertAt(StringHelper.removeRange(formula, pos, lastPos - pos + 1), pos, t1));
                this.buildFormulaTree(key, formulaTable.get_Item(key), formulaTable, ops, funcNames);
                this.buildFormulaTree(t1, newFormula, formulaTable, ops, funcNames);
            }
            else if (ArrayWrapper.indexOfElement(funcNames, StringHelper.substring(ops[i], 0, ops[i].length() - 1)) > -1)
            {
                // 'max[a+1,b]*2' under g with counter 5 gives f5 = 'a+1', f6 = 'b', f7 =
                // 'max[f5,f6]' and g = 'f7*2'.
                final int lastPos = findMatchingBracket(formula, pos + ops[i].length() - 1, '[', ']');
                final String[] args = splitArguments(StringHelper.substring(formula, pos + ops[i].length(), lastPos - (pos + ops[i].length())));
                String xs = "";
                for (int j = 0; j < args.length; j++)
                {
                    final String argname = StringHelper.concatAll("f", Int32Parser.toInvariantString(this.tempCounter++));
                    final String arg = args[j];
                    // Argument names are gathered with trailing commas; the last comma is cut
                    // after the loop.
                    xs = StringHelper.concat(xs, StringHelper.concatAll(argname, ","));
                    this.orderedNames.addItem(argname);
                    formulaTable.set_Item(argname, arg);
                    this.buildFormulaTree(argname, arg, formulaTable, ops, funcNames);
                }
                xs = StringHelper.substring(xs, 0, xs.length() - 1);
                final String funcname = StringHelper.concatAll("f", Int32Parser.toInvariantString(this.tempCounter++));
                final String newFormula = StringHelper.concatAll(ops[i], xs, "]");
                this.orderedNames.addItem(funcname);
                formulaTable.set_Item(funcname, newFormula);
                this.buildFormulaTree(funcname, newFormula, formulaTable, ops, funcNames);
                formulaTable.set_Item(key, StringHelper.insertAt(StringHelper.removeRange(formula, pos, lastPos - pos + 1), pos, funcname));
                this.buildFormulaTree(key, formulaTable.get_Item(key), formulaTable, ops, funcNames);
            }
            else
            {
                // A binary operand span reaches from the nearest operator before it to the nearest
                // after it: 'a/b+c' gives fN = 'a/b' and a key of 'fN+c'.
                final int lb = findPrevOperator(pos, formula, ops);
                final int ub = findNextOperator(pos, formula, ops);
                t1 = StringHelper.concatAll("f", Int32Parser.toInvariantString(this.tempCounter++));
                final String newFormula = StringHelper.substring(formula, lb == -1 ? 0 : lb + 1, ub - lb - 1);
                this.orderedNames.addItem(t1);
                formulaTable.set_Item(t1, newFormula);
                // An lb of -1 means the span starts at 0, so the name is inserted at lb + 1 = 0
                // either way.
                formulaTable.set_Item(key, StringHelper.insertAt(StringHelper.removeRange(formula, lb == -1 ? 0 : lb + 1, ub - lb - 1), lb + 1, t1));
                this.buildFormulaTree(key, formulaTable.get_Item(key), formulaTable, ops, funcNames);
                this.buildFormulaTree(t1, newFormula, formulaTable, ops, funcNames);
            }
        }
    }

    static int findPrevOperator(int pos, String formula, String[] ops)
    {
        // Returns -1 when no operator lies before pos; buildFormulaTree then starts the operand
        // span at 0.
        int prevPos = -1;
        int prevOp = -1;
        for (int i = 0; i < ops.length; i++)
        {
            final int p = formula.lastIndexOf(ops[i], pos - 1);
            // Only the last occurrence of each operator before pos is considered.
            if (p > -1 && p > prevPos && p < pos)
            {
                prevPos = p;
                prevOp = i;
            }
        }
        return prevPos;
    }

    static int findNextOperator(int pos, String formula, String[] ops)
    {
        // Defaults to the formula length, so with no later operator the span runs to the end.
        int prevPos = formula.length();
        int prevOp = -1;
        for (int i = 0; i < ops.length; i++)
        {
            final int p = formula.indexOf(ops[i], pos + 1);
            if (p > -1 && p < prevPos && p > pos)
            {
                prevPos = p;
                prevOp = i;
            }
        }
        return prevPos;
    }

    static String replaceFunctionBrackets(String formula, String[] funcNames)
    {
        // Only the first 'name(' of each function is marked, and the parentheses stay inside the
        // new brackets. 'abs(x)' becomes 'abs[(x)]': '[' goes before '(', and ']' goes at j + 2
        // because the first insert shifted ')' one place right.
        final PathDataBuilder pdb = new PathDataBuilder(formula);
        for (int i = 0; i < funcNames.length; i++)
        {
            final int pos = StringHelper.indexOfString(formula, StringHelper.concatObjects(funcNames[i], '('));
            final int pos2 = pos + funcNames[i].length();
            if (pos > -1)
            {
                final int j = findMatchingBracket(formula, pos2, '(', ')');
                pdb.insertChar(pos2, '[');
                pdb.insertChar(j + 2, ']');
            }
            formula = pdb.toString();
        }
        return formula;
    }

    static int findMatchingBracket(String formula, int firstPos, char startBracket, char endBracket)
    {
        // Scans from the character after firstPos and counts nested openers. It returns the index
        // of the matching closer, or 0 when the text ends unbalanced; '(a(b))c' from 0 gives 5.
        int level = 0;
        for (int j = firstPos + 1; j < formula.length(); j++)
        {
            if (formula.charAt(j) == startBracket)
            {
                level++;
            }
            if (formula.charAt(j) == endBracket)
            {
                if (level == 0)
                {
                    return j;
                }
                level--;
            }
        }
        return 0;
    }

    final double evaluateFormula(String formula)
    {
        int i = 0;
        for (int len = formula.length(); i < len && formula.charAt(i) != ' '; i++)
        {
        }
        final byte op = (byte) operatorTable.indexOf(StringHelper.substring(formula, 0, i));
        final int arity = operatorArity[op];
        final String[] xyz = StringHelper.splitChar(StringHelper.trim(StringHelper.substringFrom(formula, i)), ' ');
        double x = this.parseNumber(xyz[0]);
        double y = 0.0f;
        double z = 0.0f;
        if (arity > 1)
        {
            y = this.parseNumber(xyz[1]);
            if (arity > 2 && xyz.length > 2)
            {
                z = this.parseNumber(xyz[2]);
            }
        }
        double result = 0.0f;
        switch (op)
        {
            case 0:
                // A zero divisor, whether given or defaulted, is treated as 1.
                if (z == 0.0f)
                {
                    z = 1.0f;
                }
                result = x * y / z;
                break;
            case 1:
                // '+- 10 3 4' gives 10 + 3 - 4 = 9.
                result = x + y - z;
                break;
            case 3:
                // '?:' picks y only for a strictly positive x; an x of 0 selects z.
                if (x > 0.0f)
                {
                    result = y;
                    break;
                }
                result = z;
                break;
            case 4:
                result = MathUtil.abs(x);
                break;
            case 5:
                // 'at2 a b' returns atan2(b, a), so the second operand is the y argument.
                result = MathUtil.atan2(y, x);
                break;
            case 7:
                // Trigonometric ops scale by x: 'cos 1 f1' is 1 times cos(f1).
                result = x * MathUtil.cos(y);
                break;
            case 8:
                result = MathUtil.max(x, y);
                break;
            case 9:
                result = MathUtil.min(x, y);
                break;
            case 13:
                result = x * MathUtil.sin(y);
                break;
            case 14:
                // Uses the absolute value, so 'sqrt -9' gives 3.
                result = MathUtil.sqrt(MathUtil.abs(x));
                break;
            case 15:
                result = x * MathUtil.tan(y);
                break;
            case 16:
                result = x;
                break;
        }
        return result;
    }

    // Moves every entry a formula refers to in front of that formula in the evaluation order
    final void sortDependencies(Dictionary<String, String> formulas, String curNode)
    {
        int childPos = -1;
        int parentPos = -1;
        int ci = -1;
        // Tokens after the first are operands; numbers and names outside orderedNames, such as
        // constants and built-ins, are skipped by the indexOf check.
        final String[] dependencies = StringHelper.splitChar(formulas.get_Item(curNode), ' ');
        // Taken once. After the first move curNode sits one place later, yet later dependencies
        // still go in at parentIndex, ahead of it: [g, f5, f6] with g = '+- f5 f6 0' becomes [f5,
        // g, f6], then [f6, f5, g].
        final int parentIndex = this.orderedNames.indexOf(curNode);
        for (int i = 1; i < dependencies.length; i++)
        {
            ci = this.orderedNames.indexOf(dependencies[i]);
            if (ci > -1)
            {
                childPos = this.orderedNames.indexOf(dependencies[i]);
                if (childPos > parentIndex)
                {
                    parentPos = parentIndex;
                    this.orderedNames.removeAt(childPos);
                    this.orderedNames.insertItem(parentPos, dependencies[i]);
                    // Recursing pulls the moved entry's own dependencies ahead of it as well.
                    this.sortDependencies(formulas, dependencies[i]);
                }
            }
        }
    }

    // Reads an integer literal; any other token is looked up among the evaluated guides
    final double parseNumber(String in)
    {
        // An empty token yields a fixed large value, not 0.
        if ("".equals(in))
        {
            return 9.223372036854776E18;
        }
        double sign = 1;
        long result = 0L;
        int i = 0;
        final int len = in.length();
        // Leading spaces and spaces after a sign are skipped, so '- 12' reads as -12.
        while (i < len && in.charAt(i) == ' ')
        {
            i++;
        }
        final int start = i;
        if (in.charAt(i) == '-')
        {
            sign = -1;
            i++;
            while (i < len && in.charAt(i) == ' ')
            {
                i++;
            }
        }
        else if (in.charAt(i) == '+')
        {
            sign = 1;
            i++;
            while (i < len && in.charAt(i) == ' ')
            {
                i++;
            }
        }
        while (i < len)
        {
            final char c = in.charAt(i);
            // Any non-digit switches to a lookup of the whole token, sign included, so 'f3'
            // resolves but '-f3' resolves only if an entry has that exact name.
            if (c < '0' || c > '9')
            {
                return this.guideValues.get_Item(in).getValue();
            }
            // Digits accumulate in a long: '305' goes through 3, then 30, then 305.
            result = result * 10L + (c - '0');
            i++;
        }
        return sign * result;
    }

    /**
     * '?adj' becomes 'adj'; any other string is returned unchanged.
     */
    public static String stripQuestionMark(String input)
    {
        if (StringHelper.startsWith(input, "?"))
        {
            return StringHelper.substring(input, 1, input.length() - 1);
        }
        return input;
    }

    /**
     * Only ops ending in '[' are checked: 'tan[' at index 1 of 'atan[x]' follows the letter 'a',
     * so it is not counted as a separate operator.
     */
    private static boolean isPartOfName(String formula, int pos, String op)
    {
        return op.endsWith("[") && pos > 0 && Character.isLetter(formula.charAt(pos - 1));
    }

    /**
     * Splits at commas outside any '[' or '(' nesting: 'a,max[b,c]' gives 'a' and 'max[b,c]', and
     * empty text gives one empty string.
     */
    private static String[] splitArguments(String text)
    {
        final ArrayList<String> parts = new ArrayList<String>();
        int level = 0;
        int start = 0;
        for (int j = 0; j < text.length(); j++)
        {
            final char c = text.charAt(j);
            if (c == '[' || c == '(')
            {
                level++;
            }
            else if (c == ']' || c == ')')
            {
                level--;
            }
            else if (c == ',' && level == 0)
            {
                parts.add(text.substring(start, j));
                start = j + 1;
            }
        }
        parts.add(text.substring(start));
        return parts.toArray(new String[0]);
    }
}
