// Stand-in of MiPush's MiPushMessage (the SDK is not served): a message's content, topic, alias and extras.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.Map;

/**
 * Unlike the SDK's class, this one has no getContent or getExtra, so content and extras show only
 * in toString.
 */
public class MiPushMessage implements Serializable {
    private final String content;
    private final String topic;
    private final String alias;
    private final Map<String, String> extra;

    MiPushMessage(String content, String topic, String alias, Map<String, String> extra) {
        this.content = content;
        this.topic = topic;
        this.alias = alias;
        this.extra = extra;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + ", topic=" + topic + ", alias=" + alias + ", extra=" + extra + "}";
    }
}
