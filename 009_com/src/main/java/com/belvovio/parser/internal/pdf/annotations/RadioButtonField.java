/*
 * Handles a radio button field on top of its PDF dictionary. State names are collected from the
 * appearance streams of the field itself or of its child widgets, and the on and off states are
 * worked out from them. Changing the value writes V on the field and AS on each widget, and in
 * static form mode the value is also copied into the outline's form config. For each widget, on
 * and off appearances are built under D and N, drawing either one ZapfDingbats character or a
 * cross, depending on the caption.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * Radio Button Field class
 *
 */
public class RadioButtonField extends FormField
{
    /**
     * Filled on the first call to getAppearanceStates and then reused. The shown code assigns it
     * only there, so state names added after that first call do not appear.
     */
    private ArrayList<String> stateCache = null;
    /**
     * Font resource name that createAppearance registers for ZapfDingbats and that SetFont then
     * uses.
     */
    private static String checkFontName = "ZaDb";

    /**
     * Keeps the text after the last dot, so "N.Choice1" becomes "Choice1". A name with no dot is
     * returned unchanged.
     */
    private String stripQualifier(String fieldName)
    {
        int dotIndex = com.belvovio.parser.internal.pdf.internal.ms.System.Strings.lastIndexOf(fieldName, '.');
        return dotIndex >= 0 ? com.belvovio.parser.internal.pdf.internal.ms.System.Strings.substring(fieldName, dotIndex + 1) : fieldName;
    }

    /**
     * Uses the field's own appearance names when it has them, and only otherwise gathers names
     * from each child widget. Names are stripped to their last part and kept as dictionary keys,
     * so "D.Yes" and "N.Yes" give one "Yes". The list follows the dictionary's key order.
     */
    public List<String> getAppearanceStates()
    {
        if (stateCache == null)
        {
            com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.Dictionary names = new com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.Dictionary();
            stateCache = new ArrayList<String>();
            if (getAppearanceStreams() != null)
            {
                Iterator iterator = getAppearanceStreams().getNames().nameIterator();
                while (iterator.hasNext())
                {
                    names.set_Item(stripQualifier((String)iterator.next()), 1);
                }
            }
            else if (size() > 0)
            {
                for (AnnotationBase3 a : this)
                {
                    if (a.getAppearanceStreams() != null)
                    {
                        Iterator iterator = a.getAppearanceStreams().getNames().nameIterator();
                        while (iterator.hasNext())
                        {
                            names.set_Item(stripQualifier((String)iterator.next()), 1);
                        }
                    }
                }
            }
            Iterator iterator = names.getKeys().iterator();
            while (iterator.hasNext())
            {
                String item = (String)iterator.next();
                stateCache.add(item);
            }
        }
        return stateCache;
    }

    /**
     * Gets the on state.
     * @return The on state.
     */
    public String getOnState()
    {
        // Picks "Yes" if that state exists. Otherwise it takes the last state that is neither
        // "Off" nor "No", and if there is none it falls back to "Yes". For example, states {Off,
        // Choice1} give "Choice1", and {Off} alone gives "Yes".
        String onState = null;
        for (String name : getAppearanceStates())
        {
            if ("Yes".equals(name))
            {
                onState = name;
            }
        }
        if (onState == null)
        {
            for (String name : getAppearanceStates())
            {
                if (!"Off".equals(name) && !"No".equals(name))
                {
                    onState = name;
                }
            }
        }
        if (onState == null)
        {
            onState = "Yes";
        }

        return onState;
    }

    private String getOffState()
    {
        // The off state is "No" when a state with that name exists, and "Off" otherwise.
        String offState = "Off";

        for (String name : getAppearanceStates())
        {
            if (("No".equals(name)))
            {
                offState = name;
            }
        }
        return offState;
    }

    /**
     * Sets the style of the check.
     * @param style Check style
     */
    public void setCheckStyle(int style)
    {
        // The style index becomes a caption character, and the appearance is then refreshed. For
        // example, style 2 stores "8", which parseStyleIndex maps back to 2, so the cross is
        // drawn.
        setCaption(getStyleChar(style));
        refreshAppearance();
    }

