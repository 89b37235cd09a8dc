/*
 * Converts between a slide's timing node tree and the flat list of Effect objects held by a
 * Sequence. Reading runs buildEffects, then addEffect (recursive over parallel children), then
 * applyBehavior, copying timing, trigger and preset data from each node that carries an animation
 * into an Effect and its behaviors. Writing runs buildMainSequence, which builds a new timing node
 * under the slide's first time node and calls addSequenceGroup and addEffectGroup to nest
 * sequence, trigger and effect parallel nodes with behavior blocks beneath them. Both directions
 * share state through the sequence's AnimationSequence: the node id counter, click group, parallel
 * group and time accumulators, so the group and effect methods must run in the order
 * buildMainSequence drives them.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.InvalidColorIndexException;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;
import java.util.Iterator;

/**
 * <p>Represents AnimationSequenceBuilder class.</p>
*/
class AnimationSequenceBuilder
{
    /**
     * Stores rootNode as the time node, records the trigger shape for node type 4, then reads each
     * child as an effect container; rootNode must be a TimingNode for the cast to succeed.
     */
    public static void buildEffects(Sequence seq, ShapeFormatBase rootNode)
    {
        seq.getAnimationSequence().setTimeNode((TimingNode)rootNode);

        // Handle trigger
        if (seq.getAnimationSequence().getNodeType() == 4)
        {
            for (ElementEntry condition : rootNode.getConditions())
            {
                // When several conditions have inner block 4, each one overwrites the trigger
                // shape, so the last one wins.
                if (condition.getInnerBlock() == 4)
                {
                    seq.setTriggerShape(condition.getTagNames().getTargetShape());
                }
            }
        }

        // Visit subnodes
        for (Iterator iterator = rootNode.getChildren().iterator(); iterator.hasNext();)
        {
            // The cast runs before the type check, so a child that is not a ShapeFormatBase fails
            // with ClassCastException rather than the PptxException below.
            ShapeFormatBase container = (ShapeFormatBase)iterator.next();
            if (container instanceof ParallelNode)
            {
                addEffect(seq, container);
            }
            else
            {
                // Any direct child that is not a ParallelNode aborts reading, but effects already
                // added from earlier children stay in the list.
                throw new PptxException("fail!");
            }
        }
    }

