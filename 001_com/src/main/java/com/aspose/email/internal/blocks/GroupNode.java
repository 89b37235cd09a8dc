/*
 * Models a group element in a parsed block tree. parseGroup reads the group's header, attributes
 * and child elements from a BlockReader. emit and evaluate then walk the children for a context
 * type and add up their counts, and simplify reduces the group to the empty expression, a CharSet
 * or a copy. emit stores the Context that simplify later passes on, so emit must run before
 * simplify. collect and process hand a visitor to each child in order.
 */
package com.aspose.email.internal.blocks;

import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.internal.common.ObjectUtil;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.ArrayList;

import java.util.Iterator;

public class GroupNode extends Node3 {
    /**
     * Child elements in document order. parseGroup's content loop adds only Repeat instances here,
     * and emit, collect and process expect every child to be a Repeat.
     */
    private NodeList2 children = new NodeList2();
    /**
     * Context from the last emit call. simplify passes it to a new CharSet's emit, so it stays
     * null until emit has run.
     */
    private Context context;
    /**
     * True when no child has a first count above zero; computeTerminal sets it.
     */
    private boolean terminal;

    @Override
    public NodeList2 getChildren() {
        return this.children;
    }

    boolean isTerminal() {
        return this.terminal;
    }

    @Override
    void setParent(Element2 value) {
        // After the parent changes, each child's parent is set back to this node, which keeps the
        // child links pointing at this group.
        super.setParent(value);
        Iterator iterator = this.getChildren().iterator();

        while(iterator.hasNext()) {
            ((Element2) iterator.next()).setParent(this);
        }

    }

    @Override
    int emit(ParseContext parseContext, Context context) {
        // Reference equality with the context type means this group was already emitted for that
        // type, and returning 0 keeps its count from being added twice.
        if(ObjectUtil.equalsRef(this.getType(), context.getType())) {
            return 0;
        } else {
            this.context = context;
            // The minimum count must be 1 and the maximum must be 1 or 0. Other values are
            // reported, but emission goes on.
            if(Decimal.notEquals(this.getMinCount(), Decimal.One)) {
                reportError(parseContext, TextDecrypter.decrypt(""));
            }

            if(Decimal.notEquals(this.getMaxCount(), Decimal.One) && Decimal.notEquals(this.getMaxCount(), Decimal.Zero)) {
                reportError(parseContext, TextDecrypter.decrypt(""));
            }

            // Source settings are applied against the context's root before prepare runs and
            // before any child is emitted.
            NodeUtil.applyNode(this.getSource(), this, context.getRoot(), parseContext);
            this.prepare(parseContext, context);

            for (Element2 child : (Iterable<Element2>) this.getChildren()) {
                // Only Repeat children add to the count. A repeat other than 0 or 1 is reported
                // but still emitted, and a child of any other type is reported and skipped.
                Repeat repeat = child instanceof Repeat ? (Repeat) child : null;
                if(repeat != null) {
                    if(Decimal.notEquals(repeat.getRepeat(), Decimal.One) && Decimal.notEquals(repeat.getRepeat(), Decimal.Zero)) {
                        repeat.reportError(parseContext, TextDecrypter.decrypt(""));
                    }

                    this.count += repeat.emit(parseContext, context);
                } else {
                    reportError(parseContext, TextDecrypter.decrypt(""));
                }
            }

            // Records the context's canonical type once all children are emitted. count adds to
            // any earlier total rather than starting again from zero.
            this.markType(context.getType().getCanonicalType());
            return this.count;
        }
    }

