/* Stand-in for the FaceUnity demo module (com.faceunity.nama, not served): renderer callbacks. */
package com.faceunity.nama.listener;

import com.faceunity.core.enumeration.FUAIProcessorEnum;

public interface FURendererListener {
    void onTrackStatusChanged(FUAIProcessorEnum type, int status);

    void onFpsChanged(double fps, double callTime);
}
