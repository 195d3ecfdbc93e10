/*
 * Deprecated callbacks reporting one upload's paths or its error message.
 */
package com.hl.nianliao.oss;

@Deprecated
public interface OssUploadListener {
    void uploadSuccess(String path, String absolutePath);

    void uploadError(String errMsg);

}
