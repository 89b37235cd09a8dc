/*
 * Models one parsed SVG node: its name, namespace, text, parent link and depth, plus tables of
 * explicit, default and presentation attributes and a table of child nodes. Every constructor
 * calls initDefaults, so each element starts with a stroke-width default of "-1". applyDefaults
 * later folds those defaults into the explicit attributes. It reads the inline style attribute
 * through parseStyleMap, so a property already set either way is not overwritten. deepCopy
 * rebuilds the node and, recursively, its children, pointing each copied child at the new copy as
 * its parent.
 */
package com.belvovio.parser.internal.svg.element;

import com.belvovio.parser.internal.svg.collections.Hashtable;
import com.belvovio.parser.internal.c.a.i.t.collections.KeyValuePair;
import com.belvovio.parser.internal.c.a.i.t.geometry2.BlackColor;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.runtime.collections.Generic.Dictionary;
import com.belvovio.parser.internal.runtime.collections.Generic.DictionaryEntry;
import com.belvovio.parser.internal.runtime.collections.Generic.ItemList;

import java.util.Iterator;

public class SvgElement {
    protected SvgElement parent = null;
    /**
     * Set only by the constructors that take a depth; the others leave it at 0. deepCopy carries
     * it over to the copy.
     */
    private int depth = 0;
    protected Hashtable attributes = new Hashtable();

    public Hashtable getAttributes() {
        return attributes;
    }

    public void setAttributes(Hashtable value) {
        attributes = value;
    }

    /**
     * Fallback values merged into attributes by applyDefaults. The field is final, so deepCopy
     * fills the copy's own table instead of sharing this one.
     */
    private final Hashtable defaultAttributes = new Hashtable();

    public Hashtable getDefaultAttributes() {
        return defaultAttributes;
    }

    public Hashtable presentationAttributes = new Hashtable();

    private final Dictionary<String, String> styleMap = new Dictionary<String, String>();
    /**
     * Child nodes under whatever keys the builder chose; deepCopy casts each value to SvgElement,
     * so only SvgElement values may be stored here.
     */
    public Hashtable children = new Hashtable();
    public String name = StringHelper.empty;
    protected String namespace;

    public String getNamespace() {
        return namespace;
    }

    public String text = StringHelper.empty;
    public ItemList<String> classNames = new ItemList<String>();
    protected ItemList<String> fontFamilies = new ItemList<String>();
    protected ItemList<String> transforms = new ItemList<String>();
    protected ItemList<String> fills = new ItemList<String>();
    protected ItemList<String> strokes = new ItemList<String>();
    /**
     * Stays -1 until assigned, and deepCopy does not carry it over.
     */
    public int index = -1;
    public ItemList<String> clipPaths = new ItemList<String>();
    public ItemList<String> markers = new ItemList<String>();
    public ItemList<String> filters = new ItemList<String>();
    public ItemList<String> gradients = new ItemList<String>();
    public ItemList<String> animations = new ItemList<String>();
    public Dictionary<Object,BlackColor> handlers = new Dictionary<Object, BlackColor>();

    /**
     * Leaves depth at 0 and namespace empty. The given table becomes the attribute table itself,
     * replacing the empty one created when the field was initialized.
     */
    public SvgElement(String name, Hashtable attributes, final SvgElement parent) {
        this.name = name;
        namespace = StringHelper.empty;
        this.parent = parent;
        this.attributes = attributes;
        initDefaults();
    }

    public SvgElement(final String namespace, final String name, final Hashtable attributes, final SvgElement parent, int depth) {
        this.namespace = namespace;
        this.name = name;
        this.parent = parent;
        this.attributes = attributes;
        this.depth = depth;
        initDefaults();
    }

    public SvgElement(final String name, final Hashtable attributes, final SvgElement parent, int depth) {
        this.name = name;
        namespace = StringHelper.empty;
        this.parent = parent;
        this.attributes = attributes;
        this.depth = depth;
        initDefaults();
    }

    /**
     * Used by deepCopy; it keeps the empty field-initialized tables and a null parent, so the
     * caller fills everything in afterwards.
     */
    public SvgElement() {
        initDefaults();
    }

    public SvgElement getParent() {
        return parent;
    }

    public void applyDefaults() {
        // Parses the style attribute into a local map on each call; the styleMap field is not
        // filled here.
        Dictionary<String, String> styleMap = SvgElement.parseStyleMap(this);
        // A stroke with no width in either place gets width "1". This must run before the defaults
        // loop: for example, stroke="red" alone yields stroke-width "1", and the loop then finds
        // stroke-width present and leaves it, instead of writing the "-1" default.
        if (!attributes.containsKey("stroke-width") && !styleMap.containsKey("stroke-width") &&
                (attributes.containsKey("stroke") || styleMap.containsKey("stroke"))) {
            attributes.replace("stroke-width", "1");
        }

        final Iterator entries = defaultAttributes.toEntries();
        try {
            while (entries.hasNext()) {
                KeyValuePair entry = (KeyValuePair) entries.next();
                boolean hasValue = false;
                if (attributes.containsKey(entry.getKey())) {
                    hasValue = true;
                } else if (attributes.containsKey("style") && styleMap.containsKey((String) entry.getKey())) {
                    hasValue = true;
                }
                if (!hasValue) {
                    attributes.replace(entry.getKey(), entry.getValue());
                }
            }
        } finally {
            // Disposes the iterator when it supports Disposable, even if the loop throws.
            if (TypeHelper.IsInstance(entries, Disposable.class)) {
                ((Disposable) entries).dispose();
            }
        }
    }

