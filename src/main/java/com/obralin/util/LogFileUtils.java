/*
 * File helpers for a debug log on external storage. saveLog appends one line per call to
 * zip_log.txt in example_zip_log, clearLog deletes that same file, and the two create methods
 * replace any existing file with a new empty one. I/O errors are printed, not thrown, and the
 * create methods report them by returning null.
 */
package com.obralin.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class LogFileUtils {

    /**
     * Reassigned by each saveLog call and closed in that call's finally block before it returns.
     */
    static RandomAccessFile logWriter;

    public static File createNewFileByName(String fileName) {
        File file = null;
        String sdcardpath = Environment.getExternalStorageDirectory().getPath();
        file = new File(sdcardpath, fileName);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            file = null;
        }
        return file;
    }

    public static File createNewFileByPath(String path) {
        File file = new File(path);
        // A path naming an existing directory returns null without touching it.
        if (file.isDirectory()) {
            file = null;
        } else {
            if (file.exists()) {
                file.delete();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                file =null;
            }
        }
        return file;
    }

    public static void saveLog(String content) {
        Log.e("==SaveLogUtil==", "======" + content);
        content = content + "\n";
        // Missing folders are recreated on every call, so saveLog still works after the folder has
        // been removed.
        String path = Environment.getExternalStorageDirectory() + "/example_zip_log/";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "zip_log.txt");
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            logWriter = new RandomAccessFile(file, "rw");
            // Seeking to the current length turns each write into an append rather than
            // overwriting the start; the text is encoded with the platform default charset.
            logWriter.seek(file.length());
            logWriter.write(content.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            if (logWriter != null) {
                try {
                    logWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void clearLog() {
        File file = new File(Environment.getExternalStorageDirectory() + "/example_zip_log/zip_log.txt");
        if (file.exists()) {
            file.delete();
        }
    }
}
