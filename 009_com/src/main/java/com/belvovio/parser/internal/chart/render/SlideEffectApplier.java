/*
 * Copies a slide's animation record onto the animation node of its content. Bit flags set
 * visibility, enablement, timing, grouping and build mode, and an optional label becomes the
 * node's target. The record's effect code and variant then pick a node type and that type's
 * direction or mode. applyAnimation drives everything and must set the type before applyDirection
 * runs, because applyDirection switches on the type already stored on the node. Nothing is changed
 * when the slide has no animation record.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.util.TypeHelper;
import com.belvovio.parser.internal.chart.render.internal.records.AnimationRecord;
import com.belvovio.parser.internal.chart.render.internal.records.LabelRecord;

class SlideEffectApplier
{
    /**
     * Lookup from effect code (0 to 27) to node type. Slots never assigned (12, 14, 15, 16, 24,
     * 25) keep Java's default 0, and codes 6 and 23 both map to type 9. Example: code 4 gives
     * typeCodes[4] = 5.
     */
    private static final int[] typeCodes;

    static
    {
        typeCodes = new int[28];
        typeCodes[0] = 6;
        typeCodes[1] = 14;
        typeCodes[2] = 1;
        typeCodes[3] = 2;
        typeCodes[4] = 5;
        typeCodes[5] = 8;
        typeCodes[6] = 9;
        typeCodes[7] = 12;
        typeCodes[8] = 15;
        typeCodes[9] = 17;
        typeCodes[10] = 20;
        typeCodes[11] = 21;
        typeCodes[13] = 16;
        typeCodes[17] = 7;
        typeCodes[18] = 11;
        typeCodes[19] = 18;
        typeCodes[20] = 13;
        typeCodes[21] = 4;
        typeCodes[22] = 10;
        typeCodes[23] = 9;
        typeCodes[26] = 19;
        typeCodes[27] = 3;
    }

    /**
     * The content's animation node is read before the null check, so content must be non-null even
     * when the record is absent.
     */
    public static void applyAnimation(Slide slide)
    {
        SlideContent content = slide.getContent();
        ChartSeriesCollection context = slide.getSeriesCollection();
        AnimationRecord aniRec = slide.getAnimationRecord();
        AnimationNode node = content.getAnimationNode();

        if (aniRec == null)
            return;

        // Flag C is applied only to content that supports hiding; other content skips this step.
        if (TypeHelper.isInstanceOf(content, HideableContent.class))
            ((HideableContent)content).setHidden(isFlagSet(aniRec, 'C'));

        node.setEnabled(isFlagSet(aniRec, 'A'));

        // Flag K carries a timing value, widened as an unsigned 32-bit number, so a stored -1
        // becomes 4294967295. Without K the value is zeroed and timing is switched off; with K the
        // timing-enabled state is left as it was.
        if (isFlagSet(aniRec, 'K'))
            node.setTimingValue((long)((long)aniRec.getTimingValue() & 0xFFFFFFFFL));
        else
        {
            node.setTimingValue(0L);
            node.setTimingEnabled(false);
        }

        // A label is attached only when the label id is nonzero, the record set has a label table
        // and the found label has a value. The node must then implement TargetBinding, and the id
        // is stored as unsigned 32-bit before the label becomes the target and the default target
        // is switched off.
        if (aniRec.getLabelId() != 0)
            if (context.getOwner().getRecordSet().getLabelTable() != null)
            {
                LabelRecord label = context.getOwner().getRecordSet().getLabelTable().findLabel(aniRec.getLabelId());
                if (label.getValue() != null)
                {
                    ((TargetBinding)node).getTargetReference().setTargetId((long)((long)aniRec.getLabelId() & 0xFFFFFFFFL));
                    node.setTarget(context.getLabel(label));
                    node.setTargetDefault(false);
                }
            }

        node.setGrouped(isFlagSet(aniRec, 'G'));

        if (isFlagSet(aniRec, 'I'))
            node.setBuildMode(1);
        else if (isFlagSet(aniRec, 'E'))
            node.setBuildMode(0);
        else
            node.setBuildMode(-1);

        node.setType(mapEffectType(aniRec));
        applyDirection(node, aniRec);

        // After-effect codes are reversed (0 gives 2, 1 gives 1, 2 gives 0); any other code leaves
        // the after mode untouched.
        switch (aniRec.getAfterEffect())
        {
            case 0:
                node.setAfterMode(2);
                break;
            case 1:
                node.setAfterMode(1);
                break;
            case 2:
                node.setAfterMode(0);
                break;
        }
    }

    /**
     * Code and variant are read as unsigned bytes. Code 0 with variant 2 is special-cased to type
     * 0 instead of typeCodes[0] = 6, and codes 28 and above also give 0. Example: code 17 with
     * variant 0 gives typeCodes[17] = 7.
     */
    private static int mapEffectType(AnimationRecord aniRec)
    {
        if ((aniRec.getEffectCode() & 0xFF) == 0 && (aniRec.getEffectVariant() & 0xFF) == 2)
            return 0;

        return (aniRec.getEffectCode() & 0xFF) < typeCodes.length ? typeCodes[(aniRec.getEffectCode() & 0xFF)] : 0;
    }

    private static boolean isFlagSet(AnimationRecord aniRec, char flag)
    {
        return (aniRec.getFlags() & 0xFFFF & (1 << (flag - 'A'))) != 0;
    }

    /**
     * Casts the node's effect to the class each type expects and sets it from the record. Variants
     * not listed in a case, and types without a case, leave the effect unchanged.
     */
    private static void applyDirection(AnimationNode node, AnimationRecord aniRec)
    {
        switch (node.getType())
        {
            case 1:
                ToggleEffect faded = TypeHelper.asType(node.getEffect(), ToggleEffect.class);
                // Type 1 inverts the variant (0 gives mode 1, 1 gives mode 0), unlike types 2, 4
                // and 15, which copy it straight across.
                switch (aniRec.getEffectVariant())
                {
                    case 0:
                        faded.setMode((byte)1);
                        break;
                    case 1:
                        faded.setMode((byte)0);
                        break;
                }
                break;
            case 2:
                ToggleEffect fadedBloom = TypeHelper.asType(node.getEffect(), ToggleEffect.class);
                switch (aniRec.getEffectVariant())
                {
                    case 0:
                        fadedBloom.setMode((byte)0);
                        break;
                    case 1:
                        fadedBloom.setMode((byte)1);
                        break;
                }
                break;
            case 4:
                ToggleEffect fadedZoom = TypeHelper.asType(node.getEffect(), ToggleEffect.class);
                switch (aniRec.getEffectVariant())
                {
                    case 0:
                        fadedZoom.setMode((byte)0);
                        break;
                    case 1:
                        fadedZoom.setMode((byte)1);
                        break;
                }
                break;
            case 5:
                DirectionalPattern boxDir = TypeHelper.asType(node.getEffect(), DirectionalPattern.class);
                // Variant-to-direction table shared with type 12: 0 gives 4, 1 gives 5, 2 gives 7,
                // 3 gives 6, 4 gives 1, 5 gives 3, 6 gives 0, 7 gives 2.
                switch (aniRec.getEffectVariant())
                {
                    case 0:
                        boxDir.setDirection(4);
                        break;
                    case 1:
                        boxDir.setDirection(5);
                        break;
                    case 2:
                        boxDir.setDirection(7);
                        break;
                    case 3:
                        boxDir.setDirection(6);
                        break;
                    case 4:
                        boxDir.setDirection(1);
                        break;
                    case 5:
                        boxDir.setDirection(3);
                        break;
                    case 6:
                        boxDir.setDirection(0);
                        break;
                    case 7:
                        boxDir.setDirection(2);
                        break;
                }
                break;
            case 6:
                BooleanEffect checker = TypeHelper.asType(node.getEffect(), BooleanEffect.class);
                // The option is true only for variant 1.
                checker.setOption((aniRec.getEffectVariant() & 0xFF) == 1);
                break;
            case 9:
                BooleanEffect heart = TypeHelper.asType(node.getEffect(), BooleanEffect.class);
                // Type 9 tests the effect code instead of the variant because codes 6 and 23 both
                // map to type 9; the option is true only for code 6.
                heart.setOption((aniRec.getEffectCode() & 0xFF) == 6);
                break;
            case 12:
                DirectionalPattern stripDir = TypeHelper.asType(node.getEffect(), DirectionalPattern.class);
                switch (aniRec.getEffectVariant())
                {
                    case 0:
                        stripDir.setDirection(4);
                        break;
                    case 1:
                        stripDir.setDirection(5);
                        break;
                    case 2:
                        stripDir.setDirection(7);
                        break;
                    case 3:
                        stripDir.setDirection(6);
                        break;
                    case 4:
                        stripDir.setDirection(1);
                        break;
                    case 5:
                        stripDir.setDirection(3);
                        break;
                    case 6:
                        stripDir.setDirection(0);
                        break;
                    case 7:
                        stripDir.setDirection(2);
                        break;
                }
                break;
            case 13:
                DirectionalMotion moving = TypeHelper.asType(node.getEffect(), DirectionalMotion.class);
                // Variants 0 and 1 copy across while 2 and 3 swap (2 gives 3, 3 gives 2), the same
                // table type 20 uses.
                switch (aniRec.getEffectVariant())
                {
                    case 0:
                        moving.setDirection(0);
                        break;
                    case 1:
                        moving.setDirection(1);
                        break;
                    case 2:
                        moving.setDirection(3);
                        break;
                    case 3:
                        moving.setDirection(2);
                        break;
                }
                break;
            case 15:
                ToggleEffect peek = TypeHelper.asType(node.getEffect(), ToggleEffect.class);
                switch (aniRec.getEffectVariant())
                {
                    case 0:
                        peek.setMode((byte)0);
                        break;
                    case 1:
                        peek.setMode((byte)1);
                        break;
                }
                break;
            case 16:
                DirectedLineStyle plus = TypeHelper.asType(node.getEffect(), DirectedLineStyle.class);
                // Variants 0 and 1 give orientation 0 and variants 2 and 3 give orientation 1;
                // even variants give direction 1 and odd ones direction 0.
                switch (aniRec.getEffectVariant())
                {
                    case 0:
                        plus.setOrientation((byte)0);
                        plus.setDirection(1);
                        break;
                    case 1:
                        plus.setOrientation((byte)0);
                        plus.setDirection(0);
                        break;
                    case 2:
                        plus.setOrientation((byte)1);
                        plus.setDirection(1);
                        break;
                    case 3:
                        plus.setOrientation((byte)1);
                        plus.setDirection(0);
                        break;
                }
                break;
            case 17:
                DirectionalItem splitDir = TypeHelper.asType(node.getEffect(), DirectionalItem.class);
                // Only variants 4 to 7 are handled, with the same directions as the last four
                // entries of the type 5 table; variants 0 to 3 leave the effect as it was.
                switch (aniRec.getEffectVariant())
                {
                    case 4:
                        splitDir.setDirection(1);
                        break;
                    case 5:
                        splitDir.setDirection(3);
                        break;
                    case 6:
                        splitDir.setDirection(0);
                        break;
                    case 7:
                        splitDir.setDirection(2);
                        break;
                }
                break;
            case 19:
                ValueEffect wheel = TypeHelper.asType(node.getEffect(), ValueEffect.class);
                // Only variants 1, 2, 3, 4 and 8 are copied into the value; any other variant
                // keeps the existing value.
                if ((aniRec.getEffectVariant() & 0xFF) == 1 ||
                        (aniRec.getEffectVariant() & 0xFF) == 2 ||
                        (aniRec.getEffectVariant() & 0xFF) == 3 ||
                        (aniRec.getEffectVariant() & 0xFF) == 4 ||
                        (aniRec.getEffectVariant() & 0xFF) == 8)
                    wheel.setValue((aniRec.getEffectVariant() & 0xFF));
                break;
            case 20:
                DirectionalMotion wipe = TypeHelper.asType(node.getEffect(), DirectionalMotion.class);
                switch (aniRec.getEffectVariant())
                {
                    case 0:
                        wipe.setDirection(0);
                        break;
                    case 1:
                        wipe.setDirection(1);
                        break;
                    case 2:
                        wipe.setDirection(3);
                        break;
                    case 3:
                        wipe.setDirection(2);
                        break;
                }
                break;
            case 21:
                DirectionalEffect bloom = TypeHelper.asType(node.getEffect(), DirectionalEffect.class);
                // Variant 0 gives direction 1 and variant 1 gives direction 0.
                switch (aniRec.getEffectVariant())
                {
                    case 0:
                        bloom.setDirection(1);
                        break;
                    case 1:
                        bloom.setDirection(0);
                        break;
                }
                break;
        }
    }

}
