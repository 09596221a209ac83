/*
 * An empty class; an instance holds no data and has only Object's methods.
 */
package yt.xmy.bean.cms;

public class UserNotice {
}
