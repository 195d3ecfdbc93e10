/* Stand-in for the FaceUnity demo module's data factory (com.faceunity.nama.data, not served): the beauty parameters shown by FaceUnityView. */
package com.faceunity.nama.data;

import com.faceunity.nama.FURenderer;

import java.util.LinkedHashMap;
import java.util.Map;

public class FaceUnityDataFactory {
    /** Parameter names with their labels, in the order the panel shows them. */
    public static final String[][] PARAMS = {
            {"blur_intensity", "磨皮"}, {"color_intensity", "美白"}, {"red_intensity", "红润"},
            {"cheek_thinning", "瘦脸"}, {"eye_enlarging", "大眼"}};

    private final Map<String, Double> params = new LinkedHashMap<>();
    private boolean bound;

    /** index: the function page first shown (-1 none); the panel here has a single page. */
    public FaceUnityDataFactory(int index) {
        for (String[] p : PARAMS) params.put(p[0], 0.0);
    }

    public double getParam(String name) {
        Double value = params.get(name);
        return value == null ? 0 : value;
    }

    public void setParam(String name, double value) {
        params.put(name, value);
        if (bound) FURenderer.getInstance().setBeautyParams(params);
    }

    /** Hands the current parameters to the renderer; later changes follow it. */
    public void bindCurrentRenderer() {
        bound = true;
        FURenderer.getInstance().setBeautyParams(params);
    }
}
