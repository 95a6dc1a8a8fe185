/*
 * Wraps rendering and NBT calls of the game library behind static helpers. Line drawing is a
 * three-step sequence: beginDebugLines sets global render state and starts a class_287 taken from
 * the shared class_289 instance, addLine appends two vertices per segment, and endDebugLines
 * either draws through that same shared instance or only ends the buffer. createAlphaBufferSource
 * wraps a class_4597 so that every alpha value written through it is scaled. The NBT pair reads
 * and writes a class_2487 through file streams that are closed before returning.
 */
package com.example.blockfinder.platform;

import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1921;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_757;

import org.joml.Matrix4f;

/**
 * Version-specific rendering and NBT helpers.
 */
public final class VersionCompat {
    private VersionCompat() {}

    // Starts a blended position/color line buffer on the shared tessellator.
    public static class_287 beginDebugLines() {
        // Shader, blending and blend function are global state set before the buffer is begun;
        // nothing in this class disables blending again, so it stays on after endDebugLines.
        RenderSystem.setShader(class_757::method_34540);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        class_287 buffer = class_289.method_1348().method_1349();
        // The buffer is begun here with a mode and vertex format; addLine then writes each vertex
        // as a transformed position followed by a color, so it must only be called between this
        // call and endDebugLines.
        buffer.method_1328(class_293.class_5596.field_29344, class_290.field_1576);
        return buffer;
    }

    public static void addLine(class_287 buffer, Matrix4f mat, float x1, float y1, float z1, float x2, float y2,
            float z2, float r, float g, float b, float a) {
        // Each segment is exactly two chained vertices, start then end, both transformed by mat
        // and given the same RGBA color.
        buffer.method_22918(mat, x1, y1, z1).method_22915(r, g, b, a).method_1344();
        buffer.method_22918(mat, x2, y2, z2).method_22915(r, g, b, a).method_1344();
    }

    // Draws the buffer if anything was added, otherwise just finishes it.
    public static void endDebugLines(class_287 buffer, boolean hasVertices) {
        // hasVertices is the caller's record of whether addLine ran, and the buffer itself is not
        // queried. Drawing goes through the shared class_289 instance, the same one
        // beginDebugLines took the buffer from, so the buffer argument is used only on the empty
        // branch.
        if (hasVertices) {
            class_289.method_1348().method_1350();
        } else {
            buffer.method_1343();
        }
    }

    public static class_4597 createAlphaBufferSource(class_4597 delegate, float alphaMultiplier) {
        // Each call builds a new wrapper around delegate, so every wrapper carries its own fixed
        // multiplier.
        return new AlphaBufferSource120(delegate, alphaMultiplier);
    }

    public static class_2487 readCompressedNbt(Path path) throws IOException {
        // try-with-resources closes the stream even when reading throws; the IOException
        // propagates to the caller.
        try (InputStream is = Files.newInputStream(path)) {
            return class_2507.method_10629(is);
        }
    }

    public static void writeCompressedNbt(class_2487 tag, Path path) throws IOException {
        // Files.newOutputStream with no options creates the file or truncates an existing one, so
        // the previous content at path is fully replaced.
        try (OutputStream os = Files.newOutputStream(path)) {
            class_2507.method_10634(tag, os);
        }
    }

    // Forwards all vertex data, scaling the alpha channel by a fixed factor.
    private static final class AlphaVertexConsumer120 implements class_4588 {
        /**
         * Not final because the single instance owned by AlphaBufferSource120 is re-pointed at a
         * new delegate on every getBuffer call.
         */
        private class_4588 delegate;
        private final float alphaMultiplier;

        AlphaVertexConsumer120(class_4588 delegate, float alphaMultiplier) {
            this.delegate = delegate;
            this.alphaMultiplier = alphaMultiplier;
        }

        AlphaVertexConsumer120 resetDelegate(class_4588 delegate) {
            this.delegate = delegate;
            return this;
        }

        @Override
        public class_4588 method_22912(double x, double y, double z) {
            delegate.method_22912(x, y, z);
            return this;
        }

        @Override
        public class_4588 method_1336(int r, int g, int b, int a) {
            // Alpha is multiplied and then truncated toward zero by the int cast, e.g. a = 255
            // with multiplier 0.5 gives (int) 127.5 = 127; the other components pass through
            // unchanged.
            delegate.method_1336(r, g, b, (int) (a * alphaMultiplier));
            return this;
        }

        @Override
        public class_4588 method_22913(float u, float v) {
            delegate.method_22913(u, v);
            return this;
        }

        @Override
        public class_4588 method_22917(int u, int v) {
            delegate.method_22917(u, v);
            return this;
        }

        @Override
        public class_4588 method_22921(int u, int v) {
            delegate.method_22921(u, v);
            return this;
        }

        @Override
        public class_4588 method_22914(float x, float y, float z) {
            delegate.method_22914(x, y, z);
            return this;
        }

        @Override
        public void method_1344() {
            delegate.method_1344();
        }

        @Override
        public void method_22901(int r, int g, int b, int a) {
            // Uses the same scaling as method_1336, so both methods that take an alpha value
            // reduce it the same way.
            delegate.method_22901(r, g, b, (int) (a * alphaMultiplier));
        }

        @Override
        public void method_35666() {
            delegate.method_35666();
        }
    }

    /**
     * Hands out the same AlphaVertexConsumer120 from every getBuffer call, so a consumer obtained
     * earlier starts writing to the new delegate once getBuffer is called again; a caller must
     * finish with one consumer before requesting the next.
     */
    private static final class AlphaBufferSource120 implements class_4597 {
        private final class_4597 delegate;
        private final AlphaVertexConsumer120 reusableConsumer;

        AlphaBufferSource120(class_4597 delegate, float alphaMultiplier) {
            this.delegate = delegate;
            // The consumer starts with a null delegate; getBuffer always sets a delegate before
            // returning it, so it is never handed out unset.
            reusableConsumer = new AlphaVertexConsumer120(null, alphaMultiplier);
        }

        // Every request is redirected to the translucent render type so alpha takes effect.
        @Override
        public class_4588 getBuffer(class_1921 renderType) {
            // The renderType argument is ignored; the delegate is always asked for the buffer of
            // class_1921.method_23583() instead.
            return reusableConsumer.resetDelegate(delegate.getBuffer(class_1921.method_23583()));
        }
    }
}
