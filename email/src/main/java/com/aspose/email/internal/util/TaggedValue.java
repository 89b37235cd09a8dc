/*
 * Pairs an integer kind from 0 to 8 with a deep-cloned ParamValue payload and an optional label,
 * and renders them as text. describe builds the text once from a kind-specific prefix and the
 * payload's text, then keeps it in cachedText. None of the shown methods change the fields after
 * construction, so the cached text stays in step with them, and toString just returns it.
 */
package com.aspose.email.internal.util;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class TaggedValue implements DeepCloneable {
    private int kind;
    private String label;
    private ParamValue payload;
    private String cachedText;

    public TaggedValue(int kind, ParamValue paramValue) {
        this(kind, paramValue, null);
    }

    public TaggedValue(int kind, ParamValue paramValue, String label) {
        // The kind is checked before the payload, so kind 9 with a null payload reports the kind.
        if (kind >= 0 && kind <= 8) {
            if (paramValue != null) {
                this.kind = kind;
                // The payload is cloned so later changes to the caller's object reach neither this
                // instance nor its cached text.
                this.payload = (ParamValue) paramValue.deepClone();
                this.label = label;
            } else {
                throw new ArgumentNullException(ExceptionResources.decode(""));
            }
        } else {
            throw new ArgumentException(ExceptionResources.decode(""));
        }
    }

    /**
     * Creates a copy with the same kind and payload; the label is not copied.
     *
     * @return A new object with this instance's kind and payload.
     */
    @Override
    public Object deepClone() {
        return new TaggedValue(kind, payload);
    }

    public int getKind() {
        return kind;
    }

    public String describe() {
        // The text is built only on the first call and reused afterwards.
        if (cachedText == null) {
            String typeName;
            switch (kind) {
                case 0:
                    typeName = StringResources.decode("");
                    break;
                case 1:
                    // For kind 1 the prefix depends on the payload's version: anything above 4.0,
                    // such as 4.1 or 5.0, takes the first text, while 4.0 or 3.9 takes the second.
                    if (payload.getMajor() > 4 || (payload.getMajor() == 4 && payload.getMinor() > 0)) {
                        typeName = StringResources.decode("");
                    } else {
                        typeName = StringResources.decode("");
                    }
                    break;
                case 2:
                    typeName = StringResources.decode("");
                    break;
                case 3:
                    typeName = StringResources.decode("");
                    break;
                case 4:
                case 128:
                    typeName = StringResources.decode("");
                    break;
                case 5:
                    typeName = StringResources.decode("");
                    break;
                case 6:
                    typeName = StringResources.decode("");
                    break;
                case 7:
                    typeName = StringResources.decode("");
                    break;
                case 8:
                    typeName = StringResources.decode("");
                    break;
                default:
                    typeName = StringResources.decode("");
                    break;
            }
            // Without a label, the payload's default text follows the prefix; with one, its
            // two-argument form is used and the label is appended after a separator.
            if (StringUtils.isNullOrEmpty(label)) {
                cachedText = typeName + payload.toString();
            } else {
                cachedText = typeName + payload.toString(2) + StringResources.decode("") + label;
            }
        }
        return cachedText;
    }

    @Override
    public String toString() {
        return describe();
    }
}
