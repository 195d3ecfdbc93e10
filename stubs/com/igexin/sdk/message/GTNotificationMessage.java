/* Stand-in for Getui push (com.igexin.sdk.message, not served): a notification shown or clicked. */
package com.igexin.sdk.message;

public class GTNotificationMessage {
    private final String taskId;
    private final String messageId;
    private final String title;
    private final String content;
    private final String url;

    public GTNotificationMessage(String taskId, String messageId, String title, String content, String url) {
        this.taskId = taskId;
        this.messageId = messageId;
        this.title = title;
        this.content = content;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "GTNotificationMessage{taskId=" + taskId + ", messageId=" + messageId + ", title=" + title + ", content=" + content + ", url=" + url + "}";
    }
}
