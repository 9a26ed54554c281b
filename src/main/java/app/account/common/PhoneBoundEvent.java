package app.account.common;

/**
 * 绑定或重新登录成功后发出的事件
 */
public class PhoneBoundEvent {
}
