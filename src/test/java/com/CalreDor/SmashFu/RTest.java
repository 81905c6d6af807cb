/*
 * Packages the app's resources with aapt, then checks that aapt's text symbol list matches the ids
 * compiled into R.
 */
package com.CalreDor.SmashFu;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Test;

public class RTest {

    @Test
    public void aaptGivesEveryResourceItsIdInR() throws Exception {
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
                "-S", "src/main/res", "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-F", "target/app.apk", "-J", "target", "--output-text-symbols", "target").inheritIO().start();
        // A nonzero exit means target/R.txt may be missing or stale, so the comparison below would
        // be meaningless.
        assertEquals(0, aapt.waitFor());
        Set<String> expected = new TreeSet<>();
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // Formats each id as aapt writes it, e.g. 2130837504 becomes 0x7f020000.
                expected.add(String.format("int %s %s 0x%08x", type.getSimpleName(), field.getName(), field.getInt(null)));
            }
        }
        // Both sides are sorted sets, so line order and duplicate lines do not matter.
        assertEquals(expected, new TreeSet<>(Files.readAllLines(Paths.get("target/R.txt"))));
    }
}
