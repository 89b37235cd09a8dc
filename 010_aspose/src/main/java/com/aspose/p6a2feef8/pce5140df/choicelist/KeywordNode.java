/*
 * Holds a keyword-valued property whose accepted vocabulary is fixed by the runtime type of the
 * value it already carries. assignText reads the current value and runs a chain of 60 type tests
 * in a fixed order. The text goes to the one XfaValueParser method paired with the first type that
 * matches, and the parsed result passes through ValueConverter.cloneValue before it replaces the
 * value. getText turns the current value back into text with toString, and createEmpty builds a
 * new node carrying the same value, so the copy dispatches to the same parser. A value of one of
 * the handled types must be in place before any text is assigned.
 */
package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.p6a2feef8.pce5140df.xfaattr.PropertyBase;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Adds no fields of its own: all state is the value reached through the inherited getValue and
 * setValue, and that value's class is what selects the parser in assignText. Because the check
 * looks at the value object and not at a separate tag, the kind of keyword a node accepts is set
 * by whoever first stores a value. Later assignText calls store whatever the parser paired with
 * that type returns.
 */
public class KeywordNode extends com.aspose.p6a2feef8.pce5140df.xfaattr.PropertyBase {
    
    /**
     * Despite the name, the returned node is not blank, because it carries this node's current
     * value. It is a KeywordNode rather than some other PropertyBase subclass, so the copy keeps
     * this class's assignText dispatch and toString-based getText.
     */
    @Override
    protected PropertyBase createEmpty() {
        // Built with the no-argument constructor, so until the next line runs the new node holds
        // whatever value that constructor leaves in place.
        KeywordNode clone = new KeywordNode();
        
        // Copying the value is what lets the new node parse text at all, since assignText chooses
        // its parser from the value's class. For example, if this node holds an OrientKind value,
        // the copy holds it too, and a later assignText on the copy goes to parseOrient. Whether
        // the two nodes then share one value object depends on how getValue and setValue store it.
        clone.setValue(getValue());
        
        // The node is returned under the PropertyBase type, so callers that need KeywordNode
        // behaviour beyond the overridden methods must cast.
        return clone;
    }
    
