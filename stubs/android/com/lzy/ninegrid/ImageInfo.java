// Stand-in for lzy's NineGridView ImageInfo (com.lzy.ninegrid, not served by any registry): one
// image of a nine-grid, as a thumbnail URL and a full-size URL.
package com.lzy.ninegrid;

import java.io.Serializable;

/**
 * One grid image: the thumbnail shown in the grid and the big image shown when it is tapped.
 */
public class ImageInfo implements Serializable {

    private String thumbnailUrl;
    private String bigImageUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
