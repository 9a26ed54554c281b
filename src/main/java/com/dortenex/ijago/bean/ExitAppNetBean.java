/*
 * Read-only holder for a title, a content text and a url, all strings.
 */
package com.dortenex.ijago.bean;

public class ExitAppNetBean {
    private String title;
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
