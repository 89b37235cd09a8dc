package com.aspose.email;

class PlaceholderGroup extends NamedGroup {
    public PlaceholderGroup(int startLevel, int endLevel, Expression value) {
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

    private final Expression value;

    public final Expression getValue() {
        return value;
    }
}
