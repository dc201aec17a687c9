// Stand-in for Minecraft's PoseStack: keeps only the scale of each pose.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<Float> scales = new ArrayDeque<>();

    public PoseStack() {
        scales.push(1.0F);
    }

    public void pushPose() {
        scales.push(scales.peek());
    }

    public void popPose() {
        scales.pop();
    }

    public void scale(float x, float y, float z) {
        scales.push(scales.pop() * x);
    }

    public float currentScale() {
        return scales.peek();
    }
}
