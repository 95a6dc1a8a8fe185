// Plain stand-in for Minecraft 1.20.1's NbtIo: GZIP-compressed NBT, read and written through
// adventure-nbt.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.kyori.adventure.nbt.BinaryTagIO;

public class class_2507 {
    public static class_2487 method_10629(InputStream in) throws IOException {
        return new class_2487(BinaryTagIO.reader().read(in, BinaryTagIO.Compression.GZIP));
    }

    public static void method_10634(class_2487 tag, OutputStream out) throws IOException {
        BinaryTagIO.writer().write(tag.tag, out, BinaryTagIO.Compression.GZIP);
    }
}
