package com.example.blockfinder;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2248;

/**
 * Per-block weights for the palette.
 */
public final class WorldEditExporter {
    /**
     * A weight of 0 keeps the random pattern from picking that block.
     */
    public static final Map<class_2248, Integer> BLOCK_WEIGHTS = new HashMap<>();

    private WorldEditExporter() {}

    // A block without a weight counts once.
    public static int getWeight(class_2248 block) {
        return BLOCK_WEIGHTS.getOrDefault(block, 1);
    }
}
