/*
 * Records id definitions and references while values are validated, and reports problems by
 * returning a message instead of throwing. collect handles one value according to the codec's
 * type. Type 1 defines an id, while types 2 and 3 reference one id or a list of ids. References to
 * ids not yet defined wait in a lazily created pending list, and a later definition removes them.
 * hasPending and joinPending report what is left at the end.
 */
package com.aspose.email.internal.blocks;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.generics.Types;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.Hashtable;

class IdentityTracker {
    // Ids seen so far, mapped to the source they were collected with.
    private Hashtable ids = new Hashtable();
    // Referenced ids that have not been defined yet.
    private ArrayList pendingRefs;

    public IdentityTracker() {
    }

    /**
     * The list is created only on demand, so hasPending treats a list that was never created as
     * empty.
     */
    private ArrayList getPendingList() {
        if (this.pendingRefs == null) {
            this.pendingRefs = new ArrayList();
        }

        return this.pendingRefs;
    }

    /**
     * Only firstId is cleared; collected ids and pending references survive, so reset allows one
     * more type-1 value without forgetting earlier ones.
     */
    public void reset() {
        this.firstId = null;
    }

    private String firstId;

    public String collect(ValueCodec datatype, Object value, String source) {
        // Non-string values give a null id, which is then stored or looked up as null.
        String id = value instanceof String ? (String) value : null;
        switch (datatype.getType()) {
            case 1:
                // A second type-1 value before reset returns a message, so each reset scope
                // accepts only one definition.
                if (this.firstId != null) {
                    return LocalizedStrings.decrypt("");
                }

                this.firstId = id;
                if (this.ids.containsKey(id)) {
                    return LocalizedStrings.decrypt("");
                }

                this.ids.addItem(id, source);
                // The id is defined now, so it is no longer pending.
                if (this.getPendingList().contains(id)) {
                    this.getPendingList().removeItem(id);
                }
                break;
            case 2:
                if (!this.ids.contains(id) && !this.getPendingList().contains(id)) {
                    // Referenced before its definition: keep it pending.
                    this.getPendingList().addItem(id);
                }
                break;
            case 3: {
                // Type 3 values must be a String[]; anything else throws ClassCastException here.
                String[] refs = (String[]) value;
                for (int i = 0; i < refs.length; ++i) {
                    String ref = refs[i];
                    if (!this.ids.contains(ref) && !this.getPendingList().contains(ref)) {
                        this.getPendingList().addItem(ref);
                    }
                }
                break;
            }
        }

        // Null means the value was accepted; codec types other than 1 to 3 also end here.
        return null;
    }

    public boolean hasPending() {
        return this.pendingRefs != null && this.pendingRefs.size() > 0;
    }

    public String joinPending() {
        // Copies the pending references into a String[] and joins them with a fixed separator; if
        // the unboxed result is not a String[], null is passed to join.
        Object pending = Array.unboxing(this.getPendingList().toArray(Types.typeOf(String.class)));
        return StringUtil.join(LocalizedStrings.decrypt(""),
                pending instanceof String[] ? (String[]) pending : null);
    }
}
