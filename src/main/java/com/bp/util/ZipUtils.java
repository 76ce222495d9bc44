package com.bp.util;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {
    /** Unpacks every entry under destDir; false when the file is no readable zip. */
    public static boolean unzip(String zipPath, String destDir) {
        try (ZipFile zip = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    AppUtils.copyToFile(zip.getInputStream(entry), out.getPath());
                }
            }
            return true;
        } catch (IOException e) {
            AppLog.logException(e);
            return false;
        }
    }
}
