/*
 * Builds PostScript-style operators, each returned as a Runnable, that work on transformation
 * matrices. A matrix is held either as a PsArray operand or as the graphics state's current
 * matrix, and operandStack() and context() come from OperatorBase. Several operators first check
 * whether the top operand is a PsArray. If it is, they pop it as the destination, fill it from a
 * computed Matrix through MatrixUtils.copyToArray and push the same array back; otherwise they
 * change the current matrix in place. The four coordinate operators share applyPathTransform,
 * which takes a PathTransform strategy and an invert flag.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.core.postscript.stacks.OperandStack;
import com.belvovio.parser.internal.c.a.i.t.graphics2.MatrixUtils;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.postscript2.PsArray;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class PathOperators extends OperatorBase {

	/**
	 * Pushes the PsArray that MatrixUtils.toArray produces from a freshly constructed Matrix.
	 */
	public final Runnable pushNewIdentity() {
		return new Runnable() {
			@Override
			public void run() {
				Matrix matrix = new Matrix();
				PsArray array = MatrixUtils.toArray(matrix);
				operandStack().push(array);
			}
		};
	}

	/**
	 * Replaces the graphics state's matrix with a freshly constructed Matrix.
	 */
	public final Runnable addNewPath() {
		return new Runnable() {
			@Override
			public void run() {
				Matrix matrix = new Matrix();
				context().graphicsState().setMatrix(matrix);
			}
		};
	}

	/**
	 * Pops an array and passes it with a fresh Matrix to copyToArray. It then pushes the same
	 * array object back, so the stack depth is unchanged.
	 */
	public final Runnable applyToPathA() {
		return new Runnable() {
			@Override
			public void run() {
				PsArray psArray = (PsArray) operandStack().pop();
				Matrix matrix = new Matrix();
				MatrixUtils.copyToArray(psArray, matrix);
				operandStack().push(psArray);
			}
		};
	}

	/**
	 * Same steps as applyToPathA.
	 */
	public final Runnable applyToPathB() {
		return new Runnable() {
			@Override
			public void run() {
				PsArray psArray = (PsArray) operandStack().pop();
				Matrix matrix = new Matrix();
				MatrixUtils.copyToArray(psArray, matrix);
				operandStack().push(psArray);
			}
		};
	}

	/**
	 * Passes the popped array and the current matrix to copyToArray, then pushes that array back.
	 */
	public final Runnable applyCurrentPath() {
		return new Runnable() {
			@Override
			public void run() {
				PsArray psArray = (PsArray) operandStack().pop();
				Matrix currentMatrix = context().graphicsState().currentMatrix();
				MatrixUtils.copyToArray(psArray, currentMatrix);
				operandStack().push(psArray);
			}
		};
	}

	/**
	 * Pops an array and installs the Matrix that fromArray builds from it as the graphics state's
	 * matrix.
	 */
	public final Runnable addPathFromTop() {
		return new Runnable() {
			@Override
			public void run() {
				PsArray psArray = (PsArray) operandStack().pop();
				context().graphicsState().setMatrix(MatrixUtils.fromArray(psArray));
			}
		};
	}

	/**
	 * Applies a translation. With 3 4 [a] on the stack, it pops the array, then pops 4 into
	 * popFloat, then 3, writes translation(3, 4) into the array and pushes the array back. Without
	 * an array, the current matrix is translated by (3, 4).
	 */
	public final Runnable scaleTransform() {
		return new Runnable() {
			@Override
			public void run() {
				OperandStack stack = operandStack();
				if (stack.isTop(PsArray.class)) {
					PsArray psArray = (PsArray) stack.pop();
					// The top number is the second coordinate, so it is popped first and kept. The
					// argument expression on the next line then pops the first coordinate.
					float popFloat = stack.popFloat();
					Matrix translation = MatrixUtils.translation(stack.popFloat(), popFloat);
					MatrixUtils.copyToArray(psArray, translation);
					stack.push(psArray);
					return;
				}
				float popFloat2 = stack.popFloat();
				context().graphicsState().currentMatrix().translate(stack.popFloat(), popFloat2);
			}
		};
	}

	/**
	 * Applies a scale with the same operand order as scaleTransform. For 2 3 on the stack, x is 2
	 * and y is 3; the scale is written into a popped array or applied to the current matrix.
	 */
	public final Runnable translateTransform() {
		return new Runnable() {
			@Override
			public void run() {
				OperandStack stack = operandStack();
				if (stack.isTop(PsArray.class)) {
					PsArray psArray = (PsArray) stack.pop();
					float popFloat = stack.popFloat();
					Matrix scale = MatrixUtils.scale(stack.popFloat(), popFloat);
					MatrixUtils.copyToArray(psArray, scale);
					stack.push(psArray);
					return;
				}
				float popFloat2 = stack.popFloat();
				context().graphicsState().currentMatrix().scale(stack.popFloat(), popFloat2);
			}
		};
	}

	/**
	 * Pops a single angle from below the optional PsArray. With an array, MatrixUtils.rotation of
	 * that angle is written into it and the array is pushed back; otherwise the current matrix is
	 * rotated in place.
	 */
	public final Runnable rotateTransform() {
		return new Runnable() {
			@Override
			public void run() {
				OperandStack stack = operandStack();
				if (stack.isTop(PsArray.class)) {
					PsArray psArray = (PsArray) stack.pop();
					MatrixUtils.copyToArray(psArray, MatrixUtils.rotation(stack.popFloat()));
					stack.push(psArray);
					return;
				}
				context().graphicsState().currentMatrix().rotate(stack.popFloat());
			}
		};
	}

	/**
	 * Pops an array and multiplies the current matrix by the Matrix built from it, changing the
	 * graphics state's matrix in place. Nothing is pushed.
	 */
	public final Runnable appendPathCopy() {
		return new Runnable() {
			@Override
			public void run() {
				Matrix fromArray = MatrixUtils.fromArray((PsArray) operandStack().pop());
				context().graphicsState().currentMatrix().multiply(fromArray);
			}
		};
	}

	/**
	 * Expects a b dest on the stack. It pops dest, then b, then a, multiplies a's Matrix by b's,
	 * writes the result into dest and pushes dest, so three operands become one.
	 */
	public final Runnable concatPaths() {
		return new Runnable() {
			@Override
			public void run() {
				OperandStack stack = operandStack();
				PsArray psArray = (PsArray) stack.pop();
				Matrix fromArray = MatrixUtils.fromArray((PsArray) stack.pop());
				Matrix fromArray2 = MatrixUtils.fromArray((PsArray) stack.pop());
				fromArray2.multiply(fromArray);
				MatrixUtils.copyToArray(psArray, fromArray2);
				stack.push(psArray);
			}
		};
	}

	/**
	 * Maps a coordinate pair through transformPoint. The matrix comes from the top array or from
	 * the current matrix, and it is not inverted.
	 */
	public final Runnable applyTransformA() {
		return new Runnable() {
			@Override
			public void run() {
				applyPathTransform(new PathTransform() {
					@Override
					public void transform(Matrix matrix, float[] fArr, float[] fArr2) {
						MatrixUtils.transformPoint(matrix, fArr, fArr2);
					}
				}, false);
			}
		};
	}

	/**
	 * Same as applyTransformA, but maps through transformVector.
	 */
	public final Runnable applyTransformB() {
		return new Runnable() {
			@Override
			public void run() {
				applyPathTransform(new PathTransform() {
					@Override
					public void transform(Matrix matrix, float[] fArr, float[] fArr2) {
						MatrixUtils.transformVector(matrix, fArr, fArr2);
					}
				}, false);
			}
		};
	}

	/**
	 * Like applyTransformA, but maps through the inverse matrix when one exists.
	 */
	public final Runnable applyTransformAOfPath() {
		return new Runnable() {
			@Override
			public void run() {
				applyPathTransform(new PathTransform() {
					@Override
					public void transform(Matrix matrix, float[] fArr, float[] fArr2) {
						MatrixUtils.transformPoint(matrix, fArr, fArr2);
					}
				}, true);
			}
		};
	}

	/**
	 * Vector counterpart of applyTransformAOfPath: it uses transformVector through the inverse
	 * when one exists.
	 */
	public final Runnable applyTransformBOfPath() {
		return new Runnable() {
			@Override
			public void run() {
				applyPathTransform(new PathTransform() {
					@Override
					public void transform(Matrix matrix, float[] fArr, float[] fArr2) {
						MatrixUtils.transformVector(matrix, fArr, fArr2);
					}
				}, true);
			}
		};
	}

	/**
	 * Expects src dest on the stack. It pops dest, then src, writes src's inverted Matrix into
	 * dest and pushes dest.
	 */
	public final Runnable invertTop() {
		return new Runnable() {
			@Override
			public void run() {
				PsArray psArray = (PsArray) operandStack().pop();
				Matrix fromArray = MatrixUtils.fromArray((PsArray) operandStack().pop());
				MatrixUtils.copyToArray(psArray, fromArray.inverted());
				operandStack().push(psArray);
			}
		};
	}

	/**
	 * A PsArray on top is popped and used as the matrix. Otherwise the current matrix is read and
	 * nothing is popped.
	 */
	final void applyPathTransform(PathTransform pathTransform, boolean invertTransform) {
		Matrix matrix = TypeHelper.IsInstance(operandStack().peek(), PsArray.class)
				? MatrixUtils.fromArray((PsArray) operandStack().pop())
				: context().graphicsState().currentMatrix();
		// The top number is y and the one below it is x. For 10 20 on the stack, popFloat is 20
		// and popFloat2 is 10.
		float popFloat = operandStack().popFloat();
		float popFloat2 = operandStack().popFloat();
		if (invertTransform) {
			// keeps the original matrix when it has no inverse
			Matrix inverse = matrix.inverted();
			if (inverse != null) {
				matrix = inverse;
			}
		}
		// Single-element arrays serve as in-out slots. The strategy receives the x slot and then
		// the y slot, and its results are read back from index 0.
		float[] fArr = {popFloat};
		float[] fArr2 = {popFloat2};
		pathTransform.transform(matrix, fArr2, fArr);
		float f = fArr[0];
		float f2 = fArr2[0];
		// Pushing x before y restores the original operand order, so x y on the stack becomes x'
		// y'.
		operandStack().push(Float.valueOf(f2));
		operandStack().push(Float.valueOf(f));
	}

	/**
	 * Strategy that maps one coordinate pair with a matrix. applyPathTransform passes the x slot
	 * as the second argument and the y slot as the third.
	 */
	interface PathTransform {
		void transform(Matrix matrix, float[] fArr, float[] fArr2);
	}
}
