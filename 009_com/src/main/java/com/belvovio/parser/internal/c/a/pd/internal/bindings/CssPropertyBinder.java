/*
 * Exposes the style properties of a CssStyleDeclaration to a MemberBinder. registerProperties
 * hands the binder one named entry per property. Each entry pairs a read delegate (Func1) with a
 * write delegate (Action2). Every delegate takes untyped arguments from the binder, casts them to
 * CssStyleDeclaration and PropertyValue, and forwards to the matching getX or setX method on the
 * enclosing binder, so the property logic lives in those methods and this code only wires names to
 * them. Each of the 244 delegates captures the binder instance built from the HtmlDocument, which
 * makes that instance the state they all share.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.css.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

/**
 * Specialises ElementBinding for CssStyleDeclaration, so the declaration is the element type that
 * every delegate below receives after its cast.
 */
public class CssPropertyBinder extends ElementBinding<CssStyleDeclaration> {

    /**
     * Only forwards the document to ElementBinding; this class keeps no fields of its own, and
     * every delegate reaches that shared state through the enclosing instance.
     */
    public CssPropertyBinder(HtmlDocument document) {
        super(document);
    }

    /**
     * Returns the same constant whatever document or declaration is involved, so changing it
     * renames the type for every object bound by this class at once.
     */
    @Override
    public String getTypeName() {
        return "CSS2Properties";
    }

