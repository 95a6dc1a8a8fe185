// Plain stand-in for Minecraft 1.20.1's Tessellator: drawing ends its buffer and keeps the batch
// in lastDrawn instead of sending it to the GPU.
package net.minecraft;

public class class_289 {
    private static final class_289 INSTANCE = new class_289();

    private final class_287 buffer = new class_287();
    public class_287.class_7433 lastDrawn;

    public static class_289 method_1348() {
        return INSTANCE;
    }

    public class_287 method_1349() {
        return buffer;
    }

    public void method_1350() {
        lastDrawn = buffer.method_1343();
    }
}
