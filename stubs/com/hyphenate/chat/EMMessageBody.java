/* Stand-in for the Easemob IM SDK (com.hyphenate), device-only when served: base of message bodies. */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
