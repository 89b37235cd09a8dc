package org.Welnomex.design;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a narrow table column (cells and header) centred: an {@link Icon} value is shown as the
 * picture, any other value as its text.
 */
public class ImageRenderer extends DefaultTableCellRenderer {

	public ImageRenderer() {
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value instanceof Icon ? null : value, isSelected, hasFocus, row,
				column);
		setIcon(value instanceof Icon ? (Icon) value : null);
		return this;
	}
}
