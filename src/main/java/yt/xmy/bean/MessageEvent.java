/*
 * An empty event type that screens receive through getActivityMsgEvent; it carries no data.
 */
package yt.xmy.bean;

public class MessageEvent {
}
