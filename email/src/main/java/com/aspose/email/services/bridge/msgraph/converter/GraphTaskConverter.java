package com.aspose.email.services.bridge.msgraph.converter;

import com.aspose.email.MapiTask;
import com.aspose.email.services.msgraph.model.DateTimeTimeZone;
import com.aspose.email.services.msgraph.model.GraphTask;
import com.aspose.email.services.msgraph.model.ItemBody;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Converts between MS Graph {@link GraphTask} and Aspose.Email {@link MapiTask}.
 */
public final class GraphTaskConverter {

    private GraphTaskConverter() {}

    // ── To Aspose.Email ─────────────────────────────────────────────────

    /**
     * Converts a {@link GraphTask} to an Aspose.Email {@link MapiTask}.
     *
     * @param gt the Graph task model
     * @return a MapiTask
     */
    public static MapiTask toMapiTask(GraphTask gt) {
        // Missing title or body become empty strings, so the MapiTask constructor never receives
        // null for them.
        String title = gt.getTitle() != null ? gt.getTitle() : "";
        String body = "";
        if (gt.getBody() != null && gt.getBody().getContent() != null) {
            body = gt.getBody().getContent();
        }

        Date dueDate = null;
        if (gt.getDueDateTime() != null) {
            dueDate = parseDateTime(gt.getDueDateTime());
        }

        // The Graph due date is passed for both date arguments.
        MapiTask task = new MapiTask(title, body, dueDate, dueDate);

        // Map completion status (MAPI status 2 = complete, 0 = not started)
        if ("completed".equals(gt.getStatus())) {
            // Only status 0 or 2 is ever produced, and only a completed task gets 100 percent.
            task.setStatus(2);
            task.setPercentComplete(100);
        } else {
            task.setStatus(0);
        }

        return task;
    }

    // ── From Aspose.Email ───────────────────────────────────────────────

    /**
     * Converts an Aspose.Email {@link MapiTask} to a {@link GraphTask} draft
     * suitable for creating a task via MS Graph.
     *
     * @param task the MapiTask to convert
     * @return a GraphTask ready to pass to the create API
     */
    public static GraphTask toDraft(MapiTask task) {
        GraphTask draft = new GraphTask();
        draft.setTitle(task.getSubject());

        if (task.getBody() != null && !task.getBody().isEmpty()) {
            ItemBody body = new ItemBody();
            body.setContentType("text");
            body.setContent(task.getBody());
            draft.setBody(body);
        }

        if (task.getDueDate() != null) {
            draft.setDueDateTime(formatDateTime(task.getDueDate()));
        }

        // Any status other than 2, such as in progress, is sent as "notStarted".
        if (task.getStatus() == 2) {
            draft.setStatus("completed");
        } else {
            draft.setStatus("notStarted");
        }

        return draft;
    }

    // ── Helpers ──────────────────────────────────────────────────────────

    private static Date parseDateTime(DateTimeTimeZone dtt) {
        if (dtt == null || dtt.getDateTime() == null) return null;
        String dateStr = dtt.getDateTime();
        // A pattern that matches a prefix wins. "yyyy-MM-dd" must stay last, because it would
        // otherwise accept every full timestamp and drop its time part.
        String[] patterns = {
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                "yyyy-MM-dd'T'HH:mm:ss.SSSSSSS",
                "yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'",
                "yyyy-MM-dd"
        };
        for (String p : patterns) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(p);
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                return sdf.parse(dateStr);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    private static DateTimeTimeZone formatDateTime(Date date) {
        // Same output as the calendar converter: a Date at 12:00 in UTC+2 becomes "...T10:00:00Z"
        // with zone "UTC".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new DateTimeTimeZone(sdf.format(date), "UTC");
    }

}
