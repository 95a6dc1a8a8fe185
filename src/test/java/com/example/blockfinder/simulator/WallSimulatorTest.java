/*
 * Tests wall generation and the wall settings. The mode, view, seed, size and block weights are
 * all static and shared, so each test starts from NOISE mode, the 3D view, a fixed seed, an 8 by 8
 * wall and no weights.
 */
package com.example.blockfinder.simulator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.example.blockfinder.ColorAnalyzer;
import com.example.blockfinder.WorldEditExporter;
import com.example.blockfinder.simulator.WallSimulator.ViewType;
import com.example.blockfinder.simulator.WallSimulator.WallPatternMode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_3620;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WallSimulatorTest {
    /**
     * These blocks are not registered; only the gradient test adds them to the registry and the
     * colour cache.
     */
    private static final class_2248 DARK = new class_2248("dark", new class_3620(0x202020));
    private static final class_2248 BRIGHT = new class_2248("bright", new class_3620(0xE0E0E0));

    /**
     * Without this reset, a mode, size or weight left behind by one test would change the result
     * of the next.
     */
    @BeforeEach
    void reset() {
        WallSimulator.currentMode = WallPatternMode.NOISE;
        WallSimulator.currentViewType = ViewType.DIORAMA_3D;
        WallSimulator.seed = 1234567L;
        WallSimulator.setDimensions(8, 8);
        WorldEditExporter.BLOCK_WEIGHTS.clear();
    }

    /**
     * Returns the distinct blocks of a wall; the set from Collectors.toSet keeps null as one
     * element.
     */
    private static Set<class_2248> blocks(class_2248[][] wall) {
        return Arrays.stream(wall).flatMap(Arrays::stream).collect(Collectors.toSet());
    }

    @Test
    void noiseWallIsCachedUntilAWeightChanges() {
        class_2248[][] wall = WallSimulator.generateWall(List.of(DARK, BRIGHT));
        assertEquals(8, wall.length);
        assertEquals(8, wall[0].length);
        assertEquals(Set.of(DARK, BRIGHT), blocks(wall));
        // The same palette and settings return the very same array, so the wall is cached.
        assertSame(wall, WallSimulator.generateWall(List.of(DARK, BRIGHT)));

        WorldEditExporter.BLOCK_WEIGHTS.put(BRIGHT, 3);
        // Changing a weight makes the next call build a new wall.
        assertNotSame(wall, WallSimulator.generateWall(List.of(DARK, BRIGHT)));
    }

    @Test
    void randomNeverPicksABlockOfWeightZero() {
        WallSimulator.currentMode = WallPatternMode.RANDOM;
        // A weight of zero removes DARK from the random draw, leaving BRIGHT in every cell.
        WorldEditExporter.BLOCK_WEIGHTS.put(DARK, 0);
        assertEquals(Set.of(BRIGHT), blocks(WallSimulator.generateWall(List.of(DARK, BRIGHT))));
    }

    @Test
    void gradientPutsTheDarkerBlockAtTheBottom() {
        class_2378.method_10230(class_7923.field_41175, "test:dark", DARK);
        class_2378.method_10230(class_7923.field_41175, "test:bright", BRIGHT);
        // Colours come from the cache, so the blocks are registered and the scan is rerun first.
        ColorAnalyzer.analyzeBlocks();
        WallSimulator.currentMode = WallPatternMode.GRADIENT;

        class_2248[][] wall = WallSimulator.generateWall(List.of(BRIGHT, DARK));
        // Row 0 is the top: the brighter block fills it and the darker block fills the last row.
        assertEquals(Set.of(BRIGHT), Set.copyOf(Arrays.asList(wall[0])));
        assertEquals(Set.of(DARK), Set.copyOf(Arrays.asList(wall[7])));

        class_2248 uncolored = new class_2248("uncolored", new class_3620(0x808080));
        // uncolored is never scanned, so it has no cached colour, and the test expects it to fill
        // the bottom row below DARK.
        wall = WallSimulator.generateWall(List.of(BRIGHT, uncolored, DARK));
        assertEquals(Set.of(BRIGHT), Set.copyOf(Arrays.asList(wall[0])));
        assertEquals(Set.of(uncolored), Set.copyOf(Arrays.asList(wall[7])));
    }

    @Test
    void oneBlockFillsTheWallAndNoBlockLeavesItEmpty() {
        // The null entry is skipped, and a block listed twice still fills the whole wall.
        assertEquals(Set.of(DARK), blocks(WallSimulator.generateWall(Arrays.asList(DARK, null, DARK))));

        class_2248[][] empty = WallSimulator.generateWall(Arrays.asList(null, null));
        assertEquals(8, empty.length);
        // With only nulls, every cell is null; Collections.singleton is used because Set.of
        // rejects null.
        assertEquals(Collections.singleton(null), blocks(empty));
    }

    @Test
    void settingsClampAndCycle() {
        WallSimulator.setDimensions(0, 100);
        // Width 0 is raised to 1 and height 100 is lowered to 48, and gridSize ends at 48.
        assertEquals(List.of(1, 48, 48), List.of(WallSimulator.wallWidth, WallSimulator.wallHeight, WallSimulator.gridSize));

        // From 1 by 48, the first step gives 8 by 8, then 16 by 16, 15 by 32 and 24 by 12, then
        // back to 8 by 8.
        int[][] presets = {{8, 8}, {16, 16}, {15, 32}, {24, 12}, {8, 8}};
        for (int[] preset : presets) {
            WallSimulator.cyclePresetSize();
            assertEquals(List.of(preset[0], preset[1]), List.of(WallSimulator.wallWidth, WallSimulator.wallHeight));
        }

        for (WallPatternMode mode : List.of(WallPatternMode.GRADIENT, WallPatternMode.RANDOM, WallPatternMode.NOISE)) {
            WallSimulator.cycleMode();
            assertEquals(mode, WallSimulator.currentMode);
        }

        WallSimulator.cycleViewType();
        assertEquals(ViewType.FLAT_2D, WallSimulator.currentViewType);

        class_2248[][] wall = WallSimulator.generateWall(List.of(DARK, BRIGHT));
        WallSimulator.shuffle();
        assertNotEquals(1234567L, WallSimulator.seed);
        // shuffle changes the seed, and the next call then builds a new wall instead of returning
        // the cached one.
        assertNotSame(wall, WallSimulator.generateWall(List.of(DARK, BRIGHT)));
    }
}
