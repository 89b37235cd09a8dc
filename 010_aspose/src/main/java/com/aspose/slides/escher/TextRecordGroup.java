/*
 * Collects the atoms that make up one text block under a document's root record. It keeps one
 * typed field or list for each kind of atom, plus a flags word with one ExistFlags bit for each
 * kind present. canAccept decides from the current flags whether a record type may join, add
 * registers the record and sets its parent group and root, and getAtoms rebuilds the ordered list
 * that writeAtoms writes and getAtomsSize measures. reset and the setters called with false detach
 * removed atoms by clearing their parent and root.
 */
package com.aspose.slides.escher;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.runtime.convert.NotSupportedException;
import com.aspose.slides.internal.system.io.BinaryWriter;

public class TextRecordGroup implements PptStructure
{
    private Document owner;
    private EscherRecord root;
    /**
     * Only the low 16 bits are used, by isEmpty, testFlag and setFlag.
     */
    private int flags = 0;
    /**
     * Holds the recordTypeFlag bits of ruler-list atoms, which the hasChild queries test.
     */
    private int childFlags = 0;
    private PersistPointer headerAtom = null;
    private SimpleIntAtom superAtom = null;
    /**
     * One slot shared by a text data atom (4000 or 4008) and an outline text reference (3998).
     * Which of the two it holds is told by the flags, not by the field.
     */
    private NumericAtom textAtom = null;
    private StyleTextPropAtom styleTextProps = null;
    private TextStyleRuns metaCharAtoms = null;
    private TextRunList interactiveInfo = null;
    private MasterTextPropAtom masterTextProps = null;

    private List<InteractiveInfo> interactiveInfos =
        new List<InteractiveInfo>();
    private List<RulerAtom> rulerAtoms = new List<RulerAtom>();
    private List<RecordChild> children = new List<RecordChild>();

    public TextRecordGroup(Document owner)
    {
        this.owner = owner;
        // root is taken once here. setOwner later changes only owner, so atoms added afterwards
        // still receive this root.
        this.root = this.owner.getRecord();
    }
    
    public EscherRecord getRoot()
    {
        return this.root;
    }

    public Document getOwner()
    {
        return owner;
    }
    public void setOwner(Document value)
    {
        this.owner = value;
    }

    public boolean isEmpty()
    {
        // Empty means no ExistFlags bit is set, and that includes HAVE_UNSUPPORTED_CONTENT left by
        // a rejected record.
        return ((flags & 0xFFFF) == 0);
    }

    public void setCleared(boolean value)
    {
        if (value)
        {
            reset();
        }
    }

    private void reset()
    {
        if (isEmpty())
            return;

        // Parents are detached before the flags are cleared because getAtoms chooses what to
        // return from the flags; after flags = 0 it would return nothing.
        for (EscherRecord record : getAtoms())
        {
            ((RecordChild)record).setParentGroup(null);
        }
        
        headerAtom = null;
        superAtom = null;
        textAtom = null;
        styleTextProps = null;
        metaCharAtoms = null;
        interactiveInfo = null;
        masterTextProps = null;
        interactiveInfos.clear();
        rulerAtoms.clear();
        children.clear();
        flags = 0;
    }

    boolean canAccept(int recType)
    {
        // Types not listed here return true; whether add then takes them is decided by register. A
        // 1011 record only opens a group, so it is refused once any flag is set.
        switch (recType)
        {
            case 1011:
                if (!isEmpty())
                    return false;
                break;

            case 3998:
            case 4000:
            case 4008:

                // 3998, 4000 and 4008 are refused once either text bit is set, which keeps a
                // second text atom from overwriting the shared textAtom slot.
                if (testFlag(ExistFlags.HAVE_TEXT_ATOM))
                    return false;
                break;
            case 3999:
                // A text header atom is refused after another text header atom or after any text
                // atom, so it has to come first.
                if (hasTextHeaderAtom() || testFlag(ExistFlags.HAVE_TEXT_ATOM))
                    return false;
                break;
        }
        return true;
    }

