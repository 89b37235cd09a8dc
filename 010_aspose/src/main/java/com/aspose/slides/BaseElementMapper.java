/*
 * Copies the behavior part shared by animation elements between a parsed AnimationBehavior and a
 * StyledElementState, in both directions. read hands the nested time node to TimeNodeMapper and
 * the target to AnimationTargetSerializer, then gathers attribute names and copies eight scalar
 * fields. write repeats those steps in the same order the other way, with the same field pairing:
 * additive goes with displayMode, xfrmType with opacity, from with name, rctx with alias and
 * override with order.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.chartxml.AnimationBehavior;
import com.aspose.slides.chartxml.NameList;

class BaseElementMapper {
    public static void read(StyledElementState state, AnimationBehavior behavior, ParseContext context) {
        // A missing behavior returns at once and leaves the state untouched.
        if (behavior == null) {
            return;
        }

        TimeNodeMapper.read(state, behavior.getCTn(), context);
        AnimationTargetSerializer.readAnimationTarget(state.getLayout(), behavior.getTgtEl(), context);

        // Names are appended to whatever classNames already holds; the list is not cleared first.
        if (behavior.getAttrNameLst() != null) {
            for (String name : behavior.getAttrNameLst().getNames()) {
                state.getClassNames().addItem(name);
            }
        }

        state.setDisplayMode(behavior.getAdditive());
        state.setVisibility(behavior.getAccumulate());
        state.setOpacity(behavior.getXfrmType());
        state.setName(behavior.getFrom());
        state.setTitle(behavior.getTo());
        state.setDescription(behavior.getBy());
        state.setAlias(behavior.getRctx());
        state.setOrder(behavior.getOverride());
    }

    /**
     * Unlike read, this has no null check, so the behavior must exist.
     */
    public static void write(StyledElementState state, AnimationBehavior behavior, List<IShape> shapeList, ShapeContext context) {
        TimeNodeMapper.write(state, behavior.getCTn(), shapeList, context);
        AnimationTargetSerializer.writeAnimationTarget(state.getLayout(), behavior.getTgtEl(), context);

        // The element's name list is fetched only when there is at least one name to add.
        if (state.getClassNames().size() > 0) {
            NameList nameList = behavior.cTnAccessor.getNameList();
            for (String className : state.getClassNames()) {
                nameList.add(className);
            }
        }

        behavior.setAdditive(state.getDisplayMode());
        behavior.setAccumulate(state.getVisibility());
        behavior.setXfrmType(state.getOpacity());
        behavior.setFrom(state.getName());
        behavior.setTo(state.getTitle());
        behavior.setBy(state.getDescription());
        behavior.setRctx(state.getAlias());
        behavior.setOverride(state.getOrder());
    }
}
