/*
 * NamedGroup carrying an ExchangeRange value fixed at construction, plus a target group that
 * GroupBuilder sets while filling placeholder fragments.
 */
package com.aspose.email;

class PlaceholderGroup extends NamedGroup {
    public PlaceholderGroup(int startLevel, int endLevel, ExchangeRange value) {
        super(startLevel, endLevel, "");
        this.value = value;
    }

    private NamedGroup target;

    public final NamedGroup getTarget() {
        return target;
    }

    public final void setTarget(NamedGroup value) {
        target = value;
    }

    private final ExchangeRange value;

    public final ExchangeRange getValue() {
        return value;
    }
}