    /**
     * Creates an Effect only when extrusionHeight is not -1, then recurses into each ParallelNode
     * child whether or not an effect was made, so effects are appended in depth-first pre-order.
     */
    public static void addEffect(Sequence seq, ShapeFormatBase container)
    {
        // Check if animation is described here
        if (container.extrusionHeight() != -1)
        {
            // Widening to long before adding Integer.MIN_VALUE keeps the sum from wrapping; for
            // example 10 becomes -2147483638, and addEffectGroup later adds 2147483648 back.
            long subtype = (long)container.extrusionHeight() + Integer.MIN_VALUE;
            long level = (long)container.cameraIndex() + Integer.MIN_VALUE;
            Effect effect = new Effect(seq);
            effect.getTiming().setAccelerate(container.getAccelerate());
            effect.getTiming().setDecelerate(container.getDecelerate());
            effect.getTiming().setAutoReverse(container.getAutoReverse());
            effect.getTiming().setRepeatCount((long)container.getRepeatCount());
            effect.getTiming().setRepeatDuration(container.getRepeatDuration());
            effect.getTiming().setRestart(container.getRestart());
            effect.getTiming().setSpeed(container.getSpeed());
            effect.getTiming().setDuration(container.getDuration());
            // Each condition with a finite value overwrites the delay, so the last finite one is
            // kept; here only infinite values are skipped.
            for (ElementEntry condition : container.getConditions())
            {
                if (!FloatUtil.isInfinity(condition.getColorValue()))
                {
                    effect.getTiming().setTriggerDelayTime(condition.getColorValue());
                }
            }
            // With a trigger shape set, each effect takes the default trigger type; otherwise
            // rotation 0, 1 and 2 map to trigger types 1, 2 and 0, and other values leave the type
            // unset by this switch.
            if (seq.getAnimationSequence().getTriggerShape() != null)
            {
                effect.getTiming().setTriggerType(seq.getAnimationSequence().getDefaultTriggerType());
            }
            else
            {
                switch (container.rotation())
                {
                    case 0:
                        effect.getTiming().setTriggerType(1);
                        break;
                    case 1:
                        effect.getTiming().setTriggerType(2);
                        break;
                    case 2:
                        effect.getTiming().setTriggerType(0);
                        break;
                    default:
                        new PptxException("Not found approriate value!");
                        break;
                }
            }
            for (Iterator iterator = container.getChildren().iterator(); iterator.hasNext();)
            {
                // Each child of an effect node is cast to StyledElementState, and the block's
                // class picks which factory method builds the behavior.
                StyledElementState block = (StyledElementState)iterator.next();
                //begin creating behavior
                IBehavior behavior = null;
                if (block instanceof BehaviorWithBounds)
                {
                    behavior = seq.getAnimationSequence().getBehaviorFactory().createMotionEffect();
                }
                else if (block instanceof SetBehavior)
                {
                    behavior = seq.getAnimationSequence().getBehaviorFactory().createSetEffect();
                }
                else if (block instanceof FilterBehavior)
                {
                    behavior = seq.getAnimationSequence().getBehaviorFactory().createFilterEffect();
                }
                else if (block instanceof AnimationSetData)
                {
                    behavior = seq.getAnimationSequence().getBehaviorFactory().createPropertyEffect();
                }
                else if (block instanceof ColorBehavior)
                {
                    behavior = seq.getAnimationSequence().getBehaviorFactory().createColorEffect();
                }
                else if (block instanceof ConnectorState)
                {
                    behavior = seq.getAnimationSequence().getBehaviorFactory().createScaleEffect();
                }
                else if (block instanceof PictureState)
                {
                    behavior = seq.getAnimationSequence().getBehaviorFactory().createRotationEffect();
                }
                else if (block instanceof CommandBehavior)
                {
                    behavior = seq.getAnimationSequence().getBehaviorFactory().createCommandEffect();
                }

                //apply behavior settings
                ((Behavior)behavior).getSettings().setEffect(effect);
                // Settings are linked to the effect before the mapper reads block values, and the
                // behavior joins the effect before applyBehavior, which may set the effect's shape
                // and paragraph range.
                BehaviorPropertyMapper.readBehavior(behavior, block);

                effect.getBehaviors().add(behavior);
                applyBehavior(seq, block, effect, behavior);
            }
            // Each target node is kept as a preset item; addEffectGroup later attaches these same
            // nodes as targets of the effect node it writes.
            for (Iterator iterator = container.getTargets().iterator(); iterator.hasNext();)
            {
                ShapeFormatBase block = (ShapeFormatBase)iterator.next();
                effect.getPresets().getItems().addItem(block);
            }
            // The type code is set before the offset switch and the lookups below, which read it
            // back.
            effect.getPresets().setLocked(container.hasLightRig());
            effect.getPresets().setFlags(container.materialPreset());
            effect.getPresets().setScale(container.lineWidth());
            effect.getPresets().setEntryCount(container.getIndex());
            effect.getPresets().setTypeCode(container.depthValue());
            // Type codes 0 to 3 give offsets 0 to 3 and code 5 gives offset 4; code 4 and any
            // other value leave the offset unchanged.
            switch (effect.getPresets().getTypeCode())
            {
                case 0:
                    effect.getPresets().setOffset(0);
                    break;
                case 1:
                    effect.getPresets().setOffset(1);
                    break;
                case 2:
                    effect.getPresets().setOffset(2);
                    break;
                case 3:
                    effect.getPresets().setOffset(3);
                    break;
                case 5:
                    effect.getPresets().setOffset(4);
                    break;
            }
            effect.getPresets().setCellIndex(container.reflectMode());
            // Visibility comes from the first child's layout, so this assumes an effect node with
            // at least one child; value 1 marks the effect visible.
            byte visibility = ((StyledElementState)container.getChildren().get_Item(0)).getLayout().getInkShape();
            effect.getPresets().setVisible(visibility == 1);
            // Depth is looked up from the shifted subtype first because the level lookup needs the
            // type code, that depth and the shifted level.
            effect.getPresets().setDepth(EffectPresets.findKeyForValue(subtype, container.depthValue()));
            effect.getPresets().setLevel(EffectPresets.findKeyForAlias(effect.getPresets().getTypeCode(), effect.getPresets().getDepth(), level));
            // Effects are listed in the order their nodes are reached, which is the order
            // buildMainSequence writes them back.
            seq.getAnimationSequence().getEffects().addItem(effect);
        }

        // Handle child effects
        for (Iterator iterator = container.getChildren().iterator(); iterator.hasNext();)
        {
            // Nested ParallelNode children are visited at any depth, also under nodes that
            // produced no effect.
            ShapeFormatBase childContainer = (ShapeFormatBase)iterator.next();
            if (childContainer instanceof ParallelNode)
            {
                addEffect(seq, childContainer);
            }
        }
    }

