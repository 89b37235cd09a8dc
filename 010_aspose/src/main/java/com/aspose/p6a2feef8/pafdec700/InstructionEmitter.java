/*
 * Static helpers that copy values from method, field, operand, box and modifier models into a
 * Bounds collection, each under a fixed Keyword key. Most helpers skip a value that is zero, null
 * or empty, so a missing key means "no value" to later readers. Counts and numbers are passed
 * through ValueConverter.cloneValue, and operand data becomes Token objects. The code-entry
 * writers derive branch and fall offsets by resolving Labels against the ConstantPool. No state is
 * kept between calls, so the only order that matters is the order of the bounds.add calls inside
 * each helper.
 */
package com.aspose.p6a2feef8.pafdec700;

import com.aspose.internal.properties.Bounds;
import com.aspose.internal.properties.CodeEntry;
import com.aspose.internal.properties.Keyword;
import com.aspose.internal.tokens.BoxResult;
import com.aspose.internal.tokens.IntToken;
import com.aspose.internal.tokens.NameToken;
import com.aspose.internal.tokens.Token;
import com.aspose.internal.model.common.BorderInfo;
import com.aspose.internal.model.common.FieldRef;
import com.aspose.internal.model.common.Instruction;
import com.aspose.internal.model.common.MethodRef;
import com.aspose.internal.model.common.Modifiers;
import com.aspose.internal.model.common.Operand;
import com.aspose.internal.common.ConstantPool;
import com.aspose.internal.common.Identifier;
import com.aspose.internal.common.Label;
import com.aspose.internal.values.Pair;
import com.aspose.internal.expressions.Expression;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class InstructionEmitter
{
    /**
     * Private constructor so the class is used only through its static methods.
     */
    private InstructionEmitter()
    {
    }

    /**
     * Writes count keywords in the order third, fourth, first, second, passing the caller's flags
     * only for indices 2 and 3. It then writes the four tokens in the same order. Only strictly
     * positive counts are written; writeKeywordCounts uses != 0 and so also writes negative
     * counts.
     */
    public static void writeModifierKeywords(Bounds bounds, MethodRef method, boolean thirdFlag, boolean fourthFlag, ConstantPool pool)
    {
        int count = method.countRefs(2, thirdFlag, pool);
        if (count > 0)
            bounds.add(Keyword.THIRD_COUNT, ValueConverter.cloneValue(count));
        count = method.countRefs(3, fourthFlag, pool);
        if (count > 0)
            bounds.add(Keyword.FOURTH_COUNT, ValueConverter.cloneValue(count));
        count = method.countRefs(0, false, pool);
        if (count > 0)
            bounds.add(Keyword.FIRST_COUNT, ValueConverter.cloneValue(count));
        count = method.countRefs(1, false, pool);
        if (count > 0)
            bounds.add(Keyword.SECOND_COUNT, ValueConverter.cloneValue(count));
        // Tokens use method.getCount with the same flags, not countRefs, so a count keyword and
        // its token can be present independently.
        writeKeywordRef(bounds, method, thirdFlag, 2, Token.DEFAULT_KIND, Keyword.THIRD_TOKEN);
        writeKeywordRef(bounds, method, fourthFlag, 3, Token.DEFAULT_KIND, Keyword.FOURTH_TOKEN);
        writeKeywordRef(bounds, method, false, 0, Token.DEFAULT_KIND, Keyword.FIRST_TOKEN);
        writeKeywordRef(bounds, method, false, 1, Token.DEFAULT_KIND, Keyword.SECOND_TOKEN);
    }

    /**
     * Adds a token for one operand index only when method.getCount(index, flag) is positive, using
     * the given kind and Keyword key.
     */
    private static void writeKeywordRef(Bounds bounds, MethodRef method, boolean flag, int index, int kind, int key)
    {
        int count = method.getCount(index, flag);
        if (count > 0)
        {
            Token token = new Token(method.getName(index), count, method.getType(index).toText(), kind, method.getOffset(index));
            bounds.add(key, token);
        }
    }

    /**
     * Adds unflagged tokens for indices 0 to 3 in order, then the matching count keywords with
     * every flag false.
     */
    public static void writeOperandRefs(Bounds bounds, MethodRef method, ConstantPool pool)
    {
        Token token = createOperandToken(method, 0);
        if (token != null)
            bounds.add(Keyword.FIRST_TOKEN, token);
        token = createOperandToken(method, 1);
        if (token != null)
            bounds.add(Keyword.SECOND_TOKEN, token);
        token = createOperandToken(method, 2);
        if (token != null)
            bounds.add(Keyword.THIRD_TOKEN, token);
        token = createOperandToken(method, 3);
        if (token != null)
            bounds.add(Keyword.FOURTH_TOKEN, token);
        writeSimpleKeywords(bounds, method, pool);
    }

    /**
     * Same tokens as writeOperandRefs, but a true skip flag drops that index. No count keywords
     * are written. The token is still built before the skip check.
     */
    public static void writeOperandRefsExcept(Bounds bounds, MethodRef method, boolean skipFirst, boolean skipSecond, boolean skipThird, boolean skipFourth, ConstantPool pool)
    {
        Token token = createOperandToken(method, 0);
        if (token != null && !skipFirst)
            bounds.add(Keyword.FIRST_TOKEN, token);
        token = createOperandToken(method, 1);
        if (token != null && !skipSecond)
            bounds.add(Keyword.SECOND_TOKEN, token);
        token = createOperandToken(method, 2);
        if (token != null && !skipThird)
            bounds.add(Keyword.THIRD_TOKEN, token);
        token = createOperandToken(method, 3);
        if (token != null && !skipFourth)
            bounds.add(Keyword.FOURTH_TOKEN, token);
    }

    /**
     * Writes a NameToken only when the field index is greater than zero; zero or negative writes
     * nothing.
     */
    public static void writePrivateRef(Bounds bounds, FieldRef field, ConstantPool pool)
    {
        if (field.getIndex() > 0)
        {
            NameToken token = new NameToken(field.getOwner(), field.getIndex(), field.getDescriptor().toText());
            bounds.add(Keyword.FIELD_TOKEN, token);
        }
    }

    /**
     * wrapped must hold at least four entries and every operand must be non-null, since each one's
     * getValue is called. Entry i chooses the wrapped or plain kind for the i-th operand.
     */
    public static void writeFlaggedOperands(Bounds bounds, Operand first, Operand second, Operand third, Operand fourth, boolean[] wrapped)
    {
        Token token = createWrappedToken(first, wrapped[0]);
        if (token != null)
            bounds.add(Keyword.FIRST_TOKEN, token);
        token = createWrappedToken(second, wrapped[1]);
        if (token != null)
            bounds.add(Keyword.SECOND_TOKEN, token);
        token = createWrappedToken(third, wrapped[2]);
        if (token != null)
            bounds.add(Keyword.THIRD_TOKEN, token);
        token = createWrappedToken(fourth, wrapped[3]);
        if (token != null)
            bounds.add(Keyword.FOURTH_TOKEN, token);
    }

    /**
     * Delegates to writeKeywordCounts with all four flags false.
     */
    private static void writeSimpleKeywords(Bounds bounds, MethodRef method, ConstantPool pool)
    {
        writeKeywordCounts(bounds, method, false, false, false, false, pool);
    }

    /**
     * Writes count keywords in index order 0 to 3, with one flag per index. Any non-zero count,
     * including a negative one, is written.
     */
    public static void writeKeywordCounts(Bounds bounds, MethodRef method, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, ConstantPool pool)
    {
        int count = method.countRefs(0, firstFlag, pool);
        if (count != 0)
            bounds.add(Keyword.FIRST_COUNT, ValueConverter.cloneValue(count));
        count = method.countRefs(1, secondFlag, pool);
        if (count != 0)
            bounds.add(Keyword.SECOND_COUNT, ValueConverter.cloneValue(count));
        count = method.countRefs(2, thirdFlag, pool);
        if (count != 0)
            bounds.add(Keyword.THIRD_COUNT, ValueConverter.cloneValue(count));
        count = method.countRefs(3, fourthFlag, pool);
        if (count != 0)
            bounds.add(Keyword.FOURTH_COUNT, ValueConverter.cloneValue(count));
    }

    /**
     * Returns null when the unflagged count is zero; callers rely on null to skip the key.
     */
    private static Token createOperandToken(MethodRef method, int index)
    {
        int count = method.getCount(index, false);
        if (count != 0)
            return new Token(method.getName(index), count, method.getType(index).toText(), Token.DEFAULT_KIND, method.getOffset(index));
        else
            return null;
    }

    /**
     * A zero operand value gives null. Otherwise the token's kind is WRAPPED_KIND or PLAIN_KIND
     * depending on the flag.
     */
    private static Token createWrappedToken(Operand operand, boolean wrapped)
    {
        int value = operand.getValue();
        if (value != 0)
            return new Token(operand.getName(), value, operand.getType().toText(), wrapped ? Token.WRAPPED_KIND : Token.PLAIN_KIND, operand.offset);
        else
            return null;
    }

    /**
     * Returns without adding anything when the method has no code. When getTarget() is null, the
     * entry is still added but carries only descriptor and flags. Opcode 96 allows both offset
     * adjustments, 114 only the forward one, 113 only the back one; each also needs positive space
     * on that side of bounds.
     */
    public static void writeCodeEntry(Bounds bounds, MethodRef method, ConstantPool pool, int branchBase, int fallBase, int forwardExtent, int backExtent)
    {
        if (!method.hasCode())
            return;
        CodeEntry entry = new CodeEntry();
        entry.setDescriptor(method.descriptor.toText());
        entry.flags = method.flags;
        if (method.getTarget() != null)
        {
            entry.setMaxStack(method.maxStack);
            entry.setTarget(method.getTarget());
            entry.setMaxLocals(method.maxLocals);
            if (method.forwardTarget != null && (entry.getOpcode() == 96 || entry.getOpcode() == 114) && bounds.getForwardSpace() > 0)
            {
                // The label value is the caller's forwardExtent minus the operand's back offset,
                // e.g. 40 - 8 = 32. The resolved result is then added to branchBase.
                Label forwardLabel = new Label(pool, 9, forwardExtent - entry.getInstruction().getOperand().getBackOffset());
                entry.setBranchOffset(branchBase + method.forwardTarget.resolve(forwardLabel));
            }
            if (method.backTarget != null && (entry.getOpcode() == 96 || entry.getOpcode() == 113) && bounds.getBackSpace() > 0)
            {
                // Mirrors the forward case: backExtent minus the operand's forward offset, with
                // the resolved result added to fallBase.
                Label backLabel = new Label(pool, 10, backExtent - entry.getInstruction().getOperand().getForwardOffset());
                entry.setFallOffset(fallBase + method.backTarget.resolve(backLabel));
            }
        }
        bounds.add(Keyword.CODE_ENTRY, entry);
    }

    /**
     * Same as writeCodeEntry, except the extents come from the bounds' space plus the method's
     * sizes, and no base offset is added to the resolved result.
     */
    public static void writeCodeEntryWithOffsets(Bounds bounds, MethodRef method, ConstantPool pool)
    {
        if (!method.hasCode())
            return;
        CodeEntry entry = new CodeEntry();
        entry.setDescriptor(method.descriptor.toText());
        entry.flags = method.flags;
        if (method.getTarget() != null)
        {
            entry.setMaxStack(method.maxStack);
            entry.setTarget(method.getTarget());
            entry.setMaxLocals(method.maxLocals);
            if (method.forwardTarget != null && (entry.getOpcode() == 96 || entry.getOpcode() == 114) && bounds.getForwardSpace() > 0)
            {
                // Example: forward space 20, stack B 4, local B 3, operand back offset 5 gives 20
                // + 4 + 3 - 5 = 22.
                int forwardExtent = bounds.getForwardSpace() + method.getStackB(false, pool) + method.getLocalB(false, pool) - entry.getInstruction().getOperand().getBackOffset();
                Label forwardLabel = new Label(pool, 9, forwardExtent);
                entry.setBranchOffset(method.forwardTarget.resolve(forwardLabel));
            }
            if (method.backTarget != null && (entry.getOpcode() == 96 || entry.getOpcode() == 113) && bounds.getBackSpace() > 0)
            {
                // Back extent sums the back space and both back sizes, then subtracts the
                // operand's forward offset.
                int backExtent = bounds.getBackSpace() + method.getBackA(false, pool) + method.getBackB(false, pool) - entry.getInstruction().getOperand().getForwardOffset();
                Label backLabel = new Label(pool, 10, backExtent);
                entry.setFallOffset(method.backTarget.resolve(backLabel));
            }
        }
        bounds.add(Keyword.CODE_ENTRY, entry);
    }

    /**
     * Writes each size when it is non-zero. It also writes the part of each size not covered by
     * the method's A and B parts. Example: stackSize 10, stackA 3, stackB 4 gives extra 3. If the
     * sum equals the size, no extra key is written. A zero size with non-zero parts still writes a
     * negative extra.
     */
    public static void writeStackSizes(Bounds bounds, MethodRef method, int stackSize, int localSize, ConstantPool pool)
    {
        if (stackSize != 0)
            bounds.add(Keyword.STACK_SIZE, ValueConverter.cloneValue(stackSize));
        int extra = stackSize - method.getStackA(false) - method.getStackB(false, pool);
        if (extra != 0)
            bounds.add(Keyword.EXTRA_STACK, ValueConverter.cloneValue(extra));
        if (localSize != 0)
            bounds.add(Keyword.LOCAL_SIZE, ValueConverter.cloneValue(localSize));
        extra = localSize - method.getLocalA(false) - method.getLocalB(false, pool);
        if (extra != 0)
            bounds.add(Keyword.EXTRA_LOCALS, ValueConverter.cloneValue(extra));
    }

    /**
     * Resolves both instruction operands against the pool to get the stack and local sizes, then
     * defers to writeStackSizes.
     */
    public static void writeStackSizesFromInstruction(Bounds bounds, MethodRef method, Instruction instruction, ConstantPool pool)
    {
        int stackSize = instruction.operandA.resolve(pool);
        int localSize = instruction.operandB.resolve(pool);
        writeStackSizes(bounds, method, stackSize, localSize, pool);
    }

    /**
     * A null box gives 0. A positive factor scales the box's upper value and a zero or negative
     * factor scales the lower one. The scaled amount is converted by ValueConverter.toInt and
     * added to the box's base offset.
     */
    public static int computeJumpOffset(double factor, BoxResult box)
    {
        if (box == null)
            return 0;
        int baseOffset = box.getBaseOffset();
        if (factor > 0.0)
            return baseOffset + ValueConverter.toInt(factor * ValueConverter.toDouble(box.getUpper(), 9), 14);
        else
            return baseOffset + ValueConverter.toInt(factor * ValueConverter.toDouble(box.getLower(), 9), 14);
    }

    /**
     * Both boxes use the same factor. Either key is omitted when its offset is 0, which covers a
     * null box as well as a sum that happens to be zero.
     */
    public static void writeThrowWhile(Bounds bounds, double factor, BoxResult first, BoxResult second)
    {
        writeJumpKeyword(bounds, Keyword.FIRST_JUMP, first, factor);
        writeJumpKeyword(bounds, Keyword.SECOND_JUMP, second, factor);
    }

    /**
     * Writes the offset under the given key only when it is non-zero.
     */
    private static void writeJumpKeyword(Bounds bounds, int key, BoxResult box, double factor)
    {
        int offset = computeJumpOffset(factor, box);
        if (offset != 0)
            bounds.add(key, ValueConverter.cloneValue(offset));
    }

    /**
     * Writes nothing; both ints are ignored.
     */
    public static void writeNoop(Bounds bounds, int first, int second)
    {
    }

    /**
     * pair must be non-null. The first value is added as is, while the second goes through
     * cloneValue.
     */
    public static void writeForInt(Bounds bounds, Pair pair)
    {
        bounds.add(Keyword.PAIR_FIRST, pair.getFirst());
        bounds.add(Keyword.PAIR_SECOND, ValueConverter.cloneValue(pair.getSecond()));
    }

    /**
     * A null modifiers object writes nothing. For each present public, private or static modifier,
     * a true flag and its value are written; native writes only the flag.
     */
    public static void writeAccessModifiers(Bounds bounds, Modifiers modifiers)
    {
        if (modifiers == null)
            return;
        if (modifiers.hasPublic())
        {
            bounds.add(Keyword.HAS_PUBLIC, ValueConverter.cloneValue(true));
            bounds.add(Keyword.PUBLIC_VALUE, ValueConverter.cloneValue(modifiers.getPublic()));
        }
        if (modifiers.hasPrivate())
        {
            bounds.add(Keyword.HAS_PRIVATE, ValueConverter.cloneValue(true));
            bounds.add(Keyword.PRIVATE_VALUE, ValueConverter.cloneValue(modifiers.getPrivate()));
        }
        if (modifiers.hasStatic())
        {
            bounds.add(Keyword.HAS_STATIC, ValueConverter.cloneValue(true));
            bounds.add(Keyword.STATIC_VALUE, ValueConverter.cloneValue(modifiers.getStatic()));
        }
        if (modifiers.hasNative())
            bounds.add(Keyword.HAS_NATIVE, ValueConverter.cloneValue(true));
    }

    public static void writeSwitchType(Bounds bounds, Expression expression)
    {
        if (expression != null)
            bounds.add(Keyword.EXPRESSION, expression);
    }

    /**
     * Null and empty names are both skipped.
     */
    public static void writeTryName(Bounds bounds, String name)
    {
        if (name != null && name.length() > 0)
            bounds.add(Keyword.NAME, name);
    }

    public static void writePackageRef(Bounds bounds, Identifier identifier)
    {
        if (identifier != null)
            bounds.add(Keyword.IDENTIFIER, identifier);
    }

    public static void writeContinueCode(Bounds bounds, BorderInfo border)
    {
        // Any border value except 95 is written; a null border writes nothing.
        if (border != null && border.getValue() != 95)
            bounds.add(Keyword.BORDER_VALUE, ValueConverter.cloneValue(border.getValue()));
    }

    public static void writeStrictfp(Bounds bounds, Identifier identifier)
    {
        if (identifier != null)
            bounds.add(Keyword.SECOND_IDENTIFIER, identifier);
    }

    /**
     * Written unconditionally, even when the value is zero, unlike most writers here.
     */
    public static void writeVolatile(Bounds bounds, int value)
    {
        bounds.add(Keyword.FIRST_NUMBER, ValueConverter.cloneValue(value));
    }

    /**
     * Also unconditional, including zero.
     */
    public static void writeInterface(Bounds bounds, int value)
    {
        bounds.add(Keyword.SECOND_NUMBER, ValueConverter.cloneValue(value));
    }

    public static void writeProtected(Bounds bounds, BorderInfo border)
    {
        // Writes only when the border value is exactly 149, and stores the constant 149 itself.
        if (border != null && border.getValue() == 149)
            bounds.add(Keyword.FIRST_MARKER, ValueConverter.cloneValue(149));
    }

    public static void writeTransient(Bounds bounds, BorderInfo border)
    {
        // Same check as writeProtected but under the second marker key.
        if (border != null && border.getValue() == 149)
            bounds.add(Keyword.SECOND_MARKER, ValueConverter.cloneValue(149));
    }

    public static void writeAbstract(Bounds bounds, int value)
    {
        // Zero is skipped; other values are wrapped in an IntToken rather than cloned.
        if (value != 0)
            bounds.add(Keyword.INT_TOKEN, new IntToken(value));
    }
}
