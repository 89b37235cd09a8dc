/*
 * Static helpers for the bit-by-bit integer and context-tree decoding steps driven through a
 * DecoderState. The integer helpers work on one-element arrays that serve as shared in/out
 * variables, so the caller keeps value, step, bounds and counter between calls. In state 2 each 1
 * bit grows the value; the first 0 bit switches to state 3, where step halves and value moves down
 * or up with each later bit. The tree helpers pick a child context from the decoder's parallel
 * lists and append new entries when id is 0.
 */
package com.belvovio.parser.internal.codec.arithmetic;

import com.belvovio.parser.internal.core.common.imaging.toolkit.arithmetic.ByteContext;
import com.belvovio.parser.internal.core.common.imaging.toolkit.arithmetic.ContextState;

/**
 * Integer decoder
 */
public final class IntegerDecoder
{
    /**
     * Runs one step of integer decoding
     *
     * @param stateContext Context
     * @param stateId      State identifier
     * @param bitValue     Bit value
     * @param flagA        Flag
     * @param value        Value
     * @param step         Step
     * @param result       Result
     * @return State identifier
     */
    public static int decodeInteger(ContextState stateContext, int stateId, boolean bitValue, boolean[] flagA, int[] value, int[] step, int[] result)
    {
        // States other than 2 and 3 pass through unchanged, and result receives the current value
        // of stateContext whatever the state.
        int nextState = stateId;
        switch (stateId)
        {
            case 2:
                nextState = decodeIntegerStep(bitValue, value, step);
                break;

            case 3:
                // renormalize never changes the state, so state 3 stays in force.
                renormalize(bitValue, value, step);
                break;
        }

        result[0] = stateContext.getValue();
        return nextState;
    }

    public static void renormalize(boolean bitValue, int[] value, int[] step)
    {
        // Halves step first, then moves value by half the new step. Value 5 with step 4 gives step
        // 2 and, on a 1 bit, value 6; a following 0 bit halves step to 1 and only decrements
        // value, back to 5.
        step[0] /= 2;
        if (step[0] != 1)
        {
            if (!bitValue)
            {
                value[0] -= step[0] >> 1;
            }
            else
            {
                value[0] += step[0] >> 1;
            }
        }
        else if (!bitValue)
        {
            value[0]--;
        }
    }

    public static int decodeIntegerStep(boolean bitValue, int[] value, int[] step)
    {
        // A 1 bit stays in state 2 and maps value v to 2v+1, giving 0, 1, 3, 7 and so on.
        int stateId = 2;
        if (!bitValue)
        {
            stateId = 3;

            // Addition binds before the shift, so step is (v+1)>>1. From value 7 the step is 4 and
            // value drops by 2 to 5; values 1 and 2 give step 1, which resets value to 0.
            step[0] = value[0] + 1 >> 1;
            if (step[0] == 1)
            {
                value[0] = 0;
            }
            else
            {
                value[0] -= step[0] >> 1;
            }
        }
        else
        {
            value[0] = (value[0] << 1) + 1;
        }

        return stateId;
    }

    public static int decodeSign(int[] lower, int[] upper, int[] value, boolean bit, boolean[] flagA, int[] counter, DecoderState deltaDecoder)
    {
        // flagA records whether bit was false, and only then are value and bounds mirrored.
        flagA[0] = !bit;
        if (flagA[0])
        {
            if (deltaDecoder.isGenericMode())
            {
                // In generic mode, -v-1 mirrors the value, so 3 becomes -4.
                value[0] = -value[0] - 1;
            }

            // [lower, upper] becomes [-upper-1, -lower-1]: [0, 10] turns into [-11, -1], and the
            // default bounds [-262143, 262142] map onto themselves.
            int temp = -lower[0] - 1;
            lower[0] = -upper[0] - 1;
            upper[0] = temp;
        }

        int stateId = 2;
        // Every call, whatever bit is, returns state 2 with counter reset to 1.
        counter[0] = 1;
        return stateId;
    }

    public static boolean decodeWithContext(int value1, int value2, ContextState[] contextB, int stateId, int id, int contextA, DecoderState deltaDecoder)
    {
        boolean result;
        // An id of 0 means no entry exists yet, so one is created; contextA is passed on as the
        // threshold.
        if (id == 0)
        {
            result = decodeNewEntry(value1, value2, contextB, stateId, contextA, deltaDecoder);
        }
        else
        {
            result = decodeFromList(value1, value2, contextB, stateId, id, contextA, deltaDecoder);
        }

        return result;
    }

    public static boolean decodeFromList(int value1, int value2, ContextState[] contextB, int stateId, int id, int contextA, DecoderState deltaDecoder)
    {
        // The outcome is open only when the threshold lies in (value1, value2]; if value1 already
        // reaches it, the result is true and no bit is read.
        boolean crossesThreshold = value1 < contextA && value2 >= contextA;
        // The && chain short-circuits, so in generic mode no bit is read here; otherwise the bit
        // context stored at id is used only when value1 is below the threshold and value2 reaches
        // it.
        boolean result = value1 >= contextA || value2 >= contextA && !deltaDecoder.isGenericMode() && deltaDecoder.decodeBit(false, deltaDecoder.getStateList().get_Item(id));
        if (deltaDecoder.isGenericMode())
        {
            if (crossesThreshold)
            {
                // In generic mode a bit is read only when the threshold is crossed, with stateId
                // >= contextA passed as the flag; otherwise that comparison alone decides.
                result = deltaDecoder.decodeBit(stateId >= contextA, deltaDecoder.getStateList().get_Item(id));
            }
            else
            {
                result = stateId >= contextA;
            }
        }

        // Replaces the caller's slot with the child context for this id: list B for true, list A
        // for false.
        contextB[0] = result ? deltaDecoder.getContextListB().get_Item(id) : deltaDecoder.getContextListA().get_Item(id);
        return result;
    }

    public static boolean decodeNewEntry(int value1, int value2, ContextState[] contextB, int stateId, int id, DecoderState deltaDecoder)
    {
        int idCounter = deltaDecoder.getIdCounter();
        // Before the lists grow, the incoming context receives the index the new entry will get.
        // The constructor seeds each list with one item and sets idCounter to 1, and each call
        // appends one item to all three lists, so new items sit at index idCounter: the first call
        // fills index 1 and leaves idCounter at 2.
        contextB[0].setValue(idCounter);
        ByteContext bitContext1 = new ByteContext((byte) 0);
        ContextState contextStateA = new ContextState(0);
        ContextState contextStateB = new ContextState(0);

        deltaDecoder.getStateList().addItem(bitContext1);
        deltaDecoder.setIdCounter(deltaDecoder.getIdCounter() + 1);
        deltaDecoder.getContextListA().addItem(contextStateA);
        deltaDecoder.getContextListB().addItem(contextStateB);

        boolean crossesThreshold = value1 < id && value2 >= id;
        // Same short-circuit rule as decodeFromList, applied to the newly created bit context.
        boolean result = value1 >= id || value2 >= id && !deltaDecoder.isGenericMode() && deltaDecoder.decodeBit(false, bitContext1);

        if (deltaDecoder.isGenericMode())
        {
            if (crossesThreshold)
            {
                result = deltaDecoder.decodeBit(stateId >= id, bitContext1);
            }
            else
            {
                result = stateId >= id;
            }
        }

        contextB[0] = result ? contextStateB : contextStateA;
        return result;
    }
}