    /**
     * Copies the block's timing and settings onto the behavior, then sets the effect's target
     * shape: the sequence trigger shape if one is set, else the layout's target when the layout
     * type is 2.
     */
    private static void applyBehavior(Sequence seq, StyledElementState block, Effect effect, IBehavior behavior)
    {
        EffectSettings settings = ((Behavior)behavior).getSettings();
        // Each behavior keeps its own timing, separate from the effect timing set in addEffect;
        // addEffectGroup writes these values back onto the block.
        behavior.getTiming().setDuration(block.getDuration());
        behavior.getTiming().setAccelerate(block.getAccelerate());
        behavior.getTiming().setDecelerate(block.getDecelerate());
        behavior.getTiming().setAutoReverse(block.getAutoReverse());
        behavior.getTiming().setRepeatCount(block.getRepeatCount());
        behavior.getTiming().setRepeatDuration(block.getRepeatDuration());
        behavior.getTiming().setRestart(block.getRestart());
        behavior.getTiming().setSpeed(block.getSpeed());
        settings.setFlags(block.getOrder());
        settings.setText(block.getText());
        settings.setIndex(block.getIndex());
        settings.setName(block.getAlias());
        // Only visibility values -1, 0 and 1 are copied as accumulate; other values leave it
        // untouched.
        switch (block.getVisibility())
        {
            case -1:
                behavior.setAccumulate((byte)-1);
                break;
            case 0:
                behavior.setAccumulate((byte)0);
                break;
            case 1:
                behavior.setAccumulate((byte)1);
                break;
        }
        behavior.setAdditive(block.getDisplayMode());
        // Each condition with a non-NaN value overwrites the delay, so the last one wins.
        for (ElementEntry condition : block.getConditions())
        {
            float delay = condition.getColorValue();
            if (!FloatUtil.isNaN(delay))
            {
                behavior.getTiming().setTriggerDelayTime(delay);
            }
        }

        // A trigger shape overrides the block's own target, and the layout type is then not
        // checked, so unknown layout types do not throw here.
        if (seq.getAnimationSequence().getTriggerShape() != null)  // has a trigger shape
        {
            effect.getPresets().setShape(seq.getAnimationSequence().getTriggerShape());
        }
        else
        {
            // Layout types 0, 1 and 3 set no shape; any type other than 0 to 3 throws.
            switch (block.getLayout().getType())
            {
                case 0:
                    break;

                case 1:
                    break;

                case 3:
                    break;

                case 2:
                {
                    // Each type-2 block overwrites the effect shape, so the last such behavior
                    // decides it.
                    effect.getPresets().setShape(block.getLayout().getTargetShape());
                    AnimationTargetState target = block.getLayout();
                    // A paragraph range is set only for ink shape 4 at text level 0 with a shape
                    // present, and only when that shape is an AutoShape; otherwise the switch is
                    // left without a range.
                    if (target.getInkShape() == 4 && target.getTextLevel() == 0 && effect.getPresets().getShape() != null)
                    {
                        AutoShape inkShape = ValueConverter.cast(effect.getPresets().getShape(), AutoShape.class);
                        if (inkShape == null)
                        {
                            break;
                        }
                        IParagraphCollection paras = inkShape.getTextFrame().getParagraphs();
                        try
                        {
                            // The mask and int cast keep the low 32 bits of each index; textEnd
                            // picks the first paragraph argument and textLength the second.
                            effect.setParagraphRange((Paragraph)paras.get_Item(((int)(target.getTextEnd() & 0xffffffffL))), (Paragraph)paras.get_Item(((int)(target.getTextLength() & 0xffffffffL))));
                        }
                        catch (InvalidColorIndexException e)
                        {
                            // That exception from the lookup is rewrapped so an inconsistent index
                            // is reported as a read failure.
                            throw new PptxReadException("Animated paragraph index inconsistent", e);
                        }
                    }
                }
                break;

                default:
                    throw new PptxException("fail!");
            }
        }
    }

