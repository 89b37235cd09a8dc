package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.core.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNewArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.core.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.core.pd.internal.ms.System.Collections.Generic.List2;
import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;

import java.util.List;

/**
 * Choice field is an interactive form field.
 */
public abstract class ChoiceField extends FormField
{
    private ChoiceOptions options = null;

    /**
     * Gets a value indicating whether this <see cref="ChoiceField"/> allows for selection of multiple items.
     */
    public boolean isMultiSelect() {
        // Bit 22 of the field flags (mask 1 << 21, counting bits from 1) marks a choice field as
        // multi-select.
        return (getFieldFlags(getEngineObject()) & (1 << 21)) != 0;
    }

    /**
     * Gets the index of the selected item.
     * @return The selected item's index, or -1 if no item is selected.
     */
    public int getSelectedIndex()
    {
        // V may be a single string or, for multi-select fields, an array; only the array's first
        // element is used here.
        String currentValue = PdfValues.getString(getEngineDictionary(), "V");

        if (currentValue == null)
        {
            List list = PdfValues.getList(getEngineDictionary(), "V");

            if (list != null && list.size() > 0)
            {
                currentValue = ValueConverter.cast(list.get(0), String.class);
            }
        }

        ChoiceOption pdfChoiceOption = getOptions().findByValue(currentValue);

        // Returns -1 when V is absent or names no known option.
        return currentValue != null && pdfChoiceOption != null ? pdfChoiceOption.getIndex() : -1;
    }

    /**
     *Sets selection.
     * @param value The index of the selected item, or -1 to deselect all items.
     */
    public void selectIndex(int value)
    {
        // Only values from 1 to the option count store a value, and -1 stores an empty string; any
        // other value leaves V unchanged.
        if (value > 0 && value <= getOptions().size())
        {
            setRawValue(getOptions().get(value).getValue());
        }
        else if (value == -1)
            super.setRawValue(StringUtils.EMPTY);

        if (!getEngineDictionary().containsKey("I"))
        {
            getEngineDictionary().put("I", new PdfNewArray(
                (PdfCatalog)ValueConverter.cast(getEngineObject(), PdfCatalog.class)));
        }

        if (isMultiSelect() && value != -1)
        {
            if (value <= 0 || value > getOptions().size())
                return;

            boolean added = false;
            int position = 0;
            for (PdfObject numericObject : getEngineDictionary().get("I").getItems())
            {
                if (numericObject.isNumeric() && numericObject.asNumber().intValue() > (value - 1))
                {
                    getEngineDictionary().get("I").getItems().insert(new PdfNumber(value - 1), position);
                    added = true;

                    break;
                }

                position++;
            }

            // No larger entry was found; position now equals the item count, so the index is
            // appended.
            if (!added)
                getEngineDictionary().get("I").getItems().insert(new PdfNumber(value - 1), position);

            return;
        }

        // Single-select, and -1 on multi-select, clear I, then store at most one index.
        while (getEngineDictionary().get("I").getItems().size() > 0)
        {
            getEngineDictionary().get("I").getItems().removeAt(0);
        }

        if (value > 0 && value <= getOptions().size())
        {
            getEngineDictionary().get("I").getItems().add(new PdfNumber(value - 1));
        }
    }

    /**
     * Gets indices of options which are selected.
     * @return The selected items indexes.
     */
    public int[] getSelectedIndices()
    {
        // Stays null for a multi-select field without V.
        int[] indices = null;

        if (isMultiSelect())
        {
            String selected = PdfValues.getString(getEngineDictionary(), "V");

            if (selected != null)
            {
                ChoiceOption opt = getOptions().findByValue(selected);
                // A string V gives a one-element result, -1 when no option has that value.
                indices = new int[] { opt != null ? opt.getIndex() : -1 };
            }
            else
            {
                List2 list = PdfValues.getList(getEngineDictionary(), "V");
                if (list != null)
                {
                    indices = new int[list.size()];
                    for (int i = 0; i < list.size(); i++)
                    {
                        // Array entries are matched by value, as in the string case; an unmatched
                        // entry gives -1.
                        String o = ((PdfObject)list.get_Item(i)).toString();
                        ChoiceOption currentOpt = getOptions().findByValue(o);
                        if (currentOpt != null)
                            indices[i] = currentOpt.getIndex();
                        else indices[i] = -1;
                    }
                }
            }

            return indices;
        }

        return new int[] { getSelectedIndex() };
    }

    /**
     * Gets the collection of <see cref="ChoiceOption"/> values of which can be set as field value.
     */
    public ChoiceOptions getOptions() {
        // Built once on first use and cached.
        if (options == null) {
            options = new ChoiceOptions(new OptionsProvider(getEngineDictionary(), this));
        }
        return options;

    }

    ChoiceField(PdfReference reference, PdfDocument3 document)
    {
        super(reference, document);
    }

    ChoiceField() {}

    /**
     * Initializes a new instance of the <see cref="ChoiceField"/> type.
     */
    public ChoiceField(PdfPage page, PdfRectangle rect)
    {
        super(page, rect);
    }


    public void addOption(String value)
    {
        getOptions().add(value);
        refreshAppearance();
    }

    /**
     * Gets value text.
     */
    @Override
    public String getValue() {
        return super.getValue();
    }

    /**
     * Sets value text. If an option has this value, that option is selected.
     */
    @Override
    public void setValue(String value)
    {
        ChoiceOption option = getOptions().findByValue(value);
        if (option != null) {
            selectIndex(option.getIndex());
        } else {
            setRawValue(value);
            getEngineDictionary().remove("I");
        }
    }

}