    /**
     * Gets the field's value.
     * @return Field value
     */
    @Override
    public String getCheckedValue()
    {
        // Begins with the base value and replaces it with the checked value of each child that is
        // not "Off". With several such children, the last one wins.
        String val = super.getCheckedValue();
        if (size() > 0)
        {
            for (AnnotationBase3 annot : this)
            {
                if (!"Off".equals(annot.getCheckedValue()))
                {
                    val = annot.getCheckedValue();
                }
            }
        }
        return val;
    }

    @Override
    public void setGroupValue(String value)
    {
        // When there are child widgets, AS is set on each of them. Otherwise the base class
        // applies the value. setValue runs in both cases, so V is written and the state pass runs
        // again.
        if (size() > 0)
        {
            setStateOnAll(this, value, true);
        }
        else
        {
            super.setGroupValue(value);
        }
        setValue(value);
    }

    /// <summary>
    /// Sets the checked state.
    /// </summary>
    public void setChecked(boolean value)
    {
        // Decides between the on and off state. In static form mode the config stores "0" for
        // "Off" and the state name otherwise, and it is written only when it differs from what is
        // already stored.
        setValue(value ? getOnState() : getOffState());
        setGroupValue(value ? getOnState() : getOffState());
        String visibleValue = "Off".equals(getValue()) ? "0" :  getValue();
        if (document.getOutlines().getFormMode() == ResourceMode.Static &&
    !com.belvovio.parser.internal.pdf.internal.ms.System.Strings.areEqual(document.getOutlines().getFormConfig().get_Item(getFullName()), visibleValue))
        {
            document.getOutlines().getFormConfig().set_Item(getFullName(), visibleValue);
        }
    }

    RadioButtonField(com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference c, PdfDocument3 document)
    {
        super(c, document);
    }

    /**
     * Gets the field caption.
     * @return Field caption
     */
    public String getCaption()
    {
        // Reads the caption from the field's CA entry.
        return getStringEntry("CA");
    }

    void setCaption(String value)
    {
        setStringEntry("CA", value);
    }

    private int getStyleIndexFor(AnnotationBase3 annot)
    {
        // An empty, null or unknown caption gives style 1.
        return parseStyleIndex(getWidgetCaption(annot));
    }

    /**
     * The order of checks is: a CA key on the widget returns the field's CA string, then CA inside
     * the widget's MK dictionary, then the field's own caption.
     */
    private String getWidgetCaption(AnnotationBase3 annot)
    {
        if (annot.getEngineDictionary().containsKey("CA"))
            return getStringEntry("CA");
        if (annot.getEngineDictionary().containsKey("MK"))
        {
            com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary br = annot.getEngineDictionary().get("MK").asDictionary();
            if (br.containsKey("CA"))
                return PdfValues.getString(br, "CA");
        }
        return getCaption();
    }

    /**
     * Creates a new instance of {@link RadioButtonField}.
     * @param page Page
     * @param rect Position and size
     */
    public RadioButtonField(PdfPage page, PdfRectangle rect)
    {
        super(page, rect);
    }

    /**
     * Initializes a new instance of the {@link RadioButtonField} class.
     */
    public RadioButtonField()
    {
        super();
    }

