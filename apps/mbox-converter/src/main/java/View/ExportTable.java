/*
 * Table that gives each cell rendered by a JComponent a tooltip with its value's text, black text,
 * and a background striped by view row: even rows light grey, odd rows white.
 */
package View;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

class ExportTable extends JTable {
    final HomeWindow homeWindow;

    ExportTable(HomeWindow window, TableModel model) {
        super(model);
        this.homeWindow = window;
    }

    public Component prepareRenderer(TableCellRenderer renderer, int p_row, int p_column) {
        Component c = super.prepareRenderer(renderer, p_row, p_column);
        if(c instanceof JComponent) {
            JComponent cell = (JComponent)c;
            cell.setToolTipText(this.getValueAt(p_row, p_column).toString());
            Color rowColor1 = new Color(211, 211, 211);
            Color rowColor2 = Color.white;
            // Colours are set on every call because Swing reuses one renderer component for many
            // cells, so row 0 is grey (211, 211, 211), row 1 white, and so on.
            cell.setBackground(p_row % 2 == 0 ? rowColor1 : rowColor2);
            cell.setForeground(Color.BLACK);
            rowColor1 = null;
            rowColor2 = null;
        }

        return c;
    }
}
