/*
 * Container record that finds its children by type id, or by type id plus instance for the slide
 * lists, and casts each result to the expected record class. Only the environment child is cached,
 * and it alone may be created when it is missing.
 */
package com.belvovio.parser.internal.powerpoint.records;

public class DocumentContainerRecord extends RecordContainer {

    private Environment environment;
    /**
     * Handed to the container base through getChildTypeIds; each type id is followed by a second
     * number, and 1018 appears once with 0 and once with 1, the instances the two slide-list
     * getters ask for.
     */
    private static final int[] childTypeIds = new int[] { 5000, Integer.MAX_VALUE, 1044, 1, 1043, 1, 1031, 1, 1018, 0, 1018, 1, 1032, 1, 1023, 1};

    public DocumentContainerRecord() {
        this.getHeader().setRecordType(2000);
    }

    public final Environment getEnvironment() {
        // A found child is returned from the cache; while the cache stays null, every call
        // searches the children again.
        if (this.environment != null) {
            return this.environment;
        } else {
            this.environment = (Environment) this.findChild(5000);
            // A missing environment is created when the container builds missing children
            if (this.environment == null && this.isAutoCreate()) {
                this.environment = new Environment();
                this.environment.setGenerated(true);
                this.addChild(this.environment);
            }

            return this.environment;
        }
    }

    public final DocumentInfo getDocumentInfo() {
        return (DocumentInfo) this.findChild(1044);
    }

    public final NotesInfo getNotesInfo() {
        return (NotesInfo) this.findChild(1043);
    }

    public final MasterInfo getMasterInfo() {
        return (MasterInfo) this.findChild(1031);
    }

    public final SlideList getFirstSlideList() {
        return (SlideList) this.findChildByInstance(1018, (short) 0);
    }

    public final SlideList getSecondSlideList() {
        return (SlideList) this.findChildByInstance(1018, (short) 1);
    }

    public final TextStyles getTextStyles() {
        return (TextStyles) this.findChild(1032);
    }

    public final SearchExpression getColorScheme() {
        return (SearchExpression) this.findChild(1023);
    }

    @Override
    protected int[] getChildTypeIds() {
        return childTypeIds;
    }
}
