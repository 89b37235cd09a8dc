/*
 * Builds a one-line text form of a formula token: the opcode's name, then up to three operands,
 * each rendered by OperandFormatter against the shared stack and adjust values. The opcode's ARITY
 * entry picks how many appear; the first is always written, so an arity of 2 gives "name a b".
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.encoding2.PathDataBuilder;

class ExpressionFormatter {
    static String format(FormulaToken token, FormulaToken[] stack, AdjustValue[] adjustValues) {
        PathDataBuilder sb = new PathDataBuilder(32);

        //Name
        sb.append(FormulaToken.NAMES.getName(token.getOpcode()));

        //Operands
        int argCount = FormulaToken.ARITY[token.getOpcode()];

        //First
        sb.appendFormat(" {0}", new Object[]{OperandFormatter.format(token.getFirstOperand(), stack, adjustValues)});
        if (argCount > 1) {

            //Second
            sb.appendFormat(" {0}", new Object[]{OperandFormatter.format(token.getSecondOperand(), stack, adjustValues)});
            if (argCount > 2) {
                //Third
                sb.appendFormat(" {0}", new Object[]{OperandFormatter.format(token.getThirdOperand(), stack, adjustValues)});
            }

        }
        return sb.toString();
    }
}