    private void register(EscherRecord child)
    {
        // Each accepted type stores the record and sets one ExistFlags bit, and that bit is what
        // the has queries and getAtoms read back.
        int recType = child.getHeader().getRecordType();
        switch (recType)
        {
            case 1011:
                headerAtom = (PersistPointer)child;
                setFlag(ExistFlags.HAVE_SLIDE_PERSIST_ATOM, true);
                break;
            case 3999:
                superAtom = (SimpleIntAtom)child;
                setFlag(ExistFlags.HAVE_TEXT_HEADER_ATOM, true);
                break;
            case 4000:
            case 4008:
                textAtom = (NumericAtom)child;
                setFlag(ExistFlags.HAVE_TEXT_DATA_ATOM, true);
                break;
            case 3998:
                textAtom = (NumericAtom)child;
                setFlag(ExistFlags.HAVE_OUTLINE_TEXT_REF, true);
                break;
            case StyleTextPropAtom.RECORD_TYPE:
                styleTextProps = (StyleTextPropAtom)child;
                setFlag(ExistFlags.HAVE_STYLE_TEXT_PROP_ATOM, true);
                break;
            // 4002 is stored in interactiveInfo but marked with HAVE_MASTER_TEXT_PROP_ATOM, so
            // hasMasterTextPropAtom reports it and getAtoms emits it last.
            case 4002:
                interactiveInfo = (TextRunList)child;
                setFlag(ExistFlags.HAVE_MASTER_TEXT_PROP_ATOM, true);
                break;
            // 4006 is marked with HAVE_TEXT_RULER_ATOM, so hasTextRuler reports it and getAtoms
            // emits it just before the 4002 record.
            case 4006:
                masterTextProps = (MasterTextPropAtom)child;
                setFlag(ExistFlags.HAVE_TEXT_RULER_ATOM, true);
                break;
            case 4007:
                interactiveInfos.addItem((InteractiveInfo)child);
                setFlag(ExistFlags.HAVE_TEXT_BOOKMARK_ATOMS, true);
                break;
            // 4010 goes to metaCharAtoms, is returned by getRuler, and is tracked by
            // HAVE_TEXT_SPECIAL_INFO_ATOM.
            case 4010:
                metaCharAtoms = (TextStyleRuns)child;
                setFlag(ExistFlags.HAVE_TEXT_SPECIAL_INFO_ATOM, true);
                break;

            // These six types share the rulerAtoms list and HAVE_META_CHAR_ATOMS. Each one also
            // sets its own childFlags bit from recordTypeFlag, so the list's contents can be
            // tested type by type.
            case 4056:
            case 4087:
            case 4088:
            case 4089:
            case 4090:
            case 4117:
                rulerAtoms.addItem((RulerAtom)child);
                setFlag(ExistFlags.HAVE_META_CHAR_ATOMS, true);
                setChildFlag(recordTypeFlag(child.getHeader().getRecordType()), true);
                break;

            // 4063 and 4082 go to the children list, which removeBookmark searches.
            case 4063:
            case 4082:
                children.addItem((RecordChild)child);
                setFlag(ExistFlags.HAVE_INTERACTIVE_INFO_CONTENT, true);
                break;

            default:
                // The flag is set before the throw, so after a rejected record the group no longer
                // counts as empty and canAccept refuses 1011.
                setFlag(ExistFlags.HAVE_UNSUPPORTED_CONTENT, true);
                throw new NotSupportedException();
        }
    }

    /**
     * Gives each ruler-list type one bit, from 4056 as 1 up to 4117 as 32, and 0 to any other
     * type. The bits line up with TextRunFlags, so a 4089 record makes hasChildOutlineTextRef
     * true.
     */
    private int recordTypeFlag(int recType)
    {
        int result = 0;
        switch (recType)
        {
            case 4056: result = 1; break;
            case 4087: result = 2; break;
            case 4088: result = 4; break;
            case 4089: result = 8; break;
            case 4090: result = 16; break;
            case 4117: result = 32; break;
        }
        return result;
    }

