// Plain stand-in for Minecraft 1.20.1's BufferBuilder: it records the position and colour of each
// vertex of a batch instead of filling a GPU buffer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_287 implements class_4588 {
    /**
     * A finished batch: its draw mode and its vertices, each as x, y, z, r, g, b, a.
     */
    public record class_7433(class_293.class_5596 mode, List<float[]> vertices) {}

    private class_293.class_5596 mode;
    private List<float[]> vertices = new ArrayList<>();
    private final float[] current = new float[7];
    private int[] fixedColor;

    /**
     * The format is ignored and a batch in progress is dropped; Minecraft's BufferBuilder lays out
     * vertices by the format and throws if already building.
     */
    public void method_1328(class_293.class_5596 mode, class_293 format) {
        this.mode = mode;
        vertices = new ArrayList<>();
    }

    public class_7433 method_1343() {
        class_7433 built = new class_7433(mode, vertices);
        mode = null;
        vertices = new ArrayList<>();
        return built;
    }

    @Override
    public class_4588 method_22912(double x, double y, double z) {
        current[0] = (float) x;
        current[1] = (float) y;
        current[2] = (float) z;
        return this;
    }

    @Override
    public class_4588 method_1336(int r, int g, int b, int a) {
        current[3] = r;
        current[4] = g;
        current[5] = b;
        current[6] = a;
        return this;
    }

    // Texture, overlay, light and normal have no place in a position/colour batch.
    @Override
    public class_4588 method_22913(float u, float v) {
        return this;
    }

    @Override
    public class_4588 method_22917(int u, int v) {
        return this;
    }

    @Override
    public class_4588 method_22921(int u, int v) {
        return this;
    }

    @Override
    public class_4588 method_22914(float x, float y, float z) {
        return this;
    }

    // Ends the vertex; a fixed colour, while one is set, replaces the vertex's own.
    @Override
    public void method_1344() {
        float[] vertex = current.clone();
        if (fixedColor != null) {
            for (int i = 0; i < 4; i++) vertex[3 + i] = fixedColor[i];
        }
        vertices.add(vertex);
    }

    @Override
    public void method_22901(int r, int g, int b, int a) {
        fixedColor = new int[] {r, g, b, a};
    }

    @Override
    public void method_35666() {
        fixedColor = null;
    }
}
