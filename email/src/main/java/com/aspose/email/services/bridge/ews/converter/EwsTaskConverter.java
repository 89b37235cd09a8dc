/*
 * Converts tasks between EWS task models and Aspose MapiTask objects with two static methods, each
 * returning null for null input or when anything throws. Completion state flows only from EWS to
 * MapiTask; the draft direction carries the subject, the dates and the body.
 */
package com.aspose.email.services.bridge.ews.converter;

import com.aspose.email.MapiTask;
import com.aspose.email.services.ews.client.model.EwsTask;
import com.aspose.email.services.ews.client.model.EwsTaskDraft;

/**
 * Converter between EWS client models and Aspose.Email MapiTask models.
 */
public final class EwsTaskConverter {

    private EwsTaskConverter() { }

    /**
     * Converts EWS task to MapiTask.
     */
    public static MapiTask toMapiTask(final EwsTask ewsTask) {
        if (ewsTask == null) return null;
        try {
            MapiTask task = new MapiTask(
                    ewsTask.getSubject() != null ? ewsTask.getSubject() : "",
                    ewsTask.getBody() != null ? ewsTask.getBody() : "",
                    ewsTask.getStartDate(),
                    ewsTask.getDueDate());

            // A completed EWS task gets status 2 and 100 percent, whatever percentage it reports;
            // the completion date is copied only when present.
            if (ewsTask.isComplete()) {
                task.setStatus(2);
                task.setPercentComplete(100);
                if (ewsTask.getCompleteDate() != null) {
                    task.setDateCompleted(ewsTask.getCompleteDate());
                }
            } else {
                task.setStatus(0);
                // The value is cast to int, dropping any fraction (45.7 becomes 45), and is
                // applied only when strictly between 0 and 100. With 0 or 100 the MapiTask
                // percentage is left untouched.
                int pct = (int) ewsTask.getPercentComplete();
                if (pct > 0 && pct < 100) {
                    task.setPercentComplete(pct);
                }
            }

            return task;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Converts MapiTask to EWS task draft.
     */
    public static EwsTaskDraft toDraft(final MapiTask mapiTask) {
        if (mapiTask == null) return null;
        try {
            // The subject is set even when null, while start, due date and body are set only when
            // present. Status and percentage are not carried into the draft.
            EwsTaskDraft draft = new EwsTaskDraft()
                    .subject(mapiTask.getSubject());

            if (mapiTask.getStartDate() != null) {
                draft.startDate(mapiTask.getStartDate());
            }
            if (mapiTask.getDueDate() != null) {
                draft.dueDate(mapiTask.getDueDate());
            }

            if (mapiTask.getBody() != null && !mapiTask.getBody().isEmpty()) {
                draft.bodyText(mapiTask.getBody());
            }

            return draft;
        } catch (Exception e) {
            return null;
        }
    }
}
