/*
 * Wraps a StyleRule and, in create, maps its value kind to one of six concrete adapters, each
 * turning the rule into text through format; subclasses read the rule back via getSource.
 */
package com.aspose.transform.adapter;

import com.aspose.accessors.StyleRule;
import com.aspose.slides.p6a2feef8.convert.ec;

public abstract class TransformAdapter
{
    private StyleRule source;

    protected TransformAdapter(StyleRule source)
    {
        this.source = source;
    }

    protected StyleRule getSource()
    {
        return source;
    }

    public abstract String format(int depth);

    public static TransformAdapter create(StyleRule source)
    {
        switch (source.getValueKind().getValue())
        {
            case 0: return new Matrix3DAdapter(source);
            case 1: return new Rotate3DAdapter(source);
            case 2: return new ScaleAdapter(source);
            case 3: return new SkewAdapter(source);
            case 4: return new TranslateAdapter(source);
            case 5: return new MatrixAdapter(source);
            // Kinds outside 0 to 5 throw ec rather than returning null.
            default: throw new ec();
        }
    }
}
