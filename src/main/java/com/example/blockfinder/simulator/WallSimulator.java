/*
 * Builds a grid of blocks for a preview wall from a palette, filled in one of three ways: a
 * weighted random pick per cell, a brightness gradient across the rows, or weighted Voronoi cells.
 * All settings are static and shared. setDimensions, shuffle and cycleMode clear the cached grid,
 * while generateWall compares the seed, size, mode, deduplicated palette and the per-block weights
 * from WorldEditExporter against the cache before it rebuilds. Each mode seeds its own Random from
 * seed, so identical inputs always give an identical grid. Grids are indexed [y][x]: wallHeight
 * rows of wallWidth cells.
 */
package com.example.blockfinder.simulator;

import com.example.blockfinder.ColorAnalyzer;
import com.example.blockfinder.WorldEditExporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_2248;

/**
 * Procedural Wall Simulator core engine.
 * Generates block patterns (Noise, Gradient and Random) from the selected palette
 * and per-block weights.
 */
public class WallSimulator {

    /**
     * Declaration order sets the order cycleMode steps through; translationKey is the lookup key
     * for the mode's display text.
     */
    public enum WallPatternMode {
        NOISE     ("gui.blockfinder.wall.mode.noise"),
        GRADIENT  ("gui.blockfinder.wall.mode.gradient"),
        RANDOM    ("gui.blockfinder.wall.mode.random");

        public final String translationKey;
        WallPatternMode(String key) { this.translationKey = key; }
    }

    public enum ViewType {
        DIORAMA_3D ("gui.blockfinder.wall.view.3d"),
        FLAT_2D    ("gui.blockfinder.wall.view.2d");

        public final String translationKey;
        ViewType(String key) { this.translationKey = key; }
    }

    // Global active settings
    public static WallPatternMode currentMode = WallPatternMode.NOISE;
    /**
     * The view type plays no part in generation and is not part of the cache key, which is why
     * cycleViewType does not invalidate.
     */
    public static ViewType currentViewType = ViewType.DIORAMA_3D;

    // Simulation dimensions
    public static int wallWidth = 8;
    public static int wallHeight = 8;
    /**
     * setDimensions keeps gridSize as the larger of width and height, while generateWall reads
     * only wallWidth and wallHeight. A direct write to these public fields skips the clamp, but it
     * is still caught by the cache check, which compares both dimensions.
     */
    public static int gridSize = 8;

    // Simulation seeds
    public static long seed = 1234567L;

    // Cached state to prevent simulation recalculation on every frame tick
    private static class_2248[][] cachedGrid = null;
    /**
     * These sentinels are only initial values; a null cachedGrid alone already forces a rebuild.
     */
    private static long cachedSeed = Long.MIN_VALUE;
    private static int cachedWidth = -1;
    private static int cachedHeight = -1;
    private static WallPatternMode cachedMode = null;
    private static List<class_2248> cachedPalette = null;
    private static int[] cachedWeights = null;

    /**
     * Clearing only the grid is enough, because the cache check requires a non-null cachedGrid
     * before it compares anything else.
     */
    public static void invalidateCache() {
        cachedGrid = null;
    }

    public static void setDimensions(int w, int h) {
        // Each side is clamped to 1..48, e.g. setDimensions(0, 100) gives a 1-wide, 48-high wall
        // with gridSize 48.
        wallWidth = Math.max(1, Math.min(48, w));
        wallHeight = Math.max(1, Math.min(48, h));
        gridSize = Math.max(wallWidth, wallHeight);
        invalidateCache();
    }

    public static void shuffle() {
        seed = new Random().nextLong();
        invalidateCache();
    }

    public static void cycleMode() {
        WallPatternMode[] modes = WallPatternMode.values();
        // The index wraps around, so RANDOM is followed by NOISE.
        currentMode = modes[(currentMode.ordinal() + 1) % modes.length];
        invalidateCache();
    }

    public static void cycleViewType() {
        currentViewType = (currentViewType == ViewType.DIORAMA_3D) ? ViewType.FLAT_2D : ViewType.DIORAMA_3D;
    }

