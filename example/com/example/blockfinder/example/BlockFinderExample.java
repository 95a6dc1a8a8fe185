/*
 * Registers three blocks and starts the client so their map colours are cached. It then runs each
 * job once and prints the result: a wall for every pattern mode, one drawn debug line, one vertex
 * with scaled alpha, and an NBT string written to a GZIP file and read back.
 */
package com.example.blockfinder.example;

import com.example.blockfinder.BlockFinderClient;
import com.example.blockfinder.WorldEditExporter;
import com.example.blockfinder.platform.VersionCompat;
import com.example.blockfinder.simulator.WallSimulator;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_3620;
import net.minecraft.class_7923;

import org.joml.Matrix4f;

/**
 * Plays the game's part: registers blocks, starts the mod as Fabric would, then calls each job
 * once as the mod's screen would and prints what came back.
 */
public final class BlockFinderExample {
    private BlockFinderExample() {}

    public static void main(String[] args) throws Exception {
        class_2248 stone = register("stone", 0x707070);
        class_2248 sand = register("sand", 0xF7E9A3);
        class_2248 obsidian = register("obsidian", 0x191919);
        // This must follow the registrations, because the colour scan only sees blocks already in
        // the registry and the gradient wall reads those colours.
        new BlockFinderClient().onInitializeClient();

        // Stone now counts twice, while sand and obsidian have no entry and count once.
        WorldEditExporter.BLOCK_WEIGHTS.put(stone, 2);
        List<class_2248> palette = List.of(stone, sand, obsidian);
        // Width 6, height 4; these settings stay in static fields and apply to every later
        // generateWall call.
        WallSimulator.setDimensions(6, 4);
        for (WallSimulator.WallPatternMode mode : WallSimulator.WallPatternMode.values()) {
            // The mode is static state that generateWall reads, so it is set before each call.
            WallSimulator.currentMode = mode;
            System.out.println(mode + " wall:");
            for (class_2248[] row : WallSimulator.generateWall(palette)) {
                System.out.println("  " + Arrays.toString(row));
            }
        }

        class_287 lines = VersionCompat.beginDebugLines();
        // A translation of 10 on x moves the ends (0,0,0) and (1,2,3) to (10,0,0) and (11,2,3),
        // and the colour 1,0,0,1 becomes 255,0,0,255.
        VersionCompat.addLine(lines, new Matrix4f().translation(10, 0, 0), 0, 0, 0, 1, 2, 3, 1, 0, 0, 1);
        // With true, the batch is drawn and kept by the shared tessellator, which the loop below
        // reads.
        VersionCompat.endDebugLines(lines, true);
        System.out.println("Debug lines drawn (x, y, z, r, g, b, a):");
        for (float[] vertex : class_289.method_1348().lastDrawn.vertices()) {
            System.out.println("  " + Arrays.toString(vertex));
        }

        class_287 target = new class_287();
        target.method_1328(class_293.class_5596.field_29344, class_290.field_1576);
        // The provider returns target for any layer, and the factor 0.5 turns the vertex's alpha
        // of 200 into 100.
        VersionCompat.createAlphaBufferSource(layer -> target, 0.5f).getBuffer(new class_1921("solid"))
                .method_22912(0, 0, 0).method_1336(255, 255, 255, 200).method_1344();
        // Index 6 of a vertex is its alpha.
        System.out.println("Alpha 200 at 0.5 became " + target.method_1343().vertices().get(0)[6]);

        Path file = Files.createTempFile("blockfinder", ".nbt");
        class_2487 tag = new class_2487();
        // List.toString uses each block's name, so the stored string is the palette's names in
        // brackets.
        tag.method_10582("palette", palette.toString());
        VersionCompat.writeCompressedNbt(tag, file);
        System.out.println("NBT read back: palette = " + VersionCompat.readCompressedNbt(file).method_10558("palette"));
        Files.delete(file);
    }

    /**
     * Adds the block to the block registry under id, replacing any entry with that id, and returns
     * the block.
     */
    private static class_2248 register(String id, int rgb) {
        return class_2378.method_10230(class_7923.field_41175, id, new class_2248(id, new class_3620(rgb)));
    }
}
