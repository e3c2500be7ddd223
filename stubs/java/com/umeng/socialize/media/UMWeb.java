/*
 * Stand-in for the Umeng share SDK's UMWeb: a web page to share, given by its link; its title,
 * thumbnail and description are not kept (nothing is shared).
 */
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }

    /** The link, as the share stand-in reports what it was handed. */
    @Override
    public String toString() {
        return url;
    }
}
