package app.home.callback;

/**
 * 列表项点击（标记接口）
 */
public interface ItemClickListener<T> {
}
