/*
 * Reports use of a disposed object. When objectName is non-empty, getMessage appends a second line
 * naming the object; otherwise it returns the plain message. The type extends
 * SerializationException2, so handlers for that type catch it too.
 */
package com.belvovio.parser.internal.exceptions2;

import com.belvovio.parser.internal.chart.render.system.ms.System.StringHelper;

public class ObjectDisposedException2 extends SerializationException2 {
    private String objectName;

    @Override
    public String getMessage() {
        // For objectName "stream" the result is the base message, a newline, then Object name:
        // 'stream'.
        if (objectName != null && objectName.length() > 0) {
            return super.getMessage() + "\n" + StringHelper.format("Object name: '{0}'.", new Object[]{objectName});
        }
        return super.getMessage();
    }

    private ObjectDisposedException2() {
        this(null, "Cannot access a disposed object.");
    }

    public ObjectDisposedException2(String objectName) {
        this(objectName, "Cannot access a disposed object.");
    }

    public ObjectDisposedException2(String objectName, String message) {
        super(message);
        this.objectName = objectName;
    }
}
