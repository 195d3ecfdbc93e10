/* Stand-in for Agora RTC (io.agora.base, device-only SDK): the app only declares a field of this type. */
package io.agora.base;

public class TextureBufferHelper {
}
