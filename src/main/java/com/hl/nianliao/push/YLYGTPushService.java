/*
 * Push SDK service subclass with no overrides; all behavior comes from PushService.
 */
package com.hl.nianliao.push;

import com.igexin.sdk.PushService;

public class YLYGTPushService extends PushService {

}
