/*
 * Checks that starting the client caches the map colour of the blocks registered before it.
 */
package com.example.blockfinder;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_3620;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class BlockFinderClientTest {
    @Test
    void startCachesTheMapColorOfEachRegisteredBlock() {
        // The block registry is static, so these ids stay registered for any later test in the
        // same run.
        class_2248 red = class_2378.method_10230(class_7923.field_41175, "test:red",
                new class_2248("red", new class_3620(0xFF0000)));
        class_2248 blue = class_2378.method_10230(class_7923.field_41175, "test:blue",
                new class_2248("blue", new class_3620(0x0000FF)));

        new BlockFinderClient().onInitializeClient();

        // new Color(int) sets alpha to 255, the same as the colour the scan builds from this RGB.
        assertEquals(new Color(0xFF0000), ColorAnalyzer.BLOCK_COLOR_CACHE.get(red));
        assertEquals(new Color(0x0000FF), ColorAnalyzer.BLOCK_COLOR_CACHE.get(blue));
    }
}
