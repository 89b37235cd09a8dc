/*
 * Finds table layouts among page text areas. detectLayouts can narrow the areas to each parameter
 * set's rectangle, buildLayout picks a vertical or horizontal builder, and isValidLayout checks
 * minimum row and column counts. Only valid layouts are kept, in the order of the parameter sets.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.PageTextArea;
import com.belvovio.parser.data.Size;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.IGenericEnumerable;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.IGenericList;
import com.belvovio.parser.internal.compat.runtime.ms.System.IDisposable;
import com.belvovio.parser.internal.runtime.lang.TypeCast;
import com.belvovio.parser.options.PageAreaOptions;
import com.belvovio.parser.templates.TemplateTableLayout;
import com.belvovio.parser.templates.TemplateTableParameters;

import java.util.Iterator;

class TableLayoutDetector
{
    /**
     * With parameters, there is one pass per parameter set, stopping at the first pass whose
     * layout is null. Without parameters, there is a single pass that uses all areas.
     */
    public static IGenericList<TemplateTableLayout> detectLayouts(IGenericEnumerable<PageTextArea> textAreas, TemplateTableParameters... templateTables)
    {
        // A null or empty parameter array means one pass over all areas with no parameters.
        boolean hasTemplates = templateTables != null && templateTables.length > 0;
        TemplateTableLayout newLayout = null;
        int tableNumber = 0;
        GenericList<TemplateTableLayout> layouts = new GenericList<TemplateTableLayout>();

        do
        {
            GenericList<PageTextArea> textAreasForParsing;

            // A parameter set without a rectangle uses every area unfiltered.
            if (hasTemplates && templateTables[tableNumber].getRectangle() != null)
                textAreasForParsing = filterAreas(textAreas, new PageAreaOptions(templateTables[tableNumber].getRectangle()));
            else
                textAreasForParsing = new GenericList<PageTextArea>(textAreas);
            // An empty area set skips building for that pass.
            if (textAreasForParsing.size() > 0)
                newLayout = buildLayout(hasTemplates ? templateTables[tableNumber] : null, layouts, textAreasForParsing);
            // The loop ends on a null layout, not an invalid one: an invalid layout is left out of
            // the result, but the next parameter set is still tried.
            tableNumber++;
        } while (hasTemplates && tableNumber < templateTables.length && newLayout != null);

        return layouts;
    }

    private static TemplateTableLayout buildLayout(TemplateTableParameters tableParameters, GenericList<TemplateTableLayout> layouts, GenericList<PageTextArea> textAreas)
    {
        // The page size comes from the first area, so the list must be non-empty; detectLayouts
        // checks this before calling.
        Size pageSize = textAreas.get_Item(0).getPage().getSize();
        // The vertical builder is chosen only when the parameters give at least two vertical
        // separators; otherwise the horizontal builder is used, including when there are no
        // parameters.
        TemplateTableLayout layout = (tableParameters != null && tableParameters.getVerticalSeparators() != null && tableParameters.getVerticalSeparators().size() > 1) ?
                VerticalLayoutBuilder.detectLayout(textAreas, pageSize, tableParameters) :
                HorizontalLayoutBuilder.create(textAreas, pageSize, tableParameters);
        // The layout is returned even when invalid so the caller's loop keeps going; only valid
        // layouts are added to the result list.
        if (layout != null && isValidLayout(layout, tableParameters))
            layouts.addItem(layout);
        return layout;
    }

    /**
     * Keeps, in input order, the areas whose rectangles meet the option rectangle.
     */
    private static GenericList<PageTextArea> filterAreas(IGenericEnumerable<PageTextArea> textAreas, PageAreaOptions tableParametersForPage)
    {
        GenericList<PageTextArea> filteredTextAreas = new GenericList<PageTextArea>();
        Iterator iterator = textAreas.iterator();
        try
        {
            while (iterator.hasNext())
            {
                PageTextArea textArea = (PageTextArea) iterator.next();
                if (RectangleFilter.intersectsArea(textArea.getRectangle(), tableParametersForPage))
                {
                    filteredTextAreas.addItem(textArea);
                }
            }
        }
        finally
        {
            if (TypeCast.isOfType(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }

        return filteredTextAreas;
    }

    private static boolean isValidLayout(TemplateTableLayout layout, TemplateTableParameters tableParameters)
    {
        // Without parameters there is nothing to check, so any layout is valid.
        if (tableParameters == null)
        {
            return true;
        }

        boolean minRowsCondition =
                tableParameters.getMinRowCount() != null;

        // Rows are separators minus one: four horizontal separators give three rows, which fails a
        // minimum of 5 but passes a minimum of 3. Columns are counted the same way.
        boolean isRowsBelowMin =
                tableParameters.getMinRowCount() != null &&
                        layout.getHorizontalSeparators().size() - 1 < tableParameters.getMinRowCount();
        boolean rowsCondition = minRowsCondition && isRowsBelowMin;
        boolean minColumnsCondition =
                tableParameters.getMinColumnCount() != null;

        boolean isColumnsBelowMin =
                tableParameters.getMinColumnCount() != null &&
                        layout.getVerticalSeparators().size() - 1 < tableParameters.getMinColumnCount();
        boolean columnsCondition = minColumnsCondition && isColumnsBelowMin;
        // A null minimum skips its check; the layout is valid only when neither rows nor columns
        // fall short.
        return !rowsCondition && !columnsCondition;
    }
}
