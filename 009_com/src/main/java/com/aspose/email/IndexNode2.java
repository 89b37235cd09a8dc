package com.aspose.email;

import com.belvovio.parser.internal.collections.generic.g;
import com.belvovio.parser.internal.collections.generic.i;

/**
 * A node of a block tree being built, holding its child entries.
 */
class IndexNode2 {
    /**
     * Child entries of this node.
     */
    private final g<ImapSequenceCursor> children = new i<>();

    /**
     * Level of this node.
     */
    private final byte level;

    /**
     * State of this node.
     */
    private final ChainState state;

    /**
     * Format variant; selects the header size and marker values.
     */
    private final int variant;

    /**
     * Block written for this node.
     */
    private BlockRef2 block;

    /**
     * Initializes a new instance of the {@link IndexNode2} class.
     *
     * @param level   Initial state value.
     * @param version Level of this node.
     * @param slots   Format variant.
     */
    public IndexNode2(int level, byte version, int slots) {
        this.variant = slots;
        this.level = version;
        this.state = new ChainState();
        this.getState().setStateValue(level);
    }

    /**
     * Gets the state of this node.
     *
     * @return The state of this node.
     */
    public final ChainState getState() {
        return state;
    }

    /**
     * Gets the level of this node.
     *
     * @return The level of this node.
     */
    public final byte getLevel() {
        return level;
    }

    /**
     * Gets the header size of the block based on its level and flags.
     */
    public final byte getHeaderSize() {
        if (variant == 0) {
            if (state.getStateValue() != 128 && level == 0) {
                return 32;
            }

            {
                return 24;
            }
        }

        if (state.getStateValue() != 128 && level == 0) {
            return 16;
        }

        {
            return 12;
        }
    }

    /**
     * Gets the marker code baked into the block based on its level and flags.
     */
    public final byte getMarkerCode() {
        if (variant == 0) {
            if (state.getStateValue() != 128 && level == 0) {
                return 15;
            }

            {
                return 20;
            }
        }

        if (state.getStateValue() != 128 && level == 0) {
            return 31;
        }

        {
            return 41;
        }
    }

    /**
     * Gets the child count of this block.
     */
    public final byte getChildCount() {
        return (byte) getChildren().size();
    }

    /**
     * Gets the child entries of this node.
     *
     * @return The child entries of this node.
     */
    public final g<ImapSequenceCursor> getChildren() {
        return children;
    }

    /**
     * Gets the block written for this node.
     *
     * @return The block written for this node.
     */
    public final BlockRef2 getBlock() {
        return block;
    }

    /**
     * Sets the block written for this node.
     *
     * @param value the value to set.
     */
    public final void setBlock(BlockRef2 value) {
        block = value;
    }

}
