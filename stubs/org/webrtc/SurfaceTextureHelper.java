/* Stand-in for WebRTC's SurfaceTextureHelper: a, b, c and g each append their name to the helper's trace. */
package org.webrtc;

public class SurfaceTextureHelper {
    public String trace = "";

    public static void a(SurfaceTextureHelper helper) {
        helper.trace += "a";
    }

    public static void b(SurfaceTextureHelper helper) {
        helper.trace += "b";
    }

    public static void c(SurfaceTextureHelper helper) {
        helper.trace += "c";
    }

    public static void g(SurfaceTextureHelper helper) {
        helper.trace += "g";
    }
}
