/*
 * Describes the TransformType constants to the cj base by name. The constructor passes the
 * described class and its value type up, then adds each of the twenty-one byte constants under its
 * own field name. TransformType's static block builds one with TransformType.class and Byte.class
 * and hands it to cd.register.
 */
package com.aspose.transform.model;

import com.aspose.slides.p6a2feef8.convert.cj;

class TransformTypeInfo extends cj
{
    TransformTypeInfo(Class cls, Class cls2)
    {
        super(cls, cls2);
        // Each string repeats its field's name, so renaming or adding a TransformType constant
        // needs a matching line here.
        addConstant("TRANSLATE", TransformType.TRANSLATE);
        addConstant("TRANSLATEX", TransformType.TRANSLATEX);
        addConstant("TRANSLATEY", TransformType.TRANSLATEY);
        addConstant("ROTATE", TransformType.ROTATE);
        addConstant("SCALE", TransformType.SCALE);
        addConstant("SCALEX", TransformType.SCALEX);
        addConstant("SCALEY", TransformType.SCALEY);
        addConstant("SKEW", TransformType.SKEW);
        addConstant("SKEWX", TransformType.SKEWX);
        addConstant("SKEWY", TransformType.SKEWY);
        addConstant("MATRIX", TransformType.MATRIX);
        addConstant("TRANSLATEZ", TransformType.TRANSLATEZ);
        addConstant("TRANSLATE3D", TransformType.TRANSLATE3D);
        addConstant("ROTATEX", TransformType.ROTATEX);
        addConstant("ROTATEY", TransformType.ROTATEY);
        addConstant("ROTATEZ", TransformType.ROTATEZ);
        addConstant("ROTATE3D", TransformType.ROTATE3D);
        addConstant("SCALEZ", TransformType.SCALEZ);
        addConstant("SCALE3D", TransformType.SCALE3D);
        addConstant("PERSPECTIVE", TransformType.PERSPECTIVE);
        addConstant("MATRIX3D", TransformType.MATRIX3D);
    }
}
