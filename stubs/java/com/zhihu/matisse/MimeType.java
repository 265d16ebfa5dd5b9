// Stand-in for Matisse's MimeType (com.zhihu.matisse), written for this project.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * Only four types here; Matisse's own enum also has BMP, WEBP and more video types.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    MP4("video/mp4");

    private final String mimeType;

    MimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }

    @Override
    public String toString() {
        return mimeType;
    }
}
