package app.account.live;

/**
 * 直播播放器回调，由直播页交给播放器
 */
public interface LivePlayerCallback {
}
