/*
 * Supplies the name-to-value table for the picture flag bits and hands it to EnumDescriptor. Each
 * upper value is the matching lower flag shifted left by 16 bits, for example 64 and 4194304, or 1
 * and 65536.
 */
package com.aspose.slides.escher;

import com.aspose.slides.framework.system.EnumDescriptor;

final class PictureFlagConstants extends EnumDescriptor
{
    PictureFlagConstants(Class type0, Class type1)
    {
        // PictureFlags passes itself and Long.class as the two types.
        super(type0, type1);        
        addConstant("AfUsefPicturePreserveGrays", 4194304);
        addConstant("BfUsefRewind", 2097152);
        addConstant("CfUsefLooping", 1048576);
        addConstant("DfUsefNoHitTestPicture", 524288);
        addConstant("EfUsefPictureGray", 262144);
        addConstant("FfUsefPictureBiLevel", 131072);
        addConstant("GfUsefPictureActive", 65536);
        addConstant("HfPicturePreserveGrays", 64);
        addConstant("IfRewind", 32);
        addConstant("JfLooping", 16);
        addConstant("KfNoHitTestPicture", 8);
        addConstant("LfPictureGray", 4);
        addConstant("MfPictureBiLevel", 2);
        addConstant("NfPictureActive", 1);
    }
}
