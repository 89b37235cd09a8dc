/*
 * Table model in which isCellEditable returns false for every row and column, so its cells cannot
 * be edited in place.
 */
package View;

import javax.swing.table.DefaultTableModel;

class ExportTableModel extends DefaultTableModel {
    final HomeWindow homeWindow;

    ExportTableModel(HomeWindow window) {
        this.homeWindow = window;
    }

    public boolean isCellEditable(int row, int column) {
        return false;
    }
}
