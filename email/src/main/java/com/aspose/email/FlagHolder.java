package com.aspose.email;

interface FlagHolder
    {
        // The implementers name the flag differently (isEnabled, getEnabled, isActive, isFlag, ...);
        // each default hands on to the next name, so a call by any name reaches the one that is overridden.
        default boolean isEnabled() { return getEnabled(); }

        default boolean getEnabled() { return isActive(); }

        default boolean isActive() { return isFlag(); }

        default boolean isFlag() { return getFlag(); }

        default boolean getFlag() { return isFlagged(); }

        default boolean isFlagged() { return isEnabled(); }

        default void setEnabled(boolean value) { setActive(value); }

        default void setActive(boolean value) { setFlag(value); }

        default void setFlag(boolean value) { setFlagged(value); }

        default void setFlagged(boolean value) { setEnabled(value); }
    }
