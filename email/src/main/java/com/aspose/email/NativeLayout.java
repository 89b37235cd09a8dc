/*
 * Mutable holder of five ints with struct-style copying: duplicate makes a new instance filled
 * through copyTo, and both clone methods return such a copy. TemplateParser saves and restores
 * lexer state through duplicate, so changing the copy's style leaves the saved object as it was.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;

class NativeLayout extends com.aspose.email.system.Struct {
public int left;
public int top;
public int width;
public int height;
public int style;

public NativeLayout() {
super();
}

public NativeLayout(int left, int top, int width, int height, int style) {
super();
this.left = left;
this.top = top;
this.width = width;
this.height = height;
this.style = style;
}

public void copyTo(NativeLayout destination) {
destination.left = this.left;
destination.top = this.top;
destination.width = this.width;
destination.height = this.height;
destination.style = this.style;
}

public NativeLayout duplicate() {
NativeLayout copy = new NativeLayout();
this.copyTo(copy);
return copy;
}

@Override
public Object clone() {
return this.duplicate();
}

private boolean fieldsEqual(NativeLayout outer) {
// True only when all five fields match; the ternary gives the same result as joining the five
// comparisons with &&.
return outer.left == this.left && outer.top == this.top && outer.width == this.width?outer.height == this.height && outer.style == this.style:false;
}

@Override
public Object Clone() {
return this.duplicate();
}

@Override
public void CloneTo(Object destination) {
this.copyTo(((NativeLayout)destination));
}

@Override
public boolean equals(Object obj) {
// With assertions enabled a null argument raises AssertionError here; with them disabled the next
// check returns false.
assert obj != null;
if(ObjectHelper.referenceEquals(null, obj)) {
return false;
}

if(ObjectHelper.referenceEquals(this, obj)) {
return true;
}

if(!(obj instanceof NativeLayout)) {
return false;
}

return this.fieldsEqual(((NativeLayout)obj));
}
}
