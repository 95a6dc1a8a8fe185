package com.example.blockfinder;

import net.fabricmc.api.ClientModInitializer;

/**
 * Client entrypoint; Fabric calls it after every mod has registered its blocks.
 */
public class BlockFinderClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // A block registered after this call gets no cached colour.
        ColorAnalyzer.analyzeBlocks();
    }
}
