/*
 * Groups accessors for the parts of a presentation document: presentation, slides, masters,
 * layouts, notes, themes, comments and media.
 */
package com.belvovio.parser.internal.chart.render;

public interface DocumentParts
{
	PresentationPart getPresentationPart();
	SlidesPart getSlidesPart();
	MastersPart getMastersPart();
	LayoutsPart getLayoutsPart();
	NotesPart getNotesPart();
	ThemesPart getThemesPart();
	CommentsPart getCommentsPart();
	MediaPart getMediaPart();
}