    public void add(RecordChild child)
    {
        // Registration runs first, so an unsupported record throws before it gets this group as
        // parent or the group's root.
        register((EscherRecord)child);
        child.setParentGroup(this);
        ((EscherRecord)child).setRoot(root);
    }

    public boolean hasSlidePersistAtom()
    {
        return testFlag(ExistFlags.HAVE_SLIDE_PERSIST_ATOM);
    }

    public boolean hasOutlineTextRef()
    {
        return testFlag(ExistFlags.HAVE_OUTLINE_TEXT_REF);
    }

    public boolean hasTextHeaderAtom()
    {
        return testFlag(ExistFlags.HAVE_TEXT_HEADER_ATOM);
    }
    
    public boolean hasTextDataAtom()
    {
        return testFlag(ExistFlags.HAVE_TEXT_DATA_ATOM);
    }

    public boolean hasStyleTextPropAtom()
    {
        return testFlag(ExistFlags.HAVE_STYLE_TEXT_PROP_ATOM);
    }
    public void setStyleTextPropAtom(boolean value)
    {
        // Turning the atom on builds a new atom with its single default runs and registers it
        // through add. Turning it off clears the flag and detaches the atom.
        if (value != testFlag(ExistFlags.HAVE_STYLE_TEXT_PROP_ATOM))
        {
            if (value)
                add(new StyleTextPropAtom(this));
            else
            {
                setFlag(ExistFlags.HAVE_STYLE_TEXT_PROP_ATOM, false);
                styleTextProps.setParentGroup(null);
                styleTextProps.setRoot(null);
            }
        }
    }

    public boolean hasMetaCharAtoms()
    {
        return testFlag(ExistFlags.HAVE_META_CHAR_ATOMS);
    }

    public void setMetaCharAtoms(boolean value)
    {
        if (value != testFlag(ExistFlags.HAVE_META_CHAR_ATOMS))
        {
            // Only false changes anything: every ruler atom is detached, the per-type child bits
            // are reset and the list is emptied.
            if (!value)
            {
                for (int i = 0; i < rulerAtoms.size(); i++)
                {
                    rulerAtoms.get_Item(i).setParentGroup(null);
                    rulerAtoms.get_Item(i).setRoot(null);
                }
                setFlag(ExistFlags.HAVE_META_CHAR_ATOMS, false);
                childFlags = 0;
                rulerAtoms.clear();
            }
        }
    }

    public boolean hasInteractiveInfo()
    {
        return testFlag(ExistFlags.HAVE_TEXT_BOOKMARK_ATOMS);
    }

    public boolean hasTextSpecialInfo()
    {
        return testFlag(ExistFlags.HAVE_TEXT_SPECIAL_INFO_ATOM);
    }

    public boolean hasInteractiveInfoList()
    {
        return testFlag(ExistFlags.HAVE_INTERACTIVE_INFO_CONTENT);
    }
    public void setInteractiveInfoList(boolean value)
    {
        if (value != testFlag(ExistFlags.HAVE_INTERACTIVE_INFO_CONTENT))
        {
            // Only false changes anything: the children are detached and then dropped.
            if (!value)
            {
                for (int i = 0; i < children.size(); i++)
                {
                    children.get_Item(i).setParentGroup(null);
                    ((EscherRecord)children.get_Item(i)).setRoot(null);
                }
                setFlag(ExistFlags.HAVE_INTERACTIVE_INFO_CONTENT, false);
                children.clear();
            }
        }
    }

    public boolean hasTextRuler()
    {
        return testFlag(ExistFlags.HAVE_TEXT_RULER_ATOM);
    }

    public boolean hasMasterTextPropAtom()
    {
        return testFlag(ExistFlags.HAVE_MASTER_TEXT_PROP_ATOM);
    }

