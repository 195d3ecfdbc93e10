/* Stand-in for the Easemob customer-service SDK callback (com.hyphenate.helpdesk), not served: also accepted where an EMCallBack is. */
package com.hyphenate.helpdesk.callback;

import com.hyphenate.EMCallBack;

public interface Callback extends EMCallBack {
}
