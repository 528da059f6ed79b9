// Stand-in for the image picker (com.lzy.imagepicker.ImagePicker): holds the loader and the limit.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;

public class ImagePicker {
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final int RESULT_CODE_ITEMS = 1004;
    private static ImagePicker instance;
    private ImageLoader imageLoader;
    /**
     * The limit stays 9 because there is no setSelectLimit here, unlike ImagePicker.
     */
    private int selectLimit = 9;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) instance = new ImagePicker();
        return instance;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public int getSelectLimit() {
        return selectLimit;
    }
}
