/*
 * Read-only effect settings: a no-effects flag and one data object for each effect kind, namely
 * blur, fill overlay, glow, inner shadow, preset shadow, outer shadow, reflection and soft edge.
 * Rule.getEffective returns this type.
 */
package com.belvovio.parser.internal.chart.render;

public interface EffectFormatData {
    boolean isNoEffects();

    BlurEffectData getBlur();

    FillOverlayEffectData getFillOverlay();

    GlowEffectData getGlow();

    InnerShadowEffectData getInnerShadow();

    PresetShadowEffectData getPresetShadow();

    OuterShadowEffectData getOuterShadow();

    ReflectionEffectData getReflection();

    SoftEdgeEffectData getSoftEdge();
}