    /**
     * After the base setup it writes FT Btn and F 4, which is the Print flag in the PDF format. It
     * adds a solid border style of width 1, and an MK with a one-entry BG of 1.0, a white gray
     * background. MK is kept if it already exists, and V and AS default to Off only when they are
     * missing. Off and on appearances are then made for both D and N, using paths such as "N.Yes".
     */
    @Override
    void initialize(com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog page)
    {
        super.initialize(page);

        getEngineDictionary().add("FT", new com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName("Btn"));
        getEngineDictionary().add("F", new com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber(4.0));

        com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2 bs = new com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2(page);
        bs.put("S", new com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName("S"));
        bs.put("W", new com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber(1.0));
        getEngineDictionary().add("BS", bs);

        com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2 mk = new com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2(page);

        com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNewArray bg = new com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNewArray(page);
        mk.put("BG", bg);
        new com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNewArray(page).append(new com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber(0.0));
        bg.append(new com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber(1.0));

        if (!getEngineDictionary().containsKey("MK"))
        {
            getEngineDictionary().add("MK", mk);
        }
        com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2 ap = new com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2(getEngineObject());
        getEngineDictionary().add("AP", ap);

        if (!getEngineDictionary().containsKey("V"))
        {
            getEngineDictionary().add("V", new com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName("Off"));
        }
        if (!getEngineDictionary().containsKey("AS"))
        {
            getEngineDictionary().add("AS", new com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName("Off"));
        }

        getAppearanceStreams().setAppearance("D.Off", createAppearance(false, this));
        getAppearanceStreams().setAppearance(com.belvovio.parser.internal.pdf.internal.ms.System.Strings.format("{0}.{1}", new Object[]{"D", getOnState()}), createAppearance(true, this));
        getAppearanceStreams().setAppearance("N.Off", createAppearance(false, this));
        getAppearanceStreams().setAppearance(com.belvovio.parser.internal.pdf.internal.ms.System.Strings.format("{0}.{1}", new Object[]{"N", getOnState()}), createAppearance(true, this));
    }

    /**
     * For the field itself, the on state comes from getOnState. For a child widget, it is the last
     * key that is not "Off" in the widget's D appearances, or in its N appearances if D is
     * missing. The four appearances are then written into that widget's form appearance.
     */
    @Override
    void applyAppearance(AnnotationBase3 annot)
    {
        String onstate = getOnState();
        if (annot != this)
        {
            com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary allAppearances = null;
            com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary appearance = annot.getEngineDictionary().get("AP").asDictionary();
            if (appearance.containsKey("D"))
            {
                allAppearances = appearance.get("D").asDictionary();
            }
            else if (appearance.containsKey("N"))
            {
                allAppearances = appearance.get("N").asDictionary();
            }
            if (allAppearances != null)
            {
                Iterator iterator = allAppearances.getKeyNames().iterator();
                while (iterator.hasNext())
                {
                    String key = (String)iterator.next();
                    if (!"Off".equals(key))
                    {
                        onstate = key;
                    }
                }
            }
        }

        annot.getFormAppearance().setAppearance("D.Off", createAppearance(false, annot));
        annot.getFormAppearance().setAppearance(com.belvovio.parser.internal.pdf.internal.ms.System.Strings.format("{0}.{1}", new Object[]{"D", onstate}), createAppearance(true, annot));
        annot.getFormAppearance().setAppearance("N.Off", createAppearance(false, annot));
        annot.getFormAppearance().setAppearance(com.belvovio.parser.internal.pdf.internal.ms.System.Strings.format("{0}.{1}", new Object[]{"N", onstate}), createAppearance(true, annot));
    }

    private AppearanceStream createAppearance(boolean isSet, AnnotationBase3 annot)
    {
        // The bounding box starts at the origin and takes the widget's width and height. The
        // matrix applies the rotation of the appearance context.
        AppearanceStream stream = AppearanceStream.create(getEngineObject());
        stream.setBoundingBox(new PdfRectangle(0.0, 0.0, annot.getPageBounds().getWidth(), annot.getPageBounds().getHeight()));
        stream.setMatrix(Matrix.createRotation(Matrix.rotationToAngle(getAppearanceContext().getRotation())));
        stream.getResourceManager().getFonts().add(checkFontName, "ZapfDingbats");
        // Operators are built inside the render scope. The finally block closes the scope even if
        // building throws.
        PdfDocument.enterRenderScope();
        try
        {
            stream.getContentStream().addOperators(buildAppearanceStream(new AnnotationBase3.AppearanceKey(isSet), annot));
        }
        finally
        {
            PdfDocument.exitRenderScope();
        }
        return stream;
    }

