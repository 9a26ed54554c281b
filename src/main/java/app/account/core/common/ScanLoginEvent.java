package app.account.core.common;

/**
 * 视频页请求扫码登录的事件
 */
public class ScanLoginEvent {
}
