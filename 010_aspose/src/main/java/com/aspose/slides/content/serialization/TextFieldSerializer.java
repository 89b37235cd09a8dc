/*
 * Serializes LabelShape controls as "TextField" elements inside the ControlSerializer scheme. On
 * write, IsRichText, MaxLength and FontColor become attributes, and Size, Value, PlainText and
 * DefaultFont become child elements through the context's writer. On read, each entry goes through
 * a try-read whose result is applied only when it reports success, so an absent entry leaves the
 * value from createControl's new LabelShape untouched.
 */
package com.aspose.slides.content.serialization;

import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.diagram.geometry.BaseShape;
import com.aspose.slides.diagram.geometry.Drawable;
import com.aspose.slides.diagram.geometry.LabelShape;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class  TextFieldSerializer  extends ControlSerializer {
    public TextFieldSerializer(SerializationContext context) {
        super(context);

    }

    @Override
    protected String getElementName()
    {
        return "TextField";
    }

    @Override
    public boolean matches(Drawable drawable)
    {
        // Accepts any LabelShape, including its subclasses.
        return drawable instanceof LabelShape;
    }

    @Override
    protected void writeSpecificProperties(BaseShape control)
    {
        LabelShape controlCasted = ValueConverter.cast(control, LabelShape.class);
        // These three are attributes, so they are written through the context writer before
        // writeDimensions adds child elements.
        getContext().getWriter().writeBooleanAttribute("IsRichText", controlCasted.isRich());
        getContext().getWriter().writeIntAttribute("MaxLength", controlCasted.getMaxLength());
        getContext().getWriter().writeColorAttribute("FontColor", controlCasted.getFontColor());
    }

    @Override
    protected void writeDimensions(BaseShape control)
    {
        LabelShape controlCasted = ValueConverter.cast(control, LabelShape.class);
        // A copy of the size is passed, so the serializer never holds the control's own SizeF.
        getContext().getWriter().writeSizeElement("Size", controlCasted.getSize().copy());
        getContext().getWriter().writeStringElement("Value", controlCasted.getText());
        getContext().getWriter().writeStringElement("PlainText", controlCasted.getDisplayText());
        // Goes through writeFontElement, which stores the font bytes as a resource only while the
        // context is writing.
        getContext().getWriter().writeFontElement("DefaultFont", controlCasted.getFont());
    }

    @Override
    protected void readSpecificProperties(BaseShape control)
    {
        LabelShape controlCasted = ValueConverter.cast(control, LabelShape.class);

        // Each one-element array serves as an out parameter, and its setter runs only when the
        // try-read returns true.
        boolean[] _isRich = new boolean[]{false};
        final boolean isRich_ = getContext().getReader().tryReadBoolean("IsRichText", _isRich);
        boolean isRich = _isRich[0];
        if (isRich_)
        {
            controlCasted.setRich(isRich);
        }

        int[] _maxLength = new int[]{0};
        final boolean maxLength_ = getContext().getReader().tryReadInt("MaxLength", _maxLength);
        int maxLength = _maxLength[0];
        if (maxLength_)
        {
            controlCasted.setMaxLength(maxLength);
        }

        Color2[] _foreground = new Color2[]{null};
        final boolean foreground_ = getContext().getReader().tryReadColor("FontColor", _foreground);
        Color2 foreground = _foreground[0];
        if (foreground_)
        {
            controlCasted.setFontColor(foreground);
        }

        // The reader may put its result into the array slot, so copyTo moves that result into the
        // local size before it is used.
        SizeF size = new SizeF();
        SizeF[] _size = new SizeF[]{size};
        final boolean size_ = getContext().getReader().tryReadSize("Size", _size);
        _size[0].copyTo(size);
        if (size_)
        {
            // Passes a copy, so the control does not share the local SizeF.
            controlCasted.setSize(size.copy());
        }

        String[] _text = new String[]{null};
        final boolean text_ = getContext().getReader().tryReadString("Value", _text);
        String text = _text[0];
        if (text_)
        {
            controlCasted.setText(text);
        }

        String[] _plainText = new String[]{null};
        final boolean plainText_ = getContext().getReader().tryReadString("PlainText", _plainText);
        String plainText = _plainText[0];
        if (plainText_)
        {
            controlCasted.setDisplayText(plainText);
        }

        // Reads the font written by writeFontElement under "DefaultFont".
        TextMetrics[] _font = new TextMetrics[]{null};
        final boolean font_ = getContext().getReader().tryReadFont("DefaultFont", _font);
        TextMetrics font = _font[0];
        if (font_)
        {
            controlCasted.setFont(font);
        }
    }

    /**
     * The fresh LabelShape supplies the defaults for every property that the read methods do not
     * find.
     */
    @Override
    protected BaseShape createControl() {
        return new LabelShape();
    }

}