    /**
     * Rebuilds the sequence's timing subtree under the first time node of tm; node types other
     * than 3 and 4 skip both setups but still insert a node with default values.
     */
    static void buildMainSequence(Sequence seq, SlideTiming tm, VmlDrawingAllocator allocator)
    {
        // An empty sequence writes nothing.
        if (seq.getCount() == 0)
        {
            return;
        }

        //Wrap the main sequences effects in a new timing node
        TimingNode mainNode = new TimingNode(tm.getTimeNodes().get_Item(0).getChildren());

        // Set common parameters
        if (seq.getAnimationSequence().getNodeType() == 3)
        {
            // Id 2 matches the counter reset below, so the first group numbered by
            // addSequenceGroup gets 3.
            mainNode.setId(2);
            mainNode.setFillMode((byte)1);
            mainNode.setDisplayMode((byte)1);
            mainNode.setDuration(Float.POSITIVE_INFINITY);
            mainNode.setNodeType((byte)3);
            mainNode.setSpeed(1.0f);
            mainNode.setAccelerate(0.0f);
            mainNode.setDecelerate(0.0f);
            mainNode.setEnabled(false);
            mainNode.setRestartType((byte)0);
            mainNode.setRepeatLimit(Float.NaN);

            // Setup trigger conditions
            mainNode.getStartConditions().addNew();
            mainNode.getStartConditions().getItem(0).setKind((byte)9);
            mainNode.getStartConditions().getItem(0).setColorValue((float)0);
            mainNode.getStartConditions().getItem(0).getTagNames().addTag((byte)0);
            mainNode.getEndConditions().addNew();
            mainNode.getEndConditions().getItem(0).setKind((byte)8);
            mainNode.getEndConditions().getItem(0).setColorValue((float)0);
            mainNode.getEndConditions().getItem(0).getTagNames().addTag((byte)0);
        }
        else if (seq.getAnimationSequence().getNodeType() == 4)
        {
            //Find if the trigger shape is present in the slide
            boolean triggerShapeRequired = true;
            {
                // Shapes are compared by reference, so only the very instance registered with the
                // allocator counts as present.
                for (IShape sh : allocator.getShapeIds().getKeys())
                {
                    if (sh == seq.getTriggerShape())
                    {
                        triggerShapeRequired = false;
                        break;
                    }
                }
            }
            // Without that shape the method returns before inserting mainNode, so the slide gets
            // no node for this sequence.
            if (triggerShapeRequired)
            {
                return;
            }

            mainNode.setId(2);
            mainNode.setFillMode((byte)1);
            mainNode.setDisplayMode((byte)1);
            mainNode.setDuration(Float.NaN);
            mainNode.setNodeType((byte)4);
            mainNode.setSpeed(1.0f);
            mainNode.setAccelerate(0.0f);
            mainNode.setDecelerate(0.0f);
            mainNode.setEnabled(false);
            mainNode.setRestartType((byte)0);
            mainNode.setRepeatLimit(Float.NaN);
            mainNode.setRestart((byte)1);
            mainNode.setIndex((byte)2);
            mainNode.setAttributeName("cancelBubble");

            // Setup trigger conditions
            mainNode.getConditions().addNew();
            mainNode.getConditions().getItem(0).setKind((byte)4);
            mainNode.getConditions().getItem(0).setColorValue((float)0);
            mainNode.getConditions().getItem(0).getTagNames().addTag((byte)2);
            mainNode.getConditions().getItem(0).getTagNames().setTargetShape(seq.getTriggerShape());
            mainNode.getEndConditions().addNew();
            mainNode.getEndConditions().getItem(0).setKind((byte)4);
            mainNode.getEndConditions().getItem(0).setColorValue((float)0);
            mainNode.getEndConditions().getItem(0).getTagNames().addTag((byte)2);
            mainNode.getEndConditions().getItem(0).getTagNames().setTargetShape(seq.getTriggerShape());


            mainNode.setTarget(new ElementEntry() );
            mainNode.getValueEntry().setKind((byte)3);
            mainNode.getValueEntry().setColorValue((float)0);
            mainNode.getValueEntry().getTagNames().addTag((byte)-1);

            // The value entry gets a one-element document in the presentationml namespace; its val
            // attribute is set to all after the document is attached, and the value name repeats
            // the element name.
            String prefix = "p";
            String ns = "http://schemas.openxmlformats.org/presentationml/2006/main";
            String name = "rtn";

            XmlDocument doc = new XmlDocument();
            doc.appendChild(doc.createElement(prefix, name, ns));
            mainNode.getValueEntry().setValueDocument(doc);

            mainNode.getValueEntry().getDocument().getDocumentElement().setAttribute("val", "all");
            mainNode.getValueEntry().setValueName(name);
        }

        // Insert the main sequence node
        tm.getTimeNodes().get_Item(0).getChildren().addItem(mainNode);
        // The new node becomes the time node and its children are then cleared, so it holds only
        // the groups built below.
        seq.getAnimationSequence().setTimeNode(mainNode);

        // Generate main sequence state
        seq.getAnimationSequence().getTimeNode().getChildren().clear();
        // Resetting the counter and click group restarts numbering: addSequenceGroup raises the id
        // to 3, and the first effect written opens a new trigger group.
        seq.getAnimationSequence().setNodeId(2);
        seq.getAnimationSequence().setClickGroup(null);

        // The first group registers the trigger; later effects with trigger type 1 each open
        // another group with registration off.
        addSequenceGroup(seq, true);

        //Add each effect
        for (int i = 0; i < seq.getAnimationSequence().getEffects().size(); i++)
        {
            Effect effect = (Effect) seq.getAnimationSequence().getEffects().get_Item(i);

            //Skip if the effect shape is not found
            boolean ShapeRequired = true;
            {
                // Reference comparison again: an effect whose shape is not among the allocator's
                // keys is not written but stays in the effect list.
                for (IShape sh : allocator.getShapeIds().getKeys())
                {
                    if (sh == effect.getPresets().getShape())
                    {
                        ShapeRequired = false;
                        break;
                    }
                }
            }
            if (ShapeRequired)
            {
                continue;
            }

            //Add a sequence group
            if (i > 0 && effect.getTiming().getTriggerType() == 1)
            {
                // i counts list positions, so when the effect at index 0 is skipped, a type-1
                // effect at index 1 still opens a new group.
                addSequenceGroup(seq, false);
            }
            // The group is opened before the effect is written, so the effect lands in the new
            // group.
            addEffectGroup(seq, effect, allocator);


        }
    }

