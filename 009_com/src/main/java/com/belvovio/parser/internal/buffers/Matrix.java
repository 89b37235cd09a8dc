/*
 * Holds a 2D affine transform as six floats and, when built from explicit values, sorts it into
 * one of eight structural codes kept in type. Equality, hashing and toString all read the six
 * floats and ignore the codes.
 */
package com.belvovio.parser.internal.buffers;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.FloatBits;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class Matrix
{
  private float scaleX;
  private float shearX;
  private float translateX;
  private float shearY;
  private float scaleY;
  private float translateY;
  private int type;
  private int typeIndex;
  private static final int[] typeCodes = { 4, 5, 4, 5, 2, 3, 6, 7 };

  /**
   * Leaves both shears and both translations at zero and skips computeType, so type keeps its
   * default 0, the same code computeType gives an identity matrix.
   */
  public Matrix()
  {
    this.scaleY = 1.0F;
    this.scaleX = 1.0F;
  }

  /**
   * Arguments come in the order scaleX, shearY, shearX, scaleY, translateX, translateY, which is
   * also the order toString prints; for example (2,0,0,2,5,5) has no shear, non-unit scales and a
   * translation, so computeType gives type 3.
   */
  public Matrix(float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4, float paramFloat5, float paramFloat6)
  {
    this.scaleX = paramFloat1;
    this.shearY = paramFloat2;
    this.shearX = paramFloat3;
    this.scaleY = paramFloat4;
    this.translateX = paramFloat5;
    this.translateY = paramFloat6;
    computeType();
  }

  @Override
  public int hashCode()
  {
    // Combines the FloatBits value of all six fields in a long, using the multiply-by-31 scheme,
    // then XORs the high 32 bits into the low ones; type and typeIndex are left out, as they are
    // in equals.
    long i = ((FloatBits.toBits(this.scaleX) * 31L + FloatBits .toBits(this.shearX)) * 31L + FloatBits .toBits(this.translateX)) * 31L + FloatBits .toBits(this.shearY);

    i = ((i * 31L + FloatBits .toBits(this.scaleY)) * 31L + FloatBits .toBits(this.translateY));

    return (int) i ^ (int) (i >> 32);
  }

  @Override
  public boolean equals(Object paramObject)
  {
    return (TypeHelper.IsInstance(paramObject, Matrix.class)) && (equalMatrices(this, (Matrix)paramObject));
  }

  /**
   * Identical references, including two nulls, are equal, and a null first argument is otherwise
   * unequal. Once the first argument is non-null, the second must be non-null too, because its
   * fields are read directly.
   */
  public static boolean equalMatrices(Matrix paramMatrix1, Matrix paramMatrix2) {
    if (ObjectHelper.referenceEquals(paramMatrix1, paramMatrix2)) {
      return true;
    }
    if (ObjectHelper.referenceEquals(null, paramMatrix1)) {
      return false;
    }
    return (paramMatrix1.scaleX == paramMatrix2.scaleX) && (paramMatrix1.shearY == paramMatrix2.shearY) && (paramMatrix1.shearX == paramMatrix2.shearX) && (paramMatrix1.scaleY == paramMatrix2.scaleY) && (paramMatrix1.translateX == paramMatrix2.translateX) && (paramMatrix1.translateY == paramMatrix2.translateY);
  }

  public float getScaleX()
  {
    return this.scaleX;
  }

  public float getShearY()
  {
    return this.shearY;
  }

  public float getShearX()
  {
    return this.shearX;
  }

  public float getScaleY()
  {
    return this.scaleY;
  }

  public float getTranslateX()
  {
    return this.translateX;
  }

  public float getTranslateY()
  {
    return this.translateY;
  }

  @Override
  public String toString()
  {
    return StringHelper
      .formatWithArgs("{0}, {1}, {2}, {3}, {4}, {5}", 
      new Object[] { Float.valueOf(this.scaleX), Float.valueOf(this.shearY), Float.valueOf(this.shearX), Float.valueOf(this.scaleY), Float.valueOf(this.translateX), Float.valueOf(this.translateY) });
  }

  /**
   * Sorts the matrix into eight codes using three tests: whether any shear is present, how the
   * scales look, and whether both translations are exactly zero. Only codes 0 and 1 get a
   * typeIndex equal to the code; every other code gets -1.
   */
  private void computeType() {
    if ((this.shearX == 0.0F) && (this.shearY == 0.0F)) {
      // With no shear, scales of exactly 1.0 give identity (0) or translation only (1); any other
      // scale, including zero, gives 2 or 3.
      if ((this.scaleX == 1.0F) && (this.scaleY == 1.0F)) {
        if ((this.translateX == 0.0F) && (this.translateY == 0.0F)) {
          this.type = 0;
          this.typeIndex = 0;
        } else {
          this.type = 1;
          this.typeIndex = 1;
        }
      } else {
        if ((this.translateX == 0.0F) && (this.translateY == 0.0F)) {
          this.type = 2;
          this.typeIndex = -1;
        } else {
          this.type = 3;
          this.typeIndex = -1;
        }
      }
    }
    else if ((this.scaleX == 0.0F) && (this.scaleY == 0.0F)) {
      if ((this.translateX == 0.0F) && (this.translateY == 0.0F)) {
        this.type = 4;
        this.typeIndex = -1;
      } else {
        this.type = 5;
        this.typeIndex = -1;
      }
    } else {
      if ((this.translateX == 0.0F) && (this.translateY == 0.0F)) {
        this.type = 6;
        this.typeIndex = -1;
      } else {
        this.type = 7;
        this.typeIndex = -1;
      }
    }
  }
}
