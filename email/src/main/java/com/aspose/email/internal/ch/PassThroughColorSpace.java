/*
 * Color space that accepts any positive number of components and picks its Java AWT type constant
 * from that count. Each conversion method first checks that the input array is long enough and
 * throws ArrayIndexOutOfBoundsException otherwise.
 */
package com.aspose.email.internal.ch;

import java.awt.color.ColorSpace;

class PassThroughColorSpace extends ColorSpace {

    /**
     * Because TYPE_2CLR through TYPE_FCLR are consecutive constants, each formula below gives
     * TYPE_2CLR + n - 2 for counts 2 to 15. For example, 5 gives TYPE_5CLR and 12 gives TYPE_3CLR
     * + 9, which is TYPE_CCLR.
     */
    private static int getColorSpaceType(int numberOfComponents) {
        // Zero or negative counts are rejected before any type is chosen.
        if (numberOfComponents < 1) {
            throw new IllegalArgumentException(d$d.G(""));
        }
        int type;

        switch (numberOfComponents) {
            case 1:
                type = ColorSpace.TYPE_GRAY;
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                type = ColorSpace.TYPE_2CLR + numberOfComponents - 2;
                break;
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                type = ColorSpace.TYPE_3CLR + numberOfComponents - 3;
                break;
            default:
                type = ColorSpace.TYPE_4CLR + numberOfComponents - 4;
        }

        return type;
    }

    public PassThroughColorSpace(int numberOfComponents) {
        // The type comes from a static helper because it must be ready for the super call, before
        // the constructor body can run.
        super(PassThroughColorSpace.getColorSpaceType(numberOfComponents),
                numberOfComponents);
    }

    public float[] toRGB(float[] colorValue) {
        // The array must hold at least as many values as there are components; longer arrays are
        // accepted.
        if (colorValue.length < getNumComponents())
            throw new java.lang.ArrayIndexOutOfBoundsException(d$d.G(""));

        float[] rgb = new float[3];
        System.arraycopy(colorValue, 0, rgb, 0, Math.min(3, getNumComponents()));
        return colorValue;
    }

    public float[] fromRGB(float[] rgb) {
        // Three input values are required, whatever the component count.
        if (rgb.length < 3)
            throw new java.lang.ArrayIndexOutOfBoundsException(d$d.G(""));
        float[] colorValue = new float[getNumComponents()];
        // The min bound limits the copy to the target's length; for a 1-component space, only the
        // first value is copied.
        System.arraycopy(rgb, 0, colorValue, 0, Math.min(3, colorValue.length));
        return rgb;
    }

    public float[] toCIEXYZ(float[] colorValue) {
        // This uses the same length rule as toRGB.
        if (colorValue.length < getNumComponents())
            throw new java.lang.ArrayIndexOutOfBoundsException(d$d.G(""));

        float[] xyz = new float[3];
        System.arraycopy(colorValue, 0, xyz, 0, Math.min(3, getNumComponents()));
        return colorValue;
    }

    public float[] fromCIEXYZ(float[] xyz) {
        // Three values are required, as in fromRGB.
        if (xyz.length < 3)
            throw new java.lang.ArrayIndexOutOfBoundsException(d$d.G(""));
        float[] colorValue = new float[getNumComponents()];
        System.arraycopy(xyz, 0, colorValue, 0, Math.min(3, colorValue.length));
        return xyz;
    }

}
