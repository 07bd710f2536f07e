// Stand-in for PictureSelector (com.luck.picture.lib), written from the app's calls.
package com.luck.picture.lib.entity;

/**
 * A picked file: path is the file path (file:// results) or the uri string. This stand-in
 * neither compresses nor crops, so the compressed and cut paths are the file itself.
 */
public class LocalMedia {
    private final String path;
    private final String mimeType;

    public LocalMedia(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return path;
    }

    public String getCutPath() {
        return path;
    }

    public boolean isCompressed() {
        return false;
    }

    public boolean isCut() {
        return false;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getPictureType() {
        return mimeType;
    }
}