    public static void cyclePresetSize() {
        // Steps through 8x8, 16x16, 15x32, 24x12 and back to 8x8; any other current size returns
        // to 8x8.
        if (wallWidth == 8 && wallHeight == 8) setDimensions(16, 16);
        else if (wallWidth == 16 && wallHeight == 16) setDimensions(15, 32);
        else if (wallWidth == 15 && wallHeight == 32) setDimensions(24, 12);
        else setDimensions(8, 8);
    }

    /**
     * Generates the block grid placements based on the selected configuration.
     */
    public static class_2248[][] generateWall(List<class_2248> palette) {
        // Null entries are dropped and duplicates keep their first position; this order decides
        // the weighted picks and the cache comparison.
        List<class_2248> valid = new ArrayList<>();
        if (palette != null) {
            for (class_2248 b : palette) {
                if (b != null && !valid.contains(b)) valid.add(b);
            }
        }
        if (valid.isEmpty()) {
            // An empty or null palette gives an all-null grid of the current size without reading
            // or writing the cache.
            return new class_2248[wallHeight][wallWidth]; // Empty space
        }

        int count = valid.size();
        int[] currentWeights = new int[count];
        int totalWeight = 0;
        for (int i = 0; i < count; i++) {
            int w = WorldEditExporter.getWeight(valid.get(i));
            currentWeights[i] = w;
            totalWeight += w;
        }
        // With all weights zero, totalWeight becomes count; no subtraction then ever goes
        // negative, so RANDOM and NOISE give every cell the first block.
        if (totalWeight <= 0) totalWeight = count;

        // Return cached instance if nothing changed
        if (cachedGrid != null
                && cachedSeed == seed
                && cachedWidth == wallWidth
                && cachedHeight == wallHeight
                && cachedMode == currentMode
                && valid.equals(cachedPalette)
                && java.util.Arrays.equals(currentWeights, cachedWeights)) {
            // The cached array itself is returned, so a caller writing into it changes what later
            // calls return.
            return cachedGrid;
        }

        class_2248[][] grid = new class_2248[wallHeight][wallWidth];

        // Single block selection - fill entire grid with that block
        if (count == 1) {
            for (int y = 0; y < wallHeight; y++) {
                for (int x = 0; x < wallWidth; x++) {
                    grid[y][x] = valid.get(0);
                }
            }
            cacheResult(grid, valid, currentWeights);
            return grid;
        }

        switch (currentMode) {
            case RANDOM -> {
                Random rng = new Random(seed);
                for (int y = 0; y < wallHeight; y++) {
                    for (int x = 0; x < wallWidth; x++) {
                        // A weighted pick: with weights [3, 1] and a total of 4, r = 0..2 selects
                        // the first block and r = 3 the second.
                        int r = rng.nextInt(totalWeight);
                        class_2248 chosen = valid.get(0);
                        for (int i = 0; i < count; i++) {
                            r -= currentWeights[i];
                            if (r < 0) {
                                chosen = valid.get(i);
                                break;
                            }
                        }
                        grid[y][x] = chosen;
                    }
                }
            }
            case GRADIENT -> {
                List<class_2248> sorted = new ArrayList<>(valid);
                // Orders blocks by HSB brightness, darkest first; blocks without a cached color
                // come before all others.
                sorted.sort((b1, b2) -> {
                    java.awt.Color c1 = ColorAnalyzer.BLOCK_COLOR_CACHE.get(b1);
                    java.awt.Color c2 = ColorAnalyzer.BLOCK_COLOR_CACHE.get(b2);
                    if (c1 == null || c2 == null) return Boolean.compare(c1 != null, c2 != null);
                    float[] hsb1 = java.awt.Color.RGBtoHSB(c1.getRed(), c1.getGreen(), c1.getBlue(), null);
                    float[] hsb2 = java.awt.Color.RGBtoHSB(c2.getRed(), c2.getGreen(), c2.getBlue(), null);
                    return Float.compare(hsb1[2], hsb2[2]);
                });

                float[] thresholds = new float[sorted.size()];
                float running = 0f;
                for (int i = 0; i < sorted.size(); i++) {
                    // Cumulative weight fractions, e.g. weights 1 and 3 (darkest first) give
                    // thresholds 0.25 and 1.0.
                    float fraction = (float) WorldEditExporter.getWeight(sorted.get(i)) / totalWeight;
                    running += fraction;
                    thresholds[i] = running;
                }
                // Forcing the last threshold to 1.0 absorbs float rounding, so any val up to 0.999
                // always matches some block.
                thresholds[sorted.size() - 1] = 1.0f;

                Random jitterRng = new Random(seed);
                for (int y = 0; y < wallHeight; y++) {
                    // progress falls from 1 at row 0 to 0 at the last row; for an 8-high wall, row
                    // 7 gives 1 - 7/7 = 0. Math.max avoids dividing by zero when the height is 1,
                    // which gives that single row a progress of 1.
                    float progress = 1.0f - ((float) y / Math.max(1, wallHeight - 1));
                    for (int x = 0; x < wallWidth; x++) {
                        // Jitter lies in [-0.125, 0.125), and the sum is clamped to [0, 0.999],
                        // which blurs the boundaries between bands.
                        float jitter = (jitterRng.nextFloat() - 0.5f) * 0.25f;
                        float val = Math.max(0.0f, Math.min(0.999f, progress + jitter));

                        class_2248 chosen = sorted.get(sorted.size() - 1);
                        for (int i = 0; i < sorted.size(); i++) {
                            if (val <= thresholds[i]) {
                                chosen = sorted.get(i);
                                break;
                            }
                        }
                        grid[y][x] = chosen;
                    }
                }
            }
            // The default branch handles NOISE, the only remaining mode.
            default -> {
                Random cellRng = new Random(seed);
                // At least four seed points per block or one per five cells, e.g. 3 blocks on
                // 16x16 gives max(12, 51) = 51.
                int numSeeds = Math.max(count * 4, wallWidth * wallHeight / 5);
                float[] seedX = new float[numSeeds];
                float[] seedY = new float[numSeeds];
                class_2248[] seedBlock = new class_2248[numSeeds];

                for (int i = 0; i < numSeeds; i++) {
                    seedX[i] = cellRng.nextFloat() * wallWidth;
                    seedY[i] = cellRng.nextFloat() * wallHeight;
                    int r = cellRng.nextInt(totalWeight);
                    class_2248 chosen = valid.get(0);
                    for (int j = 0; j < count; j++) {
                        r -= currentWeights[j];
                        if (r < 0) {
                            chosen = valid.get(j);
                            break;
                        }
                    }
                    seedBlock[i] = chosen;
                }

                // Each cell takes the block of its nearest seed point (Voronoi cells)
                for (int y = 0; y < wallHeight; y++) {
                    for (int x = 0; x < wallWidth; x++) {
                        float minDist = Float.MAX_VALUE;
                        class_2248 closest = valid.get(0);
                        for (int i = 0; i < numSeeds; i++) {
                            // Distances are measured from cell centres; squared distance orders
                            // the same way as true distance, and the strict comparison keeps the
                            // earlier seed on ties.
                            float dx = (x + 0.5f) - seedX[i];
                            float dy = (y + 0.5f) - seedY[i];
                            float distSq = dx * dx + dy * dy;
                            if (distSq < minDist) {
                                minDist = distSq;
                                closest = seedBlock[i];
                            }
                        }
                        grid[y][x] = closest;
                    }
                }
            }
        }

        cacheResult(grid, valid, currentWeights);
        return grid;
    }

    private static void cacheResult(class_2248[][] grid, List<class_2248> valid, int[] weights) {
        cachedGrid = grid;
        cachedSeed = seed;
        cachedWidth = wallWidth;
        cachedHeight = wallHeight;
        cachedMode = currentMode;
        // The palette is copied so that the stored key does not depend on the caller's list; the
        // weights array is new on each generateWall call.
        cachedPalette = new ArrayList<>(valid);
        cachedWeights = weights;
    }
}
