/*
 * Paints a rounded outline and, when pointerSize is above 0, a triangular pointer under it, both
 * as one anti-aliased shape. The insets are fixed at construction to half the radius on each side
 * plus the pointer's height at the bottom, so content clears the corners and the pointer.
 */
package org.Welnomex.design;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.geom.Area;
import java.awt.geom.RoundRectangle2D;

import javax.swing.border.AbstractBorder;

/**
 * A rounded line border ("speech bubble"): a line of the given colour and thickness with corners of
 * the given radius, and a pointer of the given size on the bottom edge (none when the size is 0).
 */
public class TextBubbleBorder extends AbstractBorder {

	private final Color color;
	private final int thickness;
	private final int radii;
	private final int pointerSize;
	private final Insets insets;

	public TextBubbleBorder(Color color, int thickness, int radii, int pointerSize) {
		this.color = color;
		this.thickness = thickness;
		this.radii = radii;
		this.pointerSize = pointerSize;
		// Radius 10 and pointer 7 give insets top 5, left 5, bottom 12, right 5.
		int pad = radii / 2;
		this.insets = new Insets(pad, pad, pad + pointerSize, pad);
	}

	@Override
	public Insets getBorderInsets(Component c) {
		return new Insets(insets.top, insets.left, insets.bottom, insets.right);
	}

	@Override
	public Insets getBorderInsets(Component c, Insets i) {
		i.set(insets.top, insets.left, insets.bottom, insets.right);
		return i;
	}

	@Override
	public boolean isBorderOpaque() {
		return false;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		// Drawing on a copy keeps the hint and stroke off the caller's Graphics.
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			int half = thickness / 2;
			// The stroke is centred on the path, so the shape is inset by half the thickness.
			// Height 50, thickness 2 and pointer 7 give a bubble 41 high starting at y + 1.
			int bottomLine = height - thickness - pointerSize;
			RoundRectangle2D.Double bubble = new RoundRectangle2D.Double(x + half, y + half, width - thickness,
					bottomLine, radii, radii);
			Area area = new Area(bubble);
			if (pointerSize > 0) {
				int pointerLeft = x + radii + pointerSize;
				Polygon pointer = new Polygon();
				pointer.addPoint(pointerLeft, y + half + bottomLine);
				pointer.addPoint(pointerLeft + pointerSize, y + half + bottomLine);
				pointer.addPoint(pointerLeft + pointerSize / 2, y + height - half);
				area.add(new Area(pointer));
			}
			g2.setColor(color);
			g2.setStroke(new BasicStroke(thickness));
			g2.draw(area);
		} finally {
			g2.dispose();
		}
	}
}