    @Override
    Expression2 simplify(boolean top) {
        // The result is computed once and cached, so later calls return the same object whatever
        // top is.
        if(this.cached != null) {
            return this.cached;
        } else if(this.getChildren().size() != 0 && !Decimal.isEqual(this.getRepeat(), Decimal.fromInt32(0))) {
            // With exactly one child, and first count and repeat both 1, the group is replaced by
            // a CharSet holding the simplified child. If the child simplifies to empty, the group
            // becomes the empty expression instead.
            if(this.getChildren().size() == 1 && Decimal.isEqual(this.getFirstCount(), Decimal.fromInt32(1)) && Decimal.isEqual(this.getRepeat(), Decimal.fromInt32(1))) {
                CharSet charSet = new CharSet();
                this.copyInto(charSet);
                Expression2 expr = ((Expression2) this.getChildren().get(0)).simplify(false);
                if(expr == Expression2.empty()) {
                    this.cached = expr;
                } else {
                    charSet.getChildren().add(expr);
                    charSet.getTerms().add(expr);
                    // The new CharSet is emitted with a null parse context and with the context
                    // saved by this group's last emit.
                    charSet.emit((ParseContext)null, this.context);
                    this.cached = charSet;
                }

                return this.cached;
            } else {
                // Otherwise a copy of this group's settings becomes this group's parent. setParent
                // also points this group's children back at this group, and the copy's terminal
                // flag is computed from the copy's own children.
                GroupNode masked = new GroupNode();
                this.copyInto(masked);
                this.setParent(masked);
                this.cached = masked;
                masked.computeTerminal();
                return this.cached;
            }
        } else {
            // A group with no children or with a repeat of 0 reduces to the shared empty
            // expression.
            this.cached = Expression2.empty();
            return this.cached;
        }
    }

    @Override
    int evaluate(ParseContext parseContext, Context context) {
        // If the group was already evaluated for this canonical type, the stored count is returned
        // without walking the children again.
        if(this.isEvaluatedFor(context.getType().getCanonicalType())) {
            return this.count;
        } else {
            // Outside strict mode, a group repeat other than 1 is reported, but evaluation
            // continues.
            if(!this.strict && Decimal.notEquals(this.getRepeat(), Decimal.fromInt32(1))) {
                this.reportError(parseContext, CipherHelper.decrypt(""));
            }

            // Terms are rebuilt from scratch, so evaluating again does not add duplicate entries.
            this.getTerms().clear();

            for (Expression2 term : (Iterable<Expression2>) this.getChildren()) {
                this.count += term.evaluate(parseContext, context);
                // Each child's count is added before its repeat is checked. A repeat other than 0
                // or 1 is reported, and the child is still kept as a term.
                if(Decimal.notEquals(term.getRepeat(), Decimal.fromInt32(0)) && Decimal.notEquals(term.getRepeat(), Decimal.fromInt32(1))) {
                    this.reportError(parseContext, CipherHelper.decrypt(""));
                }

                this.getTerms().add(term);
            }

            this.computeTerminal();
            // The rebuilt terms are queued on the context's pending list after the terminal flag
            // is recomputed.
            context.pending.addAll(this.terms);
            return this.count;
        }
    }

    /**
     * Example: children with first counts 0, 0 and 2 set terminal to false at the third child. A
     * group with no children leaves terminal true.
     */
    private void computeTerminal() {
        this.terminal = true;

        for(int i = 0; i < this.getChildren().size(); ++i) {
            if(Decimal.isGreater(((Expression2) this.getChildren().get(i)).getFirstCount(), Decimal.fromInt32(0))) {
                this.terminal = false;
                break;
            }
        }

    }

    @Override
    boolean matchChild(Expression2 match, ParseContext parseContext, Context context, boolean advanceOnMatch) {
        Range rangeMatch = match instanceof Range?(Range)match:null;
        GroupNode groupMatch = match instanceof GroupNode?(GroupNode)match:null;
        if(rangeMatch != null) {
            return this.matchRange(rangeMatch, parseContext, context, advanceOnMatch);
        }
        if(groupMatch != null) {
            if(!this.checkGroup(groupMatch, parseContext, context, advanceOnMatch)) {
                return false;
            }
            return this.matchGroup(groupMatch, parseContext, context, advanceOnMatch);
        }
        if(advanceOnMatch) {
            this.reportError(parseContext, StringDecrypter.decrypt(""));
        }
        return false;
    }

    @Override
    Decimal getMode() {
        return this.currentMode();
    }

    @Override
    void collect(Visitor visitor, ArrayList values, ParseContext parseContext, Context context) {
        // Every child is cast to Repeat, so a child of any other type throws ClassCastException
        // here; process below has the same requirement.
        Iterator iterator = this.getChildren().iterator();

        while(iterator.hasNext()) {
            ((Repeat) iterator.next()).collect(visitor, values, parseContext, context);
        }

    }

