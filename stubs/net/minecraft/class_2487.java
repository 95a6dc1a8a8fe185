// Plain stand-in for Minecraft 1.20.1's NbtCompound: it holds an adventure-nbt CompoundBinaryTag.
package net.minecraft;

import net.kyori.adventure.nbt.CompoundBinaryTag;

public class class_2487 {
    CompoundBinaryTag tag;

    public class_2487() {
        this(CompoundBinaryTag.empty());
    }

    class_2487(CompoundBinaryTag tag) {
        this.tag = tag;
    }

    public void method_10582(String key, String value) {
        tag = tag.putString(key, value);
    }

    public String method_10558(String key) {
        return tag.getString(key);
    }
}