    @Override
    boolean shouldUseCustomDraw()
    {
        // Custom drawing is used only when the field is invisible.
        return isInvisible();
    }

    @Override
    List<ContentOperator> buildAppearanceStream(AnnotationBase3.AppearanceKey key, AnnotationBase3 annot)
    {
        PdfRectangle rect = annot.getPageBounds();
        double borderWidth = 0;
        if (getBorder() != null)
        {
            borderWidth = getBorder().getWidth();
        }
        // The glyph size is the smaller side minus both borders. For a 20 by 20 widget with a
        // border of 1 this gives 18, and x = y = (20 - 18/1.5)/2 = 4.
        double fontHeight = com.belvovio.parser.internal.pdf.internal.ms.System.Maths.min(rect.getHeight(), rect.getWidth()) - borderWidth * 2;
        double x = (rect.getWidth() - fontHeight / 1.5) / 2;
        double y = (rect.getHeight() - fontHeight / 1.5) / 2;

        List list = buildAppearanceOperators(key, annot);
        list.add(new com.belvovio.parser.internal.pdf.operators.SaveState());
        java.awt.Color brush = java.awt.Color.BLACK;
        if (getColor() != null)
        {
            brush = getColor().toColor();
        }
        java.awt.Color brush2 = java.awt.Color.BLACK;
        if ((getAppearanceContext().getBackgroundColor().getAlpha() & 0xFF) != 0)
        {
            brush2 = getAppearanceContext().getBackgroundColor();
        }

        // Only the on state adds a mark between the save and restore. The off state leaves just
        // the base operators and an empty save/restore pair.
        if (key.isFlagged())
        {
            int style = getStyleIndexFor(annot);
            // Style 2 strokes two diagonals, each inset 2 units from the widget's corners. Every
            // other style draws one character of text.
            if (style == 2)
            {
                list.add(new com.belvovio.parser.internal.pdf.operators.SetStrokeRgb(brush));
                list.add(new com.belvovio.parser.internal.pdf.operators.MoveTo(2.0, 2.0));
                list.add(new com.belvovio.parser.internal.pdf.operators.LineTo(annot.getPageBounds().getWidth() - 2.0, annot.getPageBounds().getHeight() - 2.0));
                list.add(new com.belvovio.parser.internal.pdf.operators.StrokePath());
                list.add(new com.belvovio.parser.internal.pdf.operators.MoveTo(annot.getPageBounds().getWidth() - 2.0, 2.0));
                list.add(new com.belvovio.parser.internal.pdf.operators.LineTo(2.0, annot.getPageBounds().getHeight() - 2.0));
                list.add(new com.belvovio.parser.internal.pdf.operators.StrokePath());
            }
            else
            {
                list.add(new com.belvovio.parser.internal.pdf.operators.SetFillRgb(brush));
                list.add(new com.belvovio.parser.internal.pdf.operators.BeginText());
                list.add(new com.belvovio.parser.internal.pdf.operators.MoveTextPosition(x, y));
                list.add(new com.belvovio.parser.internal.pdf.operators.SetFont(checkFontName, fontHeight));
                String s = getWidgetCaption(annot);
                // A missing or empty caption falls back to "4", and only the first character is
                // drawn, so "8abc" shows "8".
                if (s == null || com.belvovio.parser.internal.pdf.internal.ms.System.Strings.areEqual(s, com.belvovio.parser.internal.pdf.internal.ms.System.Strings.EMPTY))
                {
                    s = "4";
                }
                s = com.belvovio.parser.internal.pdf.internal.ms.System.Strings.substringOfLength(s, 0, 1);
                list.add(new com.belvovio.parser.internal.pdf.operators.ShowText(s));
                list.add(new com.belvovio.parser.internal.pdf.operators.EndTextOperator());
            }
        }
        list.add(new com.belvovio.parser.internal.pdf.operators.RestoreState());
        return list;
    }

