/*
 * Two static helpers sharing no state: building paths inside the app's private files/download
 * folder, and copying one file to another byte for byte.
 */
package com.alnevex.nutil.file;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * Absolute path of fileName in the app's download folder (files/download, created on demand).
     */
    public static String getFilePath(Context context, String fileName) {
        File dir = new File(context.getFilesDir(), "download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName).getAbsolutePath();
    }

    /**
     * Copies src to dst, replacing dst and creating its folder if needed.
     */
    public static void copyFile(String src, String dst) throws IOException {
        File to = new File(dst);
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The source opens first, so a missing source fails before dst is created or truncated.
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                // Copies in 8192-byte chunks; a 20000-byte file takes reads of 8192, 8192 and
                // 3616, then -1 ends the loop.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            // The outer finally closes the input even when opening the output throws.
            in.close();
        }
    }
}
