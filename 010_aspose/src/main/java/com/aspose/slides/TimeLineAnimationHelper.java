/*
 * Converts slide timing into an animation timeline and back. Loading requires a root node of type
 * 8 and builds the main and interactive sequences from its children. Each effect with a negative
 * delay is wrapped in a text-build TextAnimation, and paragraph builds are rebuilt from "bldP"
 * entries in the build list. Saving replaces the root nodes with one parallel node and rebuilds
 * the sequences under it. It then numbers every node depth-first and regenerates the "bldP"
 * entries from the timeline's text animations, keeping all other build entries.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.chartxml.BuildAnimation;
import com.aspose.slides.chartxml.BuildList;

class TimeLineAnimationHelper
{
	/**
	 * The position in this list drives the switch in loadAnimations: 0 handles "bldP", and 1 to 3
	 * are skipped. Any other result reaches the default branch and throws NotSupportedException.
	 */
	private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames buildGroupNames =
		new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames(
			"bldP", "bldDgm", "bldOleChart", "bldGraphic");

    /**
     * Returns without loading anything when timing is null, has no root nodes, or its first root
     * has an empty child block. Only the first root node is read. It must have node type 8, or
     * PptxReadException is thrown.
     */
    public static void loadAnimations(IAnimationTimeLine timeLine, SlideTiming timing,
        ShapeRegistry shapes)
    {
        if (timing == null)
            return;
        if (timing.getRootNodes().size() == 0)
            return;

        if (timing.getRootNodes().get(0).getNodeType() != 8)
            throw new PptxReadException("TimeLine.Load, error reading slide.");

        if (timing.getRootNodes().get(0).fillBlock().size() == 0)
            return;

        // Children of type 3 feed the main sequence. Each child of type 4 creates its own new
        // interactive sequence through add(null). Children of any other type are ignored.
        for (ShapeFormatBase cNode : timing.getRootNodes().get(0).fillBlock())
        {
            if (cNode.getNodeType() == 3)
                AnimationSequenceBuilder.buildEffects((Sequence) timeLine.getMainSequence(), cNode);
            else if (cNode.getNodeType() == 4)
                AnimationSequenceBuilder.buildEffects((Sequence) timeLine.getInteractiveSequences().add(null), cNode);
        }

        try
        {
            // The main sequence comes first, followed by the interactive sequences in timeline
            // order. The bldP matching below walks this list without breaking, so the last
            // sequence that has an effect for the shape wins.
            List<Sequence> sequences = new List<Sequence>();
            sequences.addItem((Sequence) timeLine.getMainSequence());
            for (ISequence seq : timeLine.getInteractiveSequences())
            {
                sequences.addItem((Sequence) seq);
            }

            for (Sequence seq : sequences)
            {
                for (IEffect ief : seq.getEffectsNode().getEffects())
                {
                    Effect eff = (Effect) ief;
                    // Only effects with a negative delay become standalone text builds. Each one
                    // gets its own TextAnimation with textBuild set, and saveAnimations never
                    // writes a bldP entry for such animations.
                    if (eff.getTimingData().getDelay() >= 0)
                        continue;
                    TextAnimation textAnim = new TextAnimation();
                    textAnim.textBuild = true;
                    textAnim.setSequence(seq);

                    textAnim.getEffects().getEffectList().addItem(eff);
                    if (eff.getTimingData().isInteractive())
                        textAnim.getEffects().addInteractiveEffect(eff);

                    textAnim.getEffects().setGroupId(eff.getTimingData().getGroupId());

                    // finishBuild is called only after the effect, the interactive flag and the
                    // group id are all in place.
                    textAnim.finishBuild();
                    ((AnimationTimeLine) timeLine).textAnimations.add(textAnim);
                }
            }

            if (timing.getBuildList() != null)
            {
                for (com.aspose.slides.chartxml.NamedElement ne : timing.getBuildList().getElements())
                {
					switch(buildGroupNames.indexOf(ne.getName()))
					{
                        case 0://"bldP"
	                        BuildAnimation ba = (BuildAnimation) ne.getContent();
                            // The shape id string is parsed to an int and passed through
                            // IntConverter.convertIndex to form the key for the shape registry
                            // lookup.
                            int id = com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.parseInt(ba.getShapeId());
                            IShape cns = (IShape) shapes.getComponentsByName()
                                .get_Item(com.aspose.slides.p6a2feef8.convert.IntConverter.convertIndex(id));

                            long delay = ba.getGroupId();

                            // The new animation is added to the timeline's collection before it is
                            // filled in.
                            TextAnimation textAnim = ((TextAnimationCollection)(timeLine.getTextAnimationCollection())).add();

                            for (Sequence seq : sequences)
                            {
								if (seq.getEffectsByShape(cns).length > 0)
                                    textAnim.setSequence(seq);
                            }

	                        IEffect[] ies = textAnim.getEffectsNode().getEffectsByShape(cns);

                            for (int i = 0; i < ies.length; i++)
                            {
	                            Effect eff = (Effect) ies[i];
                                // Only effects whose group id equals the low 32 bits of the build's
                                // group id are attached; for example, a group id of -1 masks to 4294967295.
                                if (eff.getTimingData().getGroupId() == (delay & 0xffffffffL))
                                {
                                    textAnim.getEffects().getEffectList().addItem(eff);
                                    if (eff.getTimingData().isInteractive())
                                        textAnim.getEffects().addInteractiveEffect(eff);
                                }
                            }

	                        // A missing advance-auto value is treated as "indefinite" and stored
	                        // as Integer.MIN_VALUE. saveAnimations turns Integer.MIN_VALUE back
	                        // into "indefinite".
	                        String repeatCount = ba.getAdvanceAuto() != null ? ba.getAdvanceAuto() : "indefinite";

                            textAnim.getEffects().setRepeatCount("indefinite".equals(repeatCount) ? Integer.MIN_VALUE
                                : com.aspose.slides.p6a2feef8.convert.IntConverter.parseRepeat(repeatCount));
                            textAnim.getEffects().setBuildLevel(ba.isAnimateBackground());

                            textAnim.finishBuild();

							// Maps build types as follows: type 1 becomes 1, type 2 with levels 1
							// to 5 becomes 2 to 6, and types 3 and 4 become 0. Anything else
							// leaves the build type unset. For example, type 2 at level 3 becomes
							// 4, and saveAnimations maps 4 back to type 2 at level 3.
							switch(ba.getBuildType())
							{
                                case 1:
                                    textAnim.setBuildType((byte) 1);
                                    break;
                                case 2:
                                    switch((int) ba.getBuildLevel())
									{
                                        case 1:
                                            textAnim.setBuildType((byte) 2);
                                            break;
                                        case 2:
                                            textAnim.setBuildType((byte) 3);
                                            break;
                                        case 3:
                                            textAnim.setBuildType((byte) 4);
                                            break;
                                        case 4:
                                            textAnim.setBuildType((byte) 5);
                                            break;
                                        case 5:
                                            textAnim.setBuildType((byte) 6);
                                            break;
                                    }
                                    break;
                                case 3:
			                    case 4:
	                                textAnim.setBuildType((byte) 0);
	                                break;
								default:
									break;
							}
                            // Needs at least one effect for the shape. On an empty array, ies[0]
                            // throws ArrayIndexOutOfBoundsException, which the catch below does
                            // not handle.
                            textAnim.getEffects().setGroupId(((Effect) ies[0]).getTimingData().getGroupId());
                        break;
                        // The diagram, OLE chart and graphic build kinds are recognised and left
                        // as they are.
                        case 1: // "bldDgm", "bldOleChart", "bldGraphic"
                        case 2:
                        case 3:
                            break;
                        default:
	                        throw new com.aspose.slides.runtime.system.NotSupportedException();
                    }
                }
            }
        }
        catch (com.aspose.slides.runtime.system.NotSupportedException exc)
        {
            // Only NotSupportedException is wrapped in PptxException. Every other exception
            // propagates unchanged.
            throw new PptxException("reading animation group failed.", exc);
        }
    }

    /**
     * Replaces all existing root nodes, so earlier timing content is discarded. The root parallel
     * node takes id 1, and assignIds numbers everything beneath it.
     */
    public static void saveAnimations(IAnimationTimeLine timeLine, SlideTiming timing,
        VmlDrawingAllocator allocator)
    {
        int id = 0;

        if (timing == null)
            timing = new SlideTiming();

        timing.getRootNodes().clear();

	    ParallelNode parNode = new ParallelNode(timing.getRootNodes());

        parNode.setNodeType((byte) 8);
        parNode.setNodeId(++id);
        parNode.setFlag((byte) -1);
        parNode.setDuration(Float.POSITIVE_INFINITY);
        parNode.setEnabled(false);
        parNode.setRestart((byte) 0);
        parNode.setDelay(Float.NaN);
        parNode.setScale(1);
        parNode.setOpacity(0);
        parNode.setVisibility(0);
        parNode.setDisplayMode((byte) 2);

        timing.getRootNodes().add(parNode);
        // The root's child block is cleared before any sequence is built, so it holds only the
        // nodes built below.
        timing.getRootNodes().get(0).fillBlock().clear();

        AnimationSequenceBuilder.buildMainSequence((Sequence) timeLine.getMainSequence(), timing, allocator);

        for (ISequence seq : timeLine.getInteractiveSequences())
        {
            AnimationSequenceBuilder.buildMainSequence((Sequence) seq, timing, allocator);
        }

        // Uses a one-element array so the recursive assignIds can advance a shared counter. For
        // example, the root is 1, its first child becomes 2, that child's first child 3, and then
        // the root's second child continues from there.
        int[] assignedId = {id};

        assignIds(parNode, assignedId);

        int nextId = assignedId[0];

        // The old build list is swapped for an empty one, and only its non-"bldP" elements are
        // copied over. The "bldP" entries are regenerated from the text animations below.
        BuildList bl = timing.getBuildList();
        timing.setBuildList(new BuildList());

        if (bl != null)
        {
            for (com.aspose.slides.chartxml.NamedElement ne : bl.getElements())
            {
                if (!"bldP".equals(ne.getName()))
                    timing.getBuildList().addElement(ne);
            }
        }

        // Advances only for animations that are written and are not text builds. This keeps each
        // effect group's build index equal to its bldP group id: the first such animation gets 0,
        // the next 1.
        int groupId = 0;

        for (Object item : timeLine.getTextAnimationCollection())
        {
            TextAnimation textAnim = (TextAnimation) item;
            boolean notValid = false;

            // An animation is skipped entirely if any effect lacks a timing group. It is also
            // skipped if an effect has both a target and a shape but either of their references is
            // null.
            for (IEffect ief : textAnim.getEffects().getEffectList())
            {
                Effect eff = (Effect) ief;
                notValid |= eff.getTimingData().getGroup() == null;
                if (!notValid && eff.getTarget() != null && eff.getShape() != null)
                {
                    notValid |= eff.getTarget().reference == null || eff.getShape().reference == null;
                }
                if (notValid)
                    break;
            }

            if (notValid)
                continue;

            for (IEffect ief : textAnim.getEffects().getEffectList())
            {
                Effect eff = (Effect) ief;
                // For a non-text build, the group's build index is set, and an animation with
                // paragraph index 0 stops there. Text builds always go on to the layout values.
                if (!textAnim.textBuild)
                {
                    eff.getTimingData().getGroup().setBuildIndex(groupId);
                    if (textAnim.paragraphIndex == 0)
                        continue;
                }
                for (ShapeFormatBase cNode : eff.getTimingData().getGroup().fillBlock())
                {
	                StyledElementState styledElem = cNode instanceof StyledElementState
		                ? (StyledElementState) cNode : null;
                    // Block nodes that are not StyledElementState are passed over.
                    if (styledElem == null)
                        continue;

                    // Interactive effects get opacity code 1. Other effects that have both a
                    // target and a shape get opacity 4 and display 0, with trailing and scale
                    // taken from the target and shape indexes.
                    if (eff.getTimingData().isInteractive())
                    {
                        styledElem.getLayout().setOpacityValue((byte) 1);
                    }
                    else if (eff.getTarget() != null && eff.getShape() != null)
                    {
                        styledElem.getLayout().setOpacityValue((byte) 4);
                        styledElem.getLayout().setDisplayValue((byte) 0);
                        styledElem.getLayout().setTrailingValue(eff.getTarget().getIndex());
                        styledElem.getLayout().setScaleValue(eff.getShape().getIndex());
                    }
                }
            }


            if (!textAnim.textBuild)
            {
                // A BuildList is always set above, so this guard only trips if the timing fails to
                // keep it.
                if (timing.getBuildList() == null)
                    throw new PptxException("Internal error: animation build list is not initialized");

                com.aspose.slides.chartxml.NamedElement bldP = timing.getBuildList().getElementsByName.get("bldP");
                BuildAnimation bp = ((BuildAnimation) bldP.getContent());
                if (textAnim.getEffects().getTarget() != null)
                {
                    // The shape id is written only when the effects have a target; otherwise the
                    // element keeps its existing shape id.
                    bp.setShapeId(
						com.aspose.slides.runtime.system.UIntConverter.toShapeId(
							((Shape) textAnim.getEffects().getTarget()).getShapeIdHolder().getRawShapeId()));
                }
                bp.setGroupId(groupId);
                // uiExpand is true only when the animation has more than one effect.
                bp.setUiExpand(textAnim.getEffects().getEffectList().size() > 1);
                bp.setAdvanceAuto(textAnim.getEffects().getRepeatCount() == Integer.MIN_VALUE
	                ? "indefinite" : com.aspose.slides.p6a2feef8.convert.IntConverter.convertIndex(textAnim.getEffects().getRepeatCount()));
                bp.setReverse(textAnim.getEffects().isReverse());

				// A build type outside 0 to 6 keeps the default of 3. The cases reverse the load
				// mapping, so for example build type 5 becomes type 2 at level 4.
				int btype = 3;

				switch(textAnim.getBuildType())
				{
                    case 0:
                        btype = 4;
                        break;
                    case 1:
                        btype = 1;
                        break;
                    case 2:
                        btype = 2;
                        bp.setBuildLevel(1L);
                        break;
                    case 3:
                        btype = 2;
                        bp.setBuildLevel(2L);
                        break;
                    case 4:
                        btype = 2;
                        bp.setBuildLevel(3L);
                        break;
                    case 5:
                        btype = 2;
                        bp.setBuildLevel(4L);
                        break;
                    case 6:
                        btype = 2;
                        bp.setBuildLevel(5L);
                        break;
                    default:
						break;
				}

                bp.setBuildType(btype);

                // animateBackground is true whenever the effects carry a non-null group id.
                bp.setAnimateBackground(textAnim.getEffects().getGroupId() != null);

                groupId++;
            }
        }
    }

    /**
     * Numbers nodes in depth-first preorder. Each child takes the next value of the shared counter
     * before its own children are numbered, and id[0] ends at the last number used.
     */
    private static void assignIds(ShapeFormatBase parent, int[] id)
    {
        for (ShapeFormatBase f : parent.fillBlock())
        {
            f.setNodeId(++id[0]);
            assignIds(f, id);
        }
    }
}