    public Object deepCopy() {
        // The no-arg constructor already seeds defaultAttributes with stroke-width. That is why
        // each copy loop checks for an existing key, using replace for absent keys and put2 for
        // present ones.
        SvgElement svgElement = new SvgElement();
        Iterator entries = attributes.toEntries();
        try {
            while (entries.hasNext()) {
                KeyValuePair entry = (KeyValuePair) entries.next();
                if (!svgElement.attributes.containsKey(entry.getKey())) {
                    svgElement.attributes.replace(entry.getKey(), entry.getValue());
                } else {
                    svgElement.attributes.put2(entry.getKey(), entry.getValue());
                }
            }
        } finally {
            if (TypeHelper.IsInstance(entries, Disposable.class)) {
                ((Disposable) entries).dispose();
            }
        }
        entries = defaultAttributes.toEntries();
        try {
            while (entries.hasNext()) {
                KeyValuePair entry = (KeyValuePair) entries.next();
                if (!svgElement.defaultAttributes.containsKey(entry.getKey())) {
                    svgElement.defaultAttributes.replace(entry.getKey(), entry.getValue());
                } else {
                    svgElement.defaultAttributes.put2(entry.getKey(), entry.getValue());
                }
            }
        } finally {
            if (TypeHelper.IsInstance(entries, Disposable.class)) {
                ((Disposable) entries).dispose();
            }
        }

        entries = presentationAttributes.toEntries();
        try {
            while (entries.hasNext()) {
                KeyValuePair entry = (KeyValuePair) entries.next();
                if (!svgElement.presentationAttributes.containsKey(entry.getKey())) {
                    svgElement.presentationAttributes.replace(entry.getKey(), entry.getValue());
                } else {
                    svgElement.presentationAttributes.put2(entry.getKey(), entry.getValue());
                }
            }
        } finally {
            if (TypeHelper.IsInstance(entries, Disposable.class)) {
                ((Disposable) entries).dispose();
            }
        }
        // Copies the styleMap field, using addItem for new keys and set_Item for existing ones.
        Iterator styleEntries = styleMap.entryIterator();
        try {
            while (styleEntries.hasNext()) {
                DictionaryEntry entry = (DictionaryEntry) styleEntries.next();
                if (!svgElement.styleMap.containsKey((String) entry.getKey())) {
                    svgElement.styleMap.addItem((String) entry.getKey(), (String) entry.getValue());
                } else {
                    svgElement.styleMap.set_Item((String) entry.getKey(), (String) entry.getValue());
                }
            }
        } finally {
            if (TypeHelper.IsInstance(styleEntries, Disposable.class)) {
                ((Disposable) styleEntries).dispose();
            }
        }

        // Besides the tables, only name, namespace, text, parent and depth are copied; the list
        // fields, index and handlers keep the fresh object's initial values.
        svgElement.name = name;
        svgElement.namespace = namespace;
        svgElement.text = text;
        // The fresh copy's parent is always null at this point, so the copy takes this element's
        // parent. The copy is not added to that parent's children.
        svgElement.parent = (svgElement.parent == null) ? parent : svgElement.parent;
        svgElement.depth = depth;

        entries = children.toEntries();
        try {
            while (entries.hasNext()) {
                KeyValuePair entry = (KeyValuePair) entries.next();
                // The recursion copies the whole subtree, and resetting parent makes each copied
                // child point at the copy rather than the original. Keys are reused unchanged.
                SvgElement chId = (SvgElement) ((SvgElement) entry.getValue()).deepCopy();
                chId.parent = svgElement;
                svgElement.children.replace(entry.getKey(), chId);
            }
        } finally {
            if (TypeHelper.IsInstance(entries, Disposable.class)) {
                ((Disposable) entries).dispose();
            }
        }
        return svgElement;
    }

    private void initDefaults() {
        // applyDefaults writes this "-1" stroke width when neither a stroke nor a stroke-width is
        // found.
        defaultAttributes.replace("stroke-width", "-1");
    }

    /**
     * Returns an empty map when there is no style attribute. Declarations are split on ";" and
     * each one on ":". Pieces without a second part are skipped, and the trimmed first two parts
     * become key and value. For example, "fill: red; stroke:blue" gives fill=red and stroke=blue.
     */
    private static Dictionary<String, String> parseStyleMap(SvgElement element) {
        Dictionary<String, String> map = new Dictionary<String, String>();
        if (!element.attributes.containsKey("style")) {
            return map;
        }

        final String[] styles = StringHelper.splitWithCount(element.attributes.get2("style").toString(), new String[]{";"}, 1);
        for (String style : styles) {
            String[] cols = StringHelper.splitWithCount(style, new String[]{":"}, 1);
            if (cols.length < 2) continue;

            map.addItem(StringHelper.trimWhitespace(cols[0]), StringHelper.trimWhitespace(cols[1]));
        }
        return map;
    }
}