    // Registers a getter and a setter delegate for every CSS2 property.
    @Override
    protected void registerProperties(MemberBinder binder) {
        // Each of the 122 calls here has the same shape: a property name, the constant 3 passed
        // unchanged every time, a Func1 that reads and an Action2 that writes. The name string is
        // the method suffix with its first letter lowered, so azimuth pairs with getAzimuth and
        // setAzimuth. When a getter or setter is renamed, the string and both delegate bodies have
        // to change together, because nothing here checks that they match.
        binder.addIndexedProperty("azimuth", 3,
        		new Func1() {
        			// read does not override anything in Func1, since it has no @Override. Outside
        			// this expression the anonymous type cannot be named, so read is reachable
        			// only through apply below; it keeps the typed call in one place.
        			public PropertyValue read(CssStyleDeclaration element) {
        				// The qualified this selects the enclosing binder rather than the
        				// anonymous Func1 instance, so every delegate keeps a reference to this
        				// binder and calls its getter on whatever declaration it is handed. The
        				// result is returned as is; a null from getAzimuth comes back as null.
        				return CssPropertyBinder.this.getAzimuth(element);
        			}

        			// apply is the untyped entry point the binder invokes when the property is
        			// read.
        			@Override
        			public Object apply(Object o) {
        				// The cast throws ClassCastException if the binder passes anything other
        				// than a CssStyleDeclaration. A null argument passes the cast and reaches
        				// getAzimuth as null.
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					// write mirrors read: it does not override anything and is reached only
					// through accept, giving the setter call typed arguments.
					public void write(CssStyleDeclaration element, PropertyValue value) {
						// The value is handed to setAzimuth exactly as accept received it; the
						// delegate neither copies nor checks it, so any validation or
						// normalisation has to live in the setter.
						CssPropertyBinder.this.setAzimuth(element, value);
					}

					// accept is the untyped entry point the binder invokes when the property is
					// assigned; it returns nothing, so a setter cannot report a result back
					// through this path.
					@Override
					public void accept(Object o, Object o1) {
						// Both casts run before the setter does. A wrong element type or a value
						// that is not a PropertyValue throws ClassCastException and no assignment
						// happens. A null value passes the cast and reaches setAzimuth as null.
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // In CSS, background is the shorthand over the five backgroundX entries registered next.
        // This registration only routes it to getBackground and setBackground, so any syncing
        // between the shorthand and its parts has to happen inside those methods, not here.
        binder.addIndexedProperty("background", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				// The getter runs on every read through the binder; this delegate caches
        				// nothing, so a value changed through setBackgroundColor or the other
        				// parts is visible on the next read if getBackground derives it.
        				return CssPropertyBinder.this.getBackground(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setBackground(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // backgroundAttachment pairs with getBackgroundAttachment and setBackgroundAttachment by
        // the same first-letter rule. A typo in the string would publish the property under a name
        // that no longer matches its methods, with no error at registration.
        binder.addIndexedProperty("backgroundAttachment", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getBackgroundAttachment(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						// The setter receives the declaration and the value in the same order
						// accept received them, element first; swapping the casts would throw on
						// every write.
						CssPropertyBinder.this.setBackgroundAttachment(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // The read delegate returns whatever getBackgroundColor yields without conversion, so the
        // binder sees a PropertyValue typed as Object and any unwrapping happens on the binder's
        // side.
        binder.addIndexedProperty("backgroundColor", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getBackgroundColor(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setBackgroundColor(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // backgroundImage follows the same pattern; its value goes through the cast to
        // PropertyValue like every other entry, with no special case for image references.
        binder.addIndexedProperty("backgroundImage", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getBackgroundImage(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						// As with every setter call here, the value arrives after the cast; a null
						// reaches setBackgroundImage as null, so clearing the image depends on how
						// that setter treats null.
						CssPropertyBinder.this.setBackgroundImage(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // Each entry, backgroundPosition included, gets its own pair of anonymous delegate
        // objects. No delegate is shared between properties, so editing one block never changes
        // the behaviour of another.
        binder.addIndexedProperty("backgroundPosition", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getBackgroundPosition(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setBackgroundPosition(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // backgroundRepeat is the last of the background group; the entries that follow switch to
        // the border family.
        binder.addIndexedProperty("backgroundRepeat", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getBackgroundRepeat(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setBackgroundRepeat(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // In CSS, border is the shorthand over the four side entries and over the colour, style
        // and width groups. Here it is only a name bound to getBorder and setBorder; how it
        // relates to those entries is decided in those methods.
        binder.addIndexedProperty("border", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getBorder(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setBorder(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // borderCollapse, with borderSpacing, captionSide, emptyCells and tableLayout further
        // down, is one of the CSS table properties. It is registered in the same way as every
        // other entry, with no extra arguments.
        binder.addIndexedProperty("borderCollapse", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getBorderCollapse(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setBorderCollapse(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // borderColor is the CSS shorthand for the four side colours registered further down, and,
        // like borderStyle, it is registered before those sides.
        binder.addIndexedProperty("borderColor", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getBorderColor(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setBorderColor(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // borderSpacing sits between borderColor and borderStyle, so the border entries are not
        // grouped strictly by kind; find an entry by its name string, not by its position.
        binder.addIndexedProperty("borderSpacing", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getBorderSpacing(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setBorderSpacing(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // borderStyle is the CSS shorthand for the four side styles registered further down; only
        // its getter and setter can tie it to them.
        binder.addIndexedProperty("borderStyle", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getBorderStyle(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setBorderStyle(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // The side entries are registered top, right, bottom, left, the CSS clockwise order. The
        // colour, style and width groups below and the margin and padding groups follow the same
        // order, so a new side-based group should keep it.
        binder.addIndexedProperty("borderTop", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				// Like every getter call, this passes only the declaration; the binder
        				// instance supplies anything else the getter needs, such as the document
        				// it was built with.
        				return CssPropertyBinder.this.getBorderTop(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setBorderTop(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // borderRight is the second side in the clockwise order.
        binder.addIndexedProperty("borderRight", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getBorderRight(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setBorderRight(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // borderBottom is the third side in the clockwise order.
        binder.addIndexedProperty("borderBottom", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getBorderBottom(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setBorderBottom(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // borderLeft closes the side group; the per-side colour entries start next.
        binder.addIndexedProperty("borderLeft", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getBorderLeft(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setBorderLeft(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // The per-side colour entries are named border, side, then Color, and their methods follow
        // the same pattern, as in getBorderTopColor.
        binder.addIndexedProperty("borderTopColor", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getBorderTopColor(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setBorderTopColor(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // borderRightColor follows the same rule and the same clockwise order.
        binder.addIndexedProperty("borderRightColor", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getBorderRightColor(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setBorderRightColor(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // borderBottomColor is the third of the side colours.
        binder.addIndexedProperty("borderBottomColor", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getBorderBottomColor(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setBorderBottomColor(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // borderLeftColor is the last side colour; the per-side style entries follow.
        binder.addIndexedProperty("borderLeftColor", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getBorderLeftColor(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setBorderLeftColor(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // The per-side style entries mirror the colour group above, each bound to its own
        // getBorderXStyle and setBorderXStyle pair.
        binder.addIndexedProperty("borderTopStyle", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getBorderTopStyle(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setBorderTopStyle(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // borderRightStyle is the second of the side styles.
        binder.addIndexedProperty("borderRightStyle", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getBorderRightStyle(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setBorderRightStyle(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // borderBottomStyle is the third of the side styles.
        binder.addIndexedProperty("borderBottomStyle", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getBorderBottomStyle(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setBorderBottomStyle(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // borderLeftStyle is the last side style; the per-side widths come next.
        binder.addIndexedProperty("borderLeftStyle", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getBorderLeftStyle(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setBorderLeftStyle(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // The per-side width entries follow the same clockwise order, with the width shorthand
        // registered after them.
        binder.addIndexedProperty("borderTopWidth", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getBorderTopWidth(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setBorderTopWidth(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // borderRightWidth is the second of the side widths.
        binder.addIndexedProperty("borderRightWidth", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getBorderRightWidth(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setBorderRightWidth(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // borderBottomWidth is the third of the side widths.
        binder.addIndexedProperty("borderBottomWidth", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getBorderBottomWidth(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setBorderBottomWidth(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // borderLeftWidth is the last side width, directly before the width shorthand.
        binder.addIndexedProperty("borderLeftWidth", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getBorderLeftWidth(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setBorderLeftWidth(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // Unlike borderColor and borderStyle, which come before their side entries, borderWidth is
        // registered after its four sides. Anyone looking for the width shorthand beside the other
        // two will not find it there.
        binder.addIndexedProperty("borderWidth", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getBorderWidth(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setBorderWidth(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // bottom is one of the four CSS box offsets. The others (left, right, top) are spread
        // through the list by name, not kept together.
        binder.addIndexedProperty("bottom", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getBottom(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setBottom(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // captionSide is another table property; its delegates are identical in shape to those for
        // borderCollapse.
        binder.addIndexedProperty("captionSide", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getCaptionSide(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setCaptionSide(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // clear is bound to getClear and setClear; like all entries here it takes and returns a
        // PropertyValue, not a plain string.
        binder.addIndexedProperty("clear", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getClear(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setClear(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // clip follows the standard pattern; any parsing of its value belongs to setClip, since
        // the write delegate only casts.
        binder.addIndexedProperty("clip", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getClip(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setClip(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // color keeps its CSS name unchanged and maps to getColor and setColor, with no prefix to
        // avoid a clash.
        binder.addIndexedProperty("color", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getColor(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setColor(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // content goes through the same casts; the delegate does not look at what kind of
        // PropertyValue is passed.
        binder.addIndexedProperty("content", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getContent(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setContent(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // counterIncrement and counterReset are registered next to each other and differ only in
        // the methods they call.
        binder.addIndexedProperty("counterIncrement", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getCounterIncrement(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setCounterIncrement(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // counterReset is the second of the counter pair.
        binder.addIndexedProperty("counterReset", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getCounterReset(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setCounterReset(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // cue is the CSS shorthand over cueAfter and cueBefore, the two entries that follow; aural
        // properties like it are registered exactly like visual ones.
        binder.addIndexedProperty("cue", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getCue(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setCue(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // cueAfter is registered before cueBefore, matching the name order, not before-then-after.
        binder.addIndexedProperty("cueAfter", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getCueAfter(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setCueAfter(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // cueBefore is the last of the cue group.
        binder.addIndexedProperty("cueBefore", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getCueBefore(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setCueBefore(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // cursor follows the standard pattern with no special handling.
        binder.addIndexedProperty("cursor", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getCursor(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setCursor(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // direction is paired in CSS with unicodeBidi, registered much later; the two are separate
        // entries with separate methods.
        binder.addIndexedProperty("direction", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getDirection(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setDirection(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // display uses the usual getter and setter pair; whatever effect a display change has on
        // anything else is decided in setDisplay.
        binder.addIndexedProperty("display", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getDisplay(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setDisplay(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // elevation is another aural property, bound the same way as azimuth at the top.
        binder.addIndexedProperty("elevation", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getElevation(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setElevation(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // emptyCells is the camel-case form of the CSS name, which keeps the suffix rule intact
        // for getEmptyCells and setEmptyCells.
        binder.addIndexedProperty("emptyCells", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getEmptyCells(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setEmptyCells(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // This is the one entry whose name breaks the suffix rule. The exposed name is cssFloat,
        // but the methods are getFloat and setFloat, and the entry sits where float would sort
        // among the names. A rename has to keep this exception.
        binder.addIndexedProperty("cssFloat", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				// Only the methods carry the plain word Float; the delegate bodies are
        				// otherwise identical to their neighbours.
        				return CssPropertyBinder.this.getFloat(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setFloat(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // font is the CSS shorthand over the fontX entries that follow; its relation to them is
        // handled only inside getFont and setFont.
        binder.addIndexedProperty("font", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getFont(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setFont(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // fontFamily is the first of the font longhands, bound to getFontFamily and setFontFamily.
        binder.addIndexedProperty("fontFamily", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getFontFamily(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setFontFamily(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // fontSize follows the same suffix rule; no unit handling happens in the delegate.
        binder.addIndexedProperty("fontSize", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getFontSize(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setFontSize(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // fontSizeAdjust comes before fontStretch because the list follows the names here.
        binder.addIndexedProperty("fontSizeAdjust", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getFontSizeAdjust(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setFontSizeAdjust(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // fontStretch follows the standard pattern.
        binder.addIndexedProperty("fontStretch", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getFontStretch(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setFontStretch(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // fontStyle is bound to getFontStyle and setFontStyle, separate from borderStyle and
        // outlineStyle despite the shared word.
        binder.addIndexedProperty("fontStyle", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getFontStyle(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setFontStyle(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // fontVariant follows the standard pattern.
        binder.addIndexedProperty("fontVariant", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getFontVariant(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setFontVariant(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // fontWeight closes the font group; any numeric or keyword handling lives in its setter.
        binder.addIndexedProperty("fontWeight", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getFontWeight(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setFontWeight(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // height is one of six sizing entries; the other five (maxHeight, maxWidth, minHeight,
        // minWidth and width) appear later.
        binder.addIndexedProperty("height", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getHeight(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setHeight(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // left is the second of the scattered box offsets, after bottom.
        binder.addIndexedProperty("left", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getLeft(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setLeft(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // letterSpacing is registered here and wordSpacing near the end; they share no delegate.
        binder.addIndexedProperty("letterSpacing", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getLetterSpacing(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setLetterSpacing(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // lineHeight follows the standard pattern.
        binder.addIndexedProperty("lineHeight", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getLineHeight(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setLineHeight(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // listStyle is the CSS shorthand over the three listStyle entries that follow; as with the
        // other shorthands, registration only binds its own pair of methods.
        binder.addIndexedProperty("listStyle", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getListStyle(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setListStyle(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // listStyleImage is the first list longhand.
        binder.addIndexedProperty("listStyleImage", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getListStyleImage(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setListStyleImage(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // listStylePosition is the second list longhand.
        binder.addIndexedProperty("listStylePosition", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getListStylePosition(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setListStylePosition(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // listStyleType is the last list longhand.
        binder.addIndexedProperty("listStyleType", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getListStyleType(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setListStyleType(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // margin is the CSS shorthand over the four side margins that follow in clockwise order;
        // here the shorthand comes before its sides.
        binder.addIndexedProperty("margin", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getMargin(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setMargin(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // marginTop starts the margin sides.
        binder.addIndexedProperty("marginTop", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getMarginTop(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setMarginTop(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // marginRight is the second margin side.
        binder.addIndexedProperty("marginRight", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getMarginRight(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setMarginRight(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // marginBottom is the third margin side.
        binder.addIndexedProperty("marginBottom", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getMarginBottom(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setMarginBottom(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // marginLeft is the last margin side.
        binder.addIndexedProperty("marginLeft", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getMarginLeft(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setMarginLeft(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // markerOffset is bound like any other entry; the binder gives it no special treatment.
        binder.addIndexedProperty("markerOffset", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getMarkerOffset(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setMarkerOffset(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // marks is one of the CSS paged-media properties, with orphans, page, pageBreakX, size and
        // widows further down.
        binder.addIndexedProperty("marks", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getMarks(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setMarks(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // maxHeight starts the max and min sizing entries, which run max before min and height
        // before width, following the names.
        binder.addIndexedProperty("maxHeight", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getMaxHeight(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setMaxHeight(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // maxWidth is the second sizing limit.
        binder.addIndexedProperty("maxWidth", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getMaxWidth(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setMaxWidth(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // minHeight is the third sizing limit.
        binder.addIndexedProperty("minHeight", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getMinHeight(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setMinHeight(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // minWidth is the last sizing limit.
        binder.addIndexedProperty("minWidth", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getMinWidth(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setMinWidth(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // orphans is registered here and widows near the end, each with its own methods.
        binder.addIndexedProperty("orphans", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getOrphans(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setOrphans(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // outline is the CSS shorthand over outlineColor, outlineStyle and outlineWidth, which
        // follow in that order.
        binder.addIndexedProperty("outline", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getOutline(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setOutline(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // outlineColor is the first outline longhand.
        binder.addIndexedProperty("outlineColor", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getOutlineColor(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setOutlineColor(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // outlineStyle is the second outline longhand.
        binder.addIndexedProperty("outlineStyle", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getOutlineStyle(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setOutlineStyle(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // outlineWidth is the last outline longhand; unlike borderWidth, the outline shorthand
        // precedes all its parts.
        binder.addIndexedProperty("outlineWidth", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getOutlineWidth(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setOutlineWidth(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // overflow follows the standard pattern.
        binder.addIndexedProperty("overflow", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getOverflow(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setOverflow(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // padding is the CSS shorthand over the four side paddings that follow in clockwise order.
        binder.addIndexedProperty("padding", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getPadding(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setPadding(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // paddingTop starts the padding sides.
        binder.addIndexedProperty("paddingTop", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getPaddingTop(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setPaddingTop(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // paddingRight is the second padding side.
        binder.addIndexedProperty("paddingRight", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getPaddingRight(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setPaddingRight(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // paddingBottom is the third padding side.
        binder.addIndexedProperty("paddingBottom", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getPaddingBottom(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setPaddingBottom(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // paddingLeft is the last padding side.
        binder.addIndexedProperty("paddingLeft", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getPaddingLeft(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setPaddingLeft(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // page is a paged-media entry, bound to getPage and setPage.
        binder.addIndexedProperty("page", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getPage(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setPage(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // The three page-break entries run After, Before, Inside, following the names, each with
        // its own methods.
        binder.addIndexedProperty("pageBreakAfter", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getPageBreakAfter(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setPageBreakAfter(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // pageBreakBefore is the second page-break entry.
        binder.addIndexedProperty("pageBreakBefore", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getPageBreakBefore(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setPageBreakBefore(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // pageBreakInside is the last page-break entry.
        binder.addIndexedProperty("pageBreakInside", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getPageBreakInside(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setPageBreakInside(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // pause is the CSS aural shorthand over pauseAfter and pauseBefore, which follow.
        binder.addIndexedProperty("pause", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getPause(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setPause(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // pauseAfter is the first pause longhand.
        binder.addIndexedProperty("pauseAfter", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getPauseAfter(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setPauseAfter(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // pauseBefore is the last pause longhand.
        binder.addIndexedProperty("pauseBefore", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getPauseBefore(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setPauseBefore(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // pitch and pitchRange are separate aural entries that share only the start of their
        // names.
        binder.addIndexedProperty("pitch", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getPitch(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setPitch(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // pitchRange follows the standard pattern.
        binder.addIndexedProperty("pitchRange", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getPitchRange(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setPitchRange(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // playDuring follows the standard pattern; its value is passed through untouched like
        // every other.
        binder.addIndexedProperty("playDuring", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getPlayDuring(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setPlayDuring(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // position is bound to getPosition and setPosition. Its link to the box offsets top,
        // right, bottom and left is not expressed here.
        binder.addIndexedProperty("position", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getPosition(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setPosition(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // quotes follows the standard pattern.
        binder.addIndexedProperty("quotes", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getQuotes(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setQuotes(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // richness is an aural entry, bound like the rest.
        binder.addIndexedProperty("richness", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getRichness(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setRichness(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // right is the third of the scattered box offsets.
        binder.addIndexedProperty("right", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getRight(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setRight(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // size is a paged-media entry; its name is the bare word size, so its methods are getSize
        // and setSize.
        binder.addIndexedProperty("size", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getSize(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setSize(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // speak starts the speech group (speakHeader, speakNumeral, speakPunctuation, speechRate),
        // each bound to its own pair of methods.
        binder.addIndexedProperty("speak", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getSpeak(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setSpeak(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // speakHeader is the second speech entry.
        binder.addIndexedProperty("speakHeader", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getSpeakHeader(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setSpeakHeader(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // speakNumeral is the third speech entry.
        binder.addIndexedProperty("speakNumeral", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getSpeakNumeral(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setSpeakNumeral(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // speakPunctuation is the fourth speech entry.
        binder.addIndexedProperty("speakPunctuation", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getSpeakPunctuation(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setSpeakPunctuation(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // speechRate sorts after the speak entries because of its spelling and closes that run.
        binder.addIndexedProperty("speechRate", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getSpeechRate(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setSpeechRate(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // stress is an aural entry, bound like the rest.
        binder.addIndexedProperty("stress", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getStress(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setStress(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // tableLayout is the last of the table properties registered here.
        binder.addIndexedProperty("tableLayout", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getTableLayout(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setTableLayout(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // textAlign starts the text group, which runs through textTransform.
        binder.addIndexedProperty("textAlign", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getTextAlign(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setTextAlign(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // textDecoration is the second text entry.
        binder.addIndexedProperty("textDecoration", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getTextDecoration(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setTextDecoration(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // textIndent is the third text entry.
        binder.addIndexedProperty("textIndent", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getTextIndent(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setTextIndent(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // textShadow is the fourth text entry.
        binder.addIndexedProperty("textShadow", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getTextShadow(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setTextShadow(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // textTransform is the last text entry.
        binder.addIndexedProperty("textTransform", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getTextTransform(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setTextTransform(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // top is the last of the scattered box offsets.
        binder.addIndexedProperty("top", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getTop(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setTop(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // unicodeBidi pairs with getUnicodeBidi and setUnicodeBidi. The lowered first letter makes
        // the name start with lowercase u, while the method suffix keeps Unicode capitalised.
        binder.addIndexedProperty("unicodeBidi", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getUnicodeBidi(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setUnicodeBidi(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // verticalAlign follows the standard pattern.
        binder.addIndexedProperty("verticalAlign", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getVerticalAlign(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setVerticalAlign(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // visibility is bound to getVisibility and setVisibility.
        binder.addIndexedProperty("visibility", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getVisibility(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setVisibility(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // voiceFamily and volume are the last aural entries in the list.
        binder.addIndexedProperty("voiceFamily", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getVoiceFamily(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setVoiceFamily(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // volume follows the standard pattern.
        binder.addIndexedProperty("volume", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getVolume(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setVolume(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // whiteSpace follows the suffix rule, with the second word capitalised in both name and
        // methods.
        binder.addIndexedProperty("whiteSpace", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getWhiteSpace(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setWhiteSpace(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // widows is the paged-media counterpart of orphans above.
        binder.addIndexedProperty("widows", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getWidows(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setWidows(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // width is the plain sizing entry, apart from the min and max limits.
        binder.addIndexedProperty("width", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getWidth(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setWidth(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // wordSpacing is the counterpart of letterSpacing above.
        binder.addIndexedProperty("wordSpacing", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				return CssPropertyBinder.this.getWordSpacing(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setWordSpacing(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
        // zIndex is the last registration. A new property added after it needs the same four
        // parts: the name string, the constant 3, a Func1 whose apply casts and calls the getter,
        // and an Action2 whose accept casts both arguments and calls the setter.
        binder.addIndexedProperty("zIndex", 3,
        		new Func1() {
        			public PropertyValue read(CssStyleDeclaration element) {
        				// The suffix rule capitalises only the first letter, so zIndex maps to
        				// getZIndex with two capitals in a row.
        				return CssPropertyBinder.this.getZIndex(element);
        			}

        			@Override
        			public Object apply(Object o) {
        				return read((CssStyleDeclaration) o);
        			}
        		}, new Action2() {
					public void write(CssStyleDeclaration element, PropertyValue value) {
						CssPropertyBinder.this.setZIndex(element, value);
					}

					@Override
					public void accept(Object o, Object o1) {
						// The final write delegate behaves like all the others: a wrong type
						// throws ClassCastException before setZIndex runs, and a null value
						// reaches it as null.
						write((CssStyleDeclaration) o, (PropertyValue) o1);
					}
				});
    }
}
