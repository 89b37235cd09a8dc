/*
 * Builds project settings in one of two ways: from a bare project name, or by decoding a stream's
 * bytes into text with a code page and reading that text into a ProjectSettings instance. The code
 * page is kept in both cases.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.core.internal.compound.PlainStreamEntry;
import com.belvovio.parser.internal.chart.render.core.internal.io.TextReader;

/// <summary>
/// Represents the functional for project information data.
/// </summary>
public class ProjectInfoReader {
    private final int codePage;
    private ProjectSettings projectData;

    /**
     * Starts a settings object that carries only the given name, for a project that is not read
     * from a document.
     */
    ProjectInfoReader(int codePage, String projectName) {
        this.codePage = codePage;
        this.projectData = new ProjectSettings();
        this.projectData.setName(projectName);
    }

    ProjectInfoReader(PlainStreamEntry project, int codePage) {
        if (project == null) {
            throw new ArgumentNullException();
        }

        this.codePage = codePage;
        this.projectData = new ProjectSettings();

        String projectString = StringDecoder.decodeString(project.getContent(), codePage);

        TextReader reader = new TextReader(projectString);
        try {
            this.projectData.read(reader);
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
    }
}
