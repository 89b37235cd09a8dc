package com.aspose.email.services.bridge.common.filter;

import java.util.Date;

/**
 * Filter for {@link com.aspose.email.services.bridge.common.service.ITaskService#listTasks}.
 * Uses a builder pattern because every field is optional.
 */
public final class TaskQueryFilter {

    /** {@code true} — return only completed tasks; {@code false} — return only open tasks. */
    private final Boolean isCompleted;
    /** Return only tasks with a due date before this timestamp. */
    private final Date dueBefore;
    /** Return only tasks with a due date after this timestamp. */
    private final Date dueAfter;
    /** Match on task subject. */
    private final String subjectContains;
    /** Page size (default: 25). */
    private final int maxResults;
    /** Opaque continuation token from the previous page. */
    private final String pageToken;

    /**
     * Values are read from the builder when build() runs, so later builder calls do not change
     * this instance.
     */
    private TaskQueryFilter(Builder b) {
        this.isCompleted = b.isCompleted;
        this.dueBefore = b.dueBefore;
        this.dueAfter = b.dueAfter;
        this.subjectContains = b.subjectContains;
        this.maxResults = b.maxResults;
        this.pageToken = b.pageToken;
    }

    public Boolean getIsCompleted() { return isCompleted; }
    public Date getDueBefore() { return dueBefore; }
    public Date getDueAfter() { return dueAfter; }
    public String getSubjectContains() { return subjectContains; }
    public int getMaxResults() { return maxResults; }
    public String getPageToken() { return pageToken; }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Boxed so that null means completion state is not filtered. The setter takes a primitive,
         * so once called the value is never null.
         */
        private Boolean isCompleted;
        private Date dueBefore;
        private Date dueAfter;
        private String subjectContains;
        /**
         * Default page size is 25, as for mail listings; contact and calendar filters default to
         * 50.
         */
        private int maxResults = 25;
        private String pageToken;

        /** {@code true} — only completed tasks; {@code false} — only open tasks. */
        public Builder isCompleted(boolean isCompleted) { this.isCompleted = isCompleted; return this; }
        /** Return only tasks with a due date before this timestamp. */
        public Builder dueBefore(Date dueBefore) { this.dueBefore = dueBefore; return this; }
        /** Return only tasks with a due date after this timestamp. */
        public Builder dueAfter(Date dueAfter) { this.dueAfter = dueAfter; return this; }
        /** Match on task subject. */
        public Builder subjectContains(String subjectContains) { this.subjectContains = subjectContains; return this; }
        /** Page size (default: 25). */
        public Builder maxResults(int maxResults) { this.maxResults = maxResults; return this; }
        /** Opaque continuation token from the previous page. */
        public Builder pageToken(String pageToken) { this.pageToken = pageToken; return this; }

        /**
         * Only the page size is checked. A null due bound leaves that side of the window open.
         */
        public TaskQueryFilter build() {
            if (maxResults < 1) throw new IllegalArgumentException("maxResults must be >= 1");
            return new TaskQueryFilter(this);
        }
    }
}
