/*
 * Stores a 5×5 matrix of floats in 25 fields named m plus row and column digits, starting as the
 * identity. It can be filled from a float[][] or one element at a time with setElement. Getters
 * read back columns 0 to 3 of each row.
 */
package com.belvovio.parser.internal.c.a.i.t.geometry3;

public final class ColorMatrix {
	private float m00;
	private float m01;
	private float m02;
	private float m03;
	private float m04;
	private float m10;
	private float m11;
	private float m12;
	private float m13;
	private float m14;
	private float m20;
	private float m21;
	private float m22;
	private float m23;
	private float m24;
	private float m30;
	private float m31;
	private float m32;
	private float m33;
	private float m34;
	private float m40;
	private float m41;
	private float m42;
	private float m43;
	private float m44;

	/**
	 * Identity: 1 on the diagonal m00, m11, m22, m33 and m44, and 0 everywhere else.
	 */
	public ColorMatrix() {
		this.m04 = 0.0F;
		this.m03 = 0.0F;
		this.m02 = 0.0F;
		this.m01 = 0.0F;
		this.m14 = 0.0F;
		this.m13 = 0.0F;
		this.m12 = 0.0F;
		this.m10 = 0.0F;
		this.m24 = 0.0F;
		this.m23 = 0.0F;
		this.m21 = 0.0F;
		this.m20 = 0.0F;
		this.m34 = 0.0F;
		this.m32 = 0.0F;
		this.m31 = 0.0F;
		this.m30 = 0.0F;
		this.m43 = 0.0F;
		this.m42 = 0.0F;
		this.m41 = 0.0F;
		this.m40 = 0.0F;
		this.m44 = 1.0F;
		this.m33 = 1.0F;
		this.m22 = 1.0F;
		this.m11 = 1.0F;
		this.m00 = 1.0F;
	}

	/**
	 * The array needs at least 5 rows of at least 5 values each, or ArrayIndexOutOfBoundsException
	 * is thrown; a null array or row throws NullPointerException. Extra rows or columns are
	 * ignored, and the values are copied, so later changes to the array leave the matrix alone.
	 */
	public ColorMatrix(float[][] newColorMatrix) {
		this.m00 = newColorMatrix[0][0];
		this.m01 = newColorMatrix[0][1];
		this.m02 = newColorMatrix[0][2];
		this.m03 = newColorMatrix[0][3];
		this.m04 = newColorMatrix[0][4];

		this.m10 = newColorMatrix[1][0];
		this.m11 = newColorMatrix[1][1];
		this.m12 = newColorMatrix[1][2];
		this.m13 = newColorMatrix[1][3];
		this.m14 = newColorMatrix[1][4];

		this.m20 = newColorMatrix[2][0];
		this.m21 = newColorMatrix[2][1];
		this.m22 = newColorMatrix[2][2];
		this.m23 = newColorMatrix[2][3];
		this.m24 = newColorMatrix[2][4];

		this.m30 = newColorMatrix[3][0];
		this.m31 = newColorMatrix[3][1];
		this.m32 = newColorMatrix[3][2];
		this.m33 = newColorMatrix[3][3];
		this.m34 = newColorMatrix[3][4];

		this.m40 = newColorMatrix[4][0];
		this.m41 = newColorMatrix[4][1];
		this.m42 = newColorMatrix[4][2];
		this.m43 = newColorMatrix[4][3];
		this.m44 = newColorMatrix[4][4];
	}

	/**
	 * The row picks the outer case and the column picks the inner one, so setElement(2, 4, 0.5f)
	 * stores 0.5 in m24. Any row or column outside 0 to 4 matches no case and ends at the
	 * exception below.
	 */
	public void setElement(int row, int column, float value) {
		switch (row) {
			case 0: {
				switch (column) {
					case 0: {
						this.m00 = value;
						return;
					}
					case 1: {
						this.m01 = value;
						return;
					}
					case 2: {
						this.m02 = value;
						return;
					}
					case 3: {
						this.m03 = value;
						return;
					}
					case 4: {
						this.m04 = value;
						return;
					}
				}
				// A column outside 0 to 4, as in setElement(0, 5, x), breaks out here and reaches
				// the throw instead of returning.
				break;
			}
			case 1: {
				switch (column) {
					case 0: {
						this.m10 = value;
						return;
					}
					case 1: {
						this.m11 = value;
						return;
					}
					case 2: {
						this.m12 = value;
						return;
					}
					case 3: {
						this.m13 = value;
						return;
					}
					case 4: {
						this.m14 = value;
						return;
					}
				}
				break;
			}
			case 2: {
				switch (column) {
					case 0: {
						this.m20 = value;
						return;
					}
					case 1: {
						this.m21 = value;
						return;
					}
					case 2: {
						this.m22 = value;
						return;
					}
					case 3: {
						this.m23 = value;
						return;
					}
					case 4: {
						this.m24 = value;
						return;
					}
				}
				break;
			}
			case 3: {
				switch (column) {
					case 0: {
						this.m30 = value;
						return;
					}
					case 1: {
						this.m31 = value;
						return;
					}
					case 2: {
						this.m32 = value;
						return;
					}
					case 3: {
						this.m33 = value;
						return;
					}
					case 4: {
						this.m34 = value;
						return;
					}
				}
				break;
			}
			case 4: {
				switch (column) {
					case 0: {
						this.m40 = value;
						return;
					}
					case 1: {
						this.m41 = value;
						return;
					}
					case 2: {
						this.m42 = value;
						return;
					}
					case 3: {
						this.m43 = value;
						return;
					}
					case 4: {
						this.m44 = value;
						return;
					}
				}
				break;
			}
		}
		// Also reached directly for rows such as -1 or 5, which match no outer case.
		throw new IndexOutOfBoundsException("Index was outside the bounds of the array");
	}

	public float getM00() {
		return m00;
	}

	public float getM01() {
		return m01;
	}

	public float getM02() {
		return m02;
	}

	public float getM03() {
		return m03;
	}

	public float getM10() {
		return m10;
	}

	public float getM11() {
		return m11;
	}

	public float getM12() {
		return m12;
	}

	public float getM13() {
		return m13;
	}

	public float getM20() {
		return m20;
	}

	public float getM21() {
		return m21;
	}

	public float getM22() {
		return m22;
	}

	public float getM23() {
		return m23;
	}

	public float getM30() {
		return m30;
	}

	public float getM31() {
		return m31;
	}

	public float getM32() {
		return m32;
	}

	public float getM33() {
		return m33;
	}

	public float getM40() {
		return m40;
	}

	public float getM41() {
		return m41;
	}

	public float getM42() {
		return m42;
	}

	public float getM43() {
		return m43;
	}
}
