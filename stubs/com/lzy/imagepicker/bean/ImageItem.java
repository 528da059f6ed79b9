// Stand-in for the image picker's ImageItem: one picked picture.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /**
     * Holds only path, unlike the library's ImageItem, which also has name, size, width, height,
     * MIME type and add time.
     */
    public String path;
}