    @Override
    void process(Visitor visitor, ParseContext parseContext, Context context) {
        Iterator iterator = this.getChildren().iterator();

        while(iterator.hasNext()) {
            ((Repeat) iterator.next()).process(visitor, parseContext, context);
        }

    }

    /**
     * Reads a group element at the reader's position. If the header name or second token is not
     * the expected one, it reports an error, calls discard and returns null.
     */
    static GroupNode parseGroup(BlockReader reader, ParseContext parseContext) {
        GroupNode item = new GroupNode();
        reader.mark();
        if(!StringDecrypter.decrypt("").equals(reader.peekName()) || !StringDecrypter.decrypt("").equals(reader.peekSecond())) {
            reportError(parseContext, StringUtil.concatAll(new String[]{StringDecrypter.decrypt(""), reader.peekToken()}), null);
            reader.discard();
            return null;
        }

        // The id is read first, then the text and the name, and both the text and the name become
        // classes.
        item.setId(reader.readId());
        item.addClass(reader.readText());
        item.addClass(reader.readName());

        // Attribute loop: three token kinds become a value, an attribute or an option. A failure
        // while adding an attribute or an option is reported together with its exception, and
        // parsing moves on.
        while(reader.hasMore()) {
            if(StringDecrypter.decrypt("").equals(reader.peekToken())) {
                item.addValue(reader.readToken());
                continue;
            }
            if(StringDecrypter.decrypt("").equals(reader.peekToken())) {
                try {
                    item.addAttribute(reader.readToken());
                } catch (com.aspose.email.system.exceptions.Exception ex) {
                    reportError(parseContext, StringUtil.concatAll(new String[]{reader.readToken(), StringDecrypter.decrypt("")}), ex);
                }
                continue;
            }
            if(StringDecrypter.decrypt("").equals(reader.peekToken())) {
                try {
                    item.addOption(reader.readToken());
                } catch (com.aspose.email.system.exceptions.Exception ex) {
                    reportError(parseContext, StringUtil.concatAll(new String[]{reader.readToken(), StringDecrypter.decrypt("")}), ex);
                }
                continue;
            }
            // An unnamed token other than one accepted kind, or a token with one rejected name, is
            // reported and consumed without being stored.
            if("".equals(reader.peekName()) && !StringDecrypter.decrypt("").equals(reader.peekToken())
                    || StringDecrypter.decrypt("").equals(reader.peekName())) {
                reportError(parseContext, StringUtil.concatAll(new String[]{reader.readToken(), StringDecrypter.decrypt("")}), null);
                continue;
            }
            NodeUtil.parseInto(reader, item);
        }

        // A new mark is set before the content is parsed. An element that ends right after its
        // attributes yields a group with no children.
        reader.mark();
        if(reader.atEnd()) {
            return item;
        }

        // With currentMode at 1 an element may be taken as a label. After the first label or
        // repeat it becomes 2, and from then on elements are tried only as repeats.
        int currentMode = 1;

        while(reader.advance()) {
            // A reader type of 15 ends the content loop, and it is reported when its second token
            // is not the expected one.
            if(reader.getType() != 15) {
                if(currentMode <= 1 && StringDecrypter.decrypt("").equals(reader.peekSecond())) {
                    currentMode = 2;
                    LabelNode label = LabelNode.parseLabel(reader, parseContext);
                    if(label != null) {
                        // The parsed label is made this group's parent rather than being added to
                        // children.
                        item.setParent(label);
                    }
                    continue;
                }
                if(currentMode <= 2 && StringDecrypter.decrypt("").equals(reader.peekSecond())) {
                    currentMode = 2;
                    Repeat repeat = Repeat.parse(reader, parseContext);
                    if(repeat != null) {
                        item.children.add(repeat);
                    }
                    continue;
                }
                // Elements that match neither form are skipped and leave currentMode unchanged.
                reader.skip();
                continue;
            }
            if(!StringDecrypter.decrypt("").equals(reader.peekSecond())) {
                reportError(parseContext, StringUtil.concatAll(new String[]{StringDecrypter.decrypt(""), reader.peekToken()}), null);
            }
            break;
        }

        return item;
    }
}
