/*
 * Holds the server request paths as static final strings. The class is abstract and declares
 * nothing else, so it serves only as a namespace. Each value is a compile-time constant, which
 * Java inlines into the classes that use it. Those classes must therefore be recompiled when a
 * path changes.
 */
package app.account.core.common;

/**
 * 接口地址。路径接在 baseUrl 设置之后；ipHostUrl 接在 ipHost 设置之后。
 * 同一个接口有两个名字的，两个名字指向同一路径。
 */
public abstract class ApiEndpoints {
    public static final String ipHostUrl = "/api/ip";
    public static final String ossConfigUrl = "/api/line/check";
    public static final String deviceRegisterUrl = "/api/device/register";
    public static final String scanLoginUrl = "/api/login/scan";
    /**
     * Alias of scanLoginUrl with the same value, so both names always yield the identical path.
     */
    public static final String SCAN_LOGIN = scanLoginUrl;
    public static final String mobileLoginUrl = "/api/login/mobile";
    /**
     * Alias of mobileLoginUrl with the same value; editing mobileLoginUrl changes both names.
     */
    public static final String MOBILE_LOGIN = mobileLoginUrl;
    /**
     * Unlike the scan and mobile login paths, the account login path has no upper-case alias.
     */
    public static final String accountLoginUrl = "/api/login/account";
    /**
     * This is the path the scan-login callback requests after it has saved the new token.
     */
    public static final String USER_DETAIL = "/api/user/detail";
    public static final String EXIT_APP = "/api/app/exit";
    public static final String SEND_CODE = "/api/code/send";
    public static final String CHANGE_PASSWORD = "/api/password/change";
    public static final String BIND_PHONE = "/api/bind/phone";
    public static final String BIND_ACCOUNT = "/api/bind/account";
    public static final String MIBAO_QUERY = "/api/mibao/query";
    public static final String MIBAO_RESET = "/api/mibao/reset";
    public static final String FEEDBACK = "/api/feedback";
    public static final String MISSION_LIST = "/api/mission/list";
    public static final String DRAW_TASK_REWARD = "/api/mission/draw";
    public static final String VIP_PACKAGES = "/api/vip/packages";
    public static final String PAY_CHANNELS = "/api/pay/channels";
    public static final String PAY_ORDER = "/api/pay/order";
    public static final String VIDEO_DETAIL = "/api/video/detail";
    public static final String CHANGE_VIDEO = "/api/video/change";
    public static final String COLLECT = "/api/video/collect";
    public static final String CANCEL_COLLECT = "/api/video/collect/cancel";
    public static final String SEND_COMMENT = "/api/video/comment";
    public static final String LIVE_INFO_1 = "/api/live/info";
    public static final String LIVE_INFO_2 = "/api/live/info2";
    public static final String RANK_LIST = "/api/video/rank";
    public static final String PLAY_HISTORY = "/api/history/list";
    public static final String DELETE_HISTORY = "/api/history/delete";
    public static final String COLLECTION_LIST = "/api/collect/list";
    public static final String SEARCH_LIST = "/api/search/list";
    public static final String CATE_VIDEO_LIST = "/api/cate/videos";
    public static final String ARTICLES = "/api/article/list";
    public static final String HOME_CATE = "/api/home/cate";
    public static final String SEARCH_HOT = "/api/search/hot";
    public static final String SEARCH_TIMES = "/api/search/times";
    public static final String CHECK_CODE = "/api/code/check";
}
