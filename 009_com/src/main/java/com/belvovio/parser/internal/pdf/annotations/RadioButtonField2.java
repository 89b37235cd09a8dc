/*
 * Models a radio button group as a choice field whose widgets are its kids, with options and
 * selection counted from 1 and -1 meaning nothing is selected. When the field dictionary has
 * "Kids", the selection is read and written through each kid's selected flag and group value.
 * Without kids, the field's own checked value is mapped onto the sorted non-"Off" keys of its
 * normal appearance dictionary. New options are laid out by addOption, which stacks a 16-unit row
 * below the lowest widget and hands it to addWidget to wire the widget dictionary to this field.
 * selectIndex can be reached again while it runs, so a depth counter makes such nested calls
 * return at once.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNewArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class RadioButtonField2 extends ChoiceField {
    private static final Logger logger = LoggerFactory.getLogger(RadioButtonField2.class.getName());
    /**
     * Built lazily by getOnStates and then kept, so later edits to the AP dictionary do not change
     * it.
     */
    private Future2<String> onStates = null;
    /**
     * When true, selectIndex turns every kid "Off" before switching the chosen one on;
     * setClearOthers changes it.
     */
    private boolean clearOthers = true;
    /**
     * Above zero while selectIndex is running; nested calls see this and return without doing
     * anything.
     */
    private int reentryDepth = 0;

    /**
     * Checks whether the state name belongs to the selected option.
     */
    @Override
    protected boolean matchesState(String name) {
        // Returns whether the selected option is the first option whose value equals name, or the
        // base result when no option matches; any exception is logged and gives false.
        try {
            int index = getSelectedIndex();
            Iterator iterator = getOptions().iterator();
            while (iterator.hasNext()) {
                OptionItem item = (OptionItem) iterator.next();
                if (StringUtils.areEqual(item.getValue(), name)) {
                    return (item.getIndex() == index);
                }
            }
            return super.matchesState(name);
        } catch (Exception ex) {
            logger.log(Level.INFO, "Exception occur", ex);
            return false;
        }
    }

    @Override
    protected String getStateValue(String stateValue) {
        try {
            // If the lookup throws, the logged exception is swallowed and the caller's value is
            // returned unchanged.
            return getOptions().getItem(getSelectedIndex()).getValue();
        } catch (Exception ex) {
            logger.log(Level.INFO, "Exception occur", ex);
            return stateValue;
        }
    }

    int getShape() {
        // Widgets are counted from 1, so the group's shape is read from its first widget; 0 when
        // there are none.
        if (size() > 0) {
            return ValueConverter.cast(getItem(1), RadioButtonWidget.class).getShape();
        }
        return 0;
    }

    void setShape(int value) {
        for (FormFieldWidget wi : this) {
            ValueConverter.cast(wi, RadioButtonWidget.class).setShape(value);
        }
    }

    public void setStyle(int value) {
        if (size() == 0) return;
        // Unlike setShape, which relies on each widget redrawing itself, this loop regenerates
        // every widget's appearance after the style changes.
        for (FormFieldWidget wi : this) {
            ValueConverter.cast(wi, RadioButtonWidget.class).setStyle(value);
            wi.updateAppearance();
        }
    }

    @Override
    public int getSelectedIndex() {
        // With kids, this returns the first option marked selected, scanning 1..n, or -1 if none
        // is; without kids, it maps the checked value through indexOfValue.
        if (getEngineDictionary().containsKey("Kids")) {
            for (int i = 1; i <= getOptions().size(); i++) {
                if (getOptions().getItem(i).getSelected()) return i;
            }
            return -1;
        } else {
            return indexOfValue();
        }
    }

    @Override
    public void selectIndex(int value) {
        // Setting group values can lead back into selectIndex; returning here stops that
        // recursion.
        if (reentryDepth > 0) {
            return;
        }

        reentryDepth++;

        try {
            if (getEngineDictionary().containsKey("Kids")) {
                // -1 clears the group: the field value and every kid's group value become "Off".
                if (value == -1) {
                    setRawValue("Off");
                    for (FormFieldWidget wi : this) {
                        wi.setGroupValue("Off");
                    }
                } else if (value <= 0 || value > size()) {
                    throw new ArgumentOutOfRangeException("Invalid index: index should be in the range [1..n] where n equals to the radio button values");
                } else {
                    // Turning all kids off first keeps at most one kid on after the chosen one is
                    // set.
                    if (clearOthers) {
                        for (FormFieldWidget wi : this) {
                            wi.setGroupValue("Off");
                        }
                    }

                    // The chosen kid's on-state name becomes both its own group value and the
                    // field's raw value.
                    String stateValue = getItem(value).getSelectedValue();
                    getItem(value).setGroupValue(stateValue);
                    setRawValue(stateValue);
                }
            } else {
                // Without kids the field itself is the only widget, so the index is turned into a
                // state name instead.
                setValueByIndex(value);
            }
        } finally {
            // Runs in finally, so the counter returns to zero even when the range check throws.
            reentryDepth--;
        }
    }

    /**
     * Collects every key of /AP /N except "Off", sorted; the list stays empty when AP or N is
     * missing.
     */
    private Future2<String> getOnStates() {
        if (onStates == null) {
            onStates = new Future2<String>();
            if (getEngineDictionary().containsKey("AP")) {
                PdfDictionary appSubDict = getEngineDictionary().getReference("AP").getObject();
                if (appSubDict != null && appSubDict.containsKey("N")) {
                    PdfDictionary normalAppearance = appSubDict.getReference("N").getObject();
                    if (normalAppearance != null) {
                        Iterator iterator = normalAppearance.getKeys().iterator();
                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            if (!"Off".equals(key)) {
                                onStates.addItem(key);
                            }
                        }
                        onStates.sort();
                    }
                }
            }
        }
        return onStates;
    }

    private int indexOfValue() {
        int index = -1;
        String selectedValue = getCheckedValue();
        if (!"Off".equals(selectedValue)) {
            // The result is the 1-based position in the sorted states, e.g. states [Choice1,
            // Choice2] with checked value Choice2 gives 2; "Off" gives -1.
            index = getOnStates().indexOf(selectedValue) + 1;
        }
        return index;
    }

    private void setValueByIndex(int index) {
        // -1 and any index outside 1..states.size() store "Off"; otherwise index 1 maps to the
        // first sorted state.
        if (index == -1) {
            ValueConverter.cast(this, ChoiceField.class).setValue("Off");
        } else {
            Future2<String> states = getOnStates();
            if (index < 1 || index > states.size()) {
                ValueConverter.cast(this, ChoiceField.class).setValue("Off");
            } else {
                ValueConverter.cast(this, ChoiceField.class).setValue(states.get_Item(index - 1));
            }
        }
    }

    @Override
    public OptionList getOptions() {
        // A new OptionList is built from the dictionary on every call, so loops that call
        // getOptions repeatedly rebuild it each time.
        return new OptionList(new FolderId(getEngineDictionary(), this));
    }

    RadioButtonField2(PdfReference engineObject, PdfDocument3 document) {
        super(engineObject, document);
    }

    public RadioButtonField2(PdfPage page, PdfRectangle rect) {
        super(page, rect);
    }

    @Override
    void initDictionary(PdfCatalog document) {
        // Type and Subtype are removed so the dictionary describes a button field; Ff 49152 is
        // 32768 + 16384, the Radio and NoToggleToOff field flags in PDF.
        super.initDictionary(document);
        getEngineDictionary().removeKey("Type");
        getEngineDictionary().removeKey("Subtype");
        getEngineDictionary().add("FT", new PdfName("Btn"));
        getEngineDictionary().add("Ff", new PdfNumber(49152.0));

        // Starts with an empty Opt array, a solid border of width 0, and an MK entry with a
        // one-component background of 1.0 and caption position 0.
        PdfNewArray opts = new PdfNewArray(document);
        getEngineDictionary().add("Opt", opts);

        PdfDictionary2 borderStyle = new PdfDictionary2(document);
        borderStyle.put("S", new PdfName("S"));
        borderStyle.put("W", new PdfNumber(0.0));
        getEngineDictionary().put("BS", borderStyle);

        PdfDictionary2 mk = new PdfDictionary2(document);
        PdfNewArray bg = new PdfNewArray(document);
        mk.put("BG", bg);
        mk.put("TP", new PdfNumber(0.0));
        bg.add(new PdfNumber(1.0));
        getEngineDictionary().put("MK", mk);

        // The appearance is rebuilt only after every entry above has been written.
        updateAppearance();
    }

    @Override
    public void updateAppearance() {
        // The field's flags are filled in first, then every widget from 1 to size() is redrawn.
        inheritFlags();
        for (int i = 1; i <= size(); i++) {
            ValueConverter.cast(getItem(i), RadioButtonWidget.class).updateAppearance();
        }
    }

    public void addWidget(RadioButtonWidget wi) {
        // The widget's on-state name is registered as an option before its dictionary is created
        // or wired in.
        super.addOption(wi.getOnStateName());

        if (wi.getEngineDictionary() == null) {
            wi.initDictionary(document, wi.getRect());
        }

        PdfReference objRef = wi.getEngineObject();
        // An AP dictionary is added only when none exists or the existing reference resolves to
        // null.
        if (!objRef.getObject().containsKey("AP") || objRef.getObject().getReference("AP").getObject() == null) {
            objRef.getObject().put("AP", new PdfDictionary2(
                    (PdfCatalog) ValueConverter.cast(getEngineObject(), PdfCatalog.class)));
        }
        if (getEngineDictionary().containsKey("P")) {
            objRef.getObject().put("P", getEngineDictionary().getReference("P"));
        }
        // Each widget points back to this field, is flagged for printing (F 4), and starts
        // unselected with AS "Off".
        objRef.getObject().put("Parent", getEngineObject());
        objRef.getObject().put("F", new PdfNumber(4.0)); // print
        objRef.getObject().put("AS", new PdfName("Off"));

        wi.updateAppearance();
        addKid(wi);
        // parentField is set only after the widget has been added as a kid.
        wi.parentField = this;
    }

    public void addWidget(String value, PdfRectangle rect) {
        super.addOption(value);

        // The new widget is placed on the field's page, and its dictionary is appended to that
        // page's cursor-state style array, which is created here when missing.
        RadioButtonWidget rw = new RadioButtonWidget(getPage(), rect);
        rw.setStateName(value);
        rw.setRect(rect);

        if (getPage().getPageDict().getCursorState().getStyle() == null) {
            getPage().getPageDict().getCursorState().setStyle(
                    new PdfNewArray((PdfCatalog) ValueConverter.cast(getPage().getPageDict(), PdfCatalog.class)));
        }
        if (rw.getEngineDictionary() == null) {
            rw.initDictionary(getPage(), rw.getRect());
        }
        getPage().getPageDict().getCursorState().getStyle().add(rw.getEngineObject());
        PdfReference objRef = rw.getEngineObject();
        // Unlike the other overload, this always writes a fresh AP dictionary and copies P without
        // checking that the field has one.
        objRef.getObject().put("AP", new PdfDictionary2(
                (PdfCatalog) ValueConverter.cast(getEngineObject(), PdfCatalog.class)));
        objRef.getObject().put("P", getEngineDictionary().getReference("P"));
        objRef.getObject().put("Parent", getEngineObject());
        objRef.getObject().put("F", new PdfNumber(4.0)); // print
        objRef.getObject().put("AS", new PdfName("Off"));

        rw.updateAppearance();
        addKid(rw);
    }

    @Override
    public void addOption(String name) {
        // Starts at the field's top edge and finds the lowest widget bottom; e.g. field ury 700
        // with widgets at lly 684 and 668 gives bottom 668, so the new row spans 652..668 across
        // the field's width.
        final double optionSpace = 16;
        double bottom = getRect().getUry();
        for (FormFieldWidget wu : this) {
            if (wu.getRect().getLly() <= bottom) {
                bottom = wu.getRect().getLly();
            }
        }

        addWidget(name, new PdfRectangle(getRect().getLlx(), bottom - optionSpace,
                getRect().getUrx(), bottom));
    }

    @Override
    public int getPageIndex() {
        // The page is taken from the first widget when one exists, since that is where the widgets
        // are placed.
        if (size() > 0) {
            return getItem(1).getPageIndex();
        }
        return super.getPageIndex();
    }

    private void inheritFlags() {
        // Copies Ff and FT from the first widget only when the field lacks them; nothing happens
        // without widgets.
        if (size() > 0) {
            if (!getEngineDictionary().containsKey("Ff")) {
                getEngineDictionary().put("Ff", getItem(1).getEngineDictionary().getReference("Ff"));
            }
            if (!getEngineDictionary().containsKey("FT")) {
                getEngineDictionary().put("FT", getItem(1).getEngineDictionary().getReference("FT"));
            }
        }
    }

    @Override
    public String getValue() {
        return super.getValue();
    }

    @Override
    public void setValue(String value) {
        // Without kids, a value is accepted only if some appearance entry name ends with "." +
        // value; e.g. "Yes" needs an entry ending ".Yes", otherwise "Off" is stored.
        if (!getEngineDictionary().containsKey("Kids")) {
            boolean found = false;
            Iterator iterator = getAppearanceStreams().getEntries().iterator();
            while (iterator.hasNext()) {
                if (StringUtils.endsWith((String) iterator.next(), StringUtils.concat(".", value))) {
                    found = true;
                    break;
                }
            }
            if (found == false) {
                value = "Off";
            }
            setGroupValue(value);
            setRawValue(value);
        } else {
            // With kids, the base choice-field logic handles the value.
            super.setValue(value);
        }
    }

    void setClearOthers(boolean value) {
        clearOthers = value;
    }
}
