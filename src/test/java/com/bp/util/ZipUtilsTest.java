package com.bp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ZipUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void unzipsEveryEntryUnderTheFolder() throws Exception {
        File zip = tmp.newFile("wallpaper.lwp");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("lwp/"));
            out.putNextEntry(new ZipEntry("lwp/lwp.xml"));
            out.write("<scene/>".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("lwp/img/bg.png"));
            out.write(new byte[]{1, 2, 3});
        }
        String dest = tmp.getRoot() + "/task" + File.separator;

        assertTrue(ZipUtils.unzip(zip.getPath(), dest));
        assertEquals("<scene/>", new String(Files.readAllBytes(new File(dest, "lwp/lwp.xml").toPath()), StandardCharsets.UTF_8));
        assertEquals(3, new File(dest, "lwp/img/bg.png").length());
    }

    @Test
    public void aFileThatIsNoZipFails() throws Exception {
        File bad = tmp.newFile("broken.lwp");
        Files.write(bad.toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
        String dest = tmp.getRoot() + "/task" + File.separator;

        assertFalse(ZipUtils.unzip(bad.getPath(), dest));
        assertFalse(new File(dest).exists());
    }
}
