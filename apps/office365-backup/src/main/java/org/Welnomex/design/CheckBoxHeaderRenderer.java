/*
 * Renders one table column's header as a single shared check box and keeps it in step with that
 * column's cells both ways. A mouse listener on the header flips the box and writes the new
 * Boolean into every row of the target model column. A listener on the table model recomputes the
 * box from the cells after each model change. The header must already belong to a table when the
 * renderer is built, since the constructor registers on that table's model.
 */
package org.Welnomex.design;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Header of a check box column: a "select all" check box. Clicking the header sets every row of
 * the column to the new state; the box shows checked while every row is checked.
 */
public class CheckBoxHeaderRenderer implements TableCellRenderer {

	private final JCheckBox check = new JCheckBox();
	private final JTableHeader header;
	private final int targetColumn;

	public CheckBoxHeaderRenderer(JTableHeader header, final int targetColumn) {
		this.header = header;
		this.targetColumn = targetColumn;
		check.setHorizontalAlignment(SwingConstants.CENTER);
		check.setBorderPainted(true);
		check.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		header.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				JTable table = ((JTableHeader) e.getSource()).getTable();
				int viewColumn = table.getColumnModel().getColumnIndexAtX(e.getX());
				// A click between or beyond columns gives -1. The view index is converted so the
				// target column is still found after columns are moved.
				if (viewColumn < 0 || table.convertColumnIndexToModel(viewColumn) != targetColumn) {
					return;
				}
				// Rows {false, true} show an unchecked box because not all are checked, so a click
				// writes true into both.
				boolean selected = !check.isSelected();
				check.setSelected(selected);
				TableModel model = table.getModel();
				for (int i = 0; i < model.getRowCount(); i++) {
					model.setValueAt(selected, i, targetColumn);
				}
				((JTableHeader) e.getSource()).repaint();
			}
		});
		header.getTable().getModel().addTableModelListener(new TableModelListener() {
			@Override
			public void tableChanged(TableModelEvent e) {
				check.setSelected(allChecked());
				CheckBoxHeaderRenderer.this.header.repaint();
			}
		});
	}

	private boolean allChecked() {
		TableModel model = header.getTable().getModel();
		if (model.getRowCount() == 0) {
			return false;
		}
		for (int i = 0; i < model.getRowCount(); i++) {
			if (!Boolean.TRUE.equals(model.getValueAt(i, targetColumn))) {
				return false;
			}
		}
		return true;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		check.setBackground(header.getBackground());
		return check;
	}
}
