/*
 * Tests the three VersionCompat helpers against the recording tessellator and buffer: a debug line
 * under a matrix, a buffer source that scales alpha, and a GZIP NBT round trip.
 */
package com.example.blockfinder.platform;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1921;
import net.minecraft.class_2487;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_4588;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VersionCompatTest {
    @Test
    void debugLinesAreDrawnWithTheMatrixAppliedToBothEnds() {
        class_289 tessellator = class_289.method_1348();
        class_287 buffer = VersionCompat.beginDebugLines();
        // An alpha of 0.5 becomes 127, because 0.5 × 255 = 127.5 is truncated.
        VersionCompat.addLine(buffer, new Matrix4f().translation(10, 20, 30), 0, 0, 0, 1, 2, 3, 1, 0, 0, 0.5f);
        VersionCompat.endDebugLines(buffer, true);

        assertEquals(class_293.class_5596.field_29344, tessellator.lastDrawn.mode());
        // Each end gets the translation (10,20,30) added, so (0,0,0) becomes (10,20,30) and
        // (1,2,3) becomes (11,22,33).
        assertArrayEquals(new float[] {10, 20, 30, 255, 0, 0, 127}, tessellator.lastDrawn.vertices().get(0));
        assertArrayEquals(new float[] {11, 22, 33, 255, 0, 0, 127}, tessellator.lastDrawn.vertices().get(1));

        // Clearing the kept batch lets the null check show that false skips the draw.
        tessellator.lastDrawn = null;
        VersionCompat.endDebugLines(VersionCompat.beginDebugLines(), false);
        assertNull(tessellator.lastDrawn);
    }

    @Test
    void alphaSourceAsksForTheTranslucentLayerAndScalesAlpha() {
        List<class_1921> asked = new ArrayList<>();
        class_287 target = new class_287();
        target.method_1328(class_293.class_5596.field_29344, class_290.field_1576);
        // Records every layer the source asks the provider for.
        class_4588 consumer = VersionCompat.createAlphaBufferSource(layer -> {
            asked.add(layer);
            return target;
        }, 0.5f).getBuffer(new class_1921("solid"));

        consumer.method_22912(0, 0, 0).method_1336(10, 20, 30, 200).method_1344();
        // This sets a fixed colour, so the next vertex, which gives no colour of its own, is
        // expected to come out with alpha 100 as well.
        consumer.method_22901(10, 20, 30, 200);
        consumer.method_22912(1, 1, 1).method_1344();

        // The provider was asked exactly once, and for the translucent layer, even though a solid
        // layer was requested.
        assertEquals(List.of(class_1921.method_23583()), asked);
        List<float[]> vertices = target.method_1343().vertices();
        assertEquals(100, vertices.get(0)[6]);
        assertEquals(100, vertices.get(1)[6]);
    }

    @Test
    void compressedNbtReadsBackWhatWasWritten(@TempDir Path dir) throws IOException {
        Path file = dir.resolve("wall.nbt");
        class_2487 tag = new class_2487();
        tag.method_10582("mode", "GRADIENT");
        VersionCompat.writeCompressedNbt(tag, file);

        assertEquals("GRADIENT", VersionCompat.readCompressedNbt(file).method_10558("mode"));
        byte[] bytes = Files.readAllBytes(file);
        // 0x1f and 0x8b are the GZIP magic bytes, so the file is stored compressed.
        assertEquals((byte) 0x1f, bytes[0]);
        assertEquals((byte) 0x8b, bytes[1]);
    }
}
