/*
 * Effect format contract: a no-effects flag and getters for eight effect kinds. Preset shadow is
 * the only kind set from an object, and each kind has its own disable method. getEffective returns
 * the EffectFormatData view.
 */
package com.belvovio.parser.internal.chart.render;

public interface Rule {
    boolean isNoEffects();

    BlurEffect getBlur();

    FillOverlayEffect getFillOverlay();

    GlowEffect getGlow();

    InnerShadowEffect getInnerShadow();

    PresetShadowEffect getPresetShadow();

    void setPresetShadow(PresetShadowEffect value);

    OuterShadowEffect getOuterShadow();

    ReflectionEffect getReflection();

    SoftEdgeEffect getSoftEdge();

    /**
     * Blur is set from a width and a hasValue flag rather than from a BlurEffect object, unlike
     * setPresetShadow.
     */
    void setBlurEffect(double width, boolean hasValue);

    void disableBlur();

    void disableFillOverlay();

    void disableGlow();

    void disableInnerShadow();

    void disablePresetShadow();

    void disableOuterShadow();

    void disableReflection();

    void disableSoftEdge();

    EffectFormatData getEffective();
}
