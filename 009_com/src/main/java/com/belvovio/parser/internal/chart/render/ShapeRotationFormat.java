package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.helpers.ChangeNotifier3;

/**
 * Represents the shape rotation of the chart element.
 */
public class ShapeRotationFormat extends DataLabelFormatBase implements DirectionalTransform {
    private ChangeListener changeListener;
    /**
     * The instance initializer sets the outer changeListener. That listener forwards to every
     * registered handler and skips null entries.
     */
    final ChangeNotifier3<ChangeListener> changeNotifier = new ChangeNotifier3<ChangeListener>() {{
                    ShapeRotationFormat.this.changeListener = new ChangeListener() {
                        @Override
                        public void onChanged() {
                            for (ChangeListener v : handlers) {
								if (v != null)
									v.onChanged();
							}
                        }
                    };
                }};
 
    ShapeRotationFormat(ChartDocument parent) {
        super(parent);
    }

    /**
     * Starts with a value already set, so hasValue() is true from construction.
     */
    ShapeRotationFormat() {
        super(null);
        initialize();
        setValue(new RotationData());
    }

    @Override
    Object createSnapshot() {
        return new RotationData(getParent());
    }

    final RotationData getRotationData() {
        return (RotationData) getValue();
    }

    /**
     * Gets the rotation direction.
     * @return The rotation direction, or -1 if no value is set.
     */
    @Override
    public final int getDirection() {
        // -1 means no value is set.
        if (hasValue()) {
            return getRotationData().getDirection();
        }
        return -1;
    }

    /**
     * Sets the rotation direction.
     * @param value The rotation direction.
     */
    @Override
    public final void setDirection(int value) {
        // The value is written and a change announced only if a value is present after update.
        update(-1, value);
        if (hasValue()) {
            getRotationData().setDirection(value);
            notifyChanged();
        }
    }

    /**
     * Gets the rotation.
     * @return The rotation, or -1 if no value is set.
     */
    @Override
    public final int getRotation() {
        if (hasValue()) {
            return getRotationData().getRotation();
        }
        return -1;
    }

    /**
     * Sets the rotation.
     * @param i The rotation.
     */
    @Override
    public final void setRotation(int i) {
        update(-1, i);
        if (hasValue()) {
            getRotationData().setRotation(i);
            notifyChanged();
        }
    }

    /**
     * Sets the scaling; all-zero values are ignored while no value is set.
     */
    @Override
    public final void setScale(float f, float f1, float f2) {
        // With no value set, an all-zero scale is a no-op. Any nonzero component makes
        // prepareChange create the value.
        if (!hasValue() && f == 0 && f1 == 0 && f2 == 0) {
            return;
        }
        prepareChange();
        getRotationData().setScale(f, f1, f2);
        notifyChanged();
    }

    /**
     * Gets the transformation matrix.
     * @return The transformation matrix, or <c>null</c> if no value is set.
     */
    @Override
    public final float[] getMatrix() {
        if (!hasValue()) {
            return null;
        }
        return getRotationData().getMatrix();
    }

    final void setFlag(boolean flag) {
        update(false, flag);
        if (hasValue()) {
            getRotationData().setFlag(flag);
            notifyChanged();
        }
    }

    final float[] getRotationMatrix() {
        if (!hasValue()) {
            return null;
        }
        return getRotationData().getMatrixValues();
    }

    final void copyFrom(DirectionalTransform other) {
        // Nothing to copy when neither side has a value.
        if (!hasValue() && !((DataLabelFormatBase) other).hasValue()) {
            return;
        }
        prepareChange();
        getRotationData().copyFrom(other);
        notifyChanged();
    }

    private void notifyChanged() {
        // A local copy so the null check and the call use the same listener.
        ChangeListener listener = changeListener;
        // The change fires only when at least one handler is registered.
        if (listener != null && !changeNotifier.isEmpty()) {
            listener.onChanged();
        }
    }

}
