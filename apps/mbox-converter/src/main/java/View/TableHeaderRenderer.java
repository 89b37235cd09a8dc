/*
 * Table header bound to the given column model that keeps the width computed by JTableHeader but
 * fixes the preferred height at 22 pixels.
 */
package View;

import java.awt.Dimension;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

class TableHeaderRenderer
extends JTableHeader {
    final HomeWindow homeWindow;

    TableHeaderRenderer(HomeWindow homeWindow, TableColumnModel columnModel) {
        super(columnModel);
        this.homeWindow = homeWindow;
    }

    @Override
    public Dimension getPreferredSize() {
        // Only the height is replaced; the width still follows the columns.
        Dimension size = super.getPreferredSize();
        size.height = 22;
        return size;
    }
}
