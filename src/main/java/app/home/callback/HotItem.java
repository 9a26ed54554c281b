/*
 * Plain holder for a single saved search term.
 */
package app.home.callback;

/**
 * 保存的搜索词
 */
public class HotItem {
    public String name;

    public HotItem(String name) {
        this.name = name;
    }
}
