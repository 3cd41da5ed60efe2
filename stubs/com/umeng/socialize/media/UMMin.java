/* Stand-in for the Umeng share SDK (com.umeng.socialize): a WeChat mini-program card to share. */
package com.umeng.socialize.media;

public class UMMin {

    public final String webUrl;
    public UMImage thumb;
    public String title;
    public String path;
    public String userName;

    public UMMin(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
