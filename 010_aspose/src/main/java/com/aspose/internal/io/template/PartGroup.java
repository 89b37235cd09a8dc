/*
 * Groups template parts and renders them either all together or as alternatives, writing only the
 * first alternative that matches. A group starts as a plain list. The first addAlternative moves
 * its parts into a first alternative, and from then on add targets the newest alternative. A
 * conjunctive group matches only when all its parts match, while a non-conjunctive group without
 * alternatives always matches.
 */
package com.aspose.internal.io.template;

import com.aspose.internal.ArrayEnumerator;
import com.aspose.internal.Enumerator;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException2;
import com.aspose.slides.ms.convert.text.TextBuilder;

class PartGroup implements KeyEnumerator {
    protected ArrayList parts = new ArrayList();
    private boolean conjunctive;
    private boolean hasAlternatives = false;

    public PartGroup(boolean conjunctive) {
        this.conjunctive = conjunctive;
    }

    private PartGroup(ArrayList aParts) {
        this.parts.addRange(aParts);
        this.conjunctive = true;
    }

    public void add(KeyEnumerator part)
    {
        if (part == null) {
            throw new ArgumentNullException2("part must not be null");
        }
        // Once alternatives exist, every entry in parts is a PartGroup, so the cast holds.
        if (hasAlternatives) {
            ((PartGroup)this.parts.get_Item(this.parts.size() - 1)).add(part);
        } else {
            this.parts.addItem(part);
        }
    }

    /**
     * For "a|b" the first call gives [group(a), empty group], and b is then added to the empty
     * group; later calls only append another empty alternative.
     */
    public void addAlternative() {
        if (!hasAlternatives) {
            ArrayList tmpParts = this.parts;
            this.parts = new ArrayList();
            this.parts.addItem(new PartGroup(tmpParts));
            hasAlternatives = true;
        }
        this.parts.addItem(new PartGroup(true));
    }

    @Override
    public void appendTo(TextBuilder aResult, Hashtable aProperties) {
        // Writes only the first matching alternative. An empty alternative always matches, so when
        // the earlier alternatives fail, nothing is written.
        if (hasAlternatives) {
            Enumerator e = new ArrayEnumerator(this.parts);
            while (e.hasNext()) {
                KeyEnumerator part = (KeyEnumerator) e.next();
                if (part.matches(aProperties)) {
                    part.appendTo(aResult, aProperties);
                    break;
                }
            }
        } else {
            // A group whose parts do not all match writes nothing at all, not just the parts that
            // do match.
            if (this.matches(aProperties)) {
                Enumerator e = new ArrayEnumerator(this.parts);
                while (e.hasNext()) {
                    KeyEnumerator part = (KeyEnumerator) e.next();
                    part.appendTo(aResult, aProperties);
                }
            }
        }
    }

    @Override
    public boolean matches(Hashtable aProperties) {
        if (hasAlternatives) {
            boolean result = false;
            Enumerator e = new ArrayEnumerator(this.parts);
            while (e.hasNext()) {
                KeyEnumerator part = (KeyEnumerator) e.next();
                if (part.matches(aProperties)) {
                    result = true;
                    break;
                }
            }
            return result;
        } else if (conjunctive) {
            Enumerator e = new ArrayEnumerator(this.parts);
            while (e.hasNext()) {
                KeyEnumerator part = (KeyEnumerator) e.next();
                if (!part.matches(aProperties)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return parts.toString();
    }
}