    /**
     * A widget's appearance name matches when it ends with value, for example "N.Choice1" with
     * "Choice1". AS then becomes the value, or "Off" if nothing matched. For a field with
     * children, the result comes only from recursing into each child. A value of "Off" always
     * reports true.
     */
    private boolean setStateOnAll(AnnotationBase3 annot, String value, boolean exclusiveSet)
    {
        boolean hasChecked = false;
        if (annot.getAppearanceStreams() != null)
        {
            String applyState = "Off";
            Iterator iterator = annot.getAppearanceStreams().getNames().nameIterator();
            while (iterator.hasNext())
            {
                String str = (String)iterator.next();
                int idx = com.belvovio.parser.internal.pdf.internal.ms.System.Strings.indexOf(str, value);
                if (idx != -1 && str.length() == idx + value.length())
                {
                    applyState = value;
                    hasChecked = true;
                    break;
                }
            }
            annot.getEngineDictionary().set("AS", new com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName(applyState));
        }

        if (annot instanceof FormField && com.belvovio.parser.internal.pdf.internal.util.ValueConverter.tryCast(annot, FormField.class).size() > 0)
        {
            hasChecked = false;
            for (AnnotationBase3 a : com.belvovio.parser.internal.pdf.internal.util.ValueConverter.tryCast(annot, FormField.class))
            {
                if (setStateOnAll(a, value, false))
                {
                    hasChecked = true;
                }
            }
        }
        if ("Off".equals(value))
        {
            hasChecked = true;
        }
        return hasChecked;
    }

    /**
     * Gets the field's value.
     * @return Field value
     */
    @Override
    public String getValue()
    {
        return super.getValue();
    }

    /**
     * Sets the field's value.
     * Determines which radio button in a group is selected.
     * null - No value selected
     * @param value the value to be set.
     */
    @Override
    public void setValue(String value)
    {
        // With no engine object, the value is only stored. A null value removes V and leaves AS
        // unchanged. Any other value sets V, updates AS across the widgets, and in static mode
        // rewrites the config entry, but only when that entry is not empty.
        if (getEngineObject() == null)
        {
            super.storeValue(value);
            return;
        }
        if (value == null)
        {
            if (getEngineDictionary().containsKey("V"))
            {
                getEngineDictionary().remove("V");
            }
            return;
        }
        getEngineDictionary().set("V", new com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName(value));
        setStateOnAll(this, value, true);
        if (document != null && document.getOutlines().getFormMode() == ResourceMode.Static &&
    !isEmptyValue(document.getOutlines().getFormConfig().get_Item(getFullName())))
        {
            document.getOutlines().getFormConfig().set_Item(getFullName(), toFormValue(value));
        }
    }

    /**
     * Maps indexes 0 to 5 to the six style characters, and any other index to a space.
     * parseStyleIndex reverses this for those six characters.
     */
    static String getStyleChar(int index)
    {
        switch (index)
        {
            case 0:
                return "l";
            case 1:
                return "4";
            case 2:
                return "8";
            case 3:
                return "u";
            case 4:
                return "n";
            case 5:
                return "H";
            default:
                return " ";
        }
    }

    /**
     * Only the first character counts. An unknown character, null or an empty string gives 1.
     */
    static int parseStyleIndex(String styleChar)
    {

        if (styleChar != null && styleChar.length() > 0)
        {
            switch (styleChar.charAt(0))
            {
                case 'l':
                    return 0;
                case '4':
                    return 1;
                case '8':
                    return 2;
                case 'u':
                    return 3;
                case 'n':
                    return 4;
                case 'H':
                    return 5;
                default:
                    return 1;
            }
        }
        else
        {
            return 1;
        }

    }

	@Override
	public Object deepClone() {
		// The copy carries over only the name, width and height. The dictionary, value and child
		// widgets are not copied.
		RadioButtonField result = new RadioButtonField();
		result.setName(getName());
		result.setWidth(getWidth());
		result.setHeight(getHeight());
		return result;
	}
}
