/*
 * Holds a camera as eye, target, up and right vectors, a field of view and an offset, and keeps
 * every vector private to the instance: each setter stores a copy of its argument and each getter
 * returns a copy, so a caller can never alter the camera through a shared reference. createDefault
 * builds a ready-made instance and deepClone produces an independent duplicate.
 */
package com.belvovio.parser.internal.c.a.s.internal.geometry2;

import com.belvovio.parser.internal.arrays.ms.System.DeepCloneable;

public class Camera implements DeepCloneable, Cloneable {
    private Vector3 eye = new Vector3();
    private Vector3 target = new Vector3();
    private Vector3 up = new Vector3();
    private Vector3 right = new Vector3();
    private float fieldOfView;
    private Vector3 offset = new Vector3();

    public Camera() {
    }

    public final Vector3 getEye() {
        return this.eye.copy();
    }

    public final void setEye(Vector3 value) {
        this.eye = value.copy();
    }

    public final Vector3 getTarget() {
        return this.target.copy();
    }

    public final void setTarget(Vector3 value) {
        this.target = value.copy();
    }

    public final Vector3 getUp() {
        return this.up.copy();
    }

    public final void setUp(Vector3 value) {
        this.up = value.copy();
    }

    public final Vector3 getRight() {
        return this.right.copy();
    }

    public final void setRight(Vector3 value) {
        this.right = value.copy();
    }

    public final float getFieldOfView() {
        return this.fieldOfView;
    }

    public final void setFieldOfView(float fieldOfView) {
        this.fieldOfView = fieldOfView;
    }

    public final void setOffset(Vector3 value) {
        this.offset = value.copy();
    }

    /**
     * Normalizes the up vector in place and returns this camera, so the call can be chained onto
     * construction or other setup.
     */
    public final Camera normalizeUp() {
        this.setUp(this.getUp().normalize().copy());
        return this;
    }

    /**
     * The up vector is normalized before it is stored, while the other vectors are stored exactly
     * as given.
     */
    public static Camera createDefault() {
        Camera camera = new Camera();
        camera.setEye(new Vector3(0.1F, 0.1F, 0.1F));
        camera.setTarget(new Vector3(1.0F, 1.0F, 1.0F));
        camera.setUp((new Vector3(-1.0F, -3.0F, -2.0F)).normalize().copy());
        camera.setRight(new Vector3(1.0F, 1.0F, 1.0F));
        camera.setFieldOfView(45.0F);
        camera.setOffset(new Vector3(0.0F, 0.0F, 0.0F));
        return camera;
    }

    @Override
    public final Object deepClone() {
        return this.copyCamera();
    }

    /**
     * Object.clone gives a shallow copy that already carries fieldOfView; each non-null vector is
     * then replaced with its own copy, so the clone shares no vector with this camera.
     */
    protected Object copyCamera() {
        try {
            Camera copy = (Camera)this.clone();
            if (this.eye != null) {
                copy.eye = this.eye.copy();
            }

            if (this.target != null) {
                copy.target = this.target.copy();
            }

            if (this.up != null) {
                copy.up = this.up.copy();
            }

            if (this.offset != null) {
                copy.offset = this.offset.copy();
            }

            if (this.right != null) {
                copy.right = this.right.copy();
            }

            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
