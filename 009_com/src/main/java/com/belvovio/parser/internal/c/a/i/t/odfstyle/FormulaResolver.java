/*
 * Evaluates the formulas of a custom shape. It first keeps only the Parameter nodes, then writes
 * the draw-rectangle bounds and the numeric shape parameters into each label. Labels that no
 * longer hold references are evaluated in a first pass. A second pass fills in ?f references with
 * values already computed and evaluates the labels that become free of references. Labels are
 * rewritten in place, so the returned list holds the same Parameter objects with their new labels
 * and values.
 */
package com.belvovio.parser.internal.c.a.i.t.odfstyle;

import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.opendocument.objects.graphic.Parameter;
import com.belvovio.parser.internal.core.engine.imaging.runtime.IDisposable;
import com.belvovio.parser.internal.core.engine.imaging.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.core.common.impl.tools.expressions.ExpressionEvaluator;
import com.belvovio.parser.internal.core.common.impl.tools.expressions.MathFunctions;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.DoubleChecks;
import com.belvovio.parser.internal.c.a.i.t.util2.FloatBits;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

import java.util.Iterator;

/**
 * 自定义形状公式的解析与求值，处理公式中的 {@code $参数} 和 {@code ?f} 引用。
 *
 * <p>公式解析流水线：
 * <ol>
 *   <li>收集所有 Parameter 节点，将 {@code left}/{@code right}/{@code top}/{@code bottom}
 *       替换为绘制区域的实际值</li>
 *   <li>将 {@code $0}、{@code $1} 等参数占位符替换为传入的浮点参数值</li>
 *   <li>对不再包含 {@code ?f} 和 {@code $} 的公式直接求值</li>
 *   <li>对包含 {@code ?f} 引用的公式用已求得的值回填后再求值</li>
 * </ol>
 */
public final class FormulaResolver {

