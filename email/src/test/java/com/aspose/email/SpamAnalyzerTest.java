package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.system.io.MemoryStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpamAnalyzerTest {

    /** The word pattern is hidden (empty), so training counts only the empty word and every text classifies as 0.5. */
    @Test
    void aTrainedDatabaseIsSavedAndLoadedButKnowsNoWords(@TempDir Path dir) throws Exception {
        SpamAnalyzer analyzer = new SpamAnalyzer();
        analyzer.trainFilter("cheap pills offer", true);
        analyzer.trainFilter("project meeting notes", false);
        String file = dir.resolve("spam.db").toString();
        analyzer.saveDatabase(file);
        ByteArrayOutputStream again = new ByteArrayOutputStream();
        new SpamAnalyzer(file).saveDatabase(again);
        assertArrayEquals(Files.readAllBytes(Path.of(file)), again.toByteArray());

        BayesianFilter filter = new BayesianFilter();
        filter.getSpamCounts().countWords("cheap pills");
        filter.recompute();
        assertEquals(1, filter.getSpamCounts().getCounts().size());
        assertEquals(0.5, filter.classify("cheap pills"));
    }

    /** Counts set directly (no word pattern needed): spam-only words score near 1, ham words 0.011, and save/load keeps them. */
    @Test
    void aFilterScoresKnownWordsAndSurvivesSaveAndLoad() {
        BayesianFilter filter = new BayesianFilter();
        filter.getSpamCounts().getCounts().addItem("cheap", 12);
        filter.getSpamCounts().getCounts().addItem("pills", 6);
        filter.getHamCounts().getCounts().addItem("meeting", 10);
        filter.recompute();
        MemoryStream saved = new MemoryStream();
        filter.save(saved);
        BayesianFilter loaded = new BayesianFilter();
        loaded.load(new MemoryStream(saved.toArray()));
        for (BayesianFilter f : new BayesianFilter[] {filter, loaded}) {
            assertTrue(f.classify("cheap pills!") > 0.999);
            assertEquals(0.011, f.classify("meeting notes"));
            assertEquals(0.5, f.classify("hello"));
        }
        assertEquals(2, loaded.getSpamCounts().getCounts().size());
    }
}
