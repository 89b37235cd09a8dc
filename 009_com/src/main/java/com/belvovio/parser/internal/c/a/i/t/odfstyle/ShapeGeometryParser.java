package com.belvovio.parser.internal.c.a.i.t.odfstyle;

import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.opendocument.objects.Spacing;
import com.belvovio.parser.internal.core.engine.imaging.runtime.IDisposable;
import com.belvovio.parser.internal.core.engine.imaging.runtime.collections.Generic.IEnumerable;
import com.belvovio.parser.internal.core.engine.imaging.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.core.engine.imaging.tools.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.collections.Traversable;
import com.belvovio.parser.internal.core.common.impl.tools.expressions.ExpressionEvaluator;
import com.belvovio.parser.internal.core.engine.imaging.tools.paths.PathBuilder;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.imaging.tools.xml.DecoderContext;
import com.belvovio.parser.internal.core.engine.imaging.tools.xml.XmlAttribute;
import com.belvovio.parser.internal.xml.schema.types.XmlNode;
import com.belvovio.parser.internal.core.engine.imaging.tools.xml.XmlNodeCollection;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 形状几何与样式属性解析工具类。
 *
 * <p>本类所有方法均为静态方法，提供 ODF 文档中绘图对象的
 * 几何信息、样式属性和 SVG 变换的解析功能。主要职责包括：
 * <ul>
 *   <li>从 DecoderContext 读取边界、端点、多边形顶点、视口矩形等几何属性</li>
 *   <li>解析 SVG 变换（rotate/translate/skewX/skewY）并应用到 Spacing 对象</li>
 *   <li>从 XML 属性和样式节点中提取浮点值、字符串、数组等类型化属性</li>
 *   <li>将 ODF 形状类型名称映射到内部整数常量</li>
 * </ul>
 *
 * <p>正则表达式匹配的关键模式：
 * <pre>{@code
 * rotate\s\([-,\.,0-9,E]*\)          — SVG 旋转变换
 * translate\s\([-,\.,0-9,E]*cm\s...  — SVG 平移变换
 * skewX\s\([-,\.,0-9,E]*\)           — SVG X 轴偏斜变换
 * skewY\s\([-,\.,0-9,E]*\)           — SVG Y 轴偏斜变换
 * }</pre>
 * <p>所有正则匹配均使用 {@code Pattern.DOTALL | Pattern.CASE_INSENSITIVE}（即 34），
 * 即单行模式（. 匹配所有字符包括换行）和忽略大小写。
 */
public final class ShapeGeometryParser {
    /**
     * Order matters: mapShapeKind turns positions 0, 1, 2 into 1, 2, 3, so section, cut and arc
     * must stay in this order.
     */
    private static final KeywordIndex SHAPE_KINDS = new KeywordIndex("section", "cut", "arc");

    /**
     * 解析变换字符串中的 rotate/translate/skewX/skewY 并应用到 Spacing 对象。
     * <p>各变换写入的属性如下：
     * <br>• rotate → setLeft（360 - rotate 值 * 弧度转角度系数）
     * <br>• translate[0] → setTop（translate 值[0] * 39.4）
     * <br>• translate[1] → setRight（translate 值[1] * 39.4）
     * <br>• skewX → setBottom（skewX 值[0]）
     * <br>• skewY → setGap（skewY 值[0]）
     *
     * @param style   变换字符串，如 "rotate (1.5708) translate (1cm 2cm)"
     * @param spacing 待应用变换的对象（仅修改匹配到的变换对应的属性）
     */
    public static void applySvgTransform(String style, Spacing spacing) {
        String unit = "cm";
        // The commas inside the brackets are literal, so ',' is also accepted. The class can match
        // zero characters, which is why collectMatches drops empty matches.
        String number = "[-,\\.,0-9,E]*";
        // Exactly one whitespace character must sit between the keyword and the parenthesis, so
        // "rotate(1)" does not match.
        String rotate = "rotate\\s\\(" + number + "\\)";
        // Both translate values must carry the cm unit, or the whole translate is ignored.
        String translate = "translate" + "\\s" + "\\(" + number + unit + "\\s" + number + unit + "\\)";
        String skewX = "skewX" + "\\s" + "\\(" + number + "\\)";
        String skewY = "skewY" + "\\s" + "\\(" + number + "\\)";
        // This is 180/π. For example, rotate (1.5708) gives 360 - 1.5708 * 57.29578 ≈ 270.
        float radianToDegree = 57.29578f;
        // This is the same factor readBounds uses, so 2cm becomes 78.8.
        float cmToPoint = 39.4f;

        // Extraction has two stages: first the whole transform call, then the numbers inside it.
        // Matching ignores case, so the E in the class also matches the 'e' in keywords such as
        // rotate. Those tokens are kept only if tryParse accepts them.
        PathBuilder rotateValues = parseFloatList(findAllMatches(findMatches(style, rotate), number));
        PathBuilder translateValues = parseFloatList(findAllMatches(findMatches(style, translate), number));
        PathBuilder skewXValues = parseFloatList(findAllMatches(findMatches(style, skewX), number));
        PathBuilder skewYValues = parseFloatList(findAllMatches(findMatches(style, skewY), number));

        // Only the first value of each transform is used. Any later occurrences in style are
        // ignored.
        if (rotateValues.count() > 0) {
            spacing.setLeft(360 - rotateValues.valueAt(0) * radianToDegree);
        }
        if (translateValues.count() > 0) {
            spacing.setTop(translateValues.valueAt(0) * cmToPoint);
        }
        if (translateValues.count() > 1) {
            spacing.setRight(translateValues.valueAt(1) * cmToPoint);
        }
        if (skewXValues.count() > 0) {
            spacing.setBottom(skewXValues.valueAt(0));
        }
        if (skewYValues.count() > 0) {
            spacing.setGap(skewYValues.valueAt(0));
        }
    }

    /**
     * 在字符串中使用正则模式查找所有非空匹配项，将匹配结果写入列表。
     * <p>使用 {@code Pattern.CASE_INSENSITIVE | Pattern.DOTALL} 选项。
     *
     * @param input   待搜索的字符串
     * @param pattern 正则表达式模式
     * @param result  匹配结果收集列表
     */
    private static void collectMatches(String input, String pattern, ItemList<String> result) {
        Matcher match = Pattern.compile(pattern, 34).matcher(input);
        while (match.find()) {
            // This skips zero-length matches, which the number class yields at every position
            // where no number starts.
            if (match.end() > match.start()) {
                result.add(match.group());
            }
        }
    }

    /**
     * 在字符串列表的每一项中使用正则模式查找所有匹配项，将所有结果汇总返回。
     *
     * @param input   待搜索的字符串列表
     * @param pattern 正则表达式模式
     * @return        所有匹配结果的列表（展平后的）
     */
    public static ItemList<String> findAllMatches(ItemList<String> input, String pattern) {
        ItemList<String> result = new ItemList<String>();
        // Results from every input string are appended to one list, in input order.
        Iterator iterator = input.enumerateItems();
        try {
            while (iterator.hasNext()) {
                collectMatches((String) iterator.next(), pattern, result);
            }
        } finally {
            if (TypeHelper.Is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * 在单个字符串中使用正则模式查找所有匹配项并返回。
     *
     * @param input   待搜索的字符串
     * @param pattern 正则表达式模式
     * @return        所有匹配结果的列表
     */
    public static ItemList<String> findMatches(String input, String pattern) {
        ItemList<String> result = new ItemList<String>();
        collectMatches(input, pattern, result);
        return result;
    }

    /**
     * 将字符串集合中的数值字符串解析为 float 列表，解析失败的项被忽略。
     *
     * @param input 待解析的字符串集合
     * @return      解析成功的浮点数列表
     */
    public static PathBuilder parseFloatList(IEnumerable<String> input) {
        PathBuilder result = new PathBuilder();
        Iterator iterator = input.enumerate();
        try {
            while (iterator.hasNext()) {
                String item = (String) iterator.next();
                // Only items tryParse accepts are added, so the result can be shorter than the
                // input. An empty input gives an empty list.
                float itemParseResultRef = 0;
                float[] itemParseResultHolder = new float[]{itemParseResultRef};
                itemParseResultRef = itemParseResultHolder[0];
                boolean itemParseResult = ExpressionEvaluator.tryParse(item, itemParseResultHolder);
                itemParseResultRef = itemParseResultHolder[0];
                if (itemParseResult) {
                    result.add(itemParseResultRef);
                }
            }
        } finally {
            if (TypeHelper.Is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * 将字符串集合中的数值字符串解析为 float 数组，解析失败的项被忽略。
     *
     * @param input 待解析的字符串集合
     * @return      解析成功的浮点数组
     */
    public static float[] parseFloatArray(IEnumerable<String> input) {
        // This applies the same filtering as parseFloatList, but returns a plain array.
        PathBuilder result = new PathBuilder();
        Iterator iterator = input.enumerate();
        try {
            while (iterator.hasNext()) {
                String item = (String) iterator.next();
                float itemParseResultRef = 0;
                float[] itemParseResultHolder = new float[]{itemParseResultRef};
                itemParseResultRef = itemParseResultHolder[0];
                boolean itemParseResult = ExpressionEvaluator.tryParse(item, itemParseResultHolder);
                itemParseResultRef = itemParseResultHolder[0];
                if (itemParseResult) {
                    result.add(itemParseResultRef);
                }
            }
        } finally {
            if (TypeHelper.Is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return result.toArray();
    }

    /**
     * 从 DecoderContext 或 XML 节点 Traversable 中读取浮点格式的属性值。
     * <p>支持可选的单位后缀（如 "cm"），会先移除单位后缀再解析为浮点数。
     *
     * @param element 包含属性的节点集合（DecoderContext 或 Traversable）
     * @param name    属性全限定名（如 "svg:x"、"svg:width"）
     * @param param   单位后缀字符串（如 "cm"），传 null/empty 表示不移除单位
     * @return        属性的浮点值，解析失败返回 0
     */
    public static float getFloatAttribute(Traversable element, String name, String param) {
        // A missing attribute yields an empty string, so the parse below is attempted on "".
        String valueRef = getAttribute(element, name);
        String value = valueRef;
        if (!StringHelper.isNullOrEmpty(param)) {
            // Every occurrence of param is removed, not only a trailing one.
            value = StringHelper.replaceString(value, param, "");
        }
        // The holder starts at 0, and that is the result whenever tryParse leaves it untouched.
        float result = 0;
        float[] resultRef = new float[]{result};
        ExpressionEvaluator.tryParse(value, resultRef);
        result = resultRef[0];
        return result;
    }

    /**
     * 从 DecoderContext 或 XML 节点 Traversable 中读取字符串格式的属性值。
     * <p>若为 DecoderContext 则直接查找属性；否则遍历节点按名称匹配。
     *
     * @param element 包含属性的节点集合（DecoderContext 或 Traversable）
     * @param name    属性全限定名
     * @return        属性值字符串，未找到时返回空字符串
     */
    public static String getAttribute(Traversable element, String name) {
        // A DecoderContext is looked up directly by attribute name.
        DecoderContext decoder = TypeHelper.CastTo(element, DecoderContext.class);
        if (decoder != null) {
            XmlAttribute attribute = decoder.findAttribute(name);
            return attribute != null ? attribute.getValue() : StringHelper.empty;
        }

        // Any other Traversable must yield XmlNode items, or the cast fails at runtime. The first
        // node with a matching name wins.
        for (XmlNode node : (Traversable<XmlNode>) element) {
            if (StringHelper.equalsSafe(node.getName(), name)) {
                return node.getValue();
            }
        }

        return StringHelper.empty;
    }

    /**
     * 从 XML 节点集合中查找指定名称的节点，返回匹配节点的文本内容。
     *
     * @param element 节点集合
     * @param name    节点名称
     * @return        节点的文本值，未找到时返回空字符串
     */
    public static String getStyleAttribute(XmlNodeCollection element, String name) {
        // This returns the node's text, unlike getAttribute, which returns its value. The first
        // match wins, and the finally block disposes the iterator even on that early return.
        Iterator iterator = element.enumerateNodes();
        try {
            while (iterator.hasNext()) {
                XmlNode node = (XmlNode) iterator.next();
                if (StringHelper.equalsSafe(node.getName(), name)) {
                    return node.getText();
                }
            }
        } finally {
            if (TypeHelper.Is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return StringHelper.empty;
    }

    /**
     * 从解码上下文读取边界矩形（x, y, width, height）。
     * <p>svg:x、svg:y 映射为 Left、Top；svg:width、svg:height 映射为 Width、Height；
     * 所有值（去掉 "cm" 后缀）均乘以 39.4。
     *
     * @param context XML 解码上下文（包含 svg:x、svg:y、svg:width、svg:height 属性）
     * @return        换算后的边界矩形
     */
    public static RectangleF readBounds(DecoderContext context) {
        float x = getFloatAttribute(context, "svg:x", "cm");
        float y = getFloatAttribute(context, "svg:y", "cm");
        float w = getFloatAttribute(context, "svg:width", "cm");
        float h = getFloatAttribute(context, "svg:height", "cm");
        // For example, svg:width "2cm" gives 2 * 39.4 = 78.8. Position and size are scaled alike,
        // in the same units as readLineEnds.
        final float INCH_TO_POINTS = 39.4f;
        return new RectangleF(x * INCH_TO_POINTS, y * INCH_TO_POINTS, w * INCH_TO_POINTS, h * INCH_TO_POINTS);
    }

    /**
     * 从直线元素的解码上下文读取起点（x1, y1）和终点（x2, y2）坐标。
     * <p>svg:x1、svg:y1 对应起点 PointF；svg:x2、svg:y2 对应终点 PointF；
     * 所有值（去掉 "cm" 后缀）均乘以 39.4。
     *
     * @param context 直线元素的 XML 解码上下文
     * @param start   输出参数：起点坐标（单元素数组）
     * @param end     输出参数：终点坐标（单元素数组）
     */
    public static void readLineEnds(DecoderContext context, PointF[] start, PointF[] end) {
        // start and end must each have at least one slot, since only index 0 is written.
        float x1 = getFloatAttribute(context, "svg:x1", "cm");
        float y1 = getFloatAttribute(context, "svg:y1", "cm");
        float x2 = getFloatAttribute(context, "svg:x2", "cm");
        float y2 = getFloatAttribute(context, "svg:y2", "cm");
        final float INCH_TO_POINTS = 39.4f;
        start[0] = new PointF(x1 * INCH_TO_POINTS, y1 * INCH_TO_POINTS);
        end[0] = new PointF(x2 * INCH_TO_POINTS, y2 * INCH_TO_POINTS);
    }

    /**
     * 从解码上下文读取多边形顶点坐标（draw:points 属性），并进行缩放和偏移变换。
     * <p>draw:points 属性格式为 "x1,y1 x2,y2 x3,y3..."（逗号和空格混合分隔），
     * 所有坐标值需乘以 scaleX/scaleY 并加上左上角 Point 偏移量。
     *
     * @param context     包含 draw:points 属性的解码上下文
     * @param scaleX      X 方向缩放因子
     * @param scaleY      Y 方向缩放因子
     * @param topLeftCorner 多边形左上角偏移量（应用在所有顶点上）
     * @return            变换后的顶点数组
     */
    public static PointF[] readPolygonPoints(DecoderContext context, float scaleX, float scaleY, PointF topLeftCorner) {
        // Commas become spaces, so "0,0 10,20" splits into four numbers that are consumed as x, y
        // pairs.
        String[] parts = StringHelper.splitChar(StringHelper.replaceString(getAttribute(context, "draw:points"), ",", " "), ' ');
        float[] coords = parseFloatArray(NetArray.asGenericList(parts));
        PointF[] result = new PointF[coords.length / 2];
        int num = 0;
        for (int i = 0; i + 1 < coords.length; i += 2) {
            float x = coords[i];
            float y = coords[i + 1];
            // Scale is applied before the offset. For example, (10, 20) with scale 2 and corner
            // (5, 5) becomes (25, 45).
            x = x * scaleX + topLeftCorner.getX();
            y = y * scaleY + topLeftCorner.getY();
            result[num++] = new PointF(x, y);
        }

        return result;
    }

    /**
     * 从 DecoderContext 读取 svg:viewBox 属性，解析为视口矩形。
     * <p>svg:viewBox 格式为 "x y width height"（空格分隔的四个数字）。
     * 若属性为空，返回默认视口 {@code Rectangle(0, 0, 21600, 21600)}。
     * 若属性段数少于 4，抛出 {@link ArgumentException2}。
     *
     * @param context svg:viewBox 属性所在的解码上下文
     * @return        解析后的视口矩形（整数坐标）
     */
    public static Rectangle2 readViewBox(DecoderContext context) {
        String viewBox = getAttribute(context, "svg:viewBox");
        if (StringHelper.isNullOrEmpty(viewBox)) {
            // A missing or empty viewBox falls back to a 21600 by 21600 box at the origin.
            return new Rectangle2(0, 0, 21600, 21600);
        }

        // Parts are separated by single spaces. More than four parts are accepted, and the extras
        // are ignored.
        String[] parts = StringHelper.splitChar(viewBox, ' ');
        if (parts.length < 4) {
            throw new ArgumentException2("The svg:ViewBox have 4 arguments");
        }

        int x = 0, y = 0, w = 0, h = 0;
        int xRef = 0;
        int[] xHolder = new int[]{xRef};
        // Each part is parsed as an integer and the parse result is not checked. Each field is
        // whatever its holder holds afterwards, starting from 0.
        IntConverter.parseInt(StringHelper.trimWhitespace(parts[0]), xHolder);
        x = xHolder[0];
        int yRef = 0;
        int[] yHolder = new int[]{yRef};
        IntConverter.parseInt(StringHelper.trimWhitespace(parts[1]), yHolder);
        y = yHolder[0];
        int wRef = 0;
        int[] wHolder = new int[]{wRef};
        IntConverter.parseInt(StringHelper.trimWhitespace(parts[2]), wHolder);
        w = wHolder[0];
        int hRef = 0;
        int[] hHolder = new int[]{hRef};
        IntConverter.parseInt(StringHelper.trimWhitespace(parts[3]), hHolder);
        h = hHolder[0];
        return new Rectangle2(x, y, w, h);
    }

    /**
     * 将 ODF 形状类型名称映射到内部整数常量。
     *
     * @param type ODF 形状类型名称（"section"、"cut"、"arc"）
     * @return     section → 1、cut → 2、arc → 3；其他返回 0
     */
    public static int mapShapeKind(String type) {
        // Any index outside 0..2, including a type not in SHAPE_KINDS, maps to 0.
        switch (SHAPE_KINDS.indexOf(type)) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            default:
                return 0;
        }
    }
}
