/*
 * A header field that keeps its value in its own name field by overriding setValue and getValue,
 * and carries an on/off switch that starts enabled. Part pairs a name with a stream. Index bundles
 * a label, a count, a collection of parts and a checksum, and its constructor checks the checksum
 * before the object is returned.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.Stream;

class ItemBase2 extends HeaderField implements Toggleable {
    private static final String DEFAULT_KIND = ByteStrings.decode(new byte[] {});

    private String name;

    public ItemBase2() {super(DEFAULT_KIND);
    }

    public ItemBase2(String name) {super(DEFAULT_KIND);
        setValue(name);
    }

    public ItemBase2(NamedValueList root, String name) {super(DEFAULT_KIND, root);
        setValue(name);
    }

    /**
     * The value lives in this class's name field, and getValue reads it back from there.
     */
    @Override
    protected void setValue(String value) {name=value;
    }

    @Override
    protected String getValue() {return name;
    }

    private boolean enabled=true;

    @Override
    public boolean isEnabled() {return enabled;
    }

    static class Part {
        private final String name;
        private final Stream stream;

        public Part(String name, Stream stream) {this.name = name;
            this.stream = stream;
        }

        public final String getName() {return name;
        }

        public final Stream getStream() {return stream;
        }
    }

    @Override
    public void setEnabled(boolean value) {enabled=value;
    }

    static class Index {
        private final String label;

        private final IGenericCollection<Part> items;

        private final long checksum;

        private final long count;

        public Index(String label, long count, IGenericCollection<Part> items, long checksum) {this.label = label;
            this.count = count;
            this.items = items;
            this.checksum = checksum;
            // verify runs only after all four fields are set. A checksum of 0 passes, while 5
            // throws ArgumentException, so every Index that gets constructed has a checksum of 0.
            verify();
        }

        private long defaultChecksum() {return 0;
        }

        // Rejects any checksum that differs from the expected default.
        private void verify() {if (checksum != defaultChecksum()) {
            throw new ArgumentException(ByteStrings.decode(new byte[] {}));
        }
        }

        public final IGenericCollection<Part> getItems() {return items;
        }
    }
}
