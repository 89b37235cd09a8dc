/*
 * Holds the working state that AnimationSequenceBuilder reads and updates while it turns a timing
 * tree into effects and writes them back. That state is the root time node and its node type, a
 * running node id counter, the current click and parallel groups, the effect list and three time
 * accumulators. Every field is a plain property with no checks, and the behavior factory is
 * created with the instance and has no setter.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

/**
 * <p>Represents AnimationSequence class.</p>
*/
class AnimationSequence extends AnimationBase
{
    private TimingNode timeNode;
    private byte nodeType;
    /**
     * Counter that the builder raises before each id it assigns, so ids within one build are
     * unique and increasing.
     */
    private int nodeId;
    /**
     * Trigger group that type-2 effects join instead of opening a new one; null forces the next
     * effect to open a group.
     */
    private ParallelNode clickGroup;
    private List<IEffect> effects = new List<IEffect>();

    /**
     * Start offset for the next new trigger group; addSequenceGroup resets it to zero.
     */
    private float currentTime;
    private float lastEndTime;
    /**
     * Latest delay plus duration among the behaviors of the effect being written; reset for each
     * effect.
     */
    private float endTime;
    private ParallelNode parallelGroup;
    private IShape triggerShape;
    /**
     * Trigger type given to each effect read while a trigger shape is set, in place of the type
     * mapped from the node.
     */
    private int defaultTriggerType;
    private IBehaviorFactory behaviorFactory = new BehaviorFactory();

    public TimingNode getTimeNode()
    {
        return timeNode;
    }

    public void setTimeNode(TimingNode value)
    {
        timeNode = value;
    }

    public byte getNodeType()
    {
        return nodeType;
    }

    public void setNodeType(byte value)
    {
        nodeType = value;
    }

    public int getNodeId()
    {
        return nodeId;
    }

    public void setNodeId(int value)
    {
        nodeId = value;
    }

    public ParallelNode getClickGroup()
    {
        return clickGroup;
    }

    public void setClickGroup(ParallelNode value)
    {
        clickGroup = value;
    }

    public List<IEffect> getEffects()
    {
        return effects;
    }

    public void setEffects(List<IEffect> value)
    {
        effects = value;
    }

    public float getCurrentTime()
    {
        return currentTime;
    }

    public void setCurrentTime(float value)
    {
        currentTime = value;
    }

    public float getLastEndTime()
    {
        return lastEndTime;
    }

    public void setLastEndTime(float value)
    {
        lastEndTime = value;
    }

    public float getEndTime()
    {
        return endTime;
    }

    public void setEndTime(float value)
    {
        endTime = value;
    }

    public ParallelNode getParallelGroup()
    {
        return parallelGroup;
    }

    public void setParallelGroup(ParallelNode value)
    {
        parallelGroup = value;
    }

    public IShape getTriggerShape()
    {
        return triggerShape;
    }

    public void setTriggerShape(IShape value)
    {
        triggerShape = value;
    }

    public int getDefaultTriggerType()
    {
        return defaultTriggerType;
    }

    public void setDefaultTriggerType(int value)
    {
        defaultTriggerType = value;
    }

    public IBehaviorFactory getBehaviorFactory()
    {
        return behaviorFactory;
    }

    public AnimationSequence()
    {
    }
}
