/*
 * Maps numeric blend-mode keys to the BlendFunction objects that implement them. The static
 * initializer fills one LongKeyMap at class load with a single shared instance per mode, and
 * fromKey looks keys up in that map. When a key is unknown, fromKey uses BlendMode to name it in
 * the exception message. The keys are the same values BlendMode registers for the matching names,
 * so a value taken from a BlendMode constant can be passed straight to fromKey.
 */
package com.belvovio.parser.internal.annotation.appearance;

import com.belvovio.parser.internal.core.formats.blending.BlendFunction;
import com.belvovio.parser.internal.core.formats.blending.ColorBurnMode;
import com.belvovio.parser.internal.core.formats.blending.ColorDodgeMode;
import com.belvovio.parser.internal.core.formats.blending.ColorMode;
import com.belvovio.parser.internal.core.formats.blending.DarkenMode;
import com.belvovio.parser.internal.core.formats.blending.DarkerColorMode;
import com.belvovio.parser.internal.core.formats.blending.DifferenceMode;
import com.belvovio.parser.internal.core.formats.blending.DissolveMode;
import com.belvovio.parser.internal.core.formats.blending.DivideMode;
import com.belvovio.parser.internal.core.formats.blending.ExclusionMode;
import com.belvovio.parser.internal.core.formats.blending.HardLightMode;
import com.belvovio.parser.internal.core.formats.blending.HardMixMode;
import com.belvovio.parser.internal.core.formats.blending.HueMode;
import com.belvovio.parser.internal.core.formats.blending.LightenMode;
import com.belvovio.parser.internal.core.formats.blending.LighterColorMode;
import com.belvovio.parser.internal.core.formats.blending.LinearBurnMode;
import com.belvovio.parser.internal.core.formats.blending.LinearDodgeMode;
import com.belvovio.parser.internal.core.formats.blending.LinearLightMode;
import com.belvovio.parser.internal.core.formats.blending.LuminosityMode;
import com.belvovio.parser.internal.core.formats.blending.MultiplyMode;
import com.belvovio.parser.internal.core.formats.blending.NormalBlend;
import com.belvovio.parser.internal.core.formats.blending.OverlayBlend;
import com.belvovio.parser.internal.core.formats.blending.PinLightMode;
import com.belvovio.parser.internal.core.formats.blending.SaturationMode;
import com.belvovio.parser.internal.core.formats.blending.ScreenMode;
import com.belvovio.parser.internal.core.formats.blending.SoftLightMode;
import com.belvovio.parser.internal.core.formats.blending.SubtractMode;
import com.belvovio.parser.internal.core.formats.blending.VividLightMode;
import com.belvovio.parser.internal.core.engine.graphics.imaging.collections.LongKeyMap;
import com.belvovio.parser.internal.core.engine.graphics.imaging.Exceptions.ComponentModel.InvalidEnumArgumentException;

public final class BlendModeFactory {
    /**
     * Filled only by the static block below and not changed anywhere else, so every caller asking
     * for the same key gets the same BlendFunction instance back.
     */
    private static final LongKeyMap<BlendFunction> registry = new LongKeyMap<BlendFunction>();

    static {
        // There are twenty-seven entries: every value BlendMode declares except PassThrough's, so
        // fromKey throws for the PassThrough value.
        registry.put(0x6E6F726DL, new NormalBlend());
        registry.put(0x64697373L, new DissolveMode());
        registry.put(0x69646976L, new ColorBurnMode());
        registry.put(0x64697620L, new ColorDodgeMode());
        registry.put(0x6461726BL, new DarkenMode());
        registry.put(0x64696666L, new DifferenceMode());
        registry.put(0x736D7564L, new ExclusionMode());
        registry.put(0x66737562L, new SubtractMode());
        registry.put(0x66646976L, new DivideMode());
        registry.put(0x684C6974L, new HardLightMode());
        registry.put(0x684D6978L, new HardMixMode());
        registry.put(0x6C697465L, new LightenMode());
        registry.put(0x6C62726EL, new LinearBurnMode());
        registry.put(0x646B436CL, new DarkerColorMode());
        registry.put(0x6C646467L, new LinearDodgeMode());
        registry.put(0x6C67436CL, new LighterColorMode());
        registry.put(0x6C4C6974L, new LinearLightMode());
        registry.put(0x6D756C20L, new MultiplyMode());
        registry.put(0x6F766572L, new OverlayBlend());
        registry.put(0x704C6974L, new PinLightMode());
        registry.put(0x7363726EL, new ScreenMode());
        registry.put(0x734C6974L, new SoftLightMode());
        registry.put(0x764C6974L, new VividLightMode());
        registry.put(0x68756520L, new HueMode());
        registry.put(0x73617420L, new SaturationMode());
        registry.put(0x636F6C72L, new ColorMode());
        registry.put(0x6C756D20L, new LuminosityMode());
    }

    /**
     * Returns the shared function for mode, or throws InvalidEnumArgumentException if the key is
     * not registered. For example, 0x6461726BL yields the DarkenMode instance, while 0x70617373L,
     * registered in BlendMode as PassThrough, has no entry and throws.
     */
    public static BlendFunction fromKey(long mode) {

        // containsKey is checked first so an unknown key ends in the exception rather than in a
        // plain get. The message is built with BlendMode.toString, so it shows the key as
        // BlendMode formats it.
        if (registry.containsKey(mode))
            return registry.get(mode);
        else
            throw new InvalidEnumArgumentException("mode : " + BlendMode.toString(BlendMode.class, mode));
    }
}
