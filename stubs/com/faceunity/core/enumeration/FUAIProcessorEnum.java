/* Stand-in for FaceUnity (com.faceunity.core, not served; needs native Nama): AI processor kinds. */
package com.faceunity.core.enumeration;

public enum FUAIProcessorEnum {
    FACE_PROCESSOR, HUMAN_PROCESSOR
}
