// Plain stand-in for Minecraft 1.20.1's VertexConsumer: the members that are written to, and the
// matrix and float colour defaults that lead to them.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public interface class_4588 {
    class_4588 method_22912(double x, double y, double z);

    class_4588 method_1336(int r, int g, int b, int a);

    class_4588 method_22913(float u, float v);

    class_4588 method_22917(int u, int v);

    class_4588 method_22921(int u, int v);

    class_4588 method_22914(float x, float y, float z);

    void method_1344();

    void method_22901(int r, int g, int b, int a);

    void method_35666();

    // The position is moved by the matrix before it is written.
    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector4f pos = matrix.transform(new Vector4f(x, y, z, 1.0f));
        return method_22912(pos.x(), pos.y(), pos.z());
    }

    // Channels in 0..1 become 0..255, truncated toward zero.
    default class_4588 method_22915(float r, float g, float b, float a) {
        return method_1336((int) (r * 255.0f), (int) (g * 255.0f), (int) (b * 255.0f), (int) (a * 255.0f));
    }
}
