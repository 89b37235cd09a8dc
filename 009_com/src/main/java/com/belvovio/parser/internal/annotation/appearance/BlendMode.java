/*
 * Declares the blend-mode names as a value enumeration of long constants, built on EnumHelper
 * rather than a Java enum. The nested constants class pairs each name with its number, and the
 * static initializer registers one instance of it when BlendMode is initialized. BlendModeFactory
 * uses the same numbers as its lookup keys, and it formats unknown keys through BlendMode.
 */
package com.belvovio.parser.internal.annotation.appearance;

import com.belvovio.parser.internal.runtime.EnumHelper;

/**
 * An enumeration of blending modes
 */
public final class BlendMode extends EnumHelper {

    /**
     * Private, so the class is never instantiated; it serves only as the type under which the
     * constants are registered.
     */
    private BlendMode() {
    }

    private final static class BlendModeConstants extends ValueEnumInfo {

        BlendModeConstants() {
            // Registers the constants against BlendMode with Long as their value type, which is
            // why every literal below carries the L suffix.
            super(BlendMode.class, Long.class);
            addConstant("Normal", 0x6E6F726DL);
            addConstant("Darken", 0x6461726BL);
            addConstant("Lighten", 0x6C697465L);
            addConstant("Hue", 0x68756520L);
            addConstant("Saturation", 0x73617420L);
            addConstant("Color", 0x636F6C72L);
            addConstant("Luminosity", 0x6C756D20L);
            addConstant("Multiply", 0x6D756C20L);
            addConstant("Screen", 0x7363726EL);
            addConstant("Dissolve", 0x64697373L);
            addConstant("Overlay", 0x6F766572L);
            addConstant("HardLight", 0x684C6974L);
            addConstant("SoftLight", 0x734C6974L);
            addConstant("Difference", 0x64696666L);
            addConstant("Exclusion", 0x736D7564L);
            addConstant("ColorDodge", 0x64697620L);
            addConstant("ColorBurn", 0x69646976L);
            addConstant("LinearBurn", 0x6C62726EL);
            addConstant("LinearDodge", 0x6C646467L);
            addConstant("VividLight", 0x764C6974L);
            addConstant("LinearLight", 0x6C4C6974L);
            addConstant("PinLight", 0x704C6974L);
            addConstant("HardMix", 0x684D6978L);
            addConstant("PassThrough", 0x70617373L);
            addConstant("DarkerColor", 0x646B436CL);
            addConstant("LighterColor", 0x6C67436CL);
            addConstant("Subtract", 0x66737562L);
            addConstant("Divide", 0x66646976L);
        }
    }

    static {
        register(new BlendModeConstants());
    }
}
