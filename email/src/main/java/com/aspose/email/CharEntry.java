/*
 * A value struct of two shorts, a char, flags, an enabled flag and a text string, with copy, clone
 * and value equality over all six fields. copy and both clone forms go through copyTo, which
 * assigns each field to the target, so the text reference is shared.
 */
package com.aspose.email;

import com.aspose.email.system.Struct;

class CharEntry extends Struct {
	public CharEntry() {
	}

	CharEntry(short major, short minor, char charCode, short flags, boolean enabled, String text) {
		this.major = major;
		this.minor = minor;
		this.charCode = charCode;
		this.flags = flags;
		this.enabled = enabled;
		this.text = text;
	}

	short major;
	short minor;
	char charCode;
	short flags;
	boolean enabled;
	String text;

	public void copyTo(CharEntry arg) {
		arg.major = this.major;
		arg.minor = this.minor;
		arg.charCode = this.charCode;
		arg.flags = this.flags;
		arg.enabled = this.enabled;
		arg.text = this.text;
	}

	public CharEntry copy() {
		CharEntry result = new CharEntry();
		this.copyTo(result);
		return result;
	}

	@Override
	public Object clone() {
		return this.copy();
	}

	private boolean sameValue(CharEntry arg) {
		if (arg.major == major && arg.minor == minor && arg.charCode == charCode && arg.flags == flags
				&& arg.enabled == enabled && com.aspose.email.internal.b.ReferenceComparer.areEqual(arg.text, text)) {
			return !false;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Starts at 31, adds 1231 or 1237 for enabled, then folds in charCode, flags, major, minor
		// and the text hash with multiplier 31; null text adds 0. Every field that sameValue
		// compares feeds the hash, so equal entries hash alike.
		int hash = 31;
		hash = hash + (enabled ? 1231 : 1237);
		hash = hash * 31 + (int) charCode;
		hash = hash * 31 + (int) flags;
		hash = hash * 31 + (int) major;
		hash = hash * 31 + (int) minor;
		hash = hash * 31 + (text == null ? 0 : text.hashCode());
		return hash;
	}

	@Override
	public boolean equals(Object alien) {
		// The assert rejects null only when assertions are enabled; otherwise the reference check
		// below returns false for null.
		assert alien != null;
		if (com.aspose.email.internal.b.ReferenceComparer.referenceEquals(null, alien)) {
			return false;
		}
		if (com.aspose.email.internal.b.ReferenceComparer.referenceEquals(this, alien)) {
			return !false;
		}
		if (!(alien instanceof CharEntry)) {
			return false;
		}
		return sameValue((CharEntry) alien);
	}

	@Override
	public Object Clone() {
		return this.copy();
	}

	@Override
	public void CloneTo(Object other) {
		// The cast requires the target to be a CharEntry.
		this.copyTo((CharEntry) other);
	}
}
