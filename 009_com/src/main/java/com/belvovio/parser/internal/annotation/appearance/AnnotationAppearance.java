package com.belvovio.parser.internal.annotation.appearance;

import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.Font2;
import com.belvovio.parser.internal.graphics.StringFormat;
import com.belvovio.parser.internal.c.a.i.t.util2.CharUtil;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public abstract class AnnotationAppearance {

    private PsdLayer context;

    public String getTrimmedText(){
        String text = this.getText();
        if (text.length() > 0 && CharUtil.areEqual(text.charAt(text.length() - 1), '\u0000')){
            text = StringHelper.substringRange(text, 0, text.length() - 1);
        }
        return text;
    }

    public abstract Font2 getFont();
    public abstract Color2 getFillColor();
    public abstract String getText();
    public PsdLayer getContext(){
        return context;
    }

    public abstract StringFormat getAlignment();
}
