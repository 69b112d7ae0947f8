/*
 * Stand-in for Luban's OnCompressListener (top.zibin:Luban image compression library), which no
 * package registry serves. Written from the app's one caller (ImagePicker).
 */
package top.zibin.luban;

import java.io.File;

/**
 * Progress of one Luban compression; every method runs on the main thread.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