    // Parses the text with the parser that matches the type of the current value.
    @Override
    public void assignText(String text) {
        // The tests run top to bottom and the first class that matches wins, so the order is part
        // of the behaviour: if a value ever satisfied two tests, only the earlier branch's parser
        // would run. Each branch evaluates the parser call, then ValueConverter.cloneValue, then
        // setValue. If the parser throws, setValue is never reached and the node keeps its old
        // value. The text is handed over unchanged, with no trimming, case folding or null check
        // here, so any such handling belongs to the parser.
        if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughTryFour.class)) {
            setValue(ValueConverter.cloneValue(XfaValueParser.parseTryFour(text)));
        } else {
            // Reached only when the value is not a KeywordTokensThroughTryFour.
            // KeywordTokensThroughElseTwo and KeywordTokensThroughElseTwoB, tested much further
            // down, are named separately with separate parsers. A value of one therefore goes to
            // the other's parser only if its class also satisfies the other test and that test
            // comes first.
            if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughElseTwo.class)) {
                setValue(ValueConverter.cloneValue(XfaValueParser.parseElseTwo(text)));
            } else {
                // Every test calls getValue afresh, so the chain relies on the value staying the
                // same between tests. Nothing in this method changes it before a match, because
                // setValue appears only inside the branch that matched.
                if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughForThirteen.class)) {
                    setValue(ValueConverter.cloneValue(XfaValueParser.parseForThirteen(text)));
                } else {
                    // Worked trace: for a WrapKind value the three tests above fail, this one
                    // passes and parseWrap reads the text. The remaining 56 tests are skipped
                    // because they sit in this branch's else part.
                    if (ValueConverter.isInstanceOf(getValue(), WrapKind.class)) {
                        setValue(ValueConverter.cloneValue(XfaValueParser.parseWrap(text)));
                    } else {
                        // ChoiceKind is fifth, so a ChoiceKind value costs four failed tests
                        // before parseChoice runs. Position affects only how many tests run before
                        // the match, not which parser is used, as long as no two tests can accept
                        // the same value.
                        if (ValueConverter.isInstanceOf(getValue(), ChoiceKind.class)) {
                            setValue(ValueConverter.cloneValue(XfaValueParser.parseChoice(text)));
                        } else {
                            // The KeywordTokensThroughCase family is spread across the chain
                            // (Case, CaseTwo, CaseThree, CaseFour, CaseFive) instead of being
                            // grouped. To find the branch for a given type, search for its class
                            // name rather than relying on any order of names.
                            if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughCaseThree.class)) {
                                setValue(ValueConverter.cloneValue(XfaValueParser.parseCaseThree(text)));
                            } else {
                                if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughForTwo.class)) {
                                    setValue(ValueConverter.cloneValue(XfaValueParser.parseForTwo(text)));
                                } else {
                                    // PresenceKind is eighth: a PresenceKind value needs eight
                                    // getValue calls and eight isInstanceOf calls before
                                    // parsePresence runs, and no more after that.
                                    if (ValueConverter.isInstanceOf(getValue(), PresenceKind.class)) {
                                        setValue(ValueConverter.cloneValue(XfaValueParser.parsePresence(text)));
                                    } else {
                                        if (ValueConverter.isInstanceOf(getValue(), OrientKind.class)) {
                                            setValue(ValueConverter.cloneValue(XfaValueParser.parseOrient(text)));
                                        } else {
                                            // KeywordTokensThroughCase goes to parseCase, while
                                            // CaseKind, tested at position 42, goes to
                                            // parseCaseKind. The similar names do not share a
                                            // branch, and each class test routes to one parser
                                            // only.
                                            if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughCase.class)) {
                                                setValue(ValueConverter.cloneValue(XfaValueParser.parseCase(text)));
                                            } else {
                                                if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughCaseFive.class)) {
                                                    setValue(ValueConverter.cloneValue(XfaValueParser.parseCaseFive(text)));
                                                } else {
                                                    // Inserting a new test above this one would make it
                                                    // run first for every value that reaches this depth.
                                                    // That changes no result unless the new class and a
                                                    // later class can both accept the same value object,
                                                    // in which case the new branch would take over.
                                                    if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughElseThree.class)) {
                                                        setValue(ValueConverter.cloneValue(XfaValueParser.parseElseThree(text)));
                                                    } else {
                                                        if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughForEight.class)) {
                                                            setValue(ValueConverter.cloneValue(XfaValueParser.parseForEight(text)));
                                                        } else {
                                                            // KeywordTokensThroughVoidTwo and
                                                            // KeywordTokensThroughVoid, tested at position 41,
                                                            // are separate classes with separate parsers,
                                                            // parseVoidTwo and parseVoid. Changing one parser
                                                            // leaves the other untouched.
                                                            if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughVoidTwo.class)) {
                                                                setValue(ValueConverter.cloneValue(XfaValueParser.parseVoidTwo(text)));
                                                            } else {
                                                                // LevelKind is fifteenth. A LevelKind value goes to
                                                                // parseLevel, and whatever that returns, after
                                                                // cloneValue, becomes the node's value for the next
                                                                // getText and the next assignText dispatch.
                                                                if (ValueConverter.isInstanceOf(getValue(), LevelKind.class)) {
                                                                    setValue(ValueConverter.cloneValue(XfaValueParser.parseLevel(text)));
                                                                } else {
                                                                    // If parseFlag rejects the text by throwing, the
                                                                    // exception leaves assignText at this point. The
                                                                    // node still holds its previous FlagKind value
                                                                    // because setValue is only applied to a finished
                                                                    // parse result.
                                                                    if (ValueConverter.isInstanceOf(getValue(), FlagKind.class)) {
                                                                        setValue(ValueConverter.cloneValue(XfaValueParser.parseFlag(text)));
                                                                    } else {
                                                                        if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughCaseFour.class)) {
                                                                            setValue(ValueConverter.cloneValue(XfaValueParser.parseCaseFour(text)));
                                                                        } else {
                                                                            // SelectKind is tested after many of the
                                                                            // KeywordTokensThrough classes but before
                                                                            // KeywordKind and KindKind. Order is fixed by this
                                                                            // chain alone, not by any grouping in the parser
                                                                            // names.
                                                                            if (ValueConverter.isInstanceOf(getValue(), SelectKind.class)) {
                                                                                setValue(ValueConverter.cloneValue(XfaValueParser.parseSelect(text)));
                                                                            } else {
                                                                                if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughForFive.class)) {
                                                                                    setValue(ValueConverter.cloneValue(XfaValueParser.parseForFive(text)));
                                                                                } else {
                                                                                    // KeywordKind is paired with parseKeyword, while
                                                                                    // KeywordListKind at position 50 is paired with
                                                                                    // parseKeywordList. Each test names exactly one
                                                                                    // class, so a KeywordKind value never reaches the
                                                                                    // list parser unless its class also satisfies that
                                                                                    // later test and none before it.
                                                                                    if (ValueConverter.isInstanceOf(getValue(), KeywordKind.class)) {
                                                                                        setValue(ValueConverter.cloneValue(XfaValueParser.parseKeyword(text)));
                                                                                    } else {
                                                                                        // KindKind is twenty-first, so twenty tests run for
                                                                                        // such a value before parseKind is called.
                                                                                        if (ValueConverter.isInstanceOf(getValue(), KindKind.class)) {
                                                                                            setValue(ValueConverter.cloneValue(XfaValueParser.parseKind(text)));
                                                                                        } else {
                                                                                            if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughForEleven.class)) {
                                                                                                setValue(ValueConverter.cloneValue(XfaValueParser.parseForEleven(text)));
                                                                                            } else {
                                                                                                if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughConst.class)) {
                                                                                                    setValue(ValueConverter.cloneValue(XfaValueParser.parseConst(text)));
                                                                                                } else {
                                                                                                    // KeywordTokensThroughTryTwo is tested here at
                                                                                                    // position 24, and KeywordTokensThroughTryTwoB at
                                                                                                    // position 38 with parseTryTwoB. Only the class of
                                                                                                    // the stored value decides which of the two parsers
                                                                                                    // reads the text.
                                                                                                    if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughTryTwo.class)) {
                                                                                                        setValue(ValueConverter.cloneValue(XfaValueParser.parseTryTwo(text)));
                                                                                                    } else {
                                                                                                        if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughSynchronized.class)) {
                                                                                                            setValue(ValueConverter.cloneValue(XfaValueParser.parseSynchronized(text)));
                                                                                                        } else {
                                                                                                            // Every branch in the chain has the same shape (test
                                                                                                            // the class, parse with the matching XfaValueParser
                                                                                                            // method, clone, store). A new value type therefore
                                                                                                            // needs only one more else-if of that shape, added
                                                                                                            // before the final throw.
                                                                                                            if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughForSeven.class)) {
                                                                                                                setValue(ValueConverter.cloneValue(XfaValueParser.parseForSeven(text)));
                                                                                                            } else {
                                                                                                                // XfaOrdinalEnumA and XfaOrdinalEnumB, at position
                                                                                                                // 35, each have their own parser, parseOrdinalA and
                                                                                                                // parseOrdinalB. Keep the pairing intact when
                                                                                                                // editing either branch, since a swapped parser
                                                                                                                // would store a value produced for the other type.
                                                                                                                if (ValueConverter.isInstanceOf(getValue(), XfaOrdinalEnumA.class)) {
                                                                                                                    setValue(ValueConverter.cloneValue(XfaValueParser.parseOrdinalA(text)));
                                                                                                                } else {
                                                                                                                    // The parseLong called here is XfaValueParser's
                                                                                                                    // method for KeywordTokensThroughLong, not a numeric
                                                                                                                    // parser from the standard library.
                                                                                                                    // KeywordTokensThroughLongTwo at position 43 uses
                                                                                                                    // parseLongTwo.
                                                                                                                    if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughLong.class)) {
                                                                                                                        setValue(ValueConverter.cloneValue(XfaValueParser.parseLong(text)));
                                                                                                                    } else {
                                                                                                                        if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughForSix.class)) {
                                                                                                                            setValue(ValueConverter.cloneValue(XfaValueParser.parseForSix(text)));
                                                                                                                        } else {
                                                                                                                            if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughForTen.class)) {
                                                                                                                                setValue(ValueConverter.cloneValue(XfaValueParser.parseForTen(text)));
                                                                                                                            } else {
                                                                                                                                if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughForTwelve.class)) {
                                                                                                                                    setValue(ValueConverter.cloneValue(XfaValueParser.parseForTwelve(text)));
                                                                                                                                } else {
                                                                                                                                    // ValidateKind is test 32 of 60, about halfway down.
                                                                                                                                    // A ValidateKind value runs 31 failed tests before
                                                                                                                                    // parseValidate is called, and the same number runs
                                                                                                                                    // again on every assignText to that node.
                                                                                                                                    if (ValueConverter.isInstanceOf(getValue(), ValidateKind.class)) {
                                                                                                                                        setValue(ValueConverter.cloneValue(XfaValueParser.parseValidate(text)));
                                                                                                                                    } else {
                                                                                                                                        if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughForFour.class)) {
                                                                                                                                            setValue(ValueConverter.cloneValue(XfaValueParser.parseForFour(text)));
                                                                                                                                        } else {
                                                                                                                                            if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughTryFive.class)) {
                                                                                                                                                setValue(ValueConverter.cloneValue(XfaValueParser.parseTryFive(text)));
                                                                                                                                            } else {
                                                                                                                                                // XfaOrdinalEnumB is reached only after the value
                                                                                                                                                // has failed the XfaOrdinalEnumA test at position
                                                                                                                                                // 27, so a value that satisfied both would always go
                                                                                                                                                // to parseOrdinalA.
                                                                                                                                                if (ValueConverter.isInstanceOf(getValue(), XfaOrdinalEnumB.class)) {
                                                                                                                                                    setValue(ValueConverter.cloneValue(XfaValueParser.parseOrdinalB(text)));
                                                                                                                                                } else {
                                                                                                                                                    if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughTryThree.class)) {
                                                                                                                                                        setValue(ValueConverter.cloneValue(XfaValueParser.parseTryThree(text)));
                                                                                                                                                    } else {
                                                                                                                                                        if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughTry.class)) {
                                                                                                                                                            setValue(ValueConverter.cloneValue(XfaValueParser.parseTry(text)));
                                                                                                                                                        } else {
                                                                                                                                                            // KeywordTokensThroughTryTwoB sits at position 38,
                                                                                                                                                            // after KeywordTokensThroughTryTwo at 24. If TryTwoB
                                                                                                                                                            // values also satisfied the TryTwo test, this branch
                                                                                                                                                            // would never run, so the relative order of the two
                                                                                                                                                            // must be kept when moving either.
                                                                                                                                                            if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughTryTwoB.class)) {
                                                                                                                                                                setValue(ValueConverter.cloneValue(XfaValueParser.parseTryTwoB(text)));
                                                                                                                                                            } else {
                                                                                                                                                                // KeywordTokensThroughElseTwoB follows
                                                                                                                                                                // KeywordTokensThroughElseTwo, tested second. The
                                                                                                                                                                // same rule as for the other B variants applies: the
                                                                                                                                                                // earlier test takes any value both could accept.
                                                                                                                                                                if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughElseTwoB.class)) {
                                                                                                                                                                    setValue(ValueConverter.cloneValue(XfaValueParser.parseElseTwoB(text)));
                                                                                                                                                                } else {
                                                                                                                                                                    // KeywordTokensThroughTryThreeB at position 40 comes
                                                                                                                                                                    // after KeywordTokensThroughTryThree at 36, keeping
                                                                                                                                                                    // each B variant after its unsuffixed counterpart
                                                                                                                                                                    // throughout the chain.
                                                                                                                                                                    if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughTryThreeB.class)) {
                                                                                                                                                                        setValue(ValueConverter.cloneValue(XfaValueParser.parseTryThreeB(text)));
                                                                                                                                                                    } else {
                                                                                                                                                                        if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughVoid.class)) {
                                                                                                                                                                            setValue(ValueConverter.cloneValue(XfaValueParser.parseVoid(text)));
                                                                                                                                                                        } else {
                                                                                                                                                                            // CaseKind is paired with parseCaseKind, not with
                                                                                                                                                                            // parseCase. Mixing up the two parsers in an edit
                                                                                                                                                                            // would store a value built for
                                                                                                                                                                            // KeywordTokensThroughCase on a node whose value was
                                                                                                                                                                            // a CaseKind.
                                                                                                                                                                            if (ValueConverter.isInstanceOf(getValue(), CaseKind.class)) {
                                                                                                                                                                                setValue(ValueConverter.cloneValue(XfaValueParser.parseCaseKind(text)));
                                                                                                                                                                            } else {
                                                                                                                                                                                if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughLongTwo.class)) {
                                                                                                                                                                                    setValue(ValueConverter.cloneValue(XfaValueParser.parseLongTwo(text)));
                                                                                                                                                                                } else {
                                                                                                                                                                                    // ModeKind is test 44. From here to the end the
                                                                                                                                                                                    // branches are mostly the named kinds (Mode,
                                                                                                                                                                                    // Encoding, Scope, State, Shape, Align and so on)
                                                                                                                                                                                    // interleaved with a few KeywordTokensThrough
                                                                                                                                                                                    // classes.
                                                                                                                                                                                    if (ValueConverter.isInstanceOf(getValue(), ModeKind.class)) {
                                                                                                                                                                                        setValue(ValueConverter.cloneValue(XfaValueParser.parseMode(text)));
                                                                                                                                                                                    } else {
                                                                                                                                                                                        // EncodingKind text is parsed by parseEncoding.
                                                                                                                                                                                        // Whatever string form that parser accepts is
                                                                                                                                                                                        // independent of the toString used by getText, so
                                                                                                                                                                                        // the two must agree for a getText result to be
                                                                                                                                                                                        // accepted again here.
                                                                                                                                                                                        if (ValueConverter.isInstanceOf(getValue(), EncodingKind.class)) {
                                                                                                                                                                                            setValue(ValueConverter.cloneValue(XfaValueParser.parseEncoding(text)));
                                                                                                                                                                                        } else {
                                                                                                                                                                                            if (ValueConverter.isInstanceOf(getValue(), ScopeKind.class)) {
                                                                                                                                                                                                setValue(ValueConverter.cloneValue(XfaValueParser.parseScope(text)));
                                                                                                                                                                                            } else {
                                                                                                                                                                                                if (ValueConverter.isInstanceOf(getValue(), StateKind.class)) {
                                                                                                                                                                                                    setValue(ValueConverter.cloneValue(XfaValueParser.parseState(text)));
                                                                                                                                                                                                } else {
                                                                                                                                                                                                    if (ValueConverter.isInstanceOf(getValue(), ShapeKind.class)) {
                                                                                                                                                                                                        setValue(ValueConverter.cloneValue(XfaValueParser.parseShape(text)));
                                                                                                                                                                                                    } else {
                                                                                                                                                                                                        if (ValueConverter.isInstanceOf(getValue(), AlignKind.class)) {
                                                                                                                                                                                                            setValue(ValueConverter.cloneValue(XfaValueParser.parseAlign(text)));
                                                                                                                                                                                                        } else {
                                                                                                                                                                                                            // KeywordListKind is test 50. The stored result
                                                                                                                                                                                                            // after parseKeywordList is still one value object,
                                                                                                                                                                                                            // and getText later renders it with a single
                                                                                                                                                                                                            // toString call.
                                                                                                                                                                                                            if (ValueConverter.isInstanceOf(getValue(), KeywordListKind.class)) {
                                                                                                                                                                                                                setValue(ValueConverter.cloneValue(XfaValueParser.parseKeywordList(text)));
                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                if (ValueConverter.isInstanceOf(getValue(), SubmitKind.class)) {
                                                                                                                                                                                                                    setValue(ValueConverter.cloneValue(XfaValueParser.parseSubmit(text)));
                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                    // KeywordTokensThroughFor is test 52, while its
                                                                                                                                                                                                                    // numbered siblings, ForTwo through ForThirteen,
                                                                                                                                                                                                                    // appear earlier in the chain. Each numbered class
                                                                                                                                                                                                                    // has its own parser, so none of them falls back to
                                                                                                                                                                                                                    // parseFor.
                                                                                                                                                                                                                    if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughFor.class)) {
                                                                                                                                                                                                                        setValue(ValueConverter.cloneValue(XfaValueParser.parseFor(text)));
                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                        if (ValueConverter.isInstanceOf(getValue(), DisplayKind.class)) {
                                                                                                                                                                                                                            setValue(ValueConverter.cloneValue(XfaValueParser.parseDisplay(text)));
                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                            if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughForThree.class)) {
                                                                                                                                                                                                                                setValue(ValueConverter.cloneValue(XfaValueParser.parseForThree(text)));
                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                // TypeKind is paired with parseType. The exception
                                                                                                                                                                                                                                // at the end mentions an undeclared type, but that
                                                                                                                                                                                                                                // refers to a value class missing from this chain,
                                                                                                                                                                                                                                // not to TypeKind.
                                                                                                                                                                                                                                if (ValueConverter.isInstanceOf(getValue(), TypeKind.class)) {
                                                                                                                                                                                                                                    setValue(ValueConverter.cloneValue(XfaValueParser.parseType(text)));
                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                    if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughElse.class)) {
                                                                                                                                                                                                                                        setValue(ValueConverter.cloneValue(XfaValueParser.parseElse(text)));
                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                        if (ValueConverter.isInstanceOf(getValue(), RoleKind.class)) {
                                                                                                                                                                                                                                            setValue(ValueConverter.cloneValue(XfaValueParser.parseRole(text)));
                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                            if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughForNine.class)) {
                                                                                                                                                                                                                                                setValue(ValueConverter.cloneValue(XfaValueParser.parseForNine(text)));
                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                // AccessKind is test 59, so an AccessKind value runs
                                                                                                                                                                                                                                                // 58 failed tests before parseAccess is called.
                                                                                                                                                                                                                                                if (ValueConverter.isInstanceOf(getValue(), AccessKind.class)) {
                                                                                                                                                                                                                                                    setValue(ValueConverter.cloneValue(XfaValueParser.parseAccess(text)));
                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                    // Last of the 60 tests: a
                                                                                                                                                                                                                                                    // KeywordTokensThroughCaseTwo value reaches it only
                                                                                                                                                                                                                                                    // after 59 failures. A value whose class is missing
                                                                                                                                                                                                                                                    // from the chain gets past this test too and ends in
                                                                                                                                                                                                                                                    // the exception below on every assignText.
                                                                                                                                                                                                                                                    if (ValueConverter.isInstanceOf(getValue(), KeywordTokensThroughCaseTwo.class)) {
                                                                                                                                                                                                                                                        setValue(ValueConverter.cloneValue(XfaValueParser.parseCaseTwo(text)));
                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                        // Reached when the current value matches none of the
                                                                                                                                                                                                                                                        // 60 classes. The message is formatted from the text
                                                                                                                                                                                                                                                        // argument, so it shows the input that was offered
                                                                                                                                                                                                                                                        // rather than the class of the unmatched value.
                                                                                                                                                                                                                                                        // Because no setValue ran, the node keeps its old
                                                                                                                                                                                                                                                        // value after the exception.
                                                                                                                                                                                                                                                        throw new ArgumentException(StringHelper.format("Undeclared type {0}", text));
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Runs the opposite way from assignText but does no type dispatch: one toString call covers
     * every value class, so each keyword type's text form comes from that class's own toString.
     */
    @Override
    public String getText() {
        // A null value makes this line throw NullPointerException, since toString is called on it
        // directly. Feeding the returned string back into assignText gives an equal value only if
        // that type's toString and its XfaValueParser method agree on the format.
        return getValue().toString();
    }
    
}
