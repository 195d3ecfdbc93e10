/* Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid, not served): receives the OAID or the reason it is unavailable. */
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
