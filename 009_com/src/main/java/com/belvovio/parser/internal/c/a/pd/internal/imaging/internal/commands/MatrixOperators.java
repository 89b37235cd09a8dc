/*
 * Builds Runnables for matrix operators that read their operands from the operand stack. Each one
 * either changes the graphics state's current matrix or writes a result into an array operand,
 * with AffineMatrices converting between arrays and Matrix objects. Translate, scale and rotate
 * take an optional trailing array: when the top operand is an ImageValue the result is written
 * into it and pushed back, otherwise the current matrix is changed in place. The four point
 * transforms share applyMatrixOperation and differ only in the callback and in whether the matrix
 * is inverted.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.commands;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing.AffineMatrices;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.values.ImageValue;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.state.Group;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.geometry.Matrix;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.helpers.ImageHelper;

public class MatrixOperators extends CommandPresenterBase {
    /**
     * Each factory returns a new Runnable, and the context is looked up when that Runnable runs,
     * not when it is made.
     */
    public final Runnable pushIdentityMatrix() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(AffineMatrices.toArray(new Matrix()));
            }
        };
    }

    public final Runnable resetMatrix() {
        return new Runnable() {
            @Override
            public void run() {
                // Installs a fresh default Matrix as the current matrix instead of changing the
                // existing one.
                getGraphicsContext().getState().setMatrix(new Matrix());
            }
        };
    }

    public final Runnable multiplyByIdentity() {
        return new Runnable() {
            @Override
            public void run() {
                ImageValue array = (ImageValue) getOperandStack().pop();
                // The popped array is overwritten in place and the same object is pushed back.
                AffineMatrices.writeMatrixToArray(array, new Matrix());
                getOperandStack().push(array);
            }
        };
    }

    public final Runnable multiplyByIdentityCopy() {
        return new Runnable() {
            @Override
            public void run() {
                ImageValue array = (ImageValue) getOperandStack().pop();
                AffineMatrices.writeMatrixToArray(array, new Matrix());
                getOperandStack().push(array);
            }
        };
    }

    public final Runnable multiplyByCtm() {
        return new Runnable() {
            @Override
            public void run() {
                ImageValue array = (ImageValue) getOperandStack().pop();
                // Writes the current matrix into the popped array and pushes that array back. The
                // graphics state's own Matrix is not replaced.
                AffineMatrices.writeMatrixToArray(array, getGraphicsContext().getState().getMatrix());
                getOperandStack().push(array);
            }
        };
    }

    public final Runnable replaceWithCtm() {
        return new Runnable() {
            @Override
            public void run() {
                // The array operand is consumed and is not pushed back.
                getGraphicsContext().getState().setMatrix(AffineMatrices.fromArray((ImageValue) getOperandStack().pop()));
            }
        };
    }

    public final Runnable translateOperator() {
        return new Runnable() {
            @Override
            public void run() {
                Group operands = getOperandStack();
                if (operands.isTopOfType(ImageValue.class)) {
                    ImageValue array = (ImageValue) operands.pop();
                    // ty is popped first because it lies on top, and the popFloat inside the call
                    // then yields tx. For example, the stack 3 4 arr fills arr with translation(3,
                    // 4) and pushes arr back.
                    float ty = operands.popFloat();
                    AffineMatrices.writeMatrixToArray(array, AffineMatrices.translation(operands.popFloat(), ty));
                    operands.push(array);
                } else {
                    // Without an array, the stack 3 4 translates the current matrix in place by 3
                    // and 4.
                    float ty = operands.popFloat();
                    float tx = operands.popFloat();
                    getGraphicsContext().getState().getMatrix().translate(tx, ty);
                }
            }
        };
    }

    public final Runnable scaleOperator() {
        return new Runnable() {
            @Override
            public void run() {
                Group operands = getOperandStack();
                if (operands.isTopOfType(ImageValue.class)) {
                    ImageValue array = (ImageValue) operands.pop();
                    // The same order as translate: sy pops first and sx is popped inside the call,
                    // so 2 5 arr writes scaling(2, 5) into arr.
                    float sy = operands.popFloat();
                    AffineMatrices.writeMatrixToArray(array, AffineMatrices.scaling(operands.popFloat(), sy));
                    operands.push(array);
                } else {
                    float sy = operands.popFloat();
                    float sx = operands.popFloat();
                    getGraphicsContext().getState().getMatrix().scale(sx, sy);
                }
            }
        };
    }

    public final Runnable rotateOperator() {
        return new Runnable() {
            @Override
            public void run() {
                Group operands = getOperandStack();
                // Only one operand, the angle, lies below the optional array.
                if (operands.isTopOfType(ImageValue.class)) {
                    ImageValue array = (ImageValue) operands.pop();
                    AffineMatrices.writeMatrixToArray(array, AffineMatrices.rotation(operands.popFloat()));
                    operands.push(array);
                } else {
                    float angle = operands.popFloat();
                    getGraphicsContext().getState().getMatrix().rotate(angle);
                }
            }
        };
    }

    public final Runnable setMatrixFromOperand() {
        return new Runnable() {
            @Override
            public void run() {
                Matrix matrix = AffineMatrices.fromArray((ImageValue) getOperandStack().pop());
                // Folds the operand into the current matrix through Matrix.multiply rather than
                // replacing it. The array is not pushed back.
                getGraphicsContext().getState().getMatrix().multiply(matrix);
            }
        };
    }

    public final Runnable concatenateMatrices() {
        return new Runnable() {
            @Override
            public void run() {
                Group operands = getOperandStack();
                // Operands are m1 m2 result, popped in reverse. first comes from m2 and second
                // from m1, and the value written into result is second after
                // second.multiply(first).
                ImageValue array = (ImageValue) operands.pop();
                Matrix first = AffineMatrices.fromArray((ImageValue) operands.pop());
                Matrix second = AffineMatrices.fromArray((ImageValue) operands.pop());
                second.multiply(first);
                AffineMatrices.writeMatrixToArray(array, second);
                operands.push(array);
            }
        };
    }

    public final Runnable transformPointsOperator() {
        return new Runnable() {
            @Override
            public void run() {
                // Maps the point x y with transformPoint, using the top array when present and
                // otherwise the current matrix.
                applyMatrixOperation(new TransformCallback() {
                    @Override
                    public void apply(Matrix matrix, float[] x, float[] y) {
                        AffineMatrices.transformPoint(matrix, x, y);
                    }
                }, false);
            }
        };
    }

    public final Runnable transformPointsInverse() {
        return new Runnable() {
            @Override
            public void run() {
                // Same operands as the previous operator, but the callback applies
                // transformDistance.
                applyMatrixOperation(new TransformCallback() {
                    @Override
                    public void apply(Matrix matrix, float[] x, float[] y) {
                        AffineMatrices.transformDistance(matrix, x, y);
                    }
                }, false);
            }
        };
    }

    public final Runnable transformPointsAbsolute() {
        return new Runnable() {
            @Override
            public void run() {
                // invert is true here, so the matrix's inverse is used whenever getInverse returns
                // one.
                applyMatrixOperation(new TransformCallback() {
                    @Override
                    public void apply(Matrix matrix, float[] x, float[] y) {
                        AffineMatrices.transformPoint(matrix, x, y);
                    }
                }, true);
            }
        };
    }

    public final Runnable transformPointsAbsoluteInverse() {
        return new Runnable() {
            @Override
            public void run() {
                // Applies transformDistance with the inverted matrix when an inverse exists.
                applyMatrixOperation(new TransformCallback() {
                    @Override
                    public void apply(Matrix matrix, float[] x, float[] y) {
                        AffineMatrices.transformDistance(matrix, x, y);
                    }
                }, true);
            }
        };
    }

    public final Runnable multiplyByInverse() {
        return new Runnable() {
            @Override
            public void run() {
                ImageValue array = (ImageValue) getOperandStack().pop();
                // Operands are source target. The target is popped first and receives the inverse
                // of the source matrix.
                AffineMatrices.writeMatrixToArray(array, AffineMatrices.fromArray((ImageValue) getOperandStack().pop()).getInverse());
                getOperandStack().push(array);
            }
        };
    }

    /**
     * Operands are x y, optionally followed by a matrix array. For example, with 10 20 on the
     * stack and no array, y=20 and x=10 are passed through the current matrix, and the results are
     * pushed as x then y, so they keep their original order.
     */
    final void applyMatrixOperation(TransformCallback callback, boolean invert) {
        // Uses the matrix operand when one is on top of the stack, otherwise the current matrix.
        Matrix matrix = ImageHelper.isInstanceOf(getOperandStack().peek(), ImageValue.class) ? AffineMatrices.fromArray((ImageValue) getOperandStack().pop()) : getGraphicsContext().getState().getMatrix();
        float y = getOperandStack().popFloat();
        float x = getOperandStack().popFloat();
        if (invert) {
            // A non-invertible matrix is used as it is.
            Matrix inverse = matrix.getInverse();
            if (inverse != null) {
                matrix = inverse;
            }
        }
        // One-element arrays let the callback write the transformed coordinates back in place.
        float[] ys = new float[]{y};
        float[] xs = new float[]{x};
        callback.apply(matrix, xs, ys);
        float resultY = ys[0];
        float resultX = xs[0];
        getOperandStack().push(resultX);
        getOperandStack().push(resultY);
    }

    interface TransformCallback {
        void apply(Matrix matrix, float[] x, float[] y);
    }
}
