/*
 * Table model for the home window that reports every cell as not editable, whatever row or column
 * is asked.
 */
package View;

import javax.swing.table.DefaultTableModel;

class MainTableModel
extends DefaultTableModel {
    final HomeWindow homeWindow;

    MainTableModel(HomeWindow homeWindow) {
        this.homeWindow = homeWindow;
    }

    @Override
    public boolean isCellEditable(int r, int c) {
        return false;
    }
}
