/*
 * A mutable holder of window-related settings: text fields, flags, a WindowState, two
 * CodePageEncoding references and a SecureCredential. The no-argument constructor sets the
 * defaults, and the other constructors run it first and then override path and title. The
 * dictionary is built from environment variables on the first getDictionary call only, and
 * hasDictionary reports whether that has happened. Most setters store the value as given, but
 * setNote turns null into an empty string.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics;

import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Specialized.StringDictionary;
import com.aspose.slides.p6a2feef8.convert.Environment;
import com.aspose.slides.p6a2feef8.convert.Identifier;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.PathUtils;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

public class WindowSettings {
	private String title;
	private Identifier mode;
	private String path;
	private String description;
	private String note;
	/**
	 * Stays null until getDictionary first runs, and is then reused by every later call.
	 */
	private StringMap dictionary;
	private boolean visible;
	private boolean dirty;
	private boolean locked;
	private boolean selected;
	private boolean pinned;
	private boolean wrap;
	private WindowState state;
	private CodePageEncoding parent;
	private CodePageEncoding sibling;
	private String caption;
	private String category;
	private SecureCredential format;
	private boolean frozen;
	/**
	 * A zero-length array has no elements to change, so this one instance serves every
	 * getPathParts call.
	 */
	private static final String[] EMPTY_ARRAY = new String[0];
	public WindowSettings() {
		// Text fields start empty, wrap starts true and the state starts Normal; caption,
		// category, parent, sibling and format stay null.
		this.title = "";
		this.mode = Identifier.EMPTY;
		this.path = "";
		this.description = "";
		this.note = "";
		this.visible = false;
		this.dirty = false;
		this.locked = false;
		this.selected = false;
		this.pinned = false;
		this.wrap = true;
		this.state = WindowState.Normal;
		this.frozen = false;
	}

	public WindowSettings(String path) {
		// The defaults are set first, so only path differs from a default instance.
		this();
		this.path = path;
	}

	public WindowSettings(String path, String title) {
		this();
		this.path = path;
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String value) {
		title = value;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean value) {
		visible = value;
	}

	public StringDictionary getDictionary() {
		if (dictionary == null) {
			dictionary = new StringMap();
			// The environment is copied once, so later environment changes are not seen and edits
			// to the map stay in this instance; each key and value is cast to String.
			for (DictionaryEntry entry : (Iterable<DictionaryEntry>) Environment.getVariables()) {
				dictionary.add((String) entry.getKey(), (String) entry.getValue());
			}
		}
		return dictionary;
	}

	public boolean hasDictionary() {
		// Checks without building, unlike getDictionary.
		return dictionary != null;
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean value) {
		dirty = value;
	}

	public Identifier getMode() {
		return mode;
	}

	public void setMode(Identifier value) {
		mode = value;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String value) {
		path = value;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean value) {
		locked = value;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean value) {
		selected = value;
	}

	public boolean isPinned() {
		return pinned;
	}

	public void setPinned(boolean value) {
		pinned = value;
	}

	public CodePageEncoding getParent() {
		return parent;
	}

	public void setParent(CodePageEncoding value) {
		parent = value;
	}

	public CodePageEncoding getSibling() {
		return sibling;
	}

	public void setSibling(CodePageEncoding value) {
		sibling = value;
	}

	public boolean isWrap() {
		return wrap;
	}

	public void setWrap(boolean value) {
		wrap = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		description = value;
	}

	public String[] getPathParts() {
		// the split result is not used; an empty array is returned either way
		Object pathUtils;
		// For a non-empty path, PathUtils.split still runs, so its cost and any exception it
		// throws reach the caller.
		pathUtils = ((path == null) || (path.length() == 0) ? null : PathUtils.split(path));
		if (pathUtils == null) {
			return EMPTY_ARRAY;
		}
		return EMPTY_ARRAY;
	}

	public WindowState getState() {
		return state;
	}

	public void setState(WindowState value) {
		state = value;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String value) {
		// Combined with the constructor default, this means getNote never returns null.
		note = value == null ? "" : value;
	}

	public boolean isFrozen() {
		return frozen;
	}

	public void setFrozen(boolean value) {
		frozen = value;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String value) {
		// Stored as given, with no default, so getCaption returns null until this is called.
		caption = value;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String value) {
		category = value;
	}

	public SecureCredential getFormat() {
		return format;
	}

	public void setFormat(SecureCredential value) {
		format = value;
	}
}
