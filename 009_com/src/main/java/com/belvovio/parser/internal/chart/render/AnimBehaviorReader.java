/*
 * Turns named animation elements into animation behaviors attached to an effect. applyEffect looks
 * up the element's name in a static table of factories, which is filled once in the static
 * initializer. The chosen factory builds an AnimBehavior from the animation source of the effect's
 * owner and, for three of the four kinds, registers it with AnimTargetRegistry. applyEffect then
 * links the behavior's node and the effect to each other and copies the timing values onto the
 * node's settings through applyTiming. When the effect's context has no target node, it also hands
 * the behavior's target id to EffectApplier.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.core.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.core.render.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.core.render.exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.chart.core.render.internal.xmlparser.ActiveElement;
import com.belvovio.parser.internal.chart.core.render.internal.xmlparser.Direction;
import com.belvovio.parser.internal.c.a.s.internal.drawing.NamedChoice;
import com.belvovio.parser.internal.chart.core.render.internal.xmlparser.ShapeTargetNode;
import com.belvovio.parser.internal.chart.core.render.internal.xmlparser.SignedFlag;
import com.belvovio.parser.internal.c.a.s.internal.drawing.TimingNode;
import com.belvovio.parser.internal.chart.core.render.internal.xmlparser.TransitionFilter;
import com.belvovio.parser.internal.chart.core.render.ms.System.Delegate;
import com.belvovio.parser.internal.chart.core.render.ms.System.EnumHelper;

class AnimBehaviorReader {
    
    /**
     * Maps an element name ("set", "animateColor", "animate" or "transitionFilter") to the factory
     * for its behavior. The table is only written in the static initializer, so applyEffect
     * ignores any other name.
     */
    private static final Dictionary<String, AnimBehaviorFactory> animBehaviors = new Dictionary<String, AnimBehaviorFactory>();
    
    /**
     * Factory shape shared by the four table entries; each entry forwards to one private create
     * method.
     */
    private static abstract class AnimBehaviorFactory extends Delegate {
        public abstract AnimBehavior create(AnimEffect animEffect, NamedChoice namedChoice, AnimContext animContext);
    }
    
    public static void applyEffect(AnimEffect animEffect, NamedChoice namedObject, AnimContext ctx) {
        // Only the effect and the named element are checked; ctx is passed on to the factory and
        // to EffectApplier as received.
        if (animEffect == null)
            throw new ArgumentNullException("effect");
        if (namedObject == null)
            throw new ArgumentNullException("namedObject");
        // An element whose name has no factory is skipped without error, and the effect is left
        // unchanged.
        if (AnimBehaviorReader.animBehaviors.containsKey(namedObject.getName()))
        {
            final AnimBehavior animBehavior = AnimBehaviorReader.animBehaviors.get_Item(namedObject.getName()).create(animEffect, namedObject, ctx);
            EffectElement et = animBehavior.getNode();
            ((EffectTimeNode) et).getEffects().add(animEffect);
            animEffect.getBehaviorTree().add(et);
            AnimBehaviorReader.applyTiming(animBehavior);
            // Only effects whose context lacks a target node are handed to EffectApplier, using
            // the behavior's target id.
            if (animEffect.getContext().getTargetNode() == null) {
                EffectApplier.applyEffect(animEffect, animBehavior.getTargetId(), ctx);
            }
        }
    }
    
    /**
     * Shifts a three-state code down by one: 0 gives -1, 1 gives 0 and 2 gives 1. Any other value
     * throws ArgumentOutOfRangeException carrying the SignedFlag name for that value.
     */
    public static byte toSignedFlag(int value) {
        switch (value) {
            case 0: {
                return -1;
            }
            case 1: {
                return 0;
            }
            case 2: {
                return 1;
            }
            default: {
                throw new ArgumentOutOfRangeException("value", EnumHelper.getName(SignedFlag.class, value));
            }
        }
    }
    
    /**
     * Maps 0 to -1, 1 to 3 and 2 to 2, so this is not a plain shift. Any other value throws
     * ArgumentOutOfRangeException carrying the Direction name for that value.
     */
    public static int toDirection(int value) {
        switch (value) {
            case 0: {
                return -1;
            }
            case 1: {
                return 3;
            }
            case 2: {
                return 2;
            }
            default: {
                throw new ArgumentOutOfRangeException("value", EnumHelper.getName(Direction.class, value));
            }
        }
    }
    
    private static void applyTiming(AnimBehavior behavior) {
        EffectElement setLike = behavior.getNode();
        // The node's settings must be AnimSettings, or this cast throws.
        AnimSettings timing = (AnimSettings)setLike.getSettings();
        // Begin values below 0.001, negatives included, become 0; for example "0.0005" gives 0.0,
        // while "1.5" gives 1.5.
        timing.setBegin((FloatMath.parseFloat(behavior.getBegin()) >= 0.001f) ? FloatMath.parseFloat(behavior.getBegin()) : 0.0f);
        // The target value is set only when the string is non-empty; otherwise the settings keep
        // their current value.
        if (CssValueParser.isNotEmpty(behavior.getTo())) {
            timing.setTo(FloatMath.parseFloat(behavior.getTo()));
        }
        timing.setAcceleration((float)behavior.getAcceleration());
        timing.setDeceleration((float)behavior.getDeceleration());
        timing.setFillMode(behavior.getFillMode());
        // Duration passes 1.0f, and end passes NaN, as the second argument of their parse helpers.
        timing.setDuration(FloatMath.parseDuration(behavior.getDuration(), 1.0f));
        timing.setEnd(FloatMath.parseWithDefault(behavior.getEnd(), Float.NaN));
        timing.setRestart(RestartMapper.toRestartMode(behavior.getRestart()));
        timing.setDirection(RestartMapper.toDirection(behavior.getDirection()));
        // Preset class and fill default go through toDirection and toSignedFlag, which throw for
        // codes other than 0, 1 and 2.
        setLike.setPresetClass(toDirection(behavior.getPresetClass()));
        setLike.setFlag(toSignedFlag(behavior.getFillDefault()));
    }
    
    private static AnimBehavior createSet(AnimEffect animEffect, NamedChoice namedObject, AnimContext animContext) {
        // Each factory reads its target entry from the animation source of the effect's owner, and
        // that owner must be a ShapeCollection5.
        final SettingsBase animSource = ((ShapeCollection5)animEffect.getOwner()).getState().getAnimationSource();
        final AnimTimeEntry slideTarget = animSource.getSlideTarget();
        // The choice must be an ActiveElement; the new behavior is registered against the slide
        // target in the given context.
        final AnimBehavior set = new AnimBehavior((ActiveElement)namedObject.getChoice(), slideTarget);
        AnimTargetRegistry.register(slideTarget, set, animContext);
        return set;
    }
    
    /**
     * Builds a color behavior on the group target; unlike the other factories, it registers
     * nothing with AnimTargetRegistry.
     */
    private static AnimBehavior createAnimColor(AnimEffect animEffect, NamedChoice namedObject, AnimContext animContext) {
        final SettingsBase animSource = ((ShapeCollection5)animEffect.getOwner()).getState().getAnimationSource();
        final AnimColorEntry groupTarget = animSource.getGroupTarget();
        return new AnimBehavior((TimingNode)namedObject.getChoice(), groupTarget);
    }
    
    private static AnimBehavior createAnim(AnimEffect animEffect, NamedChoice namedObject, AnimContext animContext) {
        final ShapeTargetNode animation = (ShapeTargetNode)namedObject.getChoice();
        final SettingsBase animSource = ((ShapeCollection5)animEffect.getOwner()).getState().getAnimationSource();
        final AnimValueEntry shapeTarget = animSource.getShapeTarget();
        // Both the behavior and the raw ShapeTargetNode are registered under the same shape
        // target, so one element yields two registry entries.
        AnimBehavior anim = new AnimBehavior(animation, shapeTarget);
        AnimTargetRegistry.register(shapeTarget, anim, animContext);
        AnimTargetRegistry.register(shapeTarget, animation, animContext);
        return anim;
    }
    
    private static AnimBehavior createTransitionFilter(AnimEffect animEffect, NamedChoice namedObject, AnimContext animContext) {
        final TransitionFilter transitionFilter = (TransitionFilter)namedObject.getChoice();
        // Builds a filter behavior on the text target and registers it there; the choice must be a
        // TransitionFilter.
        final SettingsBase animSource = ((ShapeCollection5)animEffect.getOwner()).getState().getAnimationSource();
        final AnimFilterEntry textTarget = animSource.getTextTarget();
        AnimBehavior behavior = new AnimBehavior(transitionFilter, textTarget);
        AnimTargetRegistry.register(textTarget, behavior, animContext);
        return behavior;
    }
    
    static {
        // Runs once, when the class loads. Each entry's create forwards to the matching private
        // factory, and its getDelegateId returns a fixed identifier.
        animBehaviors.set_Item("set", new AnimBehaviorFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.OdpSerialization.PartParser.Animation.AnimBehaviorOdpDeserialization.CreateSet(Aspose.Slides.Animation.Effect,Aspose.Slides.PptxSerialization.PartParser.XmlParser.NamedObject,Aspose.Slides.OdpSerialization.OdpAnimDeserializationContext)";
            }
            
            @Override
            public AnimBehavior create(AnimEffect animEffect, NamedChoice namedObject, AnimContext animContext) {
                return AnimBehaviorReader.createSet(animEffect, namedObject, animContext);
            }
        });
        animBehaviors.set_Item("animateColor", new AnimBehaviorFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.OdpSerialization.PartParser.Animation.AnimBehaviorOdpDeserialization.CreateAnimColor(Aspose.Slides.Animation.Effect,Aspose.Slides.PptxSerialization.PartParser.XmlParser.NamedObject,Aspose.Slides.OdpSerialization.OdpAnimDeserializationContext)";
            }
            
            @Override
            public AnimBehavior create(AnimEffect animEffect, NamedChoice namedObject, AnimContext animContext) {
                return AnimBehaviorReader.createAnimColor(animEffect, namedObject, animContext);
            }
        });
        animBehaviors.set_Item("animate", new AnimBehaviorFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.OdpSerialization.PartParser.Animation.AnimBehaviorOdpDeserialization.CreateAnim(Aspose.Slides.Animation.Effect,Aspose.Slides.PptxSerialization.PartParser.XmlParser.NamedObject,Aspose.Slides.OdpSerialization.OdpAnimDeserializationContext)";
            }
            
            @Override
            public AnimBehavior create(AnimEffect animEffect, NamedChoice namedObject, AnimContext animContext) {
                return AnimBehaviorReader.createAnim(animEffect, namedObject, animContext);
            }
        });
        animBehaviors.set_Item("transitionFilter", new AnimBehaviorFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.OdpSerialization.PartParser.Animation.AnimBehaviorOdpDeserialization.CreateTransitionFilter(Aspose.Slides.Animation.Effect,Aspose.Slides.PptxSerialization.PartParser.XmlParser.NamedObject,Aspose.Slides.OdpSerialization.OdpAnimDeserializationContext)";
            }
            
            @Override
            public AnimBehavior create(AnimEffect animEffect, NamedChoice namedObject, AnimContext animContext) {
                return AnimBehaviorReader.createTransitionFilter(animEffect, namedObject, animContext);
            }
        });
    }
}
