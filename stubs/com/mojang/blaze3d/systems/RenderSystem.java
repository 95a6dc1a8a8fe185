// Plain stand-in for Blaze3D's RenderSystem in Minecraft 1.20.1: it keeps the render state that
// is set in static fields instead of handing it to OpenGL.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.class_5944;

public final class RenderSystem {
    public static class_5944 shader;
    public static boolean blendEnabled;
    public static boolean defaultBlendFunc;

    private RenderSystem() {}

    public static void setShader(Supplier<class_5944> program) {
        shader = program.get();
    }

    public static void enableBlend() {
        blendEnabled = true;
    }

    public static void defaultBlendFunc() {
        defaultBlendFunc = true;
    }
}