    /**
     * 为自定义形状的公式代入参数并求值。
     *
     * @param shapeNodes          形状子节点列表（其中的 Parameter 节点为公式）
     * @param shapeParameters     参数值字符串（空格分隔的浮点数列表，如 "5400 0"）
     * @param drawRect            绘制区域矩形（用于替换公式中的 left/right/top/bottom 变量）
     * @return                    Parameter 节点列表
     */
    public static ItemList<Parameter> applyFormulas(ItemList<OdfNode> shapeNodes, String shapeParameters,
                                                     RectangleF drawRect) {
        ItemList<Parameter> result = new ItemList<Parameter>();

        // Tokens keep their position, so token i is what $i stands for. For example, "5400 0"
        // gives $0 = 5400 and $1 = 0.
        String[] parameters = StringHelper.splitChar(shapeParameters, ' ');
        float[] floatParameters = new float[parameters.length];
        float[] parameterNumberRef = new float[1];
        int j = 0;
        for (String parameter : parameters) {
            // The parse result is ignored; whatever the shared holder contains after the call is
            // stored for this token.
            ExpressionEvaluator.tryParse(parameter, parameterNumberRef);
            floatParameters[j++] = parameterNumberRef[0];
        }

        final String aliasMarker = "?f";
        final String paramMarker = "$";

        for (int i = 0; i < shapeNodes.size(); i++) {
            // Non-Parameter nodes cast to null and are dropped. The position in this list is the
            // index that the ?f references in the second pass are matched against.
            Parameter parameter = TypeHelper.CastTo(shapeNodes.get_Item(i), Parameter.class);
            if (parameter != null) {
                result.addItem(parameter);
            }
        }

        Iterator iterator = result.enumerateItems();
        try {
            while (iterator.hasNext()) {
                Parameter parameter = (Parameter) iterator.next();
                // This is a plain substring replacement of the word with the rectangle value,
                // formatted in the evaluator's locale so the evaluator can read the number back.
                parameter.setLabel(StringHelper.replaceString(parameter.getLabel(), "left",
                        FloatBits.formatFloat(drawRect.getLeft(), ExpressionEvaluator.LOCALE)));
                parameter.setLabel(StringHelper.replaceString(parameter.getLabel(), "right",
                        FloatBits.formatFloat(drawRect.getRight(), ExpressionEvaluator.LOCALE)));
                parameter.setLabel(StringHelper.replaceString(parameter.getLabel(), "top",
                        FloatBits.formatFloat(drawRect.getTop(), ExpressionEvaluator.LOCALE)));
                parameter.setLabel(StringHelper.replaceString(parameter.getLabel(), "bottom",
                        FloatBits.formatFloat(drawRect.getBottom(), ExpressionEvaluator.LOCALE)));

                // Replacements run in ascending index order, each one on the label produced by the
                // previous replacement.
                for (int i = 0; i < floatParameters.length; i++) {
                    parameter.setLabel(StringHelper.replaceString(parameter.getLabel(), paramMarker + IntConverter.intToString(i),
                            FloatBits.formatFloat(floatParameters[i], ExpressionEvaluator.LOCALE)));
                }

                // Only labels with neither marker left are evaluated here. Labels that still hold
                // ?f or $ wait for the second pass.
                if (StringHelper.indexOf(parameter.getLabel(), aliasMarker, (short) 4) <= -1 &&
                        StringHelper.indexOf(parameter.getLabel(), paramMarker, (short) 4) <= -1) {
                    String parameterValue = parameter.getLabel();
                    try {
                        parameter.setValue((float) MathFunctions.evaluate(parameterValue));
                    } catch (RuntimeException exc) {
                        DebugLog.writeMessage(StringHelper.concat(new String[]{"formula parse error: '", parameterValue,
                                "', ", exc.getMessage()}));
                        // A formula that fails to evaluate gets the value 0 instead of aborting
                        // the whole shape, so formulas that reference it still receive a number.
                        parameter.setValue(0.0f);
                    }
                    parameter.setLabel(parameterValue);
                }
            }
        } finally {
            // The enumerator is disposed only when it implements IDisposable, and this happens
            // even if evaluation throws.
            if (TypeHelper.Is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // This pass walks the list in order, so a reference picks up the value its target has at
        // this moment. That value comes from the first pass or from an earlier item in this pass.
        Iterator resolveIterator = result.enumerateItems();
        try {
            while (resolveIterator.hasNext()) {
                Parameter parameter = (Parameter) resolveIterator.next();
                // 从大到小回填，避免 ?f1 误匹配 ?f10 之类的引用
                for (int index = result.size(); index >= 0; index--) {
                    // The text written in is the target's value rounded to 10 decimals and
                    // formatted with at most 20 fraction digits. For example, 0.5 becomes "0.5",
                    // with no trailing zeros.
                    if (StringHelper.indexOf(parameter.getLabel(), aliasMarker + IntConverter.intToString(index), (short) 4) > -1) {
                        parameter.setLabel(StringHelper.replaceString(parameter.getLabel(),
                                StringHelper.concat(new String[]{"?", result.get_Item(index).getName()}),
                                DoubleChecks.formatDouble(MathHelper.round((double) result.get_Item(index).getValue(), 10),
                                        "0." + StringHelper.repeatChar('#', 20), ExpressionEvaluator.LOCALE)));
                    }
                }
                // A label that still contains a marker after the fill-in is not evaluated, so its
                // value is not set in this pass.
                if (StringHelper.indexOf(parameter.getLabel(), aliasMarker, (short) 4) <= -1 &&
                        StringHelper.indexOf(parameter.getLabel(), paramMarker, (short) 4) <= -1) {
                    String parameterValue = parameter.getLabel();
                    try {
                        parameter.setValue((float) MathFunctions.evaluate(parameterValue));
                    } catch (RuntimeException exc) {
                        DebugLog.writeMessage(StringHelper.concat(new String[]{"formula parse error: '", parameterValue,
                                "', ", exc.getMessage()}));
                        parameter.setValue(0.0f);
                    }
                }
            }
        } finally {
            // This is the same conditional disposal as in the first pass, applied to the second
            // enumerator.
            if (TypeHelper.Is(resolveIterator, IDisposable.class)) {
                ((IDisposable) resolveIterator).dispose();
            }
        }

        // The returned list holds the same objects the shape nodes reference, so the changes are
        // also visible through shapeNodes.
        return result;
    }
}