    public boolean hasChildSlidePersistAtom()
    {
        return testChildFlag(TextRunFlags.CHILD_SLIDE_PERSIST_ATOM);
    }

    public boolean hasChildTextHeaderAtom()
    {
        return testChildFlag(TextRunFlags.CHILD_TEXT_HEADER_ATOM);
    }

    public boolean hasChildTextDataAtom()
    {
        return testChildFlag(TextRunFlags.CHILD_TEXT_DATA_ATOM);
    }

    public boolean hasChildOutlineTextRef()
    {
        return testChildFlag(TextRunFlags.CHILD_OUTLINE_TEXT_REF);
    }

    public boolean hasChildStyleTextPropAtom()
    {
        return testChildFlag(TextRunFlags.CHILD_STYLE_TEXT_PROP_ATOM);
    }

    public boolean hasChildTextSpecialInfoAtom()
    {
        return testChildFlag(TextRunFlags.CHILD_TEXT_SPECIAL_INFO_ATOM);
    }

    public PersistPointer getHeaderAtom()
    {
        return headerAtom;
    }

    public SimpleIntAtom getSuperAtom()
    {
        return superAtom;
    }

    public MasterTextPropAtom getMasterTextProps()
    {
        return this.masterTextProps;
    }

    public String getText()
    {
        if (hasTextDataAtom())
        {
            // The data atom is a FontNameAtom or is cast to TextAtom. A group that holds only an
            // outline reference gives null here and length 0 from getTextLength.
            FontNameAtom fnAtom = (textAtom instanceof FontNameAtom) ? (FontNameAtom)textAtom : null;
            if (fnAtom != null)
                return fnAtom.getText();
            else
                return ((TextAtom)textAtom).getText();
        }
        else
            return null;
    }

    public int getTextLength()
    {
        if (hasTextDataAtom())
        {
            FontNameAtom fnAtom = (textAtom instanceof FontNameAtom) ? (FontNameAtom)textAtom : null;
            if (fnAtom != null)
                return fnAtom.getText().length();
            else
                return ((TextAtom)textAtom).getText().length();
        }
        else
            return 0;
    }

    public EscherRecord getTextAtom()
    {
        if (hasTextDataAtom())
            return textAtom;
        return null;
    }

    public int getTextType()
    {
        // Only an outline text reference has a type, taken from its flags; every other group gives
        // -1.
        if (hasOutlineTextRef())
            return ((TextFlagsAtom)textAtom).getFlags();
        else
            return -1;
    }

    public StyleTextPropAtom getStyleTextProps()
    {
        return this.styleTextProps;
    }

    public TextStyleRuns getRuler()
    {
        return this.metaCharAtoms;
    }

    public List<RulerAtom> getMetaCharAtoms()
    {
        // Returns only type 4117 ruler atoms, and filterRulerAtoms gives null rather than an empty
        // list when there are none.
        return filterRulerAtoms(4117);
    }

    public List<InteractiveInfo> getInteractiveInfos()
    {
        return interactiveInfos;
    }

    public List<RulerAtom> getRulerAtoms()
    {
        return rulerAtoms;
    }

    public List<RecordChild> getChildren()
    {
        return children;
    }

    public TextRunList getInteractiveInfo()
    {
        return interactiveInfo;
    }

    public void removeBookmark(TextBookmark bm)
    {
        if (!hasInteractiveInfoList())
            return;

        // Removes only the first bookmark atom whose bookmark is the same object as bm, together
        // with a PairIntAtom directly after it. The later index is removed first so that index i
        // still points at the bookmark atom.
        for (int i = 0; i < children.size(); i++)
        {
            if (children.get_Item(i) instanceof TextBookmarkAtom)
            {
                TextBookmarkAtom a = (children.get_Item(i) instanceof TextBookmarkAtom) ? (TextBookmarkAtom) children.get_Item(i) : null;

                if (a.getBookmark() == bm)
                {
                    if (i + 1 < children.size())
                    {
                        if (children.get_Item(i + 1) instanceof PairIntAtom)
                            children.removeAt(i + 1);
                    }
                    children.removeAt(i);
                    break;
                }
            }
        }
    }

