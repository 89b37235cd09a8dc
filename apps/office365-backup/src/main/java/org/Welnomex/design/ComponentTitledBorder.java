/*
 * Wraps another border and paints a check box over its top edge as the title, then passes mouse
 * events that land on the painted box to the box itself. paintBorder stores the box's painted area
 * in rect, and the panel listeners added by the constructor test events against it, so events
 * before the first paint are dropped. The top inset grows to the box's height so content stays
 * below it.
 */
package org.Welnomex.design;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * A titled border whose title is a check box: the box is painted over the top edge of the inner
 * border, and clicks on it in the panel are handed to the box (so the box toggles and fires its
 * listeners).
 */
public class ComponentTitledBorder implements Border, MouseListener, MouseMotionListener {

	private static final int OFFSET = 5;

	private final JCheckBox comp;
	private final JPanel container;
	private final Border border;
	private Rectangle rect;

	public ComponentTitledBorder(JCheckBox comp, JPanel container, Border border) {
		this.comp = comp;
		this.container = container;
		this.border = border;
		container.addMouseListener(this);
		container.addMouseMotionListener(this);
	}

	@Override
	public boolean isBorderOpaque() {
		return true;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Insets borderInsets = border.getBorderInsets(c);
		Insets insets = getBorderInsets(c);
		// The inner border is pushed down by half the extra top space so the box sits across its
		// top line: an inner top inset of 1 with a box 21 high gives insets.top 21 and temp 10.
		int temp = (insets.top - borderInsets.top) / 2;
		border.paintBorder(c, g, x, y + temp, width, height - temp);
		Dimension size = comp.getPreferredSize();
		rect = new Rectangle(OFFSET, 0, size.width, size.height);
		SwingUtilities.paintComponent(g, comp, (Container) c, rect);
	}

	@Override
	public Insets getBorderInsets(Component c) {
		Dimension size = comp.getPreferredSize();
		Insets insets = border.getBorderInsets(c);
		insets.top = Math.max(insets.top, size.height);
		return insets;
	}

	private void dispatchEvent(MouseEvent me) {
		if (rect != null && rect.contains(me.getX(), me.getY())) {
			// The copy carries coordinates relative to the box's own origin.
			comp.dispatchEvent(new MouseEvent(comp, me.getID(), me.getWhen(), me.getModifiersEx(),
					me.getX() - rect.x, me.getY() - rect.y,
					me.getClickCount(), me.isPopupTrigger(), me.getButton()));
			// The box is shown only through this border's painting, so the panel is repainted to
			// show its new look.
			if (!comp.isValid()) {
				container.repaint();
			}
		}
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		dispatchEvent(me);
	}

	@Override
	public void mouseEntered(MouseEvent me) {
		dispatchEvent(me);
	}

	@Override
	public void mouseExited(MouseEvent me) {
		dispatchEvent(me);
	}

	@Override
	public void mousePressed(MouseEvent me) {
		dispatchEvent(me);
	}

	@Override
	public void mouseReleased(MouseEvent me) {
		dispatchEvent(me);
		container.repaint();
	}

	@Override
	public void mouseMoved(MouseEvent me) {
	}

	@Override
	public void mouseDragged(MouseEvent me) {
	}
}