    /**
     * Resets the time accumulators and appends a new parallel group with a fresh id to the time
     * node, adding a second tn condition when the opening group's first effect has trigger type 0
     * or 2.
     */
    static void addSequenceGroup(Sequence seq, boolean registerTriggerShape)
    {
        // Reset sequence state
        seq.getAnimationSequence().setCurrentTime(0.0f);
        seq.getAnimationSequence().setLastEndTime(0.0f);

        // Add sequence group
        seq.getAnimationSequence().setParallelGroup(new ParallelNode(seq.getAnimationSequence().getTimeNode().getChildren()));
        // The counter is raised before use; from buildMainSequence's reset to 2 the first group
        // gets id 3.
        seq.getAnimationSequence().setNodeId(seq.getAnimationSequence().getNodeId() + 1);
        seq.getAnimationSequence().getParallelGroup().setId(seq.getAnimationSequence().getNodeId());
        seq.getAnimationSequence().getParallelGroup().setIndex((byte)2);
        seq.getAnimationSequence().getParallelGroup().setEnabled(false);
        seq.getAnimationSequence().getParallelGroup().setRestartType((byte)0);
        seq.getAnimationSequence().getParallelGroup().setRepeatLimit(Float.NaN);
        seq.getAnimationSequence().getParallelGroup().setSpeed(1.0f);
        seq.getAnimationSequence().getParallelGroup().setAccelerate(0.0f);
        seq.getAnimationSequence().getParallelGroup().setDecelerate(0.0f);
        // The first condition gets delay 0 only for the opening group of a node-type-4 sequence;
        // every other group gets positive infinity.
        seq.getAnimationSequence().getParallelGroup().getConditions().addNew();
        if (seq.getAnimationSequence().getNodeType() == 4 && registerTriggerShape)
        {
            seq.getAnimationSequence().getParallelGroup().getConditions().getItem(0).setColorValue((float)0.0f);
        }
        else
        {
            seq.getAnimationSequence().getParallelGroup().getConditions().getItem(0).setColorValue(Float.POSITIVE_INFINITY);
        }
        seq.getAnimationSequence().getParallelGroup().getConditions().getItem(0).getTagNames().addTag((byte)-1);

        if (registerTriggerShape)
        {
            // The first listed effect decides, whether or not it is later skipped for a missing
            // shape.
            Effect eff = (Effect) seq.getAnimationSequence().getEffects().get_Item(0);
            if (eff.getTiming().getTriggerType() == 0 || eff.getTiming().getTriggerType() == 2)
            {
                seq.getAnimationSequence().getParallelGroup().getConditions().addNew();
                seq.getAnimationSequence().getParallelGroup().getConditions().getItem(1).setColorValue((float)0);
                seq.getAnimationSequence().getParallelGroup().getConditions().getItem(1).setKind((byte)0);
                seq.getAnimationSequence().getParallelGroup().getConditions().getItem(1).getTagNames().addTag((byte)-1);

                String prefix = "p";
                String ns = "http://schemas.openxmlformats.org/presentationml/2006/main";
                String name = "tn";

                XmlDocument doc = new XmlDocument();
                doc.appendChild(doc.createElement(prefix, name, ns));
                seq.getAnimationSequence().getParallelGroup().getConditions().getItem(1).setValueDocument(doc);
                seq.getAnimationSequence().getParallelGroup().getConditions().getItem(1).setValueName(name);
                // From buildMainSequence the counter is 3 here, so val becomes 2, the id given to
                // mainNode; a previous id of 0 leaves val unset.
                if (seq.getAnimationSequence().getNodeId() - 1 != 0)
                {
                    seq.getAnimationSequence().getParallelGroup().getConditions().getItem(1).getDocument().getDocumentElement().setAttributeValue("val", "", ValueFactory.fromInt(seq.getAnimationSequence().getNodeId() - 1));
                }
            }
        }
        // The group is appended once its conditions are complete and becomes the parent of trigger
        // groups made by addEffectGroup.
        seq.getAnimationSequence().getTimeNode().getChildren().addItem(seq.getAnimationSequence().getParallelGroup());
    }

