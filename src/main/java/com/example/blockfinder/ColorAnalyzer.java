package com.example.blockfinder;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2248;
import net.minecraft.class_7923;

/**
 * Block colors, read by the wall simulator's gradient pattern.
 */
public final class ColorAnalyzer {
    /**
     * Only blocks registered when analyzeBlocks ran have an entry; any other gives null.
     */
    public static final Map<class_2248, Color> BLOCK_COLOR_CACHE = new HashMap<>();

    private ColorAnalyzer() {}

    // Caches the map color of every registered block, so it must run after all blocks are
    // registered.
    public static void analyzeBlocks() {
        for (class_2248 block : class_7923.field_41175) {
            // Color(int) drops the top byte and is opaque; a second run replaces entries.
            BLOCK_COLOR_CACHE.put(block, new Color(block.method_26403().field_16011));
        }
    }
}