    private List<RulerAtom> filterRulerAtoms(int type)
    {
        List<RulerAtom> result = new List<RulerAtom>();
        for (int i = 0; i < rulerAtoms.size(); i++)
        {
            if ((rulerAtoms.get_Item(i).getHeader().getRecordType() & 0xFFFF) == type)
                result.addItem(rulerAtoms.get_Item(i));
        }
        return (result.size() > 0) ? result : null;
    }

    public List<EscherRecord> getAtoms()
    {
        // Builds a new list in a fixed write order: persist pointer, outline reference, text
        // header, text data, style props, ruler atoms, 4007 atoms, the 4010 atom, children, the
        // 4006 atom and then the 4002 atom. Only kinds whose flag is set are included.
        List<EscherRecord> result = new List<EscherRecord>();
        if (hasSlidePersistAtom()) result.addItem((EscherRecord)headerAtom);
        if (hasOutlineTextRef()) result.addItem((EscherRecord)textAtom);
        if (hasTextHeaderAtom()) result.addItem((EscherRecord)superAtom);
        if (hasTextDataAtom()) result.addItem((EscherRecord)textAtom);
        if (hasStyleTextPropAtom()) result.addItem((EscherRecord)styleTextProps);
        if (hasMetaCharAtoms())
        {
            for (int i = 0; i < rulerAtoms.size(); i++)
                result.addItem((EscherRecord)rulerAtoms.get_Item(i));
        }
        if (hasInteractiveInfo())
        {
            for (int i = 0; i < interactiveInfos.size(); i++)
                result.addItem((EscherRecord)interactiveInfos.get_Item(i));
        }
        if (hasTextSpecialInfo()) result.addItem((EscherRecord)metaCharAtoms);
        if (hasInteractiveInfoList())
        {
            for (int i = 0; i < children.size(); i++)
                result.addItem((EscherRecord)children.get_Item(i));
        }
        if (hasTextRuler()) result.addItem((EscherRecord)masterTextProps);
        if (hasMasterTextPropAtom()) result.addItem((EscherRecord)interactiveInfo);
        return result;
    }

    void writeAtoms(BinaryWriter writer)
    {
        List<EscherRecord> atoms = getAtoms();
        for (int i = 0; i < atoms.size(); i++)
        {
            atoms.get_Item(i).writeRecord(writer);
        }
    }

    int getAtomsSize()
    {
        int result = 0;
        // Uses the same getAtoms list as writeAtoms, so the size matches what is written as long
        // as no flag changes in between. For example, an atom with an 18-byte body counts 26.
        List<EscherRecord> atoms = getAtoms();
        for (int i = 0; i < atoms.size(); i++)
        {
            // 8 bytes of record header per atom
            result += 8 + atoms.get_Item(i).getRecordSize();
        }
        return result;
    }

    private boolean testFlag(int flag)
    {
        // Only the low 16 bits of flags are tested.
        return (((flags & 0xFFFF) & (flag & 0xFFFFFFFFL)) != 0);
    }

    private void setFlag(int flag, boolean value)
    {
        // Clears the bit within the low 16 bits and sets it again if value is true. For example,
        // flags 0x0C with setFlag(4, false) gives 0x0C & 0xFFFB = 0x08. The mask also drops any
        // bits above 16.
        flags &= 0xFFFF ^ (flag & 0xFFFF);
        if (value) flags |= flag;
    }
    private boolean testChildFlag(int flag)
    {
        return ((((childFlags & 0xFFFF)) & (flag & 0xFFFFFFFFL)) != 0);
    }

    private void setChildFlag(int flag, boolean value)
    {
        // Same scheme as setFlag, applied to childFlags.
        childFlags &= 0xFFFF ^ (flag & 0xFFFF);
        if (value) childFlags |= flag;
    }
}
