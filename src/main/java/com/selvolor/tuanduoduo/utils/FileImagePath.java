package com.selvolor.tuanduoduo.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Where saved pictures go: the shared Pictures folder.
 */
public class FileImagePath {

    private final File dir;

    public FileImagePath() {
        dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    /**
     * Creates the file fileName in the pictures folder.
     */
    public File createSDFile(String fileName) throws IOException {
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        File file = new File(dir, fileName);
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("can't create " + file);
        }
        return file;
    }
}
