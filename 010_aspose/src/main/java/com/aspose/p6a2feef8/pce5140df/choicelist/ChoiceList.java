/*
 * Defines the choice-list form element and its layout. The constructor seeds default attributes.
 * `layout` finds the enclosing field template and collects one display string per child of each
 * visible item. It also parses integer values from items flagged for saving and turns the first
 * saved value into a selection index. It then sizes a list box through the shared text-box layout
 * and registers the list box and the canvases with the builder. Runtime failures during layout are
 * printed instead of being passed to the caller.
 */
package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.p6a2feef8.layout.LayoutBuilder;
import com.aspose.p6a2feef8.layout.LayoutItem;
import com.aspose.internal.xfa.LayoutVisitor;
import com.aspose.p6a2feef8.layout.PortionSettings;
import com.aspose.p6a2feef8.layout.PropertyValue;
import com.aspose.p6a2feef8.layout.XmlValueReader;
import com.aspose.p6a2feef8.pce5140df.xfaattr.AbstractNode;
import com.aspose.p6a2feef8.pce5140df.xfaattr.ItemList;
import com.aspose.p6a2feef8.pce5140df.xfaattr.PropertyBase;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.Console;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.diagram.geometry.Line;

import java.util.Iterator;

/**
 * Layout item for a choice list. Its attributes live in the inherited key/value store, and its
 * drawn form is a `Line` object built during layout.
 */
public class ChoiceList extends PortionSettings implements LayoutItem {
	/**
	 * List box built by the most recent `layout` call; each call replaces it with a new one.
	 */
	private Line listBox;

	public ChoiceList() {
		// Seeds the five attributes with defaults: `commitOn` and `open` from constants,
		// `textEntry` off, and `use` and `usehref` empty.
		KeyEnumerator.put(this, "commitOn", ValueConverter.cloneValue(FlagKind.ENTER));
		KeyEnumerator.put(this, "open", ValueConverter.cloneValue(KeywordTokensThroughCaseFour.doToken));
		KeyEnumerator.putBoolean(this, "textEntry", false);
		KeyEnumerator.putString(this, "use", "");
		KeyEnumerator.putString(this, "usehref", "");
	}

	@Override
	public void accept(LayoutVisitor visitor) {
		// Brackets the inherited traversal with begin and end callbacks, so a visitor can act both
		// before and after what the superclass visits.
		visitor.beginVisit(this);
		super.accept(visitor);
		visitor.endVisit(this);
	}

	@Override
	public void readAttributes(XmlValueReader reader, XmlNode node) {
		super.readAttributes(reader, node);
	}

	@Override
	public PropertyValue create() {
		// Factory for new nodes of this kind; the result carries only the constructor defaults.
		return new ChoiceList();
	}

	/**
	 * Static so the element name can be read without an instance; `getName` returns the same
	 * string.
	 */
	public static String getElementName() {
		return "choiceList";
	}

	@Override
	public String getName() {
		return getElementName();
	}

	@Override
	public void layout(Canvas canvas0, Canvas canvas1, LayoutBuilder builder, PointF position, SizeF size) {
		// Any runtime failure inside layout is printed and swallowed, so a faulty choice list does
		// not stop the caller's layout.
		try {
			// With no enclosing template, nothing is built or added to the builder.
			Field2 template = TextEdit.findTemplate(getParent());

			List<String> visibles = new List<String>();
			RectangleF bounds;
			// Stays -1 (no selection) unless the first saved value is found at a position inside
			// the visible list.
			int selIndex = -1;
			if (template != null) {
				ItemList itemList = template.resolveAll("..#items[*]");

				if (itemList.getCount() > 0) {

					// `r` keeps saved values in document order, and `sorted` is a sorted copy used
					// to rank the first of them.
					List<Integer> r = new List<Integer>();
					List<Integer> sorted = new List<Integer>();

					Iterator etemList = itemList.getItems().iterator();
					while (etemList.hasNext()) {
						
						// start save flag
						AbstractNode item = (AbstractNode) etemList.next();
						// Only items whose `save` attribute is exactly "1" contribute values. Each
						// child that fails to parse as an integer is skipped by the empty catch.
						if ("1".equals(((PropertyBase) item.getAttributes().get_Item("save")).getText())) {
							Iterator nodeItemList = ((RefModel)item).getNodes().getItems().iterator();
							while (nodeItemList.hasNext()) {
								AbstractNode node = (AbstractNode) nodeItemList.next();
								try {
									r.addItem(IntConverter.parse(ValueField.stringValue((PropertyValue)node)));
								} catch (RuntimeException ex) {
								}
							}
						}
						// end save flag

						// start presence flag
						if (((PresenceKind)((PropertyBase) item.getAttributes().get_Item("presence")).getValue()).equals(PresenceKind.VISIBLE)) {
							// Reached only for items whose presence is visible; each child's text
							// becomes one list entry.
							Iterator nodeItemList = ((RefModel)item).getNodes().getItems().iterator();
							while (nodeItemList.hasNext()) {
								AbstractNode node = (AbstractNode) nodeItemList.next();
								String str = ValueField.stringValue((PropertyValue)node);
								// A null value becomes an empty entry, so every child still takes
								// one slot and positions stay aligned with item order.
								if (str == null)
									str = "";
								visibles.addItem(str);
							}
						}
						// end presence flag
					}

					// The position of the first saved value in sorted order, if it falls inside
					// the visible list, becomes a one-based index. Example: saved values 3, 1, 2
					// sort to 1, 2, 3, so value 3 sits at position 2. With three visible entries,
					// `selIndex` becomes 3.
					if (r.size() > 0) {
						sorted.addRange(r);
						sorted.sort();

						for (int i = 0; i < sorted.size(); i++) {
							if (sorted.get_Item(i) == r.get_Item(0)) {
								if (i < visibles.size()) {
									selIndex = i + 1;
								}
							}
						}
					}
				}

				// Created with no selection; the computed index is applied after the text box has
				// been laid out.
				listBox = new Line(PointF.ZERO.copy(), "", visibles, -1);

				// Reuses the text-box layout to get the rectangle the list occupies for the given
				// position and size.
				bounds = TextEdit.layoutTextBox(this, builder, position.copy(), size.copy()).copy();

				listBox.setSelectedIndex(selIndex);
				listBox.setFont(TextEdit.buildFont(this));

				// Copies the laid-out location and size into the list box so both cover the same
				// area.
				bounds.getLocation().copyTo(listBox.getLocation());
				bounds.getSize().copyTo(listBox.getSize());

				// The list box is tied to the first canvas, which is registered whenever this
				// point is reached. The second canvas is added only when given.
				listBox.setCanvas(canvas0);
				builder.addItem(listBox);
				builder.addCanvas(canvas0);

				if (canvas1 != null) {
					builder.addCanvas(canvas1);
				}
			}

		} catch (RuntimeException ex) {
			Console.writeLine(ex);
		}

	}

	@Override
	public String[] getPropertyNames() {
		// Names of the three child elements this node accepts as properties, taken from those
		// element classes.
		return new String[] { OutlineEffect.getElementName(), BindNode.getElementName(), Spacing.getElementName() };
	}
}
