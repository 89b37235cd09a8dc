/*
 * Font descriptor backed by a file path. getFontSource opens the named file for reading on each
 * call, and isCompatible reports whether that file exists.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

import com.belvovio.parser.internal.shared.lib.runtime.internal.files.FileHelper;
import com.belvovio.parser.internal.shared.lib.runtime.internal.files.Stream;

public class NamedFontSource extends FontDescriptor {
    private final String name;

    public final String getName() {
        return this.name;
    }

    public NamedFontSource(String fileName) {
        this.name = fileName;
    }

    @Override
    public Stream getFontSource() {
        return FileHelper.openRead(getName());
    }

    @Override
    public boolean isCompatible() {
        // A null name counts as incompatible rather than being passed to the file check.
        if (getName() == null) {
            return false;
        }
        return FileHelper.exists(getName());
    }
}