    /**
     * Writes one effect as a trigger group, an effect node beneath it, one block per behavior and
     * its targets, then advances the time accumulators; ids are drawn in that order from the
     * shared counter.
     */
    static void addEffectGroup(Sequence seq, Effect effect, VmlDrawingAllocator allocator)
    {
        //Add the trigger group if required
        ParallelNode triggerRoot = null;
        // Trigger type 2 joins the current click group when one exists; any other type, or no
        // click group yet, opens a new trigger group that becomes the click group.
        if (effect.getTiming().getTriggerType() == 2 && seq.getAnimationSequence().getClickGroup() != null)
        {
            triggerRoot = seq.getAnimationSequence().getClickGroup();
        }
        else
        {
            triggerRoot = new ParallelNode(seq.getAnimationSequence().getParallelGroup().getChildren());
            seq.getAnimationSequence().setClickGroup(triggerRoot);

            //Add the trigger group
            seq.getAnimationSequence().setNodeId(seq.getAnimationSequence().getNodeId() + 1);
            triggerRoot.setId(seq.getAnimationSequence().getNodeId());
            triggerRoot.setIndex((byte)2);
            triggerRoot.setEnabled(false);
            triggerRoot.setRestartType((byte)0);
            triggerRoot.setRepeatLimit(Float.NaN);
            triggerRoot.setSpeed(1.0f);
            triggerRoot.setAccelerate(0.0f);
            triggerRoot.setDecelerate(0.0f);

            //Add the trigger
            ElementEntry trigger = triggerRoot.getConditions().addNew();
            // The new trigger group starts at currentTime, the offset built up by earlier effects
            // in this sequence group.
            trigger.setColorValue(seq.getAnimationSequence().getCurrentTime());
            trigger.setKind((byte)-1);
            trigger.getTagNames().addTag((byte)-1);
            seq.getAnimationSequence().getParallelGroup().getChildren().addItem(triggerRoot);
        }

        //Add the effect group
        ParallelNode effectRoot = new ParallelNode(triggerRoot.getChildren());
        // Each effect gets its own effect node, even when trigger groups are shared.
        triggerRoot.getChildren().addItem(effectRoot);

        seq.getAnimationSequence().setNodeId(seq.getAnimationSequence().getNodeId() + 1);
        effectRoot.setId(seq.getAnimationSequence().getNodeId());
        // Presets
            effectRoot.setPresetId(EffectPresets.getValueAt(effect.getPresets().getDepth(), effect.getPresets().getTypeCode()) - (long)Integer.MIN_VALUE);
            effectRoot.setFallbackId(EffectPresets.getFallbackId(effect.getPresets().getLevel()) - (long)Integer.MIN_VALUE);
            effectRoot.setPresetSubtype(effect.getPresets().getTypeCode());
            effectRoot.setAccelerate(effect.getTiming().getAccelerate());
            effectRoot.setDecelerate(effect.getTiming().getDecelerate());
            effectRoot.setAutoReverse(effect.getTiming().getAutoReverse());
            effectRoot.setRestart((byte)effect.getTiming().getRestart());
            effectRoot.setSpeed(effect.getTiming().getSpeed());
            effectRoot.setDuration(effect.getTiming().getDuration());
            effectRoot.setRepeatCount(effect.getTiming().getRepeatCount());
            // Index, enabled, restart type and repeat limit come from the presets read in
            // addEffect, not from the fixed values used for other groups.
            effectRoot.setIndex((byte)effect.getPresets().getEntryCount());
            effectRoot.setEnabled(effect.getPresets().isLocked());
            effectRoot.setRestartType(effect.getPresets().getFlags());
            effectRoot.setRepeatLimit(effect.getPresets().getScale());

            // Add node reference for subsequent access
            effect.getPresets().setContainer(effectRoot);

            // Trigger types 2, 1 and 0 map to node types 1, 0 and 2, the reverse of the rotation
            // mapping in addEffect; any other trigger type throws.
            switch (effect.getTiming().getTriggerType())
            {
                case 2:
                    effectRoot.setNodeType((byte)1);
                    break;
                case 1:
                    effectRoot.setNodeType((byte)0);
                    break;
                case 0:
                    effectRoot.setNodeType((byte)2);
                    break;
                default:
                    throw new PptxException("fail.");
            }

            // Add the trigger
            ElementEntry trigger = effectRoot.getConditions().addNew();
            trigger.setColorValue(effect.getTiming().getTriggerDelayTime());
            trigger.setKind((byte)-1);
            trigger.getTagNames().addTag((byte)-1);
            // Reset so the loop below tracks the latest behavior end of this effect alone.
            seq.getAnimationSequence().setEndTime(0.0f);

        //Add the behaviors
        for (IBehavior behavior : effect.getBehaviors())
        {
            EffectSettings settings = ((Behavior)behavior).getSettings();
            StyledElementState block = null;
            // The one-element array is an out parameter: writeBehavior stores its block in slot 0,
            // and a null result throws.
            StyledElementState[] tempRef_block = new StyledElementState[] {
                    block
            };
            BehaviorPropertyMapper.writeBehavior(behavior, tempRef_block, allocator);
            block = tempRef_block[0];
            if (block == null)
            {
                throw new PptxException("fail.");
            }


            // Mirrors the read mapping in applyBehavior; accumulate values other than -1, 0 and 1
            // leave visibility as writeBehavior set it.
            switch (behavior.getAccumulate())
            {
                case -1:
                    block.setVisibility((byte)-1);
                    break;
                case 0:
                    block.setVisibility((byte)0);
                    break;
                case 1:
                    block.setVisibility((byte)1);
                    break;
            }
            // Enabled, restart type and repeat limit are fixed, while the other fields mirror
            // those read in applyBehavior.
            block.setAlias(settings.getName());
            block.setEnabled(false);
            block.setRestartType((byte)0);
            block.setRepeatLimit(Float.NaN);
            block.setDuration(behavior.getTiming().getDuration());
            block.setSpeed(behavior.getTiming().getSpeed());
            block.setAccelerate(behavior.getTiming().getAccelerate());
            block.setDecelerate(behavior.getTiming().getDecelerate());
            block.setAutoReverse(behavior.getTiming().getAutoReverse());
            block.setRepeatCount(behavior.getTiming().getRepeatCount());
            block.setDisplayMode((byte)behavior.getAdditive());
            // Each block targets the effect's shape with layout type 2, the layout type from which
            // applyBehavior reads a target shape.
            block.getLayout().setType((byte)2);
            block.getLayout().setTargetShape(effect.getPresets().getShape());
            block.setIndex((byte)settings.getIndex());
            block.setOrder(settings.getFlags());
            block.setText(settings.getText());

            //Add the behavior
            seq.getAnimationSequence().setNodeId(seq.getAnimationSequence().getNodeId() + 1);
            // Behavior ids follow the effect node's id; for example after group 3, a new trigger
            // group gets 4, the effect node 5 and two behaviors 6 and 7.
            block.setId(seq.getAnimationSequence().getNodeId());

            // A NaN delay counts as 0; for example delays NaN and 0.5 with durations 1 and 0.75
            // give ends 1 and 1.25, so endTime becomes 1.25.
            float delay = FloatUtil.isNaN(behavior.getTiming().getTriggerDelayTime()) ? 0.0f : behavior.getTiming().getTriggerDelayTime();
            if (delay + behavior.getTiming().getDuration() > seq.getAnimationSequence().getEndTime())
            {
                seq.getAnimationSequence().setEndTime(delay + behavior.getTiming().getDuration());
            }
            // A start condition is written only for a real delay, so a NaN delay leaves the block
            // without one.
            if (!FloatUtil.isNaN(behavior.getTiming().getTriggerDelayTime()))
            {
                ElementEntry triggerElement = block.getConditions().addNew();
                triggerElement.setColorValue(behavior.getTiming().getTriggerDelayTime());
                triggerElement.setKind((byte)-1);
                triggerElement.getTagNames().addTag((byte)-1);
            }

            // Blocks are added in the effect's behavior order.
            effectRoot.getChildren().addItem(block);
        }

        // Add the preset item nodes as targets of the effect node
        for (ShapeFormatBase node : effect.getPresets().getItems())
        {
            // Only TextBuildNode targets are patched: their first condition with inner block 2
            // gets val set to the effect node's value, then the loop stops.
            TextBuildNode tNode = ValueConverter.cast(node, TextBuildNode.class);
            if (tNode != null)
            {
                //Listed paragraph conditions
                for (ElementEntry pCon : tNode.getConditions())
                {
                    if (pCon.getInnerBlock() == 2)
                    {
                        pCon.getDocument().getDocumentElement().setAttributeValue("val", "", ValueFactory.fromLong(effectRoot.getNodeValue()));
                        break;
                    }
                }
            }
            // Targets are added whether or not they are text build nodes.
            effectRoot.getTargets().addItem(node);
        }

        //Finally Set the endTime for the next effect
        float preDelay = FloatUtil.isNaN(effect.getTiming().getTriggerDelayTime()) ? 0.0f : effect.getTiming().getTriggerDelayTime();
        // A type-2 effect runs alongside the previous one and moves currentTime only if it ends
        // later; for example after an effect ending at 2 (currentTime 2), one ending at 3 gives 2
        // - 2 + 3 = 3 and lastEndTime 3.
        if (effect.getTiming().getTriggerType() == 2)
        {
            float effectEnd = seq.getAnimationSequence().getEndTime() + preDelay;
            if (effectEnd > seq.getAnimationSequence().getLastEndTime())
            {
                seq.getAnimationSequence().setCurrentTime((float)(seq.getAnimationSequence().getCurrentTime() - seq.getAnimationSequence().getLastEndTime()));
                seq.getAnimationSequence().setCurrentTime((float)(seq.getAnimationSequence().getCurrentTime() + effectEnd));
                seq.getAnimationSequence().setLastEndTime(effectEnd);
            }
        }
        else
        {
            // Other trigger types run after the previous effect, so currentTime always advances by
            // this effect's end plus its delay.
            seq.getAnimationSequence().setLastEndTime(seq.getAnimationSequence().getEndTime() + preDelay);
            seq.getAnimationSequence().setCurrentTime((float)(seq.getAnimationSequence().getCurrentTime() + seq.getAnimationSequence().getLastEndTime()));
        }
    }
}
