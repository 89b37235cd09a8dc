package com.aspose.email.internal.effects;

import com.aspose.email.internal.path.Matrix;

import java.awt.Shape;

/**
 * An effect applied to a shape before it is painted; the matrix may be null.
 */
public interface Shader
{
	Shape apply(Matrix transform, Shape shape);
}
