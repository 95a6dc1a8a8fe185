// Plain stand-in for Fabric Loader's ClientModInitializer: the client entrypoint that the loader
// calls once every mod is loaded.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
